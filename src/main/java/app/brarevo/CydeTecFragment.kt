/*
 * Shows vendors near the device's location and acts as the view that a presenter drives. The
 * fragment owns the fused location client and pushes each fix, as a latitude and longitude pair,
 * into a PublishSubject that the presenter subscribes to through getLocationStream. The presenter
 * decides when to request permission, when to start or stop updates, and whether to show the list
 * or a message. The presenter is injected and attached in onActivityCreated, detached in
 * onDestroyView and disposed in onDestroy. Vendor taps pass through the presenter, which looks up
 * the Company and hands it to the VendorClickListener set from outside.
 */
package app.brarevo

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Criteria
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feedback.BaseFragment
import com.torderel.accountManagement.R.id as ViewIds
import com.torderel.accountManagement.R
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import model.Company
import javax.inject.Inject

class CydeTecFragment : BaseFragment(), CydeTecView {
    @Inject
    lateinit var presenter: CydeTecPresenter<CydeTecView>

    private lateinit var listAdapter: VendorListAdapter
    private var vendorClickListener: VendorClickListener? = null
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * A hot subject that never completes, so a fix is delivered only to subscribers present when
     * it arrives; the presenter subscribes right after calling startLocationUpdates, before any
     * callback can run on the looper.
     */
    val locationSubject = PublishSubject.create<Pair<Double, Double>>()
    /**
     * A single callback instance is kept so that removeLocationUpdates can unregister the same
     * object that requestLocationUpdates registered.
     */
    private val locationCallback = object : LocationCallback() {

        override fun onLocationAvailability(locationAvailability: LocationAvailability?) {
            // The presenter is told only when an availability report exists and says location is
            // unavailable; a null report or an available one is ignored.
            if (locationAvailability != null && !locationAvailability.isLocationAvailable) {
                presenter.onLocationServiceUnavailable()
            }
        }

        override fun onLocationResult(result: LocationResult?) {
            if (result != null) {
                // Each result adds exactly one pair, taken from its most recent location, and each
                // pair can start a vendor fetch in the presenter.
                locationSubject.onNext(Pair(result.lastLocation.latitude, result.lastLocation.longitude))
            }
        }
    }

    private fun selectVendor(position: Int) {
        presenter.onVendorSelected(position)
    }

