package moduleselector;

import app.feedback.MvpView;

public interface ModuleSelectorView extends MvpView {
    /**
     * Back to the splash, which routes to the module now selected (or to login after sign-out).
     */
    void onSplashRequested();

    void openCreateAccount();
}
