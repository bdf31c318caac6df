/*
 * Checks that ApplicationSettings round-trips plain values through SpUtil, that a password is
 * stored in encoded form rather than as typed, and what shape the ciphertext from RSAUtils.encrypt
 * takes.
 */
package cc.alvavia.toolsmoudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import cc.alvavia.toolsmoudle.encode.RSAUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationSettingsTest {

    @Test
    public void savesAndReadsSettings() {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationSettings settings = ApplicationSettings.getInstance();
        settings.initSetting(context);
        new SpUtil(context); // a new Application per test: point the static reader at it

        settings.saveScanMethod("zxing");
        settings.saveUserName("13800000000");
        assertEquals("zxing", settings.getScanMethod());
        assertEquals("13800000000", settings.getUserName());

        settings.savePsw("secret");
        String stored = (String) SpUtil.get("psw", "");
        // The saved password must be lowercase hex with an optional leading minus, never the typed
        // text.
        assertTrue(stored, stored.matches("-?[0-9a-f]+"));
        assertNull(settings.getPsw()); // the private key in RSAUtils is a placeholder
    }

    @Test
    public void rsaEncryptGivesAFreshHexCiphertext() {
        String first = RSAUtils.encrypt("数据");
        String second = RSAUtils.encrypt("数据");
        // 256 hex digits are 128 bytes, one block for a 1024-bit RSA key.
        assertTrue(first, first.matches("[0-9a-f]{256}"));
        assertTrue(second, second.matches("[0-9a-f]{256}"));
        // Identical input must encrypt differently each time, so the encryption has to be
        // randomized.
        assertNotEquals(first, second);
        assertNull(RSAUtils.encrypt(null));
        String threeBlocks = RSAUtils.encrypt(new String(new char[50]).replace("\0", "数据")); // 300 bytes
        // At most 768 hex digits, which is three 128-byte blocks for the 300-byte input.
        assertTrue(threeBlocks, threeBlocks.matches("-?[0-9a-f]{1,768}"));
    }
}
