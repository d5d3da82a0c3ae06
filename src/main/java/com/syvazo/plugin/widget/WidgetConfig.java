package com.syvazo.plugin.widget;

/**
 * The widget's settings, read from the widgetConfig.json asset when one is configured; the code
 * reads no key of it yet.
 */
public class WidgetConfig {
}
