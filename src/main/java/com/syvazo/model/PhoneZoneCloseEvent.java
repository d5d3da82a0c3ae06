/*
 * Carries one public string, set in the constructor and still writable afterward.
 */
package com.syvazo.model;

public class PhoneZoneCloseEvent {

    public String value;

    public PhoneZoneCloseEvent(String value) {
        this.value = value;
    }


}
