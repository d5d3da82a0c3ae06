/*
 * A response type that adds a Cmd string and a nested Result to the common fields MessageId,
 * Action, Status and ErrorMessage it inherits from BaseHttpEntry.
 */
package com.syvazo.model;

public class AppMessageEntry extends BaseHttpEntry{

    private String Cmd;
    /**
     * Stays null until setResult is called, so a reader must check it before calling
     * getDevice_text or getLang.
     */
    private ResultBean Result;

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
     * Holds two strings, device_text and lang, with no default values and no checks on either.
     */
    public static class ResultBean {

        private String device_text;
        private String lang;

        public String getDevice_text() {
            return device_text;
        }

        public void setDevice_text(String device_text) {
            this.device_text = device_text;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }
    }
}
