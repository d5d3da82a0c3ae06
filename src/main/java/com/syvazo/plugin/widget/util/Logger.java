package com.syvazo.plugin.widget.util;

import com.syvazo.commondata.LogUtil;

/**
 * The widget's name for the app's log helper.
 */
public class Logger extends LogUtil {
}
