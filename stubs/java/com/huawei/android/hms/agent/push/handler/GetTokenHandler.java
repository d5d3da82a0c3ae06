// Stand-in for an HMS agent result handler (see com.huawei.android.hms.agent.HMSAgent).
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rtnCode);
}
