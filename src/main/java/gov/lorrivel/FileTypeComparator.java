/*
 * Orders files by lowercased extension, then by name ignoring case; files without a dot have an
 * empty extension and sort first.
 */
package gov.lorrivel;

import java.io.File;
import java.util.Comparator;

class FileTypeComparator
        implements Comparator<File> {

    @Override
    public int compare(File a, File b) {
        int byType = FileUtils.extension(a.getName()).compareTo(FileUtils.extension(b.getName()));
        return byType != 0 ? byType : FileUtils.NAME_ASC.compare(a, b);
    }
}
