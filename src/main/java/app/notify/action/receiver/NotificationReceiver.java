/*
 * Answers a tap on the notification by starting this package's own launch intent and bringing its
 * task forward.
 */
package app.notify.action.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The tap on the extraction progress notification: brings the app's task forward.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // then the tap does nothing.
        if (launch != null) {
            // A receiver has no task of its own, so NEW_TASK is needed to start an activity from
            // here.
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
        }
    }
}
