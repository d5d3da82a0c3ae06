/*
 * A Gson model of an account the cloud created by itself: its uid, the generated password and a
 * session token, all under the Result key.
 */
package com.syvazo.model;

/**
 * An account the cloud registered on its own: its generated password and session token.
 */
public class RegisterAccount extends BaseHttpEntry {

    /**
     * Stays null when the answer has no Result key, so check it before reading the fields.
     */
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public static class ResultBean {
        private String uid;
        private String password;
        private String token;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
