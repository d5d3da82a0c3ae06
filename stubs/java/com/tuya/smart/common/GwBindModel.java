package com.tuya.smart.common;

import android.content.Context;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.bean.ActiveTokenBean;
import com.tuya.smart.android.device.model.IECBindModel;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import java.util.ArrayList;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/**
 * Cloud side of pairing: the activation token, the devices activated with a token, and binding
 * them to the user. Results go to the handler (what 4/5 token, 9/8 list, 7/6 bind).
 */
public class GwBindModel extends BaseModel implements IECBindModel {
    private final Business business = new Business();

    public GwBindModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void getGwActiveToken() {
        ApiParams params = new ApiParams("iot.device.token.create", "1.0");
        params.setSessionRequire(true);
        business.asyncRequest(params, ActiveTokenBean.class, new Business.ResultListener<ActiveTokenBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ActiveTokenBean bean, String apiName) {
                resultError(5, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ActiveTokenBean bean, String apiName) {
                resultSuccess(4, bean);
            }
        });
    }

    @Override
    public void getGWListByToken(String token) {
        ApiParams params = new ApiParams("iot.device.list.by.token", "1.0");
        params.putPostData("token", token);
        params.setSessionRequire(true);
        business.asyncArrayList(params, GwDevResp.class, new Business.ResultListener<ArrayList<GwDevResp>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<GwDevResp> list, String apiName) {
                resultError(8, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<GwDevResp> list, String apiName) {
                resultSuccess(9, list);
            }
        });
    }

    public void bindGWByGwIds(ArrayList<String> gwIds, String token) {
        ApiParams params = new ApiParams("iot.device.bind", "1.0");
        params.putPostData("gwIds", gwIds);
        params.putPostData("token", token);
        params.setSessionRequire(true);
        business.asyncArrayList(params, String.class, new Business.ResultListener<ArrayList<String>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<String> list, String apiName) {
                resultError(6, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<String> list, String apiName) {
                resultSuccess(7, list);
            }
        });
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }
}
