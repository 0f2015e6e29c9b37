/*
 * Reverses any File order: compare passes the wrapped comparator its two arguments swapped.
 */
package gov.lorrivel;

import java.io.File;
import java.util.Comparator;

class ReverseFileComparator
        implements Comparator<File> {
    final Comparator<File> order;

    ReverseFileComparator(Comparator<File> order) {
        this.order = order;
    }

    @Override
    public int compare(File a, File b) {
        return order.compare(b, a);
    }
}
