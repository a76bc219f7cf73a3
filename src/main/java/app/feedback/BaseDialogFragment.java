/*
 * Base for dialog fragments that forward feedback calls (messages, loading state, errors,
 * keyboard, return to login) to the hosting BaseActivity. The host is captured in onAttach only
 * when the context is a BaseActivity, and it is cleared in onDetach. Each forwarder checks it for
 * null and silently does nothing outside that window. onCreateDialog builds an untitled,
 * full-width dialog with a transparent background around an empty RelativeLayout. onViewCreated
 * hands the view to the subclass through bindViews, and an Unbinder stored by the subclass is
 * released in onDestroy.
 */
package app.feedback;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Unbinder;

import com.torderel.accountManagement.ui.base.BaseActivity;

import app.injection2.UiInjector;

public abstract class BaseDialogFragment extends DialogFragment implements ExtendedView {
    /**
     * Set in onAttach only if the context is a BaseActivity; it stays null otherwise and becomes
     * null again after onDetach. Every forwarding method reads it and skips its work when it is
     * null.
     */
    private BaseActivity activity;
    /**
     * Supplied by the subclass through setUnbinder and unbound in onDestroy if it was set.
     */
    private Unbinder unbinder;

    /**
     * Called from onViewCreated with the created view, after super; subclasses do their view setup
     * here.
     */
    protected abstract void bindViews(View view);

    @Override // app.feedback.ExtendedView
    public void showText(String message) {
        // Unlike the other forwarders, this one also closes the dialog. With no host attached,
        // neither the dismiss nor the message happens.
        BaseActivity baseActivity = getHostActivity();
        if (baseActivity == null) {
            return;
        }
        // dismiss() runs before the message is passed to the host.
        dismiss();
        baseActivity.showBaseMessage(message);
    }

    @Override // app.feedback.ExtendedView
    public void setLoading(boolean z) {
        // As in the forwarders that follow, the call is dropped when no BaseActivity is attached.
        if (getHostActivity() != null) {
            getHostActivity().setLoading(z);
        }
    }

    @Override // app.feedback.ExtendedView
    public void setNoServerResponseVisible(boolean isVisible) {
        if (getHostActivity() != null) {
            getHostActivity().setNoServerResponseVisible(isVisible);
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // If a fragment already exists under the tag, it is removed in the same transaction
        // before the dialog is shown.
        Fragment prev = fragmentManager.findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        // Because the transaction is on the back stack, pressing back or dismissing the dialog
        // pops the whole transaction, which also restores any fragment removed above.
        ft.addToBackStack(null);
        // show(ft, tag) adds the dialog and commits the transaction, so the transaction must not
        // be committed again here.
        show(ft, tag);
    }

    @Override // app.feedback.ExtendedView
    public void showToastMessage(String message) {
        BaseActivity baseActivity = this.activity;
        if (baseActivity != null) {
            baseActivity.showToastMessage(message);
        }
    }

    public UiInjector getNavigator() {
        BaseActivity baseActivity = this.activity;
        if (baseActivity != null) {
            // Returns null before attach and after detach, so callers must check the result before
            // injecting.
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
            // onBaseReady is called on the host at every attach. Subclass code placed after
            // super.onAttach therefore already sees the host field set.
            baseActivity.onBaseReady();
        }
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    public Unbinder getUnbinder() {
        return unbinder;
    }

    // Dismisses the dialog shown under the tag, if the fragment manager still holds it.
    public void dismissFragment(String tag) {
        // isAdded guards getParentFragmentManager, which throws when the fragment has no manager.
        // A tag that matches a fragment that is not a DialogFragment is ignored.
        if (isAdded()) {
            Fragment prev = getParentFragmentManager().findFragmentByTag(tag);
            if (prev instanceof DialogFragment) {
                ((DialogFragment) prev).dismiss();
            }
        }
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onDestroy() {
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            // Released before super.onDestroy; nothing happens when setUnbinder was never called.
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getContext() == null) {
            // Without a context the custom dialog cannot be built, so the default DialogFragment
            // dialog is used.
            return super.onCreateDialog(savedInstanceState);
        }
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height fitted to the
        // content.
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        Dialog dialog = new Dialog(getContext());
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(relativeLayout);
        if (dialog.getWindow() != null) {
            // Color 0 is fully transparent, so only the content's own background shows; setLayout
            // gives the window the same full-width, wrap-height size.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setLayout(-1, -2);
        }
        // Touches outside the dialog do not close it; this setting does not affect the back key.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    public BaseActivity getHostActivity() {
        return this.activity;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        // Cleared before super.onDetach, so later forwarding calls become no-ops rather than
        // reaching a detached activity.
        this.activity = null;
        super.onDetach();
    }

    @Override // app.feedback.ExtendedView
    public void showErrorResource(int res) {
        if (getHostActivity() != null) {
            getHostActivity().showErrorResource(res);
        }
    }

    @Override // app.feedback.ExtendedView
    public void showMessage(CharSequence message) {
        if (getHostActivity() != null) {
            getHostActivity().showMessage(message);
        }
    }

    @Override // app.feedback.ExtendedView
    public void hideProgress() {
        BaseActivity baseActivity = this.activity;
        if (baseActivity != null) {
            baseActivity.hideProgress();
        }
    }

    public void showAlertDialog(CharSequence message, CharSequence btnTitle1, CharSequence btnTitle2, DialogInterface.OnClickListener listener1, CharSequence btnTitle3, DialogInterface.OnClickListener listener2, DialogInterface.OnCancelListener listenerCancel) {
        BaseActivity baseActivity = this.activity;
        if (baseActivity != null) {
            // All seven arguments are passed unchanged and in the same order to the host's
            // showConfirmDialog; no dialog is shown when the host is missing.
            baseActivity.showConfirmDialog(message, btnTitle1, btnTitle2, listener1, btnTitle3, listener2, listenerCancel);
        }
    }

    @Override // app.feedback.ExtendedView
    public void stopLoading() {
        if (getHostActivity() != null) {
            getHostActivity().stopLoading();
        }
    }

    @Override // app.feedback.ExtendedView
    public void startLoading() {
        if (getHostActivity() != null) {
            getHostActivity().startLoading();
        }
    }

    @Override // app.feedback.ExtendedView
    public void showSnackbarUntilDismissed(String message) {
        if (getHostActivity() != null) {
            getHostActivity().showSnackbarUntilDismissed(message);
        }
    }

    @Override // app.feedback.ExtendedView
    public void showSnackbarUntilDismissed(int res) {
        if (getHostActivity() != null) {
            getHostActivity().showSnackbarUntilDismissed(res);
        }
    }

    @Override // app.feedback.ExtendedView
    public void showInfoResource(int res) {
        if (getHostActivity() != null) {
            getHostActivity().showInfoResource(res);
        }
    }

    @Override // app.feedback.ExtendedView
    public void onError(int res) {
        if (getHostActivity() != null) {
            getHostActivity().onError(res);
        }
    }

    @Override // app.feedback.ExtendedView
    public void hideKeyboard() {
        BaseActivity baseActivity = this.activity;
        if (baseActivity != null) {
            baseActivity.hideKeyboard();
        }
    }

    @Override // app.feedback.ExtendedView
    public String getStringResource(int res) {
        if (getHostActivity() != null) {
            return getHostActivity().getStringResource(res);
        }
        // Returns an empty string when no host is attached, so this method never returns null.
        return "";
    }

    @Override // app.feedback.ExtendedView
    public void openLoginAndFinish() {
        BaseActivity baseActivity = this.activity;
        if (baseActivity != null) {
            baseActivity.openLoginAndFinish();
        }
    }
}
