/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, so a Retrofit instance can
 * generate an implementation in which each method builds one request. Nearly every method is a
 * form-encoded POST that takes all of its fields from one map the caller builds. The interface
 * therefore fixes only the path and the type the reply is converted to, and the caller supplies
 * every parameter. Paths that start with a slash resolve against the root of the Retrofit base
 * URL, while the few absolute URLs ignore that base. Most methods return a Call that sends nothing
 * until it is executed or enqueued; two return an rx Observable instead.
 */
package com.syvazo.module.api;

import com.syvazo.model.AdEntry;
import com.syvazo.model.AddDeviceEntry;
import com.syvazo.model.AppMessageEntry;
import com.syvazo.model.BindPhoneEntry;
import com.syvazo.model.CategoryPlugsEntry;
import com.syvazo.model.CheckWifiWorkEntry;
import com.syvazo.model.ContactIdResponseEntry;
import com.syvazo.model.ContactListData;
import com.syvazo.model.ContactsDataV2;
import com.syvazo.model.DeviceSettingEntry;
import com.syvazo.model.DeviceStatusEntry;
import com.syvazo.model.DeviceTokenEntry;
import com.syvazo.model.DeviceWifiList;
import com.syvazo.model.DoorBell;
import com.syvazo.model.EntryDelayModel;
import com.syvazo.model.EventListData;
import com.syvazo.model.ForgetPasswordEntry;
import com.syvazo.model.GetAdvancedSettingResult;
import com.syvazo.model.GetPlaySoundSettingResult;
import com.syvazo.model.HomeArmStatueEntry;
import com.syvazo.model.LoginResponse;
import com.syvazo.model.MainSectionPlugin;
import com.syvazo.model.MemberListEntry;
import com.syvazo.model.ModifyUidPassword;
import com.syvazo.model.MultiDataEntry;
import com.syvazo.model.NewAskPlugInfo;
import com.syvazo.model.PluginResponseEntry;
import com.syvazo.model.ReadyToArmSwitchStatusEntry;
import com.syvazo.model.RefreshDeviceWifiList;
import com.syvazo.model.RegisterAccount;
import com.syvazo.model.SimDataEntry;
import com.syvazo.model.SosMessageEntry;
import com.syvazo.model.SosStatusEntry;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.model.SystemResponseEntry;
import com.syvazo.model.TimePickerEntry;
import com.syvazo.model.TimeZoneResponseEntry;
import com.syvazo.model.UserMainDevice;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    /**
     * Converts the reply to LoginResponse, the same type that getUserDataCall and
     * getComfirmForgetPWDCall return. Retrofit rejects a null key or null value in the map with an
     * IllegalArgumentException when it builds the request, so callers must leave out empty entries
     * rather than store null. Other values are sent in their toString form.
     */
    @FormUrlEncoded
    @POST("/auth/getusersetting/your_app_id")
    Call<LoginResponse> Login(@FieldMap Map<String, Object> map);

    /**
     * Takes the same form and returns the same type as Login, on the user-data path, so both
     * replies can go through the same parsing code.
     */
    @FormUrlEncoded
    @POST("/auth/getuserdata/your_app_id")
    Call<LoginResponse> getUserDataCall(@FieldMap Map<String, Object> map);

    /**
     * StringResponseEntry is the shared reply type for most write and status calls below, so a
     * change to that model affects all of them at once.
     */
    @FormUrlEncoded
    @POST("/auth/logout/v2/your_app_id")
    Call<StringResponseEntry> logout(@FieldMap Map<String, Object> map);

    //    connect the device wifi
    @FormUrlEncoded
    @POST("http://192.168.8.1:8077/setwifi")
    Call<StringResponseEntry> getCheckDeviceCall(@FieldMap Map<String, Object> map);

    /**
     * Like getCheckDeviceCall above, this method posts to an absolute URL. Retrofit uses such a
     * URL as given and never joins it to the base URL, so the request only works while the phone
     * can reach that host directly.
     */
    @FormUrlEncoded
    @POST("http://192.168.8.1:8077/setstaticip")
    Call<StringResponseEntry> getSetStaticIpCall(@FieldMap Map<String, Object> map);

    /**
     * Shares host and port with getSetStaticIpCall. None of these absolute URLs read the base URL,
     * so a change of host must be made in each of them.
     */
    @FormUrlEncoded
    @POST("http://192.168.8.1:8077/setdhcp")
    Call<StringResponseEntry> getSetDHCPIpCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/feedback/new/your_app_id")
    Call<StringResponseEntry> getFeedBackCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/getdevicetoken/your_app_id")
    Call<DeviceTokenEntry> getDeviceToken(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/listmydevices/your_app_id")
    Call<UserMainDevice> getUserMainDeviceList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/removeuserdevice/your_app_id")
    Call<StringResponseEntry> getDeleteDeviceCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/unbinduser/your_app_id")
    Call<StringResponseEntry> getDeleteMemberCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/modifydevicename/your_app_id")
    Call<StringResponseEntry> getChangeDeviceNameCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/listmembersetting/your_app_id")
    Call<MemberListEntry> getMemberList(@FieldMap Map<String, Object> map);

    /**
     * The emergency-contact list exists in two versions. This path converts to ContactListData and
     * the v2 path converts to ContactsDataV2, so moving a caller from one to the other also
     * changes the model it reads.
     */
    @FormUrlEncoded
    @POST("/device/listemergencycontacts/your_app_id")
    Call<ContactListData> getContactsListCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/listemergencycontacts/v2/your_app_id")
    Call<ContactsDataV2> getListmemberContactsV2(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/getsosstate/your_app_id")
    Call<SosStatusEntry> getSosStatusCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/getintimidationalarmsetting/your_app_id")
    Call<SosMessageEntry> getSOSMessageCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/getdevicetext/your_app_id")
    Call<AppMessageEntry> getDeviceTextCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/adddevicebysharecode/your_app_id")
    Call<AddDeviceEntry> getAddDeviceCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/generatesharecode/your_app_id")
    Call<StringResponseEntry> getShareDeviceQR(@FieldMap Map<String, Object> map);

    /**
     * This method and getWirlessPlugin post to the same v3 path. This one converts the body to
     * CategoryPlugsEntry; the other returns it raw for callers that parse it themselves.
     */
    @FormUrlEncoded
    @POST("/device/listspecifypluginsetting/v3/your_app_id")
    Call<CategoryPlugsEntry> getCategoryPlugsCallV3(@FieldMap Map<String, Object> map);

    /**
     * A raw ResponseBody holds its connection until it is fully read or closed, so every caller
     * must close it, on error paths as well.
     */
    @FormUrlEncoded
    @POST("/device/listspecifypluginsetting/v3/your_app_id")
    Call<ResponseBody> getWirlessPlugin(@FieldMap Map<String, Object> map);

    /**
     * Posts to the accessory-setting path, which has no version segment, and returns the raw body
     * for the caller to parse and close.
     */
    @FormUrlEncoded
    @POST("/device/listaccessorysetting/your_app_id")
    Call<ResponseBody> getCategoryPlugsCallV4(@FieldMap Map<String, Object> map);

    /**
     * Four methods share the sendcmd path: this one, getDeviceCmdCall, setPlaySoundSetting and
     * setRestrictModeSMS. They differ only in how the reply is delivered, so the command that runs
     * depends on the map's fields alone. Returning an Observable needs an RxJava call adapter on
     * the Retrofit instance, and the request is sent on subscription.
     */
    @FormUrlEncoded
    @POST("/device/sendcmd/your_app_id")
    Observable<StringResponseEntry> getAddNewASKPluginObservable(@FieldMap Map<String, Object> map);

    /**
     * The typed sendcmd variant converts the reply to StringResponseEntry. setPlaySoundSetting and
     * setRestrictModeSMS get the unconverted body instead.
     */
    @FormUrlEncoded
    @POST("/device/sendcmd/your_app_id")
    Call<StringResponseEntry> getDeviceCmdCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/deviceaddon/listaddonverbyappver/your_app_id")
    Call<PluginResponseEntry> getPluginCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/domain/getappversionstate/your_app_id")
    Call<SystemResponseEntry> getAppUpdataCall(@FieldMap Map<String, Object> map);

    /**
     * The unversioned add-contacts path. getAddmulticontactmanually posts to the same name under
     * v2, and the server treats the two as separate routes.
     */
    @FormUrlEncoded
    @POST("/device/addmulticontactmanually/your_app_id")
    Call<StringResponseEntry> getAddContactsCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/deletecontactmanually/your_app_id")
    Call<StringResponseEntry> getDeleteContactsCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/modifycontactmanually/your_app_id")
    Call<StringResponseEntry> getEditContactsCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/auth/changepwd/v2/your_app_id")
    Call<StringResponseEntry> changePassword(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/auth/autoregister/v2/your_app_id")
    Call<RegisterAccount> getAutoRegisterAccount(@FieldMap Map<String, Object> map);

    /**
     * Returns a full LoginResponse rather than a bare status, unlike changePassword on the path
     * above.
     */
    @FormUrlEncoded
    @POST("/auth/forgetchangepwd/v2/your_app_id")
    Call<LoginResponse> getComfirmForgetPWDCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/auth/getuserphonekey/your_app_id")
    Call<ForgetPasswordEntry> getForgetPWDMessageCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/exitdelaytime/your_app_id")
    Call<TimePickerEntry> getExitDelayTimeCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/sirentime/your_app_id")
    Call<TimePickerEntry> getSirenTimeCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/getsostext/your_app_id")
    Call<StringResponseEntry> getSosMessageCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/news/list/your_app_id")
    Call<AdEntry> getAdListCall(@FieldMap Map<String, Object> map);

    /**
     * The phone-binding calls are separate requests. verifyBindPhone sits on v3 and the other
     * three on v2, so the version must be kept per method when paths are edited.
     */
    @FormUrlEncoded
    @POST("/auth/unbindphone/v2/your_app_id")
    Call<BindPhoneEntry> unbindPhone(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/auth/bindphone/v2/your_app_id")
    Call<BindPhoneEntry> bindPhone(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/auth/verifyunbindphone/v2/your_app_id")
    Call<StringResponseEntry> verifyUnBindPhone(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/auth/verifybindphone/v3/your_app_id")
    Call<BindPhoneEntry> verifyBindPhone(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/auth/bindmail/v3/your_app_id")
    Call<StringResponseEntry> bindEmail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/auth/unbindmail/v2/your_app_id")
    Call<StringResponseEntry> unbindEmail(@FieldMap Map<String, Object> map);

    /**
     * Client logs have an unversioned path here and a v2 path in getLogCallV2. The two accept
     * whatever fields their routes expect, and the interface does not tie them together.
     */
    @FormUrlEncoded
    @POST("/device/addclientlog/your_app_id")
    Call<StringResponseEntry> getLogCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/addclientlog/v2/your_app_id")
    Call<StringResponseEntry> getLogCallV2(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/logs/parser/your_app_id")
    Call<StringResponseEntry> getLogUploadCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/addipc/your_app_id")
    Call<StringResponseEntry> getAddIPCCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/deleteipc/your_app_id")
    Call<StringResponseEntry> getDeleteIPCCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/modifyipcjson/your_app_id")
    Call<StringResponseEntry> getChangeIPCPassword(@FieldMap Map<String, Object> map);

    /**
     * Posts to the modify-ipc path, while getChangeIPCPassword uses the modify-ipc-json path. The
     * two differ only in path and share the status reply type.
     */
    @FormUrlEncoded
    @POST("/device/modifyipc/your_app_id")
    Call<StringResponseEntry> modifyXiaoHeiCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/adddoorbell/your_app_id")
    Call<StringResponseEntry> getAddDoorBellCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/deletedoorbell/your_app_id")
    Call<StringResponseEntry> getDeleteDoorBellCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/deletedoorbellcapture/your_app_id")
    Call<StringResponseEntry> getDeleteDoorBellCapCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/modifydoorbell/your_app_id")
    Call<StringResponseEntry> getModifyDoorBellCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/modifydevicecontact/your_app_id")
    Call<StringResponseEntry> getContactsPushTypeCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/modifyuserpermission/your_app_id")
    Call<StringResponseEntry> getModifyUserPermissionCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/getdevicestatus/your_app_id")
    Call<DeviceStatusEntry> getDeviceStatusForWidget(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/listdoorbellcapture/your_app_id")
    Call<DoorBell> getDoorBellCapCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/getciddata/your_app_id")
    Call<ContactIdResponseEntry> getContactId(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/modifycontactmanually/v2/your_app_id")
    Call<StringResponseEntry> getModifycontactmanually(@FieldMap Map<String, Object> map);

    /**
     * Despite the get prefix, this method is a POST that returns only a status. setTuyaUid posts
     * to a separate top-level path.
     */
    @FormUrlEncoded
    @POST("/device/settuyaaccount/your_app_id")
    Call<StringResponseEntry> getTuyaAccount(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/addmulticontactmanually/v2/your_app_id")
    Call<StringResponseEntry> getAddmulticontactmanually(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/modifydevicecontact/v2/your_app_id")
    Call<StringResponseEntry> getModifydevicecontact(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/verifywithtmpdevice/your_app_id")
    Call<CheckWifiWorkEntry> getCheckDeviceWifiWorkCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/userverifydevicepwd/your_app_id")
    Call<StringResponseEntry> verifyMainDevicePassword(@FieldMap Map<String, Object> map);

    /**
     * This method and the noexitap variant below are two routes on the same absolute host. They
     * differ only in path and, like the other absolute URLs, bypass the base URL.
     */
    @FormUrlEncoded
    @POST("http://192.168.8.1:8077/passwordauthentication")
    Call<StringResponseEntry> verifyMainDevicePasswordOnDevice(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("http://192.168.8.1:8077/passwordauthenticationnoexitap")
    Call<StringResponseEntry> verifyMainDevicePasswordOnDeviceNotExitAP(@FieldMap Map<String, Object> map);

    /**
     * getAllData, getEventListDatas and getHomePageCall all map different paths onto
     * MultiDataEntry, so a change to that model changes how all three replies are parsed.
     */
    @FormUrlEncoded
    @POST("/device/threeinone/v2/your_app_id")
    Call<MultiDataEntry> getAllData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/auth/deleteaccount/your_app_id")
    Call<StringResponseEntry> getDeleteAccountCall(@FieldMap Map<String, Object> map);


    @FormUrlEncoded
    @POST("/auth/modifyuid/your_app_id")
    Call<StringResponseEntry> modifyUid(@FieldMap Map<String, Object> map);

    /**
     * Unlike modifyUid, which returns only a status, this method converts its reply to a
     * ModifyUidPassword model.
     */
    @FormUrlEncoded
    @POST("/auth/modifyuidpsw/your_app_id")
    Call<ModifyUidPassword> modifyUidPassword(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/geteventlistping/your_app_id")
    Call<MultiDataEntry> getEventListDatas(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/listeventlist/your_app_id")
    Call<EventListData> getEventListCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/listentrydelaysetting/v3/your_app_id")
    Call<EntryDelayModel> getEntryDelayCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/homepage/v2/your_app_id")
    Call<MultiDataEntry> getHomePageCall(@FieldMap Map<String, Object> map);

    @GET
    Call<ResponseBody> getLanguageList(@Url String url);

    @GET
    Call<ResponseBody> getLanguageFile(@Url String url);

    @FormUrlEncoded
    @POST("/pluginqrcode/getnewaskdata/your_app_id")
    Call<NewAskPlugInfo> getNewAskPlugInfo(@FieldMap Map<String, Object> map);

    /**
     * shortId fills the {shortId} segment and is URL-encoded, so a slash inside it becomes %2F
     * rather than a new segment. A null shortId throws IllegalArgumentException when the request
     * is built. The map is still sent as the form body.
     */
    @FormUrlEncoded
    @POST("/pluginqrcode/scan/your_app_id/{shortId}/1")
    Call<ResponseBody> getNewQRCodeScan(@Path("shortId") String shortId, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/listdoorbelldata/your_app_id")
    Call<ResponseBody> getListDoorBellCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/getplugindatas/your_app_id")
    Call<MainSectionPlugin> getPluginDatas(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/listnewackplugindata/your_app_id")
    Call<ResponseBody> getHeartBitListCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/listhomearmsetting/v3/your_app_id")
    Call<HomeArmStatueEntry> getHomeArmStatusCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/uploader/getuptoken/your_app_id")
    Call<StringResponseEntry> getUploadToken(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/auth/modifyuserinfos/v3/your_app_id")
    Call<StringResponseEntry> getUploadImage(@FieldMap Map<String, Object> map);

    /**
     * Like getDoorSensorListData and getRelayListData below, this returns the raw body, so each
     * caller parses the JSON itself and must close the stream.
     */
    @FormUrlEncoded
    @POST("/device/listpluginsettingbytype/your_app_id")
    Call<ResponseBody> getCategoryPlugsByTypeCall(@FieldMap Map<String, Object> map);

    @GET
    Call<StringResponseEntry> getExitApCall(@Url String url);

    @FormUrlEncoded
    @POST("/device/listdoorsensorsetting/your_app_id")
    Call<ResponseBody> getDoorSensorListData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/listrelaysetting/your_app_id")
    Call<ResponseBody> getRelayListData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/tuya/setuid/your_app_id")
    Call<StringResponseEntry> setTuyaUid(@FieldMap Map<String, Object> map);

    /**
     * Returns the network list as DeviceWifiList. getRefreshWifiListCall on the same host uses its
     * own path and its own result type.
     */
    @FormUrlEncoded
    @POST("http://192.168.8.1:8077/listwlan")
    Call<DeviceWifiList> getDeviceWifiListCall(@FieldMap Map<String, Object> map);

    @POST("http://192.168.8.1:8077/refreshlistwlan")
    Call<RefreshDeviceWifiList> getRefreshWifiListCall();

    @FormUrlEncoded
    @POST("/device/listdevicesetting/your_app_id")
    Call<DeviceSettingEntry> getDeviceSettingCall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/gettimezonesetting/your_app_id")
    Call<TimeZoneResponseEntry> getTimeZoneSettingCall(@FieldMap Map<String, Object> map);

    /**
     * Needs the same RxJava adapter as getAddNewASKPluginObservable. Each subscription sends its
     * own request and emits one item or one error.
     */
    @FormUrlEncoded
    @POST("/device/getrdasetting/your_app_id")
    Observable<ReadyToArmSwitchStatusEntry> getReadyToArmSwitchStatus(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/getsimdata/your_app_id")
    Call<SimDataEntry> getSimData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/device/getplaysoundsetting/your_app_id")
    Call<GetPlaySoundSettingResult> getPlaySoundSetting(@FieldMap Map<String, Object> map);

    /**
     * The only path with hyphens. Retrofit sends the path string as written, so it must be copied
     * exactly.
     */
    @FormUrlEncoded
    @POST("/device/get-advanced-settings/your_app_id")
    Call<GetAdvancedSettingResult> getAdvancedSetting(@FieldMap Map<String, Object> map);

    /**
     * Settings are read through getPlaySoundSetting's own path but written through sendcmd, so the
     * map alone must select this command. The raw reply must be closed.
     */
    @FormUrlEncoded
    @POST("/device/sendcmd/your_app_id")
    Call<ResponseBody> setPlaySoundSetting(@FieldMap Map<String, Object> map);

    /**
     * Also posts to sendcmd with a raw reply. Only the map's fields distinguish it from
     * setPlaySoundSetting and the other command methods.
     */
    @FormUrlEncoded
    @POST("/device/sendcmd/your_app_id")
    Call<ResponseBody> setRestrictModeSMS(@FieldMap Map<String, Object> map);

}
