/*
 * Loads deals for the view's vendor when a view attaches or refreshDeals is called, and passes the
 * result to the view. reload reads the vendor from the view, requests getCydeTecDeal with the
 * scheduler provider applied, and registers the subscription in the shared CompositeDisposable.
 * The success handler shows the deals and the vendor, and the error handler hands the error to
 * handleApiError. Both handlers check isViewAttached again, since the response can arrive after
 * the view has gone.
 */
package app.cydetec

import app.datasource.DataManager
import app.feedback.FeedbackPresenter
import app.rx.addTo
import app.rx.applySchedulers
import app.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import com.androidnetworking.error.ANError
import model.Company
import model.Coupon

class CydeTecPresenter<V : CydeTecView>(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : FeedbackPresenter<V>(dataManager, schedulerProvider, compositeDisposable), CydeTecContract<V> {

    override fun attachView(mvpView: V) {
        super.attachView(mvpView)
        // Loading starts right after attaching, so the view must already be able to answer
        // getVendor here.
        reload()
    }

    override fun refreshDeals() {
        reload()
    }

    private fun reload() {
        if (isViewAttached) {
            // The attachment check above is what makes the non-null assertion hold.
            val vendor = view!!.getVendor()
            view?.stopLoading()

            val subscription = dataManager.getCydeTecDeal(vendor.id)
                .applySchedulers(schedulerProvider)
                .subscribe(DealsSuccessHandler(vendor), DealsErrorHandler())
            // Tying the subscription to compositeDisposable lets it be cleared together with the
            // presenter's other subscriptions.
            subscription.addTo(compositeDisposable)
        }
    }

    private inner class DealsSuccessHandler(private val vendor: Company) : (List<Coupon>) -> Unit {
        override fun invoke(zones: List<Coupon>) {
            handleDeals(zones)
        }

        private fun handleDeals(zones: List<Coupon>) {
            if (isViewAttached) {
                view?.hideProgress()
                view?.showDeals(zones)
                view?.showVendor(vendor)
            }
        }
    }

    private inner class DealsErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            handleError(throwable)
        }

        private fun handleError(throwable: Throwable) {
            if (isViewAttached) {
                view?.hideProgress()
                // A throwable that is not an ANError is replaced by an empty ANError, so
                // handleApiError always receives that type.
                handleApiError(throwable as? ANError ?: ANError())
            }
        }
    }
}
