/*
 * Raw Comparator that orders SortEntry objects by size, largest first, with equal sizes comparing
 * as 0. Example: sizes 10, 30 and 20 sort to 30, 20, 10.
 */
package gov.lorrivel;

import java.util.Comparator;

import widget.SortListener;

public class LargestFirstComparator
        implements Comparator {
    final SortListener listener;

    public LargestFirstComparator(SortListener sortListener) {
        this.listener = sortListener;
    }

    public int compareBySize(SortEntry lhs, SortEntry rhs) {
        // Arguments are reversed so larger sizes sort first. compare() casts, so only
        // SortEntry elements are accepted.
        return Long.valueOf(rhs.size).compareTo(Long.valueOf(lhs.size));
    }

    public int compare(Object lhs, Object rhs) {
        return compareBySize((SortEntry) lhs, (SortEntry) rhs);
    }
}
