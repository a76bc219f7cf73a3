package security.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AesCipherTest {

    @Test
    public void savedKeyAndIvDecryptWhatWasEncrypted() {
        AesCipher cipher = new AesCipher();
        cipher.generateKey("device-uuid");
        cipher.generateIv();
        String encrypted = cipher.encrypt("Secret#123");
        assertNotEquals("Secret#123", encrypted);

        AesCipher restored = new AesCipher();
        restored.setKeyHex(cipher.getKeyHex());
        restored.setIvHex(cipher.getIvHex());
        assertEquals("Secret#123", restored.decrypt(encrypted));
    }
}
