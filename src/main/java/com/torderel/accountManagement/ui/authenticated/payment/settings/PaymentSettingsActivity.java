/*
 * Runs the screen where a user sets up, edits or removes a stored card and turns auto top-up on or
 * off with an amount. onCreate injects the presenter, binds views and attaches itself, then asks
 * the presenter for the amount and settings. The presenter answers through the view setters, which
 * show or hide the card, amount and label sections. User input is checked here before it reaches
 * the presenter: preset buttons, typed amount, switch, save, add/edit/remove card. The switch's
 * checked state gates the save button and amount field, and both card editors use request code 0,
 * so a successful result triggers a delayed reload.
 */
package com.torderel.accountManagement.ui.authenticated.payment.settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import elmelin.ElmeLinMvpPresenter;
import elmelin.ElmeLinMvpView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.payment.MonerisPreload.MonerisCardSetupActivity;
import com.torderel.accountManagement.ui.authenticated.payment.moneris.MonerisManageCreditCardActivity;
import com.torderel.accountManagement.ui.authenticated.payment.secure.SecurePaymentActivity;
import com.torderel.accountManagement.ui.base.BaseActivity;

public class PaymentSettingsActivity extends BaseActivity implements ElmeLinMvpView, CompoundButton.OnCheckedChangeListener {

  @BindView(R.id.btnSaveAmount)
  Button btnSaveAmount;

  @BindView(R.id.iLabel)
  TextView iLabel;

  /**
   * Not a bound view; it is assigned by the injection call in onCreate
   * (PaymentSettingsPresenterInjector.setPresenter writes it), so it is null until then.
   */
  ElmeLinMvpPresenter<ElmeLinMvpView> presenter;

  @BindView(R.id.tv_current_auto_top_up_amount)
  TextView tv_current_auto_top_up_amount;

  @BindView(R.id.amexlogo)
  ImageView amaxLogo;

  @BindView(R.id.masterlogo)
  ImageView masterLogo;

  @BindView(R.id.visalogo)
  ImageView visaLogo;

  @BindView(R.id.discoverlogo)
  ImageView discoverLogo;

  @BindView(R.id.auto_topup_toolbar)
  Toolbar toolbar;

  @BindView(R.id.sw_auto_reload)
  Switch swAutoReload;

  @BindView(R.id.rl_auto_reload_container)
  RelativeLayout rlAutoReloadContainer;

  @BindView(R.id.manage_card)
  LinearLayout manageCardInformation;

  @BindView(R.id.ll_set_up_card_container)
  LinearLayout llSetupCardInformation;

  @BindView(R.id.ll_edit_card_container)
  LinearLayout llEditCardInformation;

  @BindView(R.id.ll_remove_card_container)
  LinearLayout llRemoveCardInformation;

  @BindView(R.id.cardInfoEditAmount)
  EditText cardInfoEditAmount;

  @BindView(R.id.cardInfoAmountErrorLabel)
  TextView cardInfoAmountErrorLabel;

  @BindView(R.id.cardInfoBtn5)
  Button cardInfoBtn5;

  @BindView(R.id.cardInfoBtn10)
  Button cardInfoBtn10;

  @BindView(R.id.cardInfoBtn20)
  Button cardInfoBtn20;

  @BindView(R.id.cardInfoBtn50)
  Button cardInfoBtn50;

  @BindView(R.id.cardInfoBtn100)
  Button cardInfoBtn100;

