package app.zones;

import android.graphics.Color;

import io.reactivex.ObservableSource;

import com.androidnetworking.error.ANError;
import com.torderel.accountManagement.data.network.model.zone.LocationToZoneResponse;
import com.torderel.accountManagement.data.network.model.zone.SlimZoneResponse;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.payment.request.CardListResponse;
import app.payment.request.CustomerPhone;
import app.rx.SchedulerProvider;
import app.util.AppUtils;
import app.token.TokenProvider;

/**
 * Impl of {@link ZoneMapPresenter}
 */
public class ZoneMapPresenterImpl<V extends ZoneMapView> extends FeedbackPresenter<V> implements ZoneMapPresenter<V> {

    @Override
    public void loadZones() {
        // With no view attached, nothing is cleared, centred or fetched.
        if(!isViewAttached())
            return;

        //first clear the maps markers and routing info
        getView().clearMarkers();
        getView().clearZones();
        getView().clearRoute();

        //set up zoom to the default location
        LatLng homeLatLng = new LatLng(Double.valueOf("51.048615"), Double.valueOf("-114.070846"));
        getView().setZoomLevel(Float.parseFloat("16"));
        getView().centerMap(homeLatLng);

        getView().setLoading(true);
        // The fetch runs on the Schedulers.io() scheduler and delivers to onZonesLoaded or onZonesError
        // on getSchedulerProvider().ui(). The result is passed to the composite disposable.
        this.getCompositeDisposable().add(getDataManager()
                .fetchSlimZones()
                .subscribeOn(Schedulers.io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onZonesLoaded
                , this::onZonesError));
    }

    @Override
    public void clearMap() {
        getView().resetMap();
    }

    private boolean zonesLoaded = false;

    /**
     * Uses the same default centre and zoom 16 as loadZones, but loads no zones.
     */
    @Override
    public void onMapReady() {
        if(!isViewAttached())
            return;
        //center at the default location
        getView().centerMap(new LatLng(Double.valueOf("51.048615"), Double.valueOf("-114.070846")));
        getView().setZoomLevel(Float.parseFloat("16"));

    }

