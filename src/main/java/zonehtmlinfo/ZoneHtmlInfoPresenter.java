package zonehtmlinfo;

import com.google.android.gms.maps.model.LatLng;

import app.feedback.MvpPresenter;

public interface ZoneHtmlInfoPresenter<V extends ZoneHtmlInfoView> extends MvpPresenter<V> {
    /**
     * Finds the parking zone at the address picked on the map and loads its information page.
     */
    void loadZoneInfo(String address, LatLng location);
}
