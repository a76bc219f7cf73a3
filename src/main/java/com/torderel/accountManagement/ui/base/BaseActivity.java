/*
 * Gives the app's activities shared screen behaviour through the ScreenView interface: progress,
 * no-network and no-server overlays, toasts, snackbars, alert and rating dialogs, keyboard hiding
 * and fragment reloading. onCreate builds a per-activity injector from the application's
 * component. A subclass that binds views hands the resulting Unbinder to setUnbinder so that
 * onDestroy can release it. Between onStart and onStop a local broadcast receiver listens for
 * "FBMessage" intents and shows their text in a dialog, but only while the activity is resumed.
 * Dialog listeners are stored in fields, handed to each matching dialog as it attaches, and
 * dropped in onDestroy.
 */
package com.torderel.accountManagement.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnTouch;
import butterknife.Optional;
import butterknife.Unbinder;

import app.util.AppUtils;
import app.util.NetworkUtils;
import app.feedback.ScreenView;
import app.injection2.AppComponent2;
import app.injection2.UiInjector;
import app.di.ActivityModule;
import app.dialog.FeedbackDialog;
import app.dialog.FeedbackListener;
import app.dialog.LikeAppDialog;
import app.dialog.LikeAppListener;
import app.dialog.RatingDialog;
import app.dialog.RatingListener;
import wrapper.AppContextWrapper;

