/*
 * Follows a card through its life on the payment settings screens: setup through the card
 * processor's web page, switching on auto top-up, saving an amount, and removing the card. The web
 * page itself is never run. Instead, the test reads the checkout ticket from the HTML the activity
 * loaded and calls the page's JavaScript bridge directly with that ticket. Later screens are
 * either reached with next(...) from the current activity or built fresh. Each result is confirmed
 * both on screen and through the data manager.
 */
package com.torderel.accountManagement.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.payment.MonerisPreload.MonerisCardSetupActivity;
import com.torderel.accountManagement.ui.authenticated.payment.moneris.MonerisManageCreditCardActivity;
import com.torderel.accountManagement.ui.authenticated.payment.settings.PaymentSettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.datasource.DataManager;
import app.payment.web.PaymentJsBridge;
import backend.BackendServer;

public class PaymentJobTest extends AccountJobTest {

    /**
     * Runs the tasks queued on the main looper, so posted UI updates and dialogs happen before the
     * next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The checkout ticket the page was opened with (startCheckout('...')). */
    static String ticket(WebView web) {
        // Reads the last HTML handed to loadDataWithBaseURL; the regex captures the text between
        // the quotes, so startCheckout('abc') yields abc, and assertTrue fails the test when the
        // page has no such call.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        Matcher m = Pattern.compile("startCheckout\\('([^']*)'\\)").matcher(page.data);
        assertTrue(m.find());
        return m.group(1);
    }

    @Test
    public void aCardIsSetUpAutoTopUpSavedAndTheCardRemoved() {
        // Card approval is switched on in the test backend before anything runs, so the card setup
        // below reports success.
        BackendServer.setCardApproval(true);
        DataManager dm = SignIn.alice();
        PaymentSettingsActivity settings = Robolectric.buildActivity(PaymentSettingsActivity.class,
                PaymentSettingsActivity.newIntent(app())).setup().get();
        View setUp = settings.findViewById(R.id.ll_set_up_card_container);
        // Before setup, the add-card container is visible and the manage-card button is hidden;
        // waiting for both confirms that the saved-card lookup has finished.
        waitFor(() -> setUp.getVisibility() == View.VISIBLE && settings.findViewById(R.id.manage_card).getVisibility() == View.GONE);

        // the card setup page: the processor's page reports payment_complete through the bridge
        settings.findViewById(R.id.btn_add_card_information).performClick();
        MonerisCardSetupActivity setup = next(settings);
        WebView web = setup.findViewById(R.id.moneris_account_funds);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The ticket read from the page goes to the bridge registered under the name "interface",
        // the same path the page uses to report completion.
        String ticket = ticket(web);
        ((PaymentJsBridge) shadowOf(web).getJavascriptInterface("interface")).monerisPay(ticket, "0");
        waitFor(() -> Dialogs.message() != null && Dialogs.message().startsWith("Credit Card Set Up Successful"));
        Dialogs.ok();
        // Dismissing the success dialog makes the setup activity finish itself.
        assertTrue(setup.isFinishing());

        // back on the settings: the card is there; switch auto top-up on and save an amount
        Dialogs.reset();
        // A fresh settings activity is built so that it loads the saved card from scratch; the
        // dialog record was reset just before, so an old message cannot satisfy the waits.
        PaymentSettingsActivity again = Robolectric.buildActivity(PaymentSettingsActivity.class,
                PaymentSettingsActivity.newIntent(app())).setup().get();
        waitFor(() -> again.findViewById(R.id.manage_card).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.sw_auto_reload).performClick();
        waitFor(() -> Dialogs.message() != null && Dialogs.message().startsWith("Auto Top Up Enabled"));
        Dialogs.ok();
        // The flag is mapped to a string so the assertion compares "true" with the stored auto
        // top-up state.
        assertEquals("true", dm.fetchSavedCard().map(r -> String.valueOf(r.isElmeLinEnabled())).blockingFirst());
        EditText amount = again.findViewById(R.id.cardInfoEditAmount);
        amount.setText("2000");
        // Typing 2000 shows the inline range error at once, with no click, because it exceeds the
        // upper limit.
        assertEquals("Please enter an amount between $5 and $1,000", ((TextView) again.findViewById(R.id.cardInfoAmountErrorLabel)).getText().toString());
        // The 50 preset button replaces the typed text, which the next assertion checks.
        again.findViewById(R.id.cardInfoBtn50).performClick();
        assertEquals("50", amount.getText().toString());
        again.findViewById(R.id.btnSaveAmount).performClick();
        waitFor(() -> "Your Auto Top-Up amount has been successfully updated to $50.00".equals(Dialogs.message()));
        assertEquals("Your current Auto Top-Up amount is set to $50.00",
                ((TextView) again.findViewById(R.id.tv_current_auto_top_up_amount)).getText().toString());
        Dialogs.ok();

        // manage the card: it is shown, then removed after confirming
        again.findViewById(R.id.manage_card_button).performClick();
        MonerisManageCreditCardActivity manage = next(again);
        TextView number = manage.findViewById(R.id.card_number_text);
        // The card number appears masked, with only its last four digits shown.
        waitFor(() -> "************4242".equals(number.getText().toString()));
        manage.findViewById(R.id.btn_remove_card).performClick();
        // Idling shows the removal confirmation, which the next line accepts.
        idle();
        Dialogs.ok();
        waitFor(() -> "Your credit card information has been removed.".equals(Dialogs.message()));
        // After removal, the card details come back with a null card number.
        assertEquals(null, dm.fetchCardDetails().blockingFirst().getCardNumber());
    }
}
