package moduleselector;

import app.feedback.MvpPresenter;

public interface ModuleSelectorPresenter<V extends ModuleSelectorView> extends MvpPresenter<V> {
    /**
     * Chooses the Park Plus module, which needs a GarvaLin (Park Plus) account first.
     */
    void loadModules();

    /**
     * Chooses the residential parking permit (RPP) module.
     */
    void openFirstModule();

    void signOut();
}
