/*
 * Hosts the signed-out screens: a drawer layout with a user navigation view and a parking
 * navigation view, a toolbar, and a content container whose fragment is swapped by view callbacks
 * from the help presenter. onCreate injects the dependencies, binds the views, attaches the
 * presenter, builds the drawer, then runs a one-time root notice. Drawer taps are forwarded to
 * presenter methods. The presenter answers through view methods that replace the content fragment
 * (welcome, sign in, create account, find parking, change password), start other activities or
 * show dialogs. The menu and menuInflated fields, shared by onCreateOptionsMenu and inflateMenu,
 * track whether the main options menu has been added.
 */
package com.torderel.accountManagement.ui.unauthenticated;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordFragment;
import com.torderel.accountManagement.ui.authenticated.payment.MonerisPreload.GenericInfoDialogResetPassword;
import com.torderel.accountManagement.ui.authenticated.splash.SplashActivity;
import com.torderel.accountManagement.ui.authenticated.zonehtmlinfodialog.ZoneHtmlInfoDialog;
import com.torderel.accountManagement.ui.base.BaseActivity;
import com.torderel.accountManagement.ui.common.contactus.ContactUsFragment;
import com.torderel.accountManagement.ui.common.findparking.FindParkingFragment;
import com.torderel.accountManagement.ui.unauthenticated.accountcreation.CreateAccountFragment;
import com.torderel.accountManagement.ui.unauthenticated.forgotpassword.ForgotPasswordActivity;
import com.torderel.accountManagement.ui.unauthenticated.vpm.VirtualPayMachineFragment;
import com.torderel.accountManagement.ui.welcome.WelcomeFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;

import app.datasource.DataManager;
import rootcheck.RootChecker;
import app.signin.SignInFragment;
import app.support.HelpPresenter;
import app.support.HelpView;

