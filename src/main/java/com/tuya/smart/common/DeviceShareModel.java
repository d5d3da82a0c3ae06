/*
 * Exposes the device-sharing interface by handing each request to one DeviceShareBusiness instance
 * and turning its listener results into the caller's callback types. Each method passes its
 * arguments to the matching business call along with an anonymous Business.ResultListener. On
 * failure, that listener calls onError with the code and message from the BusinessResponse. On
 * success, it returns the result bean, the list or nothing. Every callback may be null, and then
 * the outcome is dropped. The business object is the only state the methods share, and onDestroy
 * releases it.
 */
package com.tuya.smart.common;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IAddShareCallback;
import com.tuya.smart.android.user.api.IAddShareWithInfoCallback;
import com.tuya.smart.android.user.bean.PersonBean;
import com.tuya.smart.sdk.api.IGetReceivedShareInfoCallback;
import com.tuya.smart.sdk.api.IGetUserShareInfoCallback;
import com.tuya.smart.sdk.api.IQueryDevShareUserListCallback;
import com.tuya.smart.sdk.api.IQueryGroupShareUserListCallback;
import com.tuya.smart.sdk.api.IQueryReceivedShareUserListCallback;
import com.tuya.smart.sdk.api.IQueryUserShareListCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDeviceShare;
import com.tuya.smart.sdk.api.share.IAddShareForDevsCallback;
import com.tuya.smart.sdk.api.share.IGetShareFromInfoCallback;
import com.tuya.smart.sdk.bean.AddShareInfoBean;
import com.tuya.smart.sdk.bean.DevShareUserBean;
import com.tuya.smart.sdk.bean.ShareIdBean;
import com.tuya.smart.sdk.bean.SharerInfoBean;
import com.tuya.smart.sdk.bean.UserReceivedShareInfoBean;
import com.tuya.smart.sdk.bean.UserShareInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Arguments go to the business layer unchanged, except that two addShare overloads replace null
 * lists with empty ones. The listeners are the only place where server outcomes are turned into
 * the interface's callback types.
 */
public class DeviceShareModel extends BaseModel implements ITuyaDeviceShare {
    /**
     * Created once when the model is built and never reassigned, so every request from this
     * instance uses the same business object, and teardown in onDestroy covers all of them.
     */
    private final DeviceShareBusiness business = new DeviceShareBusiness();

    /**
     * Context and handler go straight to BaseModel; the business field needs no setup here because
     * its initializer has already run.
     */
    public DeviceShareModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void onDestroy() {
        // Only the business object is torn down; this model holds no other resource of its own.
        business.onDestroy();
    }

    @Override
    public void addShareUserForGroup(String countryCode, String phone, long groupId, final IResultCallback callback) {
        // The Boolean payload is ignored here, so any success response completes the callback
        // whatever that value is.
        business.addShareUserForGroup(countryCode, phone, groupId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    // Error code and message come from the BusinessResponse, not from the
                    // listener's String argument, so the caller sees the response's error fields.
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                // A null callback is allowed; the request is still sent and its outcome is simply
                // not reported.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void removeUserShare(long shareId, final IResultCallback callback) {
        // Reports plain success or an error pair; the Boolean payload of a success response is not
        // inspected.
        business.removeUserShare(shareId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void removeReceivedUserShare(long shareId, final IResultCallback callback) {
        // Uses the business layer's received-share removal; the listener logic is identical to
        // removeUserShare's.
        business.removeReceivedUserShare(shareId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void addUserShareByIntervalTime(String countryCode, String phone, List<String> devIds, long startTime, long endTime, final IAddShareWithInfoCallback callback) {
        // Neither time is checked here, so an endTime before startTime still reaches the business
        // call unchanged. On success, the AddShareInfoBean from the response is passed to the
        // caller as received.
        business.addUserShareByIntervalTime(countryCode, phone, devIds, startTime, endTime, new Business.ResultListener<AddShareInfoBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, AddShareInfoBean addShareInfoBean, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, AddShareInfoBean addShareInfoBean, String s) {
                if (callback != null) {
                    callback.onSuccess(addShareInfoBean);
                }
            }
        });
    }

    @Override
    public void addDeviceShareByIntervalTime(long shareId, String homeId, long startTime, long endTime, final IResultCallback callback) {
        // shareId is a long and homeId a String, and both are forwarded in the order the business
        // method declares.
        business.addDeviceShareByIntervalTime(shareId, homeId, startTime, endTime, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String errorMessage) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                // Success needs a true result as well as a success response. For example, a
                // success response carrying false skips onSuccess and ends in onError, with the
                // error code and message read from that same response.
                if (callback != null && result) {
                    callback.onSuccess();
                } else if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }
        });
    }

