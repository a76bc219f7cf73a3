/*
 * newInstance stores the address and its LatLng as arguments. onCreateView injects the presenter
 * and attaches this view. bindViews shows the address and asks the presenter to load the zone for
 * that place. The presenter answers with showZoneInfo, which renders HTML in the WebView, or with
 * showZoneNotFound, which replaces the address text. The OK button dismisses the dialog, and
 * onDestroyView detaches the presenter.
 */
package com.torderel.accountManagement.ui.authenticated.zonehtmlinfodialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.torderel.accountManagement.R;

import app.feedback.BaseDialogFragment;
import app.injection2.UiInjector;
import zonehtmlinfo.ZoneHtmlInfoPresenter;
import zonehtmlinfo.ZoneHtmlInfoView;

/**
 * Dialog with the information page of the parking zone at an address picked on the map.
 */
public class ZoneHtmlInfoDialog extends BaseDialogFragment implements ZoneHtmlInfoView {

    public static final String TAG = "ZoneHtmlInfoDialog";

    private static final String ARG_ADDRESS = "address";
    private static final String ARG_LOCATION = "location";

    // data
    ZoneHtmlInfoPresenter<ZoneHtmlInfoView> presenter;

    // view
    private TextView tvZoneAddress;
    private WebView wvZoneInfo;

    public static ZoneHtmlInfoDialog newInstance(String address, LatLng location) {
        Bundle args = new Bundle();
        ZoneHtmlInfoDialog fragment = new ZoneHtmlInfoDialog();
        args.putString(ARG_ADDRESS, address);
        // LatLng is Parcelable, so it travels in the arguments Bundle and is available again when
        // the dialog is recreated.
        args.putParcelable(ARG_LOCATION, location);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_zone_html_info, container, false);
        final UiInjector injector = getNavigator();
        if (injector != null) {
            // Injection assigns presenter and must precede attachView. With no injector, presenter
            // stays null and bindViews skips loading.
            injector.injectZoneHtmlInfoDialog(this);
            presenter.attachView(this);
        }
        return view;
    }

    @Override
    protected void bindViews(View view) {
        tvZoneAddress = view.findViewById(R.id.tv_zone_html_address);
        wvZoneInfo = view.findViewById(R.id.wv_zone_html_info);
        view.findViewById(R.id.btn_zone_html_ok).setOnClickListener(v -> dismiss());
        // Without arguments or a presenter, nothing is loaded.
        if (getArguments() != null && presenter != null) {
            String address = getArguments().getString(ARG_ADDRESS);
            tvZoneAddress.setText(address);
            presenter.loadZoneInfo(address, getArguments().getParcelable(ARG_LOCATION));
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void showZoneInfo(String html) {
        // The HTML is passed inline with a null base URL and declared as UTF-8.
        wvZoneInfo.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    public void showZoneNotFound(String address) {
        // Overwrites the address label rather than using the WebView, so the message appears where
        // the address was.
        tvZoneAddress.setText("No parking zone was found at " + address);
    }
}
