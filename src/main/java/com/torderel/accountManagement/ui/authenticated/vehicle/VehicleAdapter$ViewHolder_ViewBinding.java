/*
 * Connects a vehicle row's views to VehicleAdapter.ViewHolder. The nickname and plate fields each
 * get three listeners that forward editor actions, focus changes and after-text-change events to
 * the holder. The holder turns these into pending-change tracking and listener.onVehicleChanged
 * calls. The province label and spinner are only assigned, and the delete button forwards clicks
 * to onDeleteVehicleClick. Each view that receives a listener, and each text watcher, is kept in a
 * field so unbind can remove exactly what was installed.
 */
package com.torderel.accountManagement.ui.authenticated.vehicle;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;

public class VehicleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VehicleAdapter.ViewHolder target;

  private View nicknameView;
  private TextWatcher nicknameWatcher;
  private View plateView;
  private TextWatcher plateWatcher;
  private View deleteButtonView;

  public VehicleAdapter$ViewHolder_ViewBinding(final VehicleAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // nickname
    view = Utils.findRequiredView(source, R.id.cet_vehicle_nickname,
            "field 'cetVehicleNickname', method 'onActionDone', " +
                    "method 'onVehicleFormFocusChanged', and method 'onVehicleFormTextChanged'");
    target.cetVehicleNickname = Utils.castView(view, R.id.cet_vehicle_nickname,
            "field 'cetVehicleNickname'", EditText.class);
    nicknameView = view;

    // nickname action
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onActionDone(textView, actionId, event);
      }
    });

    // focus change
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View changedView, boolean hasFocus) {
        target.onVehicleFormFocusChanged(changedView, hasFocus);
      }
    });

    //  text
    nicknameWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.onVehicleFormTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
    };
    ((TextView) view).addTextChangedListener(nicknameWatcher);

    // plate
    view = Utils.findRequiredView(source, R.id.cet_vehicle_plate,
            "field 'cetVehiclePlate', method 'onActionDone', " +
                    "method 'onVehicleFormFocusChanged', and method 'onVehicleFormTextChanged'");
    // The plate field gets the same three listeners as the nickname field, pointing at the same
    // holder methods, so either field can trigger a commit.
    target.cetVehiclePlate = Utils.castView(view, R.id.cet_vehicle_plate,
            "field 'cetVehiclePlate'", EditText.class);
    plateView = view;

    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onActionDone(textView, actionId, event);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View changedView, boolean hasFocus) {
        target.onVehicleFormFocusChanged(changedView, hasFocus);
      }
    });
    // Kept in its own field, separate from the nickname watcher, because removeTextChangedListener
    // needs the exact instance that was added.
    plateWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.onVehicleFormTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
    };
    ((TextView) view).addTextChangedListener(plateWatcher);

    // The province label and spinner get no listeners here; the holder sets the label's click
    // listener in bind and the spinner's selection listener when the spinner is opened.
    target.tvVehicleProvince = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_province,
            "field 'tvVehicleProvince'", TextView.class);
    target.spnrVehicleProvince = Utils.findRequiredViewAsType(source, R.id.spnr_vehicle_province,
            "field 'spnrVehicleProvince'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.img_btn_vehicle_delete,
            "field 'imgBtnVehicleDelete' and method 'onDeleteVehicleClick'");
    target.imgBtnVehicleDelete = Utils.castView(view, R.id.img_btn_vehicle_delete,
            "field 'imgBtnVehicleDelete'", ImageButton.class);
    deleteButtonView = view;

    // Debounced so a quick double tap does not request two delete confirmations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDeleteVehicleClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the holder's fields be cleared after this.target is nulled; nulling it
    // first makes a second unbind throw.
    VehicleAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the holder's view fields drops its references to this row's views.
    target.cetVehicleNickname = null;
    target.cetVehiclePlate = null;
    target.tvVehicleProvince = null;
    target.spnrVehicleProvince = null;
    target.imgBtnVehicleDelete = null;

    ((TextView) nicknameView).setOnEditorActionListener(null);
    nicknameView.setOnFocusChangeListener(null);
    ((TextView) nicknameView).removeTextChangedListener(nicknameWatcher);
    // Each watcher is removed before its reference is dropped; once the reference is gone it could
    // no longer be detached from its EditText.
    nicknameWatcher = null;
    nicknameView = null;

    ((TextView) plateView).setOnEditorActionListener(null);
    plateView.setOnFocusChangeListener(null);
    ((TextView) plateView).removeTextChangedListener(plateWatcher);
    plateWatcher = null;
    plateView = null;

    // The delete button is the only view here that has a click listener to remove.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
