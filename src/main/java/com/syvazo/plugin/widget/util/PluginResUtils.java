/*
 * Maps device type strings, arm states, repeat-day flags and numeric codes to display names,
 * drawable ids and label text. Device names come from the lists in PluginConfig, and user-facing
 * strings pass through Translator, so results follow the loaded language maps. Two spellings of
 * the plug type appear: getName and getResId use "smart_plug", while getCode and getResIdSmart use
 * "smartPlug".
 */
package com.syvazo.plugin.widget.util;

import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.constant.LocalKey;
import com.syvazo.plugin.widget.model.SmartPlugInfo;
import com.syvazo.plugin.widget.model.TuyaBlubInfo;
import com.syvazo.plugin.widget.model.TuyaPlugInfo;

import java.util.ArrayList;

public class PluginResUtils {

    /**
     * Builds a probe of the matching info type from the device id and searches the PluginConfig
     * list with contains and indexOf, so a match depends on that type's equals. A hit returns the
     * stored entry's name, and a miss returns the translated generic label for the type. A null
     * switchType throws, as any String switch does.
     */
    public static String getName(String deviceId,String switchType) {
        switch (switchType) {
            case "smart_plug":
                SmartPlugInfo info = new SmartPlugInfo(deviceId,"",false);
                if (PluginConfig.getInstance().getSmart_plug().contains(info)) {
                    int position = PluginConfig.getInstance().getSmart_plug().indexOf(info);
                    return PluginConfig.getInstance().getSmart_plug().get(position).getName();
                }
                return Translator.translate("Smart Plug");

            case "switch":
                TuyaPlugInfo plugInfo = new TuyaPlugInfo(deviceId,"",false);
                if (PluginConfig.getInstance().getTuya_plug().contains(plugInfo)) {
                    int position = PluginConfig.getInstance().getTuya_plug().indexOf(plugInfo);
                    return PluginConfig.getInstance().getTuya_plug().get(position).getName();
                }

                return Translator.translate("WIFI Plug");

            case "switch_led":
                TuyaBlubInfo bulbInfo = new TuyaBlubInfo(deviceId,"",false);
                if (PluginConfig.getInstance().getTuya_blub().contains(bulbInfo)) {
                    int position = PluginConfig.getInstance().getTuya_blub().indexOf(bulbInfo);
                    return PluginConfig.getInstance().getTuya_blub().get(position).getName();
                }
                return Translator.translate("WIFI Bulb");
        }
        // Reached only when the type matches no case.
        return Translator.translate("Smart Plug");
    }

    /**
     * Unknown types fall back to the WIFI switch drawables; getResIdJustOn keeps the same mapping
     * with isOn fixed to true.
     */
    public static int getResId(String switchType, boolean isOn) {
        switch (switchType) {
            case "smart_plug":
                return isOn ? R.drawable.btn_plugin_follow_switch_on : R.drawable.btn_plugin_follow_switch_off;

            case "switch":
                return isOn ? R.drawable.btn_plugin_follow_wifi_switch_on : R.drawable.btn_plugin_follow_wifi_switch_off;
            case "switch_led":
                return isOn ? R.drawable.btn_plugin_follow_bulb_on : R.drawable.btn_plugin_follow_bulb_off;
            default:
                return isOn ? R.drawable.btn_plugin_follow_wifi_switch_on : R.drawable.btn_plugin_follow_wifi_switch_off;

        }
    }

    /**
     * Every branch returns the "on" drawable.
     */
    public static int getResIdJustOn(String switchType) {
        switch (switchType) {
            case "smart_plug":
                return R.drawable.btn_plugin_follow_switch_on;

            case "switch":
                return R.drawable.btn_plugin_follow_wifi_switch_on;
            case "switch_led":
                return R.drawable.btn_plugin_follow_bulb_on;
            default:
                return R.drawable.btn_plugin_follow_wifi_switch_on;

        }
    }

    /**
     * Uses the task list icon set. "smartPlug" and any unknown type give the plain switch icons,
     * so a type spelled "smart_plug" also lands there.
     */
    public static int getResIdSmart(String switchType, boolean isOn) {
        switch (switchType) {
            case "smartPlug":
                return isOn ? R.drawable.icon_plugin_automate_task_list_switch_on : R.drawable.icon_plugin_automate_task_list_switch_off;

            case "switch":
                return isOn ? R.drawable.icon_plugin_automate_task_list_wifi_switch_on : R.drawable.icon_plugin_automate_task_list_wifi_switch_off;
            case "switch_led":
                return isOn ? R.drawable.icon_plugin_automate_task_list_wifi_bulb_on : R.drawable.icon_plugin_automate_task_list_wifi_bulb_off;
            default:
                return isOn ? R.drawable.icon_plugin_automate_task_list_switch_on : R.drawable.icon_plugin_automate_task_list_switch_off;

        }
    }

