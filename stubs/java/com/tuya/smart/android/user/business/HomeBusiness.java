package com.tuya.smart.android.user.business;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.user.bean.GroupReceivedMemberBean;
import com.tuya.smart.android.user.bean.PersonBean;
import java.util.ArrayList;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Cloud calls of the home part; the API names are this SDK stand-in's own. */
public class HomeBusiness extends Business {

    public void addShare(String phoneNumber, String countryCode, String names, String homeId, Business.ResultListener<Long> listener) {
        asyncRequest(params("iot.home.addShare", "phoneNumber", phoneNumber, "countryCode", countryCode, "names", names, "homeId", homeId), Long.class, listener);
    }

    public void queryShare(Business.ResultListener<ArrayList<PersonBean>> listener) {
        asyncArrayList(params("iot.home.queryShare"), PersonBean.class, listener);
    }

    public void removeShare(Long friendId, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.home.removeShare", "friendId", friendId), Boolean.class, listener);
    }

    public void modifyFriend(String groupId, String name, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.home.modifyFriend", "arg0", groupId, "name", name), Boolean.class, listener);
    }

    public void updateNickname(String groupId, String name, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.home.updateNickname", "arg0", groupId, "name", name), Boolean.class, listener);
    }

    public void queryGroupReceiveMember(Business.ResultListener<ArrayList<GroupReceivedMemberBean>> listener) {
        asyncArrayList(params("iot.home.queryGroupReceiveMember"), GroupReceivedMemberBean.class, listener);
    }

    public void addUidMember(String uid, String countryCode, String nickName, Business.ResultListener<Long> listener) {
        asyncRequest(params("iot.home.addUidMember", "uid", uid, "countryCode", countryCode, "nickName", nickName), Long.class, listener);
    }
}
