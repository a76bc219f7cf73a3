/*
 * Sending side of the listener binder interface: onLocationChanged writes the Location into a
 * parcel and sends it with transactOneway under code 1, which LocationListenerStub decodes on the
 * receiving side.
 */
package app.location;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;

import app.location.internal.BaseProxy;
import app.location.internal.ParcelHelper;

/* package */ final class LocationListenerProxy extends BaseProxy implements LocationListener {

  /* package */ LocationListenerProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.location.ILocationListener");
  }

  @Override
  public final void onLocationChanged(Location location) {
    Parcel parcel = obtainData();
    ParcelHelper.writeParcelable(parcel, location);
    transactOneway(1, parcel);
  }

}