    /**
     * Turns the enum into the strings that getSecurityStatusTranslater accepts; "ARM" is returned
     * for any constant not listed.
     */
    public static String getArmStatus(LocalKey.ArmStatus status) {
        switch (status) {
            case ARM:
                return "ARM";
            case HOMEARM:
                return "HOMEARM";
            case DISARM:
                return "DISARM";
            case SOS:
                return "SOS";
        }
        return "ARM";
    }

    /**
     * Reads positions 0 to 6 as Sunday through Saturday, where 1 means the day repeats. A list
     * shorter than seven, or one with no day set, gives "Never", and all seven set gives
     * "Everyday". Otherwise each day name is followed by a space; for example, [0,1,0,1,0,1,0]
     * gives "Mon Wed Fri ". Entries past index 6 are ignored.
     */
    public static String getRepeatDay(ArrayList<Integer> repeat) {
        if (repeat.size() < 7) {
            return Translator.translate("Never");
        }
        StringBuilder builder = new StringBuilder();
        int repeatCount = 0;
        if (repeat.get(0) == 1) {
            repeatCount++;
            builder.append(Translator.translate("Sun") + " ");
        }
        if (repeat.get(1) == 1) {
            repeatCount++;
            builder.append(Translator.translate("Mon") + " ");
        }

        if (repeat.get(2) == 1) {
            repeatCount++;
            builder.append(Translator.translate("Tue") + " ");
        }
        if (repeat.get(3) == 1) {
            repeatCount++;
            builder.append(Translator.translate("Wed") + " ");
        }

        if (repeat.get(4) == 1) {
            repeatCount++;
            builder.append(Translator.translate("Thu") + " ");
        }
        if (repeat.get(5) == 1) {
            repeatCount++;
            builder.append(Translator.translate("Fri") + " ");
        }
        if (repeat.get(6) == 1) {
            repeatCount++;
            builder.append(Translator.translate("Sat") + " ");
        }

        if (repeatCount == 0) {
            return Translator.translate("Never");
        } else if (repeatCount == 7) {
            return Translator.translate("Everyday");
        }

        return builder.toString();
    }

    /**
     * Unlike getRepeatDay, it counts every entry equal to 1 whatever the list length, so an empty
     * list gives 0.
     */
    public static int getRepeatCount(ArrayList<Integer> repeat) {
        int repeatCount = 0;
        for (int i = 0; i < repeat.size(); i++) {
            if (repeat.get(i) == 1) {
                repeatCount++;
            }
        }
        return repeatCount;
    }

    // Returns the hour unchanged; no time zone conversion is applied.
    public static int getHourTranslateToDeviceZone(int hour, int targetTimeZone) {
        return hour;

    }

    // Returns the hour unchanged; no time zone conversion is applied.
    public static int getHourTranslateByDeviceZone(int hour, int targetTimeZone) {
        return hour;
    }

    /**
     * Translates the strings produced by getArmStatus; any other status returns "smartPlug" as it
     * stands, and a null status throws.
     */
    public static String getSecurityStatusTranslater(String status) {

        switch (status) {
            case "ARM":
                return Translator.translate("Arm");
            case "HOMEARM":
                return Translator.translate("HomeArm");

            case "DISARM":
                return Translator.translate("Disarm");
            case "SOS":
                return Translator.translate("SOS");
        }
        return "smartPlug";
    }

    /**
     * Codes 0, 1 and 2 map to the type strings that getResIdSmart switches on; any other code
     * gives "smartPlug".
     */
    public static String getCode(int code) {
        switch (code) {
            case 0:
                return "smartPlug";
            case 1:
                return "switch";
            case 2:
                return "switch_led";

        }
        return "smartPlug";
    }

    /**
     * Left-pads with one zero per pass until the length reaches strLength; for example, ("7", 3)
     * becomes "07" and then "007". A string already that long or longer is returned unchanged, not
     * cut.
     */
    public static String addZeroForNum(String str, int strLength) {
        int strLen = str.length();
        if (strLen < strLength) {
            while (strLen < strLength) {
                StringBuffer sb = new StringBuffer();
                sb.append("0").append(str);// 左补0
                str = sb.toString();
                strLen = str.length();
            }
        }
        return str;
    }

}
