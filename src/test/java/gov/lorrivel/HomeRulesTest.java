/*
 * Drives ServerSource through the default shared preferences it reads and writes: handleData
 * stores what a server answer says, and the static hasUpdate decides from those stored values
 * alone. The test therefore steers it by editing the same preferences between calls, and each step
 * depends on the values the previous steps left behind.
 */
package gov.lorrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update rules the home screen's prompt rests on (the prompt itself: HomeJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void anUpdateIsOfferedUntilPostponedForADayOrCancelledUnlessItIsMandatory() throws Exception {
        ServerSource source = new ServerSource();
        source.handleData("{\"code\": 7, \"message\": \"Faster lists\", \"path\": \"market://details?id=x\"}");
        assertEquals(2, prefs().getInt("update_way", 0));
        assertTrue(ServerSource.hasUpdate());

        long now = System.currentTimeMillis();
        // commit() writes synchronously, so the very next static hasUpdate call already sees the
        // flag and its time.
        prefs().edit().putBoolean("update_version_later", true).putLong("update_version_later_time", now).commit();
        assertFalse(ServerSource.hasUpdate());
        // Moving the postpone time back by exactly POSTPONE_MILLIS is enough for the offer to
        // return, so a postponement lasts that full span and no longer.
        prefs().edit().putLong("update_version_later_time", now - ServerSource.POSTPONE_MILLIS).commit();
        assertTrue(ServerSource.hasUpdate());
        prefs().edit().putBoolean("update_version_cancel", true).commit();
        assertFalse(ServerSource.hasUpdate());

        // Text that isn't JSON, or no server answering, changes nothing stored.
        source.handleData("<html>");
        prefs().edit().putString("update_server_url", "http://127.0.0.1:1/update").commit();
        // run() is called on the test thread rather than started on a new one, so the failed
        // request is over before the asserts read the preferences.
        new ServerLoader(source).run();
        assertEquals(7, prefs().getInt("update_version_code", 0));
        assertTrue(prefs().getBoolean("update_version_cancel", false));

        // A newer version clears the answers given to the last one; below count it is mandatory.
        source.handleData("{\"code\": 8, \"count\": 1000}");
        assertFalse(prefs().getBoolean("update_version_cancel", false));
        assertEquals(1, prefs().getInt("update_way", 0));
        prefs().edit().putBoolean("update_version_cancel", true).commit();
        assertTrue(ServerSource.hasUpdate());
        // Past its limit the installed version is offered nothing.
        source.handleData("{\"code\": 9, \"limit\": -1}");
        assertFalse(ServerSource.hasUpdate());
    }
}
