/*
 * Wires each phone row's two edit fields and its delete button to ViewHolder. Both fields share
 * the same three handlers: an editor action calls onActionDone, a focus change calls
 * onPhoneFormFocusChanged, and each text change calls onPhoneFormTextChanged once the edit is
 * applied. The delete button's clicks reach onDeletePhoneClick through a debouncing listener.
 * unbind removes each listener, including the exact TextWatcher instances it added, and clears the
 * fields.
 */
package com.torderel.accountManagement.ui.authenticated.phone;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;

public class PhoneAdapter$ViewHolder_ViewBinding implements Unbinder {

  private PhoneAdapter.ViewHolder target;

  /**
   * Kept together with its watcher, because a TextWatcher can only be removed by passing the same
   * instance that was added.
   */
  private View viewPhoneNickname;

  private TextWatcher viewPhoneNicknameTextWatcher;

  private View viewPhoneNumber;

  private TextWatcher viewPhoneNumberTextWatcher;

  private View viewPhoneDelete;

  public PhoneAdapter$ViewHolder_ViewBinding(final PhoneAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cet_phone_nickname, "field 'cetPhoneNickname', method 'onActionDone', method 'onPhoneFormFocusChanged', and method 'onPhoneFormTextChanged'");
    target.cetPhoneNickname = Utils.castView(view, R.id.cet_phone_nickname, "field 'cetPhoneNickname'", EditText.class);
    viewPhoneNickname = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The handler's return value is passed through, so true would consume the action;
        // ViewHolder always returns false.
        return target.onActionDone(p0, p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onPhoneFormFocusChanged(p0, p1);
      }
    });
    // Only afterTextChanged forwards, so the handler runs once the edit is already in the field;
    // the other two callbacks are empty.
    viewPhoneNicknameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onPhoneFormTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(viewPhoneNicknameTextWatcher);
    // Gets the same three listeners as the nickname field, with its own watcher instance so that
    // each can be removed separately.
    view = Utils.findRequiredView(source, R.id.cet_phone_number, "field 'cetPhoneNumber', method 'onActionDone', method 'onPhoneFormFocusChanged', and method 'onPhoneFormTextChanged'");
    target.cetPhoneNumber = Utils.castView(view, R.id.cet_phone_number, "field 'cetPhoneNumber'", EditText.class);
    viewPhoneNumber = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onActionDone(p0, p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onPhoneFormFocusChanged(p0, p1);
      }
    });
    viewPhoneNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onPhoneFormTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(viewPhoneNumberTextWatcher);
    // Debounced, so a rapid double tap opens only one delete confirmation.
    view = Utils.findRequiredView(source, R.id.img_btn_phone_delete, "field 'imgBtnPhoneDelete' and method 'onDeletePhoneClick'");
    target.imgBtnPhoneDelete = Utils.castView(view, R.id.img_btn_phone_delete, "field 'imgBtnPhoneDelete'", ImageButton.class);
    viewPhoneDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeletePhoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneAdapter.ViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetPhoneNickname = null;
    target.cetPhoneNumber = null;
    target.imgBtnPhoneDelete = null;

    ((TextView) viewPhoneNickname).setOnEditorActionListener(null);
    viewPhoneNickname.setOnFocusChangeListener(null);
    ((TextView) viewPhoneNickname).removeTextChangedListener(viewPhoneNicknameTextWatcher);
    viewPhoneNicknameTextWatcher = null;
    viewPhoneNickname = null;
    ((TextView) viewPhoneNumber).setOnEditorActionListener(null);
    viewPhoneNumber.setOnFocusChangeListener(null);
    ((TextView) viewPhoneNumber).removeTextChangedListener(viewPhoneNumberTextWatcher);
    viewPhoneNumberTextWatcher = null;
    viewPhoneNumber = null;
    viewPhoneDelete.setOnClickListener(null);
    viewPhoneDelete = null;
  }
}
