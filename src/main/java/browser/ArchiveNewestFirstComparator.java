package browser;

import java.util.Comparator;

import gov.lorrivel.ZipFileEntry;

class ArchiveNewestFirstComparator
        implements Comparator<ZipFileEntry> {
    final BrowserActivity activity;

    ArchiveNewestFirstComparator(BrowserActivity parent) {
        activity = parent;

    }

    @Override
    public int compare(ZipFileEntry a, ZipFileEntry b) {
        return Long.compare(b.getLastModified(), a.getLastModified());
    }
}
