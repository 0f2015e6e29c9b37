package gov.lorrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import result.ResultActivity;

@RunWith(RobolectricTestRunner.class)
public class CleanerScanTest {

    private static final long MB = 1024 * 1024;

    private Application app;
    private File root;
    private final List<Object> events = Collections.synchronizedList(new ArrayList<Object>());

    public class Recorder {
        @Subscribe
        public void onEvent(ScanDoneEvent e) {
            events.add(e);
        }

        @Subscribe
        public void onEvent(CleanCompleteEvent e) {
            events.add(e);
        }

        @Subscribe
        public void onEvent(CleanSizeMetric e) {
            events.add(e);
        }

        @Subscribe
        public void onEvent(ScanResult e) {
            events.add(e.path);
        }

        @Subscribe
        public void onEvent(IgnoreAddedEvent e) {
            events.add("+" + e.getPackageName());
        }
    }

    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    private File write(String path, long bytes) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        return file;
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void await(Class<?> type) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (events) {
                for (Object e : events) {
                    if (type.isInstance(e)) {
                        events.remove(e);
                        return;
                    }
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Before
    public void storageTree() throws Exception {
        reset(EventBus.class, "defaultInstance");
        reset(CleanDataProvider.class, "instance");
        reset(CleanFacade.class, "instance");
        reset(ResidueManager.class, "me");
        reset(ScanScheduler.class, "me");
        for (CleanCategory c : CleanCategory.values()) {
            c.setEnabled(false);
        }
        app = RuntimeEnvironment.getApplication();
        root = Environment.getExternalStorageDirectory();
        EventBus.getDefault().register(new Recorder());

        install("com.example.keep");
        install("com.netease.cloudmusic");
        write("Android/data/com.example.keep/cache/c.bin", 2048);
        write("tencent/MicroMsg/img/a.jpg", 1000);
        write("tencent/MicroMsg/v.mp4", 12 * MB);
        write("UCDownloads/x.apk", 500);
        write("netease/cloudmusic/song.mp3", 400);
        write("adcache/1.bin", 700);
        write("adcache/sub/2.bin", 300);
        write("Download/movie.mkv", 11 * MB);
        write("Download/small.mkv", 9 * MB);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putStringSet(ToastUtil.KEY_IGNORED_PACKAGES, new HashSet<>(Arrays.asList("com.UCMobile"))).commit();
    }

    @Test
    public void junkScanFindsSumsAndCleans() throws Exception {
        CleanManager manager = CleanDataProvider.getInstance(app).getCleanManager();
        CleanFacade.getInstance(app).rescanAll();
        await(ScanDoneEvent.class);

        List<ResidueItem> residue = manager.getResidueList();
        assertEquals(1, residue.size());
        assertEquals("WeChat", residue.get(0).getTitle());
        assertEquals(2, residue.get(0).getFileCount());
        assertEquals(1, residue.get(0).getFolderCount());
        assertEquals(1000 + 12 * MB, residue.get(0).getSize());
        assertEquals(1, manager.getAdList().size());
        assertEquals(1000, manager.getAdList().get(0).getSize());
        assertEquals(2, manager.getAdList().get(0).getFileCount());
        assertEquals(1, manager.getAdList().get(0).getFolderCount());
        assertEquals(Arrays.asList("v.mp4", "movie.mkv"), Arrays.asList(manager.largeFiles.get(0).getTitle(), manager.largeFiles.get(1).getTitle()));
        assertEquals(2, manager.largeFiles.size());
        assertEquals(1, manager.getCleanItems().size());
        assertEquals("com.example.keep", ((SysSubItem) manager.getCleanItems().get(0).getChildren().get(0)).getLabel());

        assertEquals(2048, CleanSizeType.CacheSize.getSize());
        assertEquals(1000 + 12 * MB, CleanSizeType.ResidueFileSize.getSize());
        assertEquals(1000, CleanSizeType.AdSize.getSize());
        assertEquals(2048 + 2000 + 12 * MB, CleanSizeType.getSize(true));
        assertEquals(23 * MB, CleanSizeMetric.forCategory(CacheCategory.BIG_FOLDER).getSize());
        assertTrue(events.contains(CleanSizeMetric.AdSize));
        assertFalse(MediaScanEvent.isScanning());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).contains("key_clean_scan_time"));

        manager.startClean();
        await(CleanCompleteEvent.class);
        assertTrue(manager.isCleanFinished());
        assertEquals(1f, manager.getProgress(), 0f);
        assertFalse(new File(root, "tencent/MicroMsg").exists());
        assertFalse(new File(root, "adcache").exists());
        assertFalse(new File(root, "Android/data/com.example.keep/cache/c.bin").exists());
        assertTrue(new File(root, "Download/movie.mkv").exists());
        assertTrue(new File(root, "UCDownloads/x.apk").exists());
        assertTrue(new File(root, "netease/cloudmusic/song.mp3").exists());
        assertTrue(events.contains(new File(root, "adcache").getPath()));
        assertEquals(0, CleanSizeType.getSize(true));
        assertTrue(manager.getResidueList().isEmpty());
        assertEquals(1, manager.largeFiles.size());
    }

