/*
 * Backs the document picker's expandable list, with one header per MediaGroup and one row per
 * DocumentRecord, each carrying a check image. Taps on both kinds of check image come to this
 * adapter's onClick, which finds the object through the view tag and flips the checked flags on
 * the shared DocumentRecord objects. refreshSelection then recomputes every group's selectionState
 * from those flags and reports the total to SelectionActivity, and notifyDataSetChanged redraws.
 * The groups list is the same object LoadCallback hands to the activity, so all of them see one
 * selection.
 */
package gov.lorrivel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import java.util.List;

import app.picker.SelectionActivity;
import model.DocumentRecord;

/**
 * The picker's groups of documents with a check box on each header and row. Every check change
 * hands the number of checked documents to the screen.
 */
public class GroupAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    private final SelectionActivity activity;
    /**
     * Held by reference, not copied. The documents' checked flags are the only source of
     * selection; selectionState is derived from them.
     */
    private final List<MediaGroup> groups;

    public GroupAdapter(SelectionActivity activity, List<MediaGroup> groups) {
        this.activity = activity;
        this.groups = groups;
    }

    /**
     * Sets each group's state from its checked documents and tells the screen their number.
     */
    public void refreshSelection() {
        int checked = 0;
        for (MediaGroup group : groups) {
            int n = 0;
            for (DocumentRecord doc : group.getItems()) {
                if (doc.checked) {
                    n++;
                }
            }
            // Example: a group of 5 is NONE_SELECTED with 0 checked, ALL_SELECTED with 5 and
            // MULT_SELECTED with 2. An empty group has n == 0 and count 0, and the first test
            // wins, so it is NONE_SELECTED.
            group.selectionState = n == 0 ? SelectionState.NONE_SELECTED
                    : n == group.getCount() ? SelectionState.ALL_SELECTED : SelectionState.MULT_SELECTED;
            checked += n;
        }
        // Both calls get the sum over all groups, e.g. 5 when one group has 2 checked and another
        // 3.
        SelectionActivity.onSelectionCountChangedOf(activity, checked);
        SelectionActivity.updateBrowserView(activity, checked);
    }

    /**
     * A tap on a check box: a row's toggles its document, a header's checks or clears its group.
     */
    @Override
    public void onClick(View v) {
        // getGroupView and getChildView set this tag to the group or document the check image
        // shows. Anything that is not a DocumentRecord is cast to MediaGroup.
        Object item = v.getTag();
        if (item instanceof DocumentRecord) {
            ((DocumentRecord) item).checked = !((DocumentRecord) item).checked;
        } else {
            MediaGroup group = (MediaGroup) item;
            // A group that is partly checked or unchecked becomes fully checked, and only a fully
            // checked group is cleared. This reads selectionState as refreshSelection last
            // computed it.
            boolean check = group.selectionState != SelectionState.ALL_SELECTED;
            for (DocumentRecord doc : group.getItems()) {
                doc.checked = check;
            }
        }
        // States are recomputed before the redraw so header images match the new flags.
        refreshSelection();
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getCount();
    }

    @Override
    public MediaGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public DocumentRecord getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so an id follows the position, not
        // the group.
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
        // A recycled view is reused, and the title, image, tag and listener are all rebound below,
        // so nothing from its previous group remains.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.picker_group, null);
        }
        MediaGroup group = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.picker_group_title))
                .setText(group.getTitle() + " (" + group.getCount() + ")");
        ImageView check = (ImageView) convertView.findViewById(R.id.picker_group_check);
        // The three states map to three images: ka for all checked, ke for partly checked, kb for
        // none.
        check.setImageResource(group.selectionState == SelectionState.ALL_SELECTED ? R.drawable.ka
                : group.selectionState == SelectionState.MULT_SELECTED ? R.drawable.ke : R.drawable.kb);
        // The tag is rebound on every call so a recycled check image points at its current group
        // when tapped.
        check.setTag(group);
        check.setOnClickListener(this);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.picker_item, null);
        }
        DocumentRecord doc = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.picker_item_name)).setText(doc.name);
        ((TextView) convertView.findViewById(R.id.picker_item_info))
                .setText(SizeFormatter.format(doc.size) + " " + DateFormatter.format(doc.sortKey));
        ImageView check = (ImageView) convertView.findViewById(R.id.picker_item_check);
        // Rows have only two states, so a row never shows the partial image ke.
        check.setImageResource(doc.checked ? R.drawable.ka : R.drawable.kb);
        check.setTag(doc);
        check.setOnClickListener(this);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
