/*
 * Screen for starting a parking session: it shows a phone list area and two buttons, hosts a map
 * as a child fragment, and hands navigation to the host activity through ParkingSessionCallbacks.
 * The injector sets the presenter and preferences during onCreateView. The fragment then binds its
 * views and attaches itself to the presenter, which drives it through the SearchScreen methods.
 * Picking a phone stores it and gives the host a Runnable; when the host runs it, the presenter
 * searches with the stored phone. A dialog warns when the device is detected as rooted, unless the
 * stored flag says the user was already warned.
 */
package com.torderel.accountManagement.ui.authenticated.main.parkingsession;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.feedback.BaseFragment;
import app.search.SearchScreen;
import app.search.SearchView;
import app.datasource.DataManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.common.map.CustomMapFragment;
import com.google.android.gms.maps.model.LatLng;

import app.injection2.UiInjector;

import rootcheck.RootChecker;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ParkingSessionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ParkingSessionFragment extends BaseFragment implements
        SearchScreen,
        CustomMapFragment.MapCallbacks {
    /**
     * Package-private so ParkingSessionFragmentInjector can assign it. It stays null until
     * injection runs in onCreateView, and that happens only when a navigator is available.
     */
    SearchView<SearchScreen> presenter;
    DataManager preferences;

    /**
     * Last phone passed to onPhoneSelected. The Runnable handed to the host reads it when it runs.
     */
    private String selectedPhone;

    @BindView(R.id.rl_session)
    RelativeLayout rlSession;

    @BindView(R.id.ll_fragment_no_phones)
    LinearLayout llFragmentNoPhones;

    @BindView(R.id.btn_container)
    LinearLayout llBtnContainer;

    /**
     * Set in onAttach from the host activity. Fragments are attached before onCreateView, so the
     * view callbacks and click handlers can rely on it.
     */
    public ParkingSessionCallbacks callbacks;

    public interface ParkingSessionCallbacks {
        void setAppTitle(String title);

        void goBack();

        void addPhone();

        void beginSession();

        /**
         * The Runnable is this fragment's startSessionWithPhone. The host decides when to run it.
         */
        void beginSessionAt(String phone, LatLng latlng, String startParkingBtn, Runnable runnable);
    }

    @Override
    public void applyMapPadding(com.google.android.gms.maps.GoogleMap googleMap) {
        // Bottom padding equals the button bar's height, so map content is not drawn under the
        // buttons. getHeight returns 0 until the bar has been laid out, which gives no padding.
        if (googleMap != null)
            googleMap.setPadding(0, 0, 0, llBtnContainer.getHeight());
    }

    public ParkingSessionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     */
    public static ParkingSessionFragment newInstance() {
        return new ParkingSessionFragment();
    }

    private void showRootWarning()
    {
        try {
            RootChecker rootChecker = new RootChecker(getContext());

            // The stored flag is checked first, so isRooted runs only while the user has not yet
            // been warned. The flag is set right after the dialog is shown, so later views skip
            // the warning.
            if (!preferences.hasRootNotify() && rootChecker.isRooted())
            {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setCancelable(false).setTitle(null);
                builder.setMessage(R.string.root_notify_message).setPositiveButton("OK", ParkingSessionFragment::onRootWarningOk);
                builder.create().show();

                preferences.setRootNotify(true);
            }
        }
        catch(Exception e)
        {
            // Any failure in the root check or the dialog is only printed; the screen still opens.
            System.out.println(e.getMessage());
        }
    }

    /**
     * Only closes the dialog; the flag was already stored when the dialog was shown.
     */
    private static void onRootWarningOk(DialogInterface dlgInt, int i) {
        dlgInt.dismiss();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_session, container, false);

        // Injection, binding and attachView run only when a navigator exists. Injection comes
        // first so presenter is set before attachView uses it.
        UiInjector injector = getNavigator();
        if(injector != null) {
            injector.injectParkingSessionFragment(this);
            setUnbinder(ButterKnife.bind(this, view));
            presenter.attachView(this);
        }

        // Runs on every view creation; the stored flag keeps the dialog from repeating.
        showRootWarning();
        return view;
    }

    @Override
    protected void onViewReady(View view) {
        // Relies on callbacks having been set in onAttach.
        callbacks.setAppTitle(getResources().getString(R.string.parking_session_title));
        presenter.reset();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement ParkingSessionCallbacks. A failed cast is rethrown
            // with a message naming the host.
            this.callbacks = (ParkingSessionCallbacks) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.toString() + " must implement ParkingSessionCallbacks");
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the attachView made in onCreateView.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void hideNoPhonesMessage() {
        llFragmentNoPhones.setVisibility(View.GONE);
    }

    @Override
    public void onPhonesLoaded(String phones) {

    }

    @Override
    public void onPhoneLoadError(String errorMessage) {
    }

    @Override
    public void onNavigateBack() {
        callbacks.goBack();
    }

    /**
     * Leads to the same host action as the start button.
     */
    @Override
    public void showResults() {
        // move to parking session
        callbacks.beginSession();
    }

    @OnClick(R.id.btn_show_add_phone)
    void showAddPhoneClick() {
        callbacks.addPhone();
    }

    @OnClick(R.id.btn_start_parking_session)
    void onStartSessionClick() {
        callbacks.beginSession();
    }

    @Override
    public void showMapFragment() {
        FragmentTransaction fragmentTransaction =
                getChildFragmentManager().beginTransaction();
        Fragment mapFragment = CustomMapFragment.newInstance(true);

        // replace with a tag swaps out any map already in the container instead of stacking a
        // second one. commit is asynchronous, so the map is not attached the moment this returns.
        fragmentTransaction.replace(R.id.ll_map_view_container, mapFragment, CustomMapFragment.TAG);

        fragmentTransaction.commit();
    }

    @Override
    public void onPhoneSelected(String phoneNumber, LatLng latLng) {
        // A null phone number is ignored: nothing is stored and the host is not called.
        if (phoneNumber != null) {
            this.selectedPhone = phoneNumber;
            // The Runnable reads selectedPhone when it runs, not now. If another phone is selected
            // before the host runs it, the newer number is searched.
            callbacks.beginSessionAt(phoneNumber, latLng, getStringResource(R.string.btn_start_parking_session_), this::startSessionWithPhone);
        }
    }

    public void startSessionWithPhone() {
        presenter.search(selectedPhone);
    }
}
