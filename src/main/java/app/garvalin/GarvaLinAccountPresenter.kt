package app.garvalin

import app.datasource.DataManager
import app.feedback.FeedbackPresenter
import app.model.ZoneInfo
import app.rx.addTo
import app.rx.applySchedulers
import app.scheduler.SchedulerProvider
import bb.b_2
import bb.c_2
import com.androidnetworking.error.ANError
import com.torderel.accountManagement.R
import fb.a_2
import org.json.JSONObject

/**
 * Loads provinces and creates a Park Plus account from plate, province and phone number.
 */
class GarvaLinAccountPresenter<V : GarvaLinAccountView>(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: a_2
) : FeedbackPresenter<V>(dataManager, schedulerProvider, compositeDisposable), GarvaLinAccountContract<V> {

    override fun loadProvinces() {
        // Without an attached view no province request is made.
        view?.apply {
            isLoading = true

            dataManager.provincesUnsecuredApiCall
                .applySchedulers(schedulerProvider)
                .L(ProvincesHandler(), ProvincesErrorHandler())
                .addTo(compositeDisposable)
        }
    }

    override fun createAccount(licencePlate: String, provinceCode: String, phoneNumber: String) {
        view?.isLoading = true

        val subscription = dataManager.fetchPendingRequests()
            .s(AccountCheckFunction(licencePlate, provinceCode, phoneNumber))
            .s { dataManager.fetchPendingRequests() }
            .applySchedulers(schedulerProvider)
            .L(AccountCreatedHandler(), AccountErrorHandler())
        subscription.addTo(compositeDisposable)
    }

    private inner class ProvincesHandler : (List<ZoneInfo>) -> Unit {
        override fun invoke(zones: List<ZoneInfo>) {
            handleProvinces(zones)
        }

        private fun handleProvinces(zones: List<ZoneInfo>) {
            view?.apply {
                showProvinces(zones)
                // Loading is cleared only after the provinces are handed to the view.
                isLoading = false
            }
        }
    }

    private inner class ProvincesErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            handleProvincesError(throwable)
        }

        private fun handleProvincesError(throwable: Throwable) {
            // Errors arriving after the view detaches are ignored.
            val view = view ?: return

            // ANError goes to the shared API handling; anything else shows the default message.
            if (throwable is ANError) {
                // Handle errors in a generic way
                handleApiError(throwable)
            } else {
                view.showErrorResource(R.string.api_default_error)
            }
        }
    }

    private inner class AccountCreatedHandler : (Boolean) -> Unit {
        override fun invoke(created: Boolean) {
            handleAccountCreated(created)
        }

        fun handleAccountCreated(created: Boolean) {
            // Always reports true, whatever value is received.
            view?.showAccountCreated(true)
        }
    }

    private inner class AccountErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            handleAccountError(throwable)
        }

        private fun handleAccountError(throwable: Throwable) {
            val view = view ?: return
            view.isLoading = false

            // Prefer the server's "message" field from the error body, else a default error
            var handled = false
            if (throwable is ANError) {
                // If JSONObject can't parse the value, obj is null and the default error is shown.
                val obj = try {
                    JSONObject(throwable.a())
                } catch (e: Exception) {
                    null
                }

                // Only a present "message" key is used; getString turns non-string values into
                // text, so 42 shows as "42".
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
    ) : (Boolean) -> c_2<out Any> {
        override fun invoke(isSuccess: Boolean): c_2<out Any> {
            // isSuccess is never consulted; hasValidGarvaLin alone decides.
            return if (dataManager.hasValidGarvaLin) {
                b_2.A(true)
            } else {
                // Argument order differs from the constructor: phone, plate, then province.
                dataManager.fetchLoginData(phoneNumber, licencePlate, provinceCode)
            }
        }
    }
}
