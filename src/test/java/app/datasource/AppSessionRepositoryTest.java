/*
 * Drives the app's DataManager against BackendServer to pin down the data layer's rules. These
 * cover re-login with saved credentials, an unchanged session after a refusal or a lost
 * connection, vehicle update, duplicate and delete, the rating-prompt wait, the recent-plates
 * list, permit filtering on addresses and the map-zone cache file. Offline instances are built
 * directly as AppSessionRepository over the "test" preferences store with a closed port. They
 * therefore see the state stored by the signed-in instance, while every network call they make
 * fails.
 */
package app.datasource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.androidnetworking.error.ANError;
import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.data.network.model.rpp.Address;

import java.io.File;
import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;

import app.api.ApiHeader;
import app.api.AppApiHelper;
import app.auth.model.Credentials;
import app.prefs.SharedPrefsStoreFactory;
import app.rating.RatingAction;
import items.ItemSourceImpl;
import security.crypto.AesCipher;
import vehiclemodel.Vehicle;

/** The data layer's own rules, through the DataManager the app builds, against the backend stand-in. */
public class AppSessionRepositoryTest extends JobTest {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void anExpiredSessionSignsInAgainWithTheSavedPasswordOnly() {
        DataManager dataManager = signedIn("alice@mail.example", "Secret123");
        dataManager.setAccessToken("expired");
        // The bad token yields a 401; fetchVehicles does not re-login on its own, and only
        // logInAgain does.
        ANError expired = (ANError) dataManager.fetchVehicles().test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).errors().get(0);
        assertEquals(401, expired.getErrorCode());

        // logInAgain signs in with the saved credentials and stores a fresh token, after which the
        // vehicle list loads again.
        assertTrue(dataManager.logInAgain().blockingFirst());
        assertNotEquals("expired", dataManager.getAuthToken());
        assertEquals("ABC123", dataManager.fetchVehicles().blockingFirst().get(0).getPlate());

