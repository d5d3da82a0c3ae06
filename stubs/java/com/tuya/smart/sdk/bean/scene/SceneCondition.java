package com.tuya.smart.sdk.bean.scene;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public class SceneCondition {
    private String type;
    private String expr;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExpr() {
        return expr;
    }

    public void setExpr(String expr) {
        this.expr = expr;
    }
}
