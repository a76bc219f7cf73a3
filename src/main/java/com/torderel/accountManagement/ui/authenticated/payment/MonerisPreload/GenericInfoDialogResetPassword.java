/*
 * Dialog that shows one message with an OK button. The message travels in the fragment arguments.
 * bindViews passes it to the presenter, which displays it through showInfoDetails. The OK button
 * is routed to the presenter, which can close the dialog with closeInfoDialog. showInfoDialog and
 * closeInfoDialog use the same tag, and that tag is how the dialog is found again to dismiss it.
 */
package com.torderel.accountManagement.ui.authenticated.payment.MonerisPreload;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.feedback.BaseDialogFragment;
import genericinfo.GenericInfoPresenter;
import genericinfo.GenericInfoView;

import com.torderel.accountManagement.R;

import app.injection2.UiInjector;

public class GenericInfoDialogResetPassword extends BaseDialogFragment implements GenericInfoView {
    GenericInfoPresenter<GenericInfoView> presenter;

    @BindView(R.id.tv_info_details_reset_password)
    TextView tvInfoDetails;

    public static GenericInfoDialogResetPassword newInstance(String message) {
        GenericInfoDialogResetPassword genericInfoDialog = new GenericInfoDialogResetPassword();
        Bundle args = new Bundle();
        // Kept in arguments rather than a field, so the message survives the system recreating the
        // fragment.
        args.putString("message", message);
        genericInfoDialog.setArguments(args);
        return genericInfoDialog;
    }

    @Override
    protected void bindViews(View view) {
        // Without arguments loadMessage is never called, and the text view keeps its layout text.
        if (getArguments() != null) {
            String message = getArguments().getString("message");
            presenter.loadMessage(message);
        }
    }

    @Override
    public void showInfoDetails(String message) {
        tvInfoDetails.setText(message);
    }

    @Override
    public void closeInfoDialog() {
        // The tag must match the one used in showInfoDialog.
        super.dismissFragment("GenericInfoDialog");
    }

    public void showInfoDialog(FragmentManager fragmentManager) {
        super.show(fragmentManager, "GenericInfoDialog");
    }

    @OnClick(R.id.btn_info_ok_reset_password)
    void onInfoOkClick() {
        // The click goes to the presenter instead of dismissing here; the presenter decides when
        // closeInfoDialog runs.
        presenter.onOkClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_generic_info_dialog_reset_password, container, false);
        UiInjector injector = getNavigator();
        // Injection comes before binding and attachView so presenter is set. With no navigator,
        // presenter stays null.
        if (injector != null) {
            injector.injectGenericInfoDialogResetPassword(this);
            setUnbinder(ButterKnife.bind(this, view));
            presenter.attachView(this);
        }
        return view;
    }
}
