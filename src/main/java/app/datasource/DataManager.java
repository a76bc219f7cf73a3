/*
 * Declares the app's one data-access contract, joining the session and preference contracts it
 * extends with network-backed operations and a few locally kept values. Remote operations return
 * RxJava Observables, so callers get results by subscribing. Presenters such as
 * LowBalanceEmailPresenter choose the io and ui schedulers themselves. Plain getters and setters
 * answer directly, with no Observable. Three nested enums carry the login mode, the rating status
 * and the rating screen, each with an int or String code. The two enums that offer a lookup fall
 * back to a default constant instead of throwing.
 */
package app.datasource;

import com.torderel.accountManagement.data.network.model.lowbalanceemail.LowBalanceDataResponse;
import com.torderel.accountManagement.data.network.model.lowbalanceemail.LowBalanceEmailRequest;
import com.torderel.accountManagement.data.network.model.rpp.Address;
import com.torderel.accountManagement.data.network.model.rpp.Province;
import com.torderel.accountManagement.data.network.model.zone.LocationToZoneResponse;
import com.torderel.accountManagement.data.network.model.zone.SlimZoneResponse;
import com.torderel.accountManagement.data.network.model.zone.ZoneHtmlStringResponse;
import com.torderel.accountManagement.data.network.model.zone.ZoneResponse;
import com.torderel.accountManagement.ui.authenticated.moduleselector.ModuleSelectorActivity;

import java.util.List;

import org.json.JSONObject;

import app.password.model.ResetResult;
import response.SignUpResponse;
import account.balance.BalanceResponse;
import app.phones.model.AccountItem;
import app.phones.model.RemovePhoneResponse;
import app.phones.model.PhoneInfo;
import app.auth.model.Credentials;
import app.api.ApiHeader;
import app.api.ChangePasswordRequest;
import app.api.ChangePasswordResponse;
import app.model.session.ActiveSessionResponse;
import billing.AutoTopUpAmountResponse;
import billing.CardResponse;
import friend.session.FriendSessionRequest;
import friend.session.FriendSessionResponse;
import model.ApiStatusResponse;
import model.PaymentDetailsResponse;
import model.PaymentRequest;
import app.payment.model.CardSetUpRequest;
import app.payment.model.CardSetUpResponse;
import model.PaymentResponse;
import payment.ElmeLinStatusResponse;
import model.Coupon;
import model.Company;
import app.payment.request.CustomerPhone;
import app.payment.request.MobilePaymentRequest;
import app.payment.request.CardListResponse;
import app.model.ZoneInfo;
import app.model.profile.AddressInfo;
import app.model.profile.AddressInfoRequest;
import app.profile.UserProfile;
import app.model.ProfileUpdateRequest;
import app.rating.RatingAction;
import models.ReportItem;
import app.model.report.ReportRequest;
import app.model.report.ReportSummary;
import app.api.FeedbackBody;
import app.api.FeedbackResponse;
import request.SignUpRequest;
import friend.StopFriendSessionResponse;
import vehiclemodel.Vehicle;
import app.model.vehicle.VehicleDetails;
import app.lookup.LookupResponse;
import app.prefs.UserPreferences;
import io.reactivex.Observable;
import app.session.SessionManager;
import app.token.TokenProvider;

public interface DataManager extends SessionManager, UserPreferences {

    Observable<UserProfile> saveProfile(ProfileUpdateRequest request);

    Observable<FriendSessionResponse> requestFriendSession(FriendSessionRequest request);

    String getAuthToken();

    Observable<Boolean> logInAgain();

    @Override
    boolean isLoggedIn();

    /**
     * status is a boxed Boolean, so null is a legal argument, unlike the primitive flags elsewhere
     * in this interface.
     */
    Observable<SignUpResponse> updateSettings(SignUpRequest request, Boolean status);

    Observable<LookupResponse> saveVehicle(int id, String country, String plate, int provinceId);

    @Override
    void setIsLoggedIn(boolean isLoggedIn);

    /**
     * Answered through an Observable rather than as a plain boolean like isLoggedIn, so the caller
     * has to subscribe to get the value.
     */
    Observable<Boolean> isTutorialSeen();

    Observable<PhoneInfo> savePhone(int phoneId, String nickname, String phoneNumber);

