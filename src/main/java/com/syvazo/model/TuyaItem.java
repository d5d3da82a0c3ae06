package com.syvazo.model;

/**
 * A com.tuya plug or bulb as one item of a list.
 */
public class TuyaItem {
}
