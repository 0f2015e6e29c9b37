/*
 * Both constructor arguments are ignored.
 */
package gov.lorrivel;

import android.app.Activity;

/** Stand-in for the usage statistics tracker: update sends nothing. */
public class StatsTracker {

    public StatsTracker(Activity activity, StatsSource source) {
    }

    public void update() {
    }
}
