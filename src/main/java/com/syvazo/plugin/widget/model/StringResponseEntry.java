/*
 * A response entry whose Result payload is a single string.
 */
package com.syvazo.plugin.widget.model;

public class StringResponseEntry extends BaseHttpEntry {

    private String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }
}
