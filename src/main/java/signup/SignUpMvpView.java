/*
 * Sign-up view: moves on after registration, toggles loading, lists zone items.
 */
package signup;

import java.util.List;

import app.feedback.MvpView;

import app.model.ZoneInfo;

public interface SignUpMvpView extends MvpView {

	void navigateToNextScreen();

	void hideLoading();

	void showLoading();

	void showItems(List<ZoneInfo> result);
}
