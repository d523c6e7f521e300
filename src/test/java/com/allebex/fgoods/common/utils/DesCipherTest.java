/*
 * Checks the DES round trip behind the saved password: the hex output differs from the plain text,
 * survives a hex-to-bytes-to-hex pass unchanged, and decrypts back with the default key.
 */
package com.allebex.fgoods.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** The saved login password (pref UserPswd) is DES hex; auto-login reads it back. */
public class DesCipherTest {

    @Test
    public void savedPasswordDecryptsBackWithTheSameKeyOnly() throws Exception {
        String hex = new DesCipher().encryptToHex("secret123");
        assertNotEquals("secret123", hex);
        assertEquals(hex, DesCipher.bytesToHex(DesCipher.hexToBytes(hex)));
        assertEquals("secret123", new DesCipher().decryptFromHex(hex));
        // Decrypting under a different key must throw; any Exception subtype satisfies the check.
        assertThrows(Exception.class, () -> new DesCipher("otherkey").decryptFromHex(hex));
    }
}
