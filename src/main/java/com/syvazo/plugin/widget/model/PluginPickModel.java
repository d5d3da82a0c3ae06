/*
 * A selectable row for one plugin, with an "On" choice and an "Off" choice, each toggled by
 * tapping. The row keeps a three-way status (ON, OFF or NOT_CHOOSE) that convert draws as two
 * check icons. Each tap moves the status to a new value and reports the move to an optional
 * PluginChangeLister: onAdd when leaving NOT_CHOOSE, onChange when switching between ON and OFF,
 * and onDelete when tapping the choice that is already selected. The status starts from the
 * constructor's enable flag, and setHasChosen(false) can reset it.
 */
package com.syvazo.plugin.widget.model;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.databinding.ItemTimeTaskPluginEditBinding;
import com.syvazo.plugin.widget.customview.rv.RecyclerViewItem;

public class PluginPickModel implements RecyclerViewItem<ItemTimeTaskPluginEditBinding> {

    /**
     * Only setHasChosen writes this flag, and it never affects what convert draws.
     */
    private boolean isHasChosen = false;

    public boolean isHasChosen() {
        return isHasChosen;
    }

    /**
     * A false value forces pluginStatus to NOT_CHOOSE. A true value leaves pluginStatus as it was
     * and does not restore ON or OFF.
     */
    public PluginPickModel setHasChosen(boolean hasChosen) {
        isHasChosen = hasChosen;
        if (!isHasChosen) {
            pluginStatus = PluginStatus.NOT_CHOOSE;
        }
        return this;
    }

    private boolean isOn = false;

    /**
     * This is the only state convert reads to choose the icons, so it must be changed before the
     * row is rebound.
     */
    private PluginStatus pluginStatus = PluginStatus.NOT_CHOOSE;

    private String id;
    private String name;
    private boolean enable;

    public PluginPickModel(String id, String name, boolean enable) {
        this.id = id;
        this.name = name;
        this.enable = enable;
        // For example, enable=true starts as ON, so the row shows "On" selected even though no tap
        // has happened yet.
        pluginStatus = enable ? PluginStatus.ON : PluginStatus.OFF;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_time_task_plugin_edit;
    }

    enum PluginStatus {
        ON, OFF, NOT_CHOOSE
    }

    @Override
    public void convert(BaseViewHolder holder, ItemTimeTaskPluginEditBinding binding) {
        binding.tvName.setLocalText(name);
        binding.tvOn.setLocalText("On");
        binding.tvOff.setLocalText("Off");
        // Both icons are set in every branch, so a reused view holder never keeps a selection from
        // an earlier row.
        switch (pluginStatus) {
            case ON:
                binding.ivOn.setImageResource(R.drawable.btn_setting_choose_sel);
                binding.ivOff.setImageResource(R.drawable.btn_setting_choose_nor);
                break;
            case OFF:
                binding.ivOn.setImageResource(R.drawable.btn_setting_choose_nor);
                binding.ivOff.setImageResource(R.drawable.btn_setting_choose_sel);
                break;
            case NOT_CHOOSE:
                binding.ivOn.setImageResource(R.drawable.btn_setting_choose_nor);
                binding.ivOff.setImageResource(R.drawable.btn_setting_choose_nor);
                break;
        }
        // Tapping "On" moves ON to NOT_CHOOSE (onDelete), OFF to ON (onChange) and NOT_CHOOSE to
        // ON (onAdd). The icons are updated directly in the click handler, without a rebind.
        binding.layoutOn.setOnClickListener(v -> {
            switch (pluginStatus) {
                case ON:
                    // Only ivOn needs resetting here because ivOff was already unselected in the
                    // ON state. enable keeps its true value after this deselection.
                    pluginStatus = PluginStatus.NOT_CHOOSE;
                    binding.ivOn.setImageResource(R.drawable.btn_setting_choose_nor);
                    delete();
                    break;
                case OFF:
                    binding.ivOn.setImageResource(R.drawable.btn_setting_choose_sel);
                    binding.ivOff.setImageResource(R.drawable.btn_setting_choose_nor);
                    pluginStatus = PluginStatus.ON;
                    enable = true;
                    change();
                    break;
                case NOT_CHOOSE:
                    binding.ivOn.setImageResource(R.drawable.btn_setting_choose_sel);
                    binding.ivOff.setImageResource(R.drawable.btn_setting_choose_nor);
                    pluginStatus = PluginStatus.ON;
                    enable = true;
                    add();
                    break;
            }
        });
        // This handler mirrors the "On" handler. ON goes to OFF (onChange), OFF goes to NOT_CHOOSE
        // (onDelete), and NOT_CHOOSE goes to OFF (onAdd), with enable set to false.
        binding.layoutOff.setOnClickListener(v -> {
            switch (pluginStatus) {
                case ON:
                    binding.ivOff.setImageResource(R.drawable.btn_setting_choose_sel);
                    binding.ivOn.setImageResource(R.drawable.btn_setting_choose_nor);
                    pluginStatus = PluginStatus.OFF;
                    enable = false;
                    change();
                    break;
                case OFF:
                    pluginStatus = PluginStatus.NOT_CHOOSE;
                    binding.ivOff.setImageResource(R.drawable.btn_setting_choose_nor);
                    delete();
                    break;
                case NOT_CHOOSE:
                    binding.ivOff.setImageResource(R.drawable.btn_setting_choose_sel);
                    binding.ivOn.setImageResource(R.drawable.btn_setting_choose_nor);
                    pluginStatus = PluginStatus.OFF;
                    enable = false;
                    add();
                    break;
            }
        });
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isEnable() {
        return enable;
    }


    /**
     * The listener is optional. When it is null, the status still changes but no add, change or
     * delete is reported.
     */
    private PluginChangeLister pluginChangeLister;

    public PluginChangeLister getPluginChangeLister() {
        return pluginChangeLister;
    }

    public PluginPickModel setPluginChangeLister(PluginChangeLister pluginChangeLister) {
        this.pluginChangeLister = pluginChangeLister;
        return this;
    }

    private void delete() {
        if (pluginChangeLister != null) {
            pluginChangeLister.onDelete(id);
        }
    }

    /**
     * isOn is passed through as set by setOn, separately from the ON/OFF status chosen in the row.
     */
    private void add() {
        if (pluginChangeLister != null) {
            pluginChangeLister.onAdd(id, name, enable, isOn);
        }
    }

    private void change() {
        if (pluginChangeLister != null) {
            pluginChangeLister.onChange(id, enable);
        }
    }

    public interface PluginChangeLister {
        void onDelete(String id);

        void onAdd(String id, String name, boolean enable, boolean isOn);

        void onChange(String id, boolean enable);
    }

    /**
     * Returning false leaves the tap to the per-choice click listeners set in convert.
     */
    @Override
    public boolean onDo(View v) {
        return false;
    }

    public boolean isOn() {
        return isOn;
    }

    public PluginPickModel setOn(boolean on) {
        isOn = on;
        return this;
    }
}