    @Test
    public void ignoredResidueIsSkippedUntilRestored() throws Exception {
        CleanFacade facade = CleanFacade.getInstance(app);
        facade.rescanAll();
        await(ScanDoneEvent.class);
        List<GroupItem> residue = new ArrayList<GroupItem>(facade.getResidueList());
        facade.ignoreItems(residue);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("+com.tencent.mm"));
        assertTrue(ResidueManager.getInstance(app).ignoredPaths.contains("com.tencent.mm"));
        assertTrue(ToastUtil.getIgnoredPaths(app).contains("com.tencent.mm"));
        assertTrue(facade.getResidueList().isEmpty());

        facade.rescanAll();
        await(ScanDoneEvent.class);
        assertTrue(facade.getResidueList().isEmpty());

        facade.restoreItems(residue);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ResidueManager.getInstance(app).ignoredPaths.contains("com.tencent.mm"));
        facade.rescanAll();
        await(ScanDoneEvent.class);
        assertEquals(1, facade.getResidueList().size());
    }

    private static ResidueItem rule(String pkg) {
        ResidueItem item = new ResidueItem();
        item.setPackageName(pkg);
        item.setAppName(pkg);
        return item;
    }

    @Test
    public void residueRulesMatchMergeAndSkip() throws Exception {
        ResidueManager residues = ResidueManager.getInstance(app);
        residues.residuesByName.clear();
        residues.residuesByName.put("tencent", new HashSet<>(Arrays.asList(rule("com.a"))));
        residues.residuesByName.put("tencent/MicroMsg", new HashSet<>(Arrays.asList(rule("com.a"))));
        residues.residuesByName.put("tencent/QQ", new HashSet<>(Arrays.asList(rule("com.b"), rule("com.c"))));
        residues.residuesByName.put("tencent/missing", new HashSet<>(Arrays.asList(rule("com.d"))));
        residues.residuesByName.put("tencentx", new HashSet<>(Arrays.asList(rule("com.e"))));
        write("tencent/QQ/q.txt", 1);

        List<ResidueItem> found = residues.scanFiles(root, new HashSet<>(Arrays.asList("com.c")));
        assertEquals(1, found.size());
        assertEquals("com.a", found.get(0).getPackageName());
        assertEquals(new HashSet<>(Arrays.asList(root + File.separator + "tencent")), found.get(0).getPathSet());

        assertEquals(2, residues.scanFiles(root, null).size());
    }

    @Test
    public void resultScreenScansShowsAndCleans() throws Exception {
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
        await(ScanDoneEvent.class);
        ListView list = (ListView) activity.findViewById(com.mymedia.file.manager.R.id.clean_list);
        assertEquals(5, list.getCount());
        assertTrue(list.isItemChecked(0));
        assertFalse(list.isItemChecked(4));

        activity.findViewById(com.mymedia.file.manager.R.id.clean_button).performClick();
        await(CleanCompleteEvent.class);
        assertFalse(new File(root, "adcache").exists());
        assertEquals(1, list.getCount());
    }
}
