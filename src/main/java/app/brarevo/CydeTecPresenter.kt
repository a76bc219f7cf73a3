/*
 * Actions that the vendor screen reports to its presenter: reload, taps and permission or
 * location-service outcomes.
 */
package app.brarevo

import app.feedback.MvpPresenter

interface CydeTecPresenter<V : CydeTecView> : MvpPresenter<V> {
    fun reload()
    fun onVendorSelected(position: Int)
    fun onPermissionResult(permissionGranted: Boolean)
    fun onPermissionRequestNeeded()
    fun onLocationServiceUnavailable()
}
