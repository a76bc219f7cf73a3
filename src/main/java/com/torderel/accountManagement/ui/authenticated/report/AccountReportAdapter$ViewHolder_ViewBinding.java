/*
 * Fills the five text fields of an AccountReportAdapter row holder from its inflated row view and
 * nulls them again in unbind. ButterKnife finds this class from the holder's binary class name
 * plus the _ViewBinding suffix, which is why the name contains the dollar sign. Each lookup throws
 * if the id is absent or the view is not a TextView.
 */
package com.torderel.accountManagement.ui.authenticated.report;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;

public class AccountReportAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AccountReportAdapter.ViewHolder target;

    @UiThread
    public AccountReportAdapter$ViewHolder_ViewBinding(AccountReportAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvReportStartEndTimes = Utils.findRequiredViewAsType(source, R.id.tv_report_start_end_times, "field 'tvReportStartEndTimes'", TextView.class);
        target.tvReportAmountPaid = Utils.findRequiredViewAsType(source, R.id.tv_report_amount_paid, "field 'tvReportAmountPaid'", TextView.class);
        // The zone-number field maps to tv_zone_number, the only id here without the report
        // prefix.
        target.tvReportZoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_zone_number, "field 'tvReportZoneNumber'", TextView.class);
        target.tvReportZoneAddress = Utils.findRequiredViewAsType(source, R.id.tv_report_zone_address, "field 'tvReportZoneAddress'", TextView.class);
        target.tvReportSource = Utils.findRequiredViewAsType(source, R.id.tv_report_source, "field 'tvReportSource'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AccountReportAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvReportStartEndTimes = null;
        target.tvReportAmountPaid = null;
        target.tvReportZoneNumber = null;
        target.tvReportZoneAddress = null;
        target.tvReportSource = null;
    }
}
