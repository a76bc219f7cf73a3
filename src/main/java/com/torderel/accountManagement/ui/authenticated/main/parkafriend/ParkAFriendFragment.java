/*
 * Shows a zone map for parking a friend's car and leaves navigation to the host activity.
 * onCreateView injects and attaches the presenter and wires the start button to
 * startFriendSession. onViewReady sets the title and adds a CustomMapFragment as a child, which
 * reports back through MapListener because this fragment is its parent. Of those map callbacks
 * only goBack, fired by the map's close button, does anything. onDestroyView detaches the
 * presenter.
 */
package com.torderel.accountManagement.ui.authenticated.main.parkafriend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.common.map.CustomMapFragment;

import app.feedback.BaseFragment;
import app.injection2.UiInjector;
import parkafriend.ParkAFriendPresenter;
import parkafriend.ParkAFriendView;

/**
 * "Park a friend": the zone map with a button that starts a session for a friend's car.
 */
public class ParkAFriendFragment extends BaseFragment implements ParkAFriendView, CustomMapFragment.MapListener {
    ParkAFriendCallbacks callbacks;
    /**
     * Set by ParkAFriendFragmentInjector, and null when getNavigator() returned null, hence the
     * check in onDestroyView.
     */
    ParkAFriendPresenter<ParkAFriendView> presenter;

    public interface ParkAFriendCallbacks {
        void goBack();

        void setAppTitle(String title);

        void startFriendSession();
    }

    public static ParkAFriendFragment newInstance() {
        Bundle args = new Bundle();
        ParkAFriendFragment fragment = new ParkAFriendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement ParkAFriendCallbacks, otherwise attaching throws.
            this.callbacks = (ParkAFriendCallbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ParkAFriendCallbacks");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_park_a_friend, container, false);
        UiInjector navigator = getNavigator();
        if (navigator != null) {
            // Must come before attachView, since injection is what assigns presenter.
            navigator.injectParkAFriendFragment(this);
            this.presenter.attachView(this);
        }
        view.findViewById(R.id.btn_park_a_friend).setOnClickListener(v -> callbacks.startFriendSession());
        return view;
    }

    @Override
    public void onDestroyView() {
        if (this.presenter != null) {
            this.presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    protected void onViewReady(View rootView) {
        this.callbacks.setAppTitle("Park a Friend");
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Adding through the child fragment manager makes this fragment the map's parent, which
        // CustomMapFragment uses to find its MapListener. replace swaps out any map already in the
        // container instead of stacking a second one, and false turns location picking off.
        transaction.replace(R.id.ll_park_a_friend_map_container, CustomMapFragment.newInstance(false), CustomMapFragment.TAG);
        transaction.commit();
    }

    /**
     * The map callbacks take no action here.
     */
    @Override
    public void onMapReady(GoogleMap map) {
    }

    @Override
    public void onLocationChanged(String address, LatLng latLng) {
    }

    /**
     * Not reached from this map: CustomMapFragment calls onAddressSelected only when pickLocation
     * is true, and this one is created with false.
     */
    @Override
    public void onAddressSelected(String addressText) {
    }

    @Override
    public void onAddressChanged(String addressText) {
    }

    @Override
    public void goBack() {
        // The map's close button ends up here, and the host decides where back leads.
        this.callbacks.goBack();
    }
}
