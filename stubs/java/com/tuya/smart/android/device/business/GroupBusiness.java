package com.tuya.smart.android.device.business;

import com.tuya.smart.android.device.api.request.DpPublish;
import com.tuya.smart.android.device.bean.GroupDeviceRespBean;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.common.ResultListener;
import java.util.ArrayList;
import java.util.List;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
/** Cloud calls of the group part; the API names are this SDK stand-in's own. */
public class GroupBusiness extends Business {

    public void dismissGroup(long groupId, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.group.dismissGroup", "1.0");
        params.putPostData("groupId", groupId);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void editGroupName(long groupId, String name, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.group.editGroupName", "1.0");
        params.putPostData("groupId", groupId);
        params.putPostData("name", name);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void publishDp(long groupId, DpPublish dpPublish, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.group.publishDp", "1.0");
        params.putPostData("groupId", groupId);
        params.putPostData("dpPublish", dpPublish);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void editDevices(long groupId, List<String> devIds, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.group.editDevices", "1.0");
        params.putPostData("groupId", groupId);
        params.putPostData("devIds", devIds);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void queryDevicesByGroupId(long groupId, Business.ResultListener<ArrayList<GroupDeviceRespBean>> listener) {
        ApiParams params = new ApiParams("iot.group.queryDevicesByGroupId", "1.0");
        params.putPostData("groupId", groupId);
        params.setSessionRequire(true);
        asyncArrayList(params, GroupDeviceRespBean.class, listener);
    }

    public void addGroup(String productId, String name, List<String> devIds, Business.ResultListener<Long> listener) {
        ApiParams params = new ApiParams("iot.group.addGroup", "1.0");
        params.putPostData("productId", productId);
        params.putPostData("name", name);
        params.putPostData("devIds", devIds);
        params.setSessionRequire(true);
        asyncRequest(params, Long.class, listener);
    }

    public void queryDevicesByProductId(String productId, Business.ResultListener<ArrayList<GroupDeviceRespBean>> listener) {
        ApiParams params = new ApiParams("iot.group.queryDevicesByProductId", "1.0");
        params.putPostData("productId", productId);
        params.setSessionRequire(true);
        asyncArrayList(params, GroupDeviceRespBean.class, listener);
    }
}
