/*
 * Presenter contract for the deals screen that adds a refreshDeals request to MvpPresenter.
 */
package app.cydetec

import app.feedback.MvpPresenter

interface CydeTecContract<V : CydeTecView> : MvpPresenter<V> {

    fun refreshDeals()
}
