package app.feedback;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * A hand-written test double of MvpView for presenter tests: keeps what the presenter showed. The screens'
 * own view interfaces extend this with their few members.
 */
public class RecordingView implements MvpView {

    /** Every text or string resource shown (showMessage, showErrorResource, ...), resources resolved. */
    public final List<String> shown = new ArrayList<>();
    public boolean noConnection;
    public boolean zoneError;
    public boolean hiddenDialog;
    public Boolean loading;

    public String last() {
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    private void show(int resId) {
        shown.add(getStringResource(resId));
    }

    @Override public void setNoServerResponseVisible(boolean show) { noConnection = show; }
    @Override public void stopLoading() { }
    @Override public void startLoading() { }
    @Override public void showToastMessage(String message) { }
    @Override public void showSnackbarUntilDismissed(String message) { shown.add(message); }
    @Override public String getStringResource(int stringID) { return RuntimeEnvironment.getApplication().getString(stringID); }
    @Override public void showMessage(CharSequence msg) { shown.add(String.valueOf(msg)); }
    @Override public void hideProgress() { }
    @Override public void showErrorResource(int errorID) { show(errorID); }
    @Override public void showSnackbarUntilDismissed(int msgID) { show(msgID); }
    @Override public void hideKeyboard() { hiddenDialog = true; }
    @Override public void onError(int resId) { show(resId); }
    @Override public void setLoading(boolean loading) { this.loading = loading; }
    @Override public void showInfoResource(int infoID) { show(infoID); }
    @Override public void openLoginAndFinish() { zoneError = true; }
}
