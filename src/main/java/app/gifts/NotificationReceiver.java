/*
 * Posts a notification that arrives in a broadcast: the prebuilt Notification and its id come as
 * intent extras under the keys from GreetingKeys.
 */
package app.gifts;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = intent.getParcelableExtra(GreetingKeys.notificationKey);

        // A missing id defaults to 0, and posting with an id that is already shown replaces that
        // notification.
        int notificationId = intent.getIntExtra(GreetingKeys.notificationIdKey, 0);

        notificationManager.notify(notificationId, notification);

    }
}
