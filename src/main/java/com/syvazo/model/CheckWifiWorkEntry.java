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
        private LoginResponse.ResultBean.DeviceBean device;

        public LoginResponse.ResultBean getUser() {
            return user;
        }

        public void setUser(LoginResponse.ResultBean user) {
            this.user = user;
        }

        public LoginResponse.ResultBean.DeviceBean getDevice() {
            return device;
        }

        public void setDevice(LoginResponse.ResultBean.DeviceBean device) {
            this.device = device;
        }
    }
}
