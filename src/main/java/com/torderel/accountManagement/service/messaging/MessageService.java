/*
 * Receives push messages and token refreshes from Firebase Cloud Messaging and relays them inside
 * the app. onMessageReceived copies the data payload into an intent's extras and uses its
 * "messageType" value to decide whether to call showNotification. showNotification posts a system
 * notification that opens MainActivity, then broadcasts the same text in-process. onNewToken
 * broadcasts the refreshed token the same way. Both broadcasts go through the broadcastManager
 * assigned in onCreate.
 */
package com.torderel.accountManagement.service.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.main.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;
import java.util.Map;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class MessageService extends FirebaseMessagingService {
    /**
     * In-process broadcaster shared by showNotification and onNewToken; it is null until onCreate
     * runs.
     */
    private LocalBroadcastManager broadcastManager;

    /**
     * Nothing is posted or broadcast when the system returns no NotificationManager.
     */
    private void showNotification(Context context, String title, String message, boolean
            criticalAlert) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService
                (context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            String channelId = "channel-01";
            CharSequence channelName = "My Parking App";
            int importance = notificationManager.IMPORTANCE_HIGH;
            // The channel is re-created on every call; the platform keeps an existing channel with
            // the same id, so later changes to importance or lights are not applied to it.
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    channelName, importance);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableLights(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);

            // Build the notification.
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.cpalogo)
                    .setSmallIcon(R.drawable.ic_logo)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true);

            // Create a stack builder for PendingIntent
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // Adding an intent will allow to return back
            stackBuilder.addNextIntent(MainActivity.createIntent(context));
            // Get a pending intent containing the entire back stack
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(
                    0,
                    PendingIntent.FLAG_IMMUTABLE);
            // Tapping opens MainActivity through the back stack built above. Request code 0 means
            // every notification shares one PendingIntent.
            builder.setContentIntent(pendingIntent);

            // The fixed id 1 means each new notification replaces the previous one instead of
            // stacking.
            notificationManager.notify(1, builder.build());

            // In-app receivers listen for action "FBMessage" and read the text under
            // "MESSAGE_KEY".
            final Intent intent = new Intent("FBMessage");
            intent.putExtra("MESSAGE_KEY", message);
            broadcastManager.sendBroadcast(intent);
        }
    }

    @Override
    public void onCreate() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // The intent only collects the payload as extras so they can be read as a Bundle; it is
        // not sent here.
        final Intent intent = new Intent("MyParkingAppData");

        // Copy the data payload into the intent's extras.
        Map<String, String> data = remoteMessage.getData();
        // Every payload entry becomes a String extra under its own key.
        Iterator<String> keys = data.keySet().iterator();

        while (keys.hasNext()) {
            String key = keys.next();
            String value = data.get(key);
            intent.putExtra(key, value);
        }

        // getExtras stays null when no extras were added, so a message with an empty data payload
        // stops here.
        if (intent.getExtras() != null) {
            final String notificationType = intent.getExtras().getString("messageType");

            if (notificationType != null) {
                // Only these two types post anything; any other messageType is ignored.
                switch (notificationType) {
                    // A meter expiry notification is posted only when the payload carries a body.
                    case "Meter Expiry": {
                        final String body = intent.getExtras().getString("body");
                        if (body != null) {
                            showNotification(getBaseContext(),
                                    getString(R.string.app_notification_title),
                                    body,
                                    true);
                        }
                        break;
                    }
                    // A deposit result posts its body under the same app title.
                    case "Deposit Result": {
                        final String body = intent.getExtras().getString("body");
                        showNotification(getBaseContext(), getString(R.string.app_notification_title), body, false);
                        break;
                    }
                }
            }
            else {
                // With no messageType, the payload is shown only when its "body" entry is a
                // String.
                if (intent.getExtras().containsKey("body") &&
                intent.getExtras().get("body") instanceof String &&
                        intent.getExtras().getString("body").contains("")) {
                    showNotification(getBaseContext(),
                            getString(R.string.app_notification_title),
                            intent.getExtras().getString("body"),
                            true);
                }
            }
        }
    }

    // Broadcasts a refreshed messaging token.
    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        // Receivers listen for action "TokenMessage" and read the token under "NEW_TOKEN_KEY".
        final Intent intent = new Intent("TokenMessage");
        intent.putExtra("NEW_TOKEN_KEY", refreshedToken);
        broadcastManager.sendBroadcast(intent);
    }
}
