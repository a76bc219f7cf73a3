/*
 * Shows a message given at creation and reports the OK press to a GenericInfoPresenter.
 * newInstance stores the message in the arguments. onCreateView injects the presenter, binds the
 * text view and attaches the dialog as the view. bindViews then passes the stored message to
 * presenter.loadInfo, and showInfo writes any string it receives into the text view.
 */
package com.torderel.accountManagement.ui.authenticated.genericinfodialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.feedback.BaseDialogFragment;
import app.injection2.UiInjector;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torderel.accountManagement.R;

import info.GenericInfoPresenter;
import info.GenericInfoView;

public class GenericInfoDialog extends BaseDialogFragment implements GenericInfoView {

    // data
    GenericInfoPresenter<GenericInfoView> presenter;

    // view
    @BindView(R.id.tv_info_details) TextView tvInfoDetails;

    public static GenericInfoDialog newInstance(String message) {

        Bundle args = new Bundle();
        GenericInfoDialog fragment = new GenericInfoDialog();
        // The key "message" must match the one read in bindViews. A null message is stored as is.
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindViews(View view) {
        // If there are no arguments, loadInfo is never called and the text view keeps its layout
        // text.
        if (getArguments() != null) {
            String info = getArguments().getString("message");
            presenter.loadInfo(info);
        }
    }

    @Override
    public void showInfo(String info) {
        tvInfoDetails.setText(info);
    }

    public void show(FragmentManager fragmentManager) {
        // dismissDialog uses the same tag, so the two must stay in step.
        super.show(fragmentManager, "GenericInfoDialog");
    }

    @Override
    public void dismissDialog() {
        super.dismissFragment("GenericInfoDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_generic_message, container, false);

        // If there is no injector, the views stay unbound and no presenter is attached.
        final UiInjector injector = getNavigator();
        if (injector != null) {
            injector.injectGenericInfoDialog(this);
            setUnbinder(ButterKnife.bind(this, view));
            presenter.attachView(this);
        }
        return view;
    }

    @OnClick(R.id.btn_info_ok)
    void onInfoOkClick() {
        // The presenter decides what OK does; the dialog itself does not close here.
        presenter.onOkClicked();
    }
}
