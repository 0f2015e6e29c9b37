/*
 * One selectable cleanup category over a list of junk items, with a three-way selection state
 * (all, some, none) plus separate checked and partial flags. Selection can be set directly,
 * toggled, or recomputed from the list's group items. Total size comes from CleanSizeMetric for
 * the category, not from the items.
 */
package gov.lorrivel;

import android.content.Context;

import java.util.List;

/**
 * 清理分类组
 */
public class SelectableCategory extends ListWrapper {
    private boolean checked;
    private boolean partial;
    private String title;
    private CacheCategory category;
    private SelectionState selection;

    /**
     * Title comes from the category's string resource, and selection starts as NONE_SELECTED.
     */
    public SelectableCategory(Context context, List<? extends JunkItem> items, CacheCategory category) {
        this(items, category, context.getString(category.getTitleRes()), SelectionState.NONE_SELECTED, 0);
    }

    public SelectableCategory(List<? extends JunkItem> items, CacheCategory category, String title, SelectionState selection, long size) {
        super(items);
        this.category = category;
        this.title = title;
        this.selection = selection;
    }

    /**
     * Only entries whose isItem() is true count, each cast to GroupItem. allSelected starts true,
     * so a list with no such entries ends ALL_SELECTED. For example, one fully selected group and
     * one with nothing selected gives MULT_SELECTED.
     */
    private void updateSelection(boolean update) {
        boolean allSelected = true;
        boolean anySelected = false;

        for (Object entry: getItems()) {
            JunkItem item = (JunkItem) entry;
            if (item.isItem()) {
                GroupItem group = (GroupItem) item;

                // With update true, each group first recomputes its own state from its children.
                if (update) {
                    group.updateSelection();
                }

                allSelected = allSelected && group.isAllSelected();

                anySelected = anySelected || !group.isNoneSelected();
            }
        }

        if (allSelected) {
            setSelection(SelectionState.ALL_SELECTED);
        } else if (anySelected) {
            setSelection(SelectionState.MULT_SELECTED);
        } else {
            setSelection(SelectionState.NONE_SELECTED);
        }
    }

    public void setSelection(SelectionState selection) {
        this.selection = selection;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isPartial() {
        return partial;
    }

    public boolean isAllSelected() {
        return this.selection == SelectionState.ALL_SELECTED;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public long getTotalSize() {
        return CleanSizeMetric.forCategory(category).getSize();
    }

    public SelectionState getSelection() {
        return selection;
    }

    public void refreshSelection() {
        updateSelection(false);
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Flips based on the argument, not the stored state: ALL_SELECTED becomes NONE_SELECTED, while
     * NONE or MULT becomes ALL_SELECTED.
     */
    public void toggleSelection(SelectionState selectionState) {
        setSelection(selectionState == SelectionState.ALL_SELECTED ? SelectionState.NONE_SELECTED
                : SelectionState.ALL_SELECTED);
    }

    public void applyToChildren() {
        updateSelection(true);
    }

    /**
     * The partial flag comes from MediaScanEvent for this category and is independent of the
     * selection state.
     */
    public void updatePartial() {
        this.partial = MediaScanEvent.isPartial(category);
    }

    public CacheCategory getCategory() {
        return category;
    }
}