  public static Intent newIntent(Context context){
    return new Intent(context, PaymentSettingsActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Order matters here: the presenter must be injected before attachView or any load call, and
    // views must be bound before that, since the view setters the presenter drives write to bound
    // fields.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_payment_settings);

    getAppComponent().injectPaymentSettingsActivity(this);
    setUnbinder(ButterKnife.bind(this));
    presenter.attachView(this);

    presenter.loadElmeLinAmount();

    // Dropping the listener first keeps this programmatic setChecked(true) from reaching
    // onCheckedChanged; it is reattached right after, so later toggles do reach it.
    swAutoReload.setOnCheckedChangeListener(null);
    swAutoReload.setChecked(true);
    swAutoReload.setOnCheckedChangeListener(this);

    // The listener was skipped above, so the save button and label are synced by hand: with the
    // switch checked they are enabled at full alpha, unchecked would give half alpha.
    btnSaveAmount.setEnabled(swAutoReload.isChecked());
    btnSaveAmount.setAlpha(swAutoReload.isChecked() ? 1f : 0.5f);

    iLabel.setEnabled(swAutoReload.isChecked());
    iLabel.setAlpha(!swAutoReload.isChecked() ? 0.5f : 1f);

    setupViews();
    updateCardLogos();
  }

  /**
   * Configures the back-arrow toolbar with no title, requests settings from the presenter, and
   * wires the amount field and preset buttons; the presets are hooked up in code here rather than
   * by annotation.
   */
  protected void setupViews() {
    setSupportActionBar(toolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back_black_x2);
    }

    presenter.loadElmeLinSettings();

    if (cardInfoEditAmount != null) {
      cardInfoEditAmount.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
          }

          @Override
          public void afterTextChanged(Editable s) {
            // This also fires when setAmountText writes a preset, so every edit, typed or preset,
            // refreshes the error label.
            String amount = s.toString();
            validateAmount(amount);
          }
        });
    }
    // Each preset handler differs only in the amount string it passes to applyPresetAmount.
    cardInfoBtn5.setOnClickListener(this ::onPreset5Click);
    cardInfoBtn10.setOnClickListener(this ::onPreset10Click);
    cardInfoBtn20.setOnClickListener(this::onPreset20Click);
    cardInfoBtn50.setOnClickListener(this:: onPreset50Click);
    cardInfoBtn100.setOnClickListener(this::onPreset100Click);
  }
  private void onPreset5Click(View v) {
    applyPresetAmount("5");
  }

  private void onPreset10Click(View v) {
    applyPresetAmount("10");
  }

  private void onPreset20Click(View v) {
    applyPresetAmount("20");
  }

  private void onPreset50Click(View v) {
    applyPresetAmount("50");
  }

  private void onPreset100Click(View v) {
    applyPresetAmount("100");
  }


  /**
   * Presets are ignored while the switch is off. With it on, tapping 20 writes "20", puts the
   * cursor after it and hides the error label, since 20 is in range.
   */
  private void applyPresetAmount(String amount) {
    if (swAutoReload.isChecked()) {
      setAmountText(amount);
      validateAmount(amount);
    }
  }
  /**
   * Which logo set is shown depends on isElmeLinAvailable(). Discover is made INVISIBLE rather
   * than GONE so the row keeps its layout space.
   */
  private void updateCardLogos() {
    // Runs only once, from onCreate, so the logo set reflects availability at creation time.
    if (presenter.isElmeLinAvailable()) {
      visaLogo.setImageResource(R.drawable.visa_logo);
      masterLogo.setImageResource(R.drawable.master_logo);
      amaxLogo.setImageResource(R.drawable.amex_logo);
      discoverLogo.setVisibility(View.VISIBLE);
      discoverLogo.setImageResource(R.drawable.discover_logo);
    } else {
      visaLogo.setImageResource(R.drawable.visa_pos_fc);
      masterLogo.setImageResource(R.drawable.mc_logo_en);
      amaxLogo.setImageResource(R.drawable.amex);
      discoverLogo.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Checks the trimmed text currently in the field, not the argument. Bounds are inclusive: "5"
   * and "1000" hide the label, "4.99" or "1000.01" show the range message, text Double.parseDouble
   * rejects shows the "valid amount" message, and empty text hides the label.
   */
  private void validateAmount(String amount) {
    String amountText = cardInfoEditAmount.getText().toString().trim();
    if (!amountText.isEmpty()) {
      try {
        double value = Double.parseDouble(amountText);
        if (value < 5 || value > 1000) {
          cardInfoAmountErrorLabel.setText("Please enter an amount between $5 and $1,000");
          cardInfoAmountErrorLabel.setVisibility(View.VISIBLE);
        } else {
          cardInfoAmountErrorLabel.setVisibility(View.GONE);
        }
      } catch (NumberFormatException e) {
        cardInfoAmountErrorLabel.setText("Please enter a valid amount");
        cardInfoAmountErrorLabel.setVisibility(View.VISIBLE);
      }
    } else {
      cardInfoAmountErrorLabel.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // wasPaused is only set in onPause. So settings reload when the screen comes back, but not on
    // the first resume after onCreate, which already loaded them in setupViews.
    if (wasPaused) {
      refreshSettings();
      wasPaused = false;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    wasPaused = true;
  }

  @Override
  protected void onDestroy() {
    // Detach before super so the presenter stops calling into this view while it is being torn
    // down.
    presenter.detachView();
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow closes the screen with the reverse of the slide used when opening the
    // editors.
    if (item.getItemId() == android.R.id.home) {
      finish();
      overridePendingTransition(R.anim.left_in, R.anim.right_out);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void setSaveEnabled(boolean enabled) {
    // The presenter's save flag governs whether the switch can be toggled; the save button itself
    // follows the switch's checked state through onCheckedChanged.
    swAutoReload.setEnabled(enabled);
  }

  @Override
  public void setEditEnabled(boolean enabled) {
  }

  @Override
  public void setDeleteEnabled(boolean enabled) {
    if (enabled) {
      llRemoveCardInformation.setVisibility(View.VISIBLE);
    } else {
      llRemoveCardInformation.setVisibility(View.GONE);
    }
  }

  @Override
  public void showElmeLinAmount(Double amount) {
    // Fetches the same view as tv_current_auto_top_up_amount by id. Null, zero or negative amounts
    // show the not-set text; 25.5 renders as "$25.50", with the decimal separator taken from the
    // device's default locale by String.format.
    TextView tv = findViewById(R.id.tv_current_auto_top_up_amount);
    if (amount != null && amount > 0) {
      tv.setText("Your current Auto Top-Up amount is set to $" + String.format("%.2f", amount));
    } else {
      tv.setText("You haven’t set an Auto Top-Up amount yet");
    }
  }

  @Override
  public void setAmountEnabled(boolean enabled) {
    if (enabled) {
      rlAutoReloadContainer.setVisibility(View.VISIBLE);
    } else {
      rlAutoReloadContainer.setVisibility(View.GONE);
    }
  }

  @Override
  public void setCreditCardEnabled(boolean enabled) {
    if (enabled) {
      // The flag is inverted for this label: enabling credit cards hides it and disabling shows
      // it.
      iLabel.setVisibility(View.GONE);
    } else {
      iLabel.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void setCurrentAmountVisible(boolean visible) {
    if (visible) {
      tv_current_auto_top_up_amount.setVisibility(View.VISIBLE);
    } else {
      tv_current_auto_top_up_amount.setVisibility(View.GONE);
    }
  }

  private void refreshSettings() {
    presenter.loadElmeLinSettings();
  }

  @Override
  public void openAddCard() {
    startActivity(MonerisManageCreditCardActivity.createIntent(this));
  }

  @Override
  public void setElmeLinActive(boolean active) {
    // The checked-change listener is attached by now, so this setChecked also updates the save
    // button through onCheckedChanged; the amount field follows the new state.
    swAutoReload.setChecked(active);
    cardInfoEditAmount.setEnabled(swAutoReload.isChecked());
  }

  @Override
  public void setCardEditable(boolean editable) {
    if (editable) {
      llEditCardInformation.setVisibility(View.VISIBLE);
    } else {
      llEditCardInformation.setVisibility(View.GONE);
    }
  }

  @Override
  public void setCardInfoVisible(boolean visible) {
    if (visible) {
      llSetupCardInformation.setVisibility(View.VISIBLE);
    } else {
      llSetupCardInformation.setVisibility(View.GONE);
    }
  }

  @Override
  public void setCardSectionVisible(boolean visible) {
    if (visible) {
      manageCardInformation.setVisibility(View.VISIBLE);
    } else {
      manageCardInformation.setVisibility(View.GONE);
    }
  }

  @Override
  public void openNameEditor(String firstName, String lastName) {
    // Both editor launches use request code 0, which onActivityResult treats the same way.
    startActivityForResult(MonerisCardSetupActivity.createIntent(this, firstName, lastName), 0);
    overridePendingTransition(R.anim.right_in, R.anim.left_out);
  }

  @Override
  public void openEmailEditor(String firstName, String lastName) {
    startActivityForResult(SecurePaymentActivity.createIntent(this, firstName, lastName), 0);
    overridePendingTransition(R.anim.right_in, R.anim.left_out);
  }

  @Override
  public void setInfoText(String text) {
    // The dialog cannot be dismissed by back or an outside tap; only OK closes it, and the text is
    // rendered as HTML.
    new AlertDialog.Builder(this)
      .setCancelable(false)
      .setTitle(null)
      .setMessage(Html.fromHtml(text))
      .setPositiveButton(
        "OK",
        (d, w) -> {
          onDialogOk(d, w);
        })
      .create()
      .show();
  }

  private static void onDialogOk(DialogInterface dialog, int which) {
  }

  /**
   * Set in onPause and cleared in onResume after a reload.
   */
  boolean wasPaused = false;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // For either editor, RESULT_OK waits one second on a Handler bound to the current thread's
    // looper, then reloads settings. Any other result shows SECURE_PAYMENT_MESSAGE if the returned
    // intent carries it; with no data nothing happens.
    if (requestCode == 0) {
      if (resultCode == Activity.RESULT_OK) {
        new Handler().postDelayed(() -> refreshSettings(), 1000L);
      } else if (data != null) {
        if (data.hasExtra("SECURE_PAYMENT_MESSAGE")) {
          Bundle bundle = data.getExtras();
          showMessage(bundle.getString("SECURE_PAYMENT_MESSAGE"));
        }
      }
    }
  }

  public void setAmountText(String amount) {
    cardInfoEditAmount.setText(amount);
    // Moving the selection to the text's length keeps the cursor after the new value, e.g. after
    // "100" at position 3.
    cardInfoEditAmount.setSelection(amount.length());
  }

  @OnClick(R.id.manage_card_button)
  void monerisManageCard() {
    presenter.showDialog();
  }

  /**
   * Add and edit share one handler; presenter availability picks which presenter update is
   * requested, both with the argument "0".
   */
  @OnClick({R.id.btn_add_card_information, R.id.btn_edit_card_information})
  void onAddEditCardInfoClick() {
    if (presenter.isElmeLinAvailable()) {
      presenter.updateProfileName("0");
    } else {
      presenter.updateProfileEmail("0");
    }
  }

  @OnClick(R.id.sw_auto_reload)
  void onChangedAutoReload() {
    // CompoundButton toggles its checked state before the click listener runs, so isChecked
    // already holds the new value here; this lookup returns the same switch as swAutoReload,
    // making the setChecked below a no-op that onCheckedChanged ignores.
    Switch autoReload = findViewById(R.id.sw_auto_reload);
    boolean isElected = autoReload.isChecked();
    presenter.setElmeLin(isElected);

    // Синхронизиране на свойствата на компонентите
    swAutoReload.setChecked(isElected);
    cardInfoEditAmount.setEnabled(isElected);
    btnSaveAmount.setEnabled(isElected);
    btnSaveAmount.setAlpha(isElected ? 1f : 0.5f);
  }

  @OnLongClick(R.id.sw_auto_reload)
  void onLongClick() {
    Switch autoReload = findViewById(R.id.sw_auto_reload);
    // A long press does not toggle the switch, so the state is flipped here. Starting from off, a
    // long press turns it on, sends true to the presenter and enables the amount field and save
    // button.
    boolean isElected = !autoReload.isChecked(); // Invert current state for long press
    // Update switch state
    swAutoReload.setChecked(isElected);

    presenter.setElmeLin(isElected);

    // Synchronize Component Properties
    cardInfoEditAmount.setEnabled(isElected);
    btnSaveAmount.setEnabled(isElected);
    btnSaveAmount.setAlpha(isElected ? 1f : 0.5f);
  }

  @OnClick(R.id.btn_remove_card_information)
  void onRemoveCardInfoClick() {
    // Hides the keyboard, then asks for confirmation; only Yes reaches the presenter, while Cancel
    // just cancels the dialog.
    hideKeyboard();
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(androidx.core.text.HtmlCompat.fromHtml(
      "<div style='text-align:center'>Are you sure you want to remove the credit card information?</div>",
      0
    ));
    builder.setPositiveButton(
      "Yes",
      (d, w) -> {
        onRemoveConfirmed(d, w);
      }
    );
    builder.setNegativeButton(
      "Cancel",
      (d, w) -> {
        onRemoveCancelled(d, w);
      }
    );
    builder.show();
  }

  private void onRemoveConfirmed(DialogInterface dialog, int which) {
    presenter.loadCreditCard();
  }

  private static void onRemoveCancelled(DialogInterface dialog, int which) {
    dialog.cancel();
  }

  @OnClick(R.id.btnSaveAmount)
  void onAmountUpdateClick() {
    // Uses the same inclusive 5 to 1000 range as validateAmount. Empty, out-of-range or unparsable
    // text each show the same dialog and stop; only a value like "7.5" reaches
    // setElmeLinAmount(7.5).
    String amountText = cardInfoEditAmount.getText().toString().trim();
    if (amountText.isEmpty()) {
      new AlertDialog.Builder(this)
        .setTitle("Invalid Amount")
        .setMessage("Please enter a valid auto top-up amount, it must be more than $5 and less than $1,000.")
        .setPositiveButton("OK", null)
        .show();
      return;
    }
    try {
      double newAmount = Double.parseDouble(amountText);
      if (newAmount < 5 || newAmount > 1000) {
        new AlertDialog.Builder(this)
          .setTitle("Invalid Amount")
          .setMessage("Please enter a valid auto top-up amount, it must be more than $5 and less than $1,000.")
          .setPositiveButton("OK", null)
          .show();
        return;
      }
      presenter.setElmeLinAmount(newAmount);
    } catch (NumberFormatException e) {
      new AlertDialog.Builder(this)
        .setTitle("Invalid Amount")
        .setMessage("Please enter a valid auto top-up amount,it must be more than $5 and less than $1,000.")
        .setPositiveButton("OK", null)
        .show();
    }
  }

  @OnClick(R.id.ib_info)
  void onInfoClick() {
    // A non-cancelable help dialog with fixed HTML text; only OK closes it.
    new AlertDialog.Builder(this)
      .setCancelable(false)
      .setTitle(null)
      .setMessage(
        androidx.core.text.HtmlCompat.fromHtml(
          "<div style='text-align:left'>" +
            "<b>Set Up Card Information</b> " +
            "<br/> Set up your credit card information so you can easily add funds to your account " +
            "<br/><br/> <b>Auto Top Up feature: </b> <br/> Once you set up your credit card information. " +
            "You can choose to enable Auto Top Up to automatically top up your account when your " +
            "balance drops below $5. " +
            "</div>",
          0
        )
      )
      .setPositiveButton(
        "OK",
        (d, w) -> {
          onInfoDismissed(d, w);
        }
      )
      .create()
      .show();
  }

  private static void onInfoDismissed(DialogInterface dialog, int which) {
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Runs for user toggles and for programmatic setChecked once the listener is attached;
    // unchecked disables the save button and shows it at half alpha.
    btnSaveAmount.setEnabled(isChecked);
    btnSaveAmount.setAlpha(isChecked ? 1f : 0.5f);
  }
}
