/*
 * Exercises shared helpers under Robolectric: that the application object fills the static context
 * holders, that the FileUtils comparators order three temporary files by name, date, size and
 * type, and that SizeFormatter and DateFormatter render bytes and times as expected. The sort test
 * builds its files through file() and reads them back through sorted(), so every comparator sees
 * the same three files in the same starting order.
 */
package gov.lorrivel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.core.base.main.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tk.app.common.util.AppContextProvider;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theApplicationSeedsTheContextHolder() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        // Both static getters must hand back the very instance Robolectric created, not just an
        // equal context, hence assertSame.
        assertSame(RuntimeEnvironment.getApplication(), AppContextProvider.getContext());
        assertSame(AppContextProvider.getContext(), BaseApplication.getContext());
    }

    /**
     * Writes the given number of zero bytes so length() equals bytes, then sets the modification
     * time; the write comes first because writing would move the time to now. The result of
     * setLastModified isn't checked.
     */
    private File file(String name, int bytes, long modified) throws Exception {
        File f = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        f.setLastModified(modified);
        return f;
    }

    private List<String> sorted(List<File> files, Comparator<File> order) {
        // Sorting a copy keeps the shared list in its original order, so each comparator starts
        // from the same input.
        List<File> copy = new ArrayList<>(files);
        Collections.sort(copy, order);
        List<String> names = new ArrayList<>();
        for (File f : copy) {
            names.add(f.getName());
        }
        return names;
    }

    @Test
    public void sortComparatorsOrderByNameDateSizeAndType() throws Exception {
        // The files differ in every key: A.zip is smallest and oldest, b.txt largest and newest,
        // c.apk in between; the times are whole seconds (1000, 2000, 3000 s), which file systems
        // that store seconds keep exactly.
        List<File> files = Arrays.asList(
                file("b.txt", 30, 3_000_000L),
                file("A.zip", 10, 1_000_000L),
                file("c.apk", 20, 2_000_000L));
        assertEquals(Arrays.asList("A.zip", "b.txt", "c.apk"), sorted(files, FileUtils.NAME_ASC));
        assertEquals(Arrays.asList("c.apk", "b.txt", "A.zip"), sorted(files, FileUtils.NAME_DESC));
        assertEquals(Arrays.asList("A.zip", "c.apk", "b.txt"), sorted(files, FileUtils.DATE_ASC));
        assertEquals(Arrays.asList("b.txt", "c.apk", "A.zip"), sorted(files, FileUtils.DATE_DESC));
        assertEquals(Arrays.asList("A.zip", "c.apk", "b.txt"), sorted(files, FileUtils.SIZE_ASC));
        assertEquals(Arrays.asList("b.txt", "c.apk", "A.zip"), sorted(files, FileUtils.SIZE_DESC));
        // By extension apk sorts before txt before zip, which here is the reverse of the name
        // order.
        assertEquals(Arrays.asList("c.apk", "b.txt", "A.zip"), sorted(files, FileUtils.TYPE_ASC));
        assertEquals(Arrays.asList("A.zip", "b.txt", "c.apk"), sorted(files, FileUtils.TYPE_DESC));

        assertSame(FileUtils.NAME_ASC, FileUtils.SORT_NAME_ASC);
        assertSame(FileUtils.NAME_DESC, FileUtils.SORT_NAME_DESC);
        assertSame(FileUtils.TYPE_ASC, FileUtils.SORT_TYPE_ASC);
        assertSame(FileUtils.TYPE_DESC, FileUtils.SORT_TYPE_DESC);
        assertSame(FileUtils.SIZE_ASC, FileUtils.SORT_SIZE_ASC);
        assertSame(FileUtils.SIZE_DESC, FileUtils.SORT_SIZE_DESC);
        assertSame(FileUtils.DATE_ASC, FileUtils.SORT_TIME_ASC);
        assertSame(FileUtils.DATE_DESC, FileUtils.SORT_TIME_DESC);
    }

    @Test
    public void sizesAndDatesFormat() {
        assertEquals("512 B", SizeFormatter.formatSize(512));
        // 1536 bytes is 1536 / 1024 = 1.5 KB, shown with one decimal, while 512 stays in bytes
        // with none.
        assertEquals("1.5 KB", SizeFormatter.formatSize(1536));
        assertArrayEquals(new String[]{"35.2", "MB"}, SizeFormatter.formatSizeParts(35.2 * 1024 * 1024));
        assertEquals("--", SizeFormatter.format(-1));

        Calendar evening = Calendar.getInstance();
        evening.set(2026, Calendar.DECEMBER, 14, 21, 5, 0);
        Calendar morning = Calendar.getInstance();
        morning.set(2026, Calendar.DECEMBER, 14, 6, 0, 0);
        assertEquals("2026-12-14 21:05", DateFormatter.format(evening.getTimeInMillis()));
        assertEquals("2026-12-14", DateFormatter.format(evening.getTime()));
        // Calendar.set leaves the milliseconds of the current time in both calendars, which
        // neither the minute format nor the day checks look at.
        assertTrue(DateFormatter.isSameDay(evening.getTimeInMillis(), morning.getTimeInMillis()));
        assertEquals(DateFormatter.getDayStart(morning.getTimeInMillis()),
                DateFormatter.getDayStart(evening.getTimeInMillis()));
    }
}
