/*
 * Hosts the signed-in screens: a toolbar, two navigation drawers and one content container whose
 * fragment is swapped by drawer choices, dashboard callbacks and results of started activities.
 * onCreate injects, binds the views and builds the drawer header, then attaches the
 * DashboardPresenter loader and sends its start-up requests; onDestroy detaches it. The loader
 * answers through the DashboardMvpView methods, which toggle loading, fill the header's name and
 * balance or choose the content fragment. Hosted fragments and dialogs reach the activity through
 * their callback interfaces, which mostly start other activities or pass the request to the
 * loader.
 */
package com.torderel.accountManagement.ui.authenticated.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.activefriendsession.ActiveFriendSessionActivity;
import com.torderel.accountManagement.ui.authenticated.deals.DealsActivity;
import com.torderel.accountManagement.ui.authenticated.defaultphone.DefaultPhoneDialog;
import com.torderel.accountManagement.ui.authenticated.lowaccountbalance.LowAccountBalanceDialog;
import com.torderel.accountManagement.ui.authenticated.main.account.AddAccountFundsFragment;
import com.torderel.accountManagement.ui.authenticated.main.manageaccount.ManageAccountFragment;
import com.torderel.accountManagement.ui.authenticated.main.parkafriend.ParkAFriendFragment;
import com.torderel.accountManagement.ui.authenticated.main.parkingsession.ParkingSessionFragment;
import com.torderel.accountManagement.ui.authenticated.main.secure.WebViewFragment;
import com.torderel.accountManagement.ui.authenticated.payment.secure.SecurePaymentActivity;
import com.torderel.accountManagement.ui.authenticated.payment.settings.PaymentSettingsActivity;
import com.torderel.accountManagement.ui.authenticated.phone.PhoneActivity;
import com.torderel.accountManagement.ui.authenticated.profile.ProfileActivity;
import com.torderel.accountManagement.ui.authenticated.report.AccountReportActivity;
import com.torderel.accountManagement.ui.authenticated.splash.SplashActivity;
import com.torderel.accountManagement.ui.authenticated.startfriendsession.StartFriendSessionActivity;
import com.torderel.accountManagement.ui.authenticated.startsession.StartSessionActivity;
import com.torderel.accountManagement.ui.authenticated.vehicle.VehicleActivity;
import com.torderel.accountManagement.ui.authenticated.zonehtmlinfodialog.ZoneHtmlInfoDialog;
import com.torderel.accountManagement.ui.base.BaseActivity;
import com.torderel.accountManagement.ui.common.contactus.ContactUsFragment;
import com.torderel.accountManagement.ui.common.findparking.FindParkingFragment;

import app.brarevo.CydeTecFragment;
import app.brarevo.VendorClickListener;
import app.dashboard.presenter.DashboardMvpView;
import app.dashboard.presenter.DashboardPresenter;
import app.findcar.FindMyCarFragment;
import model.Company;
import session.ui.ActiveSessionFragment;

/**
 * Signed-in shell: a toolbar, the parking drawer (start) and the user drawer (end), and the
 * fragment container activity_main_content. The dashboard presenter (loader) drives what the
 * screen shows; the hosted fragments report back through their callbacks.
 */
