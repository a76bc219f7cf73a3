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

/**
 * Also extends SessionManager and UserPreferences, so an implementation must satisfy those
 * contracts as well as the network calls declared here.
 */
public interface DataManager extends SessionManager, UserPreferences {

    Observable<UserProfile> fetchAccountSummary(ProfileUpdateRequest request);

    Observable<FriendSessionResponse> fetchVehicleInfo(FriendSessionRequest vehicleRequest);

    String getAuthToken();

    Observable<Boolean> checkSessionValid();

    /**
     * Declared again from a parent interface. The override marker makes the compiler reject any
     * signature that drifts from the parent's.
     */
    @Override
    boolean isLoggedIn();

    Observable<SignUpResponse> updateSettings(SignUpRequest request, Boolean status);

    Observable<LookupResponse> fetchVehicleList(int profileId, String plateNumber, String state, int startIndex);

    @Override
    void setIsLoggedIn(boolean isLoggedIn);

    Observable<Boolean> isTutorialSeen();

    Observable<PhoneInfo> fetchAddressList(int profileId, String addressTag, String tag);

    void setRatingScreen(RatingScreen ratingScreen);

    void setCurrentUser(String currentUser);

    Observable<LowBalanceEmailRequest> fetchLowBalanceRequest();

    Observable<ZoneHtmlStringResponse> fetchZoneHtml(String returnUrl);

    /**
     * Wildcard element type, as for updateNotifications, fetchSearchResults and
     * fetchNotifications: callers cannot rely on what these observables emit.
     */
    Observable<?> submitRating(RatingAction ratingAction);

    Observable<List<AccountItem>> fetchPhoneNumbers();

    Observable<PaymentResponse> fetchReceiptsFor(PaymentRequest request);

    Observable<UserProfile> fetchUserProfile();

    Observable<LowBalanceEmailRequest> createLowBalanceRequest(String deliveryAddress, String portalUsername, Integer conditionId, String statusCode);

    Observable<ReportSummary> fetchReportSummary(ReportRequest request);

    RatingScreen getRatingScreen();

    Observable<FeedbackResponse> fetchReportData(FeedbackBody request);

    Observable<CardListResponse> payWithMobile(MobilePaymentRequest paymentRequest);

    Observable<AutoTopUpAmountResponse> fetchBalance();

    Observable<PaymentDetailsResponse> fetchNearbyParking(double amount, String parkingZone);

    boolean isInitialized();

    Observable<List<Coupon>> fetchZonesForLocation(String locCode);

    Observable<ApiStatusResponse> fetchTrafficRules();

    void setLanguage(String languageCode);

    void setAuthenticated(boolean authenticated);

    Observable<ApiStatusResponse> fetchFeatureFlags();

    String getUserName();

    /**
     * Takes the whole login state in one call. The mode is passed as the LoginMode enum, but
     * getLoginMode returns a plain int.
     */
    void saveSession(Credentials credentials, String accessToken, LoginMode loginMode, long expiry, int accountId, String userName, String firstName, String lastName, boolean rememberMe, boolean validPassword);

    boolean hasPendingReport();

    Observable<Boolean> fetchPendingRequests();

    ModuleSelectorActivity.ModuleType getSelectedModule();

    Observable<?> updateNotifications(boolean enabled);

    void setSelectedModule(ModuleSelectorActivity.ModuleType module);

    Observable<ResetResult> fetchAccountHolder(String accountId);

    Observable<List<Vehicle>> fetchVehicleColors();

    Observable<List<ReportItem>> fetchZoneRecords(ReportRequest request);

    Observable<JSONObject> fetchProfileJson(String uri);

    String[] getPermissions();

    Observable<AddressInfo> fetchAddressesInfo(AddressInfoRequest addressRequest);

    Observable<List<Company>> fetchNearbyZones(Double lat, Double lng, String query);

    Observable<VehicleDetails> fetchVehicleById(int vehicleId);

    Observable<?> fetchSearchResults(String query);

    Observable<CardListResponse> payWithCard(CustomerPhone paymentRequest);

    Observable<List<LowBalanceDataResponse>> fetchLowBalanceRecords();

    Observable<JSONObject> fetchOwnerDetails(String url, String username, TokenProvider tokenProvider);

    Observable<List<Address>> fetchAddresses();

    Observable<List<Province>> fetchProvinces();

    Observable<List<ZoneInfo>> fetchPaymentMethods();

    Observable<CardResponse> fetchTransactionStatus();

    Observable<ElmeLinStatusResponse> fetchSubscriptions(boolean shouldFetch);

