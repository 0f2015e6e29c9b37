package gov.lorrivel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The archive rules: password path, folder listing, output folder naming, free-space stop. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveRulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void runTasksInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private File plainZip() throws Exception {
        return ArchiveTestFiles.zip(new File(folder.getRoot(), "plain.zip"), null,
                "a.txt", "alpha", "docs", null, "docs/b.txt", "beta");
    }

    private File lockedZip() throws Exception {
        return ArchiveTestFiles.zip(new File(folder.getRoot(), "locked.zip"), "secret",
                "a.txt", "alpha", "docs", null, "docs/b.txt", "beta");
    }

    private File rar(String name, long claimedSize, boolean protect) throws Exception {
        return ArchiveTestFiles.rar(new File(folder.getRoot(), name), claimedSize, protect,
                "a.txt", "alpha", "docs", null, "docs/b.txt", "beta");
    }

    @Test
    public void onlyProtectedArchivesTakeThePasswordPath() throws Exception {
        assertFalse(ArchiveUtils.isValidArchive(plainZip()));
        assertTrue(ArchiveUtils.isValidArchive(lockedZip()));
        assertFalse(ArchiveUtils.isValidArchive(rar("plain.rar", 0, false)));
        assertTrue(ArchiveUtils.isValidArchive(rar("locked.rar", 0, true)));
        File brokenZip = ArchiveTestFiles.text(new File(folder.getRoot(), "broken.zip"), "not a zip");
        try {
            ArchiveUtils.isValidArchive(brokenZip);
            fail();
        } catch (ZipException expected) {
        }
        File brokenRar = ArchiveTestFiles.text(new File(folder.getRoot(), "broken.rar"), "not a rar");
        try {
            ArchiveUtils.isValidArchive(brokenRar);
            fail();
        } catch (RarException expected) {
        }
    }

    static class Listing implements ZipListListener {
        List<ZipPreviewBean> entries;
        boolean loaded;

        public void onStart() {
        }

        public void onError(int errorType) {
        }

        public void onFinish() {
        }

        public void onLoaded(List<ZipPreviewBean> entries) {
            this.entries = entries;
            loaded = true;
        }

        List<String> names() {
            List<String> names = new ArrayList<String>();
            for (ZipPreviewBean entry : entries) {
                names.add(entry.getFullPath() + (entry.isDirectory() ? "/" : ""));
            }
            return names;
        }
    }

    private Listing list(File archive, String inFolder, String password) {
        Listing listing = new Listing();
        ListEntriesTask task = new ListEntriesTask();
        task.setListener(listing);
        task.execute(archive.getPath(), inFolder, password);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listing.loaded);
        return listing;
    }

    @Test
    public void aFolderListsOnlyItsOwnEntries() throws Exception {
        File plain = plainZip();
        assertEquals(List.of("a.txt", "docs/"), list(plain, "", null).names());
        assertEquals(List.of("docs/b.txt"), list(plain, "docs", null).names());
        Listing locked = list(lockedZip(), "", "secret");
        assertEquals(List.of("a.txt", "docs/"), locked.names());
        // zip4j's DOS time comes out as the entry's real date, to its two seconds
        long now = System.currentTimeMillis();
        assertTrue(Math.abs(locked.entries.get(0).getLastModifyTime() - now) < 60_000);
        Listing rar = list(rar("plain.rar", 0, false), "docs", null);
        assertEquals(List.of("docs/b.txt"), rar.names());
        assertEquals(4, rar.entries.get(0).getSize());
        Calendar date = Calendar.getInstance();
        date.setTime(new java.util.Date(rar.entries.get(0).getLastModifyTime()));
        assertEquals(2024, date.get(Calendar.YEAR));
        assertNull(list(ArchiveTestFiles.text(new File(folder.getRoot(), "broken.rar"), "not a rar"), "", null).entries);
    }

    static class Progress implements ZipProgressListener {
        String result;
        boolean cancelled;

        public void onStart() {
        }

        public void onMessage(String msg) {
            result = msg;
        }

        public void onProgress(float progress) {
        }

        public void onFinish() {
        }

        public void onCancel() {
            cancelled = true;
        }
    }

    private Progress extract(File archive, String password) {
        Progress progress = new Progress();
        ExtractTask task = new ExtractTask();
        task.setListener(progress);
        task.execute(archive.getPath(), password);
        shadowOf(Looper.getMainLooper()).idle();
        return progress;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void extractingMakesANewFolderBesideTheArchive() throws Exception {
        File plain = plainZip();
        assertEquals(new File(folder.getRoot(), "plain").getPath(), extract(plain, null).result);
        assertEquals("beta", read(new File(folder.getRoot(), "plain/docs/b.txt")));
        assertEquals(new File(folder.getRoot(), "plain(1)").getPath(), extract(plain, null).result);
        assertEquals(new File(folder.getRoot(), "plain(2)").getPath(), extract(plain, null).result);

        File locked = lockedZip();
        assertTrue(extract(locked, "wrong").cancelled);
        assertEquals(new File(folder.getRoot(), "locked(1)").getPath(), extract(locked, "secret").result);
        assertEquals("alpha", read(new File(folder.getRoot(), "locked(1)/a.txt")));

        assertEquals(new File(folder.getRoot(), "plain(3)").getPath(),
                extract(rar("plain.rar", 0, false), null).result);
        assertEquals("beta", read(new File(folder.getRoot(), "plain(3)/docs/b.txt")));
    }

    @Test
    public void extractingStopsWhenLessThan100MbWouldStayFree() throws Exception {
        long free = new File(folder.getRoot().getPath()).getUsableSpace();
        Progress progress = extract(rar("huge.rar", free - 50L * 1024 * 1024, false), null);
        assertTrue(progress.cancelled);
        assertArrayEquals(new String[0], new File(folder.getRoot(), "huge").list());
    }
}
