/*
 * Runs a card payment inside a WebView. The intent's amount is passed to presenter.startPayment,
 * and showCheckout loads the gateway's hosted checkout page for a ticket. The page script reports
 * cancel, error and completion to a JavaScript bridge built around the same presenter. The other
 * PaymentView methods show progress, HTML messages, cancellation and a success notification
 * carrying the transaction id. A ticket can also arrive in an intent, at creation or later through
 * onNewIntent, and is then checked out directly. isRestored stops a recreated activity from
 * starting or checking out again.
 */
package com.torderel.accountManagement.ui.authenticated.payment.secure;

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
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.main.MainActivity;
import com.torderel.accountManagement.ui.base.BaseActivity;

import app.payment.MonerisJsBridge;
import app.payment.PaymentPresenter;
import app.payment.PaymentView;

public class SecurePaymentActivity extends BaseActivity implements PaymentView {

    /**
     * Set through SecurePaymentPresenterBinder. It must be present before attachView in onCreate,
     * and showCheckout also hands it to the page's JavaScript bridge.
     */
    PaymentPresenter<PaymentView> presenter;

    @BindView(R.id.wv_account_funds)
    WebView wvAccountFunds;

    @BindView(R.id.toolbar_secure_payment)
    Toolbar toolbar;

    @BindView(R.id.tv_secure_payment_title)
    TextView tvSecurePaymentTitle;

    @BindView(R.id.ll_progress_bar)
    LinearLayout llProgressBar;

    public final static Integer requestCode = 10;

    /**
     * True when onCreate received saved state, for example after rotation. setupViews then skips
     * startPayment and onCreate skips the intent ticket, so a recreated screen doesn't pay again.
     */
    private boolean isRestored;

    /**
     * setupViews starts a payment only when amountStr is present; type travels along as given.
     */
    public static Intent createIntent(Context context, String amount, String type) {
        Intent myIntent = new Intent(context, SecurePaymentActivity.class);
        myIntent.putExtra("amountStr", amount);
        myIntent.putExtra("type", type);
        return myIntent;
    }

    /**
     * OK on any message dialog ends the payment screen.
     */
    private void onDialogOkClicked(DialogInterface dialog, int id) {
        this.finish();
    }

    /**
     * Uses notification id 1, so each new success replaces the last one rather than stacking. The
     * channel is registered on every call, and re-creating an existing id does not change its
     * importance. A tap launches the MainActivity.createIntent intent through a task stack and
     * auto-cancels. Private lockscreen visibility hides the text on a secure lock screen.
     */
    private void showPaymentNotification(Context context, String title, String body) {
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            NotificationChannel notificationChannel = new NotificationChannel("channel-01", "My Parking App", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableLights(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel-01").setSmallIcon(R.drawable.cpalogo).setSmallIcon(R.drawable.ic_logo).setContentTitle(title).setContentText(body).setAutoCancel(true);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(MainActivity.createIntent(context));
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE
            );
            builder.setContentIntent(resultPendingIntent);
            mNotificationManager.notify(1, builder.build());
        }
    }

    @Override
    public void saveTransactionId(String transactionId) {
        // The transaction id becomes the notification body.
        this.showPaymentNotification(this.getBaseContext(), "Payment Successful", transactionId);

    }

