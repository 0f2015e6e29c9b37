/*
 * Drives the home screen's files page end to end: browsing, Back, breadcrumbs, the selection bar,
 * delete, info, copy/cut/paste with clashes and space checks, storage roots, sort refresh and the
 * detail screen. setUp starts a fresh process and writes a small tree into its storage.
 * openFilesPage starts HomeActivity, moves the pager to page 1 and captures the BrowserFragment
 * that every helper (names, row, tap, check, bar) reads. Lists load asynchronously, so checks go
 * through shows and waitUntil rather than reading once. Clipboard and sort state live on the
 * FileOperationManager singleton, which outlives each test and is reset in tearDown.
 */
package gov.lorrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.filebrowser.HomeActivity;
import app.widget.PathBarView;
import browser.FileBrowser;
import host.HostActivity;
import ui.detail.page.DetailActivity;
import ui.list.base.view.ListViewBase;

/** The files page (the home screen's page 1) over a folder tree the test writes to the storage. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.Scanner.class)
public class BrowserJobsTest {

    /**
     * This stays null until openFilesPage runs. A test that destroys the screen itself sets it
     * back to null so tearDown does not destroy it twice.
     */
    private ActivityController<HomeActivity> home;
    /**
     * Every helper reads this fragment. detailAt swaps in the detail screen's browser, and a test
     * switches back by assigning it again.
     */
    private BrowserFragment fragment;
    private File root;
    /**
     * This collects every TitleEvent in posting order; tests look only at the latest one.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<String> heard = new ArrayList<>();

    @Subscribe
    public void onTitle(TitleEvent event) {
        titles.add(event.title);
    }

    @Before
    public void setUp() throws Exception {
        // The process is reset before any file is written, so each test starts on an empty storage
        // holding just this tree.
        ProgramHarness.newProcess();
        root = ProgramHarness.storage();
        write("Music/a.mp3", "la");
        write("docs/inner/deep.txt", "deep");
        write("docs/note.txt", "note");
        write("A.txt", "A");
        write("b.txt", "bb");
        // A dot-file that the list leaves out until hidden files are turned on.
        write(".hidden", "h");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The copy and cut lists and the sort comparator sit on the singleton. Without clearing
        // them they would follow into the next test.
        if (home != null) home.pause().stop().destroy();
        FileOperationManager.getInstance().clearCopiedFiles();
        FileOperationManager.getInstance().clearCutFiles();
        FileOperationManager.getInstance().setSortComparator(null);
    }

    private static void write(String path, String text) throws Exception {
        ProgramHarness.write(path, text.getBytes("UTF-8"));
    }

    private String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(root, path).toPath()), "UTF-8");
    }

    /** Starts the home screen and switches its pager to the files page. */
    private void openFilesPage() throws Exception {
        home = ProgramHarness.startHome(false);
        ((ViewPager) home.get().findViewById(R.id.to)).setCurrentItem(1);
        ProgramHarness.idle();
        // The pager holds several fragments; only the BrowserFragment is kept. If none is found,
        // fragment stays null and the first names() call throws.
        for (Fragment page : home.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof BrowserFragment) fragment = (BrowserFragment) page;
        }
        // This waits for the first asynchronous load to fill the list.
        ProgramHarness.waitUntil(() -> !names().isEmpty());
        // The queue of started activities is drained, so later getNextStartedActivity calls see
        // only intents the test itself caused.
        while (shadowOf(home.get()).getNextStartedActivity() != null) {
            // the permission request the home screen sends at its start
        }
    }

    /** The list or grid the page shows. */
    private AbsListView shown() {
        // The grid toggle hides listView, so when it is not visible the grid ox is the one shown.
        return fragment.listView.getVisibility() == View.VISIBLE ? fragment.listView : (AbsListView) view(R.id.ox);
    }

    /** The names the list or grid holds, top to bottom. */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        Adapter adapter = shown().getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((File) adapter.getItem(i)).getName());
        }
        return names;
    }

    /** The storage root's entries: the folders the device keeps there, then the given ones. */
    private static String[] atRoot(String... more) {
        // The folders the device creates come first. Callers pass the rest already in the page's
        // order: folders before files.
        List<String> names = new ArrayList<>(Arrays.asList("Android", "DCIM", "Download"));
        names.addAll(Arrays.asList(more));
        return names.toArray(new String[0]);
    }

    private void shows(String... expected) throws Exception {
        try {
            // On timeout the comparison is repeated with assertEquals, so the failure shows both
            // lists instead of waitUntil's bare error.
            ProgramHarness.waitUntil(() -> names().equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(expected), names());
        }
    }

    /** The row or cell of a name, as the list draws it. */
    private View row(String name) {
        int at = names().indexOf(name);
        assertTrue("not listed: " + name, at >= 0);
        // This builds a fresh view from the adapter instead of the child on screen, so it works
        // before layout and carries whatever state the adapter binds.
        return shown().getAdapter().getView(at, null, shown());
    }

    private void tap(String name) {
        int at = names().indexOf(name);
        shown().performItemClick(row(name), at, at);
        ProgramHarness.idle();
    }

    private void check(String name) {
        // Which view id is clicked depends on the layout shown: r0 in list rows, qv in grid cells.
        row(name).findViewById(shown() instanceof ListView ? R.id.r0 : R.id.qv).performClick();
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    private void bar(int id) {
        view(R.id.ie).findViewById(id).performClick();
        ProgramHarness.idle();
    }

    private void pasteBar(int id) {
        view(R.id.oy).findViewById(id).performClick();
        ProgramHarness.idle();
    }

    /** The Back key as the device sends it to the focused page. */
    private void back() {
        // Down and up are both sent because Activity handles Back when the key comes up, after
        // seeing it go down.
        home.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ProgramHarness.idle();
    }

    private List<String> crumbs() {
        List<String> crumbs = new ArrayList<>();
        for (int i = 0; i < fragment.breadcrumbs.getAdapter().getCount(); i++) {
            crumbs.add((String) fragment.breadcrumbs.getAdapter().getItem(i));
        }
        return crumbs;
    }

    private void tapCrumb(int index) throws Exception {
        ListViewBase bar = fragment.breadcrumbs;
        // A crumb can be hit only once layout has given it a width, and the bar lays out after the
        // load.
        ProgramHarness.waitUntil(() -> bar.getChildCount() > index && bar.getChildAt(index).getWidth() > 0);
        View crumb = bar.getChildAt(index);
        // The touch lands at the crumb's centre, so the bar's own hit test maps it to that index.
        float x = (crumb.getLeft() + crumb.getRight()) / 2f, y = (crumb.getTop() + crumb.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down 50 ms later at the same point, so it reads as a tap, not a drag or long
        // press.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ProgramHarness.settle();
    }

    @Test
    public void browsesFoldersFirstWithBreadcrumbsTitleAndThumbnails() throws Exception {
        // A real PNG is copied in so the row has an image that can be decoded into a thumbnail.
        Files.copy(new File("src/main/res/drawable/ka.png").toPath(), new File(root, "pic.png").toPath());
        openFilesPage();
        assertEquals(1, ((ViewPager) home.get().findViewById(R.id.to)).getCurrentItem());
        shows(atRoot("Music", "docs", "A.txt", "b.txt", "pic.png"));
        assertEquals(Arrays.asList("Internal storage"), crumbs());
        assertEquals(root.getAbsolutePath(), titles.get(titles.size() - 1));
        assertEquals(R.drawable.n0, shadowOf(((ImageView) view(R.id.ot)).getDrawable()).getCreatedFromResId());
        // The poll is needed because the row's image changes away from drawable kx some time after
        // the row is first built.
        ProgramHarness.waitUntil(() -> shadowOf(((ImageView) row("pic.png").findViewById(R.id.qx)).getDrawable())
                .getCreatedFromResId() != R.drawable.kx);
    }

    @Test
    public void opensAFolderOrAFileWithAViewIntent() throws Exception {
        openFilesPage();
        tap("docs");
        shows("inner", "note.txt");
        assertEquals(new File(root, "docs").getAbsolutePath(), titles.get(titles.size() - 1));
        tap("note.txt");
        // A file tap sends ACTION_VIEW with a content URI from the file provider; its path ends
        // with the file's path inside the storage.
        Intent view = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.mymedia.file.manager.fileprovider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("/docs/note.txt"));
    }

    /** Runs the drawer's slide to its end (Robolectric draws no frames that would run it). */
    private void slideDrawer(boolean open) {
        DrawerLayout drawer = (DrawerLayout) home.get().findViewById(R.id.hh);
        // This runs at most 100 steps of 20 ms, two seconds of looper time. Each computeScroll
        // moves the drawer one step along its slide.
        for (int i = 0; i < 100 && drawer.isDrawerOpen(Gravity.START) != open; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertEquals(open, drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void backClearsTheSelectionThenGoesUpThenLeavesBackToTheHomeScreen() throws Exception {
        openFilesPage();
        tap("docs");
        shows("inner", "note.txt");
        tap("inner");
        shows("deep.txt");
        check("deep.txt");
        // With a row checked, the first Back only clears the selection and leaves the folder
        // shown.
        back();
        assertEquals(View.GONE, view(R.id.ie).getVisibility());
        shows("deep.txt");
        home.get().findViewById(R.id.tj).performClick();
        slideDrawer(true);
        // With the drawer open, Back closes it and leaves the folder where it was.
        back();
        slideDrawer(false);
        shows("deep.txt");
        back();
        shows("inner", "note.txt");
        back();
        shows(atRoot("Music", "docs", "A.txt", "b.txt"));
        // No toast shows until Back is pressed at the storage root. There the page stays put and
        // shows string i5 instead.
        assertNull(ShadowToast.getTextOfLatestToast());
        back();
        shows(atRoot("Music", "docs", "A.txt", "b.txt"));
        assertEquals(home.get().getString(R.string.i5), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showHiddenFromTheDrawerReloadsTheShownFolder() throws Exception {
        openFilesPage();
        assertFalse(names().contains(".hidden"));
        // tu toggles hidden files; the shown folder reloads in place, without navigating.
        home.get().findViewById(R.id.tu).performClick();
        ProgramHarness.waitUntil(() -> names().contains(".hidden"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        home.get().findViewById(R.id.tu).performClick();
        ProgramHarness.waitUntil(() -> !names().contains(".hidden"));
    }

    @Test
    public void thePathBarHandsEachTapWithItsKeyToTheListenerOfItsKind() {
        Context context = RuntimeEnvironment.getApplication();
        PathBarView bar = new PathBarView(context, null);
        List<String> taps = new ArrayList<>();
        bar.setItemClickListener((item, key) -> taps.add("item " + key));
        bar.setOptionItemListener((item, key) -> taps.add("option " + key));
        // Each item view is built with the bar as owner. A click reaches the listener for its kind
        // with the item's key, such as "/Music", never its label.
        new ListItemView(bar, context, "Music", "/Music").performClick();
        new OptionItemView(bar, context, "More", "more").performClick();
        new ListItemView(bar, context, "docs", "/docs").performClick();
        assertEquals(Arrays.asList("item /Music", "option more", "item /docs"), taps);
    }

    @Test
    public void breadcrumbTapJumpsUpAndTheToggleSwitchesListAndGrid() throws Exception {
        openFilesPage();
        tap("docs");
        shows("inner", "note.txt");
        tap("inner");
        shows("deep.txt");
        // The first crumb is the storage's label, followed by one crumb per folder level.
        assertEquals(Arrays.asList("Internal storage", "docs", "inner"), crumbs());
        tapCrumb(1);
        shows("inner", "note.txt");
        tapCrumb(0);
        shows(atRoot("Music", "docs", "A.txt", "b.txt"));
        // A crumb whose name also stands inside an earlier one ("sic" in "Music") opens itself.
        new File(root, "Music/sic/leaf").mkdirs();
        tap("Music");
        shows("sic", "a.mp3");
        tap("sic");
        shows("leaf");
        tap("leaf");
        // This waits because the crumbs update after the folder load. Index 2 is "sic", whose only
        // entry is the folder leaf; a match on "sic" inside "Music" would have shown sic and
        // a.mp3.
        ProgramHarness.waitUntil(() -> crumbs().equals(Arrays.asList("Internal storage", "Music", "sic", "leaf")));
        tapCrumb(2);
        shows("leaf");
        tapCrumb(0);

        // ov switches between list and grid. The grid stays in use after moving into docs, and the
        // second click brings the list back.
        view(R.id.ov).performClick();
        assertEquals(View.VISIBLE, view(R.id.ox).getVisibility());
        assertEquals(View.GONE, view(R.id.ow).getVisibility());
        shows(atRoot("Music", "docs", "A.txt", "b.txt"));
        tap("docs");
        shows("inner", "note.txt");
        view(R.id.ov).performClick();
        assertEquals(View.VISIBLE, view(R.id.ow).getVisibility());
        shows("inner", "note.txt");
    }

    @Test
    public void checkBoxesShowTheOperationsBarWhosePopupDeselectsAndClosesWithTheScreen() throws Exception {
        openFilesPage();
        check("A.txt");
        check("b.txt");
        assertEquals(View.VISIBLE, view(R.id.ie).getVisibility());
        assertTrue(row("A.txt").findViewById(R.id.r0).isSelected());
        // Unchecking b.txt leaves A.txt checked, so the bar stays visible.
        check("b.txt");
        assertEquals(View.VISIBLE, view(R.id.ie).getVisibility());
        bar(R.id.browser_more);
        PopupWindow popup = (PopupWindow) FileBrowser.getPopup((FileBrowser) view(R.id.ie));
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.browser_deselect).performClick();
        assertFalse(popup.isShowing());
        assertEquals(View.GONE, view(R.id.ie).getVisibility());
        assertFalse(row("A.txt").findViewById(R.id.r0).isSelected());

        check("A.txt");
        bar(R.id.browser_more);
        popup = (PopupWindow) FileBrowser.getPopup((FileBrowser) view(R.id.ie));
        // Destroying the screen must also dismiss its popup. home is cleared so tearDown skips a
        // second destroy.
        home.pause().stop().destroy();
        home = null;
        assertFalse(popup.isShowing());
    }

    private boolean indexed(String path) {
        // A file counts as indexed when the media store has a row whose _data equals its absolute
        // path. The cursor is closed by try-with-resources.
        try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Files.getContentUri("external"), null, "_data=?",
                new String[] {new File(root, path).getAbsolutePath()}, null)) {
            return rows.getCount() > 0;
        }
    }

    @Test
    public void deleteAsksThenDeletesRecursivelyRescansAndReloads() throws Exception {
        openFilesPage();
        check("docs");
        check("A.txt");
        bar(R.id.browser_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling must leave both the file and its media row in place.
        confirm.findViewById(R.id.browser_cancel).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(new File(root, "A.txt").exists());
        assertTrue(indexed("A.txt"));

        bar(R.id.browser_delete);
        confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog);
        confirm.findViewById(R.id.browser_confirm).performClick();
        assertFalse(confirm.isShowing());
        // docs held a subfolder and files, so its removal shows the delete recurses.
        assertFalse(new File(root, "docs").exists());
        assertFalse(new File(root, "A.txt").exists());
        // The media row goes too, so the delete also updates the media store.
        assertFalse(indexed("A.txt"));
        shows(atRoot("Music", "b.txt"));
        assertEquals(View.GONE, view(R.id.ie).getVisibility());
    }

    @Test
    public void infoShowsTypeNamePathDateThenSizeAndCountsFromTheBackground() throws Exception {
        openFilesPage();
        check("docs");
        bar(R.id.browser_more);
        PopupWindow popup = (PopupWindow) FileBrowser.getPopup((FileBrowser) view(R.id.ie));
        popup.getContentView().findViewById(R.id.browser_info).performClick();
        assertFalse(popup.isShowing());
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Folder info", ((TextView) info.findViewById(R.id.m0)).getText().toString());
        assertEquals("docs", ((TextView) info.findViewById(R.id.m2)).getText().toString());
        assertEquals(new File(root, "docs").getAbsolutePath(), ((TextView) info.findViewById(R.id.m4)).getText().toString());
        assertEquals(DateFormatter.formatDate(new File(root, "docs").lastModified()),
                ((TextView) info.findViewById(R.id.m6)).getText().toString());
        // docs holds one folder (inner) and two files (deep.txt, note.txt). The counts are filled
        // in later, from the background.
        ProgramHarness.waitUntil(() -> ((TextView) info.findViewById(R.id.m_)).getText().toString().equals("1 folders, 2 files"));
        // 8 bytes is "deep" (4) plus "note" (4).
        ProgramHarness.waitUntil(() -> ((TextView) info.findViewById(R.id.m8)).getText().toString().equals(SizeFormatter.formatSize(8)));
        info.findViewById(R.id.ma).performClick();
        assertFalse(info.isShowing());
    }

    @Test
    public void copyAndCutShowThePasteBarPasteRunsTheTaskAndCancelClearsTheClipboard() throws Exception {
        openFilesPage();
        check("A.txt");
        bar(R.id.browser_copy);
        assertEquals(View.VISIBLE, view(R.id.oy).getVisibility());
        assertEquals(View.GONE, view(R.id.ie).getVisibility());
        // While the paste bar is up, tapping a file opens nothing.
        tap("b.txt");
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        tap("Music");
        shows("a.mp3");
        pasteBar(R.id.p0);
        assertEquals(View.GONE, view(R.id.oy).getVisibility());
        // A paste empties the copy clipboard.
        assertNull(FileOperationManager.getInstance().getCopiedFiles());
        // A.txt lists before a.mp3, so uppercase 'A' sorts ahead of lowercase 'a'.
        shows("A.txt", "a.mp3");
        assertEquals("A", read("A.txt"));

        check("a.mp3");
        bar(R.id.browser_cut);
        assertEquals(View.VISIBLE, view(R.id.oy).getVisibility());
        // Back moves up to the storage root and keeps the cut clipboard.
        back();
        shows(atRoot("Music", "docs", "A.txt", "b.txt"));
        pasteBar(R.id.p0);
        shows(atRoot("Music", "docs", "A.txt", "a.mp3", "b.txt"));
        // A cut paste moves the file, so the source is gone.
        assertFalse(new File(root, "Music/a.mp3").exists());
        assertEquals("la", read("a.mp3"));

        check("b.txt");
        bar(R.id.browser_copy);
        // oz drops the clipboard without pasting anything.
        pasteBar(R.id.oz);
        assertNull(FileOperationManager.getInstance().getCopiedFiles());
        assertEquals(View.GONE, view(R.id.oy).getVisibility());
    }

    /** A device with a memory card: sdcard1 beside the storage, once the test makes it. */
    @Implements(className = "android.app.ContextImpl")
    public static class WithCard extends ShadowContextImpl {
        @Implementation
        protected File[] getExternalFilesDirs(String type) {
            // The card is a sibling folder of the storage. It is reported only once it exists, so
            // every other test sees a single storage.
            File card = new File(ProgramHarness.storage().getParentFile(), "sdcard1");
            File[] own = super.getExternalFilesDirs(type);
            return card.isDirectory() ? new File[] {own[0], new File(card, "Android/data/files")} : own;
        }
    }

    @Test
    @Config(shadows = {MediaStoreSetup.Scanner.class, WithCard.class})
    public void theRootsListShowsEachStorageAndRefusesAPaste() throws Exception {
        File card = new File(root.getParentFile(), "sdcard1");
        card.mkdirs();
        new File(card, "card.txt").createNewFile();
        openFilesPage();
        shows(atRoot("Music", "docs", "A.txt", "b.txt"));
        // With a second storage, Back at the storage root opens the roots list instead of showing
        // the toast.
        back();
        shows(root.getName(), "sdcard1");
        assertEquals("Internal storage", ((TextView) row(root.getName()).findViewById(R.id.qy)).getText().toString());
        // The card's label is its folder name upper-cased, while the main storage shows "Internal
        // storage".
        assertEquals("SDCARD1", ((TextView) row("sdcard1").findViewById(R.id.qy)).getText().toString());
        // The roots list posts a null title and hides the breadcrumbs.
        assertNull(titles.get(titles.size() - 1));
        assertEquals(View.INVISIBLE, fragment.breadcrumbs.getVisibility());
        tap("sdcard1");
        shows("card.txt");
        assertEquals(Arrays.asList("sdcard1"), crumbs());
        assertEquals(R.drawable.n1, shadowOf(((ImageView) view(R.id.ot)).getDrawable()).getCreatedFromResId());

        check("card.txt");
        bar(R.id.browser_copy);
        tapCrumb(0);
        shows(root.getName(), "sdcard1");
        pasteBar(R.id.p0);
        // The roots list refuses the paste but keeps the clipboard, which is why the paste after
        // opening the storage still works.
        assertEquals("Open a folder to paste into", ShadowToast.getTextOfLatestToast());
        tap(root.getName());
        shows(atRoot("Music", "docs", "A.txt", "b.txt"));
        pasteBar(R.id.p0);
        shows(atRoot("Music", "docs", "A.txt", "b.txt", "card.txt"));
    }

    /** Selects the files in the storage root, copies them, opens the folder and pastes. */
    private HostActivity pasteAndAnswer(String into, int dialogType, String... names) throws Exception {
        // This waits for the root to load, so the names checked are those of the root.
        ProgramHarness.waitUntil(() -> root.getAbsolutePath().equals(fragment.controller.getCurrentPath()));
        for (String name : names) check(name);
        bar(R.id.browser_copy);
        tap(into);
        ProgramHarness.waitUntil(() -> new File(root, into).getAbsolutePath().equals(fragment.controller.getCurrentPath()));
        pasteBar(R.id.p0);
        // Paste questions open in a HostActivity started from the application. dialog_type is 1
        // for clashing files, 2 for a clashing folder and 3 after a failed move, as the callers
        // expect.
        ProgramHarness.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(dialogType, intent.getIntExtra("dialog_type", 0));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The host is built from the recorded intent, and that is what makes the dialog appear.
        return Robolectric.buildActivity(HostActivity.class, intent).setup().get();
    }

    @Test
    public void pasteConflictsAskOverwriteOrSkipForAllMergeAndPasteAgain() throws Exception {
        write("docs/A.txt", "old A");
        write("docs/b.txt", "old b");
        write("Music/docs/mine.txt", "mine");
        openFilesPage();

        HostActivity host = pasteAndAnswer("docs", 1, "A.txt", "b.txt");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof ConfirmationDialog);
        // apply-to-all is clicked before overwrite, so one answer covers both clashing files.
        ask.findViewById(R.id.browser_apply_to_all).performClick();
        ask.findViewById(R.id.browser_overwrite).performClick();
        // Answering finishes the host at once, but the copy runs in the background, so the file
        // contents are polled.
        assertTrue(host.isFinishing());
        ProgramHarness.waitUntil(() -> read("docs/b.txt").equals("bb"));
        assertEquals("A", read("docs/A.txt"));

        write("A.txt", "newer A");
        back();
        pasteAndAnswer("docs", 1, "A.txt");
        ask = ShadowDialog.getLatestDialog();
        // With a single clash, the apply-to-all choice is hidden.
        assertEquals(View.GONE, ask.findViewById(R.id.browser_apply_to_all).getVisibility());
        ask.findViewById(R.id.browser_skip).performClick();
        ProgramHarness.settle();
        // Skipping keeps "A" from the earlier overwrite, not "newer A".
        assertEquals("A", read("docs/A.txt"));

        back();
        pasteAndAnswer("Music", 2, "docs");
        ShadowDialog.getLatestDialog().findViewById(R.id.mj).performClick();
        ProgramHarness.waitUntil(() -> new File(root, "Music/docs/inner/deep.txt").exists());
        assertEquals("mine", read("Music/docs/mine.txt"));

        back();
        shows(atRoot("Music", "docs", "A.txt", "b.txt"));
        check("b.txt");
        bar(R.id.browser_cut);
        // The source is deleted before the paste, so the move fails and the type 3 dialog follows.
        new File(root, "b.txt").delete();
        tap("Music");
        shows("docs", "a.mp3");
        pasteBar(R.id.p0);
        ProgramHarness.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(3, intent.getIntExtra("dialog_type", 0));
        Robolectric.buildActivity(HostActivity.class, intent).setup();
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed instanceof FileSelectionDialog);
        // b.txt is written again so the retry from the list can succeed.
        write("b.txt", "back");
        // A copy left on the clipboard doesn't take the place of the move asked for here.
        FileOperationManager.getInstance().setCopiedFiles(new ArrayList<>(Arrays.asList(new File(root, "A.txt"))));
        ListView list = (ListView) failed.findViewById(R.id.browser_list);
        // The first row's click retries the move.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ProgramHarness.waitUntil(() -> new File(root, "Music/b.txt").exists());
        assertFalse(new File(root, "b.txt").exists());
        assertFalse(new File(root, "Music/A.txt").exists());
        assertFalse(failed.isShowing());
    }

    @Test
    public void aCopyLargerThanTheFreeSpaceShowsTheShortfallAndPastesNothing() throws Exception {
        try (RandomAccessFile file = new RandomAccessFile(new File(root, "huge.bin"), "rw")) {
            // The file is 1 GiB bigger than the free space, so no copy of it can fit on this
            // storage.
            file.setLength(root.getUsableSpace() + (1L << 30));
        }
        openFilesPage();
        check("huge.bin");
        bar(R.id.browser_copy);
        tap("Music");
        shows("a.mp3");
        pasteBar(R.id.p0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FileSizeDialog);
        String text = ((TextView) dialog.findViewById(R.id.mc)).getText().toString();
        // The shortfall is shown as a decimal number of MB or GB.
        assertTrue(text, text.matches("Not enough space\\. Free up [0-9.]+ [MG]B"));
        dialog.findViewById(R.id.md).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(new File(root, "Music/huge.bin").exists());
        new File(root, "huge.bin").delete();
    }

    @Test
    public void theListReloadsWhenTheFolderChangesAndFollowsTheSortOrderOnRefresh() throws Exception {
        write("sorted/A.txt", "A");
        write("sorted/c.mp3", "ccc");
        write("sorted/.hidden", "h");
        // Fixed times give the date order b.txt (1.3e12) > c.mp3 (1.2e12) > A.txt (1.0e12), which
        // DATE_DESC uses below.
        new File(root, "sorted/A.txt").setLastModified(1_000_000_000_000L);
        new File(root, "sorted/c.mp3").setLastModified(1_200_000_000_000L);
        openFilesPage();
        tap("sorted");
        shows("A.txt", "c.mp3");
        // No event is posted, so the list has to notice the folder change by itself.
        write("sorted/b.txt", "bb");
        new File(root, "sorted/b.txt").setLastModified(1_300_000_000_000L);
        shows("A.txt", "b.txt", "c.mp3");
        new File(root, "sorted/c.mp3").delete();
        shows("A.txt", "b.txt");
        write("sorted/c.mp3", "ccc");
        // The recreated c.mp3 gets its old time back, so the date order is still b, c, A.
        new File(root, "sorted/c.mp3").setLastModified(1_200_000_000_000L);
        shows("A.txt", "b.txt", "c.mp3");

        // The new comparator takes effect only when a RefreshEvent reloads the list.
        FileOperationManager.getInstance().setSortComparator(FileUtils.DATE_DESC);
        EventBus.getDefault().post(new RefreshEvent());
        shows("b.txt", "c.mp3", "A.txt");
        home.get().findViewById(R.id.tu).performClick();
        EventBus.getDefault().post(new RefreshEvent());
        // .hidden was written during setUp, later than the fixed times, so it comes first under
        // DATE_DESC.
        shows(".hidden", "b.txt", "c.mp3", "A.txt");
    }

    @Test
    public void theHomeScreensMessageAndFourChoiceDialogsTellTheirListenersAndClose() throws Exception {
        openFilesPage();
        MessageDialog message = new MessageDialog(home.get(), true);
        message.setListener(new DialogCallback() {
            @Override public void onConfirmed() { heard.add("positive"); }
            @Override public void onBack() { heard.add("back"); }
            @Override public void onCancelled() { heard.add("close"); }
        });
        // n0 reports "positive" and mz reports "close". Each click closes the dialog, and onBack
        // is never called.
        for (int id : new int[] {R.id.n0, R.id.mz}) {
            message.show();
            message.findViewById(id).performClick();
            assertFalse(message.isShowing());
        }
        // The ActionDialog's listener is replaced after it is shown, so the ActionCallback only
        // hears the dismissals.
        home.get().showMoveDialog(new ActionCallback() {
            @Override public void onCancel() { heard.add("cancelled"); }
            @Override public void onDismiss() { heard.add("dismissed"); }
            @Override public void onComplete() { heard.add("completed"); }
        });
        ActionDialog actions = (ActionDialog) ShadowDialog.getLatestDialog();
        actions.setListener(new ActionDialogListener() {
            @Override public void onRename() { heard.add("rename"); }
            @Override public void onDelete() { heard.add("delete"); }
            @Override public void onShare() { heard.add("share"); }
            @Override public void onMove() { heard.add("move"); }
        });
        for (int id : new int[] {R.id.la, R.id.lb, R.id.lc, R.id.ld}) {
            actions.show();
            actions.findViewById(id).performClick();
            ProgramHarness.idle();
            assertFalse(actions.isShowing());
        }
        // Each action (la rename, lb move, lc share, ld delete) is heard first, then onDismiss;
        // onCancel and onComplete never fire.
        assertEquals(Arrays.asList("positive", "close", "rename", "dismissed", "move", "dismissed",
                "share", "dismissed", "delete", "dismissed"), heard);
    }

    private DetailActivity detailAt(String path) throws Exception {
        DetailActivity.start(home.get(), new File(root, path).getAbsolutePath());
        // The activity is made visible so its browser fragment lays out and loads.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup().visible().get();
        fragment = (BrowserFragment) detail.getSupportFragmentManager().findFragmentById(R.id.media_content);
        return detail;
    }

    private static boolean confirmed(DetailActivity detail) throws Exception {
        // confirmed is private and read by reflection. The result is true only when isHandled also
        // holds.
        java.lang.reflect.Field field = DetailActivity.class.getDeclaredField("confirmed");
        field.setAccessible(true);
        return DetailActivity.isHandled(detail) && field.getBoolean(detail);
    }

    @Test
    public void theDetailScreenOpensTheBrowserAtItsPathAndHearsPasteAndCancel() throws Exception {
        openFilesPage();
        BrowserFragment page = fragment;
        check("b.txt");
        bar(R.id.browser_copy);
        DetailActivity detail = detailAt("docs/note.txt");
        // The detail screen's browser opens at the file's parent folder.
        shows("inner", "note.txt");
        // The clipboard filled on the home screen makes the paste bar show here as well.
        assertEquals(View.VISIBLE, view(R.id.oy).getVisibility());
        pasteBar(R.id.p0);
        ProgramHarness.waitUntil(() -> new File(root, "docs/b.txt").exists());
        assertTrue(confirmed(detail));

        // The home page's fragment is restored so the helpers read it again.
        fragment = page;
        check("A.txt");
        bar(R.id.browser_cut);
        detail = detailAt("Music/a.mp3");
        shows("a.mp3");
        // oz marks the detail screen handled but not confirmed, and the cut is never carried out.
        pasteBar(R.id.oz);
        assertTrue(DetailActivity.isHandled(detail));
        assertFalse(confirmed(detail));
        assertTrue(new File(root, "A.txt").exists());
    }
}
