package com.syvazo.module.settting.ui;

import com.syvazo.module.BaseFragment;

/**
 * A plug's power statistics, opened from ModifyTuyaFragment with the plug id; the statistics
 * screen itself is not part of this app's code, so it shows nothing.
 */
public class TuyaElectricStatisticsFragment extends BaseFragment {

    /**
     * devId is not kept, and the fragment gets no arguments.
     */
    public static TuyaElectricStatisticsFragment newInstance(String devId) {
        return new TuyaElectricStatisticsFragment();
    }
}
