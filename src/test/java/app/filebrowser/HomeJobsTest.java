/*
 * Drives the home screen under Robolectric the way a user would. Each test starts a fresh process
 * through ProgramHarness, starts HomeActivity, and taps views, dialogs and popups. It then checks
 * which screens start, toasts, preferences, files on storage and the listed files. Every
 * controller started goes into a list that tearDown destroys, and the sort comparator is reset
 * there too. Because Robolectric runs no frames by itself, the helpers move the main looper clock
 * and the drawer by hand, and waits on background work go through ProgramHarness.waitUntil.
 */
package app.filebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import gov.lorrivel.ChargeStateEvent;
import gov.lorrivel.ConfigHolder;
import gov.lorrivel.ConfirmDialog;
import gov.lorrivel.DecryptedStrings;
import gov.lorrivel.FileListSettings;
import gov.lorrivel.FileOperationManager;
import gov.lorrivel.FileUtils;
import gov.lorrivel.MediaStoreSetup;
import gov.lorrivel.MessageDialog;
import gov.lorrivel.NameInputDialog;
import gov.lorrivel.ProgramHarness;
import gov.lorrivel.SmartChargeDialog;
import gov.lorrivel.SortOrderDialog;
import gov.lorrivel.TitleEvent;
import gov.lorrivel.UpdateServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import legal.privacy.ui.page.PrivacyActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import feature.settings.FileSettingsActivity;
import gov.lorrivel.NotificationSetting;
import gov.lorrivel.VibrateSetting;
import ui.charge.SmartChargeActivity;

