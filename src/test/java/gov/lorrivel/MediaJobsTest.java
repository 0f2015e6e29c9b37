/*
 * Runs the home screen and the screens it opens end to end under Robolectric, on a 320 by 900 dp
 * screen with the MediaStoreSetup.Scanner shadow, against files ProgramHarness writes into
 * emulated storage. Each test writes its own files, then calls home(), which seeds the sample
 * files, fixes the storage size, starts a fresh process and waits for the shown count to match;
 * taps go through the harness by shown text, and each opened screen is built from the intent the
 * tap recorded. Process-wide state a test changes (the cleaner's scan flag and sizes, the copy
 * list) is put back in finally blocks. Helpers at the end query the image index directly and send
 * raw touch events to the picture view.
 */
package gov.lorrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import model.MediaItem;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.filebrowser.HomeActivity;
import browser.FileBrowserActivity;
import gallery.PhotoViewer;
import reader.document.ui.preview.DocPreviewActivity;
import ui.detail.page.DetailActivity;
import ui.files.category.CategoryActivity;

/**
 * The storage page (the home screen's first page) and the screens its tiles open: the category
 * lists, the image list, the viewer and the detail screen, on files written to the emulated
 * storage and its media index.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.Scanner.class, qualifiers = "w320dp-h900dp")
public class MediaJobsTest {

    /**
     * Returns a time in the fixed month at the given day and whole hour; Calendar.set keeps the
     * current millisecond field, which never moves a file to another day or hour.
     */
    private static long day(int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, Calendar.MARCH, day, hour, 0, 0);
        return calendar.getTimeInMillis();
    }

    private static File write(String path, byte[] content, long modified) throws Exception {
        // The harness write leaves the file with the current time, so the chosen time has to be
        // set afterwards.
        File file = ProgramHarness.write(path, content);
        file.setLastModified(modified);
        return file;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The home screen on the sample files, a 32 GB storage with 20 GB free, its images counted. */
    private static HomeActivity home(final String images) throws Exception {
        // 32L << 30 is 32 × 2^30 bytes; with 20 GB free the page should report 32 - 20 = 12.0 GB
        // used.
        ProgramHarness.seedSampleFiles();
        ProgramHarness.setStorageSize(32L << 30, 20L << 30);
        ProgramHarness.newProcess();
        final HomeActivity home = ProgramHarness.startHome(false).get();
        // Polling the shown count, rather than idling once, lets any work still running after
        // start-up finish before a test reads the page.
        ProgramHarness.waitUntil(() -> images.equals(text(home, R.id.nx)));
        return home;
    }

    private static StorageFragment storagePage(HomeActivity home) {
        // Returns null when no StorageFragment is attached; callers dereference the result, so the
        // test then fails with a NullPointerException.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StorageFragment) {
                return (StorageFragment) fragment;
            }
        }
        return null;
    }

    /** Taps the shown view with the text and starts the screen it opened. */
    private static <T extends Activity> ActivityController<T> open(Activity from, String text, Class<T> type) {
        ProgramHarness.clickText(from, text);
        // getNextStartedActivity removes the intent it returns, so each tap is checked against its
        // own intent only.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().visible();
    }

    /** Taps the list row that shows the text, as a finger on the row would. */
    private static void tapRow(Activity activity, String text) {
        // Relies on the text view sitting two levels below the row, and on the row lying directly
        // inside an ExpandableListView.
        View row = (View) ProgramHarness.findText(activity, text).getParent().getParent();
        ExpandableListView list = (ExpandableListView) row.getParent();
        // performItemClick takes the flat list position, which getPositionForView gives for the
        // row; idle() then runs whatever the click posted.
        list.performItemClick(row, list.getPositionForView(row), 0);
        ProgramHarness.idle();
    }

    private static void tapCheck(Activity activity, String text) {
        View row = (View) ProgramHarness.findText(activity, text).getParent().getParent();
        // Clicks that child view of the row directly, without going through the list's item click.
        row.findViewById(R.id.nk).performClick();
    }

    @Test
    public void storageSummaryShowsSpaceFilesAndVolumesAndRefreshesEveryThirtySeconds() throws Exception {
        HomeActivity home = home("2");
        assertEquals(0, ((ViewPager) home.findViewById(R.id.to)).getCurrentItem());
        assertEquals("Used: 12.0 GB", text(home, R.id.om));
        assertEquals("Free: 20.0 GB", text(home, R.id.on));
        assertEquals("8", text(home, R.id.oe));
        // The total is shown as a raw byte count, 32L << 30 = 34359738368.
        assertEquals(String.valueOf(32L << 30), text(home, R.id.oh));
        assertEquals("Internal storage", text(home, R.id.ol));
        // The internal/external tabs always show the other one's opposite selection.
        assertTrue(home.findViewById(R.id.op).isSelected());
        ProgramHarness.clickText(home, "SD card");
        assertTrue(home.findViewById(R.id.oq).isSelected());
        assertFalse(home.findViewById(R.id.op).isSelected());
        ProgramHarness.clickText(home, "Internal storage");
        assertTrue(home.findViewById(R.id.op).isSelected());

        // Free drops to 8 GB, so used should become 32 - 8 = 24 GB, but only once the next refresh
        // runs.
        ProgramHarness.setStorageSize(32L << 30, 8L << 30);
        ProgramHarness.write("Download/new.txt", new byte[1]);
        // The paused main looper runs only tasks whose time has come; 29 s is just short of the 30
        // s refresh, so the old value must still show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals("Used: 12.0 GB", text(home, R.id.om));
        // The one extra second reaches 30 s, the refresh runs, and the count that was 8 becomes 9
        // with the one written file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Used: 24.0 GB", text(home, R.id.om));
        assertEquals("9", text(home, R.id.oe));
    }

    @Test
    public void tilesCountEachCategoryAndTheBarSumsTheirBytes() throws Exception {
        // Written before home() so the first scan of the storage already sees the archive.
        ProgramHarness.write("Download/pack.zip", new byte[100]);
        final HomeActivity home = home("2");
        // This count is waited on separately because it can lag behind the count home() waits for.
        ProgramHarness.waitUntil(() -> "1".equals(text(home, R.id.ob)));
        assertEquals("1", text(home, R.id.o0));
        assertEquals("1", text(home, R.id.o3));
        assertEquals("1", text(home, R.id.o6));
        assertEquals("4", text(home, R.id.o9));
        // The byte totals are fields read straight off the page, which the test can reach because
        // it shares the page's package.
        StorageFragment page = storagePage(home);
        assertEquals(8192, page.videoBytes);
        assertEquals(4096, page.audioBytes);
        // The camera total is compared with the seeded photo's real length rather than a fixed
        // number.
        assertEquals(new File(ProgramHarness.storage(), "DCIM/Camera/photo.png").length(), page.cameraBytes);
        assertEquals(18 + 9 + 2048 + 6, page.documentBytes);
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        HomeActivity home = home("2");
        // The three arrays are parallel: tile text, expected screen class name and expected
        // category extra.
        String[] tiles = {"Images", "Videos", "Camera", "Audio", "Documents", "Archives", "Downloads", "Clean"};
        String[] screens = {"browser.FileBrowserActivity", "ui.files.category.CategoryActivity",
            "browser.FileBrowserActivity", "ui.files.category.CategoryActivity", "app.picker.SelectionActivity",
            "browser.BrowserActivity", "ui.files.category.CategoryActivity", "result.ResultActivity"};
        // -1 is also the default passed to getIntExtra, so those tiles either put -1 or no
        // category at all.
        int[] categories = {-1, 2, -1, 4, -1, -1, 7, -1};
        for (int i = 0; i < tiles.length; i++) {
            ProgramHarness.clickText(home, tiles[i]);
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i], intent.getComponent().getClassName());
            assertEquals(categories[i], intent.getIntExtra("param_category_type", -1));
            // Each screen is built from the recorded intent and then torn down, so no screen stays
            // alive into the next tap.
            Robolectric.buildActivity(Class.forName(screens[i]).asSubclass(Activity.class), intent)
                    .setup().visible().pause().stop().destroy();
        }
    }

    @Test
    public void manageTileShowsItsWaitingDialogThatClosesByItselfOrOnBack() throws Exception {
        HomeActivity home = home("2");
        View tile = home.findViewById(R.id.oi);
        // Two rounds show that after the dialog has closed by itself, once idle work has run, the
        // tile can open it again.
        for (int tap = 0; tap < 2; tap++) {
            tile.performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ProgramHarness.idle();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        tile.performClick();
        StorageFragment page = storagePage(home);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // true means the page's view consumed the back key to close the showing dialog.
        assertTrue(page.getView().dispatchKeyEvent(back));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ProgramHarness.idle();
        // With no dialog the page lets back go on to the home screen.
        assertFalse(page.getView().dispatchKeyEvent(back));
    }

    @Test
    public void scanBannerFollowsTheCleanerAndOpensItsSettings() throws Exception {
        HomeActivity home = home("2");
        final CleanManager manager = CleanDataProvider.getInstance(home).getCleanManager();
        // Waits until the cleaner's own scan has ended before the test posts scan state of its
        // own.
        ProgramHarness.waitUntil(() -> !manager.isScanning());
        try {
            MediaScanEvent.setScanning(true);
            // 200L << 20 is 200 × 2^20 bytes, shown below as "200.0MB".
            CleanSizeType.CacheSize.add(200L << 20);
            EventBus.getDefault().post(new MediaScanEvent());
            // Three seconds of clock let any delayed update of the banner run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("200.0MB junk found", text(home, R.id.os));
            EventBus.getDefault().post(new ProgressEvent(5));
            assertEquals("5", text(home, R.id.o9));
            EventBus.getDefault().post(DeleteEvent.DELETE_ING);
            assertEquals("Cleaning…", text(home, R.id.os));
        } finally {
            MediaScanEvent.setScanning(false);
            CleanSizeType.resetAll();
        }
        // Tapping the banner by the text it still shows must open the settings screen.
        open(home, "Cleaning…", feature.settings.FileSettingsActivity.class);
    }

    @Test
    public void videosListByDayWithSelectionOperationsBarAndReloadAfterAPaste() throws Exception {
        // a.mp4 sits on one day; b, c and d on the next; big.mp4 on the day after.
        write("Movies/a.mp4", new byte[300], day(1, 12));
        write("Movies/b.mp4", new byte[200], day(2, 10));
        write("Movies/c.mp4", new byte[100], day(2, 15));
        File gone = write("Movies/d.mp4", new byte[50], day(2, 16));
        File big = write("Movies/big.mp4", new byte[0], day(3, 9));
        // setLength gives a 3 GiB file without writing its bytes; 3L << 30 = 3221225472 is above
        // Integer.MAX_VALUE = 2147483647, which is what the size check below is about.
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            file.setLength(3L << 30);
        }
        // Changing the length moves the modification time to now, so the chosen time is set again.
        big.setLastModified(day(3, 9));
        HomeActivity home = home("2");
        // A file removed behind the index's back keeps its row but is left out of the list.
        assertTrue(gone.delete());
        ActivityController<CategoryActivity> screen = open(home, "Videos", CategoryActivity.class);
        final CategoryActivity videos = screen.get();
        ProgramHarness.waitUntil(() -> ProgramHarness.findText(videos, "b.mp4") != null);
        assertEquals("Videos", text(videos, R.id.media_title));
        assertNotNull(ProgramHarness.findText(videos, "2026-03-01 (1)"));
        // Three files were written for that day but d.mp4 is gone, so the group counts 2.
        assertNotNull(ProgramHarness.findText(videos, "2026-03-02 (2)"));
        assertNull(ProgramHarness.findText(videos, "d.mp4"));
        // A video past 2 GB shows its whole size.
        View bigRow = (View) ProgramHarness.findText(videos, "big.mp4").getParent().getParent();
        // The size text must begin with the full formatted size of all 3 GiB, then two spaces.
        assertTrue(((TextView) bigRow.findViewById(R.id.nl)).getText().toString()
                .startsWith(SizeFormatter.formatSize(3L << 30) + "  "));
        tapRow(videos, "c.mp4");
        assertEquals(Intent.ACTION_VIEW, shadowOf(videos).getNextStartedActivity().getAction());

        tapCheck(videos, "b.mp4");
        assertEquals("1 selected", text(videos, R.id.media_title));
        assertEquals(View.VISIBLE, videos.findViewById(R.id.media_bar).getVisibility());
        ProgramHarness.clickText(videos, "All");
        // Five rows: the four written videos still on disk (a, b, c, big) and one more from the
        // seeded files.
        assertEquals("5 selected", text(videos, R.id.media_title));
        // A second All clears the selection, which also hides the bar.
        ProgramHarness.clickText(videos, "All");
        assertEquals(View.GONE, videos.findViewById(R.id.media_bar).getVisibility());
        tapCheck(videos, "b.mp4");
        // With one row checked, back leaves selection mode instead of finishing the screen.
        videos.onBackPressed();
        assertFalse(videos.isFinishing());
        assertEquals("Videos", text(videos, R.id.media_title));

        // Copy from the bar, paste elsewhere: the list reloads with the copy.
        tapCheck(videos, "b.mp4");
        // Copying ends selection and hides the bar; the paste below reads what it left in the
        // FileOperationManager singleton.
        videos.findViewById(R.id.browser_copy).performClick();
        assertEquals(View.GONE, videos.findViewById(R.id.media_bar).getVisibility());
        try {
            // Pastes into the storage root; the item count is polled because the paste and the
            // list's reload run asynchronously.
            FileOperationManager.getInstance().startPasteTask(ProgramHarness.storage().getPath(), null);
            ProgramHarness.waitUntil(() -> CategoryActivity.getItems(videos).getItemCount() == 5);
        } finally {
            // The singleton's copy list is cleared and the screen torn down even on failure, so
            // neither leaks into other tests.
            FileOperationManager.getInstance().clearCopiedFiles();
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void downloadsByTypeOpenInTheViewerThePreviewOrAnotherApp() throws Exception {
        // x.png is a real picture, y.pdf sits in a subfolder of Download, and w.bin is expected
        // under Other; home("3") counts this picture along with the seeded ones.
        write("Download/x.png", ProgramHarness.png(Color.GREEN), day(1, 1));
        File pdf = write("Download/docs/y.pdf", new byte[20], day(1, 1));
        write("Download/w.bin", new byte[40], day(1, 1));
        HomeActivity home = home("3");
        ActivityController<CategoryActivity> screen = open(home, "Downloads", CategoryActivity.class);
        final CategoryActivity downloads = screen.get();
        ProgramHarness.waitUntil(() -> ProgramHarness.findText(downloads, "y.pdf") != null);
        // readme.txt, which fills the Txt group, comes from the seeded files, not from this test.
        for (String group : new String[]{"Picture (1)", "Txt (1)", "Pdf (1)", "Other (1)"}) {
            assertNotNull(group, ProgramHarness.findText(downloads, group));
        }
        tapRow(downloads, "x.png");
        Intent viewer = shadowOf(downloads).getNextStartedActivity();
        assertEquals(PhotoViewer.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the picture list as a parcelable extra; x.png, the only picture here, is
        // item 0.
        List<MediaItem> items = viewer.getParcelableArrayListExtra(PhotoViewer.EXTRA_ITEMS);
        assertEquals("x.png", items.get(0).title);
        tapRow(downloads, "readme.txt");
        Intent preview = shadowOf(downloads).getNextStartedActivity();
        assertEquals(DocPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("target_doc_path").endsWith("Download/readme.txt"));
        tapRow(downloads, "y.pdf");
        assertEquals(Intent.ACTION_VIEW, shadowOf(downloads).getNextStartedActivity().getAction());
        // With the file removed outside the app the row still shows, and tapping it gives a toast
        // instead of an intent.
        assertTrue(pdf.delete());
        tapRow(downloads, "y.pdf");
        assertEquals("File does not exist or has been renamed", ShadowToast.getTextOfLatestToast());
        screen.pause().stop().destroy();
    }

    @Test
    public void imageListGroupsByDaySelectsAndDropsAnImageDeletedInTheViewer() throws Exception {
        // Two pictures a day apart; with the seeded ones home() expects four images.
        write("DCIM/p1.png", ProgramHarness.png(Color.RED), day(1, 12));
        final File p2 = write("DCIM/p2.png", ProgramHarness.png(Color.GREEN), day(2, 12));
        HomeActivity home = home("4");
        ActivityController<FileBrowserActivity> screen = open(home, "Images", FileBrowserActivity.class);
        final FileBrowserActivity images = screen.get();
        ProgramHarness.waitUntil(() -> ProgramHarness.findText(images, "p2.png") != null);
        assertNotNull(ProgramHarness.findText(images, "2026-03-02 (1)"));
        assertNotNull(ProgramHarness.findText(images, "2026-03-01 (1)"));
        // The sample files' pictures are indexed too.
        assertNotNull(ProgramHarness.findText(images, "photo.png"));

        ProgramHarness.clickText(images, "Select");
        // After Select, tapping p1.png makes it one of four selected, shown as 1/4.
        ProgramHarness.clickText(images, "p1.png");
        assertNotNull(ProgramHarness.findText(images, "1/4"));
        assertEquals(View.VISIBLE, images.findViewById(R.id.nq).getVisibility());
        images.findViewById(R.id.media_select_all).performClick();
        assertNotNull(ProgramHarness.findText(images, "4/4"));
        images.onBackPressed();
        assertFalse(images.isFinishing());
        assertNotNull(ProgramHarness.findText(images, "Pictures"));
        assertEquals(View.GONE, images.findViewById(R.id.nq).getVisibility());

        // The viewer opens at the tapped picture; its delete removes the file and the list's row.
        ActivityController<PhotoViewer> viewerScreen = open(images, "p2.png", PhotoViewer.class);
        PhotoViewer viewer = viewerScreen.get();
        assertEquals("p2.png", text(viewer, R.id.media_title));
        ProgramHarness.clickText(viewer, "Open");
        assertEquals(Intent.ACTION_VIEW, shadowOf(viewer).getNextStartedActivity().getAction());
        // A tap on the picture hides the bars, another shows them.
        View page = ((ViewGroup) viewer.findViewById(R.id.media_pager)).getChildAt(0);
        // singleTap waits past the double-tap timeout, so this counts as one tap, not half of a
        // double tap.
        singleTap(page);
        assertEquals(View.GONE, viewer.findViewById(R.id.media_footer).getVisibility());
        singleTap(page);
        ProgramHarness.clickText(viewer, "Delete");
        // Delete first shows a dialog; the file goes once its confirm view is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.browser_confirm).performClick();
        // Deletion and the list's update run asynchronously, so both are polled together.
        ProgramHarness.waitUntil(() -> !p2.exists() && ProgramHarness.findText(images, "p2.png") == null);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // The index row is gone too, checked straight against the media store.
        assertFalse(indexedImages().contains(p2.getPath()));
        viewerScreen.pause().stop().destroy();

        // A new view of the list (detached, then attached again) lists the pictures again.
        Fragment list = images.getSupportFragmentManager().findFragmentById(R.id.media_content);
        // commitNow runs each transaction at once, so the list's view is destroyed and rebuilt
        // before the wait below.
        images.getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        images.getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        ProgramHarness.waitUntil(() -> ProgramHarness.findText(images, "p1.png") != null);
        screen.pause().stop().destroy();
    }

    @Test
    public void detailScreenBrowsesTheFolderItIsGiven() throws Exception {
        ProgramHarness.seedSampleFiles();
        // The finished-extraction notification names a file: its folder opens.
        DetailActivity.start(RuntimeEnvironment.getApplication(), new File(ProgramHarness.storage(), "Documents/report.pdf").getPath());
        // start() launches from the application context, so the intent is read from the
        // application's shadow rather than an activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<DetailActivity> screen = Robolectric.buildActivity(DetailActivity.class, intent).setup().visible();
        ProgramHarness.settle();
        assertNotNull(ProgramHarness.findText(screen.get(), "report.pdf"));
        assertNotNull(ProgramHarness.findText(screen.get(), "letter.docx"));
        // DCIM being absent shows that the screen lists the given file's folder, not the storage
        // root.
        assertNull(ProgramHarness.findText(screen.get(), "DCIM"));
        ProgramHarness.clickText(screen.get(), "Back");
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    /** The paths the external image index holds. */
    private static List<String> indexedImages() {
        List<String> paths = new ArrayList<>();
        // Reads _data, the second requested column, newest first; try-with-resources closes the
        // cursor.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data"}, null, null, "date_added desc")) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(1));
            }
        }
        return paths;
    }

    /**
     * Builds a MediaItem for the path with its index id, or -1 when the index has no row for it,
     * so the helper gets items matching stored rows.
     */
    private static MediaItem indexed(String path) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=?", new String[]{path}, null)) {
            MediaItem item = new MediaItem();
            item.id = cursor.moveToFirst() ? cursor.getLong(0) : -1;
            item.path = path;
            return item;
        }
    }

    @Test
    public void mediaStoreHelperDeletesAndMovesImagesInTheIndex() throws Exception {
        final File first = write("DCIM/p1.jpg", new byte[10], day(1, 12));
        File second = write("DCIM/p2.png", new byte[20], day(2, 12));
        MediaStoreSetup.register();
        // indexed() reads ids from the index, so it runs only after register().
        MediaItem item = indexed(first.getPath());

        MediaStoreHelper helper = new MediaStoreHelper(true);
        helper.setItems(Arrays.asList(item, indexed(second.getPath())));
        helper.deleteAsync(item);
        // The delete runs off the main thread, so the test polls for the file being gone and the
        // first toast.
        ProgramHarness.waitUntil(() -> !first.exists() && ShadowToast.shownToastCount() == 1);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // Only the second path remains, so the delete removed the index row as well as the file.
        assertEquals(Arrays.asList(second.getPath()), indexedImages());

        // No row left to delete: the file is not touched and the failure is shown.
        helper.deleteAsync(item);
        // The toast count reaching 2 tells this failure apart from the first toast.
        ProgramHarness.waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Delete failed", ShadowToast.getTextOfLatestToast());

        File moved = new File(ProgramHarness.storage(), "Pictures/p2.png");
        moved.getParentFile().mkdirs();
        // The file moves on disk first; onFileMoved then rewrites its index row to the new path,
        // leaving one row.
        assertTrue(second.renameTo(moved));
        helper.onFileMoved(second, moved);
        assertEquals(Arrays.asList(moved.getPath()), indexedImages());
    }

    /**
     * Copies the nine matrix entries, indexed by Matrix constants such as MSCALE_X and MTRANS_X.
     */
    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    private static void tap(View view, long time, int action) {
        // Down time and event time are both time, at point (100, 100) in the view; the event is
        // recycled once the view has handled it.
        MotionEvent event = MotionEvent.obtain(time, time, action, 100, 100, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Down, then up 50 ms later, then 400 ms of clock so the standard 300 ms double-tap timeout
     * passes and a gesture detector confirms a single tap.
     */
    private static void singleTap(View view) {
        long now = SystemClock.uptimeMillis();
        tap(view, now, MotionEvent.ACTION_DOWN);
        tap(view, now + 50, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void viewerPageZoomsOnDoubleTapAndFlingsToTheEdge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout's root has to be a TouchZoomView for this cast to hold.
        TouchZoomView view = (TouchZoomView) LayoutInflater.from(activity).inflate(R.layout.ey, null);
        view.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        activity.setContentView(view);
        // Running the pending main-looper work lays the view out, so it has its size before any
        // touches.
        shadowOf(Looper.getMainLooper()).idle();

        long now = SystemClock.uptimeMillis();
        tap(view, now, MotionEvent.ACTION_DOWN);
        tap(view, now + 50, MotionEvent.ACTION_UP);
        // The second down comes 150 ms after the first, inside the double-tap window, so the pair
        // is read as a double tap.
        tap(view, now + 150, MotionEvent.ACTION_DOWN);
        tap(view, now + 200, MotionEvent.ACTION_UP);
        // 400 ms lets any zoom animation end before the scale is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(2f, values(TouchZoomView.getTransformMatrix(view))[Matrix.MSCALE_X], 0.01f);

        // The square picture fits the view's width w; doubled around x = 100 it spans -100..2w-100,
        // so a fling to the left stops with its right edge on the view's, moved by -w.
        TouchZoomView.startFling(view, -6000, 0);
        // Three seconds let the fling run out against the edge.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(-view.getWidth(), values(TouchZoomView.getTransformMatrix(view))[Matrix.MTRANS_X], 0.5f);
        // With the right edge already on the view's, a further move left is refused and returns
        // false, while a move back right is allowed.
        assertFalse(TouchZoomView.moveBy(view, -10, 0));
        assertTrue(TouchZoomView.moveBy(view, 10, 0));
    }
}
