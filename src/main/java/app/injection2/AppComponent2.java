package app.injection2;

import androidx.recyclerview.widget.LinearLayoutManager;

import accountreport.AccountReportMvpPresenter;
import accountreport.AccountReportMvpView;
import accountreport.AccountReportPresenter;
import accountreport.AccountReportPresenter_Factory;
import activefriendsession.ActiveFriendSessionMvpPresenter;
import activefriendsession.ActiveFriendSessionMvpView;
import activefriendsession.ActiveFriendSessionPresenter;
import session.ui.ActiveSessionFragment;
import activesession.ActiveSessionFragmentInjector;
import activesession.ActiveSessionMvpPresenter;
import activesession.ActiveSessionMvpView;
import activesession.ActiveSessionPresenter;
import addaccountfunds.AddAccountFundsMvpPresenter;
import addaccountfunds.AddAccountFundsMvpView;
import addaccountfunds.AddAccountFundsPresenter;
import addphone.AddPhoneMvpPresenter;
import addphone.AddPhoneMvpView;
import addphone.AddPhonePresenter;
import addphone.AddPhonePresenter_Factory;
import addvehicle.AddVehicleMvpPresenter;
import addvehicle.AddVehicleMvpView;
import addvehicle.AddVehiclePresenter;
import addvehicle.AddVehiclePresenter_Factory;
import cardsetup.CardSetupMvpPresenter;
import cardsetup.CardSetupMvpView;
import cardsetup.CardSetupPresenter;
import cardsetup.CardSetupPresenter_Factory;
import changepassword.ChangePasswordMvpPresenter;
import changepassword.ChangePasswordMvpView;
import app.changepassword.ChangePasswordPresenter;
import changepassword.ChangePasswordPresenter_Factory;
import contactus.ContactUsMvpPresenter;
import contactus.ContactUsPresenter;
import createaccount.CreateAccountMvpPresenter;
import createaccount.CreateAccountMvpView;
import createaccount.CreateAccountPresenter;
import custommap.CustomMapMvpPresenter;
import custommap.CustomMapMvpView;
import custommap.CustomMapPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.datasource.DataManager;
import deals.DealsActivityInjector;
import deals.DealsMvpPresenter;
import deals.DealsMvpView;
import deals.DealsPresenter;
import defaultphone.DefaultPhoneMvpPresenter;
import defaultphone.DefaultPhoneMvpView;
import defaultphone.DefaultPhonePresenter;
import app.di.AccountReportAdapterFactory;
import di.AccountReportPresenterProviderFactory;
import app.di.ActiveFriendSessionFactory;
import di.ActiveFriendSessionPresenterProviderFactory;
import di.ActiveSessionPresenterProviderFactory;
import app.di.ActivityModule;
import di.AddAccountFundsPresenterProviderFactory;
import di.AddPhonePresenterProviderFactory;
import di.AddVehiclePresenterProviderFactory;
import di.CardSetupPresenterProviderFactory;
import di.ChangePasswordPresenterProviderFactory;
import di.ContactUsPresenterProviderFactory;
import di.ContextFactory;
import di.CreateAccountPresenterProviderFactory;
import di.CustomMapPresenterProviderFactory;
import app.di.DatabaseFactory;
import di.DealsPresenterProviderFactory;
import di.DefaultPhonePresenterProviderFactory;
import di.ExportReportPresenterProviderFactory;
import di.FindMyCarPresenterProviderFactory;
import di.FindParkingPresenterProviderFactory;
import di.ForgotPasswordPresenterProviderFactory;
import di.GenericInfoPresenterProviderFactory;
import di.LinearLayoutManagerFactory;
import di.CydeTecPresenterProviderFactory;
import di.LoginPresenterProviderFactory;
import di.LowAccountBalancePresenterProviderFactory;
import app.di.LowBalanceEmailPresenter;
import di.LowBalanceEmailPresenterProviderFactory;
import di.MainPresenterProviderFactory;
import di.ManageAccountPresenterProviderFactory;
import di.ManageCardPresenterProviderFactory;
import di.ModuleSelectorPresenterProviderFactory;
import app.di.NavigatorFactory;
import di.OnboardingPresenterProviderFactory;
import di.ParkAFriendPresenterProviderFactory;
import di.GarvaLinAccountPresenterProviderFactory;
import app.di.ParkingSessionFragmentFactory;
import di.ParkingSessionPresenterProviderFactory;
import di.PaymentSettingsPresenterProviderFactory;
import app.di.PhoneAdapterFactory;
import di.PhonePresenterProviderFactory;
import di.ProfilePresenterProviderFactory;
import di.RppPresenterProviderFactory;
import di.SchedulerProviderFactory;
import di.SecurePaymentPresenterProviderFactory;
import di.SignInPresenterProviderFactory;
import di.SmallCarDiscountPresenterProviderFactory;
import di.SplashPresenterProviderFactory;
import di.StartFriendSessionPresenterProviderFactory;
import di.StartSessionPresenterProviderFactory;
import di.StartVisitorSessionPresenterProviderFactory;
import di.VehicleAdapterFactory;
import di.VehiclePresenterProviderFactory;
import di.VerifyEmailPresenterProviderFactory;
import di.VirtualPayMachinePresenterProviderFactory;
import di.WebViewPresenterProviderFactory;
import di.WelcomePresenterProviderFactory;
import di.ZoneHtmlInfoPresenterProviderFactory;
import exportreport.ExportReportMvpPresenter;
import exportreport.ExportReportMvpView;
import exportreport.ExportReportPresenter;
import exportreport.ExportReportPresenter_Factory;
import app.findcar.FindMyCarFragment;
import app.findcar.FindMyCarInjector;
import app.findcar.FindMyCarMvpPresenter;
import app.findcar.FindMyCarMvpView;
import app.findcar.FindMyCarPresenter;
import findparking.FindParkingMvpPresenter;
import findparking.FindParkingMvpView;
import findparking.FindParkingPresenter;
import forgotpassword.ForgotPasswordMvpPresenter;
import forgotpassword.ForgotPasswordMvpView;
import forgotpassword.ForgotPasswordPresenter;
import forgotpassword.ForgotPasswordPresenter_Factory;
import genericinfo.GenericInfoMvpPresenter;
import genericinfo.GenericInfoMvpView;
import genericinfo.GenericInfoPresenter;
import javax.inject.Provider;
import lackingfunds.LackingFundsMvpView;
import lackingfunds.LackingFundsPresenter;
import app.brarevo.CydeTecFragment;
import cydetec.CydeTecFragmentInjector;
import cydetec.CydeTecMvpPresenter;
import cydetec.CydeTecMvpView;
import cydetec.CydeTecPresenter;
import login.LoginMvpPresenter;
import login.LoginMvpView;
import login.LoginPresenter;
import login.LoginPresenter_Factory;
import login.VerifyEmailMvpPresenter;
import login.VerifyEmailMvpView;
import login.VerifyEmailPresenter;
import login.VerifyEmailPresenter_Factory;
import lowaccountbalance.LowAccountBalanceMvpPresenter;
import lowaccountbalance.LowAccountBalancePresenter;
import main.LowBalanceEmailMvpPresenter;
import main.LowBalanceEmailMvpView;
import main.MainMvpPresenter;
import main.MainMvpView;
import main.MainPresenter;
import main.MainPresenter_Factory;
import manageaccount.ManageAccountMvpPresenter;
import manageaccount.ManageAccountMvpView;
import manageaccount.ManageAccountPresenter;
import managecard.ManageCardMvpPresenter;
import managecard.ManageCardMvpView;
import managecard.ManageCardPresenter;
import managecard.ManageCardPresenter_Factory;
import moduleselector.ModuleSelectorInjector;
import moduleselector.ModuleSelectorMvpPresenter;
import moduleselector.ModuleSelectorMvpView;
import moduleselector.ModuleSelectorPresenter;
import moduleselector.ModuleSelectorPresenter_Factory;
import navigation.AppNavigation;
import onboarding.OnboardingMvpPresenter;
import onboarding.OnboardingMvpView;
import onboarding.OnboardingPresenter;
import onboarding.OnboardingPresenter_Factory;
import parkafriend.ParkAFriendMvpPresenter;
import parkafriend.ParkAFriendMvpView;
import parkafriend.ParkAFriendPresenter;
import parkingsession.ParkingSessionMvpPresenter;
import parkingsession.ParkingSessionMvpView;
import parkingsession.ParkingSessionPresenter;
import parkplusaccount.CreateGarvaLinAccountActivityInjector;
import parkplusaccount.GarvaLinAccountMvpPresenter;
import parkplusaccount.GarvaLinAccountMvpView;
import app.garvalin.GarvaLinAccountPresenter;
import parkplusaccount.GarvaLinAccountPresenter_Factory;
import paymentsettings.PaymentSettingsMvpPresenter;
import paymentsettings.PaymentSettingsMvpView;
import paymentsettings.PaymentSettingsPresenter;
import paymentsettings.PaymentSettingsPresenter_Factory;
import phone.PhoneMvpPresenter;
import phone.PhoneMvpView;
import phone.PhonePresenter;
import phone.PhonePresenter_Factory;
import profile.ProfileMvpPresenter;
import profile.ProfileMvpView;
import app.presenter.ProfilePresenter;
import profile.ProfilePresenter_Factory;
import app.injection.RppActivityInjector;
import rpp.RppMvpPresenter;
import rpp.RppMvpView;
import rpp.RppPresenter;
import rpp.RppPresenter_Factory;
import rx.SchedulerProvider;
import securepayment.SecurePaymentMvpPresenter;
import securepayment.SecurePaymentMvpView;
import securepayment.SecurePaymentPresenter;
import securepayment.SecurePaymentPresenter_Factory;
import app.signin.SignInFragment;
import signin.SignInFragmentInjector;
import signin.SignInMvpPresenter;
import signin.SignInMvpView;
import signin.SignInPresenter;
import smallcardiscount.SmallCarDiscountMvpPresenter;
import smallcardiscount.SmallCarDiscountPresenter;
import splash.SplashMvpPresenter;
import splash.SplashMvpView;
import splash.SplashPresenter;
import splash.SplashPresenter_Factory;
import startfriendsession.StartFriendSessionMvpPresenter;
import startfriendsession.StartFriendSessionMvpView;
import startfriendsession.StartFriendSessionPresenter;
import startsession.StartSessionMvpPresenter;
import startsession.StartSessionMvpView;
import startsession.StartSessionPresenter;
import vehicle.VehicleMvpPresenter;
import vehicle.VehicleMvpView;
import vehicle.VehiclePresenter;
import vehicle.VehiclePresenter_Factory;
import virtualpaymachine.VirtualPayMachineMvpPresenter;
import virtualpaymachine.VirtualPayMachineMvpView;
import virtualpaymachine.VirtualPayMachinePresenter;
import visitorsession.StartVisitorSessionActivityInjector;
import visitorsession.StartVisitorSessionMvpPresenter;
import visitorsession.StartVisitorSessionMvpView;
import visitorsession.StartVisitorSessionPresenter;
import visitorsession.StartVisitorSessionPresenter_Factory;
import webview.WebViewMvpPresenter;
import webview.WebViewMvpView;
import webview.WebViewPresenter;
import welcome.WelcomeMvpPresenter;
import welcome.WelcomePresenter;
import zonehtmlinfo.ZoneHtmlInfoMvpPresenter;
import zonehtmlinfo.ZoneHtmlInfoMvpView;
import zonehtmlinfo.ZoneHtmlInfoPresenter;

