package gov.lorrivel;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import tk.app.common.util.AppContextProvider;

/**
 * Holds the activity weakly. Once it is collected, getActivity and getLoaderManager return null, while
 * getContext still returns the app context.
 */
public class ActivityHostAdapter implements BrowserHost {
    WeakReference<Fragment> fragmentRef;

    ActivityHostAdapter(Fragment fragment) {
        fragmentRef = new WeakReference<Fragment>(fragment);
    }

    @Override
    public Context getContext() {
        return AppContextProvider.getContext();
    }

    @Override
    public Activity getActivity() {
        return (fragmentRef != null && fragmentRef.get() != null) ?
                fragmentRef.get().getActivity() : null;
    }

    @Override
    public LoaderManager getLoaderManager() {
        return (fragmentRef != null && fragmentRef.get() != null) ?
                fragmentRef.get().getLoaderManager() : null;
    }
}
