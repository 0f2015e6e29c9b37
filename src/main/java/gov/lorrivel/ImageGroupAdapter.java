/*
 * Feeds the presenter's day groups to an expandable list. A header shows the title and its count.
 * A row shows a thumbnail loaded by ImageLoader, the title, the size and a check view whose
 * selected state comes from the presenter. A row tap returns to the presenter through the
 * MediaItem kept in the row's tag. After release, checks draw unset and taps are ignored, but the
 * groups are still read.
 */
package gov.lorrivel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import java.util.List;

import model.MediaItem;

/**
 * Day groups of the image list; a row shows the picture, its name and size, and its check mark
 * while the list selects.
 */
public class ImageGroupAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    private List<ImageGroup> groups;
    private ImageGroupView view;
    private ImageListPresenter presenter;

    public ImageGroupAdapter(List<ImageGroup> groups, ImageGroupView view, ImageListPresenter presenter) {
        this.groups = groups;
        this.view = view;
        this.presenter = presenter;
    }

    /**
     * Only view and presenter are dropped; the null check in getChildView and onClick is what
     * keeps later binds and taps from using them.
     */
    public void release() {
        view = null;
        presenter = null;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).items.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform's one-line layout; text1 gets, e.g., "title (3)" for a group of three
            // images.
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ImageGroup group = groups.get(groupPosition);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(group.title + " (" + group.items.size() + ")");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_image_row, parent, false);
            // The listener is set only once, on a new row, because one adapter serves every row.
            // The item it acts on comes from the tag rebound below on each bind.
            convertView.setOnClickListener(this);
        }
        MediaItem item = groups.get(groupPosition).items.get(childPosition);
        convertView.setTag(item);
        ImageView picture = convertView.findViewById(R.id.media_row_picture);
        // Starts an asynchronous decode. ImageLoader tags the view with the path, so a recycled
        // row ends up showing only its latest image.
        ImageLoader.with(parent.getContext()).load(item.path, picture);
        ((TextView) convertView.findViewById(R.id.media_row_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.media_row_size)).setText(SizeFormatter.formatSize(item.size));
        // The check state is asked of the presenter on every bind and is not kept on the item.
        convertView.findViewById(R.id.media_row_check).setSelected(presenter != null && presenter.isChecked(item));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onClick(View row) {
        if (presenter != null) {
            presenter.onItemClick((MediaItem) row.getTag());
        }
    }
}
