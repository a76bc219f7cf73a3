/*
 * Gives activity-level objects for dependency injection: the hosting activity, adapters that start
 * with empty lists, fragments, a scheduler provider, a CompositeDisposable and a
 * LinearLayoutManager. Every bind method returns its argument unchanged, only widening a concrete
 * presenter to the interface type that screens ask for. Factories in this package, such as
 * ThresholdPresenterFactory, call these bind methods and wrap the result in a null check. Each
 * provide method builds a new object per call; provideActivity alone returns state the module
 * holds.
 */
package app.di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torderel.accountManagement.ui.authenticated.activefriendsession.ActiveFriendSessionAdapter;
import com.torderel.accountManagement.ui.authenticated.main.parkingsession.ParkingSessionFragment;
import com.torderel.accountManagement.ui.authenticated.phone.PhoneAdapter;
import com.torderel.accountManagement.ui.authenticated.report.AccountReportAdapter;
import com.torderel.accountManagement.ui.authenticated.vehicle.VehicleAdapter;

import session.ui.ActiveSessionFragment;
import io.reactivex.disposables.CompositeDisposable;
import app.rx.AppSchedulerProvider;
import app.rx.SchedulerProvider;

import java.util.ArrayList;
import accountreport.AccountReportPresenter;
import accountreport.AccountReportPresenterImpl;
import accountreport.AccountReportView;
import app.changepassword.ChangePasswordPresenter;
import app.changepassword.PasswordFormPresenter;
import app.changepassword.PasswordFormView;
import app.cydetec.CydeTecContract;
import app.cydetec.CydeTecPresenter;
import app.cydetec.CydeTecView;
import app.dashboard.presenter.DashboardAccountView;
import app.dashboard.presenter.DashboardMvpView;
import app.dashboard.presenter.DashboardPresenter;
import app.dashboard.presenter.DashboardPresenterImpl;
import app.dashboard.presenter.DashboardView;
import app.findcar.FindMyCarMvpPresenter;
import app.findcar.FindMyCarMvpView;
import app.findcar.FindMyCarPresenter;
import app.parking.zone.ParkingContract;
import app.parking.zone.ParkingPresenter;
import app.parking.zone.ParkingView;
import app.payment.PaymentPresenterImpl;
import app.payment.web.PaymentWebView;
import app.phones.PhonesPresenter;
import app.phones.PhonesView;
import app.presenter.ProfilePresenter;
import app.presenter.ProfilePresenterImpl;
import app.presenter.ProfileView;
import app.search.SearchPresenter;
import app.search.SearchScreen;
import app.search.SearchView;
import app.signin.SignInMvpView;
import app.signin.SignInPresenter;
import app.signin.SignInPresenterImpl;
import app.support.HelpPresenter;
import app.support.HelpPresenterImpl;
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
import exportreport.ExportReportPresenter;
import exportreport.ExportReportPresenterImpl;
import exportreport.ExportReportView;
import friendsession.ActiveFriendSessionPresenter;
import friendsession.ActiveFriendSessionPresenterImpl;
import friendsession.ActiveFriendSessionView;
import manageaccount.ManageAccountPresenter;
import manageaccount.ManageAccountPresenterImpl;
import manageaccount.ManageAccountView;
import mvp.MvpPresenter;
import onboardingmvp.OnboardingPresenter;
import onboardingmvp.OnboardingPresenterImpl;
import onboardingmvp.OnboardingView;
import parkafriend.ParkAFriendPresenter;
import parkafriend.ParkAFriendPresenterImpl;
import parkafriend.ParkAFriendView;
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
import plate.PlateView;
import province.selection.PermitPresenter;
import province.selection.PermitPresenterImpl;
import province.selection.ProvinceView;
import session.ui.SessionPresenter;
import session.ui.SessionPresenterImpl;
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
 * Supplies activity-scoped objects and maps each presenter implementation to its interface.
 */
public class ActivityModule {


    /**
     * The activity given at construction. The module keeps this reference, and provideActivity
     * returns this same instance every time.
     */
    private AppCompatActivity activity;


    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new fragment on each call; nothing here keeps or reuses it.
     */
    ParkingSessionFragment provideParkingSessionFragment() {
        return new ParkingSessionFragment();
    }

    /**
     * Starts the adapter with its own empty ArrayList, so each adapter begins with no rows and
     * shares no list with another adapter.
     */
    PhoneAdapter providePhoneAdapter() {
        return new PhoneAdapter(new ArrayList<>());
    }

