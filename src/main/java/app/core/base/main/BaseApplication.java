/*
 * Seeds AppContextProvider with this application in onCreate, and getContext reads the context
 * back from that holder.
 */
package app.core.base.main;

import android.app.Application;
import android.content.Context;

import tk.app.common.util.AppContextProvider;

/**
 * The application named in the manifest: seeds the static context holder first.
 */
public class BaseApplication extends Application {

    public static Context getContext() {
        return AppContextProvider.getContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so the framework's own setup is done before the context is
        // shared.
        AppContextProvider.init(this);
    }
}
