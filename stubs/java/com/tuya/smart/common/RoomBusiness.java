package com.tuya.smart.common;

import com.tuya.smart.android.network.Business;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Cloud calls of the room part; the API names are this SDK stand-in's own. */
public class RoomBusiness extends Business {

    public void addDeviceToRoom(String devId, long roomId, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.room.addDeviceToRoom", "devId", devId, "roomId", roomId), Boolean.class, listener);
    }

    public void renameRoom(long roomId, String name, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.room.renameRoom", "roomId", roomId, "name", name), Boolean.class, listener);
    }

    public void deleteRoom(long roomId, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.room.deleteRoom", "roomId", roomId), Boolean.class, listener);
    }
}
