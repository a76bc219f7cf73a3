/*
 * Opens the profile, contact-us and main screens and reads the URLSpans of their texts to check
 * that the support links are there. The profile test follows both of its buttons to the activities
 * they start. The main-screen test reaches the contact page through the launcher, the module
 * selector and the drawer menu.
 */
package com.torderel.accountManagement.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordActivity;
import com.torderel.accountManagement.ui.authenticated.main.MainActivity;
import com.torderel.accountManagement.ui.authenticated.profile.ProfileActivity;
import com.torderel.accountManagement.ui.common.contactusV2.ContactUsActivity;
import com.torderel.accountManagement.ui.common.contactusV2.DeleteAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class ContactJobTest extends AccountJobTest {

    /**
     * Collects the URL of every URLSpan on the text; text that is not Spanned gives an empty list
     * rather than an error.
     */
    private static List<String> links(TextView t) {
        List<String> out = new ArrayList<>();
        if (t.getText() instanceof Spanned) {
            Spanned s = (Spanned) t.getText();
            for (URLSpan u : s.getSpans(0, s.length(), URLSpan.class)) out.add(u.getURL());
        }
        return out;
    }

    @Test
    public void profileOpensChangePasswordAndTheCloseAccountText() {
        SignIn.alice();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, ProfileActivity.newIntent(app())).setup().get();
        profile.findViewById(R.id.btn_show_change_password).performClick();
        // Runs queued main-looper work after the first click, so the debouncer the base class
        // describes lets the second click below through.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ChangePasswordActivity.class, next(profile).getClass());
        profile.findViewById(R.id.btn_close_account).performClick();
        // next pops started activities in order, so this is the one the close-account click
        // started.
        DeleteAccountActivity delete = next(profile);
        TextView text = delete.findViewById(R.id.deleteAccountText);
        assertTrue(text.getText().toString().startsWith("To close your GarvaLin account"));
        assertTrue(links(text).contains("mailto:parking@mail.example"));
        // The back control finishes the screen.
        delete.findViewById(R.id.deleteAccountBack).performClick();
        assertTrue(delete.isFinishing());
    }

    @Test
    public void contactUsShowsItsTextWithLinks() {
        // Built straight from its own intent, without the launcher or a sign-in.
        Activity a = Robolectric.buildActivity(ContactUsActivity.class, ContactUsActivity.Companion.createIntent(app())).setup().get();
        TextView text = a.findViewById(R.id.contactUsText);
        assertTrue(text.getText().toString().startsWith("GarvaLin and Residential Parking Customer Support:"));
        List<String> links = links(text);
        assertTrue(links.toString(), links.contains("mailto:parking@mail.example"));
        assertTrue(links.toString(), links.contains("mailto:permits@mail.example"));
    }

    @Test
    public void theContactUsPageOfTheMainScreenHasWorkingLinks() {
        SignIn.alice();
        // For a signed-in user, the launcher leads to the module selector. After secondButton, the
        // second next passes over the screen between the selector and MainActivity.
        Activity selector = next(launch());
        selector.findViewById(R.id.secondButton).performClick();
        MainActivity main = next(next(selector));
        ((NavigationView) main.findViewById(R.id.nv_user)).getMenu().performIdentifierAction(R.id.contact_us, 0);
        ((NavigationView) main.findViewById(R.id.nv_parking)).getMenu().performIdentifierAction(R.id.contact_us, 0);
        // Runs the fragment transaction the menu action queued before the content is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment contact = main.getSupportFragmentManager().findFragmentById(R.id.activity_main_content);
        assertEquals("ContactUsFragment", contact.getClass().getSimpleName());
        // The help-number text must carry exactly one link.
        assertTrue(links(contact.getView().findViewById(R.id.tv_faq)).contains("https://www.example.com/faq"));
        assertEquals(1, links(contact.getView().findViewById(R.id.tv_help_number)).size());
    }
}
