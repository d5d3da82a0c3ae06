/*
 * A display-only list row for one plugin that shows its name, a translated On or Off label and an
 * icon, with both the label and the icon chosen by the enable flag. The isOn passed to the
 * constructor is stored, but convert reads only enable, which stays false until setEnable is
 * called, so a new row shows Off.
 */
package com.syvazo.plugin.widget.model;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.databinding.ItemAiFollowPluginBinding;
import com.syvazo.plugin.widget.customview.rv.RecyclerViewItem;
import com.syvazo.plugin.widget.util.Logger;
import com.syvazo.plugin.widget.util.PluginResUtils;
import com.syvazo.plugin.widget.util.Translator;

public class AiFollowPluginModel implements RecyclerViewItem<ItemAiFollowPluginBinding> {
    private String TAG = getClass().getSimpleName();
    private boolean isOn;
    private String name;
    private String code;
    private boolean enable;

    public AiFollowPluginModel(boolean isOn, String name, String code) {
        this.isOn = isOn;
        this.name = name;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public AiFollowPluginModel setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_ai_follow_plugin;
    }

    @Override
    public boolean onDo(View view) {
        Logger.d(TAG, "onDo: ");
        return false;
    }

    @Override
    public void convert(BaseViewHolder helper, ItemAiFollowPluginBinding viewBinding) {
        Log.d(TAG, "convert: ");
        // The key is translated before it is shown; for example, enable true gives the translated
        // "On".
        String stateOnOff = Translator.translate(enable ? "On" : "Off");
        viewBinding.tvState.setLocalText(stateOnOff);
        viewBinding.tvName.setLocalText(name);
        // The icon depends on both code and enable.
        viewBinding.ivAction.setImageResource(PluginResUtils.getResId(code, enable));
    }


}
