package province.selection

import app.datasource.DataManager
import app.feedback.FeedbackPresenter
import bb.b_2
import com.androidnetworking.error.ANError
import com.torderel.accountManagement.R
import com.torderel.accountManagement.data.network.model.rpp.Province
import fb.a_2
import org.json.JSONObject
import rx.RxCombiner
import rx.addTo
import scheduler.SchedulerProvider

class PermitPresenterImpl<V : ProvinceView>(dataManager: DataManager,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: a_2) : FeedbackPresenter<V>(dataManager, schedulerProvider, compositeDisposable), PermitPresenter<V> {

    override fun submitPermit(permitId: String, licencePlate: String, provinceId: String) {
        // Loading stays visible until an outcome arrives; success calls hideLoading3 rather than
        // setLoading(false).
        getView().setLoading(true)

        val profileStatus = b_2.h { dataManager.fetchProfileStatus(licencePlate, permitId, provinceId) }
        val userInfoSync = dataManager.syncUserInfo()

        // Both callbacks on the tutorial-seen check wrap the same vehicleStatusJson, so that flag
        // never changes the value passed on.
        RxCombiner.concatWith(profileStatus, userInfoSync)
                .s({ vehicleStatusJson ->
                            dataManager.isTutorialSeen()
                                    .s { b_2.A(vehicleStatusJson) }
                                    .F { b_2.A(vehicleStatusJson) }
                            }
                )
                .let { RxCombiner.applySchedulers<JSONObject?>(it, schedulerProvider) }
                .L(
                        fun(result: JSONObject?) {
                            // Callbacks can arrive after the view detached; then nothing is
                            // touched, not even currentUser.
                            if (isViewAttached) {
                                getView().hideLoading3()
                                // The plate becomes the current user only after a successful
                                // submission, before the screen finishes.
                                dataManager.currentUser = licencePlate
                                getView().finish()
                            }
                        },
                        fun(mError: Throwable?) {
                            if (!isViewAttached) return

                            // Loading is cleared before any error message is shown.
                            getView().setLoading(false)
                            if (mError is ANError) {
                                var result: JSONObject?
                                result = try {
                                    // The server message is used only when the error body parses
                                    // as JSON with a "message" key; any parse failure falls back.
                                    val jsonObject = JSONObject(mError.a())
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

                            // Reached for non-network errors and for bodies without a usable
                            // message.
                            getView().showErrorResource(R.string.api_default_error)
                        }
                )
                .addTo(compositeDisposable)
    }

    override fun attachView(view: V) {
        super.attachView(view)
        // Loading is shown as soon as the view attaches, before provinces load.
        view.setLoading(true)

        val provinceSource = b_2.h { dataManager.rppProvinces }
        val userInfoSync = dataManager.syncUserInfo()

        RxCombiner.concatWith(provinceSource, userInfoSync)
                .let { RxCombiner.applySchedulers(it, schedulerProvider) }
                .L(
                        fun(provinces: List<Province>) {
                            print(provinces)
                            // A null view skips all updates, including clearing loading.
                            getView()?.let { provinceView ->
                                provinceView.showProvinces(provinces)
                                // Friend plates are shown only when stored. Loading is cleared
                                // after both lists are shown.
                                if (dataManager.friendsLicencePlates != null) {
                                    val friendPlates = dataManager.friendsLicencePlates
                                    provinceView.showFriendPlates(friendPlates)
                                }
                                provinceView.setLoading(false)
                            }
                        },
                        fun(error: Throwable?) {
                            // Any failure shows the default error and clears loading.
                            getView()?.showErrorResource(R.string.api_default_error)
                            getView()?.setLoading(false)
                        }
                )
                .addTo(compositeDisposable)
    }
}