    /**
     * Returns a new AppSchedulerProvider typed as the interface. SchedulerProviderFactory takes
     * its scheduler provider from ServiceFactory, not from this method.
     */
    SchedulerProvider provideSchedulerProvider() {
        return new AppSchedulerProvider();
    }

    /**
     * Gives the adapter's two constructor parameters two separate empty lists, so neither list is
     * shared.
     */
    VehicleAdapter provideVehicleAdapter() {
        return new VehicleAdapter(new ArrayList<>(), new ArrayList<>());
    }

    /**
     * AccountReportAdapterFactory calls this, and a null return would make it throw a
     * NullPointerException.
     */
    AccountReportAdapter provideAccountReportAdapter() {
        return new AccountReportAdapter(new ArrayList<>());
    }

    ActiveFriendSessionAdapter provideActiveFriendSessionAdapter() {
        return new ActiveFriendSessionAdapter(new ArrayList<>());
    }

    /**
     * Returns a new ActiveSessionFragment per call.
     */
    ActiveSessionFragment provideHelper() {
        return new ActiveSessionFragment();
    }

    AppCompatActivity provideActivity() {
        return activity;
    }

    /**
     * Returns a new container per call, so disposables added by one consumer are cleared apart
     * from another's. CompositeDisposableFactory instead gets its instance from ServiceFactory.
     */
    CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    /**
     * Builds the layout manager from the context argument rather than from the stored activity
     * field.
     */
    LinearLayoutManager provideLinearLayoutManager(AppCompatActivity context) {
        return new LinearLayoutManager(context);
    }

    /**
     * LowBalancePresenterFactory calls this, and the LowBalanceEmailPresenter it passes in comes
     * back typed as DashboardAccountView.
     */
    DashboardAccountView<DashboardView> bindLowBalanceEmailPresenter(LowBalanceEmailPresenter<DashboardView> presenter) {
        return presenter;
    }

    /**
     * ThresholdPresenterFactory calls this with each DashboardPresenterImpl it obtains.
     */
    DashboardPresenter<DashboardMvpView> bindThresholdPresenter(DashboardPresenterImpl<DashboardMvpView> presenter) {
        return presenter;
    }


    HelpPresenter<HelpView> bindLoginPresenter(HelpPresenterImpl<HelpView> presenter) {
        return presenter;
    }

    ElmeLinMvpPresenter<ElmeLinMvpView> bindElmeLinPresenter(ElmeLinPresenter<ElmeLinMvpView> presenter) {
        return presenter;
    }

    ManageAccountPresenter<ManageAccountView> bindMyAccountsPresenter(ManageAccountPresenterImpl<ManageAccountView> presenter) {
        return presenter;
    }

    /**
     * Same signature as bindNotificationPresenter; both return the MvpPresenter<Object> they
     * receive, unchanged.
     */
    MvpPresenter<Object> bindSupportPresenter(MvpPresenter<Object> presenter) {
        return presenter;
    }

    /**
     * Written fully qualified because phone.PhonePresenter, bound by the next method, has the same
     * simple name.
     */
    app.phones.PhonePresenter<PhonesView> bindMyPhonesPresenter(PhonesPresenter<PhonesView> presenter) {
        return presenter;
    }

    phone.PhonePresenter<DefaultPhoneView> bindDefaultPhonePresenter(DefaultPhonePresenter<DefaultPhoneView> presenter) {
        return presenter;
    }


    ZoneMapPresenter<ZoneMapView> bindMapPresenter(ZoneMapPresenterImpl<ZoneMapView> presenter) {
        return presenter;
    }

    ParkingContract<ParkingView> bindParkingPresenter(ParkingPresenter<ParkingView> presenter) {
        return presenter;
    }

    /**
     * Uses the app.payment pair of types; bindTopUpPresenter below uses the same-named
     * PaymentPresenter and PaymentView from the payment package.
     */
    app.payment.PaymentPresenter<app.payment.PaymentView> bindPaymentPresenter(PaymentPresenterImpl<app.payment.PaymentView> presenter) {
        return presenter;
    }

    ProfilePresenter<ProfileView> bindMyProfilePresenter(ProfilePresenterImpl<ProfileView> presenter) {
        return presenter;
    }

    SignInPresenter<SignInMvpView> bindSignInPresenter(SignInPresenterImpl<SignInMvpView> presenter) {
        return presenter;
    }


    SignUpMvpPresenter<SignUpMvpView> bindSignUpPresenter(SignUpPresenter<SignUpMvpView> presenter) {
        return presenter;
    }

    OnboardingPresenter<OnboardingView> bindOnboardingPresenter(OnboardingPresenterImpl<OnboardingView> presenter) {
        return presenter;
    }

