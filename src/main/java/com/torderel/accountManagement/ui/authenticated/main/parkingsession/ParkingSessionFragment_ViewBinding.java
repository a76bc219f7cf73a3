/*
 * ButterKnife-style binding for ParkingSessionFragment. The constructor finds the three layout
 * views, assigns them to the fragment's package-private fields, and wires the two buttons to the
 * fragment's click methods. unbind reverses this by clearing the fields and listeners.
 */
package com.torderel.accountManagement.ui.authenticated.main.parkingsession;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;

public class ParkingSessionFragment_ViewBinding implements Unbinder {
    private ParkingSessionFragment target;

    private View viewShowAddPhone;
    private View viewStartParkingSession;

    public ParkingSessionFragment_ViewBinding(final ParkingSessionFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type.
        // The string names the field in that error.
        target.rlSession = Utils.findRequiredViewAsType(source, R.id.rl_session, "field 'rlSession'", RelativeLayout.class);
        target.llFragmentNoPhones = Utils.findRequiredViewAsType(source, R.id.ll_fragment_no_phones, "field 'llFragmentNoPhones'", LinearLayout.class);
        target.llBtnContainer = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'llBtnContainer'", LinearLayout.class);
        viewShowAddPhone = Utils.findRequiredView(source, R.id.btn_show_add_phone, "method 'showAddPhoneClick'");
        // The debouncing listener ignores further clicks until the main thread has run again after
        // the first one, so a double tap does not call the host twice.
        viewShowAddPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAddPhoneClick();
            }
        });
        viewStartParkingSession = Utils.findRequiredView(source, R.id.btn_start_parking_session, "method 'onStartSessionClick'");
        viewStartParkingSession.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartSessionClick();
            }
        });
    }

    @Override
    public void unbind() {
        ParkingSessionFragment target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlSession = null;
        target.llFragmentNoPhones = null;
        target.llBtnContainer = null;

        // Removing the listeners drops the anonymous classes' references to the fragment.
        viewShowAddPhone.setOnClickListener(null);
        viewShowAddPhone = null;
        viewStartParkingSession.setOnClickListener(null);
        viewStartParkingSession = null;
    }
}
