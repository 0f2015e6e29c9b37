/*
 * Orders files by name ignoring case, so names that differ only in case compare equal.
 */
package gov.lorrivel;

import java.io.File;
import java.util.Comparator;

class FileNameComparator
        implements Comparator<File> {

    @Override
    public int compare(File a, File b) {
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