import com.torderel.accountManagement.ui.authenticated.activefriendsession.ActiveFriendSessionActivity;
import com.torderel.accountManagement.ui.authenticated.activefriendsession.ActiveFriendSessionInjector;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordActivity;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordActivityInjector;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordFragment;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordFragmentInjector;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordResumeApp;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordResumeAppInjector;
import com.torderel.accountManagement.ui.authenticated.deals.DealsActivity;
import com.torderel.accountManagement.ui.authenticated.defaultphone.DefaultPhoneDialog;
import com.torderel.accountManagement.ui.authenticated.defaultphone.DefaultPhoneDialogInjector;
import com.torderel.accountManagement.ui.authenticated.genericinfodialog.GenericInfoDialog;
import com.torderel.accountManagement.ui.authenticated.genericinfodialog.GenericInfoDialogInjector;
import com.torderel.accountManagement.ui.authenticated.lackingfundsdialog.LackingFundsDialog;
import com.torderel.accountManagement.ui.authenticated.lackingfundsdialog.LackingFundsDialogInjector;
import com.torderel.accountManagement.ui.authenticated.lowaccountbalance.LowAccountBalanceDialog;
import com.torderel.accountManagement.ui.authenticated.lowaccountbalance.LowAccountBalanceDialogInjector;
import com.torderel.accountManagement.ui.authenticated.main.LowBalanceEmailActivity;
import com.torderel.accountManagement.ui.authenticated.main.LowBalanceEmailInjector;
import com.torderel.accountManagement.ui.authenticated.main.MainActivity;
import com.torderel.accountManagement.ui.authenticated.main.MainActivityInjector;
import com.torderel.accountManagement.ui.authenticated.main.account.AddAccountFundsFragment;
import com.torderel.accountManagement.ui.authenticated.main.account.AddAccountFundsInjector;
import com.torderel.accountManagement.ui.authenticated.main.manageaccount.ManageAccountFragment;
import com.torderel.accountManagement.ui.authenticated.main.manageaccount.ManageAccountFragmentInjector;
import com.torderel.accountManagement.ui.authenticated.main.parkafriend.ParkAFriendFragment;
import com.torderel.accountManagement.ui.authenticated.main.parkafriend.ParkAFriendFragmentInjector;
import com.torderel.accountManagement.ui.authenticated.main.parkingsession.ParkingSessionFragment;
import com.torderel.accountManagement.ui.authenticated.main.parkingsession.ParkingSessionFragmentInjector;
import com.torderel.accountManagement.ui.authenticated.main.secure.WebViewFragment;
import com.torderel.accountManagement.ui.authenticated.main.secure.WebViewFragmentInjector;
import com.torderel.accountManagement.ui.authenticated.moduleselector.ModuleSelectorActivity;
import com.torderel.accountManagement.ui.authenticated.payment.MonerisPreload.GenericInfoDialogResetPassword;
import com.torderel.accountManagement.ui.authenticated.payment.MonerisPreload.GenericInfoDialogResetPasswordInjector;
import com.torderel.accountManagement.ui.authenticated.payment.MonerisPreload.MonerisCardSetupActivity;
import com.torderel.accountManagement.ui.authenticated.payment.MonerisPreload.MonerisCardSetupActivityInjector;
import com.torderel.accountManagement.ui.authenticated.payment.moneris.MonerisManageCreditCardActivity;
import com.torderel.accountManagement.ui.authenticated.payment.moneris.MonerisPresenterBinder;
import com.torderel.accountManagement.ui.authenticated.payment.secure.SecurePaymentActivity;
import com.torderel.accountManagement.ui.authenticated.payment.secure.SecurePaymentPresenterBinder;
import com.torderel.accountManagement.ui.authenticated.payment.settings.PaymentSettingsActivity;
import com.torderel.accountManagement.ui.authenticated.payment.settings.PaymentSettingsPresenterInjector;
import com.torderel.accountManagement.ui.authenticated.phone.PhoneActivity;
import com.torderel.accountManagement.ui.authenticated.phone.PhoneActivityInjector;
import com.torderel.accountManagement.ui.authenticated.phone.add.AddPhoneActivity;
import com.torderel.accountManagement.ui.authenticated.phone.add.AddPhoneActivityPresenterInjector;
import com.torderel.accountManagement.ui.authenticated.profile.ProfileActivity;
import com.torderel.accountManagement.ui.authenticated.profile.ProfileActivityPresenterInjector;
import com.torderel.accountManagement.ui.authenticated.report.AccountReportActivity;
import com.torderel.accountManagement.ui.authenticated.report.AccountReportActivityInjector;
import com.torderel.accountManagement.ui.authenticated.report.export.ExportReportActivity;
import com.torderel.accountManagement.ui.authenticated.report.export.ExportReportActivityFields;
import com.torderel.accountManagement.ui.authenticated.rpp.RppActivity;
import com.torderel.accountManagement.ui.authenticated.rpp.createparkplusaccount.CreateGarvaLinAccountActivity;
import com.torderel.accountManagement.ui.authenticated.rpp.startvisitorsession.StartVisitorSessionActivity;
import com.torderel.accountManagement.ui.authenticated.splash.SplashActivity;
import com.torderel.accountManagement.ui.authenticated.splash.SplashPresenterBinder;
import com.torderel.accountManagement.ui.authenticated.startfriendsession.StartFriendSessionActivity;
import com.torderel.accountManagement.ui.authenticated.startfriendsession.StartFriendSessionPresenterBinder;
import com.torderel.accountManagement.ui.authenticated.startsession.StartSessionActivity;
import com.torderel.accountManagement.ui.authenticated.startsession.StartSessionFieldSetters;
import com.torderel.accountManagement.ui.authenticated.vehicle.VehicleActivity;
import com.torderel.accountManagement.ui.authenticated.vehicle.VehicleActivityInjector;
import com.torderel.accountManagement.ui.authenticated.vehicle.add.AddVehicleActivity;
import com.torderel.accountManagement.ui.authenticated.vehicle.add.AddVehicleActivityInjector;
import com.torderel.accountManagement.ui.authenticated.zonehtmlinfodialog.ZoneHtmlInfoDialog;
import com.torderel.accountManagement.ui.authenticated.zonehtmlinfodialog.ZoneHtmlInfoDialogInjector;
import com.torderel.accountManagement.ui.common.contactus.ContactUsFragment;
import com.torderel.accountManagement.ui.common.contactus.ContactUsFragmentInjector;
import com.torderel.accountManagement.ui.common.findparking.FindParkingFragment;
import com.torderel.accountManagement.ui.common.findparking.FindParkingFragmentInjector;
import com.torderel.accountManagement.ui.common.map.CustomMapFragment;
import com.torderel.accountManagement.ui.common.map.CustomMapFragmentInjector;
import com.torderel.accountManagement.ui.common.smallcardiscount.SmallCarDiscountFragment;
import com.torderel.accountManagement.ui.common.smallcardiscount.SmallCarDiscountFragmentInjector;
import com.torderel.accountManagement.ui.unauthenticated.LoginActivity;
import com.torderel.accountManagement.ui.unauthenticated.LoginActivityInjector;
import com.torderel.accountManagement.ui.unauthenticated.VerifyEmailActivity;
import com.torderel.accountManagement.ui.unauthenticated.VerifyEmailActivityInjector;
import com.torderel.accountManagement.ui.unauthenticated.accountcreation.CreateAccountFragment;
import com.torderel.accountManagement.ui.unauthenticated.accountcreation.CreateAccountPresenterAssigner;
import com.torderel.accountManagement.ui.unauthenticated.forgotpassword.ForgotPasswordActivity;
import com.torderel.accountManagement.ui.unauthenticated.forgotpassword.ForgotPasswordPresenterInjector;
import com.torderel.accountManagement.ui.unauthenticated.onboarding.OnboardingActivity;
import com.torderel.accountManagement.ui.unauthenticated.onboarding.OnboardingPresenterInjector;
import com.torderel.accountManagement.ui.unauthenticated.vpm.VirtualPayMachineFragment;
import com.torderel.accountManagement.ui.unauthenticated.vpm.VirtualPayMachineFragmentInjector;
import com.torderel.accountManagement.ui.welcome.WelcomeFragment;
import com.torderel.accountManagement.ui.welcome.WelcomeFragmentInjector;

