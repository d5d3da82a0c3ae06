/*
 * A full dialog with four task buttons: arm, disarm, home arm and SOS. Each button builds a JSON
 * command holding the user id, a "TASK_" command name and a timestamp, encrypts it, Base64-encodes
 * it and opens the system SMS composer addressed to the device's phone number. An info button
 * slides the button grid out and the tip text in. okButton's tag records the state: exitState
 * dismisses the dialog, and tipState slides the grid back. The ok button is disabled while either
 * slide runs.
 */
package com.syvazo.module.other;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.syvazo.commondata.LocationUtils;
import com.syvazo.commondata.animation.AnimatorHelper;
import com.syvazo.commondata.animation.AnimationCallbacks.StartListener;
import com.syvazo.commondata.animation.AnimationCallbacks.StopListener;
import com.syvazo.dinnet.R;
import com.syvazo.http.CryptoCodec;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.tuya.smart.android.common.utils.HexUtil;

public class RestrictModeDialog extends Dialog {


    private LocalCustomButton okButton;
    private GridLayout gridLayout;
    private LocalTextView tipText;
    private View showTipView;
    private LocalTextView armText;
    private LocalTextView disarmText;
    private LocalTextView homeArmText;
    private LocalTextView sosText;
    private Context context;
    private String TAG = "RestrictMode";

    /**
     * Tag values for okButton: in exitState a click dismisses the dialog, in tipState a click
     * returns to the button grid.
     */
    private final int exitState = 0;
    private final int tipState = 1;

    /**
     * Fixed slide distance, in pixels, used by all four slide animations whatever the screen
     * width.
     */
    private final int width = 720;

    private String phone;
    private String uid;

    /**
     * phone is the SMS destination and uid goes into every command; both are stored before
     * initViews builds the views.
     */
    public RestrictModeDialog(Context context, String uid, String phone) {
        super(context, R.style.RestrictModeDialogStyle);
        this.uid = uid;
        this.phone = phone;
        initViews(context);
    }

    private void initViews(Context context) {

        this.context = context;
        // With a null parent the root view's layout params are ignored, so the dialog style
        // decides its size.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_restrict_mode, null);

        setContentView(view);
        okButton = view.findViewById(R.id.btn_ok);
        gridLayout = view.findViewById(R.id.tbl);
        tipText = view.findViewById(com.rinfon.bridge.R.id.tv_tip);
        showTipView = view.findViewById(R.id.iv_show_tip);
        armText = view.findViewById(R.id.iv_arm);
        disarmText = view.findViewById(R.id.iv_disarm);
        homeArmText = view.findViewById(R.id.iv_homearm);
        sosText = view.findViewById(R.id.iv_sos);

        armText.setLocalText(context.getResources().getString(com.rinfon.bridge.R.string.toolbar_arm_text));
        disarmText.setLocalText(context.getResources().getString(com.rinfon.bridge.R.string.toolbar_disarm_text));
        homeArmText.setLocalText(context.getResources().getString(com.rinfon.bridge.R.string.toolbar_homearm_text));
        sosText.setLocalText(context.getResources().getString(com.rinfon.bridge.R.string.main_section_sos));

        tipText.setLocalText(context.getResources().getString(R.string.restrict_model_tip));
        LocalTextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setLocalText(context.getResources().getString(R.string.restrict_model_title));


        showTipView.setOnClickListener(this::slideToTip);
        // The tag is set before any listener can fire, so the int cast in onOkClick never meets
        // null.
        okButton.setTag(exitState);
        okButton.setLocalText(context.getResources().getString(R.string.restrict_model_exit));
        okButton.setOnClickListener(this::onOkClick);


        // Each task button dims while it is pressed; the listener returns false, so the click
        // listeners below still fire.
        armText.setOnTouchListener(new TouchAlphaListener(armText));
        disarmText.setOnTouchListener(new TouchAlphaListener(disarmText));
        homeArmText.setOnTouchListener(new TouchAlphaListener(homeArmText));
        sosText.setOnTouchListener(new TouchAlphaListener(sosText));

        armText.setOnClickListener(this::onArmClick);
        disarmText.setOnClickListener(this::onDisarmClick);
        homeArmText.setOnClickListener(this::onHomeArmClick);
        sosText.setOnClickListener(this::onSosClick);
    }

