/*
 * Base for top-level entries in a category, holding their child sub items and a three-way
 * selection state. updateSelection derives the state from the children's check marks, while
 * setSelected and toggleSelection set it directly. The checked and flagged fields are separate
 * booleans that none of these methods touch.
 */
package gov.lorrivel;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class GroupItem extends JunkItem {
    private CacheCategory category;
    protected ArrayList<SubItem> children = new ArrayList<SubItem>();
    private boolean checked;

    private SelectionState selection = SelectionState.NONE_SELECTED;
    private boolean flagged = false;

    public GroupItem(CacheCategory category) {
        super(ItemKind.ITEM);
        this.category = category;
    }

    public void addChild(SubItem child){
        this.children.add(child);
    }

    public void setSelection(SelectionState selection) {
        this.selection = selection;
    }

    /**
     * Stores the given list itself, so later changes to that list show up here.
     */
    public void setChildren(ArrayList<SubItem> children) {
        this.children = children;
    }

    public boolean isAllSelected() {
        return this.selection.equals(SelectionState.ALL_SELECTED);
    }

    public boolean isFlagged() {
        return flagged;
    }

    /**
     * Each flag latches once it is true. For example, children checked as true and false give
     * MULT_SELECTED, all true give ALL_SELECTED, and all false give NONE_SELECTED. With no
     * children the state is left as it was.
     */
    public void updateSelection(){
        if (!children.isEmpty()){
            boolean hasUnchecked = false, hasChecked = false;
            for (SubItem item: children){
                hasUnchecked = hasUnchecked ? hasUnchecked : !item.isChecked();
                hasChecked = hasChecked ? hasChecked : item.isChecked();
            }

            if (!hasUnchecked){
                setSelection(SelectionState.ALL_SELECTED);
            } else if (hasChecked){
                setSelection(SelectionState.MULT_SELECTED);
            } else {
                setSelection(SelectionState.NONE_SELECTED);
            }
        }
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public abstract HashSet<String> getPathSet();

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public CacheCategory getCategory() {
        return category;
    }

    public SelectionState getSelection() {
        return selection;
    }

    public abstract String getPath();

    public void removeChild(SubItem child){
        this.children.remove(child);
    }

    /**
     * The result depends on the state passed in, not on the current one: ALL_SELECTED gives
     * NONE_SELECTED, and NONE_SELECTED or MULT_SELECTED gives ALL_SELECTED.
     */
    public void toggleSelection(SelectionState state){
        setSelection(state == SelectionState.ALL_SELECTED ? SelectionState.NONE_SELECTED : SelectionState.ALL_SELECTED);
    }

    public void setSelected(boolean selected) {
        this.selection = selected ? SelectionState.ALL_SELECTED : SelectionState.NONE_SELECTED;
    }

    public boolean isChecked() {
        return checked;
    }

    public ArrayList<SubItem> getChildren() {
        return children;
    }

    public boolean isNoneSelected() {
        return this.selection.equals(SelectionState.NONE_SELECTED);
    }
}
