/*
 * Sets up an emulated device for tests and the start command, and acts on it as a user would. It
 * writes files under the emulated storage, fixes the reported storage size, registers the media
 * index and starts HomeActivity. It then advances the main looper alone or together with real time
 * for background threads. Views are found by their text in the activity or in the dialogs and
 * popup on top, and tapped through their clickable parent or their list. newProcess clears the
 * program's static singletons so the next Robolectric app in the same JVM starts from nothing.
 */
package gov.lorrivel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import app.filebrowser.HomeActivity;

/**
 * Runs the program as a device would for tests and the start command: an emulated storage with
 * its media index, the home screen as the launcher starts it, and the user's taps.
 */
public final class ProgramHarness {

    private ProgramHarness() {
    }

    /** The internal storage root of the emulated device. */
    public static File storage() {
        return Environment.getExternalStorageDirectory();
    }

    /** Writes a file (and its folders) on the emulated storage. */
    public static File write(String relativePath, byte[] content) throws IOException {
        File file = new File(storage(), relativePath);
        // Creates any missing folders. A bare name with no folder lands directly in the storage
        // root.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    /** A small real picture, so image decoders have something to read. */
    public static byte[] png(int color) {
        // A 16×16 bitmap filled with one colour, compressed to PNG at quality 100.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A few folders and files of each kind the program shows. */
    public static void seedSampleFiles() throws IOException {
        write("DCIM/Camera/photo.png", png(Color.BLUE));
        write("Pictures/drawing.png", png(Color.RED));
        // Uses the platform default charset. The text is ASCII, so the bytes are the same either
        // way.
        write("Download/readme.txt", "Sample text file.\n".getBytes());
        write("Documents/report.pdf", "%PDF-1.4\n".getBytes());
        write("Documents/letter.docx", new byte[2048]);
        write("Music/song.mp3", new byte[4096]);
        write("Movies/clip.mp4", new byte[8192]);
        // The dot-prefixed folder gives tests a hidden entry to check against.
        write(".hidden/secret.txt", "hidden".getBytes());
    }

    /** The storage's size as the device reports it: total and free bytes. */
    public static void setStorageSize(long totalBytes, long freeBytes) {
        // Bytes become 4096-byte blocks, and free is passed as both the free and the available
        // count. For example, 64 GiB is 16,777,216 blocks. Counts above Integer.MAX_VALUE blocks
        // (8 TiB) wrap in the int cast.
        int block = 4096;
        ShadowStatFs.registerStats(storage(), (int) (totalBytes / block), (int) (freeBytes / block),
                (int) (freeBytes / block));
    }

    /**
     * Registers the media index (after the files are written: it indexes the storage as it starts)
     * and starts the home screen; the launcher's own intent is used when {@code asLauncher}.
     */
    public static ActivityController<HomeActivity> startHome(boolean asLauncher) {
        // Registered first, so the provider indexes whatever files were already written.
        MediaStoreSetup.register();
        // The launcher intent comes from the package manager's launch entry. Otherwise the intent
        // explicitly names HomeActivity.
        Intent intent = asLauncher
                ? RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                : new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent)
                .setup().visible();
        // Runs the work the home screen posted while it started, so callers see it fully drawn.
        idle();
        return home;
    }

    /** Runs what the main thread has queued now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main thread and waits for background work until the condition holds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Each round advances main-looper time by 20 ms and sleeps 10 ms of real time so
        // background threads can progress. With up to 500 rounds this gives about 5 s of real
        // waiting, after which the final check fails with "timed out waiting".
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out waiting", condition.call());
    }

    /** Lets background work and the main thread run for a while. */
    public static void settle() throws InterruptedException {
        // Runs 40 rounds for a fixed 2 s of looper time and 1 s of real sleep. Unlike waitUntil,
        // it never checks a condition.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    /** The shown views of a tree, depth first. */
    public static List<View> shownViews(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        return views;
    }

    private static void collect(View view, List<View> views) {
        // A view that is not VISIBLE prunes its whole subtree, because children of a hidden parent
        // don't show.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }

    /** The roots of what shows on top of the activity: its showing dialogs and popup, latest first. */
    public static List<View> windowsOnTop() {
        List<View> roots = new ArrayList<>();
        // Only Robolectric's latest popup is checked, and only while it is showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            roots.add(popup.getContentView());
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs backwards, so the most recent one comes first.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                roots.add(dialogs.get(i).getWindow().getDecorView());
            }
        }
        return roots;
    }

    /** The first shown view whose text is the given one, on top of the activity or in it, or null. */
    public static View findText(Activity activity, String text) {
        List<View> roots = windowsOnTop();
        // The activity's own window is searched last, so text on a dialog or popup wins over the
        // same text behind it.
        roots.add(activity.getWindow().getDecorView());
        for (View root : roots) {
            for (View view : shownViews(root)) {
                // contentEquals compares the characters of any CharSequence, so styled or spanned
                // text still matches.
                if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Taps the shown view with the text as a finger would: the view or its nearest clickable
     * parent, else the list row it sits in through its list, else the image button the word labels.
     */
    public static void clickText(Activity activity, String text) {
        View view = findText(activity, text);
        assertTrue("no shown view says " + text, view != null);
        clickView(view);
    }

    /** Taps the view as clickText does. */
    public static void clickView(View view) {
        View target = view;
        // Climbs to the nearest clickable ancestor. The climb stops below an AdapterView, because
        // list rows are clicked through their list instead.
        while (!target.isClickable() && target.getParent() instanceof View
                && !(target.getParent() instanceof AdapterView)) {
            target = (View) target.getParent();
        }
        // A non-clickable row inside a list is clicked as an item, with the position and id the
        // list gives it, so the list's item listener fires.
        if (!target.isClickable() && target.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
            idle();
            return;
        }
        // The last fallback looks for a clickable ImageView among the original view's siblings. If
        // there are several, the last one wins.
        if (!target.isClickable() && view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof ImageView && parent.getChildAt(i).isClickable()) {
                    target = parent.getChildAt(i);
                }
            }
        }
        // performClick is called even when nothing clickable was found, in which case the tap
        // usually does nothing.
        target.performClick();
        idle();
    }

    /** One line per shown view: its class, id name, text and place on the screen. */
    public static String describe(View root) {
        StringBuilder out = new StringBuilder();
        // Reused for every view, since getLocationOnScreen overwrites both entries.
        int[] at = new int[2];
        for (View view : shownViews(root)) {
            view.getLocationOnScreen(at);
            String id = "";
            if (view.getId() != View.NO_ID) {
                // Ids without a resource entry make the lookup throw, so they are printed as hex
                // instead.
                try {
                    id = view.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException e) {
                    id = "#" + Integer.toHexString(view.getId());
                }
            }
            out.append(view.getClass().getSimpleName()).append(' ').append(id);
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(" \"").append(((TextView) view).getText()).append('"');
            }
            out.append(" [").append(at[0]).append(',').append(at[1]).append(' ')
                    .append(view.getWidth()).append('x').append(view.getHeight()).append("]\n");
        }
        return out.toString();
    }

    /**
     * Robolectric starts a new app for each test, all in one JVM: the program's process-wide
     * singletons and its event bus of the last test are let go, as a new process starts without
     * them. Test classes call it first in their set-up.
     */
    public static void newProcess() throws ReflectiveOperationException {
        // The clean provider's scan is cancelled before the reference is dropped, so a scan from
        // the last test doesn't keep running.
        CleanDataProvider provider = (CleanDataProvider) forget(CleanDataProvider.class, "instance");
        if (provider != null) {
            provider.getCleanManager().cancelScan();
        }
        ScanScheduler scheduler = (ScanScheduler) forget(ScanScheduler.class, "me");
        if (scheduler != null) {
            ((android.os.HandlerThread) field(ScanScheduler.class, "scanThread").get(scheduler)).quit();
        }
        forget(CleanFacade.class, "instance");
        forget(ResidueManager.class, "me");
        forget(FileListSettings.class, "instance");
        forget(NotificationState.class, "instance");
        forget(ShortcutRegistry.class, "instance");
        forget(DocumentDao.class, "instance");
        forget(PackageInfoLoader.class, "instance");
        // Clearing the default EventBus drops every subscriber registered by the last test's
        // activities.
        forget(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
    }

    private static java.lang.reflect.Field field(Class<?> type, String name) throws NoSuchFieldException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Works only on static fields, since it reads and writes with a null target. It returns the
     * old value so the caller can shut that instance down.
     */
    private static Object forget(Class<?> type, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = field(type, name);
        Object old = field.get(null);
        field.set(null, null);
        return old;
    }
}
