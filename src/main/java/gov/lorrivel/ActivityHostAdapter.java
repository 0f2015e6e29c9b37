package gov.lorrivel;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import tk.app.common.util.AppContextProvider;

/**
 * Holds the activity weakly. Once it is collected, getActivity and getSettings return null, while
 * getContext still returns the app context.
 */
public class ActivityHostAdapter implements BrowserHost {
    WeakReference<Fragment> activityRef;

    ActivityHostAdapter(Fragment activity) {
        activityRef = new WeakReference<Fragment>(activity);
    }

    @Override
    public Context getContext() {
        return AppContextProvider.getContext();
    }

    @Override
    public Activity getActivity() {
        return (activityRef != null && activityRef.get() != null) ?
                activityRef.get().getActivity() : null;
    }

    @Override
    public LoaderManager getSettings() {
        return (activityRef != null && activityRef.get() != null) ?
                activityRef.get().getLoaderManager() : null;
    }
}
