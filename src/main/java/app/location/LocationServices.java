/*
 * Entry point for the location API. It defines the shared API object built from
 * LocationClientBuilder and a client key, and hands out FusedLocationClient and SettingsClient
 * instances that are constructed with it. It also exposes deprecated singleton implementations of
 * the older fused-location, geofencing and fused-provider interfaces.
 */
package app.location;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import app.location.internal.FusedLocationApiImpl;
import app.location.internal.FusedLocationProviderApiImpl;
import app.location.internal.GeofencingApiImpl;
import app.location.internal.LocationClientImpl;

public class LocationServices {
  /**
   * Key and builder are static, so every client built from locationApi shares the same key and
   * factory.
   */
  private static final com.google.android.gms.common.api.a_2.g_2<LocationClientImpl> clientKey =
      new com.google.android.gms.common.api.a_2.g_2<LocationClientImpl>();
  private static final com.google.android.gms.common.api.a_2.a_3<LocationClientImpl, com.google.android.gms.common.api.a_2.d_2.c_2> clientBuilder =
      new LocationClientBuilder();
  @RecentlyNonNull
  public static final com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.d_2.c_2> locationApi =
      new com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.d_2.c_2>("LocationServices.API", clientBuilder, clientKey);

  @Deprecated
  @RecentlyNonNull
  public static final FusedLocationApi fusedLocationApi = new FusedLocationApiImpl();
  public LocationServices() {
  }

  @RecentlyNonNull
  public static SettingsClient getSettingsClient(@RecentlyNonNull Activity activity) {
    return new SettingsClient(activity);
  }

  @Deprecated
  @RecentlyNonNull
  public static final GeofencingApi geofencingApi = new GeofencingApiImpl();

  @Deprecated
  @RecentlyNonNull
  public static final FusedLocationProviderApi fusedLocationProviderApi = new FusedLocationProviderApiImpl();

  @RecentlyNonNull
  public static FusedLocationClient getFusedLocationProviderClient(@RecentlyNonNull Activity activity) {
    return new FusedLocationClient(activity);
  }

  @RecentlyNonNull
  public static FusedLocationClient getFusedLocationProviderClient(@RecentlyNonNull Context context) {
    return new FusedLocationClient(context);
  }
}
