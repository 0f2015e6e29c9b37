/*
 * Shows or refreshes one ongoing progress notification from the text and progress held in
 * NotificationState. The first run builds the RemoteViews and Notification and stores them on the
 * owner. Later runs only rewrite the text and progress bar on those same objects and post again
 * under the same id. Tapping it sends a broadcast to NotificationReceiver rather than opening a
 * screen.
 */
package gov.lorrivel;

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

import tk.app.common.util.AppContextProvider;

import app.notify.action.receiver.NotificationReceiver;

class ProgressNotifier implements Runnable {

    final NotificationState owner;

    ProgressNotifier(NotificationState owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.context == null) {
            owner.context = AppContextProvider.getContext();
        }

        // Built once and kept on the owner, so later runs change the same view that contentView
        // points to.
        if (owner.remoteViews == null) {
            owner.remoteViews = new RemoteViews(owner.context.getPackageName(), R.layout.e3);
        }
        if (owner.notification == null) {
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

            builder.setContentIntent(PendingIntent.getActivity(owner.context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
            builder.setAutoCancel(false);
            builder.setSmallIcon(R.drawable.l0);
            builder.setLargeIcon(BitmapFactory.decodeResource(owner.context.getResources(), R.drawable.l0));

            owner.notification = ColorUtils.build(builder);
            owner.notification.when = System.currentTimeMillis();
            // Assigning flags replaces whatever the builder set and leaves only FLAG_NO_CLEAR, so
            // clearing all notifications does not remove this one.
            owner.notification.flags = Notification.FLAG_NO_CLEAR;
            owner.notification.icon = R.drawable.l0;
            owner.notification.contentView = owner.remoteViews;
        }

        owner.remoteViews.setTextViewText(R.id.ua, owner.text);
        // progress is multiplied by 100 and cast to int, which truncates: 0.456 gives 45.6, shown
        // as 45.
        owner.remoteViews.setInt(R.id.ub, "setProgress", (int) (owner.progress * 100F));
        //点击通知时发送广播
        Intent intent = new Intent(owner.context, NotificationReceiver.class);
        // The broadcast PendingIntent is requested again on every run, and request code 0 with
        // FLAG_UPDATE_CURRENT keeps it the same PendingIntent.
        owner.notification.contentIntent = PendingIntent.getBroadcast(owner.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager nm = (NotificationManager) owner.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting again under the fixed id 74040 updates the existing notification in place
        // instead of adding another.
        nm.notify(74040, owner.notification);
    }
}