    /**
     * Takes the nested RatingScreen enum, the same type getRatingScreen returns. getScreenValue
     * and fromValue convert it to and from an int.
     */
    void setRatingScreen(RatingScreen ratingScreen);

    void addRecentPlate(String licensePlate);

    /**
     * LowBalanceEmailPresenter.loadSettings subscribes to this and to fetchLowBalanceConditions at
     * the same time, with no ordering between the two replies.
     */
    Observable<LowBalanceEmailRequest> fetchLowBalanceRequest();

    Observable<ZoneHtmlStringResponse> fetchZoneHtml(String zoneId);

    /**
     * Wildcard element type, as for setRatingPromptsEnabled, submitFeedback and
     * declineFeedback: callers cannot rely on what these observables emit.
     */
    Observable<?> submitRating(RatingAction ratingAction);

    Observable<List<AccountItem>> fetchPhoneNumbers();

    Observable<PaymentResponse> payWithSavedCard(PaymentRequest request);

    Observable<UserProfile> fetchUserProfile();

    /**
     * LowBalanceEmailPresenter passes its portalUsername field here, and that field is null until
     * a fetchLowBalanceRequest reply has been handled. conditionId is a boxed Integer, so it may
     * also be null.
     */
    Observable<LowBalanceEmailRequest> createLowBalanceRequest(String deliveryAddress, String portalUsername, Integer conditionId, String statusCode);

    Observable<ReportSummary> exportReport(ReportRequest request);

    RatingScreen getRatingScreen();

    Observable<FeedbackResponse> signIn(FeedbackBody request);

    Observable<CardListResponse> payWithMobile(MobilePaymentRequest paymentRequest);

    Observable<AutoTopUpAmountResponse> fetchAutoTopUpAmount();

    Observable<PaymentDetailsResponse> startCheckout(double amount, String mobile);

    boolean hasRppToken();

    Observable<List<Coupon>> fetchVendorDeals(String vendor);

    /**
     * fetchSavedCard, fetchCardStatus, fetchAccountStatus and fetchCardDetails all take no
     * arguments and emit ApiStatusResponse, so the signatures alone do not tell them apart.
     */
    Observable<ApiStatusResponse> fetchSavedCard();

    void setLanguage(String languageCode);

    void setAuthenticated(boolean authenticated);

    Observable<ApiStatusResponse> fetchCardStatus();

    String getUserName();

    /**
     * Takes the whole login state in one call. The mode is passed as the LoginMode enum, but
     * getUserLoggedInMode returns a plain int.
     */
    void saveSession(Credentials credentials, String accessToken, LoginMode loginMode, long expiry, int companyId, String currentUserName, String rppToken, String oauthToken, boolean hasValidatedGarvaLin, boolean validPassword);

    boolean hasAccessToken();

    Observable<Boolean> fetchRatingPrompt();

    ModuleSelectorActivity.ModuleType getSelectedModule();

    Observable<?> setRatingPromptsEnabled(boolean enabled);

    void setSelectedModule(ModuleSelectorActivity.ModuleType module);

    Observable<ResetResult> resetPassword(String email);

    /**
     * Same signature as fetchVehicles. listPlateRegions and fetchPlateRegions are paired the same
     * way.
     */
    Observable<List<Vehicle>> listVehicles();

    Observable<List<ReportItem>> fetchReports(ReportRequest request);

    /**
     * Emits a raw org.json JSONObject instead of a model class, as do createGarvaLinAccount, both
     * visitor-session starters, deleteVehicle and stopVisitorSession, so callers read fields by
     * key.
     */
    Observable<JSONObject> fetchPermitStatus(String permitId);

    String[] getFriendPlates();

    Observable<AddressInfo> updateAddress(AddressInfoRequest addressRequest);

    /**
     * lat and lng are boxed Doubles, so null compiles here.
     */
    Observable<List<Company>> fetchNearbyVendors(Double lat, Double lng, String token);

    Observable<VehicleDetails> fetchVehicleById(int vehicleId);

    Observable<?> submitFeedback(String feedback);

    /**
     * fetchParkingStatus, fetchAccountsFor and checkPhoneStatus share one signature: a
     * CustomerPhone in, a CardListResponse out.
     */
    Observable<CardListResponse> fetchParkingStatus(CustomerPhone customerPhone);

