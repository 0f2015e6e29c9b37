package gov.lorrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.mymedia.file.manager.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import model.MediaItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import tk.app.common.util.AppContextProvider;

/**
 * The media area's jobs that run without the screens of other areas: the category lists read
 * from the media index, the index upkeep, the viewer's delete and its zoom.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.Scanner.class)
public class MediaJobsTest {

    private static long day(int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, Calendar.MARCH, day, hour, 0, 0);
        return calendar.getTimeInMillis();
    }

    private static File write(String path, int bytes, long modified) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        file.setLastModified(modified);
        return file;
    }

    private static List<String> titles(List<CacheItem> items) {
        List<String> titles = new ArrayList<>();
        for (CacheItem item : items) {
            titles.add(item.title);
        }
        return titles;
    }

    /** The paths and row ids the external image index holds, newest first. */
    private static List<MediaItem> indexedImages() {
        List<MediaItem> items = new ArrayList<>();
        try (Cursor cursor = AppContextProvider.getContext().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_added desc")) {
            while (cursor.moveToNext()) {
                MediaItem item = new MediaItem();
                item.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                item.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                items.add(item);
            }
        }
        return items;
    }

    private static List<String> paths(List<MediaItem> items) {
        List<String> paths = new ArrayList<>();
        for (MediaItem item : items) {
            paths.add(item.path);
        }
        return paths;
    }

    /** Work handed to AppContextProvider.execute runs on its own thread: wait for its result. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void categoryListsGroupVideoAndAudioByDayAndDownloadsByType() throws Exception {
        write("Movies/a.mp4", 300, day(1, 12));
        write("Movies/b.mp4", 200, day(2, 10));
        write("Movies/c.mp4", 100, day(2, 15));
        File gone = write("Movies/d.mp4", 50, day(2, 16));
        write("Music/s.mp3", 40, day(1, 9));
        write("Download/x.jpg", 10, day(1, 1));
        write("Download/docs/y.pdf", 20, day(1, 1));
        write("Download/z.txt", 30, day(1, 1));
        write("Download/w.bin", 40, day(1, 1));
        MediaStoreSetup.register();
        // A file removed behind the index's back keeps its row but is left out of the list.
        assertTrue(gone.delete());

        MediaRepository repository = new MediaRepository();
        CategoryMap<String, CacheItem> videos = repository.getVideoItems();
        assertEquals(Arrays.asList("2026-03-01", "2026-03-02"), new ArrayList<>(videos.keySet()));
        assertEquals(Arrays.asList("a.mp4"), titles(videos.getGroup(0)));
        assertEquals(Arrays.asList("b.mp4", "c.mp4"), titles(videos.getGroup(1)));
        assertEquals(3, videos.getItemCount());
        CacheItem b = videos.getGroup(1).get(0);
        assertEquals(2, b.type);
        assertEquals(200, b.size);
        assertEquals(day(2, 10) / 1000 * 1000, b.dateModified);
        assertEquals("video/mp4", b.mimeType);

        CategoryMap<String, CacheItem> audio = repository.getAudioItems();
        assertEquals(1, audio.size());
        assertEquals(3, audio.getGroup(0).get(0).type);
        assertEquals("s.mp3", audio.getGroup(0).get(0).title);

        CategoryMap<String, CacheItem> downloads = repository.getDownloadItems();
        assertEquals(new HashSet<>(Arrays.asList("Picture", "Pdf", "Txt", "Other")), downloads.keySet());
        assertEquals(4, downloads.getChildCount());
        assertEquals(Arrays.asList("y.pdf"), titles(downloads.get("Pdf")));
        assertEquals(7, downloads.get("Pdf").get(0).type);
        assertEquals(20, downloads.get("Pdf").get(0).size);
    }

    @Test
    public void mediaStoreHelperDeletesAndMovesImagesInTheIndex() throws Exception {
        final File first = write("DCIM/p1.jpg", 10, day(1, 12));
        File second = write("DCIM/p2.png", 20, day(2, 12));
        MediaStoreSetup.register();
        List<MediaItem> items = indexedImages();
        assertEquals(Arrays.asList(second.getPath(), first.getPath()), paths(items));

        MediaStoreHelper helper = new MediaStoreHelper(false);
        helper.setItems(items);
        helper.deleteAsync(items.get(1));
        waitFor(() -> !first.exists() && ShadowToast.shownToastCount() == 1);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(second.getPath()), paths(indexedImages()));

        // No row left to delete: the file is not touched and the failure is shown.
        helper.deleteAsync(items.get(1));
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Delete failed", ShadowToast.getTextOfLatestToast());

        File moved = new File(Environment.getExternalStorageDirectory(), "Pictures/p2.png");
        moved.getParentFile().mkdirs();
        assertTrue(second.renameTo(moved));
        helper.onFileMoved(second, moved);
        assertEquals(Arrays.asList(moved.getPath()), paths(indexedImages()));
    }

    public static class ImageEvents {
        final List<ImageEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(ImageEvent event) {
            synchronized (events) {
                events.add(event);
            }
        }
    }

    private static class FakePreview implements PreviewView {
        int position = -1;
        List<MediaItem> shown;
        boolean empty;

        public void setPosition(int position) {
            this.position = position;
        }

        public void showEmpty() {
            empty = true;
        }

        public void showItems(List<MediaItem> items) {
            shown = new ArrayList<>(items);
        }

        public void showBitmap(Bitmap bitmap) {
        }

        public Bitmap getBitmap() {
            return null;
        }
    }

    @Test
    public void viewerDeleteRemovesTheFileAndTellsTheImageList() throws Exception {
        List<Parcelable> items = new ArrayList<>();
        final List<File> files = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            files.add(write("DCIM/v" + i + ".jpg", 10, day(1, 12)));
            MediaItem item = new MediaItem();
            item.path = files.get(i).getPath();
            items.add(item);
        }
        final ImageEvents listener = new ImageEvents();
        EventBus.getDefault().register(listener);
        try {
            FakePreview view = new FakePreview();
            PreviewPresenter presenter = new PreviewPresenter(view, new DeleteHandler());
            presenter.setData(items, 1);
            assertEquals(1, view.position);
            assertEquals(3, view.shown.size());

            presenter.removeCurrent();
            assertEquals(Arrays.asList(files.get(0).getPath(), files.get(2).getPath()), paths(view.shown));
            waitFor(() -> !files.get(1).exists() && listener.events.size() == 1);
            assertEquals(files.get(1).getPath(), listener.events.get(0).image.path);
            assertEquals("Deleted", ShadowToast.getTextOfLatestToast());

            presenter.setIndex(0);
            presenter.removeCurrent();
            presenter.removeCurrent();
            assertTrue(view.empty);
            waitFor(() -> listener.events.size() == 3);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    private static void tap(View view, long time, int action) {
        MotionEvent event = MotionEvent.obtain(time, time, action, 100, 100, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void viewerPageZoomsOnDoubleTapAndFlingsToTheEdge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TouchZoomView view = (TouchZoomView) LayoutInflater.from(activity).inflate(R.layout.ey, null);
        view.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        long now = SystemClock.uptimeMillis();
        tap(view, now, MotionEvent.ACTION_DOWN);
        tap(view, now + 50, MotionEvent.ACTION_UP);
        tap(view, now + 150, MotionEvent.ACTION_DOWN);
        tap(view, now + 200, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(2f, values(TouchZoomView.getTransformMatrix(view))[Matrix.MSCALE_X], 0.01f);

        // The square picture fits the view's width w; doubled around x = 100 it spans -100..2w-100,
        // so a fling to the left stops with its right edge on the view's, moved by -w.
        TouchZoomView.startFling(view, -6000, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(-view.getWidth(), values(TouchZoomView.getTransformMatrix(view))[Matrix.MTRANS_X], 0.5f);
        assertFalse(TouchZoomView.moveBy(view, -10, 0));
        assertTrue(TouchZoomView.moveBy(view, 10, 0));
    }
}
