/*
 * Exercises login screens and fragments one at a time in Robolectric: the welcome screen's
 * buttons, the virtual pay machine web page, the small car discount picker, and fragments placed
 * in an activity that gives them no injector. LoginActivity is built from its own createIntent.
 * The main looper is idled before each look at the screen, so queued fragment transactions and
 * dialogs are in place. Two small host activities let the fragments run outside the app's own
 * screens.
 */
package com.torderel.accountManagement.jobs.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordFragment;
import com.torderel.accountManagement.ui.base.BaseActivity;
import com.torderel.accountManagement.ui.common.smallcardiscount.SmallCarDiscountFragment;
import com.torderel.accountManagement.ui.unauthenticated.LoginActivity;
import com.torderel.accountManagement.ui.unauthenticated.vpm.VirtualPayMachineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class SmallScreensTest extends JobTest {

    /** A host for SmallCarDiscountFragment: no screen of the app hosts it, so this stands for its caller. */
    public static class DiscountHost extends BaseActivity implements SmallCarDiscountFragment.SmallCarDiscountCallbacks {
        /**
         * Holds each size passed to onDiscountSelected in click order, for the discount test to
         * compare.
         */
        final List<String> choices = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            // Uses the id LoginActivity gives its content, so the discount test can target
            // R.id.activity_login_content in this host too.
            content.setId(R.id.activity_login_content);
            setContentView(content);
        }

        @Override
        public void onDiscountSelected(String size) {
            choices.add(size);
        }
    }

    /** A host that is no BaseActivity: the fragments get no injector from it. */
    public static class PlainHost extends androidx.appcompat.app.AppCompatActivity implements SmallCarDiscountFragment.SmallCarDiscountCallbacks {
        @Override
        public void onDiscountSelected(String size) {
        }
    }

    private static LoginActivity login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(app())).setup().get();
        // Lets work posted during setup, such as the first fragment commit, run before the caller
        // inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /**
     * Idles first, so a transaction started by the last click is committed before the container is
     * read. Returns null if the container holds no fragment.
     */
    private static Fragment shown(LoginActivity login) {
        shadowOf(Looper.getMainLooper()).idle();
        return login.getSupportFragmentManager().findFragmentById(R.id.activity_login_content);
    }

    @Test
    public void welcomeButtonsLeadWhereTheCodeSays() {
        LoginActivity login = login();
        // The welcome fragment is found by its tag, while the sign-in fragment further down is
        // checked by class name.
        assertEquals("WelcomeFragment", shown(login).getTag());
        login.findViewById(R.id.img_sign_in).performClick();
        // The sign-in image opens a dialog showing sign_in_message. Dismissing it afterwards keeps
        // later getLatestDialog reads from seeing it.
        assertEquals(login.getString(R.string.sign_in_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        login.findViewById(R.id.btn_vpn).performClick();
        // The pay machine button starts an ACTION_VIEW intent for a web address rather than a
        // screen of the app. getNextStartedActivity takes it off the shadow's queue.
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://paymachine.example", browser.getDataString());
        login.findViewById(R.id.btn_create_account).performClick();
        assertEquals("CreateAccountFragment", shown(login).getTag());

        // A second LoginActivity starts on the welcome screen again, because the first one has
        // moved on to account creation.
        LoginActivity again = login();
        again.findViewById(R.id.btn_sign_in).performClick();
        assertEquals("SignInFragment", shown(again).getClass().getSimpleName());
    }

    @Test
    public void virtualPayMachineLoadsThePresentersPage() {
        LoginActivity login = login();
        login.getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_login_content, new VirtualPayMachineFragment()).commitNow();
        WebView page = login.findViewById(R.id.wv_vpm);
        assertEquals(login.getString(R.string.vpm_page_url), shadowOf(page).getLastLoadedUrl());
        assertEquals("Virtual Pay Machine", ((TextView) login.findViewById(R.id.tv_app_title)).getText().toString());
    }

    @Test
    public void smallCarDiscountChoiceReachesItsCaller() {
        DiscountHost host = Robolectric.buildActivity(DiscountHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_login_content, new SmallCarDiscountFragment()).commitNow();
        // Two clicks in a row: both sizes reach the callback, and only the last choice keeps a
        // check-mark drawable.
        host.findViewById(R.id.rl_subcompact).performClick();
        host.findViewById(R.id.rl_none).performClick();
        assertEquals(List.of("subcompact", "none"), host.choices);
        assertTrue(((android.widget.ImageView) host.findViewById(R.id.iv_none_check_mark)).getDrawable() != null);
        assertEquals(null, ((android.widget.ImageView) host.findViewById(R.id.iv_subcompact_check_mark)).getDrawable());
    }

    @Test
    public void fragmentsOutsideABaseActivityShowTheirFormWithoutHandlers() {
        // PlainHost is not a BaseActivity. The loop only checks that each fragment still inflates
        // a view into android.R.id.content.
        ActivityController<PlainHost> host = Robolectric.buildActivity(PlainHost.class).setup();
        for (Fragment fragment : List.of(new SmallCarDiscountFragment(), new ChangePasswordFragment())) {
            host.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
            assertTrue(fragment.getView() != null);
        }
        // Destroying the host also runs the last fragment's teardown outside a BaseActivity.
        host.destroy();
    }
}
