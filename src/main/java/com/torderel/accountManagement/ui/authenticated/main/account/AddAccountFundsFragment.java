/*
 * Lets the user pick or type an amount to add to their account, checks that it lies between 5 and
 * 5000, and asks for confirmation before passing it to the payment presenter. onCreateView injects
 * the presenter, binds the views and attaches this fragment as the presenter's view. onViewReady
 * then loads payment info, shows card logos and installs the amount listeners. Quick-amount
 * buttons and typing both go through validateAmount, which alone turns the submit button on. The
 * presenter answers through the PaymentView methods, and anything that leaves this screen goes to
 * the host activity through AddFundsCallbacks.
 */
package com.torderel.accountManagement.ui.authenticated.main.account;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torderel.accountManagement.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.core.text.HtmlCompat;
import app.feedback.BaseFragment;
import app.injection2.UiInjector;
import payment.PaymentPresenterContract;
import payment.PaymentView;

public class AddAccountFundsFragment extends BaseFragment
        implements PaymentView {

    /**
     * Set in onPause and cleared in onResume, so payment info is reloaded when the user returns to
     * this screen but not on the first resume.
     */
    private boolean wasPaused = false;

    /**
     * The host activity must implement this, because onAttach casts the context to it and fails
     * otherwise.
     */
    public interface AddFundsCallbacks {
        void showInfoDialog(CharSequence message);
        void showProfileDetails(String url, String accountId);
        void onPaymentManagementRequested();

        void setAppTitle(String title);
    }

    private AddFundsCallbacks callbacks;

    @BindView(R.id.btn_payment_management)
    Button btnPaymentManagement;
    @BindView(R.id.add_visa_funds)
    ImageView visaLogo;
    @BindView(R.id.add_discover_funds)
    ImageView discoverLogo;
    @BindView(R.id.add_master_funds)
    ImageView masterLogo;
    @BindView(R.id.add_maex_funds)
    ImageView amexLogo;

    @BindView(R.id.add_funds_text)
    TextView addFundsText;

    @BindView(R.id.amountErrorLabel)
    TextView amountErrorLabel;

    @BindView(R.id.btn_add_funds)
    Button btnAddFunds;

    @BindView(R.id.editAmount)
    TextInputEditText editAmount;

    @BindView(R.id.btn5)
    Button btnAmount5;

    @BindView(R.id.btn10)
    Button btnAmount10;

    @BindView(R.id.btn20)
    Button btnAmount20;

    @BindView(R.id.btn50)
    Button btnAmount50;

    @BindView(R.id.btn100)
    Button btnAmount100;

    /**
     * Set through AddAccountFundsInjector during onCreateView, and stays null if no navigator is
     * available there.
     */
    PaymentPresenterContract<PaymentView> presenter;

    public static AddAccountFundsFragment newInstance() {
        return new AddAccountFundsFragment();
    }

    /**
     * Used by the quick-amount buttons. Setting the text also fires the TextWatcher, so the amount
     * is validated again and reported to presenter.onAmountTyping.
     */
    private void applyAmount(String amount) {
        setAmountText(amount);
        validateAmount(amount);
    }

    private void showCardLogos() {
        visaLogo.setImageResource(R.drawable.visa_logo);
        masterLogo.setImageResource(R.drawable.master_logo);
        amexLogo.setImageResource(R.drawable.amex_logo);
        discoverLogo.setVisibility(View.VISIBLE);
        discoverLogo.setImageResource(R.drawable.discover_logo);
    }

    /**
     * Decides whether submit is enabled. Empty text hides the error and disables submit. Text that
     * Double.parseDouble rejects, such as "abc", shows the range error. A number must lie within 5
     * to 5000 inclusive, so "4.99" and "5000.01" are rejected while "5" and "5000" enable submit.
     */
    private void validateAmount(String rawAmount) {
        if (rawAmount.isEmpty()) {
            hideAmountError();
            setSubmitEnabled(false);
            return;
        }

        double amount;
        try {
            amount = Double.parseDouble(rawAmount);
        } catch (NumberFormatException ex) {
            showAmountError("Please enter an amount between $5 and $5,000.");
            setSubmitEnabled(false);
            return;
        }

        if (amount < 5.0 || amount > 5000.0) {
            showAmountError("Please enter an amount between $5 and $5,000.");
            setSubmitEnabled(false);
        } else {
            hideAmountError();
            setSubmitEnabled(true);
        }
    }

    public void setSubmitEnabled(boolean enabled) {
        btnAddFunds.setEnabled(enabled);
    }

    public void hideAmountError() {
        amountErrorLabel.setVisibility(View.GONE);
    }

    public void showAmountError(String message) {
        amountErrorLabel.setText(message);
        amountErrorLabel.setVisibility(View.VISIBLE);
    }

    public void setAmountText(String amount) {
        editAmount.setText(amount);
        // Moves the cursor to the end of the new text; after "100" it sits at index 3.
        editAmount.setSelection(amount.length());
    }

    @Override
    protected void onViewReady(View root) {
        callbacks.setAppTitle("Add Funds");
        addFundsText.setTypeface(addFundsText.getTypeface(), Typeface.BOLD);

        presenter.loadPaymentInfo();
        showCardLogos();
        // Submit starts disabled, and only validateAmount turns it on.
        btnAddFunds.setEnabled(false);

        if (editAmount != null) {
            // Both callbacks validate: onTextChanged works on the trimmed text, then
            // afterTextChanged works on the raw text. afterTextChanged runs later, so it decides
            // the final error and button state, and it is the only one that notifies the
            // presenter.
            editAmount.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    presenter.onAmountTyping(s.toString());
                    validateAmount(s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Called before the text is changed.
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    final String rawAmount = s.toString().trim();
                    validateAmount(rawAmount);
                }
            });
        }

        // Quick-amount clicks are wired here rather than through the view binding, which only
        // binds these buttons as fields.
        btnAmount5.setOnClickListener((view) -> onAmount5Click(view));
        btnAmount10.setOnClickListener((view) -> onAmount10Click(view));
        btnAmount20.setOnClickListener((view) -> onAmount20Click(view));
        btnAmount50.setOnClickListener((view) -> onAmount50Click(view));
        btnAmount100.setOnClickListener((view) -> onAmount100Click(view));
    }

    private void onAmount5Click(View view1) {
        applyAmount("5");
    }

    private void onAmount10Click(View view1) {
        applyAmount("10");
    }

    private void onAmount20Click(View view1) {
        applyAmount("20");
    }

    private void onAmount50Click(View view1) {
        applyAmount("50");
    }

    private void onAmount100Click(View view1) {
        applyAmount("100");
    }

    /**
     * Empty text shows a prompt instead of a dialog. Otherwise a confirmation shows the amount in
     * bold; only Ok forwards it, and Cancel just closes the dialog. Nothing happens if the
     * fragment has no activity.
     */
    @OnClick(R.id.btn_add_funds)
    void onAddFundsClick() {
        final String amount = editAmount.getText() != null ? editAmount.getText().toString() : "";
        if (amount.isEmpty()) {
            showAmountError("Please enter an amount");
            return;
        }

        if (getActivity() != null) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(HtmlCompat.fromHtml("<div style='text-align:center'>Do you want to add <b>$" + amount + "</b> to your account?</div>", 0))
                    .setPositiveButton("Ok", (dialog, which) -> {
                        confirmAddFunds(amount, dialog, which);
                    })
                    .setNegativeButton("Cancel", null)
                    .show();
        }
    }

    /**
     * The dialog and button index are not used, and only the amount string reaches the presenter.
     */
    private void confirmAddFunds(String amount, DialogInterface dialog, int which) {
        presenter.onAmountEntered(amount);
    }

    /**
     * Called by the presenter; the host activity opens the payment page.
     */
    @Override
    public void openPaymentPage(String url, String accountId) {
        callbacks.showProfileDetails(url, accountId);
    }

    /**
     * Fails fast with a ClassCastException naming the context if the host does not implement
     * AddFundsCallbacks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            callbacks = (AddFundsCallbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement AddAccountFundsCallbacks");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Order matters here. The presenter must be injected before attachView, and views must be
        // bound before the presenter can call back into them. Without a navigator the view is
        // returned unbound and presenter stays null.
        View root = inflater.inflate(R.layout.fragment_add_funds, container, false);
        final UiInjector nav = getNavigator();
        if (nav != null) {
            nav.injectAddAccountFundsFragment(this);
            setUnbinder(ButterKnife.bind(this, root));
            presenter.attachView(this);
        }
        return root;
    }

    @OnClick(R.id.ib_info)
    void onInfoClick() {
        // The HTML string resource is turned into styled text before the host shows it.
        callbacks.showInfoDialog(HtmlCompat.fromHtml(getResources().getString(R.string.profile_payment_information_calgary), 0));
    }

    @OnClick(R.id.btn_payment_management)
    void onPaymentManagementClick() {
        callbacks.onPaymentManagementRequested();
    }

    /**
     * The dialog cannot be cancelled by back or outside taps, so only OK dismisses it.
     */
    @Override
    public void showHtmlMessage(CharSequence message) {
        new AlertDialog.Builder(requireContext())
                .setTitle("")
                .setMessage(message)
                .setPositiveButton("OK", AddAccountFundsFragment::dismissDialog)
                .setCancelable(false)
                .show();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        wasPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wasPaused) {
            presenter.loadPaymentInfo();
            wasPaused = false;
        }
    }

    @Override
    public void setPaymentButtonText(String x) {
        btnPaymentManagement.setText(x);
    }

    /**
     * Marked for JavaScript calls from a WebView this object is added to. It forwards the account
     * id with the fixed string "mobile" to presenter.loadStatus.
     */
    @JavascriptInterface
    public void testNativeMethod(String mAccountID) {
        presenter.loadStatus(mAccountID, "mobile");
    }

}
