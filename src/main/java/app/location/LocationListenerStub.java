/*
 * Receiving side of the listener binder interface: subclasses implement onLocationChanged, and
 * dispatchTransaction unpacks code 1 into a Location and calls it.
 */
package app.location;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.location.internal.BaseStub;
import app.location.internal.ParcelHelper;

public abstract class LocationListenerStub extends BaseStub implements LocationListener {

  /**
   * Returns the local object when the binder lives in this process and implements
   * LocationListener; otherwise wraps the binder in a LocationListenerProxy.
   */
  public static LocationListener asInterface(IBinder iBinder) {
    IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.location.ILocationListener");
    if (iInterface instanceof LocationListener) {
      return (LocationListener) iInterface;
    }
    return new LocationListenerProxy(iBinder);
  }

  @Override
  protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {

    if (code == 1) {
      onLocationChanged((Location) ParcelHelper.createParcelable(data, Location.CREATOR));
      return true;
    }
    // Any other code returns false and is left unhandled here.
    return false;
  }

  protected LocationListenerStub() {
    // Same descriptor string that asInterface queries and the proxy sends.
    super("com.google.android.gms.location.ILocationListener");
  }

}
