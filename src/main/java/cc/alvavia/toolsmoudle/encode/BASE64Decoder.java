/*
 * Decodes standard Base64 text to bytes with android.util.Base64; malformed input throws
 * IllegalArgumentException.
 */
package cc.alvavia.toolsmoudle.encode;

import android.util.Base64;

/*
*        描    述：Base64解码
* */
public class BASE64Decoder {

    public static byte[] decodeToBytes(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
