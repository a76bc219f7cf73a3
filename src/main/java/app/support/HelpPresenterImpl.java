/*
 * Maps each help menu action to view calls, and logout also clears the session in the data
 * manager; no background request runs here. Only closeScreen, openTerms and openFaq check that a
 * view is attached before using it; every other method calls getView() directly.
 */
package app.support;

import io.reactivex.disposables.CompositeDisposable;

import com.torderel.accountManagement.R;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.rx.SchedulerProvider;

public class HelpPresenterImpl<V extends HelpView> extends FeedbackPresenter<V> implements HelpPresenter<V> {

    public HelpPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) { super(dataManager, schedulerProvider, compositeDisposable);}

    @Override
    public void openProfile() {
        getView().showAccountActions();
        getView().hideAccountActions();
    }

    @Override
    public void openSupport() {
        getView().closeHelp();
        getView().showSupportOptions();
    }

    @Override
    public void closeScreen() {
        if (!isViewAttached()) {
            return;
        }

        getView().hideSupport();
    }

    @Override
    public void resetScreen() {
        getView().closeHelp();
        getView().hideAccountActions();
    }

    @Override
    public void openTerms() {
        if (!isViewAttached()) {
            return;
        }
        getView().closeNavigationDrawer();
        getView().hideTerms();
    }

    @Override
    public void openFaq() {
        if (!isViewAttached()) {
            return;
        }
        getView().closeNavigationDrawer();

        // The FAQ address comes from a string resource read through the view, and the view opens
        // it.
        getView().openUrl(getView().getStringResource(R.string.faq_page_url));
    }

    @Override
    public void openAbout() {
        getView().closeNavigationDrawer();
        getView().hideProfile();
    }

    @Override
    public void logout() {
        getView().closeHelp();
        getDataManager().clearSession();
    }

    @Override
    public void showPhone() {
        getView().showPhoneScreen();
    }

    @Override
    public void showChat() {
        getView().showChatScreen();
    }

    @Override
    public void showFeedback() {
        getView().showFeedbackScreen();
    }
}
