/*
 * Connects AccountReportActivity to its layout. The constructor finds the toolbar, the date label
 * and the list by id and stores them in the activity's fields, then attaches a click handler to
 * the export button that calls onExportReportClick. unbind reverses this by clearing the fields
 * and the handler and then deferring to the base binding.
 */
package com.torderel.accountManagement.ui.authenticated.report;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity_ViewBinding;

public class AccountReportActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AccountReportActivity target;

    /**
     * Kept only so unbind can remove the listener it installed.
     */
    private View exportClickView;

    @UiThread
    public AccountReportActivity_ViewBinding(final AccountReportActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.report_toolbar, "field 'toolbar'", Toolbar.class);
        target.tvReportDate = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'tvReportDate'", TextView.class);
        target.rvReportDetails = Utils.findRequiredViewAsType(source, R.id.rv_report_details, "field 'rvReportDetails'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_report_show_export, "method 'onExportReportClick'");
        exportClickView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap opens the export
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onExportReportClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AccountReportActivity target = this.target;
        // A second call throws, because the first call has already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.tvReportDate = null;
        target.rvReportDetails = null;

        // Removing the listener drops the reference that the anonymous listener holds to the
        // activity.
        exportClickView.setOnClickListener(null);
        exportClickView = null;

        super.unbind();
    }
}