/**
 * Wires presenters, adapters and layout managers into screens. Each public inject method passes
 * its argument to a private injectMembers overload, which writes the screen's fields through that
 * screen's injector helper. Presenters come with two lifetimes. A presenter reached through a
 * DoubleCheck provider field is built once and then shared by every screen that this same
 * AppComponent2 instance injects. A presenter reached through a private factory method is built
 * new on every injection. A second component from the builder keeps its own caches, so no
 * presenter is shared between components.
 */
public final class AppComponent2 implements UiInjector {
    /**
     * Set once in the constructor and never replaced. Every per-injection factory method below
     * reads it for the scheduler, navigator, context and module provide calls.
     */
    private final ActivityModule activityModule;

    /**
     * Gives the per-injection presenters and the screens that take a DataManager field directly.
     * getDataManager is called again on every use, and its result is not kept here.
     */
    private final AppComponent appComponent;

    /**
     * Assigned in initialize. It looks up AppComponent only when get is called, so building the
     * graph never touches the data manager (see ModuleValueProvider).
     */
    private Provider<DataManager> dataManagerProvider;

    /**
     * Captured by every cached presenter factory in initialize. It must be assigned before those
     * factories are created.
     */
    private Provider<SchedulerProvider> schedulerProviderProvider;

    /**
     * Holds the same object as the local navigatorFactory in initialize. The phone factory and all
     * the other cached factories therefore read navigation from one provider.
     */
    private Provider<AppNavigation> appNavigationProvider;

    /**
     * The plain *_Factory providers keep no cache, so each get builds a new presenter. Only the
     * paired Mvp provider, wrapped in DoubleCheck, keeps a single instance.
     */
    private Provider<PhonePresenter<PhoneMvpView>> phonePresenterProvider;

    /**
     * Cached. The first get runs the module's provide method on a newly built PhonePresenter, and
     * every later get returns that same object. PhoneActivity and SplashActivity read this field,
     * so within one component both receive the identical phone presenter.
     */
    private Provider<PhoneMvpPresenter<PhoneMvpView>> phoneMvpPresenterProvider;

    private Provider<SplashPresenter<SplashMvpView>> splashPresenterProvider;

    private Provider<SplashMvpPresenter<SplashMvpView>> splashMvpPresenterProvider;

    private Provider<LoginPresenter<LoginMvpView>> loginPresenterProvider;

    /**
     * LoginActivity, ChangePasswordResumeApp and WelcomeFragment all read this field. Within one
     * component they get the same login presenter, so state one of them leaves on it is seen by
     * the others.
     */
    private Provider<LoginMvpPresenter<LoginMvpView>> loginMvpPresenterProvider;

    private Provider<MainPresenter<MainMvpView>> mainPresenterProvider;

    private Provider<MainMvpPresenter<MainMvpView>> mainMvpPresenterProvider;

    private Provider<SecurePaymentPresenter<SecurePaymentMvpView>> securePaymentPresenterProvider;

    private Provider<SecurePaymentMvpPresenter<SecurePaymentMvpView>> securePaymentMvpPresenterProvider;

    private Provider<PaymentSettingsPresenter<PaymentSettingsMvpView>> paymentSettingsPresenterProvider;

    private Provider<PaymentSettingsMvpPresenter<PaymentSettingsMvpView>> paymentSettingsMvpPresenterProvider;

    private Provider<VehiclePresenter<VehicleMvpView>> vehiclePresenterProvider;

    private Provider<VehicleMvpPresenter<VehicleMvpView>> vehicleMvpPresenterProvider;

    private Provider<AddVehiclePresenter<AddVehicleMvpView>> addVehiclePresenterProvider;

    private Provider<AddVehicleMvpPresenter<AddVehicleMvpView>> addVehicleMvpPresenterProvider;

