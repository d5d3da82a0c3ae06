/*
 * Models a parsed response whose single Result object carries a flat set of status values, nested
 * setting groups and several lists. Most members are plain field accessors, and a few ResultBean
 * helpers turn raw values into Android string resource ids or display text for network type,
 * network name, charging state and SIM state. The list getters handle null differently: ping and
 * eventlist are created and stored on first read, smartplugdata is not, so addSmartPlugdata
 * assigns the field itself before inserting. Nothing here validates values, so unset ints read 0,
 * booleans false, and strings, lists and nested beans null.
 */
package com.syvazo.model;

import android.content.Context;

import com.syvazo.commondata.StringFormatter;
import com.rinfon.bridge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one ResultBean. getResult returns null until setResult is called, so callers must check it
 * before reading any nested value.
 */
public class MultiDataEntry extends BaseHttpEntry {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * Flat record of raw values plus nested beans and lists. The derived helpers all read the
     * stored fields at call time and cache nothing, so a later setter call changes what they
     * return on the next call.
     */
    public static class ResultBean {

        private String devicetoken;
        private String timezone;
        /**
         * Read by getNettypeDes and getNetworkName, which both treat 0 as one case and every other
         * value, negatives included, as the other.
         */
        private int nettype;
        private int permission;
        private int armstate;
        private String ipaddr;
        /**
         * Exposed through two getters, isupdatemode and isIsupdatemode, which return this same
         * field, so either can be used.
         */
        private boolean isupdatemode;
        private boolean hashomearmset;
        private boolean hasdevicetextset;
        private int batterylevel;
        /**
         * Read by both isIscharge and ischarge. getBatteryStatusText decides its resource id from
         * this flag alone.
         */
        private boolean ischarge;
        private boolean simstatus;
        private boolean sosalarm;
        private String ssid;
        private boolean hassostextset;
        private boolean knock_over_to_sos;
        private int third_party_accessory;

        public int getRelay() {
            return relay;
        }

        public void setRelay(int relay) {
            this.relay = relay;
        }

        private int relay;

        public int getDoorwin() {
            return doorwin;
        }

        public void setDoorwin(int doorwin) {
            this.doorwin = doorwin;
        }

        private int doorwin;
        /**
         * Expected to be 0 or 1. Any other value counts as wrong in both isSimWrong and
         * getSimStatusText, and the separate boolean simstatus field is never consulted by either
         * helper.
         */
        private int sim;
        private int doorbell;
        /**
         * Nested bean of four strings. It stays null until setTuya is called, and no getter
         * creates a default.
         */
        private TuyaBean tuya;
        private int ipc_camera;
        /**
         * Returned exactly as stored, so it may be null. Unlike ping and eventlist, no empty list
         * is created on read.
         */
        private List<Integer> exitdelayoptions;
        /**
         * Same null rule as exitdelayoptions: the getter returns the stored reference, or null if
         * it was never set.
         */
        private List<Integer> sirentimeoptions;
        /**
         * Null until set or first read. getEventlist then creates an empty list and keeps it, so
         * entries added through the getter stay in this field.
         */
        private List<EventlistBean> eventlist;
        /**
         * Same lazy rule as eventlist: getPing creates and stores an empty list the first time it
         * finds null.
         */
        private List<PingBean> ping;

        public TuyaBean getTuya() {
            return tuya;
        }

        public void setTuya(TuyaBean tuya) {
            this.tuya = tuya;
        }

        public int getPermission() {
            return permission;
        }

        public void setPermission(int permission) {
            this.permission = permission;
        }

        public String getDevicetoken() {
            return devicetoken;
        }

        public void setDevicetoken(String devicetoken) {
            this.devicetoken = devicetoken;
        }

        public int getArmstate() {
            return armstate;
        }

        public void setArmstate(int armstate) {
            this.armstate = armstate;
        }

        public boolean isSosalarm() {
            return sosalarm;
        }

        public void setSosalarm(boolean sosalarm) {
            this.sosalarm = sosalarm;
        }

        public int getNettype() {
            return nettype;
        }

        /**
         * Returns a string resource id, not text, and the caller resolves it. nettype 0 gives
         * ap_step_three_lan, while 1, 2 or -1 all give ap_step_wifi_connect_result_wifi.
         */
        public int getNettypeDes() {
            return nettype == 0 ? R.string.ap_step_three_lan : R.string.ap_step_wifi_connect_result_wifi;
        }

        /**
         * For nettype 0, the advanced_setting_net_cable text is loaded from the given context's
         * resources and passed through StringFormatter.format. Any other nettype returns the
         * stored ssid unchanged, which is null if it was never set. The context is used only in
         * the first branch.
         */
        public String getNetworkName(Context context) {
            return nettype == 0 ? StringFormatter.format(context.getResources().getString(R.string.advanced_setting_net_cable)) : getSsid();
        }

