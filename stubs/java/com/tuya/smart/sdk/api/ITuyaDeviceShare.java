package com.tuya.smart.sdk.api;

import com.tuya.smart.android.user.api.IAddShareCallback;
import com.tuya.smart.android.user.api.IAddShareWithInfoCallback;
import com.tuya.smart.sdk.api.share.IAddShareForDevsCallback;
import com.tuya.smart.sdk.api.share.IGetShareFromInfoCallback;
import com.tuya.smart.sdk.bean.ShareIdBean;
import java.util.List;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface ITuyaDeviceShare {
    void addShareUserForGroup(String countryCode, String phone, long groupId, IResultCallback callback);
    void removeUserShare(long shareId, IResultCallback callback);
    void removeReceivedUserShare(long shareId, IResultCallback callback);
    void addUserShareByIntervalTime(String countryCode, String phone, List<String> devIds, long startTime, long endTime, IAddShareWithInfoCallback callback);
    void addDeviceShareByIntervalTime(long shareId, String homeId, long startTime, long endTime, IResultCallback callback);
    void addMeshShareByIntervalTime(long shareId, String homeId, long startTime, long endTime, IResultCallback callback);
    void addMeshShareToUser(String countryCode, String phone, List<String> devIds, IAddShareWithInfoCallback callback);
    void addMeshUserShareByIntervalTime(String countryCode, String phone, List<String> devIds, long startTime, long endTime, IAddShareWithInfoCallback callback);
    void addDevShare(String countryCode, long devId, IResultCallback callback);
    void removeDevShare(String devId, long shareId, IResultCallback callback);
    void addMeshShare(String devId, long shareId, IResultCallback callback);
    void removeMeshShare(String devId, long shareId, IResultCallback callback);
    void removeReceivedDevShare(String shareId, IResultCallback callback);
    void addShareUserForDevs(String countryCode, String phone, List<String> devIds, IResultCallback callback);
    void addShareUserForDevs(String countryCode, String phone, List<String> devIds, IAddShareForDevsCallback callback);
    void queryDevShareUserList(String devId, IQueryDevShareUserListCallback callback);
    void addGroupShare(long shareId, long groupId, IResultCallback callback);
    void removeGroupShare(long shareId, long groupId, IResultCallback callback);
    void queryGroupShareUserList(long shareId, IQueryGroupShareUserListCallback callback);
    void addShare(String countryCode, String phone, List<String> devIds, List<Long> meshIds, boolean isFuture, IAddShareCallback callback);
    void addShare(String countryCode, String phone, List<String> devIds, List<Long> meshIds, boolean isFuture, IAddShareWithInfoCallback callback);
    void addShare(String countryCode, String phone, ShareIdBean shareIdBean, boolean isFuture, IAddShareWithInfoCallback callback);
    void getUserShareInfo(long shareId, IGetUserShareInfoCallback callback);
    void getReceivedShareInfo(long shareId, IGetReceivedShareInfoCallback callback);
    void queryUserShareList(IQueryUserShareListCallback callback);
    void queryShareReceivedUserList(IQueryReceivedShareUserListCallback callback);
    void queryShareDevFromInfo(String shareId, IGetShareFromInfoCallback callback);
    void renameShareNickname(long shareId, String name, IResultCallback callback);
    void renameReceivedShareNickname(long shareId, String name, IResultCallback callback);
    void setShareFuture(long shareId, boolean isFuture, IResultCallback callback);
}
