/*
 * Builds presenters, adapters, layout managers and DataManager handles for UI screens, and writes
 * them into each screen through the UiInjector methods. The Builder collects an ActivityModule and
 * a parent AppComponent. Construction runs initialize at once, which wires three base providers:
 * the DataManager from the parent, plus scheduler and navigation objects from the module. From
 * those it builds a raw provider and a memoized provider for each long-lived presenter. Each
 * public inject method forwards to a private injectMembers overload. That overload calls the
 * screen's setter helper with values from a memoized provider (one instance shared by every screen
 * injected through this component) or from a private method that builds a fresh object on each
 * call.
 */
package app.injection2;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.brarevo.CydeTecFragment;
import app.datasource.DataManager;
import app.di.AccountReportAdapterFactory;
import app.di.AccountReportProviderFactory;
import app.di.ActiveFriendSessionFactory;
import app.di.ActivityModule;
import app.di.AppCompatDelegateFactory;
import app.di.ClientFactory;
import app.di.ConverterFactory;
import app.di.CoordinatorFactory;
import app.di.DatabaseFactory;
import app.di.ExecutorFactory;
import app.di.FeatureFlagsFactory;
import app.di.FormatterFactory;
import app.di.LinearLayoutManagerFactory;
import app.di.ListingStateFactory;
import app.di.LoggerFactory;
import app.di.LowBalancePresenterFactory;
import app.di.NavigatorFactory;
import app.di.ObserverFactory;
import app.di.ParkingSessionFragmentFactory;
import app.di.PhoneAdapterFactory;
import app.di.PreferenceStoreFactory;
import app.di.RatingProviderFactory;
import app.di.ReducerFactory;
import app.di.ReportProviderFactory;
import app.di.RequestProviderFactory;
import app.di.RouterFactory;
import app.di.ScheduleFactory;
import app.di.SchedulerFactory;
import app.di.SessionProviderFactory;
import app.di.StoreFactory;
import app.di.ThresholdPresenterFactory;
import app.di.VehicleAdapterFactory;
import app.di.WidgetStateFactory;
import app.brarevo.CydeTecFragmentInjector;
import app.findcar.FindMyCarFragment;
import app.findcar.FindMyCarInjector;
import app.injection.RppActivityInjector;
import app.injection.RppPresenterFactory;
import app.rx.SchedulerProvider;
import app.signin.SignInFragment;
import app.signin.SignInFragmentInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;
import session.ui.ActiveSessionFragment;
import session.ui.ActiveSessionFragmentInjector;

import com.torderel.accountManagement.ui.authenticated.activefriendsession.ActiveFriendSessionActivity;
import com.torderel.accountManagement.ui.authenticated.activefriendsession.ActiveFriendSessionInjector;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordActivity;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordActivityInjector;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordFragment;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordFragmentInjector;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordResumeApp;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordResumeAppInjector;
import com.torderel.accountManagement.ui.authenticated.deals.DealsActivity;
import com.torderel.accountManagement.ui.authenticated.deals.DealsActivityInjector;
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
import com.torderel.accountManagement.ui.authenticated.moduleselector.ModuleSelectorInjector;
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
import com.torderel.accountManagement.ui.authenticated.report.AccountReportActivityFields;
import com.torderel.accountManagement.ui.authenticated.report.export.ExportReportActivity;
import com.torderel.accountManagement.ui.authenticated.report.export.ExportReportActivityFields;
import com.torderel.accountManagement.ui.authenticated.rpp.RppActivity;
import com.torderel.accountManagement.ui.authenticated.rpp.createparkplusaccount.CreateGarvaLinAccountActivity;
import com.torderel.accountManagement.ui.authenticated.rpp.createparkplusaccount.CreateGarvaLinAccountActivityInjector;
import com.torderel.accountManagement.ui.authenticated.rpp.startvisitorsession.StartVisitorSessionActivity;
import com.torderel.accountManagement.ui.authenticated.rpp.startvisitorsession.StartVisitorSessionActivityInjector;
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
import accountreport.AccountReportPresenter;
import accountreport.AccountReportPresenterImpl;
import accountreport.AccountReportView;
import addphonemvp.AddPhonePresenter;
import addphonemvp.AddPhonePresenterImpl;
import addphonemvp.AddPhoneView;
import app.brarevo.CydeTecPresenterImpl;
import app.changepassword.ChangePasswordPresenter;
import app.changepassword.ChangePasswordPresenterFactory;
import app.changepassword.PasswordFormPresenter;
import app.changepassword.PasswordFormView;
import app.cydetec.CydeTecContract;
import app.dashboard.presenter.DashboardAccountView;
import app.dashboard.presenter.DashboardMvpView;
import app.dashboard.presenter.DashboardPresenter;
import app.dashboard.presenter.DashboardPresenterFactory;
import app.dashboard.presenter.DashboardPresenterImpl;
import app.dashboard.presenter.DashboardView;
import app.di.LowBalanceEmailPresenter;
import app.findcar.FindMyCarMvpPresenter;
import app.findcar.FindMyCarMvpView;
import app.findcar.FindMyCarPresenter;
import app.garvalin.GarvaLinAccountPresenter;
import app.garvalin.GarvaLinAccountView;
import app.parking.zone.ParkingContract;
import app.parking.zone.ParkingPresenter;
import app.parking.zone.ParkingView;
import app.password.reset.ForgotPasswordPresenterFactory;
import app.payment.PaymentPresenterImpl;
import app.payment.PaymentPresenterImpl_Factory;
import app.payment.web.PaymentPresenterFactory;
import app.payment.web.PaymentWebView;
import app.phones.PhonesPresenter;
import app.phones.PhonesPresenterFactory;
import app.phones.PhonesView;
import app.presenter.ProfilePresenter;
import app.presenter.ProfilePresenterFactory;
import app.presenter.ProfilePresenterImpl;
import app.presenter.ProfileView;
import app.search.SearchPresenter;
import app.search.SearchScreen;
import app.search.SearchView;
import app.signin.SignInMvpView;
import app.signin.SignInPresenter;
import app.signin.SignInPresenterImpl;
import app.splash.SplashPresenter;
import app.splash.SplashPresenterImpl;
import app.splash.SplashView;
import app.support.ForgotPasswordPresenterImpl_Factory;
import app.support.HelpPresenter;
import app.support.HelpPresenterImpl;
import app.support.HelpPresenterImpl_Factory;
import app.support.HelpView;
import app.zones.ZoneMapPresenter;
import app.zones.ZoneMapPresenterImpl;
import app.zones.ZoneMapView;
import creditcard.MonerisPresenter;
import creditcard.MonerisPresenterImpl;
import creditcard.MonerisView;
import elmelin.ElmeLinMvpPresenter;
import elmelin.ElmeLinMvpView;
import elmelin.ElmeLinPresenter;
import elmelin.ElmeLinPresenterFactory;
import exportreport.ExportReportPresenter;
import exportreport.ExportReportPresenterImpl;
import exportreport.ExportReportView;
import friendsession.ActiveFriendSessionPresenter;
import friendsession.ActiveFriendSessionPresenterImpl;
import friendsession.ActiveFriendSessionView;
import info.GenericInfoPresenter;
import manageaccount.ManageAccountPresenter;
import manageaccount.ManageAccountPresenterImpl;
import manageaccount.ManageAccountView;
import moduleselector.ModuleSelectorPresenter;
import moduleselector.ModuleSelectorPresenterImpl;
import moduleselector.ModuleSelectorView;
import mvp.MvpPresenter;
import onboardingmvp.OnboardingPresenter;
import onboardingmvp.OnboardingPresenterImpl;
import onboardingmvp.OnboardingView;
import parkafriend.ParkAFriendPresenter;
import parkafriend.ParkAFriendPresenterImpl;
import parkafriend.ParkAFriendView;
import parking.FindParkingPresenter;
import parking.FindParkingPresenterImpl;
import parking.FindParkingView;
import parking.zone.ParkingFormPresenter;
import parking.zone.ParkingFormPresenterImpl;
import parking.zone.ParkingFormView;
import paymachine.Presenter;
import paymachine.PresenterImpl;
import paymachine.VirtualPayMachineView;
import payment.PaymentPresenterContract;
import phone.DefaultPhonePresenter;
import phone.DefaultPhoneView;
import plate.PlatePresenter;
import plate.PlatePresenterContract;
import plate.PlatePresenterFactory;
import plate.PlateView;
import presenter.error.ErrorPresenter;
import presenter.error.ErrorView;
import province.selection.PermitPresenter;
import province.selection.PermitPresenterImpl;
import province.selection.ProvinceView;
import rpp.RppView;
import session.ui.SessionView;
import signup.SignUpMvpPresenter;
import signup.SignUpMvpView;
import signup.SignUpPresenter;
import vehiclemvp.VehiclePresenter;
import vehiclemvp.VehiclePresenterImpl;
import vehiclemvp.VehicleView;
import webpayment.WebPaymentPresenter;
import webpayment.WebPaymentPresenterImpl;
import webpayment.WebPaymentView;
import zonehtmlinfo.ZoneHtmlInfoPresenter;
import zonehtmlinfo.ZoneHtmlInfoPresenterImpl;
import zonehtmlinfo.ZoneHtmlInfoView;

