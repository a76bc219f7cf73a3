/*
 * Binder callback contract through which one location update is delivered.
 */
package app.location;

import android.location.Location;
import android.os.IInterface;

public interface LocationListener extends IInterface {

  public abstract void onLocationChanged(Location location);

}
