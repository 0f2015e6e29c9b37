/*
 * Base for child entries of a group, always of kind SUB_ITEM. Its source is fixed at construction,
 * and isSystem compares it against SYS.
 */
package gov.lorrivel;

public abstract class SubItem extends JunkItem {
    private ItemSource source;

    private SubItem(){
        super(ItemKind.SUB_ITEM);
    }

    public SubItem(ItemSource source) {
        this();
        this.source = source;
    }

    public abstract void setChecked(boolean checked);

    public abstract String getPath();

    public abstract boolean isChecked();

    public abstract boolean isSafe();

    public boolean isSystem(){
        return this.source.equals(ItemSource.SYS);
    }

}