    private void slideToTip(View v) {
        // The tag flips at once. okButton is disabled in onStart and enabled again in onStop, so
        // ok cannot act while the slide is running.
        okButton.setTag(tipState);
        okButton.setLocalText(context.getResources().getString(com.rinfon.bridge.R.string.ok));

        AnimatorHelper.animate(gridLayout)
                .slideLeftOut(width)
                .andAnimate(tipText)
                .slideRightIn(width)
                .duration(400)
                .onStart(new StartListener() {
                    @Override
                    public void onStart() {
                        okButton.setEnabled(false);
                        // The info button is hidden while the tip shows, which stops a second
                        // slide; onOkClick's stop listener shows it again.
                        showTipView.setVisibility(View.GONE);
                        tipText.setVisibility(View.VISIBLE);
                    }
                })
                .onStop(new StopListener() {
                    @Override
                    public void onStop() {
                        okButton.setEnabled(true);
                        // INVISIBLE, not GONE, keeps the grid's layout space so the slide back
                        // lands in the same place.
                        gridLayout.setVisibility(View.INVISIBLE);
                    }
                }).start();
    }

    private void onOkClick(View v) {
        // getTag() returns an Integer, which is unboxed here; it is only ever exitState or
        // tipState.
        if ((int) okButton.getTag() == exitState) {
            dismiss();
        } else if ((int) okButton.getTag() == tipState) {
            okButton.setTag(exitState);
            // This mirrors slideToTip: the tip slides out to the right and the grid slides in from
            // the left.
            AnimatorHelper.animate(tipText)
                    .slideRightOut(width)
                    .andAnimate(gridLayout)
                    .slideLeftIn(width)
                    .duration(400)
                    .onStart(new StartListener() {
                        @Override
                        public void onStart() {
                            okButton.setEnabled(false);
                            gridLayout.setVisibility(View.VISIBLE);
                        }
                    })
                    .onStop(new StopListener() {
                        @Override
                        public void onStop() {
                            okButton.setEnabled(true);
                            showTipView.setVisibility(View.VISIBLE);
                            tipText.setVisibility(View.INVISIBLE);
                            // The exit label comes back only after the grid is fully in view.
                            okButton.setLocalText(context.getResources().getString(R.string.restrict_model_exit));
                        }
                    }).start();
        }
    }

    private void onArmClick(View v) {
        sendTaskCommand("ARM");
    }

    private void onDisarmClick(View v) {
        sendTaskCommand("DISARM");
    }

    private void onHomeArmClick(View v) {
        sendTaskCommand("HOMEARM");
    }

    private void onSosClick(View v) {
        sendTaskCommand("SOS");
    }

    // Encrypts the task command and opens the system SMS page addressed to the device's phone number
    private void sendTaskCommand(String task) {
        // Milliseconds times 1,000,000 gives nanoseconds. A long overflows only once the
        // millisecond count passes about 9.22e12.
        long currentTime = System.currentTimeMillis() * 1000000L;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userid", uid);
        // For example, onArmClick produces "TASK_ARM".
        jsonObject.put("cmd", "TASK_" + task);
        jsonObject.put("gmtime", currentTime);

        String cmd = CryptoCodec.encrypt(jsonObject.toJSONString());
        // encrypt returns a hex string, which is turned back into bytes and then Base64 encoded. For
        // example, hex "0aff" becomes two bytes and then "Cv8=". NO_WRAP keeps the SMS body free
        // of line breaks.
        String s = Base64.encodeToString(HexUtil.hexStringToBytes(cmd), Base64.NO_WRAP);

        // context is the one given at construction, and the composer is addressed to the phone
        // passed in by the caller.
        LocationUtils.goSystemSendSmsPage(context, phone, s);

    }

    /**
     * Gives press feedback by changing alpha: 0.7 on ACTION_DOWN, back to 1.0 on ACTION_UP or
     * ACTION_CANCEL.
     */
    private class TouchAlphaListener implements View.OnTouchListener {
        private View view;

        public TouchAlphaListener(View view) {
            this.view = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Other actions, such as ACTION_MOVE, leave the alpha unchanged, so the button stays
            // dimmed until the finger lifts or the gesture is cancelled.
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    view.setAlpha(1.0f);
                    break;
                case MotionEvent.ACTION_DOWN:
                    view.setAlpha(0.7f);
                    break;
            }

            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs.
            return false;
        }
    }


}
