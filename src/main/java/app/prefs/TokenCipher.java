package app.prefs;

import android.content.SharedPreferences;

import java.util.UUID;

import security.crypto.AesCipher;

/**
 * Encrypts the tokens SharedPrefsStore keeps. The AES key is made once and kept (hex) in the same
 * preferences file; each value gets its own IV. The stored form is "alias:KEYNAME:IVHEX:CIPHERHEX",
 * which is how SharedPrefsStore tells an encrypted value (it contains "alias") from plain text.
 */
class TokenCipher {

    private static final String PREF_KEY_TOKEN_CIPHER_KEY = "PREF_KEY_TOKEN_CIPHER_KEY";
    private static final String ALIAS = "alias";

    private final SharedPreferences prefs;

    TokenCipher(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    String encrypt(String keyName, String value) {
        AesCipher cipher = new AesCipher();
        cipher.setKeyHex(getKeyHex());
        cipher.generateIv();
        return ALIAS + ":" + keyName + ":" + cipher.getIvHex() + ":" + cipher.encrypt(value);
    }

    /**
     * Returns null when the value is not in the stored form or does not decrypt with the kept key.
     */
    String decrypt(String stored) {
        String[] parts = stored.split(":");
        if (parts.length != 4 || !ALIAS.equals(parts[0])) return null;
        AesCipher cipher = new AesCipher();
        cipher.setKeyHex(getKeyHex());
        cipher.setIvHex(parts[2]);
        return cipher.decrypt(parts[3]);
    }

    private String getKeyHex() {
        String keyHex = prefs.getString(PREF_KEY_TOKEN_CIPHER_KEY, null);
        if (keyHex == null) {
            AesCipher cipher = new AesCipher();
            cipher.generateKey(UUID.randomUUID().toString());
            keyHex = cipher.getKeyHex();
            prefs.edit().putString(PREF_KEY_TOKEN_CIPHER_KEY, keyHex).commit();
        }
        return keyHex;
    }
}
