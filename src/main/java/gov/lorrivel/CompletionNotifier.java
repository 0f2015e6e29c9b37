/*
 * Runs once per finished path: it passes the path to CompletedPathHandler, then shows a
 * notification whose custom view names the path and whose tap opens DetailActivity with that path
 * as an extra. It shares the owner's context and the static channel with ProgressNotifier, and
 * whichever runs first fills them in.
 */
package gov.lorrivel;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import com.mymedia.file.manager.R;

import result.CompletedPathHandler;
import ui.detail.page.DetailActivity;

import tk.app.common.util.AppContextProvider;

/**
 * Posts a one-off, auto-cancelled notification for the finished path; unlike
 * ProgressNotifier, it builds a new notification on every run.
 */
class CompletionNotifier implements Runnable {

    /**
     * Shared state: this class fills its context lazily, and its static channel is created only
     * while still null.
     */
    final NotificationState owner;
    final String path;

    CompletionNotifier(NotificationState owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        // Falls back to the application context when the owner has none, because every later step
        // needs a context for resources, the package name and system services.
        if (owner.context == null) {
            owner.context = AppContextProvider.getContext();
        }

        CompletedPathHandler.handle(owner.context, path);

        RemoteViews remoteViews = new RemoteViews(owner.context.getPackageName(), R.layout.e4);
        remoteViews.setTextViewText(R.id.ud, owner.context.getString(R.string.g8, path));
        // Channels exist only on Android O and later, and this one is created only while the
        // static field is null, so a channel already made by ProgressNotifier is reused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && NotificationState.channel == null) {
            NotificationState.channel = new NotificationChannel("CHANNEL_ID1", "1st Channel", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager nm = owner.context.getSystemService(NotificationManager.class);
            nm.createNotificationChannel(NotificationState.channel);
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(owner.context, "CHANNEL_ID1");
        } else {
            builder = new Notification.Builder(owner.context);
        }

        // This empty-Intent content intent is a placeholder; the built notification's
        // contentIntent is replaced below with the DetailActivity intent.
        builder.setContentIntent(PendingIntent.getActivity(owner.context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setSmallIcon(R.drawable.l0);
        builder.setAutoCancel(true);
        builder.setLargeIcon(BitmapFactory.decodeResource(owner.context.getResources(), R.drawable.l0));

        // Fields assigned on the built notification take effect over the builder's, and
        // contentView makes the custom layout with the path text show instead of the default
        // layout.
        Notification notification = ColorUtils.build(builder);
        notification.when = System.currentTimeMillis();
        notification.icon = R.drawable.l0;
        notification.contentView = remoteViews;

        Intent intent = new Intent(owner.context, DetailActivity.class);
        // Starting an activity from a non-Activity context, such as the application context from
        // the fallback above, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(owner.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("param_path", path);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extra is
        // overwritten by the newest path.
        notification.contentIntent = PendingIntent.getActivity(owner.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager nm = (NotificationManager) owner.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 74072 differs from the progress notification's 74040, so both can show at once, and
        // each new completion replaces the previous one under this id.
        nm.notify(74072, notification);
    }
}
