/*
 * Activity that runs a hosted card checkout inside a WebView and reports the result through a
 * presenter. onCreate injects the presenter, binds the toolbar and attaches itself. setupToolbar
 * then reads the amount from the Intent and calls presenter.pay, and the presenter answers through
 * the PaymentWebView methods. showPaymentSuccess builds an HTML page that loads the checkout
 * script with a ticket. The script's callbacks reach native code through a JavaScript bridge named
 * "interface". A success can post a system notification, and showMessage closes the screen after
 * its dialog.
 */
package com.torderel.accountManagement.ui.authenticated.payment.MonerisPreload;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.main.MainActivity;
import com.torderel.accountManagement.ui.base.BaseActivity;

import app.payment.web.PaymentJsBridge;
import app.payment.web.PaymentView;
import app.payment.web.PaymentWebView;

public class MonerisCardSetupActivity extends BaseActivity implements PaymentWebView {
    /**
     * Set by MonerisCardSetupActivityInjector during onCreate. attachView has to follow that
     * injection.
     */
    PaymentView<PaymentWebView> presenter;

    @BindView(R.id.setup_card_toolbar)
    Toolbar toolbar;

    /**
     * Looked up in showPaymentSuccess rather than bound, so it is null until that method runs.
     */
    private WebView accountFundsWebView;

    public MonerisCardSetupActivity() {
        super();
    }

    /**
     * setupToolbar reads these extras back under the same keys.
     */
    public static Intent createIntent(Context context, String amount, String type) {
        Intent intent = new Intent(context, MonerisCardSetupActivity.class);
        intent.putExtra("amountStr", amount);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_moneris_payment_settings);
        // FLAG_SECURE blocks screenshots of this card entry screen and hides it in the recents view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Injection must precede attachView, which uses presenter. Binding must precede
        // setupToolbar, which uses toolbar.
        getAppComponent().injectMonerisCardSetupActivity(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);

        // Runs last because it starts the payment; by then the presenter already holds this view.
        setupToolbar();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void showPaymentSuccess(String amount, String ticketKey) {
        try {
            accountFundsWebView = this.findViewById(R.id.moneris_account_funds);
            WebSettings webSettings = this.accountFundsWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            accountFundsWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // The bridge is registered before the page loads so the script's interface.* calls
            // resolve. JavaScript must be enabled for the checkout script to run at all.
            accountFundsWebView.addJavascriptInterface(new PaymentJsBridge(presenter, getBaseContext()), "interface");

            String url = "https://gateway.moneris.com/chkt/js/chkt_v1.00.js";
            // Both values are spliced into single-quoted JavaScript strings below, so they are
            // escaped first.
            String jsTicketKey = toJsStringContent(ticketKey);
            String jsAmount = toJsStringContent(amount);

            StringBuilder s = new StringBuilder();
            s.append("<html><body>" + "<script src='" + url + "'></script>");
            s.append("<div id='outerDiv' style='width:400px'; height'300px'>\u2003" + "<div id='monerisCheckout'></div>" + "</div>");
            // The checkout object is created only after the page and its script have loaded.
            s.append("<script> window.onload = function() {var myCheckout = new monerisCheckout();");
            s.append("myCheckout.setMode('prod');");
            s.append("myCheckout.setCheckoutDiv('monerisCheckout');");

            s.append("myCheckout.startCheckout('" + jsTicketKey + "'); ");

            // The handlers are declared later inside the same onload function. JavaScript hoists
            // function declarations, so they already exist when passed to setCallback.
            s.append("myCheckout.setCallback('page_loaded',myPageLoad);");
            s.append("myCheckout.setCallback('cancel_transaction',myCancelTransaction);");
            s.append("myCheckout.setCallback('error_event',myErrorEvent);");
            s.append("myCheckout.setCallback('payment_complete',myPaymentComplete);");

            s.append("function myCancelTransaction(e){");
            // On cancel or error the checkout is closed before the event is passed to native code.
            s.append("myCheckout.closeCheckout('" + jsTicketKey + "'); interface.monerisCancelTransaction(e);} ");

            s.append("function myErrorEvent(e){");
            s.append("myCheckout.closeCheckout('" + jsTicketKey + "'); interface.monerisErrorTransaction(e);} ");

            s.append("function myPaymentComplete(e){");
            // The event arrives as a JSON string. Only response_code '001' closes the checkout and
            // calls monerisPay with the ticket and amount; any other code does nothing in this
            // handler.
            s.append("const myArr = JSON.parse(e);");
            s.append("console.log('Payment Done '+e);");

            s.append("if(myArr.response_code ==='001'){");
            s.append("myCheckout.closeCheckout('" + jsTicketKey + "'); interface.monerisPay('" + jsTicketKey + "','" + jsAmount + "');}   }");

            s.append("function myPageLoad(e){");
            // The second brace closes the onload function opened above.
            s.append("console.log('Test')}}");
            s.append("</script></body></html>");

            accountFundsWebView.loadDataWithBaseURL("", s.toString(), "text/html", "UTF-8", null);

        } catch (Exception e) {
            // Any failure while building or loading the page is only logged. The screen stays open
            // without the checkout.
            e.printStackTrace();
            System.out.println(e.getMessage());
        }
    }

