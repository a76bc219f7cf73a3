/*
 * Runs the nearby-vendor flow: it checks permission, then whether a fine-accuracy provider is
 * enabled, then starts location updates and turns each fix into a nearby-vendor request.
 * compositeDisposable holds the single fetch chain and is cleared at each load, on onStart and in
 * detachView. The last result is cached for tap lookups, and permissionAsked lets a second denial
 * show a message instead of asking again.
 */
package app.brarevo

import io.reactivex.disposables.CompositeDisposable

import app.datasource.DataManager
import app.feedback.FeedbackPresenter
import app.rx.addTo
import app.rx.applySchedulers
import app.rx.SchedulerProvider
import com.androidnetworking.error.ANError
import model.Company

class CydeTecPresenterImpl<V : CydeTecView>(dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable)
    : FeedbackPresenter<V>(dataManager, schedulerProvider, compositeDisposable), CydeTecPresenter<V> {

    override fun detachView() {
        // Ends the fetch chain and location updates so that no later fix can trigger a request
        // against a detached view.
        compositeDisposable.clear()
        view.stopLocationUpdates()
        view.stopLoading()
    }

    override fun onStart(view: V) {
        super.onStart(view)
        compositeDisposable.clear()
    }

    override fun onResume(view: V) {
        super.onResume(view)
        loadVendors()
    }

    override fun onPermissionRequestNeeded() {
        if (!isViewAttached()) return

        view.requestLocationPermission()
    }

    override fun onPermissionResult(permissionGranted: Boolean) {
        if (!isViewAttached()) return

        // A grant restarts the whole load; a denial shows the location message without asking
        // again.
        if (permissionGranted) {
            loadVendors()
        } else {
            view.stopLoading()
            view.showMessage(view.getLocationUnavailableMessage())
        }
    }

    override fun onLocationServiceUnavailable() {
        view.stopLoading()
        view.showMessage(view.getLocationUnavailableMessage())
    }

    override fun onVendorSelected(position: Int) {

        // Returns quietly before the first successful load, or when position is past the end of
        // the cached list.
        if (vendors == null || vendors!!.size <= position)
            return

        val vendor = vendors!![position]
        // The listener is optional, so a tap with no listener set does nothing.
        val vendorListener = view?.getVendorClickListener()
        if (vendorListener != null)
            vendorListener.onVendorClick(vendor)
    }

    override fun reload() {
        loadVendors()
    }

    private fun loadVendors() {
        // Clears first so that a reload never leaves two fetch chains running.
        compositeDisposable.clear()

        if (!isViewAttached()) return

        view.stopLocationUpdates()
        view.startLoading()

        // For example, on the first load with no permission and no rationale, the permission is
        // requested. After a denial, if the system offers a rationale, the dialog appears and its
        // OK leads back to a request; if not, permissionAsked is already true and the message is
        // shown.
        if (!view.hasLocationPermission()) {
            if (view.shouldShowPermissionRationale()) {
                view.showPermissionRationale()
            } else if (permissionAsked) {
                view.stopLoading()
                view.showMessage(view.getLocationUnavailableMessage())
            } else {
                view.requestLocationPermission()
            }

            // Set on every branch, including the rationale branch, so the flag means that this
            // path has been taken at least once.
            permissionAsked = true

            return
        }

        if (!view.isLocationEnabled()) {
            view.stopLoading()
            view.showMessage(view.getLocationUnavailableMessage())
            return
        }

        view.startLocationUpdates()
        // flatMap does not cancel earlier requests, so several fixes can each start a fetch, and
        // every response reaches the subscriber.
        val subscription = view.getLocationStream()
                .observeOn(schedulerProvider.io())
                .flatMap { location -> dataManager.fetchNearbyVendors(location.first, location.second, dataManager.getSession().getToken()) }
                .applySchedulers(schedulerProvider)
                .subscribe(
                        { vendors: List<Company> ->
                            if (!isViewAttached()) return@subscribe

                            // Cached so that onVendorSelected can map a list position to a
                            // Company.
                            this.vendors = vendors
                            view.stopLoading()

                            // A non-empty result stops updates; an empty one leaves them running,
                            // so the next fix fetches again.
                            if (vendors.isNotEmpty()) {
                                view.stopLocationUpdates()
                                view.showVendors(vendors)
                            } else {
                                view.showMessage(view.getEmptyMessage())
                            }
                        },
                        { throwable: Throwable ->

                            if (!isViewAttached()) return@subscribe

                            view.stopLocationUpdates()
                            view.stopLoading()

                            if (throwable is ANError) {
                                // Error code 551 carries a JSON body with a message to show
                                if (throwable.errorCode == 551) {
                                    try {
                                        // A missing "message" field or a body that is not a JSON
                                        // object throws, and the code falls back to the
                                        // empty-result message.
                                        val json = com.google.gson.GsonBuilder().create().fromJson(throwable.errorBody, com.google.gson.JsonObject::class.java)
                                        val message = json.get("message").asString
                                        view.showMessage(message)
                                    } catch (ex: Exception) {
                                        view.showMessage(view.getEmptyMessage())
                                    }
                                } else {
                                    handleApiError(throwable)
                                }
                            }
                        }
                )

        // Added to compositeDisposable, so the clear() calls in loadVendors, onStart and detachView
        // affect this subscription too.
        subscription.addTo(compositeDisposable)
    }

    /**
     * Null until the first successful fetch, and replaced by each later one.
     */
    private var vendors: List<Company>? = null
    /**
     * Kept for the presenter's lifetime and never reset, even after permission is granted.
     */
    private var permissionAsked = false
}
