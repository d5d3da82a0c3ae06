/*
 * Pairs a result string with an isAddDevice flag. Both are set in the constructor and can be
 * changed later through setters, and neither value is checked or defaulted.
 */
package com.syvazo.model;

public class ScanQREvent {

    public ScanQREvent(boolean isAddDevice, String result){
        this.result = result;
        this.isAddDevice = isAddDevice;
    }

    String result;
    boolean isAddDevice;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isAddDevice() {
        return isAddDevice;
    }

    public void setAddDevice(boolean addDevice) {
        isAddDevice = addDevice;
    }
}