/** Each job of the home screen, run from the screen as the program starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.Scanner.class)
public class HomeJobsTest {
    /**
     * Every controller started in a test, so tearDown can destroy the ones the test left running.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /**
     * The home screen most recently started; view() looks ids up in it.
     */
    private HomeActivity home;

    /**
     * Screens a test already destroyed are skipped; the rest are paused, stopped and destroyed in
     * lifecycle order.
     */
    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // The comparator chosen through the sort dialog is cleared, so its order does not carry
        // into the next test.
        FileOperationManager.getInstance().setSortComparator(null);
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Grants both storage permissions to the application, so a later start finds them already
     * held.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private <T extends Activity> T keep(ActivityController<T> controller) {
        started.add(controller);
        return controller.get();
    }

    @Before
    public void newProcess() throws Exception {
        ProgramHarness.newProcess();
    }

    /**
     * Passes false, unlike the first test's true, which leads to the privacy page before the home
     * screen; each call replaces home.
     */
    private HomeActivity start() {
        return home = keep(ProgramHarness.startHome(false));
    }

    private View view(int id) {
        return home.findViewById(id);
    }

    /**
     * Moves the main looper clock forward and runs the tasks that come due; no real time passes.
     */
    private static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Robolectric draws no frames: runs the drawer's slide by hand. */
    private void slide() {
        DrawerLayout drawer = (DrawerLayout) view(R.id.hh);
        // 60 steps of 16 ms, about 960 ms of frames, each letting the drawer advance its scroll.
        for (int i = 0; i < 60; i++) {
            idleFor(16);
            drawer.computeScroll();
        }
    }

    /** The screen started next, past the system's permission request. */
    private String startedActivity() {
        Intent next = shadowOf(home).getNextStartedActivity();
        // Each call takes intents off the queue, so a second call sees only screens started after
        // the first; null means none was started.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(home).getNextStartedActivity();
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The names of the files (not folders) the files page lists, in order. */
    private List<String> listed() {
        List<String> names = new ArrayList<>();
        Adapter adapter = ((ListView) view(R.id.ow)).getAdapter();
        // A missing adapter gives an empty list, and folders are dropped, so only file names are
        // compared.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            File file = (File) adapter.getItem(i);
            if (file.isFile()) {
                names.add(file.getName());
            }
        }
        return names;
    }

    private View popupItem(int id) {
        // Runs due tasks for 500 ms before the click, then requires the latest popup to be
        // showing.
        idleFor(500);
        view(R.id.tm).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void startShowsBothPagesAndTheDrawerAfterThePrivacyPage() {
        grantStorage();
        // With true, the start opens PrivacyActivity first.
        home = keep(ProgramHarness.startHome(true));
        assertEquals(PrivacyActivity.class.getName(), startedActivity());
        PrivacyActivity privacy = keep(Robolectric.buildActivity(PrivacyActivity.class).setup());
        // Agreeing yields an intent whose action marks the agreement and finishes the privacy
        // page; the home screen is then rebuilt from that intent.
        ProgramHarness.clickText(privacy, "Agree");
        Intent agreed = shadowOf(privacy).getNextStartedActivity();
        assertEquals("action_agree_privacy", agreed.getAction());
        assertTrue(privacy.isFinishing());

        home = keep(Robolectric.buildActivity(HomeActivity.class, agreed).setup().visible());
        // Started from the agreement intent, home starts no further screen.
        assertNull(startedActivity());
        ViewPager pager = (ViewPager) view(R.id.to);
        TabLayout tabs = (TabLayout) view(R.id.tp);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Storage", tabs.getTabAt(0).getText().toString());
        assertEquals("Files", tabs.getTabAt(1).getText().toString());
        assertNotNull(view(R.id.ol));
        assertNotNull(view(R.id.ow));
        // These three ids must be visible on the first page.
        for (int id : new int[] {R.id.tj, R.id.tk, R.id.tl}) {
            assertEquals(View.VISIBLE, view(id).getVisibility());
        }
        assertTrue(view(R.id.hh) instanceof DrawerLayout);
        assertFalse(((DrawerLayout) view(R.id.hh)).isDrawerOpen(Gravity.START));
        // Nine drawer entries must each carry some text.
        for (int id : new int[] {R.id.tq, R.id.tr, R.id.ts, R.id.tt, R.id.tu, R.id.tv, R.id.tw, R.id.tx, R.id.ty}) {
            assertTrue(((TextView) view(id)).getText().length() > 0);
        }
    }

    @Test
    public void theFirstLaunchIsMarkedAndLaterLaunchesLoadTheInterstitial() {
        // The flag reads true while unset. The first start writes false and loads no interstitial;
        // only a start that finds false loads one.
        assertTrue(prefs().getBoolean(DecryptedStrings.encodedString37, true));
        HomeActivity first = start();
        assertFalse(prefs().getBoolean(DecryptedStrings.encodedString37, true));
        assertNull(first.interstitialAd);
        HomeActivity later = start();
        assertNotNull(later.interstitialAd);
    }

    @Test
    public void storagePermissionsAreAskedForAndTheAnswerIsTaken() {
        start();
        // The request asks for read and then write storage, and a fragment tagged "permissions"
        // stays until the answer arrives.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("permissions"));
        grantStorage();
        // Feeding the granted result back by hand takes the place of the system dialog; after
        // idling, the fragment is gone.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ProgramHarness.idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("permissions"));

        // Once granted, a new start asks nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        HomeActivity again = start();
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void theMoreButtonShowsOnTheFilesPageOnly() {
        start();
        // R.id.tm is hidden on page 0 and shown only while page 1, "Files", is current, together
        // with the "More" text.
        assertEquals(View.GONE, view(R.id.tm).getVisibility());
        ProgramHarness.clickText(home, "Files");
        assertEquals(1, ((ViewPager) view(R.id.to)).getCurrentItem());
        assertEquals(View.VISIBLE, view(R.id.tm).getVisibility());
        assertNotNull(ProgramHarness.findText(home, "More"));
        ProgramHarness.clickText(home, "Storage");
        assertEquals(View.GONE, view(R.id.tm).getVisibility());
        assertNull(ProgramHarness.findText(home, "More"));
    }

    @Test
    public void menuOpensTheDrawerBackClosesItThenASecondBackWithinTwoSecondsExits() throws Exception {
        start();
        DrawerLayout drawer = (DrawerLayout) view(R.id.hh);
        // Clicking R.id.tj and running the slide leaves the drawer open; Back then closes it
        // instead of counting toward exit.
        view(R.id.tj).performClick();
        slide();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        home.onBackPressed();
        slide();
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // One hardware press shows the toast only.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.i5), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
        // After two seconds the window has closed: the toast again.
        Thread.sleep(2100);
        home.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
        // A second Back inside the new window finishes the screen.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theAddButtonShowsTheFirstMessage() {
        start();
        // The first tap shows entry 0 of the messages array.
        view(R.id.tl).performClick();
        assertEquals(home.getResources().getStringArray(R.array.messages)[0], ShadowToast.getTextOfLatestToast());
        // A second tap within half a second is dropped.
        view(R.id.tl).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        // After 500 ms of looper time a tap counts again, so the drop window is no longer than
        // that.
        idleFor(500);
        view(R.id.tl).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void newFolderFromTheMorePopupIsMadeAtTheFilesPagePath() throws Exception {
        start();
        ProgramHarness.clickText(home, "Files");
        // Choosing the item closes the popup and opens a NameInputDialog.
        popupItem(R.id.uu).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NameInputDialog);
        ((EditText) dialog.findViewById(R.id.ka)).setText("Notes");
        dialog.findViewById(R.id.kc).performClick();
        // The typed name becomes a folder under ProgramHarness.storage(), the path the files page
        // shows, and the dialog closes.
        assertTrue(new File(ProgramHarness.storage(), "Notes").isDirectory());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sortFromTheMorePopupReordersTheFileListAndComesBackChecked() throws Exception {
        // The sizes 300, 100 and 200 bytes differ from name order, so a size order is visible: by
        // name the files list as a, b, c; by size ascending as b, c, a.
        ProgramHarness.write("a.txt", new byte[300]);
        ProgramHarness.write("b.txt", new byte[100]);
        ProgramHarness.write("c.txt", new byte[200]);
        start();
        ProgramHarness.clickText(home, "Files");
        // Listing runs in the background, so the test waits for the name order.
        ProgramHarness.waitUntil(() -> listed().equals(Arrays.asList("a.txt", "b.txt", "c.txt")));

        popupItem(R.id.uv).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        assertTrue(sort instanceof SortOrderDialog);
        // R.id.lj is checked at first. Picking R.id.ll and confirming with R.id.ln sorts by size
        // ascending, as the next wait shows.
        assertEquals(R.id.lj, ((RadioGroup) sort.findViewById(R.id.li)).getCheckedRadioButtonId());
        ((RadioGroup) sort.findViewById(R.id.li)).check(R.id.ll);
        sort.findViewById(R.id.ln).performClick();
        assertFalse(sort.isShowing());
        // OptionDialogListener posts RefreshEvent; the files page's subscriber reloads in the new order.
        ProgramHarness.waitUntil(() -> listed().equals(Arrays.asList("b.txt", "c.txt", "a.txt")));

        // Each choice, ascending or descending, comes back checked in the next dialog.
        int shown = R.id.ll;
        for (int button : new int[] {R.id.ln, R.id.lo}) {
            for (int radio : new int[] {R.id.lj, R.id.lk, R.id.ll, R.id.lm}) {
                popupItem(R.id.uv).performClick();
                sort = ShadowDialog.getLatestDialog();
                RadioGroup group = (RadioGroup) sort.findViewById(R.id.li);
                assertEquals(shown, group.getCheckedRadioButtonId());
                group.check(radio);
                sort.findViewById(button).performClick();
                shown = radio;
            }
        }
        // The last round, R.id.lm with R.id.lo, leaves the FileUtils.TYPE_DESC instance itself
        // installed, which assertSame checks by identity.
        assertSame(FileUtils.TYPE_DESC, FileOperationManager.getInstance().getSortComparator());
    }

    @Test
    public void drawerTogglesKeepTheirStateAndFollowTheSettingsScreen() {
        start();
        // Starting states: R.id.ts and R.id.tt are selected and R.id.tu is not. Each click flips
        // one and shows its own toast, and R.id.tu also turns on hidden files in FileListSettings.
        View notifications = view(R.id.ts);
        assertTrue(notifications.isSelected());
        notifications.performClick();
        assertFalse(notifications.isSelected());
        assertEquals(home.getString(R.string.kt), ShadowToast.getTextOfLatestToast());
        view(R.id.tt).performClick();
        assertFalse(view(R.id.tt).isSelected());
        assertEquals(home.getString(R.string.kk), ShadowToast.getTextOfLatestToast());
        view(R.id.tu).performClick();
        assertTrue(view(R.id.tu).isSelected());
        assertTrue(FileListSettings.getInstance().isShowHidden());
        assertEquals(home.getString(R.string.kj), ShadowToast.getTextOfLatestToast());

        // A change made elsewhere reaches the drawer through ChargeStateEvent.
        NotificationSetting.getInstance().toggle();
        VibrateSetting.getInstance().toggle();
        ProgramHarness.idle();
        assertTrue(notifications.isSelected());
        assertTrue(view(R.id.tt).isSelected());
    }

    @Test
    public void theSettingsScreenShowsAndFlipsTheDrawersSettings() throws Exception {
        start();
        // A hidden file, which should appear in the list only after hidden files are turned on.
        ProgramHarness.write(".late", new byte[1]);
        ProgramHarness.clickText(home, "Files");
        view(R.id.ty).performClick();
        // The settings screen is started only after 300 ms of looper time.
        idleFor(300);
        assertEquals(FileSettingsActivity.class.getName(), startedActivity());
        FileSettingsActivity settings = keep(Robolectric.buildActivity(FileSettingsActivity.class).setup().visible());
        // It opens with notifications on and hidden files off, matching the drawer.
        assertTrue(((Switch) settings.findViewById(R.id.settings_notifications)).isChecked());
        Switch hidden = (Switch) settings.findViewById(R.id.settings_show_hidden);
        assertFalse(hidden.isChecked());
        hidden.performClick();
        assertTrue(hidden.isChecked());
        assertEquals(home.getString(R.string.kj), ShadowToast.getTextOfLatestToast());
        // Finishing it returns to home, whose list reloads with the hidden file and whose R.id.tu
        // is now selected.
        settings.finish();
        ProgramHarness.waitUntil(() -> listed().contains(".late"));
        assertTrue(view(R.id.tu).isSelected());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndDialogs() {
        start();
        // R.id.tr shows a SmartChargeDialog at once, without opening the drawer.
        view(R.id.tr).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SmartChargeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        view(R.id.tj).performClick();
        slide();
        // With the drawer open, R.id.tx starts nothing after 250 ms; SmartChargeActivity starts
        // only once the slide has closed the drawer.
        view(R.id.tx).performClick();
        idleFor(250);
        assertNull(startedActivity());
        slide();
        assertFalse(((DrawerLayout) view(R.id.hh)).isDrawerOpen(Gravity.START));
        assertEquals(SmartChargeActivity.class.getName(), startedActivity());
        view(R.id.ty).performClick();
        idleFor(300);
        assertEquals(FileSettingsActivity.class.getName(), startedActivity());
    }

    @Test
    public void theArchiveItemConfirmsThenReloadsTheFileList() throws Exception {
        start();
        ProgramHarness.write("seen.txt", new byte[1]);
        ProgramHarness.write(".late", new byte[1]);
        ProgramHarness.clickText(home, "Files");
        ProgramHarness.waitUntil(() -> !listed().isEmpty());
        // Set without the drawer's toggle, which would reload the list itself.
        prefs().edit().putBoolean("key_setting_show_hidden_files", true).commit();
        view(R.id.tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog);
        // Cancel dismisses the confirmation and leaves the list unreloaded, so the hidden file
        // stays out even after everything settles.
        confirm.findViewById(R.id.browser_cancel).performClick();
        assertFalse(confirm.isShowing());
        ProgramHarness.settle();
        assertFalse(listed().contains(".late"));

        view(R.id.tv).performClick();
        confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Confirming reloads the list, and the preference set above now lets the hidden file show.
        confirm.findViewById(R.id.browser_confirm).performClick();
        assertFalse(confirm.isShowing());
        ProgramHarness.waitUntil(() -> listed().contains(".late"));
    }

    @Test
    public void theManageTileSetsTheDrawerUpAgain() {
        start();
        assertTrue(view(R.id.ts).isSelected());
        // The preference changes without the drawer knowing; tapping "Manage" makes it read the
        // settings again.
        prefs().edit().putBoolean("key_setting_notification_enable", false).commit();
        ProgramHarness.clickText(home, "Manage");
        assertFalse(view(R.id.ts).isSelected());
    }

    @Test
    public void anUpdateIsOfferedOnResumeAndItsButtonsDoWhatTheCallbackSays() throws Exception {
        // A local update server answers with version code 7, a message and a store path.
        UpdateServer server = new UpdateServer(0, "{\"code\": 7, \"message\": \"Faster lists\","
                + " \"path\": \"market://details?id=com.mymedia.file.manager\"}");
        try {
            prefs().edit().putString("update_server_url", server.getUrl()).commit();
            start();
            // The wait ends once the answer is stored; the server stops in finally even when the
            // wait fails.
            ProgramHarness.waitUntil(() -> prefs().getInt("update_version_code", 0) == 7);
        } finally {
            server.stop();
        }
        // A pause and resume of the first screen, followed by 1000 ms, brings up the update
        // prompt.
        started.get(0).pause().resume();
        idleFor(1000);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof MessageDialog);
        assertTrue(prompt.isShowing());
        assertEquals(home.getString(R.string.l4), ((TextView) prompt.findViewById(R.id.mw)).getText().toString());
        assertEquals("Faster lists", ((TextView) prompt.findViewById(R.id.my)).getText().toString());
        assertEquals(home.getString(R.string.l5), ((TextView) prompt.findViewById(R.id.n0)).getText().toString());

        // A tap beside the prompt leaves it up; Back closes it and postpones; the close icon
        // cancels; update opens the store.
        prompt.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(prompt.isShowing());
        prompt.onBackPressed();
        assertFalse(prompt.isShowing());
        assertTrue(prefs().getBoolean("update_version_later", false));
        assertFalse(prefs().getBoolean("update_version_cancel", false));
        // Clicks on the dismissed dialog's views still run their listeners: the close icon sets
        // the cancel flag, then update starts the store.
        prompt.findViewById(R.id.mz).performClick();
        assertTrue(prefs().getBoolean("update_version_cancel", false));
        assertFalse(prompt.isShowing());
        prompt.findViewById(R.id.n0).performClick();
        // The update button starts a view intent pinned to the store package, carrying the path
        // from the answer.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("market://details?id=com.mymedia.file.manager", store.getDataString());

        // A mandatory update hides the close icon, and back closes the app.
        prefs().edit().putInt("update_way", 1).commit();
        started.get(0).pause().resume();
        idleFor(1000);
        prompt = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, prompt.findViewById(R.id.mz).getVisibility());
        prompt.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void destroyingTheScreenLetsGoOfTheBusAndTheInterstitial() {
        // Writing false first means even this first start loads the interstitial.
        prefs().edit().putBoolean(DecryptedStrings.encodedString37, false).commit();
        start();
        assertNotNull(home.interstitialAd);
        started.get(0).pause().stop().destroy();
        // Destroying clears the interstitial and removes every EventBus subscriber for the three
        // event types; each failure message names its type.
        assertNull(home.interstitialAd);
        for (Class<?> event : new Class<?>[] {ConfigHolder.class, ChargeStateEvent.class, TitleEvent.class}) {
            assertFalse(event.getSimpleName(), EventBus.getDefault().hasSubscriberForEvent(event));
        }
    }
}