    /**
     * LowBalanceEmailPresenter sorts the emitted list in place by value, so for that caller the
     * list must be mutable.
     */
    Observable<List<LowBalanceDataResponse>> fetchLowBalanceConditions();

    Observable<JSONObject> fetchDirections(String origin, String destination, TokenProvider mode);

    Observable<List<Address>> fetchAddresses();

    Observable<List<Province>> fetchProvinces();

    Observable<List<ZoneInfo>> fetchPlateRegions();

    /**
     * Same signature as removeCard; both emit CardResponse.
     */
    Observable<CardResponse> deleteSavedCard();

    Observable<ElmeLinStatusResponse> setAutoTopUpEnabled(boolean enabled);

    Observable<?> declineFeedback();

    /**
     * LowBalanceEmailPresenter.updateNotificationStatus calls this and reads the reply's status,
     * delivery address and condition.
     */
    Observable<LowBalanceEmailRequest> setLowBalanceEmailStatus(String status);

    Observable<List<ZoneInfo>> fetchNotices();

    void addFriendPlate(String licensePlate);

    Observable<StopFriendSessionResponse> stopFriendSession(int friendSessionId);

    void clearSession();

    /**
     * The app's version code.
     */
    int getAppVersionCode();

    Observable<List<FriendSessionResponse>> fetchFriendSessions();

    Observable<JSONObject> createGarvaLinAccount(String phoneNumber, String plate, String provinceCode);

    Observable<ZoneResponse> fetchZoneDetails(String zoneId);

    boolean hasValidSession();

    /**
     * Emits GenericPasswordResponse, whose isSuccess reports the JSON success flag.
     */
    Observable<GenericPasswordResponse> verifyEmail(String email);

    Observable<List<LocationToZoneResponse>> fetchZonesByAddress(String address);

    Observable<List<SlimZoneResponse>> fetchSlimZones();

    /**
     * Same parameter types as requestVisitorSession: plate, permit id and province id, all
     * Strings.
     */
    Observable<JSONObject> startVisitorSession(String plate, String permitId, String provinceId);

    Observable<RemovePhoneResponse> removePhone(int phoneId);

    Observable<AutoTopUpAmountResponse> setAutoTopUpAmount(double amount);

    Observable<BalanceResponse> fetchCurrentBalance();

    Observable<ElmeLinStatusResponse> fetchAutoTopUpStatus();

    Observable<CardSetUpResponse> completeCardSetup(CardSetUpRequest request);

    Observable<ApiStatusResponse> fetchAccountStatus();

    Observable<PaymentResponse> fetchCheckoutResult(String ticket, String mobile);

    /**
     * Identical signature to getRppUserName.
     */
    Observable<String> loadRppUserName();

    Observable<CardListResponse> fetchAccountsFor(CustomerPhone customerPhone);

    Observable<CardListResponse> checkPhoneStatus(CustomerPhone customerPhone);

    /**
     * Shares its signature with payWithMobile: a MobilePaymentRequest in, a CardListResponse out.
     */
    Observable<CardListResponse> requestSession(MobilePaymentRequest paymentRequest);

    /**
     * Run after a session starts: asks the server whether the rating prompt is due.
     */
    Observable<Boolean> refreshRatingPrompt();

    Observable<ActiveSessionResponse> fetchActiveSession();

    Observable<ChangePasswordResponse> changePassword(ChangePasswordRequest request);

    Credentials getSavedCredentials();

    void setRememberPassword(boolean rememberPassword);

    Observable<List<Coupon>> getCydeTecDeal(String vendorId);

    ApiHeader.Info getSession();

    String getToken();

    /**
     * True when the pending friend session is no longer among the account's friend sessions.
     */
    Observable<Boolean> isFriendSessionEnded();

    int getAccountId();

    String getLastZoneNumber();

    String[] getRecentFriendPlates();

    void setFriendSessionId(int friendSessionId);

    void setLastVehicle(String licencePlate);

    String getPaymentReference();

    Observable<List<ZoneInfo>> listPlateRegions();

    String getLastPlate();

    Observable<JSONObject> requestVisitorSession(String licencePlate, String permitId, String provinceId);

