/*
 * Hosts a WebView that shows pages on behalf of a presenter. onAttach stores the host activity as
 * the title callback. onCreateView inflates the layout, gets the presenter injected, binds the
 * WebView and attaches the fragment to the presenter. onViewReady sets the title and starts the
 * presenter. loadUrl, the view method, needs the WebView already bound by onCreateView.
 */
package com.torderel.accountManagement.ui.unauthenticated.vpm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.accountManagement.R;

import paymachine.Presenter;
import paymachine.VirtualPayMachineView;
import app.feedback.BaseFragment;
import app.injection2.UiInjector;

public class VirtualPayMachineFragment extends BaseFragment implements VirtualPayMachineView {

    @BindView(R.id.wv_vpm) WebView wvVpm;

    /**
     * Host activity, set in onAttach; the cast there fails unless the host implements the nested
     * callbacks interface.
     */
    VirtualPayMachineCallbacks callbacks;

    Presenter<VirtualPayMachineView> presenter;

    @SuppressLint("SetJavaScriptEnabled")
    @Override public void loadUrl(String url) {
        // JavaScript and the client are reapplied on every call, so each load runs with both in
        // place whatever the WebView held before.
        wvVpm.getSettings().setJavaScriptEnabled(true);
        wvVpm.setWebViewClient(new VirtualPayMachineWebViewClient());
        wvVpm.loadUrl(url);
    }

    @Override
    protected void onViewReady(View view) {
        callbacks.setAppTitle("Virtual Pay Machine");
        presenter.start();
    }

    // Keeps every navigation inside the WebView.
    private static class VirtualPayMachineWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            callbacks = (VirtualPayMachineCallbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    context.toString() + " must implement VirtualPayMachineCallbacks");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vpm,
                container, false);
        UiInjector injector = getNavigator();
        // Order matters: the presenter must be injected before attachView uses it, and binding
        // must precede any loadUrl; with no navigator none of this happens.
        if (injector != null) {
            injector.injectVirtualPayMachineFragment(this);
            setUnbinder(ButterKnife.bind(this, rootView));
            presenter.attachView(this);
        }
        return rootView;
    }

    public interface VirtualPayMachineCallbacks {

        void setAppTitle(String title);
    }
}
