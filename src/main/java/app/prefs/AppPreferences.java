package app.prefs;

/**
 * App preferences to save login and company module data
 */

public interface AppPreferences extends UserPreferences, AccountPreferences,
         RatingPreferences {

    /**
     * Stored through the token cipher. Null or empty clears the entry.
     */
    void setOauthToken(String token);

    String getOauthToken();

}
