package gov.lorrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import files.FileInfo;
import filetype.FileType;
import ui.browse.BrowseActivity;

@RunWith(RobolectricTestRunner.class)
public class CleanerJobsTest {

    private static File write(File file, long bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        return file;
    }

    private static List<String> names(List<FileInfo> files) {
        List<String> names = new ArrayList<>();
        for (FileInfo f : files) {
            names.add(f.name);
        }
        Collections.sort(names);
        return names;
    }

    public static class FilesRecorder {
        final List<FilesEvent> events = Collections.synchronizedList(new ArrayList<FilesEvent>());

        @Subscribe
        public void onEvent(FilesEvent event) {
            events.add(event);
        }
    }

    private static void idle(ScanScheduler scheduler) {
        shadowOf(scheduler.handler.getLooper()).idle();
    }

    @Test
    public void storageIndexIsRebuiltSearchedAndTrimmed() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File song = write(new File(root, "Music/song.mp3"), 10);
        write(new File(root, "DCIM/holiday.jpg"), 10);
        write(new File(root, ".thumbs/hidden.jpg"), 10);
        File dir = root;
        while (dir.getAbsolutePath().split(File.separator).length <= 6) {
            dir = new File(dir, "deep");
        }
        write(new File(dir, "beyond.txt"), 10);

        Field me = ScanScheduler.class.getDeclaredField("me");
        me.setAccessible(true);
        me.set(null, null);
        ScanScheduler scheduler = ScanScheduler.getInstance();
        FilesRecorder recorder = new FilesRecorder();
        EventBus.getDefault().register(recorder);
        scheduler.startPeriodicScan();
        idle(scheduler);

        assertEquals(Arrays.asList("song.mp3"), names(scheduler.database.queryByName("SONG")));
        assertEquals(1, scheduler.database.queryByName("song").get(0).type);
        assertEquals(-2, scheduler.database.queryByName("Music").get(0).type);
        assertTrue(scheduler.database.queryByName("hidden").isEmpty());
        assertTrue(scheduler.database.queryByName("beyond").isEmpty());
        List<FileInfo> deep = scheduler.database.queryByName(dir.getName());
        assertEquals(dir.getAbsolutePath(), deep.get(deep.size() - 1).path);

        scheduler.scanPath("holiday");
        idle(scheduler);
        assertEquals(Arrays.asList("holiday.jpg"), names(recorder.events.get(recorder.events.size() - 1).files));

        ScanResult removed = new ScanResult();
        removed.path = song.getAbsolutePath();
        EventBus.getDefault().post(removed);
        idle(scheduler);
        assertTrue(scheduler.database.queryByName("song").isEmpty());

        write(new File(root, "Music/later.mp3"), 10);
        new File(root, "DCIM/holiday.jpg").delete();
        scheduler.startPeriodicScan();
        idle(scheduler);
        assertEquals(Arrays.asList("later.mp3"), names(scheduler.database.queryByName("later")));
        assertTrue(scheduler.database.queryByName("holiday").isEmpty());
        EventBus.getDefault().unregister(recorder);
    }

    @Test
    public void aFolderIsListedAsJunkEntriesAndTheBlacklistProtectsPackages() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "junk");
        write(new File(folder, "photo.JPG"), 300);
        new File(folder, "logs").mkdirs();
        List<JunkFileInfo> files = FileScanner.listFiles(folder.getPath());
        Collections.sort(files, new java.util.Comparator<JunkFileInfo>() {
            public int compare(JunkFileInfo a, JunkFileInfo b) {
                return a.label.compareTo(b.label);
            }
        });
        assertEquals(2, files.size());
        assertEquals("logs", files.get(0).label);
        assertFalse(files.get(0).isSelectable());
        assertEquals(new File(folder, "photo.JPG").getPath(), files.get(1).packageName);
        assertEquals(300, files.get(1).size);
        assertTrue(files.get(1).isSelectable());
        assertEquals(FileType.IMAGE, files.get(1).getFileType());
        assertTrue(FileScanner.listFiles(new File(folder, "none").getPath()).isEmpty());

        FileBlacklist.init(RuntimeEnvironment.getApplication());
        assertTrue(FileBlacklist.isBlacklisted("com.android.systemui"));
        assertFalse(FileBlacklist.isBlacklisted("com.android.systemui.extra"));
        assertTrue(FileBlacklist.isSystemPackage("com.android.dialer", true));
        assertFalse(FileBlacklist.isSystemPackage("com.android.dialer", false));
    }

    @Test
    public void browsePagesStackAndClose() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File folder = new File(root, "Pictures");
        write(new File(folder, "a.png"), 1);
        write(new File(root, "b.txt"), 1);
        BrowseActivity.launch("com.example.app", Arrays.asList(folder, new File(root, "b.txt")), true, 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<BrowseActivity> controller = Robolectric.buildActivity(BrowseActivity.class, intent).setup();
        BrowseActivity activity = controller.get();
        ViewGroup container = BrowseActivity.getContainer(activity);
        assertEquals(1, container.getChildCount());
        ListView page = (ListView) container.getChildAt(0);
        assertEquals(3, page.getCount());

        page.performItemClick(null, 1, 1);
        assertEquals(2, container.getChildCount());
        assertEquals(2, ((ListView) container.getChildAt(1)).getCount());
        controller.newIntent(new Intent(intent).putExtra("files", new ArrayList<String>()));
        assertEquals(3, container.getChildCount());

        EventBus.getDefault().post(new ClosePageEvent());
        assertEquals(2, container.getChildCount());
        activity.onBackPressed();
        activity.onBackPressed();
        assertEquals(0, container.getChildCount());
        assertTrue(activity.isFinishing());
        controller.destroy();
    }
}
