/*
 * Wraps the home-sharing calls of one HomeBusiness instance behind callback interfaces. It covers
 * adding, listing, renaming and removing members the user shares with, and listing members who
 * share with the user. Each public method starts one asynchronous request and gives HomeBusiness
 * an anonymous Business.ResultListener that turns the response into the caller's callback, doing
 * nothing when that callback is null. Server failures always reach onError with the response's
 * error code and message, and the methods whose listener carries a Boolean also treat a successful
 * reply holding false as an error. onDestroy cancels everything still pending on the shared
 * HomeBusiness.
 */
package com.tuya.smart.android.user;

import android.content.Context;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IAddShareCallback;
import com.tuya.smart.android.user.api.IModifyShareCallback;
import com.tuya.smart.android.user.api.IQueryGroupReceiveCallback;
import com.tuya.smart.android.user.api.IQueryShareCallback;
import com.tuya.smart.android.user.api.IRemoveShareCallback;
import com.tuya.smart.android.user.bean.GroupReceivedMemberBean;
import com.tuya.smart.android.user.bean.PersonBean;
import com.tuya.smart.android.user.business.HomeBusiness;

import java.util.ArrayList;

/**
 * @Description 用户数据管理
 */
public class TuyaSmartShare extends BaseModel {

    /**
     * One HomeBusiness serves every request made by this object, which is what lets onDestroy
     * cancel them all with a single cancelAll call.
     */
    private HomeBusiness mHomeBusiness = new HomeBusiness();

    public TuyaSmartShare(Context context) {
        super(context);
    }


    /**
     * 其他用户的账号，用于创建账号体系的互通
     */
    public void addShare(String phoneNumber, String countryCode, String names, String homeId, final IAddShareCallback callback) {
        // The Long delivered on success is passed unchanged to IAddShareCallback.onSuccess; no
        // local state is touched on either path.
        mHomeBusiness.addShare(phoneNumber, countryCode, names, homeId, new Business.ResultListener<Long>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Long result, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Long result, String apiName) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * 查询体系互通用户列表
     */
    public void queryShare(final IQueryShareCallback callback) {
        // The list from the server reaches the caller as is, so an empty list is a normal success
        // and not an error.
        mHomeBusiness.queryShare(new Business.ResultListener<ArrayList<PersonBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<PersonBean> result, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<PersonBean> result, String apiName) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * 删除体系互通用户
     */
    public void removeShare(final Long friendId, final IRemoveShareCallback callback) {
        mHomeBusiness.removeShare(friendId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                // Returning early for a null callback also skips the result check, since the
                // result is used for nothing else.
                if (callback == null) return;
                // A reply that arrives without a server failure but carries false is turned into
                // onError with the codes from the same response, so the caller sees one failure
                // path.
                if (result) {
                    callback.onSuccess();
                } else {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }
        });
    }

    /**
     * 修改体系互通对象名称
     */
    public void modifyGroupMemberName(Long groupId, String name, final IModifyShareCallback callback) {
        // groupId is sent to modifyFriend as text via String.valueOf, so 42 becomes "42"; a null
        // id becomes the text "null".
        mHomeBusiness.modifyFriend(String.valueOf(groupId), name, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                if (callback != null) {
                    // Same split as removeShare: only a true result counts as success, and false
                    // is reported through onError.
                    if (result) {
                        callback.onSuccess();
                    } else
                        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }
        });
    }

    /**
     * 修改体系互通分享的对象别名
     */
    public void modifyShareName(Long groupId, String name, final IModifyShareCallback callback) {
        // Differs from modifyGroupMemberName only in the HomeBusiness call it makes,
        // updateNickname instead of modifyFriend; the id conversion and result handling are the
        // same.
        mHomeBusiness.updateNickname(String.valueOf(groupId), name, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                if (callback != null) {
                    if (result) {
                        callback.onSuccess();
                    } else
                        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }
        });
    }


    /**
     * 查询体系互通分享用户列表
     */
    public void queryGroupReceiveMember(final IQueryGroupReceiveCallback callback) {
        // The member beans from the server are passed straight through on success, so an empty
        // list is not an error.
        mHomeBusiness.queryGroupReceiveMember(new Business.ResultListener<ArrayList<GroupReceivedMemberBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<GroupReceivedMemberBean> result, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<GroupReceivedMemberBean> result, String apiName) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * 根据uid添加邀请
     */
    public void addUidMember(String uid, String countryCode, String nickName, final IAddShareCallback callback) {
        // Works like addShare but identifies the invitee by uid instead of phone number and takes
        // no home id; the Long result is forwarded unchanged.
        mHomeBusiness.addUidMember(uid, countryCode, nickName, new Business.ResultListener<Long>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Long result, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Long result, String apiName) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels every request still pending on the shared HomeBusiness, so callbacks from this
        // object should not be expected after this call.
        mHomeBusiness.cancelAll();
    }
}
