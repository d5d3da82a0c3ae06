/*
 * Carries no data; receivers respond to the type of the object.
 */
package com.syvazo.model;

public class LogoutEvent {
    public LogoutEvent() {
    }
}