/**
 * Every public method is a UiInjector entry point for one concrete screen type. Java picks the
 * matching private injectMembers overload at compile time from the argument's static type, not its
 * runtime class.
 */
public final class AppComponent2 implements UiInjector {
    /**
     * Passed to every factory create and provide call in this class. It is set once in the
     * constructor, and Builder.build has already refused a missing one.
     */
    private final ActivityModule activityModule;

    /**
     * Only getDataManager is read from the parent. Each read is null-checked, so a parent that
     * returns null makes any injection needing a DataManager throw NullPointerException.
     */
    private final AppComponent appComponent;

    /**
     * Reads the DataManager from the parent on each get instead of caching it. It must be assigned
     * first in initialize, because the factory create calls there capture the reference this field
     * holds at that moment.
     */
    private Provider<DataManager> dataManagerProvider;

    /**
     * Created by LoggerFactory.create(activityModule). It supplies the second constructor argument
     * of every presenter built through initialize.
     */
    private Provider<SchedulerProvider> schedulerProviderProvider;

    /**
     * Created by NavigatorFactory.create(activityModule). It supplies the third constructor
     * argument of every presenter built through initialize, and its declared element type is
     * CompositeDisposable.
     */
    private Provider<CompositeDisposable> appNavigationProvider;

    /**
     * Raw provider built by PhonesPresenterFactory from the three base providers. Only the
     * memoized field below reads it.
     */
    private Provider<PhonesPresenter<PhonesView>> phonePresenterProvider;

    /**
     * Memoized: the first get runs WidgetStateFactory over a phone presenter and caches the
     * result. PhoneActivity and SplashActivity injected through this component therefore receive
     * the same object.
     */
    private Provider<? extends app.phones.PhonePresenter<PhonesView>> phoneMvpPresenterProvider;

    /**
     * The lambda assigned in initialize creates a new SplashPresenterImpl on each get, reading the
     * three base providers at that moment.
     */
    private Provider<SplashPresenterImpl<SplashView>> splashPresenterProvider;

    /**
     * Memoized splash presenter. SplashActivity receives it as its navigation presenter.
     */
    private Provider<? extends SplashPresenter<SplashView>> splashMvpPresenterProvider;

    /**
     * Holds a provider of HelpPresenterImpl created by HelpPresenterImpl_Factory. Its only reader
     * is the memoized field below.
     */
    private Provider<HelpPresenterImpl<HelpView>> loginPresenterProvider;

    /**
     * Memoized help presenter shared by LoginActivity, WelcomeFragment and ChangePasswordResumeApp
     * for the life of this component. They all hold the same instance, so state one screen leaves
     * in it is seen by the others.
     */
    private Provider<? extends HelpPresenter<HelpView>> loginMvpPresenterProvider;

    /**
     * Dashboard presenter provider from DashboardPresenterFactory. It is only read through
     * ThresholdPresenterFactory in initialize.
     */
    private Provider<DashboardPresenterImpl<DashboardMvpView>> mainPresenterProvider;

    /**
     * Memoized result of ThresholdPresenterFactory over the dashboard presenter. MainActivity
     * receives it as its loader.
     */
    private Provider<? extends DashboardPresenter<DashboardMvpView>> mainMvpPresenterProvider;

    /**
     * The remaining pairs follow one pattern. The first field yields a presenter built from the
     * three base providers. The second wraps it, sometimes after a module factory step, with
     * DoubleCheck, so later injections reuse the first instance.
     */
    private Provider<PaymentPresenterImpl<app.payment.PaymentView>> securePaymentPresenterProvider;

    private Provider<? extends app.payment.PaymentPresenter<app.payment.PaymentView>> securePaymentMvpPresenterProvider;

    private Provider<ElmeLinPresenter<ElmeLinMvpView>> paymentSettingsPresenterProvider;

    private Provider<? extends ElmeLinMvpPresenter<ElmeLinMvpView>> paymentSettingsMvpPresenterProvider;

    private Provider<VehiclePresenterImpl<VehicleView>> vehiclePresenterProvider;

    private Provider<? extends VehiclePresenter<VehicleView>> vehicleMvpPresenterProvider;

    private Provider<PlatePresenter<PlateView>> addVehiclePresenterProvider;

    private Provider<? extends PlatePresenterContract<PlateView>> addVehicleMvpPresenterProvider;

    private Provider<AddPhonePresenterImpl<AddPhoneView>> addPhonePresenterProvider;

    private Provider<? extends AddPhonePresenter<AddPhoneView>> addPhoneMvpPresenterProvider;

    private Provider<ProfilePresenterImpl<ProfileView>> profilePresenterProvider;

    private Provider<? extends ProfilePresenter<ProfileView>> profileMvpPresenterProvider;

    /**
     * Change-password presenter provider from ChangePasswordPresenterFactory.
     */
    private Provider<ChangePasswordPresenter<PasswordFormView>> changePasswordPresenterProvider;

