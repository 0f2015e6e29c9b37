/*
 * Keeps the last view id and click time, so one instance should serve one group of views.
 */
package gov.lorrivel;

import android.os.SystemClock;

/**
 * Drops a second click on the same view within a short interval.
 */
public class MenuHelper {

    private static final long INTERVAL_MILLIS = 500;

    private int lastViewId;
    private long lastClickTime;

    public boolean isDoubleClick(int viewId) {
        long now = SystemClock.uptimeMillis();
        // E.g. view 5 at 1000 ms then 1300 ms is a repeat, since 300 < 500. Each call stores its
        // time, even one that is dropped.
        boolean repeat = viewId == lastViewId && now - lastClickTime < INTERVAL_MILLIS;
        lastViewId = viewId;
        lastClickTime = now;
        return repeat;
    }

    public boolean isRepeatClick(int viewId) {
        return isDoubleClick(viewId);
    }

    public boolean check(int viewId) {
        return isDoubleClick(viewId);
    }
}
