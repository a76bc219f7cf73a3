/*
 * Drives an account-creation screen. loadProvinces fetches the province list for the view.
 * createAccount runs a chain that fetches a rating prompt, creates the account unless
 * hasValidGarvaLin already reports one, then fetches the rating prompt again before reporting
 * success. Each pipeline applies the scheduler provider and joins the shared CompositeDisposable.
 * Loading is switched on when a request starts and off in the province handlers and in both error
 * handlers. Errors reach the view through handleApiError, the server's message field or a default
 * string resource.
 */
package app.garvalin

import app.datasource.DataManager
import app.feedback.FeedbackPresenter
import app.model.ZoneInfo
import app.rx.addTo
import app.rx.applySchedulers
import app.rx.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.androidnetworking.error.ANError
import com.torderel.accountManagement.R
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

class GarvaLinAccountPresenter<V : GarvaLinAccountView>(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : FeedbackPresenter<V>(dataManager, schedulerProvider, compositeDisposable), GarvaLinAccountContract<V> {

    override fun loadProvinces() {
        // Nothing is requested when no view is attached.
        view?.apply {
            setLoading(true)

            dataManager.provincesUnsecuredApiCall
                .applySchedulers(schedulerProvider)
                .subscribe(ProvincesHandler(), ProvincesErrorHandler())
                .addTo(compositeDisposable)
        }
    }

    override fun createAccount(licencePlate: String, provinceCode: String, phoneNumber: String) {
        view?.setLoading(true)

        // The first step emits a Boolean that only triggers the check. The third step ignores the
        // creation result, so whatever the second fetchRatingPrompt emits is what reaches
        // AccountCreatedHandler.
        val subscription = dataManager.fetchRatingPrompt()
            .flatMap(AccountCheckFunction(licencePlate, provinceCode, phoneNumber))
            .flatMap { dataManager.fetchRatingPrompt() }
            .applySchedulers(schedulerProvider)
            .subscribe(AccountCreatedHandler(), AccountErrorHandler())
        subscription.addTo(compositeDisposable)
    }

    private inner class ProvincesHandler : (List<ZoneInfo>) -> Unit {
        override fun invoke(zones: List<ZoneInfo>) {
            handleProvinces(zones)
        }

        private fun handleProvinces(zones: List<ZoneInfo>) {
            view?.apply {
                showProvinces(zones)
                setLoading(false)
            }
        }
    }

    private inner class ProvincesErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            handleProvincesError(throwable)
        }

        private fun handleProvincesError(throwable: Throwable) {
            // If the view has detached, the error is dropped.
            val view = view ?: return
            view.setLoading(false)

            if (throwable is ANError) {
                // Handle errors in a generic way
                handleApiError(throwable)
            } else {
                // Errors that are not network errors, such as a mapping failure, get the generic
                // message.
                view.showErrorResource(R.string.api_default_error)
            }
        }
    }

    private inner class AccountCreatedHandler : (Boolean) -> Unit {
        /**
         * The value received comes from the second fetchRatingPrompt, not from the account call.
         */
        override fun invoke(created: Boolean) {
            handleAccountCreated(created)
        }

        fun handleAccountCreated(created: Boolean) {
            view?.showAccountCreated(true)
        }
    }

    private inner class AccountErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            handleAccountError(throwable)
        }

        private fun handleAccountError(throwable: Throwable) {
            val view = view ?: return
            view.setLoading(false)

            // Prefer the server's "message" field from the error body, else a default error
            var handled = false
            if (throwable is ANError) {
                // The error body may not be JSON. Any parse failure gives null, which leads to the
                // default error. For example, a body of {"message":"Plate in use"} shows "Plate in
                // use", while an HTML error page shows the default.
                val obj = try {
                    JSONObject(throwable.errorBody)
                } catch (e: Exception) {
                    null
                }

                if (obj?.has("message") == true) {
                    view.showMessage(obj.getString("message"))
                    handled = true
                }
            }

            if (!handled) {
                view.showErrorResource(R.string.api_default_error)
            }
        }
    }

    // Skips the remote call when the data manager already reports a valid Park Plus account
    private inner class AccountCheckFunction(
        private val licencePlate: String,
        private val provinceCode: String,
        private val phoneNumber: String
    ) : (Boolean) -> ObservableSource<out Any> {
        /**
         * The next step runs once per emitted item. A branch that completes without emitting
         * therefore skips the second rating-prompt fetch and the success handler.
         */
        override fun invoke(isSuccess: Boolean): ObservableSource<out Any> {
            // isSuccess is never consulted; hasValidGarvaLin alone decides.
            return if (dataManager.hasValidGarvaLin()) {
                Observable.just(true)
            } else {
                dataManager.createGarvaLinAccount(phoneNumber, licencePlate, provinceCode)
            }
        }
    }
}
