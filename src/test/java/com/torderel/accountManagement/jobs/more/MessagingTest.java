/*
 * Sends Firebase RemoteMessage objects straight into MessageService.onMessageReceived and checks
 * the notifications posted, through Robolectric's notification manager shadow. A meter expiry, a
 * deposit result and a message with no type each post notification id 1, so each replaces the one
 * before. An unknown type, or a known type with no body, posts nothing. A meter expiry also shows
 * its text in a dialog over the open screen, and onNewToken sends the token out as a local
 * broadcast.
 */
package com.torderel.accountManagement.jobs.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.service.messaging.MessageService;
import com.torderel.accountManagement.ui.authenticated.main.MainActivity;
import com.torderel.accountManagement.ui.unauthenticated.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

public class MessagingTest extends JobTest {

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * getCharSequence returns null when no text was set, and toString would then throw, so this is
     * only called on notifications expected to carry text.
     */
    private static String text(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void aMeterExpiryMessageNotifiesAndShowsOnTheOpenScreen() {
        LoginActivity open = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(app())).setup().get();
        // The service is only created, not started; calling onMessageReceived directly skips
        // Firebase delivery.
        MessageService service = Robolectric.buildService(MessageService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("to").addData("messageType", "Meter Expiry")
                .addData("body", "Your meter in zone 1001 expires in 10 minutes").build());
        // The dialog on the open screen is shown through the main looper, so the looper is drained
        // before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();

        Notification n = notifications().getNotification(1);
        assertEquals(app().getString(R.string.app_notification_title), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your meter in zone 1001 expires in 10 minutes", text(n));
        // contentIntent is a PendingIntent, and the shadow exposes the Intent it wraps, which must
        // open MainActivity.
        Intent opens = shadowOf(n.contentIntent).getSavedIntents()[0];
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        // The same text appears in the newest dialog, which shows over the LoginActivity that is
        // open.
        assertEquals("Your meter in zone 1001 expires in 10 minutes",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void depositResultsBareBodiesAndUnknownTypes() {
        MessageService service = Robolectric.buildService(MessageService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("to").addData("messageType", "Deposit Result")
                .addData("body", "Your deposit of $20.00 was accepted").build());
        assertEquals("Your deposit of $20.00 was accepted", text(notifications().getNotification(1)));
        // A message with a body but no messageType still notifies, with the body as its text.
        service.onMessageReceived(new RemoteMessage.Builder("to").addData("body", "Snow route ban tonight").build());
        assertEquals("Snow route ban tonight", text(notifications().getNotification(1)));
        // Both posts used id 1, so the second replaced the first and only one notification
        // remains.
        assertEquals(1, notifications().size());

        ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        service.onMessageReceived(new RemoteMessage.Builder("to").addData("messageType", "Promo").addData("body", "x").build());
        // A known type with no body posts nothing.
        service.onMessageReceived(new RemoteMessage.Builder("to").addData("messageType", "Meter Expiry").build());
        assertEquals(0, notifications().size());
    }

    @Test
    public void aNewTokenIsBroadcast() {
        List<String> tokens = new ArrayList<>();
        // The receiver is registered for the TokenMessage action before the token arrives,
        // otherwise the broadcast would be missed.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                tokens.add(intent.getStringExtra("NEW_TOKEN_KEY"));
            }
        }, new IntentFilter("TokenMessage"));
        Robolectric.buildService(MessageService.class).create().get().onNewToken("tok-42");
        // Local broadcasts are delivered through the main looper, so it must be drained before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one broadcast arrived, and it carried the token under NEW_TOKEN_KEY.
        assertEquals(List.of("tok-42"), tokens);
    }
}
