/*
 * Runs a top-up through the secure payment page and its checkout return link, then a second top-up
 * that is charged to the card the first one saved. The return is simulated in two steps. The
 * result activity is opened with a deep link carrying the page's ticket, and the intent it starts
 * is delivered back to the still-open payment activity. Balances are floats and are compared
 * within a small tolerance.
 */
package com.torderel.accountManagement.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.payment.secure.CheckoutResultActivity;
import com.torderel.accountManagement.ui.authenticated.payment.secure.SecurePaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.datasource.DataManager;
import backend.BackendServer;

/** Its own backend: bob must have no saved card yet. */
public class SecurePaymentJobTest extends AccountJobTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fetches the current balance and returns it as a float.
     */
    private static float balance(DataManager dm) {
        return dm.fetchCurrentBalance().blockingFirst().getBalance();
    }

    @Test
    public void theCheckoutsReturnLinkCompletesThePaymentOnTheOpenSecurePaymentPage() {
        BackendServer.setCardApproval(true);
        DataManager dm = SignIn.as("bob@mail.example", "Parking99");
        float before = balance(dm);
        ActivityController<SecurePaymentActivity> pay = Robolectric.buildActivity(SecurePaymentActivity.class,
                SecurePaymentActivity.createIntent(app(), "20", "payment")).setup();
        WebView web = pay.get().findViewById(R.id.wv_account_funds);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // Idling lets the work queued after the page load finish before the ticket is read.
        idle();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("myparking://checkout?code=001&status=approved&ticket="
                + PaymentJobTest.ticket(web)));
        CheckoutResultActivity result = Robolectric.buildActivity(CheckoutResultActivity.class, link).setup().get();
        // The intent the result activity started is passed to the open payment activity as a new
        // intent, which completes the payment there.
        pay.newIntent(shadowOf(result).getNextStartedActivity());
        waitFor(() -> Dialogs.message() != null && Dialogs.message().startsWith("Payment Successful"));
        // The first top-up requested 20, so the balance rises by exactly that.
        assertEquals(before + 20, balance(dm), 0.001);

        // bob's card is saved now: the next top-up is charged to it once, and no checkout page opens
        Dialogs.ok();
        // Resetting clears the earlier dialog, so the wait below only sees a message from the
        // second payment.
        Dialogs.reset();
        SecurePaymentActivity again = Robolectric.buildActivity(SecurePaymentActivity.class,
                SecurePaymentActivity.createIntent(app(), "10", "payment")).setup().get();
        waitFor(() -> Dialogs.message() != null);
        // After 20 and then 10, the balance is 30 above where it started, and the second page
        // never loads any HTML.
        assertEquals(before + 30, balance(dm), 0.001);
        assertEquals(null, shadowOf((WebView) again.findViewById(R.id.wv_account_funds)).getLastLoadDataWithBaseURL());
    }

}
