package com.tuya.smart.android.network.business;

import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.user.bean.StorageSign;
import com.tuya.smart.common.ResultListener;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
/** Cloud calls of the client part; the API names are this SDK stand-in's own. */
public class ClientBusiness extends Business {

    public void getStorageUploadSign(String fileName, String arg1, String arg2, String arg3, Business.ResultListener<StorageSign> listener) {
        ApiParams params = new ApiParams("iot.client.getStorageUploadSign", "1.0");
        params.putPostData("fileName", fileName);
        params.putPostData("arg1", arg1);
        params.putPostData("arg2", arg2);
        params.putPostData("arg3", arg3);
        params.setSessionRequire(true);
        asyncRequest(params, StorageSign.class, listener);
    }

    public void userUpdate(String arg0, String fileName, Business.ResultListener<String> listener) {
        ApiParams params = new ApiParams("iot.client.userUpdate", "1.0");
        params.putPostData("arg0", arg0);
        params.putPostData("fileName", fileName);
        params.setSessionRequire(true);
        asyncRequest(params, String.class, listener);
    }
}