    private Provider<AddPhonePresenter<AddPhoneMvpView>> addPhonePresenterProvider;

    private Provider<AddPhoneMvpPresenter<AddPhoneMvpView>> addPhoneMvpPresenterProvider;

    private Provider<ProfilePresenter<ProfileMvpView>> profilePresenterProvider;

    private Provider<ProfileMvpPresenter<ProfileMvpView>> profileMvpPresenterProvider;

    private Provider<ChangePasswordPresenter<ChangePasswordMvpView>> changePasswordPresenterProvider;

    /**
     * One cached instance serves ChangePasswordActivity, ChangePasswordFragment and
     * ChangePasswordResumeApp. State set through one screen stays visible to the other two while
     * the component lives.
     */
    private Provider<ChangePasswordMvpPresenter<ChangePasswordMvpView>> changePasswordMvpPresenterProvider;

    private Provider<ForgotPasswordPresenter<ForgotPasswordMvpView>> forgotPasswordPresenterProvider;

    private Provider<ForgotPasswordMvpPresenter<ForgotPasswordMvpView>> forgotPasswordMvpPresenterProvider;

    private Provider<ExportReportPresenter<ExportReportMvpView>> exportReportPresenterProvider;

    private Provider<ExportReportMvpPresenter<ExportReportMvpView>> exportReportMvpPresenterProvider;

    private Provider<OnboardingPresenter<OnboardingMvpView>> onboardingPresenterProvider;

    private Provider<OnboardingMvpPresenter<OnboardingMvpView>> onboardingMvpPresenterProvider;

    private Provider<RppPresenter<RppMvpView>> rppPresenterProvider;

    private Provider<RppMvpPresenter<RppMvpView>> rppMvpPresenterProvider;

    private Provider<StartVisitorSessionPresenter<StartVisitorSessionMvpView>> startVisitorSessionPresenterProvider;

    private Provider<StartVisitorSessionMvpPresenter<StartVisitorSessionMvpView>> startVisitorSessionMvpPresenterProvider;

    private Provider<ModuleSelectorPresenter<ModuleSelectorMvpView>> moduleSelectorPresenterProvider;

    private Provider<ModuleSelectorMvpPresenter<ModuleSelectorMvpView>> moduleSelectorMvpPresenterProvider;

    private Provider<GarvaLinAccountPresenter<GarvaLinAccountMvpView>> garvaLinAccountPresenterProvider;

    private Provider<GarvaLinAccountMvpPresenter<GarvaLinAccountMvpView>> garvaLinAccountMvpPresenterProvider;

    private Provider<ManageCardPresenter<ManageCardMvpView>> manageCardPresenterProvider;

    private Provider<ManageCardMvpPresenter<ManageCardMvpView>> manageCardMvpPresenterProvider;

    private Provider<CardSetupPresenter<CardSetupMvpView>> cardSetupPresenterProvider;

    private Provider<CardSetupMvpPresenter<CardSetupMvpView>> cardSetupMvpPresenterProvider;

    private Provider<AccountReportPresenter<AccountReportMvpView>> accountReportPresenterProvider;

    private Provider<AccountReportMvpPresenter<AccountReportMvpView>> accountReportMvpPresenterProvider;

    private Provider<VerifyEmailPresenter<VerifyEmailMvpView>> verifyEmailPresenterProvider;

    private Provider<VerifyEmailMvpPresenter<VerifyEmailMvpView>> verifyEmailMvpPresenterProvider;

    /**
     * The fields are assigned before initialize runs, so nothing read afterwards is still null.
     * initialize itself works from its parameters, not these fields. Only the Builder calls this
     * constructor, and only after it has checked that both arguments were supplied.
     */
    private AppComponent2(ActivityModule activityModule, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
        initialize(activityModule, appComponent);
    }

    /**
     * Entry point. Both activityModule and appComponent must be supplied before build, or build
     * throws.
     */
    public static AppComponent2.Builder builder() {
        return new AppComponent2.Builder();
    }

