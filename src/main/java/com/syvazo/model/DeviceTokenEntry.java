package com.syvazo.model;

/**
 * The token of the current main device, used on every device call.
 */
public class DeviceTokenEntry extends BaseHttpEntry {

    /**
     * The field must stay named Result for Gson. token stays null if the answer lacks it.
     */
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public static class ResultBean {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
