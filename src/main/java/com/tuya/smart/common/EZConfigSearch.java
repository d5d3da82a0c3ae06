/*
 * Drives the EZ broadcast side of configuration, then polls the cloud for the gateway it produced.
 * startSearch takes the builder's token if present. Otherwise it requests one and arms a 30 s
 * timeout (message 16). Once a token is known, the broadcast starts with region name, token and
 * secret, and message 23 is posted with a 2 s delay to fetch the gateway list. The first gateway
 * goes to activeGWListener; an empty list or a non-EXPIRE failure schedules another poll.
 * setConfig must be called before startSearch, which reads the builder.
 */
package com.tuya.smart.common;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.bean.ActiveTokenBean;
import com.tuya.smart.android.device.link.EZConfigBuilder;
import com.tuya.smart.android.device.link.IConnectListener;
import com.tuya.smart.android.device.model.IECBindModel;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.config.TuyaConfig;
import com.tuya.smart.security.device.link.BaseECSearch;

import java.util.ArrayList;

public class EZConfigSearch extends BaseECSearch {
    private final IECBindModel bindModel;
    private IConnectListener listener;
    private EZConfigBuilder builder;
    private String token;
    private String ssid;
    private String passwd;

    private boolean stopped;

    public EZConfigSearch(Context context, IConnectListener listener) {
        super(context);
        this.listener = listener;
        bindModel = new GwBindModel(TuyaSmartNetWork.getAppContext(), mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {

        // After stopSearch every message is dropped, including late poll results, and none reaches
        // the base class.
        if (stopped) {
            return false;
        }

        switch (msg.what) {
            case 4: {
                clearTokenTimeout();
                ActiveTokenBean activeTokenBean = (ActiveTokenBean) ((Result) msg.obj).getObj();
                onActiveToken(activeTokenBean);

                break;
            }
            case 5: {
                // The token request failed, so its 30 s timeout must not report a second error.
                clearTokenTimeout();
                if (listener != null) {
                    listener.onActiveError("1004", "");
                }
                break;
            }
            case 9: {

                L.d("EZSearchNew", "WHAT_GET_GW_LIST_BY_TOKEN_SUCCESS");
                ArrayList<GwDevResp> gwBeans = (ArrayList<GwDevResp>) ((Result) msg.obj).getObj();
                // Only the first gateway is reported, and no further poll is scheduled. An empty
                // list posts the next poll 2 s later.
                if (gwBeans.size() > 0) {
                    if (activeGWListener != null) {

                        activeGWListener.onGwFound(gwBeans.get(0).getGwId());

                    }
                } else {

                    goNextLoop();
                }
                break;
            }
            case 8: {

                String errorCode = ((Result) msg.obj).getErrorCode();
                // An EXPIRE error ends polling silently: no next poll is posted and the listener
                // is not told.
                if (!TextUtils.equals(errorCode, "EXPIRE")) {
                    goNextLoop();
                }

                break;
            }
            case 18: {
                if (listener != null) {
                    listener.onActiveError("1007", JSONObject.toJSONString(((Result) msg.obj).getObj()));
                }
                break;
            }
            case 16: {
                // This is the token-request timeout, so it ends the search before reporting 1001.
                stopSearch();
                if (listener != null) {
                    listener.onActiveError("1001", "网络错误");
                }
                break;
            }

            case 23: {
                L.d("EZSearchNew", "getGWListByToken");
                bindModel.getGWListByToken(token);
                break;
            }
            default:
                break;
        }

        return super.handleMessage(msg);
    }

    private void clearTokenTimeout() {
        mHandler.removeMessages(16);
    }

    public void startSearch() {
        stopped = false;

        // This local shadows the field. The field is set only in onActiveToken, whether the token
        // came from the builder or from the cloud.
        String token = builder.getToken();

        if (!TextUtils.isEmpty(token)) {
            ActiveTokenBean activeTokenBean = new ActiveTokenBean(token);
            onActiveToken(activeTokenBean);
        } else {
            bindModel.getGwActiveToken();
            // Example: if no token result arrives within 30000 ms, message 16 fires, stopSearch
            // runs and 1001 is reported. Cases 4 and 5 remove that message first.
            mHandler.sendEmptyMessageDelayed(16, 30 * 1000);
        }
    }

    public void stopSearch() {
        stopped = true;
        stopEZConfig();

        // Removing 23 cancels a pending poll. A list request already sent can still answer, but
        // the stopped check discards its result.
        mHandler.removeMessages(23);
        mHandler.removeMessages(16);

    }


    private void stopEZConfig() {
        L.d("EZSearchNew", "stopSendEC");
        TuyaConfig.getEZInstance().stopConfig();
    }

    private void onActiveToken(ActiveTokenBean activeTokenBean) {
        token = activeTokenBean.getToken();
        // Region name, token and secret are joined with no separators into the single string
        // passed to startConfig.
        startEZConfig(TuyaSmartNetWork.getRegion().name() + activeTokenBean.getToken() + activeTokenBean.getSecret());
        nextStep();
    }

    private void nextStep() {
        goNextLoop();
    }

    private void startEZConfig(String activeInfo) {
        // Stopping first means a repeated token leaves only one EZ broadcast running.
        stopEZConfig();
        TuyaConfig.getEZInstance().startConfig(ssid, passwd, activeInfo);
    }

    private void goNextLoop() {
        L.d("EZSearchNew", "goNextLoop");
        if (stopped)
            return;

        // Each loop step posts one delayed message. The list result then decides whether another
        // is posted.
        mHandler.sendEmptyMessageDelayed(23, 2000);
    }

    @Override
    public void onDestroy() {
        L.d("EZSearchNew", "onDestroy");
        stopEZConfig();
        bindModel.onDestroy();
        stopSearch();
        super.onDestroy();
    }

    /**
     * ssid and passwd are copied once here. The token, by contrast, is read from the builder again
     * on each startSearch.
     */
    public void setConfig(EZConfigBuilder builder) {
        this.builder = builder;
        passwd = builder.getPasswd();
        ssid = builder.getSsid();
    }

    public String getToken() {
        return token;
    }
}
