package gov.lorrivel;

import java.util.Comparator;

import widget.SortListener;

public class NewestFirstComparator
        implements Comparator {
    final SortListener listener;

    public NewestFirstComparator(SortListener sortListener) {
        this.listener = sortListener;
    }

    public int compareByTime(SortEntry lhs, SortEntry rhs) {
        // Arguments are reversed so larger timestamps sort first. compare() casts, so only
        // SortEntry elements are accepted.
        return Long.valueOf(rhs.timestamp).compareTo(Long.valueOf(lhs.timestamp));
    }

    public int compare(Object lhs, Object rhs) {
        return compareByTime((SortEntry) lhs, (SortEntry) rhs);
    }
}
