/*
 * Declares the data-layer operations of a signed-in session. Server calls return an RxJava
 * Observable of their typed answer: bodies such as ProfileUpdateRequest, ReportRequest or
 * CardSetUpRequest go in, and matching response types come out. Three members return no
 * Observable: getRatingState returns the prompt state directly, while setLoggedOutForRpp and
 * setModuleType are void and record RPP and module choices. Several rating and feedback calls
 * return Observable<?>, so callers can react only to completion or error.
 */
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

    /**
     * Answers with a UserProfile rather than a status flag, so the caller receives a profile to
     * display after the update.
     */
    Observable<UserProfile> updateProfile(ProfileUpdateRequest body);

    Observable<FriendSessionResponse> startFriendSession(FriendSessionRequest body);

    Observable<Boolean> refreshRatingStatus();

    /**
     * viaCreateAccount is a boxed Boolean, so it may be null as well as true or false.
     */
    Observable<SignUpResponse> signUp(SignUpRequest body, Boolean viaCreateAccount);

    /**
     * Answers with a LookupResponse, whose only field is a message.
     */
    Observable<LookupResponse> requestSaveVehicle(int id, String country, String plate, int provinceId);

    Observable<Boolean> fetchRatingStatus();

    Observable<PhoneInfo> requestSavePhone(int phoneId, String nickname, String phoneNumber);

    Observable<LowBalanceEmailRequest> getLowBalanceEmailStatus();

    Observable<ZoneHtmlStringResponse> getZoneHtmlString(String zoneId);

    /**
     * Takes the RatingAction enum. The wildcard result gives the caller nothing to read, only
     * completion or error.
     */
    Observable<?> submitRatingAction(RatingAction action);

    Observable<List<AccountItem>> getPhones();

    Observable<CardSetUpResponse> requestCompleteCardSetup(CardSetUpRequest body);

    Observable<UserProfile> getUserProfile();

    /**
     * conditionId is a boxed Integer, so a caller may pass null.
     */
    Observable<LowBalanceEmailRequest> registerLowBalanceEmail(String deliveryAddress, String portalUsername, Integer conditionId, String statusCode);

    Observable<ReportSummary> requestExportReport(ReportRequest body);

    /**
     * Returns the state directly instead of as an Observable, unlike the server calls around it.
     */
    DataManager.RatingScreen getRatingState();

    /**
     * Takes the FeedbackBody credentials and answers with the FeedbackResponse session values.
     */
    Observable<FeedbackResponse> requestSignIn(FeedbackBody body);

    Observable<CardListResponse> requestMobilePayment(MobilePaymentRequest body);

    Observable<AutoTopUpAmountResponse> getAutoTopUpAmount();

    Observable<PaymentDetailsResponse> requestStartCheckout(double amount, String mobile);

    Observable<List<Coupon>> getVendorDeals(String vendor);

    Observable<ApiStatusResponse> getSavedCard();

    void setLoggedOutForRpp(boolean isLoggedOut);

    Observable<ApiStatusResponse> getAccountStatus();

    Observable<Boolean> refreshLogin();

    Observable<?> setRatingEnabled(boolean enabled);

    void setModuleType(ModuleSelectorActivity.ModuleType selection);

    Observable<ResetResult> requestResetPassword(String email);

    Observable<List<ReportItem>> listReports(ReportRequest body);

    /**
     * Like createRppAccount, getDirections and requestStartVisitorSession, this emits a raw
     * org.json JSONObject, so callers read keys by name without a typed model.
     */
    Observable<JSONObject> getPermitStatus(String permitId);

    Observable<AddressInfo> requestUpdateAddress(AddressInfoRequest body);

    /**
     * lat and lng are boxed Doubles, so null coordinates are allowed by the type.
     */
    Observable<List<Company>> findNearbyVendors(Double lat, Double lng, String token);

    Observable<VehicleDetails> getVehicleDetails(int vehicleId);

    Observable<?> sendFeedback(String feedback);

    Observable<List<LowBalanceDataResponse>> listLowBalanceData();

    Observable<JSONObject> getDirections(String origin, String destination, TokenProvider mode);

    Observable<List<ZoneInfo>> listRegions();

    /**
     * Answers with ElmeLinStatusResponse, the same type getAutoTopUpStatus returns, so setting and
     * reading the status share one model.
     */
    Observable<ElmeLinStatusResponse> requestSetAutoTopUpEnabled(boolean enabled);

    Observable<?> skipFeedback();

    Observable<LowBalanceEmailRequest> requestSetLowBalanceEmailStatus(String status);

    Observable<List<ZoneInfo>> listNotices();

    Observable<StopFriendSessionResponse> requestStopFriendSession(int friendSessionId);

    Observable<List<FriendSessionResponse>> listFriendSessions();

    Observable<JSONObject> createRppAccount(String phoneNumber, String plate, String provinceCode);

    Observable<ZoneResponse> getZoneDetails(String zoneId);

    Observable<GenericPasswordResponse> requestVerifyEmail(String email);

    Observable<List<LocationToZoneResponse>> findZonesByAddress(String address);

    Observable<JSONObject> requestStartVisitorSession(String plate, String permitId, String provinceId);

    Observable<RemovePhoneResponse> requestRemovePhone(int phoneId);

    /**
     * Setting and reading the top-up amount both use AutoTopUpAmountResponse.
     */
    Observable<AutoTopUpAmountResponse> requestSetAutoTopUpAmount(double amount);

    Observable<BalanceResponse> getBalance();

    Observable<ElmeLinStatusResponse> getAutoTopUpStatus();

    Observable<PaymentResponse> payWithCard(PaymentRequest request);

    Observable<ApiStatusResponse> getCardStatus();

    Observable<PaymentResponse> getCheckoutResult(String ticket, String mobile);

    Observable<String> fetchRppUsername();

    /**
     * Shares CardListResponse with requestMobilePayment, so both answers are read through the same
     * fields.
     */
    Observable<CardListResponse> getParkingStatus(CustomerPhone body);
}
