package com.tuya.smart.common;

import android.content.Context;
import com.tuya.smart.security.device.link.BaseECSearch;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** The search for devices of the legacy pairing; this app pairs only devices of the token flow, so it finds none. */
public class DirectSearch extends BaseECSearch {
    public DirectSearch(Context context) {
        super(context);
    }

    public void startSearch() {
    }

    public void stopSearch() {
    }
}
