/*
 * Runs a change-password screen inside an activity with two navigation drawers. onCreate inflates
 * the layout, injects and binds, attaches itself to both presenters, and shows an informational
 * dialog. It then wires the submit button, the new-password watcher and the three show/hide
 * toggles. As the user types, four cards are recoloured from checks in PasswordFormPresenter, and
 * submit passes the entered strings to validateAndChangePassword. Drawer taps go to HelpPresenter,
 * which answers through the HelpView methods.
 */
package com.torderel.accountManagement.ui.authenticated.changepassword;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.changepassword.PasswordFormPresenter;
import app.changepassword.PasswordFormView;
import app.support.HelpPresenter;
import app.support.HelpView;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.payment.MonerisPreload.GenericInfoDialogResetPassword;
import com.torderel.accountManagement.ui.authenticated.splash.SplashActivity;
import com.torderel.accountManagement.ui.base.BaseActivity;
import com.torderel.accountManagement.ui.common.contactusV2.ContactUsActivity;
import com.google.android.material.navigation.NavigationView;

public class ChangePasswordResumeApp extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, HelpView, View.OnClickListener, PasswordFormView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.cet_old_password)
    EditText cetOldPassword;

    @BindView(R.id.cet_new_password)
    EditText cetNewPassword;

    @BindView(R.id.cet_confirm_password)
    EditText cetConfirmPassword;

    @BindView(R.id.tv_app_title)
    TextView tvAppTitle;

    @BindView(R.id.imageView_show_hide_old_pwd)
    ImageView imageViewShowHideOldPWD;
    @BindView(R.id.imageView_show_hide_new_pwd)
    ImageView imageViewShowHideNewPWD;
    @BindView(R.id.imageView_show_hide_conform_pwd)
    ImageView imageViewShowHideConformPWD;
    @BindView(R.id.changeCardOne)
    androidx.cardview.widget.CardView cardOne;
    @BindView(R.id.changeCardTwo)
    androidx.cardview.widget.CardView cardTwo;
    @BindView(R.id.changeCardThree)
    androidx.cardview.widget.CardView cardThree;
    @BindView(R.id.changeCardFour)
    androidx.cardview.widget.CardView cardFour;
    @BindView(R.id.btn_change_password)
    Button button;
    @BindView(R.id.txtConfirmPassword)
    TextView txtConfirmPassword;

    /**
     * Set by ChangePasswordResumeAppInjector during the component injection in onCreate; it must
     * be non-null before attachView and before any text change triggers updatePasswordRules.
     */
    PasswordFormPresenter<PasswordFormView> presenter;

    HelpPresenter<HelpView> navigationPresenter;

    @Override
    public void showSuccessMessage() {
        // Starts SplashActivity on top of this activity; nothing here finishes the current one.
        startActivity(SplashActivity.createIntent(this));
    }

    /**
     * The rule flags mirror the card colours: updatePasswordRules rewrites the length, case,
     * special-character and digit flags on every change to the new password.
     */
    private boolean minLengthMet = false;
    private boolean ruleTwoMet = false;
    private boolean pendingFlag = false;
    private boolean ruleThreeMet = false;
    private boolean ruleFourMet = false;
    @BindView(R.id.txtOldPassword)
    TextView txtOldPassword;
    @BindView(R.id.txtnewPassword)
    TextView txtNewPassword;

    @BindView(R.id.drawer_layout_logins)
    DrawerLayout drawerLayout;

    /**
     * create Intent for this activity
     * @param context Context
     * @return Intent
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ChangePasswordResumeApp.class);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        menuItem.setChecked(true);
        selectedMenuItem = menuItem;

        // Every tapped item is checked and remembered before dispatch. Menu ids are routed to
        // presenter calls as written, for example contact_us to openTerms and find_parking to
        // openAbout; handled items other than sign_out return true.
        switch (menuItem.getItemId()) {
            case R.id.contact_us:
                navigationPresenter.openTerms();
                return true;
            case R.id.faq:
                navigationPresenter.openFaq();
                return true;
            case R.id.find_parking:
                navigationPresenter.openAbout();
                return true;
            case R.id.create_account:
                navigationPresenter.resetScreen();
                return true;
            case R.id.sign_in:
                navigationPresenter.openSupport();
                return true;
            case R.id.sign_out:
                // Sign-out depends on isNetworkAvailable. When it is true, the presenter logs out
                // and SplashActivity opens; otherwise only the base activity's no-network state is
                // shown. Both paths return false.
                if(isNetworkAvailable()) {
                    navigationPresenter.logout();
                    startActivity(SplashActivity.createIntent(this));
                } else {
                    setNoNetworkVisible(true);
                }
                return false;
        }
        return false;
    }

    private void addPasswordTextWatcher() {
        // The watcher fires on every edit, deletions included, so the four cards track the current
        // new-password text; the old and confirm fields have no watcher.
        cetNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not needed for this logic
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updatePasswordRules();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Not needed for this logic
            }
        });
    }

    private void hideMatchTexts() {
        // INVISIBLE keeps the three message views' layout space, so clearing stale messages before
        // a new submit does not shift the form.
        txtConfirmPassword.setVisibility(View.INVISIBLE);
        txtOldPassword.setVisibility(View.INVISIBLE);
        txtNewPassword.setVisibility(View.INVISIBLE);
    }

    private void setupPasswordToggles() {
        // Every field starts with the hide icon; each toggle then swaps the icon to match whether
        // its text is masked.
        imageViewShowHideOldPWD.setImageResource(R.drawable.ic_hide_pwd);
        imageViewShowHideNewPWD.setImageResource(R.drawable.ic_hide_pwd);
        imageViewShowHideConformPWD.setImageResource(R.drawable.ic_hide_pwd);

        imageViewShowHideConformPWD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is plain when the transformation is the shared
                // HideReturnsTransformationMethod instance, so that case re-masks the field; any
                // other method makes the text visible. Both branches put the cursor back at the
                // end.
                if (cetConfirmPassword.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
                    cetConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imageViewShowHideConformPWD.setImageResource(R.drawable.ic_hide_pwd);
                    cetConfirmPassword.setSelection(cetConfirmPassword.getText().length());
                } else {
                    cetConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imageViewShowHideConformPWD.setImageResource(R.drawable.ic_show_pwd);
                    cetConfirmPassword.setSelection(cetConfirmPassword.getText().length());
                }
            }
        });

        // Same toggle as for the confirm field, applied to the old-password field and its icon.
        imageViewShowHideOldPWD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cetOldPassword.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
                    cetOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imageViewShowHideOldPWD.setImageResource(R.drawable.ic_hide_pwd);
                    cetOldPassword.setSelection(cetOldPassword.getText().length());
                } else {
                    cetOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imageViewShowHideOldPWD.setImageResource(R.drawable.ic_show_pwd);
                    cetOldPassword.setSelection(cetOldPassword.getText().length());
                }
            }
        });

        imageViewShowHideNewPWD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cetNewPassword.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
                    cetNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imageViewShowHideNewPWD.setImageResource(R.drawable.ic_hide_pwd);
                    cetNewPassword.setSelection(cetNewPassword.getText().length());
                } else {
                    cetNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imageViewShowHideNewPWD.setImageResource(R.drawable.ic_show_pwd);
                    cetNewPassword.setSelection(cetNewPassword.getText().length());
                }
            }
        });
    }

    private void updatePasswordRules() {
        // The special-character result goes into a local that shadows the field of the same name,
        // which is why the later branch writes this.ruleThreeMet explicitly.
        boolean ruleThreeMet = presenter.containsSpecialCharacter(cetNewPassword.getText().toString());

        // Length counts the characters in the field: seven characters leave card one in the unmet
        // colour (the second), and eight or more give it the met colour (the first).
        if (cetNewPassword.length() >= 8) {
            minLengthMet = true;
            cardOne.setCardBackgroundColor(Color.parseColor("#0099ff"));
        } else {
            minLengthMet = false;
            cardOne.setCardBackgroundColor(Color.parseColor("#dcdcdc"));
        }

        // Card two follows hasMixedCase on the full current text; every card uses the same pair of
        // colours, the first for met and the second for unmet.
        if (presenter.hasMixedCase(cetNewPassword.getText().toString())) {
            ruleTwoMet = true;
            cardTwo.setCardBackgroundColor(Color.parseColor("#0099ff"));
        } else {
            ruleTwoMet = false;
            cardTwo.setCardBackgroundColor(Color.parseColor("#dcdcdc"));
        }

        // Card four, not three, shows the digit rule, while card three shows the special-character
        // rule below.
        if (presenter.containsDigit(cetNewPassword.getText().toString())) {
            ruleFourMet = true;
            cardFour.setCardBackgroundColor(Color.parseColor("#0099ff"));
        } else {
            ruleFourMet = false;
            cardFour.setCardBackgroundColor(Color.parseColor("#dcdcdc"));
        }

        if (ruleThreeMet) {
            this.ruleThreeMet = true;
            cardThree.setCardBackgroundColor(Color.parseColor("#0099ff"));
        } else {
            this.ruleThreeMet = false;
            cardThree.setCardBackgroundColor(Color.parseColor("#dcdcdc"));
        }
    }

    @Override
    public void closeNavigationDrawer() {
        // drawerLayout is null before binding and after unbind, so in those states the close
        // request is skipped instead of failing.
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void showPasswordChanged() {
        System.out.println();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up views in the content
        // view. The presenters must be injected before the attachView calls that follow.
        setContentView(R.layout.activity_channge_password_resume_app);
        getAppComponent().injectChangePasswordResumeApp(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);
        navigationPresenter.attachView(this);

        // The dialog is shown each time onCreate runs, so an activity recreated after a
        // configuration change shows it again.
        showResetPasswordDialog();
        // The button and the three EditTexts are looked up again by id; they are the same views
        // the binding already stored in fields.
        Button button = findViewById(R.id.btn_change_password);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText oldPass = findViewById(R.id.cet_old_password);
                EditText confirmPass = findViewById(R.id.cet_confirm_password);
                EditText newPass = findViewById(R.id.cet_new_password);
                // Message views are hidden before each attempt. They are then passed to the
                // presenter with the old, new and confirm strings, in that order, and a literal
                // true.
                hideMatchTexts();
                presenter.validateAndChangePassword(
                        oldPass.getText().toString(),
                        newPass.getText().toString(),
                        confirmPass.getText().toString(), true, txtConfirmPassword, txtOldPassword,   txtNewPassword);
            }
        });

        // The watcher and toggles read bound fields, so they are set up only after
        // ButterKnife.bind. The drawer setup also creates the drawerToggle that
        // onOptionsItemSelected needs.
        setupToolbarAndDrawer();
        addPasswordTextWatcher();
        setupPasswordToggles();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        DrawerLayout drawer = findViewById(R.id.drawer_layout_logins);

        // action_openRight opens the drawer at the END edge. Other items go to drawerToggle, which
        // is non-null once onCreate has run setupToolbarAndDrawer, and then to the base handling.
        if (id == R.id.action_openRight){
            drawer.openDrawer(GravityCompat.END);
            return true;
        }

        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item)) {
            return true;
        }
        return false;
    }

    void showResetPasswordDialog() {
        GenericInfoDialogResetPassword.newInstance(getResources().getString(R.string.password_update_popup))
                .showInfoDialog(getSupportFragmentManager());
    }

    @Override
    public void openUrl(String url) {
        // Opens the URL in whichever app handles ACTION_VIEW for it; if none can, startActivity
        // throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void hideTerms() {
        Intent intent= new Intent(ContactUsActivity.Companion.createIntent(this));
        startActivity(intent);
    }

    /**
     * This and the following HelpView callbacks have empty bodies, so those presenter requests
     * leave the screen unchanged.
     */
    @Override
    public void hideProfile() {

    }

    @Override
    public void closeHelp() {

    }

    @Override
    public void hideSupport() {;
    }

    @Override
    public void showAccountActions() {
    }

    @Override
    public void hideAccountActions() {

    }

    @Override
    public void showSupportOptions() {

    }

    @Override
    public void showFeedbackScreen() {

    }

    @Override
    public void showChatScreen() {

    }

    @Override
    public void showPhoneScreen() {

    }

    private MenuItem selectedMenuItem;
    /**
     * Created in setupToolbarAndDrawer and registered as the drawer listener;
     * onOptionsItemSelected passes home-button taps to it.
     */
    private ActionBarDrawerToggle drawerToggle;

    protected void setupToolbarAndDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvAppTitle = findViewById(R.id.tv_app_title);

        // The title goes into the custom title view, and the action bar's own title is turned off
        // below so it does not show twice.
        tvAppTitle.setText("Change Password");

        NavigationView userNavigationView = findViewById(R.id.nv_user_resume);
        NavigationView parkingNavigationView = findViewById(R.id.nv_parking_resume);
        DrawerLayout drawer = findViewById(R.id.drawer_layout_logins);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The toggle ties the toolbar's navigation icon to the drawer and uses the two strings as
        // accessibility descriptions for opening and closing.
        drawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.open_drawer, R.string.close_drawer) {
            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
                // Forcing offset zero keeps the icon in its closed state after opening. The
                // options menu is rebuilt only when the parking navigation view opened, and the
                // keyboard is hidden either way.
                onDrawerSlide(view, 0.0F);
                if (view.equals(parkingNavigationView)) {
                    invalidateOptionsMenu();
                }

                hideKeyboard();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // slide offset is pinned to zero so the toggle icon does not animate
                super.onDrawerSlide(drawerView, 0.0F);
            }
        };
        drawer.addDrawerListener(drawerToggle);


        // syncState matches the icon to the drawer's current state; both navigation views send
        // item taps to this activity's onNavigationItemSelected.
        drawerToggle.syncState();
        parkingNavigationView.setNavigationItemSelectedListener(this);
        userNavigationView.setNavigationItemSelectedListener(this);
        /*--Hide these Options in Change password page--*/
        userNavigationView.getMenu().findItem(R.id.sign_in).setVisible(false);
        // These items must exist in their menus, since findItem returns null for an unknown id and
        // the setVisible call would then throw.
        userNavigationView.getMenu().findItem(R.id.create_account).setVisible(false);
        parkingNavigationView.getMenu().findItem(R.id.find_parking).setVisible(false);
    }
}
