/* The vault through the host channel: AES-GCM strings in the wasl_vault_ciphertext preferences. */
package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.util.Base64;

import app.testing.DartSide;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Checks the vault methods through the host channel against what they store in the
 * wasl_vault_ciphertext preferences. A written value is kept as two Base64 parts joined by a
 * colon. Reads decrypt it, a delete removes only its own key, and a key that was never written
 * reads as null. Missing, empty or oversized arguments, and a stored value whose second part was
 * altered, answer VAULT_ERROR. An unknown vault method is reported as not implemented.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultTest {
    private static final String ERR = "error:VAULT_ERROR";

    private static Map<String, Object> args(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("wasl_vault_ciphertext", 0);
    }

    @Test
    public void keepsStringsEncrypted() {
        DartSide d = DartSide.start();
        assertNull(d.call("vault.write", args("key", "token", "value", "abc")));
        String[] parts = prefs().getString("token", null).split(":");
        assertEquals(2, parts.length);
        // Flag 2 is Base64.NO_WRAP. The 12-byte first part and the 3 + 16 byte second part, for
        // the 3-byte "abc", match a GCM nonce followed by the ciphertext and a 16-byte tag.
        assertEquals(12, Base64.decode(parts[0], 2).length);
        assertEquals(3 + 16, Base64.decode(parts[1], 2).length);
        assertEquals("abc", d.call("vault.read", args("key", "token")));
        assertNull(d.call("vault.write", args("key", "other", "value", "xyz")));
        // Writing another key leaves the first one readable.
        assertEquals("abc", d.call("vault.read", args("key", "token")));
        assertEquals("xyz", d.call("vault.read", args("key", "other")));
        assertNull(d.call("vault.delete", args("key", "token")));
        assertNull(d.call("vault.read", args("key", "token")));
        assertEquals("xyz", d.call("vault.read", args("key", "other")));
        assertNull(d.call("vault.read", args("key", "never")));
    }

    @Test
    public void answersVaultErrorOnBadInput() {
        DartSide d = DartSide.start();
        // A missing key, null arguments and an empty key all answer the error.
        assertEquals(ERR, d.call("vault.write", args("value", "v")));
        assertEquals(ERR, d.call("vault.read", null));
        assertEquals(ERR, d.call("vault.write", args("key", "", "value", "v")));
        // Keys are limited to 512 characters and values to 1024; one over either limit fails, and
        // both at the limit round-trip.
        assertEquals(ERR, d.call("vault.read", args("key", "k".repeat(513))));
        assertEquals(ERR, d.call("vault.write", args("key", "k", "value", "v".repeat(1025))));
        assertNull(d.call("vault.write", args("key", "k".repeat(512), "value", "v".repeat(1024))));
        assertEquals("v".repeat(1024), d.call("vault.read", args("key", "k".repeat(512))));
        // The 1025-character write failed and stored nothing, so "k" reads as null rather than as
        // an error.
        assertNull(d.call("vault.read", args("key", "k")));
        assertNull(d.call("vault.write", args("key", "k", "value", "abc")));
        String[] parts = prefs().getString("k", null).split(":");
        // Replaces the first Base64 character of the ciphertext with a different letter, so
        // decryption fails and the read answers the error instead of text.
        String altered = (parts[1].charAt(0) == 'A' ? "B" : "A") + parts[1].substring(1);
        prefs().edit().putString("k", parts[0] + ":" + altered).commit();
        assertEquals(ERR, d.call("vault.read", args("key", "k")));
        assertEquals(DartSide.NOT_IMPLEMENTED, d.call("vault.x", args("key", "k")));
    }
}
