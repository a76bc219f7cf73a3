/*
 * View contract with one callback, run when its presenter reports an error.
 */
package presenter.error;

import app.feedback.ExtendedView;

public interface ErrorView extends ExtendedView {
	void onViewError();
}
