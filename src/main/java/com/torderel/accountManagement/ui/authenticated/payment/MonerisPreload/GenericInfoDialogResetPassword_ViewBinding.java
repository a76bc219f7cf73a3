/*
 * Binds the message text view into the dialog and wires the OK button to onInfoOkClick. unbind
 * clears the field and the listener; calling it twice throws because the target is already null.
 */
package com.torderel.accountManagement.ui.authenticated.payment.MonerisPreload;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;

public class GenericInfoDialogResetPassword_ViewBinding implements Unbinder {
    private GenericInfoDialogResetPassword target;

    private View viewInfoOk;

    public GenericInfoDialogResetPassword_ViewBinding(final GenericInfoDialogResetPassword target, View source) {
        this.target = target;

        target.tvInfoDetails = Utils.findRequiredViewAsType(source, R.id.tv_info_details_reset_password, "field 'tvInfoDetails'", TextView.class);
        View view;
        // Throws if the layout lacks the button. The string names the bound method in that error.
        view = Utils.findRequiredView(source, R.id.btn_info_ok_reset_password, "method 'onInfoOkClick'");
        viewInfoOk = view;
        // Debouncing ignores extra taps until the main thread has run again, so one press reaches
        // the presenter once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInfoOkClick();
            }
        });
    }

    @Override
    public void unbind() {
        GenericInfoDialogResetPassword target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInfoDetails = null;

        viewInfoOk.setOnClickListener(null);
        viewInfoOk = null;
    }
}
