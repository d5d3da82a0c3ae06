/*
 * Deprecated single-method contract that maps one string to an encoded string.
 */
package com.syvazo.dinsaferpush.decode;

import com.syvazo.dinsaferpush.annotation.DontProguard;

/**
 * 加密接口
 */
@Deprecated
@DontProguard
public interface IEncipher {
    String encode(String text);
}