        // A saved password the server refuses: the refusal reaches the caller and the session stays as it was.
        String token = dataManager.getAuthToken();
        // Saved credentials hold an encrypted password, so the wrong password is encrypted the
        // same way before it is stored.
        dataManager.setUserCredentials(encrypted("alice@mail.example", "Wrong999"));
        ANError refused = (ANError) dataManager.logInAgain().test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).errors().get(0);
        assertEquals(401, refused.getErrorCode());
        // A refused re-login must neither clear nor replace the existing token.
        assertEquals(token, dataManager.getAuthToken());
        assertTrue(dataManager.isLoggedIn());
    }

    @Test
    public void anUnreachableServerLeavesTheSessionAsItWas() throws Exception {
        DataManager online = signedIn("alice@mail.example", "Secret123");
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Built on the same preferences the signed-in instance wrote, so it starts logged in with
        // the same token.
        DataManager offline = offline("http://127.0.0.1:" + port);

        ANError error = (ANError) offline.logInAgain().test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).errors().get(0);
        // Code 0 with detail connectionError: no HTTP answer was received.
        assertEquals(0, error.getErrorCode());
        assertEquals("connectionError", error.getErrorDetail());
        assertEquals(online.getAuthToken(), offline.getAuthToken());
        assertTrue(offline.isLoggedIn());
    }

    @Test
    public void vehicleChangesAreReadBackAndADuplicatePlateIsRefused() {
        DataManager dataManager = signedIn("bob@mail.example", "Parking99");
        // This account's first vehicle is changed and then deleted; the empty list at the end
        // shows it was the only one.
        Vehicle van = dataManager.fetchVehicles().blockingFirst().get(0);

        dataManager.updateVehicle(van.getId(), "Truck", "TRK555", 2).blockingFirst();
        Vehicle changed = dataManager.fetchVehicles().blockingFirst().get(0);
        assertEquals("TRK555", changed.getPlate());
        assertEquals(2, changed.getProvinceId());

        // Saving a new vehicle with a plate already on the account is refused with HTTP 409
        // Conflict.
        ANError duplicate = (ANError) dataManager.saveVehicle(-1, "CA", "TRK555", 0).test()
                .awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).errors().get(0);
        assertEquals(409, duplicate.getErrorCode());

        dataManager.deleteVehicle(van.getId()).blockingFirst();
        List<Vehicle> left = dataManager.fetchVehicles().blockingFirst();
        assertTrue(left.isEmpty());
    }

    @Test
    public void theRatingPromptWaitsTwoDaysThenAsksTheServerAgain() {
        DataManager dataManager = signedIn("alice@mail.example", "Secret123");
        // The state is UNKNOWN until the server has been asked.
        assertEquals(DataManager.RatingScreen.UNKNOWN, dataManager.getRatingScreen());
        assertTrue(dataManager.fetchRatingPrompt().blockingFirst());
        assertEquals(DataManager.RatingScreen.RATE_THE_APP_SCREEN, dataManager.getRatingScreen());

        // "Remind me later", as FeedbackPresenter.onRemindLater does it.
        dataManager.setRatingScreen(DataManager.RatingScreen.WAIT);
        dataManager.submitRating(RatingAction.LATER).blockingFirst();
        // A refresh while in WAIT succeeds and leaves the state at WAIT.
        assertTrue(dataManager.refreshRatingPrompt().blockingFirst());
        assertEquals(DataManager.RatingScreen.WAIT, dataManager.getRatingScreen());

        // Moving the stored time back 25 hours is short of the 48-hour wait, so the state remains
        // WAIT.
        laterTime(System.currentTimeMillis() - DAY - 3600_000);
        assertEquals(DataManager.RatingScreen.WAIT, dataManager.getRatingScreen());
        // Moving it back exactly 48 hours reaches the wait, so getRatingScreen now reports
        // WAIT_FINISH.
        laterTime(System.currentTimeMillis() - 2 * DAY);
        assertEquals(DataManager.RatingScreen.WAIT_FINISH, dataManager.getRatingScreen());

        // Now the server is asked; it still says LATER, so the wait starts over.
        assertTrue(dataManager.refreshRatingPrompt().blockingFirst());
        assertEquals(DataManager.RatingScreen.WAIT, dataManager.getRatingScreen());
    }

    @Test
    public void recentPlatesKeepTheLastFiveMostRecentFirst() {
        // Recent plates need no sign-in, so the component's DataManager is used as it is.
        DataManager dataManager = app().getAppComponent().getDataManager();
        // Six plates go into a five-slot list, so the oldest, AAA1, falls off.
        for (String plate : new String[]{"AAA1", "BBB2", "CCC3", "DDD4", "EEE5", "FFF6"}) {
            dataManager.setLastVehicle(plate);
        }
        assertArrayEquals(new String[]{"FFF6", "EEE5", "DDD4", "CCC3", "BBB2"}, dataManager.getRecentFriendPlates());

        // Re-adding CCC3 moves it to the front without duplicating it; the plate with a space and
        // the null are ignored, so nothing else in the list changes.
        dataManager.setLastVehicle("CCC3");
        dataManager.setLastVehicle("BAD 7");
        dataManager.setLastVehicle(null);
        assertArrayEquals(new String[]{"CCC3", "FFF6", "EEE5", "DDD4", "BBB2"}, dataManager.getRecentFriendPlates());

        // addRecentPlate sets getLastPlate, and adding an earlier plate again makes it the last
        // plate once more.
        dataManager.addRecentPlate("GGG7");
        dataManager.addRecentPlate("HHH8");
        assertEquals("HHH8", dataManager.getLastPlate());
        dataManager.addRecentPlate("GGG7");
        assertEquals("GGG7", dataManager.getLastPlate());
    }

    @Test
    public void rppAddressesDropExpiredVisitorPermits() {
        // bob's only visitor permit expired in 2020; with no RPP token kept, one is asked for with the saved password.
        DataManager bob = signedIn("bob@mail.example", "Parking99");
        // Re-saves the same session with every value kept except the null in the RPP token
        // position, which is what makes hasRppToken false.
        bob.saveSession(bob.getSavedCredentials(), bob.getAuthToken(), DataManager.LoginMode.LOGGED_IN_MODE_SERVER, 0,
                bob.getAccountId(), bob.getCurrentUserName(), null, bob.getAuthToken(), true, true);
        assertFalse(bob.hasRppToken());
        List<Address> addresses = bob.fetchAddresses().blockingFirst();
        assertEquals("102", addresses.get(0).getId());
        // The address is still returned even though its permit list is now empty.
        assertTrue(addresses.get(0).getPermits().isEmpty());
        assertEquals("bob", bob.getRppUserName().blockingFirst());
    }

    @Test
    public void mapZonesComeFromTheCacheFileUntilItIsElevenDaysOld() throws Exception {
        DataManager online = signedIn("alice@mail.example", "Secret123");
        // The online fetch returns three zones and writes map/data.dat under the files dir; the
        // write happens asynchronously, hence the wait for the file to exist.
        assertEquals(3, online.fetchSlimZones().blockingFirst().size());
        File cache = new File(app().getFilesDir(), "map/data.dat");
        waitFor(cache::exists);

        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String closed = "http://127.0.0.1:" + port;
        // With the server unreachable, a cache file younger than eleven days still supplies the
        // three zones.
        assertEquals(3, offline(closed).fetchSlimZones().blockingFirst().size());
        // Backdating the file by eleven days and one minute makes it too old, so the next fetch
        // goes to the network and fails.
        assertTrue(cache.setLastModified(System.currentTimeMillis() - 11 * DAY - 60_000));
        ANError error = (ANError) offline(closed).fetchSlimZones().test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).errors().get(0);
        assertEquals("connectionError", error.getErrorDetail());
    }

    private static DataManager offline(String url) {
        Context context = app();
        // Uses the same "test" preferences store that laterTime edits and the signed-in
        // DataManager reads.
        return new AppSessionRepository(context, new ItemSourceImpl(), SharedPrefsStoreFactory.provideStore(context, "test"),
                new AppApiHelper(url, new ApiHeader(new ApiHeader.Info("en", null, null))));
    }

    private static Credentials encrypted(String email, String password) {
        AesCipher cipher = new AesCipher();
        // Key and IV are generated here, and their hex forms go into Credentials beside the
        // ciphertext so the password can be read back later.
        cipher.generateKey("a key");
        cipher.generateIv();
        return new Credentials(email, cipher.encrypt(password), cipher.getKeyHex(), cipher.getIvHex());
    }

    /** Moves the stored "remind me later" time, as the passing days would. */
    private static void laterTime(long millis) {
        // commit writes synchronously, so the very next getRatingScreen already sees the moved
        // time.
        app().getSharedPreferences("test", Context.MODE_PRIVATE).edit().putLong("PREF_KEY_RATING_LATER_TIME", millis).commit();
    }
}
