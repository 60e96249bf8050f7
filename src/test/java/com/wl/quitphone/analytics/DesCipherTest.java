/*
 * Round-trips a JSON body with Chinese text through DesCipher under KeyProvider.getKey and checks
 * that the hex differs from the body and decrypts back to it. A second test encrypts with that key
 * and expects decryption under another key to throw.
 */
package com.wl.quitphone.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import app.device.KeyProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request envelope: bodies travel DES-encrypted with KeyProvider's key, as hex. */
@RunWith(RobolectricTestRunner.class)
public class DesCipherTest {

    @Test
    public void envelopeRoundTripsChineseJson() throws Exception {
        String body = "{\"phone\":\"13800000000\",\"name\":\"专注\"}";
        String hex = DesCipher.bytesToHex(DesCipher.encrypt(body, KeyProvider.getKey()));

        assertNotEquals(body, hex);
        // The Chinese characters must survive the conversion to bytes and back unchanged.
        assertEquals(body, DesCipher.decrypt(hex, KeyProvider.getKey()));
    }

    @Test
    public void envelopeUnderAnotherKeyIsRefused() throws Exception {
        String hex = DesCipher.bytesToHex(DesCipher.encrypt("{\"error\":0}", KeyProvider.getKey()));

        // Any exception passes; the test fixes only that a wrong key is refused.
        assertThrows(Exception.class, () -> DesCipher.decrypt(hex, "OTHERKEY"));
    }
}
