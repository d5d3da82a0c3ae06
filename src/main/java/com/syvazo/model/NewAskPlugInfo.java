/*
 * Holds a response made of a Cmd string and a ResultBean of plug settings: identifiers, type
 * values, a test flag, an entry delay flag, volume levels, tone flags and light values. Every
 * member is a plain field with a getter and setter. Nothing is derived, defaulted or checked, so
 * unset ints read 0, booleans false and strings null.
 */
package com.syvazo.model;

/**
 * Result and Cmd are set independently; getResult returns null until setResult is called.
 */
public class NewAskPlugInfo extends BaseHttpEntry {

    private ResultBean Result;
    private String Cmd;

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String Cmd) {
        this.Cmd = Cmd;
    }

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * home_arm_enable is a String while entry_delay_enable is a boolean, so callers must compare
     * the text themselves rather than read a flag.
     */
    public static class ResultBean {

        private String id;
        private String sendid;
        private String pid;
        /**
         * dtype is an int and stype a String; the two are stored as given and never cross-checked.
         */
        private int dtype;
        private String stype;
        private String life;
        private boolean test;
        private String home_arm_enable;
        private boolean entry_delay_enable;
        /**
         * Both volume fields are raw ints with no range check, so any value passed to the setter,
         * negative ones included, comes back unchanged.
         */
        private int prompt_volume;
        private int alarm_volume;
        private int sos_time;
        /**
         * Each of disarm, arm and home arm pairs a boolean tone flag with an int light value. The
         * sos settings have only sos_light alongside sos_time, and no tone flag.
         */
        private boolean disarm_tone;
        private int disarm_light;
        private boolean arm_tone;
        private int arm_light;
        private boolean homearm_tone;
        private int homearm_light;
        private int sos_light;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSendid() {
            return sendid;
        }

        public void setSendid(String sendid) {
            this.sendid = sendid;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public int getDtype() {
            return dtype;
        }

        public void setDtype(int dtype) {
            this.dtype = dtype;
        }

        public String getStype() {
            return stype;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }

        public String getLife() {
            return life;
        }

        public void setLife(String life) {
            this.life = life;
        }

        public boolean isTest() {
            return test;
        }

        public void setTest(boolean test) {
            this.test = test;
        }

        public String getHome_arm_enable() {
            return home_arm_enable;
        }

        public void setHome_arm_enable(String home_arm_enable) {
            this.home_arm_enable = home_arm_enable;
        }

        public boolean isEntry_delay_enable() {
            return entry_delay_enable;
        }

        public void setEntry_delay_enable(boolean entry_delay_enable) {
            this.entry_delay_enable = entry_delay_enable;
        }

        public int getPrompt_volume() {
            return prompt_volume;
        }

        public void setPrompt_volume(int prompt_volume) {
            this.prompt_volume = prompt_volume;
        }

        public int getAlarm_volume() {
            return alarm_volume;
        }

        public void setAlarm_volume(int alarm_volume) {
            this.alarm_volume = alarm_volume;
        }

        public int getSos_time() {
            return sos_time;
        }

        public void setSos_time(int sos_time) {
            this.sos_time = sos_time;
        }

        public boolean isDisarm_tone() {
            return disarm_tone;
        }

        public void setDisarm_tone(boolean disarm_tone) {
            this.disarm_tone = disarm_tone;
        }

        public int getDisarm_light() {
            return disarm_light;
        }

        public void setDisarm_light(int disarm_light) {
            this.disarm_light = disarm_light;
        }

        public boolean isArm_tone() {
            return arm_tone;
        }

        public void setArm_tone(boolean arm_tone) {
            this.arm_tone = arm_tone;
        }

        public int getArm_light() {
            return arm_light;
        }

        public void setArm_light(int arm_light) {
            this.arm_light = arm_light;
        }

        public boolean isHomearm_tone() {
            return homearm_tone;
        }

        public void setHomearm_tone(boolean homearm_tone) {
            this.homearm_tone = homearm_tone;
        }

        public int getHomearm_light() {
            return homearm_light;
        }

        public void setHomearm_light(int homearm_light) {
            this.homearm_light = homearm_light;
        }

        public int getSos_light() {
            return sos_light;
        }

        public void setSos_light(int sos_light) {
            this.sos_light = sos_light;
        }
    }
}
