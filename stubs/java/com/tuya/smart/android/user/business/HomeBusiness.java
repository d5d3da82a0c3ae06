package com.tuya.smart.android.user.business;

import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.user.bean.GroupReceivedMemberBean;
import com.tuya.smart.android.user.bean.PersonBean;
import com.tuya.smart.common.ResultListener;
import java.util.ArrayList;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
/** Cloud calls of the home part; the API names are this SDK stand-in's own. */
public class HomeBusiness extends Business {

    public void addShare(String phoneNumber, String countryCode, String names, String homeId, Business.ResultListener<Long> listener) {
        ApiParams params = new ApiParams("iot.home.addShare", "1.0");
        params.putPostData("phoneNumber", phoneNumber);
        params.putPostData("countryCode", countryCode);
        params.putPostData("names", names);
        params.putPostData("homeId", homeId);
        params.setSessionRequire(true);
        asyncRequest(params, Long.class, listener);
    }

    public void queryShare(Business.ResultListener<ArrayList<PersonBean>> listener) {
        ApiParams params = new ApiParams("iot.home.queryShare", "1.0");
        params.setSessionRequire(true);
        asyncArrayList(params, PersonBean.class, listener);
    }

    public void removeShare(Long friendId, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.home.removeShare", "1.0");
        params.putPostData("friendId", friendId);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void modifyFriend(String arg0, String name, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.home.modifyFriend", "1.0");
        params.putPostData("arg0", arg0);
        params.putPostData("name", name);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void updateNickname(String arg0, String name, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.home.updateNickname", "1.0");
        params.putPostData("arg0", arg0);
        params.putPostData("name", name);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void queryGroupReceiveMember(Business.ResultListener<ArrayList<GroupReceivedMemberBean>> listener) {
        ApiParams params = new ApiParams("iot.home.queryGroupReceiveMember", "1.0");
        params.setSessionRequire(true);
        asyncArrayList(params, GroupReceivedMemberBean.class, listener);
    }

    public void addUidMember(String uid, String countryCode, String nickName, Business.ResultListener<Long> listener) {
        ApiParams params = new ApiParams("iot.home.addUidMember", "1.0");
        params.putPostData("uid", uid);
        params.putPostData("countryCode", countryCode);
        params.putPostData("nickName", nickName);
        params.setSessionRequire(true);
        asyncRequest(params, Long.class, listener);
    }
}
