package gov.lorrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import browser.FileBrowser;
import host.HostActivity;
import ui.list.base.view.ListViewBase;

/** The files page: BrowserFragment in a plain activity over a folder tree in the storage root. */
@RunWith(RobolectricTestRunner.class)
public class BrowserJobsTest {

    public static class Host extends BaseActivity {
        BrowserFragment fragment = new BrowserFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.browser_list);
            setContentView(frame);
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.browser_list, fragment).commitNow();
        }
    }

    private ActivityController<Host> activity;
    private BrowserFragment fragment;
    private File root;
    private final List<String> titles = new ArrayList<>();
    private final List<String> reports = new ArrayList<>();

    @Subscribe
    public void onTitle(TitleEvent event) {
        titles.add(event.title);
    }

    @Before
    public void setUp() throws Exception {
        root = Environment.getExternalStorageDirectory();
        write(new File(root, "Music/a.mp3"), "la");
        write(new File(root, "docs/inner/deep.txt"), "deep");
        write(new File(root, "docs/note.txt"), "note");
        write(new File(root, "A.txt"), "A");
        write(new File(root, "b.txt"), "bb");
        write(new File(root, ".hidden"), "h");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (activity != null) activity.pause().stop().destroy();
        FileOperationManager.getInstance().clearCopiedFiles();
        FileOperationManager.getInstance().clearCutFiles();
        FileOperationManager.getInstance().setSortComparator(null);
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    private static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.call());
    }

    private void open(String path) throws Exception {
        Intent intent = new Intent();
        if (path != null) intent.putExtra("param_path", path);
        activity = Robolectric.buildActivity(Host.class, intent).setup().visible();
        fragment = activity.get().fragment;
        waitUntil(() -> !names().isEmpty());
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        Adapter adapter = fragment.listView.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((File) adapter.getItem(i)).getName());
        }
        return names;
    }

    private void showsAfterwards(String... expected) throws Exception {
        try {
            waitUntil(() -> names().equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(expected), names());
        }
    }

    private List<String> crumbs() {
        List<String> crumbs = new ArrayList<>();
        for (int i = 0; i < fragment.breadcrumbs.getAdapter().getCount(); i++) {
            crumbs.add((String) fragment.breadcrumbs.getAdapter().getItem(i));
        }
        return crumbs;
    }

    private int position(String name) {
        return names().indexOf(name);
    }

    private void tap(String name) {
        int pos = position(name);
        fragment.listView.performItemClick(fragment.listView.getAdapter().getView(pos, null, fragment.listView), pos, pos);
    }

    private void check(String name) {
        View row = fragment.listView.getAdapter().getView(position(name), null, fragment.listView);
        row.findViewById(R.id.r0).performClick();
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    private boolean back() {
        return fragment.onKey(fragment.getView(), KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private void bar(int id) {
        view(R.id.ie).findViewById(id).performClick();
    }

    @Test
    public void browsesFoldersFirstWithBreadcrumbsTitleHiddenFilesAndSortRefresh() throws Exception {
        open(null);
        showsAfterwards("Music", "docs", "A.txt", "b.txt");
        assertEquals(Arrays.asList("Internal storage"), crumbs());
        assertEquals(root.getAbsolutePath(), titles.get(titles.size() - 1));

        Files.copy(new File("src/main/res/drawable/ka.png").toPath(), new File(root, "pic.png").toPath());
        showsAfterwards("Music", "docs", "A.txt", "b.txt", "pic.png");
        waitUntil(() -> shadowOf(((ImageView) fragment.listView.getAdapter().getView(4, null, fragment.listView)
                .findViewById(R.id.qx)).getDrawable()).getCreatedFromResId() != R.drawable.kx);

        PreferenceStore.getInstance(activity.get()).putBoolean("key_setting_show_hidden_files", true);
        FileOperationManager.getInstance().setSortComparator(FileUtils.NAME_DESC);
        EventBus.getDefault().post(new RefreshEvent());
        showsAfterwards("Music", "docs", "pic.png", "b.txt", "A.txt", ".hidden");
    }

    @Test
    public void opensFoldersAndFilesJumpsByBreadcrumbTogglesGridAndGoesBackInOrder() throws Exception {
        open(null);
        tap("docs");
        showsAfterwards("inner", "note.txt");
        tap("inner");
        showsAfterwards("deep.txt");
        assertEquals(Arrays.asList("Internal storage", "docs", "inner"), crumbs());

        ListViewBase bar = fragment.breadcrumbs;
        waitUntil(() -> bar.getChildCount() == 3 && bar.getChildAt(1).getWidth() > 0);
        View docs = bar.getChildAt(1);
        float x = (docs.getLeft() + docs.getRight()) / 2f, y = (docs.getTop() + docs.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        showsAfterwards("inner", "note.txt");

        tap("note.txt");
        Intent view = shadowOf(activity.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.mymedia.file.manager.fileprovider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("/docs/note.txt"));

        view(R.id.ov).performClick();
        assertEquals(View.VISIBLE, view(R.id.ox).getVisibility());
        assertEquals(View.GONE, view(R.id.ow).getVisibility());
        view(R.id.ov).performClick();
        assertEquals(View.VISIBLE, view(R.id.ow).getVisibility());

        check("note.txt");
        assertEquals(View.VISIBLE, view(R.id.ie).getVisibility());
        assertTrue(back());
        assertEquals(View.GONE, view(R.id.ie).getVisibility());
        assertEquals(1, fragment.controller.getMode() + 1);
        assertTrue(back());
        showsAfterwards("Music", "docs", "A.txt", "b.txt");
        assertFalse(back());
    }

    @Test
    public void deletesTheSelectionRecursivelyAfterConfirmAndReloads() throws Exception {
        open(null);
        check("docs");
        check("A.txt");
        bar(R.id.browser_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog);
        confirm.findViewById(R.id.browser_confirm).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(new File(root, "docs").exists());
        assertFalse(new File(root, "A.txt").exists());
        showsAfterwards("Music", "b.txt");
        assertEquals(View.GONE, view(R.id.ie).getVisibility());
    }

    @Test
    public void showsFileInfoWithSizeAndCountsWorkedOutInTheBackground() throws Exception {
        open(null);
        check("docs");
        bar(R.id.browser_more);
        PopupWindow popup = (PopupWindow) FileBrowser.getPopup((FileBrowser) view(R.id.ie));
        popup.getContentView().findViewById(R.id.browser_info).performClick();
        assertFalse(popup.isShowing());
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Folder info", ((TextView) info.findViewById(R.id.m0)).getText().toString());
        assertEquals(new File(root, "docs").getAbsolutePath(), ((TextView) info.findViewById(R.id.m4)).getText().toString());
        waitUntil(() -> ((TextView) info.findViewById(R.id.m_)).getText().toString().equals("1 folders, 2 files"));
        waitUntil(() -> ((TextView) info.findViewById(R.id.m8)).getText().toString().equals(SizeFormatter.formatSize(8)));
        info.findViewById(R.id.ma).performClick();
        assertFalse(info.isShowing());
    }

    @Test
    public void copiesAndMovesThroughThePasteBarAndCancelClearsTheClipboard() throws Exception {
        open(null);
        check("A.txt");
        bar(R.id.browser_copy);
        assertEquals(View.VISIBLE, view(R.id.oy).getVisibility());
        assertEquals(View.GONE, view(R.id.ie).getVisibility());
        tap("Music");
        showsAfterwards("a.mp3");
        view(R.id.p0).performClick();
        assertEquals(View.GONE, view(R.id.oy).getVisibility());
        assertNull(FileOperationManager.getInstance().getCopiedFiles());
        showsAfterwards("A.txt", "a.mp3");
        assertEquals("A", read(new File(root, "A.txt")));

        check("a.mp3");
        bar(R.id.browser_cut);
        assertTrue(back());
        waitUntil(() -> root.getAbsolutePath().equals(fragment.controller.getCurrentPath()));
        view(R.id.p0).performClick();
        waitUntil(() -> !new File(root, "Music/a.mp3").exists());
        showsAfterwards("Music", "docs", "A.txt", "a.mp3", "b.txt");

        check("b.txt");
        bar(R.id.browser_copy);
        view(R.id.oz).performClick();
        assertNull(FileOperationManager.getInstance().getCopiedFiles());
        assertEquals(View.GONE, view(R.id.oy).getVisibility());
    }

    private HostActivity answer(int type) throws Exception {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type, intent.getIntExtra("dialog_type", 0));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return Robolectric.buildActivity(HostActivity.class, intent).setup().get();
    }

    private void paste(String into, String... names) throws Exception {
        ArrayList<File> files = new ArrayList<>();
        for (String name : names) files.add(new File(root, name));
        FileOperationManager.getInstance().setCopiedFiles(files);
        fragment.onResume();
        waitUntil(() -> names().contains(into));
        tap(into);
        waitUntil(() -> new File(root, into).getAbsolutePath().equals(fragment.controller.getCurrentPath()));
        view(R.id.p0).performClick();
    }

    @Test
    public void pasteConflictsAskOverwriteOrSkipMergeAndPasteAgain() throws Exception {
        write(new File(root, "docs/A.txt"), "old A");
        write(new File(root, "docs/b.txt"), "old b");
        open(null);

        paste("docs", "A.txt", "b.txt");
        HostActivity host = answer(1);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof ConfirmationDialog);
        ask.findViewById(R.id.browser_apply_to_all).performClick();
        ask.findViewById(R.id.browser_overwrite).performClick();
        assertTrue(host.isFinishing());
        waitUntil(() -> read(new File(root, "docs/b.txt")).equals("bb"));
        assertEquals("A", read(new File(root, "docs/A.txt")));

        write(new File(root, "A.txt"), "newer A");
        assertTrue(back());
        paste("docs", "A.txt");
        answer(1);
        ask = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, ask.findViewById(R.id.browser_apply_to_all).getVisibility());
        ask.findViewById(R.id.browser_skip).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("A", read(new File(root, "docs/A.txt")));

        write(new File(root, "Music/docs/mine.txt"), "mine");
        assertTrue(back());
        paste("Music", "docs");
        answer(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.mj).performClick();
        waitUntil(() -> new File(root, "Music/docs/inner/deep.txt").exists());
        assertEquals("mine", read(new File(root, "Music/docs/mine.txt")));

        assertTrue(back());
        File gone = new File(root, "gone.txt");
        paste("Music", "gone.txt");
        answer(3);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed instanceof FileSelectionDialog);
        write(gone, "back");
        android.widget.ListView list = (android.widget.ListView) failed.findViewById(R.id.browser_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitUntil(() -> new File(root, "Music/gone.txt").exists());
        assertFalse(failed.isShowing());
    }

    @Test
    public void notEnoughSpaceShowsTheShortfallAndPastesNothing() throws Exception {
        File huge = new File(root, "huge.bin");
        try (RandomAccessFile file = new RandomAccessFile(huge, "rw")) {
            file.setLength(root.getUsableSpace() + (1L << 30));
        }
        open(null);
        paste("Music", "huge.bin");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FileSizeDialog);
        String text = ((TextView) dialog.findViewById(R.id.mc)).getText().toString();
        assertTrue(text, text.matches("Not enough space\\. Free up [0-9.]+ [MG]B"));
        dialog.findViewById(R.id.md).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(new File(root, "Music/huge.bin").exists());
        huge.delete();
    }

    @Test
    public void embeddedAtAPathItReportsPasteAndCancelToItsListener() throws Exception {
        open(new File(root, "docs/note.txt").getAbsolutePath());
        showsAfterwards("inner", "note.txt");
        fragment.setListener(new SelectionListener() {
            @Override public void onConfirm() { reports.add("confirm"); }
            @Override public void onCancel() { reports.add("cancel"); }
        });
        FileOperationManager.getInstance().setCopiedFiles(new ArrayList<>(Arrays.asList(new File(root, "b.txt"))));
        fragment.onResume();
        view(R.id.p0).performClick();
        waitUntil(() -> new File(root, "docs/b.txt").exists());
        FileOperationManager.getInstance().setCutFiles(new ArrayList<>(Arrays.asList(new File(root, "A.txt"))));
        fragment.onResume();
        view(R.id.oz).performClick();
        assertEquals(Arrays.asList("confirm", "cancel"), reports);
        assertTrue(new File(root, "A.txt").exists());
    }

    @Test
    public void messageActionConfirmAndNameDialogsDoWhatTheirListenersSay() throws Exception {
        BaseActivity a = Robolectric.buildActivity(BaseActivity.class).setup().get();
        MessageDialog message = new MessageDialog(a, true);
        message.setListener(new DialogCallback() {
            @Override public void onDismissed() { reports.add("positive"); }
            @Override public void onBack() { reports.add("back"); }
            @Override public void onCancelled() { reports.add("close"); }
        });
        for (int id : new int[] {R.id.n0, R.id.mz}) {
            message.show();
            message.findViewById(id).performClick();
            assertFalse(message.isShowing());
        }
        ActionDialog actions = new ActionDialog(a, true);
        actions.setListener(new ActionDialogListener() {
            @Override public void onRename() { reports.add("rename"); }
            @Override public void onDelete() { reports.add("delete"); }
            @Override public void onShare() { reports.add("share"); }
            @Override public void onMove() { reports.add("move"); }
        });
        for (int id : new int[] {R.id.la, R.id.lb, R.id.lc, R.id.ld}) {
            actions.show();
            actions.findViewById(id).performClick();
            assertFalse(actions.isShowing());
        }
        assertEquals(Arrays.asList("positive", "close", "rename", "move", "share", "delete"), reports);
        ConfirmDialog confirm = new ConfirmDialog(a);
        confirm.show();
        confirm.findViewById(R.id.browser_confirm).performClick();
        assertFalse(confirm.isShowing());

        NameInputDialog name = new NameInputDialog(a, root.getAbsolutePath(), new InputDialogCallback() {
            @Override public void onResult(NameInputDialog dialog, boolean ok) { reports.add("created " + ok); }
            @Override public void onCancelled(NameInputDialog dialog) { reports.add("cancelled"); }
        });
        TextView error = (TextView) name.findViewById(R.id.k_);
        for (String[] c : new String[][] {{"", "The name is empty"}, {"a/b?", "Invalid characters: /,?"},
                {"docs", "A folder with this name already exists"}}) {
            name.inputView.setText(c[0]);
            name.findViewById(R.id.kc).performClick();
            assertEquals(c[1], error.getText().toString());
        }
        name.inputView.setText("fresh");
        name.findViewById(R.id.kc).performClick();
        assertTrue(new File(root, "fresh").isDirectory());
        assertEquals("created true", reports.get(reports.size() - 1));
    }
}
