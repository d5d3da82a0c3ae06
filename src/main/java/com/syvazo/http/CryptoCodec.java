/*
 * Encrypts text into a lowercase hex string, and back again, with the RC4 stream cipher keyed by
 * ProductConfig.rc4Key. RC4 XORs the data with a keystream, so the same rc4 routine serves both
 * directions, and decrypt(encrypt(s)) returns s under the same key.
 */
package com.syvazo.http;

import com.syvazo.config.ProductConfig;

import java.nio.charset.StandardCharsets;

/**
 * RC4 over UTF-8 text with hex output; the key is the setting ProductConfig.rc4Key.
 */
public class CryptoCodec {

    private static byte[] rc4(byte[] data) {
        // The key bytes are read again on every call, so a changed key setting takes effect at
        // once.
        byte[] key = ProductConfig.rc4Key.getBytes(StandardCharsets.UTF_8);
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        // Key scheduling permutes the 256-entry state by the key bytes, repeating the key
        // cyclically.
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] out = new byte[data.length];
        // Each output byte is the input byte XORed with the next keystream byte, so the output is
        // as long as the input.
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }

    public static String encrypt(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : rc4(text.getBytes(StandardCharsets.UTF_8))) {
            // b & 0xff turns the signed byte into 0..255, so byte -1 prints as "ff" rather than as
            // a negative number, and each byte gives exactly two hex digits.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    public static String decrypt(String hex) {
        // Reads two hex digits per byte, so an odd trailing digit is ignored, and a pair that is
        // not hex throws NumberFormatException.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(rc4(data), StandardCharsets.UTF_8);
    }
}
