package app.api;

import account.balance.BalanceResponse;
import app.datasource.GenericPasswordResponse;
import app.lookup.LookupResponse;
import app.model.ProfileUpdateRequest;
import app.model.ZoneInfo;
import app.model.profile.AddressInfo;
import app.model.profile.AddressInfoRequest;
import app.model.report.ReportRequest;
import app.model.report.ReportSummary;
import app.model.session.ActiveSessionResponse;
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
import app.rating.FeedbackRequest;
import app.rating.RatingResponse;
import app.rating.RatingSubmission;
import app.rating.TokenRequest;
import app.token.TokenProvider;
import billing.AutoTopUpAmountResponse;
import billing.CardResponse;
import com.torderel.accountManagement.data.network.model.lowbalanceemail.LowBalanceDataResponse;
import com.torderel.accountManagement.data.network.model.lowbalanceemail.LowBalanceEmailRequest;
import com.torderel.accountManagement.data.network.model.rpp.Address;
import com.torderel.accountManagement.data.network.model.rpp.Permit;
import com.torderel.accountManagement.data.network.model.rpp.PermitCheckSessions;
import com.torderel.accountManagement.data.network.model.rpp.PermitType;
import com.torderel.accountManagement.data.network.model.rpp.Province;
import com.torderel.accountManagement.data.network.model.rpp.UserInfo;
import com.torderel.accountManagement.data.network.model.zone.LocationToZoneRequest;
import com.torderel.accountManagement.data.network.model.zone.LocationToZoneResponse;
import com.torderel.accountManagement.data.network.model.zone.SlimZoneResponse;
import com.torderel.accountManagement.data.network.model.zone.ZoneHtmlStringResponse;
import com.torderel.accountManagement.data.network.model.zone.ZoneResponse;
import friend.StopFriendSessionResponse;
import friend.session.FriendSessionRequest;
import friend.session.FriendSessionResponse;
import model.ApiStatusResponse;
import model.Company;
import model.Coupon;
import model.PaymentDetailsResponse;
import model.PaymentRequest;
import model.PaymentResponse;
import payment.ElmeLinStatusResponse;
import models.ReportItem;
import request.SignUpRequest;
import response.SignUpResponse;
import vehiclemodel.Vehicle;

import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP implementation of {@link ApiService}: one REST path of the backend a call (the stand-in server is
 * stubs/backend/BackendServer), JSON bodies and answers through Gson, over OkHttp. Each call runs synchronously when
 * subscribed (callers subscribe on io()) and fails as Fast Android Networking fails: an {@link ANError} whose
 * errorCode is the HTTP status, errorBody the answer's text and response the okhttp Response; errorCode 0 with
 * errorDetail "connectionError" when the server can't be reached, "parseError" when an answer doesn't parse.
 * Requests carry "Authorization: Bearer" + the session's token (getSessionProvider().getTokenHolder()) and its
 * locale as Accept-Language; calls given an RPP token send it as X-Rpp-Token.
 */
public class AppApiHelper implements ApiService {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final HttpUrl baseUrl;
    private final ApiHeader apiHeader;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Gson gson = new Gson();

    /** baseUrl: the backend's root, e.g. http://127.0.0.1:8080; apiHeader: the session's token holder. */
    public AppApiHelper(String baseUrl, ApiHeader apiHeader) {
        this.baseUrl = HttpUrl.get(baseUrl);
        this.apiHeader = apiHeader;
    }

    // ------------------------------------------------------------------ HTTP

    /** The answer's text; once the subscriber is gone (disposing interrupts the call), the call's error is dropped. */
    private Observable<String> send(String method, String path, Object body, String rppToken, String... query) {
        return Observable.create(emitter -> {
            String text;
            try {
                text = execute(method, path, body, rppToken, query);
            } catch (ANError e) {
                emitter.tryOnError(e);
                return;
            }
            emitter.onNext(text);
            emitter.onComplete();
        });
    }

    private String execute(String method, String path, Object body, String rppToken, String... query) throws ANError {
        HttpUrl.Builder url = baseUrl.newBuilder().addPathSegments(path.startsWith("/") ? path.substring(1) : path);
        for (int i = 0; i + 1 < query.length; i += 2) {
            if (query[i + 1] != null) url.addQueryParameter(query[i], query[i + 1]);
        }
        RequestBody requestBody = body == null ? null : RequestBody.create(JSON, gson.toJson(body));
        if (requestBody == null && ("POST".equals(method) || "PUT".equals(method))) requestBody = RequestBody.create(JSON, "");
        Request.Builder request = new Request.Builder().url(url.build()).method(method, requestBody);
        ApiHeader.Info info = apiHeader == null ? null : apiHeader.getTokenHolder();
        if (info != null && info.getToken() != null && !info.getToken().isEmpty()) {
            request.header("Authorization", "Bearer " + info.getToken());
        }
        if (info != null && info.getLocale() != null) request.header("Accept-Language", info.getLocale());
        if (rppToken != null) request.header("X-Rpp-Token", rppToken);
        try {
            Response response = client.newCall(request.build()).execute();
            if (!response.isSuccessful()) throw new ANError(response);
            return response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            throw new ANError(e);
        }
    }

