/*
 * Drives the vehicle list and add-vehicle screens under Robolectric and checks each UI action
 * against the vehicles the DataManager reports afterwards. The main test signs in and waits for
 * the title count. It then takes the add screen through its plate checks and hands that screen's
 * result back to the list by hand. Finally it edits the first row inline and deletes the second,
 * reading the stored vehicles back after each step. A second test types an invalid inline plate
 * for another account and confirms the stored plate is unchanged.
 */
package com.torderel.accountManagement.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.vehicle.VehicleActivity;
import com.torderel.accountManagement.ui.authenticated.vehicle.add.AddVehicleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.datasource.DataManager;
import vehiclemodel.Vehicle;

public class VehicleJobTest extends AccountJobTest {

    /**
     * Reads the list title, whose text carries the vehicle count in parentheses, e.g. "Vehicles
     * (2)" after one add to a one-vehicle account.
     */
    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_vehicle_title)).getText().toString();
    }

    /**
     * Blocks for the first list the DataManager emits and scans it by id; returns null when no
     * vehicle matches, so a caller that dereferences the result throws NullPointerException rather
     * than failing an assertion.
     */
    private static Vehicle vehicle(DataManager dm, int id) {
        for (Vehicle v : dm.fetchVehicles().blockingFirst()) if (v.getId() == id) return v;
        return null;
    }

    /**
     * Text of any TextView by id; used for the add screen's error labels.
     */
    private static String error(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void vehiclesAreAddedEditedAndDeleted() {
        // dm is kept so that saved vehicles can be read straight from the data layer, not only
        // from the screen.
        DataManager dm = SignIn.alice();
        // setup() runs the activity through create, start and resume, so its views exist and its
        // first load begins.
        VehicleActivity a = Robolectric.buildActivity(VehicleActivity.class, VehicleActivity.newIntent(app())).setup().get();
        waitFor(() -> "Vehicles (1)".equals(title(a)));

        // add a plate, after the presenter's checks
        a.findViewById(R.id.btn_show_add_vehicle).performClick();
        // The click starts the add screen, and next hands back that started activity.
        AddVehicleActivity add = next(a);
        Spinner province = add.findViewById(R.id.sp_add_vehicle_province);
        // Waits until the province spinner has entries before any add click.
        waitFor(() -> province.getAdapter() != null && province.getAdapter().getCount() > 0);
        add.findViewById(R.id.btn_add_vehicle).performClick();
        // With the plate left empty, the add click shows the empty-plate message in the plate
        // error label.
        assertEquals(add.getString(R.string.empty_plate), error(add, R.id.tv_add_vehicle_error_plate));
        EditText plate = add.findViewById(R.id.et_add_vehicle_plate);
        // A plate with '#' passes the empty check but fails the special-character check, so the
        // label switches to that message.
        plate.setText("AB#12");
        add.findViewById(R.id.btn_add_vehicle).performClick();
        assertEquals(add.getString(R.string.plate_contains_special_characters), error(add, R.id.tv_add_vehicle_error_plate));
        plate.setText("NEW456");
        // A valid plate plus a province choice passes validation; the add then asks for
        // confirmation in an AlertDialog, which the test accepts with its positive button.
        province.setSelection(1);
        add.findViewById(R.id.btn_add_vehicle).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the confirm click, so the add screen has
        // finished and set its result by the assertion below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(add.isFinishing());
        // Robolectric does not route results between separately built activities, so the add
        // screen's code and intent are handed to the list by hand; the list then reloads and the
        // title count rises from 1 to 2.
        shadowOf(a).receiveResult(AddVehicleActivity.newIntent(a), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitFor(() -> "Vehicles (2)".equals(title(a)));

        // edit the first one inline: nickname, plate, then the province
        RecyclerView rv = a.findViewById(R.id.rv_vehicle_details);
        // The edits made through row 0 are checked on vehicle id 21, so the test expects that
        // vehicle at position 0.
        View row = Rows.row(rv, 0);
        ((EditText) row.findViewById(R.id.cet_vehicle_nickname)).setText("Old car");
        EditText rowPlate = row.findViewById(R.id.cet_vehicle_plate);
        rowPlate.setText("ABC124");
        // Pressing Done on the plate field submits the row; the nickname typed before it is
        // expected to be saved in the same update, as the next assertion checks.
        rowPlate.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> "ABC124".equals(vehicle(dm, 21).getPlate()));
        assertEquals("Old car", vehicle(dm, 21).getNickname());
        // Position 0 is looked up again after the save, since the earlier view reference need not
        // still be bound there once the list has refreshed.
        View row0 = Rows.row(rv, 0);
        // The province label is clicked before the row's spinner is used; selection index 2 is
        // then expected to be stored as province id 2.
        row0.findViewById(R.id.tv_vehicle_province).performClick();
        ((Spinner) row0.findViewById(R.id.spnr_vehicle_province)).setSelection(2);
        waitFor(() -> vehicle(dm, 21).getProvinceId() == 2);

        // delete the added one after confirming
        Rows.row(rv, 1).findViewById(R.id.img_btn_vehicle_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the delete is confirmed, the count drops back to 1 on both the title and the data
        // layer's list, so position 1 held the newly added vehicle.
        waitFor(() -> "Vehicles (1)".equals(title(a)));
        assertEquals(1, dm.fetchVehicles().blockingFirst().size());
    }

    @Test
    public void anInlinePlateCannotBeEmptied() {
        // The second account's single vehicle has id 22 with plate XYZ789.
        DataManager dm = SignIn.as("bob@mail.example", "Parking99");
        VehicleActivity a = Robolectric.buildActivity(VehicleActivity.class, VehicleActivity.newIntent(app())).setup().get();
        waitFor(() -> "Vehicles (1)".equals(title(a)));
        EditText plate = Rows.row(a.findViewById(R.id.rv_vehicle_details), 0).findViewById(R.id.cet_vehicle_plate);
        // A plate of only '#' is expected to produce the empty-plate message, not the
        // special-character one. On Done the message is read from a dialog, not from a label.
        plate.setText("#");
        plate.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Please enter a licence plate.", Dialogs.message());
        // The stored plate is still XYZ789, so the rejected edit was not saved.
        assertEquals("XYZ789", vehicle(dm, 22).getPlate());
    }
}
