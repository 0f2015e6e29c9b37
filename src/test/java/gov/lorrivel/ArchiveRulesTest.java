/*
 * Exercises archive handling under Robolectric: encryption detection on rar files, listing one
 * folder of a zip or rar through ListEntriesTask, extraction through ExtractTask with a wrong
 * password and a low-space stop, and the error dialogs of DialogActivity and PageListActivity.
 * Every archive is built fresh inside a per-test temporary folder by ArchiveTestFiles. The @Before
 * hook runs AsyncTask work inline unless a test swaps the executor. Results still reach the
 * listeners through the main looper, so each helper idles that looper after execute and before
 * anything is asserted.
 */
package gov.lorrivel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import app.ui.book.pages.PageListActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ui.dialog.screen.DialogActivity;

/**
 * The archive rules: the rar password path, listing with a password or from a rar, a wrong password,
 * the free-space stop, and the error paths of the viewer and the paged list.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveRulesTest {

    /**
     * Each test gets its own directory, so extraction folders such as locked(1) or plain never
     * carry over into another test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInPlace() {
        // With Runnable::run as the executor, the background step runs inside execute() itself.
        // The delivery of results to the listener is still posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private File lockedZip() throws Exception {
        // The entries are a.txt, an empty docs folder and docs/b.txt. Only the two files are
        // encrypted with "secret", because zip skips the password for folders.
        return ArchiveTestFiles.zip(new File(folder.getRoot(), "locked.zip"), "secret",
                "a.txt", "alpha", "docs", null, "docs/b.txt", "beta");
    }

    private File rar(String name, long claimedSize, boolean protect) throws Exception {
        // These are the same three entries as lockedZip, so both formats list and extract alike. A
        // claimedSize above zero inflates the unpacked size stated for each file.
        return ArchiveTestFiles.rar(new File(folder.getRoot(), name), claimedSize, protect,
                "a.txt", "alpha", "docs", null, "docs/b.txt", "beta");
    }

    @Test
    public void onlyAProtectedRarTakesThePasswordPath() throws Exception {
        assertFalse(ArchiveUtils.isEncryptedArchive(rar("plain.rar", 0, false)));
        assertTrue(ArchiveUtils.isEncryptedArchive(rar("locked.rar", 0, true)));
        // The contents are not a rar at all, so isEncryptedArchive must throw RarException; fail()
        // catches a silent false.
        File brokenRar = ArchiveTestFiles.text(new File(folder.getRoot(), "broken.rar"), "not a rar");
        try {
            ArchiveUtils.isEncryptedArchive(brokenRar);
            fail();
        } catch (RarException expected) {
        }
    }

    /**
     * loaded tells "onLoaded never ran" apart from "onLoaded ran with null", and the broken-rar
     * check needs that difference.
     */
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
                // A folder gets a trailing slash, so a folder entry reads "docs/" and cannot be
                // mistaken for a file called docs.
                names.add(entry.getFullPath() + (entry.isDirectory() ? "/" : ""));
            }
            return names;
        }
    }

    /**
     * The three execute arguments are the archive path, the folder inside it ("" for the top
     * level) and the password, which may be null. The assert makes every caller require an
     * onLoaded call, even on failure.
     */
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
    public void aProtectedZipOrARarListsOneFolder() throws Exception {
        Listing locked = list(lockedZip(), "", "secret");
        // Only the top level is listed; docs/b.txt sits one level deeper and is left out.
        assertEquals(List.of("a.txt", "docs/"), locked.names());
        // zip4j's DOS time comes out as the entry's real date, to its two seconds
        long now = System.currentTimeMillis();
        assertTrue(Math.abs(locked.entries.get(0).getLastModifyTime() - now) < 60_000);
        Listing rar = list(rar("plain.rar", 0, false), "docs", null);
        // The rar stores "docs\b.txt" with a backslash, yet the listing reports it with '/'.
        assertEquals(List.of("docs/b.txt"), rar.names());
        // 4 is the byte length of "beta"; with a claimedSize of 0 the header states the real
        // length.
        assertEquals(4, rar.entries.get(0).getSize());
        Calendar date = Calendar.getInstance();
        date.setTime(new java.util.Date(rar.entries.get(0).getLastModifyTime()));
        // The year comes from the fixed date field that ArchiveTestFiles.rar writes into every
        // file header.
        assertEquals(2024, date.get(Calendar.YEAR));
        // An unreadable rar still reaches onLoaded, but hands it null rather than an empty list.
        assertNull(list(ArchiveTestFiles.text(new File(folder.getRoot(), "broken.rar"), "not a rar"), "", null).entries);
    }

    /**
     * result keeps only the last onMessage text; after a successful extraction the tests compare
     * it with the output folder's path.
     */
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
    public void aWrongPasswordStopsTheExtractionAndARarUnpacksEntryByEntry() throws Exception {
        File locked = lockedZip();
        // A wrong password ends in onCancel, not in an error message.
        assertTrue(extract(locked, "wrong").cancelled);
        assertEquals(new File(folder.getRoot(), "locked(1)").getPath(), extract(locked, "secret").result);
        assertEquals("alpha", read(new File(folder.getRoot(), "locked(1)/a.txt")));

        // A rar extracts into a folder named after the archive without its extension.
        assertEquals(new File(folder.getRoot(), "plain").getPath(), extract(rar("plain.rar", 0, false), null).result);
        assertEquals("beta", read(new File(folder.getRoot(), "plain/docs/b.txt")));
    }

    @Test
    public void extractingStopsWhenLessThan100MbWouldStayFree() throws Exception {
        // The claimed size is free space minus 50 MB per file, so unpacking would leave well under
        // 100 MB free. For example, 10 GB free gives each of the two files about 9.95 GB claimed.
        long free = new File(folder.getRoot().getPath()).getUsableSpace();
        Progress progress = extract(rar("huge.rar", free - 50L * 1024 * 1024, false), null);
        assertTrue(progress.cancelled);
        // list() returns null for a missing folder, so this assert passes only if the output
        // folder was made and nothing was written into it.
        assertArrayEquals(new String[0], new File(folder.getRoot(), "huge").list());
    }

    /**
     * The viewer is started from the Application rather than an Activity, which is why
     * FLAG_ACTIVITY_NEW_TASK is checked. The activity is then built from that exact intent.
     */
    private DialogActivity openViewer(File archive, String password) {
        DialogActivity.start(app, archive.getPath(), password);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        DialogActivity activity = Robolectric.buildActivity(DialogActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aBrokenArchiveShowsTheInfoDialogAndACancelClosesTheViewer() throws Exception {
        DialogActivity broken = openViewer(ArchiveTestFiles.text(new File(folder.getRoot(), "bad.rar"), "not a rar"), null);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof ZipInfoDialog && info.isShowing());
        // The dialog's text is string l1 formatted with the archive's file name only.
        assertEquals(app.getString(R.string.l1, "bad.rar"), ((TextView) info.findViewById(R.id.kp)).getText().toString());
        info.findViewById(R.id.kr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(broken.isFinishing());

        // An executor that drops its tasks leaves the load pending forever, so the progress dialog
        // stays up and its cancel path can be driven.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        // This reuses bad.rar from above; its contents never matter because the load task is never
        // run.
        DialogActivity loading = openViewer(new File(folder.getRoot(), "bad.rar"), null);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        progress.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.isFinishing());
    }

    @Test
    public void aPageLoadErrorShowsADialogThatClosesTheScreen() throws Exception {
        // the error comes from the loading thread; the dialog must be made on the main thread
        ExecutorService background = Executors.newSingleThreadExecutor();
        // awaitTermination below guarantees the failed load has already posted to the main looper
        // before the looper is idled and the dialog is looked up.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // The path points at a file that is never created, and that is what makes the page load
        // fail.
        Intent intent = new Intent(app, PageListActivity.class).putExtra("target_doc_path", new File(folder.getRoot(), "missing.txt").getPath());
        PageListActivity failing = Robolectric.buildActivity(PageListActivity.class, intent).setup().get();
        background.shutdown();
        assertTrue(background.awaitTermination(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error instanceof ZipInfoDialog && error.isShowing());
        assertEquals(app.getString(R.string.ky), ((TextView) error.findViewById(R.id.ko)).getText().toString());
        error.findViewById(R.id.kr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(failing.isFinishing());
    }
}
