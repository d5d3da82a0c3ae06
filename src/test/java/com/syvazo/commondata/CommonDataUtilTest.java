/*
 * Checks lookups in the CommonDataUtil singleton that turn accessory ids and type codes into
 * display names and drawable ids. Also checks the SIM signal icon chosen from an "rssi,ber"
 * string, and that a PlugsData row holding a JSONObject survives Java serialization. Expected
 * values are fixed strings and resource ids from the app's R class.
 */
package com.syvazo.commondata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvazo.dinnet.R;
import com.syvazo.model.PlugsData;
import com.syvazo.model.SimDataEntry;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CommonDataUtilTest {

    /** Accessory ids (base 64) name their type: hex digit 0 is the big type, digits 1-2 the stype. */
    @Test
    public void accessoryTypeNamesAndIconsComeFromIds() {
        CommonDataUtil data = CommonDataUtil.getInstance();

        // Ids of different forms can give the same name: both "4B4ZHMU9" and "20018qLd" map to
        // Door Window Sensor below.
        assertEquals("Door Window Sensor", data.getSTypeByID("4B4ZHMU9"));
        assertEquals(R.drawable.icon_sos_doorwindow_sensor, data.getIconByID("4B4ZHMU9"));
        assertEquals("Panic Button", data.getSTypeByID("Wm4ZHMU9"));
        assertEquals("Wireless Keypad", data.getSTypeByID("SID5Pua1"));
        assertEquals("Door Window Sensor", data.getSTypeByID("20018qLd"));
        assertEquals("Wireless Siren", data.getASKNameByBSType("21"));
        assertEquals("Relay", data.getSTypeByType("12"));
        assertEquals(R.drawable.icon_sos_pir, data.getIconByBigIDAndSType("10", "17"));
        // A ten-character id ending in 80 counts as a siren and one ending in 40 does not; the
        // eight-character id is not treated as one either.
        assertTrue(data.checkIsSiren("4K00000080"));
        assertFalse(data.checkIsSiren("4K00000040"));
        assertFalse(data.checkIsSiren("4K000000"));
    }

    /** The SIM's "rssi,ber" signal: 99 is the modem's code for an unknown signal. */
    @Test
    public void unknownSimSignalShowsTheLowestIcon() {
        SimDataEntry.ResultBean sim = new SimDataEntry.ResultBean();

        // ber is 99 in both cases, so the change from icon 5 to icon 0 comes from rssi alone: 31
        // gives the top icon, and 99, unknown, gives the lowest.
        sim.setCsq("31,99");
        assertEquals(R.drawable.icon_device_status_page_sim_csq_5, sim.getCsqIcon());
        sim.setCsq("99,99");
        assertEquals(R.drawable.icon_device_status_page_sim_csq_0, sim.getCsqIcon());
    }

    @Test
    public void plugRowWithAskDataSurvivesSerialization() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // setAskData returns the row itself, so it is written inline. Android's org.json
        // JSONObject does not implement Serializable, so the round trip passes only if PlugsData
        // stores its ask data in some serializable form.
        new ObjectOutputStream(bytes).writeObject(new PlugsData().setAskData(new JSONObject().put("stype", "14")));

        PlugsData read = (PlugsData) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("14", read.getAskData().getString("stype"));
    }
}
