package com.tuya.smart.security.device.link;

import android.content.Context;
import com.tuya.smart.android.mvp.presenter.BasePresenter;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Base of the pairing searches: reports a found device to its ActiveGWListener. */
public class BaseECSearch extends BasePresenter {
    public interface ActiveGWListener {
        void onGwFound(String gwId);
    }

    protected final Context mContext;
    protected ActiveGWListener activeGWListener;

    public BaseECSearch(Context context) {
        mContext = context;
    }

    public void setActiveGWListener(ActiveGWListener listener) {
        this.activeGWListener = listener;
    }
}