import com.torderel.accountManagement.MyParkingApp;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.main.parkingsession.ParkingSessionFragment;
import com.torderel.accountManagement.ui.unauthenticated.LoginActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements ScreenView {
    /**
     * Set by a subclass after it binds views. onDestroy unbinds it only if it is present, so it
     * must be set for the bound views to be released.
     */
    private Unbinder unbinder;
    /**
     * Null until onCreate runs, so getAppComponent returns null if it is called earlier.
     */
    private UiInjector appComponent;
    /**
     * Starts true, so broadcasts that arrive between onStart and the first onResume are ignored.
     * onResume and onPause flip it.
     */
    private boolean paused = true;
    /**
     * These three listeners are only held here. onAttachFragment passes each one to its dialog
     * type when that dialog attaches, so a listener must be set before the dialog is shown.
     */
    private LikeAppListener doYouLikeListener = null;
    private FeedbackListener feedbackListener = null;
    private RatingListener ratingListener = null;

    /**
     * Registered for the "FBMessage" action in onStart and unregistered in onStop.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A message is shown only when the activity is resumed, the intent has extras,
            // "MESSAGE_KEY" holds a non-null string, the progress overlay is bound and that
            // overlay is not visible. If any condition fails, the message is dropped, not queued.
            if (!paused && intent.getExtras() != null) {
                if (intent.getExtras().getString("MESSAGE_KEY") != null) {

                    if (llProgressBar != null) {
                        if (llProgressBar.getVisibility() == View.VISIBLE) {
                            return;
                        } else {
                            showMessage(intent.getExtras().getString("MESSAGE_KEY"));
                        }

                    }
                }
            }
        }
    };
    /**
     * The three overlays below may be absent from a layout, and each method here that uses one of
     * them checks it for null first.
     */
    @BindView(R.id.rl_no_server_response)
    RelativeLayout rlNoServerResponse;
    @BindView(R.id.rl_no_network_connectivity)
    RelativeLayout rlNoNetworkConnectivity;
    @BindView(R.id.ll_progress_bar)
    LinearLayout llProgressBar;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Has the DialogInterface.OnClickListener shape, so showMessage can pass it as a method
     * reference for the OK button.
     */
    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Does nothing because a Snackbar dismisses itself when its action is clicked. The listener
     * only has to exist for the Dismiss button to appear.
     */
    private static void onDismissClicked(View view) {
    }

    /**
     * Shows an indefinite snackbar with white text that stays until the user taps Dismiss. An
     * empty message shows nothing.
     */
    private void showDismissibleSnackbar(String message) {

        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE)
                .setAction("Dismiss", BaseActivity::onDismissClicked);
        if (!message.equals("")) {
            View view = snackbar.getView();
            TextView txtv = view.findViewById(R.id.snackbar_text);
            txtv.setTextColor(ContextCompat.getColor(this, R.color.white));
            snackbar.show();
        } else
            snackbar.dismiss();
    }

    /**
     * Uses the same white text as the dismissible snackbar, but it has no action and disappears by
     * itself after the long duration.
     */
    private void showSnackbarMessage(String message) {

        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        TextView txtv = view.findViewById(R.id.snackbar_text);
        txtv.setTextColor(ContextCompat.getColor(this, R.color.white));
        snackbar.show();
    }

    @Override
    public void setNoServerResponseVisible(boolean isVisible) {
        if (rlNoServerResponse != null) {
            if (isVisible) {
                rlNoServerResponse.setVisibility(View.VISIBLE);
            } else {
                rlNoServerResponse.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showRatingDialog() {
        RatingDialog.Factory.newInstance().show(getSupportFragmentManager(), "Give Rating");
    }

    ;

    /**
     * Returns the first visible fragment in the fragment manager's list. It returns null when none
     * is visible, including when the list is empty.
     */
    public Fragment getVisibleFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    @Override
    public void showLikeAppDialog() {
        LikeAppDialog.Factory.newInstance().show(getSupportFragmentManager(),
                "DoYouLikeTheApp");
    }

    ;

    @Override
    public void showFeedbackDialog() {
        FeedbackDialog.Factory.newInstance().show(getSupportFragmentManager(),
                "Give Feedback");
    }

    @Override
    public void setLikeAppListener(LikeAppListener listener) {
        this.doYouLikeListener = listener;
    }

    @Override
    public void stopLoading() {
        setLoading(false);
    }

    /**
     * stopLoading, hideProgress and startLoading all route here. Because blockTouch consumes
     * touches on this overlay, showing it also stops taps from reaching the screen beneath.
     */
    @Override
    public void setLoading(boolean isVisible) {
        if (llProgressBar != null) {
            if (isVisible) {
                llProgressBar.setVisibility(View.VISIBLE);
            } else {
                llProgressBar.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void hideProgress() {
        setLoading(false);
    }

    @Override
    public void startLoading() {
        setLoading(true);
    }

    @Override
    public void setRatingListener(RatingListener listener) {
        this.ratingListener = listener;
    }

    /**
     * A null message falls back to a generic error text, so callers can pass a possibly missing
     * message directly.
     */
    @Override
    public void showToastMessage(String message) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Some Error Occurred!", Toast.LENGTH_LONG).show();
        }
    }

    ;


    /**
     * True when either the GPS provider or the network provider is enabled. If no location service
     * is returned, both flags stay false and the result is false.
     */
    public boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        if (locationManager != null) {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        return gps_enabled || network_enabled;
    }

    @Override
    public void showSnackbarUntilDismissed(String message) {
        showDismissibleSnackbar(message);
    }

    @Override
    public String getStringResource(int resId) {
        return getString(resId);
    }

    public UiInjector getAppComponent() {
        return appComponent;
    }

    /**
     * The dialog is non-cancelable, so back presses and outside taps leave it open until OK is
     * pressed. The button is fetched only after show, because the dialog sets up its buttons when
     * it is first shown. Its layout params are then widened to MATCH_PARENT, which relies on the
     * button's parent using LinearLayout params.
     */
    @Override
    public void showMessage(final CharSequence message) {
        final androidx.appcompat.app.AlertDialog alertdialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setCancelable(false).setTitle(null).setMessage(message).setPositiveButton("OK",
                        BaseActivity::dismissDialog).create();
        alertdialog.show();
        Button btnPositive = alertdialog.getButton(DialogInterface.BUTTON_POSITIVE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnPositive.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        btnPositive.setLayoutParams(layoutParams);
    }

    // Re-attaches the visible fragment, or adds the parking session fragment when none is visible
    public void reloadVisibleFragment() {
        Fragment fragment = getVisibleFragment();
        if (fragment != null) {
            // Detaching and then attaching in one transaction tears down and rebuilds the
            // fragment's view, so it redraws without being replaced.
            getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
        } else if (this instanceof ParkingSessionFragment.ParkingSessionCallbacks) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_main_content, ParkingSessionFragment.newInstance(), "ParkingSessionFragment")
                    .commit();
        }
    }

    /**
     * Snackbar counterpart of showToastMessage, with the same fallback text for null.
     */
    public void showErrorMessage(String message) {

        if (message != null) {
            showSnackbarMessage(message);
        } else {
            showSnackbarMessage("Some Error Occurred!");
        }
    }

    /**
     * onError and showErrorResource both resolve a string resource, but onError shows a transient
     * snackbar while showErrorResource shows a dialog that needs OK.
     */
    @Override
    public void onError(int resId) {
        showErrorMessage(getString(resId));
    }

    @Override
    public void showErrorResource(int resId) {
        showMessage(getString(resId));
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The context returned by AppContextWrapper.wrap becomes this activity's base context, so
        // every context lookup in the activity goes through it.
        super.attachBaseContext(AppContextWrapper.wrap(base));
    }

    @Override
    public void showSnackbarUntilDismissed(int messageId) {
        showSnackbarUntilDismissed(getString(messageId));
    }

    public void setNoNetworkVisible(boolean isVisible) {
        if (rlNoNetworkConnectivity != null) {
            if (isVisible) {
                rlNoNetworkConnectivity.setVisibility(View.VISIBLE);
            } else {
                rlNoNetworkConnectivity.setVisibility(View.GONE);
            }
        }
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkConnected(getApplicationContext());
    }

    /**
     * Builds a two-button dialog that back presses and outside taps cannot dismiss, so the user
     * must pick the positive or the negative button.
     */
    public void showConfirmDialog(final CharSequence title, final CharSequence msg, final CharSequence positive,
                                  final DialogInterface.OnClickListener yesListener, final CharSequence negative, final DialogInterface.OnClickListener noListener,
                                  final DialogInterface.OnCancelListener cancelListener) {

        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setPositiveButton(positive,
                        yesListener)
                .setNegativeButton(negative,
                        noListener)
                .setOnCancelListener(cancelListener)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .show();
    }

    @Override
    public void openAppStore() {

        // Any exception from launching the store intent, such as when no app can handle it, is
        // swallowed and the user stays on the current screen.
        try {
            startActivity(AppUtils.createMarketIntent());
        } catch (Exception e) {
        }
    }

    /**
     * Runs for every fragment attached to this activity, so a rating, like-app or feedback dialog
     * picks up whatever listener is stored at that moment. When the stored listener is null,
     * setListener is not called.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof LikeAppDialog && doYouLikeListener != null) {
            ((LikeAppDialog) fragment).setListener(doYouLikeListener);
        } else if (fragment instanceof FeedbackDialog && feedbackListener != null) {
            ((FeedbackDialog) fragment).setListener(feedbackListener);
        } else if (fragment instanceof RatingDialog && ratingListener != null) {
            ((RatingDialog) fragment).setListener(ratingListener);
        }

    }

    /**
     * The injector combines an ActivityModule built around this activity with the application's
     * component. The application must be a MyParkingApp, or the cast fails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // create a new one

        this.appComponent = AppComponent2.builder().activityModule(new ActivityModule(
                        this)).appComponent(((MyParkingApp) getApplication()).getAppComponent())
                .build();

    }

    /**
     * Unbinding before super clears the bound view references and their touch listeners. The
     * listener fields are nulled so stored callbacks do not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        doYouLikeListener = null;
        ratingListener = null;
        feedbackListener = null;
        super.onDestroy();
    }

    @Override
    public void setFeedbackListener(FeedbackListener listner) {
        this.feedbackListener = listner;
    }

    @Override
    public void showInfoResource(int messageId) {
        showToastMessage(getString(messageId));
    }

    /**
     * Setting paused here makes messageReceiver drop broadcasts that arrive after onPause but
     * before onStop unregisters it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * Registered here and unregistered in onStop, so the two calls stay paired across repeated
     * start and stop cycles.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(messageReceiver, new IntentFilter("FBMessage"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(messageReceiver);
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    public Unbinder getUnbinder() {
        return unbinder;
    }

    /**
     * Empty hook that subclasses may override. showText relies on it, so without an override
     * showText does nothing.
     */
    public void showBaseMessage(String message) {
    }

    // ExtendedView's plain-text message, for activities that implement it.
    public void showText(String text) {
        showBaseMessage(text);
    }

    ;

    // Clears focus and hides the keyboard when a tap lands outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        if (v != null &&
                (ev.getAction() == MotionEvent.ACTION_UP) &&
                (v instanceof EditText)) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the tap from screen coordinates into the EditText's parent coordinates
            // before comparing it with the field's bounds. Example: the field sits at screen x 100
            // with left 20, and a tap at raw x 50 gives 50 + 20 - 100 = -30, which is below left
            // 20, so it counts as outside.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                // Clearing focus first can leave no focused view, and hideKeyboard handles that
                // null case.
                v.clearFocus();
                hideKeyboard();

            }
        }
        // The event is always passed on, so the tap still reaches the view it landed on.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void hideKeyboard() {
        // With no focused view, the content view's window token is used. Otherwise the focused
        // view's own token is used.
        if (getCurrentFocus() == null && getSystemService(Context.INPUT_METHOD_SERVICE) instanceof InputMethodManager) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                if (findViewById(android.R.id.content) != null) {
                    inputMethodManager.hideSoftInputFromWindow(
                            findViewById(android.R.id.content).getWindowToken(), 0);
                }
            }
        } else {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }


    @Override
    public void openLoginAndFinish() {
        startActivity(LoginActivity.createIntent(this));
        // Finishing right after starting login removes this activity, so pressing back from login
        // does not return to it.
        finish();
    }

    // Consumes touches so views beneath these overlays don't receive them
    @OnTouch({R.id.rl_no_server_response,
            R.id.rl_no_network_connectivity,
            R.id.ll_progress_bar})
    @Optional
    public boolean blockTouch(MotionEvent event) {
        return true;
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onBaseReady() {
    }

    ;
}