public class LoginActivity extends BaseActivity implements HelpView, NavigationView.OnNavigationItemSelectedListener,
SignInFragment.SignInCallbacks, CreateAccountFragment.CreateAccountCallbacks,
    FindParkingFragment.FindParkingCallbacks, VirtualPayMachineFragment.VirtualPayMachineCallbacks,
    ContactUsFragment.ContactUsCallbacks, WelcomeFragment.WelcomeCallbacks {

  @BindView(R.id.nv_user) NavigationView nvUser;
  @BindView(R.id.nv_parking) NavigationView nvParking;
  @BindView(R.id.drawer_layout_login) DrawerLayout drawerLayout;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.tv_app_version) TextView tvAppVersion;
  @BindView(R.id.tv_app_title) TextView tvAppTitle;

  /**
   * Set by LoginActivityInjector during injection; it must be non-null before onCreate calls
   * attachView and setupDrawer.
   */
  HelpPresenter<HelpView> presenter;
  /**
   * Injected together with the presenter; checkRootStatus reads and writes the root-notice flag
   * through it.
   */
  DataManager preferences;
  /**
   * Holds the last Menu passed to onCreateOptionsMenu, or null before the first one. menuInflated
   * turns true on the first inflateMenu call, and from then on every menu rebuild adds the main
   * menu.
   */
  Menu menu;
  boolean menuInflated;

  private ActionBarDrawerToggle drawerToggle;
  /**
   * The one drawer item shown as checked; onNavigationItemSelected and showAccountActions uncheck
   * it before moving the mark elsewhere.
   */
  private MenuItem selectedMenuItem;

  private void checkRootStatus() {
    try {
      RootChecker checker = new RootChecker(this);
      // The stored flag limits the notice to one showing; it is written right after the dialog is
      // shown, so later launches skip it even on a rooted device.
      boolean rootNotifyShown = preferences.hasRootNotify();
      if (checker.isRooted() && !rootNotifyShown) {
        new AlertDialog.Builder(this).setCancelable(false)
            .setTitle(null)
            .setMessage(R.string.root_notify_message)
            .setPositiveButton("OK", LoginActivity::dismissDialog)
            .create()
            .show();

        preferences.setRootNotify(true);
      }
    } catch (Exception e) {
      // Any failure from the checker or the preferences is caught and only its message printed, so
      // onCreate still completes.
      System.out.println(e.getMessage());
    }
  }

  public static Intent createIntent(final Context context) {
    return new Intent(context, LoginActivity.class);
  }

  /**
   * Sets the flag before inflating. When menu is still null, nothing is inflated here, but the set
   * flag makes the next onCreateOptionsMenu add the main menu instead.
   */
  private void inflateMenu(Menu menu) {
    menuInflated = true;
    nvUser.getMenu().findItem(R.id.home).setVisible(true);
    if (menu != null) {
      getMenuInflater().inflate(R.menu.main, menu);
    }
    this.menu = menu;
  }

  private static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  private void openLocationSettings(DialogInterface dialog, int which) {
    startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
  }

  private static void cancelDialog(DialogInterface dialog, int which) {
    dialog.cancel();
  }

  @Override
  public void hideProfile() {
    // Returns early when FindParkingFragment already fills the container, so it is not recreated.
    if (getSupportFragmentManager().findFragmentById(
    R.id.activity_login_content) instanceof FindParkingFragment) {
      return;
    }

    // inflateMenu runs when no menu exists yet or the main menu has not been added yet.
    if (menu == null || !menuInflated) {
      inflateMenu(menu);
    }

    // disallowAddToBackStack means the replaced fragment cannot be restored with the back button;
    // the same holds for every content swap in this class.
    getSupportFragmentManager().beginTransaction().disallowAddToBackStack().replace(R.id.activity_login_content,
        FindParkingFragment.newInstance(),
        "FindParkingFragment").commit();
  }



  @Override
  public void hideSupport() {
    // Fills the version label from the version string resource, formatted with a fixed argument.
    final String appVersion = getString(R.string.version, "1.0");
    tvAppVersion.setText(appVersion);
  }

  @Override
  public void showChatScreen() {
    startActivity(VerifyEmailActivity.createIntent(this));
  }

  @Override
  public void onChangePassword() {
    // Switches the drawer to its signed-in state: sign out shown, sign in, create account and find
    // parking hidden. The content then becomes ChangePasswordFragment.
    nvUser.getMenu().findItem(R.id.sign_out).setVisible(true);
    nvUser.getMenu().findItem(R.id.sign_in).setVisible(false);
    nvUser.getMenu().findItem(R.id.create_account).setVisible(false);
    nvParking.getMenu().findItem(R.id.find_parking).setVisible(false);

    getSupportFragmentManager()
        .beginTransaction()
        .disallowAddToBackStack()
        .replace(R.id.activity_login_content, ChangePasswordFragment.newInstance(),
            "ChangePasswordFragment")
        .commit();
  }

  @Override
  public void showMessage(String message) {
    GenericInfoDialogResetPassword.newInstance(message).showInfoDialog(getSupportFragmentManager());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    // Injection comes first because presenter and preferences are null until then. attachView must
    // come before setupDrawer, which calls presenter methods, and checkRootStatus needs
    // preferences.
    getAppComponent().injectLoginActivity(this);

    setUnbinder(ButterKnife.bind(this));

    presenter.attachView(this);

    setupDrawer();

    checkRootStatus();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Until inflateMenu has set the flag, the options menu is left empty. The rebuild triggered
    // when the user drawer opens is what later shows it.
    if (menuInflated) {
      getMenuInflater().inflate(R.menu.main, menu);
    }
    this.menu = menu;
    return true;
  }

  @Override
  protected void onDestroy() {
    presenter.detachView();
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_openRight:
        drawerLayout.openDrawer(Gravity.END);
        return true;
      default:
        // Any item other than the open-right action goes to the drawer toggle first, for the
        // toolbar's home button, and only then to the default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void openUrl(String url) {
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setData(Uri.parse(url));
    startActivity(i);
  }

  @Override
  public void hideTerms() {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.contact_us_page_url))));
  }

  @Override
  public void onAddressConfirmed(String address, LatLng latlng) {
    ZoneHtmlInfoDialog.newInstance(address, latlng).show(getSupportFragmentManager(),
        ZoneHtmlInfoDialog.TAG);
  }

  @Override
  public void closeNavigationDrawer() {
    // drawerLayout is null once the view bindings are released, hence the check.
    if (drawerLayout != null) {
      drawerLayout.closeDrawer(GravityCompat.START);
    }
  }



  protected void setupDrawer() {
    setSupportActionBar(toolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    drawerToggle = new ActionBarDrawerToggle(
        this, drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer) {

      @Override
      public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        // Resets the toggle with the same zero offset that onDrawerSlide always reports.
        onDrawerSlide(view, 0.0F);

        // Opening the user drawer rebuilds the options menu, so onCreateOptionsMenu can add the
        // main menu once menuInflated is true.
        if (view.equals(nvUser)) {
          invalidateOptionsMenu();
        }

        hideKeyboard();
      }

      @Override
      public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
      }

      // Always report a zero offset so the toggle icon does not animate.
      @Override
      public void onDrawerSlide(View view, float slideOffset) {
        super.onDrawerSlide(view, 0.0F);
      }
    };

    drawerLayout.addDrawerListener(drawerToggle);
    drawerToggle.syncState();
    nvUser.setNavigationItemSelectedListener(this);
    nvParking.setNavigationItemSelectedListener(this);

    // setChecked returns the item itself, so sign_in becomes the checked item even though the
    // lines below hide it; the first drawer tap then unchecks it.
    selectedMenuItem = nvUser.getMenu().findItem(R.id.sign_in).setChecked(true);
    selectedMenuItem.setChecked(true);
    nvUser.getMenu().findItem(R.id.sign_out).setVisible(false);
    nvUser.getMenu().findItem(R.id.sign_in).setVisible(false);
    nvUser.getMenu().findItem(R.id.home).setVisible(false);
    nvUser.getMenu().findItem(R.id.create_account).setVisible(false);
    nvParking.getMenu().findItem(R.id.find_parking).setVisible(true);
    // Runs last, once the drawer, menus and selectedMenuItem exist, so any view callback these
    // calls trigger finds them ready.
    presenter.closeScreen();
    presenter.showPhone();
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    // Moves the single check mark: for example, from sign_in to faq when faq is tapped.
    selectedMenuItem.setChecked(false);
    item.setChecked(true);
    selectedMenuItem = item;
    switch (item.getItemId()) {
      case R.id.sign_in:
        presenter.openSupport();
        return true;
      case R.id.create_account:
        presenter.resetScreen();
        return true;
      case R.id.find_parking:
        presenter.openAbout();
        return true;
      case R.id.home:
          Intent intent = SplashActivity.createIntent(LoginActivity.this);
          startActivity(intent);
          return true;
      case R.id.sign_out:
        // With a network, the presenter logs out and the splash screen starts; without one, only
        // the no-network indicator is shown. Both paths return false, which tells NavigationView
        // not to display the item as selected, although setChecked above has already marked it.
        if (isNetworkAvailable()) {
          presenter.logout();
          startActivity(SplashActivity.createIntent(LoginActivity.this));
        } else {
          setNoNetworkVisible(true);
        }
        return false;
      case R.id.faq:
          presenter.openFaq();
          return true;
      case R.id.contact_us:
          presenter.openTerms();
          return true;
      default:
        break;
    }
    return false;
  }

  @Override
  public String getStringResource(final int resId) {
    return getString(resId);
  }

  @Override
  public void onBackClicked() {
      // Finishing after starting the splash screen removes this activity, so back does not return
      // to it.
      Intent intent = SplashActivity.createIntent(LoginActivity.this);
      startActivity(intent);
      finish();
  }

  @Override
  public void onHelpClicked() {
    presenter.showChat();
  }

  @Override
  public void onSignUpRequested() {
    presenter.showFeedback();
  }

  @Override
  public void showFeedbackScreen() {
    startActivity(ForgotPasswordActivity.createIntent(this));
  }

  @Override
  public void beginSessionAt(final String street_name, final LatLng place,
      final String privateLabel, final Runnable onSessionCreate) {
  }

  @Override
  public void setAppTitle(final String title) {
    tvAppTitle.setText(title);
  }

  @Override
  public void showPhoneScreen() {
    getSupportFragmentManager()
        .beginTransaction()
        .disallowAddToBackStack()
        .replace(R.id.activity_login_content,
            WelcomeFragment.newInstance(),
            "WelcomeFragment")
        .commit();
  }

  @Override
  public void showAccountActions() {
    // Moves the drawer check mark to create_account without changing the content fragment.
    selectedMenuItem.setChecked(false);
    selectedMenuItem = nvUser.getMenu().findItem(R.id.create_account);
    selectedMenuItem.setChecked(true);
  }

  @Override
  public void hideAccountActions() {
    // Makes sure the main menu is present, then shows the account creation form.
    inflateMenu(menu);
    getSupportFragmentManager().beginTransaction().disallowAddToBackStack().replace(R.id.activity_login_content,
        CreateAccountFragment.newInstance(),
        "CreateAccountFragment"
    ).commit();
  }

  @Override
  public void goBack() {
    // Offers to open the system location settings; the negative button cancels the dialog.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.no_location_services_title);
    builder.setMessage(R.string.location_services_message);
    builder.setPositiveButton(R.string.location_services_open_settings, this::openLocationSettings);
    builder.setNegativeButton(R.string.location_services_no_thanks, LoginActivity::cancelDialog);
    builder.show();
  }
  @Override
  public void showSupportOptions() {
    // Same menu step as hideAccountActions, then shows the sign-in fragment under the tag its
    // factory supplies.
    inflateMenu(menu);
    FragmentTransaction transaction = getSupportFragmentManager()
        .beginTransaction()
        .disallowAddToBackStack();
    transaction.replace(R.id.activity_login_content,
        SignInFragment.Factory.newInstance(), SignInFragment.Factory.getTag()).commit();
  }

  @Override
  public void closeHelp() {
    if (drawerLayout != null) {
      // Closes the end-side drawer, whereas closeNavigationDrawer closes the start-side one.
      drawerLayout.closeDrawer(GravityCompat.END);
    }
  }

}
