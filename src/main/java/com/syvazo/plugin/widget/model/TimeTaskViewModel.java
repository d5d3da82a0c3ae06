/*
 * A list row that displays one TimeTaskModel. convert refreshes the model's timeDay text from its
 * days list, fills the label, time, day text, color bar and "Edit >>" text, and builds a nested
 * plugin list. It also wires the on/off switch so a toggle updates the model and reports it
 * through btnAddIconClickListener. setTimeTaskModel must run before convert, because convert reads
 * the model without a null check.
 */
package com.syvazo.plugin.widget.model;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.databinding.ItemTimeTaskBinding;
import com.syvazo.plugin.widget.util.PluginResUtils;
import com.syvazo.plugin.widget.util.Translator;
import com.syvazo.plugin.widget.customview.IOSSwitch;
import com.syvazo.plugin.widget.customview.rv.RecyclerViewItem;
import com.syvazo.plugin.widget.view.timetask.adapter.PluginListAdapter;

public class TimeTaskViewModel implements RecyclerViewItem<ItemTimeTaskBinding> {
    private TimeTaskModel timeTaskModel;

    public TimeTaskModel getTimeTaskModel() {
        return timeTaskModel;
    }

    public TimeTaskViewModel setTimeTaskModel(TimeTaskModel timeTaskModel) {
        this.timeTaskModel = timeTaskModel;
        return this;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_time_task;
    }

    /**
     * This holds the outer instance so the anonymous switch listener can pass it to the callback.
     */
    private TimeTaskViewModel timeTaskViewModel = this;

    @Override
    public void convert(BaseViewHolder holder, final ItemTimeTaskBinding timeTaskBinding) {
        timeTaskModel.setTimeDay(PluginResUtils.getRepeatDay(timeTaskModel.getDays()));
        timeTaskBinding.tvLabel.setText(timeTaskModel.getLabel());
        timeTaskBinding.tvTime.setText(timeTaskModel.getTimeClick());
        timeTaskBinding.tvDay.setText(timeTaskModel.getTimeDay());
        timeTaskBinding.switchOpen.setOn(timeTaskModel.isOpen());
        timeTaskBinding.switchOpen.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                // The model's open flag is only updated when a listener is set. Without one, the
                // switch changes on screen but isOpen keeps its old value until the next bind
                // resets the switch.
                if (btnAddIconClickListener != null) {
                    timeTaskModel.setOpen(isOn);
                    btnAddIconClickListener.onClick(timeTaskBinding.switchOpen, timeTaskViewModel);
                }
            }
        });

        // A new adapter is built on every bind over the model's live plugin list. Each item shows
        // only the plugin's icon and name.
        PluginListAdapter pluginAdapter = new PluginListAdapter<PluginModel>(timeTaskModel.getPlugins(), R.layout.item_plugin) {
            @Override
            public void bindView(ViewHolder viewHolder, final PluginModel pluginModel) {
                viewHolder.setImageResource(R.id.icon, pluginModel.getResId());
                viewHolder.setText(R.id.tv_name, pluginModel.getName());
            }
        };
        timeTaskBinding.pluginList.setAdapter(pluginAdapter);
        // With the list disabled, the plugin icons are shown for display only in this row.
        timeTaskBinding.pluginList.setEnabled(false);
        timeTaskBinding.viewColor.setBackgroundColor(timeTaskModel.getColor());
        // Only "Edit" goes through the translator; the " >>" suffix is appended untranslated.
        timeTaskBinding.tvEdit.setLocalText(Translator.translate("Edit") + " >>");
    }


    @Override
    public boolean onDo(View v) {
        return false;
    }

    public interface BtnAddIconClickListener {
        void onClick(View view, TimeTaskViewModel timeTaskViewModel);
    }

    public BtnAddIconClickListener btnAddIconClickListener;

    public BtnAddIconClickListener getBtnAddIconClickListener() {
        return btnAddIconClickListener;
    }

    public TimeTaskViewModel setBtnAddIconClickListener(BtnAddIconClickListener btnAddIconClickListener) {
        this.btnAddIconClickListener = btnAddIconClickListener;
        return this;
    }
}
