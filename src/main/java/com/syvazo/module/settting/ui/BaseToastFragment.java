/*
 * Builds a one-shot message screen from four arguments that newInstance stores and onCreateView
 * reads back, so the fragment has to be made through newInstance for the arguments to exist. The
 * view sets the text and picks the success or failure drawable from the flag. It then sets up both
 * buttons through the same helper, which hides a button that has no text and makes a tap remove
 * the screen.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvazo.dinnet.R;
import com.syvazo.module.BaseFragment;

/**
 * A full-screen message with a success or failure mark and up to two buttons; either button
 * closes it.
 */
public class BaseToastFragment extends BaseFragment {

    public static BaseToastFragment newInstance(String msg, boolean isSuccess, String firstBtnText, String secondBtnText) {
        BaseToastFragment fragment = new BaseToastFragment();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        args.putBoolean("isSuccess", isSuccess);
        args.putString("first", firstBtnText);
        args.putString("second", secondBtnText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_toast_layout, container, false);
        ((TextView) view.findViewById(R.id.base_toast_msg)).setText(getArguments().getString("msg"));
        ((ImageView) view.findViewById(R.id.base_toast_icon)).setImageResource(getArguments().getBoolean("isSuccess")
                ? R.drawable.common_dialog_success : R.drawable.common_dialog_fail);
        setButton((Button) view.findViewById(R.id.base_toast_first), getArguments().getString("first"));
        setButton((Button) view.findViewById(R.id.base_toast_second), getArguments().getString("second"));
        return view;
    }

    /**
     * A null or empty text hides the button, since TextUtils.isEmpty covers both; for example,
     * newInstance(msg, true, "OK", null) shows one button. The text is still set and the listener
     * still attached even when the button is hidden.
     */
    private void setButton(Button button, String text) {
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSelf();
            }
        });
    }
}
