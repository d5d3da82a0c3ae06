/*
 * A response type whose ResultBean holds an int armstatus and two boolean flags, sos and online.
 * It overrides toString to print its Result.
 */
package com.syvazo.model;

public class DeviceStatusEntry extends BaseHttpEntry {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * Prints only Result, not the inherited MessageId, Action, Status or ErrorMessage. ResultBean
     * does not override toString, so a set Result prints as its class name plus a hash code, and
     * an unset one prints as null.
     */
    @Override
    public String toString() {
        return "DeviceStatusEntry{" +
                "Result=" + Result +
                '}';
    }

    public static class ResultBean {

        /**
         * An int that defaults to 0; no method in this class checks which values are allowed.
         */
        private int armstatus;
        private boolean sos;
        private boolean online;

        public int getArmstatus() {
            return armstatus;
        }

        public void setArmstatus(int armstatus) {
            this.armstatus = armstatus;
        }

        public boolean isSos() {
            return sos;
        }

        public void setSos(boolean sos) {
            this.sos = sos;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }
    }
}
