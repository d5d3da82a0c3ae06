/*
 * Carries one int simStatus, set at construction and replaceable afterwards with setSimStatus.
 */
package com.syvazo.model;

public class DeviceSimStatueEvent {
    /**
     * A package-private field with no range check; any int is accepted.
     */
    int simStatus;

    public DeviceSimStatueEvent(int simStatus) {
        this.simStatus = simStatus;
    }

    public int getSimStatus() {
        return simStatus;
    }

    public void setSimStatus(int simStatus) {
        this.simStatus = simStatus;
    }
}