    private static String toJsStringContent(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.' || c == ' ') {
                out.append(c);
            } else {
                out.append(String.format("\\u%04x", (int) c));
            }
        }
        return out.toString();
    }

    private void showSuccessNotification(Context context, String title, String message) {
        NotificationManager notificationManager;
        PendingIntent pendingIntent;
        NotificationChannel notificationChannel;

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // getSystemService can return null, and then no notification is posted.
        if (notificationManager != null) {

            // Create the notification channel
            notificationChannel = new NotificationChannel("channel-01", "My Parking App",
                    NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableLights(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel.enableVibration(true);

            // Creating a channel with an id that already exists adds no second channel, so each
            // success reuses the same one.
            notificationManager.createNotificationChannel(notificationChannel);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context, "channel-01")
                            .setSmallIcon(R.drawable.cpalogo)
                            .setSmallIcon(R.drawable.ic_logo)
                            .setContentTitle(title)
                            .setContentText(message)
                            .setAutoCancel(true);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

            stackBuilder.addNextIntent(MainActivity.createIntent(context));

            // Gets a PendingIntent containing the entire back stack
            pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE);

            mBuilder.setContentIntent(pendingIntent);

            // With the fixed id 1, a later notification replaces an earlier one instead of
            // stacking.
            notificationManager.notify(1, mBuilder.build());
        }
    }


    @Override
    public void showCardSetUpSuccess(String s) {
        showSuccessNotification(getBaseContext(), "Credit Card Set Up Successful", s);
    }

    @Override
    public void showMessage(String s) {
        // An empty message closes the activity at once. Any other message is shown as HTML in a
        // dialog that cannot be cancelled, and its OK closes the activity. s must not be null.
        if (!s.equals("")) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setCancelable(false).setTitle(null).setMessage(Html.fromHtml(s));
            alertDialog.setPositiveButton("OK", this::onDialogOk);
            alertDialog.create().show();
        } else {
            finish();
        }
    }

    @JavascriptInterface
    public void testNativeMethod(final String text) {
        getAppComponent().injectMonerisCardSetupActivity(this);
        setUnbinder(ButterKnife.bind(this));
        throw null;
    }

    private void onDialogOk(DialogInterface dialogInterface, int i) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back_black_x2);
        }
        Intent intent = getIntent();
        String amount;
        String type;
        // Payment starts only when the Intent has extras; without them the toolbar is set up but
        // no payment begins. A missing "amountStr" passes null to pay.
        if (intent.getExtras() != null) {
            amount = intent.getExtras().getString("amountStr");
            type = intent.getExtras().getString("type");
            presenter.pay(amount, "payment");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // Called after finish so the exit uses these animations instead of the default.
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
