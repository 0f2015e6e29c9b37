package gov.lorrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import app.ui.book.pages.PageListActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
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

/** The archive viewer, the password prompt, the grouped archive rows and the paged list. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DialogActivity openViewer(File archive, String password) {
        DialogActivity.start(app, archive.getPath(), password);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        DialogActivity activity = Robolectric.buildActivity(DialogActivity.class, started).setup().get();
        idle();
        return activity;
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
        File archive = ArchiveTestFiles.zip(new File(folder.getRoot(), "locked.zip"), "secret",
                "a.txt", "alpha", "docs", null, "docs/b.txt", "beta");
        DialogActivity activity = openViewer(archive, "secret");
        ListView list = (ListView) activity.findViewById(R.id.archive_entries);
        ZipPreviewAdapter adapter = (ZipPreviewAdapter) list.getAdapter();
        TextView title = (TextView) activity.findViewById(R.id.archive_title);
        assertEquals(List.of("a.txt", "docs"), names(adapter));
        assertEquals("locked.zip", title.getText().toString());

        adapter.getView(0, null, list).findViewById(R.id.rw).performClick();
        assertTrue(adapter.getEntry(0).isSelected());
        assertEquals("1 selected", title.getText().toString());

        list.performItemClick(null, 1, 1);
        idle();
        assertEquals(List.of("b.txt"), names(adapter));
        assertEquals("locked.zip/docs", title.getText().toString());
        activity.onBackPressed();
        idle();
        assertEquals(List.of("a.txt", "docs"), names(adapter));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.archive_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBrokenArchiveShowsTheInfoDialogAndACancelClosesTheViewer() throws Exception {
        DialogActivity broken = openViewer(ArchiveTestFiles.text(new File(folder.getRoot(), "bad.rar"), "not a rar"), null);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof ZipInfoDialog && info.isShowing());
        assertEquals(app.getString(R.string.l1, "bad.rar"), ((TextView) info.findViewById(R.id.kp)).getText().toString());
        info.findViewById(R.id.kr).performClick();
        idle();
        assertTrue(broken.isFinishing());

        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        DialogActivity loading = openViewer(new File(folder.getRoot(), "bad.rar"), null);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        progress.cancel();
        idle();
        assertTrue(loading.isFinishing());
    }

    @Test
    public void thePasswordPromptNeedsTextAndCanShowIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> entered = new ArrayList<String>();
        PasswordInputDialog dialog = new PasswordInputDialog(activity);
        dialog.setCallback(new PasswordCallback() {
            @Override
            public void onPasswordEntered(String password) {
                entered.add(password);
            }
        });
        dialog.show();
        EditText input = (EditText) dialog.findViewById(R.id.nf);
        dialog.findViewById(R.id.nh).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.nd).getVisibility());

        dialog.findViewById(R.id.ng).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT, input.getInputType());
        dialog.findViewById(R.id.ng).performClick();
        assertNotEquals(0, input.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD);

        input.setText("secret");
        dialog.findViewById(R.id.nh).performClick();
        assertEquals(List.of("secret"), entered);
        assertFalse(dialog.isShowing());
    }

    private static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aGroupIconSelectsItsDayAndShowsPartSelections() throws Exception {
        File first = ArchiveTestFiles.text(folder.newFile("a.zip"), "a");
        File second = ArchiveTestFiles.text(folder.newFile("b.rar"), "b");
        List<ZipFileEntry> files = List.of(new ZipFileEntry(first), new ZipFileEntry(second));
        ZipGroupAdapter adapter = new ZipGroupAdapter(List.of(new ZipEntryGroup(files)));
        final int[] changes = {0};
        adapter.setChangeListener(new ActionHandler() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        ListView parent = new ListView(app);
        View header = adapter.getGroupView(0, true, null, parent);
        assertEquals(DateFormatter.format(System.currentTimeMillis(), DateFormatter.GROUP_FORMAT) + " (2)",
                ((TextView) header.findViewById(R.id.p4)).getText().toString());
        header.findViewById(R.id.p5).performClick();
        assertTrue(files.get(0).isSelected() && files.get(1).isSelected());
        assertEquals(R.drawable.ka, icon(adapter.getGroupView(0, true, header, parent), R.id.p5));

        View child = adapter.getChildView(0, 1, true, null, parent);
        child.findViewById(R.id.rp).performClick();
        assertFalse(files.get(1).isSelected());
        assertEquals(R.drawable.ke, icon(adapter.getGroupView(0, true, header, parent), R.id.p5));
        header.findViewById(R.id.p5).performClick();
        assertTrue(files.get(1).isSelected());
        assertEquals(3, changes[0]);
    }

    private PageListActivity openPages(File text) {
        Intent intent = new Intent(app, PageListActivity.class).putExtra("target_doc_path", text.getPath());
        PageListActivity activity = Robolectric.buildActivity(PageListActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void thePagedListAppendsAPageAtTheEndAndClosesOnAnError() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 120; i++) {
            text.append("line ").append(i).append('\n');
        }
        PageListActivity activity = openPages(ArchiveTestFiles.text(folder.newFile("book.txt"), text.toString()));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.page_items);
        assertEquals(50, list.getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.page_load).isEnabled());

        list.smoothScrollToPosition(49);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        idle();
        assertEquals(100, list.getAdapter().getItemCount());
        assertEquals("line 99", PageListActivity.getItems(activity).get(99));

        // the error comes from the loading thread; the dialog must be made on the main thread
        ExecutorService background = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(background);
        PageListActivity failing = openPages(new File(folder.getRoot(), "missing.txt"));
        background.shutdown();
        assertTrue(background.awaitTermination(5, TimeUnit.SECONDS));
        idle();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error instanceof ZipInfoDialog && error.isShowing());
        assertEquals(app.getString(R.string.ky), ((TextView) error.findViewById(R.id.ko)).getText().toString());
        error.findViewById(R.id.kr).performClick();
        idle();
        assertTrue(failing.isFinishing());
    }
}
