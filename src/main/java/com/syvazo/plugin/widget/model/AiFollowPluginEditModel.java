/*
 * A row in an editing list of plugins: either a header that shows its id as text, or an entry with
 * a name, an icon and an add or delete action. For an entry not yet added, tapping the action icon
 * passes the model to the listener's onClick. For an added entry, the tap slides the row left by
 * offsetSize to uncover a delete button; a tap on the slid row slides it back, and the delete
 * button puts the row back and calls onDelete. The enable switch writes straight into this model's
 * enable field. Setters return this so they can be chained before binding.
 */
package com.syvazo.plugin.widget.model;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.databinding.ItemAiFollowPluginEditBinding;
import com.syvazo.plugin.widget.customview.IOSSwitch;
import com.syvazo.plugin.widget.customview.rv.RecyclerViewItem;
import com.syvazo.plugin.widget.util.Logger;
import com.syvazo.plugin.widget.util.PluginResUtils;

public class AiFollowPluginEditModel implements RecyclerViewItem<ItemAiFollowPluginEditBinding> {
    private String TAG = getClass().getSimpleName();
    private String id;
    private boolean isOn;
    private String name;
    private String code;
    /**
     * Chooses the mode. Added rows show the switch and the delete icon and can slide; the others
     * show the add icon.
     */
    private boolean isAdded;
    private boolean enable;
    /**
     * When true, convert hides the content and shows only tvHeader, using id as its text.
     */
    private boolean isHeader;
    /**
     * Pixels the row slides left to uncover the delete button. It stays 0 unless setOffsetSize is
     * called, and at 0 the slide moves nothing.
     */
    private int offsetSize;
    /**
     * May be null; taps still animate, but nothing is reported.
     */
    public BtnAddIconClickListener btnAddIconClickListener;
    /**
     * The model passed to the listener. The five-argument constructor points it at this; the
     * id-only constructor leaves it null until setAiFollowPluginEditModel is called.
     */
    private AiFollowPluginEditModel aiFollowPluginEditModel;

    /**
     * Sets only id, which is all that equals and hashCode use and all a header row shows.
     */
    public AiFollowPluginEditModel(String id) {
        this.id = id;

    }

    public AiFollowPluginEditModel(boolean isOn, String name, String code, boolean isAdded, String id) {
        this.isOn = isOn;
        this.name = name;
        this.isAdded = isAdded;
        this.code = code;
        this.id = id;
        aiFollowPluginEditModel = this;
    }

    public AiFollowPluginEditModel getAiFollowPluginEditModel() {
        return aiFollowPluginEditModel;
    }

    public void setAiFollowPluginEditModel(AiFollowPluginEditModel aiFollowPluginEditModel) {
        this.aiFollowPluginEditModel = aiFollowPluginEditModel;
    }

    public boolean isOn() {
        return isOn;
    }