    PaymentPresenterContract<payment.PaymentView> bindTopUpPresenter(payment.PaymentPresenter<payment.PaymentView> presenter) {
        return presenter;
    }

    MvpPresenter<Object> bindNotificationPresenter(MvpPresenter<Object> presenter) {
        return presenter;
    }


    /**
     * RequestProviderFactory calls this for each presenter it provides.
     */
    VehiclePresenter<VehicleView> bindTokenPresenter(VehiclePresenterImpl<VehicleView> presenter) {
        return presenter;
    }

    /**
     * ReportProviderFactory calls this. It uses the app.password.reset types, while
     * bindResetPasswordPresenter at the end uses the same-named types from app.support.
     */
    app.password.reset.ForgotPasswordPresenter<app.password.reset.ForgotPasswordView> bindAddressPresenter(app.password.reset.ForgotPasswordPresenterImpl<app.password.reset.ForgotPasswordView> presenter) {
        return presenter;
    }

    /**
     * SessionProviderFactory calls this for each presenter it provides.
     */
    AccountReportPresenter<AccountReportView> bindSearchPresenter(AccountReportPresenterImpl<AccountReportView> presenter) {
        return presenter;
    }

    /**
     * AccountReportProviderFactory calls this.
     */
    Presenter<VirtualPayMachineView> bindReportViewPresenter(PresenterImpl<VirtualPayMachineView> presenter) {
        return presenter;
    }

    /**
     * RatingProviderFactory calls this.
     */
    WebPaymentPresenter<WebPaymentView> bindRatingPresenter(WebPaymentPresenterImpl<WebPaymentView> presenter) {
        return presenter;
    }

    MonerisPresenter<MonerisView> bindCardPresenter(MonerisPresenterImpl<MonerisView> presenter) {
        return presenter;
    }


    CydeTecContract<CydeTecView> bindDealsPresenter(CydeTecPresenter<CydeTecView> presenter) {
        return presenter;
    }

    ParkAFriendPresenter<ParkAFriendView> bindFriendPresenter(ParkAFriendPresenterImpl<ParkAFriendView> presenter) {
        return presenter;
    }

    /**
     * Binds the plate (add vehicle) presenter. CoordinatorFactory calls it under this name.
     */
    PlatePresenterContract<PlateView> bindSchedulePresenter(PlatePresenter<PlateView> presenter) {
        return presenter;
    }

    FindMyCarMvpPresenter<FindMyCarMvpView> bindFindMyCarPresenter(FindMyCarPresenter<FindMyCarMvpView> presenter) {
        return presenter;
    }


    /**
     * Takes app.payment.web.PaymentPresenter and returns it typed as app.payment.web.PaymentView.
     * The upcast compiles only while that presenter class implements that view interface.
     */
    app.payment.web.PaymentView<PaymentWebView> bindBillingPresenter(app.payment.web.PaymentPresenter<PaymentWebView> presenter) {
        return presenter;
    }


    PermitPresenter<ProvinceView> bindPermitPresenter(PermitPresenterImpl<ProvinceView> presenter) {
        return presenter;
    }

    ZoneHtmlInfoPresenter<ZoneHtmlInfoView> bindZonePresenter(ZoneHtmlInfoPresenterImpl<ZoneHtmlInfoView> presenter) {
        return presenter;
    }

    PasswordFormPresenter<PasswordFormView> bindChangePasswordPresenter(ChangePasswordPresenter<PasswordFormView> presenter) {
        return presenter;
    }


    ActiveFriendSessionPresenter<ActiveFriendSessionView> bindFriendSessionPresenter(ActiveFriendSessionPresenterImpl<ActiveFriendSessionView> presenter) {
        return presenter;
    }

    SessionPresenter<SessionView> bindActiveSessionPresenter(SessionPresenterImpl<SessionView> presenter) {
        return presenter;
    }


    ExportReportPresenter<ExportReportView> bindExportReportPresenter(ExportReportPresenterImpl<ExportReportView> presenter) {
        return presenter;
    }

    /**
     * Likewise returns a SearchPresenter typed as the SearchView interface.
     */
    SearchView<SearchScreen> bindParkingSessionPresenter(SearchPresenter<SearchScreen> presenter) {
        return presenter;
    }

    ParkingFormPresenter<ParkingFormView> bindParkingFormPresenter(ParkingFormPresenterImpl<ParkingFormView> presenter) {
        return presenter;
    }


    app.support.ForgotPasswordPresenter<app.support.ForgotPasswordView> bindResetPasswordPresenter(app.support.ForgotPasswordPresenterImpl<app.support.ForgotPasswordView> presenter) {
        return presenter;
    }

}
