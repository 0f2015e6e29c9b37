package gov.lorrivel;

import android.graphics.Rect;

/**
 * One segment of the storage bar: its bounds, its colour and the size that LargestFirstComparator
 * orders by.
 */
public class SortEntry {
    public Rect bounds;

    public SortEntry() {
    }

    public int color;
    public long size;

}
