package com.tuya.smart.android.user.model;

import android.content.Context;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.user.TuyaSmartUserManager;
import com.tuya.smart.android.user.business.UserBusiness;
import com.tuya.smart.android.user.bean.User;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class BaseLoginModel extends BaseModel {
    protected UserBusiness mUserBusiness = new UserBusiness();

    public BaseLoginModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /** Stores the user; the device list and the MQTT channel start for the new session. */
    protected void loginSuccess(User user) {
        TuyaSmartUserManager.getInstance().saveUser(user);
        TuyaSmartDevice.getInstance();
    }
}
