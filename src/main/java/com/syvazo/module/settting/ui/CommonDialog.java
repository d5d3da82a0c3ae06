package com.syvazo.module.settting.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvazo.dinnet.R;

/**
 * The app's message dialog: a text, an OK button, an optional cancel button and an optional
 * success or failure mark. A button tap closes it unless auto-dismiss is off.
 */
public class CommonDialog extends Dialog {

    public interface OnOkClickListener {
        void onOkClick();
    }

    public interface OnCancelClickListener {
        void onClick();
    }

    private final Builder builder;

    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    CommonDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_layout);
        ((TextView) findViewById(R.id.common_dialog_content)).setText(builder.content);
        ImageView mark = findViewById(R.id.common_dialog_success);
        mark.setVisibility(builder.showSuccessView ? View.VISIBLE : View.GONE);
        mark.setImageResource(builder.success ? R.drawable.common_dialog_success : R.drawable.common_dialog_fail);
        Button ok = findViewById(R.id.common_dialog_ok);
        ok.setText(builder.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
                if (builder.okListener != null) {
                    builder.okListener.onOkClick();
                }
            }
        });
        Button cancel = findViewById(R.id.common_dialog_cancel);
        cancel.setVisibility(TextUtils.isEmpty(builder.cancel) ? View.GONE : View.VISIBLE);
        cancel.setText(builder.cancel);
        if (builder.cancelColor != 0) {
            cancel.setTextColor(builder.cancelColor);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
                if (builder.cancelListener != null) {
                    builder.cancelListener.onClick();
                }
            }
        });
    }

    private void close() {
        if (builder.autoDismiss) {
            dismiss();
        }
    }
}
