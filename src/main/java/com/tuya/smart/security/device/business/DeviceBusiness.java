/*
 * Fetches product reference info, device, mesh and group lists in one batched call and merges the
 * parsed results into a TuyaData handed to a DataMergeCallback. loadAll builds four
 * session-requiring requests and passes them to batchInvoke. Its anonymous listener matches each
 * response to its API name, parses the result with fastjson, and stamps every parsed bean with
 * that response's t value. Two single-request methods fetch reference info for given product ids
 * and one device by id, returning results straight to the caller's listener.
 */
package com.tuya.smart.security.device.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.GroupRespBean;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.common.BatchInvokeBusiness;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.security.device.bean.DeviceRespBean;
import com.tuya.smart.security.device.bean.TuyaData;
import com.tuya.smart.security.network.bean.ApiBean;
import com.tuya.smart.security.network.bean.ApiResponeBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceBusiness extends BatchInvokeBusiness {

    /**
     * A null callback is allowed; the batch still runs and is parsed, but the result is discarded.
     */
    public void loadAll(final DataMergeCallback callback) {
        List<ApiBean> list = new ArrayList<>();
        list.add(buildRefInfoListApi());
        list.add(buildDeviceListApi());
        list.add(buildMeshListApi());
        list.add(buildGroupListApi());
        // The listener casts the raw result to ArrayList<ApiResponeBean>; any other type would
        // throw ClassCastException here.
        batchInvoke(list, new Business.ResultListener() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Object o, String errorMsg) {
                handleFailure(bizResponse, (ArrayList<ApiResponeBean>) o, errorMsg);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Object o, String s) {
                handleSuccess(businessResponse, (ArrayList<ApiResponeBean>) o, s);
            }

            // Only the error code and message from bizResponse reach the callback; the response
            // list and errorMsg argument are ignored.
            public void handleFailure(BusinessResponse bizResponse, ArrayList<ApiResponeBean> list, String errorMsg) {
                if (callback != null) {
                    callback.onFailure(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            public void handleSuccess(BusinessResponse businessResponse, ArrayList<ApiResponeBean> list, String s) {
                // An API missing from the response list, or one whose parse throws before
                // assignment, leaves its list as this empty one rather than null.
                List<DeviceRespBean> deviceRespBeen = new ArrayList();
                List<ProductBean> productBeen = new ArrayList();
                List<GroupRespBean> groupBeen = new ArrayList();
                List<BlueMeshBean> meshBeen = new ArrayList();

                TuyaData tuyaData = new TuyaData();

                for (ApiResponeBean api : list) {

                    // The try sits inside the loop, so one bad response is printed and skipped
                    // while the rest are still parsed, and onSuccess is still called.
                    try {
                        // Unknown API names match no case and are ignored; a null name throws here
                        // and is caught below.
                        switch (api.getApi()) {
                            case "tuya.m.device.ref.info.my.list":
                                productBeen = JSONObject.parseArray(api.getResult(), ProductBean.class);
                                for (ProductBean prod : productBeen) {
                                    // Every bean parsed from one response gets the same t value
                                    // from that response.
                                    prod.setResptime(api.getT());
                                }
                                L.d("Business", "product list: " + productBeen.size());
                                break;
                            case "tuya.m.device.my.list":
                                deviceRespBeen = JSONObject.parseArray(api.getResult(), DeviceRespBean.class);
                                for (DeviceRespBean device : deviceRespBeen) {
                                    device.setResptime(api.getT());
                                }
                                L.d("Business", "device list: " + deviceRespBeen.size());
                                break;
                            // Unlike the product and device cases, the mesh and group cases log no
                            // count.
                            case "tuya.m.mesh.my.list":
                                meshBeen = JSONObject.parseArray(api.getResult(), BlueMeshBean.class);
                                for (BlueMeshBean mesh : meshBeen) {
                                    mesh.setResptime(api.getT());
                                }
                                break;
                            case "tuya.m.device.group.my.list":
                                groupBeen = JSONObject.parseArray(api.getResult(), GroupRespBean.class);
                                for (GroupRespBean group : groupBeen) {
                                    group.setResptime(api.getT());
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // All four lists are always set, whether filled, left empty or left at a partial
                // parse.
                tuyaData.setDeviceRespBeen(deviceRespBeen);
                tuyaData.setProductBeen(productBeen);
                tuyaData.setGroupBeen(groupBeen);
                tuyaData.setMeshBeen(meshBeen);

                if (callback != null) {
                    callback.onSuccess(tuyaData);
                }
            }
        } );

    }

    private ApiBean buildGroupListApi() {
        ApiParams api = new ApiParams("tuya.m.device.group.my.list", "1.0");
        // Each of the four batch requests requires a session.
        api.setSessionRequire(true);
        return new ApiBean(api);
    }

    private ApiBean buildMeshListApi() {
        ApiParams api = new ApiParams("tuya.m.mesh.my.list", "1.0");
        api.setSessionRequire(true);
        return new ApiBean(api);
    }

    private ApiBean buildRefInfoListApi() {
        ApiParams api = new ApiParams("tuya.m.device.ref.info.my.list", "1.0");
        api.setSessionRequire(true);
        return new ApiBean(api);
    }

    private ApiBean buildDeviceListApi() {
        ApiParams api = new ApiParams("tuya.m.device.my.list", "1.0");
        api.setSessionRequire(true);
        return new ApiBean(api);
    }

    /**
     * Posts the given ids under "productIds" to the single ref-info API and parses the result as a
     * list of ProductBean; no resptime stamp is applied here.
     */
    public void getProductRefInfos(List<String> prodids, Business.ResultListener<ArrayList<ProductBean>> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.ref.info.list", "1.0");
        apiParams.putPostData("productIds", prodids);
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, ProductBean.class, listener);
    }

    /**
     * Calls version "2.0" of the device API with devId in the post data and parses one
     * DeviceRespBean; no resptime stamp is applied here.
     */
    public void getDevice(String devid, Business.ResultListener<DeviceRespBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.get", "2.0");
        apiParams.putPostData("devId", devid);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, DeviceRespBean.class, listener);
    }


    /**
     * onSuccess receives the merged TuyaData even when some responses failed to parse; onFailure
     * carries only the batch's error code and message.
     */
    public interface DataMergeCallback {
        void onSuccess(TuyaData data);

        void onFailure(String errorCode, String errorMsg);
    }
}
