/*
 * Runs when a location request finishes: marks its registration tracker inactive, unregisters the
 * callback from the client, then calls an optional further completion callback.
 */
package app.location;

final class LocationRemovalRunner implements CompletionCallback {
  private final FusedLocationClient client;
  private final RegistrationTracker registrationTracker;
  private final LocationCallback callback;
  private final CompletionCallback completionListener;

  LocationRemovalRunner(FusedLocationClient client, RegistrationTracker registrationTracker, LocationCallback callback, CompletionCallback completionListener) {
    this.client = client;
    this.registrationTracker = registrationTracker;
    this.callback = callback;
    this.completionListener = completionListener;
  }

  @Override
  public final void onComplete() {
    FusedLocationClient client = this.client;
    RegistrationTracker tracker = this.registrationTracker;
    LocationCallback locationCallback = this.callback;
    CompletionCallback listener = this.completionListener;
    // Deactivated first, so LocationRequestExecutor.accept does nothing for a registration that is
    // already being torn down.
    tracker.setActive(false);
    client.removeLocationUpdates(locationCallback);
    // Null when the request came from the public requestLocationUpdates; getCurrentLocation passes
    // a TaskCompletionNotifier here.
    if (listener != null) {
      listener.onComplete();
    }

  }
}
