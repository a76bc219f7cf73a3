package com.torderel.accountManagement.jobs.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

/** The latest dialog the screen showed (the app's own androidx AlertDialogs): its message and its OK/Yes button. */
final class Dialogs {

    private Dialogs() {
    }

    /** The latest AlertDialog that shows (the main screen's dialog fragments may open after it). */
    static Dialog latest() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if ((d instanceof AlertDialog || d instanceof android.app.AlertDialog) && d.isShowing()) return d;
        }
        return null;
    }

    static String message() {
        Dialog d = latest();
        if (d == null) return null;
        TextView t = d.findViewById(android.R.id.message);
        return t == null ? null : t.getText().toString();
    }

    static void ok() {
        Dialog d = latest();
        if (d instanceof AlertDialog) ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void reset() {
        ShadowDialog.reset();
    }
}
