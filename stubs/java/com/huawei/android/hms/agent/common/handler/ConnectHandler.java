// Stand-in for the HMS agent connect handler (see com.huawei.android.hms.agent.HMSAgent).
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
