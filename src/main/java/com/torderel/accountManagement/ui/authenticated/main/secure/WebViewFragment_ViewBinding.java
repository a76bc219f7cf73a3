/*
 * Binds the WebView and the progress bar into WebViewFragment's fields and throws if either id is
 * absent or has the wrong type. unbind clears both fields; a second call throws because the target
 * was already cleared.
 */
package com.torderel.accountManagement.ui.authenticated.main.secure;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;

public class WebViewFragment_ViewBinding implements Unbinder {
    private WebViewFragment target;

    public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
        this.target = target;

        target.wvAccountFunds = Utils.findRequiredViewAsType(source, R.id.wv_account_funds, "field 'wvAccountFunds'", WebView.class);
        target.llProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'llProgressBar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WebViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvAccountFunds = null;
        target.llProgressBar = null;
    }
}
