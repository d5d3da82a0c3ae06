/*
 * Contract for registering or unregistering a device's push token under an app id.
 */
package com.syvazo.dinsaferpush.core;

/**
 * Syvazo Push Core interface.
 */

public interface ISyvazoPushCore {

    void register(String deviceType, String deviceID, String token, String appid);

    void unregister(String deviceType, String deviceID, String token, String appid);

}
