/*
 * Persists user, account, rating and module settings as entries in one private SharedPreferences
 * file, each under its own key constant, and implements AppPreferences over it. Setters write
 * through edit().apply(), so a change is visible to following reads at once while the disk write
 * happens in the background. The OAuth, access, RPP and registration token setters pass tokens
 * through TokenCipher, and their getters decrypt them on the way out. Session and Credentials
 * objects are kept as JSON via JsonConverter, enums as integer codes, and dates as epoch
 * milliseconds with -1 meaning none. Each getter supplies its own default for a missing entry, and
 * clearAll leaves every entry missing.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.torderel.accountManagement.ui.authenticated.moduleselector.ModuleSelectorActivity;
import app.datasource.DataManager;
import json.JsonConverter;
import app.auth.model.Credentials;
import app.auth.model.Session;
import app.util.NetworkUtils;

import java.util.Date;

public class SharedPrefsStore implements AppPreferences {

    /**
     * Each constant is the literal key one value lives under in the file; changing a string leaves
     * data already written under the old name unreadable by these methods.
     */
    private static final String PREF_KEY_USER_LOGGED_IN_MODE = "PREF_KEY_USER_LOGGED_IN_MODE";

    /**
     * Backs hasValidGarvaLin and setValidGarvaLin, whatever the constant's name suggests.
     */
    private static final String PREF_KEY_HAS_VALID_PARK_PLUS = "PREF_KEY_HAS_VALID_PARK_PLUS";

    private static final String PREF_KEY_HAS_ROOT_NOTIFY = "PREF_KEY_HAS_ROOT_NOTIFY";

    private static final String PREF_KEY_HAS_VALID_PASSWORD = "PREF_KEY_HAS_VALID_PASSWORD";

    private static final String PREF_KEY_CURRENT_USER_ID = "PREF_KEY_CURRENT_USER_ID";

    private static final String PREF_KEY_CURRENT_USER_NAME = "PREF_KEY_CURRENT_USER_NAME";

    private static final String PREF_KEY_SESSION_DETAILS = "PREF_KEY_SESSION_DETAILS";

    private static final String PREF_KEY_USER_CREDENTIALS = "PREF_KEY_USER_CREDENTIALS";

    private static final String PREF_KEY_REGISTRATION_TOKEN = "PREF_KEY_REGISTRATION_TOKEN";

    private static final String PREF_KEY_OAUTH_TOKEN = "PREF_KEY_OAUTH_TOKEN";

    private static final String PREF_KEY_ZONE_NUMBER = "PREF_KEY_ZONE_NUMBER";

    private static final String PREF_KEY_PREFERENCE_VERSION = "PREF_KEY_PREFERENCE_VERSION";

    private static final String PREF_KEY_CURRENT_USER_FIRST_NAME = "PREF_KEY_CURRENT_USER_FIRST_NAME";

    private static final String PREF_KEY_CURRENT_USER_LAST_NAME = "PREF_KEY_CURRENT_USER_LAST_NAME";

    private static final String PREF_KEY_CURRENT_USER_EMAIL = "PREF_KEY_CURRENT_USER_EMAIL";

    private static final String PREF_KEY_HAS_LOGGED_OUT_FOR_RPP = "PREF_KEY_HAS_LOGGED_OUT_FOR_RPP";

    private static final String PREF_KEY_DEFAULT_PHONE = "PREF_KEY_DEFAULT_PHONE";

    private static final String PREF_KEY_RPP_LICENCE_PLATE_STRING = "PREF_KEY_RPP_LICENCE_PLATE_STRING";

    private static final String PREF_KEY_RPP_SELECTED_ADDRESS = "PREF_KEY_RPP_SELECTED_ADDRESS";

    private static final String PREF_KEY_FRIENDS_LICENCE_PLATES_STRING = "PREF_KEY_FRIENDS_LICENCE_PLATES_STRING";

    private static final String PREF_KEY_ACCESS_TOKEN = "PREF_KEY_ACCESS_TOKEN";

    private static final String PREF_KEY_COMPANY_ID = "PREF_KEY_COMPANY_ID";

    private static final String PREF_KEY_NUMBER_OF_FRIEND_SESSIONS = "PREF_KEY_NUMBER_OF_FRIEND_SESSIONS";

    private static final String PREF_KEY_CUSTOMER_CODE = "PREF_KEY_CUSTOMER_CODE";
    private static final String PREF_KEY_LANGUAGE = "PREF_KEY_LANGUAGE";
    private static final String PREF_KEY_SELECTED_ACCOUNT_INDEX = "PREF_KEY_SELECTED_ACCOUNT_INDEX";

    private static final String PREF_KEY_EXPIRY = "PREF_KEY_EXPIRY";

    private static final String PREF_KEY_RPP_TOKEN = "PREF_KEY_RPP_TOKEN";

    private static final String PREF_KEY_PENDING_FRIEND_SESSION_ID = "PREF_KEY_PENDING_FRIEND_SESSION_ID";

    private static final String PREF_KEY_LOW_BALANCE_STATUS = "PREF_KEY_LOW_BALANCE_STATUS";
    private static final String PREF_MODULE_KEY = "PREF_MODULE_KEY";

    /**
     * Has no PREF_KEY_ prefix; the flag is stored under exactly this name, so adding a prefix
     * would lose flags that are already saved.
     */
    private static final String HAS_CREDIT_CARD_SAVED = "HAS_CREDIT_CARD_SAVED";

    private static final String PREF_KEY_RATING_LATER_TIME = "PREF_KEY_RATING_LATER_TIME";

    private static final String PREF_KEY_RATING_RATING_STATE = "PREF_KEY_RATING_RATING_STATE";

    private static final String PREF_KEY_RATING_CURRENT_FEATURE_NAME = "PREF_KEY_RATING_CURRENT_FEATURE_NAME";

    private static final String PREF_KEY_PREFERENCE_ONBOARDING_SHOWN = "PREF_KEY_PREFERENCE_ONBOARDING_SHOWN";
    // Tokens are stored encrypted; stored values containing "alias" are decrypted on read.
    TokenCipher cipher;
    /**
     * Every getter and setter below reads or edits this single SharedPreferences instance.
     */
    private final SharedPreferences prefs;

    SharedPrefsStore(Context context, String name) {
        // The cipher gets the same named private file; Android returns one shared instance per
        // name within a process, so both objects see the same data.
        cipher = new TokenCipher(context.getSharedPreferences(name, Context.MODE_PRIVATE));
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }


    @Override
    public int getUserLoggedInMode() {
        // When no mode has ever been stored, or after clearAll, the logged-out value comes back,
        // which is what makes isLoggedIn false on a fresh file.
        return prefs.getInt(PREF_KEY_USER_LOGGED_IN_MODE, DataManager.LoginMode.LOGGED_IN_MODE_LOGGED_OUT.getLoginModeValue());
    }

    @Override
    public void setSessionDetails(Session session) {
        JsonConverter converter = new JsonConverter();
        // The whole Session is stored as one JSON string; getSessionDetails turns it back into a
        // Session with the same converter.
        String json = converter.serialize(session);
        prefs.edit().putString(PREF_KEY_SESSION_DETAILS, json).apply();

    }

    @Override
    public String getOauthToken() {
        // Reads with an empty default so contains can be called without a null check; a value
        // containing "alias" is handed to cipher.decrypt, and any other non-empty value is
        // returned unchanged, so plain values still read back.
        String encryptedToken = prefs.getString(PREF_KEY_OAUTH_TOKEN, "");
        if (encryptedToken.contains("alias")) {
            return cipher.decrypt(encryptedToken);
        } else if (encryptedToken != "") {
            return encryptedToken;
        }
        // Reached when the first read returned its empty default; this second read uses a null
        // default, so a missing key yields null rather than an empty string.
        return prefs.getString(PREF_KEY_OAUTH_TOKEN, null);
    }

    @Override
    public boolean hasValidGarvaLin() {
        return prefs.getBoolean(PREF_KEY_HAS_VALID_PARK_PLUS, false);
    }

    @Override
    public boolean hasRootNotify() {
        return prefs.getBoolean(PREF_KEY_HAS_ROOT_NOTIFY, false);
    }

    @Override
    public void setValidPassword(boolean hasValidPassword) {
        prefs.edit().putBoolean(PREF_KEY_HAS_VALID_PASSWORD, hasValidPassword).apply();
    }

    @Override
    public int getPendingFriendSessionId() {
        return prefs.getInt(PREF_KEY_PENDING_FRIEND_SESSION_ID, 0);
    }

    @Override
    public void setRatingState(DataManager.RatingScreen state) {
        // Only the screen's integer code is kept; a null state throws NullPointerException here.
        prefs.edit().putInt(PREF_KEY_RATING_RATING_STATE, state.getScreenValue()).apply();
    }

    @Override
    public String getLicencePlate() {
        // Returns an empty string, not null, when no plate has been stored.
        return prefs.getString(PREF_KEY_RPP_LICENCE_PLATE_STRING, "");
    }

    @Override
    public void setSelectedAddress(String address) {
        // A null address is ignored and the previous one stays, so this setter cannot clear the
        // value.
        if (address != null)
            prefs.edit().putString(PREF_KEY_RPP_SELECTED_ADDRESS, address).apply();
    }

    @Override
    public void setExpiry(long expiry) {
        prefs.edit().putLong(PREF_KEY_EXPIRY, expiry).apply();
    }

    @Override
    public Date getRatingLaterTime() {
        // -1 is what setRatingLaterTime writes for a null Date, so it maps back to null here; a
        // stored 1700, for example, becomes new Date(1700), that many milliseconds after the
        // epoch.
        if (prefs.getLong(PREF_KEY_RATING_LATER_TIME, -1) != -1) {
            return new Date(prefs.getLong(PREF_KEY_RATING_LATER_TIME, 0));
        }
        return null;
    }

    @Override
    public void setPreferenceVersion(int version) {
        // Zero and negative versions are ignored. getPreferenceVersion returns 0 only before the
        // first positive write or after clearAll.
        if (version > 0) {
            prefs.edit().putInt(PREF_KEY_PREFERENCE_VERSION, version).apply();
        }
    }

    @Override
    public void setNumberOfFriendSessions(int numberOfSessions) {
        prefs.edit().putInt(PREF_KEY_NUMBER_OF_FRIEND_SESSIONS, numberOfSessions).apply();
    }

    @Override
    public Credentials getUserCredentials() {
        JsonConverter converter = new JsonConverter();
        // Parses the JSON written by setUserCredentials; if nothing was stored, null is what
        // reaches deserialize.
        return converter.deserialize(prefs.getString(PREF_KEY_USER_CREDENTIALS, null), Credentials.class);
    }

    @Override
    public DataManager.RatingScreen getRatingState() {
        // An absent entry reads as UNKNOWN's code, which fromValue converts back into a
        // RatingScreen.
        return DataManager.RatingScreen.fromValue(
                prefs.getInt(PREF_KEY_RATING_RATING_STATE, DataManager.RatingScreen.UNKNOWN.getScreenValue())
        );
    }


    @Override
    public String getCurrentUserName() {
        return prefs.getString(PREF_KEY_CURRENT_USER_NAME, null);
    }

    @Override
    public void setZoneNumber(String zoneNumber) {
        // A null zone number goes to putString, which removes the entry, so getZoneNumber then
        // returns null.
        prefs.edit().putString(PREF_KEY_ZONE_NUMBER, zoneNumber).apply();
    }

    @Override
    public int getPreferenceVersion() {
        return prefs.getInt(PREF_KEY_PREFERENCE_VERSION, 0);
    }

    @Override
    public void setLicencePlate(String licencePlate) {
        if (licencePlate != null) {
            // As with setSelectedAddress, null leaves the stored plate untouched.
            prefs.edit().putString(PREF_KEY_RPP_LICENCE_PLATE_STRING, licencePlate).apply();
        }
    }

    @Override
    public String getRppToken() {
        // Uses the same decoding as getOauthToken: "alias" values are decrypted, other non-empty
        // values come back unchanged, and a missing key falls through to a null-default read that
        // returns null.
        String encryptedRppToken = prefs.getString(PREF_KEY_RPP_TOKEN, "");
        if (encryptedRppToken.contains("alias") && encryptedRppToken != "") {
            return cipher.decrypt(encryptedRppToken);
        } else if (encryptedRppToken != "") {
            return encryptedRppToken;
        }
        return prefs.getString(PREF_KEY_RPP_TOKEN, null);
    }

    @Override
    public void clearAll() {
        // Removes every key in this file in one edit, so tokens, credentials, module type and
        // login mode all revert to their getters' defaults and isLoggedIn reports false.
        prefs.edit().clear().apply();
    }

    @Override
    public void setCurrentUserName(String currentUserName) {
        prefs.edit().putString(PREF_KEY_CURRENT_USER_NAME, currentUserName).apply();
    }

    @Override
    public String getRatingFeatureName() {
        // Falls back to "rateMyApp" both when the key is absent and when the stored string is one
        // that NetworkUtils.isBlank treats as blank.
        String featureName = prefs.getString(PREF_KEY_RATING_CURRENT_FEATURE_NAME, "rateMyApp");
        return !NetworkUtils.isBlank(featureName) ? featureName : "rateMyApp";
    }

    @Override
    public void setOnboardingShown(boolean onboardingShown) {
        prefs.edit().putBoolean(PREF_KEY_PREFERENCE_ONBOARDING_SHOWN, onboardingShown).apply();
    }


    @Override
    public void setRppToken(String token) {

        if (token != "" && token != null) {
            // The token is encrypted under the key name PREF_KEY_RPP_TOKEN and the result is
            // stored as text via String.valueOf; getRppToken passes values containing "alias" back
            // through cipher.decrypt.
            prefs.edit().putString(PREF_KEY_RPP_TOKEN, String.valueOf(cipher.encrypt(PREF_KEY_RPP_TOKEN, token))).apply();
        } else {
            // A null token is written as given, and putString with null removes the entry, so
            // getRppToken then returns null.
            prefs.edit().putString(PREF_KEY_RPP_TOKEN, token).apply();
        }
    }

    @Override
    public String getZoneNumber() {
        return prefs.getString(PREF_KEY_ZONE_NUMBER, null);
    }

    @Override
    public int getCompanyId() {
        // 0 when no company has been set.
        return prefs.getInt(PREF_KEY_COMPANY_ID, 0);
    }

    @Override
    public void setPendingFriendSessionId(int pendingFriendSessionId) {
        prefs.edit().putInt(PREF_KEY_PENDING_FRIEND_SESSION_ID, pendingFriendSessionId).apply();
    }

    @Override
    public void setLoggedOutForRpp(boolean hasLoggedOutForRpp) {
        prefs.edit().putBoolean(PREF_KEY_HAS_LOGGED_OUT_FOR_RPP, hasLoggedOutForRpp).apply();
    }

    @Override
    public boolean hasValidPassword() {
        return prefs.getBoolean(PREF_KEY_HAS_VALID_PASSWORD, false);
    }

    @Override
    public String getSelectedAddress() {
        // Null, not empty, when no address was saved; getLicencePlate by contrast defaults to an
        // empty string.
        return prefs.getString(PREF_KEY_RPP_SELECTED_ADDRESS, null);
    }

    @Override
    public void setDefaultPhone(String phone) {
        prefs.edit().putString(PREF_KEY_DEFAULT_PHONE, phone).apply();
    }

    @Override
    public boolean isLoggedOutForRpp() {
        return prefs.getBoolean(PREF_KEY_HAS_LOGGED_OUT_FOR_RPP, false);
    }

    @Override
    public Long getCurrentUserId() {
        // -1 marks a missing id: an absent key gives null, while a stored 42 comes back as Long
        // 42; a stored -1 is also reported as null.
        long userId = prefs.getLong(PREF_KEY_CURRENT_USER_ID, -1);
        return userId == -1 ? null : Long.valueOf(userId);
    }

    @Override
    public ModuleSelectorActivity.ModuleType getModuleType() {
        // Absent entries read as UNKNOWN's code; Companion.fromCode then maps the int back to a
        // ModuleType.
        int moduleTypeCode = prefs.getInt(PREF_MODULE_KEY, ModuleSelectorActivity.ModuleType.UNKNOWN.getCode());
        return ModuleSelectorActivity.ModuleType.Companion.fromCode(moduleTypeCode);
    }

    @Override
    public void setRegistrationToken(String encryptedRegistrationToken) {
        if (encryptedRegistrationToken != "" && encryptedRegistrationToken != null) {
            // Encrypts under the PREF_KEY_REGISTRATION_TOKEN key name, as the other token setters
            // do; a null token is stored as given, which removes the entry.
            prefs.edit().putString(PREF_KEY_REGISTRATION_TOKEN, String.valueOf(cipher.encrypt(PREF_KEY_REGISTRATION_TOKEN, encryptedRegistrationToken))).apply();
        } else {
            prefs.edit().putString(PREF_KEY_REGISTRATION_TOKEN, encryptedRegistrationToken).apply();
        }
    }

    @Override
    public void setModuleType(ModuleSelectorActivity.ModuleType moduleType) {
        // Null is ignored, so the previously stored module is kept.
        if (moduleType != null) {
            prefs.edit().putInt(PREF_MODULE_KEY, moduleType.getCode()).apply();
        }
    }


    @Override
    public void setRootNotify(boolean hasRootNotify) {
        prefs.edit().putBoolean(PREF_KEY_HAS_ROOT_NOTIFY, hasRootNotify).apply();
    }

    @Override
    public void setCurrentUserLastName(String currentUserLastName) {
        prefs.edit().putString(PREF_KEY_CURRENT_USER_LAST_NAME, currentUserLastName).apply();
    }

    @Override
    public String getFriendsLicencePlates() {
        // An empty string when nothing has been stored.
        return prefs.getString(PREF_KEY_FRIENDS_LICENCE_PLATES_STRING, "");
    }

    @Override
    public void setOauthToken(String token) {
        if (token != "" && token != null) {
            // Encrypted with PREF_KEY_OAUTH_TOKEN as the cipher key name, matching the decrypt
            // path in getOauthToken.
            prefs.edit().putString(PREF_KEY_OAUTH_TOKEN, String.valueOf(cipher.encrypt(PREF_KEY_OAUTH_TOKEN, token))).apply();
        } else {
            prefs.edit().putString(PREF_KEY_OAUTH_TOKEN, token).apply();
        }
    }

    @Override
    public void setCurrentUserFirstName(String currentUserFirstName) {
        prefs.edit().putString(PREF_KEY_CURRENT_USER_FIRST_NAME, currentUserFirstName).apply();
    }

    @Override
    public void setUserLoggedInMode(DataManager.LoginMode loginMode) {
        // Stores the mode's integer value, which getUserLoggedInMode and isLoggedIn read back; a
        // null mode throws NullPointerException.
        prefs.edit().putInt(PREF_KEY_USER_LOGGED_IN_MODE, loginMode.getLoginModeValue()).apply();
    }


    @Override
    public void setHasCreditCardSaved(boolean hasCreditCardSaved) {
        prefs.edit().putBoolean(HAS_CREDIT_CARD_SAVED, hasCreditCardSaved).apply();
    }

    @Override
    public String getRegistrationToken() {
        String returnValue = prefs.getString(PREF_KEY_REGISTRATION_TOKEN, "");
        // Checks emptiness with isEmpty, unlike the other token getters; a value containing
        // "alias" is decrypted.
        if (returnValue != null && !returnValue.isEmpty() && returnValue.contains("alias")) {
            return cipher.decrypt(returnValue);
        }
        // A missing or empty value yields the fixed string "DEVICE_TOKEN_PLACEHOLDER" instead of
        // null, so callers get a non-empty result before any token is saved; other values are
        // returned as stored.
        return returnValue == null || returnValue.isEmpty() ? "DEVICE_TOKEN_PLACEHOLDER" : returnValue;
    }


    @Override
    public boolean hasCreditCardSaved() {
        return prefs.getBoolean(HAS_CREDIT_CARD_SAVED, false);
    }

    @Override
    public void setCustomerCode(String customerCode) {
        prefs.edit().putString(PREF_KEY_CUSTOMER_CODE, customerCode).apply();
    }

    @Override
    public String getCurrentUserEmail() {
        return prefs.getString(PREF_KEY_CURRENT_USER_EMAIL, null);
    }

    @Override
    public String getAccessToken() {
        String encryptedToken = prefs.getString(PREF_KEY_ACCESS_TOKEN, "");
        // Same read path as getOauthToken, applied to the access token key.
        if (encryptedToken.contains("alias")) {
            return cipher.decrypt(encryptedToken);
        } else if (encryptedToken != "") {
            return encryptedToken;
        }
        // The null default here means a missing access token comes back as null.
        return prefs.getString(PREF_KEY_ACCESS_TOKEN, null);
    }

    @Override
    public void setCompanyId(int companyId) {
        prefs.edit().putInt(PREF_KEY_COMPANY_ID, companyId).apply();
    }

    @Override
    public void setRatingFeatureName(String state) {
        // Null is ignored; getRatingFeatureName still substitutes "rateMyApp" when the stored name
        // is blank.
        if (state != null)
            prefs.edit().putString(PREF_KEY_RATING_CURRENT_FEATURE_NAME, state).apply();
    }

    @Override
    public void setValidGarvaLin(boolean hasValidGarvaLin) {
        prefs.edit().putBoolean(PREF_KEY_HAS_VALID_PARK_PLUS, hasValidGarvaLin).apply();
    }

    @Override
    public boolean isOnboardingShown() {
        return prefs.getBoolean(PREF_KEY_PREFERENCE_ONBOARDING_SHOWN, false);
    }

    @Override
    public void setLowBalanceStatus(String status) {
        prefs.edit().putString(PREF_KEY_LOW_BALANCE_STATUS, status).apply();
    }


    @Override
    public void setCurrentUserEmail(String currentUserEmail) {
        prefs.edit().putString(PREF_KEY_CURRENT_USER_EMAIL, currentUserEmail).apply();

    }

    @Override
    public int getNumberOfFriendSessions() {
        return prefs.getInt(PREF_KEY_NUMBER_OF_FRIEND_SESSIONS, 0);
    }

    @Override
    public void setAccessToken(String token) {
        if (token != "" && token != null) {
            // Encrypted under the PREF_KEY_ACCESS_TOKEN key name; getAccessToken decrypts values
            // containing "alias".
            prefs.edit().putString(PREF_KEY_ACCESS_TOKEN, String.valueOf(cipher.encrypt(PREF_KEY_ACCESS_TOKEN, token))).apply();
        } else {
            // Null removes the entry, so getAccessToken then returns null.
            prefs.edit().putString(PREF_KEY_ACCESS_TOKEN, token).apply();
        }
    }


    @Override
    public String getDefaultPhone() {
        return prefs.getString(PREF_KEY_DEFAULT_PHONE, null);
    }

    @Override
    public void setRatingLaterTime(Date showThisTimeAndAfter) {
        // A null Date is written as -1 so getRatingLaterTime can report it as null; otherwise the
        // epoch milliseconds are kept, so a Date of 5000 ms stores 5000.
        long milliseconds = showThisTimeAndAfter == null ? -1 : showThisTimeAndAfter.getTime();
        prefs.edit()
                .putLong(PREF_KEY_RATING_LATER_TIME, milliseconds)
                .apply();
    }

    @Override
    public void setUserCredentials(Credentials credentials) {
        JsonConverter converter = new JsonConverter();
        // The whole Credentials object becomes one JSON string, and both getUserCredentials and
        // getUserName read this entry.
        String json = converter.serialize(credentials);
        prefs.edit().putString(PREF_KEY_USER_CREDENTIALS, json).apply();
    }

    @Override
    public Session getSessionDetails() {
        JsonConverter converter = new JsonConverter();
        // Defaults to an empty string, unlike the null default in getUserCredentials, so
        // deserialize receives "" when no session was saved.
        String json = prefs.getString(PREF_KEY_SESSION_DETAILS, "");
        return converter.deserialize(json, Session.class);

    }


    @Override
    public void setFriendsLicencePlates(String licencePlates) {
        prefs.edit().putString(PREF_KEY_FRIENDS_LICENCE_PLATES_STRING, licencePlates).apply();
    }

    @Override
    public boolean isLoggedIn() {
        // Any stored mode other than logged out, such as LOGGED_IN_MODE_SERVER, counts as logged
        // in.
        return getUserLoggedInMode() != DataManager.LoginMode.LOGGED_IN_MODE_LOGGED_OUT.getLoginModeValue();
    }

    @Override
    public void setIsLoggedIn(boolean isLoggedIn) {
        // Logging in without a mode stored counts as a server login; logging out clears the mode.
        if (!isLoggedIn) {
            setUserLoggedInMode(DataManager.LoginMode.LOGGED_IN_MODE_LOGGED_OUT);
        } else if (!isLoggedIn()) {
            setUserLoggedInMode(DataManager.LoginMode.LOGGED_IN_MODE_SERVER);
        }
    }

    @Override
    public void setLanguage(String languageCode) {
        prefs.edit().putString(PREF_KEY_LANGUAGE, languageCode).apply();
    }

    @Override
    public String getCustomerCode() {
        return prefs.getString(PREF_KEY_CUSTOMER_CODE, null);
    }

    @Override
    public void setSelectedAccountIndex(int index) {
        // The index is stored as given, with no bounds check.
        prefs.edit().putInt(PREF_KEY_SELECTED_ACCOUNT_INDEX, index).apply();
    }

    @Override
    public int getSelectedAccountIndex() {
        // Defaults to 0 when no index has been stored.
        return prefs.getInt(PREF_KEY_SELECTED_ACCOUNT_INDEX, 0);
    }

    @Override
    public String getUserName() {
        // Derives the name from the stored credentials on each call rather than from
        // PREF_KEY_CURRENT_USER_NAME, and returns null when getUserCredentials yields null.
        Credentials credentials = getUserCredentials();
        return credentials != null ? credentials.getEmail() : null;
    }
}
