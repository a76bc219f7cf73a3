/*
 * Builds a welcome screen with three buttons and three images: each button runs an action and each
 * image shows a dialog that cannot be cancelled. The create-account button calls the help
 * presenter's resetScreen. The sign-in button calls its openSupport. The third button opens a
 * fixed web address outside the app through an ACTION_VIEW intent. onAttach takes the host as the
 * title callback. onCreateView injects both collaborators, binds the views and attaches the
 * fragment to the view helper. onViewReady then installs the six click listeners, so it depends on
 * a binding onCreateView.
 */
package com.torderel.accountManagement.ui.welcome;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.accountManagement.R;

import app.feedback.BaseFragment;
import app.injection2.UiInjector;
import app.support.HelpPresenter;
import app.support.HelpView;
import mvp.MvpPresenter;

public class WelcomeFragment extends BaseFragment {

    @BindView(R.id.btn_sign_in)    Button btn_sign_in_server;
    /**
     * Bound to btn_vpn; its clicks open the external site, not an in-app WebView.
     */
    @BindView(R.id.btn_vpn)        Button btn_show_vpm_webview;
    @BindView(R.id.btn_create_account)    Button btnShowCreateAccount;

    @BindView(R.id.img_sign_in)    ImageView signInImageView;
    @BindView(R.id.img_create_account)    ImageView createAccountImageView;
    @BindView(R.id.img_vpn)    ImageView vpnImageView;


    WelcomeCallbacks callbacks;

    /**
     * Handles the two button actions; its resetScreen and openSupport are the only calls made on
     * it here.
     */
    HelpPresenter<HelpView> presenter;
    /**
     * Used in this class only for attachView in onCreateView.
     */
    MvpPresenter<Object> viewHelper;

    private void openCreateAccount() {
        presenter.resetScreen();
    }

    private void showCreateAccountDialog() {
        // With cancelable false, back presses and taps outside do not close the dialog; only the
        // OK button, which dismisses it, does.
        new AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setTitle(null)
                .setMessage(R.string.create_new_account_message)
                .setPositiveButton("OK", (dialog, which) -> WelcomeFragment.this.dismissCreateAccountDialog(dialog, which))
                .create()
                .show();
    }

    private static void dismissCreateAccountDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    private void signIn() {
        presenter.openSupport();
    }

    private void showSignInDialog() {
        new AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setTitle(null)
                .setMessage(R.string.sign_in_message)
                .setPositiveButton("OK", (dialog, which) -> WelcomeFragment.this.dismissSignInDialog(dialog, which))
                .create()
                .show();
    }

    private static void dismissSignInDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void openVpmWebsite() {
        // startActivity hands the address to any app registered for ACTION_VIEW; if none is
        // installed it throws ActivityNotFoundException.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://paymachine.example"));
        startActivity(browserIntent);
    }

    private void showParkAsGuestDialog() {
        new AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setTitle(null)
                .setMessage(R.string.park_as_guest_message)
                .setPositiveButton("OK", (dialog, which) -> WelcomeFragment.this.dismissParkAsGuestDialog(dialog, which))
                .create()
                .show();
    }
    private static void dismissParkAsGuestDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The arguments Bundle is empty but set anyway, so getArguments returns a non-null Bundle.
     */
    public static WelcomeFragment newInstance() {
        Bundle args = new Bundle();
        WelcomeFragment fragment = new WelcomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_welcome,
                container, false);
        UiInjector injector = getNavigator();
        // Without a navigator nothing is injected or bound, and the presenter, view helper and
        // view fields stay null.
        if (injector != null) {
            injector.injectWelcomeFragment(this);
            setUnbinder(ButterKnife.bind(this, rootView));
            viewHelper.attachView(this);
        }
        return rootView;
    }

    @Override
    protected void onViewReady(View view) {
        callbacks.setAppTitle(" ");
        // Each button runs its action directly. The image with the matching id shows a message
        // dialog instead: sign-in, create-account, and the park-as-guest message for the third.
        btnShowCreateAccount.setOnClickListener(v -> onCreateAccountClicked(v));
        btn_sign_in_server.setOnClickListener(v -> onSignInClicked(v));
        btn_show_vpm_webview.setOnClickListener(v -> onVpnClicked(v));
        signInImageView.setOnClickListener(v -> onSignInImageClicked(v));
        createAccountImageView.setOnClickListener(v -> onCreateAccountImageClicked(v));
        vpnImageView.setOnClickListener(v -> onVpnImageClicked(v));

    }
    private void onCreateAccountClicked(View view) {
        openCreateAccount();
    }

    private void onSignInClicked(View view) {
        signIn();
    }

    private void onVpnClicked(View view) {
        openVpmWebsite();
    }

    private void onSignInImageClicked(View view) {
        showSignInDialog();
    }

    private void onCreateAccountImageClicked(View view) {
        showCreateAccountDialog();
    }

    private void onVpnImageClicked(View view) {
        showParkAsGuestDialog();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails at attach, naming the host, if the activity does not implement
            // WelcomeCallbacks.
            callbacks = (WelcomeCallbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    context.toString() + " must implement WelcomeUsCallbacks");
        }
    }

    public interface WelcomeCallbacks {
        void setAppTitle(String title);
    }
}
