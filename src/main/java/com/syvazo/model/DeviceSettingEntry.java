/*
 * A response type that adds a single ResultBean to the common fields of BaseHttpEntry; unlike
 * several of its siblings, it has no Cmd field. The ResultBean mixes int counters, two boolean
 * flags and two nested beans. AdvancedSettingBean holds two version strings and an int
 * unlock_time. MemberSettingBean holds an int member_total next to a list of MemberInfoBean, each
 * with a name and a photo. Everything is plain get and set with no validation or derived values,
 * so callers read each field directly and must null-check the nested beans and the list.
 */
package com.syvazo.model;

import java.util.List;

public class DeviceSettingEntry extends BaseHttpEntry {

    /**
     * Null until setResult is called; every nested read must start with a null check here.
     */
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * The primitive fields (ipc_camera, smart_plug, rc_keypad, security_accessories and
     * wireless_siren as ints, knock_over_to_sos and isadmin as booleans) read as 0 or false when
     * never set. A caller therefore cannot tell an unset value from an explicit 0 or false.
     */
    public static class ResultBean {

        /**
         * Null when never set, so getAdvanced_setting() must be checked before reading the version
         * strings or unlock_time.
         */
        private AdvancedSettingBean advanced_setting;
        private int ipc_camera;
        /**
         * Null when never set, just like advanced_setting.
         */
        private MemberSettingBean member_setting;
        private boolean knock_over_to_sos;
        /**
         * Its getter is named isIsadmin, following the usual boolean getter pattern applied to the
         * field name isadmin.
         */
        private boolean isadmin;
        private int smart_plug;

        public int getRc_keypad() {
            return rc_keypad;
        }

        public void setRc_keypad(int rc_keypad) {
            this.rc_keypad = rc_keypad;
        }

        /**
         * Declared after its own accessors; field order has no effect in Java, and the same layout
         * is used for security_accessories and wireless_siren.
         */
        private int rc_keypad;

        public int getSecurity_accessories() {
            return security_accessories;
        }

        public void setSecurity_accessories(int security_accessories) {
            this.security_accessories = security_accessories;
        }

        private int security_accessories;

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

        private int wireless_siren;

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

        public MemberSettingBean getMember_setting() {
            return member_setting;
        }

        public void setMember_setting(MemberSettingBean member_setting) {
            this.member_setting = member_setting;
        }

        public boolean isIsadmin() {
            return isadmin;
        }

        public void setIsadmin(boolean isadmin) {
            this.isadmin = isadmin;
        }

        /**
         * Holds two version strings and an int. Nothing here compares currenthardwareversion with
         * newhardwareversion, so any check for differing values is left to the caller.
         */
        public static class AdvancedSettingBean {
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

            private String currenthardwareversion;
            private String newhardwareversion;
            /**
             * An int that defaults to 0 when never set; no unit or range is enforced here.
             */
            private int unlock_time;
        }

        /**
         * member_total and member_info are stored independently. Nothing keeps member_total equal
         * to member_info.size(), so for example a total of 3 can sit next to a list of 2 entries,
         * or next to a null list.
         */
        public static class MemberSettingBean {

            private int member_total;
            /**
             * Null until set, and returned as the same reference, so callers must null-check it
             * and should be aware that changes they make to it are shared.
             */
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
             * Each member carries only a name and a photo string; both are null until set.
             */
            public static class MemberInfoBean {

                private String name;
                private String photo;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPhoto() {
                    return photo;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }
            }
        }
    }
}
