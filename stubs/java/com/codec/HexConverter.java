package com.codec;

import java.math.BigInteger;

/**
 * Stand-in for the id codec library (outside code): reads an accessory id written as a number in
 * base 64 (digits 0-9, A-Z, a-z, then '-' and '_') and writes the same number in upper-case hex, with
 * leading zeros: as many hex digits as the id's bits need, six bits for each base-64 digit.
 */
public class HexConverter {

    private static final String DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_";

    public static String str64ToHexStr(String id) {
        BigInteger value = BigInteger.ZERO;
        for (char c : id.toCharArray()) {
            value = value.shiftLeft(6).add(BigInteger.valueOf(DIGITS.indexOf(c)));
        }
        String hex = value.toString(16).toUpperCase();
        return "0".repeat(Math.max(0, (id.length() * 6 + 3) / 4 - hex.length())) + hex;
    }
}
