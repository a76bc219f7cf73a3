/*
 * Declares what the start-a-session screen must show. The ParkingContract presenter drives it
 * through these calls: enabling the start button, filling cost, address, end time and zone,
 * showing a photo bitmap or a survey, and reporting lacking funds with a recalculated duration.
 */
package app.parking.zone;

import android.graphics.Bitmap;

import com.torderel.accountManagement.data.network.model.zone.SurveyResponse;

import java.util.ArrayList;

import app.feedback.MvpView;

public interface ParkingView extends MvpView {
    void logScreenEvent();

    void setCostDuration(String costDuration);

    void setZoneAddress(String address);

    void setEndTime(String endTime);

    void setStartButtonEnabled(boolean enabled);

    void showLackingFunds(String recalculatedDuration);

    /**
     * Closes the form with RESULT_OK: the session was started.
     */
    void finishWithOk();

    void showPhoto(Bitmap bitmap);

    void setTakePhotoVisible(boolean visible);

    void setImageContainerVisible(boolean visible);

    void setSurvey(String flag, String question, ArrayList<SurveyResponse.Items> items);

    void setZone(String zone);
}
