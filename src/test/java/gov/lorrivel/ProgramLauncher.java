/*
 * Drives the app end to end inside Robolectric and prints its screens rather than asserting
 * anything. run seeds the storage and starts the home activity; then, for each requested text, it
 * taps, lets the looper settle, steps animation frames, follows any activity that was started and
 * prints the result. The current activity is the only state carried from step to step. follow
 * replaces it whenever a tap starts another screen, so tap, runFrames and show always act on the
 * latest one. tap and runFrames search the windows on top, such as dialogs, ahead of the
 * activity's own decor view.
 */
package gov.lorrivel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): starts the program as the launcher does, on an emulated
 * storage with sample files, prints what each screen shows, taps the views named in -Dclicks
 * (comma-separated texts) in order, following the screens they open, and saves the last screen
 * as a PNG when -Dscreenshot names a file. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.Scanner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramLauncher {

    @Test
    public void run() throws Exception {
        ProgramHarness.seedSampleFiles();
        // Builds a small zip in memory, with one folder entry and one text file inside that
        // folder, and stores it as Download/notes.zip next to the sample files.
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            out.putNextEntry(new java.util.zip.ZipEntry("notes/"));
            out.closeEntry();
            out.putNextEntry(new java.util.zip.ZipEntry("notes/readme.txt"));
            out.write("Inside the archive.\n".getBytes());
            out.closeEntry();
        }
        ProgramHarness.write("Download/notes.zip", zip.toByteArray());
        // 32L << 30 is 34359738368 bytes (32 GiB) and 20L << 30 is 21474836480 bytes (20 GiB);
        // ProgramHarness decides what each argument means.
        ProgramHarness.setStorageSize(32L << 30, 20L << 30);
        Activity screen = ProgramHarness.startHome(true).get();
        // Settling first lets work posted during launch finish, so follow can see any activity
        // started by it.
        ProgramHarness.settle();
        // The home screen may open another activity at once; follow moves to it before the first
        // print.
        screen = follow(screen);
        show(screen);
        // An unset property gives an empty string, which split turns into one empty entry that is
        // skipped. For example, -Dclicks="Download, notes.zip" taps "Download" and then
        // "notes.zip", each trimmed.
        String clicks = System.getProperty("clicks", "");
        for (String text : clicks.split(",")) {
            if (text.trim().isEmpty()) {
                continue;
            }
            System.out.println(">>> tap \"" + text.trim() + "\"");
            // The latest dialog is kept from before the tap, so that a dialog the tap opened and
            // that closed again during settle can still be reported.
            Dialog before = ShadowDialog.getLatestDialog();
            tap(screen, text.trim());
            ProgramHarness.settle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest != before && !latest.isShowing()) {
                System.out.println(">>> " + latest.getClass().getSimpleName() + " showed, then closed");
            }
            // Frames run before follow, so slides started by the tap have finished before the
            // screen is read and printed.
            runFrames(screen);
            screen = follow(screen);
            show(screen);
        }
        String screenshot = System.getProperty("screenshot", "");
        if (!screenshot.isEmpty()) {
            View decor = screen.getWindow().getDecorView();
            // Math.max(1, …) keeps a decor that was never laid out from giving createBitmap a zero
            // size, which it rejects.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                    Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(screenshot)) {
                // PNG is lossless, so compress ignores the quality value 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(">>> screenshot saved to " + screenshot);
        }
    }

    /**
     * Taps the view with the text that is on the screen now, scrolled into sight first (pages off
     * screen are skipped).
     */
    private void tap(Activity screen, String text) {
        // Windows on top are searched first, so a dialog's view wins over a view with the same
        // text behind it; the returned list must accept add.
        List<View> roots = ProgramHarness.windowsOnTop();
        roots.add(screen.getWindow().getDecorView());
        for (View root : roots) {
            for (View view : ProgramHarness.shownViews(root)) {
                // contentEquals compares the text as a CharSequence, so styled text still matches.
                // Only the first matching view in sight is clicked.
                if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                        && inSight(view)) {
                    ProgramHarness.clickView(view);
                    return;
                }
            }
        }
        // A text found nowhere, or found only on views that cannot be brought into sight, ends the
        // run with this error.
        throw new AssertionError("nothing on the screen says " + text);
    }

    /** Scrolls a view that a shown scrolling parent holds out of sight into sight, as a finger would. */
    private static boolean inSight(View view) {
        // The loop walks up the parents only while the view is still out of sight. Each scrollable
        // ancestor that is itself on screen is asked to bring the whole view in at once, and the
        // looper is idled so the scroll lands before the next check.
        for (ViewParent parent = view.getParent(); !view.getGlobalVisibleRect(new Rect()) && parent instanceof View;
                parent = parent.getParent()) {
            View scroller = (View) parent;
            if ((scroller.canScrollVertically(1) || scroller.canScrollVertically(-1)) && scroller.getGlobalVisibleRect(new Rect())) {
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                ProgramHarness.idle();
            }
        }
        // Stays false for views that no scrolling can reveal, such as off-screen pager pages,
        // which tap then passes over.
        return view.getGlobalVisibleRect(new Rect());
    }

    /** Robolectric draws no frames: step the pager's and the drawer's slides as a device would. */
    private void runFrames(Activity screen) {
        // 60 steps of 16 ms give 960 ms of looper time, about one second at 60 frames per second.
        // computeScroll on every shown view advances its scroller as a draw pass would.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            List<View> roots = ProgramHarness.windowsOnTop();
            roots.add(screen.getWindow().getDecorView());
            for (View root : roots) {
                for (View view : ProgramHarness.shownViews(root)) {
                    view.computeScroll();
                }
            }
        }
    }

    /** Starts the screen the current one opened, if any, the way the system would. */
    private Activity follow(Activity screen) throws Exception {
        // This loops because an activity started here can start another one during setup. Each
        // activity is built with the intent that started it, and is created, resumed and made
        // visible.
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null) {
            // An intent with no component is implicit, so it is printed and not started; the loop
            // then asks the same activity for its next start.
            if (next.getComponent() == null) {
                System.out.println(">>> asks another app: " + next);
            } else {
                // Class.forName fails for a class that is not on this classpath, and asSubclass
                // throws if the named class is not an Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println(">>> opens " + type.getName());
                screen = Robolectric.buildActivity(type, next).setup().visible().get();
                ProgramHarness.settle();
            }
            next = shadowOf(screen).getNextStartedActivity();
        }
        return screen;
    }

    /**
     * Prints the activity's class and view tree, then each window on top of it, in the order
     * windowsOnTop gives.
     */
    private void show(Activity screen) {
        System.out.println("=== " + screen.getClass().getName());
        System.out.print(ProgramHarness.describe(screen.getWindow().getDecorView()));
        for (View window : ProgramHarness.windowsOnTop()) {
            System.out.println("=== on top: " + window.getClass().getSimpleName());
            System.out.print(ProgramHarness.describe(window));
        }
    }
}