    /**
     * Memoized after ScheduleFactory runs once. ChangePasswordActivity, ChangePasswordFragment and
     * ChangePasswordResumeApp all receive this single instance.
     */
    private Provider<? extends PasswordFormPresenter<PasswordFormView>> changePasswordMvpPresenterProvider;

    /**
     * Uses the app.password.reset presenter types, which are separate from the app.support
     * forgot-password pair further down.
     */
    private Provider<app.password.reset.ForgotPasswordPresenterImpl<app.password.reset.ForgotPasswordView>> forgotPasswordPresenterProvider;

    /**
     * Memoized after ReportProviderFactory runs once. ForgotPasswordActivity is the only consumer
     * shown.
     */
    private Provider<? extends app.password.reset.ForgotPasswordPresenter<app.password.reset.ForgotPasswordView>> forgotPasswordMvpPresenterProvider;

    private Provider<ExportReportPresenterImpl<ExportReportView>> exportReportPresenterProvider;

    private Provider<? extends ExportReportPresenter<ExportReportView>> exportReportMvpPresenterProvider;

    private Provider<OnboardingPresenterImpl<OnboardingView>> onboardingPresenterProvider;

    private Provider<? extends OnboardingPresenter<OnboardingView>> onboardingMvpPresenterProvider;

    private Provider<rpp.SessionPresenterImpl<RppView>> rppPresenterProvider;

    private Provider<? extends rpp.SessionPresenter<RppView>> rppMvpPresenterProvider;

    private Provider<PermitPresenterImpl<ProvinceView>> startVisitorSessionPresenterProvider;

    private Provider<? extends PermitPresenter<ProvinceView>> startVisitorSessionMvpPresenterProvider;

    private Provider<ModuleSelectorPresenterImpl<ModuleSelectorView>> moduleSelectorPresenterProvider;

    private Provider<? extends ModuleSelectorPresenter<ModuleSelectorView>> moduleSelectorMvpPresenterProvider;

    /**
     * The same GarvaLinAccountPresenter class serves as both the built type and the exposed type,
     * so no module step sits between the two fields.
     */
    private Provider<GarvaLinAccountPresenter<GarvaLinAccountView>> garvaLinAccountPresenterProvider;

    private Provider<? extends GarvaLinAccountPresenter<GarvaLinAccountView>> garvaLinAccountMvpPresenterProvider;

    private Provider<MonerisPresenterImpl<MonerisView>> manageCardPresenterProvider;

    private Provider<? extends MonerisPresenter<MonerisView>> manageCardMvpPresenterProvider;

    private Provider<app.payment.web.PaymentPresenter<PaymentWebView>> cardSetupPresenterProvider;

    /**
     * Memoized after ListingStateFactory runs once over the web payment presenter.
     * MonerisCardSetupActivity is its only consumer.
     */
    private Provider<? extends app.payment.web.PaymentView<PaymentWebView>> cardSetupMvpPresenterProvider;

    private Provider<AccountReportPresenterImpl<AccountReportView>> accountReportPresenterProvider;

    private Provider<? extends AccountReportPresenter<AccountReportView>> accountReportMvpPresenterProvider;

    /**
     * Verify-email screen pair, built from the app.support forgot-password presenter types by
     * ForgotPasswordPresenterImpl_Factory.
     */
    private Provider<app.support.ForgotPasswordPresenterImpl<app.support.ForgotPasswordView>> verifyEmailPresenterProvider;

    /**
     * Memoized directly with no module step. VerifyEmailActivity is the only consumer.
     */
    private Provider<? extends app.support.ForgotPasswordPresenter<app.support.ForgotPasswordView>> verifyEmailMvpPresenterProvider;

    /**
     * Private, so instances come only from Builder.build, which has already checked both
     * arguments. Both fields are stored before initialize runs, and initialize then reads its own
     * parameters for the module and parent.
     */
    private AppComponent2(ActivityModule activityModule, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
        initialize(activityModule, appComponent);
    }

    /**
     * Starting point for creating this component. Both activityModule and appComponent must be
     * supplied before build, or build throws.
     */
    public static AppComponent2.Builder builder() {
        return new AppComponent2.Builder();
    }

