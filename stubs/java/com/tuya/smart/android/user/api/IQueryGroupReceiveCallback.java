package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.GroupReceivedMemberBean;
import java.util.ArrayList;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IQueryGroupReceiveCallback {
    void onError(String code, String error);
    void onSuccess(ArrayList<GroupReceivedMemberBean> result);
}
