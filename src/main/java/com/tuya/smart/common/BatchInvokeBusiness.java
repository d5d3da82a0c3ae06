/*
 * Sends a list of API calls to the server as one batched request, and hands the per-call responses
 * back through the listener.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.security.network.bean.ApiBean;
import com.tuya.smart.security.network.bean.ApiResponeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bathc invoke api的网络请求封装
 */
public class BatchInvokeBusiness extends Business {

    /**
     * 批量接口请求框架
     *
     * @param batchRequest 请求集合
     * @param listener     回调
     */
    public void batchInvoke(List<ApiBean> batchRequest, ResultListener<ArrayList<ApiResponeBean>> listener) {
        // The whole request list goes in one post field, apis, and the call is marked as needing a
        // session.
        ApiParams apiParams = new ApiParams("tuya.m.api.batch.invoke", "1.0");
        apiParams.putPostData("apis", batchRequest);
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, ApiResponeBean.class, listener);
    }
}
