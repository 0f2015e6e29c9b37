/*
 * Orders files by length() in bytes, smallest first; missing files count as 0.
 */
package gov.lorrivel;

import java.io.File;
import java.util.Comparator;

class FileSizeComparator
        implements Comparator<File> {

    @Override
    public int compare(File a, File b) {
        return Long.compare(a.length(), b.length());
    }
}
