package friendsession;

import java.util.List;

import app.feedback.MvpView;
import friend.session.FriendSessionResponse;

public interface ActiveFriendSessionView extends MvpView {
    void removeSessionAt(int position);

    void closeScreen();

    /**
     * Closes the screen with RESULT_OK and the message for the caller to show.
     */
    void returnResult(String message);

    void logScreenEvent();

    void showSessions(List<FriendSessionResponse> friendSessions);

    void setPageTitle(String newTitle);
}
