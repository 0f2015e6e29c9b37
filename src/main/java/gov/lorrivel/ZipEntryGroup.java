/*
 * One date-headed group of archive files for the expandable list. The label and day start come
 * from the first file's modification time. The three-state selection is recomputed from the
 * children each time getSelectState runs, and toggleSelection sets every child at once.
 */
package gov.lorrivel;

import java.util.List;

public class ZipEntryGroup {

    private List<ZipFileEntry> files;
    private long firstTime;
    private String label;
    // 1: none selected, 2: some selected, 3: all selected
    private int selectState = 1;
    private int count;

    public ZipEntryGroup(List<ZipFileEntry> entries) {
        // Callers need a non-empty list: null or empty input returns early and leaves files null,
        // so later members would dereference null.
        if (entries == null || entries.size() <= 0) {
            return;
        }

        files = entries;

        // Only the first entry's time is used; the entries are not checked to fall on that same
        // day.
        long time = files.get(0).getLastModified();
        firstTime = DateFormatter.getDayStart(time);

        count = entries.size();

        label = DateFormatter.format(firstTime, DateFormatter.GROUP_FORMAT);
    }

    public long getFirstTime() {
        return firstTime;
    }

    public ZipFileEntry getFile(int childPosition) {
        return files.get(childPosition);
    }

    public String getLabel() {
        return label;
    }

    /**
     * This reads the cached state, so getSelectState must run first, as the adapter does when it
     * draws the header. From all selected it clears every file; from none or some it selects every
     * file.
     */
    public void toggleSelection() {
        if (selectState == 3) {
            for (ZipFileEntry entry : files) {
                entry.setSelected(false);
            }
        } else {
            for (ZipFileEntry entry : files) {
                entry.setSelected(true);
            }
        }
    }

    public int getCount() {
        // Re-read from the list on each call, so it follows any change made through the list that
        // getFiles returns.
        count = files.size();
        return count;
    }

    public List<ZipFileEntry> getFiles() {
        return files;
    }

    /**
     * Example: 2 of 5 selected gives 2, 5 of 5 gives 3 and 0 of 5 gives 1; the result is also
     * cached for toggleSelection.
     */
    public int getSelectState() {
        int selectedCount = 0;
        for (ZipFileEntry entry : files) {
            selectedCount += entry.isSelected() ? 1 : 0;
        }

        if (selectedCount == 0) {
            selectState = 1;
        } else if (selectedCount == files.size()) {
            selectState = 3;
        } else {
            selectState = 2;
        }

        return selectState;
    }

}
