package app.alert;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.torderel.accountManagement.R;

/**
 * Shows the push message that opened the app, as the notification carried it in its "body" extra.
 */
public final class AlertHelper {
    private AlertHelper() {
    }

    public static void show(Activity activity) {
        Bundle extras = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
        // Without a text body there is nothing to show.
        if (extras == null || !(extras.get("body") instanceof String)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_notification_title)
                .setMessage(extras.getString("body"))
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
