/*
 * Screen operations the help presenter calls: showing or hiding panels and screens, closing the
 * drawer or help, and opening a URL.
 */
package app.support;

import app.feedback.MvpView;

public interface HelpView extends MvpView {
    void hideProfile();
    void hideSupport();
    void showChatScreen();
    void showFeedbackScreen();
    void showPhoneScreen();
    void showSupportOptions();
    void hideAccountActions();
    void closeHelp();
    void openUrl(String url);
    void hideTerms();
    void closeNavigationDrawer();
    void showAccountActions();
}
