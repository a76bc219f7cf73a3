/*
 * Builds the insufficient-funds dialog with or without a recalculated duration. The no-argument
 * factory keeps the layout's default description. The other factory stores a display string that
 * bindViews formats into a string resource, renders as HTML and shows in a smaller text size.
 * onCreateView injects the ErrorPresenter, binds the views and attaches the dialog as its view.
 * The host activity must implement LackingFundsDialogCallbacks, which onAttach checks by casting.
 */
package com.torderel.accountManagement.ui.authenticated.lackingfundsdialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.feedback.BaseDialogFragment;
import app.injection2.UiInjector;

import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torderel.accountManagement.R;

import presenter.error.ErrorPresenter;
import presenter.error.ErrorView;

/**
 * Dialog shown when funds are insufficient. "Add funds" ends the session through the host, OK goes
 * to the error presenter, and onViewError dismisses the dialog.
 */
public class LackingFundsDialog extends BaseDialogFragment implements ErrorView {

    /**
     * The host supplies this; onAttach casts the context to it and the add-funds button calls it.
     */
    public interface LackingFundsDialogCallbacks {
        void finishSession();
    }

    // data
    ErrorPresenter<ErrorView> presenter;

    // view
    @BindView(R.id.tv_insufficient_funds_description) TextView mTvInsufficientFundsDescription;

    // misc
    LackingFundsDialogCallbacks callbacks;

    public static LackingFundsDialog newInstance() {
        Bundle bundle = new Bundle();
        LackingFundsDialog fragment = new LackingFundsDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The key must match the containsKey check in bindViews. Even a null value is stored under the
     * key, so it still triggers the replacement text.
     */
    public static LackingFundsDialog newInstance(String recalculatedTimeForDisplay) {
        LackingFundsDialog fragment = new LackingFundsDialog();
        Bundle bundle = new Bundle();
        bundle.putString("recalculated_time_key", recalculatedTimeForDisplay);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindViews(View view) {
        // Only when a recalculated duration was passed in is the description replaced
        if (getArguments() != null && getArguments().containsKey("recalculated_time_key")) {
            // getString substitutes the stored value into the resource's placeholder, for example
            // "15 min". HtmlCompat mode 0 (legacy) then turns any markup in the result into styled
            // text.
            Spanned spanned = HtmlCompat.fromHtml(getString(R.string.insufficient_funds_description_with_recalculated_duration,
                    getArguments().getString("recalculated_time_key")), 0);
            mTvInsufficientFundsDescription.setText(spanned);
            // setTextSize with a bare float is in sp, and the size is reduced only when the
            // recalculated text is shown.
            mTvInsufficientFundsDescription.setTextSize(14);
        }
    }

    public void show(FragmentManager fragmentManager) {
        // The tag differs from the class name, and onViewError dismisses by this same tag, so the two
        // must stay equal.
        super.show(fragmentManager, "InsufficientFundsDialog");
    }

    @Override
    public void onViewError() {
        super.dismissFragment("InsufficientFundsDialog");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            callbacks = (LackingFundsDialogCallbacks) context;
        } catch (final ClassCastException e) {
            // The message names this dialog class via getSimpleName, not the callbacks interface.
            throw new ClassCastException(context.toString() + " must implement " + getClass().getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_insufficient_funds, container, false);

        // If there is no injector, no presenter is set, so OK clicks would have nothing to call.
        final UiInjector injector = getNavigator();
        if (injector != null) {
            injector.injectLackingFundsDialog(this);
            setUnbinder(ButterKnife.bind(this, view));
            presenter.attachView(this);
        }
        return view;
    }

    @OnClick(R.id.btn_go_to_add_funds)
    void onShowAddFundsClick() {
        // This goes straight to the host without the presenter and does not dismiss the dialog
        // itself.
        callbacks.finishSession();
    }

    @OnClick(R.id.btn_ok)
    void onOkClick() {
        // The dialog closes only if the presenter calls back onViewError.
        presenter.notifyViewError();
    }
}
