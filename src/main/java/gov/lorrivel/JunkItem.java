/*
 * Base of all items, giving each a fixed kind, a title, a size and a name. Subclasses supply the
 * title and the size storage.
 */
package gov.lorrivel;

/**
 * Root of the item hierarchy. The kind is fixed at construction and getType is final.
 */
public abstract class JunkItem {
    private String name;
    private ItemKind type;

    public JunkItem(ItemKind type){
        this.type = type;
    }

    /**
     * name is never assigned in this class, so it stays null unless a subclass overrides this
     * method.
     */
    public String getName() {
        return name;
    }

    /**
     * True only for the ITEM kind.
     */
    public boolean isItem() {
        return type.equals(ItemKind.ITEM);
    }

    public abstract void setSize(long size);

    public abstract long getSize();

    public final ItemKind getType() {
        return type;
    }

    public abstract String getTitle();
}
