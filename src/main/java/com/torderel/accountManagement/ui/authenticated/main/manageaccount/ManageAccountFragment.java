/*
 * Shows the account-management menu and hands each button tap to the host activity, which does the
 * navigation. onAttach casts the host to ManageAccountCallbacks. onCreateView inflates the layout,
 * has the UiInjector set the presenter, attaches this view to it and wires the five buttons.
 * onViewReady asks the host to show the title, and onDestroyView detaches the presenter.
 */
package com.torderel.accountManagement.ui.authenticated.main.manageaccount;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.accountManagement.R;

import app.feedback.BaseFragment;
import app.injection2.UiInjector;
import manageaccount.ManageAccountPresenter;
import manageaccount.ManageAccountView;

/**
 * Account management: the links to the screens that manage the signed-in account.
 */
public class ManageAccountFragment extends BaseFragment implements ManageAccountView {
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so the click
     * listeners below find it set.
     */
    ManageAccountCallbacks callbacks;
    /**
     * Written by ManageAccountFragmentInjector during injection, and left null when getNavigator()
     * returns null.
     */
    ManageAccountPresenter<ManageAccountView> presenter;

    public interface ManageAccountCallbacks {
        void setAppTitle(String title);

        void openProfile();

        void openPhones();

        void openVehicles();

        void openPaymentSettings();

        void openAccountReport();
    }

    public static ManageAccountFragment newInstance() {
        Bundle args = new Bundle();
        ManageAccountFragment fragment = new ManageAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.callbacks = (ManageAccountCallbacks) context;
        } catch (ClassCastException e) {
            // Rethrown with the host's toString in the message, so the activity missing the
            // interface is named in the crash.
            throw new ClassCastException(context.toString() + " must implement ManageAccountCallbacks");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manage_account, container, false);
        UiInjector navigator = getNavigator();
        if (navigator != null) {
            // Injection is what assigns presenter, so it must run before attachView; without it
            // the next line would dereference null.
            navigator.injectManageAccountFragment(this);
            this.presenter.attachView(this);
        }
        view.findViewById(R.id.btn_manage_account_profile).setOnClickListener(v -> callbacks.openProfile());
        view.findViewById(R.id.btn_manage_account_phones).setOnClickListener(v -> callbacks.openPhones());
        view.findViewById(R.id.btn_manage_account_vehicles).setOnClickListener(v -> callbacks.openVehicles());
        view.findViewById(R.id.btn_manage_account_payment).setOnClickListener(v -> callbacks.openPaymentSettings());
        view.findViewById(R.id.btn_manage_account_report).setOnClickListener(v -> callbacks.openAccountReport());
        return view;
    }

    @Override
    protected void onViewReady(View view) {
        callbacks.setAppTitle("Manage Account");
    }

    @Override
    public void onDestroyView() {
        // presenter stays null when no injector was available in onCreateView, so the detach is
        // guarded.
        if (this.presenter != null) {
            this.presenter.detachView();
        }
        super.onDestroyView();
    }
}
