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

import app.model.account.AccountHolder;
import app.model.account.AccountSettingsResponse;
import app.model.accountbalance.AccountBalanceResponse;
import app.model.accountitem.AccountItem;
import app.model.accountitem.AccountItemDetails;
import app.model.accountitem.AccountItemResponse;
import app.auth.model.Credentials;
import app.model.balance.BalanceInfo;
import app.model.balance.TransactionStatus;
import app.model.friendsession.FriendSessionRequest;
import friend.session.FriendSessionResponse;
import app.model.friendsession.FriendSessionResult;
import app.model.general.ApiStatusResponse;
import app.model.general.NearbyParkingResponse;
import app.model.general.ReceiptRequest;
import app.model.general.ReceiptResponse;
import app.model.general.StatusSummary;
import app.model.location.LocationZone;
import app.model.location.NearbyLocation;
import app.model.mobilepayment.CardPaymentRequest;
import app.payment.request.MobilePaymentRequest;
import app.model.mobilepayment.MobilePaymentResponse;
import app.model.paymentmethod.PaymentMethod;
import app.model.profile.AddressInfo;
import app.model.profile.AddressInfoRequest;
import app.model.profile.UserProfile;
import app.model.profile.UserProfileRequest;
import app.model.rating.RatingAction;
import app.model.report.ReportItem;
import app.model.report.ReportRequest;
import app.model.report.ReportSummary;
import app.model.reportdata.ReportDataRequest;
import app.model.reportdata.ReportDataResponse;
import app.model.settings.SettingsRequest;
import friend.StopFriendSessionResponse;
import app.model.vehicle.Vehicle;
import app.model.vehicle.VehicleDetails;
import app.model.vehicle.VehicleListResponse;
import app.prefs.UserPreferences;
import app.reactive.RxObservable;
import app.session.SessionManager;
import app.token.TokenProvider;

/**
 * Also extends SessionManager and UserPreferences, so an implementation must satisfy those
 * contracts as well as the network calls declared here.
 */
public interface DataManager extends SessionManager, UserPreferences {

    RxObservable<UserProfile> fetchAccountSummary(UserProfileRequest request);

    RxObservable<FriendSessionResult> fetchVehicleInfo(FriendSessionRequest vehicleRequest);

    String getAuthToken();

    RxObservable<Boolean> checkSessionValid();

    /**
     * Declared again from a parent interface. The override marker makes the compiler reject any
     * signature that drifts from the parent's.
     */
    @Override
    boolean isLoggedIn();

    RxObservable<AccountSettingsResponse> updateSettings(SettingsRequest request, Boolean status);

    RxObservable<VehicleListResponse> fetchVehicleList(int profileId, String plateNumber, String state, int startIndex);

    @Override
    void setIsLoggedIn(boolean isLoggedIn);

    RxObservable<Boolean> isTutorialSeen();

    RxObservable<AccountItemResponse> fetchAddressList(int profileId, String addressTag, String tag);

    void setRatingScreen(RatingScreen ratingScreen);

    void setCurrentUser(String currentUser);

    RxObservable<LowBalanceEmailRequest> fetchLowBalanceRequest();

    RxObservable<ZoneHtmlStringResponse> fetchZoneHtml(String returnUrl);

    /**
     * Wildcard element type, as for updateNotifications, fetchSearchResults and
     * fetchNotifications: callers cannot rely on what these observables emit.
     */
    RxObservable<?> submitRating(RatingAction ratingAction);

    RxObservable<List<AccountItem>> fetchPhoneNumbers();

    RxObservable<ReceiptResponse> fetchReceiptsFor(ReceiptRequest request);

    RxObservable<UserProfile> fetchUserProfile();

    RxObservable<LowBalanceEmailRequest> createLowBalanceRequest(String deliveryAddress, String portalUsername, Integer conditionId, String statusCode);

    RxObservable<ReportSummary> fetchReportSummary(ReportRequest request);

    RatingScreen getRatingScreen();

    RxObservable<ReportDataResponse> fetchReportData(ReportDataRequest request);

    RxObservable<MobilePaymentResponse> payWithMobile(MobilePaymentRequest paymentRequest);

