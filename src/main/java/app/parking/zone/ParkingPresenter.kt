/*
 * Drives the parking-zone screen: it looks up a zone's cost steps and shows them, warns when the
 * balance can't cover the cost shown, handles the zone photo, and starts a parking session.
 * onViewPrepared (using the stored zoneNumber) and onZoneEntered both fetch zone details on the io
 * scheduler and apply the result on the ui scheduler in the same way. Each then passes the
 * response to checkFunds, which makes its own balance request. startSession joins the session
 * request, an optional rating-prompt refresh and a time-limited poll of the phone status into one
 * stream, and closes the screen on success. Every subscription goes into the shared
 * compositeDisposable.
 */
package app.parking.zone

import io.reactivex.disposables.CompositeDisposable

import app.auth.model.Session
import app.datasource.DataManager
import app.feedback.FeedbackPresenter
import app.payment.request.CardListResponse
import app.payment.request.CustomerPhone
import app.payment.request.MobilePaymentRequest
import app.rx.SchedulerProvider
import app.util.ParkingMessages
import app.util.AppUtils
import app.util.BitmapUtils
import com.torderel.accountManagement.data.network.model.zone.ZoneResponse
import com.androidnetworking.error.ANError
import java.util.concurrent.TimeUnit

/**
 * V is any ParkingView. dataManager, schedulerProvider and compositeDisposable are handed to
 * FeedbackPresenter, and the methods below reach them through it.
 */
