/*
 * Drives the province selection screen through DataManager and a ProvinceView. On attach it syncs
 * the token, then loads provinces and shows them along with any friend plates. submitPermit syncs
 * the token, requests a visitor session and then queries the tutorial flag; success records the
 * plate and closes the screen, and failure shows a server message or a default error. Every
 * subscription is added to compositeDisposable, and the callbacks check that a view is still
 * present before using it.
 */
package province.selection

import app.datasource.DataManager
import app.feedback.FeedbackPresenter
import io.reactivex.Observable
import com.androidnetworking.error.ANError
import com.torderel.accountManagement.R
import com.torderel.accountManagement.data.network.model.rpp.Province
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import app.rx.addTo
import app.rx.applySchedulers
import app.rx.SchedulerProvider

class PermitPresenterImpl<V : ProvinceView>(dataManager: DataManager,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable) : FeedbackPresenter<V>(dataManager, schedulerProvider, compositeDisposable), PermitPresenter<V> {

    override fun submitPermit(permitId: String, licencePlate: String, provinceId: String) {
        // Loading stays visible until an outcome arrives; success calls trackStartVisitorSession rather than
        // setLoading(false).
        getView().setLoading(true)

        // defer postpones the requestVisitorSession call until andThen subscribes, which happens
        // only after the token sync completes, so the request is built after the sync.
        val profileStatus = Observable.defer { dataManager.requestVisitorSession(licencePlate, permitId, provinceId) }
        val userInfoSync = dataManager.syncRppToken()

        // ignoreElements keeps only the sync's completion or error, and a sync error skips the
        // request. The tutorial result is discarded and its error replaced, so the session JSON
        // passes on; if isTutorialSeen completes without an item, success never runs.
        userInfoSync.ignoreElements().andThen(profileStatus)
                .flatMap({ vehicleStatusJson ->
                            dataManager.isTutorialSeen()
                                    .flatMap { Observable.just(vehicleStatusJson) }
                                    .onErrorResumeNext { _: Throwable -> Observable.just(vehicleStatusJson) }
                            }
                )
                .applySchedulers(schedulerProvider)
                .subscribe(
                        fun(result: JSONObject?) {
                            // Callbacks can arrive after the view detached; then nothing is
                            // touched, not even the recent plates.
                            if (isViewAttached) {
                                getView().trackStartVisitorSession()
                                // The plate is recorded only after a successful request.
                                dataManager.addRecentPlate(licencePlate)
                                getView().finish()
                            }
                        },
                        fun(mError: Throwable?) {
                            // After the view has detached, nothing is touched, not even the
                            // loading state.
                            if (!isViewAttached) return

                            getView().setLoading(false)
                            // An ANError body such as {"message":"Permit expired"} shows that
                            // text. A body that fails to parse, or has no message key, falls
                            // through to the default error.
                            if (mError is ANError) {
                                var result: JSONObject?
                                result = try {
                                    val jsonObject = JSONObject(mError.errorBody)
                                    if (jsonObject.has("message")) {
                                        jsonObject
                                    } else {
                                        null
                                    }
                                } catch (e: Exception) {
                                    null
                                }

                                if (result != null) {
                                    getView().showMessage(result.getString("message"))
                                    return
                                }
                                //otherwise use the default error message
                            }

                            // Reached for errors that are not ANError and for ANError bodies
                            // without a usable message.
                            getView().showErrorResource(R.string.api_default_error)
                        }
                )
                .addTo(compositeDisposable)
    }

    override fun attachView(view: V) {
        // super.attachView runs first so that getView works in the callbacks below.
        super.attachView(view)
        view.setLoading(true)

        // Without defer, rppProvinces would be read while the chain is built, before the token
        // sync.
        val provinceSource = Observable.defer { dataManager.rppProvinces }
        val userInfoSync = dataManager.syncRppToken()

        userInfoSync.ignoreElements().andThen(provinceSource)
                .applySchedulers(schedulerProvider)
                .subscribe(
                        fun(provinces: List<Province>) {
                            print(provinces)
                            // When the view is gone, getView yields null and nothing is shown.
                            getView()?.let { provinceView ->
                                provinceView.showProvinces(provinces)
                                // Friend plates are shown only when DataManager has them.
                                if (dataManager.friendPlates != null) {
                                    val friendPlates = dataManager.friendPlates
                                    provinceView.showFriendPlates(friendPlates)
                                }
                                provinceView.setLoading(false)
                            }
                        },
                        fun(error: Throwable?) {
                            // Any sync or load error shows the default message and clears loading.
                            getView()?.showErrorResource(R.string.api_default_error)
                            getView()?.setLoading(false)
                        }
                )
                .addTo(compositeDisposable)
    }
}
