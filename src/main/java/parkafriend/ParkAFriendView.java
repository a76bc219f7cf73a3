package parkafriend;

import app.feedback.MvpView;

/**
 * Park-a-friend map screen.
 */
public interface ParkAFriendView extends MvpView {
}