    Observable<?> fetchNotifications();

    Observable<LowBalanceEmailRequest> fetchLowBalanceEmail(String id);

    Observable<List<ZoneInfo>> fetchSavedPaymentMethods();

    void setDeviceToken(String deviceToken);

    Observable<StopFriendSessionResponse> stopFriendSession(int friendSessionId);

    void clearSession();

    /**
     * Returns an int rather than a LoginMode. LoginMode.getLoginModeValue gives the matching int
     * for each mode.
     */
    int getLoginMode();

    Observable<List<FriendSessionResponse>> fetchFriendSessions();

    Observable<JSONObject> fetchLoginData(String portalName, String serviceName, String authToken);

    Observable<ZoneResponse> fetchZones(String hasRate);

    boolean hasValidSession();

    Observable<GenericPasswordResponse> fetchTokenStatus(String accountNumber);

    Observable<List<LocationToZoneResponse>> fetchLocationZones(String locationCode);

    Observable<List<SlimZoneResponse>> fetchSlimZones();

    Observable<JSONObject> fetchPortalData(String path, String key, String value);

    Observable<RemovePhoneResponse> fetchReceipt(int invoiceId);

    Observable<AutoTopUpAmountResponse> fetchAccountBalance(double amount);

    Observable<BalanceResponse> fetchAccountSettings();

    Observable<ElmeLinStatusResponse> fetchRatings();

    Observable<CardSetUpResponse> fetchRequestStatus(CardSetUpRequest request);

    Observable<ApiStatusResponse> fetchRateInfo();

    Observable<PaymentResponse> fetchLoyaltyInfo(String type, String customerId);

    Observable<String> fetchString();

    Observable<CardListResponse> fetchAccountsFor(CustomerPhone customerPhone);

    Observable<CardListResponse> registerCustomerPhone(CustomerPhone customerPhone);

    Observable<CardListResponse> requestSession(MobilePaymentRequest paymentRequest);

    /**
     * Run after a session starts: asks the server whether the rating prompt is due.
     */
    Observable<Boolean> addSessionIfRequired();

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
    Observable<Boolean> fetchSessionState();

    int getAccountId();

    String getLastZoneNumber();

    String[] getRecentZones();

    void setFriendSessionId(int friendSessionId);

    void setLastVehicle(String licencePlate);

    String getPaymentReference();

    Observable<List<ZoneInfo>> fetchPlans();

    String getCurrentUser();

    Observable<JSONObject> fetchProfileStatus(String licencePlate, String permitId, String provinceId);

    Observable<List<Province>> getRppProvinces();

    /**
     * Gets the RPP token (logging in to RPP when none is stored) and stores it.
     */
    Observable<String> syncUserInfo();

    Observable<String> getRppUserName();

    Observable<List<ZoneInfo>> getProvincesUnsecuredApiCall();

    Observable<AutoTopUpAmountResponse> fetchRegions();

    int getRateVersion();

    void setRateVersion(int version);

    void setSearchQuery(String query);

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
     * Each mode carries a fixed int: logged out 0, Google 1, server 2. Compare or store that int
     * rather than ordinal(), because reordering the constants would change ordinal() but not these
     * numbers.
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
     * Each code string equals its constant's name, so NOT_FOUND also acts as the result for
     * unknown input.
     */
    public enum RatingStatus {
        NOT_ACTIVATED("NOT_ACTIVATED"), LIKE_MY_APP("LIKE_MY_APP"), FEEDBACK("FEEDBACK"), RATE("RATE"), LATER("LATER"),END_RATING("END_RATING"),NOT_FOUND("NOT_FOUND");

        private String code;

        RatingStatus(String str) {
            code = str;
        }

        /**
         * Exact, case-sensitive scan over values(). For example, "RATE" gives RATE but "rate"
         * gives NOT_FOUND. Null input gives NOT_FOUND because equals(null) is false, so this never
         * throws.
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
     * Every screen has a distinct int from 0 to 7. UNKNOWN (0) doubles as the fallback for numbers
     * outside that range.
     */
    public enum RatingScreen {
        UNKNOWN(0), DONT_SHOW(1), DO_YOU_LIKE_THE_APP_SCREEN(2),
        RATE_THE_APP_SCREEN(3),SEND_FEEDBACK_SCREEN(4), WAIT(5),WAIT_FINISH(6), NOT_ACTIVATED(7);

        private int value;

        RatingScreen(int rating) {
            value = rating;
        }

        /**
         * Values are unique, so the first match is the only match. Any other number, such as 8 or
         * -1, returns UNKNOWN instead of throwing.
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
