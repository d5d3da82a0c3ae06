/*
 * HTTP response model that pairs a command string with a list of event entries, each reachable
 * through a plain getter and setter.
 */
package com.syvazo.model;

import java.util.List;

public class EventListData extends BaseHttpEntry {
    private String Cmd;

    private List<MultiDataEntry.ResultBean.EventlistBean> Result;

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String Cmd) {
        this.Cmd = Cmd;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<MultiDataEntry.ResultBean.EventlistBean> getResult() {
        return Result;
    }

    public void setResult(List<MultiDataEntry.ResultBean.EventlistBean> Result) {
        this.Result = Result;
    }
}