public class MainActivity extends BaseActivity implements DashboardMvpView,
        NavigationView.OnNavigationItemSelectedListener,
        ParkingSessionFragment.ParkingSessionCallbacks,
        ActiveSessionFragment.ActiveSessionCallbacks,
        AddAccountFundsFragment.AddFundsCallbacks,
        WebViewFragment.WebViewCallbacks,
        FindParkingFragment.FindParkingCallbacks,
        FindMyCarFragment.FindMyCarCallbacks,
        ContactUsFragment.ContactUsCallbacks,
        ParkAFriendFragment.ParkAFriendCallbacks,
        ManageAccountFragment.ManageAccountCallbacks,
        DefaultPhoneDialog.DefaultPhoneDialogCallbacks,
        LowAccountBalanceDialog.DialogListener,
        VendorClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult tells the started screens apart
     * only by these, so each must differ from the others.
     */
    private static final int RC_START_SESSION = 1;
    private static final int RC_START_FRIEND_SESSION = 2;
    private static final int RC_FRIEND_SESSIONS = 3;

    /**
     * Result code of the start screens (StartSessionActivity, StartFriendSessionActivity) when
     * LackingFundsDialog's "add funds" ended them.
     */
    private static final int RESULT_SESSION_OTHER = 2121;

    // Injected by MainActivityInjector.
    ActiveSessionFragment navigator;
    /**
     * Attached in onCreate before its first request and detached in onDestroy; every screen event
     * the activity forwards goes here.
     */
    DashboardPresenter<DashboardMvpView> loader;
    /**
     * The same injected instance is shown again each time the home screen returns, by
     * showHomeScreen and by showNoAccounts.
     */
    ParkingSessionFragment parkingFragment;

    // Bound by MainActivity_ViewBinding.
    NavigationView nvUser;
    NavigationView nvParking;
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    TextView tvAppVersion;
    TextView tvAppTitle;
    LinearLayout llProgressBar;

    /**
     * Created in setupDrawer; onOptionsItemSelected uses it, so setupDrawer must run before any
     * menu click.
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Built in code in setupDrawer rather than taken from the layout, so the loader callbacks that
     * write the name and balance need setupDrawer to have run first.
     */
    private TextView tvUserName;
    private TextView tvBalance;

    /**
     * Plain explicit intent with no extras; the screen loads everything it needs through the
     * loader.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The component has to inject before anything below uses loader, navigator or
        // parkingFragment.
        getAppComponent().injectMainActivity(this);
        // Binding fills toolbar, drawerLayout and the NavigationViews, which setupDrawer and
        // showAppVersion read on the next lines.
        setUnbinder(ButterKnife.bind(this));
        setupDrawer();
        showAppVersion();

        // The view is attached before the requests below, so their answers can call back into this
        // activity, whose header views already exist by now.
        loader.attachView(this);
        loader.onViewReady();
        loader.onViewAttached();
        loader.onBalanceRequested();
        loader.onProfileRequested();
        loader.loadBalanceStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from any activity started from the drawer or
        // from onActivityResult.
        loader.onScreenChanged();
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so a late answer from the loader has no view to update.
        loader.detachView();
        super.onDestroy();
    }

    private void showAppVersion() {
        try {
            // The version name comes from the installed package info; if the lookup fails, the
            // message is printed and the label keeps its layout text.
            tvAppVersion.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    protected void setupDrawer() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The built-in title is hidden because tvAppTitle shows the title, set through
            // setAppTitle.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The toggle links the toolbar's drawer icon to drawerLayout; syncState then draws the
        // icon to match the drawer's current open or closed state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // Both drawers feed the same handler, so an item id that appears in both menus takes the
        // same branch.
        nvParking.setNavigationItemSelectedListener(this);
        nvUser.setNavigationItemSelectedListener(this);

        // The user drawer's header shows the name and the balance.
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels: at density 2.0 this is 32 px, at 1.5 it is 24 px after rounding.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        header.setPadding(padding, padding, padding, padding);
        tvUserName = new TextView(this);
        tvBalance = new TextView(this);
        header.addView(tvUserName);
        header.addView(tvBalance);
        nvUser.addHeaderView(header);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Closed first, so every branch below, including the ones that leave for another activity,
        // leaves the drawers shut.
        drawerLayout.closeDrawers();
        int id = item.getItemId();
        if (id == R.id.home) {
            loader.onHomeRequested();
        } else if (id == R.id.park_a_friend) {
            showContent(ParkAFriendFragment.newInstance(), "ParkAFriendFragment");
        } else if (id == R.id.active_friend_sessions) {
            // Started for a result, so a message the friend sessions screen returns is shown here
            // by onActivityResult.
            startActivityForResult(ActiveFriendSessionActivity.newIntent(this), RC_FRIEND_SESSIONS);
        } else if (id == R.id.find_parking) {
            showContent(FindParkingFragment.newInstance(), "FindParkingFragment");
        } else if (id == R.id.find_my_car) {
            showContent(FindMyCarFragment.newInstance(), "FindMyCarFragment");
        } else if (id == R.id.local_deals) {
            // commit is asynchronous, so the fragment is not yet attached when the loader is asked
            // for the title on the next line.
            showContent(new CydeTecFragment(), "CydeTecFragment");
            loader.updateTitle();
        } else if (id == R.id.faq) {
            loader.onFaqRequested();
        } else if (id == R.id.contact_us) {
            showContent(new ContactUsFragment(), "ContactUsFragment");
        } else if (id == R.id.add_funds) {
            loader.onSettingsRequested();
        } else if (id == R.id.profile) {
            startActivity(ProfileActivity.newIntent(this));
        } else if (id == R.id.phones) {
            startActivity(PhoneActivity.newIntent(this));
        } else if (id == R.id.vehicles) {
            startActivity(VehicleActivity.newIntent(this));
        } else if (id == R.id.payment_settings) {
            startActivity(PaymentSettingsActivity.newIntent(this));
        } else if (id == R.id.low_balance_email) {
            startActivity(LowBalanceEmailActivity.newIntent(this));
        } else if (id == R.id.account_report) {
            startActivity(AccountReportActivity.createIntent(this));
        } else if (id == R.id.sign_out) {
            // Sign-out goes to the loader; leaving the screen is up to its later callbacks, such
            // as showMainView.
            loader.onResetRequested();
        }
        // Returning true marks every item as handled, including ids matched by no branch.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the drawer icon's click; any other item falls through to the default
        // handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes whichever drawer is open; only with both closed does the activity's
        // normal back run.
        if (drawerLayout.isDrawerOpen(GravityCompat.START) || drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // The listener is set whenever a CydeTecFragment attaches, including one the fragment
        // manager restores, so onVendorClick is reached either way.
        if (fragment instanceof CydeTecFragment) {
            ((CydeTecFragment) fragment).setVendorClickListener(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both start screens share the add-funds result; only a successful RC_START_SESSION shows
        // the running session, so RESULT_OK from the friend session start changes nothing. Any
        // other request or result code is ignored.
        if (requestCode == RC_START_SESSION || requestCode == RC_START_FRIEND_SESSION) {
            if (resultCode == RESULT_OK && requestCode == RC_START_SESSION) {
                showContent(navigator, "ActiveSessionFragment");
            } else if (resultCode == RESULT_SESSION_OTHER) {
                showContent(AddAccountFundsFragment.newInstance(), "AddAccountFundsFragment");
            }
        } else if (requestCode == RC_FRIEND_SESSIONS && resultCode == RESULT_OK && data != null
                && data.getStringExtra(ActiveFriendSessionActivity.messageKeyExtra) != null) {
            // Shown only when the friend sessions screen returned RESULT_OK with a non-null
            // message extra.
            showMessage(data.getStringExtra(ActiveFriendSessionActivity.messageKeyExtra));
        }
    }

    /**
     * Replaces the content of activity_main_content.
     */
    private void showContent(Fragment fragment, String tag) {
        // Replaces whatever the container holds, tagged for lookup; the transaction is committed
        // asynchronously.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_main_content, fragment, tag)
                .commit();
    }

    /**
     * A dashboard answer or a session's end changes the home content (the start panel or the running session);
     * a screen the user opened meanwhile stays.
     */
    private void showHomeContent(Fragment home, String tag) {
        // Flushes pending commits first: if the user just chose Find Parking and its replace is
        // still pending, findFragmentById would still return the home fragment and the home
        // content would overwrite the screen the user opened.
        getSupportFragmentManager().executePendingTransactions();
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.activity_main_content);
        // The home content changes only when the container is empty or already holds one of the
        // two home fragments.
        if (shown == null || shown instanceof ParkingSessionFragment || shown instanceof ActiveSessionFragment) {
            showContent(home, tag);
        }
    }

    /**
     * Hides both error panes before asking the loader to start over, so a fresh failure can show
     * them again.
     */
    void onRetryServerApiCall() {
        setNoServerResponseVisible(false);
        setNoNetworkVisible(false);
        loader.onStart();
    }

    /**
     * FindParkingFragment's map was closed: back to the home screen.
     */
    public void handleMapClosed() {
        // Home is chosen by the loader through onHomeRequested, not shown here directly.
        loader.onHomeRequested();
    }

    // DashboardMvpView

    /**
     * Also ActiveSessionFragment's report that its session is over: the start panel replaces it.
     */
    @Override
    public void onSessionPaused() {
        // Loading is cleared before the swap; showNoAccounts changes the content only if a home
        // fragment is shown.
        setLoading(false);
        showNoAccounts();
    }

    @Override
    public void onSessionResumed() {
        setLoading(false);
    }

    @Override
    public void refreshContent() {
        // Same as showDefaultScreen: the currently visible fragment is reloaded.
        reloadVisibleFragment();
    }

    @Override
    public void showMultipleAccountsDialog() {
        DefaultPhoneDialog.newInstance().show(getSupportFragmentManager());
    }

    @Override
    public void showLowBalanceWarning() {
        LowAccountBalanceDialog.newInstance().showDialog(getSupportFragmentManager());
    }

    @Override
    public void showHomeScreen() {
        // Unlike showNoAccounts, this replaces whatever is shown, even a screen the user opened.
        showContent(parkingFragment, "ParkingSessionFragment");
    }

    @Override
    public void showLoadingError() {
        // Stays visible until onRetryServerApiCall hides it.
        setNoServerResponseVisible(true);
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        // The profile header has no buttons on this screen; the drawers stay usable.
    }

    @Override
    public void setProgressVisible(boolean progressVisible) {
        // The presenter's progress flag maps straight to the activity's loading state.
        setLoading(progressVisible);
    }

    @Override
    public void showTermsDialog() {
        showMessage(getString(R.string.create_account_accept_terms_of_use));
    }

    /**
     * The default phone has no running session (or there is no phone): the home content is the start panel.
     */
    @Override
    public void showNoAccounts() {
        showHomeContent(parkingFragment, "ParkingSessionFragment");
    }

    @Override
    public void showDefaultScreen() {
        reloadVisibleFragment();
    }

    @Override
    public void setBalanceErrorVisible(boolean visible) {
        if (visible) {
            // Only true writes the text; false leaves it until setBalanceText puts a balance back.
            tvBalance.setText("Balance unavailable");
        }
    }

    @Override
    public void setAppTitle(String title) {
        tvAppTitle.setText(title);
    }

    @Override
    public void setUserName(String name) {
        tvUserName.setText(name);
    }

    @Override
    public void setBalanceProgressVisible(boolean visible) {
        if (visible) {
            // Only true blanks the balance while it loads; false keeps the current text.
            tvBalance.setText("");
        }
    }

    /**
     * The parking status of the default phone came back with its running session: the home content shows it.
     */
    @Override
    public void showCardsList() {
        // Shows the injected running session fragment, but only in place of home content, under
        // the same rule as showHomeContent.
        showHomeContent(navigator, "ActiveSessionFragment");
    }

    @Override
    public void setSwipeEnabled(boolean enabled) {
        // The lock mode applies to both drawers: disabled means both stay closed and cannot be
        // swiped open.
        drawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Also LowAccountBalanceDialog's "add funds" first step: the drawers are closed.
     */
    @Override
    public void onAddFundsRequested() {
        drawerLayout.closeDrawers();
    }

    /**
     * Also the second step of LowAccountBalanceDialog's "add funds" and WebViewFragment's exit: the
     * add funds screen is shown.
     */
    @Override
    public void onDismissConfirmed() {
        // A new AddAccountFundsFragment each time, replacing whatever is shown.
        showContent(AddAccountFundsFragment.newInstance(), "AddAccountFundsFragment");
    }

    @Override
    public void resetToDefault() {
        drawerLayout.closeDrawers();
    }

    @Override
    public void showMainView() {
        // Finishing after starting the splash removes this screen from the back stack, so the
        // splash routing decides where the user lands.
        startActivity(SplashActivity.createIntent(this));
        finish();
    }

    @Override
    public void openWebPage(String url) {
        // Hands the URL to whichever app handles ACTION_VIEW for it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void showEmptyMessage() {
        // Fixed text, not taken from string resources.
        showMessage("No accounts found");
    }

    @Override
    public void setLimitReached(boolean limitReached) {
        // No control on this screen depends on the limit.
    }

    @Override
    public void hideProgressBar() {
        setLoading(false);
    }

    /**
     * Also ActiveSessionFragment's end action: back to the home screen.
     */
    @Override
    public void onSessionEndRequested() {
        // Ending a session replaces any content with the start panel.
        showHomeScreen();
    }

    @Override
    public void setBalanceText(String balance) {
        tvBalance.setText(balance);
    }

    // ActiveSessionFragment.ActiveSessionCallbacks

    @Override
    public void onSessionTimeout() {
        // A timed-out session leads to the home screen the same way as onSessionEndRequested.
        showHomeScreen();
    }

    @Override
    public void onSessionRefresh() {
        // Only the balance is asked for again; the session content is left as it is.
        loader.onBalanceRequested();
    }

    // ParkingSessionFragment, FindParkingFragment, FindMyCarFragment, ParkAFriendFragment

    @Override
    public void goBack() {
        // Each fragment's back action asks the loader for home instead of popping a stack.
        loader.onHomeRequested();
    }

    @Override
    public void addPhone() {
        startActivity(PhoneActivity.newIntent(this));
    }

    @Override
    public void beginSession() {
        // The result comes back in onActivityResult under RC_START_SESSION.
        startActivityForResult(StartSessionActivity.createIntent(this), RC_START_SESSION);
    }

    /**
     * Asks to confirm the location; the confirm button runs the fragment's own action.
     */
    @Override
    public void beginSessionAt(String address, LatLng location, String buttonText, Runnable confirm) {
        // The confirm listener ignores the dialog and button and just runs confirm; the cancel
        // button gets no listener.
        showConfirmDialog(null, address, buttonText, (dialog, which) -> confirm.run(),
                getString(android.R.string.cancel), null, null);
    }

    @Override
    public void onAddressConfirmed(String address, LatLng location) {
        // Shown under ZoneHtmlInfoDialog.TAG so the fragment manager can find it by that tag.
        ZoneHtmlInfoDialog.newInstance(address, location).show(getSupportFragmentManager(), ZoneHtmlInfoDialog.TAG);
    }

    @Override
    public void startFriendSession() {
        // The result comes back in onActivityResult under RC_START_FRIEND_SESSION.
        startActivityForResult(StartFriendSessionActivity.createIntent(this), RC_START_FRIEND_SESSION);
    }

    // ManageAccountFragment

    @Override
    public void openProfile() {
        // These manage-account actions open the same screens as the matching drawer items.
        startActivity(ProfileActivity.newIntent(this));
    }

    @Override
    public void openPhones() {
        startActivity(PhoneActivity.newIntent(this));
    }

    @Override
    public void openVehicles() {
        startActivity(VehicleActivity.newIntent(this));
    }

    @Override
    public void openPaymentSettings() {
        startActivity(PaymentSettingsActivity.newIntent(this));
    }

    @Override
    public void openAccountReport() {
        startActivity(AccountReportActivity.createIntent(this));
    }

    // AddAccountFundsFragment

    @Override
    public void showInfoDialog(CharSequence message) {
        showMessage(message);
    }

    /**
     * Opens the card processor's checkout for the amount (openPaymentPage passes the amount and its type).
     */
    @Override
    public void showProfileDetails(String url, String accountId) {
        // The url and accountId are passed on to SecurePaymentActivity unchanged.
        startActivity(SecurePaymentActivity.createIntent(this, url, accountId));
    }

    @Override
    public void onPaymentManagementRequested() {
        startActivity(PaymentSettingsActivity.newIntent(this));
    }

    // WebViewFragment

    @Override
    public void onPaymentSuccess() {
        // The balance is asked for before the swap, so the header updates after the payment while
        // the home screen replaces the web view.
        loader.onBalanceRequested();
        showHomeScreen();
    }

    // DefaultPhoneDialog

    @Override
    public void onDefaultPhoneSaved() {
        // A saved default phone restarts the loader's flow so the content follows the new phone.
        loader.onStart();
    }

    // CydeTecFragment

    @Override
    public void onVendorClick(Company company) {
        // The company travels as an extra under DealsActivity.VENDOR; putExtra accepts it only as
        // a Parcelable or Serializable value.
        startActivity(new Intent(this, DealsActivity.class).putExtra(DealsActivity.VENDOR, company));
    }
}
