/*
 * Feeds an expandable list of date groups of archive files. A group row shows the label, the child
 * count and a three-state select icon. A child row shows a file's name, size and date, with its
 * own select icon. Each bind attaches a fresh click listener, and the child listener toggles the
 * flag, redraws through notifyDataSetChanged and calls changeListener, so group headers recompute
 * their state from the children.
 */
package gov.lorrivel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import java.util.List;

public class ZipGroupAdapter extends BaseExpandableListAdapter {

        private List<ZipEntryGroup> groups;
        /**
         * Package-visible so the click listeners can call it; it may be null, and then they skip
         * it.
         */
        ActionHandler changeListener;

        public ZipGroupAdapter(List<ZipEntryGroup> groups) {
            this.groups = groups;
        }

        public ZipEntryGroup getGroupEntry(int groupPosition) {
            return groups.get(groupPosition);
        }

        public ZipFileEntry getChildEntry(int groupPosition, int childPosition) {
            ZipEntryGroup group = groups.get(groupPosition);
            return group.getFile(childPosition);
        }

        public void setChangeListener(ActionHandler changeListener) {
            this.changeListener = changeListener;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getChildEntry(groupPosition, childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, and hasStableIds is false, so the list does not keep rows
            // by id across changes.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView,
                                 ViewGroup parent) {
            // Recycled rows carry their holder as a tag keyed by the layout id, so child and group
            // rows each use a distinct key.
            ZipGroupHolder holder;
            if (convertView == null) {
                holder = new ZipGroupHolder();

                // Inflated with the application context and no parent; the list attaches the row
                // itself.
                convertView =
                        View.inflate(parent.getContext().getApplicationContext(), R.layout.df,
                                null);
                holder.childIcon =
                        (ImageView) convertView.findViewById(R.id.rm);
                holder.childNameText =
                        (TextView) convertView.findViewById(R.id.rn);
                holder.childInfoText =
                        (TextView) convertView.findViewById(R.id.ro);
                holder.childSelectIcon =
                        (ImageView) convertView.findViewById(R.id.rp);
                holder.childDivider =
                        convertView.findViewById(R.id.rq);
                holder.lastGroupDivider =
                        convertView.findViewById(R.id.rr);
                holder.bottomDivider =
                        convertView.findViewById(R.id.rs);

                convertView.setTag(R.layout.df, holder);
            } else {
                holder = (ZipGroupHolder) convertView.getTag(R.layout.df);
            }

            ZipFileEntry entry = getChildEntry(groupPosition, childPosition);
            holder.childIcon.setImageResource(R.drawable.l0);
            holder.childNameText.setText(entry.getName());
            // Info line is the formatted size, one space, then the formatted date.
            holder.childInfoText.setText(SizeFormatter.format(entry.getSize()) + " "
                    + DateFormatter.format(
                    entry.getLastModified()));
            // Selected shows ka and unselected kb, the same pair the group icon uses for all and
            // none.
            holder.childSelectIcon
                    .setImageResource(entry.isSelected() ? R.drawable.ka : R.drawable.kb);
            // A new listener is bound on each bind, so a recycled row toggles the file it now
            // shows, not the one it showed before.
            holder.childSelectIcon.setOnClickListener(new ChildSelectClickListener(this, entry));

            // Three divider cases: the last child of the last group shows only the bottom divider,
            // the last child of any other group shows the group-end divider, and every other child
            // shows the plain divider. Example: with two groups of three, child 2 of group 0 gets
            // the group-end divider and child 2 of group 1 the bottom one. Every branch sets all
            // three, since recycled rows keep old visibility.
            if (childPosition == getChildrenCount(groupPosition) - 1 && groupPosition
                    == getGroupCount() - 1) {
                holder.childDivider.setVisibility(View.GONE);
                holder.lastGroupDivider.setVisibility(View.GONE);
                holder.bottomDivider.setVisibility(View.VISIBLE);
            } else if (childPosition == getChildrenCount(groupPosition) - 1 && groupPosition
                    != getGroupCount() - 1) {
                holder.childDivider.setVisibility(View.GONE);
                holder.lastGroupDivider.setVisibility(View.VISIBLE);
                holder.bottomDivider.setVisibility(View.GONE);
            } else {
                holder.childDivider.setVisibility(View.VISIBLE);
                holder.lastGroupDivider.setVisibility(View.GONE);
                holder.bottomDivider.setVisibility(View.GONE);
            }

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Delegates to the group's getCount, which re-reads its list size.
            return groups.get(groupPosition).getCount();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupEntry(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            ZipGroupHolder holder;
            if (convertView == null) {
                holder = new ZipGroupHolder();
                convertView =
                        View.inflate(parent.getContext().getApplicationContext(), R.layout.cp,
                                null);
                holder.groupTitle =
                        (TextView) convertView.findViewById(R.id.p4);
                holder.groupSelectIcon =
                        (ImageView) convertView.findViewById(R.id.p5);
                holder.groupDivider =
                        convertView.findViewById(R.id.p6);
                convertView.setTag(R.layout.cp, holder);
            } else {
                holder = (ZipGroupHolder) convertView.getTag(R.layout.cp);
            }

            ZipEntryGroup entry = getGroupEntry(groupPosition);

            // Title reads like "label (3)" for a three-file group.
            holder.groupTitle.setText(entry.getLabel() + " (" + entry.getCount() + ")");

            // 1: none selected, 2: some selected, otherwise all selected
            int selectState = entry.getSelectState();
            // The state is computed fresh here, which also updates the cached value that
            // toggleSelection reads.
            if (selectState == 1) {
                holder.groupSelectIcon.setImageResource(R.drawable.kb);
            } else if (selectState == 2) {
                holder.groupSelectIcon.setImageResource(R.drawable.ke);
            } else {
                holder.groupSelectIcon.setImageResource(R.drawable.ka);
            }

            // A listener bound to this group is attached on each bind, matching the recycled row
            // to its current group.
            holder.groupSelectIcon.setOnClickListener(new GroupSelectClickListener(this, entry));

            // The last group's divider shows only while it is collapsed; once it is expanded, its
            // last child row draws the bottom divider instead.
            if (groupPosition == getGroupCount() - 1 && !isExpanded) {
                holder.groupDivider.setVisibility(View.VISIBLE);
            } else {
                holder.groupDivider.setVisibility(View.GONE);
            }

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Every child reports selectable, so the list delivers clicks on child rows.
            return true;
        }
    }
