/*
 * Drives the friend-parking form. validateZoneNumber fetches zone details and the balance
 * together, then fills in costs, end time and survey. It warns when the balance is below the last
 * cost. validateAndSubmit checks plate and zone, then starts a friend session and checks whether
 * it has ended. Success stores the session id and vehicle in the DataManager. Every result handler
 * stops early if the view has detached. Network work runs on the io scheduler and results come
 * back on the ui scheduler. Each subscription goes into the shared CompositeDisposable.
 */
package parking.zone;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import app.util.AppUtils;

import com.androidnetworking.error.ANError;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.data.network.model.zone.SurveyResponse;
import com.torderel.accountManagement.data.network.model.zone.ZoneResponse;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;

import account.balance.BalanceResponse;

import app.feedback.FeedbackPresenter;

import app.datasource.DataManager;

import friend.session.FriendSessionRequest;
import friend.session.FriendSessionResponse;

import io.reactivex.disposables.CompositeDisposable;

import app.rx.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class ParkingFormPresenterImpl<V extends ParkingFormView> extends FeedbackPresenter<V> implements ParkingFormPresenter<V> {

	public ParkingFormPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
		super(dataManager, schedulerProvider, compositeDisposable);
	}

	private void fetchZoneInfo(String zoneNumber) {
		getView().setLoading(true);
		// zipWith waits for both the zone and the balance requests; if either one fails, the pair
		// is never built and onZoneInfoError runs.
		getCompositeDisposable().add(getDataManager().fetchZoneDetails(zoneNumber)
				.zipWith(getDataManager().fetchCurrentBalance(), Pair::create)
				.subscribeOn(getSchedulerProvider().io())
				.observeOn(getSchedulerProvider().ui())
				.subscribe(pair -> onZoneInfoLoaded(pair),
						e -> onZoneInfoError(e)));
	}

	/**
	 * The raw Pair holds the zone in first and the balance in second, as built by Pair::create in
	 * fetchZoneInfo.
	 */
	private void onZoneInfoLoaded(Pair pair) {
		if(!isViewAttached()) return;
		ZoneResponse zoneResponse = (ZoneResponse) pair.first;
		if(zoneResponse != null) {
			// An empty cost list means parking is not allowed now, so nothing is shown and the
			// rest of the lookup is skipped.
			if (zoneResponse.getCostDurationArray().size() > 0) {
				getView().showZoneNumber(zoneResponse.getZoneNumber());
				getView().showZoneAddress(zoneResponse.getZoneAddress());

				// Get last cost
				int lastIndex = zoneResponse.getCostDurationArray().size() - 1;
				// The last cost entry sets both the end time shown and the amount checked against
				// the balance.
				String lastCost = zoneResponse.getCostDurationArray().get(lastIndex).toString();
				getView().showCostDurations(zoneResponse.getCostDurationArray());

				String date = zoneResponse.getCostDurationArray()
						.get(zoneResponse.getCostDurationArray().size() - 1).getEndTime();
				String s = AppUtils.formatIso8601Date(date);
				getView().showEndTimeText(s);

				BalanceResponse balanceResponse = (BalanceResponse) pair.second;
				// Takes the text between the first '(' and the first ')' of the entry's string;
				// for "x (4.50)" that is "4.50". The string must contain both, with ')' after '('.
				double amount = AppUtils.parseBalance(lastCost
						.substring(lastCost.indexOf("(") + 1, lastCost.indexOf(")")));

				// Get survey
				String surveyQuestion = zoneResponse.getSurveyResponse().getSurveyQuestion();
				String surveyId = zoneResponse.getsurvey();
				ArrayList<SurveyResponse.Items> surveyItems = zoneResponse.getSurveyResponse().getSurveyItems();
				getView().showSurvey(surveyId, surveyQuestion, surveyItems);

				// Only a warning: the session can still be submitted afterwards.
				if (balanceResponse.getBalance() < amount) {
					getView().showInsufficientBalance();
				}
			}
			else {
				getView().showMessage("You cannot park in this zone. Please check signage.");
			}
		}else {
			getView().showMessage("You cannot park in this zone at this time. Please check signage.");

		}
		// Runs on every branch after the attach check, so the spinner is cleared whether or not
		// the zone allows parking.
		getView().setLoading(false);
		getView().hideKeyboard();
	}

	private void onZoneInfoError(Throwable e) {
		if(!isViewAttached()) return;
		getView().setLoading(false);
		getView().hideKeyboard();
		// Errors that are not ANError only clear the loading state, with no message.
		if(e instanceof ANError) {
			handleApiError((ANError) e);
			return;
		}
	}

	/**
	 * The flag is ignored; each flag value becomes one emission of the same response.
	 */
	private static ObservableSource<FriendSessionResponse> wrapSessionResult(FriendSessionResponse sessionResponse, Boolean wasCancelled) {
		return Observable.just(sessionResponse);
	}

	private ObservableSource<FriendSessionResponse> createSessionObservable(FriendSessionResponse response) {

		// A session id of 0 means no session was created, so one false flag is emitted instead of
		// asking whether the session has ended.
		Boolean didRespondWithSession = response.getSessionId() != 0;

		Observable<Boolean> wasCancelledObservable = Observable.just(didRespondWithSession);

		if(didRespondWithSession) {
			wasCancelledObservable = getDataManager().isFriendSessionEnded();
		}

		// If the ended-check fails, the original response is still passed on, so a check failure
		// never becomes a session error.
		return wasCancelledObservable
				.flatMap(sessionFlag -> wrapSessionResult(response, sessionFlag))
				.onErrorResumeNext(Observable.just(response));
	}

	private void onFriendSessionResult(String vehicle, FriendSessionResponse sessionResponse) {
		if(!isViewAttached()) return;
		// The id and the last vehicle are saved only when a session was really created; a 0 id
		// leaves the id reset by startSession.
		if (sessionResponse.getSessionId() != 0) {
			getDataManager().setFriendSessionId(sessionResponse.getSessionId());
			getDataManager().setLastVehicle(vehicle);
			getView().showStartedSession();
			getView().showMessage("A friend session was started successfully.");
			getView().onFriendSessionStarted();
		} else {
			getView().showMessage(sessionResponse.getMessage());
		}
		getView().setLoading(false);
	}

	private void onFriendSessionError(Throwable e) {
		// Runs before the attach check, so the stored id is cleared even when no view is attached.
		getDataManager().setFriendSessionId(0);
		if(!isViewAttached()) return;
		getView().setLoading(false);

		if(e instanceof ANError) {
			ANError anError = (ANError) e;
			// Errors whose error body contains "resources/pbp" are reported as an invalid zone
			// instead of going through handleApiError.
			if (anError.getErrorBody() != null && anError.getErrorBody().contains("resources/pbp")) {
				getView().showMessage("The zone entered is invalid.");
			}
			else {
				handleApiError((ANError) e);
			}
			return;
		}
	}

	private void startSession(long startTime, long durationInHours,
	                          String vehicle, String zoneNumber, double currentAmount, String pin) {

		getView().setLoading(true);
		// Clears any earlier session id before the request, so a failed or rejected attempt never
		// leaves an old id stored.
		getDataManager().setFriendSessionId(0);
		getCompositeDisposable().add(getDataManager().startFriendSession(
				new FriendSessionRequest(startTime, durationInHours, getDataManager().getAccountId(), vehicle, zoneNumber, currentAmount, pin))

				.flatMap(response -> createSessionObservable(response))

				.subscribeOn(getSchedulerProvider().io())
				.observeOn(getSchedulerProvider().ui())

				.subscribe(response -> onFriendSessionResult(vehicle, response),
						e -> onFriendSessionError(e)));
	}

	@Override
	public void loadZoneNumber() {
		// Shows the zone number stored on the DataManager, so the form reopens with the last zone
		// used.
		String s = getDataManager().getLastZoneNumber();
		getView().showZoneNumber(s);
	}

	@Override
	public void attachView(V view) {
		// The super call must come first, because getView() below depends on the attached view.
		super.attachView(view);
		String[] recent = getDataManager().getRecentFriendPlates();
		if(recent != null && recent.length > 0) {
			// The recent friend plates stored on the DataManager feed the view's showRecentZones
			// list; null or empty leaves it untouched.
			getView().showRecentZones(Arrays.asList(recent));
		}
	}

	@Override
	public void validateAndSubmit(long startTime,
	                              long durationInHours,
	                              String vehicle,
	                              String zoneNumber,
	                              double currentAmount,
	                              TextView tVZoneError,
	                              TextView tVPlateError,
	                              String pin) {

		// Validation
		if (vehicle.equals("")) {
			tVPlateError.setText(R.string.empty_plate);
			tVPlateError.setVisibility(View.VISIBLE);
			return;
		} else if(AppUtils.hasSpecialChars(vehicle)) {
			tVPlateError.setText(R.string.plate_contains_special_characters);
			tVPlateError.setVisibility(View.VISIBLE);
			return;
		} else if (zoneNumber.equals("")) {
			tVZoneError.setText(R.string.empty_zone_number);
			tVZoneError.setVisibility(View.VISIBLE);
			return;
		}

		startSession(startTime, durationInHours, vehicle, zoneNumber, currentAmount, pin);
	}

	@Override
	public void validateZoneNumber(String zoneNumber, TextView tVZoneError) {
		// Validation
		if (zoneNumber.isEmpty()) {
			tVZoneError.setText(R.string.empty_zone_number);
			tVZoneError.setVisibility(View.VISIBLE);
		}
		else {
			// INVISIBLE hides the label but keeps its layout space, so the form does not shift.
			tVZoneError.setVisibility(View.INVISIBLE);
			fetchZoneInfo(zoneNumber);
		}
	}

	@Override
	public void showEndTime(String tVDuration, String formattedTime) {
		try {
			// The tVDuration argument plays no part; only formattedTime is converted and shown.
			getView().showEndTimeText(AppUtils.formatIso8601Date(formattedTime));

		} catch (Exception e) {
			// ParseException is not declared by the formatter; anything else passes through
			if (!(e instanceof ParseException)) {
				throw e;
			}
			e.printStackTrace();
		}
	}

}
