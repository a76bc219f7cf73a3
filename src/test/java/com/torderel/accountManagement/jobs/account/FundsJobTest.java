/*
 * Takes a signed-in user from the launcher to the main screen and adds funds through the add-funds
 * page, comparing the balance the backend reports before and after. The backend's card approval
 * switch decides whether a payment goes through: tests turn it on where one should succeed, and
 * the base class turns it off after each test. The helpers chain the navigation: main() reaches
 * MainActivity, addFunds() opens the page from the drawer, and payFifty() runs the $50 checkout
 * through the WebView and its JavaScript bridge. Other tests cover the checkout deep link and the
 * web payment page reading its result URL.
 */
package com.torderel.accountManagement.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.main.MainActivity;
import com.torderel.accountManagement.ui.authenticated.main.secure.WebViewFragment;
import com.torderel.accountManagement.ui.authenticated.payment.secure.CheckoutResultActivity;
import com.torderel.accountManagement.ui.authenticated.payment.secure.SecurePaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import app.datasource.DataManager;
import app.payment.MonerisJsBridge;
import app.payment.model.CardSetUpRequest;
import backend.BackendServer;

public class FundsJobTest extends AccountJobTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the current balance from the backend with a blocking call, so it can be compared right
     * after a payment.
     */
    private static float balance(DataManager dm) {
        return dm.fetchCurrentBalance().blockingFirst().getBalance();
    }

    /**
     * The fragment now in the main content container, which changes as drawer items are picked.
     */
    private static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_content);
    }

    /** The app from its launcher to the main screen (Park Plus in the module selector). */
    private static MainActivity main() {
        // For a signed-in user, the launcher leads to the module selector; the second next passes
        // over the screen that follows it.
        Activity selector = next(launch());
        selector.findViewById(R.id.secondButton).performClick();
        return next(next(selector));
    }

    private static Fragment addFunds(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.nv_user)).getMenu().performIdentifierAction(R.id.add_funds, 0);
        ((NavigationView) main.findViewById(R.id.nv_parking)).getMenu().performIdentifierAction(R.id.add_funds, 0);
        idle();
        // The drawer's transaction may land after idle, so this waits by class name until the
        // add-funds page is in place.
        waitFor(() -> "AddAccountFundsFragment".equals(content(main).getClass().getSimpleName()));
        return content(main);
    }

    /** Add funds -> $50 -> Ok: the checkout opens; its page completes as the processor's script calls it. */
    private static void payFifty(MainActivity main) {
        Fragment funds = addFunds(main);
        // Picks the $50 preset, then clears older dialogs so that Dialogs.ok() answers the
        // confirmation this click opens.
        funds.getView().findViewById(R.id.btn50).performClick();
        Dialogs.reset();
        funds.getView().findViewById(R.id.btn_add_funds).performClick();
        idle();
        Dialogs.ok();
        SecurePaymentActivity pay = next(main);
        WebView web = pay.findViewById(R.id.wv_account_funds);
        // The checkout page is loaded as data with a base URL, and the bridge is called only after
        // that load.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // Then the bridge is called directly with the ticket PaymentJobTest.ticket reads from the
        // loaded page.
        idle();
        ((MonerisJsBridge) shadowOf(web).getJavascriptInterface("interface")).monerisCheckoutPage(PaymentJobTest.ticket(web));
    }

    @Test
    public void fundsAreAddedWithTheSavedCard() {
        // With approval on, a card is saved through a checkout of amount 0 and completeCardSetup
        // before the app opens, so the payment below uses it.
        BackendServer.setCardApproval(true);
        DataManager dm = SignIn.alice();
        String ticket = dm.startCheckout(0, "mobile").blockingFirst().getCheckout();
        dm.completeCardSetup(new CardSetUpRequest(0, ticket, dm.getToken(), "mobile")).blockingFirst();
        MainActivity main = main();
        Fragment funds = addFunds(main);
        EditText amount = funds.getView().findViewById(R.id.editAmount);
        // 6000 is above the $5,000 limit, so the error label is set as soon as the text changes.
        amount.setText("6000");
        assertEquals("Please enter an amount between $5 and $5,000.",
                ((TextView) funds.getView().findViewById(R.id.amountErrorLabel)).getText().toString());
        // The $20 preset replaces the typed amount.
        funds.getView().findViewById(R.id.btn20).performClick();
        assertEquals("20", amount.getText().toString());
        float before = balance(dm);
        Dialogs.reset();
        // With the saved card, confirming pays, and the balance grows by exactly 20.
        funds.getView().findViewById(R.id.btn_add_funds).performClick();
        idle();
        Dialogs.ok();
        waitFor(() -> Dialogs.message() != null && Dialogs.message().startsWith("Payment Successful"));
        assertEquals(before + 20, balance(dm), 0.001);
    }

    @Test
    public void withoutACardTheCheckoutOpensForTheAmount() {
        DataManager dm = SignIn.as("bob@mail.example", "Parking99");
        MainActivity main = main();
        float before = balance(dm);
        // Approval is off at first, so the first $50 attempt fails and the balance stays the same;
        // once approval is on, the same flow adds 50.
        payFifty(main);
        waitFor(() -> Dialogs.message() != null && Dialogs.message().startsWith("Payment Failed"));
        assertEquals(before, balance(dm), 0.001);
        // Dismisses the failure dialog before the second attempt.
        Dialogs.ok();
        BackendServer.setCardApproval(true);
        payFifty(main);
        waitFor(() -> Dialogs.message() != null && Dialogs.message().startsWith("Payment Successful"));
        assertEquals(before + 50, balance(dm), 0.001);
    }

    @Test
    public void theCheckoutDeepLinkHandsItsTicketToTheSecurePaymentScreen() {
        DataManager dm = SignIn.alice();
        float before = balance(dm);
        // Starts a $20 checkout to get a real ticket for the deep link.
        String ticket = dm.startCheckout(20, "mobile").blockingFirst().getCheckout();
        // The link carries code, status and ticket as query parameters, and each is handed on as
        // an extra of the started screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("myparking://checkout?code=001&status=approved&ticket=" + ticket));
        CheckoutResultActivity result = Robolectric.buildActivity(CheckoutResultActivity.class, link).setup().get();
        Intent started = shadowOf(result).peekNextStartedActivity();
        assertEquals(SecurePaymentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("001", started.getStringExtra("payment_code"));
        assertEquals("approved", started.getStringExtra("payment_status"));
        assertEquals(ticket, started.getStringExtra("payment_ticket"));
        // The result screen finishes itself after handing on.
        assertTrue(result.isFinishing());
        assertEquals(SecurePaymentActivity.class, next(result).getClass());
        // Despite status=approved in the link, the payment screen reports failure and the balance
        // stays, with card approval left off in this test.
        waitFor(() -> Dialogs.message() != null && Dialogs.message().startsWith("Payment Failed"));
        assertEquals(before, balance(dm), 0.001);
    }

    /** A navigation of the payment page, as the WebView hands it to its client. */
    private static WebResourceRequest request(String url) {
        // Describes a main-frame GET started by a gesture, not a redirect, with no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    /** WebViewFragment: no route of the app opens it; MainActivity hosts its callbacks, so it is shown there. */
    @Test
    public void thePaymentPageReadsItsResultUrl() {
        SignIn.as("bob@mail.example", "Parking99");
        MainActivity main = main();
        // The url and data arguments are set before the fragment is attached.
        WebViewFragment page = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", "https://pay.example/form");
        args.putString("data", "payment");
        page.setArguments(args);
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content, page).commitNow();
        WebView web = page.getView().findViewById(R.id.wv_account_funds);
        // httpStatusCode 402 in the result URL gives the declined text. 200 gives the success
        // text, and its OK leads to the parking session page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://pay.example/done?httpStatusCode=402"));
        idle();
        assertEquals("Your payment was declined. Please try again.", Dialogs.message());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://pay.example/done?httpStatusCode=200"));
        idle();
        assertEquals("Your payment was processed successfully.", Dialogs.message());
        Dialogs.ok();
        assertEquals("ParkingSessionFragment", content(main).getClass().getSimpleName());
    }
}
