/*
 * Presenter contract for account creation: load provinces, and create an account from plate,
 * province code and phone number.
 */
package app.garvalin

import app.feedback.MvpPresenter

interface GarvaLinAccountContract<V : GarvaLinAccountView> : MvpPresenter<V> {

    fun loadProvinces()

    fun createAccount(licencePlate: String, provinceCode: String, phoneNumber: String)
}
