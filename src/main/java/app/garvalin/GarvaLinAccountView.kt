/*
 * View side of account creation: shows the province list and the account-created outcome, on top
 * of MvpView.
 */
package app.garvalin

import app.feedback.MvpView
import app.model.ZoneInfo

interface GarvaLinAccountView : MvpView {

    fun showProvinces(zones: List<ZoneInfo>)

    fun showAccountCreated(isCreated: Boolean)
}
