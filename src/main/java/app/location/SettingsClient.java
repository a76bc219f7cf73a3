/*
 * Client for checking device location settings: checkLocationSettings wraps the request in a
 * LocationSettingsRequestTask and returns the Task that call yields, which
 * LocationSettingsCallback completes with a response or an ApiException.
 */
package app.location;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.location.LocationSettingsRequest;

import app.tasks.Task;

public class SettingsClient extends com.google.android.gms.common.api.c_2<com.google.android.gms.common.api.a_2.d_2.c_2> {

  /**
   * Only an Activity constructor exists, unlike FusedLocationClient, which also accepts a Context.
   */
  public SettingsClient(@RecentlyNonNull Activity activity) {
    super(activity, LocationServices.locationApi, com.google.android.gms.common.api.a_2.d_2.a,
        com.google.android.gms.common.api.c_2.a_2.c);

  }

  @RecentlyNonNull
  public Task<LocationSettingsResponse> checkLocationSettings(@RecentlyNonNull LocationSettingsRequest request) {

    Task settingsTask = d(com.google.android.gms.common.api.internal.g_2.a().b(new LocationSettingsRequestTask(request)).e(2426).a());
    return settingsTask;

  }

}
