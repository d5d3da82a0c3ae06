package com.syvazo.model;

/**
 * Answer of the cloud call that returns it; the app reads only its status.
 */
public class ModifyUidPassword extends BaseHttpEntry {
}
