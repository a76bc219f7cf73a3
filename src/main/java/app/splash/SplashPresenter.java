package app.splash;

import app.feedback.MvpPresenter;

/**
 * Start-up routing of the splash screen.
 */
public interface SplashPresenter<V extends SplashView> extends MvpPresenter<V> {
    void onOpenedFromNotification();

    void onResumed();

    void onCreateAccountCancelled();
}
