// Stand-in for an HMS agent result handler (see com.huawei.android.hms.agent.HMSAgent).
package com.huawei.android.hms.agent.push.handler;

public interface EnableReceiveNotifyMsgHandler {
    void onResult(int rtnCode);
}