    @Override
    public void addMeshShareByIntervalTime(long shareId, String homeId, long startTime, long endTime, final IResultCallback callback) {
        // Mirrors addDeviceShareByIntervalTime, including the rule that a success response with a
        // false result is reported as an error.
        business.addMeshShareByIntervalTime(shareId, homeId, startTime, endTime, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String errorMessage) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                // The else branch is reached only with a non-null callback and a false result;
                // with a null callback, neither branch does anything.
                if (callback != null && result) {
                    callback.onSuccess();
                } else if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }
        });
    }

    @Override
    public void addMeshShareToUser(String countryCode, String phone, List<String> devIds, final IAddShareWithInfoCallback callback) {
        // No time range is sent on this path, unlike addMeshUserShareByIntervalTime; on success
        // the callback gets the AddShareInfoBean.
        business.addMeshShareToUser(countryCode, phone, devIds, new Business.ResultListener<AddShareInfoBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, AddShareInfoBean addShareInfoBean, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, AddShareInfoBean addShareInfoBean, String s) {
                if (callback != null) {
                    callback.onSuccess(addShareInfoBean);
                }
            }
        });
    }

    @Override
    public void addMeshUserShareByIntervalTime(String countryCode, String phone, List<String> devIds, long startTime, long endTime, final IAddShareWithInfoCallback callback) {
        // Sends the phone, device list and both times together; the success bean is forwarded
        // unchanged and the failure path matches the other listeners.
        business.addMeshUserShareByIntervalTime(countryCode, phone, devIds, startTime, endTime, new Business.ResultListener<AddShareInfoBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, AddShareInfoBean addShareInfoBean, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, AddShareInfoBean addShareInfoBean, String s) {
                if (callback != null) {
                    callback.onSuccess(addShareInfoBean);
                }
            }
        });
    }

    @Override
    public void addDevShare(String countryCode, long devId, final IResultCallback callback) {
        // Only a country code and a long devId are sent, with no phone; the Boolean payload is
        // ignored on success.
        business.addDevShare(countryCode, devId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void removeDevShare(String devId, long shareId, final IResultCallback callback) {
        // devId is a String here, while addDevShare takes a long; each is passed in the type its
        // own method declares.
        business.removeDevShare(devId, shareId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void addMeshShare(String devId, long shareId, final IResultCallback callback) {
        // Unlike addDevShare, this listener checks the Boolean result, so a false value becomes
        // onError even on a success response.
        business.addMeshShare(devId, shareId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String errorMessage) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                if (callback != null && result) {
                    callback.onSuccess();
                } else if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }
        });
    }

    @Override
    public void removeMeshShare(String devId, long shareId, final IResultCallback callback) {
        // Applies the same true-only success rule as addMeshShare.
        business.removeMeshShare(devId, shareId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String errorMessage) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                // Both branches need a non-null callback. Only a true result calls onSuccess, and
                // false falls through to onError.
                if (callback != null && result) {
                    callback.onSuccess();
                } else if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }
        });
    }

    @Override
    public void removeReceivedDevShare(String shareId, final IResultCallback callback) {
        // shareId is a String here, while removeUserShare takes a long; the value goes through
        // untouched.
        business.removeReceivedDevShare(shareId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void addShareUserForDevs(String countryCode, String phone, List<String> devIds, final IResultCallback callback) {
        // This overload is chosen by an IResultCallback argument; it calls the business method
        // without info and discards the Boolean on success.
        business.addShareUserForDevs(countryCode, phone, devIds, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void addShareUserForDevs(String countryCode, String phone, List<String> devIds, final IAddShareForDevsCallback callback) {
        // Passing an IAddShareForDevsCallback selects this overload. It routes to
        // addShareUserForDevsWithInfo, so the caller receives the AddShareInfoBean instead of a
        // bare success.
        business.addShareUserForDevsWithInfo(countryCode, phone, devIds, new Business.ResultListener<AddShareInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, AddShareInfoBean result, String errorMessage) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, AddShareInfoBean result, String errorMessage) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    @Override
    public void queryDevShareUserList(String devId, final IQueryDevShareUserListCallback callback) {
        // The ArrayList from the listener is handed to the callback as the same object, with no
        // filtering or sorting here.
        business.queryDevShareUserList(devId, new Business.ResultListener<ArrayList<DevShareUserBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<DevShareUserBean> devShareUserBeans, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<DevShareUserBean> devShareUserBeans, String s) {
                if (callback != null) {
                    callback.onSuccess(devShareUserBeans);
                }
            }
        });
    }

    @Override
    public void addGroupShare(long shareId, long groupId, final IResultCallback callback) {
        // Takes shareId then groupId in the order the business method declares, and ignores the
        // Boolean payload on success.
        business.addGroupShare(shareId, groupId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void removeGroupShare(long shareId, long groupId, final IResultCallback callback) {
        // Same argument order and listener logic as addGroupShare.
        business.removeGroupShare(shareId, groupId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void queryGroupShareUserList(long shareId, final IQueryGroupShareUserListCallback callback) {
        // Entries of the group list use DevShareUserBean, the same element type as
        // queryDevShareUserList, and the list is forwarded as received.
        business.queryGroupShareUserList(shareId, new Business.ResultListener<ArrayList<DevShareUserBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<DevShareUserBean> devShareUserBeans, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<DevShareUserBean> devShareUserBeans, String s) {
                if (callback != null) {
                    callback.onSuccess(devShareUserBeans);
                }
            }
        });
    }

    @Override
    public void addShare(String countryCode, String phone, List<String> devIds, List<Long> meshIds, boolean isFuture, final IAddShareCallback callback) {
        // A null device list is replaced by an empty one before the call, so the business layer
        // always gets a non-null list; a non-empty list passes through as given.
        if (devIds == null) {
            devIds = new ArrayList<>();
        }
        // The mesh list is defaulted the same way, so a caller sharing only devices can pass null
        // here.
        if (meshIds == null) {
            meshIds = new ArrayList<>();
        }
        // A success response yields a Long, which is handed to IAddShareCallback as received.
        business.addShare(countryCode, phone, devIds, meshIds, isFuture, new Business.ResultListener<Long>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Long aLong, String errorMessage) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Long result, String errorMessage) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    @Override
    public void addShare(String countryCode, String phone, List<String> devIds, List<Long> meshIds, boolean isFuture, final IAddShareWithInfoCallback callback) {
        // Null normalization is the same as in the IAddShareCallback overload above, so both
        // overloads accept null lists.
        if (devIds == null) {
            devIds = new ArrayList<>();
        }
        if (meshIds == null) {
            meshIds = new ArrayList<>();
        }
        // addShareWithInfo takes two list slots after devIds. This overload fills them with
        // meshIds and a new raw, empty ArrayList, while the ShareIdBean overload passes null and
        // the bean's mesh ids.
        business.addShareWithInfo(countryCode, phone, devIds, meshIds, new ArrayList(), isFuture, new Business.ResultListener<AddShareInfoBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, AddShareInfoBean result, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, AddShareInfoBean result, String s) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    @Override
    public void addShare(String countryCode, String phone, ShareIdBean shareIdBean, boolean isFuture, final IAddShareWithInfoCallback callback) {
        // Nothing is normalized here. shareIdBean must be non-null because its getters are called
        // directly, and whatever lists they return reach the business call unchanged.
        business.addShareWithInfo(countryCode, phone, shareIdBean.getDevIds(), null, shareIdBean.getMeshIds(), isFuture, new Business.ResultListener<AddShareInfoBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, AddShareInfoBean result, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, AddShareInfoBean result, String s) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    @Override
    public void getUserShareInfo(long shareId, final IGetUserShareInfoCallback callback) {
        // Fetches one share by its long id and delivers the UserShareInfoBean on success.
        business.getUserShareInfo(shareId, new Business.ResultListener<UserShareInfoBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, UserShareInfoBean userShareInfoBean, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, UserShareInfoBean userShareInfoBean, String s) {
                if (callback != null) {
                    callback.onSuccess(userShareInfoBean);
                }
            }
        });
    }

    @Override
    public void getReceivedShareInfo(long shareId, IGetReceivedShareInfoCallback callback) {
        // callback is not declared final, yet the anonymous listener can read it because the
        // parameter is never reassigned, which makes it effectively final.
        business.getReceivedShareInfo(shareId, new Business.ResultListener<UserReceivedShareInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, UserReceivedShareInfoBean result, String errorMessage) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, UserReceivedShareInfoBean result, String errorMessage) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    @Override
    public void queryUserShareList(final IQueryUserShareListCallback callback) {
        // Takes no request arguments; the PersonBean list is forwarded to the callback exactly as
        // the listener receives it.
        business.queryUserShareList(new Business.ResultListener<ArrayList<PersonBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<PersonBean> personBeans, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<PersonBean> personBeans, String s) {
                if (callback != null) {
                    callback.onSuccess(personBeans);
                }
            }
        });
    }

    @Override
    public void queryShareReceivedUserList(final IQueryReceivedShareUserListCallback callback) {
        // Same flow as queryUserShareList but through the business layer's received-share query.
        business.queryShareReceivedUserList(new Business.ResultListener<ArrayList<PersonBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<PersonBean> personBeans, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<PersonBean> personBeans, String s) {
                if (callback != null) {
                    callback.onSuccess(personBeans);
                }
            }
        });
    }

    @Override
    public void queryShareDevFromInfo(String shareId, IGetShareFromInfoCallback callback) {
        // shareId is a String and the callback parameter is effectively final, as in
        // getReceivedShareInfo; the SharerInfoBean is passed along on success.
        business.queryShareDevFromInfo(shareId, new Business.ResultListener<SharerInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, SharerInfoBean result, String errorMessage) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, SharerInfoBean result, String errorMessage) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    @Override
    public void renameShareNickname(long shareId, String name, final IResultCallback callback) {
        // name is forwarded without a null or empty check, so any validation happens past this
        // layer.
        business.renameShareNickname(shareId, name, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void renameReceivedShareNickname(long shareId, String name, final IResultCallback callback) {
        // Same listener logic as renameShareNickname, calling the business layer's received-share
        // rename instead.
        business.renameReceivedShareNickname(shareId, name, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void setShareFuture(long shareId, boolean isFuture, final IResultCallback callback) {
        // isFuture goes straight to the business call, and the Boolean payload of a success
        // response is ignored.
        business.setShareFuture(shareId, isFuture, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}
