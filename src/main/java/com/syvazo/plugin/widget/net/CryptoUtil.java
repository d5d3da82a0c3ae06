package com.syvazo.plugin.widget.net;

import com.syvazo.http.CryptoCodec;

/**
 * The widget's name for the app's form cipher (the same cloud reads both).
 */
public class CryptoUtil extends CryptoCodec {
}
