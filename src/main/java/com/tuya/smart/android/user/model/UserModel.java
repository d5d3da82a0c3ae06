/*
 * Keeps the current User in memory on top of a replaceable IUserStorage, loading it lazily and
 * writing through on save and remove. Login state and the session id are read from that cached
 * user.
 */
package com.tuya.smart.android.user.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.timer.business.TimerBusiness;
import com.tuya.smart.android.user.api.IUserStorage;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IResultCallback;

public class UserModel extends BaseModel implements IUser {
    private IUserStorage mUserStorage;
    /**
     * Null means not yet loaded, or removed; getUser retries the load on every call while it stays
     * null.
     */
    private User user;

    public UserModel(Context context, IUserStorage storageHandler) {
        super(context);
        mUserStorage = storageHandler;
    }

    @Override
    public User getUser() {
        if (null == user) {
            user = mUserStorage.load();
        }
        return user;
    }

    @Override
    public boolean saveUser(User user) {
        // Caches a clone, so later changes to the argument do not reach the cache. The cache is
        // set even when store returns false.
        this.user = (User) user.clone();
        boolean b = mUserStorage.store(this.user);
        return b;
    }

    @Override
    public boolean removeUser() {
        user = null;
        boolean b = mUserStorage.remove();
        return b;
    }

    @Override
    public boolean isLogin() {
        getUser();
        // Both uid and sid must be non-empty; a loaded user with an empty sid counts as logged
        // out.
        return null != user && !TextUtils.isEmpty(user.getUid()) && !TextUtils.isEmpty(user.getSid());
    }

    @Override
    public String getSession() {
        if (null == user) {
            getUser();
        }
        return null == user ? "" : user.getSid();
    }

    @Override
    public void setStorageHandler(IUserStorage storageHandler) {
        // Only the storage changes; a cached user stays and is written to the new storage on the
        // next saveUser.
        mUserStorage = storageHandler;
    }

    @Override
    public void updateTimeZone(final String timezoneId, final IResultCallback callback) {
        TimerBusiness timerBusiness = new TimerBusiness();
        timerBusiness.updateTimeZone(timezoneId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean o, String apiName) {
                if (null != callback) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                // Works through the global user instance, not this object: the user is changed in
                // place and then saved, which clones and stores it.
                TuyaUser.getUserInstance().getUser().setTimezoneId(timezoneId);
                TuyaUser.getUserInstance().saveUser(TuyaUser.getUserInstance().getUser());
                if (null != callback) {
                    callback.onSuccess();
                }
            }
        });
    }


    @Override
    public void onDestroy() {

    }

}
