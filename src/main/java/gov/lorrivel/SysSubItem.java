/*
 * Wraps a CleanItem as a system sub item and forwards check state, size and title to it. Its name,
 * label and path are all the package name. wrapItems wraps the copy of each given item and checks
 * it.
 */
package gov.lorrivel;

import java.util.ArrayList;
import java.util.List;

public class SysSubItem extends SubItem {

    private CleanItem item;

    public SysSubItem(CleanItem item){
        super(ItemSource.SYS);
        this.item = item;
    }

    /**
     * Every wrapper starts checked; an empty list gives an empty result.
     */
    public static ArrayList<SubItem> wrapItems(List<CleanItem> items) {
        ArrayList<SubItem> list = new ArrayList<>();
        for (CleanItem item : items) {
            SysSubItem subItem = new SysSubItem(item.copy());
            subItem.setChecked(true);
            list.add(subItem);
        }
        return list;
    }

    @Override
    public String getName() {
        return item.getPackageName();
    }

    public String getLabel() {
        return item.getPackageName();
    }

    /**
     * The size comes from the wrapped item, so the argument is ignored.
     */
    @Override
    public void setSize(long size) {
        // nothing to do
    }

    @Override
    public void setChecked(boolean checked) {
        item.setChecked(checked);
    }

    @Override
    public long getSize() {
        return item.getSize();
    }

    @Override
    public String getPath() {
        return item.getPackageName();
    }

    @Override
    public boolean isChecked() {
        return item.isChecked();
    }

    @Override
    public boolean isSafe() {
        return true;
    }

    @Override
    public String getTitle() {
        return item.getTitle();
    }
}
