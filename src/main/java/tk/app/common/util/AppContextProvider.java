/*
 * Static access to the application context, the default EventBus, a main-thread Handler and one
 * lazily started background thread. init must run before any main-thread call, or mainHandler is
 * null. Background tasks run one at a time, in post order, on a thread that is never stopped. The
 * duplicate methods behave alike: the three context getters return one context, and execute and
 * runInBackground both post to the background thread.
 */
package tk.app.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's static holder: the application context, the event bus, the main thread and one
 * background thread. The Application seeds it at start.
 */
public class AppContextProvider {

    private static Context context;
    private static Handler mainHandler;
    private static Handler backgroundHandler;

    public static void init(Context appContext) {
        // The application context is kept, so no activity leaks through this static field.
        context = appContext.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Context getApplicationContext() {
        return context;
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void execute(Runnable task) {
        background().post(task);
    }

    public static void runInBackground(Runnable task) {
        background().post(task);
    }

    public static void executeDelayed(Runnable task, long delayMillis) {
        background().postDelayed(task, delayMillis);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    /**
     * Removes only from the main handler; a task posted to the background thread can't be
     * withdrawn here.
     */
    public static void removeCallbacks(Runnable task) {
        mainHandler.removeCallbacks(task);
    }

    public static void runOnUiThread(Runnable task) {
        mainHandler.post(task);
    }

    public static void runOnMainThread(Runnable task) {
        mainHandler.post(task);
    }

    /**
     * synchronized so two threads racing on first use don't start two background threads.
     */
    private static synchronized Handler background() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }
}
