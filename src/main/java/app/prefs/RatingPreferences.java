/*
 * Declares how rating-prompt state is kept: the current DataManager.RatingScreen and a later-time
 * Date that may be null.
 */
package app.prefs;

import java.util.Date;

import app.datasource.DataManager;

public interface RatingPreferences {

    void setRatingState(DataManager.RatingScreen state);

    Date getRatingLaterTime();

    DataManager.RatingScreen getRatingState();

    void setRatingLaterTime(Date showThisTimeAndAfter);
}
