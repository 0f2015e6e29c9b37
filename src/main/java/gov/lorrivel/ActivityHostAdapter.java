package gov.lorrivel;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import gov.lorrivel.ms;
import gov.lorrivel.ou;
import tk.app.hb.base.AppContextProvider;

/**
 * Holds the activity weakly. Once it is collected, getActivity and getSettings return null, while
 * getContext still returns the app context.
 */
public class ActivityHostAdapter implements BrowserHost {
    WeakReference<ms> activityRef;

    ActivityHostAdapter(ms activity) {
        activityRef = new WeakReference<ms>(activity);
    }

    @Override
    public Context getContext() {
        return AppContextProvider.getContext();
    }

    @Override
    public Activity getActivity() {
        return (activityRef != null && activityRef.get() != null) ?
                activityRef.get().u() : null;
    }

    @Override
    public ou getSettings() {
        return (activityRef != null && activityRef.get() != null) ?
                activityRef.get().s() : null;
    }
}
