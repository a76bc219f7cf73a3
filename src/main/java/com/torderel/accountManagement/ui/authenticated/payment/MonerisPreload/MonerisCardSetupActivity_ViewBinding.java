/*
 * Extends the base activity binding: the constructor lets the base bind its views first and then
 * binds the toolbar. unbind clears the toolbar before handing over to the base. A second unbind
 * throws, since the stored activity is already null.
 */
package com.torderel.accountManagement.ui.authenticated.payment.MonerisPreload;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity_ViewBinding;

public class MonerisCardSetupActivity_ViewBinding extends BaseActivity_ViewBinding {

    private MonerisCardSetupActivity activity;

    public MonerisCardSetupActivity_ViewBinding(
            final MonerisCardSetupActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.setup_card_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {

        MonerisCardSetupActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.toolbar = null;

        super.unbind();
    }
}
