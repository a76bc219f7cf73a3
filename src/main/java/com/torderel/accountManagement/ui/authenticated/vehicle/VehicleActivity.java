/*
 * Lists vehicles in a RecyclerView and carries edits, deletions and add requests between a
 * VehicleAdapter and a VehiclePresenter. onCreate binds the views and attaches this activity as
 * the presenter's view. setupRecyclerView then wires the list, asks the presenter to load vehicles
 * and subscribe to events, and registers this activity as the adapter's listener. The presenter
 * answers through showVehicles, showProvinces and showTitle. Row edits go back through
 * onVehicleChanged, and deletions go through a confirmation dialog. Adding a vehicle happens in
 * AddVehicleActivity, and a successful result from it triggers a reload.
 */
package com.torderel.accountManagement.ui.authenticated.vehicle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.vehicle.add.AddVehicleActivity;
import com.torderel.accountManagement.ui.base.BaseActivity;

import java.util.List;

import vehiclemodel.Vehicle;
import vehiclemvp.VehiclePresenter;
import vehiclemvp.VehicleView;
import app.model.ZoneInfo;

public class VehicleActivity extends BaseActivity implements VehicleView, VehicleAdapter.VehicleAdapterListener {
  /**
   * This field, adapter and layoutManager are not bound from the layout; each must be assigned
   * before setupRecyclerView dereferences it, and VehicleActivityInjector has a setter for each.
   */
  VehiclePresenter<VehicleView> presenter;

  VehicleAdapter adapter;

  @BindView(R.id.tv_vehicle_title)
  TextView mTvVehicleTitle;

  LinearLayoutManager layoutManager;

  @BindView(R.id.rv_vehicle_details)
  RecyclerView rvVehicleDetails;

  @BindView(R.id.vehicle_toolbar)
  Toolbar toolbar;

  public static Intent newIntent(Context context) {
    return new Intent(context, VehicleActivity.class);
  }

  @Override
  public void onDeleteRequested(int vehicleId, int position, String plate) {
    // The plate is placed inside an HTML fragment, which HtmlCompat renders as centered styled
    // text.
    String message = "<div style='text-align:center'>Are you sure you want to delete plate " + plate + " ?</div>";
    showLikeAppDialog();
    // Nothing is deleted here: only the Yes button reaches onDeleteConfirmed and the presenter,
    // while Cancel only cancels the dialog.
    new AlertDialog.Builder(this)
        .setTitle(null)
        .setMessage(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY))
        .setPositiveButton("Yes", (dialog, which) -> onDeleteConfirmed(vehicleId, position, plate, dialog, which))
        .setNegativeButton("Cancel", (dialog, which) -> onDeleteCancelled(dialog, which))
        .show();
  }

  @Override
  public void onVehicleChanged(int vehicleId, int position, String nickname, String plate, int provinceId) {
    presenter.updateVehicle(vehicleId, position, nickname, plate, provinceId);
  }

  /**
   * The dialog and which parameters exist to fit the click-listener shape; the id, position and
   * plate are forwarded to the presenter unchanged.
   */
  private void onDeleteConfirmed(final int vehicleId, final int position, final String plate,
                                 @SuppressWarnings("unused") final DialogInterface dialog,
                                 @SuppressWarnings("unused") final int which) {
    presenter.deleteVehicle(vehicleId, position, plate);
  }

  private static void onDeleteCancelled(final DialogInterface dialog, @SuppressWarnings("unused") final int which) {
    dialog.cancel();
  }

  @Override
  public void showVehicles(List<Vehicle> vehicles) {
    adapter.setVehicles(vehicles);
  }

  @Override
  public void showProvinces(List<ZoneInfo> provinces) {
    adapter.addProvinces(provinces);
  }

  @Override
  public void showTitle(String title) {
    mTvVehicleTitle.setText(title);
  }

  @OnClick(R.id.btn_show_add_vehicle)
  @Override
  public void onShowAddVehicleClick() {
    // Add vehicle activity for result
    startActivityForResult(AddVehicleActivity.newIntent(this), 0);
    // Slide-in animation for the add screen; onOptionsItemSelected plays the mirrored pair when
    // this screen is left.
    overridePendingTransition(R.anim.right_in, R.anim.left_out);
  }


  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 0 is the one onShowAddVehicleClick uses; any other request, and any cancelled
    // add, is ignored.
    if (requestCode == 0 && resultCode == RESULT_OK) {
      // Reload all vehicles
      presenter.reloadVehicles();

      // The reload above runs whether or not a plate extra came back; the confirmation message
      // appears only when it did.
      if (data.hasExtra(AddVehicleActivity.EXTRA_PLATE)) {
        // Show prompt of the added plate
        showMessage(HtmlCompat.fromHtml("<div style='text-align:center'>The following licence plate was added:"
                        + "<br/>"
                        + data.getStringExtra(AddVehicleActivity.EXTRA_PLATE) + "</div>",
                HtmlCompat.FROM_HTML_MODE_LEGACY));
      }
    }
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vehicle);

    // Injection comes before ButterKnife binding and attachView, because setupRecyclerView needs
    // the injected presenter, adapter and layout manager as well as the bound toolbar and list.
    getAppComponent().injectVehicleActivity(this);

    setUnbinder(ButterKnife.bind(this));
    // Attaching before setupRecyclerView means a view is in place when loadVehicles and
    // subscribeToEvents run, so showVehicles and showProvinces have somewhere to land.
    presenter.attachView(this);
    setupRecyclerView();
  }

  @Override
  protected void onDestroy() {
    // Pairs with attachView in onCreate and runs before the base class tears down.
    presenter.detachView();
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the toolbar's up arrow is handled here: it finishes with the reverse of the animation
    // used when opening the add screen.
    if (item.getItemId() == android.R.id.home) {
      finish();
      overridePendingTransition(R.anim.left_in, R.anim.right_out);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Besides the list, this sets the toolbar as action bar with a custom back arrow and no title,
   * and it starts loading, so it must run once the views are bound.
   */
  protected void setupRecyclerView() {
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back_black_x2);
    }

    layoutManager.setOrientation(RecyclerView.VERTICAL);

    rvVehicleDetails.setLayoutManager(layoutManager);
    rvVehicleDetails.setItemAnimator(new DefaultItemAnimator());
    // The adapter is attached before loadVehicles, so a showVehicles callback refreshes a list
    // that is already on screen.
    rvVehicleDetails.setAdapter(adapter);

    // Load vehicles
    presenter.loadVehicles();

    // Subscribing to events
    presenter.subscribeToEvents();

    // Setting adapter listener
    adapter.setListener(this);
  }

}