    @Override
    public void setProcessing(boolean isProcessing) {
        try {

            // llProgressBar is bound as optional, so it can be null when the layout lacks it. Any
            // exception is printed and swallowed, so a progress update can't crash the payment
            // flow.
            if (llProgressBar != null) {
                if (isProcessing) {
                    this.llProgressBar.setVisibility(View.VISIBLE);
                } else {
                    this.llProgressBar.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    @Override
    public void showHtml(String errorMessage) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(null)
                .setMessage(Html.fromHtml(errorMessage))
                .setPositiveButton("OK", (DialogInterface dialog1, int id) -> {
                    onDialogOkClicked(dialog1, id);
                })
                .create();
        dialog.show();

        // The message view exists only after show, so this lookup must follow it.
        // LinkMovementMethod makes links in the HTML message tappable.
        TextView textView = dialog.findViewById(android.R.id.message);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onPaymentCancelled() {
        // Closes with the same slide-out animation as the Up button.
        this.finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void showCheckout(String ticket) {
        try {

            WebSettings webSettings = this.wvAccountFunds.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            // The page script calls the bridge as the global named interface, so this name must
            // match the JavaScript. JavaScript must be enabled for the checkout script to run at
            // all.
            wvAccountFunds.addJavascriptInterface(new MonerisJsBridge(this.presenter), "interface");

            String monerisJS = "https://gateway.moneris.com/chkt/js/chkt_v1.00.js";

            // Builds the page around the ticket. On window load the checkout object is created,
            // given its container div, started with the ticket and given callbacks. Cancel and
            // error first close the checkout, then call the bridge's cancel or error method.
            String html = "<html><body><script src='" + monerisJS + "'></script>";
            html += "<div id='outerDiv' style='width:400px'; height'10px'>\u2003<div id='monerisCheckout'></div></div>";
            html += "<script> window.onload = function() {var myCheckout = new monerisCheckout();";
            html += "myCheckout.setMode('prod');";

            html += "myCheckout.setCheckoutDiv('monerisCheckout');";
            html += "myCheckout.startCheckout('" + ticket + "'); ";
            html += "myCheckout.setCallback('page_loaded',myPageLoad);";
            html += "myCheckout.setCallback('cancel_transaction',myCancelTransaction);";
            html += "myCheckout.setCallback('error_event',myErrorEvent);";
            html += "myCheckout.setCallback('payment_complete',myPaymentComplete);";
            html += "function myCancelTransaction(e){";
            html += "myCheckout.closeCheckout('" + ticket + "'); interface.monerisCancelTransaction(e);} ";
            html += "function myErrorEvent(e){";
            html += "myCheckout.closeCheckout('" + ticket + "'); interface.monerisErrorTransaction(e);} ";
            html += "function myPaymentComplete(e){";
            html += "const myArr = JSON.parse(e);";
            html += "myCheckout.closeCheckout('" + ticket + "');console.log('Payment Done '+e);";
            // Completion parses the event as JSON, and only response_code '001' counts as success.
            // For example {"response_code":"001"} calls monerisCheckoutPage with the ticket. Any
            // other code closes the checkout again and reports 'error' to the bridge.
            html += "if(myArr.response_code ==='001'){";
            html += "interface.monerisCheckoutPage('" + ticket + "');  console.log('Payment Done..... '+e);} else{myCheckout.closeCheckout('" + ticket + "');interface.monerisErrorTransaction('error');}  }";
            html += "function myPageLoad(e){";
            html += "console.log('Test')}}";
            html += "</script><p style='margin-top: -40px; font-size: 14px; text-align:justify;margin-left: 10px;margin-right: 10px;'>The approved transaction receipt will be sent to your Curbside email address. Please do not tap the device <b>Back</b> button and re-submit payment again as this will result in multiple charges to your credit card.</p></body>";
            html += "</html>";
            wvAccountFunds.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println(ex.getMessage());
        }

    }

    protected void setupViews() {
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back_black_x2);
        }
        Intent myIntent = getIntent();
        // setPadding takes pixels, so the gap above the page varies with screen density.
        wvAccountFunds.setPadding(0, 10, 0, 0);
        // The title is set whenever amountStr is present, even after a restore. The payment itself
        // starts only on a fresh launch.
        if (myIntent.getExtras() != null && myIntent.hasExtra("amountStr")) {
            String amountStr = myIntent.getExtras().getString("amountStr");
            String type = myIntent.getExtras().getString("type");
            if (!this.isRestored) {
                this.presenter.startPayment(amountStr);
            }
            tvSecurePaymentTitle.setText("Curbside Payment Form");

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secure_payment);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        this.getAppComponent().injectSecurePaymentActivity(this);
        this.setUnbinder(ButterKnife.bind(this));
        // Attach before setupViews, since it may call startPayment and so needs the view in place.
        this.presenter.attachView(this);
        this.isRestored = savedInstanceState != null;
        this.setupViews();
        // Only a fresh launch checks out a ticket from its starting intent; a restored instance
        // skips it, avoiding a second checkout of the same ticket.
        if (!this.isRestored) {
            this.completeCheckout(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reaching this running instance checks out its ticket, if any, without
        // restarting the payment or reading amountStr.
        this.completeCheckout(intent);
    }

    /**
     * The checkout's return link (CheckoutResultActivity) forwards its ticket, which is completed as the
     * page's monerisCheckoutPage callback completes it.
     */
    private void completeCheckout(Intent intent) {
        String ticket = intent.getStringExtra("payment_ticket");
        if (ticket != null) {
            this.presenter.checkout(ticket, "mobile");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // toolbar back button
        if (item.getItemId() == android.R.id.home) {
            // Up finishes with the same slide-out animation as onPaymentCancelled.
            this.finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setLoading(boolean isProcessing) {
        // Shows or hides the same progress layout as setProcessing.
        if (isProcessing) {
            this.llProgressBar.setVisibility(View.VISIBLE);
        } else {
            this.llProgressBar.setVisibility(View.GONE);
        }
    }

    @JavascriptInterface
    public void testNativeMethod(String txt) {
        System.out.println("FInish the..");

    }
}
