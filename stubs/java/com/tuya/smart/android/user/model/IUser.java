package com.tuya.smart.android.user.model;

import com.tuya.smart.android.user.api.IUserStorage;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.api.IResultCallback;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface IUser {
    User getUser();
    boolean saveUser(User user);
    boolean removeUser();
    boolean isLogin();
    String getSession();
    void setStorageHandler(IUserStorage storageHandler);
    void updateTimeZone(String timezoneId, IResultCallback callback);
}
