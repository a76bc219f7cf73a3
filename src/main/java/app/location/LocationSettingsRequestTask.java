/*
 * Remote call used by SettingsClient: given a LocationClientImpl and a completion source, it
 * passes the stored request to checkLocationSettings with a LocationSettingsCallback that
 * completes that source, and null as the third argument.
 */
package app.location;

import com.google.android.gms.location.LocationSettingsRequest;

import app.apicall.RemoteCall;
import app.location.internal.LocationClientImpl;
import app.tasks.TaskCompletionSource;

final class LocationSettingsRequestTask implements RemoteCall {
  private final LocationSettingsRequest request;

  @Override
  public final void accept(Object client, Object taskSource) {
    LocationSettingsRequest request = this.request;
    ((LocationClientImpl)client).checkLocationSettings(request, new LocationSettingsCallback((TaskCompletionSource)taskSource), null);
  }


  LocationSettingsRequestTask(LocationSettingsRequest request) {
    this.request = request;
  }
}
