/*
 * Labels timer targets and maps each one to a type string: both group kinds share "device_group"
 * and the other two share "device". The int only selects the string and is not stored.
 */
package com.tuya.smart.android.timer;

public enum TimerTypeEnum {
    DEVICE(1),
    MESH(2),
    DEVICE_GROUP(3),
    MESH_GROUP(4);

    public String timeType;

    TimerTypeEnum(int type) {
        switch (type) {
            case 3:
            case 4:
                timeType = "device_group";
                break;
            case 1:
            case 2:
                timeType = "device";
                break;
        }
    }
}
