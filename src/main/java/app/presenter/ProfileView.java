/*
 * View contract the profile presenter drives: loaded fields, opt-in state and save confirmation.
 */
package app.presenter;

import app.feedback.MvpView;

public interface ProfileView extends MvpView {
    void showSaveSuccess();
    void showFirstName(String firstName);
    void showLastName(String lastName);
    void showEmail(String email);
    void setMarketingOptIn(boolean optIn);
}
