/*
 * Inflates several of the app's layouts through their generated data-binding classes under
 * Robolectric. It checks the fields bound to views, including those inside included layouts such
 * as the title bar. It also checks the lookup from root view back to binding, pending bindings
 * cleared by running the main looper, inflation into a parent, and setVariable's dispatch by
 * variable id.
 */
package com.syvazo.dinnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syvazo.dinnet.databinding.DeviceArmDisarmSoundBinding;
import com.syvazo.dinnet.databinding.DeviceSettingLayoutBinding;
import com.syvazo.dinnet.databinding.FragmentDeviceStatusDetailBinding;
import com.syvazo.dinnet.databinding.ItemBinding1Binding;
import com.syvazo.dinnet.databinding.ItemDeviceSettingPlugBindingImpl;
import com.syvazo.dinnet.databinding.LayoutSimWrongBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's layouts inflate into their bindings through the app's mapper. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void layoutsInflateIntoTheirBindings() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

        FragmentDeviceStatusDetailBinding detail = FragmentDeviceStatusDetailBinding.inflate(inflater);
        assertNotNull(detail.titleBar.commonBarTitle);
        assertNotNull(detail.titleBar.commonBarBack);
        assertTrue(detail.layoutSimWrong instanceof LayoutSimWrongBinding);
        assertNotNull(detail.tvSimStatusInfo);
        assertNotNull(detail.vLine);
        // DataBindingUtil finds a binding from its root view, so it must return this same
        // instance.
        assertSame(detail, DataBindingUtil.getBinding(detail.getRoot()));
        // The first bind is posted rather than run at inflate; idling the main looper runs it and
        // clears the pending flag.
        assertTrue(detail.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detail.hasPendingBindings());

        // The generic inflate is typed by the assignment, so timer_picker2 must map to
        // DeviceArmDisarmSoundBinding or the implicit cast throws.
        DeviceArmDisarmSoundBinding sound = DataBindingUtil.inflate(inflater, R.layout.timer_picker2, null, false);
        assertNotNull(sound.titleBar.commonBarTitle);
        assertNotNull(sound.switchDeviceArmDisarmSound);
        assertNotNull(sound.timerPickerSeconds);
        assertNotNull(sound.timerPickerSave);

        assertNotNull(DeviceSettingLayoutBinding.inflate(inflater).rv);
        // For this layout the mapper returns the concrete Impl class, which this checks directly.
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.item_device_setting_plug, null, false)
                instanceof ItemDeviceSettingPlugBindingImpl);

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // With attachToParent true the root is added to parent, so it becomes the parent's first
        // child.
        ItemBinding1Binding item = ItemBinding1Binding.inflate(inflater, parent, true);
        assertSame(parent.getChildAt(0), item.getRoot());
        // Variable id 2 is accepted and sets the model that getModel returns. Id 9 is not a
        // variable of this layout, so setVariable returns false.
        assertTrue(item.setVariable(2, "row"));
        assertEquals("row", item.getModel());
        assertFalse(item.setVariable(9, "row"));
    }
}
