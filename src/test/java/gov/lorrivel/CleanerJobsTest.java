/*
 * Builds a fake external storage tree and checks the cleaner, storage index, residue rules and
 * browse pages against it under Robolectric. Before each test a fresh process is started, a
 * Recorder joins the default EventBus, two packages are installed, files of chosen sizes are
 * written and one package is stored as ignored. Tests then reach the singletons (CleanManager,
 * ScanScheduler, ResidueManager, CleanFacade) and wait with ProgramHarness.waitUntil, because
 * scans and cleans finish off the test thread. Expected sizes are sums of the byte counts written
 * in storageTree.
 */
package gov.lorrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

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

import app.filebrowser.HomeActivity;
import files.FileInfo;
import filetype.FileType;
import result.ResultActivity;
import ui.browse.BrowseActivity;

/**
 * The cleaner on a storage tree made here: an installed app's cache folder, leftovers of a removed
 * app (and of an installed and an ignored one), an ad folder and files around the 10 MB mark.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.Scanner.class)
public class CleanerJobsTest {

    /**
     * Binary megabyte, so 10 * MB is 10485760 bytes; the size threshold checks depend on this
     * exact value.
     */
    private static final long MB = 1024 * 1024;

    private Application app;
    /**
     * Synchronized because tests poll it with waitUntil while posts can arrive from work running
     * on other threads.
     */
    private final List<Object> events = Collections.synchronizedList(new ArrayList<Object>());

    /**
     * Subscriber that records every event of interest in order, so tests can wait for it and
     * inspect it afterwards.
     */
    public class Recorder {
        @Subscribe
        public void onEvent(CleanCompleteEvent e) {
            events.add(e);
        }

        @Subscribe
        public void onEvent(FilesEvent e) {
            events.add(e);
        }

        /**
         * Stored as "+" plus the package name, so a test can check for it with a plain contains on
         * the list.
         */
        @Subscribe
        public void onEvent(IgnoreAddedEvent e) {
            events.add("+" + e.getPackageName());
        }
    }

    private final Recorder recorder = new Recorder();

    /**
     * setLength creates the file at the exact byte count without writing content, which keeps the
     * 120 MB file cheap while its reported size stays exact.
     */
    private static File write(String path, long bytes) throws Exception {
        File file = new File(ProgramHarness.storage(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        return file;
    }

    private static boolean exists(String path) {
        return new File(ProgramHarness.storage(), path).exists();
    }

    /**
     * Registers a bare PackageInfo with the shadow package manager; leftovers of an installed
     * package are expected to survive the clean.
     */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Returns the shared manager only after its scan stops; asserting earlier would race the walk.
     */
    private CleanManager scanned() throws Exception {
        final CleanManager manager = CleanDataProvider.getInstance(app).getCleanManager();
        ProgramHarness.waitUntil(() -> !manager.isScanning());
        return manager;
    }

    /**
     * Sorted so the comparison does not depend on the order the index returns rows in.
     */
    private static List<String> names(List<FileInfo> files) {
        List<String> names = new ArrayList<>();
        for (FileInfo f : files) {
            names.add(f.name);
        }
        Collections.sort(names);
        return names;
    }

    @Before
    public void storageTree() throws Exception {
        // Runs before the bus registration and file writes, so no singleton keeps state from an
        // earlier test.
        ProgramHarness.newProcess();
        app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(recorder);
        install("com.example.keep");
        install("com.netease.cloudmusic");
        write("Android/data/com.example.keep/cache/c.bin", 2048);
        write("tencent/MicroMsg/img/a.jpg", 1000);
        write("tencent/MicroMsg/v.mp4", 120 * MB);
        write("UCDownloads/x.apk", 500);
        write("netease/cloudmusic/song.mp3", 400);
        write("adcache/1.bin", 700);
        write("adcache/sub/2.bin", 300);
        write("Download/movie.mkv", 10 * MB + 1);
        write("Download/edge.mkv", 10 * MB);
        // commit rather than apply, so the ignored package is on disk before any scan reads the
        // preference.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putStringSet(ToastUtil.KEY_IGNORED_PACKAGES, new HashSet<>(Arrays.asList("com.UCMobile"))).commit();
    }

    @After
    public void leaveTheBus() {
        // The default bus outlives a test, so without this the old Recorder would keep collecting
        // events.
        EventBus.getDefault().unregister(recorder);
    }

    @Test
    public void theStoragePageScansAndItsBannerShowsTheJunkFound() throws Exception {
        HomeActivity home = ProgramHarness.startHome(false).get();
        CleanManager manager = scanned();
        // The banner text is built from the same formatted parts the screen uses, so the check
        // does not depend on a rounding choice.
        String[] junk = SizeFormatter.formatSizeParts(CleanSizeType.getSize(true));
        final TextView banner = (TextView) home.findViewById(R.id.os);
        final String shown = app.getString(R.string.hl, junk[0] + junk[1]);
        ProgramHarness.waitUntil(() -> shown.equals(banner.getText().toString()));
        // Total junk is cache 2048, residue 1000 + 120 MB and ads 700 + 300 = 1000; the leftovers
        // of the installed and the ignored package add nothing.
        assertEquals(2048 + 1000 + 120 * MB + 1000, CleanSizeType.getSize(true));
        assertEquals(2048, CleanSizeType.CacheSize.getSize());
        assertEquals(1000 + 120 * MB, CleanSizeType.ResidueFileSize.getSize());
        assertEquals(1000, CleanSizeType.AdSize.getSize());
        // Only v.mp4 (120 MB) and movie.mkv (10 MB + 1) count: 130 MB + 1. edge.mkv at exactly 10
        // MB is left out, so the limit is strictly greater than.
        assertEquals(130 * MB + 1, CleanSizeMetric.forCategory(CacheCategory.BIG_FOLDER).getSize());

        ResidueItem residue = manager.getResidueList().get(0);
        assertEquals(1, manager.getResidueList().size());
        assertEquals("WeChat", residue.getTitle());
        // Two files (a.jpg and v.mp4) and one folder (img) under the residue path.
        assertEquals(Arrays.asList(2, 1), Arrays.asList(residue.getFileCount(), residue.getFolderCount()));
        CleanAdBean ad = manager.getAdList().get(0);
        assertEquals(1, manager.getAdList().size());
        // 1000 bytes from 1.bin and 2.bin, two files and one subfolder (sub).
        assertEquals(Arrays.asList(1000L, 2L, 1L), Arrays.asList(ad.getSize(), (long) ad.getFileCount(), (long) ad.getFolderCount()));
        // Largest first: v.mp4 before movie.mkv.
        assertEquals(Arrays.asList("v.mp4", "movie.mkv"), Arrays.asList(manager.largeFiles.get(0).getTitle(), manager.largeFiles.get(1).getTitle()));
        assertEquals(2, manager.largeFiles.size());
        assertEquals("com.example.keep", ((SysSubItem) manager.getCleanItems().get(0).getChildren().get(0)).getLabel());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).contains("key_clean_scan_time"));
    }

    @Test
    public void theCleanTileShowsTheFindingsAndCleansTheSelectedOnes() throws Exception {
        final CleanManager manager = CleanDataProvider.getInstance(app).getCleanManager();
        final CountDownLatch walking = new CountDownLatch(1);
        // The listener blocks the walk on the latch so the result page can be checked while the
        // scan is still running.
        manager.listener = path -> {
            try {
                walking.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        };
        HomeActivity home = ProgramHarness.startHome(false).get();
        home.findViewById(R.id.of).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, next).setup().visible().get();
        assertEquals(app.getString(R.string.clean_scanning, "…"), ((TextView) result.findViewById(R.id.clean_status)).getText().toString());
        // Releases the walk; scanned then waits for it to end.
        walking.countDown();
        scanned();
        ProgramHarness.idle();
        assertTrue(result.findViewById(R.id.clean_button).isEnabled());

        ListView list = (ListView) result.findViewById(R.id.clean_list);
        // Five rows: the first three are ticked and the last two are not, and the files they cover
        // must still exist after the clean.
        assertEquals(5, list.getCount());
        assertEquals(app.getString(R.string.clean_category_residue) + ": WeChat (120.0 MB)", list.getItemAtPosition(1));
        assertTrue(list.isItemChecked(0) && list.isItemChecked(1) && list.isItemChecked(2));
        assertFalse(list.isItemChecked(3) || list.isItemChecked(4));

        ScanScheduler index = ScanScheduler.getInstance();
        // Drains the index thread so the ad folder is in the database before it gets deleted.
        shadowOf(index.handler.getLooper()).idle();
        assertFalse(index.database.queryByName("adcache").isEmpty());
        // Turned off here only to show that finishing a clean turns the ad category back on.
        CleanCategory.AD.setEnabled(false);
        ProgramHarness.clickText(result, app.getString(R.string.clean_button));
        assertEquals(app.getString(R.string.hk), ((TextView) home.findViewById(R.id.os)).getText().toString());
        ProgramHarness.waitUntil(() -> events.stream().anyMatch(e -> e instanceof CleanCompleteEvent));
        ProgramHarness.idle();
        assertTrue(manager.isCleanFinished());
        // The ad rules are refilled after a clean.
        ProgramHarness.waitUntil(CleanCategory.AD::isEnabled);
        // Ticked groups are gone; the large movie.mkv and the leftovers of the ignored and the
        // installed package stay.
        assertFalse(exists("tencent/MicroMsg") || exists("adcache") || exists("Android/data/com.example.keep/cache/c.bin"));
        assertTrue(exists("Download/movie.mkv") && exists("UCDownloads/x.apk") && exists("netease/cloudmusic/song.mp3"));
        assertEquals(1, list.getCount());
        // After the clean the list is down to one row and no junk is left, so the status reports 0
        // B.
        assertEquals(app.getString(R.string.clean_done, "0 B"), ((TextView) result.findViewById(R.id.clean_status)).getText().toString());
        shadowOf(index.handler.getLooper()).idle();
        // The index must drop the deleted ad folder once its thread runs again.
        assertTrue(index.database.queryByName("adcache").isEmpty());
    }

    @Test
    public void anUntickedGroupIsLeftOutOfTheTotalAndTheClean() throws Exception {
        HomeActivity home = ProgramHarness.startHome(false).get();
        final CleanManager manager = scanned();
        home.findViewById(R.id.of).performClick();
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        ProgramHarness.idle();
        ListView list = (ListView) result.findViewById(R.id.clean_list);
        long total = CleanSizeType.getSize(true);
        // Unticking row 0, the cache group, takes its 2048 bytes out of the running total.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(total - 2048, CleanSizeType.getSize(true));
        ProgramHarness.clickText(result, app.getString(R.string.clean_button));
        ProgramHarness.waitUntil(manager::isCleanFinished);
        // The unticked cache file survives while the ticked residue folder is deleted.
        assertTrue(exists("Android/data/com.example.keep/cache/c.bin"));
        assertFalse(exists("tencent/MicroMsg"));
    }

    @Test
    public void theScanStartsTheStorageIndexThatAnswersLookups() throws Exception {
        write(".thumbs/hidden.jpg", 10);
        File dir = ProgramHarness.storage();
        // Descends until the absolute path splits into more than six parts; the leading separator
        // gives an empty first part, so "/a/b/c/d/e" is six parts and one more "deep" is added.
        while (dir.getAbsolutePath().split(File.separator).length <= 6) {
            dir = new File(dir, "deep");
        }
        // Stripping the storage prefix turns the deep directory into a path relative to storage
        // for write.
        write(dir.getPath().substring(ProgramHarness.storage().getPath().length()) + "/beyond.txt", 10);
        ProgramHarness.startHome(false);
        ScanScheduler scheduler = ScanScheduler.getInstance();
        shadowOf(scheduler.handler.getLooper()).idle();

        // Lookups ignore case: "MOVIE" finds movie.mkv, and the Download folder's name does not
        // contain it.
        assertEquals(Arrays.asList("movie.mkv"), names(scheduler.database.queryByName("MOVIE")));
        assertEquals(21, scheduler.database.queryByName("v.mp4").get(0).type);
        assertEquals(-2, scheduler.database.queryByName("Download").get(0).type);
        // Nothing under the dot folder is indexed.
        assertTrue(scheduler.database.queryByName("hidden").isEmpty());
        assertTrue(scheduler.database.queryByName("beyond").isEmpty());
        List<FileInfo> deep = scheduler.database.queryByName(dir.getName());
        // The deepest directory itself is indexed even though the file below it is not.
        assertEquals(dir.getAbsolutePath(), deep.get(deep.size() - 1).path);

        // A name search answers with a FilesEvent on the bus rather than a return value.
        scheduler.scanPath("edge");
        shadowOf(scheduler.handler.getLooper()).idle();
        ProgramHarness.waitUntil(() -> !events.isEmpty());
        assertEquals(Arrays.asList("edge.mkv"), names(((FilesEvent) events.get(0)).files));

        // A deletion posted on the bus removes the matching row once the index thread runs.
        FileDeletedEvent removed = new FileDeletedEvent();
        removed.path = new File(ProgramHarness.storage(), "Download/edge.mkv").getPath();
        EventBus.getDefault().post(removed);
        shadowOf(scheduler.handler.getLooper()).idle();
        assertTrue(scheduler.database.queryByName("edge").isEmpty());

        // Changes made behind the index's back are picked up only by the periodic rescan.
        write("Music/later.mp3", 10);
        new File(ProgramHarness.storage(), "Download/movie.mkv").delete();
        scheduler.startPeriodicScan();
        shadowOf(scheduler.handler.getLooper()).idle();
        assertEquals(Arrays.asList("later.mp3"), names(scheduler.database.queryByName("later")));
        assertTrue(scheduler.database.queryByName("movie").isEmpty());
    }

    @Test
    public void aRemovedAppsFoldersOpenInStackedBrowsePages() throws Exception {
        // Clears the FileListSettings singleton by reflection so it is created again in this
        // process.
        java.lang.reflect.Field watch = FileListSettings.class.getDeclaredField("instance");
        watch.setAccessible(true);
        watch.set(null, null);
        write("com.example.gone/a.png", 1);
        write("Android/data/com.example.gone/files/b.txt", 1);
        ProgramHarness.startHome(false);
        // Removing a package whose folders are still on disk opens a browse page for them.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone")));
        ProgramHarness.idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<BrowseActivity> controller = Robolectric.buildActivity(BrowseActivity.class, intent).setup();
        BrowseActivity activity = controller.get();
        ViewGroup container = BrowseActivity.getContainer(activity);
        ListView page = (ListView) container.getChildAt(0);
        assertEquals(1, container.getChildCount());
        assertEquals(3, page.getCount());

        // Opening a folder row pushes a second page on top of the first instead of replacing it.
        page.performItemClick(null, 2, 2);
        assertEquals(2, container.getChildCount());
        assertEquals(Arrays.asList(2, "files"), Arrays.asList(((ListView) container.getChildAt(1)).getCount(), ((ListView) container.getChildAt(1)).getItemAtPosition(1)));
        // A ClosePageEvent pops one page, and Back then pops the last one and finishes the
        // activity.
        EventBus.getDefault().post(new ClosePageEvent());
        assertEquals(1, container.getChildCount());
        activity.onBackPressed();
        assertEquals(0, container.getChildCount());
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    /**
     * A residue rule whose app name is its package name, enough for matching by path.
     */
    private static ResidueItem rule(String pkg) {
        ResidueItem item = new ResidueItem();
        item.setPackageName(pkg);
        item.setAppName(pkg);
        return item;
    }

    @Test
    public void residueRulesMatchByPrefixMergeNestedPathsAndSkipIgnoredPackages() throws Exception {
        ResidueManager residues = ResidueManager.getInstance(app);
        // The rules are replaced with a hand-made table keyed by paths relative to storage.
        residues.residuesByName.clear();
        residues.residuesByName.put("tencent", new HashSet<>(Arrays.asList(rule("com.a"))));
        residues.residuesByName.put("tencent/MicroMsg", new HashSet<>(Arrays.asList(rule("com.a"))));
        residues.residuesByName.put("tencent/QQ", new HashSet<>(Arrays.asList(rule("com.b"), rule("com.c"))));
        residues.residuesByName.put("tencent/missing", new HashSet<>(Arrays.asList(rule("com.d"))));
        residues.residuesByName.put("tencentx", new HashSet<>(Arrays.asList(rule("com.e"))));
        write("tencent/QQ/q.txt", 1);

        // Ignoring com.c drops the whole tencent/QQ entry, although com.b shares it; rules for
        // folders missing from disk yield nothing.
        List<ResidueItem> found = residues.scanFiles(ProgramHarness.storage(), new HashSet<>(Arrays.asList("com.c")));
        assertEquals(1, found.size());
        assertEquals("com.a", found.get(0).getPackageName());
        // The nested MicroMsg rule for the same package is merged into its parent, leaving only
        // the tencent path.
        assertEquals(new HashSet<>(Arrays.asList(new File(ProgramHarness.storage(), "tencent").getPath())), found.get(0).getPathSet());
        // With no ignore set the QQ entry returns, giving two items.
        assertEquals(2, residues.scanFiles(ProgramHarness.storage(), null).size());
    }

    @Test
    public void ignoredLeftoversStayOutOfLaterScansUntilRestored() throws Exception {
        CleanFacade facade = CleanFacade.getInstance(app);
        facade.rescanAll();
        scanned();
        List<GroupItem> residue = new ArrayList<GroupItem>(facade.getResidueList());
        // Ignoring posts an IgnoreAddedEvent and stores the package in the ignored set read by
        // later scans.
        facade.ignoreItems(residue);
        ProgramHarness.idle();
        assertTrue(events.contains("+com.tencent.mm"));
        assertTrue(ToastUtil.getIgnoredPackages(app).contains("com.tencent.mm"));
        assertTrue(facade.getResidueList().isEmpty());
        facade.rescanAll();
        scanned();
        assertTrue(facade.getResidueList().isEmpty());

        // Restoring removes the package from the ignored set, so the next full scan finds the
        // residue again.
        facade.restoreItems(residue);
        ProgramHarness.idle();
        facade.rescanAll();
        scanned();
        assertEquals(1, facade.getResidueList().size());
    }

    @Test
    public void aCancelledScanStopsItsWalkAndRecordsNoScanTime() throws Exception {
        final CleanManager manager = CleanDataProvider.getInstance(app).getCleanManager();
        // Cancels on the first path the walk reports, so no large file is ever collected.
        manager.listener = path -> manager.cancelScan();
        manager.startScan();
        scanned();
        assertTrue(manager.largeFiles.isEmpty());
        // The scan time is written only when a scan completes.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("key_clean_scan_time"));
    }

    @Test
    public void aFolderIsListedAsJunkEntriesAndTheBlacklistProtectsPackages() throws Exception {
        File folder = new File(ProgramHarness.storage(), "junk");
        write("junk/photo.JPG", 300);
        new File(folder, "logs").mkdirs();
        // A folder is listed one level deep, one entry per child.
        List<JunkFileInfo> files = FileScanner.listFiles(folder.getPath());
        Collections.sort(files, (a, b) -> a.label.compareTo(b.label));
        assertEquals(2, files.size());
        assertEquals("logs", files.get(0).label);
        // Subfolders are listed but cannot be selected; files can.
        assertFalse(files.get(0).isSelectable());
        // A file entry keeps its full path in packageName.
        assertEquals(new File(folder, "photo.JPG").getPath(), files.get(1).packageName);
        assertEquals(300, files.get(1).size);
        assertTrue(files.get(1).isSelectable());
        // The upper-case extension is still typed as an image.
        assertEquals(FileType.IMAGE, files.get(1).getFileType());
        // A missing folder gives an empty list rather than an error.
        assertTrue(FileScanner.listFiles(new File(folder, "none").getPath()).isEmpty());

        FileBlacklist.init(app);
        assertTrue(FileBlacklist.isBlacklisted("com.android.systemui"));
        // Blacklist matching is by exact name, so a longer name with the same prefix is not
        // protected.
        assertFalse(FileBlacklist.isBlacklisted("com.android.systemui.extra"));
        assertTrue(FileBlacklist.isSystemPackage("com.android.dialer", true));
        // The same package counts as a system package only when the flag is true.
        assertFalse(FileBlacklist.isSystemPackage("com.android.dialer", false));
    }
}
