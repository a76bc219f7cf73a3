/*
 * Fragment that shows a payment page in a WebView and reports how it ends. The host passes a URL
 * and HTML in the arguments. onViewReady hands them to the presenter, which calls loadContent to
 * render them and uses showLoading and showContent to switch between the progress bar and the
 * page. Navigations whose URL carries a 200 or 402 status code are reported to the presenter as
 * success or decline. The two error dialogs lead back to the host through WebViewCallbacks.
 */
package com.torderel.accountManagement.ui.authenticated.main.secure;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.feedback.BaseFragment;

import com.torderel.accountManagement.R;

import app.injection2.UiInjector;

import webpayment.WebPaymentPresenter;
import webpayment.WebPaymentView;

public class WebViewFragment extends BaseFragment implements WebPaymentView {

    /**
     * Set by WebViewFragmentInjector in onCreateView; it stays null if no navigator was available.
     */
    WebPaymentPresenter<WebPaymentView> presenter;

    @BindView(R.id.wv_account_funds)
    WebView wvAccountFunds;

    @BindView(R.id.ll_progress_bar)
    LinearLayout llProgressBar;

    public WebViewFragment() {
        // Required empty public constructor
    }

    /**
     * Set in onAttach from the host activity; package-private like presenter.
     */
    WebViewCallbacks callbacks;

    public interface WebViewCallbacks {
        void onPaymentSuccess();
        void onDismissConfirmed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);

        UiInjector injector = getNavigator();
        if(injector != null) {
            injector.injectWebViewFragment(this);
            setUnbinder(ButterKnife.bind(this, view));
            presenter.attachView(this);
        }
        return view;
    }

    @Override
    protected void onViewReady(View view) {
        // Without arguments nothing is loaded and the presenter is not called. A missing "url" or
        // "data" key reaches the presenter as null.
        if (getArguments() != null) {
            String url = getArguments().getString("url");
            String data = getArguments().getString("data");

            presenter.load(url, data);
        }

    }

    @Override
    public void showContent() {
        // Exactly one of the progress bar and the page is visible at a time.
        llProgressBar.setVisibility(View.GONE);
        wvAccountFunds.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        llProgressBar.setVisibility(View.VISIBLE);
        wvAccountFunds.setVisibility(View.GONE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void loadContent(String requestUrl, final String requestData) {
        wvAccountFunds.getSettings().setJavaScriptEnabled(true);

        // Each call installs a new client, replacing any earlier one.
        wvAccountFunds.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Called for every finished page, including pages reached after a 200 or 402
                // redirect.
                presenter.onPageFinished();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Checks run in order, so a URL containing both codes counts as success. Returning
                // false lets the WebView load the page itself, so the result page still shows.
                // Returning true for any other URL stops it from loading.
                if (request.getUrl().toString().contains(("httpStatusCode=" + "200"))) {
                    presenter.onPaymentSuccess();
                    return false;
                } else if (request.getUrl().toString().contains(("httpStatusCode=" + "402"))) {
                    presenter.onPaymentDeclined();
                    return false;
                } else {
                    return true;
                }
            }
        });

        // requestUrl is the base against which relative links and scripts in requestData resolve.
        // The HTML itself is the given string.
        wvAccountFunds.loadDataWithBaseURL(requestUrl, requestData, "text/html", "UTF-8", null);
    }

    @Override
    public void showErrorAndExit(String errorMessage) {
        // Not cancelable, so OK is the only way to close this dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext()).setCancelable(false).setTitle(null).setMessage(errorMessage);
        alertDialog.setPositiveButton("OK", this::onConfirmClicked);
        alertDialog.create().show();
    }

    private void onConfirmClicked(DialogInterface dialog, int id) {
        callbacks.onDismissConfirmed();
        callbacks.onPaymentSuccess();
    }

    @Override
    public void showErrorDialog(String errorMessage) {
        // Cancelable: back or tapping outside closes the dialog without calling onCancelClicked,
        // so the host hears only about an OK press.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext()).setCancelable(true).setTitle(null).setMessage(errorMessage);
        alertDialog.setPositiveButton("OK", this::onCancelClicked);
        alertDialog.create().show();
    }

    private void onCancelClicked(DialogInterface dialog, int id) {
        callbacks.onDismissConfirmed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement WebViewCallbacks. A failed cast is rethrown with a
            // message naming the host.
            this.callbacks = (WebViewCallbacks) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.toString() + " must implement WebViewCallbacks");
        }
    }
}
