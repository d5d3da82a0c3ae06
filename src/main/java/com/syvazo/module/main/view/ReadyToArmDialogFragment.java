package com.syvazo.module.main.view;

import com.syvazo.module.BaseFragment;

/**
 * The ready-to-arm dialog, shown as a screen without the slide animation.
 */
public class ReadyToArmDialogFragment extends BaseFragment {
}
