/*
 * Rebuilds a LocationSettingsResult from a parcel. It reads tagged fields until the parcel
 * position reaches the end value obtained at the start, then constructs the result from whatever
 * fields were found.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

public final class LocationSettingsResultCreator implements Parcelable.Creator {

  @Override
  public LocationSettingsResult createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.A(parcel);
    // Both stay null when their field is absent, and the result is built with those nulls.
    LocationSettingsStates locationSettingsStates = null;
    Status status = null;
    // Field 1 is parsed as a Status and field 2 as LocationSettingsStates; any other field number
    // is passed to z with its header.
    while (parcel.dataPosition() < end) {
      int s = SafeParcelReader.s(parcel);
      int k = SafeParcelReader.k(s);
      if (k == 1) {
        status = (Status) SafeParcelReader.e(parcel, s, Status.CREATOR);
      } else if (k != 2) {
        SafeParcelReader.z(parcel, s);
      } else {
        locationSettingsStates = (LocationSettingsStates) SafeParcelReader.e(parcel, s, LocationSettingsStates.CREATOR);
      }
    }
    SafeParcelReader.j(parcel, end);
    LocationSettingsResult locationSettingsResult = new LocationSettingsResult(status, locationSettingsStates);
    return locationSettingsResult;
  }


  @Override
  public final Object[] newArray(int i) {
    // Typed array of the given size, as Parcelable array creation requires.
    return new LocationSettingsResult[i];
  }
}
