/*
 * Declares the named Feature constants the location clients work with, each at version 1, plus an
 * array holding all five; FusedLocationClient attaches currentLocationFeature to its
 * current-location call.
 */
package app.location;

import com.google.android.gms.common.Feature;

public final class LocationFeatures {
  public static final Feature[] allFeatures;
  public static final Feature contextFeature;
  public static final Feature currentLocationFeature;
  public static final Feature lastActivityFeature;
  public static final Feature privateUrlFeature;
  public static final Feature sleepSegmentRequestFeature;

  static {
    privateUrlFeature = new Feature("name_ulr_private", 1L);
    sleepSegmentRequestFeature = new Feature("name_sleep_segment_request", 1L);
    contextFeature = new Feature("support_context_feature_id", 1L);
    currentLocationFeature = new Feature("get_current_location", 1L);
    lastActivityFeature = new Feature("get_last_activity_feature_id", 1L);
    // Assigned last because the array copies the field values at this point; built any earlier, it
    // would hold nulls.
    allFeatures = new Feature[]{privateUrlFeature, sleepSegmentRequestFeature, contextFeature, currentLocationFeature, lastActivityFeature};
  }
}