    /**
     * Builds the provider graph once per component. Order matters here. The three shared inputs
     * (data manager, scheduler, navigation) are created first because every presenter factory
     * captures them when the factory is created. Moving a factory line above them would capture a
     * null provider, and that would only fail once that presenter is first requested. Each screen
     * pair has the same shape: a raw presenter factory, then a DoubleCheck wrapper around the
     * module provide method that takes it.
     */
    private void initialize(ActivityModule activityModule, AppComponent appComponent) {
        this.dataManagerProvider = new AppComponent2.ModuleValueProvider(appComponent);
        this.schedulerProviderProvider = SchedulerProviderFactory.create(activityModule);
        // This single NavigatorFactory object is stored as the navigation provider and is also
        // passed straight to the phone factory below.
        NavigatorFactory navigatorFactory = NavigatorFactory.create(activityModule);
        this.appNavigationProvider = navigatorFactory;
        // Uses the local navigatorFactory, which is the same object as appNavigationProvider. The
        // phone presenter therefore gets navigation from the same source as the others.
        this.phonePresenterProvider = PhonePresenter_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, navigatorFactory);
        // DoubleCheck keeps the first result using thread-safe lazy initialisation. The wrapped
        // module provide method runs at most once per component, however many screens ask for it.
        this.phoneMvpPresenterProvider = DoubleCheck.provider(PhonePresenterProviderFactory.create(activityModule, this.phonePresenterProvider));
        this.splashPresenterProvider = SplashPresenter_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        // SplashActivity reads this together with the cached phone presenter from the line above.
        this.splashMvpPresenterProvider = DoubleCheck.provider(SplashPresenterProviderFactory.create(activityModule, this.splashPresenterProvider));
        this.loginPresenterProvider = LoginPresenter_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        // Cached because three screens read it. Replacing the wrapper with a bare factory would
        // give each of them a separate login presenter.
        this.loginMvpPresenterProvider = DoubleCheck.provider(LoginPresenterProviderFactory.create(activityModule, this.loginPresenterProvider));
        this.mainPresenterProvider = MainPresenter_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        this.mainMvpPresenterProvider = DoubleCheck.provider(MainPresenterProviderFactory.create(activityModule, this.mainPresenterProvider));
        this.securePaymentPresenterProvider = SecurePaymentPresenter_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        this.securePaymentMvpPresenterProvider = DoubleCheck.provider(SecurePaymentPresenterProviderFactory.create(activityModule, this.securePaymentPresenterProvider));
        this.paymentSettingsPresenterProvider = PaymentSettingsPresenter_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        this.paymentSettingsMvpPresenterProvider = DoubleCheck.provider(PaymentSettingsPresenterProviderFactory.create(activityModule, this.paymentSettingsPresenterProvider));
        this.vehiclePresenterProvider = VehiclePresenter_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        this.vehicleMvpPresenterProvider = DoubleCheck.provider(VehiclePresenterProviderFactory.create(activityModule, this.vehiclePresenterProvider));
        this.addVehiclePresenterProvider = AddVehiclePresenter_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        this.addVehicleMvpPresenterProvider = DoubleCheck.provider(AddVehiclePresenterProviderFactory.create(activityModule, this.addVehiclePresenterProvider));
        this.addPhonePresenterProvider = AddPhonePresenter_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        this.addPhoneMvpPresenterProvider = DoubleCheck.provider(AddPhonePresenterProviderFactory.create(activityModule, this.addPhonePresenterProvider));
        this.profilePresenterProvider = ProfilePresenter_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        this.profileMvpPresenterProvider = DoubleCheck.provider(ProfilePresenterProviderFactory.create(activityModule, this.profilePresenterProvider));
        this.changePasswordPresenterProvider = ChangePasswordPresenter_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        // This one cached instance is shared by all three change-password screens.
        this.changePasswordMvpPresenterProvider = DoubleCheck.provider(ChangePasswordPresenterProviderFactory.create(activityModule, this.changePasswordPresenterProvider));
        this.forgotPasswordPresenterProvider = ForgotPasswordPresenter_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        this.forgotPasswordMvpPresenterProvider = DoubleCheck.provider(ForgotPasswordPresenterProviderFactory.create(activityModule, this.forgotPasswordPresenterProvider));
        this.exportReportPresenterProvider = ExportReportPresenter_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        this.exportReportMvpPresenterProvider = DoubleCheck.provider(ExportReportPresenterProviderFactory.create(activityModule, this.exportReportPresenterProvider));
        this.onboardingPresenterProvider = OnboardingPresenter_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        this.onboardingMvpPresenterProvider = DoubleCheck.provider(OnboardingPresenterProviderFactory.create(activityModule, this.onboardingPresenterProvider));
        this.rppPresenterProvider = RppPresenter_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        this.rppMvpPresenterProvider = DoubleCheck.provider(RppPresenterProviderFactory.create(activityModule, this.rppPresenterProvider));
        this.startVisitorSessionPresenterProvider = StartVisitorSessionPresenter_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        this.startVisitorSessionMvpPresenterProvider = DoubleCheck.provider(StartVisitorSessionPresenterProviderFactory.create(activityModule, this.startVisitorSessionPresenterProvider));
        this.moduleSelectorPresenterProvider = ModuleSelectorPresenter_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        this.moduleSelectorMvpPresenterProvider = DoubleCheck.provider(ModuleSelectorPresenterProviderFactory.create(activityModule, this.moduleSelectorPresenterProvider));
        this.garvaLinAccountPresenterProvider = GarvaLinAccountPresenter_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        this.garvaLinAccountMvpPresenterProvider = DoubleCheck.provider(GarvaLinAccountPresenterProviderFactory.create(activityModule, this.garvaLinAccountPresenterProvider));
        this.manageCardPresenterProvider = ManageCardPresenter_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        this.manageCardMvpPresenterProvider = DoubleCheck.provider(ManageCardPresenterProviderFactory.create(activityModule, this.manageCardPresenterProvider));
        this.cardSetupPresenterProvider = CardSetupPresenter_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        this.cardSetupMvpPresenterProvider = DoubleCheck.provider(CardSetupPresenterProviderFactory.create(activityModule, this.cardSetupPresenterProvider));
        this.accountReportPresenterProvider = AccountReportPresenter_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        this.accountReportMvpPresenterProvider = DoubleCheck.provider(AccountReportPresenterProviderFactory.create(activityModule, this.accountReportPresenterProvider));
        // This is the last pair. Any new cached presenter must be added after the three shared
        // providers, and its field must not be read until initialize has returned.
        this.verifyEmailPresenterProvider = VerifyEmailPresenter_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        this.verifyEmailMvpPresenterProvider = DoubleCheck.provider(VerifyEmailPresenterProviderFactory.create(activityModule, this.verifyEmailPresenterProvider));
    }

    /**
     * Uncached path. Each call builds a new SignInPresenter and passes it through the module's
     * provide method, so every SignInFragment injected gets its own presenter.
     */
    private SignInMvpPresenter<SignInMvpView> signInMvpPresenter() {
        return SignInPresenterProviderFactory.provideSignInPresenter(activityModule, signInPresenter());
    }

    private SignInPresenter<SignInMvpView> signInPresenter() {
        // checkNotNull throws NullPointerException with this message if AppComponent returns null.
        // The scheduler and navigator come directly from the module's static provide calls on
        // every invocation, not from the provider fields above.
        return new SignInPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * The view type argument is Object. This pair, like the other Object-typed pairs below, is not
     * tied to a specific view interface at compile time.
     */
    private SmallCarDiscountMvpPresenter<Object> smallCarDiscountMvpPresenter() {
        return SmallCarDiscountPresenterProviderFactory.provideSmallCarDiscountPresenter(activityModule, smallCarDiscountPresenter());
    }

    private SmallCarDiscountPresenter<Object> smallCarDiscountPresenter() {
        return new SmallCarDiscountPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    private StartFriendSessionMvpPresenter<StartFriendSessionMvpView> startFriendSessionMvpPresenter() {
        return StartFriendSessionPresenterProviderFactory.provideStartFriendSessionPresenter(activityModule, startFriendSessionPresenter());
    }

    private StartFriendSessionPresenter<StartFriendSessionMvpView> startFriendSessionPresenter() {
        return new StartFriendSessionPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    private StartSessionMvpPresenter<StartSessionMvpView> startSessionMvpPresenter() {
        return StartSessionPresenterProviderFactory.provideStartSessionPresenter(activityModule, startSessionPresenter());
    }

    private StartSessionPresenter<StartSessionMvpView> startSessionPresenter() {
        return new StartSessionPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    private VirtualPayMachineMvpPresenter<VirtualPayMachineMvpView> virtualPayMachineMvpPresenter() {
        return VirtualPayMachinePresenterProviderFactory.provideVirtualPayMachinePresenter(activityModule, virtualPayMachinePresenter());
    }

    private VirtualPayMachinePresenter<VirtualPayMachineMvpView> virtualPayMachinePresenter() {
        return new VirtualPayMachinePresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    private WebViewMvpPresenter<WebViewMvpView> webViewMvpPresenter() {
        return WebViewPresenterProviderFactory.provideWebViewPresenter(activityModule, webViewPresenter());
    }

    private WebViewPresenter<WebViewMvpView> webViewPresenter() {
        return new WebViewPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    private WelcomeMvpPresenter<Object> welcomeMvpPresenter() {
        return WelcomePresenterProviderFactory.provideWelcomePresenter(activityModule, welcomePresenter());
    }

    private WelcomePresenter<Object> welcomePresenter() {
        return new WelcomePresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    private ZoneHtmlInfoMvpPresenter<ZoneHtmlInfoMvpView> zoneHtmlInfoMvpPresenter() {
        return ZoneHtmlInfoPresenterProviderFactory.provideZoneHtmlInfoPresenter(activityModule, zoneHtmlInfoPresenter());
    }

    private ZoneHtmlInfoPresenter<ZoneHtmlInfoMvpView> zoneHtmlInfoPresenter() {
        return new ZoneHtmlInfoPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * Passed to the dialog as a raw LackingFundsPresenter. Unlike the other per-injection
     * presenters, it does not go through a module provide method first.
     */
    private LackingFundsPresenter<LackingFundsMvpView> lackingFundsPresenter() {
        return new LackingFundsPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * Creates a new LinearLayoutManager on every call, from the module's context. A RecyclerView
     * layout manager can belong to only one RecyclerView at a time, so each screen needs its own.
     * Caching this value would break the second screen that attaches it.
     */
    private LinearLayoutManager linearLayoutManager() {
        return LinearLayoutManagerFactory.provideLinearLayoutManager(activityModule, ContextFactory.provideContext(activityModule));
    }

    /**
     * Object-typed and built fresh on each injection, like the small car discount and welcome
     * pairs.
     */
    private LowAccountBalanceMvpPresenter<Object> lowAccountBalanceMvpPresenter() {
        return LowAccountBalancePresenterProviderFactory.provideLowAccountBalancePresenter(activityModule, lowAccountBalancePresenter());
    }

    private LowAccountBalancePresenter<Object> lowAccountBalancePresenter() {
        return new LowAccountBalancePresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    private LowBalanceEmailMvpPresenter<LowBalanceEmailMvpView> lowBalanceEmailMvpPresenter() {
        return LowBalanceEmailPresenterProviderFactory.provideLowBalanceEmailPresenter(activityModule, lowBalanceEmailPresenter());
    }

    private LowBalanceEmailPresenter<LowBalanceEmailMvpView> lowBalanceEmailPresenter() {
        return new LowBalanceEmailPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    private ManageAccountMvpPresenter<ManageAccountMvpView> manageAccountMvpPresenter() {
        return ManageAccountPresenterProviderFactory.provideManageAccountPresenter(activityModule, manageAccountPresenter());
    }

    private ManageAccountPresenter<ManageAccountMvpView> manageAccountPresenter() {
        return new ManageAccountPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    private ParkAFriendMvpPresenter<ParkAFriendMvpView> parkAFriendMvpPresenter() {
        return ParkAFriendPresenterProviderFactory.provideParkAFriendPresenter(activityModule, parkAFriendPresenter());
    }

    private ParkAFriendPresenter<ParkAFriendMvpView> parkAFriendPresenter() {
        return new ParkAFriendPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    private ParkingSessionMvpPresenter<ParkingSessionMvpView> parkingSessionMvpPresenter() {
        return ParkingSessionPresenterProviderFactory.provideParkingSessionPresenter(activityModule, parkingSessionPresenter());
    }

    private ParkingSessionPresenter<ParkingSessionMvpView> parkingSessionPresenter() {
        return new ParkingSessionPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    private CydeTecMvpPresenter<CydeTecMvpView> cydeTecMvpPresenter() {
        return CydeTecPresenterProviderFactory.provideCydeTecPresenter(activityModule, cydeTecPresenter());
    }

    private CydeTecPresenter<CydeTecMvpView> cydeTecPresenter() {
        return new CydeTecPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    private DealsMvpPresenter<DealsMvpView> dealsMvpPresenter() {
        return DealsPresenterProviderFactory.provideDealsPresenter(activityModule, dealsPresenter());
    }

    private DealsPresenter<DealsMvpView> dealsPresenter() {
        return new DealsPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    private ActiveFriendSessionMvpPresenter<ActiveFriendSessionMvpView> activeFriendSessionMvpPresenter() {
        return ActiveFriendSessionPresenterProviderFactory.provideActiveFriendSessionPresenter(activityModule, activeFriendSessionPresenter());
    }

    private ActiveFriendSessionPresenter<ActiveFriendSessionMvpView> activeFriendSessionPresenter() {
        return new ActiveFriendSessionPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    private ActiveSessionMvpPresenter<ActiveSessionMvpView> activeSessionMvpPresenter() {
        return ActiveSessionPresenterProviderFactory.provideActiveSessionPresenter(activityModule, activeSessionPresenter());
    }

    private ActiveSessionPresenter<ActiveSessionMvpView> activeSessionPresenter() {
        return new ActiveSessionPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    private AddAccountFundsMvpPresenter<AddAccountFundsMvpView> addAccountFundsMvpPresenter() {
        return AddAccountFundsPresenterProviderFactory.provideAddAccountFundsPresenter(activityModule, addAccountFundsPresenter());
    }

    private AddAccountFundsPresenter<AddAccountFundsMvpView> addAccountFundsPresenter() {
        return new AddAccountFundsPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    private ContactUsMvpPresenter<Object> contactUsMvpPresenter() {
        return ContactUsPresenterProviderFactory.provideContactUsPresenter(activityModule, contactUsPresenter());
    }

    private ContactUsPresenter<Object> contactUsPresenter() {
        return new ContactUsPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    private CreateAccountMvpPresenter<CreateAccountMvpView> createAccountMvpPresenter() {
        return CreateAccountPresenterProviderFactory.provideCreateAccountPresenter(activityModule, createAccountPresenter());
    }

    private CreateAccountPresenter<CreateAccountMvpView> createAccountPresenter() {
        return new CreateAccountPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    private CustomMapMvpPresenter<CustomMapMvpView> customMapMvpPresenter() {
        return CustomMapPresenterProviderFactory.provideCustomMapPresenter(activityModule, customMapPresenter());
    }

    private CustomMapPresenter<CustomMapMvpView> customMapPresenter() {
        return new CustomMapPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    private DefaultPhoneMvpPresenter<DefaultPhoneMvpView> defaultPhoneMvpPresenter() {
        return DefaultPhonePresenterProviderFactory.provideDefaultPhonePresenter(activityModule, defaultPhonePresenter());
    }

    private DefaultPhonePresenter<DefaultPhoneMvpView> defaultPhonePresenter() {
        return new DefaultPhonePresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    private FindMyCarMvpPresenter<FindMyCarMvpView> findMyCarMvpPresenter() {
        return FindMyCarPresenterProviderFactory.provideFindMyCarPresenter(activityModule, findMyCarPresenter());
    }

    private FindMyCarPresenter<FindMyCarMvpView> findMyCarPresenter() {
        return new FindMyCarPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    private FindParkingMvpPresenter<FindParkingMvpView> findParkingMvpPresenter() {
        return FindParkingPresenterProviderFactory.provideFindParkingPresenter(activityModule, findParkingPresenter());
    }

    private FindParkingPresenter<FindParkingMvpView> findParkingPresenter() {
        return new FindParkingPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * Used by both GenericInfoDialog and GenericInfoDialogResetPassword. Each injection gets a
     * separate instance, so the two dialogs never share presenter state.
     */
    private GenericInfoMvpPresenter<GenericInfoMvpView> genericInfoMvpPresenter() {
        return GenericInfoPresenterProviderFactory.provideGenericInfoPresenter(activityModule, genericInfoPresenter());
    }

    private GenericInfoPresenter<GenericInfoMvpView> genericInfoPresenter() {
        return new GenericInfoPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                SchedulerProviderFactory.provideSchedulerProvider(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * Each public inject method only picks an injectMembers overload. Java chooses the overload
     * from the declared parameter type, so a subclass passed in here receives only
     * AccountReportActivity's members.
     */
    @Override
    public void injectAccountReportActivity(AccountReportActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectActiveFriendSessionActivity(
            ActiveFriendSessionActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectActiveSessionView(ActiveSessionFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectAddAccountFundsView(AddAccountFundsFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectAddPhoneActivity(AddPhoneActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectAddVehicleActivity(AddVehicleActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectChangePasswordActivity(
            ChangePasswordActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectChangePasswordFragment(ChangePasswordFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectChangePasswordResumeAppActivity(
            ChangePasswordResumeApp injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectContactUsView(ContactUsFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectCreateAccountFragment(CreateAccountFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectCreateGarvaLinAccountActivity(
            CreateGarvaLinAccountActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectCustomMapView(CustomMapFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectDealsActivity(DealsActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectDefaultPhoneView(DefaultPhoneDialog injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectExportReportActivity(ExportReportActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectFindParkingView(FindParkingFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectForgotPasswordActivity(
            ForgotPasswordActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectGenericInfoDialogResetPasswordView(
            GenericInfoDialogResetPassword injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectGenericInfoView(GenericInfoDialog injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectLackingFundsDialog(LackingFundsDialog injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectLoginActivity(LoginActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectLowAccountBalanceDialogView(
            LowAccountBalanceDialog injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectLowBalanceEmailMvpView(LowBalanceEmailActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectMainActivity(MainActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectManageAccountFragment(ManageAccountFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectMapOverlay(CydeTecFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectModuleSelectorView(ModuleSelectorActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectMonerisCardSetupMvpView(
            MonerisCardSetupActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectMonerisManageCreditCardMvpView(
            MonerisManageCreditCardActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    /**
     * Several injectMvpView overloads share this name, and the argument's declared type decides
     * which one runs. A bare null argument would not compile without a cast.
     */
    @Override
    public void injectMvpView(OnboardingActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectMvpView(ParkAFriendFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectMvpView(ParkingSessionFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectMvpView(PaymentSettingsActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectMvpView(PhoneActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectMvpView(ProfileActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectMvpView(RppActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectMvpView(SecurePaymentActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectPaymentView(SignInFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectSmallCarDiscountView(
            SmallCarDiscountFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectSplashActivity(SplashActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectStartFriendSessionActivity(
            StartFriendSessionActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectStartSessionActivity(StartSessionActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectStartVisitorSessionActivity(
            StartVisitorSessionActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectTimerView(FindMyCarFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectVehicleActivity(VehicleActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectVerifyEmailActivity(VerifyEmailActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectVirtualPayMachineMvpView(
            VirtualPayMachineFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectWebViewFragment(WebViewFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectWelcomeFragment(WelcomeFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectZoneHtmlInfoDialog(ZoneHtmlInfoDialog injectedInstance) {
        injectMembers(injectedInstance);
    }

    /**
     * Each injectMembers writes fields and returns the same instance, and the inject methods
     * ignore that return value. Every value is resolved at the call, so a cached presenter is
     * first built here when its screen is injected.
     */
    private AccountReportActivity injectMembers(AccountReportActivity instance) {
        // Cached presenter. Later AccountReportActivity instances from the same component receive
        // this same object.
        AccountReportActivityInjector.setPresenter(instance, accountReportMvpPresenterProvider.get());
        // The adapter comes straight from the module on every injection and is not cached here.
        AccountReportActivityInjector.setAdapter(instance, AccountReportAdapterFactory.provideAccountReportAdapter(activityModule));
        // Each activity gets a new layout manager; see linearLayoutManager.
        AccountReportActivityInjector.setLayoutManager(instance, linearLayoutManager());
        return instance;
    }

    private ActiveFriendSessionActivity injectMembers(
            ActiveFriendSessionActivity instance) {
        // A new presenter on every injection, unlike AccountReportActivity's cached one.
        ActiveFriendSessionInjector.injectPresenter(instance, activeFriendSessionMvpPresenter());
        ActiveFriendSessionInjector.injectLayoutManager(instance, linearLayoutManager());
        ActiveFriendSessionInjector.injectAdapter(instance, ActiveFriendSessionFactory.provideActiveFriendSession(activityModule));
        return instance;
    }

    private ActiveSessionFragment injectMembers(ActiveSessionFragment instance) {
        ActiveSessionFragmentInjector.setPresenter(instance, activeSessionMvpPresenter());
        return instance;
    }

    private AddAccountFundsFragment injectMembers(AddAccountFundsFragment instance) {
        AddAccountFundsInjector.setPresenter(instance, addAccountFundsMvpPresenter());
        return instance;
    }

    private AddPhoneActivity injectMembers(AddPhoneActivity instance) {
        // Cached. Every AddPhoneActivity this component injects shares one presenter.
        AddPhoneActivityPresenterInjector.setPresenter(instance, addPhoneMvpPresenterProvider.get());
        return instance;
    }

    private AddVehicleActivity injectMembers(AddVehicleActivity instance) {
        AddVehicleActivityInjector.setPresenter(instance, addVehicleMvpPresenterProvider.get());
        return instance;
    }

    private ChangePasswordActivity injectMembers(ChangePasswordActivity instance) {
        // Same cached instance as the change-password fragment and resume screens.
        ChangePasswordActivityInjector.injectPresenter(instance, changePasswordMvpPresenterProvider.get());
        return instance;
    }

    private ChangePasswordFragment injectMembers(ChangePasswordFragment instance) {
        ChangePasswordFragmentInjector.injectPresenter(instance, changePasswordMvpPresenterProvider.get());
        return instance;
    }

    /**
     * Receives two presenters. The login presenter is the same cached instance that LoginActivity
     * and WelcomeFragment get.
     */
    private ChangePasswordResumeApp injectMembers(ChangePasswordResumeApp instance) {
        ChangePasswordResumeAppInjector.injectPresenter(instance, changePasswordMvpPresenterProvider.get());
        ChangePasswordResumeAppInjector.injectLoginPresenter(instance, loginMvpPresenterProvider.get());
        return instance;
    }

    private ContactUsFragment injectMembers(ContactUsFragment instance) {
        ContactUsFragmentInjector.setPresenter(instance, contactUsMvpPresenter());
        return instance;
    }

    private CreateAccountFragment injectMembers(CreateAccountFragment instance) {
        CreateAccountPresenterAssigner.assignPresenter(instance, createAccountMvpPresenter());
        return instance;
    }

    private CreateGarvaLinAccountActivity injectMembers(
            CreateGarvaLinAccountActivity instance) {
        CreateGarvaLinAccountActivityInjector.injectPresenter(instance, garvaLinAccountMvpPresenterProvider.get());
        // The navigator is taken directly from the module rather than through
        // appNavigationProvider, so it is fetched again on every injection.
        CreateGarvaLinAccountActivityInjector.injectNavigator(instance, NavigatorFactory.provideNavigator(activityModule));
        return instance;
    }

    private CustomMapFragment injectMembers(CustomMapFragment instance) {
        CustomMapFragmentInjector.setPresenter(instance, customMapMvpPresenter());
        return instance;
    }

    private DealsActivity injectMembers(DealsActivity instance) {
        DealsActivityInjector.setPresenter(instance, dealsMvpPresenter());
        return instance;
    }

    private DefaultPhoneDialog injectMembers(DefaultPhoneDialog instance) {
        DefaultPhoneDialogInjector.setPresenter(instance, defaultPhoneMvpPresenter());
        return instance;
    }

    private ExportReportActivity injectMembers(ExportReportActivity instance) {
        ExportReportActivityFields.setPresenter(instance, exportReportMvpPresenterProvider.get());
        return instance;
    }

    private FindMyCarFragment injectMembers(FindMyCarFragment instance) {
        FindMyCarInjector.setPresenter(instance, findMyCarMvpPresenter());
        return instance;
    }

    private FindParkingFragment injectMembers(FindParkingFragment instance) {
        FindParkingFragmentInjector.setPresenter(instance, findParkingMvpPresenter());
        return instance;
    }

    private ForgotPasswordActivity injectMembers(ForgotPasswordActivity instance) {
        ForgotPasswordPresenterInjector.setPresenter(instance, forgotPasswordMvpPresenterProvider.get());
        return instance;
    }

    private GenericInfoDialog injectMembers(GenericInfoDialog instance) {
        GenericInfoDialogInjector.setPresenter(instance, genericInfoMvpPresenter());
        return instance;
    }

    private GenericInfoDialogResetPassword injectMembers(
            GenericInfoDialogResetPassword instance) {
        GenericInfoDialogResetPasswordInjector.injectPresenter(instance, genericInfoMvpPresenter());
        return instance;
    }

    private LackingFundsDialog injectMembers(LackingFundsDialog instance) {
        LackingFundsDialogInjector.setPresenter(instance, lackingFundsPresenter());
        return instance;
    }

    private LoginActivity injectMembers(LoginActivity instance) {
        LoginActivityInjector.setPresenter(instance, loginMvpPresenterProvider.get());
        // The DataManager is looked up again here, separately from the one held by the presenter.
        // Both come from the same AppComponent getter. A null from that getter throws
        // NullPointerException before this field is set.
        LoginActivityInjector.setDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private LowAccountBalanceDialog injectMembers(LowAccountBalanceDialog instance) {
        LowAccountBalanceDialogInjector.injectPresenter(instance, lowAccountBalanceMvpPresenter());
        return instance;
    }

    private LowBalanceEmailActivity injectMembers(LowBalanceEmailActivity instance) {
        LowBalanceEmailInjector.setBalanceListener(instance, lowBalanceEmailMvpPresenter());
        return instance;
    }

    private MainActivity injectMembers(MainActivity instance) {
        MainActivityInjector.setPresenter(instance, mainMvpPresenterProvider.get());
        // The module supplies the parking session fragment on every injection.
        MainActivityInjector.setParkingFragment(instance, ParkingSessionFragmentFactory.provideParkingSessionFragment(activityModule));
        MainActivityInjector.setNavigator(instance, DatabaseFactory.provideDatabase(activityModule));
        return instance;
    }

    private ManageAccountFragment injectMembers(ManageAccountFragment instance) {
        ManageAccountFragmentInjector.setPresenter(instance, manageAccountMvpPresenter());
        return instance;
    }

    private ModuleSelectorActivity injectMembers(ModuleSelectorActivity instance) {
        // The cached presenter and the directly fetched DataManager both come from AppComponent's
        // getter, but through separate calls.
        ModuleSelectorInjector.setPresenter(instance, moduleSelectorMvpPresenterProvider.get());
        ModuleSelectorInjector.setDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private MonerisCardSetupActivity injectMembers(
            MonerisCardSetupActivity instance) {
        MonerisCardSetupActivityInjector.injectPresenter(instance, cardSetupMvpPresenterProvider.get());
        return instance;
    }

    private MonerisManageCreditCardActivity injectMembers(
            MonerisManageCreditCardActivity instance) {
        MonerisPresenterBinder.injectPresenter(instance, manageCardMvpPresenterProvider.get());
        return instance;
    }

    private OnboardingActivity injectMembers(OnboardingActivity instance) {
        OnboardingPresenterInjector.setPresenter(instance, onboardingMvpPresenterProvider.get());
        return instance;
    }

    private ParkAFriendFragment injectMembers(ParkAFriendFragment instance) {
        ParkAFriendFragmentInjector.injectPresenter(instance, parkAFriendMvpPresenter());
        return instance;
    }

    /**
     * The presenter is built per injection. The DataManager is fetched separately, as in
     * LoginActivity.
     */
    private ParkingSessionFragment injectMembers(ParkingSessionFragment instance) {
        ParkingSessionFragmentInjector.setPresenter(instance, parkingSessionMvpPresenter());
        ParkingSessionFragmentInjector.setDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private PaymentSettingsActivity injectMembers(PaymentSettingsActivity instance) {
        PaymentSettingsPresenterInjector.setPresenter(instance, paymentSettingsMvpPresenterProvider.get());
        return instance;
    }

    /**
     * The presenter is shared with SplashActivity. The adapter and layout manager are new each
     * time.
     */
    private PhoneActivity injectMembers(PhoneActivity instance) {
        PhoneActivityInjector.setPresenter(instance, phoneMvpPresenterProvider.get());
        PhoneActivityInjector.setAdapter(instance, PhoneAdapterFactory.providePhoneAdapter(activityModule));
        PhoneActivityInjector.setLayoutManager(instance, linearLayoutManager());
        return instance;
    }

    private ProfileActivity injectMembers(ProfileActivity instance) {
        ProfileActivityPresenterInjector.setPresenter(instance, profileMvpPresenterProvider.get());
        return instance;
    }

    private RppActivity injectMembers(RppActivity instance) {
        RppActivityInjector.injectPresenter(instance, rppMvpPresenterProvider.get());
        RppActivityInjector.injectNavigator(instance, NavigatorFactory.provideNavigator(activityModule));
        return instance;
    }

    private SecurePaymentActivity injectMembers(SecurePaymentActivity instance) {
        SecurePaymentPresenterBinder.injectPresenter(instance, securePaymentMvpPresenterProvider.get());
        return instance;
    }

    private SignInFragment injectMembers(SignInFragment instance) {
        SignInFragmentInjector.injectPresenter(instance, signInMvpPresenter());
        return instance;
    }

    private SmallCarDiscountFragment injectMembers(SmallCarDiscountFragment instance) {
        SmallCarDiscountFragmentInjector.setPresenter(instance, smallCarDiscountMvpPresenter());
        return instance;
    }

    /**
     * Binds the cached phone presenter next to the splash presenter. A PhoneActivity later
     * injected by the same component receives that same phone presenter.
     */
    private SplashActivity injectMembers(SplashActivity instance) {
        SplashPresenterBinder.bindPhonePresenter(instance, phoneMvpPresenterProvider.get());
        SplashPresenterBinder.bindSplashPresenter(instance, splashMvpPresenterProvider.get());
        return instance;
    }

    private StartFriendSessionActivity injectMembers(StartFriendSessionActivity instance) {
        StartFriendSessionPresenterBinder.bindPresenter(instance, startFriendSessionMvpPresenter());
        return instance;
    }

    private StartSessionActivity injectMembers(StartSessionActivity instance) {
        StartSessionFieldSetters.setPresenter(instance, startSessionMvpPresenter());
        // A null from getDataManager throws here, after the presenter has already been set on the
        // activity.
        StartSessionFieldSetters.setDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private StartVisitorSessionActivity injectMembers(
            StartVisitorSessionActivity instance) {
        StartVisitorSessionActivityInjector.setPresenter(instance, startVisitorSessionMvpPresenterProvider.get());
        StartVisitorSessionActivityInjector.setNavigator(instance, NavigatorFactory.provideNavigator(activityModule));
        return instance;
    }

    private VehicleActivity injectMembers(VehicleActivity instance) {
        // Cached presenter, with a fresh adapter and layout manager from the module, as in
        // PhoneActivity.
        VehicleActivityInjector.setPresenter(instance, vehicleMvpPresenterProvider.get());
        VehicleActivityInjector.setAdapter(instance, VehicleAdapterFactory.provideVehicleAdapter(activityModule));
        VehicleActivityInjector.setLayoutManager(instance, linearLayoutManager());
        return instance;
    }

    private CydeTecFragment injectMembers(CydeTecFragment instance) {
        CydeTecFragmentInjector.setPresenter(instance, cydeTecMvpPresenter());
        return instance;
    }

    private VerifyEmailActivity injectMembers(VerifyEmailActivity instance) {
        VerifyEmailActivityInjector.setPresenter(instance, verifyEmailMvpPresenterProvider.get());
        return instance;
    }

    private VirtualPayMachineFragment injectMembers(VirtualPayMachineFragment instance) {
        VirtualPayMachineFragmentInjector.injectPresenter(instance, virtualPayMachineMvpPresenter());
        return instance;
    }

    private WebViewFragment injectMembers(WebViewFragment instance) {
        WebViewFragmentInjector.injectPresenter(instance, webViewMvpPresenter());
        return instance;
    }

    /**
     * The login presenter is the shared cached one, while the welcome presenter is built new on
     * each injection.
     */
    private WelcomeFragment injectMembers(WelcomeFragment instance) {
        WelcomeFragmentInjector.injectLoginPresenter(instance, loginMvpPresenterProvider.get());
        WelcomeFragmentInjector.injectPresenter(instance, welcomeMvpPresenter());
        return instance;
    }

    private ZoneHtmlInfoDialog injectMembers(ZoneHtmlInfoDialog instance) {
        ZoneHtmlInfoDialogInjector.setPresenter(instance, zoneHtmlInfoMvpPresenter());
        return instance;
    }

    /**
     * Provider that delays the AppComponent lookup until get is called, so initialize never calls
     * getDataManager. It keeps no cache: every get, and therefore every presenter a cached factory
     * builds, asks AppComponent again.
     */
    private static class ModuleValueProvider implements Provider<DataManager> {
        private final AppComponent appComponent;

        ModuleValueProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DataManager get() {
            // Throws NullPointerException with this message if AppComponent returns null. The null
            // surfaces when a presenter is first built, not when the component is built.
            return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the two required inputs. Each setter rejects null immediately, and calling a setter
     * twice keeps the last value.
     */
    public static final class Builder {
        private ActivityModule activityModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public AppComponent2.Builder activityModule(ActivityModule activityModule) {
            // Fails fast with NullPointerException, so a null module is reported at this call
            // rather than later inside a factory.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public AppComponent2.Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException naming the missing class if either setter was never called.
         * Each call builds a new component with its own caches, so two components built from one
         * Builder share no presenters.
         */
        public UiInjector build() {
            Preconditions.checkBuilderRequirement(this.activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new AppComponent2(this.activityModule, this.appComponent);
        }
    }
}
