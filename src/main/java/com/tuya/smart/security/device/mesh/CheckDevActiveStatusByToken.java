/*
 * Polls the server every two seconds for the gateway list tied to an activation token. It reports
 * newly seen gateways, gateways that have come online and configuration error lists to a listener.
 * The bind model posts its results as messages to this presenter's handler, and handleMessage
 * dispatches on the message code. Each poll is scheduled by posting
 * MESSAGE_GET_GW_LIST_GO_NEXT_LOOP back to the same handler, so polling runs as a chain of delayed
 * messages. startSearch starts the chain, stopSearch clears the seen-device maps and breaks it,
 * and onDestroy destroys the model and then stops.
 */
package com.tuya.smart.security.device.mesh;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.api.response.ConfigErrorRespBean;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.bean.ActiveTokenBean;
import com.tuya.smart.android.device.model.IECBindModel;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.common.GwBindModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckDevActiveStatusByToken extends BasePresenter {

    private static final String TAG = "MultiEZSearchNew";
    private final static int MESSAGE_GET_GW_LIST_GO_NEXT_LOOP = 23;
    private final IECBindModel mECBindModel;
    private boolean mStop;
    private Map<String, Boolean> mFindMap;
    private Map<String, Boolean> mOnlineDevMap;
    private IMultiEZSearchListener mListener;
    private String mServerToken;

    public CheckDevActiveStatusByToken(Context context, String token, IMultiEZSearchListener listener) {
        super(context);
        // The token passed in is wrapped in ActiveTokenBean, and the value its getToken returns is
        // what every poll sends.
        mServerToken = new ActiveTokenBean(token).getToken();
        // The model is given this presenter's mHandler, so its responses arrive in handleMessage
        // below.
        mECBindModel = new GwBindModel(TuyaSmartNetWork.getAppContext(), mHandler);
        mListener = listener;
        mFindMap = new HashMap<>();
        mOnlineDevMap = new HashMap<>();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Once stopped, messages still in the queue are ignored and are not passed on to the
        // superclass.
        if (mStop) {
            return false;
        }
        switch (msg.what) {
            case MESSAGE_GET_GW_LIST_GO_NEXT_LOOP:
                mECBindModel.getGWListByToken(mServerToken);
                break;
            case 18:
                // error device list received
                if (null != mListener) {
                    mListener.onFindErrorList((List<ConfigErrorRespBean>) ((Result) msg.obj).getObj());
                }
                break;
            // The next poll is scheduled before the list is processed, so the two-second cycle
            // continues even when the list is empty.
            case 9:
                // gateway list received
                goLoop();
                //noinspection unchecked
                checkDevList((ArrayList<GwDevResp>) ((Result) msg.obj).getObj());
                break;
            case 8:
                // gateway list request failed
                if (!TextUtils.equals(((Result) msg.obj).getErrorCode(), "EXPIRE")) {
                    goLoop();
                }
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Deduplicates across polls: mFindMap holds every gateway id already reported as found and
     * mOnlineDevMap every id already reported online. Each id therefore triggers onFind and
     * onDevOnline at most once until stopSearch clears the maps. Example: poll 1 returns A
     * offline, giving onFind([A]). Poll 2 returns A online and B offline, giving onDevOnline(A)
     * and then onFind([B]).
     */
    private void checkDevList(ArrayList<GwDevResp> objects) {
        if (objects == null || objects.size() == 0) {
            return;
        }
        List<GwDevResp> foundList = new ArrayList<>();
        for (GwDevResp dev : objects) {
            String devId = dev.getGwId();
            //搜索到设备
            if (mFindMap.get(devId) == null) {
                foundList.add(dev);
                mFindMap.put(devId, true);
            }
            //配网成功设备
            if (dev.getIsOnline()) {
                if (mOnlineDevMap.get(devId) == null) {
                    configSuccess(dev);
                    mOnlineDevMap.put(devId, true);
                }
            }
        }

        if (null != mListener && !foundList.isEmpty()) {
            mListener.onFind(foundList);
        }
    }

    private void configSuccess(GwDevResp device) {
        L.d(TAG, "configSuccess dev:" + device.getGwId());
        //通知配网设备上线
        if (null != mListener) {
            mListener.onDevOnline(device);
        }
    }

    public void startSearch() {
        L.d(TAG, "startSearch");
        mStop = false;
        goLoop();
    }

    public void stopSearch() {
        L.d(TAG, "stopSearch");
        // After the maps are cleared, a later startSearch reports every gateway as new again;
        // removeMessages drops the poll that is already pending.
        mFindMap.clear();
        mOnlineDevMap.clear();
        mStop = true;
        mHandler.removeMessages(MESSAGE_GET_GW_LIST_GO_NEXT_LOOP);
    }

    private void goLoop() {
        if (mStop)
            return;
        // The delay of 2 * 1000 ms is the polling interval.
        mHandler.sendEmptyMessageDelayed(MESSAGE_GET_GW_LIST_GO_NEXT_LOOP, 2 * 1000);
    }

    @Override
    public void onDestroy() {
        L.d(TAG, "onDestroy");
        mECBindModel.onDestroy();
        stopSearch();
    }

    /**
     * These callbacks are called only from handleMessage, so they run on the thread of the
     * presenter's handler.
     */
    interface IMultiEZSearchListener {

        //一次轮训列表
        void onFind(List<GwDevResp> devList);

        //搜索到一个在线配网设备
        void onDevOnline(GwDevResp device);

        //发现配网错误设备列表
        void onFindErrorList(List<ConfigErrorRespBean> errorList);
    }
}
