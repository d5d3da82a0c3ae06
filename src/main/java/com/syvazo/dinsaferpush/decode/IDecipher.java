/*
 * Deprecated single-method contract that maps one string to a decoded string.
 */
package com.syvazo.dinsaferpush.decode;

import com.syvazo.dinsaferpush.annotation.DontProguard;

/**
 * 解码/解密接口
 */
@Deprecated
@DontProguard
public interface IDecipher {
    String decode(String text);
}
