package com.syvazo.module.settting.ui;

import com.syvazo.module.BaseFragment;

/**
 * Named by the accessory screens only to find it on the stack or pop back to it; the screen
 * itself is not part of this app's code.
 */
public class TuyaLightSettingFragment extends BaseFragment {
}
