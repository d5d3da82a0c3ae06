/*
 * Holds shared constant types; its ArmStatus enum has exactly four values.
 */
package com.syvazo.plugin.widget.constant;

public class LocalKey {
    public enum ArmStatus {
        ARM, HOMEARM, DISARM, SOS
    }
}
