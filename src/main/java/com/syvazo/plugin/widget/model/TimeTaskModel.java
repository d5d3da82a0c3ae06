/*
 * A scheduled task with its label, on/off flag, repeat days, hour, minute and offset, display
 * color and text, command string and attached PluginModel list. Most setters return this so calls
 * can be chained. setColorStr also derives the integer color from the string. clone gives a copy
 * whose two lists can be changed without touching the source's lists.
 */
package com.syvazo.plugin.widget.model;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;

public class TimeTaskModel implements Serializable, Cloneable {

    private String label;
    private boolean isOpen;
    /**
     * days, plugins and cmd start non-null (two empty lists and ""), so reading them before any
     * setter runs does not return null.
     */
    private ArrayList<Integer> days = new ArrayList<>();
    private String id;
    private int timeOffset;
    private int timeHour;
    private int timeMin;
    private String colorStr;
    private int color;
    private long executeTime;
    private String timeClick;
    private String timeDay;
    /**
     * For Java serialization of this model to succeed, every PluginModel stored in this list must
     * itself be Serializable.
     */
    private ArrayList<PluginModel> plugins = new ArrayList<>();
    private String cmd = "";

    public long getExecuteTime() {
        return executeTime;
    }

    public TimeTaskModel setExecuteTime(long executeTime) {
        this.executeTime = executeTime;
        return this;
    }

    /**
     * This returns the live list, not a copy, so callers that add or remove items change this
     * model directly.
     */
    public ArrayList<PluginModel> getPlugins() {
        return plugins;
    }

    public TimeTaskModel setPlugins(ArrayList<PluginModel> plugins) {
        this.plugins = plugins;
        return this;
    }

    public String getTimeClick() {
        return timeClick;
    }

    public TimeTaskModel setTimeClick(String timeClick) {
        this.timeClick = timeClick;
        return this;
    }

    public String getTimeDay() {
        return timeDay;
    }

    /**
     * TimeTaskViewModel.convert overwrites this with text built from days on every bind, so a
     * value set here only lasts until the next bind.
     */
    public TimeTaskModel setTimeDay(String timeDay) {
        this.timeDay = timeDay;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public TimeTaskModel setLabel(String label) {
        this.label = label;
        return this;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public TimeTaskModel setOpen(boolean open) {
        isOpen = open;
        return this;
    }

    public ArrayList<Integer> getDays() {
        return days;
    }

    public TimeTaskModel setDays(ArrayList<Integer> days) {
        this.days = days;
        return this;
    }

    public String getId() {
        return id;
    }

    public TimeTaskModel setId(String id) {
        this.id = id;
        return this;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public TimeTaskModel setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
        return this;
    }

    public int getTimeHour() {
        return timeHour;
    }

    public TimeTaskModel setTimeHour(int timeHour) {
        this.timeHour = timeHour;
        return this;
    }

    public int getTimeMin() {
        return timeMin;
    }

    public TimeTaskModel setTimeMin(int timeMin) {
        this.timeMin = timeMin;
        return this;
    }

    public String getColorStr() {
        return colorStr;
    }

    /**
     * Color.parseColor accepts forms like "#RRGGBB" and throws IllegalArgumentException for text
     * it cannot parse. color is only refreshed through this setter or setColor.
     */
    public TimeTaskModel setColorStr(String colorStr) {
        this.colorStr = colorStr;
        color = Color.parseColor(colorStr);
        return this;
    }

    public int getColor() {
        return color;
    }

    /**
     * Unlike the other setters, this one returns void, and it does not update colorStr.
     */
    public void setColor(int color) {
        this.color = color;
    }


    public String getCmd() {
        return cmd;
    }

    public TimeTaskModel setCmd(String cmd) {
        this.cmd = cmd;
        return this;
    }

    /**
     * The list copies are shallow. A clone's days and plugins are new ArrayLists, but the clone
     * shares the same PluginModel objects with the source.
     */
    @Override
    public Object clone() {
        TimeTaskModel model;
        try {
            model = (TimeTaskModel) super.clone();
            model.days = new ArrayList<>(days);
            model.plugins = new ArrayList<>(plugins);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // falls back to this instance when cloning fails
            model = this;
        }
        return model;
    }
}