    /**
     * Order matters here. The three base providers come first because each XFactory.create call
     * receives the provider references as they stand at that moment. The lambdas instead read the
     * this.* fields whenever get runs. DoubleCheck wrappers defer calling the provider they wrap
     * until their own first get.
     */
    private void initialize(ActivityModule activityModule, AppComponent appComponent) {
        // Wraps the parent in a provider so factories can pull the DataManager lazily. A null from
        // the parent surfaces only when a presenter is actually built.
        this.dataManagerProvider = new AppComponent2.ModuleValueProvider(appComponent);
        this.schedulerProviderProvider = LoggerFactory.create(activityModule);
        // Kept in a local so the same factory object serves as appNavigationProvider and as the
        // phone presenter's third argument on the next line.
        NavigatorFactory navigatorFactory = NavigatorFactory.create(activityModule);
        this.appNavigationProvider = navigatorFactory;
        this.phonePresenterProvider = PhonesPresenterFactory.create(this.dataManagerProvider, this.schedulerProviderProvider, navigatorFactory);
        // DoubleCheck.provider caches the first result behind double-checked locking. Concurrent
        // first gets still end with one cached instance, and WidgetStateFactory is applied only
        // for that first get.
        this.phoneMvpPresenterProvider = DoubleCheck.provider(WidgetStateFactory.create(activityModule, this.phonePresenterProvider));
        // The lambda captures this, so the three base fields are read when get runs, not now.
        // Assigning them later in this method would still work for lambdas, but not for the
        // factory create calls.
        this.splashPresenterProvider = () -> new SplashPresenterImpl<>(this.dataManagerProvider.get(), this.schedulerProviderProvider.get(), this.appNavigationProvider.get());
        // Wraps the lambda itself, so exactly one SplashPresenterImpl is built per component, on
        // the first get.
        this.splashMvpPresenterProvider = DoubleCheck.provider(this.splashPresenterProvider);
        this.loginPresenterProvider = HelpPresenterImpl_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        this.loginMvpPresenterProvider = DoubleCheck.provider(this.loginPresenterProvider);
        this.mainPresenterProvider = DashboardPresenterFactory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        // The module step sits inside the DoubleCheck, so ThresholdPresenterFactory is called only
        // once per component. Every later get returns that cached result.
        this.mainMvpPresenterProvider = DoubleCheck.provider(ThresholdPresenterFactory.create(activityModule, this.mainPresenterProvider));
        this.securePaymentPresenterProvider = PaymentPresenterImpl_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        // The secure payment presenter from PaymentPresenterImpl_Factory passes through
        // ConverterFactory once. SecurePaymentActivity then receives the cached result.
        this.securePaymentMvpPresenterProvider = DoubleCheck.provider(ConverterFactory.create(activityModule, this.securePaymentPresenterProvider));
        this.paymentSettingsPresenterProvider = ElmeLinPresenterFactory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        // No module step: the ElmeLin presenter is cached as built, since its type already fits
        // the ElmeLinMvpPresenter field. PaymentSettingsActivity is the consumer.
        this.paymentSettingsMvpPresenterProvider = DoubleCheck.provider(this.paymentSettingsPresenterProvider);
        this.vehiclePresenterProvider = () -> new VehiclePresenterImpl<>(this.dataManagerProvider.get(), this.schedulerProviderProvider.get(), this.appNavigationProvider.get());
        // The vehicle presenter from the lambda above passes through RequestProviderFactory once.
        // The cached result goes to VehicleActivity.
        this.vehicleMvpPresenterProvider = DoubleCheck.provider(RequestProviderFactory.create(activityModule, this.vehiclePresenterProvider));
        this.addVehiclePresenterProvider = PlatePresenterFactory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        // The plate presenter passes through CoordinatorFactory once. AddVehicleActivity receives
        // the cached result.
        this.addVehicleMvpPresenterProvider = DoubleCheck.provider(CoordinatorFactory.create(activityModule, this.addVehiclePresenterProvider));
        this.addPhonePresenterProvider = () -> new AddPhonePresenterImpl<>(this.dataManagerProvider.get(), this.schedulerProviderProvider.get(), this.appNavigationProvider.get());
        this.addPhoneMvpPresenterProvider = DoubleCheck.provider(this.addPhonePresenterProvider);
        this.profilePresenterProvider = ProfilePresenterFactory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        // The profile presenter passes through ReducerFactory once. ProfileActivity receives the
        // cached result.
        this.profileMvpPresenterProvider = DoubleCheck.provider(ReducerFactory.create(activityModule, this.profilePresenterProvider));
        this.changePasswordPresenterProvider = ChangePasswordPresenterFactory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        this.changePasswordMvpPresenterProvider = DoubleCheck.provider(ScheduleFactory.create(activityModule, this.changePasswordPresenterProvider));
        this.forgotPasswordPresenterProvider = ForgotPasswordPresenterFactory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        this.forgotPasswordMvpPresenterProvider = DoubleCheck.provider(ReportProviderFactory.create(activityModule, this.forgotPasswordPresenterProvider));
        this.exportReportPresenterProvider = () -> new ExportReportPresenterImpl<>(this.dataManagerProvider.get(), this.schedulerProviderProvider.get(), this.appNavigationProvider.get());
        // The export-report presenter is cached as built. ExportReportActivity is its only
        // consumer.
        this.exportReportMvpPresenterProvider = DoubleCheck.provider(this.exportReportPresenterProvider);
        this.onboardingPresenterProvider = () -> new OnboardingPresenterImpl<>(this.dataManagerProvider.get(), this.schedulerProviderProvider.get(), this.appNavigationProvider.get());
        this.onboardingMvpPresenterProvider = DoubleCheck.provider(this.onboardingPresenterProvider);
        this.rppPresenterProvider = RppPresenterFactory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        // The rpp presenter is cached as built, and RppActivity receives it through its data store
        // setter.
        this.rppMvpPresenterProvider = DoubleCheck.provider(this.rppPresenterProvider);
        this.startVisitorSessionPresenterProvider = () -> new PermitPresenterImpl<>(this.dataManagerProvider.get(), this.schedulerProviderProvider.get(), this.appNavigationProvider.get());
        // The permit presenter passes through FormatterFactory once. StartVisitorSessionActivity
        // receives the cached result.
        this.startVisitorSessionMvpPresenterProvider = DoubleCheck.provider(FormatterFactory.create(activityModule, this.startVisitorSessionPresenterProvider));
        this.moduleSelectorPresenterProvider = () -> new ModuleSelectorPresenterImpl<>(this.dataManagerProvider.get(), this.schedulerProviderProvider.get(), this.appNavigationProvider.get());
        this.moduleSelectorMvpPresenterProvider = DoubleCheck.provider(this.moduleSelectorPresenterProvider);
        this.garvaLinAccountPresenterProvider = () -> new GarvaLinAccountPresenter<>(this.dataManagerProvider.get(), this.schedulerProviderProvider.get(), this.appNavigationProvider.get());
        this.garvaLinAccountMvpPresenterProvider = DoubleCheck.provider(this.garvaLinAccountPresenterProvider);
        this.manageCardPresenterProvider = () -> new MonerisPresenterImpl<>(this.dataManagerProvider.get(), this.schedulerProviderProvider.get(), this.appNavigationProvider.get());
        this.manageCardMvpPresenterProvider = DoubleCheck.provider(this.manageCardPresenterProvider);
        this.cardSetupPresenterProvider = PaymentPresenterFactory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        // The web payment presenter passes through ListingStateFactory once before being cached.
        this.cardSetupMvpPresenterProvider = DoubleCheck.provider(ListingStateFactory.create(activityModule, this.cardSetupPresenterProvider));
        this.accountReportPresenterProvider = () -> new AccountReportPresenterImpl<>(this.dataManagerProvider.get(), this.schedulerProviderProvider.get(), this.appNavigationProvider.get());
        // The account-report presenter passes through SessionProviderFactory once before being
        // cached.
        this.accountReportMvpPresenterProvider = DoubleCheck.provider(SessionProviderFactory.create(activityModule, this.accountReportPresenterProvider));
        this.verifyEmailPresenterProvider = ForgotPasswordPresenterImpl_Factory.create(this.dataManagerProvider, this.schedulerProviderProvider, this.appNavigationProvider);
        this.verifyEmailMvpPresenterProvider = DoubleCheck.provider(this.verifyEmailPresenterProvider);
    }

    /**
     * Not memoized: each SignInFragment injection gets a newly built SignInPresenterImpl. That
     * presenter is handed with the module to FeatureFlagsFactory.provideFeatureFlags, and whatever
     * that returns is used as the SignInPresenter.
     */
    private SignInPresenter<SignInMvpView> signInMvpPresenter() {
        return FeatureFlagsFactory.provideFeatureFlags(activityModule, signInPresenter());
    }