        public void setNettype(int nettype) {
            this.nettype = nettype;
        }

        public int getBatterylevel() {
            return batterylevel;
        }

        public void setBatterylevel(int batterylevel) {
            this.batterylevel = batterylevel;
        }

        public boolean isIscharge() {
            return ischarge;
        }

        /**
         * Picks the resource id from the charging flag only; batterylevel plays no part. For
         * example, a level of 5 while charging still gives power_connected, and a level of 100
         * while not charging gives power_disconnected.
         */
        public int getBatteryStatusText() {

            return isIscharge() ? R.string.power_connected : R.string.power_disconnected;
        }

        public void setIscharge(boolean ischarge) {
            this.ischarge = ischarge;
        }

        public boolean isSimstatus() {
            return simstatus;
        }

        public void setSimstatus(boolean simstatus) {
            this.simstatus = simstatus;
        }

        public String getIpaddr() {
            return ipaddr;
        }

        public void setIpaddr(String ipaddr) {
            this.ipaddr = ipaddr;
        }

        /**
         * Returns the same field as isIsupdatemode.
         */
        public boolean isupdatemode() {
            return isupdatemode;
        }

        public void setIsupdatemode(boolean isupdatemode) {
            this.isupdatemode = isupdatemode;
        }

        public boolean isHashomearmset() {
            return hashomearmset;
        }

        public void setHashomearmset(boolean hashomearmset) {
            this.hashomearmset = hashomearmset;
        }

        public boolean isHasdevicetextset() {
            return hasdevicetextset;
        }

        public void setHasdevicetextset(boolean hasdevicetextset) {
            this.hasdevicetextset = hasdevicetextset;
        }

        /**
         * Nested settings group. It is null until set, and its own ints default to 0 once it is
         * created.
         */
        private AdvancedSettingBean advanced_setting;

        public AdvancedSettingBean getAdvanced_setting() {
            return advanced_setting;
        }

        public void setAdvanced_setting(AdvancedSettingBean advanced_setting) {
            this.advanced_setting = advanced_setting;
        }

        public int getIpc_camera() {
            return ipc_camera;
        }

        public void setIpc_camera(int ipc_camera) {
            this.ipc_camera = ipc_camera;
        }

        public boolean isKnock_over_to_sos() {
            return knock_over_to_sos;
        }

        public void setKnock_over_to_sos(boolean knock_over_to_sos) {
            this.knock_over_to_sos = knock_over_to_sos;
        }

        /**
         * These four accessory ints, like relay, doorwin, doorbell, ipc_camera and
         * third_party_accessory, are stored as given, with no derived helper reading them.
         */
        private int rc_keypad;
        private int security_accessories;
        private int smart_plug;
        private int wireless_siren;
        /**
         * Nested member group. It is null until set, and its total is stored apart from its list.
         */
        private MemberSettingBean member_setting;

        public MemberSettingBean getMember_setting() {
            return member_setting;
        }

        public void setMember_setting(MemberSettingBean member_setting) {
            this.member_setting = member_setting;
        }

        public int getRc_keypad() {
            return rc_keypad;
        }

        public void setRc_keypad(int rc_keypad) {
            this.rc_keypad = rc_keypad;
        }

        public int getSecurity_accessories() {
            return security_accessories;
        }

        public void setSecurity_accessories(int security_accessories) {
            this.security_accessories = security_accessories;
        }

        public int getSmart_plug() {
            return smart_plug;
        }

        public void setSmart_plug(int smart_plug) {
            this.smart_plug = smart_plug;
        }

        public int getWireless_siren() {
            return wireless_siren;
        }

        public void setWireless_siren(int wireless_siren) {
            this.wireless_siren = wireless_siren;
        }

        public boolean isHassostextset() {
            return hassostextset;
        }

        public void setHassostextset(boolean hassostextset) {
            this.hassostextset = hassostextset;
        }

        public int getSim() {
            return sim;
        }

        /**
         * True for every sim value except 0 and 1. For example, 2 or -1 return true, which matches
         * the sim_wrong branch of getSimStatusText.
         */
        public boolean isSimWrong() {
            return !(getSim() == 0 || getSim() == 1);
        }

        /**
         * Checks in order: 0 gives sim_not_exit, 1 gives sim_normal, and any other value falls
         * through to sim_wrong. Both SIM helpers read through getSim, so they always agree with
         * each other.
         */
        public int getSimStatusText() {
            if (getSim() == 0)
                return R.string.sim_not_exit;
            if (getSim() == 1)
                return R.string.sim_normal;
            return R.string.sim_wrong;
        }

