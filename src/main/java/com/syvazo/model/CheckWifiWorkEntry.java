package com.syvazo.model;

/**
 * Answer of the cloud once a device added over its access point is online: the user it is bound to
 * and the device itself.
 */
public class CheckWifiWorkEntry extends BaseHttpEntry {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public static class ResultBean {
        private LoginResponse.ResultBean user;
        private DeviceBean device;

        public LoginResponse.ResultBean getUser() {
            return user;
        }

        public void setUser(LoginResponse.ResultBean user) {
            this.user = user;
        }

        public DeviceBean getDevice() {
            return device;
        }

        public void setDevice(DeviceBean device) {
            this.device = device;
        }
    }

    public static class DeviceBean {
        private String deviceid;
        private String device_token;

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getDevice_token() {
            return device_token;
        }

        public void setDevice_token(String device_token) {
            this.device_token = device_token;
        }
    }
}
