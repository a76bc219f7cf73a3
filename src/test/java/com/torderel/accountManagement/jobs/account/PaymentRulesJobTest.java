/*
 * Checks two payment rules. A card the backend declines leaves no card stored, and the auto top-up
 * amount must lie between $5 and $1,000, with the $5 preset accepted. The second test sets a card
 * up directly through the data manager, starting a checkout and completing it with its ticket, so
 * the screen opens with a card already saved.
 */
package com.torderel.accountManagement.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;

import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.payment.MonerisPreload.MonerisCardSetupActivity;
import com.torderel.accountManagement.ui.authenticated.payment.settings.PaymentSettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.datasource.DataManager;
import app.payment.model.CardSetUpRequest;
import app.payment.web.PaymentJsBridge;
import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

public class PaymentRulesJobTest extends AccountJobTest {

    /**
     * Builds and sets up a fresh settings activity on each call.
     */
    private static PaymentSettingsActivity settings() {
        return Robolectric.buildActivity(PaymentSettingsActivity.class, PaymentSettingsActivity.newIntent(app())).setup().get();
    }

    @Test
    public void aDeclinedCardIsNotSaved() {
        // Unlike the other test, this one does not switch card approval on, and the failure
        // message checked below is the expected outcome.
        DataManager dm = SignIn.as("bob@mail.example", "Parking99");
        PaymentSettingsActivity settings = settings();
        waitFor(() -> settings.findViewById(R.id.ll_set_up_card_container).getVisibility() == View.VISIBLE);
        settings.findViewById(R.id.btn_add_card_information).performClick();
        MonerisCardSetupActivity setup = next(settings);
        WebView web = setup.findViewById(R.id.moneris_account_funds);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        ((PaymentJsBridge) shadowOf(web).getJavascriptInterface("interface")).monerisPay(PaymentJobTest.ticket(web), "0");
        // The failure message is matched by its prefix only, and no card number is stored
        // afterwards.
        waitFor(() -> Dialogs.message() != null && Dialogs.message().startsWith("Credit Card Set Up Failed"));
        assertNull(dm.fetchCardDetails().blockingFirst().getCardNumber());
    }

    @Test
    public void theAutoTopUpAmountRunsFrom5To1000() {
        BackendServer.setCardApproval(true);
        DataManager dm = SignIn.alice();
        // The ticket from startCheckout goes to completeCardSetup together with the session token,
        // so the card exists before the screen opens.
        String ticket = dm.startCheckout(0, "mobile").blockingFirst().getCheckout();
        dm.completeCardSetup(new CardSetUpRequest(0, ticket, dm.getToken(), "mobile")).blockingFirst();
        PaymentSettingsActivity settings = settings();
        waitFor(() -> settings.findViewById(R.id.manage_card).getVisibility() == View.VISIBLE);
        settings.findViewById(R.id.sw_auto_reload).performClick();
        waitFor(() -> Dialogs.message() != null && Dialogs.message().startsWith("Auto Top Up Enabled"));
        Dialogs.ok();
        // Saving with the amount field as loaded shows the range message in a dialog rather than
        // in the inline label.
        settings.findViewById(R.id.btnSaveAmount).performClick();
        assertEquals("Please enter a valid auto top-up amount, it must be more than $5 and less than $1,000.", Dialogs.message());
        Dialogs.ok();
        // The $5 preset is the lowest accepted amount, so saving it succeeds.
        settings.findViewById(R.id.cardInfoBtn5).performClick();
        settings.findViewById(R.id.btnSaveAmount).performClick();
        waitFor(() -> "Your Auto Top-Up amount has been successfully updated to $5.00".equals(Dialogs.message()));
        // Auto top-up is still enabled after the amount is saved.
        assertTrue(dm.fetchSavedCard().blockingFirst().isElmeLinEnabled());
    }
}
