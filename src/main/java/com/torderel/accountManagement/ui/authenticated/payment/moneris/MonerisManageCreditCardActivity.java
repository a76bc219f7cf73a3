/*
 * Shows the saved credit card and lets the user remove it, acting as the view half of a presenter
 * pair. onCreate injects the presenter, binds the views and attaches itself, then wires the
 * toolbar and remove button and asks for card details. Results come back through showCardDetails
 * or showErrorMessage. Removal needs a yes/cancel confirmation before presenter.removeCard runs,
 * and dismissing any error dialog closes the screen.
 */
package com.torderel.accountManagement.ui.authenticated.payment.moneris;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity;

import creditcard.MonerisPresenter;
import creditcard.MonerisView;
import model.ApiStatusResponse;
import app.util.AppUtils;

public class MonerisManageCreditCardActivity extends BaseActivity implements MonerisView {
    /**
     * Package-private so MonerisPresenterBinder can assign it; it must be non-null by the time
     * onCreate calls attachView.
     */
    MonerisPresenter<MonerisView> presenter;

    @BindView(R.id.setup_manage_card_toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_remove_card)
    Button button;

    @BindView(R.id.card_type_text)
    TextView creditCardType;

    @BindView(R.id.card_number_text)
    TextView creditCardNo;

    @BindView(R.id.card_expiry_date)
    TextView expiryDate;

    public static Intent createIntent(Context context) {
        return new Intent(context, MonerisManageCreditCardActivity.class);
    }
    /**
     * Used by the error dialog's OK button; the dialog and id are ignored and the whole screen
     * closes.
     */
    private void onDialogOkClicked(DialogInterface dialog, int id) {
        closeScreen();
    }

    private void loadCardDetails() {
        presenter.getCardDetails();
    }

    private void closeScreen() {
        this.finish();
    }

    @Override
    public void showCardDetails(ApiStatusResponse cardDetails) {
        this.creditCardNo.setText(cardDetails.getCardNumber());
        this.creditCardType.setText(cardDetails.getCardType());
        this.expiryDate.setText(cardDetails.getExpiryDate());
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // The dialog can't be cancelled and offers only OK, so back and outside taps can't dismiss
        // it. The message is parsed as HTML, so bold or line-break tags format it.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(null)
                .setMessage(Html.fromHtml(errorMessage))
                .setPositiveButton("OK", (DialogInterface dialog, int id) -> {
                    onDialogOkClicked(dialog, id);
                })
                .create()
                .show();
    }

    protected void setupViews() {
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back_black_x2);
        }

        // The button never removes anything directly. It shows a centred HTML confirmation whose
        // Yes calls onRemoveConfirmed, while Cancel has no listener.
        this.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(null,
                        HtmlCompat.fromHtml(AppUtils.centerHtml("<div style='text-align:center'><b>Remove Credit Card</b> <br/> Are you sure you want to remove your credit card information?</div>"), 0),
                        "Yes",     (DialogInterface dialog, int which) -> {
                            onRemoveConfirmed(dialog, which);
                                },
                        "Cancel",  null, null);

            }

            // Ignores dialog and which and hands the removal to the presenter.
            private void onRemoveConfirmed(DialogInterface dialog, int which) {
                presenter.removeCard();
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moneris_manage_card);
        // FLAG_SECURE blocks screenshots and hides the window in the recent-apps preview, keeping
        // card details off captured images.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        this.getAppComponent().injectMonerisManageCreditCardActivity(this);
        // Must follow setContentView, because binding looks up views in the inflated layout.
        this.setUnbinder(ButterKnife.bind(this));
        // The injection above must run first or presenter is null here. Attaching before
        // loadCardDetails gives the presenter a view to deliver results to.
        this.presenter.attachView(this);
        this.setupViews();
        this.loadCardDetails();


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // toolbar back button
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow just finishes. The transition override comes right after finish so it
            // replaces the default exit animation.
            this.finish();
            overridePendingTransition( R.anim.left_in, R.anim.right_out );
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