    RxObservable<BalanceInfo> fetchBalance();

    RxObservable<NearbyParkingResponse> fetchNearbyParking(double amount, String parkingZone);

    boolean isInitialized();

    RxObservable<List<LocationZone>> fetchZonesForLocation(String locCode);

    RxObservable<ApiStatusResponse> fetchTrafficRules();

    void setLanguage(String languageCode);

    void setAuthenticated(boolean authenticated);

    RxObservable<ApiStatusResponse> fetchFeatureFlags();

    String getUserName();

    /**
     * Takes the whole login state in one call. The mode is passed as the LoginMode enum, but
     * getLoginMode returns a plain int.
     */
    void saveSession(Credentials credentials, String accessToken, LoginMode loginMode, long expiry, int accountId, String userName, String firstName, String lastName, boolean rememberMe, boolean validPassword);

    boolean hasPendingReport();

    RxObservable<Boolean> fetchPendingRequests();

    ModuleSelectorActivity.ModuleType getSelectedModule();

    RxObservable<?> updateNotifications(boolean enabled);

    void setSelectedModule(ModuleSelectorActivity.ModuleType module);

    RxObservable<AccountHolder> fetchAccountHolder(String accountId);

    RxObservable<List<Vehicle>> fetchVehicleColors();

    RxObservable<List<ReportItem>> fetchZoneRecords(ReportRequest request);

    RxObservable<JSONObject> fetchProfileJson(String uri);

    String[] getPermissions();

    RxObservable<AddressInfo> fetchAddressesInfo(AddressInfoRequest addressRequest);

    RxObservable<List<NearbyLocation>> fetchNearbyZones(Double lat, Double lng, String query);

    RxObservable<VehicleDetails> fetchVehicleById(int vehicleId);

    RxObservable<?> fetchSearchResults(String query);

    RxObservable<MobilePaymentResponse> payWithCard(CardPaymentRequest paymentRequest);

    RxObservable<List<LowBalanceDataResponse>> fetchLowBalanceRecords();

    RxObservable<JSONObject> fetchOwnerDetails(String url, String username, TokenProvider tokenProvider);

    RxObservable<List<Address>> fetchAddresses();

    RxObservable<List<Province>> fetchProvinces();

    RxObservable<List<PaymentMethod>> fetchPaymentMethods();

    RxObservable<TransactionStatus> fetchTransactionStatus();

    RxObservable<StatusSummary> fetchSubscriptions(boolean shouldFetch);

    RxObservable<?> fetchNotifications();

    RxObservable<LowBalanceEmailRequest> fetchLowBalanceEmail(String id);

    RxObservable<List<PaymentMethod>> fetchSavedPaymentMethods();

    void setDeviceToken(String deviceToken);

    RxObservable<StopFriendSessionResponse> stopFriendSession(int friendSessionId);

    void clearSession();

    /**
     * Returns an int rather than a LoginMode. LoginMode.getLoginModeValue gives the matching int
     * for each mode.
     */
    int getLoginMode();

    RxObservable<List<FriendSessionResponse>> fetchFriendSessions();

    RxObservable<JSONObject> fetchLoginData(String portalName, String serviceName, String authToken);

    RxObservable<ZoneResponse> fetchZones(String hasRate);

    boolean hasValidSession();

    RxObservable<GenericPasswordResponse> fetchTokenStatus(String accountNumber);

    RxObservable<List<LocationToZoneResponse>> fetchLocationZones(String locationCode);

    RxObservable<List<SlimZoneResponse>> fetchSlimZones();

    RxObservable<JSONObject> fetchPortalData(String path, String key, String value);

    RxObservable<AccountItemDetails> fetchReceipt(int invoiceId);

    RxObservable<BalanceInfo> fetchAccountBalance(double amount);

    RxObservable<AccountBalanceResponse> fetchAccountSettings();

    RxObservable<StatusSummary> fetchRatings();

    RxObservable<ReceiptResponse> fetchRequestStatus(ReceiptRequest request);

    RxObservable<ApiStatusResponse> fetchRateInfo();

    RxObservable<ReceiptResponse> fetchLoyaltyInfo(String type, String customerId);

    RxObservable<String> fetchString();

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
