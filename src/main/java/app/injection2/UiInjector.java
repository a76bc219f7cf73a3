/*
 * Declares member-injection entry points, one per activity, fragment or dialog type. Each takes an
 * already created screen instance and returns nothing, so callers keep ownership of the object and
 * only get its fields filled. Every method has a distinct name, so none rely on overload
 * resolution.
 */
package app.injection2;

import app.findcar.FindMyCarFragment;
import app.brarevo.CydeTecFragment;
import app.signin.SignInFragment;
import session.ui.ActiveSessionFragment;

import com.torderel.accountManagement.ui.authenticated.activefriendsession.ActiveFriendSessionActivity;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordActivity;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordFragment;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordResumeApp;
import com.torderel.accountManagement.ui.authenticated.deals.DealsActivity;
import com.torderel.accountManagement.ui.authenticated.defaultphone.DefaultPhoneDialog;
import com.torderel.accountManagement.ui.authenticated.genericinfodialog.GenericInfoDialog;
import com.torderel.accountManagement.ui.authenticated.lackingfundsdialog.LackingFundsDialog;
import com.torderel.accountManagement.ui.authenticated.lowaccountbalance.LowAccountBalanceDialog;
import com.torderel.accountManagement.ui.authenticated.main.LowBalanceEmailActivity;
import com.torderel.accountManagement.ui.authenticated.main.MainActivity;
import com.torderel.accountManagement.ui.authenticated.main.account.AddAccountFundsFragment;
import com.torderel.accountManagement.ui.authenticated.main.manageaccount.ManageAccountFragment;
import com.torderel.accountManagement.ui.authenticated.main.parkafriend.ParkAFriendFragment;
import com.torderel.accountManagement.ui.authenticated.main.parkingsession.ParkingSessionFragment;
import com.torderel.accountManagement.ui.authenticated.main.secure.WebViewFragment;
import com.torderel.accountManagement.ui.authenticated.moduleselector.ModuleSelectorActivity;
import com.torderel.accountManagement.ui.authenticated.payment.MonerisPreload.GenericInfoDialogResetPassword;
import com.torderel.accountManagement.ui.authenticated.payment.MonerisPreload.MonerisCardSetupActivity;
import com.torderel.accountManagement.ui.authenticated.payment.moneris.MonerisManageCreditCardActivity;
import com.torderel.accountManagement.ui.authenticated.payment.secure.SecurePaymentActivity;
import com.torderel.accountManagement.ui.authenticated.payment.settings.PaymentSettingsActivity;
import com.torderel.accountManagement.ui.authenticated.phone.PhoneActivity;
import com.torderel.accountManagement.ui.authenticated.phone.add.AddPhoneActivity;
import com.torderel.accountManagement.ui.authenticated.profile.ProfileActivity;
import com.torderel.accountManagement.ui.authenticated.report.AccountReportActivity;
import com.torderel.accountManagement.ui.authenticated.report.export.ExportReportActivity;
import com.torderel.accountManagement.ui.authenticated.rpp.RppActivity;
import com.torderel.accountManagement.ui.authenticated.rpp.createparkplusaccount.CreateGarvaLinAccountActivity;
import com.torderel.accountManagement.ui.authenticated.rpp.startvisitorsession.StartVisitorSessionActivity;
import com.torderel.accountManagement.ui.authenticated.splash.SplashActivity;
import com.torderel.accountManagement.ui.authenticated.startfriendsession.StartFriendSessionActivity;
import com.torderel.accountManagement.ui.authenticated.startsession.StartSessionActivity;
import com.torderel.accountManagement.ui.authenticated.vehicle.VehicleActivity;
import com.torderel.accountManagement.ui.authenticated.vehicle.add.AddVehicleActivity;
import com.torderel.accountManagement.ui.authenticated.zonehtmlinfodialog.ZoneHtmlInfoDialog;
import com.torderel.accountManagement.ui.common.contactus.ContactUsFragment;
import com.torderel.accountManagement.ui.common.findparking.FindParkingFragment;
import com.torderel.accountManagement.ui.common.map.CustomMapFragment;
import com.torderel.accountManagement.ui.common.smallcardiscount.SmallCarDiscountFragment;
import com.torderel.accountManagement.ui.unauthenticated.LoginActivity;
import com.torderel.accountManagement.ui.unauthenticated.VerifyEmailActivity;
import com.torderel.accountManagement.ui.unauthenticated.accountcreation.CreateAccountFragment;
import com.torderel.accountManagement.ui.unauthenticated.forgotpassword.ForgotPasswordActivity;
import com.torderel.accountManagement.ui.unauthenticated.onboarding.OnboardingActivity;
import com.torderel.accountManagement.ui.unauthenticated.vpm.VirtualPayMachineFragment;
import com.torderel.accountManagement.ui.welcome.WelcomeFragment;

/**
 * Members injection for the app's activities, fragments and dialogs.
 */
