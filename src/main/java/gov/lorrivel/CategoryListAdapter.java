/*
 * Backs an expandable list with a CategoryMap: groups are the map's keys in insertion order, and
 * children are their CacheItems. Each row's check view carries its CacheItem as tag, so onClick
 * flips that item's flag, redraws and reports the new total to the IndexChangeListener. setItems
 * swaps the whole map and redraws; until it is called the list has no groups.
 */
package gov.lorrivel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import ui.files.category.CategoryActivity;

/**
 * The category screen's groups and items; the check mark at a row's end checks the item and
 * reports the checked count.
 */
public class CategoryListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    private final CategoryActivity activity;
    private final IndexChangeListener listener;
    /**
     * Null until setItems. getGroupCount guards it, and so does getCheckedCount, which loops over
     * that count.
     */
    private CategoryMap<String, CacheItem> items;

    public CategoryListAdapter(CategoryActivity activity, IndexChangeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setItems(CategoryMap<String, CacheItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCheckedCount() {
        int count = 0;
        // Recounts every group on each call; with no items the loop runs zero times and the result
        // is 0.
        for (int i = 0; i < getGroupCount(); i++) {
            for (CacheItem item : items.getGroup(i)) {
                count += item.checked ? 1 : 0;
            }
        }
        return count;
    }

    @Override
    public int getGroupCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every lookup goes through getGroup, which copies the map's values into a new list each
        // time.
        return items.getGroup(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.getGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.getGroup(groupPosition).get(childPosition);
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
        // Ids are plain positions that shift when items change, so they are declared unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        // A LinkedHashMap's keys and values share insertion order, so this key belongs to the
        // group getGroup returns at the same index. Example: key Video with 3 items shows Video
        // (3).
        String key = new java.util.ArrayList<>(items.keySet()).get(groupPosition);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(key + " (" + getChildrenCount(groupPosition) + ")");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.media_category_row, parent, false);
            // Recycled rows keep this holder and click listener; only the content and tags change
            // per bind.
            holder = new ViewHolder(activity, convertView);
            holder.checkView.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CacheItem item = items.getGroup(groupPosition).get(childPosition);
        holder.titleView.setText(item.title);
        holder.subtitleView.setText(SizeFormatter.formatSize(item.size) + "  " + DateFormatter.format(item.dateModified));
        // The tag is set on every bind, so a recycled check view always points at the item now
        // shown.
        holder.checkView.setTag(item);
        holder.checkView.setSelected(item.checked);
        // Type 1 loads a picture from the path; any other type clears the media_image_path tag and
        // shows the generic file icon.
        if (item.type == 1) {
            ImageLoader.with(activity).load(item.path, holder.iconView);
        } else {
            holder.iconView.setTag(R.id.media_image_path, null);
            holder.iconView.setImageResource(R.drawable.media_file);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onClick(View check) {
        CacheItem item = (CacheItem) check.getTag();
        // The CacheItem object itself changes, so any holder of the same map sees the new flag.
        item.checked = !item.checked;
        notifyDataSetChanged();
        // Sends the full recount, not a change: checking a third item while two are checked sends
        // 3.
        listener.onIndexChanged(getCheckedCount());
    }
}
