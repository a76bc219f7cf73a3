/*
 * Help and account menu actions that a help screen forwards to its presenter, from opening pages
 * to logout.
 */
package app.support;

import app.feedback.MvpPresenter;

public interface HelpPresenter<V extends HelpView> extends MvpPresenter<V> {
    void openProfile();
    void openSupport();
    void closeScreen();
    void resetScreen();
    void openTerms();
    void openFaq();
    void openAbout();
    void logout();
    void showPhone();
    void showChat();
    void showFeedback();
}
