package app.di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torderel.accountManagement.ui.authenticated.activefriendsession.ActiveFriendSessionAdapter;
import com.torderel.accountManagement.ui.authenticated.main.parkingsession.ParkingSessionFragment;
import com.torderel.accountManagement.ui.authenticated.phone.PhoneAdapter;
import com.torderel.accountManagement.ui.authenticated.report.AccountReportAdapter;
import com.torderel.accountManagement.ui.authenticated.vehicle.VehicleAdapter;

import app.accountreport.AccountReportPresenter;
import app.accountreport.AccountReportPresenterImpl;
import app.accountreport.AccountReportView;
import session.ui.ActiveSessionFragment;
import app.activesession.ActiveSessionMvpPresenter;
import app.activesession.ActiveSessionMvpView;
import app.activesession.ActiveSessionPresenter;
import elmelin.ElmeLinMvpPresenter;
import elmelin.ElmeLinMvpView;
import elmelin.ElmeLinPresenter;
import app.billing.BillingMvpPresenter;
import app.billing.BillingMvpView;
import app.billing.BillingPresenter;
import app.card.CardMvpPresenter;
import app.card.CardMvpView;
import app.card.CardPresenter;
import app.changepassword.ChangePasswordMvpPresenter;
import app.changepassword.ChangePasswordMvpView;
import app.changepassword.ChangePasswordPresenter;
import app.dashboard.presenter.DashboardAccountView;
import app.dashboard.presenter.DashboardMvpView;
import app.dashboard.presenter.DashboardPresenter;
import app.dashboard.presenter.DashboardPresenterImpl;
import app.dashboard.presenter.DashboardView;
import app.deals.DealsMvpPresenter;
import app.deals.DealsMvpView;
import app.deals.DealsPresenter;
import app.defaultphone.DefaultPhoneMvpPresenter;
import app.defaultphone.DefaultPhoneMvpView;
import app.defaultphone.DefaultPhonePresenter;
import app.disposable.DisposableBag;
import app.exportreport.ExportReportMvpPresenter;
import app.exportreport.ExportReportMvpView;
import app.exportreport.ExportReportPresenter;
import app.findcar.FindMyCarMvpPresenter;
import app.findcar.FindMyCarMvpView;
import app.findcar.FindMyCarPresenter;
import app.forgotpassword.ForgotPasswordPresenter;
import app.forgotpassword.ForgotPasswordPresenterImpl;
import app.forgotpassword.ForgotPasswordView;
import app.forgotpassword.ResetPasswordMvpPresenter;
import app.forgotpassword.ResetPasswordMvpView;
import app.forgotpassword.ResetPasswordPresenter;
import app.friend.FriendMvpPresenter;
import app.friend.FriendMvpView;
import app.friend.FriendPresenter;
import app.friendsession.FriendSessionMvpPresenter;
import app.friendsession.FriendSessionMvpView;
import app.friendsession.FriendSessionPresenter;
import app.googlelogin.GoogleLoginMvpPresenter;
import app.googlelogin.GoogleLoginMvpView;
import app.googlelogin.GoogleLoginPresenter;
import app.help.HelpMvpPresenter;
import app.support.HelpPresenter;
import app.history.HistoryMvpPresenter;
import app.history.HistoryMvpView;
import app.history.HistoryPresenter;
import app.invoice.InvoiceMvpPresenter;
import app.invoice.InvoiceMvpView;
import app.invoice.InvoicePresenter;
import app.login.LoginMvpPresenter;
import app.login.LoginMvpView;
import app.login.LoginPresenter;
import app.map.MapMvpPresenter;
import app.map.MapMvpView;
import app.map.MapPresenter;
import app.member.MemberPresenter;
import app.member.MemberPresenterImpl;
import app.member.MemberView;
import app.myaccounts.MyAccountsMvpPresenter;
import app.myaccounts.MyAccountsMvpView;
import app.myaccounts.MyAccountsPresenter;
import app.myphones.MyPhonesMvpPresenter;
import app.myphones.MyPhonesMvpView;
import app.myphones.MyPhonesPresenter;
import app.myprofile.MyProfileMvpPresenter;
import app.myprofile.MyProfileMvpView;
import app.myprofile.MyProfilePresenter;
import app.notification.NotificationMvpPresenter;
import app.notification.NotificationMvpView;
import app.notification.NotificationPresenter;
import app.onboarding.OnboardingMvpPresenter;
import app.onboarding.OnboardingMvpView;
import app.onboarding.OnboardingPresenter;
import app.parking.ParkingMvpPresenter;
import app.parking.ParkingMvpView;
import app.parking.zone.ParkingPresenter;
import app.parkingform.ParkingFormMvpPresenter;
import app.parkingform.ParkingFormMvpView;
import parking.zone.ParkingFormPresenter;
import app.parkingsession.ParkingSessionMvpPresenter;
import app.parkingsession.ParkingSessionMvpView;
import app.parkingsession.ParkingSessionPresenter;
import app.payment.PaymentMvpPresenter;
import app.payment.PaymentMvpView;
import app.payment.PaymentPresenter;
import app.permit.PermitMvpPresenter;
import app.permit.PermitMvpView;
import province.selection.PermitPresenter;
import app.receipt.ReceiptMvpPresenter;
import app.receipt.ReceiptMvpView;
import app.receipt.ReceiptPresenter;
import app.rx.AppSchedulerProvider;
import app.rx.SchedulerProvider;
import app.settings.SettingsPresenter;
import app.settings.SettingsPresenterImpl;
import app.signin.SignInMvpPresenter;
import app.signin.SignInMvpView;
import app.signin.SignInPresenter;
import signup.SignUpMvpPresenter;
import signup.SignUpMvpView;
import signup.SignUpPresenter;
import app.stopfriendsession.StopFriendSessionMvpPresenter;
import app.stopfriendsession.StopFriendSessionMvpView;
import app.stopfriendsession.StopFriendSessionPresenter;
import app.support.SupportMvpPresenter;
import app.support.SupportMvpView;
import app.support.SupportPresenter;
import app.topup.TopUpMvpPresenter;
import app.topup.TopUpMvpView;
import app.topup.TopUpPresenter;
import app.topupamount.TopUpAmountMvpPresenter;
import app.topupamount.TopUpAmountPresenter;
import app.transhistory.TransHistoryMvpPresenter;
import app.transhistory.TransHistoryMvpView;
import app.transhistory.TransHistoryPresenter;
import app.unit.UnitPresenter;
import app.unit.UnitPresenterImpl;
import app.vehicle.VehiclePresenter;
import app.vehicle.VehiclePresenterImpl;
import app.vehicle.VehicleView;
import app.virtualpay.Presenter;
import app.virtualpay.VirtualPayMachinePresenterImpl;
import app.virtualpay.VirtualPayMachineView;
import app.webpayment.WebPaymentPresenter;
import app.webpayment.WebPaymentPresenterImpl;
import app.webpayment.WebPaymentView;
import app.zone.ZoneMvpPresenter;
import app.zone.ZoneMvpView;
import app.zone.ZonePresenter;

