package gov.lorrivel;

import android.graphics.Rect;

/**
 * Holds bounds, an item type and the timestamp that NewestFirstComparator orders by.
 */
public class SortEntry {
    public Rect bounds;

    private SortEntry() {
    }

    public SortEntry(NewestFirstComparator comparator) {
        this();
    }

    public int itemType;
    public long timestamp;

}
