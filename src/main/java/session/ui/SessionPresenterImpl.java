/*
 * Drives the active-session panel. startSession fetches the active session on the io scheduler. On
 * the ui scheduler it either fills the panel and starts the countdown, or, for a missing or past
 * session, runs the ended path. onTertiaryAction sends a stop request for the zone kept from the
 * last load and runs the ended path on success. The ended path shows a stored session photo one
 * last time, clears it from the stored session details, logs the screen view and marks the panel
 * inactive.
 */
package session.ui;

import com.androidnetworking.error.ANError;

import java.util.Date;

import app.auth.model.Session;
import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.model.session.ActiveSessionResponse;
import app.payment.request.CardListResponse;
import app.payment.request.MobilePaymentRequest;
import app.rx.SchedulerProvider;
import app.util.AppUtils;
import app.util.ParkingMessages;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Shows the user's active session and counts it down; once the session is over (ended or
 * stopped) the session photo is dropped and the end is logged.
 */
public class SessionPresenterImpl<V extends SessionView> extends FeedbackPresenter<V> implements SessionPresenter<V> {

    /**
     * Pattern passed to AppUtils.formatDate for the end time shown on the panel.
     */
    static final String END_TIME_FORMAT = "MMM dd, hh:mm a";

    /**
     * Zone of the last loaded live session, used by the stop request; null until a session has
     * loaded.
     */
    private String zoneNumber;

    public SessionPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void startSession() {
        if (!isViewAttached()) {
            return;
        }
        getView().setProgressVisible(true);
        getCompositeDisposable().add(getDataManager()
                .fetchActiveSession()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onSessionLoaded, this::onError));
    }

    private void onSessionLoaded(ActiveSessionResponse session) {
        if (!isViewAttached()) {
            return;
        }
        getView().setProgressVisible(false);

        long now = System.currentTimeMillis();
        // A session ending exactly now counts as over: an endTime equal to now goes to the ended
        // path, while one a millisecond later is shown as live.
        if (session == null || session.getEndTime() <= now) {
            onSessionEnded();
            return;
        }

        zoneNumber = session.getZoneNumber();
        getView().setSessionActive(true);
        getView().setZone(session.getZoneNumber());
        getView().setZoneAddress(session.getZoneAddress());
        // Total length, not time left: e.g. a start at 10:00 and an end at 12:00 give two hours,
        // whatever the time now.
        getView().setDuration(AppUtils.formatDuration(session.getEndTime() - session.getStartTime()));
        getView().setEndTime(AppUtils.formatDate(new Date(session.getEndTime()), END_TIME_FORMAT));

        if (session.getAccessCode() == null || session.getAccessCode().isEmpty()) {
            getView().hideAccessCode();
        } else {
            getView().setAccessCode(session.getAccessCode());
        }

        Session details = getDataManager().getSessionDetails();
        if (details != null && details.getPhotoUri() != null && !details.getPhotoUri().isEmpty()) {
            getView().setPhoto(details.getPhotoUri());
        }

        // A paused screen restarts the session (and its countdown) when it resumes.
        if (!getView().isPaused()) {
            // Time left is measured from the same now as the check above, so it is always positive
            // here; e.g. an end 90000 ms away starts a 90-second countdown.
            getView().startCountdown(session.getEndTime() - now);
        }
    }

    @Override
    public void onTertiaryAction() {
        if (!isViewAttached()) {
            return;
        }
        getView().setProgressVisible(true);
        // The phone and registration token are read from the data manager at the time of the call.
        MobilePaymentRequest request = new MobilePaymentRequest(getDataManager().getDefaultPhone(),
                zoneNumber, getDataManager().getRegistrationToken(), "", "stop");
        getCompositeDisposable().add(getDataManager()
                .requestSession(request)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onSessionStopped, this::onError));
    }

    private void onSessionStopped(CardListResponse response) {
        if (!isViewAttached()) {
            return;
        }
        getView().setProgressVisible(false);
        getView().showMessage(ParkingMessages.getActivationMessage(response));
        onSessionEnded();
    }

    /**
     * Does not check the view itself; both callers reach it only with the view attached.
     */
    private void onSessionEnded() {
        Session details = getDataManager().getSessionDetails();
        // The photo is cleared and saved back only when there was one, so each photo is previewed
        // once.
        if (details != null && details.getPhotoUri() != null && !details.getPhotoUri().isEmpty()) {
            getView().showPhotoPreview(details.getPhotoUri());
            details.setPhotoUri(null);
            getDataManager().setSessionDetails(details);
        }
        getView().logScreenView();
        getView().setSessionActive(false);
    }

    private void onError(Throwable throwable) {
        if (!isViewAttached()) {
            return;
        }
        getView().setProgressVisible(false);
        if (throwable instanceof ANError) {
            handleApiError((ANError) throwable);
        }
    }
}
