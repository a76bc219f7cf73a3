/*
 * Hands the given text to the attached dialog and dismisses the dialog on OK. Each call checks
 * that a view is attached and otherwise does nothing, so text passed before attachment is dropped.
 * The presenter holds no state of its own.
 */
package info;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Shows the dialog's message; OK closes it.
 */
public class GenericInfoPresenterImpl<V extends GenericInfoView> extends FeedbackPresenter<V> implements GenericInfoPresenter<V> {

    public GenericInfoPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadInfo(String info) {
        if (isViewAttached()) {
            getView().showInfo(info);
        }
    }

    @Override
    public void onOkClicked() {
        if (isViewAttached()) {
            getView().dismissDialog();
        }
    }
}