import java.util.ArrayList;

/**
 * Supplies activity-scoped objects and maps each presenter implementation to its interface.
 */
public class ActivityModule {


    /**
     * provideActivity hands out this same instance on every call; nothing here copies or replaces
     * it.
     */
    private AppCompatActivity activity;


    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Every provide method creates a new object per call. Nothing in this module caches, so any
     * sharing has to be arranged by the caller.
     */
    ParkingSessionFragment provideParkingSessionFragment() {
        return new ParkingSessionFragment();
    }

    /**
     * Each call passes a new empty ArrayList, so no two adapters built here start from the same
     * list.
     */
    PhoneAdapter providePhoneAdapter() {
        return new PhoneAdapter(new ArrayList<>());
    }

    /**
     * Concrete source of the io and ui schedulers that presenters use with subscribeOn and
     * observeOn.
     */
    SchedulerProvider provideSchedulerProvider() {
        return new AppSchedulerProvider();
    }

    VehicleAdapter provideVehicleAdapter() {
        // VehicleAdapter gets two separate empty lists, not one list passed twice.
        return new VehicleAdapter(new ArrayList<>(), new ArrayList<>());
    }

    /**
     * AccountReportAdapterFactory calls this method; renaming it means changing that factory too.
     */
    AccountReportAdapter provideAccountReportAdapter() {
        return new AccountReportAdapter(new ArrayList<>());
    }

    ActiveFriendSessionAdapter provideActiveFriendSessionAdapter() {
        return new ActiveFriendSessionAdapter(new ArrayList<>());
    }

    /**
     * Returns a new ActiveSessionFragment on every call, whatever the method name suggests.
     */
    ActiveSessionFragment provideHelper() {
        return new ActiveSessionFragment();
    }

    AppCompatActivity provideActivity() {
        return activity;
    }

    /**
     * A new bag per call, so presenters that each receive one dispose their subscriptions
     * independently.
     */
    DisposableBag provideCompositeDisposable() {
        return new DisposableBag();
    }

    /**
     * Uses the activity as the Context, so the layout manager is bound to that activity rather
     * than to the application.
     */
    LinearLayoutManager provideLinearLayoutManager(AppCompatActivity context) {
        return new LinearLayoutManager(context);
    }

