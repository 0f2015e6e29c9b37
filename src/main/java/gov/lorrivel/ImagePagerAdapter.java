/*
 * Serves one zoomable image page per MediaItem to a ViewPager. Each page view is both the view and
 * the key object. setPrimaryItem records the shown page, which getImageView returns and
 * getItemPosition compares against.
 */
package gov.lorrivel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.PagerAdapter;
import android.widget.ImageView;

import com.mymedia.file.manager.R;

import java.util.List;

import model.MediaItem;

import tk.app.common.util.AppContextProvider;

public class ImagePagerAdapter extends PagerAdapter {
    private List<MediaItem> images;
    /**
     * This is the page the pager last reported as primary, or null until the first setPrimaryItem
     * call.
     */
    private ImageView currentView;
    private View.OnClickListener clickListener;

    public ImagePagerAdapter(List<MediaItem> images) {
        // The list is kept by reference, so changes to it reach the pager only after
        // notifyDataSetChanged.
        this.images = images;
    }

    // the current page, and every page once the list is empty, gets recreated
    @Override
    public int getItemPosition(Object object) {
        return (images == null || images.size() == 0 || object == currentView) ? POSITION_NONE
                : POSITION_UNCHANGED;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MediaItem image = images.get(position);
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // The page is inflated unattached and then added explicitly, so the view itself can be
        // returned as the key that isViewFromObject compares by identity.
        TouchZoomView imageView = (TouchZoomView) inflater.inflate(
                R.layout.ey, container, false);
        container.addView(imageView);
        // The image is loaded from the item's path with the application context.
        ImageLoader.with(
                AppContextProvider.getContext())
                .load(image.path,
                        imageView);
        // The listener applies only to pages created after setClickListener, because existing
        // pages are not updated.
        if (clickListener != null) imageView.setOnClickListener(clickListener);
        return imageView;
    }

    public void setClickListener(View.OnClickListener l) {
        this.clickListener = l;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    	container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public ImageView getImageView() {
        return currentView;
    }

    @Override
    public int getCount() {
        return images.size();
    }
    
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    	// The pager calls this as the shown page changes, so currentView tracks the visible image.
    	currentView = (ImageView) object;
    }
}
