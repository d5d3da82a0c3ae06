/*
 * Runs one network-configuration session by starting the EZ search and the direct search together,
 * then acting on whichever reports a gateway first. A gateway from the EZ search is bound with
 * ezSearch's token through GwBindModel; handleMessage then queries the first returned id with that
 * token. A gateway from the direct search is removed, activated through TuyaSmartHardwareManager,
 * then queried without a token. The stopped flag, cleared by start and set by cancel, makes late
 * search callbacks return early. Progress and errors are reported to the builder's
 * IConnectListener.
 */
package com.tuya.smart.common;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.FindDeviceBean;
import com.tuya.smart.android.device.link.EZConfigBuilder;
import com.tuya.smart.android.device.link.IConfig;
import com.tuya.smart.android.device.link.IConnectListener;
import com.tuya.smart.android.device.model.DevModel;
import com.tuya.smart.android.hardware.TuyaSmartHardwareManager;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.security.device.link.BaseECSearch;

import java.util.ArrayList;

public class EZConfigPresenter extends BasePresenter implements IConfig {

    private final GwBindModel gwModel;
    private final EZConfigSearch ezSearch;
    private final Context context;
    private final DirectSearch apSearch;
    private final IConnectListener listener;
    /**
     * Shared by both paths: it runs the final device query after a bind or an activation.
     */
    private GwBindSearch gwSearch;
    private DevModel devModel;
    private boolean stopped;

    public EZConfigPresenter(EZConfigBuilder builder) {
        context = builder.getContext();
        gwModel = new GwBindModel(TuyaSmartNetWork.getAppContext(), mHandler);
        listener = builder.getConnectListener();
        ezSearch = new EZConfigSearch(context, listener);
        ezSearch.setConfig(builder);
        apSearch = new DirectSearch(context);
        gwSearch = new GwBindSearch(context, listener);
        setupListeners();
    }

    private void setupListeners() {
        // cancel runs before binding, so every search is stopped and further found callbacks
        // return early. The token still comes from ezSearch afterwards, because getToken returns
        // the stored field.
        ezSearch.setActiveGWListener(new BaseECSearch.ActiveGWListener() {
            @Override
            public void onGwFound(String gwId) {
                if (stopped) {
                    return;
                }
                cancel();
                ArrayList<String> gwArray = new ArrayList<>();
                gwArray.add(gwId);
                listener.onDeviceFind(gwId);
                bindGateways(gwArray);

            }
        });

        apSearch.setActiveGWListener(new BaseECSearch.ActiveGWListener() {
            @Override
            public void onGwFound(final String gwId) {
                if (stopped) {
                    return;
                }
                listener.onDeviceFind(gwId);
                // Here onDeviceFind comes before cancel, while the EZ path calls cancel first. The
                // listener therefore sees onConfigEnd after the find on this path.
                cancel();

                devModel = new DevModel(context, gwId);


                // Activation runs whether the removal succeeds or fails, so a removal error never
                // ends the session.
                devModel.removeDevice(new IControlCallback() {
                    @Override
                    public void onError(String code, String error) {
                        activeLegacyGw(gwId);
                    }

                    @Override
                    public void onSuccess() {
                        activeLegacyGw(gwId);
                    }
                });
            }
        });
    }

    private void activeLegacyGw(final String gwId) {
        // On success the gateway is queried with newVersion false and no token. This mirrors the
        // token-based query with newVersion true in handleMessage.
        TuyaSmartHardwareManager.getInstance().active(gwId, TuyaSmartNetWork.getGwApiUrl(), TuyaSmartNetWork.getGwMqttUrl(), new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                // A failed activation is logged and reported to the listener as activation failed.
                L.d("EZConfig", "旧的配网方案激活失败 " + code + " " + error);
                listener.onActiveError("1003", error);
            }

            @Override
            public void onSuccess() {
                FindDeviceBean findDeviceBean = new FindDeviceBean();
                findDeviceBean.setGwId(gwId);
                findDeviceBean.setNewVersion(false);
                gwSearch.queryDevice(findDeviceBean);
            }
        });
    }

    public void bindGateways(ArrayList<String> gwArray) {
        // A null or empty list returns without any listener call.
        if (gwArray == null || gwArray.size() == 0) {
            return;
        }
        gwModel.bindGWByGwIds(gwArray, ezSearch.getToken());
    }


    @Override
    public boolean handleMessage(Message msg) {

        // Case 7 expects msg.obj to be a Result holding a list of gateway ids. Only the first id
        // is queried. An empty list is reported as 1003, the same code as a failed legacy
        // activation.
        switch (msg.what) {
            case 6:
                listener.onActiveError("1002", "");
                break;
            case 7:

                ArrayList<String> gwIds = (ArrayList<String>) ((Result) msg.obj).getObj();
                if (gwIds.size() > 0) {
                    FindDeviceBean findDeviceBean = new FindDeviceBean();
                    findDeviceBean.setGwId(gwIds.get(0));
                    findDeviceBean.setNewVersion(true);
                    gwSearch.queryDeviceByToken(findDeviceBean, ezSearch.getToken());
                } else {
                    //激活失败
                    listener.onActiveError("1003", "");
                }
                break;

            default:
                break;
        }

        // Every message, handled or not, also goes to the base presenter.
        return super.handleMessage(msg);
    }

    @Override
    public void start() {

        // stopped is cleared before the searches start, so their found callbacks are not ignored.
        // A gateway query left over from an earlier run is stopped first.
        stopped = false;

        gwSearch.stopQuery();
        apSearch.startSearch();


        ezSearch.startSearch();

        if (listener != null) {
            listener.onConfigStart();
        }
    }

    @Override
    public void cancel() {
        L.d("EZConfig", "cancel");
        // cancel is also called from both found callbacks and from onDestroy, so onConfigEnd fires
        // on success as well as on explicit cancellation.
        stopped = true;
        gwSearch.stopQuery();
        apSearch.stopSearch();

        ezSearch.stopSearch();

        if (listener != null) {
            listener.onConfigEnd();
        }
    }

    @Override
    public void onDestroy() {
        L.d("EZConfig", "onDestroy");
        // cancel runs first so the searches stop before their helpers are torn down. devModel
        // exists only once the direct search has found a gateway.
        cancel();

        gwSearch.onDestroy();
        gwModel.onDestroy();
        ezSearch.onDestroy();
        if (devModel != null) {
            devModel.onDestroy();
        }
        apSearch.onDestroy();

        super.onDestroy();
    }
}
