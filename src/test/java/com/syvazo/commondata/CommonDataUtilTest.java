package com.syvazo.commondata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvazo.dinnet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonDataUtilTest {

    /** Accessory ids (base 64) name their type: hex digit 0 is the big type, digits 1-2 the stype. */
    @Test
    public void accessoryTypeNamesAndIconsComeFromIds() {
        CommonDataUtil data = CommonDataUtil.getInstance();

        assertEquals("Door Window Sensor", data.getSTypeByID("4B4ZHMU9"));
        assertEquals(R.drawable.icon_sos_doorwindow_sensor, data.getIconByID("4B4ZHMU9"));
        assertEquals("Panic Button", data.getSTypeByID("Wm4ZHMU9"));
        assertEquals("Wireless Keypad", data.getSTypeByID("SID5Pua1"));
        assertEquals("Door Window Sensor", data.getSTypeByID("20018qLd"));
        assertEquals("Wireless Siren", data.getASKNameByBSType("21"));
        assertEquals("Relay", data.getSTypeByType("12"));
        assertEquals(R.drawable.icon_sos_pir, data.getIconByBigIDAndSType("10", "17"));
        assertTrue(data.checkIsSiren("4K00000080"));
        assertFalse(data.checkIsSiren("4K00000040"));
    }
}