    /**
     * Each bind method only upcasts an implementation to its interface, and the view type argument
     * must match on both sides. This one is called by LowBalancePresenterFactory.
     */
    DashboardAccountView<DashboardView> bindLowBalanceEmailPresenter(LowBalanceEmailPresenter<DashboardView> presenter) {
        return presenter;
    }

    /**
     * Despite its name, this binds the dashboard presenter. ThresholdPresenterFactory calls it by
     * this name, so a rename must change that factory as well.
     */
    DashboardPresenter<DashboardMvpView> bindThresholdPresenter(DashboardPresenterImpl<DashboardMvpView> presenter) {
        return presenter;
    }

    /**
     * Called by MemberPresenterFactory, which passes the result through NullGuard.
     */
    MemberPresenter<MemberView> bindMemberPresenter(MemberPresenterImpl<MemberView> presenter) {
        return presenter;
    }

    LoginMvpPresenter<LoginMvpView> bindLoginPresenter(LoginPresenter<LoginMvpView> presenter) {
        return presenter;
    }

    ElmeLinMvpPresenter<ElmeLinMvpView> bindElmeLinPresenter(ElmeLinPresenter<ElmeLinMvpView> presenter) {
        return presenter;
    }

    MyAccountsMvpPresenter<MyAccountsMvpView> bindMyAccountsPresenter(MyAccountsPresenter<MyAccountsMvpView> presenter) {
        return presenter;
    }

    SupportMvpPresenter<SupportMvpView> bindSupportPresenter(SupportPresenter<SupportMvpView> presenter) {
        return presenter;
    }

    MyPhonesMvpPresenter<MyPhonesMvpView> bindMyPhonesPresenter(MyPhonesPresenter<MyPhonesMvpView> presenter) {
        return presenter;
    }

    DefaultPhoneMvpPresenter<DefaultPhoneMvpView> bindDefaultPhonePresenter(DefaultPhonePresenter<DefaultPhoneMvpView> presenter) {
        return presenter;
    }

    InvoiceMvpPresenter<InvoiceMvpView> bindInvoicePresenter(InvoicePresenter<InvoiceMvpView> presenter) {
        return presenter;
    }

    MapMvpPresenter<MapMvpView> bindMapPresenter(MapPresenter<MapMvpView> presenter) {
        return presenter;
    }

    ParkingMvpPresenter<ParkingMvpView> bindParkingPresenter(ParkingPresenter<ParkingMvpView> presenter) {
        return presenter;
    }

    PaymentMvpPresenter<PaymentMvpView> bindPaymentPresenter(PaymentPresenter<PaymentMvpView> presenter) {
        return presenter;
    }

    MyProfileMvpPresenter<MyProfileMvpView> bindMyProfilePresenter(MyProfilePresenter<MyProfileMvpView> presenter) {
        return presenter;
    }

    SignInMvpPresenter<SignInMvpView> bindSignInPresenter(SignInPresenter<SignInMvpView> presenter) {
        return presenter;
    }

    /**
     * Bound with Object as the view type, so the compiler checks no view interface here. The same
     * applies to the help, top-up amount and unit bindings.
     */
    SettingsPresenter<Object> bindSettingsPresenter(SettingsPresenterImpl<Object> presenter) {
        return presenter;
    }

    SignUpMvpPresenter<SignUpMvpView> bindSignUpPresenter(SignUpPresenter<SignUpMvpView> presenter) {
        return presenter;
    }

    OnboardingMvpPresenter<OnboardingMvpView> bindOnboardingPresenter(OnboardingPresenter<OnboardingMvpView> presenter) {
        return presenter;
    }

    TopUpMvpPresenter<TopUpMvpView> bindTopUpPresenter(TopUpPresenter<TopUpMvpView> presenter) {
        return presenter;
    }

    NotificationMvpPresenter<NotificationMvpView> bindNotificationPresenter(NotificationPresenter<NotificationMvpView> presenter) {
        return presenter;
    }

    HistoryMvpPresenter<HistoryMvpView> bindHistoryPresenter(HistoryPresenter<HistoryMvpView> presenter) {
        return presenter;
    }

    /**
     * Binds the vehicle presenter. RequestProviderFactory calls it under this name.
     */
    VehiclePresenter<VehicleView> bindTokenPresenter(VehiclePresenterImpl<VehicleView> presenter) {
        return presenter;
    }

    /**
     * Binds the forgot-password presenter. ReportProviderFactory calls it under this name.
     */
    ForgotPasswordPresenter<ForgotPasswordView> bindAddressPresenter(ForgotPasswordPresenterImpl<ForgotPasswordView> presenter) {
        return presenter;
    }

