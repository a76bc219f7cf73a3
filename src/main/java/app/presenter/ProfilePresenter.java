/*
 * Presenter contract for a profile screen: loads current values into the view, or validates and
 * saves edited ones.
 */
package app.presenter;

import android.widget.TextView;

import app.feedback.MvpPresenter;

public interface ProfilePresenter<V extends ProfileView> extends MvpPresenter<V> {
    /**
     * The two TextViews receive the inline first-name and last-name errors; email errors go
     * through the view instead.
     */
    void updateProfile(String firstName, String lastName, String userEmail, boolean marketingOptIn, TextView firstNameErrorView, TextView lastNameErrorView);
    void loadProfile();

}