class ParkingPresenter<V : ParkingView>(
            dataManager: DataManager,
            schedulerProvider: SchedulerProvider,
            compositeDisposable: CompositeDisposable
      )
      : FeedbackPresenter<V>(dataManager, schedulerProvider, compositeDisposable), ParkingContract<V> {

      /**
       * This one Session lasts as long as the presenter. It is written only in startSession, which
       * sets its photo uri and puts it into dataManager.sessionDetails, and it is separate from
       * the fresh Session that onViewPrepared stores.
       */
      private val sessionStore = Session()

      override fun onZoneEntered(zone: String) {
            // Loading is turned on before the request, and both result handlers turn it off. The
            // early return for a missing view skips that step.
            view!!.setLoading(true)
            compositeDisposable.add(
                        dataManager.fetchZoneDetails(zone)
                                    .subscribeOn(schedulerProvider.io())
                                    .observeOn(schedulerProvider.ui())
                                    .subscribe({ zoneResponse ->

                                          if (view == null) {
                                                // The response can arrive after the view has gone,
                                                // and then nothing is changed on screen.
                                                return@subscribe
                                          }

                                          if (zoneResponse != null) {
                                                if (zoneResponse.costDurationArray.size > 0) {
                                                      view!!.setZone(zoneResponse.zoneNumber)
                                                      view!!.setZoneAddress(zoneResponse.zoneAddress)
                                                      // The last element of costDurationArray is shown
                                                      // first as the cost. The check below may replace it
                                                      // with maxCostDuration.
                                                      view!!.setCostDuration(zoneResponse.costDurationArray[zoneResponse.costDurationArray.size - 1].toString())


                                                      var endTime = zoneResponse.costDurationArray[zoneResponse.costDurationArray.size - 1].endTime;
                                                      var timeStr = AppUtils.formatIso8601Date(endTime);

                                                      // Show survey
                                                      var surveyQuestion = zoneResponse.surveyResponse.surveyQuestion;
                                                      var isSurvey = zoneResponse.getsurvey();
                                                      var surveyItems = zoneResponse.surveyResponse.surveyItems;

                                                      view!!.setSurvey(isSurvey, surveyQuestion, surveyItems);

                                                      view!!.setEndTime(timeStr);

                                                      // The shorter of the two wins. For example, with a
                                                      // maxCostDuration duration of 120 and a last step of
                                                      // 180, the cost and end time switch to
                                                      // maxCostDuration. If the two are equal, or
                                                      // maxCostDuration is longer, the last step stays.
                                                      // checkFunds makes the same choice so that it
                                                      // compares the balance against what is shown.
                                                      if (zoneResponse.maxCostDuration.getDuration() < zoneResponse.costDurationArray[zoneResponse.costDurationArray.size - 1].getDuration()) {
                                                            view!!.setCostDuration(zoneResponse.maxCostDuration.toString())
                                                            endTime = zoneResponse.maxCostDuration.endTime;
                                                            view!!.setEndTime(AppUtils.formatIso8601Date(endTime));
                                                      }
                                                      // The balance check runs as a separate request. The
                                                      // loading state is turned off below without waiting
                                                      // for it.
                                                      checkFunds(zoneResponse)
                                                } else {
                                                      // With no cost steps, no zone details or survey are
                                                      // set, and checkFunds is not called. This branch is
                                                      // also what keeps checkFunds from seeing an empty
                                                      // array.
                                                      view!!.showMessage("You cannot park in this zone. Please check signage.")
                                                }
                                          } else {
                                                view!!.showMessage("You cannot park in this zone at this time.")
                                                view!!.showSnackbarUntilDismissed("");
                                          }

                                          view!!.setLoading(false)
                                          view!!.hideKeyboard();

                                    }) { throwable ->
                                          if (!isViewAttached()) {
                                                return@subscribe
                                          }

                                          // zone is invalid or there was an error
                                          view!!.setLoading(false)
                                          view!!.hideKeyboard();


                                          // Errors that are not ANError only end loading, so no
                                          // message is shown for them.
                                          if (throwable is ANError) {
                                                handleApiError(throwable)
                                          }
                                    }
            )


      }

      /**
       * A null image hides the image view but leaves the placeholder as it is. onPhotoRemoved is
       * the call that shows the placeholder again.
       */
      override fun onPhotoTaken(zoneImage: String?) {
            if (zoneImage != null) {
                  val bitmap = BitmapUtils.decodeSampledBitmap(zoneImage!!)
                  view!!.setImageContainerVisible(true)
                  view!!.setTakePhotoVisible(false)
                  view!!.showPhoto(bitmap)
            } else {
                  view!!.setImageContainerVisible(false)
            }
      }

      override fun onViewPrepared() {
            // Each call replaces sessionDetails with a new Session. Any photo uri stored by an
            // earlier startSession is dropped from dataManager.
            val sd = Session()
            dataManager.sessionDetails = sd

            // Only zone numbers of 1 to 4 characters are looked up. Unlike onZoneEntered, loading is
            // never turned on here, though the result handlers still turn it off.
            if (dataManager.zoneNumber == null || dataManager.zoneNumber.length <= 0 || dataManager.zoneNumber.length > 4 || !isViewAttached) {
                  return
            }

            // The stored zone number fills the field before the lookup, so it stays visible even
            // if the lookup fails.
            view!!.setZone(dataManager.zoneNumber);


            // The handling here repeats onZoneEntered step for step. A change to one usually needs
            // the same change in the other.
            compositeDisposable.add(
                        dataManager.fetchZoneDetails(dataManager.zoneNumber)
                                    .subscribeOn(schedulerProvider.io())
                                    .observeOn(schedulerProvider.ui())
                                    .subscribe({ zoneResponse ->

                                          if (view == null) {
                                                return@subscribe
                                          }

                                          if (zoneResponse != null) {
                                                if (zoneResponse.costDurationArray.size > 0) {
                                                      view!!.setZone(zoneResponse.zoneNumber)
                                                      view!!.setZoneAddress(zoneResponse.zoneAddress)
                                                      view!!.setCostDuration(zoneResponse.costDurationArray[zoneResponse.costDurationArray.size - 1].toString())

                                                      val endTime = zoneResponse.costDurationArray[zoneResponse.costDurationArray.size - 1].endTime;
                                                      val timeStr = AppUtils.formatIso8601Date(endTime);

                                                      // Show survey
                                                      var surveyQuestion = zoneResponse.surveyResponse.surveyQuestion;
                                                      var isSurvey = zoneResponse.getsurvey();
                                                      var surveyItems = zoneResponse.surveyResponse.surveyItems;

                                                      view!!.setSurvey(isSurvey, surveyQuestion, surveyItems);

                                                      view!!.setEndTime(timeStr);

                                                      if (zoneResponse.maxCostDuration.getDuration() < zoneResponse.costDurationArray[zoneResponse.costDurationArray.size - 1].getDuration()) {
                                                            view!!.setCostDuration(zoneResponse.maxCostDuration.toString())
                                                            val endTime = zoneResponse.maxCostDuration.endTime;
                                                            view!!.setEndTime(AppUtils.formatIso8601Date(endTime));
                                                      }
                                                      checkFunds(zoneResponse)
                                                } else {
                                                      view!!.showMessage("You cannot park in this zone. Please check signage.")
                                                }
                                          } else {
                                                view!!.showMessage("You cannot park in this zone at this time.")
                                                view!!.showSnackbarUntilDismissed("");
                                          }

                                          view!!.setLoading(false)
                                          view!!.hideKeyboard();

                                    }) { throwable ->
                                          if (!isViewAttached()) {
                                                return@subscribe
                                          }

                                          // zone is invalid or there was an error
                                          view!!.setLoading(false)
                                          view!!.hideKeyboard();


                                          if (throwable is ANError) {
                                                handleApiError(throwable)
                                          }
                                    }
            )

      }

      /**
       * As ParkingFormPresenterImpl checks the friend form: when the cost shown is more than the balance,
       * LackingFundsDialog opens with the longest cost-duration step that the balance covers.
       */
      private fun checkFunds(zoneResponse: ZoneResponse) {
            // The caller must pass a response with at least one cost step. Both callers only call
            // this inside their size > 0 branch.
            val steps = zoneResponse.costDurationArray
            val last = steps[steps.size - 1]
            // This is the same shorter-of-the-two rule the callers use to choose the cost on
            // screen.
            val shown = if (zoneResponse.maxCostDuration.duration < last.duration) zoneResponse.maxCostDuration else last
            compositeDisposable.add(
                        dataManager.fetchCurrentBalance()
                                    .subscribeOn(schedulerProvider.io())
                                    .observeOn(schedulerProvider.ui())
                                    .subscribe({ balanceResponse ->
                                          val covered = steps.lastOrNull { it.duration <= shown.duration && it.cost <= balanceResponse.balance }
                                          // Take steps (30, 1.00), (60, 2.00), (120, 4.00) with a
                                          // balance of 2.50 and 120 shown: 2.50 < 4.00, the last
                                          // step within both limits is (60, 2.00), and the dialog
                                          // opens with it. If the balance is below every step's
                                          // cost, covered is null and no dialog opens.
                                          if (isViewAttached && balanceResponse.balance < shown.cost && covered != null) {
                                                view!!.showLackingFunds(covered.toString())
                                          }
                                    }) { throwable ->
                                          if (isViewAttached && throwable is ANError) {
                                                handleApiError(throwable)
                                          }
                                    }
            )
      }

      /**
       * This undoes onPhotoTaken. It hides the image container, shows the take-photo control again
       * and clears the shown photo.
       */
      override fun onPhotoRemoved() {
            view!!.setImageContainerVisible(false)
            view!!.setTakePhotoVisible(true)
            view!!.showPhoto(null)
      }



      override fun startSession(zoneNumber: String, photoPath: String?, zoneNotes: String?) {
            if (!isViewAttached) {
                  return
            }
            // The button is disabled so that a second tap can't send another request.
            // doOnTerminate below enables it again.
            view!!.setStartButtonEnabled(false)
            view!!.setLoading(true)
            val registrationToken = dataManager.getRegistrationToken()


            // This time is taken before the request is sent. The five-second polling window below
            // therefore also counts the time spent on the request and the rating refresh.
            val now = org.joda.time.DateTime.now()
            val defaultPhone = dataManager.defaultPhone
            // The request carries the stored default phone, the zone, the registration token, the
            // notes and the action "start".
            val requestPayment = MobilePaymentRequest(defaultPhone, zoneNumber, registrationToken, zoneNotes, "start")

            compositeDisposable.add(
                  dataManager.requestSession(requestPayment)
                  .flatMap { requestPaymentResponse ->
                        val success = ParkingMessages.isSuccessfulStatus(requestPaymentResponse) && requestPaymentResponse.status == "SUCCESSFUL_ACTIVATION"
                        // The rating prompt is only refreshed when the activation succeeded, which needs
                        // both isSuccessfulActivation and the exact SUCCESSFUL_ACTIVATION status.
                        val ratingRefresh = if (success) dataManager.refreshRatingPrompt() else io.reactivex.Observable.just(success)
                        // The onErrorResumeNext attached to this chain turns a failed rating
                        // refresh back into the payment response, so that failure can't stop the
                        // session start.
                        ratingRefresh
                              .flatMap {
                                    // The rating result is not used. requestPaymentResponse is
                                    // what gets passed to the next step, both here and in the
                                    // fallback on the next line.
                                    val rs : io.reactivex.Observable<CardListResponse> = io.reactivex.Observable.just(requestPaymentResponse)
                                    rs
                              }
                              .onErrorResumeNext(io.reactivex.Observable.just(requestPaymentResponse))
                  }
                  .flatMap { startSessionResponse ->
                        if (startSessionResponse.status == "SUCCESSFUL_ACTIVATION") {
                              // The first status check comes 500 ms after activation. retryWhen
                              // subscribes to the timer again, so each retry waits another 500 ms.
                              // If the request took 1 s and the checks answer at once, they run at
                              // about 1.5, 2.0 … 5.0 s after now, eight in all.
                              io.reactivex.Observable.timer(500, TimeUnit.MILLISECONDS)
                                    .flatMap { dataManager.checkPhoneStatus(CustomerPhone(defaultPhone)) }
                                    .flatMap { firstResp ->
                                          if (firstResp.status == "CONFIRMATION_TO_USER") {
                                                // A pending confirmation is raised as this exception
                                                // so that retryWhen below can tell it apart from
                                                // real failures.
                                                io.reactivex.Observable.error(SessionRequiredException())
                                          } else {
                                                io.reactivex.Observable.just(startSessionResponse)
                                          }
                                    }
                                    // keep retrying while the user confirmation is pending, for up to 5 seconds
                                    .retryWhen { attempts ->
                                          attempts.flatMap { error ->
                                                if (error is SessionRequiredException &&
                                                            org.joda.time.DateTime.now().isBefore(now.millis + 5000)) {
                                                      io.reactivex.Observable.just(true)
                                                } else {
                                                      // Any other error ends the polling, and so does a
                                                      // pending confirmation once the window has passed.
                                                      // Both go on to onErrorResumeNext.
                                                      io.reactivex.Observable.error(error)
                                                }
                                          }
                                    }
                                    // The session is active even when confirmation is still pending.
                                    .onErrorResumeNext(io.reactivex.functions.Function { error: Throwable ->
                                          if (error is SessionRequiredException) {
                                                // Only a confirmation still pending after the window
                                                // is turned back into the activation response. Every
                                                // other error reaches the subscriber's error
                                                // handler.
                                                io.reactivex.Observable.just(startSessionResponse)
                                          } else {
                                                io.reactivex.Observable.error(error)
                                          }
                                    })
                        } else {
                              // Any status other than SUCCESSFUL_ACTIVATION goes straight through
                              // without polling.
                              io.reactivex.Observable.just(startSessionResponse)
                        }
                  }
                  .subscribeOn(schedulerProvider.io())
                  .observeOn(schedulerProvider.ui())
                  .doOnTerminate {
                        // doOnTerminate runs after both success and error, but not when the
                        // subscription is disposed.
                        if (isViewAttached) {
                              view!!.setStartButtonEnabled(true)
                        }
                  }
                  .subscribe({ startSessionResponse ->
                        if (!isViewAttached()) {
                              return@subscribe
                        }

                        // Whether the screen closes depends only on isSuccessfulStatus, not on the
                        // exact status string that started the polling.
                        if (ParkingMessages.isSuccessfulStatus(startSessionResponse)) {
                              if (photoPath != null && photoPath != "") {
                                    // A photo is kept only when the path is neither null nor
                                    // empty. It goes on the presenter's own sessionStore, which is
                                    // then handed to dataManager.
                                    sessionStore.setPhotoUri(photoPath);
                                    dataManager.sessionDetails = sessionStore
                              }
                              view!!.setZone("")
                              view!!.showMessage(ParkingMessages.getActivationMessage(startSessionResponse))
                              view!!.hideKeyboard();
                              view!!.logScreenEvent()
                              // Loading is left on here because the screen finishes with an OK
                              // result.
                              view!!.finishWithOk()
                        } else {
                              // A response that arrived but was not successful leaves the screen
                              // open. The message comes from getActivationMessage, and loading is
                              // turned off.
                              view!!.showMessage(ParkingMessages.getActivationMessage(startSessionResponse))
                              view!!.setLoading(false)
                              view!!.hideKeyboard();
                        }
                  }) { throwable ->
                        if (!isViewAttached()) {
                              return@subscribe
                        }
                        view!!.setLoading(false)
                        view!!.hideKeyboard();
                        // As with the zone lookups, only ANError is passed to handleApiError.
                        // Other errors just end loading.
                        if (throwable is ANError) {
                              handleApiError(throwable)
                        }
                  }
            )


      }

      /**
       * This is used only inside startSession, as a signal that the user still has to confirm. It
       * never reaches the subscriber, because onErrorResumeNext catches it.
       */
      class SessionRequiredException : Throwable()

      companion object
}
