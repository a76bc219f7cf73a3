/*
 * Implements DataManager as one repository that keeps user and session state in AppPreferences and
 * forwards requests to ApiService, with many members simply delegating to others under another
 * name. Sign-in state goes through saveSession, which writes the credentials and tokens to the
 * preferences and puts a token into the API's token holder; refreshLogin and clearSession both use
 * it and are serialized on the repository's monitor. Calls that need an rpp token first run
 * fetchRppToken, which uses the stored token or requests one with the decrypted saved password.
 * The rating prompt is a small state machine kept in the preferences and advanced both by server
 * answers and by elapsed time. Zones are loaded once into a shared ReplaySubject guarded by
 * stateLock, read from a serialized file cache guarded by fileLock, and fetched from the server
 * again when that file is stale.
 */
package app.datasource;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Pair;

import com.torderel.accountManagement.data.network.model.lowbalanceemail.LowBalanceDataResponse;
import com.torderel.accountManagement.data.network.model.lowbalanceemail.LowBalanceEmailRequest;
import com.torderel.accountManagement.data.network.model.rpp.Address;
import com.torderel.accountManagement.data.network.model.rpp.Permit;
import com.torderel.accountManagement.data.network.model.rpp.PermitType;
import com.torderel.accountManagement.data.network.model.rpp.Province;
import com.torderel.accountManagement.data.network.model.rpp.UserInfo;
import com.torderel.accountManagement.data.network.model.zone.LocationToZoneRequest;
import com.torderel.accountManagement.data.network.model.zone.LocationToZoneResponse;
import com.torderel.accountManagement.data.network.model.zone.SlimZoneResponse;
import com.torderel.accountManagement.data.network.model.zone.ZoneHtmlStringResponse;
import com.torderel.accountManagement.data.network.model.zone.ZoneResponse;
import com.torderel.accountManagement.ui.authenticated.moduleselector.ModuleSelectorActivity;

