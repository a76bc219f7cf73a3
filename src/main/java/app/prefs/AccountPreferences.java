/*
 * Declares account-side settings that are read and written as getter and setter pairs: vehicle and
 * address details, an RPP token with its logout flag, the selected module type and the rating
 * feature name. SharedPrefsStore implements them through AppPreferences.
 */
package app.prefs;

import com.torderel.accountManagement.ui.authenticated.moduleselector.ModuleSelectorActivity;

public interface AccountPreferences {
    String getLicencePlate();

    void setSelectedAddress(String address);

    void setLicencePlate(String licencePlate);

    String getRppToken();

    String getRatingFeatureName();

    void setRppToken(String token);

    void setLoggedOutForRpp(boolean hasLoggedOutForRpp);

    String getSelectedAddress();

    boolean isLoggedOutForRpp();

    ModuleSelectorActivity.ModuleType getModuleType();

    void setModuleType(ModuleSelectorActivity.ModuleType moduleType);

    void setRatingFeatureName(String state);
}
