package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tokens the app keeps: what is stored encrypted comes back on read, and is not in the file as plain text. */
@RunWith(RobolectricTestRunner.class)
public class SharedPrefsStoreTest {

    @Test
    public void tokensAreStoredEncryptedAndReadBackPlain() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefsStore store = SharedPrefsStoreFactory.provideStore(context, "tokens");
        store.setOauthToken("oauth-1");
        store.setAccessToken("access-2");
        store.setRppToken("rpp-3");
        store.setRegistrationToken("device-4");

        SharedPreferences file = context.getSharedPreferences("tokens", Context.MODE_PRIVATE);
        for (Object stored : file.getAll().values()) {
            String text = String.valueOf(stored);
            for (String token : new String[]{"oauth-1", "access-2", "rpp-3", "device-4"}) {
                assertFalse(text + " holds " + token, text.contains(token));
            }
        }

        // A store made later over the same file (the next start of the app) reads them with the kept key.
        SharedPrefsStore again = SharedPrefsStoreFactory.provideStore(context, "tokens");
        assertEquals("oauth-1", again.getOauthToken());
        assertEquals("rpp-3", again.getRppToken());
        assertEquals("device-4", again.getRegistrationToken());
        again.setOauthToken(null);
        assertNull(again.getOauthToken());
        assertEquals("access-2", again.getAccessToken());

        again.setAccessToken(null);
        again.setRppToken(null);
        again.setRegistrationToken(null);
        assertNull(again.getAccessToken());
        assertNull(again.getRppToken());
        assertEquals("DEVICE_TOKEN_PLACEHOLDER", again.getRegistrationToken());
    }
}
