package com.tuya.smart.android.device.business;

import com.tuya.smart.android.device.api.request.DpPublish;
import com.tuya.smart.android.device.bean.GroupDeviceRespBean;
import com.tuya.smart.android.network.Business;
import java.util.ArrayList;
import java.util.List;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Cloud calls of the group part; the API names are this SDK stand-in's own. */
public class GroupBusiness extends Business {

    public void dismissGroup(long groupId, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.group.dismissGroup", "groupId", groupId), Boolean.class, listener);
    }

    public void editGroupName(long groupId, String name, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.group.editGroupName", "groupId", groupId, "name", name), Boolean.class, listener);
    }

    public void publishDp(long groupId, DpPublish dpPublish, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.group.publishDp", "groupId", groupId, "dpPublish", dpPublish), Boolean.class, listener);
    }

    public void editDevices(long groupId, List<String> devIds, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.group.editDevices", "groupId", groupId, "devIds", devIds), Boolean.class, listener);
    }

    public void queryDevicesByGroupId(long groupId, Business.ResultListener<ArrayList<GroupDeviceRespBean>> listener) {
        asyncArrayList(params("iot.group.queryDevicesByGroupId", "groupId", groupId), GroupDeviceRespBean.class, listener);
    }

    public void addGroup(String productId, String name, List<String> devIds, Business.ResultListener<Long> listener) {
        asyncRequest(params("iot.group.addGroup", "productId", productId, "name", name, "devIds", devIds), Long.class, listener);
    }

    public void queryDevicesByProductId(String productId, Business.ResultListener<ArrayList<GroupDeviceRespBean>> listener) {
        asyncArrayList(params("iot.group.queryDevicesByProductId", "productId", productId), GroupDeviceRespBean.class, listener);
    }
}
