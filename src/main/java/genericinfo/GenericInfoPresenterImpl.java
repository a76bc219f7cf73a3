/*
 * Passes a message to the attached info dialog and closes the dialog when OK is pressed. Both
 * calls do nothing while no view is attached, so a message given before the view attaches is not
 * kept. No request is made and no state is held here.
 */
package genericinfo;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Shows the message of the reset-password info dialog; OK closes it.
 */
public class GenericInfoPresenterImpl<V extends GenericInfoView> extends FeedbackPresenter<V> implements GenericInfoPresenter<V> {

    public GenericInfoPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadMessage(String message) {
        if (isViewAttached()) {
            getView().showInfoDetails(message);
        }
    }

    @Override
    public void onOkClicked() {
        if (isViewAttached()) {
            getView().closeInfoDialog();
        }
    }
}
