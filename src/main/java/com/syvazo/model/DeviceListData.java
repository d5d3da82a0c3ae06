/*
 * One row for a selectable list: a name, an id, and two flags, isSelect and isHeader. Every setter
 * returns this, so a row can be built in a single chained expression.
 */
package com.syvazo.model;

public class DeviceListData {

    private String name;

    /**
     * Defaults to false; setting it on one row does not clear it on any other row.
     */
    private boolean isSelect;

    /**
     * Defaults to false; nothing stops a row from being both a header and selected.
     */
    private boolean isHeader;

    private String id;

    public String getName() {
        return name;
    }

    public DeviceListData setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public DeviceListData setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public DeviceListData setHeader(boolean header) {
        isHeader = header;
        return this;
    }

    public String getId() {
        return id;
    }

    public DeviceListData setId(String id) {
        this.id = id;
        return this;
    }
}
