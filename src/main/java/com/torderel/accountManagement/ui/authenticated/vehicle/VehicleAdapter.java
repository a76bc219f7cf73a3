/*
 * Feeds a RecyclerView with one editable row per vehicle, or a single placeholder row with an add
 * button when there are none. Vehicles are replaced wholesale and sorted by plate. Provinces are
 * appended and used both to name a vehicle's province and to fill a spinner. Each row tracks
 * whether its nickname or plate text differs from the stored vehicle and, on focus loss or an
 * editor action, reports the current values to the listener; picking a province reports at once.
 * Deletion, edit and add requests all go to the listener set by setListener.
 */
package com.torderel.accountManagement.ui.authenticated.vehicle;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.torderel.accountManagement.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vehiclemodel.Vehicle;
import app.feedback.BaseViewHolder;
import app.model.ZoneInfo;

public class VehicleAdapter extends RecyclerView.Adapter<BaseViewHolder> {
  /**
   * Stays as the constructor's argument until setVehicles replaces it; getItemCount and
   * getItemViewType treat null the same as empty.
   */
  private List<Vehicle> vehicles;
  /**
   * The constructor's list is used as given and grown by addProvinces, so it must be mutable; bind
   * and the spinner read it by reference.
   */
  private List<ZoneInfo> provinces;

  private VehicleAdapterListener listener;

  public interface VehicleAdapterListener {
    void onDeleteRequested(int vehicleId, int position, String plate);

    void onVehicleChanged(int vehicleId, int position, String nickname, String plate, int provinceId);

    void onShowAddVehicleClick();
  }

  public VehicleAdapter(List<Vehicle> vehicles, final List<ZoneInfo> provinces) {
    this.vehicles = vehicles;
    this.provinces = provinces;
  }

  public void addProvinces(List<ZoneInfo> provinces) {
    // Appends without removing duplicates, so calling this twice with the same list shows every
    // province twice in the spinner.
    this.provinces.addAll(provinces);
    notifyDataSetChanged();
  }

  public void setVehicles(List<Vehicle> vehicles) {
    // Sorts the caller's list in place, ignoring case: plates "b7", "A9", "a1" become "a1", "A9",
    // "b7". Because of the copy that follows, later changes to the caller's list do not reach the
    // adapter.
    Collections.sort(vehicles, (v1, v2) -> v1.getPlate().compareToIgnoreCase(v2.getPlate()));
    this.vehicles = new ArrayList<>();
    this.vehicles.addAll(vehicles);

    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    // A null or empty list still yields one row, the placeholder; three vehicles yield three rows.
    return vehicles != null && vehicles.size() > 0 ? vehicles.size() : 1;
  }

