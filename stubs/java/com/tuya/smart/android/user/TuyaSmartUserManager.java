package com.tuya.smart.android.user;

import android.content.Context;
import android.content.SharedPreferences;
import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IUserStorage;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.business.UserBusiness;
import com.tuya.smart.android.user.model.LoginWithUsernameModel;
import com.tuya.smart.android.user.model.UserModel;
import com.tuya.smart.sdk.TuyaSdk;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** The user facade: session store, register, login and logout by uid. */
public class TuyaSmartUserManager {
    private static volatile TuyaSmartUserManager sInstance;
    private final UserModel userModel;

    /** Binds the user store to the application; TuyaSdk.init calls it. */
    public static synchronized void init(Context context) {
        sInstance = new TuyaSmartUserManager(context);
    }

    public static TuyaSmartUserManager getInstance() {
        if (sInstance == null) init(TuyaSdk.getApplication());
        return sInstance;
    }

    private TuyaSmartUserManager(Context context) {
        userModel = new UserModel(context, new PreferencesUserStorage(context));
    }

    public User getUser() {
        return userModel.getUser();
    }

    public boolean saveUser(User user) {
        return userModel.saveUser(user);
    }

    public boolean removeUser() {
        return userModel.removeUser();
    }

    public boolean isLogin() {
        return userModel.isLogin();
    }

    public String getSession() {
        return userModel.getSession();
    }

    public void loginWithUid(String countryCode, String uid, String password, ILoginCallback callback) {
        new LoginWithUsernameModel(TuyaSdk.getApplication(), null).loginWithUid(countryCode, uid, password, callback);
    }

    public void registerAccountWithUid(String countryCode, String uid, String password, IRegisterCallback callback) {
        new LoginWithUsernameModel(TuyaSdk.getApplication(), null).registerAccountWithUid(countryCode, uid, password, callback);
    }

    /** Ends the session at the cloud; the local session and device data are dropped either way. */
    public void logout(final ILogoutCallback callback) {
        new UserBusiness().logout(new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                clearSession();
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                clearSession();
                if (callback != null) callback.onSuccess();
            }
        });
    }

    private void clearSession() {
        if (!isLogin()) return;
        removeUser();
        TuyaSmartDevice.getInstance().onDestroy();
    }

    /** Keeps the user as JSON in the SDK's preferences. */
    static class PreferencesUserStorage implements IUserStorage {
        private final SharedPreferences sp;

        PreferencesUserStorage(Context context) {
            sp = context.getSharedPreferences("iot_sdk_user", Context.MODE_PRIVATE);
        }

        @Override
        public User load() {
            String json = sp.getString("user", null);
            return json == null ? null : JSON.parseObject(json, User.class);
        }

        @Override
        public boolean store(User user) {
            return sp.edit().putString("user", JSON.toJSONString(user)).commit();
        }

        @Override
        public boolean remove() {
            return sp.edit().remove("user").commit();
        }
    }
}
