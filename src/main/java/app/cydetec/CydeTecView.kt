/*
 * View side of the deals screen: shows deals and the vendor, and supplies the vendor whose deals
 * are loaded.
 */
package app.cydetec

import app.feedback.MvpView
import model.Company
import model.Coupon

interface CydeTecView : MvpView {

    fun showDeals(deals: List<Coupon>)

    fun showVendor(vendor: Company)

    fun getVendor(): Company
}
