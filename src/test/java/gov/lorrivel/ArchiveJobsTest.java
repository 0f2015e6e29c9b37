/*
 * Exercises the archive tile of the home screen: it lists zip and rar files from the Download
 * folder grouped by day, and each row opens an action dialog that can look inside the archive or
 * extract it. Every test starts from fresh archives written before it and follows the program's
 * own intents with follow(), which takes the next started intent, checks its target and builds
 * that activity. Extraction work is held by overriding the AsyncTask executor so the in-progress
 * notification can be checked before the task runs. The NotificationState singleton is cleared
 * after each test because it outlives them.
 */
package gov.lorrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import app.filebrowser.HomeActivity;
import browser.BrowserActivity;
import reader.document.ui.preview.DocPreviewActivity;
import ui.detail.page.DetailActivity;
import ui.dialog.screen.DialogActivity;
import ui.files.category.CategoryActivity;
import zipview.ZipActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The archive jobs, each from the storage page's tile as the program starts it. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private File plain;
    private File locked;
    /**
     * Set by openArchiveList or the text-document test, so the home screen's tile counts can be
     * read later.
     */
    private HomeActivity home;

    @Before
    public void writeArchives() throws Exception {
        // Resets the harness first; storage permissions are granted so the program can list and
        // read the Download folder.
        ProgramHarness.newProcess();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File download = new File(ProgramHarness.storage(), "Download");
        download.mkdirs();
        // Arguments after the password come as name/content pairs; docs with null content shows in
        // the viewer as a folder holding b.txt.
        plain = ArchiveTestFiles.zip(new File(download, "plain.zip"), null,
                "a.txt", "alpha", "docs", null, "docs/b.txt", "beta");
        // The same a.txt, protected by the password secret that the look test types in.
        locked = ArchiveTestFiles.zip(new File(download, "locked.zip"), "secret", "a.txt", "alpha");
        File old = ArchiveTestFiles.rar(new File(download, "old.rar"), 0, false, "a.txt", "alpha");
        // 3 x 86,400,000 ms moves old.rar three days back, so it lands in a day group of its own.
        old.setLastModified(System.currentTimeMillis() - 3 * 86400_000L);
    }

    /** NotificationState is one for the process: it keeps no context of an earlier test. */
    @After
    public void forgetNotifications() {
        // Cleared by hand since the singleton keeps its fields across tests run in one process.
        NotificationState.getInstance().context = null;
        NotificationState.getInstance().notification = null;
        NotificationState.getInstance().remoteViews = null;
    }

    private <T extends Activity> T follow(Class<T> type) throws Exception {
        // Takes and removes the next started intent, so calls must come in the same order as the
        // starts.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Built from that intent so the activity receives the program's extras; idle lets its
        // first loads run.
        T screen = Robolectric.buildActivity(type, next).setup().visible().get();
        ProgramHarness.idle();
        return screen;
    }

    private BrowserActivity openArchiveList() throws Exception {
        home = ProgramHarness.startHome(false).get();
        // o_ is the archive tile; two groups means both days have loaded.
        home.findViewById(R.id.o_).performClick();
        final BrowserActivity list = follow(BrowserActivity.class);
        ProgramHarness.waitUntil(() -> adapter(list).getGroupCount() == 2);
        return list;
    }

    private static ZipGroupAdapter adapter(BrowserActivity list) {
        return (ZipGroupAdapter) ((ExpandableListView) list.findViewById(R.id.archive_groups)).getExpandableListAdapter();
    }

    /** Taps the archive's row in the list: its action dialog opens. */
    private ZipActionDialog tapArchive(BrowserActivity list, String name) {
        ExpandableListView view = (ExpandableListView) list.findViewById(R.id.archive_groups);
        ZipGroupAdapter adapter = adapter(list);
        // Searches every group and child for the name; every match is clicked, and with none
        // nothing is.
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                if (adapter.getChildEntry(group, child).getName().equals(name)) {
                    // performItemClick needs the flat position, so the child's packed position is
                    // converted first.
                    view.performItemClick(null, view.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
                }
            }
        }
        ProgramHarness.idle();
        // The latest dialog is whatever the click opened, cast to the action dialog.
        return (ZipActionDialog) ShadowDialog.getLatestDialog();
    }

    private static int icon(View row, int id) {
        // Gives the resource id the drawable was loaded from, so icons are compared by id.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theArchivesTileListsZipAndRarFilesByDay() throws Exception {
        BrowserActivity list = openArchiveList();
        // The home tile counts all three archives.
        assertEquals("3", ((TextView) home.findViewById(R.id.ob)).getText().toString());
        ZipGroupAdapter adapter = adapter(list);
        // Group 0 holds today's plain.zip and locked.zip; group 1 holds only old.rar.
        assertEquals(2, adapter.getChildrenCount(0));
        assertEquals("old.rar", adapter.getChildEntry(1, 0).getName());

        ListView parent = new ListView(app);
        View header = adapter.getGroupView(0, true, null, parent);
        // The header's title ends with its child count in parentheses.
        assertTrue(((TextView) header.findViewById(R.id.p4)).getText().toString().endsWith(" (2)"));
        // p5 in the header selects the whole group, which shows the selection bar.
        header.findViewById(R.id.p5).performClick();
        assertEquals(2, BrowserActivity.getController(list).getFiles().size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.archive_bar).getVisibility());
        // After a child's rp is clicked, the redrawn header's p5 icon comes from drawable ke; the
        // old header is passed as convertView so the same view is refreshed.
        adapter.getChildView(0, 0, false, null, parent).findViewById(R.id.rp).performClick();
        assertEquals(R.drawable.ke, icon(adapter.getGroupView(0, true, header, parent), R.id.p5));
        // Back clears the selection and hides the bar.
        list.onBackPressed();
        assertTrue(BrowserActivity.getController(list).getFiles().isEmpty());
        assertEquals(View.GONE, list.findViewById(R.id.archive_bar).getVisibility());

        assertEquals("plain.zip", ((TextView) tapArchive(list, "plain.zip").findViewById(R.id.n9)).getText().toString());
    }

    @Test
    public void theActionDialogOffersLookExtractAndClose() throws Exception {
        ZipActionDialog dialog = tapArchive(openArchiveList(), "old.rar");
        assertTrue(dialog.isShowing());
        // n_ and na are both shown, even for a rar.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.n_).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.na).getVisibility());
        // nb closes the dialog.
        dialog.findViewById(R.id.nb).performClick();
        assertFalse(dialog.isShowing());
    }

    private Intent look(BrowserActivity list, String name) throws Exception {
        tapArchive(list, name).findViewById(R.id.n_).performClick();
        // Looking ends one of three ways, a started viewer, a password prompt or an info dialog,
        // and the wait covers all three.
        ProgramHarness.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() instanceof PasswordInputDialog
                || ShadowDialog.getLatestDialog() instanceof ZipInfoDialog);
        // peek leaves the intent queued, so a caller must take it before the next look.
        return shadowOf(app).peekNextStartedActivity();
    }

    @Test
    public void lookOpensAPlainArchiveAndAsksAZipForItsPassword() throws Exception {
        // A text file named .zip is still listed, but looking into it gives the l1 info dialog
        // with its name and starts nothing.
        ArchiveTestFiles.text(new File(plain.getParentFile(), "broken.zip"), "not a zip");
        BrowserActivity list = openArchiveList();
        assertNull(look(list, "broken.zip"));
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.l1, "broken.zip"), ((TextView) info.findViewById(R.id.kp)).getText().toString());

        Intent viewer = look(list, "plain.zip");
        assertEquals(DialogActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(plain.getPath(), viewer.getStringExtra("archive_path"));
        assertNull(viewer.getStringExtra("archive_password"));
        // Removes the plain viewer intent so the next look returns null rather than it.
        shadowOf(app).getNextStartedActivity();

        assertNull(look(list, "locked.zip"));
        Dialog prompt = ShadowDialog.getLatestDialog();
        EditText input = (EditText) prompt.findViewById(R.id.nf);
        // nh with an empty input keeps the prompt open and shows nd.
        prompt.findViewById(R.id.nh).performClick();
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.nd).getVisibility());
        // ng switches the input to plain visible text.
        prompt.findViewById(R.id.ng).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT, input.getInputType());
        input.setText("secret");
        // With the right password the prompt closes and the viewer starts with archive_path and
        // archive_password.
        prompt.findViewById(R.id.nh).performClick();
        assertFalse(prompt.isShowing());
        viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(locked.getPath(), viewer.getStringExtra("archive_path"));
        assertEquals("secret", viewer.getStringExtra("archive_password"));
    }

    private static List<String> names(ZipPreviewAdapter adapter) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getEntry(i).getFileName());
        }
        return names;
    }

    @Test
    public void theViewerShowsOneFolderAtATime() throws Exception {
        BrowserActivity list = openArchiveList();
        look(list, "plain.zip");
        DialogActivity viewer = follow(DialogActivity.class);
        // The root level lists a.txt and the docs folder, not docs/b.txt.
        ProgramHarness.waitUntil(() -> ((ListView) viewer.findViewById(R.id.archive_entries)).getCount() == 2);
        ListView entries = (ListView) viewer.findViewById(R.id.archive_entries);
        ZipPreviewAdapter adapter = (ZipPreviewAdapter) entries.getAdapter();
        TextView title = (TextView) viewer.findViewById(R.id.archive_title);
        assertEquals(List.of("a.txt", "docs"), names(adapter));
        assertEquals("plain.zip", title.getText().toString());

        // rw on a row selects it, and the title shows the count in place of the name.
        adapter.getView(0, null, entries).findViewById(R.id.rw).performClick();
        assertEquals("1 selected", title.getText().toString());
        // Tapping the docs row enters the folder; the title becomes the path inside the archive.
        entries.performItemClick(null, 1, 1);
        ProgramHarness.waitUntil(() -> names(adapter).equals(List.of("b.txt")));
        assertEquals("plain.zip/docs", title.getText().toString());
        // Back inside a folder goes up one level rather than closing.
        viewer.onBackPressed();
        ProgramHarness.waitUntil(() -> names(adapter).size() == 2);
        assertFalse(viewer.isFinishing());
        viewer.findViewById(R.id.archive_close).performClick();
        assertTrue(viewer.isFinishing());
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void extractUnpacksBesideTheArchiveAndOffersTheFolder() throws Exception {
        BrowserActivity list = openArchiveList();
        final List<Runnable> extracting = new ArrayList<Runnable>();
        // Extraction tasks are held, not run, so the notification can be checked mid-job.
        ShadowPausedAsyncTask.overrideExecutor(extracting::add);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        tapArchive(list, "plain.zip").findViewById(R.id.na).performClick();
        ProgramHarness.waitUntil(() -> !extracting.isEmpty());
        // 74040 is posted before the task has run.
        assertTrue(shadowOf(notifications).getNotification(74040) != null);
        // Only the first held task is run.
        extracting.remove(0).run();
        ProgramHarness.idle();

        // The folder is named after the archive without its extension and sits beside it.
        File folder = new File(plain.getParentFile(), "plain");
        assertEquals("beta", read(new File(folder, "docs/b.txt")));
        assertNull(shadowOf(notifications).getNotification(74040));
        Notification done = shadowOf(notifications).getNotification(74072);
        Intent open = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(folder.getPath(), open.getStringExtra("param_path"));

        // After extraction ZipActivity is started; its Open button starts DetailActivity at the
        // folder and then finishes.
        ZipActivity result = follow(ZipActivity.class);
        ProgramHarness.clickText(result, "Open");
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(folder.getPath(), detail.getStringExtra("param_path"));
        ProgramHarness.waitUntil(result::isFinishing);
        // The detail screen opens at the extracted folder itself.
        final DetailActivity opened = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        ProgramHarness.waitUntil(() -> ProgramHarness.findText(opened, "docs") != null);
        assertNotNull(ProgramHarness.findText(opened, "a.txt"));

        // Extracting again while a plain folder exists writes to plain(1) instead of into it.
        tapArchive(list, "plain.zip").findViewById(R.id.na).performClick();
        ProgramHarness.waitUntil(() -> !extracting.isEmpty());
        extracting.remove(0).run();
        ProgramHarness.idle();
        assertEquals("alpha", read(new File(plain.getParentFile(), "plain(1)/a.txt")));
    }

    @Test
    public void aTextDocumentOpensPageByPage() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 120; i++) {
            text.append("line ").append(i).append('\n');
        }
        ProgramHarness.write("Download/book.txt", text.toString().getBytes(StandardCharsets.UTF_8));
        home = ProgramHarness.startHome(false).get();
        // oc opens the category list where book.txt shows.
        home.findViewById(R.id.oc).performClick();
        final CategoryActivity downloads = follow(CategoryActivity.class);
        ProgramHarness.waitUntil(() -> ProgramHarness.findText(downloads, "book.txt") != null);
        ListView rows = (ListView) downloads.findViewById(R.id.media_list);
        View row = ProgramHarness.findText(downloads, "book.txt");
        // The click needs the row's adapter position, taken from the found view.
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        DocPreviewActivity pages = follow(DocPreviewActivity.class);
        RecyclerView lines = (RecyclerView) pages.findViewById(R.id.page_items);
        ProgramHarness.waitUntil(() -> lines.getAdapter().getItemCount() == 50);
        assertEquals("line 0", ((TextView) lines.getChildAt(0).findViewById(R.id.rl)).getText().toString());

        // Scrolling to the last loaded line, 49, loads the next page; moving the paused
        // main-looper clock 5 seconds lets the smooth scroll finish.
        lines.smoothScrollToPosition(49);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ProgramHarness.waitUntil(() -> lines.getAdapter().getItemCount() == 100);
        // With 100 of 120 lines shown, page_load stays enabled.
        assertTrue(pages.findViewById(R.id.page_load).isEnabled());
    }
}