public interface UiInjector {
    /**
     * Named for a timer view, yet it takes a FindMyCarFragment.
     */
    void injectTimerView(FindMyCarFragment view);

    void injectLackingFundsDialog(LackingFundsDialog fragment);

    /**
     * Named for a map view, yet it takes an ActiveSessionFragment through a parameter called
     * chart.
     */
    void injectMapView(ActiveSessionFragment chart);

    void injectAddAccountFundsFragment(AddAccountFundsFragment fragment);

    void injectParkingSessionFragment(ParkingSessionFragment fragment);

    void injectZoneHtmlInfoDialog(ZoneHtmlInfoDialog dialog);

    void injectRppActivity(RppActivity activity);

    void injectLoginActivity(LoginActivity activity);

    void injectVehicleActivity(VehicleActivity activity);

    void injectWebViewFragment(WebViewFragment fragment);

    /**
     * GenericInfoDialog and GenericInfoDialogResetPassword are separate types, each with its own
     * entry point.
     */
    void injectGenericInfoDialog(GenericInfoDialog genericInfoDialog);

    void injectSecurePaymentActivity(SecurePaymentActivity securePaymentActivity);

    /**
     * Named as a map overlay, yet this method takes a CydeTecFragment. The parameter name map
     * says nothing about its type.
     */
    void injectMapOverlay(CydeTecFragment map);

    void injectCreateGarvaLinAccountActivity(CreateGarvaLinAccountActivity createGarvaLinAccountActivity);

    void injectSplashActivity(SplashActivity splashActivity);

    void injectStartSessionActivity(StartSessionActivity startSessionActivity);

    /**
     * The change-password flow has three separate entry points: this activity,
     * ChangePasswordFragment and ChangePasswordResumeApp.
     */
    void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);

    void injectExportReportActivity(ExportReportActivity exportReportActivity);

    /**
     * The one-letter parameter name f carries no meaning beyond its SmallCarDiscountFragment type.
     */
    void injectSmallCarDiscountFragment(SmallCarDiscountFragment f);

    void injectMonerisManageCreditCardActivity(MonerisManageCreditCardActivity monerisManageCreditCardActivity);

    void injectCustomMapFragment(CustomMapFragment customMapFragment);

    void injectGenericInfoDialogResetPassword(GenericInfoDialogResetPassword genericInfoDialogResetPassword);

    void injectVerifyEmailActivity(VerifyEmailActivity verifyEmailActivity);

    void injectPhoneActivity(PhoneActivity phoneActivity);

    void injectChangePasswordResumeApp(ChangePasswordResumeApp changePasswordResumeApp);

    /**
     * Named for a payment view, yet it takes a SignInFragment.
     */
    void injectPaymentView(SignInFragment fragment);

    /**
     * MonerisCardSetupActivity and MonerisManageCreditCardActivity come from different packages
     * and each need their own method.
     */
    void injectMonerisCardSetupActivity(MonerisCardSetupActivity monerisCardSetupActivity);

    void injectDealsActivity(DealsActivity dealsActivity);

    void injectManageAccountFragment(ManageAccountFragment manageAccountFragment);

    void injectOnboardingActivity(OnboardingActivity onboardingActivity);

    void injectActiveFriendSessionActivity(ActiveFriendSessionActivity activeFriendSessionActivity);

    void injectDefaultPhoneDialog(DefaultPhoneDialog defaultPhoneDialog);

    void injectStartFriendSessionActivity(StartFriendSessionActivity startFriendSessionActivity);

    void injectAddPhoneActivity(AddPhoneActivity addPhoneActivity);

    void injectProfileActivity(ProfileActivity profileActivity);

    void injectFindParkingFragment(FindParkingFragment findParkingFragment);

    void injectContactUsFragment(ContactUsFragment contactUsFragment);

    void injectStartVisitorSessionActivity(StartVisitorSessionActivity startVisitorSessionActivity);

    void injectCreateAccountFragment(CreateAccountFragment createAccountFragment);

    void injectAddVehicleActivity(AddVehicleActivity addVehicleActivity);

    void injectVirtualPayMachineFragment(VirtualPayMachineFragment virtualPayMachineFragment);

    void injectModuleSelectorActivity(ModuleSelectorActivity moduleSelectorActivity);

    void injectPaymentSettingsActivity(PaymentSettingsActivity paymentSettingsActivity);

    void injectLowBalanceEmailActivity(LowBalanceEmailActivity lowBalanceEmailActivity);

    void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment);

    /**
     * MainActivity is injected separately from the fragments it may host, such as
     * ManageAccountFragment and ParkAFriendFragment.
     */
    void injectMainActivity(MainActivity mainActivity);

    void injectAccountReportActivity(AccountReportActivity accountReportActivity);

    void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity);

    void injectParkAFriendFragment(ParkAFriendFragment parkAFriendFragment);

    void injectLowAccountBalanceDialog(LowAccountBalanceDialog lowAccountBalanceDialog);

    void injectWelcomeFragment(WelcomeFragment welcomeFragment);

}