    /**
     * Constructor
     * @param dataManager
     * @param schedulerProvider
     * @param compositeDisposable
     */
    public ZoneMapPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * User has clicked somewhere on the map
     *  - request parking information
     * @param lat
     * @param lng
     */
    public void requestRoute(double lat, double lng) {
        getView().setLoading(true);

        //1) get account
        this.getCompositeDisposable().add(getDataManager()
                .fetchAccountsFor(new CustomerPhone(this.getDataManager().getDefaultPhone()))
                .flatMap(io.reactivex.Observable::just)
                .flatMap(this::lookupPlace)
                .flatMap(zones -> buildRouteRequest(lat, lng, zones))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onRouteLoaded
                    , this::onRouteError)

        );
    }

    /**
     * A route is requested only while isMapReady() is false. Once the map is ready, a click just
     * moves the camera.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if(!isViewAttached())
            return;
        //if the map is already initialised, center the click

        if(getView().isMapReady()) {
            // Matches the default zoom of 16 used in loadZones and onMapReady.
            int zoom = Integer.parseInt("16");
            getView().moveCamera(latLng, zoom, true);
        }
        else { //is not set yet
            // requestRoute calls getView() without an attach check, so the check above is its
            // guard on this path.
            requestRoute(latLng.latitude, latLng.longitude);
        }
    }

    /**
     * Lightweight error handling
     * @param err
     */
    private void onZonesError(Throwable err) {
        //see if attached
        if(!isViewAttached())
            return;

        getView().setLoading(false);
        // Only ANError goes to handleApiError. Any other error just clears the loading state.
        if(err instanceof ANError){
            handleApiError((ANError) err);
        }
    }

    /**
     * Successful binding of zones to the map
     * @param slimZoneResponses
     */
    private void onZonesLoaded(List<SlimZoneResponse> slimZoneResponses) {
        // drawZones may return early on a null list or a detached view. setLoading(false) still
        // runs here either way.
        drawZones(slimZoneResponses);
        getView().setLoading(false);
    }

    /* ------- Parking Information Request Chain ------- */

    /**
     * Makes an async call to the server to retrieve the zones for an account
     * @param location
     * @return
     */
    private ObservableSource<List<LocationToZoneResponse>> lookupPlace(CardListResponse location) {
        // The location comes from the CardListResponse produced earlier in the requestRoute chain.
        return getDataManager().fetchZonesByAddress(location.getLocation());
    }

    /**
     * The user's account has been loaded, now load the parking information
     * @param lat
     * @param lng
     * @param zones
     * @return
     */
    private ObservableSource<JSONObject> buildRouteRequest(double lat, double lng, List<LocationToZoneResponse> zones) {
        // Coordinates are joined as "lat,lng". For example, 10.5 and -20.25 give "10.5,-20.25".
        String origin = lat + "," + lng;

        //get lat and lng
        List<LatLng> latLngList = new ArrayList<>();
        // Coordinates of every returned zone are flattened into one list, so the destination is a
        // single centre across all zones.
        for(LocationToZoneResponse poly : zones) {
                for(LocationToZoneResponse.Coordinates c : poly.getCoordinates()){
                    // X holds the longitude and Y the latitude, while LatLng takes latitude first.
                    LatLng latLng = new LatLng(c.getY(), c.getX());
                    latLngList.add(latLng);
                }
        }

        //the destination is the center of the zones
        LatLng center = AppUtils.calculateCenter(latLngList);

        String destination = center.latitude + "," + center.longitude;
        // The route is always requested with the DRIVING mode.
        return getDataManager().fetchDirections(origin, destination, TokenProvider.DRIVING);

    }

    /**
     * The parking information has been loaded for the user and location.
     * Draw the parking/routing information here
     * @param response
     */
    @SneakyThrows
    private void onRouteLoaded(JSONObject response) {
        // @SneakyThrows lets JSONException escape unchecked, so any missing key such as routes,
        // legs or polyline aborts drawing partway through.
        JSONArray jsonRoutes = response.getJSONArray("routes");
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        // Every leg adds its start and end point to the bounds, which are later used to zoom the
        // camera.
        for (int i = 0; i < jsonRoutes.length(); i++) {
            JSONObject route = jsonRoutes.getJSONObject(i);
            JSONArray jsonLegs = route.getJSONArray("legs");
            for (int j = 0; j < jsonLegs.length(); j++) {
                JSONObject leg = jsonLegs.getJSONObject(j);

                //get place markers for the leg
                String startAddr = leg.getString("start_address");
                JSONObject start = leg.getJSONObject("start_location");
                double startLat = start.getDouble("lat");
                double startLng = start.getDouble("lng");
                LatLng startLatLng = new LatLng(startLat, startLng);
                boundsBuilder.include(startLatLng);
                getView().addMarker(startLatLng, startAddr);

                String endAddr = leg.getString("end_address");
                JSONObject end = leg.getJSONObject("end_location");
                double endLat = end.getDouble("lat");
                double endLng = end.getDouble("lng");
                LatLng endLatLng = new LatLng(endLat, endLng);
                boundsBuilder.include(endLatLng);
                getView().addMarker(endLatLng, endAddr);

                //get polyline for the steps
                JSONArray jsonSteps = leg.getJSONArray("steps");
                // Each step's polyline is passed to the view as its encoded points string.
                for (int k = 0; k < jsonSteps.length(); k++) {
                    JSONObject step = jsonSteps.getJSONObject(k);
                    JSONObject polyline = step.getJSONObject("polyline");
                    String points = polyline.getString("points");
                    getView().addStepPolyline(points);
                }

                /////summary info::
                String info = leg.getJSONObject("distance").getString("text");
                String description = leg.getJSONObject("duration").getString("text");
                getView().showRouteSummary(startLatLng, startAddr, endLatLng, endAddr, description, info);
            }
        }
        // LatLngBounds.Builder.build() throws IllegalStateException when nothing was included, so
        // a response with no legs fails here.
        LatLngBounds bounds = boundsBuilder.build();
        getView().zoomToBounds(bounds);
        getView().setLoading(false);
    }

    /**
     * ERROR: could not load parking information from server
     * API errors are passed to the common handler
     * @param response
     */
    private void onRouteError(Throwable response) {
        // Only ANError goes to handleApiError. Any other error (e.g. no zone to route to, when no
        // session runs) just clears the loading state.
        if(!isViewAttached())
            return;
        getView().setLoading(false);
        if(response instanceof ANError){
            handleApiError((ANError) response);
        }
    }

    /**
     * Draw a list of zones onto the map view
     * @param output
     */
    private void drawZones(List<SlimZoneResponse> output) {
        // A null list draws nothing and shows no markers.
        if(output == null)
            return;
        if(!isViewAttached())
            return;
        List<ZoneMarker> zones = new ArrayList<>(output.size());
        for(SlimZoneResponse slimZoneResponse : output) {
            // Each zone needs at least one coordinate. An empty list falls into the polygon
            // branch, where build() throws IllegalStateException.
            List<LatLng> latLngs = new ArrayList<>(slimZoneResponse.getCoordinates().size());
            for(SlimZoneResponse.Coordinates coordinates : slimZoneResponse.getCoordinates()) {
                LatLng latLng = new LatLng(coordinates.getY(), coordinates.getX());
                latLngs.add(latLng);
            }
            // A single coordinate becomes a marker at that point and draws no shape.
            if(latLngs.size() == 1) { //then it's a point
                // A null zone number or parking type is replaced with an empty string before use.
                ZoneMarker zone = new ZoneMarker(slimZoneResponse.getZoneNumber() != null ? slimZoneResponse.getZoneNumber() : "", latLngs.get(0),
                        ParkingType.Companion.fromValue(slimZoneResponse.getParkingType() != null ? slimZoneResponse.getParkingType(): ""), "", "");
                zones.add(zone);
            } else {
                //create the bounding box for the polygon
                LatLngBounds.Builder builder = LatLngBounds.builder();
                for(LatLng latLng : latLngs) {
                    builder.include(latLng);
                }
                // The marker sits at the centre of the zone's bounding box, not at the average of
                // its points.
                ZoneMarker zone = new ZoneMarker(slimZoneResponse.getZoneNumber() != null ? slimZoneResponse.getZoneNumber() : "", builder.build().getCenter(),
                        ParkingType.Companion.fromValue(slimZoneResponse.getParkingType() == null ? "" : slimZoneResponse.getParkingType()), "", "");
                zones.add(zone);

                //colour by parking type
                int color = ParkingType.Companion.fromValue(slimZoneResponse.getParkingType() != null ? slimZoneResponse.getParkingType() : "") == ParkingType.NORMAL ? Color.GREEN : Color.BLUE;
                // A path whose first and last points are equal, e.g. [A, B, C, A], is closed. [A,
                // B, C] stays an open line.
                if(latLngs.get(0).equals(latLngs.get(latLngs.size()-1))) { //same starting ending lat lng, this is a polygon
                    getView().drawClosedPolygon(latLngs, color);
                } else { //open line
                    getView().drawPolyline(latLngs, color);
                }
            }
        }

        // Shapes are drawn even when the map is not ready, but markers are shown only if it is.
        // Nothing here retries showing them later.
        if(getView().isMapReady()) {
            getView().showZones(zones);
        }

    }
}
