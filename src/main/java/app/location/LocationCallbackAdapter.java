/*
 * Turns the first location result into the result of a pending task and then unregisters itself
 * from its owning client, so each adapter serves one current-location request.
 */
package app.location;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import app.tasks.TaskCompletionSource;

final class LocationCallbackAdapter extends LocationCallback {
  /* package */ final FusedLocationClient owner;
  /* package */ final TaskCompletionSource taskSource;

  LocationCallbackAdapter(FusedLocationClient owner, TaskCompletionSource taskSource) {
    super();
    this.owner = owner;
    this.taskSource = taskSource;
  }

  @Override
  public final void onLocationResult(LocationResult result) {
    // The result is handed over before removal starts.
    taskSource.trySetResult(result.b());
    owner.removeLocationUpdates(this);
  }

  @Override
  public final void onLocationAvailability(LocationAvailability availability) {
  }
}
