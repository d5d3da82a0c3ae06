package com.syvazo.plugin.widget.model;

/**
 * A Wi-Fi bulb of the com.tuya part.
 */
public class TuyaBlubInfo extends SmartPlugInfo {
    /**
     * Equal to any SmartPlugInfo, plug or bulb, with the same id.
     */
    public TuyaBlubInfo(String id, String name, boolean isOn) {
        super(id, name, isOn);
    }
}
