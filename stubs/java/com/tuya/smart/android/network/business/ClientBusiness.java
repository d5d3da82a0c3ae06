package com.tuya.smart.android.network.business;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.user.bean.StorageSign;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Cloud calls of the client part; the API names are this SDK stand-in's own. */
public class ClientBusiness extends Business {

    public void getStorageUploadSign(String fileName, String fileType, String httpMethod, String purpose, Business.ResultListener<StorageSign> listener) {
        asyncRequest(params("iot.client.getStorageUploadSign", "fileName", fileName, "arg1", fileType, "arg2", httpMethod, "arg3", purpose), StorageSign.class, listener);
    }

    public void userUpdate(String nickName, String fileName, Business.ResultListener<String> listener) {
        asyncRequest(params("iot.client.userUpdate", "arg0", nickName, "fileName", fileName), String.class, listener);
    }
}
