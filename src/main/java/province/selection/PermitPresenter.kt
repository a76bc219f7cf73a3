/*
 * Adds a permit-submission call to the MVP presenter contract for ProvinceView views.
 */
package province.selection

import app.feedback.MvpPresenter

interface PermitPresenter<V : ProvinceView> : MvpPresenter<V> {
    fun submitPermit(permitId: String, licencePlate: String, provinceId: String)
}
