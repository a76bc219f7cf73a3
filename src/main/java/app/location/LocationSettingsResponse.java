/*
 * Public response type for a settings check, wrapping the LocationSettingsResult that
 * LocationSettingsCallback receives on a successful status.
 */
package app.location;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.location.LocationSettingsResult;

public class LocationSettingsResponse extends com.google.android.gms.common.api.g_2<LocationSettingsResult> {


  public LocationSettingsResponse(@RecentlyNonNull LocationSettingsResult result) {
    super(result);
  }


}
