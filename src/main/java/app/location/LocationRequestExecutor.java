/*
 * Removal step for one registered location callback. When accept runs while the tracker is still
 * active, it asks the client to remove updates for the key held by listenerHolder. It reports the
 * outcome through a RemovalResultCallback bound to taskSource.
 */
package app.location;

import app.location.internal.LocationClientImpl;
import app.tasks.TaskCompletionSource;

final class LocationRequestExecutor extends RegistrationTracker {
  final FusedLocationClient owner;
  final com.google.android.gms.common.api.internal.c_2 listenerHolder;

  LocationRequestExecutor(FusedLocationClient owner, com.google.android.gms.common.api.internal.c_2 listenerHolder) {
    super();
    this.owner = owner;
    this.listenerHolder = listenerHolder;
  }

  @Override
  public final void accept(Object clientObject, Object sourceObject) {
    LocationClientImpl client = (LocationClientImpl)clientObject;
    TaskCompletionSource taskSource = (TaskCompletionSource)sourceObject;
    // An inactive tracker, set by LocationRemovalRunner, leaves taskSource untouched.
    if (this.isActive()) {
      FusedLocationClient locationClient = owner;
      RemovalResultCallback resultCallback = new RemovalResultCallback(locationClient, taskSource);
      try {
        com.google.android.gms.common.api.internal.c_2.a_2 listenerKey = listenerHolder.b();
        // A null key also falls through and leaves taskSource untouched.
        if (listenerKey != null) {
            client.removeLocationUpdates(listenerKey, resultCallback);
            return;
        }
      } catch (RuntimeException e) {
        // A runtime failure while removing fails the task instead of propagating to the caller.
        taskSource.trySetException(e);
      }
    }

  }

}
