/*
 * Screen that shows a map in a child fragment through a round trip with its presenter.
 * onCreateView injects the presenter through the host's UiInjector, binds the views and attaches
 * this fragment to the presenter. onViewReady then sets the title and calls presenter.showMap,
 * which calls back into showMapFragment to place a CustomMapFragment in ll_map_view_container. The
 * host activity must implement FindMyCarCallbacks, which supplies the title and back navigation.
 * The presenter is detached in onDestroyView, and the map listener methods are left empty.
 */
package app.findcar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.common.map.CustomMapFragment;
import com.google.android.gms.maps.model.LatLng;

import app.feedback.BaseFragment;
import app.injection2.UiInjector;

public class FindMyCarFragment extends BaseFragment implements FindMyCarMvpView, CustomMapFragment.MapListener {
    /**
     * Taken from the host context in onAttach; read by onViewReady and goBack.
     */
    FindMyCarCallbacks callbacks;
    /**
     * Package-private so that FindMyCarInjector.setPresenter can assign it; nothing in this class
     * assigns it.
     */
    FindMyCarMvpPresenter<FindMyCarMvpView> presenter;

    public interface FindMyCarCallbacks {
        void goBack();

        void setAppTitle(String title);
    }

    @Override // app.feedback.BaseFragment, androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.callbacks = (FindMyCarCallbacks) context;
        } catch (ClassCastException e) {
            // A host that does not implement the callbacks interface fails at attach time with a
            // ClassCastException that names the context.
            throw new ClassCastException(context.toString() + " must implement ParkAFriendCallbacks");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_my_car, container, false);
        UiInjector navigator = getNavigator();
        // The presenter is injected and attached only when a host navigator exists. onViewReady
        // and onDestroyView use the presenter without checks, so they rely on this branch having
        // run.
        if (navigator != null) {
            navigator.injectTimerView(this);
            // The returned Unbinder is handed to BaseFragment, which unbinds it in onDestroy.
            setUnbinder(ButterKnife.bind(this, view));
            this.presenter.attachView(this);
        }
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // Detached before super.onDestroyView, so the presenter no longer holds this view once its
        // views are torn down.
        this.presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap map) {
    }

    @Override
    public void onLocationChanged(String address, LatLng latLng) {
    }

    @Override
    public void onAddressSelected(String addressText) {
    }

    @Override
    public void onAddressChanged(String addressText) {
    }

    @Override // app.findcar.FindMyCarMvpView
    public void showMapFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        CustomMapFragment customMapFragment = CustomMapFragment.newInstance(false);
        String tag = CustomMapFragment.TAG;
        // replace swaps out any fragment already in the container, so repeated showMap calls leave
        // a single map. Using the child fragment manager ties the map fragment to this fragment's
        // lifecycle.
        transaction.replace(R.id.ll_map_view_container, customMapFragment, tag);
        transaction.commit();
    }

    @Override // app.feedback.BaseFragment
    protected void onViewReady(View rootView) {
        // Runs from BaseFragment.onViewCreated, which comes after onCreateView has bound the views
        // and attached the presenter that showMap calls back through.
        this.callbacks.setAppTitle("Find My Car");
        this.presenter.showMap();
    }

    public static FindMyCarFragment newInstance() {
        Bundle args = new Bundle();
        FindMyCarFragment fragment = new FindMyCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void goBack() {
        this.callbacks.goBack();
    }
}