        public void setSim(int sim) {
            this.sim = sim;
        }

        public List<Integer> getExitdelayoptions() {
            return exitdelayoptions;
        }

        public void setExitdelayoptions(List<Integer> exitdelayoptions) {
            this.exitdelayoptions = exitdelayoptions;
        }

        public List<Integer> getSirentimeoptions() {
            return sirentimeoptions;
        }

        public void setSirentimeoptions(List<Integer> sirentimeoptions) {
            this.sirentimeoptions = sirentimeoptions;
        }

        /**
         * A second getter for the same charging flag as isIscharge.
         */
        public boolean ischarge() {
            return ischarge;
        }

        public int getThird_party_accessory() {
            return third_party_accessory;
        }

        public void setThird_party_accessory(int third_party_accessory) {
            this.third_party_accessory = third_party_accessory;
        }

        /**
         * Never returns null. On the first read with a null field, an empty list is created and
         * assigned, so later calls return that same list. setPing(null) puts the field back to
         * null until the next read.
         */
        public List<PingBean> getPing() {
            if (ping == null) ping = new ArrayList<>();
            return ping;
        }

        public void setPing(List<PingBean> ping) {
            this.ping = ping;
        }

        /**
         * Same lazy creation as getPing. Callers can add entries directly to the returned list,
         * and the entries persist in the field.
         */
        public List<EventlistBean> getEventlist() {
            if (eventlist == null) eventlist = new ArrayList<>();
            return eventlist;
        }

