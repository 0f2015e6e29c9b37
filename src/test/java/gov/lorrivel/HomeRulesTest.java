package gov.lorrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.mymedia.file.manager.R;

import java.util.ArrayList;
import java.util.List;

import legal.privacy.ui.page.PrivacyActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import settings.main.SettingsActivity;

/** The home screen's rules that run without its pages: back to exit, settings, privacy, update check. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    /** Records what the presenter asks of the screen. */
    static class Screen implements PanelView {
        int exits;

        public void onCloseView() {
        }

        public void onExitConfirmed() {
            exits++;
        }

        public void onPauseView() {
        }

        public void onRefreshView() {
        }

        public void onStartView() {
        }

        public void showDrawerPage(int i) {
        }

        public void setTitleIndex(int i) {
        }
    }

    public static class Events {
        final List<ChargeStateEvent> received = new ArrayList<>();

        @Subscribe
        public void on(ChargeStateEvent event) {
            received.add(event);
        }
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aSecondBackWithinTwoSecondsExits() throws InterruptedException {
        Screen screen = new Screen();
        MainPresenterImpl presenter = new MainPresenterImpl(screen, new DefaultContextProvider());
        presenter.onBackPressed(true);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.i5), ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.exits);
        Thread.sleep(2100);
        presenter.onBackPressed(true);
        assertEquals(0, screen.exits);
        assertEquals(2, ShadowToast.shownToastCount());
        presenter.onBackPressed(true);
        assertEquals(1, screen.exits);
        presenter.onDestroy();
        presenter.onBackPressed(true);
        assertEquals(1, screen.exits);
    }

    @Test
    public void settingsSwitchesAreKeptAndAnnounced() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CheckBox notifications = activity.findViewById(R.id.home_setting_notifications);
        CheckBox vibrate = activity.findViewById(R.id.home_setting_vibrate);
        assertTrue(notifications.isChecked());
        notifications.performClick();
        vibrate.performClick();
        vibrate.performClick();
        EventBus.getDefault().unregister(events);

        assertFalse(notifications.isChecked());
        assertFalse(NotificationSetting.getInstance().isEnabled());
        assertTrue(vibrate.isChecked());
        assertTrue(VibrateSetting.getInstance().isEnabled());
        assertEquals(3, events.received.size());
        ChargeStateEvent first = events.received.get(0);
        assertFalse(first.isSecond() || first.isThird() || first.isEnabled());
        assertTrue(events.received.get(1).isSecond());
        assertFalse(events.received.get(1).isEnabled());
        assertTrue(events.received.get(2).isEnabled());
    }

    @Test
    public void agreeingToPrivacyBringsTheHomeScreenBack() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        activity.findViewById(R.id.home_page_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("action_agree_privacy", next.getAction());
        assertEquals("app.filebrowser.HomeActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static void waitFor(String key) throws InterruptedException {
        for (int i = 0; i < 250 && !prefs().contains(key); i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void theUpdateCheckStoresWhatTheServerOffers() throws Exception {
        UpdateServer server = new UpdateServer(0, "{\"code\": 7, \"label\": \"2.0\", \"message\": \"Faster lists\","
                + " \"path\": \"market://details?id=com.mymedia.file.manager\", \"count\": 0}");
        try {
            prefs().edit().putString("update_server_url", server.getUrl()).commit();
            assertTrue(ServerSource.shouldFetch());
            new ServerSource().fetch();
            waitFor("update_version_code");
        } finally {
            server.stop();
        }
        assertEquals(7, prefs().getInt("update_version_code", 0));
        assertEquals("Faster lists", prefs().getString("update_version_detail", null));
        assertEquals("market://details?id=com.mymedia.file.manager", prefs().getString("update_gp_url", null));
        assertEquals(2, prefs().getInt("update_way", 0));
        assertTrue(ServerSource.hasUpdate());

        // A postponed update waits a day; a cancelled one stays away unless it is mandatory.
        long now = System.currentTimeMillis();
        prefs().edit().putBoolean("update_version_later", true).putLong("update_version_later_time", now).commit();
        assertFalse(ServerSource.hasUpdate());
        prefs().edit().putLong("update_version_later_time", now - ServerSource.POSTPONE_MILLIS).commit();
        assertTrue(ServerSource.hasUpdate());
        prefs().edit().putBoolean("update_version_cancel", true).commit();
        assertFalse(ServerSource.hasUpdate());
        prefs().edit().putInt("update_way", 1).commit();
        assertTrue(ServerSource.hasUpdate());

        // Nothing answers: nothing stored changes.
        prefs().edit().putInt("update_way", 2).commit();
        new ServerLoader(new ServerSource()).run();
        assertEquals(7, prefs().getInt("update_version_code", 0));
        // A newer version clears the answers given to the last one.
        new ServerSource().handleData("{\"code\": 8, \"message\": \"More\"}");
        assertTrue(ServerSource.hasUpdate());
    }
}
