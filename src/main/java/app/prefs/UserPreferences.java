/*
 * Declares the user and session settings, mostly as getter and setter pairs: login mode, tokens,
 * saved credentials, profile fields, friend-session counters and assorted flags. SharedPrefsStore
 * implements it, together with AccountPreferences and RatingPreferences, through AppPreferences,
 * storing each value under its own key.
 */
package app.prefs;

import app.datasource.DataManager;
import app.auth.model.Credentials;
import app.auth.model.Session;

public interface UserPreferences {

     /**
      * Returns the integer value of a DataManager.LoginMode; setUserLoggedInMode writes it and
      * isLoggedIn compares it with the logged-out value.
      */
     int getUserLoggedInMode();

     void setSessionDetails(Session sessionDetails);

    boolean hasValidGarvaLin();

    boolean hasRootNotify();

    void setValidPassword(boolean hasValidPassword);

    int getPendingFriendSessionId();

    void setExpiry(long expiry);

    void setPreferenceVersion(int version);

    void setNumberOfFriendSessions(int numberOfSessions);

    Credentials getUserCredentials();

    String getCurrentUserName();

    void setZoneNumber(String zoneNumber);

    int getPreferenceVersion();

    /**
     * Wipes every stored value, so later reads fall back to each getter's default.
     */
    void clearAll();

    void setCurrentUserName(String currentUserName);

    void setOnboardingShown(boolean onboardingShown);

    String getZoneNumber();

    int getCompanyId();

    void setPendingFriendSessionId(int pendingFriendSessionId);

    boolean hasValidPassword();

    void setDefaultPhone(String phone);


    /**
     * Boxed so that an absent id can be reported as null.
     */
    Long getCurrentUserId();

    void setRegistrationToken(String encryptedRegistrationToken);

     void setRootNotify(boolean hasRootNotify);

     void setCurrentUserLastName(String currentUserLastName);

     String getFriendsLicencePlates();

     void setCurrentUserFirstName(String currentUserFirstName);

     void setUserLoggedInMode(DataManager.LoginMode loginMode);

     void setHasCreditCardSaved(boolean hasCreditCardSaved);

     /**
      * In SharedPrefsStore a missing token yields a fixed non-empty string instead of null.
      */
     String getRegistrationToken();

     boolean hasCreditCardSaved();

    void setCustomerCode(String customerCode);

    String getCurrentUserEmail();

    String getAccessToken();

    void setCompanyId(int companyId);


    void setValidGarvaLin(boolean hasValidGarvaLin);

     boolean isOnboardingShown();

     void setLowBalanceStatus(String status);


     void setCurrentUserEmail(String currentUserEmail);

     int getNumberOfFriendSessions();

    void setAccessToken(String token);


     String getDefaultPhone();


    void setUserCredentials(Credentials credentials);

     Session getSessionDetails();


     void setFriendsLicencePlates(String licencePlates);

    boolean isLoggedIn();

    /**
     * Passing true keeps an existing logged-in mode and sets SERVER only when logged out; false
     * sets the logged-out mode.
     */
    void setIsLoggedIn(boolean isLoggedIn);

    void setLanguage(String languageCode);

    String getCustomerCode();

    void setSelectedAccountIndex(int index);

    int getSelectedAccountIndex();

    /**
     * The login name: the email of the saved credentials.
     */
    String getUserName();

}
