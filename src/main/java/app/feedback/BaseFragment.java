/*
 * Base for plain fragments that follows the same host pattern as BaseDialogFragment. The
 * BaseActivity captured in onAttach receives MvpView calls only until onDetach clears it, and each
 * forwarder is a no-op while it is null. Subclasses get onViewReady after the view is created, and
 * may store an Unbinder that is released in onDestroy. The options menu is switched off in
 * onCreate.
 */
package app.feedback;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.torderel.accountManagement.ui.base.BaseActivity;

import app.injection2.UiInjector;

public abstract class BaseFragment extends Fragment implements MvpView {
    /**
     * Non-null only between an onAttach with a BaseActivity context and the following onDetach.
     */
    private BaseActivity activity;
    /**
     * Set by subclasses through setUnbinder after binding, and unbound in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * Empty by default. onViewCreated calls it after super, so subclasses can set up their views
     * here without overriding onViewCreated.
     */
    protected void onViewReady(View view) {
    }

    @Override // app.feedback.MvpView
    public void onError(int res) {
        BaseActivity baseActivity = this.activity;
        if (baseActivity != null) {
            baseActivity.onError(res);
        }
    }

    @Override // app.feedback.MvpView
    public void setLoading(boolean value) {
        if (getHostActivity() != null) {
            getHostActivity().setLoading(value);
        }
    }

    @Override // app.feedback.MvpView
    public void setNoServerResponseVisible(boolean isVisible) {
        if (getHostActivity() != null) {
            getHostActivity().setNoServerResponseVisible(isVisible);
        }
    }

    @Override // app.feedback.MvpView
    public void showToastMessage(String message) {
        BaseActivity baseActivity = this.activity;
        if (baseActivity != null) {
            baseActivity.showToastMessage(message);
        }
    }

    public UiInjector getNavigator() {
        BaseActivity baseActivity = this.activity;
        if (baseActivity != null) {
            return baseActivity.getAppComponent();
        }
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            this.activity = baseActivity;
            // onBaseReady runs on the host at every attach, before subclass code placed after
            // super.onAttach.
            baseActivity.onBaseReady();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports no options menu; a subclass that wants menu items must call
        // setHasOptionsMenu(true) after super.onCreate.
        setHasOptionsMenu(false);
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    public Unbinder getUnbinder() {
        return unbinder;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            // Released before super.onDestroy; this is skipped when no unbinder was ever stored.
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(view);
    }

    public BaseActivity getHostActivity() {
        return this.activity;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        // Cleared before super.onDetach, so every forwarder below turns into a no-op from here on.
        this.activity = null;
        super.onDetach();
    }

    @Override // app.feedback.MvpView
    public void showErrorResource(int res) {
        if (getHostActivity() != null) {
            getHostActivity().showErrorResource(res);
        }
    }

    @Override // app.feedback.MvpView
    public void showMessage(CharSequence message) {
        if (getHostActivity() != null) {
            getHostActivity().showMessage(message);
        }
    }

    @Override // app.feedback.MvpView
    public void hideProgress() {
        BaseActivity baseActivity = this.activity;
        if (baseActivity != null) {
            baseActivity.hideProgress();
        }
    }

    @Override // app.feedback.MvpView
    public void hideKeyboard() {
        BaseActivity baseActivity = this.activity;
        if (baseActivity != null) {
            baseActivity.hideKeyboard();
        }
    }

    @Override // app.feedback.MvpView
    public String getStringResource(int res) {
        if (getHostActivity() != null) {
            return getHostActivity().getStringResource(res);
        }
        // Returns an empty string when detached, so this method never returns null.
        return "";
    }

    @Override // app.feedback.MvpView
    public void openLoginAndFinish() {
        BaseActivity baseActivity = this.activity;
        if (baseActivity != null) {
            baseActivity.openLoginAndFinish();
        }
    }

    public void hideLoading() {
        // Shorthand for setLoading(false); like setLoading, it does nothing when no host is
        // attached.
        setLoading(false);
    }

    public void showLoading() {
        // Shorthand for setLoading(true), with the same no-host behaviour.
        setLoading(true);
    }

    @Override // app.feedback.MvpView
    public void stopLoading() {
        if (getHostActivity() != null) {
            getHostActivity().stopLoading();
        }
    }

    @Override // app.feedback.MvpView
    public void startLoading() {
        if (getHostActivity() != null) {
            getHostActivity().startLoading();
        }
    }

    @Override // app.feedback.MvpView
    public void showSnackbarUntilDismissed(String message) {
        if (getHostActivity() != null) {
            getHostActivity().showSnackbarUntilDismissed(message);
        }
    }

    @Override // app.feedback.MvpView
    public void showSnackbarUntilDismissed(int res) {
        if (getHostActivity() != null) {
            getHostActivity().showSnackbarUntilDismissed(res);
        }
    }

    @Override // app.feedback.MvpView
    public void showInfoResource(int res) {
        if (getHostActivity() != null) {
            getHostActivity().showInfoResource(res);
        }
    }

    public boolean isActivityReady() {
        BaseActivity baseActivity = this.activity;
        // True only when a host is attached and its isLocationEnabled returns true; false before
        // attach and after detach.
        return baseActivity != null && baseActivity.isLocationEnabled();
    }
}