    public String getName() {
        return name;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public AiFollowPluginEditModel setAdded(boolean added) {
        isAdded = added;
        return this;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public boolean isEnable() {
        return enable;
    }

    public AiFollowPluginEditModel setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public AiFollowPluginEditModel setHeader(boolean header) {
        isHeader = header;
        return this;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_ai_follow_plugin_edit;
    }

    @Override
    public boolean onDo(View view) {
        Logger.d(TAG, "onDo: ");
        return false;
    }

    @Override
    public void convert(BaseViewHolder helper, ItemAiFollowPluginEditBinding viewBinding) {
        Log.d(TAG, "convert: ");
        if (isHeader) {
            viewBinding.layoutContent.setVisibility(View.GONE);
            viewBinding.tvHeader.setLocalText(id);
        } else {
            viewBinding.layoutContent.setVisibility(View.VISIBLE);
            // A recycled view may come from a header or a swiped-open row.
            viewBinding.tvHeader.setLocalText("");
            viewBinding.layoutSwipe.clearAnimation();
            viewBinding.layoutSwipe.setX(0);
            viewBinding.btnDelete.setVisibility(View.GONE);
            viewBinding.tvName.setLocalText(name);
            // The switch is shown and set from enable only for an added plugin.
            if (isAdded) {
                viewBinding.switchEnable.setVisibility(View.VISIBLE);
                viewBinding.ivAction.setImageResource(R.drawable.btn_plugin_follow_switch_del);
                viewBinding.switchEnable.setOn(enable);
            } else {
                viewBinding.switchEnable.setVisibility(View.GONE);
                viewBinding.ivAction.setImageResource(R.drawable.btn_plugin_follow_switch_add);
            }
            // The icon is looked up from the plugin code alone, whatever enable is.
            viewBinding.ivIcon.setImageResource(PluginResUtils.getResIdJustOn(code));

            // The listeners are set again on every bind, so they capture this model and this
            // binding and replace those of any model that used the view before.
            viewBinding.ivAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isAdded is read at tap time, not bind time.
                    if (!isAdded) {
                        if (btnAddIconClickListener != null) {
                            btnAddIconClickListener.onClick(view, aiFollowPluginEditModel);
                        }
                    } else {
                        // slide the row to the left to reveal the delete button
                        TranslateAnimation translateAnimation= new TranslateAnimation(0, -offsetSize, 0, 0);
                        // The slide lasts 500 ms. setFillAfter keeps the row drawn at the end
                        // offset until onAnimationEnd moves the view itself there.
                        translateAnimation.setDuration(500);
                        translateAnimation.setFillAfter(true);
                        viewBinding.layoutSwipe.startAnimation(translateAnimation);
                        // The listener is attached after startAnimation but still reports the end,
                        // because the animation runs on the frames that follow.
                        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                viewBinding.layoutSwipe.clearAnimation();
                                // The row stays where the animation left it, offsetSize to the left.
                                viewBinding.layoutSwipe.setX(-offsetSize);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        // The delete button appears at once, while the slide is still running.
                        viewBinding.btnDelete.setVisibility(View.VISIBLE);
                    }
                }
            });

            viewBinding.layoutSwipe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isAdded) {
                        return;
                    }
                    // A row slid open by setX(-offsetSize) has a negative x when offsetSize is
                    // positive. At 0 or more the tap is ignored, so a closed row never slides
                    // right.
                    if (viewBinding.layoutSwipe.getX() >= 0) {
                        return;
                    }
                    // Moves back by offsetSize from the open position; onAnimationEnd then sets x
                    // to 0 and hides the delete button.
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, offsetSize, 0, 0);
                    translateAnimation.setDuration(500);
                    translateAnimation.setFillAfter(true);
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            viewBinding.layoutSwipe.clearAnimation();
                            viewBinding.layoutSwipe.setX(0);
                            viewBinding.btnDelete.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    viewBinding.layoutSwipe.startAnimation(translateAnimation);
                }
            });

            viewBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG, "click delete ");
                    // Closes the row at once, without animation, before reporting the delete.
                    viewBinding.layoutSwipe.setX(0);
                    viewBinding.btnDelete.setVisibility(View.GONE);
                    if (btnAddIconClickListener != null) {
                        btnAddIconClickListener.onDelete(view, aiFollowPluginEditModel);
                    }
                }
            });

            viewBinding.switchEnable.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    // Only the model's field changes and no listener is told, so callers read
                    // isEnable when they need the current value.
                    enable = isOn;
                }
            });
        }

    }

    @Override
    public boolean equals(Object obj) {
        // Equality is by id; other types, and a null id, are unequal.
        return this == obj || obj instanceof AiFollowPluginEditModel && id != null && id.equals(((AiFollowPluginEditModel) obj).id);
    }

    /**
     * Consistent with equals: equal ids give equal hashes, and every model with a null id hashes
     * to 0.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public BtnAddIconClickListener getBtnAddIconClickListener() {
        return btnAddIconClickListener;
    }

    public AiFollowPluginEditModel setBtnAddIconClickListener(BtnAddIconClickListener btnAddIconClickListener) {
        this.btnAddIconClickListener = btnAddIconClickListener;
        return this;
    }

    /**
     * onClick is called only for rows not yet added, and onDelete only from the delete button.
     */
    public interface BtnAddIconClickListener {
        void onClick(View view, AiFollowPluginEditModel model);

        void onDelete(View view, AiFollowPluginEditModel model);
    }

    public int getOffsetSize() {
        return offsetSize;
    }

    /**
     * Read each time a slide starts, so a new value takes effect on the next tap.
     */
    public AiFollowPluginEditModel setOffsetSize(int offsetSize) {
        this.offsetSize = offsetSize;
        return this;
    }
}
