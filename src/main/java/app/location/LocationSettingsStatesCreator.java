/*
 * Rebuilds a LocationSettingsStates from a parcel: up to six boolean fields, numbered 1 to 6, are
 * read in whatever order they appear, and the six values are passed positionally to the
 * constructor.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationSettingsStates;

public final class LocationSettingsStatesCreator implements Parcelable.Creator {

  @Override
  public LocationSettingsStates createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.A(parcel);
    // Each flag defaults to false, so a field missing from the parcel reaches the constructor as
    // false.
    boolean first = false;
    boolean second = false;
    boolean third = false;
    boolean fourth = false;
    boolean fifth = false;
    boolean sixth = false;
    while (parcel.dataPosition() < end) {
    int s = SafeParcelReader.s(parcel);
    // A repeated field number overwrites the earlier value; numbers outside 1 to 6 go to z with
    // their header.
    switch (SafeParcelReader.k(s)) {
      case 1:
        first = SafeParcelReader.l(parcel, s);
        break;
      case 2:
        second = SafeParcelReader.l(parcel, s);
        break;
      case 3:
        third = SafeParcelReader.l(parcel, s);
        break;
      case 4:
        fourth = SafeParcelReader.l(parcel, s);
        break;
      case 5:
        fifth = SafeParcelReader.l(parcel, s);
        break;
      case 6:
        sixth = SafeParcelReader.l(parcel, s);
        break;
      default:
        SafeParcelReader.z(parcel, s);
        break;
    }
  }
    SafeParcelReader.j(parcel, end);
    // Argument order follows field numbers, field 1 first; swapping two cases would swap the
    // meaning of those flags.
    LocationSettingsStates states = new LocationSettingsStates(first, second, third, fourth, fifth, sixth);
    return states;
  }

  @Override
  public final Object[] newArray(int i) {
    return new LocationSettingsStates[i];
  }

}
