package com.syvazo.plugin.widget.model;

/**
 * A Wi-Fi plug of the com.tuya part.
 */
public class TuyaPlugInfo extends SmartPlugInfo {
    /**
     * Equal to any SmartPlugInfo, bulb or plug, with the same id.
     */
    public TuyaPlugInfo(String id, String name, boolean isOn) {
        super(id, name, isOn);
    }
}
