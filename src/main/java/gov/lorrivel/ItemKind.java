package gov.lorrivel;

/**
 * Set by the constructors only: GroupItem passes ITEM and SubItem passes SUB_ITEM.
 */
public enum ItemKind {
    /**
     * outer item
     */
    ITEM,

    /**
     * child item
     */
    SUB_ITEM
}