    /**
     * Emits List<Province> like fetchProvinces, whereas getProvincesUnsecuredApiCall emits
     * ZoneInfo items.
     */
    Observable<List<Province>> getRppProvinces();

    /**
     * Gets the RPP token (logging in to RPP when none is stored) and stores it.
     */
    Observable<String> syncRppToken();

    Observable<String> getRppUserName();

    Observable<List<ZoneInfo>> getProvincesUnsecuredApiCall();

    /**
     * Same signature as fetchAutoTopUpAmount.
     */
    Observable<AutoTopUpAmountResponse> loadAutoTopUpAmount();

    int getRateVersion();

    void setRateVersion(int version);

    void setSelectedAddress(String query);

    void setSelectedAccountId(int accountId);

    void setSelectedAccountIndex(int index);

    Observable<PhoneInfo> addPhoneNumber(String nickname, String phoneNumber);

    Observable<List<Vehicle>> fetchVehicles();

    Observable<Vehicle> updateVehicle(int vehicleId, String nickname, String plate, int provinceId);

    Observable<JSONObject> deleteVehicle(int vehicleId);

    Observable<ApiStatusResponse> fetchCardDetails();

    Observable<CardResponse> removeCard();

    Observable<JSONObject> stopVisitorSession(String sessionId);

    /**
     * Each constant carries a fixed int code: LOGGED_IN_MODE_LOGGED_OUT is 0,
     * LOGGED_IN_MODE_GOOGLE is 1 and LOGGED_IN_MODE_SERVER is 2. This enum has no reverse lookup,
     * so turning a stored int back into a constant means comparing getLoginModeValue.
     */
    public enum LoginMode {
        LOGGED_IN_MODE_LOGGED_OUT(0),
        LOGGED_IN_MODE_GOOGLE(1),
        LOGGED_IN_MODE_SERVER(2);

        private final int loginModeValue;

        LoginMode(int type) {
            this.loginModeValue = type;
        }

        public int getLoginModeValue() {
            return loginModeValue;
        }

    }

    /**
     * Each constant's code is the same text as its name. NOT_FOUND is also the fallback that
     * fromCode returns.
     */
    public enum RatingStatus {
        NOT_ACTIVATED("NOT_ACTIVATED"), LIKE_MY_APP("LIKE_MY_APP"), FEEDBACK("FEEDBACK"), RATE("RATE"), LATER("LATER"),END_RATING("END_RATING"),NOT_FOUND("NOT_FOUND");

        private String code;

        RatingStatus(String str) {
            code = str;
        }

        /**
         * Scans values() with case-sensitive equals. fromCode("RATE") gives RATE, while "rate", an
         * unknown string or null all give NOT_FOUND, because equals(null) is false. The input
         * "NOT_FOUND" also gives NOT_FOUND, so a real match on it looks the same as a miss.
         */
        public static RatingStatus fromCode(String code) {
            for (RatingStatus status : values()) {
                if (status.getCode().equals(code)) {
                    return status;
                }
            }
            return NOT_FOUND;
        }


        public String getCode() {
            return code;
        }

    }

    /**
     * The int values 0 to 7 follow declaration order, so here each equals the ordinal. fromValue,
     * however, matches on the stored value, not the ordinal. RatingStatus also has a NOT_ACTIVATED
     * constant, but the two enums are separate types.
     */
    public enum RatingScreen {
        UNKNOWN(0), DONT_SHOW(1), DO_YOU_LIKE_THE_APP_SCREEN(2),
        RATE_THE_APP_SCREEN(3),SEND_FEEDBACK_SCREEN(4), WAIT(5),WAIT_FINISH(6), NOT_ACTIVATED(7);

        private int value;

        RatingScreen(int rating) {
            value = rating;
        }

        /**
         * fromValue(3) gives RATE_THE_APP_SCREEN. An unmatched value such as 8 or -1 gives
         * UNKNOWN, the same result as fromValue(0).
         */
        public static RatingScreen fromValue(int value) {
            for (RatingScreen screen : values()) {
                if (screen.getScreenValue() == value) {
                    return screen;
                }
            }
            return UNKNOWN;
        }

        public int getScreenValue() {
            return value;
        }

    }
}
