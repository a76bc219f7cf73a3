/*
 * Converts a settings-check result into the outcome of a Task<LocationSettingsResponse>, choosing
 * one of three outcomes from the result's Status.
 */
package app.location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

import app.apicall.ResultListener;
import app.tasks.TaskCompletionSource;

final class LocationSettingsCallback implements ResultListener {
  private final TaskCompletionSource<LocationSettingsResponse> taskSource;

  @Override
  public final void onResult(Object response) {
    LocationSettingsResult result = (LocationSettingsResult) response;
    Status status = result.getStatus();
    // When status.q() holds, the task succeeds with the wrapped result. Otherwise status.l()
    // selects a ResolvableApiException, and any remaining status fails with a plain ApiException.
    if (status.q()) {
      this.taskSource.setResult(new LocationSettingsResponse(result));
    } else if (status.l()) {
      this.taskSource.setException(new ResolvableApiException(status));
    } else {
      this.taskSource.setException(new ApiException(status));
    }
  }

  LocationSettingsCallback(TaskCompletionSource<LocationSettingsResponse> taskSource) {
    this.taskSource = taskSource;
  }
}
