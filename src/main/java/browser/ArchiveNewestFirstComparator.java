/*
 * Sorts archives newest first: b is compared against a, so the later modification time comes
 * earlier.
 */
package browser;

import java.util.Comparator;

import gov.lorrivel.ZipFileEntry;

class ArchiveNewestFirstComparator
        implements Comparator<ZipFileEntry> {
    @Override
    public int compare(ZipFileEntry a, ZipFileEntry b) {
        return Long.compare(b.getLastModified(), a.getLastModified());
    }
}
