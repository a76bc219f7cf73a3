/*
 * Runs the startup screen: it reads the launch intent, hands control to the startup presenter, and
 * carries out whichever navigation the presenter asks for through the SplashView callbacks. The
 * two presenter fields are package-private so SplashPresenterBinder can fill them, and injection
 * in onCreate has to set startupPresenter before the first lifecycle call uses it. The attachView
 * call in onCreate is paired with the detachView call in onDestroy. Most navigate methods finish
 * the splash screen, except the ones that open onboarding, change password or account creation,
 * which leave it in the back stack. Account creation comes back through onActivityResult using
 * request code 1.
 */
package com.torderel.accountManagement.ui.authenticated.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import app.alert.AlertHelper;
import app.phones.PhonePresenter;
import app.phones.PhonesView;
import app.splash.SplashPresenter;
import app.splash.SplashView;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordResumeApp;
import com.torderel.accountManagement.ui.authenticated.genericinfodialog.GenericInfoDialog;
import com.torderel.accountManagement.ui.authenticated.main.MainActivity;
import com.torderel.accountManagement.ui.authenticated.moduleselector.ModuleSelectorActivity;
import com.torderel.accountManagement.ui.authenticated.rpp.RppActivity;
import com.torderel.accountManagement.ui.authenticated.rpp.createparkplusaccount.CreateGarvaLinAccountActivity;
import com.torderel.accountManagement.ui.base.BaseActivity;
import com.torderel.accountManagement.ui.unauthenticated.LoginActivity;
import com.torderel.accountManagement.ui.unauthenticated.onboarding.OnboardingActivity;

public class SplashActivity extends BaseActivity implements SplashView {

    /**
     * Set through SplashPresenterBinder.bindNavigationPresenter. onCreate, onResume, onDestroy and
     * onActivityResult all call it, so it must be assigned before onCreate reaches its first use.
     */
    SplashPresenter<SplashView> startupPresenter;
    /**
     * Set through SplashPresenterBinder.bindSplashPresenter.
     */
    PhonePresenter<PhonesView> splashPresenter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1: create Park Plus account
        if(requestCode==1){
            // RESULT_OK goes straight to the main screen. Any other result, including
            // RESULT_CANCELED from a back press, is reported to the presenter so it can choose the
            // next step.
            if(resultCode== Activity.RESULT_OK){
                navigateToMain();
            }else{
                startupPresenter.onCreateAccountCancelled();
            }
        }else{
            // Results for any other request code go to the base activity.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    public static Intent createIntent(Context packageContext) {
        return new Intent(packageContext, SplashActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // Injection fills startupPresenter here, and the notification check and attachView below
        // both depend on it.
        getAppComponent().injectSplashActivity(this);
        setUnbinder(ButterKnife.bind(this));
        // Intent carries message extras
        Bundle extras;
        // The extras are read once and reused through the inline assignment. Because && binds
        // tighter than ||, an intent counts as opened from a notification if it has a non-null
        // "messageType", or if it has a "body" extra whose value is a String. For example, extras
        // holding only body="Hi" qualify, but body=5 alone does not.
        if (getIntent() != null && getIntent().getExtras() != null &&
                ((extras = getIntent().getExtras()).getString("messageType") != null ||
                        extras.containsKey("body") && (extras.get("body") instanceof String)))
            startupPresenter.onOpenedFromNotification();

        // The notification flag is passed to the presenter before the view is attached.
        startupPresenter.attachView(SplashActivity.this);
    }

    public void onInfoClick() {
        GenericInfoDialog.newInstance("Hello").show(getSupportFragmentManager());
    }

    @Override
    public void navigateToRpp() {
        startActivity(RppActivity.Companion.createIntent(this));
        finish();
    }

    @Override
    public void navigateToCreateGarvaLinAccount() {
        // Request code 1 must match the check in onActivityResult. The splash screen is not
        // finished here, so it stays alive to receive the result.
        startActivityForResult(CreateGarvaLinAccountActivity.CreateGarvaLinAccountLauncher.createIntent(this),1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a navigate method has called finish(), a later resume no longer notifies the
        // presenter.
        if (!isFinishing()) startupPresenter.onResumed();
    }

    @Override
    protected void onDestroy() {
        // The view is detached before the base class tears down, so the presenter stops holding
        // this activity.
        startupPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showAlert() {
        AlertHelper.show(this);
    }

    @Override
    public void navigateToModuleSelector() {
        startActivity(ModuleSelectorActivity.Companion.createIntent(SplashActivity.this));
        finish();
    }


    @Override
    public void navigateToLogin() {
        startActivity(LoginActivity.createIntent(this));
        finish();
    }

    @Override
    public void navigateToChangePassword() {
        startActivity(ChangePasswordResumeApp.createIntent(this));
        // Shows the info dialog on this splash screen, which is not finished here and stays
        // beneath the change-password screen.
        onInfoClick();
    }

    @Override
    public void navigateToOnboarding() {
        // The splash screen is not finished, so it stays in the back stack under onboarding.
        startActivity(OnboardingActivity.createIntent(this));
    }

    @Override
    public void navigateToMain() {
        startActivity(MainActivity.createIntent(this));
        finish();
    }
}