  @Override
  public int getItemViewType(int position) {
    // Every position has the same type: 1 when there are vehicles (ViewHolder), 0 otherwise
    // (EmptyViewHolder through the default branch below).
    return vehicles != null && vehicles.size() > 0 ? 1 : 0;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    // EmptyViewHolder does not override bind, so for it this runs BaseViewHolder's version.
    holder.bind(position);
  }


  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    switch (viewType) {
      case 1:
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_view,
                parent, false));
      default:
        return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_vehicle_view,
                parent, false));
    }
  }

  public void setListener(VehicleAdapterListener listener) {
    this.listener = listener;
  }

  /**
   * Acts as its own spinner selection listener and label click listener; bind registers it on the
   * label, and onClick registers it on the spinner.
   */
  public class ViewHolder extends BaseViewHolder implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    @BindView(R.id.cet_vehicle_nickname)
    EditText cetVehicleNickname;

    @BindView(R.id.cet_vehicle_plate)
    EditText cetVehiclePlate;

    @BindView(R.id.tv_vehicle_province)
    TextView tvVehicleProvince;

    @BindView(R.id.spnr_vehicle_province)
    Spinner spnrVehicleProvince;

    @BindView(R.id.img_btn_vehicle_delete)
    ImageButton imgBtnVehicleDelete;

    // Flag for determining when changes occur that need to be persisted
    private boolean hasPendingChanges = false;

    // Flag for determining if view is in binding phase
    private boolean isBinding = false;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Starts true so the text set by the first bind does not mark changes; bind sets it false
      // once a row with data is filled, and nothing sets it true again.
      this.isBinding = true;
    }

    @Override
    protected void refresh() {
      // Empties both fields and detaches the spinner's adapter; onClick builds a new adapter the
      // next time the spinner is opened.
      cetVehicleNickname.setText("");
      cetVehiclePlate.setText("");
      spnrVehicleProvince.setAdapter(null);
    }

    @Override
    public void bind(int position) {
      super.bind(position);
      // With no vehicles this holder type is not created, because getItemViewType returns 0, but
      // the check keeps get(position) from running on an empty list.
      if (vehicles.size() > 0) {
        Vehicle vehicle = vehicles.get(position);

        // The delete button is hidden when only one vehicle exists, so the list cannot be emptied
        // from a row.
        if (vehicles.size() == 1) {
          imgBtnVehicleDelete.setVisibility(View.GONE);
        } else {
          imgBtnVehicleDelete.setVisibility(View.VISIBLE);
        }

        // A null value leaves the field untouched rather than cleared, so any text already in the
        // field stays.
        if (vehicle.getNickname() != null) {
          cetVehicleNickname.setText(vehicle.getNickname());
        }
        if (vehicle.getPlate() != null) {
          cetVehiclePlate.setText(vehicle.getPlate());
        }

        // -1 means no province; in that case the spinner tag holds -1.
        int provinceId = -1;
        if (vehicle.getProvinceId() != -1) {
          provinceId = vehicle.getProvinceId();
        }
        spnrVehicleProvince.setTag(provinceId);

        if (provinceId != -1) {
          String provinceName = "";
          // If several provinces share the id, the last match wins; with no match the label keeps
          // whatever it already showed.
          for (ZoneInfo province : provinces) {
            if (province.getZoneId() == provinceId) {
              provinceName = province.getZoneName();
            }
          }

          if (!provinceName.equals("")) {
            tvVehicleProvince.setText(provinceName);
          }
        }
        // Tapping the label opens the spinner through onClick.
        tvVehicleProvince.setOnClickListener(this);
        isBinding = false;
      }
    }

    @OnFocusChange({R.id.cet_vehicle_nickname, R.id.cet_vehicle_plate})
    void onVehicleFormFocusChanged(View view, boolean hasFocus) {
      // A commit happens only on losing focus, and only when the text differs from the stored
      // vehicle; the flag is reset after the listener is called.
      if (!hasFocus) {
        if (hasPendingChanges) {
          //apply changes
          int vehicleId = vehicles.get(getAdapterPosition()).getId();
          String nickname = cetVehicleNickname.getText().toString();
          String plate = cetVehiclePlate.getText().toString();
          // The spinner tag holds the current province id, or -1 for none, as set in bind or
          // onItemSelected.
          int provinceId = (int) spnrVehicleProvince.getTag();

          //alert view to changes made
          listener.onVehicleChanged(vehicleId, getAdapterPosition(), nickname, plate, provinceId);
          //reset flag
          hasPendingChanges = false;
        }
      }
    }

    @OnEditorAction({R.id.cet_vehicle_nickname, R.id.cet_vehicle_plate})
    boolean onActionDone(TextView view, int actionId, KeyEvent event) {
      // Same commit as on focus loss, except the flag is reset before the listener is notified;
      // returning false does not consume the action.
      if (hasPendingChanges) {
        //apply changes
        int vehicleId = vehicles.get(getAdapterPosition()).getId();
        String nickname = cetVehicleNickname.getText().toString();
        String plate = cetVehiclePlate.getText().toString();
        int provinceId = (int) spnrVehicleProvince.getTag();

        //reset flag
        hasPendingChanges = false;

        //alert view to changes made
        listener.onVehicleChanged(vehicleId, getAdapterPosition(), nickname, plate, provinceId);
      }
      return false;
    }

    @OnClick(R.id.img_btn_vehicle_delete)
    void onDeleteVehicleClick() {
      // A holder with no current adapter position, such as one being removed, does nothing.
      if (getAdapterPosition() == RecyclerView.NO_POSITION) {
        return;
      }
      Vehicle vehicle = vehicles.get(getAdapterPosition());
      int vehicleId = vehicle.getId();
      String plate = vehicle.getPlate();
      listener.onDeleteRequested(vehicleId, getAdapterPosition(), plate);
    }

    @OnTextChanged(value = {R.id.cet_vehicle_nickname, R.id.cet_vehicle_plate},
        callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onVehicleFormTextChanged() {
      // Example: with a stored nickname "Work" and plate "AB12", typing "Work2" sets the flag and
      // deleting back to "Work" clears it; a stored null nickname never equals the field's text,
      // so any later edit sets the flag.
      if (!this.isBinding) {
        Vehicle v = vehicles.get(getAdapterPosition());
        String n = cetVehicleNickname.getText().toString();
        String p = cetVehiclePlate.getText().toString();
        if (!n.equals(v.getNickname()) || !p.equals(v.getPlate())) {
          hasPendingChanges = true;
        } else {
          hasPendingChanges = false;
        }
      }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      //set the selected province
      tvVehicleProvince.setText(parent.getSelectedItem().toString());

      // The spinner is hidden again, so the label is what the row shows between edits.
      spnrVehicleProvince.setVisibility(View.GONE);
      tvVehicleProvince.setVisibility(View.VISIBLE);

      // The tag takes the id of the province whose name equals the selected item's text; if no
      // name matches, the previous id stays.
      for (ZoneInfo p : provinces){
        if(p.getZoneName().equals(parent.getSelectedItem().toString())){
          spnrVehicleProvince.setTag(p.getZoneId());
        }
      }

      //alert view to changes made
      int vehicleId = vehicles.get(getAdapterPosition()).getId();
      String nickname = cetVehicleNickname.getText().toString();
      String plate = cetVehiclePlate.getText().toString();
      int provinceId = (int) spnrVehicleProvince.getTag();
      listener.onVehicleChanged(vehicleId, getAdapterPosition(), nickname, plate, provinceId);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
      //Viewing the spinner and setting adapter.
      tvVehicleProvince.setVisibility(View.GONE);
      // The spinner adapter is rebuilt on every tap from the current provinces list.
      spnrVehicleProvince.setVisibility(View.VISIBLE);

      ArrayAdapter<ZoneInfo> provinceAdapter = new ArrayAdapter<ZoneInfo>(itemView.getContext(),
              android.R.layout.simple_spinner_dropdown_item, provinces);

      spnrVehicleProvince.setAdapter(provinceAdapter);

      // Preselects the entry whose name matches the label, without animation; the selection
      // listener is attached only after this.
      for (int i = 0; i < provinces.size(); i++) {
        if(provinces.get(i).getZoneName().equals(tvVehicleProvince.getText())){
          spnrVehicleProvince.setSelection(i, false);
        }
      }

      spnrVehicleProvince.setOnItemSelectedListener(this);
    }
  }

  public class EmptyViewHolder extends BaseViewHolder {
    public EmptyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.btn_show_add_vehicle)
    void onShowAddVehicle() {
      // Delegates to the listener; VehicleActivity answers by starting AddVehicleActivity.
      listener.onShowAddVehicleClick();
    }

    /**
     * Nothing to reset, because the placeholder row holds no vehicle data.
     */
    @Override
    protected void refresh() {

    }
  }

}
