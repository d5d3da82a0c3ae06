/*
 * Holds a Cmd string and a Result list of strings on top of BaseHttpEntry, with plain getters and
 * setters, and is Serializable.
 */
package com.syvazo.model;

import java.io.Serializable;
import java.util.List;

public class RefreshDeviceWifiList extends BaseHttpEntry implements Serializable {

    private String Cmd;
    private List<String> Result;

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String Cmd) {
        this.Cmd = Cmd;
    }

    public List<String> getResult() {
        return Result;
    }

    public void setResult(List<String> Result) {
        this.Result = Result;
    }
}
