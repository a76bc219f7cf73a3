/*
 * Callbacks that ParkingFormPresenterImpl uses to show zone details, costs, survey, recent entries
 * and session outcomes on the form.
 */
package parking.zone;

import com.torderel.accountManagement.data.network.model.zone.SurveyResponse;
import com.torderel.accountManagement.data.network.model.zone.ZoneResponse;

import java.util.ArrayList;
import java.util.List;

import app.feedback.MvpView;

public interface ParkingFormView extends MvpView {

	/**
	 * Gets the survey id, the question text and the answer items taken from the zone reply.
	 */
	void showSurvey(String id, String message, ArrayList<SurveyResponse.Items> items);

	/**
	 * Gets the stored recent friend plates when the view attaches.
	 */
	void showRecentZones(List<String> options);

	/**
	 * Gets an end time already formatted by AppUtils, not the raw ISO string.
	 */
	void showEndTimeText(String formatIso8601Date);

	void showZoneAddress(String zoneAddress);

	void showZoneNumber(String zoneNumber);

	/**
	 * Called together with onFriendSessionStarted after a success message, once the session id and
	 * vehicle are saved.
	 */
	void showStartedSession();

	void onFriendSessionStarted();

	/**
	 * Closes the form with result 2121 (a session was started), told apart from RESULT_OK.
	 */
	void finishWithSessionStarted();

	/**
	 * Gets the full cost list; the presenter only calls this when the list is not empty.
	 */
	void showCostDurations(ArrayList<ZoneResponse.CostDuration> costDurations);

	/**
	 * Called when the balance is below the amount read from the last cost entry.
	 */
	void showInsufficientBalance();
}
