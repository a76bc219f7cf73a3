package friendsession;

import app.feedback.MvpPresenter;

public interface ActiveFriendSessionPresenter<V extends ActiveFriendSessionView> extends MvpPresenter<V> {
    void loadSessions();

    /**
     * The row's countdown ran out: the session is over and leaves the list.
     */
    void refreshSession(String plate, int position);

    void stopFriendSession(int sessionId, int position, String plate);
}
