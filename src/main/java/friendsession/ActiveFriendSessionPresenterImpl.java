/*
 * Keeps a local copy of the friends' active sessions, and row positions from the view index into
 * it. Loading replaces the copy. A row leaves when its countdown expires (refreshSession) or after
 * the server stops it. Either way the same position is removed from the copy and from the view,
 * and the new count is written to the DataManager. After an expiry the screen closes once no
 * session is left and otherwise retitles with the count. A stop instead returns a result message
 * to the caller.
 */
package friendsession;

import com.androidnetworking.error.ANError;

import java.util.ArrayList;
import java.util.List;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.rx.SchedulerProvider;
import friend.StopFriendSessionResponse;
import friend.session.FriendSessionResponse;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Lists the friends' active sessions; a stopped or expired session leaves the list, and the
 * screen closes once none is left.
 */
public class ActiveFriendSessionPresenterImpl<V extends ActiveFriendSessionView> extends FeedbackPresenter<V> implements ActiveFriendSessionPresenter<V> {

    /**
     * The view's row positions index this list, so it has to change in step with removeSessionAt.
     */
    private final List<FriendSessionResponse> sessions = new ArrayList<>();

    public ActiveFriendSessionPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadSessions() {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(true);
        getCompositeDisposable().add(getDataManager()
                .fetchFriendSessions()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onSessionsLoaded, this::onError));
    }

    private void onSessionsLoaded(List<FriendSessionResponse> friendSessions) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        // Clearing before addAll replaces the contents, so a reload never duplicates sessions.
        sessions.clear();
        sessions.addAll(friendSessions);
        getDataManager().setNumberOfFriendSessions(sessions.size());
        getView().showSessions(friendSessions);
        showTitle();
    }

    @Override
    public void refreshSession(String plate, int position) {
        // An out-of-range position is ignored, so a countdown that fires after its row is already
        // gone does nothing.
        if (!isViewAttached() || position < 0 || position >= sessions.size()) {
            return;
        }
        removeSession(position);
    }

    @Override
    public void stopFriendSession(int sessionId, int position, String plate) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(true);
        getCompositeDisposable().add(getDataManager()
                .stopFriendSession(sessionId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onSessionStopped(position, plate, response), this::onError));
    }

    private void onSessionStopped(int position, String plate, StopFriendSessionResponse response) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        getView().logScreenEvent();
        // The bounds check covers a list that shrank while the stop request was in flight; the
        // count and the result are sent either way.
        if (position >= 0 && position < sessions.size()) {
            sessions.remove(position);
            getView().removeSessionAt(position);
        }
        getDataManager().setNumberOfFriendSessions(sessions.size());
        getView().returnResult("The friend session for licence plate: " + plate + " was stopped.");
    }

    private void removeSession(int position) {
        sessions.remove(position);
        getDataManager().setNumberOfFriendSessions(sessions.size());
        getView().removeSessionAt(position);
        // Example: with two sessions, one expiry leaves one, and the title becomes "Active Friend
        // Sessions (1)"; the next expiry empties the list and closes the screen.
        if (sessions.isEmpty()) {
            getView().closeScreen();
        } else {
            showTitle();
        }
    }

    private void showTitle() {
        getView().setPageTitle("Active Friend Sessions (" + sessions.size() + ")");
    }

    private void onError(Throwable throwable) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        // Only an ANError is reported; any other throwable just clears the loading state.
        if (throwable instanceof ANError) {
            handleApiError((ANError) throwable);
        }
    }
}
