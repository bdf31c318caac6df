/*
 * Encodes bytes as single-line Base64, since NO_WRAP suppresses line breaks.
 */
package cc.alvavia.toolsmoudle.encode;

import android.util.Base64;

/*
*        描    述：Base64编码
* */
public class BASE64Encoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