    /**
     * Uses the same three dependencies as the memoized presenters, but fetches them directly. The
     * DataManager comes from the parent with a null check, and the logger and navigator come from
     * the module's provide methods rather than through the fields set in initialize.
     */
    private SignInPresenterImpl<SignInMvpView> signInPresenter() {
        return new SignInPresenterImpl<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * Returns a plain MvpPresenter with no dependencies. It is new on every call, and
     * SmallCarDiscountFragment is its only user.
     */
    private MvpPresenter<Object> smallCarDiscountMvpPresenter() {
        return smallCarDiscountPresenter();
    }

    private MvpPresenter<Object> smallCarDiscountPresenter() {
        return new MvpPresenter<>();
    }

    /**
     * Returns the freshly built impl typed as ParkingFormPresenter, with no module step in
     * between. StartFriendSessionActivity receives it.
     */
    private ParkingFormPresenter<ParkingFormView> startFriendSessionMvpPresenter() {
        return startFriendSessionPresenter();
    }

    /**
     * Each call builds a separate ParkingFormPresenterImpl. Two StartFriendSessionActivity
     * injections never share one.
     */
    private ParkingFormPresenterImpl<ParkingFormView> startFriendSessionPresenter() {
        return new ParkingFormPresenterImpl<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * Exposes the new ParkingPresenter as ParkingContract for StartSessionActivity, without any
     * module step.
     */
    private ParkingContract<ParkingView> startSessionMvpPresenter() {
        return startSessionPresenter();
    }

    private ParkingPresenter<ParkingView> startSessionPresenter() {
        return new ParkingPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * Passes a new pay-machine presenter through
     * AccountReportProviderFactory.provideReportViewPresenter and returns the result typed as
     * Presenter. VirtualPayMachineFragment receives it.
     */
    private Presenter<VirtualPayMachineView> virtualPayMachineMvpPresenter() {
        return AccountReportProviderFactory.provideReportViewPresenter(activityModule, virtualPayMachinePresenter());
    }

    private PresenterImpl<VirtualPayMachineView> virtualPayMachinePresenter() {
        return new PresenterImpl<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * Passes a new WebPaymentPresenterImpl through RatingProviderFactory.provideRatingPresenter.
     * WebViewFragment receives the result as its presenter.
     */
    private WebPaymentPresenter<WebPaymentView> webViewMvpPresenter() {
        return RatingProviderFactory.provideRatingPresenter(activityModule, webViewPresenter());
    }

    private WebPaymentPresenterImpl<WebPaymentView> webViewPresenter() {
        return new WebPaymentPresenterImpl<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * A separate MvpPresenter per call. WelcomeFragment gets it as its view helper, alongside the
     * help presenter shared with LoginActivity.
     */
    private MvpPresenter<Object> welcomeMvpPresenter() {
        return welcomePresenter();
    }

    private MvpPresenter<Object> welcomePresenter() {
        return new MvpPresenter<>();
    }

    /**
     * Exposes a new ZoneHtmlInfoPresenterImpl with no module step, one per ZoneHtmlInfoDialog
     * injection.
     */
    private ZoneHtmlInfoPresenter<ZoneHtmlInfoView> zoneHtmlInfoMvpPresenter() {
        return zoneHtmlInfoPresenter();
    }

    private ZoneHtmlInfoPresenterImpl<ZoneHtmlInfoView> zoneHtmlInfoPresenter() {
        return new ZoneHtmlInfoPresenterImpl<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * No wrapper method exists for this one. LackingFundsDialog receives this ErrorPresenter
     * directly, a new one per injection.
     */
    private ErrorPresenter<ErrorView> lackingFundsPresenter() {
        return new ErrorPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * Built on each call from the module's AppCompatDelegate, so AccountReportActivity,
     * ActiveFriendSessionActivity, PhoneActivity and VehicleActivity each get their own manager. A
     * RecyclerView LayoutManager can be attached to only one RecyclerView at a time, so reusing
     * one across screens could hit that limit.
     */
    private LinearLayoutManager linearLayoutManager() {
        return LinearLayoutManagerFactory.provideLinearLayoutManager(activityModule, AppCompatDelegateFactory.provideAppCompatDelegate(activityModule));
    }

    /**
     * Dependency-free MvpPresenter, created new for each LowAccountBalanceDialog.
     */
    private MvpPresenter<Object> lowAccountBalanceMvpPresenter() {
        return lowAccountBalancePresenter();
    }

    private MvpPresenter<Object> lowAccountBalancePresenter() {
        return new MvpPresenter<>();
    }

    /**
     * Passes a new LowBalanceEmailPresenter through LowBalancePresenterFactory and returns the
     * result typed as DashboardAccountView. LowBalanceEmailActivity takes it as its balance
     * listener.
     */
    private DashboardAccountView<DashboardView> lowBalanceEmailMvpPresenter() {
        return LowBalancePresenterFactory.provideLowBalancePresenter(activityModule, lowBalanceEmailPresenter());
    }

    private LowBalanceEmailPresenter<DashboardView> lowBalanceEmailPresenter() {
        return new LowBalanceEmailPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * Returns a new ManageAccountPresenterImpl as the ManageAccountPresenter, with no module step.
     * ManageAccountFragment receives it.
     */
    private ManageAccountPresenter<ManageAccountView> manageAccountMvpPresenter() {
        return manageAccountPresenter();
    }

    private ManageAccountPresenterImpl<ManageAccountView> manageAccountPresenter() {
        return new ManageAccountPresenterImpl<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * Returns a new ParkAFriendPresenterImpl directly, one per ParkAFriendFragment injection.
     */
    private ParkAFriendPresenter<ParkAFriendView> parkAFriendMvpPresenter() {
        return parkAFriendPresenter();
    }

    private ParkAFriendPresenterImpl<ParkAFriendView> parkAFriendPresenter() {
        return new ParkAFriendPresenterImpl<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * Builds a SearchPresenter and passes it through RouterFactory.provideRouter. The result,
     * typed SearchView, becomes ParkingSessionFragment's presenter.
     */
    private SearchView<SearchScreen> parkingSessionMvpPresenter() {
        return RouterFactory.provideRouter(activityModule, parkingSessionPresenter());
    }

    private SearchPresenter<SearchScreen> parkingSessionPresenter() {
        return new SearchPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * The app.brarevo CydeTec pair, used by CydeTecFragment. It is separate from the app.cydetec
     * pair used for the deals screen below.
     */
    private app.brarevo.CydeTecPresenter<app.brarevo.CydeTecView> cydeTecMvpPresenter() {
        return cydeTecPresenter();
    }

    private CydeTecPresenterImpl<app.brarevo.CydeTecView> cydeTecPresenter() {
        return new CydeTecPresenterImpl<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * Deals screen: a new app.cydetec presenter is passed through ExecutorFactory.provideExecutor,
     * and the CydeTecContract result goes to DealsActivity.
     */
    private CydeTecContract<app.cydetec.CydeTecView> dealsMvpPresenter() {
        return ExecutorFactory.provideExecutor(activityModule, dealsPresenter());
    }

    private app.cydetec.CydeTecPresenter<app.cydetec.CydeTecView> dealsPresenter() {
        return new app.cydetec.CydeTecPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * Passes a new ActiveFriendSessionPresenterImpl through
     * PreferenceStoreFactory.providePreferenceStore before it reaches ActiveFriendSessionActivity.
     */
    private ActiveFriendSessionPresenter<ActiveFriendSessionView> activeFriendSessionMvpPresenter() {
        return PreferenceStoreFactory.providePreferenceStore(activityModule, activeFriendSessionPresenter());
    }

    private ActiveFriendSessionPresenterImpl<ActiveFriendSessionView> activeFriendSessionPresenter() {
        return new ActiveFriendSessionPresenterImpl<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * The session.ui presenter pair, returned without a module step. ActiveSessionFragment
     * receives a new one per injection.
     */
    private session.ui.SessionPresenter<SessionView> activeSessionMvpPresenter() {
        return activeSessionPresenter();
    }

    private session.ui.SessionPresenterImpl<SessionView> activeSessionPresenter() {
        return new session.ui.SessionPresenterImpl<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * Passes a new payment.PaymentPresenter through StoreFactory.provideStore.
     * AddAccountFundsFragment receives the PaymentPresenterContract result.
     */
    private PaymentPresenterContract<payment.PaymentView> addAccountFundsMvpPresenter() {
        return StoreFactory.provideStore(activityModule, addAccountFundsPresenter());
    }

    private payment.PaymentPresenter<payment.PaymentView> addAccountFundsPresenter() {
        return new payment.PaymentPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * Dependency-free MvpPresenter for ContactUsFragment, created new on every call.
     */
    private MvpPresenter<Object> contactUsMvpPresenter() {
        return contactUsPresenter();
    }

    private MvpPresenter<Object> contactUsPresenter() {
        return new MvpPresenter<>();
    }

    /**
     * Passes a new SignUpPresenter through ObserverFactory.provideObserver. CreateAccountFragment
     * receives the result.
     */
    private SignUpMvpPresenter<SignUpMvpView> createAccountMvpPresenter() {
        return ObserverFactory.provideObserver(activityModule, createAccountPresenter());
    }

    private SignUpPresenter<SignUpMvpView> createAccountPresenter() {
        return new SignUpPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * Passes a new ZoneMapPresenterImpl through SchedulerFactory.provideScheduler.
     * CustomMapFragment receives the result.
     */
    private ZoneMapPresenter<ZoneMapView> customMapMvpPresenter() {
        return SchedulerFactory.provideScheduler(activityModule, customMapPresenter());
    }

    private ZoneMapPresenterImpl<ZoneMapView> customMapPresenter() {
        return new ZoneMapPresenterImpl<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * Passes a new DefaultPhonePresenter through ClientFactory.provideClient, and the
     * phone.PhonePresenter result goes to DefaultPhoneDialog.
     */
    private phone.PhonePresenter<DefaultPhoneView> defaultPhoneMvpPresenter() {
        return ClientFactory.provideClient(activityModule, defaultPhonePresenter());
    }

    private DefaultPhonePresenter<DefaultPhoneView> defaultPhonePresenter() {
        return new DefaultPhonePresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * Returns a new FindMyCarPresenter as FindMyCarMvpPresenter with no module step, for
     * FindMyCarFragment.
     */
    private FindMyCarMvpPresenter<FindMyCarMvpView> findMyCarMvpPresenter() {
        return findMyCarPresenter();
    }

    private FindMyCarPresenter<FindMyCarMvpView> findMyCarPresenter() {
        return new FindMyCarPresenter<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * Returns a new FindParkingPresenterImpl directly, one per FindParkingFragment injection.
     */
    private FindParkingPresenter<FindParkingView> findParkingMvpPresenter() {
        return findParkingPresenter();
    }

    private FindParkingPresenterImpl<FindParkingView> findParkingPresenter() {
        return new FindParkingPresenterImpl<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * Used by GenericInfoDialog (GenericInfoDialogResetPassword has its own below). Each injection
     * gets a separate instance, so the two dialogs never share presenter state.
     */
    private GenericInfoPresenter<info.GenericInfoView> genericInfoMvpPresenter() {
        return genericInfoPresenter();
    }

    /**
     * Uses the info package's presenter, built from the same parent DataManager and module logger
     * and navigator as the other per-call presenters.
     */
    private info.GenericInfoPresenterImpl<info.GenericInfoView> genericInfoPresenter() {
        return new info.GenericInfoPresenterImpl<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * The reset-password dialog's presenter, from the genericinfo package; built new per injection.
     */
    private genericinfo.GenericInfoPresenterImpl<genericinfo.GenericInfoView> genericInfoResetPasswordPresenter() {
        return new genericinfo.GenericInfoPresenterImpl<>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                LoggerFactory.provideLogger(activityModule), NavigatorFactory.provideNavigator(activityModule));
    }

    /**
     * Each public inject method only delegates to its injectMembers overload and discards the
     * returned instance. The screen object is changed in place.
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

    /**
     * Injects an ActiveSessionFragment, which receives a newly built session presenter.
     */
    @Override
    public void injectMapView(ActiveSessionFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectAddAccountFundsFragment(AddAccountFundsFragment injectedInstance) {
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
    public void injectChangePasswordResumeApp(
            ChangePasswordResumeApp injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectContactUsFragment(ContactUsFragment injectedInstance) {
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
    public void injectCustomMapFragment(CustomMapFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectDealsActivity(DealsActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectDefaultPhoneDialog(DefaultPhoneDialog injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectExportReportActivity(ExportReportActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectFindParkingFragment(FindParkingFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectForgotPasswordActivity(
            ForgotPasswordActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectGenericInfoDialogResetPassword(
            GenericInfoDialogResetPassword injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectGenericInfoDialog(GenericInfoDialog injectedInstance) {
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
    public void injectLowAccountBalanceDialog(
            LowAccountBalanceDialog injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectLowBalanceEmailActivity(LowBalanceEmailActivity injectedInstance) {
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

    /**
     * Injects a CydeTecFragment with a new app.brarevo CydeTec presenter.
     */
    @Override
    public void injectMapOverlay(CydeTecFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectModuleSelectorActivity(ModuleSelectorActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectMonerisCardSetupActivity(
            MonerisCardSetupActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectMonerisManageCreditCardActivity(
            MonerisManageCreditCardActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectOnboardingActivity(OnboardingActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectParkAFriendFragment(ParkAFriendFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectParkingSessionFragment(ParkingSessionFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectPaymentSettingsActivity(PaymentSettingsActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectPhoneActivity(PhoneActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectProfileActivity(ProfileActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectRppActivity(RppActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectSecurePaymentActivity(SecurePaymentActivity injectedInstance) {
        injectMembers(injectedInstance);
    }

    /**
     * Injects a SignInFragment with a new presenter passed through FeatureFlagsFactory.
     */
    @Override
    public void injectPaymentView(SignInFragment injectedInstance) {
        injectMembers(injectedInstance);
    }

    @Override
    public void injectSmallCarDiscountFragment(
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

    /**
     * Injects a FindMyCarFragment with a new FindMyCarPresenter.
     */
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
    public void injectVirtualPayMachineFragment(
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
     * The presenter comes from the memoized account-report provider, so every
     * AccountReportActivity injected through this component shares it. The adapter comes from the
     * module, and the layout manager is built new.
     */
    private AccountReportActivity injectMembers(AccountReportActivity instance) {
        AccountReportActivityFields.setPresenter(instance, accountReportMvpPresenterProvider.get());
        AccountReportActivityFields.setAdapter(instance, AccountReportAdapterFactory.provideAdapter(activityModule));
        AccountReportActivityFields.setLayoutManager(instance, linearLayoutManager());
        return instance;
    }

    /**
     * The presenter and layout manager are built new on each call. The adapter comes from
     * ActiveFriendSessionFactory using the module.
     */
    private ActiveFriendSessionActivity injectMembers(
            ActiveFriendSessionActivity instance) {
        ActiveFriendSessionInjector.injectPresenter(instance, activeFriendSessionMvpPresenter());
        ActiveFriendSessionInjector.injectLayoutManager(instance, linearLayoutManager());
        ActiveFriendSessionInjector.injectAdapter(instance, ActiveFriendSessionFactory.provideActiveFriendSession(activityModule));
        return instance;
    }

    /**
     * The only member set is the presenter, and a fresh session presenter is created each time.
     */
    private ActiveSessionFragment injectMembers(ActiveSessionFragment instance) {
        ActiveSessionFragmentInjector.setPresenter(instance, activeSessionMvpPresenter());
        return instance;
    }

    /**
     * Sets a fresh StoreFactory-wrapped payment presenter, so repeated injections never share
     * presenter state.
     */
    private AddAccountFundsFragment injectMembers(AddAccountFundsFragment instance) {
        AddAccountFundsInjector.setPresenter(instance, addAccountFundsMvpPresenter());
        return instance;
    }

    /**
     * Uses the memoized add-phone presenter. A second AddPhoneActivity injected through this
     * component receives the same instance as the first.
     */
    private AddPhoneActivity injectMembers(AddPhoneActivity instance) {
        AddPhoneActivityPresenterInjector.setPresenter(instance, addPhoneMvpPresenterProvider.get());
        return instance;
    }

    /**
     * Memoized presenter: the CoordinatorFactory result is shared by every AddVehicleActivity
     * injected through this component.
     */
    private AddVehicleActivity injectMembers(AddVehicleActivity instance) {
        AddVehicleActivityInjector.setPresenter(instance, addVehicleMvpPresenterProvider.get());
        return instance;
    }

    /**
     * Receives the same change-password presenter instance that ChangePasswordFragment and
     * ChangePasswordResumeApp get.
     */
    private ChangePasswordActivity injectMembers(ChangePasswordActivity instance) {
        ChangePasswordActivityInjector.injectPresenter(instance, changePasswordMvpPresenterProvider.get());
        return instance;
    }

    private ChangePasswordFragment injectMembers(ChangePasswordFragment instance) {
        ChangePasswordFragmentInjector.injectPresenter(instance, changePasswordMvpPresenterProvider.get());
        return instance;
    }

    /**
     * Receives two shared presenters: the change-password one also used by the password activity
     * and fragment, and the help presenter also used by LoginActivity and WelcomeFragment.
     */
    private ChangePasswordResumeApp injectMembers(ChangePasswordResumeApp instance) {
        ChangePasswordResumeAppInjector.injectPresenter(instance, changePasswordMvpPresenterProvider.get());
        ChangePasswordResumeAppInjector.injectNavigationPresenter(instance, loginMvpPresenterProvider.get());
        return instance;
    }

    /**
     * Gets its own dependency-free MvpPresenter.
     */
    private ContactUsFragment injectMembers(ContactUsFragment instance) {
        ContactUsFragmentInjector.setPresenter(instance, contactUsMvpPresenter());
        return instance;
    }

    /**
     * Uses the screen's assigner helper rather than a setter, passing a fresh
     * ObserverFactory-wrapped sign-up presenter.
     */
    private CreateAccountFragment injectMembers(CreateAccountFragment instance) {
        CreateAccountPresenterAssigner.assignPresenter(instance, createAccountMvpPresenter());
        return instance;
    }

    private CreateGarvaLinAccountActivity injectMembers(
            CreateGarvaLinAccountActivity instance) {
        // The presenter is the memoized GarvaLin one. The navigator comes straight from
        // NavigatorFactory.provideNavigator, not from appNavigationProvider.
        CreateGarvaLinAccountActivityInjector.injectPresenter(instance, garvaLinAccountMvpPresenterProvider.get());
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
        // Presenter from the memoized export-report provider, the same instance for every
        // ExportReportActivity injected here.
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

    /**
     * Receives the memoized app.password.reset presenter produced through ReportProviderFactory.
     */
    private ForgotPasswordActivity injectMembers(ForgotPasswordActivity instance) {
        ForgotPasswordPresenterInjector.setPresenter(instance, forgotPasswordMvpPresenterProvider.get());
        return instance;
    }

    /**
     * The general info dialog gets the info package presenter, while the reset-password dialog
     * below gets the genericinfo package presenter.
     */
    private GenericInfoDialog injectMembers(GenericInfoDialog instance) {
        GenericInfoDialogInjector.setPresenter(instance, genericInfoMvpPresenter());
        return instance;
    }

    private GenericInfoDialogResetPassword injectMembers(
            GenericInfoDialogResetPassword instance) {
        GenericInfoDialogResetPasswordInjector.injectPresenter(instance, genericInfoResetPasswordPresenter());
        return instance;
    }

    /**
     * LackingFundsDialog is the only screen here that takes an ErrorPresenter.
     */
    private LackingFundsDialog injectMembers(LackingFundsDialog instance) {
        LackingFundsDialogInjector.setPresenter(instance, lackingFundsPresenter());
        return instance;
    }

    private LoginActivity injectMembers(LoginActivity instance) {
        LoginActivityInjector.setPresenter(instance, loginMvpPresenterProvider.get());
        // The DataManager is passed as preferences, fetched again from the parent and
        // null-checked. If it is null, the NullPointerException is thrown after the shared
        // presenter has already been set on the activity.
        LoginActivityInjector.setPreferences(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private LowAccountBalanceDialog injectMembers(LowAccountBalanceDialog instance) {
        // Receives a fresh dependency-free MvpPresenter.
        LowAccountBalanceDialogInjector.injectPresenter(instance, lowAccountBalanceMvpPresenter());
        return instance;
    }

    private LowBalanceEmailActivity injectMembers(LowBalanceEmailActivity instance) {
        // The LowBalancePresenterFactory result is stored as the activity's balance listener, not
        // through a presenter setter.
        LowBalanceEmailInjector.setBalanceListener(instance, lowBalanceEmailMvpPresenter());
        return instance;
    }

    private MainActivity injectMembers(MainActivity instance) {
        // The loader is the memoized ThresholdPresenterFactory result. The parking fragment and
        // the database-backed navigator both come from module provide methods. This method does
        // not run the ParkingSessionFragment overload on that fragment.
        MainActivityInjector.setLoader(instance, mainMvpPresenterProvider.get());
        MainActivityInjector.setParkingFragment(instance, ParkingSessionFragmentFactory.provideParkingSessionFragment(activityModule));
        MainActivityInjector.setNavigator(instance, DatabaseFactory.provideDatabase(activityModule));
        return instance;
    }

    private ManageAccountFragment injectMembers(ManageAccountFragment instance) {
        ManageAccountFragmentInjector.setPresenter(instance, manageAccountMvpPresenter());
        return instance;
    }

    private ModuleSelectorActivity injectMembers(ModuleSelectorActivity instance) {
        // The presenter is memoized per component. The DataManager below is fetched again and
        // null-checked, so a null parent value throws after the presenter is set.
        ModuleSelectorInjector.setPresenter(instance, moduleSelectorMvpPresenterProvider.get());
        ModuleSelectorInjector.setDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private MonerisCardSetupActivity injectMembers(
            MonerisCardSetupActivity instance) {
        // Receives the memoized ListingStateFactory result built over the web payment presenter.
        MonerisCardSetupActivityInjector.injectPresenter(instance, cardSetupMvpPresenterProvider.get());
        return instance;
    }

    private MonerisManageCreditCardActivity injectMembers(
            MonerisManageCreditCardActivity instance) {
        // Uses MonerisPresenterBinder with the memoized Moneris presenter, so repeated injections
        // share one instance.
        MonerisPresenterBinder.injectPresenter(instance, manageCardMvpPresenterProvider.get());
        return instance;
    }

    private OnboardingActivity injectMembers(OnboardingActivity instance) {
        // Receives the memoized onboarding presenter, built from the lambda in initialize on first
        // use.
        OnboardingPresenterInjector.setPresenter(instance, onboardingMvpPresenterProvider.get());
        return instance;
    }

    private ParkAFriendFragment injectMembers(ParkAFriendFragment instance) {
        ParkAFriendFragmentInjector.injectPresenter(instance, parkAFriendMvpPresenter());
        return instance;
    }

    private ParkingSessionFragment injectMembers(ParkingSessionFragment instance) {
        // The presenter is the RouterFactory result built over a new SearchPresenter. The same
        // parent DataManager is then injected as prefs.
        ParkingSessionFragmentInjector.injectPresenter(instance, parkingSessionMvpPresenter());
        ParkingSessionFragmentInjector.injectPrefs(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private PaymentSettingsActivity injectMembers(PaymentSettingsActivity instance) {
        // Receives the memoized ElmeLin presenter, which goes through no module step.
        PaymentSettingsPresenterInjector.setPresenter(instance, paymentSettingsMvpPresenterProvider.get());
        return instance;
    }

    private PhoneActivity injectMembers(PhoneActivity instance) {
        // The presenter is the same memoized object SplashActivity receives. The adapter comes
        // from PhoneAdapterFactory, and the layout manager is built new.
        PhoneActivityInjector.setPresenter(instance, phoneMvpPresenterProvider.get());
        PhoneActivityInjector.setAdapter(instance, PhoneAdapterFactory.providePhoneAdapter(activityModule));
        PhoneActivityInjector.setLayoutManager(instance, linearLayoutManager());
        return instance;
    }

    private ProfileActivity injectMembers(ProfileActivity instance) {
        // Receives the memoized ReducerFactory result built over the profile presenter.
        ProfileActivityPresenterInjector.setPresenter(instance, profileMvpPresenterProvider.get());
        return instance;
    }

    private RppActivity injectMembers(RppActivity instance) {
        // The memoized rpp presenter is handed over through the data store setter. The navigator
        // comes straight from the module.
        RppActivityInjector.injectDataStore(instance, rppMvpPresenterProvider.get());
        RppActivityInjector.injectNavigator(instance, NavigatorFactory.provideNavigator(activityModule));
        return instance;
    }

    private SecurePaymentActivity injectMembers(SecurePaymentActivity instance) {
        // Receives the memoized ConverterFactory result, shared by every SecurePaymentActivity
        // injected here.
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

    private SplashActivity injectMembers(SplashActivity instance) {
        // The splash presenter slot receives the memoized phone presenter, the same object
        // PhoneActivity gets. The navigation slot receives the memoized SplashPresenterImpl.
        SplashPresenterBinder.bindSplashPresenter(instance, phoneMvpPresenterProvider.get());
        SplashPresenterBinder.bindNavigationPresenter(instance, splashMvpPresenterProvider.get());
        return instance;
    }

    private StartFriendSessionActivity injectMembers(StartFriendSessionActivity instance) {
        // Binds a fresh ParkingFormPresenterImpl for each StartFriendSessionActivity.
        StartFriendSessionPresenterBinder.bindPresenter(instance, startFriendSessionMvpPresenter());
        return instance;
    }

    private StartSessionActivity injectMembers(StartSessionActivity instance) {
        // The presenter is a new ParkingPresenter. The DataManager is then injected again as the
        // session helper, null-checked after the presenter is already set.
        StartSessionFieldSetters.setPresenter(instance, startSessionMvpPresenter());
        StartSessionFieldSetters.setSessionHelper(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private StartVisitorSessionActivity injectMembers(
            StartVisitorSessionActivity instance) {
        // The presenter is the memoized FormatterFactory result. The navigator comes fresh from
        // NavigatorFactory.provideNavigator.
        StartVisitorSessionActivityInjector.setPresenter(instance, startVisitorSessionMvpPresenterProvider.get());
        StartVisitorSessionActivityInjector.setNavigator(instance, NavigatorFactory.provideNavigator(activityModule));
        return instance;
    }

    private VehicleActivity injectMembers(VehicleActivity instance) {
        // The presenter is memoized and shared. The adapter comes from VehicleAdapterFactory, and
        // the layout manager is built new for this activity.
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
        // Receives the memoized app.support presenter, shared by every VerifyEmailActivity
        // injected through this component.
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

    private WelcomeFragment injectMembers(WelcomeFragment instance) {
        // The help presenter here is the same memoized instance LoginActivity and
        // ChangePasswordResumeApp receive. The view helper on the next line is a new MvpPresenter.
        WelcomeFragmentInjector.injectPresenter(instance, loginMvpPresenterProvider.get());
        WelcomeFragmentInjector.injectViewHelper(instance, welcomeMvpPresenter());
        return instance;
    }

    private ZoneHtmlInfoDialog injectMembers(ZoneHtmlInfoDialog instance) {
        // One new ZoneHtmlInfoPresenterImpl per dialog.
        ZoneHtmlInfoDialogInjector.setPresenter(instance, zoneHtmlInfoMvpPresenter());
        return instance;
    }

    /**
     * Adapts the parent's getDataManager to the Provider interface so factory create calls and
     * lambdas can take it like any other provider.
     */
    private static class ModuleValueProvider implements Provider<DataManager> {
        private final AppComponent appComponent;

        ModuleValueProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DataManager get() {
            // Not cached: each get asks the parent again. checkNotNull throws NullPointerException
            // with this message when the parent returns null, so a missing DataManager surfaces at
            // the first presenter construction, not at build.
            return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Mutable holder for the two required inputs. The setters may be called in any order and
     * repeated, the last non-null value wins, and build reads whatever is stored.
     */
    public static final class Builder {
        private ActivityModule activityModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public AppComponent2.Builder activityModule(ActivityModule activityModule) {
            // Rejects null at once with NullPointerException, so a null module is never stored for
            // build to find.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public AppComponent2.Builder appComponent(AppComponent appComponent) {
            // Same immediate null check as activityModule: a null parent throws here rather than
            // at first injection.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Returns the UiInjector type, so callers see only the inject methods and not the
         * component's private wiring.
         */
        public UiInjector build() {
            // checkBuilderRequirement throws IllegalStateException naming the class when its
            // setter was never called, so a missing input fails here before any provider is wired.
            Preconditions.checkBuilderRequirement(this.activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new AppComponent2(this.activityModule, this.appComponent);
        }
    }
}
