/*
 * Extends BaseHttpEntry with a single Result string and its getter and setter.
 */
package com.syvazo.model;

public class StringResponseEntry extends BaseHttpEntry {

    private String Result;


    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }
}