    override fun shouldShowPermissionRationale(): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, ACCESS_FINE_LOCATION)
    }

    override fun getLocationUnavailableMessage(): String = getString(R.string.local_deals_location_service_not_available)

    override fun startLocationUpdates() {
        if (locationClient == null) {
            // The client is created once, on first use, and reused by later calls.
            locationClient = LocationServices.getFusedLocationProviderClient(hostActivity)
        }
        // Any earlier registration of the callback is cleared first, so repeated calls leave only
        // one active request.
        locationClient?.removeLocationUpdates(locationCallback)
        // Either fine or coarse permission is enough here, while hasLocationPermission checks only
        // fine. If neither is granted, nothing is registered and the stream stays silent.
        if (context != null && (ContextCompat.checkSelfPermission(requireContext(), ACCESS_FINE_LOCATION) == PERMISSION_GRANTED || ContextCompat.checkSelfPermission(requireContext(), ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED)
        ) {
            // The request uses default settings, and callbacks run on the looper of the calling
            // thread.
            locationClient?.requestLocationUpdates(
                LocationRequest.create(), locationCallback,
                Looper.myLooper()
            )
        }
    }

    override fun stopLocationUpdates() {
        locationClient?.removeLocationUpdates(locationCallback)
    }

    fun setVendorClickListener(listener: VendorClickListener?) {
        vendorClickListener = listener
    }

    /**
     * Only fine location is requested; the same request code is matched in
     * onRequestPermissionsResult.
     */
    override fun requestLocationPermission() = requestPermissions(
        arrayOf(ACCESS_FINE_LOCATION),
        RequestCodes.getLocationRequestCode()
    )

    /**
     * Pressing OK sends the flow back to the presenter, which then requests the permission;
     * cancelling the dialog triggers no callback.
     */
    override fun showPermissionRationale() {
        AlertDialog.Builder(hostActivity)
            .setCancelable(true)
            .setTitle(null)
            .setMessage("We need your location information to find deals from nearby vendors.")
            .setPositiveButton("OK") { _, _ -> presenter.onPermissionRequestNeeded() }
            .create()
            .show()
    }


    override fun getVendorClickListener(): VendorClickListener? = vendorClickListener

    override fun getLocationStream(): Observable<Pair<Double, Double>> = locationSubject

    /**
     * Returns true only when at least one enabled provider meets fine accuracy, because
     * getBestProvider with enabledOnly set to true returns null when none qualifies; it also
     * returns false if the location service is missing.
     */
    override fun isLocationEnabled(): Boolean {
        var enabled = false
        val locationManager = hostActivity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (locationManager != null) {
            val criteria = Criteria()
            criteria.setAccuracy(Criteria.ACCURACY_FINE)
            if (locationManager.getBestProvider(criteria, true) != null) {
                enabled = true
            }
        }
        return enabled
    }

    /**
     * Hides the list and shows the message layout; view!! throws if this is called when the
     * fragment has no view.
     */
    override fun showMessage(message: String) {
        view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).visibility = View.GONE
        view!!.findViewById<RelativeLayout>(ViewIds.messageLayout).visibility = View.VISIBLE
        view!!.findViewById<TextView>(ViewIds.messageText).text = message
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come before attachView, because presenter is lateinit and is first read
        // here.
        hostActivity.appComponent.injectMapOverlay(this)
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_local_deals_vendors, container, false)
    }

    override fun onDestroy() {
        // Disposes the presenter once the fragment itself is being destroyed, after onDestroyView
        // has already detached it.
        presenter.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Drops the listener together with the view, so it is not kept past the view's lifetime;
        // detachView also clears subscriptions and stops location updates.
        vendorClickListener = null
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == RequestCodes.getLocationRequestCode()) {
            // Only the entry for fine location is forwarded. An empty permissions array, as when
            // the request is interrupted, produces no presenter call.
            for (i in 0 until permissions.size) {
                if (permissions[i] == ACCESS_FINE_LOCATION) {
                    presenter.onPermissionResult(permissionGranted = grantResults[i] == PERMISSION_GRANTED)
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        // The presenter's onResume loads vendors, so the permission, location and fetch sequence
        // restarts each time the fragment becomes visible.
        presenter.onResume(this)
    }

    override fun onStop() {
        super.onStop()
        // The presenter's onStart clears its compositeDisposable, which ends any pending
        // location-to-vendor subscription.
        presenter.onStart(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listView = view.findViewById<ListView>(ViewIds.vendorList)
        // A new adapter is built with each view, so the presenter must call showVendors again
        // after the view is recreated.
        listAdapter = VendorListAdapter(requireActivity())
        listView.adapter = listAdapter
        listView.divider = null
        listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ -> selectVendor(position) }

        view.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).setOnRefreshListener {
            // The swipe spinner is dismissed at once; loading progress is left to the presenter's
            // startLoading and stopLoading calls while reload reruns the full sequence.
            view.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
            presenter.reload()
        }
    }

    override fun getEmptyMessage(): String = getString(R.string.local_deals_no_deal_arround)

    override fun hasLocationPermission(): Boolean {
        // Checks only fine location, so a grant of coarse location alone counts as no permission.
        return ContextCompat.checkSelfPermission(hostActivity, ACCESS_FINE_LOCATION) == PERMISSION_GRANTED
    }

    override fun showVendors(vendors: List<Company>) {
        // Does the reverse of showMessage: hides the message layout, shows the list and replaces
        // the adapter's data.
        view!!.findViewById<RelativeLayout>(ViewIds.messageLayout).visibility = View.GONE
        view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).visibility = View.VISIBLE
        listAdapter.setVendors(vendors)
    }

    /**
     * The value is only used to match the permission request to its result.
     */
    companion object RequestCodes {
        fun getLocationRequestCode(): Int {
            return 123
        }
    }
}
