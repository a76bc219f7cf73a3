/*
 * Gives callers Task-based access to device location: a one-shot current fix, continuous updates
 * delivered to a LocationCallback on a chosen Looper, and removal of those updates. Each request
 * is a RemoteCall that runs against a LocationClientImpl and completes a TaskCompletionSource.
 * requestLocationUpdatesInternal is the shared path. It pairs the callback with a
 * LocationRequestExecutor that can unregister it, and gives a LocationRemovalRunner to the result
 * callback so the request can be torn down when it ends. getCurrentLocation builds on that path
 * with an adapter callback that resolves the task on the first location and then unregisters
 * itself.
 */
package app.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.location.zzba;
import com.google.android.gms.location.LocationRequest;

import app.apicall.ExceptionMapper;
import app.apicall.RemoteCall;
import app.apicall.TaskUtils;
import app.location.internal.LocationClientImpl;
import app.location.internal.LooperHelper;
import app.tasks.CancellationToken;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;

public class FusedLocationClient extends com.google.android.gms.common.api.c_2<com.google.android.gms.common.api.a_2.d_2.c_2> {

  public FusedLocationClient(@RecentlyNonNull Activity activity) {
    super(activity, LocationServices.locationApi, com.google.android.gms.common.api.a_2.d_2.a, new ExceptionMapper());
  }

  public FusedLocationClient(@RecentlyNonNull Context context) {
    super(context, LocationServices.locationApi, com.google.android.gms.common.api.a_2.d_2.a, new ExceptionMapper());
  }

  /**
   * Both public request methods go through here; the last int is passed through unchanged, 2436
   * from requestLocationUpdates and 2437 from getCurrentLocation.
   */
  private final Task<Void> requestLocationUpdatesInternal(zzba event, LocationCallback callback, Looper looper, CompletionCallback completionCallback, int task) {
    // The callback is keyed by the simple class name of LocationCallback, the same callback and
    // string that removeLocationUpdates passes later.
    com.google.android.gms.common.api.internal.c_2 listenerHolder = com.google.android.gms.common.api.internal.d_2.a(callback,
        LooperHelper.resolve(looper), LocationCallback.class.getSimpleName());
    // The tracker shares listenerHolder with the register call, so its accept removes updates for
    // the key of the holder registered here.
    final RegistrationTracker tracker = new LocationRequestExecutor(this, listenerHolder);
    RemoteCall<LocationClientImpl, TaskCompletionSource> executor = (client, taskSource) -> {
      // LocationRemovalRunner, on onComplete, deactivates the tracker, removes the callback and
      // then runs completionCallback when one was given.
      RequestResultCallback resultCallback = new RequestResultCallback(taskSource, new LocationRemovalRunner(this, tracker, callback, completionCallback));
      event.e(i());
      client.requestLocationUpdates(event, listenerHolder, resultCallback);
    };
    Task<Void> registration = e(com.google.android.gms.common.api.internal.f_2.a().b(executor).d(tracker).e(listenerHolder).c(task).a());
    return registration;
  }

  @RecentlyNonNull
  public Task<Location> getCurrentLocation(int priority, @RecentlyNonNull final CancellationToken cancellationToken) {
    LocationRequest request = LocationRequest.b();
    request.s(priority);
    request.q(0L);
    request.n(0L);
    request.l(30000L);
    final zzba locationRequest = zzba.b((String)null, request);
    locationRequest.l(true);
    locationRequest.d(10000L);

    RemoteCall<LocationClientImpl, TaskCompletionSource> remoteCall = new RemoteCall<LocationClientImpl, TaskCompletionSource>() {
      public final void accept(LocationClientImpl locationService, TaskCompletionSource taskSource) {
        LocationCallback callback = new LocationCallbackAdapter(FusedLocationClient.this, taskSource);
        // Cancelling the token unregisters this call's adapter callback.
        if (cancellationToken != null) {
          cancellationToken.addCancelListener(() -> {
            FusedLocationClient.this.removeLocationUpdates(callback);
          });
        }

        // Registers on the main Looper; TaskCompletionNotifier sets a null result on taskSource
        // when the removal runner completes.
        Task updates = requestLocationUpdatesInternal(locationRequest, callback, Looper.getMainLooper(),
                                                   new TaskCompletionNotifier(taskSource), 2437);
        // If registration fails, TaskFailureHandler copies the exception into taskSource so the
        // caller's task fails instead of staying pending.
        updates.continueWith(new TaskFailureHandler(taskSource));
      }
    };
    Task<Location> locationTask = this.d(com.google.android.gms.common.api.internal.g_2.a().b(remoteCall)
        .d(LocationFeatures.currentLocationFeature).e(2415).a());
    // With a token, the result is relayed into a second source built from that token, and the
    // caller gets that source's task.
    if (cancellationToken != null) {
        TaskCompletionSource<Location> completionSource = new TaskCompletionSource<>(cancellationToken);
        locationTask.continueWith(new LocationTaskHandler(completionSource));
        locationTask = completionSource.getTask();
    }

    return locationTask;
  }

  @RecentlyNonNull
  public Task<Void> removeLocationUpdates(@RecentlyNonNull LocationCallback callback) {
    return TaskUtils.toVoidTask(f(com.google.android.gms.common.api.internal.d_2.b(callback, LocationCallback.class.getSimpleName())));
  }

  @RecentlyNonNull
  public Task<Void> requestLocationUpdates(@RecentlyNonNull LocationRequest request,
                                           @RecentlyNonNull LocationCallback callback, @RecentlyNonNull Looper looper) {
    // No completion callback is passed, so teardown only deactivates the tracker and removes the
    // callback.
    return this.requestLocationUpdatesInternal(zzba.b((String)null, request), callback, looper, (CompletionCallback)null, 2436);

  }

}
