/*
 * Hosts the full-screen viewer and lets a PreviewPresenter drive it through the PreviewView calls.
 * onCreateView finds the views and wires the listeners. onViewCreated then hands the presenter the
 * item list and start index from the activity's intent, and the presenter answers with showItems,
 * setPosition or showEmpty. The package-private fields are shared with the listener classes and
 * MediaPanelPlayer, which read the pager, items and presenter directly.
 */
package gov.lorrivel;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import java.util.List;

import gallery.PhotoViewer;
import model.MediaItem;

/**
 * The viewer's pages and controls: a pager of zoomable pictures, a top bar with the name and a
 * close button, and a footer to open the picture elsewhere or delete it. A tap on a picture shows
 * or hides both bars.
 */
public class MediaPanel extends Fragment implements PreviewView {

    PanelPlayer player;
    View detailsView;
    View footerView;
    ConfirmDialog confirmDialog;
    final PreviewPresenter presenter = new PreviewPresenter(this, new DeleteHandler());
    ViewPager pager;
    private ImagePagerAdapter adapter;
    /**
     * The list last given to showItems; null until then, which showTitle guards against.
     */
    List<MediaItem> items;
    private TextView titleView;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.media_viewer, container, false);
        pager = view.findViewById(R.id.media_pager);
        pager.addOnPageChangeListener(new PageChangeListener(this));
        detailsView = view.findViewById(R.id.media_details);
        footerView = view.findViewById(R.id.media_footer);
        titleView = view.findViewById(R.id.media_title);
        emptyView = view.findViewById(R.id.media_empty);
        view.findViewById(R.id.media_close).setOnClickListener(new CloseViewerClickListener(this));
        view.findViewById(R.id.media_play).setOnClickListener(new PlayClickListener(this));
        view.findViewById(R.id.media_delete).setOnClickListener(new DeleteClickListener(this));
        player = new MediaPanelPlayer(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<Parcelable> list = getActivity().getIntent().getParcelableArrayListExtra(PhotoViewer.EXTRA_ITEMS);
        // A missing list extra arrives as null and a missing index as 0; the presenter gets both
        // as they are.
        presenter.setData(list, getActivity().getIntent().getIntExtra(PhotoViewer.EXTRA_INDEX, 0));
    }

    /**
     * Closes the viewer.
     */
    void close() {
        getActivity().finish();
    }

    void showTitle() {
        // Skips the update while no list has arrived, or when the pager's index is past the end,
        // e.g. index 2 with a list shrunk to 2 items.
        if (items != null && pager.getCurrentItem() < items.size()) {
            titleView.setText(items.get(pager.getCurrentItem()).title);
        }
    }

    @Override
    public void setPosition(int position) {
        // false jumps straight to the page without a scroll animation.
        pager.setCurrentItem(position, false);
        showTitle();
    }

    @Override
    public void showEmpty() {
        // The pager and footer are hidden, not cleared; detailsView keeps whatever visibility it
        // had.
        adapter.notifyDataSetChanged();
        pager.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showItems(List<MediaItem> list) {
        items = list;
        // The first call creates the adapter and attaches the tap listener that toggles the bars;
        // later calls reuse that adapter.
        if (adapter == null) {
            adapter = new ImagePagerAdapter(list);
            adapter.setClickListener(new ToggleVisibilityListener(this));
            pager.setAdapter(adapter);
        } else {
            // After a delete the pager keeps its place: the presenter follows it.
            adapter.notifyDataSetChanged();
            presenter.setIndex(pager.getCurrentItem());
        }
        showTitle();
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        adapter.getImageView().setImageBitmap(bitmap);
    }

    @Override
    public Bitmap getBitmap() {
        ImageView view = adapter.getImageView();
        // Null when the adapter has no current image view, or its drawable is missing or not
        // bitmap-backed; instanceof also rejects null.
        Drawable drawable = view == null ? null : view.getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }
}
