package com.tuya.smart.android.network.business;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.user.bean.StorageSign;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Cloud calls of the client part; the API names are this SDK stand-in's own. */
public class ClientBusiness extends Business {

    public void getStorageUploadSign(String fileName, String arg1, String arg2, String arg3, Business.ResultListener<StorageSign> listener) {
        asyncRequest(params("iot.client.getStorageUploadSign", "fileName", fileName, "arg1", arg1, "arg2", arg2, "arg3", arg3), StorageSign.class, listener);
    }

    public void userUpdate(String arg0, String fileName, Business.ResultListener<String> listener) {
        asyncRequest(params("iot.client.userUpdate", "arg0", arg0, "fileName", fileName), String.class, listener);
    }
}
