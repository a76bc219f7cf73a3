package paymachine;

import com.torderel.accountManagement.R;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads the virtual pay machine page, whose address is the vpm_page_url string (as the dashboard
 * opens it).
 */
public class PresenterImpl<V extends VirtualPayMachineView> extends FeedbackPresenter<V> implements Presenter<V> {

    public PresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void start() {
        if (isViewAttached()) {
            getView().loadUrl(getView().getStringResource(R.string.vpm_page_url));
        }
    }
}
