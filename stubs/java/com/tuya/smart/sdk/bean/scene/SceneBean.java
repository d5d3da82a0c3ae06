package com.tuya.smart.sdk.bean.scene;

import java.util.List;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class SceneBean {
    private String id;
    private String name;
    private SceneCondition condition;
    private List<SceneTask> actions;

    public static SceneBean createSceneBean(String name, SceneCondition condition, List<SceneTask> tasks) {
        SceneBean bean = new SceneBean();
        bean.name = name;
        bean.condition = condition;
        bean.actions = tasks;
        return bean;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SceneCondition getCondition() {
        return condition;
    }

    public void setCondition(SceneCondition condition) {
        this.condition = condition;
    }

    public List<SceneTask> getActions() {
        return actions;
    }

    public void setActions(List<SceneTask> actions) {
        this.actions = actions;
    }
}
