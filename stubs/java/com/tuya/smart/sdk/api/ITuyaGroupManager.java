package com.tuya.smart.sdk.api;

import java.util.List;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface ITuyaGroupManager {
    void createNewGroup(String productId, String name, List<String> devIds, ICreateGroupCallback callback);
    void getGroupDevList(String productId, IGetDevsFromGroupByPidCallback callback);
}
