/*
 * Encrypts and decrypts UTF-8 strings with RSA and PKCS#1 v1.5 padding, using key fields kept in
 * the RSAKeyValue XML of PUBLIC_KEY_XML. encrypt builds a public key from that XML's Modulus and
 * Exponent, cuts the input into 117-byte blocks, joins the cipher blocks and returns them as one
 * hexadecimal number. decrypt reverses this with a private CRT key read from the same XML, working
 * in 128-byte chunks. The other converters map between Base64 key fields and Java key objects in
 * both directions. removeMSZero trims a leading zero byte before values pass to or from
 * BigInteger.
 */
package cc.alvavia.toolsmoudle.encode;

import cc.alvavia.toolsmoudle.StringUtils;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {
    // C# 格式的 RSA 密钥 (XML)
    final static String PUBLIC_KEY_XML =
            "<RSAKeyValue>"
                    + "<Modulus>ybhndrU9d3UJzvD8WSS1chQ2ZLcn7Y/ZF0SZFJbdWxkvZYAcICUzfJBF4SecxG+ia9GseNDoQ30q+mSM5Ae1NaAy2bjmR1esS17AyX/TnSvtZIm0ACIVLIM6ShM+ukMj/TEhugarwHXhiHmEd8ZkMrVu4SW2XPgWjX7yPoEKLFs=</Modulus>"
                    + "<Exponent>AQAB</Exponent>"
                    + "<P>RSA_P_PLACEHOLDER</P>"
                    + "<Q>RSA_Q_PLACEHOLDER</Q>"
                    + "<DP>RSA_DP_PLACEHOLDER</DP>"
                    + "<DQ>RSA_DQ_PLACEHOLDER</DQ>"
                    + "<InverseQ>RSA_INVERSEQ_PLACEHOLDER</InverseQ>"
                    + "<D>RSA_D_PLACEHOLDER</D>"
                    + "</RSAKeyValue>";

    final static String RSA_PUBLICKEY = "c9b86776b53d777509cef0fc5924b572143664b727ed8fd91744991496dd5b192f65801c2025337c9045e1279cc46fa26bd1ac78d0e8437d2afa648ce407b535a032d9b8e64757ac4b5ec0c97fd39d2bed6489b40022152c833a4a133eba4323fd3121ba06abc075e188798477c66432b56ee125b65cf8168d7ef23e810a2c5b";

    /**
     * RSA公钥加密
     *
     * @param str 加密字符串
     * @return 密文
     */
    public static String encrypt(String str) {
        // RSA选择密码体制及填充方式
        Cipher cipher;
        // Stays null for null input or if the first attempt throws. After that it holds the latest
        // attempt's hex text, which is returned even if ten tries never reach the expected length.
        String outStr = null;

        try {
            if (str != null) {
                cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                // The public key is rebuilt by parsing the XML on every call.
                cipher.init(Cipher.ENCRYPT_MODE, getRSAPublicKeyAsJava(PUBLIC_KEY_XML));
                byte[] source = str.getBytes("UTF-8");
                byte[] cipherBytes = null;
                int i = 0;
                // 117 is 128 minus the 11 bytes that PKCS#1 v1.5 padding reserves, the most
                // plaintext one 128-byte block can carry.
                int maxEncryptBlock = 117;
                // 最多重试10次,直到密文十六进制长度为每块256
                while ((outStr == null || outStr.length() != 256 * ((source.length - 1) / maxEncryptBlock + 1)) && i < 10) {
                    i++;
                    // Reset so addAll starts each attempt from nothing instead of appending to the
                    // previous attempt's blocks.
                    cipherBytes = null;
                    if (source.length <= maxEncryptBlock) {
                        cipherBytes = cipher.doFinal(source);
                    } else {
                        // Each doFinal call encrypts one block on its own; subarray clamps the
                        // last slice, so 200 bytes give slices 0 to 117 and 117 to 200.
                        for (int index = 0; index < source.length; index += maxEncryptBlock) {
                            int len = (index + maxEncryptBlock);
                            byte[] cache = cipher.doFinal(ArrayUtils.subarray(source, index, len));
                            cipherBytes = ArrayUtils.addAll(cipherBytes, cache);
                        }
                    }
                    // Drops one leading zero byte before the signed BigInteger conversion.
                    cipherBytes = removeMSZero(cipherBytes);
                    outStr = new BigInteger(cipherBytes).toString(16);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return outStr;
    }

    /**
     * RSA私钥解密
     *
     * @param str 加密字符串
     * @return 明文
     */
    public static String decrypt(String str) {
        try {
            if (str != null) {
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                // The private CRT fields (D, P, Q, DP, DQ, InverseQ) come from the same XML
                // constant that encrypt reads its public fields from.
                cipher.init(Cipher.DECRYPT_MODE, getRSAPrivateKeyAsJava(PUBLIC_KEY_XML));

                StringBuilder sb = new StringBuilder();
                byte[] destr = null;
                // toByteArray returns the minimal two's-complement bytes of the parsed number.
                byte[] enBytes = new BigInteger(str, 16).toByteArray();
                // 如果密文长度小于等于密钥长度,则直接解密
                int maxDecryptBlock = 128;
                // 128 is the block size for a 128-byte modulus. Longer input is decrypted one
                // 128-byte chunk at a time, and the joined bytes are decoded once.
                if (enBytes.length <= maxDecryptBlock) {
                    destr = cipher.doFinal(enBytes);
                    sb.append(new String(destr, "UTF-8"));
                } else {
                    for (int index = 0; index < enBytes.length; index += maxDecryptBlock) {
                        int len = (index + maxDecryptBlock);
                        byte[] cache = cipher.doFinal(ArrayUtils.subarray(enBytes, index, len));
                        destr = ArrayUtils.addAll(destr, cache);
                    }
                    sb.append(new String(destr, "UTF-8"));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached for null input or after any exception.
        return null;
    }

    /**
     * 解析公钥.
     *
     * @param RSAKeyValueXml 密钥对
     */
    public static PublicKey getRSAPublicKeyAsJava(String RSAKeyValueXml) {
        // Carriage returns and line feeds are removed before the tag lookups, so the extracted
        // Base64 text holds none.
        RSAKeyValueXml = RSAKeyValueXml.replaceAll("\r", "");
        RSAKeyValueXml = RSAKeyValueXml.replaceAll("\n", "");

        // Read with signum 1, each field always gives a non-negative number; removeMSZero trims at
        // most one leading zero byte from the decoded bytes.
        BigInteger modulus = new BigInteger(1, removeMSZero(b64decode(StringUtils.getMiddleString(RSAKeyValueXml, "<Modulus>", "</Modulus>"))));
        BigInteger publicExponent = new BigInteger(1, removeMSZero(b64decode(StringUtils.getMiddleString(RSAKeyValueXml, "<Exponent>", "</Exponent>"))));

        RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulus, publicExponent);
        try {
            KeyFactory fact = KeyFactory.getInstance("RSA");
            return fact.generatePublic(rsaPublicKeySpec);
        } catch (Exception e) {
            // A key factory failure returns null instead of throwing; errors in the decoding steps
            // above the try are not caught here.
            return null;
        }

    }

    /**
     * 解析私钥.
     *
     * @param RSAKeyValueXml 密钥对
     */
    public static PrivateKey getRSAPrivateKeyAsJava(String RSAKeyValueXml) {
        RSAKeyValueXml = RSAKeyValueXml.replaceAll("\r", "");
        RSAKeyValueXml = RSAKeyValueXml.replaceAll("\n", "");

        BigInteger modulus = new BigInteger(1, removeMSZero(b64decode(StringUtils.getMiddleString(RSAKeyValueXml, "<Modulus>", "</Modulus>"))));
        BigInteger publicExponent = new BigInteger(1, removeMSZero(b64decode(StringUtils.getMiddleString(RSAKeyValueXml, "<Exponent>", "</Exponent>"))));
        BigInteger privateExponent = new BigInteger(1, removeMSZero(b64decode(StringUtils.getMiddleString(RSAKeyValueXml, "<D>", "</D>"))));
        BigInteger primeP = new BigInteger(1, removeMSZero(b64decode(StringUtils.getMiddleString(RSAKeyValueXml, "<P>", "</P>"))));
        BigInteger primeQ = new BigInteger(1, removeMSZero(b64decode(StringUtils.getMiddleString(RSAKeyValueXml, "<Q>", "</Q>"))));
        BigInteger primeExponentP = new BigInteger(1, removeMSZero(b64decode(StringUtils.getMiddleString(RSAKeyValueXml, "<DP>", "</DP>"))));
        BigInteger primeExponentQ = new BigInteger(1, removeMSZero(b64decode(StringUtils.getMiddleString(RSAKeyValueXml, "<DQ>", "</DQ>"))));
        BigInteger crtCoefficient = new BigInteger(1, removeMSZero(b64decode(StringUtils.getMiddleString(RSAKeyValueXml, "<InverseQ>", "</InverseQ>"))));

        // The CRT spec takes the modulus, the public and private exponents, both primes, both
        // prime exponents and InverseQ as the CRT coefficient, in that order.
        RSAPrivateCrtKeySpec rsaPrivateKeySpec = new RSAPrivateCrtKeySpec(modulus, publicExponent, privateExponent, primeP, primeQ, primeExponentP, primeExponentQ, crtCoefficient);
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePrivate(rsaPrivateKeySpec);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 解析私钥.
     *
     * @param privateKey 密钥对(Java PKCS8EncodedKeySpec)
     */
    private String getRSAPrivateKeyAsNet(byte[] privateKey) {
        // Does the reverse of getRSAPrivateKeyAsJava from PKCS#8 DER bytes. The cast requires a
        // CRT key; otherwise the ClassCastException is caught and null is returned.
        try {
            StringBuffer keyInfo = new StringBuffer(1024);
            PKCS8EncodedKeySpec pPrivKeySpec = new PKCS8EncodedKeySpec(privateKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPrivateCrtKey rsaPrivCrtKey = (RSAPrivateCrtKey) keyFactory
                    .generatePrivate(pPrivKeySpec);

            keyInfo.append("<RSAKeyValue>");
            // toByteArray adds a zero sign byte when the top bit is set; removeMSZero strips it so
            // the Base64 text holds only the magnitude bytes.
            keyInfo.append("<Modulus>"
                    + b64encode(removeMSZero(rsaPrivCrtKey.getModulus().toByteArray()))
                    + "</Modulus>");
            keyInfo.append("<Exponent>"
                    + b64encode(removeMSZero(rsaPrivCrtKey.getPublicExponent()
                    .toByteArray())) + "</Exponent>");

            keyInfo.append("<P>"
                    + b64encode(removeMSZero(rsaPrivCrtKey.getPrimeP().toByteArray()))
                    + "</P>");
            keyInfo.append("<Q>"
                    + b64encode(removeMSZero(rsaPrivCrtKey.getPrimeQ().toByteArray()))
                    + "</Q>");
            keyInfo.append("<DP>"
                    + b64encode(removeMSZero(rsaPrivCrtKey.getPrimeExponentP()
                    .toByteArray())) + "</DP>");
            keyInfo.append("<DQ>"
                    + b64encode(removeMSZero(rsaPrivCrtKey.getPrimeExponentQ()
                    .toByteArray())) + "</DQ>");
            keyInfo.append("<InverseQ>"
                    + b64encode(removeMSZero(rsaPrivCrtKey.getCrtCoefficient()
                    .toByteArray())) + "</InverseQ>");
            // D is written last, matching the element order of PUBLIC_KEY_XML.
            keyInfo.append("<D>"
                    + b64encode(removeMSZero(rsaPrivCrtKey.getPrivateExponent()
                    .toByteArray())) + "</D>");

            keyInfo.append("</RSAKeyValue>");

            // Every space, tab, CR and LF is removed, including any the Base64 encoder emits, so
            // the result is a single line.
            return keyInfo.toString().replaceAll("[ \t\n\r]", "");

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析公钥.
     *
     * @param privateKey 密钥对(Java PKCS8EncodedKeySpec)
     */
    private String getRSAPublicKeyAsNet(byte[] privateKey) {
        // Takes only Modulus and Exponent from a PKCS#8 private key, so the XML produced carries
        // no private fields.
        try {
            StringBuffer keyInfo = new StringBuffer(1024);
            PKCS8EncodedKeySpec pPrivKeySpec = new PKCS8EncodedKeySpec(privateKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPrivateCrtKey rsaPrivCrtKey = (RSAPrivateCrtKey) keyFactory
                    .generatePrivate(pPrivKeySpec);

            keyInfo.append("<RSAKeyValue>");
            keyInfo.append("<Modulus>"
                    + b64encode(removeMSZero(rsaPrivCrtKey.getModulus().toByteArray()))
                    + "</Modulus>");
            keyInfo.append("<Exponent>"
                    + b64encode(removeMSZero(rsaPrivCrtKey.getPublicExponent()
                    .toByteArray())) + "</Exponent>");

            keyInfo.append("</RSAKeyValue>");

            return keyInfo.toString().replaceAll("[ \t\n\r]", "");

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * C# 生成的公钥参数转换为 PublicKey
     *
     * @param modulus        公钥模 modulus
     * @param exponent 公钥指数 exponent
     * @return PublicKey bean
     */
    public static PublicKey getPublicKey(String modulus, String exponent) {
        try {
            // Both arguments are Base64 text of big-endian unsigned numbers, in the same form as
            // the XML fields.
            byte[] modulusBytes = removeMSZero(b64decode(modulus));
            byte[] exponentBytes = removeMSZero(b64decode(exponent));
            BigInteger modulusValue = new BigInteger(1, modulusBytes);
            BigInteger exponentValue = new BigInteger(1, exponentBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulusValue, exponentValue);
            return keyFactory.generatePublic(keySpec);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure is printed and null is returned.
        return null;
    }

    /**
     * C#生成的私钥参数转换为 PrivateKey
     *
     * @param privateExponent 私钥指数 privateExponent
     * @param modulus         公钥模 modulus
     * @return PrivateKey bean
     */
    public static PrivateKey getPrivateKey(String privateExponent, String modulus) {
        try {
            // RSAPrivateKeySpec takes the modulus first. Without CRT fields no CRT speedup is
            // used.
            byte[] exponentBytes = removeMSZero(b64decode(privateExponent));
            byte[] modulusBytes = removeMSZero(b64decode(modulus));

            BigInteger modulusValue = new BigInteger(1, modulusBytes);
            // The parameters run privateExponent then modulus, the reverse of getPublicKey's
            // modulus then exponent order.
            BigInteger exponentValue = new BigInteger(1, exponentBytes);

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(modulusValue, exponentValue);
            return keyFactory.generatePrivate(keySpec);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 去掉Integer正整数字节最高位为全零的字节
     *
     * @param numBytes There may be a leading byte of all zeros when an Integer is
     *                 represented as a byte array. We need to get rid of this byte,
     *                 since the BigInteger constructor will treat it as an additional
     *                 sign bit.
     */
    private static byte[] removeMSZero(byte[] numBytes) {
        int len = numBytes.length;
        // Only index 0 is checked, so at most one zero byte is removed: {0x00, 0xC9} becomes
        // {0xC9}. An empty array throws ArrayIndexOutOfBoundsException.
        if (numBytes[0] == 0) {
            byte[] temp = new byte[numBytes.length - 1];
            System.arraycopy(numBytes, 1, temp, 0, len - 1);
            return temp;
        }
        return numBytes;
    }

    /**
     * Base64 编码
     */
    private static String b64encode(byte[] b) {
        return BASE64Encoder.encode(b);
    }

    /**
     * Base64解码
     */
    private static byte[] b64decode(String base64String) {
        return BASE64Decoder.decodeToBytes(base64String);
    }

    /**
     * Test方法
     */
    public static void main(String[] args) {
        // Round trip: decrypt receives the hex output of encrypt unchanged, so both console lines
        // show whether the two directions agree.
        String enStr = encrypt("数据");
        System.out.println(enStr);

        String decStr = decrypt(enStr);
        System.out.println(decStr);
    }
}
