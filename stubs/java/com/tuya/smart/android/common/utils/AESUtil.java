package com.tuya.smart.android.common.utils;

import java.nio.charset.StandardCharsets;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** AES in ECB mode with PKCS5 padding, keyed by the device's local key. */
public class AESUtil {
    private String algo = "AES";
    private byte[] keyValue;

    public void setALGO(String algo) {
        this.algo = algo;
    }

    public void setKeyValue(byte[] keyValue) {
        this.keyValue = keyValue;
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance(algo + "/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(keyValue, algo));
        return c;
    }

    public byte[] encryptWithBytes(String data) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    public String decrypt(byte[] data) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), StandardCharsets.UTF_8);
    }
}
