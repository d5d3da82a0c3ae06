package com.tuya.smart.common;

import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.user.bean.PersonBean;
import com.tuya.smart.sdk.bean.AddShareInfoBean;
import com.tuya.smart.sdk.bean.DevShareUserBean;
import com.tuya.smart.sdk.bean.SharerInfoBean;
import com.tuya.smart.sdk.bean.UserReceivedShareInfoBean;
import com.tuya.smart.sdk.bean.UserShareInfoBean;
import java.util.ArrayList;
import java.util.List;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
/** Cloud calls of the deviceshare part; the API names are this SDK stand-in's own. */
public class DeviceShareBusiness extends Business {

    public void addShareUserForGroup(String countryCode, String phone, long groupId, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.addShareUserForGroup", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("phone", phone);
        params.putPostData("groupId", groupId);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void removeUserShare(long shareId, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.removeUserShare", "1.0");
        params.putPostData("shareId", shareId);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void removeReceivedUserShare(long shareId, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.removeReceivedUserShare", "1.0");
        params.putPostData("shareId", shareId);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void addUserShareByIntervalTime(String countryCode, String phone, List<String> devIds, long startTime, long endTime, Business.ResultListener<AddShareInfoBean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.addUserShareByIntervalTime", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("phone", phone);
        params.putPostData("devIds", devIds);
        params.putPostData("startTime", startTime);
        params.putPostData("endTime", endTime);
        params.setSessionRequire(true);
        asyncRequest(params, AddShareInfoBean.class, listener);
    }

    public void addDeviceShareByIntervalTime(long shareId, String homeId, long startTime, long endTime, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.addDeviceShareByIntervalTime", "1.0");
        params.putPostData("shareId", shareId);
        params.putPostData("homeId", homeId);
        params.putPostData("startTime", startTime);
        params.putPostData("endTime", endTime);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void addMeshShareByIntervalTime(long shareId, String homeId, long startTime, long endTime, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.addMeshShareByIntervalTime", "1.0");
        params.putPostData("shareId", shareId);
        params.putPostData("homeId", homeId);
        params.putPostData("startTime", startTime);
        params.putPostData("endTime", endTime);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void addMeshShareToUser(String countryCode, String phone, List<String> devIds, Business.ResultListener<AddShareInfoBean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.addMeshShareToUser", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("phone", phone);
        params.putPostData("devIds", devIds);
        params.setSessionRequire(true);
        asyncRequest(params, AddShareInfoBean.class, listener);
    }

    public void addMeshUserShareByIntervalTime(String countryCode, String phone, List<String> devIds, long startTime, long endTime, Business.ResultListener<AddShareInfoBean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.addMeshUserShareByIntervalTime", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("phone", phone);
        params.putPostData("devIds", devIds);
        params.putPostData("startTime", startTime);
        params.putPostData("endTime", endTime);
        params.setSessionRequire(true);
        asyncRequest(params, AddShareInfoBean.class, listener);
    }

    public void addDevShare(String countryCode, long devId, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.addDevShare", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("devId", devId);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void removeDevShare(String devId, long shareId, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.removeDevShare", "1.0");
        params.putPostData("devId", devId);
        params.putPostData("shareId", shareId);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void addMeshShare(String devId, long shareId, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.addMeshShare", "1.0");
        params.putPostData("devId", devId);
        params.putPostData("shareId", shareId);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void removeMeshShare(String devId, long shareId, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.removeMeshShare", "1.0");
        params.putPostData("devId", devId);
        params.putPostData("shareId", shareId);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void removeReceivedDevShare(String shareId, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.removeReceivedDevShare", "1.0");
        params.putPostData("shareId", shareId);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void addShareUserForDevs(String countryCode, String phone, List<String> devIds, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.addShareUserForDevs", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("phone", phone);
        params.putPostData("devIds", devIds);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void addShareUserForDevsWithInfo(String countryCode, String phone, List<String> devIds, Business.ResultListener<AddShareInfoBean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.addShareUserForDevsWithInfo", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("phone", phone);
        params.putPostData("devIds", devIds);
        params.setSessionRequire(true);
        asyncRequest(params, AddShareInfoBean.class, listener);
    }

    public void queryDevShareUserList(String devId, Business.ResultListener<ArrayList<DevShareUserBean>> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.queryDevShareUserList", "1.0");
        params.putPostData("devId", devId);
        params.setSessionRequire(true);
        asyncArrayList(params, DevShareUserBean.class, listener);
    }

    public void addGroupShare(long shareId, long groupId, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.addGroupShare", "1.0");
        params.putPostData("shareId", shareId);
        params.putPostData("groupId", groupId);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void removeGroupShare(long shareId, long groupId, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.removeGroupShare", "1.0");
        params.putPostData("shareId", shareId);
        params.putPostData("groupId", groupId);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void queryGroupShareUserList(long shareId, Business.ResultListener<ArrayList<DevShareUserBean>> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.queryGroupShareUserList", "1.0");
        params.putPostData("shareId", shareId);
        params.setSessionRequire(true);
        asyncArrayList(params, DevShareUserBean.class, listener);
    }

    public void addShare(String countryCode, String phone, List<String> devIds, List<Long> meshIds, boolean isFuture, Business.ResultListener<Long> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.addShare", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("phone", phone);
        params.putPostData("devIds", devIds);
        params.putPostData("meshIds", meshIds);
        params.putPostData("isFuture", isFuture);
        params.setSessionRequire(true);
        asyncRequest(params, Long.class, listener);
    }

    public void addShareWithInfo(String countryCode, String phone, List<String> devIds, List<Long> meshIds, List arg4, boolean isFuture, Business.ResultListener<AddShareInfoBean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.addShareWithInfo", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("phone", phone);
        params.putPostData("devIds", devIds);
        params.putPostData("meshIds", meshIds);
        params.putPostData("arg4", arg4);
        params.putPostData("isFuture", isFuture);
        params.setSessionRequire(true);
        asyncRequest(params, AddShareInfoBean.class, listener);
    }

    public void getUserShareInfo(long shareId, Business.ResultListener<UserShareInfoBean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.getUserShareInfo", "1.0");
        params.putPostData("shareId", shareId);
        params.setSessionRequire(true);
        asyncRequest(params, UserShareInfoBean.class, listener);
    }

    public void getReceivedShareInfo(long shareId, Business.ResultListener<UserReceivedShareInfoBean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.getReceivedShareInfo", "1.0");
        params.putPostData("shareId", shareId);
        params.setSessionRequire(true);
        asyncRequest(params, UserReceivedShareInfoBean.class, listener);
    }

    public void queryUserShareList(Business.ResultListener<ArrayList<PersonBean>> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.queryUserShareList", "1.0");
        params.setSessionRequire(true);
        asyncArrayList(params, PersonBean.class, listener);
    }

    public void queryShareReceivedUserList(Business.ResultListener<ArrayList<PersonBean>> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.queryShareReceivedUserList", "1.0");
        params.setSessionRequire(true);
        asyncArrayList(params, PersonBean.class, listener);
    }

    public void queryShareDevFromInfo(String shareId, Business.ResultListener<SharerInfoBean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.queryShareDevFromInfo", "1.0");
        params.putPostData("shareId", shareId);
        params.setSessionRequire(true);
        asyncRequest(params, SharerInfoBean.class, listener);
    }

    public void renameShareNickname(long shareId, String name, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.renameShareNickname", "1.0");
        params.putPostData("shareId", shareId);
        params.putPostData("name", name);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void renameReceivedShareNickname(long shareId, String name, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.renameReceivedShareNickname", "1.0");
        params.putPostData("shareId", shareId);
        params.putPostData("name", name);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void setShareFuture(long shareId, boolean isFuture, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.deviceshare.setShareFuture", "1.0");
        params.putPostData("shareId", shareId);
        params.putPostData("isFuture", isFuture);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }
}