    /**
     * Binds the account report presenter. SessionProviderFactory calls it under this name.
     */
    AccountReportPresenter<AccountReportView> bindSearchPresenter(AccountReportPresenterImpl<AccountReportView> presenter) {
        return presenter;
    }

    /**
     * Binds the virtual pay machine presenter. AccountReportProviderFactory calls it under this
     * name.
     */
    Presenter<VirtualPayMachineView> bindReportViewPresenter(VirtualPayMachinePresenterImpl<VirtualPayMachineView> presenter) {
        return presenter;
    }

    /**
     * Binds the web payment presenter. RatingProviderFactory calls it under this name.
     */
    WebPaymentPresenter<WebPaymentView> bindRatingPresenter(WebPaymentPresenterImpl<WebPaymentView> presenter) {
        return presenter;
    }

    CardMvpPresenter<CardMvpView> bindCardPresenter(CardPresenter<CardMvpView> presenter) {
        return presenter;
    }

    HelpMvpPresenter<Object> bindHelpPresenter(HelpPresenter<Object> presenter) {
        return presenter;
    }

    DealsMvpPresenter<DealsMvpView> bindDealsPresenter(DealsPresenter<DealsMvpView> presenter) {
        return presenter;
    }

    FriendMvpPresenter<FriendMvpView> bindFriendPresenter(FriendPresenter<FriendMvpView> presenter) {
        return presenter;
    }

    FindMyCarMvpPresenter<FindMyCarMvpView> bindFindMyCarPresenter(FindMyCarPresenter<FindMyCarMvpView> presenter) {
        return presenter;
    }

    TransHistoryMvpPresenter<TransHistoryMvpView> bindTransHistoryPresenter(TransHistoryPresenter<TransHistoryMvpView> presenter) {
        return presenter;
    }

    BillingMvpPresenter<BillingMvpView> bindBillingPresenter(BillingPresenter<BillingMvpView> presenter) {
        return presenter;
    }

    TopUpAmountMvpPresenter<Object> bindTopUpAmountPresenter(TopUpAmountPresenter<Object> presenter) {
        return presenter;
    }

    PermitMvpPresenter<PermitMvpView> bindPermitPresenter(PermitPresenter<PermitMvpView> presenter) {
        return presenter;
    }

    ZoneMvpPresenter<ZoneMvpView> bindZonePresenter(ZonePresenter<ZoneMvpView> presenter) {
        return presenter;
    }

    ChangePasswordMvpPresenter<ChangePasswordMvpView> bindChangePasswordPresenter(ChangePasswordPresenter<ChangePasswordMvpView> presenter) {
        return presenter;
    }

    StopFriendSessionMvpPresenter<StopFriendSessionMvpView> bindStopFriendSessionPresenter(StopFriendSessionPresenter<StopFriendSessionMvpView> presenter) {
        return presenter;
    }

    FriendSessionMvpPresenter<FriendSessionMvpView> bindFriendSessionPresenter(FriendSessionPresenter<FriendSessionMvpView> presenter) {
        return presenter;
    }

    ActiveSessionMvpPresenter<ActiveSessionMvpView> bindActiveSessionPresenter(ActiveSessionPresenter<ActiveSessionMvpView> presenter) {
        return presenter;
    }

    ReceiptMvpPresenter<ReceiptMvpView> bindReceiptPresenter(ReceiptPresenter<ReceiptMvpView> presenter) {
        return presenter;
    }

    ExportReportMvpPresenter<ExportReportMvpView> bindExportReportPresenter(ExportReportPresenter<ExportReportMvpView> presenter) {
        return presenter;
    }

    ParkingSessionMvpPresenter<ParkingSessionMvpView> bindParkingSessionPresenter(ParkingSessionPresenter<ParkingSessionMvpView> presenter) {
        return presenter;
    }

    ParkingFormMvpPresenter<ParkingFormMvpView> bindParkingFormPresenter(ParkingFormPresenter<ParkingFormMvpView> presenter) {
        return presenter;
    }

    GoogleLoginMvpPresenter<GoogleLoginMvpView> bindGoogleLoginPresenter(GoogleLoginPresenter<GoogleLoginMvpView> presenter) {
        return presenter;
    }

    ResetPasswordMvpPresenter<ResetPasswordMvpView> bindResetPasswordPresenter(ResetPasswordPresenter<ResetPasswordMvpView> presenter) {
        return presenter;
    }

    /**
     * Called by ObjectProviderFactory. The Object view type means any view is accepted.
     */
    UnitPresenter<Object> bindUnitPresenter(UnitPresenterImpl<Object> presenter) {
        return presenter;
    }
}
