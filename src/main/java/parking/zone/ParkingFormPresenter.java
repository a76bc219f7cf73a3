/*
 * Presenter contract for the friend-parking form: checking zone and plate input, loading zone
 * details, restoring the last zone, and showing an end time.
 */
package parking.zone;

import android.widget.TextView;

import app.feedback.MvpPresenter;

public interface ParkingFormPresenter<V extends ParkingFormView> extends MvpPresenter<V> {

	/**
	 * The error TextViews are passed in so the presenter can write validation messages into them
	 * directly; a session is requested only when every check passes.
	 */
	void validateAndSubmit(long startTime,
	                       long durationInHours,
	                       String vehicle,
	                       String zoneNumber,
	                       double currentAmount,
	                       TextView tVZoneError,
	                       TextView tVPlateError,
	                       String pin);

	/**
	 * An empty value shows an error; otherwise the zone details are fetched.
	 */
	void validateZoneNumber(String zoneNumber, TextView tVZoneError);

	void loadZoneNumber();
	void showEndTime(String tVDuration, String formattedTime);
}
