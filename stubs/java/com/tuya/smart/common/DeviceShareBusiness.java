package com.tuya.smart.common;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.user.bean.PersonBean;
import com.tuya.smart.sdk.bean.AddShareInfoBean;
import com.tuya.smart.sdk.bean.DevShareUserBean;
import com.tuya.smart.sdk.bean.SharerInfoBean;
import com.tuya.smart.sdk.bean.UserReceivedShareInfoBean;
import com.tuya.smart.sdk.bean.UserShareInfoBean;
import java.util.ArrayList;
import java.util.List;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Cloud calls of the deviceshare part; the API names are this SDK stand-in's own. */
public class DeviceShareBusiness extends Business {

    public void addShareUserForGroup(String countryCode, String phone, long groupId, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.deviceshare.addShareUserForGroup", "countryCode", countryCode, "phone", phone, "groupId", groupId), Boolean.class, listener);
    }

    public void removeUserShare(long shareId, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.deviceshare.removeUserShare", "shareId", shareId), Boolean.class, listener);
    }

    public void removeReceivedUserShare(long shareId, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.deviceshare.removeReceivedUserShare", "shareId", shareId), Boolean.class, listener);
    }

    public void addUserShareByIntervalTime(String countryCode, String phone, List<String> devIds, long startTime, long endTime, Business.ResultListener<AddShareInfoBean> listener) {
        asyncRequest(params("iot.deviceshare.addUserShareByIntervalTime", "countryCode", countryCode, "phone", phone, "devIds", devIds, "startTime", startTime, "endTime", endTime), AddShareInfoBean.class, listener);
    }

    public void addDeviceShareByIntervalTime(long shareId, String homeId, long startTime, long endTime, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.deviceshare.addDeviceShareByIntervalTime", "shareId", shareId, "homeId", homeId, "startTime", startTime, "endTime", endTime), Boolean.class, listener);
    }

    public void addMeshShareByIntervalTime(long shareId, String homeId, long startTime, long endTime, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.deviceshare.addMeshShareByIntervalTime", "shareId", shareId, "homeId", homeId, "startTime", startTime, "endTime", endTime), Boolean.class, listener);
    }

    public void addMeshShareToUser(String countryCode, String phone, List<String> devIds, Business.ResultListener<AddShareInfoBean> listener) {
        asyncRequest(params("iot.deviceshare.addMeshShareToUser", "countryCode", countryCode, "phone", phone, "devIds", devIds), AddShareInfoBean.class, listener);
    }

    public void addMeshUserShareByIntervalTime(String countryCode, String phone, List<String> devIds, long startTime, long endTime, Business.ResultListener<AddShareInfoBean> listener) {
        asyncRequest(params("iot.deviceshare.addMeshUserShareByIntervalTime", "countryCode", countryCode, "phone", phone, "devIds", devIds, "startTime", startTime, "endTime", endTime), AddShareInfoBean.class, listener);
    }

    public void addDevShare(String countryCode, long devId, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.deviceshare.addDevShare", "countryCode", countryCode, "devId", devId), Boolean.class, listener);
    }

    public void removeDevShare(String devId, long shareId, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.deviceshare.removeDevShare", "devId", devId, "shareId", shareId), Boolean.class, listener);
    }

    public void addMeshShare(String devId, long shareId, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.deviceshare.addMeshShare", "devId", devId, "shareId", shareId), Boolean.class, listener);
    }

    public void removeMeshShare(String devId, long shareId, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.deviceshare.removeMeshShare", "devId", devId, "shareId", shareId), Boolean.class, listener);
    }

    public void removeReceivedDevShare(String shareId, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.deviceshare.removeReceivedDevShare", "shareId", shareId), Boolean.class, listener);
    }

    public void addShareUserForDevs(String countryCode, String phone, List<String> devIds, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.deviceshare.addShareUserForDevs", "countryCode", countryCode, "phone", phone, "devIds", devIds), Boolean.class, listener);
    }

    public void addShareUserForDevsWithInfo(String countryCode, String phone, List<String> devIds, Business.ResultListener<AddShareInfoBean> listener) {
        asyncRequest(params("iot.deviceshare.addShareUserForDevsWithInfo", "countryCode", countryCode, "phone", phone, "devIds", devIds), AddShareInfoBean.class, listener);
    }

    public void queryDevShareUserList(String devId, Business.ResultListener<ArrayList<DevShareUserBean>> listener) {
        asyncArrayList(params("iot.deviceshare.queryDevShareUserList", "devId", devId), DevShareUserBean.class, listener);
    }

    public void addGroupShare(long shareId, long groupId, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.deviceshare.addGroupShare", "shareId", shareId, "groupId", groupId), Boolean.class, listener);
    }

    public void removeGroupShare(long shareId, long groupId, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.deviceshare.removeGroupShare", "shareId", shareId, "groupId", groupId), Boolean.class, listener);
    }

    public void queryGroupShareUserList(long shareId, Business.ResultListener<ArrayList<DevShareUserBean>> listener) {
        asyncArrayList(params("iot.deviceshare.queryGroupShareUserList", "shareId", shareId), DevShareUserBean.class, listener);
    }

    public void addShare(String countryCode, String phone, List<String> devIds, List<Long> meshIds, boolean isFuture, Business.ResultListener<Long> listener) {
        asyncRequest(params("iot.deviceshare.addShare", "countryCode", countryCode, "phone", phone, "devIds", devIds, "meshIds", meshIds, "isFuture", isFuture), Long.class, listener);
    }

    public void addShareWithInfo(String countryCode, String phone, List<String> devIds, List<Long> meshIds, List arg4, boolean isFuture, Business.ResultListener<AddShareInfoBean> listener) {
        asyncRequest(params("iot.deviceshare.addShareWithInfo", "countryCode", countryCode, "phone", phone, "devIds", devIds, "meshIds", meshIds, "arg4", arg4, "isFuture", isFuture), AddShareInfoBean.class, listener);
    }

    public void getUserShareInfo(long shareId, Business.ResultListener<UserShareInfoBean> listener) {
        asyncRequest(params("iot.deviceshare.getUserShareInfo", "shareId", shareId), UserShareInfoBean.class, listener);
    }

    public void getReceivedShareInfo(long shareId, Business.ResultListener<UserReceivedShareInfoBean> listener) {
        asyncRequest(params("iot.deviceshare.getReceivedShareInfo", "shareId", shareId), UserReceivedShareInfoBean.class, listener);
    }

    public void queryUserShareList(Business.ResultListener<ArrayList<PersonBean>> listener) {
        asyncArrayList(params("iot.deviceshare.queryUserShareList"), PersonBean.class, listener);
    }

    public void queryShareReceivedUserList(Business.ResultListener<ArrayList<PersonBean>> listener) {
        asyncArrayList(params("iot.deviceshare.queryShareReceivedUserList"), PersonBean.class, listener);
    }

    public void queryShareDevFromInfo(String shareId, Business.ResultListener<SharerInfoBean> listener) {
        asyncRequest(params("iot.deviceshare.queryShareDevFromInfo", "shareId", shareId), SharerInfoBean.class, listener);
    }

    public void renameShareNickname(long shareId, String name, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.deviceshare.renameShareNickname", "shareId", shareId, "name", name), Boolean.class, listener);
    }

    public void renameReceivedShareNickname(long shareId, String name, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.deviceshare.renameReceivedShareNickname", "shareId", shareId, "name", name), Boolean.class, listener);
    }

    public void setShareFuture(long shareId, boolean isFuture, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.deviceshare.setShareFuture", "shareId", shareId, "isFuture", isFuture), Boolean.class, listener);
    }
}