    private <T> Observable<T> call(Type type, String method, String path, Object body, String rppToken, String... query) {
        return send(method, path, body, rppToken, query).map(text -> this.<T>parse(text, type));
    }

    @SuppressWarnings("unchecked")
    private <T> T parse(String text, Type type) throws ANError {
        try {
            T value = type == JSONObject.class ? (T) new JSONObject(text) : gson.fromJson(text, type);
            if (value == null) throw new IllegalStateException("empty answer");
            return value;
        } catch (Exception e) {
            ANError error = new ANError(e);
            error.setErrorDetail("parseError");
            throw error;
        }
    }

    private static Type listOf(Class<?> item) {
        return TypeToken.getParameterized(List.class, item).getType();
    }

    private static JsonObject json(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof Number) o.addProperty((String) keyValues[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) keyValues[i], (Boolean) v);
            else if (v != null) o.addProperty((String) keyValues[i], v.toString());
        }
        return o;
    }

    @Override
    public ApiHeader getSessionProvider() {
        return apiHeader;
    }

    // ------------------------------------------------------------------ sign-in, sign-up, account

    /** Sign-in with username (e-mail) and password: POST /auth/login. */
    @Override
    public Observable<FeedbackResponse> signIn(FeedbackBody body) {
        return call(FeedbackResponse.class, "POST", "/auth/login", body, null);
    }

    /** Sign-up: POST /accounts (201, {status: "success"}; 500 when the e-mail is taken). */
    @Override
    public Observable<SignUpResponse> signUp(SignUpRequest request) {
        return call(SignUpResponse.class, "POST", "/accounts", request, null);
    }

    /** Sign-up, as {@link #signUp}. */
    @Override
    public Observable<SignUpResponse> createAccount(SignUpRequest request) {
        return call(SignUpResponse.class, "POST", "/accounts", request, null);
    }

    /** Password reset of the account with this e-mail: POST /auth/password/reset. */
    @Override
    public Observable<ResetResult> resetPassword(String email) {
        return call(ResetResult.class, "POST", "/auth/password/reset", json("email", email), null);
    }

    /** E-mail verification of the account with this e-mail: POST /auth/email/verify. */
    @Override
    public Observable<GenericPasswordResponse> verifyEmail(String email) {
        return call(GenericPasswordResponse.class, "POST", "/auth/email/verify", json("email", email), null);
    }

    @Override
    public Observable<UserProfile> getUserProfile() {
        return call(UserProfile.class, "GET", "/account", null, null);
    }

    @Override
    public Observable<UserProfile> updateProfile(ProfileUpdateRequest payload) {
        return call(UserProfile.class, "PUT", "/account", payload, null);
    }

    @Override
    public Observable<AddressInfo> updateAddress(AddressInfoRequest payload) {
        return call(AddressInfo.class, "PUT", "/account/address", payload, null);
    }

    @Override
    public Observable<BalanceResponse> getBalance() {
        return call(BalanceResponse.class, "GET", "/account/balance", null, null);
    }

    /** Account status; an empty message while the terms of use aren't accepted. */
    @Override
    public Observable<ApiStatusResponse> getAccountStatus() {
        return call(ApiStatusResponse.class, "GET", "/account/status", null, null);
    }

    @Override
    public Observable<ChangePasswordResponse> changePassword(ChangePasswordRequest request) {
        return call(ChangePasswordResponse.class, "POST", "/account/password", request, null);
    }

    // ------------------------------------------------------------------ phones and vehicles

    @Override
    public Observable<List<AccountItem>> getPhones() {
        return call(listOf(AccountItem.class), "GET", "/phones", null, null);
    }

    /** Adds a phone, or replaces the number of the phone whose id is phoneId: POST /phones. */
    @Override
    public Observable<PhoneInfo> savePhone(int phoneId, String nickname, String phoneNumber) {
        String number = phoneNumber != null && !phoneNumber.isEmpty() ? phoneNumber : nickname;
        return call(PhoneInfo.class, "POST", "/phones", json("id", phoneId, "phoneNumber", number, "nickname", nickname), null);
    }

    /** Removes the phone with this id: DELETE /phones/{id}. */
    @Override
    public Observable<RemovePhoneResponse> removePhone(int id) {
        return call(RemovePhoneResponse.class, "DELETE", "/phones/" + id, null, null);
    }

    @Override
    public Observable<List<Vehicle>> listVehicles() {
        return call(listOf(Vehicle.class), "GET", "/vehicles", null, null);
    }

    @Override
    public Observable<VehicleDetails> getVehicleDetails(int vehicleId) {
        return call(VehicleDetails.class, "GET", "/vehicles/" + vehicleId, null, null);
    }

    @Override
    public Observable<Vehicle> updateVehicle(int vehicleId, String nickname, String plate, int provinceId) {
        return call(Vehicle.class, "PUT", "/vehicles/" + vehicleId,
                json("nickname", nickname, "plate", plate, "provinceId", provinceId), null);
    }

    @Override
    public Observable<JSONObject> deleteVehicle(int vehicleId) {
        return call(JSONObject.class, "DELETE", "/vehicles/" + vehicleId, null, null);
    }

    /** Adds (id -1) or changes a vehicle: country, plate, index of the province in the regions list. */
    @Override
    public Observable<LookupResponse> saveVehicle(int id, String country, String plate, int provinceId) {
        return call(LookupResponse.class, "POST", "/vehicles",
                json("id", id, "country", country, "plate", plate, "provinceId", provinceId), null);
    }

    /** Parking notices (code, id, name). */
    @Override
    public Observable<List<ZoneInfo>> listNotices() {
        return call(listOf(ZoneInfo.class), "GET", "/notices", null, null);
    }

    /** States and provinces of plates (code, id, name): GET /regions. */
    @Override
    public Observable<List<ZoneInfo>> listRegions() {
        return call(listOf(ZoneInfo.class), "GET", "/regions", null, null);
    }

    // ------------------------------------------------------------------ zones and maps

    @Override
    public Observable<ZoneResponse> getZoneDetails(String id) {
        return call(ZoneResponse.class, "GET", "/zones/" + id, null, null);
    }

    @Override
    public Observable<ZoneHtmlStringResponse> getZoneHtmlString(String id) {
        return call(ZoneHtmlStringResponse.class, "GET", "/zones/" + id + "/html", null, null);
    }

    @Override
    public Observable<List<SlimZoneResponse>> findZonesByLocation(LocationToZoneRequest body) {
        return call(listOf(SlimZoneResponse.class), "POST", "/zones/near", body, null);
    }

    @Override
    public Observable<List<LocationToZoneResponse>> findZonesByAddress(String address) {
        return call(listOf(LocationToZoneResponse.class), "GET", "/zones/search", null, null, "address", address);
    }

    /** A route from origin to destination ("lat,lng") in Google Directions' form. */
    @Override
    public Observable<JSONObject> getDirections(String origin, String destination, TokenProvider mode) {
        return call(JSONObject.class, "GET", "/directions", null, null,
                "origin", origin, "destination", destination, "mode", mode == null ? null : mode.name().toLowerCase());
    }

    // ------------------------------------------------------------------ parking, friend sessions, reports

    /** Starts or stops (action) the parking session of a phone: POST /parking. */
    @Override
    public Observable<CardListResponse> postMobilePayment(MobilePaymentRequest request) {
        return call(CardListResponse.class, "POST", "/parking", request, null);
    }

    /** The session status of a phone and the account's cards: POST /parking/status. */
    @Override
    public Observable<CardListResponse> getParkingStatus(CustomerPhone request) {
        return call(CardListResponse.class, "POST", "/parking/status", request, null);
    }

    @Override
    public Observable<FriendSessionResponse> startFriendSession(FriendSessionRequest request) {
        return call(FriendSessionResponse.class, "POST", "/friend-sessions", request, null);
    }

    /** The running parking session; end time 0 when none runs. */
    @Override
    public Observable<ActiveSessionResponse> getActiveSession() {
        return call(ActiveSessionResponse.class, "GET", "/parking/active", null, null);
    }

    @Override
    public Observable<List<FriendSessionResponse>> listFriendSessions() {
        return call(listOf(FriendSessionResponse.class), "GET", "/friend-sessions", null, null);
    }

    @Override
    public Observable<StopFriendSessionResponse> stopFriendSession(int sessionId) {
        return call(StopFriendSessionResponse.class, "POST", "/friend-sessions/" + sessionId + "/stop", null, null);
    }

    @Override
    public Observable<List<ReportItem>> listReports(ReportRequest request) {
        return call(listOf(ReportItem.class), "GET", "/reports", null, null,
                "startDate", request.getStartDate(), "endDate", request.getEndDate());
    }

    /** Mails the report of the period to the given address: POST /reports/export. */
    @Override
    public Observable<ReportSummary> exportReport(ReportRequest request) {
        return call(ReportSummary.class, "POST", "/reports/export", request, null);
    }

    // ------------------------------------------------------------------ residential parking permits

    @Override
    public Observable<UserInfo> getUserInfo(String rppToken, String email) {
        return call(UserInfo.class, "GET", "/rpp/user", null, rppToken);
    }

    @Override
    public Observable<List<Province>> getProvinces(String rppToken) {
        return call(listOf(Province.class), "GET", "/rpp/provinces", null, rppToken);
    }

    @Override
    public Observable<List<PermitType>> getPermitTypes(String rppToken) {
        return call(listOf(PermitType.class), "GET", "/rpp/permit-types", null, rppToken);
    }

    @Override
    public Observable<List<Address>> getAddresses(String rppToken) {
        return call(listOf(Address.class), "GET", "/rpp/addresses", null, rppToken);
    }

    /** The permits of the address addressId. */
    @Override
    public Observable<List<Permit>> getPermits(String rppToken, String addressId) {
        return call(listOf(Permit.class), "GET", "/rpp/addresses/" + addressId + "/permits", null, rppToken);
    }

    /** The visitor sessions of the permit permitId. */
    @Override
    public Observable<PermitCheckSessions> getPermitSessions(String rppToken, String permitId) {
        return call(PermitCheckSessions.class, "GET", "/rpp/permits/" + permitId + "/sessions", null, rppToken);
    }

    /** An RPP token for the user's e-mail (email) and password (password): {"rtoken": ...}. */
    @Override
    public Observable<JSONObject> getRppToken(String email, String password) {
        return call(JSONObject.class, "POST", "/rpp/token", json("email", email, "password", password), null);
    }

    /**
     * Opens the residential (GarvaLin) account of the user e-mail email / password password with phone
     * phoneNumber, plate plate and province code provinceCode.
     */
    @Override
    public Observable<JSONObject> createRppAccount(String email, String password, String phoneNumber, String plate, String provinceCode) {
        return call(JSONObject.class, "POST", "/rpp/account", json("email", email, "password", password,
                "phoneNumber", phoneNumber, "licensePlate", plate, "provinceCode", provinceCode), null);
    }

    /** Starts a visitor session: plate plate on permit permitId, province provinceId. */
    @Override
    public Observable<JSONObject> startVisitorSession(String rppToken, String plate, String permitId, String provinceId) {
        return call(JSONObject.class, "POST", "/rpp/visitor-sessions",
                json("licensePlate", plate, "permitId", permitId, "provinceId", provinceId), rppToken);
    }

    /** Whether a visitor session may start on the permit permitId ({canStartSession, message, ...}). */
    @Override
    public Observable<JSONObject> getPermitStatus(String rppToken, String permitId) {
        return call(JSONObject.class, "GET", "/rpp/permits/" + permitId + "/status", null, rppToken);
    }

    @Override
    public Observable<JSONObject> stopVisitorSession(String rppToken, String sessionId) {
        return call(JSONObject.class, "POST", "/rpp/visitor-sessions/" + sessionId + "/stop", null, rppToken);
    }

    // ------------------------------------------------------------------ low-balance e-mail, auto top-up, card, payments

    @Override
    public Observable<LowBalanceEmailRequest> getLowBalanceEmailStatus() {
        return call(LowBalanceEmailRequest.class, "GET", "/low-balance-email", null, null);
    }

    /** Switches the low-balance e-mail on or off: status is the status code (active/inactive). */
    @Override
    public Observable<LowBalanceEmailRequest> setLowBalanceEmailStatus(String status) {
        return call(LowBalanceEmailRequest.class, "POST", "/low-balance-email/status", json("status", status), null);
    }

    /** Registers the low-balance e-mail: address, user, threshold condition id, status code (active/inactive). */
    @Override
    public Observable<LowBalanceEmailRequest> registerLowBalanceEmail(String address, String username, int conditionId, String statusCode) {
        return call(LowBalanceEmailRequest.class, "POST", "/low-balance-email", json("deliveryAddress", address,
                "portalUsername", username, "notificationConditionId", conditionId, "userNotificationStatusCode", statusCode), null);
    }

    @Override
    public Observable<List<LowBalanceDataResponse>> getLowBalanceEmailData() {
        return call(listOf(LowBalanceDataResponse.class), "GET", "/low-balance-email/conditions", null, null);
    }

    /** The auto top-up amount. */
    @Override
    public Observable<AutoTopUpAmountResponse> getAutoTopUpAmount() {
        return call(AutoTopUpAmountResponse.class, "GET", "/payment/auto-top-up", null, null);
    }

    /** Sets the auto top-up amount. */
    @Override
    public Observable<AutoTopUpAmountResponse> setAutoTopUpAmount(double amount) {
        return call(AutoTopUpAmountResponse.class, "POST", "/payment/auto-top-up", json("amount", amount), null);
    }

    /** Whether auto top-up is on (status "true"/"false"). */
    @Override
    public Observable<ElmeLinStatusResponse> getAutoTopUpStatus() {
        return call(ElmeLinStatusResponse.class, "GET", "/payment/auto-top-up", null, null);
    }

    /** Switches auto top-up on or off (a saved card is needed to switch it on). */
    @Override
    public Observable<ElmeLinStatusResponse> setAutoTopUpEnabled(boolean enabled) {
        return call(ElmeLinStatusResponse.class, "POST", "/payment/auto-top-up", json("enabled", enabled), null);
    }

    /** The saved card (status "M" with its data key as transactionId, "N" without a card). */
    @Override
    public Observable<ApiStatusResponse> getCardStatus() {
        return call(ApiStatusResponse.class, "GET", "/payment/card", null, null);
    }

    @Override
    public Observable<ApiStatusResponse> getSavedCard() {
        return call(ApiStatusResponse.class, "GET", "/payment/card", null, null);
    }

    /** Removes the saved card. */
    @Override
    public Observable<CardResponse> deleteCard() {
        return call(CardResponse.class, "DELETE", "/payment/card", null, null);
    }

    /** Opens a checkout at the card processor for amount (0: card setup); mobile is the device (mobile). */
    @Override
    public Observable<PaymentDetailsResponse> startCheckout(double amount, String mobile) {
        return call(PaymentDetailsResponse.class, "POST", "/payment/checkout", json("amount", amount, "mobile", mobile), null);
    }

    /** The processor's result of the checkout ticket (mobile: the device). */
    @Override
    public Observable<PaymentResponse> getCheckoutResult(String ticket, String mobile) {
        return call(PaymentResponse.class, "GET", "/payment/checkout/" + ticket, null, null, "mobile", mobile);
    }

    /** Completes a card setup through its checkout ticket. */
    @Override
    public Observable<CardSetUpResponse> completeCardSetup(CardSetUpRequest request) {
        return call(CardSetUpResponse.class, "POST", "/payment/card/setup", request, null);
    }

    /** A top-up charged to the saved card. */
    @Override
    public Observable<PaymentResponse> payWithCard(PaymentRequest request) {
        return call(PaymentResponse.class, "POST", "/payment/pay", request, null);
    }

    // ------------------------------------------------------------------ rating, feedback, vendors

    /** The rating prompt's status as text (RATE, LIKE_MY_APP, FEEDBACK, LATER, NOT_ACTIVATED, END_RATING). */
    @Override
    public Observable<String> getRatingStatus(String token, TokenRequest request) {
        return call(String.class, "GET", "/rating/status", null, null);
    }

    @Override
    public Observable<RatingResponse> getRating(String token, TokenRequest request) {
        return call(RatingResponse.class, "GET", "/rating", null, null);
    }

    @Override
    public Observable<?> submitRatingAction(String token, RatingSubmission submission) {
        return call(JsonObject.class, "POST", "/rating", submission, null);
    }

    /** Switches the rating prompts on or off (token: auth token, email: e-mail, featureName: feature name). */
    @Override
    public Observable<?> setRatingEnabled(String token, String email, boolean enabled, String featureName) {
        return call(JsonObject.class, "POST", "/rating/enabled", json("enabled", enabled, "email", email, "featureName", featureName), null);
    }

    @Override
    public Observable<?> sendFeedback(String token, FeedbackRequest request) {
        return call(JsonObject.class, "POST", "/feedback", request, null);
    }

    /** Vendors within 5 km of the point, nearest first (551 when none); token is the session token the header carries. */
    @Override
    public Observable<List<Company>> findNearbyVendors(double latitude, double longitude, String token) {
        return call(listOf(Company.class), "GET", "/vendors", null, null,
                "lat", String.valueOf(latitude), "lng", String.valueOf(longitude));
    }

    /** The deals of the vendor (its id or name). */
    @Override
    public Observable<List<Coupon>> getVendorDeals(String vendor, String email) {
        return call(listOf(Coupon.class), "GET", "/vendors/" + vendor + "/deals", null, null, "email", email);
    }
}
