/*
 * Supplies the factory the location API definition uses to create its client: b returns a new
 * LocationClientImpl bound to the given context, looper, settings and connection listeners, always
 * under the name locationServices. The options argument is not used.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import app.client.ClientSettings;
import app.location.internal.LocationClientImpl;

final class LocationClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
  @Override
  public final com.google.android.gms.common.api.a_2.f_2 b(Context context, Looper looper, ClientSettings settings, Object options,
                                                         com.google.android.gms.common.api.d_2.a_2 connectionCallbacks,
                                                         com.google.android.gms.common.api.d_2.b_2 connectionFailedListener) {
    return new LocationClientImpl(context, looper, connectionCallbacks, connectionFailedListener, "locationServices", settings);
  }
}
