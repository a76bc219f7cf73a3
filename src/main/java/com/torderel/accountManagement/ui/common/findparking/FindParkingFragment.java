/*
 * Lets the user search for an address in a places autocomplete box biased toward a fixed region,
 * shows a map in a child fragment, and passes a chosen address to the host. Places picked in the
 * autocomplete only move the map camera. An address picked through onAddressSelected either asks a
 * MainActivity host to begin a session, with startParking as the confirm action, or is reported
 * through onAddressConfirmed. The presenter is injected and attached in onCreateView, started in
 * onViewReady and detached in onDestroyView.
 */
package com.torderel.accountManagement.ui.common.findparking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.main.MainActivity;
import com.torderel.accountManagement.ui.common.map.CustomMapFragment;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.ui.PlaceSelectionListener;
import com.google.android.libraries.places.compat.ui.SupportPlaceAutocompleteFragment;

import app.feedback.BaseFragment;
import app.injection2.UiInjector;
import parking.FindParkingPresenter;
import parking.FindParkingView;
import places.PlacesResult;

public class FindParkingFragment extends BaseFragment implements FindParkingView, PlaceSelectionListener, CustomMapFragment.MapCallbacks {

    FindParkingCallbacks callbacks;

    /**
     * Injected presenter; onCreateView attaches this fragment to it as its FindParkingView.
     */
    FindParkingPresenter<FindParkingView> presenter;

    /**
     * Found in onViewReady among this fragment's children; stays null if the layout has no
     * R.id.place_autocomplete.
     */
    SupportPlaceAutocompleteFragment autocompleteFragment;

    @BindView(R.id.ll_find_parking_map)
    LinearLayout llFindParkingMap;

    /**
     * Latest non-null address from onAddressSelected; startParking sends whatever value it holds
     * when it runs.
     */
    String address;

    public FindParkingFragment() {
        // Required empty public constructor
    }

    /**
     * Runs only when the host invokes the confirm Runnable, so it reads address at that moment,
     * not at selection time.
     */
    private void startParking() {
        presenter.startSession(address);
    }

    public static FindParkingFragment newInstance() {
        Bundle args = new Bundle();
        FindParkingFragment fragment = new FindParkingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAddressSelected(String address, LatLng location) {

        // Both values are needed; a selection missing either is ignored and address keeps its
        // previous value.
        if (address == null || location == null)
            return;

        this.address = address;

        // A MainActivity host gets a confirm step with a button label; any other host just
        // receives the address and location.
        if (getHostActivity() instanceof MainActivity) {


            callbacks.beginSessionAt(this.address, location, getStringResource(R.string.btn_start_parking_session_), () -> startParking());
        } else {
            callbacks.onAddressConfirmed(address, location);
        }
    }

    @Override
    public void onMapClosed() {

        if(getHostActivity() instanceof MainActivity) {
            ((MainActivity)getHostActivity()).handleMapClosed();
        }

    }

    @Override
    public void showMap() {
        // The child fragment manager ties the map's lifecycle to this fragment.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // The tag lets onPlaceSelected find the map; each call replaces any existing map with a
        // new instance.
        transaction.replace(R.id.ll_map_view_container, CustomMapFragment.newInstance(true), CustomMapFragment.TAG);

        // commit is asynchronous, so the map cannot be found by tag until the transaction runs.
        transaction.commit();
    }

    @Override
    public void onSearchCleared() {
        callbacks.goBack();
    }

    @Override
    protected void onViewReady(View view) {
        callbacks.setAppTitle("Find Parking");

        // The autocomplete box sits inside this fragment's layout, which is why the child manager
        // is searched.
        autocompleteFragment = (SupportPlaceAutocompleteFragment) getChildFragmentManager().findFragmentById(R.id.place_autocomplete);

        if (autocompleteFragment != null) {
            autocompleteFragment.setOnPlaceSelectedListener(this);

            // Bias suggestions toward this bounding box
            LatLng sw = new LatLng(Double.parseDouble("50.858495"), Double.parseDouble("-116.441104"));
            LatLng ne = new LatLng(Double.parseDouble("51.249007"), Double.parseDouble("-113.721057"));
            // LatLngBounds needs sw south-west of ne: latitude 50.858495 < 51.249007 and longitude
            // -116.441104 < -113.721057 hold here. The bias only favours suggestions inside the
            // box.
            autocompleteFragment.setBoundsBias(new LatLngBounds(sw, ne));


            // Suggestions are limited to addresses.
            AutocompleteFilter f = new AutocompleteFilter.Builder()
                    .setTypeFilter(AutocompleteFilter.TYPE_FILTER_ADDRESS)
                    .build();
            autocompleteFragment.setFilter(f);
            autocompleteFragment.setHint("Enter Address");
        }

        // Started after the autocomplete box is configured.
        presenter.start();
    }

    @Override
    public void onError(Status status) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            callbacks = (FindParkingCallbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement FindParkingCallbacks");
        }
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_find_parking_map, container, false);

        UiInjector nav = getNavigator();

        if (nav != null) {
            nav.injectFindParkingFragment(this);
            setUnbinder(ButterKnife.bind(this, v));
            presenter.attachView(this);
        }

        return v;
    }


    @Override
    public void onDestroyView() {
        // Detached before super so the presenter drops this view before the view is torn down.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onPlaceSelected(Place place) {
        // Passes 16 as the zoom level.
        int streetLevelZoom = Integer.parseInt("16");

        CustomMapFragment mapFragment = (CustomMapFragment) getChildFragmentManager()
                .findFragmentByTag(CustomMapFragment.TAG);

        // If the map was never added or its transaction is still pending, the pick does not move
        // any camera.
        if (mapFragment != null) {
            mapFragment.moveCamera(place.getLatLng(), streetLevelZoom, true);
        }
    }

    @Override
    public void onWarning(String message) {

    }

    @Override
    public void onPlacesFound(PlacesResult placesResult) {
        // Only a MainActivity host begins a session here; other hosts get nothing.
        if (getHostActivity() instanceof MainActivity) {
            ((MainActivity) getHostActivity()).beginSession();
        }

    }

    @Override
    public void onAddressNotFound(String address) {

    }

    /**
     * Contract the host activity must implement; beginSessionAt hands over the button label and
     * the action to run on confirm.
     */
    public interface FindParkingCallbacks {

        void setAppTitle(String title);

        void goBack();

        void beginSessionAt(String address, LatLng location, String buttonText, Runnable confirm);

        void onAddressConfirmed(String address, LatLng location);
    }
}
