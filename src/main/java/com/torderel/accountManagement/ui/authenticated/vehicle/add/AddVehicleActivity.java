/*
 * onCreate injects the presenter, finds the views, fills the country spinner, attaches the
 * presenter and asks it for the province list, which comes back through showItems. Each tap on the
 * add button clears the error labels and passes the country code, the plate text and the province
 * id to validatePlate. The presenter answers through showLoading, the error labels, or
 * showLookupResult. onDestroy detaches the presenter. Leaving by the up arrow returns no plate.
 */
package com.torderel.accountManagement.ui.authenticated.vehicle.add;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity;

import java.util.List;

import app.model.ZoneInfo;
import plate.PlatePresenterContract;
import plate.PlateView;

/**
 * Screen for adding a vehicle: country, plate and province. The presenter validates and looks the
 * plate up, and it gets the three error labels so it can reveal them itself. A found plate goes
 * back to the caller under EXTRA_PLATE with RESULT_OK.
 */
public class AddVehicleActivity extends BaseActivity implements PlateView {

    /**
     * Callers read the returned plate text with getStringExtra under this key.
     */
    public static final String EXTRA_PLATE = "EXTRA_PLATE";

    /**
     * Parallel arrays: the spinner shows COUNTRY_NAMES, and its selected position indexes
     * COUNTRY_CODES. Picking position 1, "United States", therefore sends "US", so both arrays
     * must keep the same order.
     */
    private static final String[] COUNTRY_CODES = {"CA", "US"};
    private static final String[] COUNTRY_NAMES = {"Canada", "United States"};

    /**
     * Assigned by AddVehicleActivityInjector during injection in onCreate.
     */
    PlatePresenterContract<PlateView> presenter;

    private Spinner spCountry;
    private EditText etPlate;
    private Spinner spProvince;
    private TextView tvErrorCountry;
    private TextView tvErrorPlate;
    private TextView tvErrorProvince;

    public static Intent newIntent(Context context) {
        return new Intent(context, AddVehicleActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vehicle);

        // Injection assigns presenter, so it has to run before the attachView and loadItems calls
        // at the end of onCreate.
        getAppComponent().injectAddVehicleActivity(this);
        setUnbinder(ButterKnife.bind(this));

        spCountry = findViewById(R.id.sp_add_vehicle_country);
        etPlate = findViewById(R.id.et_add_vehicle_plate);
        spProvince = findViewById(R.id.sp_add_vehicle_province);
        tvErrorCountry = findViewById(R.id.tv_add_vehicle_error_country);
        tvErrorPlate = findViewById(R.id.tv_add_vehicle_error_plate);
        tvErrorProvince = findViewById(R.id.tv_add_vehicle_error_province);
        // With no saved selection the spinner starts on position 0, so Canada / "CA" is the
        // default.
        spCountry.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, COUNTRY_NAMES));
        findViewById(R.id.btn_add_vehicle).setOnClickListener(this::onAddVehicleClick);
        setupToolbar();

        // The view is attached before loadItems, so the presenter has a view to send showItems to.
        presenter.attachView(this);
        presenter.loadItems();
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so the presenter stops holding this activity as it is
        // destroyed.
        presenter.detachView();
        super.onDestroy();
    }

    private void onAddVehicleClick(View view) {
        // Labels from an earlier attempt are hidden first, so only the errors the presenter
        // reveals for this attempt are visible.
        hideErrors();
        // The selected province's id, or -1 when none is selected.
        Object province = spProvince.getSelectedItem();
        // instanceof is false for null, so an empty or not-yet-loaded province list gives -1 as
        // well. A selected ZoneInfo with zone id 12 gives 12.
        int provinceId = province instanceof ZoneInfo ? ((ZoneInfo) province).getZoneId() : -1;
        // The plate goes as typed, without trimming. The three labels are passed so the presenter
        // can show whichever fields fail.
        presenter.validatePlate(COUNTRY_CODES[spCountry.getSelectedItemPosition()],
                etPlate.getText().toString(), provinceId,
                tvErrorCountry, tvErrorPlate, tvErrorProvince);
    }

    /**
     * INVISIBLE rather than GONE keeps each label's space in the layout, so the form does not
     * shift when errors appear.
     */
    private void hideErrors() {
        tvErrorCountry.setVisibility(View.INVISIBLE);
        tvErrorPlate.setVisibility(View.INVISIBLE);
        tvErrorProvince.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showItems(List<ZoneInfo> items) {
        // Each ZoneInfo is shown through its toString by ArrayAdapter. Setting a new adapter
        // replaces the old list and resets the selection.
        spProvince.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, items));
    }

    @Override
    public void showLoading(boolean loading) {
        setLoading(loading);
    }

    /**
     * The plate was found: the message is shown, and OK returns the plate to the caller.
     */
    @Override
    public void showLookupResult(String message) {
        // Not cancelable, so back or an outside touch cannot dismiss it. OK is the only way out,
        // and it returns the plate.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(null)
                .setMessage(message)
                .setPositiveButton("OK", this::onLookupResultOk)
                .create().show();
    }

    private void onLookupResultOk(DialogInterface dialog, int which) {
        Intent data = new Intent();
        // The plate is read from the field again when OK is pressed; the modal dialog keeps it
        // from being edited in between.
        data.putExtra(EXTRA_PLATE, etPlate.getText().toString());
        setResult(Activity.RESULT_OK, data);
        finish();
        // The same exit animation as the up arrow in onOptionsItemSelected.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    protected void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.add_vehicle_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // The title is hidden, and a custom back icon replaces the default up arrow.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back_black_x2);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing without setResult leaves the default RESULT_CANCELED, so the caller gets
            // no EXTRA_PLATE.
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
