package app.session;

import com.torderel.accountManagement.data.network.model.lowbalanceemail.LowBalanceDataResponse;
import com.torderel.accountManagement.data.network.model.lowbalanceemail.LowBalanceEmailRequest;
import com.torderel.accountManagement.data.network.model.zone.LocationToZoneResponse;
import com.torderel.accountManagement.data.network.model.zone.ZoneHtmlStringResponse;
import com.torderel.accountManagement.data.network.model.zone.ZoneResponse;
import com.torderel.accountManagement.ui.authenticated.moduleselector.ModuleSelectorActivity;

import java.util.List;

import org.json.JSONObject;

import account.balance.BalanceResponse;
import app.api.FeedbackBody;
import app.api.FeedbackResponse;
import app.datasource.DataManager;
import app.datasource.GenericPasswordResponse;
import app.lookup.LookupResponse;
import app.model.ProfileUpdateRequest;
import app.model.ZoneInfo;
import app.model.profile.AddressInfo;
import app.model.profile.AddressInfoRequest;
import app.model.report.ReportRequest;
import app.model.report.ReportSummary;
import app.model.vehicle.VehicleDetails;
import app.password.model.ResetResult;
import app.payment.model.CardSetUpRequest;
import app.payment.model.CardSetUpResponse;
import app.payment.request.CardListResponse;
import app.payment.request.CustomerPhone;
import app.payment.request.MobilePaymentRequest;
import app.phones.model.AccountItem;
import app.phones.model.PhoneInfo;
import app.phones.model.RemovePhoneResponse;
import app.profile.UserProfile;
import app.rating.RatingAction;
import app.token.TokenProvider;
import billing.AutoTopUpAmountResponse;
import friend.StopFriendSessionResponse;
import friend.session.FriendSessionRequest;
import friend.session.FriendSessionResponse;
import io.reactivex.Observable;
import model.ApiStatusResponse;
import model.Company;
import model.Coupon;
import model.PaymentDetailsResponse;
import model.PaymentRequest;
import model.PaymentResponse;
import models.ReportItem;
import payment.ElmeLinStatusResponse;
import request.SignUpRequest;
import response.SignUpResponse;

/**
 * The session side of the data layer: the server calls of the signed-in session (one per ApiService
 * call), the rating prompt state and the RPP/module state. DataManager extends it.
 */
public interface SessionManager {

    Observable<UserProfile> postAccountRequest(ProfileUpdateRequest body);

    Observable<FriendSessionResponse> startFriendSession(FriendSessionRequest body);

    Observable<Boolean> refreshRatingStatus();

    Observable<SignUpResponse> submitSettings(SignUpRequest body, Boolean isR);

    Observable<LookupResponse> updatePermit(int number, String text, String otherText, int otherNumber);

    Observable<Boolean> fetchRatingStatus();

    Observable<PhoneInfo> getPermitInfo(int number, String text, String otherText);

    Observable<LowBalanceEmailRequest> getLowBalanceEmailStatus();

    Observable<ZoneHtmlStringResponse> getZoneHtmlString(String zoneId);

    Observable<?> submitRatingAction(RatingAction action);

    Observable<List<AccountItem>> getPermitTypeOptions();

    Observable<CardSetUpResponse> submitPermitForm(CardSetUpRequest body);

    Observable<UserProfile> getProfile();

    Observable<LowBalanceEmailRequest> registerLowBalanceEmail(String licensePlate, String language, Integer minBalanceRequired, String zoneNumberUsed);

    Observable<ReportSummary> queryRecords(ReportRequest body);

    DataManager.RatingScreen getSessionMode();

    Observable<FeedbackResponse> login(FeedbackBody body);

    Observable<CardListResponse> requestMobilePayment(MobilePaymentRequest body);

    Observable<AutoTopUpAmountResponse> getAccountSummary();

    Observable<PaymentDetailsResponse> getCoordinateLocation(double longitude, String id);

    Observable<List<Coupon>> searchLocations(String query);

    Observable<ApiStatusResponse> getPaymentProfile();

    void setLoggedOutForRpp(boolean isLoggedOut);

    Observable<ApiStatusResponse> getAccountStatus();

    Observable<Boolean> refreshLogin();

    Observable<?> setRatingEnabled(boolean enabled);

    void setModuleType(ModuleSelectorActivity.ModuleType selection);

    Observable<ResetResult> getAccountHistory(String proposedZone);

    Observable<List<ReportItem>> listReceipts(ReportRequest body);

    Observable<JSONObject> fetchJsonStatus(String licensePlate);

    Observable<AddressInfo> updateProfile(AddressInfoRequest body);

    Observable<List<Company>> findNearbyLocations(Double lat, Double lng, String token);

    Observable<VehicleDetails> getPaymentDetail(int id);

    Observable<?> sendFeedback(String feedback);

    Observable<List<LowBalanceDataResponse>> listLowBalanceData();

    Observable<JSONObject> createOwner(String token, String companyName, TokenProvider body);

    Observable<List<ZoneInfo>> listZoneInfo();

    Observable<ElmeLinStatusResponse> getConfig(boolean enabled);

    Observable<?> skipFeedback();

    Observable<LowBalanceEmailRequest> getLowBalanceEmailForAccount(String licensePlate);

    Observable<List<ZoneInfo>> listNotices();

    Observable<StopFriendSessionResponse> fetchMetricsById(int app_id);

    Observable<List<FriendSessionResponse>> listFriendSessions();

    Observable<JSONObject> postLowBalanceEmail(String city, String region, String country);

    Observable<ZoneResponse> getZoneDetails(String zoneId);

    Observable<GenericPasswordResponse> fetchZoneImage(String licensePlate);

    Observable<List<LocationToZoneResponse>> findZonesByAddress(String token);

    Observable<JSONObject> submitAccountUpdate(String garvaLinNumber, String verificationCode, String description);

    Observable<RemovePhoneResponse> getParkingDetail(int id);

    Observable<AutoTopUpAmountResponse> getNearbyZones(double reactivationPeriodMonths);

    Observable<BalanceResponse> getSplashConfig();

    Observable<ElmeLinStatusResponse> getDeviceInfo();

    Observable<PaymentResponse> submitPermitApplication(PaymentRequest app_id);

    Observable<ApiStatusResponse> getSystemStatus();

    Observable<PaymentResponse> checkPermitStatus(String licensePlate, String zoneNumber);

    Observable<String> fetchRppUsername();

    Observable<CardListResponse> updateSettings(CustomerPhone body);
}
