/*
 * Drives the apps area of the program through Robolectric, mostly starting from the home screen
 * that ProgramHarness launches after resetting its process state before every test. Package
 * lookups go through the PackageInfoLoader singleton against Robolectric's package manager.
 * Archive extraction is followed through its notifications by holding AsyncTask work in a list and
 * running it by hand. Drawer items are followed into their dialog and into SmartChargeActivity,
 * and the junk scan test swaps in its own ActivityManager shadow so memory sizes are known. The
 * checks read posted notifications, started intents, toasts and stored preferences.
 */
package gov.lorrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Debug;
import android.os.Process;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.filebrowser.HomeActivity;
import app.notify.action.receiver.NotificationReceiver;
import ui.browse.BrowseActivity;
import ui.charge.SmartChargeActivity;
import ui.detail.page.DetailActivity;

/** The apps area's jobs from where the program starts them, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppsJobsTest {

    /**
     * The same Application instance the program runs in, so broadcasts, started activities and
     * system services seen through it are the program's own.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() throws Exception {
        // Called before each test, so every test begins from the state ProgramHarness.newProcess
        // sets up rather than one left by an earlier test.
        ProgramHarness.newProcess();
    }

    /** The home screen, with the screens it asked for as it started (permissions) set aside. */
    private HomeActivity home() {
        HomeActivity home = ProgramHarness.startHome(false).get();
        // getNextStartedActivity removes one queued intent per call, so the empty loop drains
        // every start made during launch and later checks see only starts the test itself causes.
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        return home;
    }

    /**
     * Robolectric's package manager parses the APK (package test.icon.app) but answers its icon
     * with the platform's adaptive default, which is no bitmap: the row stays without an icon.
     * With a bitmap icon for that package the row shows it scaled to 120x120.
     */
    @Test
    public void anApkInTheFilesPageShowsItsOwnIcon() throws Exception {
        // The APK's bytes are copied into harness storage as app.apk so it shows as a file row on
        // the home screen.
        ProgramHarness.write("app.apk", Files.readAllBytes(Paths.get("src/test/data/apps-icon.apk")));
        // Registers a 48x48 bitmap as the package's icon; the assertions below show it was scaled
        // from 48 to 120 on each side.
        shadowOf(app.getPackageManager()).setApplicationIcon("test.icon.app",
                new BitmapDrawable(app.getResources(), Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        HomeActivity home = home();
        // findText gives the label's view; two parents up is the row, whose qx ImageView holds the
        // icon, so the cast chain throws ClassCastException if the icon is not a BitmapDrawable.
        Bitmap icon = ((BitmapDrawable) ((ImageView) ((View) ProgramHarness.findText(home, "app.apk")
                .getParent().getParent()).findViewById(R.id.qx)).getDrawable()).getBitmap();
        assertEquals(120, icon.getWidth());
        assertEquals(120, icon.getHeight());
        // The same package name is read straight from the archive at its path in storage.
        assertEquals("test.icon.app", PackageInfoLoader.getInstance()
                .fetchArchivePackageInfo(new File(ProgramHarness.storage(), "app.apk").getPath(), 0).packageName);
    }

    /** A missing or unreadable APK gives no icon. */
    @Test
    public void packageLookupsAnswerFromThePackageManager() throws Exception {
        // Each lookup is checked against the test's own package, which Robolectric has installed.
        PackageInfoLoader loader = PackageInfoLoader.getInstance();
        String own = app.getPackageName();
        assertEquals(own, loader.fetchPackageInfo(own, 0).packageName);
        assertEquals(own, loader.fetchApplicationInfo(own, 0).packageName);
        assertNotNull(loader.fetchAppLabel(app.getApplicationInfo()));
        // The uid of the running process maps to the app's own package, so it must be among the
        // returned names.
        assertTrue(Arrays.asList(loader.fetchPackagesForUid(Process.myUid())).contains(own));
        // The flag accumulates over the whole list without breaking early and stays false if the
        // package is absent.
        boolean listed = false;
        for (android.content.pm.PackageInfo info : loader.fetchInstalledPackages(0)) {
            listed |= own.equals(info.packageName);
        }
        assertTrue(listed);
        // Sixteen zero bytes make a file that exists but is no valid archive, separating the
        // unreadable case from the missing one checked next.
        String broken = ProgramHarness.write("broken.apk", new byte[16]).getPath();
        assertNull(loader.fetchArchiveIcon(broken, 120, 120));
        assertNull(loader.fetchArchiveIcon(broken + ".missing", 120, 120));
    }

    /** The app's own package and apps that left nothing behind open nothing. */
    @Test
    public void anUninstalledAppsLeftoversOpenInTheBrowseScreen() throws Exception {
        // A folder under Android/data named after the package is the leftover that makes the third
        // broadcast act.
        ProgramHarness.write("Android/data/com.gone.app/files/save.dat", new byte[4]);
        home();
        // Removing the app's own package and a package with no folder on storage must start
        // nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + app.getPackageName())));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.kept.app")));
        // Lets the delivered broadcasts finish their work before the queue of started activities
        // is read.
        ProgramHarness.idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.gone.app")));
        ProgramHarness.idle();
        Intent browse = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), browse.getComponent().getClassName());
        // The intent is replayed into a real BrowseActivity so its contents are checked, not only
        // its target; settle lets its list load before the package name is looked for.
        BrowseActivity screen = Robolectric.buildActivity(BrowseActivity.class, browse).setup().visible().get();
        ProgramHarness.settle();
        assertNotNull(ProgramHarness.findText(screen, "com.gone.app"));
    }

    /**
     * Returns the notification the shadow NotificationManager holds for an id, or null once it is
     * cancelled or was never posted.
     */
    private static Notification posted(int id) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(id);
    }

    private String text(Notification notification, int id) {
        // contentView is a RemoteViews; apply inflates it into real views under a throwaway
        // FrameLayout parent so a TextView's text can be read.
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        return ((TextView) shown.findViewById(id)).getText().toString();
    }

    @Test
    public void anExtractionShowsItsProgressThenItsFolder() throws Exception {
        // 32L << 30 and 20L << 30 are 32 GiB and 20 GiB (34,359,738,368 and 21,474,836,480 bytes),
        // the storage sizes the harness reports during the job.
        ProgramHarness.setStorageSize(32L << 30, 20L << 30);
        File zip = new File(ProgramHarness.storage(), "photos.zip");
        // A one-entry zip, a.txt holding hello; try-with-resources closes the stream so the
        // central directory is written before the program reads the file.
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip.toPath()))) {
            out.putNextEntry(new ZipEntry("a.txt"));
            out.write("hello".getBytes());
        }
        HomeActivity home = home();
        List<Runnable> work = Collections.synchronizedList(new ArrayList<Runnable>());
        // AsyncTask work is added to the list instead of running, which keeps the job paused while
        // its in-progress notification is inspected.
        ShadowPausedAsyncTask.overrideExecutor(work::add);
        new ZipActionDialog(home, new ZipFileEntry(zip)).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.na).performClick();
        // Polls until the job has posted notification 74040.
        ProgramHarness.waitUntil(() -> posted(74040) != null);

        Notification progress = posted(74040);
        // assertEquals rather than a bit test: FLAG_NO_CLEAR must be the only flag set.
        assertEquals(Notification.FLAG_NO_CLEAR, progress.flags);
        assertEquals("photos.zip", text(progress, R.id.ua));
        // Tapping the notification goes first to NotificationReceiver as a broadcast, which then
        // starts HomeActivity.
        assertTrue(shadowOf(progress.contentIntent).isBroadcast());
        assertEquals(NotificationReceiver.class.getName(),
                shadowOf(progress.contentIntent).getSavedIntent().getComponent().getClassName());
        progress.contentIntent.send();
        ProgramHarness.idle();
        Intent forward = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), forward.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a non-activity
        // context such as a receiver.
        assertTrue((forward.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Tasks run in submit order; a task that submits more work adds to the list and is run by
        // this same loop.
        while (!work.isEmpty()) {
            work.remove(0).run();
        }
        // reset puts back Robolectric's default executor so the override reaches no later code.
        ShadowPausedAsyncTask.reset();
        ProgramHarness.idle();
        // After the job, 74040 is cancelled and 74072 is posted in its place.
        assertNull(posted(74040));
        Notification done = posted(74072);
        String folder = new File(ProgramHarness.storage(), "photos").getPath();
        // The target folder is the zip's name without .zip, beside it in storage; g8 formats that
        // path into the message.
        assertEquals(app.getString(R.string.g8, folder), text(done, R.id.ud));
        // Unlike the one shown during the job, this notification is cleared when tapped.
        assertTrue((done.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent open = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(folder, open.getStringExtra("param_path"));
        assertTrue(new File(folder, "a.txt").isFile());
    }

    /**
     * Reads the stored flag with false as default, so an unset key reads as off.
     */
    private boolean smartCharge() {
        return PreferenceStore.getInstance(app).getBoolean("key_smart_charge_enable", false);
    }

    /** The switch is kept: opened again it shows the stored state. */
    @Test
    public void theDrawersSmartChargeSwitchTogglesAndKeepsTheSetting() throws Exception {
        HomeActivity home = home();
        // tr opens the dialog; l2 is its switch, whose selected state follows the stored flag.
        home.findViewById(R.id.tr).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View toggle = dialog.findViewById(R.id.l2);
        assertFalse(toggle.isSelected());
        toggle.performClick();
        // The click writes the preference at once, before the dialog closes.
        assertTrue(smartCharge());
        assertTrue(toggle.isSelected());
        assertEquals(app.getString(R.string.ks), ShadowToast.getTextOfLatestToast());
        // l3 dismisses the dialog.
        dialog.findViewById(R.id.l3).performClick();
        assertFalse(dialog.isShowing());

        // Settling lets the dismissal finish before the drawer item is opened a second time.
        ProgramHarness.settle();
        home.findViewById(R.id.tr).performClick();
        View again = ShadowDialog.getLatestDialog().findViewById(R.id.l2);
        assertTrue(again.isSelected());
        // Turning it off shows the kr toast, the counterpart of ks above.
        again.performClick();
        assertFalse(smartCharge());
        assertEquals(app.getString(R.string.kr), ShadowToast.getTextOfLatestToast());
    }

    private SmartChargeActivity openForm() throws Exception {
        HomeActivity home = home();
        // tx on the home screen leads to SmartChargeActivity.
        home.findViewById(R.id.tx).performClick();
        // The start may arrive after the click returns, so the queue is polled with peek, which
        // leaves the intent for the next line to take.
        ProgramHarness.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SmartChargeActivity.class.getName(), started.getComponent().getClassName());
        // The captured intent is replayed so the form gets whatever extras home sent.
        return Robolectric.buildActivity(SmartChargeActivity.class, started).setup().get();
    }

    /** A summary of spaces is refused with a toast; a filled form goes to the mail app. */
    @Test
    public void theDrawersFeedbackFormRefusesAnEmptySummaryAndMailsAFilledOne() throws Exception {
        SmartChargeActivity form = openForm();
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The form raises the soft keyboard on open; waiting for it keeps the later checks from
        // racing that step.
        ProgramHarness.waitUntil(() -> shadowOf(imm).isSoftInputVisible());
        ((EditText) form.findViewById(R.id.form_input)).setText("   ");
        form.findViewById(R.id.form_submit).performClick();
        // A summary of only spaces counts as empty, is refused with the gg toast, and neither
        // finishes the form nor starts anything.
        assertEquals(app.getString(R.string.gg), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());

        ((EditText) form.findViewById(R.id.form_input)).setText(" Crash on copy ");
        ((EditText) form.findViewById(R.id.form_extra)).setText("Copying a folder");
        form.findViewById(R.id.form_submit).performClick();
        Intent mail = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The summary is trimmed of its outer spaces and prefixed with Problem: to form the
        // subject.
        assertEquals("Problem: Crash on copy", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Copying a folder", mail.getStringExtra(Intent.EXTRA_TEXT));
        // A sent form finishes itself.
        assertTrue(form.isFinishing());
    }

    /** The device's memory reading: each process uses 2048 KB. */
    @Implements(ActivityManager.class)
    public static class MemoryReading extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            // Ignores the pids and returns one reading, so every process scanned gets the same
            // figure.
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            // Only dalvikPss is set; the other PSS fields stay zero, so any sum over them is also
            // 2048 KB.
            info.dalvikPss = 2048;
            return new Debug.MemoryInfo[] {info};
        }
    }

    /** The running apps of a junk scan become memory rows, their KB counted as bytes x 1024. */
    @Test
    @Config(shadows = MemoryReading.class)
    public void aRunningAppIsAMemoryRowOfTheJunkScan() throws Exception {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.busy.app", 4321,
                new String[] {"com.busy.app"});
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // One running process, pid 4321, is all the scan can find.
        shadowOf(am).setProcesses(Arrays.asList(process));
        CleanManager manager = CleanDataProvider.getInstance(app).getCleanManager();
        // The scan fills the list later, so it is polled until not empty.
        CleanFacade.getInstance(app).rescanAll();
        ProgramHarness.waitUntil(() -> !manager.getProcessList().isEmpty());
        MemoryItem row = manager.getProcessList().get(0);
        assertEquals("com.busy.app", row.getPath());
        // 2048 KB x 1024 = 2,097,152 bytes, which toString prints as 2.0 MB.
        assertEquals(2048 * 1024, row.getSize());
        assertEquals("MemoryBean{名字=" + row.getTitle() + ", 大小=2.0 MB}", row.toString());
        // A new MemoryItem over the same info must equal the row and hash alike, or the set lookup
        // fails.
        assertTrue(new HashSet<>(manager.getMemoryList()).contains(new MemoryItem(row.getInfo())));
    }

    @Test
    public void savedShortcutsAreKnown() {
        // commit writes synchronously, so the registry can read the saved name at once.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putStringSet("key_shortcut_names", new HashSet<>(Arrays.asList("Downloads"))).commit();
        // Only the stored name matches; Music was never saved.
        assertTrue(ShortcutRegistry.getInstance().isShortcut("Downloads"));
        assertFalse(ShortcutRegistry.getInstance().isShortcut("Music"));
    }

    /** An unknown package fails each of its three tries (each logs its exception), then null. */
    @Test
    public void anUnknownPackageIsTriedThreeTimesThenNull() {
        // System.err is captured because each failed try is logged there, while the call itself
        // returns null.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            assertNull(PackageInfoLoader.getInstance().fetchApplicationInfo("no.such.app", 0));
        } finally {
            // Restored in the finally block even when the assertion fails, so later tests print
            // normally.
            System.setErr(err);
        }
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of occurrences: three.
        assertEquals(3, log.toString().split("NameNotFoundException: no.such.app", -1).length - 1);
    }

    @Test
    public void formControlsWork() throws Exception {
        // Built without an intent; the tip starts shown with the gd text.
        SmartChargeActivity form = Robolectric.buildActivity(SmartChargeActivity.class).setup().get();
        View tip = form.findViewById(R.id.form_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(app.getString(R.string.gd), ((TextView) form.findViewById(R.id.form_tip_text)).getText().toString());
        form.findViewById(R.id.form_tip_close).performClick();
        assertEquals(View.GONE, tip.getVisibility());
        // A second form built after the close keeps the tip hidden, so closing it is stored, not
        // just a view change.
        assertEquals(View.GONE, Robolectric.buildActivity(SmartChargeActivity.class).setup().get()
                .findViewById(R.id.form_tip).getVisibility());

        View arrow = form.findViewById(R.id.form_popup_arrow);
        // Opening the type selector turns the arrow 180 degrees; picking item 1 closes the popup,
        // turns the arrow back and shows Suggestion.
        form.findViewById(R.id.form_selector).performClick();
        assertEquals(180F, arrow.getRotation(), 0F);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, 1, 1);
        assertFalse(popup.isShowing());
        assertEquals(0F, arrow.getRotation(), 0F);
        assertEquals("Suggestion", ((TextView) form.findViewById(R.id.form_type)).getText().toString());

        View panel = form.findViewById(R.id.form_first_panel);
        // The first header toggles its panel, and its arrow turns with it.
        form.findViewById(R.id.form_first_header).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(180F, form.findViewById(R.id.form_first_arrow).getRotation(), 0F);
        form.findViewById(R.id.form_first_header).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The second header hides form_extra.
        form.findViewById(R.id.form_second_header).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.form_extra).getVisibility());

        View submit = form.findViewById(R.id.form_submit);
        long now = SystemClock.uptimeMillis();
        // A press dims the submit button to 0.3 alpha and a cancel restores it to 1, with no click
        // involved.
        submit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0.3F, submit.getAlpha(), 0F);
        submit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertEquals(1F, submit.getAlpha(), 0F);

        // form_back finishes the form.
        form.findViewById(R.id.form_back).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void offlineTheFormShowsRetryUntilTheNetworkIsBack() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept for restoring later; null active info is how Robolectric
        // reports no connection.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SmartChargeActivity form = Robolectric.buildActivity(SmartChargeActivity.class).setup().get();
        View error = form.findViewById(R.id.form_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Retrying while still offline leaves the error shown.
        form.findViewById(R.id.form_retry).performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network restored, retry hides the error.
        form.findViewById(R.id.form_retry).performClick();
        assertEquals(View.GONE, error.getVisibility());
    }
}
