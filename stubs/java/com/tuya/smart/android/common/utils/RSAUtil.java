package com.tuya.smart.android.common.utils;

import java.nio.charset.StandardCharsets;
import javax.crypto.Cipher;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** RSA with PKCS1 padding under the public key the cloud hands out as "modulus\nexponent" (decimal). */
public class RSAUtil {
    private static java.security.PublicKey sKey;

    public static void generateRSAPublicKey(String modulusAndExponent) throws Exception {
        String[] parts = modulusAndExponent.split("\n");
        sKey = java.security.KeyFactory.getInstance("RSA").generatePublic(new java.security.spec.RSAPublicKeySpec(
                new java.math.BigInteger(parts[0].trim()), new java.math.BigInteger(parts[1].trim())));
    }

    public static String encrypt(String text) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, sKey);
        return HexUtil.bytesToHexString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
