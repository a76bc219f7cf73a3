/*
 * The contract the presenter uses to drive the vendor screen: it covers permission checks and
 * requests, location updates exposed as a stream of latitude and longitude pairs, and switching
 * between the list and a message.
 */
package app.brarevo

import app.feedback.MvpView
import model.Company

interface CydeTecView : MvpView {

    fun getLocationStream(): io.reactivex.Observable<Pair<Double, Double>>
    fun shouldShowPermissionRationale(): Boolean
    fun getLocationUnavailableMessage(): String
    fun requestLocationPermission()
    fun hasLocationPermission(): Boolean
    fun startLocationUpdates()
    fun stopLocationUpdates()
    fun showMessage(message: String)
    fun getEmptyMessage(): String
    fun showVendors(vendors: List<Company>)
    fun showPermissionRationale()
    fun getVendorClickListener(): VendorClickListener?
    fun isLocationEnabled(): Boolean
}
