/*
 * Lets the user pick one phone number from a spinner and passes it to a PhonePresenter to be
 * saved. onCreateView inflates the layout, has the UiInjector set the presenter, binds the views,
 * then attaches the dialog as the presenter's view. bindViews then starts the presenter. The
 * DefaultPhoneView methods switch between a progress bar and the number list, fill the list, close
 * the dialog and pass the save result to the host activity, which must implement
 * DefaultPhoneDialogCallbacks.
 */
package com.torderel.accountManagement.ui.authenticated.defaultphone;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.feedback.BaseDialogFragment;
import app.injection2.UiInjector;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torderel.accountManagement.R;

import phone.DefaultPhoneView;
import phone.PhonePresenter;

import app.phones.model.AccountItem;

import java.util.List;

public class DefaultPhoneDialog extends BaseDialogFragment implements DefaultPhoneView {

    /**
     * The host activity must implement this; onAttach enforces it by casting the context, and
     * onDefaultPhoneSaved forwards to it.
     */
    public interface DefaultPhoneDialogCallbacks {
        void onDefaultPhoneSaved();
    }

    // data
    PhonePresenter<DefaultPhoneView> presenter;

    // view
    @BindView(R.id.spnr_phone_numbers) Spinner spnrPhoneNumbers;
    /**
     * The spinner and the progress bar are never both shown, because showLoadingIndicator and
     * showPhoneNumberList each make one VISIBLE and the other GONE.
     */
    @BindView(R.id.pb_loading_phone_numbers) ProgressBar pbLoadingPhoneNumbers;

    // misc
    DefaultPhoneDialogCallbacks callbacks;

    public static DefaultPhoneDialog newInstance() {

        // The bundle stays empty, and this class reads no arguments back.
        Bundle args = new Bundle();

        DefaultPhoneDialog fragment = new DefaultPhoneDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showPhoneNumberList() {
        spnrPhoneNumbers.setVisibility(View.VISIBLE);
        pbLoadingPhoneNumbers.setVisibility(View.GONE);
    }

    @Override
    public void setPhoneNumbers(List<AccountItem> phones) {
        // getActivity returns null once the fragment is detached, and in that case the list is
        // dropped and the spinner is left as it was. ArrayAdapter shows each AccountItem by its
        // toString.
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final ArrayAdapter<AccountItem> arrayAdapter = new ArrayAdapter<>(activity,
                    android.R.layout.simple_spinner_dropdown_item, phones);
            spnrPhoneNumbers.setAdapter(arrayAdapter);
        }
    }

    @Override
    protected void bindViews(View view) {
        // This assumes onCreateView already had the presenter injected and the view attached.
        presenter.start();
    }

    public void show(FragmentManager fragmentManager) {
        // dismissDialog passes this same tag to dismissFragment, so the two strings must stay
        // equal.
        super.show(fragmentManager, "DefaultPhoneDialog");
    }

    @Override
    public void dismissDialog() {
        super.dismissFragment("DefaultPhoneDialog");
    }

    @Override
    public void showLoadingIndicator() {
        spnrPhoneNumbers.setVisibility(View.GONE);
        pbLoadingPhoneNumbers.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the callbacks fails here, at attach time, with a
            // message naming the context, not later when a save completes.
            callbacks = (DefaultPhoneDialogCallbacks) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement DefaultPhoneDialogCallbacks");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_default_phone, container, false);

        // Order matters: the injector must set the presenter before attachView uses it. If there
        // is no injector, nothing is injected, bound or attached, and only the bare view is
        // returned.
        final UiInjector injector = getNavigator();
        if (injector != null) {
            injector.injectDefaultPhoneDialog(this);
            setUnbinder(ButterKnife.bind(this, view));
            presenter.attachView(this);
        }
        return view;
    }

    @Override
    public void onDefaultPhoneSaved() {
        // callbacks was set in onAttach, so this relies on the fragment still being attached.
        callbacks.onDefaultPhoneSaved();
    }

    @OnClick(R.id.btn_save_default_phone)
    void onSaveDefaultPhoneClick() {
        // getSelectedItem returns null when the spinner has no items, for example before
        // setPhoneNumbers or after an empty list, so the click does nothing. Otherwise the item's
        // toString, the same text the spinner shows, is what is saved.
        final Object selectedItem = spnrPhoneNumbers.getSelectedItem();
        if (selectedItem == null) {
            return;
        }
        presenter.savePhoneNumber(selectedItem.toString());
    }
}
