/*
 * One instance, created eagerly; every event and category number is ignored.
 */
package gov.lorrivel;

/** Stand-in for the analytics service: records nothing and reaches no server. */
public class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void track(int event) {
    }

    public void trackCategoryClick(int category) {
    }

    public void trackArchiveClick() {
    }

    public void clear() {
    }
}