        public void setEventlist(List<EventlistBean> eventlist) {
            this.eventlist = eventlist;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public int getDoorbell() {
            return doorbell;
        }

        public void setDoorbell(int doorbell) {
            this.doorbell = doorbell;
        }


        /**
         * Returns the same field as isupdatemode.
         */
        public boolean isIsupdatemode() {
            return isupdatemode;
        }

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        /**
         * While the field is null, each call builds a new empty list and does not assign it, so
         * two calls return different objects and the field stays null. Once the field is set, the
         * stored list itself is returned.
         */
        public List<SmartplugdataBean> getSmartplugdata() {
            if (smartplugdata == null) return new ArrayList<>();
            return smartplugdata;
        }

        public void setSmartplugdata(List<SmartplugdataBean> smartplugdata) {
            this.smartplugdata = smartplugdata;
        }

        /**
         * Builds an inner SmartplugdataBean tied to this ResultBean and fills its private fields
         * directly, which is allowed because the class is nested here. It then inserts the bean at
         * index 0, so the newest entry comes first: adding A then B yields [B, A]. No check is
         * made for a duplicate id.
         */
        public void addSmartPlugdata(String id, String name, boolean enable, long time) {

            SmartplugdataBean smartplugdataBean = new SmartplugdataBean();

            smartplugdataBean.id = id;
            smartplugdataBean.name = name;
            smartplugdataBean.enable = enable;
            smartplugdataBean.time = time;

            // the getter hands out a throwaway list while the field is null
            if (smartplugdata == null) smartplugdata = new ArrayList<>();
            // If setSmartplugdata was given a list that does not support add, this insert throws
            // UnsupportedOperationException.
            getSmartplugdata().add(0, smartplugdataBean);
        }

        private List<SmartplugdataBean> smartplugdata;

        /**
         * Declared without static, so every instance holds a reference to the ResultBean that
         * created it and can only be built from an existing ResultBean.
         */
        public class SmartplugdataBean {

            private boolean enable;
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            private long time;
        }

        /**
         * Four string fields with plain accessors. None of them is derived, checked or used by the
         * helpers above.
         */
        public static class TuyaBean {
            private String passwd;
            private String username;
            private String countrycode;
            private String uid;

            public String getPasswd() {
                return passwd;
            }

            public void setPasswd(String passwd) {
                this.passwd = passwd;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getCountrycode() {
                return countrycode;
            }

            public void setCountrycode(String countrycode) {
                this.countrycode = countrycode;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }

        /**
         * One entry of the ping list, holding two longs that are stored and returned unchanged.
         */
        public static class PingBean {

            private long pingduration;
            private long pingtime;

            public long getPingduration() {
                return pingduration;
            }

            public void setPingduration(long pingduration) {
                this.pingduration = pingduration;
            }

            public long getPingtime() {
                return pingtime;
            }

            public void setPingtime(long pingtime) {
                this.pingtime = pingtime;
            }
        }

        /**
         * One entry of eventlist. All fields are plain accessors, and data holds a nested Data
         * object that stays null unless setData is called.
         */
        public static class EventlistBean {

            private String cmdname;
            private String photo;
            private String type;
            private long time;
            private long duration;
            private String messageid;
            private int result;
            private String cmdType;
            private String pluginid;
            private int category;
            private String subcategory;
            private Data data;
            private String user;

            public String getUser() {
                return user;
            }

            public void setUser(String user) {
                this.user = user;
            }

            public String getCmdname() {
                return cmdname;
            }

            public void setCmdname(String cmdname) {
                this.cmdname = cmdname;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public long getDuration() {
                return duration;
            }

            public void setDuration(long duration) {
                this.duration = duration;
            }

            public String getMessageid() {
                return messageid;
            }

            public void setMessageid(String messageid) {
                this.messageid = messageid;
            }

            public int getResult() {
                return result;
            }

            public void setResult(int result) {
                this.result = result;
            }

            public String getCmdType() {
                return cmdType;
            }

            public void setCmdType(String cmdType) {
                this.cmdType = cmdType;
            }

            public String getPluginid() {
                return pluginid;
            }

            public void setPluginid(String pluginid) {
                this.pluginid = pluginid;
            }


            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public String getSubcategory() {
                return subcategory;
            }

            public void setSubcategory(String subcategory) {
                this.subcategory = subcategory;
            }

            public Data getData() {
                return data;
            }

            public void setData(Data data) {
                this.data = data;
            }

        }

        /**
         * Payload attached to an event entry. oldpermission and newpermission are stored
         * independently, and nothing here compares them or ties them to the outer permission
         * field.
         */
        public static class Data {

            private boolean powerstatus;
            private String uid;
            private int oldpermission;
            private int newpermission;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public int getNewpermission() {
                return newpermission;
            }

            public void setNewpermission(int newpermission) {
                this.newpermission = newpermission;
            }

            public int getOldpermission() {
                return oldpermission;
            }

            public void setOldpermission(int oldpermission) {
                this.oldpermission = oldpermission;
            }

            public boolean isPowerstatus() {
                return powerstatus;
            }

            public void setPowerstatus(boolean powerstatus) {
                this.powerstatus = powerstatus;
            }
        }

        /**
         * Two version strings, four ints and two sound flags. Ints default to 0 and booleans to
         * false until set, and nothing here checks exitdelay or sirenduration against
         * exitdelayoptions or sirentimeoptions.
         */
        public static class AdvancedSettingBean {

            private String currenthardwareversion;
            private String newhardwareversion;
            private int unlock_time;
            private int exitdelay;
            private int entrydelay;
            private int sirenduration;
            private boolean exitdelaysound;
            private boolean entrydelaysound;


            public boolean isExitdelaysound() {
                return exitdelaysound;
            }

            public void setExitdelaysound(boolean exitdelaysound) {
                this.exitdelaysound = exitdelaysound;
            }

            public boolean isEntrydelaysound() {
                return entrydelaysound;
            }

            public void setEntrydelaysound(boolean entrydelaysound) {
                this.entrydelaysound = entrydelaysound;
            }

            public String getCurrenthardwareversion() {
                return currenthardwareversion;
            }

            public void setCurrenthardwareversion(String currenthardwareversion) {
                this.currenthardwareversion = currenthardwareversion;
            }

            public String getNewhardwareversion() {
                return newhardwareversion;
            }

            public void setNewhardwareversion(String newhardwareversion) {
                this.newhardwareversion = newhardwareversion;
            }

            public int getUnlock_time() {
                return unlock_time;
            }

            public void setUnlock_time(int unlock_time) {
                this.unlock_time = unlock_time;
            }

            public int getExitdelay() {
                return exitdelay;
            }

            public void setExitdelay(int exitdelay) {
                this.exitdelay = exitdelay;
            }

            public int getEntrydelay() {
                return entrydelay;
            }

            public void setEntrydelay(int entrydelay) {
                this.entrydelay = entrydelay;
            }

            public int getSirenduration() {
                return sirenduration;
            }

            public void setSirenduration(int sirenduration) {
                this.sirenduration = sirenduration;
            }
        }

        /**
         * member_total is set separately from member_info, so nothing keeps it equal to the list
         * size, and getMember_info can return null.
         */
        public static class MemberSettingBean {

            private int member_total;
            private List<MemberInfoBean> member_info;

            public int getMember_total() {
                return member_total;
            }

            public void setMember_total(int member_total) {
                this.member_total = member_total;
            }

            public List<MemberInfoBean> getMember_info() {
                return member_info;
            }

            public void setMember_info(List<MemberInfoBean> member_info) {
                this.member_info = member_info;
            }

            /**
             * Photo and name strings for one member, with no derived values.
             */
            public static class MemberInfoBean {

                private String photo;
                private String name;

                public String getPhoto() {
                    return photo;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }


}
