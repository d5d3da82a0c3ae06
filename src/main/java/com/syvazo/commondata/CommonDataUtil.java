/*
 * Holds one process-wide instance with the logged-in user, the latest multi-data snapshot for the
 * current device, and fixed lookup tables from hex device stype codes to names and drawable ids.
 * autoLogin re-authenticates with stored credentials and saves the user and token. It then picks
 * the current device index and calls getAllData, which stores a MultiDataEntry and posts a
 * GetAllDataEvent on EventBus. The user, token, device index and multi-data are persisted through
 * ApiKeyStore keys that clearDB removes again. init must run once before getInstance returns
 * anything other than null.
 */
package com.syvazo.commondata;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.codec.HexConverter;
import com.syvazo.SyvaZoApplication;
import com.syvazo.common.ApiProvider;
import com.syvazo.config.ProductConfig;
import com.syvazo.dinsaferpush.core.AliasCallback;
import com.syvazo.dinsaferpush.core.DLog;
import com.syvazo.dinsaferpush.core.SyvazoPushManager;
import com.syvazo.http.NetWorkException;
import com.syvazo.model.DeviceNotBeloneUserEvent;
import com.syvazo.model.DeviceTokenEntry;
import com.syvazo.model.GetAllDataEvent;
import com.syvazo.model.LoginResponse;
import com.syvazo.model.LogoutEvent;
import com.syvazo.model.MultiDataEntry;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.model.TuyaItem;
import com.syvazo.model.TuyaUpdata;
import com.syvazo.model.UserDeviceListChangeEvent;
import com.syvazo.module.add.ui.WelcomeFragment;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.plugin.widget.net.ApiClient;
import com.syvazo.plugin.widget.util.PluginConfig;
import com.rinfon.bridge.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IQueryDevListCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TuyaListBean;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Apart from instance and userLock, all state is per instance, so callers always reach it through
 * getInstance() after init().
 */
public class CommonDataUtil {

    public final String TAG = "CommonDataUtil";
    /**
     * volatile is needed for the double-checked locking in init, so a thread that sees a non-null
     * instance also sees its fully built maps.
     */
    private static volatile CommonDataUtil instance;
    /**
     * Guarded by userLock in getUser and setUser. getUser fills it lazily from the stored
     * "user_key" JSON when it is null.
     */
    private LoginResponse loginUser;
    /**
     * Null until a getAllData request succeeds or setMultiDataEntry is called. It is written from
     * network callbacks without a lock.
     */
    private MultiDataEntry multiDataEntry;
    /**
     * The zero-length array serves only as a monitor object. Because it is static, all access to
     * loginUser goes through one lock.
     */
    private static Byte[] userLock = new Byte[0];
    /**
     * Created in the constructor. setAlias clears every callback and message queued on it.
     */
    private Handler handler;

    /**
     * Keyed by the integer codes that getMainIconByType receives. Keys 3 and 6 are not present.
     */
    private ConcurrentMap<Integer, Integer> mainIcons;

    /**
     * Keys are two-character uppercase hex stype strings. Every value put here is a String, which
     * is why the getters cast with (String).
     */
    private ConcurrentMap<String, Object> typeNames;
    /**
     * Same keys as sosIcons. Both icon maps lack the stypes "12" and "37" that typeNames has.
     */
    private ConcurrentMap<String, Integer> settingIcons;
    /**
     * Read by getIconByID, getIconBySTypeId and getIconByBigIDAndSType. Those return int, so a key
     * missing here ends in a NullPointerException on unboxing.
     */
    private ConcurrentMap<String, Integer> sosIcons;