import app.api.ApiService;
import app.auth.model.Credentials;
import app.auth.model.Session;
import app.api.FeedbackBody;
import app.api.FeedbackResponse;
import app.model.ZoneInfo;
import app.prefs.AppPreferences;
import app.rating.FeedbackRequest;
import app.rating.RatingAction;
import app.rating.RatingResponse;
import app.rating.RatingSubmission;
import app.rating.TokenRequest;
import models.ReportItem;
import app.model.report.ReportRequest;
import app.model.report.ReportSummary;
import app.payment.request.CardListResponse;
import app.payment.request.CustomerPhone;
import app.payment.request.MobilePaymentRequest;
import app.util.AppUtils;
import app.util.RppDates;
import items.ItemSource;
import app.model.ProfileUpdateRequest;
import app.model.profile.AddressInfoRequest;
import app.model.profile.AddressInfo;
import app.profile.UserProfile;
import vehiclemodel.Vehicle;
import app.model.vehicle.VehicleDetails;
import app.lookup.LookupResponse;
import app.phones.model.AccountItem;
import billing.AutoTopUpAmountResponse;
import app.phones.model.PhoneInfo;
import app.phones.model.RemovePhoneResponse;
import billing.CardResponse;
import model.ApiStatusResponse;
import payment.ElmeLinStatusResponse;
import model.PaymentDetailsResponse;
import model.PaymentResponse;
import app.payment.model.CardSetUpResponse;
import model.PaymentRequest;
import app.payment.model.CardSetUpRequest;
import app.password.model.ResetResult;
import request.SignUpRequest;
import response.SignUpResponse;
import account.balance.BalanceResponse;
import friend.StopFriendSessionResponse;
import friend.session.FriendSessionRequest;
import friend.session.FriendSessionResponse;
import model.Company;
import model.Coupon;
import security.crypto.AesCipher;
import app.api.ApiHeader;
import app.api.ChangePasswordRequest;
import app.api.ChangePasswordResponse;
import app.model.session.ActiveSessionResponse;
import app.token.TokenProvider;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class AppSessionRepository implements DataManager {
    /**
     * Held while data.dat is read in loadZones and while writeZoneCache swaps download.dat in for
     * it, so a read never opens the file between the delete and the rename.
     */
    private Lock fileLock;
    private final Context context;
    private final ItemSource dataStore;
    private final AppPreferences prefs;
    private final ApiService api;
    /**
     * The one shared zone load; subscribers that arrive late get the list replayed. Null when no
     * load has started or the last one failed.
     */
    private ReplaySubject<List<SlimZoneResponse>> zonesSubject;
    /**
     * Set only when a zone load completes, so the age check in fetchSlimZones never drops a load
     * that is still running.
     */
    private Date lastZoneRefresh;
    /**
     * Guards zonesSubject and lastZoneRefresh across fetchSlimZones and the load's error and
     * completion callbacks.
     */
    private Lock stateLock;

    /**
     * Package-private, so instances are made from within app.datasource.
     */
    AppSessionRepository(Context context, ItemSource dataStore, AppPreferences prefs, ApiService api) {
        this.context = context;
        this.dataStore = dataStore;
        this.prefs = prefs;
        this.api = api;
        fileLock = new ReentrantLock();
        stateLock = new ReentrantLock();
    }

    @Override
    public Observable<UserProfile> updateProfile(ProfileUpdateRequest body) {
        return api.updateProfile(body);
    }

    @Override
    public int getUserLoggedInMode() {
        return prefs.getUserLoggedInMode();
    }

    @Override
    public Observable<FriendSessionResponse> startFriendSession(FriendSessionRequest body) {
        return api.startFriendSession(body);
    }

    @Override
    public void setSessionDetails(Session session) {
        prefs.setSessionDetails(session);
    }

    /**
     * The token the rating calls check and send is the OAuth token, not the access token.
     */
    @Override
    public String getAuthToken() {
        return prefs.getOauthToken();
    }

    /**
     * Asks the server only while the state is WAIT_FINISH or UNKNOWN; any other state gives true
     * at once, and a missing OAuth token gives false. The reply is passed straight to
     * RatingStatus.fromCode and mapped to a screen as in handleRatingResponse, but the feature
     * name is left as it is. The request fails with a timeout error after 2 seconds.
     */
    @Override
    public Observable<Boolean> refreshRatingStatus() {
        if(getAuthToken() == null) return Observable.just(false);
        // getRatingState may rewrite WAIT as WAIT_FINISH while it is read, so a WAIT state two
        // days old passes this check and the request goes out.
        if(getRatingState() != RatingScreen.WAIT_FINISH && getRatingState() != RatingScreen.UNKNOWN) {
            return Observable.just(true);
        }
        return api.getRatingStatus(getAuthToken(), new TokenRequest(getUserCredentials().getEmail(),prefs.getRatingFeatureName()))
                .subscribeOn(Schedulers.io())
                .timeout(2, TimeUnit.SECONDS)
                .flatMap(result -> {
                    RatingStatus status = RatingStatus.fromCode(result);
                    switch (status){
                        case RATE:setRatingScreen(RatingScreen.RATE_THE_APP_SCREEN);break;
                        case LIKE_MY_APP:setRatingScreen(RatingScreen.DO_YOU_LIKE_THE_APP_SCREEN);break;
                        case FEEDBACK: setRatingScreen(RatingScreen.SEND_FEEDBACK_SCREEN);break;
                        case NOT_FOUND:
                        case NOT_ACTIVATED:setRatingScreen(RatingScreen.NOT_ACTIVATED);break;
                        case LATER: setRatingScreen(RatingScreen.WAIT);break;
                        // Any other status stores DONT_SHOW, a state from which neither this
                        // method nor fetchRatingStatus queries the server.
                        default: setRatingScreen(RatingScreen.DONT_SHOW);break;
                    }
                    return Observable.just(true);
                });
    }


    @Override
    public boolean hasValidGarvaLin() {
        return prefs.hasValidGarvaLin();
    }

    /**
     * isR picks the endpoint: true calls createAccount, false calls signUp; a null isR throws
     * NullPointerException when it is unboxed.
     */
    @Override
    public Observable<SignUpResponse> signUp(SignUpRequest body, Boolean isR) {
        if(isR){
            return api.createAccount(body);
        }else {
            return api.signUp(body);
        }
    }

    @Override
    public Observable<LookupResponse> requestSaveVehicle(int id, String country, String plate, int provinceId) {
        return api.saveVehicle(id, country, plate, provinceId);
    }

    @Override
    public boolean hasRootNotify() {
        return prefs.hasRootNotify();
    }

    @Override
    public void setValidPassword(boolean hasValidPassword) {
        prefs.setValidPassword(hasValidPassword);
    }


    /**
     * Queries only while the state is UNKNOWN or NOT_ACTIVATED; other states give true without a
     * request, and a missing OAuth token gives false. Like refreshRatingStatus it fails with a
     * timeout error after 2 seconds.
     */
    @Override
    public Observable<Boolean> fetchRatingStatus(){
        if(getAuthToken() == null) return Observable.just(false);
        if(getRatingState() != RatingScreen.UNKNOWN && getRatingState() != RatingScreen.NOT_ACTIVATED) {
            return Observable.just(true);
        }
        return api.getRating(getAuthToken(),new TokenRequest(getUserCredentials().getEmail(), prefs.getRatingFeatureName()))
                .subscribeOn(Schedulers.io())
                .timeout(2, TimeUnit.SECONDS)
                .flatMap(this::handleRatingResponse);
    }

    /**
     * Maps the server's status code to the screen to show next, then stores the feature name from
     * the reply so later rating calls send it. NOT_FOUND and NOT_ACTIVATED both end up as
     * NOT_ACTIVATED, which fetchRatingStatus queries again on a later call.
     */
    @SuppressWarnings("UnusedReturnValue")
    private ObservableSource<Boolean> handleRatingResponse(RatingResponse result) {
        RatingStatus status = RatingStatus.fromCode(result.getStatus());
        switch (status){
            case RATE:setRatingScreen(RatingScreen.RATE_THE_APP_SCREEN);break;
            case LIKE_MY_APP:setRatingScreen(RatingScreen.DO_YOU_LIKE_THE_APP_SCREEN);break;
            case FEEDBACK: setRatingScreen(RatingScreen.SEND_FEEDBACK_SCREEN);break;
            case NOT_FOUND:
            case NOT_ACTIVATED:setRatingScreen(RatingScreen.NOT_ACTIVATED);break;
            case LATER: setRatingScreen(RatingScreen.WAIT);break;
            default: setRatingScreen(RatingScreen.DONT_SHOW);break;
        }
        prefs.setRatingFeatureName(result.getFeatureName());
        return Observable.just(true);
    }

    @Override
    public Observable<PhoneInfo> requestSavePhone(int phoneId, String nickname, String phoneNumber) {
        return api.savePhone(phoneId, nickname, phoneNumber);
    }

    @Override
    public int getPendingFriendSessionId() {
        return prefs.getPendingFriendSessionId();
    }

    /**
     * The later time is recorded only when moving into WAIT from another mode. Every other call
     * clears it, including WAIT set again, and without it getRatingState never promotes WAIT.
     */
    @Override
    public void setRatingScreen(RatingScreen state) {
        if (getRatingState() != RatingScreen.WAIT && state == RatingScreen.WAIT){
            prefs.setRatingLaterTime(new Date());
        } else {
            prefs.setRatingLaterTime(null);
        }
        prefs.setRatingState(state);
    }

    @Override
    public void setLanguage(String locale) {
        prefs.setLanguage(locale);
    }

    @Override
    public void setExpiry(long expires) {
        prefs.setExpiry(expires);
    }

    @Override
    public Observable<LowBalanceEmailRequest> getLowBalanceEmailStatus() {
        return api.getLowBalanceEmailStatus();
    }


    @Override
    public Observable<ZoneHtmlStringResponse> getZoneHtmlString(String zoneId) {
        return api.getZoneHtmlString(zoneId);
    }


    /**
     * Sends the action's toString with the saved email and the stored feature name; with no OAuth
     * token no request is made and the result is just false.
     */
    @Override
    public Observable<?> submitRatingAction(RatingAction action){
        if(getAuthToken() == null) return Observable.just(false);
        return api.submitRatingAction(getAuthToken(), new RatingSubmission(getUserCredentials().getEmail() ,action.toString(), prefs.getRatingFeatureName()));
    }


    @Override
    public Observable<List<AccountItem>> getPhones() {
        return api.getPhones();
    }

    @Override
    public void setPreferenceVersion(int version) {
        prefs.setPreferenceVersion(version);
    }

    @Override
    public Observable<CardSetUpResponse> requestCompleteCardSetup(CardSetUpRequest body) {
        return api.completeCardSetup(body);
    }

    @Override
    public void setNumberOfFriendSessions(int count) {
        prefs.setNumberOfFriendSessions(count);
    }

    @Override
    public Observable<UserProfile> getUserProfile() {
        return api.getUserProfile();
    }

    @Override
    public Observable<LowBalanceEmailRequest> registerLowBalanceEmail(String deliveryAddress, String portalUsername, Integer conditionId, String statusCode) {
        return api.registerLowBalanceEmail(deliveryAddress, portalUsername, conditionId, statusCode);
    }


    @Override
    public Observable<ReportSummary> requestExportReport(ReportRequest body) {
        return api.exportReport(body);
    }

    @Override
    public Credentials getUserCredentials(){
        return prefs.getUserCredentials();
    }

    /**
     * Reading the state can change it: a stored WAIT whose later time is at least 2 days back by
     * AppUtils.daysBetween is rewritten as WAIT_FINISH before it is returned. For example, WAIT
     * set on one day still reads as WAIT on the next day and as WAIT_FINISH from the second day
     * after.
     */
    @Override
    public RatingScreen getRatingState() {
        if (prefs.getRatingState() == RatingScreen.WAIT &&
                prefs.getRatingLaterTime() != null &&
                AppUtils.daysBetween(prefs.getRatingLaterTime(), new Date()) >= 2){
            prefs.setRatingState(RatingScreen.WAIT_FINISH);
        }
        return prefs.getRatingState();
    }

    @Override
    public String getCurrentUserName() {
        return prefs.getCurrentUserName();
    }

    @Override
    public Observable<FeedbackResponse> requestSignIn(FeedbackBody body) {
        return api.signIn(body);
    }

    @Override
    public void setZoneNumber(String zone) {
        prefs.setZoneNumber(zone);
    }

    @Override
    public Observable<CardListResponse> requestMobilePayment(MobilePaymentRequest body) {
        return api.postMobilePayment(body);
    }

    @Override
    public int getPreferenceVersion() {
        return prefs.getPreferenceVersion();
    }

    /**
     * Puts the token into the API's token holder only; unlike setAccessToken it stores nothing in
     * the preferences.
     */
    public void trackSession(String sessionId) {
        api.getSessionProvider().getTokenHolder().setToken(sessionId);
    }

    @Override
    public Observable<AutoTopUpAmountResponse> getAutoTopUpAmount() {
        return api.getAutoTopUpAmount();
    }

    @Override
    public void clearAll() {
        prefs.clearAll();
    }

    @Override
    public Observable<PaymentDetailsResponse> requestStartCheckout(double amount, String mobile) {
        return api.startCheckout(amount, mobile);
    }

    @Override
    public void setCurrentUserName(String name) {
        prefs.setCurrentUserName(name);
    }

    /**
     * Checks only that an access token is stored; the expiry saved by setExpiry is not looked at.
     */
    @Override
    public boolean hasAccessToken() {
        return prefs.getAccessToken() != null;
    }

    /**
     * The deals are requested for the saved user's email along with the vendor.
     */
    @Override
    public Observable<List<Coupon>> getVendorDeals(String vendor) {
        return api.getVendorDeals(vendor, getUserCredentials().getEmail());
    }

    @Override
    public void setOnboardingShown(boolean shown) {
        prefs.setOnboardingShown(shown);
    }

    @Override
    public Observable<ApiStatusResponse> getSavedCard() {
        return api.getSavedCard();
    }

    @Override
    public String getZoneNumber() {
        return prefs.getZoneNumber();
    }

    /**
     * Keeps the recent plates oldest first and newest last, at most 5; a null plate or one
     * AppUtils.hasSpecialChars rejects is ignored. A plate already present is swapped with the
     * last entry, so stored A,B,C,D,E with C gives A,B,E,D,C. A new plate is appended and the
     * first entry dropped past 5, so A,B,C,D,E with F gives B,C,D,E,F.
     */
    @Override
    public void addRecentPlate(String licensePlate) {
        if (licensePlate != null && !AppUtils.hasSpecialChars(licensePlate)){
            List<String> vehicles = new ArrayList<>();
            // Arrays.asList gives a fixed-size list backed by the array: set works on it but add
            // and remove would throw, which is why the new-plate branch copies into vehicles
            // instead.
            List<String> previousVehicles = Arrays.asList(getVisitedZones());
            if (previousVehicles.contains(licensePlate)){
                int indexVehicleFounded = previousVehicles.indexOf(licensePlate);
                // Swapping into the last slot makes the plate the newest entry, the one
                // getLastPlate reads.
                String temp = previousVehicles.get(previousVehicles.size()-1);
                previousVehicles.set(previousVehicles.size()-1, previousVehicles.get(indexVehicleFounded));
                previousVehicles.set(indexVehicleFounded, temp);
                vehicles = previousVehicles;
            } else {
                for (String vehicle: previousVehicles) {
                    // Nothing stored splits to one empty entry, which is not a plate.
                    if (!vehicle.isEmpty()) vehicles.add(vehicle);
                }
                vehicles.add(licensePlate);
                if (vehicles.size() > 5){
                    // Removing index 0 drops the oldest plate, one per call.
                    vehicles.remove(0);
                }
            }
            StringBuilder licenseBuilder = new StringBuilder();
            // vehicles is not empty here: either the plate was just appended or the swap branch
            // found it in the list.
            licenseBuilder.append(vehicles.get(0));
            for (int i = 1; i < vehicles.size();i++){
                licenseBuilder.append(",");
                licenseBuilder.append(vehicles.get(i));
            }
                prefs.setLicencePlate(licenseBuilder.toString());
        }
    }

    @Override
    public int getCompanyId() {
        return prefs.getCompanyId();
    }

    @Override
    public void setPendingFriendSessionId(int i) {
        prefs.setPendingFriendSessionId(i);
    }

    @Override
    public void setLoggedOutForRpp(boolean isLoggedOut) {
        prefs.setLoggedOutForRpp(isLoggedOut);
    }

    @Override
    public Observable<ApiStatusResponse> getAccountStatus() {
        return api.getAccountStatus();
    }

    @Override
    public boolean hasValidPassword() {
        return prefs.hasValidPassword();
    }

    @Override
    public String getUserName() {
        return prefs.getUserName();
    }

    /**
     * Writes every part of a session to the preferences in one pass; clearSession calls it with
     * nulls, zeros and false to wipe the same fields. The rpp token goes straight to the
     * preferences, so a null rppToken makes hasRppToken false and the next fetchRppToken requests
     * a new one.
     */
    @Override
    public void saveSession(Credentials credentials, String accessToken,LoginMode loginMode, long expires, int companyId, String currentUserName, String rppToken, String oauthToken, boolean hasValidatedGarvaLin, boolean hasValidatedPassword) {
        setUserCredentials(credentials);
        setUserLoggedInMode(loginMode);
        setExpiry(expires);
        setCompanyId(companyId);
        setCurrentUserName(currentUserName);
        prefs.setRppToken(rppToken);
        setOauthToken(oauthToken);
        setValidGarvaLin(hasValidatedGarvaLin);
        setValidPassword(hasValidatedPassword);
        // The access token is the given one when there is one, otherwise the OAuth token.
        if (accessToken != null){
            setAccessToken(accessToken);
        } else {
            setAccessToken(oauthToken);
        }
        // This runs last, so the session token holder ends up with the OAuth token even when
        // setAccessToken just set the given access token.
        trackSession(oauthToken);
    }

    @Override
    public void setDefaultPhone(String phone) {
        prefs.setDefaultPhone(phone);
    }

    @Override
    public boolean isLoggedIn() {
        return prefs.isLoggedIn();
    }

    /**
     * Deferred, so the saved credentials are read and the password decrypted only when subscribed,
     * and again on each subscription. The password is decrypted with the key and IV stored with
     * the credentials and sent with the email to signIn; the reply is stored as a
     * LOGGED_IN_MODE_SERVER session and the stream gives true, or false when the user signed out
     * meanwhile.
     */
    @Override
    public Observable<Boolean> refreshLogin() {
        return Observable.defer(() -> {
            Credentials credentials = getUserCredentials();
            String username = credentials.getEmail();
            AesCipher cipher = new AesCipher();
            cipher.setKeyHex(credentials.getSecretKey());
            cipher.setIvHex(credentials.getIv());
            String password = cipher.decrypt(credentials.getPassword());
            return requestSignIn(new FeedbackBody(username, password)).flatMap(tre -> {
                // A sign-out while the login was under way stays: nothing is stored then.
                synchronized (this) {
                    if (!isLoggedIn()) return Observable.just(false);
                    saveSession(credentials, tre.getAccessToken(), LoginMode.LOGGED_IN_MODE_SERVER,
                            tre.getExpires(), tre.getCompanyId(), tre.getCurrentUserName(),tre.getRppToken(), tre.getOauthToken(),tre.hasValidatedGarvaLin(),tre.hasValidatedPassword());
                }
                return Observable.just(true);
            });
        }
        );
    }

    @Override
    public ModuleSelectorActivity.ModuleType getSelectedModule() {
        return prefs.getModuleType();
    }

    @Override
    public void setRegistrationToken(String token) {
        prefs.setRegistrationToken(token);
    }

    @Override
    public Observable<?> setRatingEnabled(boolean enabled) {
        // Sends the flag with the saved email and the stored feature name; with no OAuth token no
        // request is made and the result is just false.
        if(getAuthToken() == null) return Observable.just(false);
        return api.setRatingEnabled(getAuthToken(),getUserCredentials().getEmail(), enabled, prefs.getRatingFeatureName());
    }

    @Override
    public void setModuleType(ModuleSelectorActivity.ModuleType selection) {
        prefs.setModuleType(selection);
    }

    @Override
    public void setRootNotify(boolean hasRoot) {
        prefs.setRootNotify(hasRoot);
    }

    @Override
    public void setCurrentUserLastName(String currentUserLastName) {
        prefs.setCurrentUserLastName(currentUserLastName);
    }

    /**
     * The recent plates written by addRecentPlate, split on commas; an empty stored string splits
     * to one empty entry, which addRecentPlate and getLastPlate both allow for.
     */
    public String[] getVisitedZones(){
        return prefs.getLicencePlate().split(",");
    }

    @Override
    public Observable<ResetResult> requestResetPassword(String email) {
        return api.resetPassword(email);
    }

    public void setOauthToken(String token) {
        prefs.setOauthToken(token);
    }

    /**
     * Gives the stored rpp token when there is one; otherwise requests one with the saved email
     * and the password decrypted with the stored key and IV, and reads the rtoken field of the
     * reply. The credentials are read and decrypted when this method is called, not when
     * subscribed, and a fetched token is not stored here; syncRppToken stores it.
     */
    public Observable<String> fetchRppToken() {
        if(hasRppToken()) {
            return Observable.just(prefs.getRppToken());
        }
        AesCipher cipher = new AesCipher();
        cipher.setIvHex(getUserCredentials().getIv());
        cipher.setKeyHex(getUserCredentials().getSecretKey());
        return api.getRppToken(getUserCredentials().getEmail(), cipher.decrypt(getUserCredentials().getPassword()))
                .map(object -> readRppToken(object));
    }

    @Override
    public Observable<List<Vehicle>> listVehicles() {
        return api.listVehicles();
    }

    @Override
    public void setCurrentUserFirstName(String currentUserFirstName) {
        prefs.setCurrentUserFirstName(currentUserFirstName);
    }

    @Override
    public void setUserLoggedInMode(LoginMode loginMode) {
        prefs.setUserLoggedInMode(loginMode);
    }


    @Override
    public Observable<List<ReportItem>> listReports(ReportRequest body){
        return api.listReports(body);
    }

    private void cacheZones(List<SlimZoneResponse> list) throws IOException {
        writeZoneCache(list);
    }

    /**
     * concatMap keeps the status request behind the single token emission, so it runs once the
     * token is known.
     */
    @Override
    public Observable<JSONObject> getPermitStatus(String permitId) {
        return fetchRppToken().concatMap((String rtoken) -> fetchUserDataSummary(permitId, rtoken));
    }

    private ObservableSource<JSONObject> fetchUserDataSummary(String id, String rtoken) {
        return api.getPermitStatus(rtoken, id);
    }

    /**
     * Gives the friends' plates, or null when there are none to use. Null storage, a string that
     * splits to nothing such as ",", and a single empty entry all give null. With two or more
     * entries, any empty entry or one with special characters wipes the stored list and returns
     * null, so "A,,B" is cleared.
     */
    @Override
    public String[] getFriendPlates() {
        String ids = prefs.getFriendsLicencePlates();
        if (ids == null) return null;
        String[] result = ids.split(",");
        if (result.length < 1) return null;
        if (result.length == 1){
            if(result[0].length() != 0) return result;
        } else {
            for (String s : result) {
                if (!(s.length() > 0) || AppUtils.hasSpecialChars(s)) {
                    prefs.setFriendsLicencePlates("");
                    result =  null;
                    break;
                }
            }
            return result;
        }
        return null;
    }

    @Override
    public Observable<AddressInfo> requestUpdateAddress(AddressInfoRequest body) {
        return api.updateAddress(body);
    }


    @Override
    public void setHasCreditCardSaved(boolean hasSavedCreditCard) {
        prefs.setHasCreditCardSaved(hasSavedCreditCard);
    }

    @Override
    public Observable<List<Company>> findNearbyVendors(Double lat, Double lng, String token){
        return api.findNearbyVendors(lat, lng, token);
    }

    @Override
    public Observable<VehicleDetails> getVehicleDetails(int id) {
        return api.getVehicleDetails(id);
    }

    @Override
    public String getRegistrationToken() {
        return prefs.getRegistrationToken();
    }


    /**
     * Null or empty text fails with an error before the token check, so it fails even with no
     * OAuth token; otherwise the text goes out with the feature name, the email and a skip flag of
     * false.
     */
    @Override
    public Observable<?> sendFeedback(String feedback) {
        if(feedback == null || feedback.isEmpty()) return Observable.error(new Exception("Empty feedback"));
        if(getAuthToken() == null) return Observable.just(false);
        return api.sendFeedback(getAuthToken(),new FeedbackRequest(feedback, prefs.getRatingFeatureName(), getUserCredentials().getEmail(), false));
    }

    @Override
    public Observable<CardListResponse> getParkingStatus(CustomerPhone body) {
        return api.getParkingStatus(body);
    }

    @Override
    public boolean hasCreditCardSaved() {
        return prefs.hasCreditCardSaved();
    }

    @Override
    public Observable<List<LowBalanceDataResponse>> listLowBalanceData() {
        return api.getLowBalanceEmailData();
    }

    @Override
    public Observable<JSONObject> getDirections(String origin, String destination, TokenProvider mode) {
        return api.getDirections(origin, destination, mode);
    }

    @Override
    public Observable<List<Address>> fetchAddresses() {
        // Gets the rpp token, then the addresses with their unexpired visitor permits and each
        // permit's sessions, as one list.
        return fetchRppToken().flatMap((String rtoken) -> loadAddressesAndPermits(rtoken));
    }

    @Override
    public Observable<List<Province>> fetchProvinces(){
        return fetchRppToken().concatMap(this::loadProvinces);
    }

    @Override
    public Observable<List<ZoneInfo>> listRegions() {
        return api.listRegions();
    }

    @Override
    public void setCustomerCode(String customerCode) {
        prefs.setCustomerCode(customerCode);
    }

    @Override
    public String getCurrentUserEmail() {
        return prefs.getCurrentUserEmail();
    }

    @Override
    public Observable<CardResponse> deleteSavedCard() {
        return api.deleteCard();
    }

    @Override
    public Observable<ElmeLinStatusResponse> requestSetAutoTopUpEnabled(boolean enabled) {
        return api.setAutoTopUpEnabled(enabled);
    }

    /**
     * Sends empty text with the skip flag set to true; unlike sendFeedback, empty text is what it
     * always sends.
     */
    @Override
    public Observable<?> skipFeedback() {
        if (getAuthToken() == null) return Observable.just(false);
        return api.sendFeedback(getAuthToken(),new FeedbackRequest("", prefs.getRatingFeatureName(), getUserCredentials().getEmail(), true ));
    }

    @Override
    public Observable<LowBalanceEmailRequest> requestSetLowBalanceEmailStatus(String status) {
        return api.setLowBalanceEmailStatus(status);
    }

    @Override
    public void setCompanyId(int companyId) {
        prefs.setCompanyId(companyId);
    }

    @Override
    public Observable<List<ZoneInfo>> listNotices() {
        return api.listNotices();
    }

    /**
     * Keeps friends' plates most recent first, at most 5, with no duplicates or empty entries. For
     * example, stored A,B,C,D,E with plate C gives C,A,B,D,E, and plate F gives F,A,B,C,D.
     */
    @Override
    public void addFriendPlate(String licensePlate) {
        // Any exception thrown inside is caught and dropped, so a caller never sees a failure from
        // this method.
        try{
            if (licensePlate != null && !AppUtils.hasSpecialChars(licensePlate)){
                String cardinGuid = prefs.getFriendsLicencePlates();
                // With nothing stored yet, the plate is saved on its own.
                if(cardinGuid != null){
                    List<String> vehicles = new ArrayList<>();
                    vehicles.add(licensePlate);
                    // Skipping the given plate removes its older copy, and skipping empty entries
                    // drops the one an empty stored string splits to.
                    for (String zone: cardinGuid.split(",")) {
                        if(!zone.equals(licensePlate) && zone.length() > 0)
                            vehicles.add(zone);
                    }
                    // The list starts with the newest plate, so the first 5 are the 5 newest and
                    // the oldest at the end is dropped.
                    if(vehicles.size() > 5){
                        vehicles = vehicles.subList(0, 5);
                    }
                    StringBuilder licenseBuilder = new StringBuilder();
                    licenseBuilder.append(vehicles.get(0));
                    for (int i = 1; i < vehicles.size(); i++){
                        licenseBuilder.append(",");
                        licenseBuilder.append(vehicles.get(i));
                    }
                    licensePlate = licenseBuilder.toString();
                }
                prefs.setFriendsLicencePlates(licensePlate);
            }
        } catch (Exception e){

        }
    }

    @Override
    public Observable<StopFriendSessionResponse> requestStopFriendSession(int friendSessionId) {
        return api.stopFriendSession(friendSessionId);
    }


    /**
     * Wipes the session through saveSession with empty values, which also sets the stored access
     * token and the token holder to null, then clears the phone, customer code, registration
     * token, module and rating state. Setting the rating screen to UNKNOWN also clears the later
     * time, and the empty feature name goes out with later rating calls until handleRatingResponse
     * stores a new one. synchronized, so it cannot interleave with the store step in refreshLogin.
     */
    @Override
    public synchronized void clearSession() {
        saveSession(null, null,LoginMode.LOGGED_IN_MODE_LOGGED_OUT, 0, 0, null, null, null, false, false);
        setDefaultPhone(null);
        setCustomerCode(null);
        setRegistrationToken(null);
        setModuleType(ModuleSelectorActivity.ModuleType.UNKNOWN);
        setRatingScreen(RatingScreen.UNKNOWN);
        prefs.setRatingFeatureName("");
    }


    /**
     * Falls back to 0 when the package manager cannot find this app's own package.
     */
    @Override
    public int getAppVersionCode() {
        try{
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e){
        }
        return 0;
    }

    @Override
    public Observable<List<FriendSessionResponse>> listFriendSessions() {
        return api.listFriendSessions();
    }

    /**
     * Decrypts the saved password with the stored IV and key when called and sends it with the
     * saved email and the given phone, plate and province code.
     */
    @Override
    public Observable<JSONObject> createRppAccount(String phoneNumber, String plate, String provinceCode) {
        String password = getUserCredentials().getPassword();
        AesCipher cipher = new AesCipher();
        cipher.setIvHex(getUserCredentials().getIv());
        cipher.setKeyHex(getUserCredentials().getSecretKey());
        password = cipher.decrypt(password);
        return api.createRppAccount(getUserCredentials().getEmail(), password, phoneNumber, plate,provinceCode);
    }

    @Override
    public void setValidGarvaLin(boolean hasGarvaLin) {
        prefs.setValidGarvaLin(hasGarvaLin);
    }

    @Override
    public Observable<ZoneResponse> getZoneDetails(String zoneId) {
        return api.getZoneDetails(zoneId);
    }

    @Override
    public boolean isOnboardingShown() {
        return prefs.isOnboardingShown();
    }

    @Override
    public boolean hasRppToken() {
        return prefs.getRppToken() != null;
    }

    @Override
    public Observable<GenericPasswordResponse> requestVerifyEmail(String email) {
        return api.verifyEmail(email);
    }

    @Override
    public void setLowBalanceStatus(String status) {
        prefs.setLowBalanceStatus(status);
    }

    @Override
    public void setCurrentUserEmail(String email) {
        prefs.setCurrentUserEmail(email);
    }

    @Override
    public Observable<List<LocationToZoneResponse>> findZonesByAddress(String address) {
        return api.findZonesByAddress(address);
    }

    // Shares one zone load between callers; a subject older than 6 days may be dropped and loaded again.
    @Override
    public Observable<List<SlimZoneResponse>> fetchSlimZones() {
        // stateLock is held across the whole check-and-create, so callers arriving together share
        // one subject and start only one load.
        stateLock.lock();
        if (lastZoneRefresh != null && this.zonesSubject != null){
            Date now = new Date();
            long diff = now.getTime() - lastZoneRefresh.getTime();
            long TimeGap = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            // TimeUnit.convert truncates, so the gap exceeds 6 only from 7 full days; for example
            // 6 days 23 hours gives 6 and keeps the subject. A subject that has not finished, or
            // that still has observers, is kept whatever its age.
            if (TimeGap > 6 && (zonesSubject.hasComplete() || zonesSubject.hasThrowable()) && !zonesSubject.hasObservers()){
                this.zonesSubject = null;
                this.lastZoneRefresh = null;
            }
        }
        if (this.zonesSubject == null){
            this.zonesSubject = ReplaySubject.create();
            // subscribeOn moves loadZones onto an io thread, so the file read and the request run
            // after this method has released the lock and returned.
            Observable.defer(this::loadZones)
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            this::emitZones,
                            this::failZoneLoad,
                            this::completeZoneLoad);
        }
        // Copied to a local before unlocking, because the error callback may set zonesSubject to
        // null once the lock is free.
        ReplaySubject<List<SlimZoneResponse>> subject = zonesSubject;
        stateLock.unlock();
        return subject;
    }


    /**
     * Passes each loaded list to the current subject, which replays it to every subscriber,
     * earlier and later.
     */
    private void emitZones(List<SlimZoneResponse> zones) {
        zonesSubject.onNext(zones);
    }

    /**
     * Delivers the error to the current subscribers, then drops the subject so the next
     * fetchSlimZones call starts a new load instead of replaying the error.
     */
    private void failZoneLoad(Throwable error) {
        stateLock.lock();
        zonesSubject.onError(error);
        zonesSubject = null;
        lastZoneRefresh = null;
        stateLock.unlock();
    }

    /**
     * Completes the subject and starts its age; fetchSlimZones measures its 6-day limit from this
     * time.
     */
    private void completeZoneLoad() {
        stateLock.lock();
        zonesSubject.onComplete();
        lastZoneRefresh = new Date();
        stateLock.unlock();
    }

    /**
     * Like the other rpp calls, it waits for the rpp token and then sends the request with
     * concatMap.
     */
    @Override
    public Observable<JSONObject> requestStartVisitorSession(String plate, String permitId, String provinceId) {
        return fetchRppToken().concatMap(rtoken -> postAccountUpdate(plate, permitId, provinceId, rtoken));
    }

    /**
     * The parameters arrive as plate, permit id and province id, in that order, and go to
     * startVisitorSession in the same order after the token.
     */
    private ObservableSource<JSONObject> postAccountUpdate(String zoneNumber, String vin, String sessionId, String rtoken) {
       return api.startVisitorSession(rtoken, zoneNumber, vin, sessionId);
    }

    @Override
    public Observable<RemovePhoneResponse> requestRemovePhone(int id) {
        return api.removePhone(id);
    }

    @Override
    public int getNumberOfFriendSessions() {
        return prefs.getNumberOfFriendSessions();
    }


    /**
     * Stores the token and also puts it in the API's token holder, the object getSession returns,
     * so both hold the same value.
     */
    @Override
    public void setAccessToken(String accessToken) {
        prefs.setAccessToken(accessToken);
        api.getSessionProvider().getTokenHolder().setToken(accessToken);
    }

    @Override
    public Observable<AutoTopUpAmountResponse> requestSetAutoTopUpAmount(double amount) {
        return api.setAutoTopUpAmount(amount);
    }

    @Override
    public String getDefaultPhone() {
        return prefs.getDefaultPhone();
    }

    @Override
    public Observable<BalanceResponse> getBalance() {
        return api.getBalance();
    }

    @Override
    public void setUserCredentials(Credentials credentials) {
        prefs.setUserCredentials(credentials);
    }

    @Override
    public Session getSessionDetails() {
        return prefs.getSessionDetails();
    }

    @Override
    public Observable<ElmeLinStatusResponse> getAutoTopUpStatus() {
        return api.getAutoTopUpStatus();
    }

    @Override
    public Observable<PaymentResponse> payWithCard(PaymentRequest request) {
        return api.payWithCard(request);
    }

    @Override
    public Observable<ApiStatusResponse> getCardStatus() {
        return api.getCardStatus();
    }


    @Override
    public Observable<PaymentResponse> getCheckoutResult(String ticket, String mobile) {
        return api.getCheckoutResult(ticket, mobile);
    }

    /**
     * Starts the cache write on an io thread and returns the list at once, so subscribers get the
     * zones without waiting for the disk. If the write fails, the partly written download.dat is
     * deleted; this handler does not touch data.dat.
     */
    private List<SlimZoneResponse> scheduleZoneCacheWrite(List<SlimZoneResponse> allZones){
        Observable.fromCallable(() -> {
            writeZoneCache(allZones);
            return true;
        })
                .subscribeOn(Schedulers.io())
                .subscribe(
                    succes ->{},
                    error -> {
                            File file = new File(context.getFilesDir() + "/map/download.dat");
                            try{
                                // A SecurityException from the delete is caught so the error
                                // handler itself does not throw.
                                if(file.exists()) file.delete();
                            }catch (SecurityException se){}
                    });
        return allZones;
    }

    /**
     * Chains the rpp token, then the user info for the saved email, then the username from that
     * info.
     */
    @Override
    public Observable<String> fetchRppUsername() {
        return fetchRppToken().flatMap(this::fetchUserInfo)
                .flatMap(AppSessionRepository::toUsername);
    }

    private ObservableSource<UserInfo> fetchUserInfo(String rtoken) {
        return api.getUserInfo( rtoken, getUserCredentials().getEmail());
    }

    private static ObservableSource<String> toUsername(UserInfo apiResponse) {
        return Observable.just(apiResponse.getUsername());
    }

    /**
     * getString throws JSONException when rtoken is missing, which the map in fetchRppToken turns
     * into an error on the stream.
     */
    private static String readRppToken(JSONObject object) throws JSONException {
        return object.getString("rtoken");
    }

    // Writes to download.dat first, then swaps it in as data.dat under the file lock.
    private void writeZoneCache(List<SlimZoneResponse> zones) throws IOException {
        String FILE_MAP = "/map";
        File mapFolder = new File(context.getFilesDir() + FILE_MAP);
        // The map folder is created under the app's files directory when missing, and a plain file
        // of that name is replaced by a folder; each failure is reported as an IOException.
        if (!mapFolder.exists()) {
            if (!mapFolder.mkdir()) throw new IOException("cannot create map directory");
        }
        if (!mapFolder.isDirectory()) {
            if (!mapFolder.delete()) throw new IOException("map directory is not a directory");
            if (!mapFolder.mkdir()) throw new IOException("cannot create map directory");
        }

        String filename = FILE_MAP + "/download.dat";
        File downloadDatFile = new File(context.getFilesDir() + filename);
        // append is false, so an earlier download.dat is overwritten, and the stream is closed
        // even when a write fails.
        ObjectOutputStream outputStream = openZoneOutput(downloadDatFile, false);
        try {
            writeZoneList(zones, outputStream);
        } finally {
            outputStream.close();
        }
        filename = FILE_MAP + "/data.dat";
        File DatFile = new File(context.getFilesDir() + filename);
        // Under fileLock, an existing data.dat is deleted and download.dat renamed into its place.
        // If the delete fails, data.dat keeps the old zones and download.dat stays on disk until
        // the next write overwrites it.
        fileLock.lock();
        if (!DatFile.exists() || (DatFile.exists() && DatFile.delete())) {
            if (downloadDatFile.exists()) downloadDatFile.renameTo(DatFile);
        }
        fileLock.unlock();
    }

    /**
     * Fetches the zones in the background and writes them with cacheZones; any error, including a
     * failed write, is dropped. The shared subject is not updated, so the new list is seen only by
     * a later load that reads the file.
     */
    private void refreshZoneCache() {
        api.findZonesByLocation(new LocationToZoneRequest(51.048615, -114.070846,
                1000000, "garvalin", 1000000f)).subscribeOn(Schedulers.io())
                .subscribe(this::cacheZones, AppSessionRepository::ignoreZoneError);
    }

    private static void ignoreZoneError(Throwable throwable) {
    }

    // Serves the zone file while it is younger than 11 days and refreshes it in the background after 6 days.
    private ObservableSource<List<SlimZoneResponse>> loadZones() throws ClassNotFoundException {
        File dataFile = getZoneDataFile();
        if (dataFile.exists()) {
            Date dataDate = new Date(dataFile.lastModified());
            Date nowDate = new Date();
            long diff = nowDate.getTime() - dataDate.getTime();
            // Whole days, truncated: a file 10 days 23 hours old counts as 10 and is still served,
            // while one 11 days old is fetched again.
            long timeDiff = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            if (timeDiff < 11) {
                List<SlimZoneResponse> zonesFromFile = null;
                // The file is read under fileLock so writeZoneCache cannot swap it mid-read. Any
                // IOException deletes data.dat and serves an empty list, so the next load finds no
                // file and goes to the server; a ClassNotFoundException is not caught here and
                // fails the load through defer.
                try {
                    fileLock.lock();
                    ObjectInputStream inputStream = openZoneInput(getZoneDataFile());
                    try {
                        zonesFromFile = readZoneList(inputStream);
                    } finally {
                        inputStream.close();
                    }
                } catch (IOException e){
                    dataFile.delete();
                }
                finally {
                    fileLock.unlock();
                }
                // From 7 days old the stored list is still returned now, while refreshZoneCache
                // writes a newer file in the background; for example an 8-day-old file is served
                // and refreshed.
                if (timeDiff > 6){
                    refreshZoneCache();
                }
                // A failed read gives an empty list rather than an error.
                return Observable.just(zonesFromFile == null ? new ArrayList<>(0) : zonesFromFile);
            }
        }
        // With no usable file, the zones come from the server, and scheduleZoneCacheWrite saves
        // them as a side effect of the map.
        return api.findZonesByLocation(new LocationToZoneRequest(51.048615, -114.070846,
                1000000, "garvalin", 1000000f)).map(this::scheduleZoneCacheWrite);
    }

    private File getZoneDataFile() {
        return new File(context.getFilesDir() + "/map/data.dat");
    }

    private ObjectInputStream openZoneInput(File mapDownload) throws IOException {
        ObjectInputStream inputStream;
        FileInputStream fileInputStream;
        fileInputStream = new FileInputStream(mapDownload);
        inputStream = new ObjectInputStream(fileInputStream);
        return inputStream;
    }

    private ObjectOutputStream openZoneOutput(File mapDownload, boolean append) throws IOException {
        ObjectOutputStream outputStream;
        FileOutputStream fileOutputStream=new FileOutputStream(mapDownload, append);
        outputStream=new ObjectOutputStream(fileOutputStream);
        return outputStream;
    }

    /**
     * Layout: the count as an int, then each zone as a serialized object, which readZoneList reads
     * back in the same order. A null list writes nothing after the stream header, so reading that
     * file fails at readInt and loadZones deletes it.
     */
    private void writeZoneList(List<SlimZoneResponse> zones, ObjectOutputStream outputStream) throws IOException {
        if (zones != null && outputStream != null){
            outputStream.writeInt(zones.size());
            for (SlimZoneResponse zone: zones){
                outputStream.writeObject(zone);
            }
        }
    }

    /**
     * Reads exactly count objects; a short file throws EOFException, which is an IOException, and
     * a stored class that cannot be loaded throws ClassNotFoundException.
     */
    private List<SlimZoneResponse> readZoneList(ObjectInputStream inputStream) throws IOException, ClassNotFoundException {
        List<SlimZoneResponse> zones;
        if (inputStream == null) return new ArrayList<>();
        int count = inputStream.readInt();
        zones = new ArrayList<>(count);
        for (int i = 0; i < count; i++){
            SlimZoneResponse zone = (SlimZoneResponse)inputStream.readObject();
            zones.add(zone);
        }
        return zones;
    }

    private ObservableSource<List<Province>> loadProvinces(String rtoken) {
        return api.getProvinces(rtoken);
    }

    /**
     * Loads the visitor permit type id first, then each distinct address by id with its permits,
     * pairs each address with that id and filters its permits in filterVisitorPermits. The inner
     * requests run on io threads and flatMap merges their results, so the list follows completion
     * order rather than the server's address order, and any failed request fails the whole list.
     */
    private ObservableSource<List<Address>> loadAddressesAndPermits(String rtoken) {
        return api.getPermitTypes(rtoken).subscribeOn(Schedulers.io())
                .map(AppSessionRepository::findVisitorPermitTypeId)
                .flatMap(vpTypeId -> api.getAddresses(rtoken).subscribeOn(Schedulers.io())
                        .flatMapIterable(AppSessionRepository::toIterable)
                        .distinct(AppSessionRepository::getAddressId)
                        .flatMap(address -> loadAddressPermits(rtoken, address))
                        .map(address -> new Pair<>(vpTypeId, address)))
                .flatMap(result -> filterVisitorPermits(rtoken, result))
                .toList()
                .toObservable();
    }

    /**
     * Sets the permits on the address object itself and emits that same address.
     */
    private ObservableSource<Address> loadAddressPermits(String rtoken, Address address) {
        return api.getPermits(rtoken, address.getId()).subscribeOn(Schedulers.io())
                .map(permits -> {
                    address.setPermits(permits);
                    return address;
                });
    }

    private static List<Address> toIterable(List<Address> addresses) {
        return addresses;
    }

    /**
     * Matches the code vp ignoring case; with no such type it returns an empty string, which
     * filterVisitorPermits then compares the permits' type ids against.
     */
    private static String findVisitorPermitTypeId(List<PermitType> permitTypes) {
        for (PermitType permitType : permitTypes) {
            if (permitType.getCode().equalsIgnoreCase("vp")) {
                return permitType.getTypeId();
            }
        }

        return "";
    }

    private static String getAddressId(Address address) {
        return address.getId();
    }

    // Keeps the address's unexpired permits of the visitor permit type and loads their sessions.
    private ObservableSource<Address> filterVisitorPermits(String rtoken, Pair<String, Address> input) {
        String vpTypeId = input.first;
        Address address = input.second;
        address.getPermits();

        List<Permit> tempList = new ArrayList<>();
        for (Permit permit: address.getPermits()) {
            if (permit.getPermitTypeId().equals(vpTypeId)){
                // A permit is dropped only when its expiry parses and lies before now; one whose
                // date does not parse is kept.
                if (RppDates.Companion.parseRppDate(permit.getExpiryDate()) != null &&
                        RppDates.Companion.parseRppDate(permit.getExpiryDate()).before(new Date())) {
                    continue;
                }
                tempList.add(permit);
            }
        }
        address.setPermits(tempList);
        // Each kept permit gets its sessions loaded and set on it; the collected list only marks
        // completion, and keepAddress returns the address whose permits were already updated in
        // place. An address left with no permits still comes through, since toList over nothing
        // emits an empty list.
        return Observable.just(address.getPermits())
                .flatMapIterable(AppSessionRepository::toPermitIterable).flatMap(permit -> loadPermitSessions(rtoken, permit))
                .toList().toObservable().map(result -> keepAddress(address, result));
    }

    private static Iterable<Permit> toPermitIterable(List<Permit> permits) {
        return permits;
    }

    /**
     * Ignores the list and returns the address unchanged.
     */
    private static Address keepAddress(Address address, List<Permit> result) {
        return address;
    }

    /**
     * Sets the sessions on the permit object itself and emits that same permit.
     */
    private ObservableSource<Permit> loadPermitSessions(String rtoken, Permit permit) {
        return api.getPermitSessions(rtoken, permit.getPermitId()).subscribeOn(Schedulers.io())
                .map(sessions -> {
                    permit.setPermitCheckSessions(sessions);
                    return permit;
                });
    }

    // DataManager members under the names the presenters and screens call; each runs the
    // repository call or preference it stands for.

    @Override
    public Observable<SignUpResponse> updateSettings(SignUpRequest request, Boolean status) {
        // status chooses between createAccount and signUp as in signUp.
        return signUp(request, status);
    }

    @Override
    public Observable<UserProfile> saveProfile(ProfileUpdateRequest request) {
        return updateProfile(request);
    }

    @Override
    public Observable<FriendSessionResponse> requestFriendSession(FriendSessionRequest request) {
        return startFriendSession(request);
    }

    /**
     * Logs in again with the saved credentials; true once the new session is stored.
     */
    @Override
    public Observable<Boolean> logInAgain() {
        return refreshLogin();
    }

    @Override
    public Observable<LookupResponse> saveVehicle(int id, String country, String plate, int provinceId) {
        return requestSaveVehicle(id, country, plate, provinceId);
    }

    @Override
    public void setIsLoggedIn(boolean isLoggedIn) {
        prefs.setIsLoggedIn(isLoggedIn);
    }

    @Override
    public Observable<Boolean> isTutorialSeen() {
        // fromCallable reads the flag when subscribed, not when this method is called.
        return Observable.fromCallable(prefs::isOnboardingShown);
    }

    @Override
    public Observable<PhoneInfo> savePhone(int phoneId, String nickname, String phoneNumber) {
        return requestSavePhone(phoneId, nickname, phoneNumber);
    }

    @Override
    public Observable<LowBalanceEmailRequest> fetchLowBalanceRequest() {
        return getLowBalanceEmailStatus();
    }

    @Override
    public Observable<ZoneHtmlStringResponse> fetchZoneHtml(String zoneId) {
        return getZoneHtmlString(zoneId);
    }

    @Override
    public Observable<?> submitRating(RatingAction ratingAction) {
        return submitRatingAction(ratingAction);
    }

    @Override
    public Observable<List<AccountItem>> fetchPhoneNumbers() {
        return getPhones();
    }

    @Override
    public Observable<PaymentResponse> payWithSavedCard(PaymentRequest request) {
        return payWithCard(request);
    }

    @Override
    public Observable<UserProfile> fetchUserProfile() {
        return getUserProfile();
    }

    @Override
    public Observable<LowBalanceEmailRequest> createLowBalanceRequest(String deliveryAddress, String portalUsername, Integer conditionId, String statusCode) {
        return registerLowBalanceEmail(deliveryAddress, portalUsername, conditionId, statusCode);
    }

    @Override
    public Observable<ReportSummary> exportReport(ReportRequest request) {
        return requestExportReport(request);
    }

    @Override
    public RatingScreen getRatingScreen() {
        return getRatingState();
    }

    @Override
    public Observable<FeedbackResponse> signIn(FeedbackBody request) {
        return requestSignIn(request);
    }

    @Override
    public Observable<CardListResponse> payWithMobile(MobilePaymentRequest paymentRequest) {
        return requestMobilePayment(paymentRequest);
    }

    @Override
    public Observable<AutoTopUpAmountResponse> fetchAutoTopUpAmount() {
        return getAutoTopUpAmount();
    }

    @Override
    public Observable<PaymentDetailsResponse> startCheckout(double amount, String mobile) {
        return requestStartCheckout(amount, mobile);
    }

    @Override
    public Observable<List<Coupon>> fetchVendorDeals(String vendor) {
        return getVendorDeals(vendor);
    }

    @Override
    public Observable<ApiStatusResponse> fetchSavedCard() {
        return getSavedCard();
    }

    @Override
    public void setAuthenticated(boolean authenticated) {
        // Writes the same preference as setIsLoggedIn.
        prefs.setIsLoggedIn(authenticated);
    }

    @Override
    public Observable<ApiStatusResponse> fetchCardStatus() {
        return getCardStatus();
    }

    @Override
    public Observable<Boolean> fetchRatingPrompt() {
        return fetchRatingStatus();
    }

    @Override
    public Observable<?> setRatingPromptsEnabled(boolean enabled) {
        return setRatingEnabled(enabled);
    }

    @Override
    public void setSelectedModule(ModuleSelectorActivity.ModuleType module) {
        setModuleType(module);
    }

    @Override
    public Observable<ResetResult> resetPassword(String email) {
        return requestResetPassword(email);
    }

    @Override
    public Observable<List<ReportItem>> fetchReports(ReportRequest request) {
        return listReports(request);
    }

    @Override
    public Observable<JSONObject> fetchPermitStatus(String permitId) {
        return getPermitStatus(permitId);
    }

    @Override
    public Observable<AddressInfo> updateAddress(AddressInfoRequest addressRequest) {
        return requestUpdateAddress(addressRequest);
    }

    @Override
    public Observable<List<Company>> fetchNearbyVendors(Double lat, Double lng, String token) {
        return findNearbyVendors(lat, lng, token);
    }

    @Override
    public Observable<VehicleDetails> fetchVehicleById(int vehicleId) {
        return getVehicleDetails(vehicleId);
    }

    @Override
    public Observable<?> submitFeedback(String feedback) {
        return sendFeedback(feedback);
    }

    @Override
    public Observable<CardListResponse> fetchParkingStatus(CustomerPhone customerPhone) {
        return getParkingStatus(customerPhone);
    }

    @Override
    public Observable<List<LowBalanceDataResponse>> fetchLowBalanceConditions() {
        return listLowBalanceData();
    }

    @Override
    public Observable<JSONObject> fetchDirections(String origin, String destination, TokenProvider mode) {
        return getDirections(origin, destination, mode);
    }

    @Override
    public Observable<List<ZoneInfo>> fetchPlateRegions() {
        return listRegions();
    }

    @Override
    public Observable<ElmeLinStatusResponse> setAutoTopUpEnabled(boolean enabled) {
        return requestSetAutoTopUpEnabled(enabled);
    }

    @Override
    public Observable<?> declineFeedback() {
        return skipFeedback();
    }

    @Override
    public Observable<LowBalanceEmailRequest> setLowBalanceEmailStatus(String status) {
        return requestSetLowBalanceEmailStatus(status);
    }

    @Override
    public Observable<List<ZoneInfo>> fetchNotices() {
        return listNotices();
    }

    @Override
    public Observable<StopFriendSessionResponse> stopFriendSession(int friendSessionId) {
        return requestStopFriendSession(friendSessionId);
    }

    @Override
    public Observable<List<FriendSessionResponse>> fetchFriendSessions() {
        return listFriendSessions();
    }

    /**
     * Creates the user's GarvaLin account; once the server accepts it the user counts as having one.
     */
    @Override
    public Observable<JSONObject> createGarvaLinAccount(String phoneNumber, String plate, String provinceCode) {
        // doOnNext marks the account only when a reply is emitted; an error leaves the flag
        // unchanged.
        return createRppAccount(phoneNumber, plate, provinceCode).doOnNext(created -> setValidGarvaLin(true));
    }

    @Override
    public Observable<ZoneResponse> fetchZoneDetails(String zoneId) {
        return getZoneDetails(zoneId);
    }

    /**
     * True while the user is logged in and an OAuth token is stored.
     */
    @Override
    public boolean hasValidSession() {
        return isLoggedIn() && getAuthToken() != null;
    }

    @Override
    public Observable<GenericPasswordResponse> verifyEmail(String email) {
        return requestVerifyEmail(email);
    }

    @Override
    public Observable<List<LocationToZoneResponse>> fetchZonesByAddress(String address) {
        return findZonesByAddress(address);
    }

    @Override
    public Observable<JSONObject> startVisitorSession(String plate, String permitId, String provinceId) {
        return requestStartVisitorSession(plate, permitId, provinceId);
    }

    @Override
    public Observable<RemovePhoneResponse> removePhone(int phoneId) {
        return requestRemovePhone(phoneId);
    }

    @Override
    public Observable<AutoTopUpAmountResponse> setAutoTopUpAmount(double amount) {
        return requestSetAutoTopUpAmount(amount);
    }

    @Override
    public Observable<BalanceResponse> fetchCurrentBalance() {
        return getBalance();
    }

    @Override
    public Observable<ElmeLinStatusResponse> fetchAutoTopUpStatus() {
        return getAutoTopUpStatus();
    }

    @Override
    public Observable<CardSetUpResponse> completeCardSetup(CardSetUpRequest request) {
        return requestCompleteCardSetup(request);
    }

    @Override
    public Observable<ApiStatusResponse> fetchAccountStatus() {
        return getAccountStatus();
    }

    @Override
    public Observable<PaymentResponse> fetchCheckoutResult(String ticket, String mobile) {
        return getCheckoutResult(ticket, mobile);
    }

    @Override
    public Observable<String> loadRppUserName() {
        return fetchRppUsername();
    }

    /**
     * This and checkPhoneStatus below send the same getParkingStatus request as
     * fetchParkingStatus.
     */
    @Override
    public Observable<CardListResponse> fetchAccountsFor(CustomerPhone customerPhone) {
        return getParkingStatus(customerPhone);
    }

    @Override
    public Observable<CardListResponse> checkPhoneStatus(CustomerPhone customerPhone) {
        return getParkingStatus(customerPhone);
    }

    /**
     * Sends the same mobile payment request as payWithMobile.
     */
    @Override
    public Observable<CardListResponse> requestSession(MobilePaymentRequest paymentRequest) {
        return requestMobilePayment(paymentRequest);
    }

    @Override
    public Observable<Boolean> refreshRatingPrompt() {
        return refreshRatingStatus();
    }

    @Override
    public Observable<ActiveSessionResponse> fetchActiveSession() {
        return api.getActiveSession();
    }

    @Override
    public Observable<ChangePasswordResponse> changePassword(ChangePasswordRequest request) {
        return api.changePassword(request);
    }

    @Override
    public Credentials getSavedCredentials() {
        return getUserCredentials();
    }

    /**
     * Remembering the new password marks the saved password as valid for the next automatic login.
     */
    @Override
    public void setRememberPassword(boolean rememberPassword) {
        setValidPassword(rememberPassword);
    }

    @Override
    public Observable<List<Coupon>> getCydeTecDeal(String vendorId) {
        return getVendorDeals(vendorId);
    }

    @Override
    public ApiHeader.Info getSession() {
        // Returns the token holder itself; it holds whichever token trackSession or setAccessToken
        // put there last.
        return api.getSessionProvider().getTokenHolder();
    }

    @Override
    public String getToken() {
        return getAuthToken();
    }

    /**
     * The pending id is read when this method is called, not when subscribed. The result is false
     * while any listed session has that id and true otherwise, including for an empty list.
     */
    @Override
    public Observable<Boolean> isFriendSessionEnded() {
        int pendingId = getPendingFriendSessionId();
        return listFriendSessions().map(sessions -> {
            for (FriendSessionResponse session : sessions) {
                if (session.getSessionId() == pendingId) return false;
            }
            return true;
        });
    }

    @Override
    public int getAccountId() {
        // The account id is the stored company id, the value setSelectedAccountId writes.
        return getCompanyId();
    }

    @Override
    public String getLastZoneNumber() {
        return getZoneNumber();
    }

    @Override
    public String[] getRecentFriendPlates() {
        return getFriendPlates();
    }

    @Override
    public void setFriendSessionId(int friendSessionId) {
        setPendingFriendSessionId(friendSessionId);
    }

    @Override
    public void setLastVehicle(String licencePlate) {
        // Goes to the friends' plate list kept by addFriendPlate, not to the recent plates read by
        // getLastPlate.
        addFriendPlate(licencePlate);
    }

    @Override
    public String getPaymentReference() {
        // The payment reference is the stored default phone.
        return getDefaultPhone();
    }

    @Override
    public Observable<List<ZoneInfo>> listPlateRegions() {
        return listRegions();
    }

    /**
     * The most recent of the last plates kept by addRecentPlate, or null when none is kept.
     */
    @Override
    public String getLastPlate() {
        // An empty stored string splits to one empty entry, which is what yields null here.
        String[] plates = getVisitedZones();
        String last = plates[plates.length - 1];
        return last.isEmpty() ? null : last;
    }

    @Override
    public Observable<JSONObject> requestVisitorSession(String licencePlate, String permitId, String provinceId) {
        return requestStartVisitorSession(licencePlate, permitId, provinceId);
    }

    @Override
    public Observable<List<Province>> getRppProvinces() {
        return fetchProvinces();
    }

    /**
     * Stores whichever token fetchRppToken gave, so a stored token is written back unchanged and a
     * fetched one becomes the stored one.
     */
    @Override
    public Observable<String> syncRppToken() {
        return fetchRppToken().map(rtoken -> {
            prefs.setRppToken(rtoken);
            return rtoken;
        });
    }

    @Override
    public Observable<String> getRppUserName() {
        return fetchRppUsername();
    }

    @Override
    public Observable<List<ZoneInfo>> getProvincesUnsecuredApiCall() {
        // Returns the same region list as listRegions.
        return listRegions();
    }

    @Override
    public Observable<AutoTopUpAmountResponse> loadAutoTopUpAmount() {
        return getAutoTopUpAmount();
    }

    /**
     * This and setRateVersion below read and write the same preference version as
     * getPreferenceVersion.
     */
    @Override
    public int getRateVersion() {
        return getPreferenceVersion();
    }

    @Override
    public void setRateVersion(int version) {
        setPreferenceVersion(version);
    }

    @Override
    public void setSelectedAddress(String query) {
        prefs.setSelectedAddress(query);
    }

    @Override
    public void setSelectedAccountId(int accountId) {
        // Sets the company id, the value getAccountId reads.
        setCompanyId(accountId);
    }

    @Override
    public void setSelectedAccountIndex(int index) {
        prefs.setSelectedAccountIndex(index);
    }

    @Override
    public int getSelectedAccountIndex() {
        return prefs.getSelectedAccountIndex();
    }

    /**
     * A new phone is sent with id 0.
     */
    @Override
    public Observable<PhoneInfo> addPhoneNumber(String nickname, String phoneNumber) {
        return requestSavePhone(0, nickname, phoneNumber);
    }

    @Override
    public Observable<List<Vehicle>> fetchVehicles() {
        return listVehicles();
    }

    @Override
    public Observable<Vehicle> updateVehicle(int vehicleId, String nickname, String plate, int provinceId) {
        return api.updateVehicle(vehicleId, nickname, plate, provinceId);
    }

    @Override
    public Observable<JSONObject> deleteVehicle(int vehicleId) {
        return api.deleteVehicle(vehicleId);
    }

    @Override
    public Observable<ApiStatusResponse> fetchCardDetails() {
        return getSavedCard();
    }

    @Override
    public Observable<CardResponse> removeCard() {
        return deleteSavedCard();
    }

    @Override
    public Observable<JSONObject> stopVisitorSession(String sessionId) {
        // Needs the rpp token first, like the other rpp calls; concatMap sends the stop request
        // once the token is known.
        return fetchRppToken().concatMap(rtoken -> api.stopVisitorSession(rtoken, sessionId));
    }

    @Override
    public Long getCurrentUserId() {
        return prefs.getCurrentUserId();
    }

    @Override
    public String getFriendsLicencePlates() {
        return prefs.getFriendsLicencePlates();
    }

    @Override
    public void setFriendsLicencePlates(String licencePlates) {
        prefs.setFriendsLicencePlates(licencePlates);
    }

    @Override
    public String getAccessToken() {
        return prefs.getAccessToken();
    }

    @Override
    public String getCustomerCode() {
        return prefs.getCustomerCode();
    }
}
