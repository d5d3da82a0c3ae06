/*
 * A response type whose Result is a plain String rather than a nested bean.
 */
package com.syvazo.model;

public class BindPhoneEntry extends BaseHttpEntry{

    private String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }
}
