/*
 * Presenter contract of the park-a-friend screen; it adds no methods.
 */
package parkafriend;

import app.feedback.MvpPresenter;

public interface ParkAFriendPresenter<V extends ParkAFriendView> extends MvpPresenter<V> {
}
