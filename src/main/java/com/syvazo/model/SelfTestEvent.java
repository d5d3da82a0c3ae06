/*
 * Carries one code string, set by the constructor and only readable afterwards.
 */
package com.syvazo.model;

public class SelfTestEvent {
    public static String ARM_TASK = "arm";
    public static String PUSH_TASK = "push";

    String code = "";

    public SelfTestEvent(String code){
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