    private CommonDataUtil() {
        // The no-argument Handler constructor binds to the calling thread's Looper and throws if
        // that thread has none, so init must be called from a thread with a Looper.
        handler = new Handler();
        typeNames = new ConcurrentHashMap<>();
        // Lookups are exact string matches: "0b" or "B" would not find the "0B" entry, so callers
        // must pass the two-character uppercase form.
        typeNames.put("13", "Smart Light");
        typeNames.put("14", "Wireless Siren");
        typeNames.put("22", "Wireless Siren");
        typeNames.put("21", "Wireless Siren");
        typeNames.put("15", "Smart Plug");
        typeNames.put("17", "Distance Sensor");
        typeNames.put("19", "Vibration Sensor");
        typeNames.put("1B", "Wireless Keypad");
        typeNames.put("1F", "IP Camera");
        typeNames.put("0B", "Door Window Sensor");
        typeNames.put("09", "PIR Sensor");
        typeNames.put("0A", "Gas Sensor");
        typeNames.put("05", "Smoke Sensor");
        typeNames.put("02", "Remote Controller");
        typeNames.put("08", "Remote Controller");
        typeNames.put("01", "Remote Controller");
        typeNames.put("04", "Remote Controller");
        typeNames.put("07", "Panic Button");
        typeNames.put("30", "Panic Button");
        typeNames.put("0D", "Remote Controller");
        typeNames.put("0E", "Liquid Sensor");
        typeNames.put("18", "Liquid Sensor");
        typeNames.put("50", "Door Window Sensor");
        typeNames.put("5C", "PIR Sensor");
        typeNames.put("06", "Vibration Sensor");
        typeNames.put("CC", "Vibration Sensor");
        typeNames.put("31", "CO Detector");
        typeNames.put("32", "Outdoor PIR");
        typeNames.put("33", "Outdoor Beam");
        typeNames.put("37", "RFID Tag");
        typeNames.put("1C", "Door Window Sensor");
        // The only entry taken from a string resource, so the application context must already be
        // available when init runs.
        typeNames.put("12", SyvaZoApplication.getAppContext().getResources().getString(R.string.relay_name));
        typeNames.put("11", "Door Window Sensor");
        typeNames.put("16", "Door Window Sensor");

        sosIcons = new ConcurrentHashMap<>();
        sosIcons.put("13", com.syvazo.dinnet.R.drawable.icon_sos_others);
        sosIcons.put("14", com.syvazo.dinnet.R.drawable.icon_sos_wireless_siren);
        sosIcons.put("22", com.syvazo.dinnet.R.drawable.icon_sos_wireless_siren);
        sosIcons.put("21", com.syvazo.dinnet.R.drawable.icon_sos_wireless_siren);
        sosIcons.put("15", com.syvazo.dinnet.R.drawable.icon_sos_others);
        sosIcons.put("17", com.syvazo.dinnet.R.drawable.icon_sos_others);
        sosIcons.put("19", com.syvazo.dinnet.R.drawable.icon_sos_shake_sensor);
        sosIcons.put("1B", com.syvazo.dinnet.R.drawable.icon_sos_keypad);
        sosIcons.put("1F", com.syvazo.dinnet.R.drawable.icon_sos_others);
        sosIcons.put("0B", com.syvazo.dinnet.R.drawable.icon_sos_doorwindow_sensor);
        sosIcons.put("1C", com.syvazo.dinnet.R.drawable.icon_sos_doorwindow_sensor);
        sosIcons.put("09", com.syvazo.dinnet.R.drawable.icon_sos_pir);
        sosIcons.put("0A", com.syvazo.dinnet.R.drawable.icon_sos_gas_sensor);
        sosIcons.put("05", com.syvazo.dinnet.R.drawable.icon_sos_tem_gas_sensor);
        sosIcons.put("02", com.syvazo.dinnet.R.drawable.icon_sos_remote_control);
        sosIcons.put("08", com.syvazo.dinnet.R.drawable.icon_sos_remote_control);
        sosIcons.put("01", com.syvazo.dinnet.R.drawable.icon_sos_remote_control);
        sosIcons.put("04", com.syvazo.dinnet.R.drawable.icon_sos_remote_control);
        sosIcons.put("07", com.syvazo.dinnet.R.drawable.icon_sos_others);
        sosIcons.put("30", com.syvazo.dinnet.R.drawable.icon_sos_urgentbtn_sensor);
        sosIcons.put("0D", com.syvazo.dinnet.R.drawable.icon_sos_remote_control);
        sosIcons.put("0E", com.syvazo.dinnet.R.drawable.icon_sos_water_sensor);
        sosIcons.put("18", com.syvazo.dinnet.R.drawable.icon_sos_water_sensor);
        sosIcons.put("50", com.syvazo.dinnet.R.drawable.icon_sos_doorwindow_sensor);
        sosIcons.put("5C", com.syvazo.dinnet.R.drawable.icon_sos_pir);
        sosIcons.put("06", com.syvazo.dinnet.R.drawable.icon_sos_shake_sensor);
        sosIcons.put("CC", com.syvazo.dinnet.R.drawable.icon_sos_shake_sensor);
        sosIcons.put("31", com.syvazo.dinnet.R.drawable.icon_sos_cosensor);
        sosIcons.put("32", com.syvazo.dinnet.R.drawable.icon_sos_pir);
        sosIcons.put("33", com.syvazo.dinnet.R.drawable.icon_sos_others);
        sosIcons.put("11", com.syvazo.dinnet.R.drawable.icon_sos_doorwindow_sensor);
        sosIcons.put("16", com.syvazo.dinnet.R.drawable.icon_sos_doorwindow_sensor);


        // Used only by getRIconByBigIDAndSType. Several stypes share icon_setting_others, so the
        // icon alone does not identify the stype.
        settingIcons = new ConcurrentHashMap<>();
        settingIcons.put("13", com.syvazo.dinnet.R.drawable.icon_setting_others);
        settingIcons.put("14", com.syvazo.dinnet.R.drawable.icon_setting_others);
        settingIcons.put("22", com.syvazo.dinnet.R.drawable.icon_setting_others);
        settingIcons.put("21", com.syvazo.dinnet.R.drawable.icon_setting_others);
        settingIcons.put("15", com.syvazo.dinnet.R.drawable.icon_setting_others);
        settingIcons.put("17", com.syvazo.dinnet.R.drawable.icon_setting_others);
        settingIcons.put("19", com.syvazo.dinnet.R.drawable.icon_homearm_entry_delay_setting_vibration_sensor);
        settingIcons.put("1B", com.syvazo.dinnet.R.drawable.icon_setting_others);
        settingIcons.put("1F", com.syvazo.dinnet.R.drawable.icon_setting_others);
        settingIcons.put("0B", com.syvazo.dinnet.R.drawable.icon_setting_door);
        settingIcons.put("1C", com.syvazo.dinnet.R.drawable.icon_setting_door);
        settingIcons.put("09", com.syvazo.dinnet.R.drawable.icon_setting_pir);
        settingIcons.put("0A", com.syvazo.dinnet.R.drawable.icon_setting_gas);
        settingIcons.put("05", com.syvazo.dinnet.R.drawable.icon_setting_tem);
        settingIcons.put("02", com.syvazo.dinnet.R.drawable.icon_setting_others);
        settingIcons.put("08", com.syvazo.dinnet.R.drawable.icon_setting_others);
        settingIcons.put("01", com.syvazo.dinnet.R.drawable.icon_setting_others);
        settingIcons.put("04", com.syvazo.dinnet.R.drawable.icon_setting_others);
        settingIcons.put("07", com.syvazo.dinnet.R.drawable.icon_setting_others);
        settingIcons.put("30", com.syvazo.dinnet.R.drawable.icon_setting_others);
        settingIcons.put("0D", com.syvazo.dinnet.R.drawable.icon_setting_others);
        settingIcons.put("0E", com.syvazo.dinnet.R.drawable.icon_setting_water);
        settingIcons.put("18", com.syvazo.dinnet.R.drawable.icon_setting_water);
        settingIcons.put("50", com.syvazo.dinnet.R.drawable.icon_setting_door);
        settingIcons.put("5C", com.syvazo.dinnet.R.drawable.icon_setting_pir);
        settingIcons.put("06", com.syvazo.dinnet.R.drawable.icon_homearm_entry_delay_setting_vibration_sensor);
        settingIcons.put("CC", com.syvazo.dinnet.R.drawable.icon_homearm_entry_delay_setting_vibration_sensor);
        settingIcons.put("31", com.syvazo.dinnet.R.drawable.icon_setting_others);
        settingIcons.put("32", com.syvazo.dinnet.R.drawable.icon_setting_pir);
        settingIcons.put("33", com.syvazo.dinnet.R.drawable.icon_setting_others);
        settingIcons.put("11", com.syvazo.dinnet.R.drawable.icon_setting_door);
        settingIcons.put("16", com.syvazo.dinnet.R.drawable.icon_setting_door);

        // Keys 2 and 13 map to the same loading drawable.
        mainIcons = new ConcurrentHashMap<>();
        mainIcons.put(8, com.syvazo.dinnet.R.drawable.icon_main_edit_ipc);
        mainIcons.put(10, com.syvazo.dinnet.R.drawable.icon_main_edit_accessory);
        mainIcons.put(9, com.syvazo.dinnet.R.drawable.icon_main_edit_sos);

        mainIcons.put(1, com.syvazo.dinnet.R.drawable.icon_main_switch_off);
        mainIcons.put(0, com.syvazo.dinnet.R.drawable.icon_main_switch_on);
        mainIcons.put(2, com.syvazo.dinnet.R.drawable.icon_main_btn_loading);
        mainIcons.put(13, com.syvazo.dinnet.R.drawable.icon_main_btn_loading);
        mainIcons.put(14, com.syvazo.dinnet.R.drawable.icon_main_switch_tuya_offline);
        mainIcons.put(11, com.syvazo.dinnet.R.drawable.icon_main_switch_tuya_on);
        mainIcons.put(12, com.syvazo.dinnet.R.drawable.icon_main_switch_tuya_off);
        mainIcons.put(4, com.syvazo.dinnet.R.drawable.icon_main_bulb_tuya_on);
        mainIcons.put(5, com.syvazo.dinnet.R.drawable.icon_main_bulb_tuya_off);
        mainIcons.put(7, com.syvazo.dinnet.R.drawable.icon_main_bulb_tuya_offline);
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock after the first call, and
     * the second check stops two racing threads from both constructing an instance.
     */
    public static void init() {
        if (instance == null) {
            synchronized (CommonDataUtil.class) {
                if (instance == null) {
                    instance = new CommonDataUtil();
                }
            }
        }
    }

    /**
     * Returns null until init has run. Every method here that calls getInstance() internally
     * relies on that order.
     */
    public static CommonDataUtil getInstance() {
        return instance;
    }

    /**
     * Returns true only when multi-data has been loaded and its permission equals 30. Before the
     * first successful getAllData it returns false.
     */
    public boolean isAdmin() {
        return getMultiDataEntryResultBean() != null && getMultiDataEntryResultBean().getPermission() == 30;
    }

    public LoginResponse getUser() {
        // Holding userLock across the lazy fill means two threads that find loginUser null run
        // tryToFixUser one after the other, and the second sees the filled value.
        synchronized (userLock) {
            if (loginUser == null) {
                LogUtil.i("fix", "user null try fix");
                tryToFixUser();
            }
            return loginUser;
        }
    }

    /**
     * Returns a new raw-typed list of the items whose productId equals any entry of type, in the
     * order of datas. Both arguments must be non-null.
     */
    public List<DeviceBean> getTuyaDataByType(String[] type, List<DeviceBean> datas) {
        List list = new ArrayList();
        for (int i = 0; i < datas.size(); i++) {
            for (int j = 0; j < type.length; j++) {
                // There is no break after a match, so a product id that appears twice in type adds
                // the same item twice. For example, type {"a","a"} with one item of product "a"
                // yields two entries.
                if (type[j].equals(datas.get(i).getProductId())) {
                    list.add(datas.get(i));
                }
            }
        }
        return list;
    }

    /**
     * Only checks that the "user_key" entry exists. It does not parse it or check that its uid is
     * non-empty.
     */
    public boolean checkHasUser() {
        LogUtil.i("fix", "checkhasuser");
        return ApiKeyStore.Exists("user_key");
    }

    /**
     * Takes no lock of its own. getUser calls it while holding userLock; other callers do not get
     * that protection.
     */
    public void tryToFixUser() {
        if (ApiKeyStore.Exists("user_key")) {
            loginUser = JSON.parseObject(ApiKeyStore.SGet("user_key"), LoginResponse.class);
            LogUtil.i("fix", "db has user try fix");
        } else {
            LogUtil.i("fix", "db user is empty try fix empty user");
            // The empty response means later getUser calls skip this fix, because loginUser is no
            // longer null.
            loginUser = LoginResponse.empty();
        }
    }

    /**
     * Clears every stored session key when the stored user parses but has an empty uid. If no user
     * is stored, nothing happens.
     */
    public void tryFixDBUserWhenUserIsEmpty() {
        try {
            if (ApiKeyStore.Exists("user_key")) {
                LoginResponse userDB = JSON.parseObject(ApiKeyStore.SGet("user_key"), LoginResponse.class);
                // A missing result object throws here, and the catch below swallows it after
                // logging.
                if (TextUtils.isEmpty(userDB.getResult().getUid())) {
                    LogUtil.i("fix", "db user is empty try to clear db");
                    clearDB();
                }
            }
        } catch (Exception e) {
            LogUtil.log("exception", e.getMessage());
        }
    }

    /**
     * Takes userLock so a concurrent getUser never sees a half-assigned reference.
     */
    public void setUser(LoginResponse loginResponse) {
        synchronized (userLock) {
            this.loginUser = loginResponse;
        }
    }

    /**
     * Resolves the stored "current_device" index against the user's device list. For example,
     * index 1 with devices [A, B] returns B's id, and index 2 returns "".
     */
    public String getCurrentDeviceId() {
        try {
            // Any exception, such as a user without a result or a null device list, is turned into
            // "" by the catch below.
            int num = ApiKeyStore.Num("current_device");
            if (num >= 0 && num < CommonDataUtil.getInstance().getUser().getResult().getDevice().size()) {
                return CommonDataUtil.getInstance().getUser().getResult().getDevice().get(num).getDeviceid();
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * The type must be a key of mainIcons. A missing key returns null from the map, and unboxing
     * it to int throws.
     */
    public int getMainIconByType(int type) {
        return mainIcons.get(type);
    }

    /**
     * Same index check and empty-string fallback as getCurrentDeviceId, but returns the device
     * name.
     */
    public String getCurrentDeviceName() {
        try {
            int num = ApiKeyStore.Num("current_device");
            if (num >= 0 && num < CommonDataUtil.getInstance().getUser().getResult().getDevice().size()) {
                return CommonDataUtil.getInstance().getUser().getResult().getDevice().get(num).getName();
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Unlike the two methods above there is no catch, so a null result or device list throws to
     * the caller. An index out of range returns null.
     */
    public LoginResponse.ResultBean.DeviceBean getCurrentDevice() {
        int num = ApiKeyStore.Num("current_device");
        if (num >= 0 && num < CommonDataUtil.getInstance().getUser().getResult().getDevice().size()) {
            return CommonDataUtil.getInstance().getUser().getResult().getDevice().get(num);
        } else {
            return null;
        }
    }

    /**
     * Removes only the first device with a matching id and changes the in-memory list only.
     * saveUser must run to persist the change. The stored "current_device" index is not adjusted,
     * so it may now point at a different device or past the end.
     */
    public void deleteDeviceById(String deviceid) {
        for (int i = 0; i < getUser().getResult().getDevice().size(); i++) {
            if (getUser().getResult().getDevice().get(i).getDeviceid().equals(deviceid)) {
                getUser().getResult().getDevice().remove(i);
                break;
            }
        }
    }

    /**
     * Indexes outside 0..size-1 are ignored silently.
     */
    public void deleteDeviceByIndex(int index) {
        if (index < getUser().getResult().getDevice().size() && index >= 0) {
            getUser().getResult().getDevice().remove(index);
        }
    }

    /**
     * Renames only the first device with a matching id, in memory. saveUser persists it.
     */
    public void changeDeviceNameById(String deviceid, String name) {
        for (int i = 0; i < getUser().getResult().getDevice().size(); i++) {
            if (getUser().getResult().getDevice().get(i).getDeviceid().equals(deviceid)) {
                getUser().getResult().getDevice().get(i).setName(name);
                break;
            }
        }
    }

    /**
     * Writes loginUser with SPut under "user_key", the key that getUser, tryToFixUser and
     * autoLogin read back with SGet. This method holds the instance monitor, while getUser and
     * setUser use userLock.
     */
    public synchronized void saveUser() {
        ApiKeyStore.SPut("user_key", loginUser);
    }

    /**
     * Stored with Put under "multiData", the same key the getAllData callbacks write.
     */
    public synchronized void saveMultiData() {
        ApiKeyStore.Put("multiData", multiDataEntry);
    }

    public MultiDataEntry getMultiDataEntry() {
        return multiDataEntry;
    }

    /**
     * Returns null when no snapshot has been loaded, so callers must check before reading fields.
     */
    public MultiDataEntry.ResultBean getMultiDataEntryResultBean() {
        if (getMultiDataEntry() != null) {
            return getMultiDataEntry().getResult();
        }
        return null;
    }

    public void setMultiDataEntry(MultiDataEntry multiDataEntry) {
        this.multiDataEntry = multiDataEntry;
    }

    /**
     * An empty device id leaves the stored "current_device" index alone, apart from the clamp
     * inside the login callback.
     */
    public void autoLogin(final MainActivity fragmentContainer) {
        autoLogin(fragmentContainer, "");
    }

    /**
     * Logs in again with the stored uid and password. On success it refreshes the stored user and
     * token, configures the widget plugin, selects the current device and starts a data refresh.
     */
    public void autoLogin(final MainActivity fragmentContainer, final String deviceID) {
        LogUtil.i("login", "login");
        // Read before the try. Any failure to parse it or to read its uid ends in the empty catch,
        // and no request is sent.
        final String loginJson = ApiKeyStore.SGet("user_key");
        try {
            LoginResponse loginResponse = JSON.parseObject(loginJson, LoginResponse.class);
            // The callback runs later. fragmentContainer is captured here and must still be usable
            // when the response arrives.
            ApiProvider.getApi().login(loginResponse.getResult().getUid(), ApiKeyStore.SGet("user_password")).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    LoginResponse loginResponse = response.body();
                    LogUtil.i("login", "onResponse");
                    if (loginResponse != null) {
                        // The fresh response replaces the stored user before anything else reads
                        // it. setUser below updates the in-memory copy to match.
                        ApiKeyStore.SPut("user_key", loginResponse);
                        ApiKeyStore.Put("token", loginResponse.getResult().getToken());
                        LogUtil.i("widget helper", "++++ token saved ++++");
                        CommonDataUtil.getInstance().setUser(loginResponse);
                        PluginConfig.getInstance().setDomain("https://" + (ApiKeyStore.Exists("apikey") ? ApiKeyStore.Str("apikey") : ProductConfig.apiHost) + "/");
                        PluginConfig.getInstance().setAppId("your_app_id");
                        PluginConfig.getInstance().setUserToken(loginResponse.getResult().getToken());
                        // Runs after the domain, app id and token are set on PluginConfig, so the
                        // client is set up with the new token.
                        ApiClient.init();

                        // A user with no devices gets the welcome screen. The SOS layout is
                        // hidden, the socket is closed and the push alias is removed instead of
                        // fetching data.
                        if (loginResponse.getResult().getDevice() == null || loginResponse.getResult().getDevice().size() <= 0) {
                            // welcome
                            fragmentContainer.removeAllCommonFragment();
                            // removeAllCommonFragment runs first, so the welcome fragment ends up
                            // as the only common fragment.
                            fragmentContainer.addCommonFragment(WelcomeFragment.newInstance());
                            fragmentContainer.showSOSLayout(false);
                            fragmentContainer.toCloseWs();
                            // By now getUser returns the new login response, so the alias removed
                            // is the uid just returned by the server.
                            unSetAlias();
                        } else {
                            boolean hasDevice = false;
                            int count = 0;
                            // count stays declared outside the loop because, after a break, it
                            // holds the index of the matching device. It is only used when
                            // hasDevice is true.
                            for (; count < loginResponse.getResult().getDevice().size(); count++) {
                                LogUtil.i("login", loginResponse.getResult().getDevice().get(count).getDeviceid() + ":" + deviceID);

                                if (loginResponse.getResult().getDevice().get(count).getDeviceid().equals(deviceID)) {
                                    LogUtil.i("login", "hasdevice");
                                    hasDevice = true;
                                    break;
                                }
                            }
                            if (hasDevice) {
                                LogUtil.i("login", "hasdevice:" + count);
                                ApiKeyStore.Put("current_device", count);
                            } else if (!TextUtils.isEmpty(deviceID)) {
                                LogUtil.i("login", "hasdevice2");
                                ApiKeyStore.Put("current_device", 0);
                            }
                            // Clamps a stale stored index. For example, a stored 5 with 3 devices
                            // becomes 0, while a stored 2 stays.
                            int index = ApiKeyStore.Num("current_device");
                            if (index < 0 || index >= loginResponse.getResult().getDevice().size()) {
                                ApiKeyStore.Put("current_device", 0);
                            }
                            LogUtil.i("login", "index" + ApiKeyStore.Num("current_device"));

                            // setUser and "current_device" are already updated, so subscribers and
                            // getAllData's getCurrentDeviceId see the new list and index.
                            EventBus.getDefault().post(new UserDeviceListChangeEvent());
                            getAllData();
                            // The push alias is set only in this branch, after the data request
                            // has been queued.
                            getInstance().setAlias(loginResponse.getResult().getUid());
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // Any transport or interceptor failure of the login is treated as a logout.
                    EventBus.getDefault().post(new LogoutEvent());
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Registers the account with the Tuya SDK, reports the new Tuya uid to the server, and logs
     * into Tuya only when the server answers status 1. Errors at either step are dropped silently.
     */
    public void checkAndLoginTuyaAccount(final String phone, final String password, final String countryCode) {

        TuyaUser.getUserInstance().registerAccountWithUid(countryCode, phone, password, new IRegisterCallback() {
            @Override
            public void onSuccess(User user) {
                // Reads the devicetoken from the multi-data snapshot, so a successful getAllData
                // must have run first or this throws inside the SDK callback.
                ApiProvider.getApi().getTuyaAccount(getMultiDataEntry().getResult().getDevicetoken()
                        , phone, password, countryCode, user.getUid()).enqueue(new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, retrofit2.Response<StringResponseEntry> response) {
                        // An HTTP error or a failed status reaches onFailure (ApiInterceptor and the
                        // converter throw), so the body here is a decoded answer.
                        switch (response.body().getStatus()) {
                            // Any status other than 1 does nothing.
                            case 1:
                                loginTuya(phone, password, countryCode);
                                break;
                        }
                    }

                    // A failed server call leaves the Tuya session as it was, with no event
                    // posted.
                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {

                    }
                });

            }

            // A registration error stops the flow: the server is not called and no login is
            // attempted.
            @Override
            public void onError(String code, String error) {

            }
        });

    }

    /**
     * Logs out of the current Tuya session, then logs in with the given credentials. The logout's
     * onSuccess and onError run the same login steps, so a failed logout still leads to a login
     * attempt.
     */
    public void loginTuya(final String phone, final String password, final String countryCode) {
        TuyaUser.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
                // On login success, the stored flag is set, the device list is queried and the uid
                // is uploaded.
                TuyaUser.getUserInstance().loginWithUid(countryCode, phone, password, new ILoginCallback() {
                            @Override
                            public void onSuccess(User user) {
                                LogUtil.i("CommonDataUtil", "成功登录涂鸦，并保存登录标记");
                                // Written before the device list query, so a TuyaUpdata subscriber
                                // already sees the flag set.
                                ApiKeyStore.Put("is_tuya_login", true);
                                TuyaUser.getDeviceInstance().queryDevList(new IQueryDevListCallback() {
                                    @Override
                                    public void onSuccess(TuyaListBean result) {
                                        // TuyaUpdata is posted whether the query succeeds or
                                        // fails, so subscribers refresh in both cases.
                                        EventBus.getDefault().post(new TuyaUpdata());
                                    }

                                    @Override
                                    public void onFailure(String errorCode, String errorMessage) {
                                        EventBus.getDefault().post(new TuyaUpdata());
                                    }
                                });
                                // Runs right after the query is started, without waiting for its
                                // result.
                                uploadTuyaUid(user.getUid());
                            }

                            @Override
                            public void onError(String code, String error) {
                                // After a failed login the device list is still queried, with no
                                // callback and no flag written.
                                TuyaUser.getDeviceInstance().queryDevList();
                            }
                        }
                );

            }

            @Override
            public void onError(String code, String error) {
                // Duplicate of the logout-success path above, so the two blocks must be changed
                // together.
                TuyaUser.getUserInstance().loginWithUid(countryCode, phone, password, new ILoginCallback() {
                            @Override
                            public void onSuccess(User user) {
                                LogUtil.i("CommonDataUtil", "成功登录涂鸦，并保存登录标记");
                                ApiKeyStore.Put("is_tuya_login", true);
                                TuyaUser.getDeviceInstance().queryDevList(new IQueryDevListCallback() {
                                    @Override
                                    public void onSuccess(TuyaListBean result) {
                                        EventBus.getDefault().post(new TuyaUpdata());
                                    }

                                    @Override
                                    public void onFailure(String errorCode, String errorMessage) {
                                        EventBus.getDefault().post(new TuyaUpdata());
                                    }
                                });
                                uploadTuyaUid(user.getUid());
                            }

                            @Override
                            public void onError(String code, String error) {
                                TuyaUser.getDeviceInstance().queryDevList();
                            }
                        }
                );
            }
        });


    }

    /**
     * Sends the uid only when it is non-empty, multi-data holds a Tuya section, and that section's
     * uid is still empty. Once the server returns a uid in a later snapshot, this stops sending
     * it.
     */
    public void uploadTuyaUid(String uid) {
        if (!TextUtils.isEmpty(uid) && getInstance().getMultiDataEntryResultBean() != null
                && getInstance().getMultiDataEntryResultBean().getTuya() != null
                && TextUtils.isEmpty(getInstance().getMultiDataEntryResultBean().getTuya().getUid())) {
            // Both callbacks only log the result. The local snapshot is not updated, so it keeps
            // an empty Tuya uid until the next getAllData.
            ApiProvider.getApi().setTuyaUid(uid, getInstance().getMultiDataEntry().getResult().getDevicetoken()).enqueue(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, retrofit2.Response<StringResponseEntry> response) {
                    Log.d("Tuya", "uploadTuyaUid success");
                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    Log.d("Tuya", "uploadTuyaUid fail:" + t.getMessage());
                }
            });
        }
    }

    /**
     * getUser never returns null after its lazy fill, so the null branch is reached only if that
     * fill leaves loginUser null.
     */
    public void logUser() {
        LoginResponse loginResponse = getUser();
        if (loginResponse != null) {
            LogUtil.writeOnlineLog("user id is:" + loginResponse.getResult().getUid());
        } else {
            LogUtil.writeOnlineLog("current user is null");
        }
    }

    /**
     * Sends the whole log file as one string, then deletes the file.
     */
    private void uploadLogFile() {
        if (FileUtil.isFileExists(LogUtil.logFilePath)) {
            try {
                String content = FileUtil.getFileContents(new File(LogUtil.logFilePath));
                ApiProvider.getApi().getLogCallV2(content).enqueue(new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, retrofit2.Response<StringResponseEntry> response) {
                        // The file is deleted on both response and failure, so a failed upload is
                        // not retried and its content is gone.
                        FileUtil.deleteFile(LogUtil.logFilePath);
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        FileUtil.deleteFile(LogUtil.logFilePath);
                    }
                });
            } catch (IOException e) {
                // A read error leaves the file in place for the next call.
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches data for the stored current device. The "is_in_main_section" flag picks between the
     * multi-data call and the home-page call. Both branches handle results identically.
     */
    public void getAllData() {
        if (!ApiKeyStore.Bool("is_in_main_section")) {
            // The extra arguments 10 and 20 are sent as they are. The home-page branch sends only
            // the device id.
            ApiProvider.getApi().getMultiDataCall(getCurrentDeviceId(), 10, 20).enqueue(new Callback<MultiDataEntry>() {
                @Override
                public void onResponse(Call<MultiDataEntry> call, retrofit2.Response<MultiDataEntry> response) {
                    MultiDataEntry multiDataEntry = response.body();
                    if (multiDataEntry != null) {
                        // The snapshot is stored before the event is posted, so subscribers
                        // handling GetAllDataEvent(true, false) read the new data.
                        CommonDataUtil.getInstance().setMultiDataEntry(multiDataEntry);
                        EventBus.getDefault().post(new GetAllDataEvent(true, false));
                        // Persisted after the event, so a crash in a subscriber running on this
                        // thread could skip the write.
                        ApiKeyStore.Put("multiData", multiDataEntry);
                    }
                    // Runs even when the body is null, in which case the old snapshot and no event
                    // remain.
                    uploadLogFile();
                }

                @Override
                public void onFailure(Call<MultiDataEntry> call, Throwable t) {
                    // The user id goes into the online log before the failure status, giving
                    // context for the lines that follow.
                    logUser();
                    if (t instanceof NetWorkException) {
                        NetWorkException nwe = (NetWorkException) t;
                        int status = nwe.getStatus();
                        LogUtil.writeOnlineLog("get alldata fail,status:" + status + ",message is:" + nwe.getMsgDes());
                        // Status -24 posts GetAllDataEvent(false, true), -12 posts nothing, -25
                        // and -97 post DeviceNotBeloneUserEvent, and any other status posts
                        // GetAllDataEvent(false, false).
                        if (status == -24) {
                            EventBus.getDefault().post(new GetAllDataEvent(false, true));
                        } else if (status == -12) {
                            // no event for this status
                        } else {
                            // Nested inside the else branch, so it is reached only when the status
                            // is neither -24 nor -12.
                            if (status == -25 || status == -97) {
                                EventBus.getDefault().post(new DeviceNotBeloneUserEvent());
                            } else {
                                LogUtil.writeOnlineLog("fuck this fail can be cause network error dialog in unknow code");
                                EventBus.getDefault().post(new GetAllDataEvent(false, false));
                            }
                        }
                    } else {
                        // Exceptions that are not a NetWorkException carry no status and always
                        // count as a generic failure.
                        LogUtil.writeOnlineLog("fuck this fail can be cause network error dialog in unknow error:" + t.getMessage());
                        EventBus.getDefault().post(new GetAllDataEvent(false, false));
                    }
                }
            });
        } else {
            // Returns the same MultiDataEntry type, so the stored snapshot is replaced in the same
            // way as in the multi-data branch.
            ApiProvider.getApi().getHomePageCall(getCurrentDeviceId()).enqueue(new Callback<MultiDataEntry>() {
                @Override
                public void onResponse(Call<MultiDataEntry> call, retrofit2.Response<MultiDataEntry> response) {
                    MultiDataEntry multiDataEntry = response.body();
                    if (multiDataEntry != null) {
                        CommonDataUtil.getInstance().setMultiDataEntry(multiDataEntry);
                        EventBus.getDefault().post(new GetAllDataEvent(true, false));
                        ApiKeyStore.Put("multiData", multiDataEntry);
                    }
                    uploadLogFile();
                }

                @Override
                public void onFailure(Call<MultiDataEntry> call, Throwable t) {
                    logUser();
                    if (t instanceof NetWorkException) {
                        NetWorkException nwe = (NetWorkException) t;
                        int status = nwe.getStatus();
                        LogUtil.writeOnlineLog("get alldata fail,status:" + status + ",message is:" + nwe.getMsgDes());
                        // The status mapping is copied from the branch above, so all four copies
                        // in both getAllData overloads must be kept in step.
                        if (status == -24) {
                            EventBus.getDefault().post(new GetAllDataEvent(false, true));
                        } else if (status == -12) {
                            // no event for this status
                        } else {
                            if (status == -25 || status == -97) {
                                EventBus.getDefault().post(new DeviceNotBeloneUserEvent());
                            } else {
                                LogUtil.writeOnlineLog("fuck this fail can be cause network error dialog in unknow code");
                                EventBus.getDefault().post(new GetAllDataEvent(false, false));
                            }
                        }
                    } else {
                        LogUtil.writeOnlineLog("fuck this fail can be cause network error dialog in unknow error:" + t.getMessage());
                        EventBus.getDefault().post(new GetAllDataEvent(false, false));
                    }
                }
            });
        }
    }

    /**
     * Same as getAllData() but for an explicit device id. The stored "current_device" index is not
     * changed, so the snapshot can belong to a device other than the one getCurrentDeviceId
     * reports.
     */
    public void getAllData(final String deviceId) {
        if (!ApiKeyStore.Bool("is_in_main_section")) {
            // A device id of "" is passed on unchanged.
            ApiProvider.getApi().getMultiDataCall(deviceId, 10, 20).enqueue(new Callback<MultiDataEntry>() {
                @Override
                public void onResponse(Call<MultiDataEntry> call, retrofit2.Response<MultiDataEntry> response) {
                    MultiDataEntry multiDataEntry = response.body();
                    if (multiDataEntry != null) {
                        CommonDataUtil.getInstance().setMultiDataEntry(multiDataEntry);
                        EventBus.getDefault().post(new GetAllDataEvent(true, false));
                        ApiKeyStore.Put("multiData", multiDataEntry);
                    }
                    uploadLogFile();
                }

                @Override
                public void onFailure(Call<MultiDataEntry> call, Throwable t) {
                    logUser();
                    if (t instanceof NetWorkException) {
                        NetWorkException nwe = (NetWorkException) t;
                        int status = nwe.getStatus();
                        LogUtil.writeOnlineLog("get alldata fail,status:" + status + ",message is:" + nwe.getMsgDes());
                        if (status == -24) {
                            EventBus.getDefault().post(new GetAllDataEvent(false, true));
                        } else if (status == -12) {
                            // no event for this status
                        } else {
                            if (status == -25 || status == -97) {
                                EventBus.getDefault().post(new DeviceNotBeloneUserEvent());
                            } else {
                                LogUtil.writeOnlineLog("fuck this fail can be cause network error dialog in unknow code");
                                EventBus.getDefault().post(new GetAllDataEvent(false, false));
                            }
                        }
                    } else {
                        LogUtil.writeOnlineLog("fuck this fail can be cause network error dialog in unknow error:" + t.getMessage());
                        EventBus.getDefault().post(new GetAllDataEvent(false, false));
                    }
                }
            });
        } else {
            // Only the request target differs from the no-argument overload's home-page branch.
            ApiProvider.getApi().getHomePageCall(deviceId).enqueue(new Callback<MultiDataEntry>() {
                @Override
                public void onResponse(Call<MultiDataEntry> call, retrofit2.Response<MultiDataEntry> response) {
                    MultiDataEntry multiDataEntry = response.body();
                    if (multiDataEntry != null) {
                        CommonDataUtil.getInstance().setMultiDataEntry(multiDataEntry);
                        EventBus.getDefault().post(new GetAllDataEvent(true, false));
                        ApiKeyStore.Put("multiData", multiDataEntry);
                    }
                    uploadLogFile();
                }

                @Override
                public void onFailure(Call<MultiDataEntry> call, Throwable t) {
                    logUser();
                    if (t instanceof NetWorkException) {
                        NetWorkException nwe = (NetWorkException) t;
                        int status = nwe.getStatus();
                        LogUtil.writeOnlineLog("get alldata fail,status:" + status + ",message is:" + nwe.getMsgDes());
                        if (status == -24) {
                            EventBus.getDefault().post(new GetAllDataEvent(false, true));
                        } else if (status == -12) {
                            // no event for this status
                        } else {
                            if (status == -25 || status == -97) {
                                EventBus.getDefault().post(new DeviceNotBeloneUserEvent());
                            } else {
                                LogUtil.writeOnlineLog("fuck this fail can be cause network error dialog in unknow code");
                                EventBus.getDefault().post(new GetAllDataEvent(false, false));
                            }
                        }
                    } else {
                        LogUtil.writeOnlineLog("fuck this fail can be cause network error dialog in unknow error:" + t.getMessage());
                        EventBus.getDefault().post(new GetAllDataEvent(false, false));
                    }
                }
            });
        }
    }

    /**
     * Failures, HTTP errors among them (ApiInterceptor throws), leave the stored device_token
     * unchanged.
     */
    public void getDeviceToken() {
        // Uses the stored current device. If its index is invalid, getCurrentDeviceId sends "".
        ApiProvider.getApi().getDeviceTokenCall(getCurrentDeviceId()).enqueue(new Callback<DeviceTokenEntry>() {
            @Override
            public void onResponse(Call<DeviceTokenEntry> call, retrofit2.Response<DeviceTokenEntry> response) {
                DeviceTokenEntry deviceTokenEntry = response.body();
                // A body without a result would throw here, inside the callback, with nothing
                // stored.
                ApiKeyStore.Put("device_token", deviceTokenEntry.getResult().getToken());
            }

            @Override
            public void onFailure(Call<DeviceTokenEntry> call, Throwable t) {
            }
        });
    }

    /**
     * 检查stype是否在typeNames中存在
     *
     * @param key
     * @return true有  false没有
     */
    public boolean checkHasKey(String key) {
        return typeNames.containsKey(key);
    }

    /**
     * 根据stype从typeNames中获取值
     *
     * @param sType
     * @return name  key不存在则为null
     */
    public String getSType(String sType) {
        return (String) typeNames.get(sType);
    }

    /**
     * Maps alternate stypes onto a base stype before the name lookup: 16 and 1C map to 0B, 17 to
     * 09, 18 to 0E, 19 to 06, and 21 and 22 to 14. For example, "17" returns "PIR Sensor" even
     * though typeNames holds "Distance Sensor" for "17".
     */
    public String getASKNameByBSType(String byType) {
        // byType.equals is called first, so a null argument throws. The "1C" check is null-safe
        // but comes second.
        if (byType.equals("16") || "1C".equals(byType)) {
            return (String) typeNames.get("0B");
        } else if (byType.equals("17")) {
            return (String) typeNames.get("09");
        } else if (byType.equals("18")) {
            return (String) typeNames.get("0E");
        } else if (byType.equals("19")) {
            return (String) typeNames.get("06");
        } else if (byType.equals("21") || byType.equals("22")) {
            return (String) typeNames.get("14");
        } else {
            // Unmapped stypes fall through to a direct lookup, which returns null for unknown
            // keys.
            return (String) typeNames.get(byType);
        }
    }

    /**
     * 根据id在typeNames中获取
     *
     * @param ID
     * @return name 不存在为null
     */
    public String getSTypeByID(String ID) {
        // The converted hex string must have at least 3 characters: its first character is the big
        // type and the next two are the stype.
        String dinID = HexConverter.str64ToHexStr(ID);
        String sTypeID = dinID.substring(1, 3);
        // The big type is parsed as decimal, so a first hex character from A to F throws
        // NumberFormatException.
        int bigType = Integer.parseInt(dinID.substring(0, 1));
        // For example, a converted id starting "530" has big type 5 and stype "30", which becomes
        // "05" and is named "Smoke Sensor".
        if (bigType == 5 && "30".equals(sTypeID)) {
            sTypeID = "05";
        } else if (bigType == 6 && "30".equals(sTypeID)) {
            sTypeID = "05";
        } else if (bigType == 8 && "30".equals(sTypeID)) {
            sTypeID = "07";
        } else if (bigType == 7) {
            sTypeID = "1B";
        } else if (bigType == 0 && "80".equals(sTypeID)) {
            // Big type 0 with stype "80" maps to "1C", a door/window sensor entry. The big type 4,
            // stype "14" branch below leaves the value as it was.
            sTypeID = "1C";
        } else if (bigType == 4 && "14".equals(sTypeID)) {
            sTypeID = "14";
        }

        // Returns null when the final stype has no entry.
        return (String) typeNames.get(sTypeID);
    }

    /**
     * 根据stype获取名字
     */
    public String getSTypeByType(String type) {
        return (String) typeNames.get(type);
    }

    /**
     * True only for stype 14 ids longer than 12 hex characters whose characters 11 to 12 are not
     * "01".
     */
    public boolean checkIsSiren(String id) {
        // substring(11, 13) takes hex characters 11 and 12, so a 14-character string like
        // "4140000000002A" has flag "2A" and returns true, while flag "01" returns false.
        String dinID = HexConverter.str64ToHexStr(id);
        String sTypeID = dinID.substring(1, 3);
        LogUtil.i("qr", "sTypeID :" + sTypeID + " dinID:" + dinID);
        if ("14".equals(sTypeID)) {
            if (dinID.length() <= 12) {
                LogUtil.i("qr", "<=12");
                return false;
            } else {
                String flag = dinID.substring(11, 13);
                LogUtil.i("qr", "hasLight:" + flag);
                return !flag.equals("01");
            }
        } else {
            LogUtil.i("qr", "false");
            return false;
        }
    }

    /**
     * Uses the stype at positions 1 to 2 of the converted id with no big-type override. A stype
     * missing from sosIcons throws on unboxing.
     */
    public int getIconByID(String id) {
        String dinID = HexConverter.str64ToHexStr(id);
        String sTypeID = dinID.substring(1, 3);
        return sosIcons.get(sTypeID);
    }

    /**
     * bigID is compared as a string, so "5" matches but "05" does not. For example, bigID "10"
     * with stype "17" returns the PIR icon stored under "09".
     */
    public int getIconByBigIDAndSType(String bigID, String sTypeID) {
        if ("5".equals(bigID) || "6".equals(bigID)) {
            return sosIcons.get("05");
        } else if ("8".equals(bigID)) {
            return sosIcons.get("07");
        } else if ("7".equals(bigID)) {
            return sosIcons.get("1B");
        } else if ("10".equals(bigID)) {
            // Under "10", stypes not listed here, such as "1B", reach the direct lookup at the
            // end.
            if ("17".equals(sTypeID)) {
                return sosIcons.get("09");
            } else if ("16".equals(sTypeID) || "1C".equals(sTypeID)) {
                return sosIcons.get("0B");
            } else if ("18".equals(sTypeID)) {
                return sosIcons.get("0E");
            } else if ("19".equals(sTypeID)) {
                return sosIcons.get("06");
            } else if ("21".equals(sTypeID) || "22".equals(sTypeID)) {
                return sosIcons.get("14");
            }
        }
        // Also reached for every other bigID. The stype must exist in sosIcons or unboxing throws.
        return sosIcons.get(sTypeID);
    }

    /**
     * Takes an int big type, unlike the string-based icon getters. Big type 10 with stype "17"
     * returns the name stored under "09".
     */
    public String getNameByBigIDAndSType(int bigID, String sTypeID) {
        // Under big type 10, stypes such as "21" or "22" are not remapped here, unlike in
        // getIconByBigIDAndSType, so they use their own typeNames entries.
        if (bigID == 10) {
            if ("17".equals(sTypeID)) {
                return (String) typeNames.get("09");
            } else if ("16".equals(sTypeID) || "1C".equals(sTypeID)) {
                return (String) typeNames.get("0B");
            } else if ("18".equals(sTypeID)) {
                return (String) typeNames.get("0E");
            } else if ("19".equals(sTypeID)) {
                return (String) typeNames.get("06");
            }
        } else if (bigID == 5 && "30".equals(sTypeID)) {
            sTypeID = "05";
        } else if (bigID == 6 && "30".equals(sTypeID)) {
            sTypeID = "05";
        } else if (bigID == 8 && "30".equals(sTypeID)) {
            sTypeID = "07";
        } else if (bigID == 7) {
            sTypeID = "1B";
        }
        // The big type 0, stype "80" rule from getSTypeByID is not applied here.
        return (String) typeNames.get(sTypeID);
    }

    /**
     * Empty or null input returns null instead of looking it up.
     */
    public String getNameByStype(String sType) {
        if (TextUtils.isEmpty(sType)) {
            return null;
        }
        return (String) typeNames.get(sType);
    }

    /**
     * Uses the same big-type overrides as getIconByBigIDAndSType but has no branch for "10", so
     * alternate stypes use their own settingIcons entries.
     */
    public int getRIconByBigIDAndSType(String bigID, String sTypeID) {
        if ("5".equals(bigID) || "6".equals(bigID)) {
            return settingIcons.get("05");
        } else if ("8".equals(bigID)) {
            return settingIcons.get("07");
        } else if ("7".equals(bigID)) {
            return settingIcons.get("1B");
        }
        return settingIcons.get(sTypeID);
    }

    /**
     * The stype must be a settingIcons/sosIcons key; "12" and "37" are not, and unboxing them
     * throws.
     */
    public int getIconBySTypeId(String stypeID) {
        return sosIcons.get(stypeID);
    }

    /**
     * Removes the stored session keys. "multiData" and "apikey" stay in the store, and loginUser
     * and multiDataEntry in memory are left as they are.
     */
    public void clearDB() {
        LogUtil.d("cleardb", "cleardb");
        ApiKeyStore.Delete("current_device");
        ApiKeyStore.Delete("user_key");
        ApiKeyStore.Delete("user_main_device_list");
        ApiKeyStore.Delete("token");
        ApiKeyStore.Delete("user_password");
        ApiKeyStore.Delete("device_token");
        ApiKeyStore.Delete("app_password");
        ApiKeyStore.Delete("is_tuya_login");
        ApiKeyStore.Delete("widget_current_device_name");
        ApiKeyStore.Delete("widget_device_token");
        // Broadcasts the UPDATE_ALL action after the widget keys are deleted, so receivers read
        // the cleared store.
        SyvaZoApplication.getAppContext().sendBroadcast(new Intent("com.syvazo.widget.UPDATE_ALL"));
    }

    /**
     * Returns false only when VersionComparison reports -1 against "1.4.1". Any other result,
     * including for an equal version, returns true.
     */
    public boolean checkShowPlugin(String version) {
        if (LocationUtils.VersionComparison(version, "1.4.1") == -1) {
            return false;
        }
        return true;
    }

    /**
     * Same rule as checkShowPlugin, with the threshold "1.5.0".
     */
    public boolean checkChangeMessage(String version) {
        if (LocationUtils.VersionComparison(version, "1.5.0") == -1) {
            return false;
        }
        return true;
    }

    /**
     * Tags crash reports with the uid, then registers the push alias.
     */
    public void setAlias(String uid) {
        CrashReport.setUserId(uid);
        // Passing null removes every pending callback and message on the handler, not just one
        // kind.
        handler.removeCallbacksAndMessages(null);
        SyvazoPushManager.setAlias(uid, new AliasCallback() {
            @Override
            public void onSuccess() {
                DLog.e("SyvazoPush", "setAlias --> success");
            }

            @Override
            public void onFail(String message) {
                DLog.e("SyvazoPush", "setAlias --> onFail: " + message);

            }
        });
    }

    /**
     * Skips when there is no user or result, so it is a no-op before a login response exists.
     */
    public void unSetAlias() {
        if (getInstance().getUser() == null || getInstance().getUser().getResult() == null) {
            LogUtil.e("SyvazoPush", "unSetAlias --> user is null, skip.");
            return;
        }
        SyvazoPushManager.unSetAlias(getInstance().getUser().getResult().getUid(), new AliasCallback() {
            @Override
            public void onSuccess() {
                Log.e("SyvazoPush", "unSetAlias --> onSuccess: ");
            }

            @Override
            public void onFail(String message) {
                Log.e("SyvazoPush", "unSetAlias --> onFail: " + message);
            }
        });
    }

    /**
     * Sends the content and ignores both the response and any failure.
     */
    public void toAddLog(String content) {
        ApiProvider.getApi().getLogCall(content).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, retrofit2.Response<StringResponseEntry> response) {
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
            }
        });
    }


    /**
     * A stored "apikey" host overrides ProductConfig.serverHost. This differs from autoLogin,
     * which falls back to ProductConfig.apiHost.
     */
    public String getWsIp() {
        String result = "";
        if (ApiKeyStore.Exists("apikey")) {
            result = "wss://" + ApiKeyStore.Str("apikey") + "/device/ws/v2/APP_ID_PLACEHOLDER";
        } else {
            result = "wss://" + ProductConfig.serverHost + "/device/ws/v2/APP_ID_PLACEHOLDER";
        }
        return result;
    }

    public ArrayList<TuyaItem> filterData(ArrayList<TuyaItem> tuyaItems) {
        // Returns a new list with the same items in the same order, so the caller can change it
        // without touching the input list.
        ArrayList<TuyaItem> result = new ArrayList<>();
        ApiKeyStore.Str(getCurrentDeviceId());
        // every item is copied; nothing is filtered out
        for (int i = 0; i < tuyaItems.size(); i++) {
            result.add(tuyaItems.get(i));
        }
        return result;
    }

    /**
     * Returns false while any part of the snapshot down to advanced_setting is missing. A null
     * hardware version string would throw at the split below.
     */
    public boolean isShowDeviceArmHomeArmSound() {
        if (getInstance().getMultiDataEntry() == null) {
            return false;
        }
        if (getInstance().getMultiDataEntry().getResult() == null) {
            return false;
        }
        if (getInstance().getMultiDataEntry().getResult().getAdvanced_setting() == null) {
            return false;
        }
        String deviceVersionStr = getInstance().getMultiDataEntry().getResult().getAdvanced_setting().getCurrenthardwareversion();
        // Only the part before the first "/" is compared. For example, "3.1.6/B" gives "3.1.6".
        String deviceVersion[] = deviceVersionStr.split("/");
        // replaceFirst changes only the first "3", so "3.1.6" becomes "2.1.6" and then goes
        // through the same comparison as a "2." version.
        if (deviceVersion[0].startsWith("3")) {
            deviceVersion[0] = deviceVersion[0].replaceFirst("3", "2");
        }
        // Returns true only when VersionComparison reports 1 against "2.1.5". Equal or lower
        // versions return false.
        if (LocationUtils.VersionComparison(deviceVersion[0], "2.1.5") == 1) {
            return true;
        }
        return false;
    }
}
