package items;

/**
 * The app's local item store, handed to the data layer with the preferences and the API. The data
 * layer keeps everything it stores in the preferences and the zone cache file, so it asks nothing
 * of this store.
 */
public interface ItemSource {
}
