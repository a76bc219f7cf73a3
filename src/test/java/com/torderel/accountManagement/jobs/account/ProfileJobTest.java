/*
 * Checks that the profile screen loads the signed-in user's details, saves changed names, e-mail
 * and marketing choice, and shows inline messages when the first or last name is empty. Saved
 * values are read back through a new profile fetch, and the updated credentials are used to log in
 * again.
 */
package com.torderel.accountManagement.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.profile.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.datasource.DataManager;
import app.profile.UserProfile;

public class ProfileJobTest extends AccountJobTest {

    @Test
    public void profileLoadsAndSavesNamesAndMarketingChoice() {
        DataManager dm = SignIn.as("bob@mail.example", "Parking99");
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class, ProfileActivity.newIntent(app())).setup().get();
        EditText first = a.findViewById(R.id.cet_profile_first_name);
        // The first name is filled in only after the profile has loaded, so editing waits for it.
        waitFor(() -> "Bob".equals(first.getText().toString()));
        EditText email = a.findViewById(R.id.cet_profile_email);
        assertEquals("bob@mail.example", email.getText().toString());
        email.setText("robert@mail.example");
        first.setText("Robert");
        ((EditText) a.findViewById(R.id.cet_profile_last_name)).setText("Moreau");
        CheckBox optIn = a.findViewById(R.id.chkbx_opt_in);
        // Flipping whatever value the box loaded with keeps the test independent of the starting
        // choice; the expected value is read after the flip.
        optIn.setChecked(!optIn.isChecked());
        boolean wanted = optIn.isChecked();
        a.findViewById(R.id.btn_update_profile).performClick();
        // The dialog appearing marks that the update call has returned.
        waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() != null);
        // The data manager here comes from the application's component, the same source the
        // sign-in used.
        UserProfile saved = SignIn.dataManager().fetchUserProfile().blockingFirst();
        assertEquals("Robert", saved.getFirstName());
        assertEquals("Moreau", saved.getLastName());
        assertEquals(wanted, saved.isMarketingOptIn());
        // the new e-mail is the one the re-login signs in with
        assertEquals("robert@mail.example", dm.getUserCredentials().getEmail());
        // Logging in again uses the stored credentials, which now carry the new e-mail.
        assertTrue(dm.refreshLogin().blockingFirst());
    }

    @Test
    public void emptyNamesShowTheirMessages() {
        SignIn.alice();
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class, ProfileActivity.newIntent(app())).setup().get();
        EditText first = a.findViewById(R.id.cet_profile_first_name);
        waitFor(() -> first.getText().length() > 0);
        first.setText("");
        a.findViewById(R.id.btn_update_profile).performClick();
        // Validation runs on the click and writes into the label under the field, with no dialog.
        assertEquals(a.getString(R.string.empty_first_name), ((android.widget.TextView) a.findViewById(R.id.txtProfileFirstName)).getText().toString());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        first.setText("Alice");
        ((EditText) a.findViewById(R.id.cet_profile_last_name)).setText("");
        a.findViewById(R.id.btn_update_profile).performClick();
        assertEquals(a.getString(R.string.empty_last_name), ((android.widget.TextView) a.findViewById(R.id.txtProfileLastName)).getText().toString());
        // Once the first name is filled in again, its label is hidden as INVISIBLE, keeping its
        // space, while the last-name message shows.
        assertEquals(android.view.View.INVISIBLE, a.findViewById(R.id.txtProfileFirstName).getVisibility());
    }
}
