/*
 * A list row for one action type (ARM, DISARM, HOMEARM or SOS) that shows the matching icon, title
 * and a count text, plus an add icon or an arrow depending on the count. The count comes from a
 * constructor or setCount, or from the size of the list passed to setPluginInfos, and convert
 * reads it each time the row is bound. Equality compares only type, so rows with the same type
 * match whatever their count or id.
 */
package com.syvazo.plugin.widget.model;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.databinding.ItemAiFollowBinding;
import com.syvazo.plugin.widget.customview.rv.RecyclerViewItem;
import com.syvazo.plugin.widget.util.Translator;

import java.util.ArrayList;
import java.util.List;

public class AiFollowArmModel implements RecyclerViewItem<ItemAiFollowBinding> {
    private String TAG = getClass().getSimpleName();

    private String id;
    private String type;
    /**
     * Drives both the count text and the arrow icon. setPluginInfos overwrites it with the list
     * size, but the constructors and setCount can set it apart from pluginInfos.
     */
    private int count;
    private List<AiFollowPluginInfo> pluginInfos = new ArrayList<>();

    public AiFollowArmModel(int count, String type) {
        this.count = count;
        this.type = type;
    }

    public AiFollowArmModel(int count, String id, String type) {
        this.count = count;
        this.id = id;
        this.type = type;
    }

    public AiFollowArmModel(String type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_ai_follow;
    }

    @Override
    public void convert(BaseViewHolder helper, ItemAiFollowBinding viewBinding) {
        Log.d(TAG, "convert: ");
        // Switching on a String needs type to be non-null. A type outside these four cases leaves
        // the icon, title and count text as the reused view last had them.
        switch (type) {
            case "ARM":
                viewBinding.ivAction.setImageResource(R.drawable.btn_plugin_follow_arm);
                viewBinding.tvTitle.setLocalText("Arm");
                viewBinding.tvCount.setLocalText(getCountStr(count));
                break;
            case "DISARM":
                viewBinding.ivAction.setImageResource(R.drawable.btn_plugin_follow_disarm);
                viewBinding.tvTitle.setLocalText("Disarm");
                viewBinding.tvCount.setLocalText(getCountStr(count));
                break;
            case "HOMEARM":
                viewBinding.ivAction.setImageResource(R.drawable.btn_plugin_follow_homearm);
                viewBinding.tvTitle.setLocalText("HomeArm");
                viewBinding.tvCount.setLocalText(getCountStr(count));
                break;
            case "SOS":
                viewBinding.ivAction.setImageResource(R.drawable.btn_plugin_follow_sos);
                viewBinding.tvTitle.setLocalText("SOS");
                viewBinding.tvCount.setLocalText(getCountStr(count));
                break;
        }

        // Zero or any negative count gets the add icon; one or more gets the arrow icon.
        if (count <= 0) {
            viewBinding.ivArrow.setImageResource(R.drawable.btn_plugin_follow_add);
        } else {
            viewBinding.ivArrow.setImageResource(R.drawable.btn_plugin_follow_to);
        }
    }

    @Override
    public boolean onDo(View view) {

        return false;
    }

    /**
     * Zero gives one translated phrase. Any other value, for example 3, gives "3 " followed by the
     * translated "Following(s)".
     */
    private String getCountStr(int count) {
        if (count == 0) {
            return Translator.translate("No following");
        }
        return count + " " + Translator.translate("Following(s)");
    }

    public List<AiFollowPluginInfo> getPluginInfos() {
        return pluginInfos;
    }

    /**
     * The count follows the new list's size, so three infos set count to 3. A null list is stored
     * first, and then the size call throws.
     */
    public void setPluginInfos(List<AiFollowPluginInfo> pluginInfos) {
        this.pluginInfos = pluginInfos;
        this.count=pluginInfos.size();
    }

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Only type is compared, so a row with a null type throws here. An argument of any other class
     * is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AiFollowArmModel) {
            return type.equals(((AiFollowArmModel) obj).type);
        }
        return false;
    }

    /**
     * Constant names match the strings convert switches on; for example, Status.ARM.name() is
     * "ARM".
     */
    public enum Status {
        ARM,
        DISARM,
        HOMEARM,
        SOS
    }
}
