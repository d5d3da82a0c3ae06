package com.syvazo.module.settting.ui;

import android.content.Context;

/**
 * Collects the texts, listeners and options of a CommonDialog; preBuilder() makes the dialog.
 */
public class Builder {

    final Context context;
    String content;
    String ok;
    String cancel;
    int cancelColor;
    boolean showSuccessView;
    boolean success = true;
    boolean autoDismiss = true;
    CommonDialog.OnOkClickListener okListener;
    CommonDialog.OnCancelClickListener cancelListener;

    Builder(Context context) {
        this.context = context;
    }

    public Builder setContent(String content) {
        this.content = content;
        return this;
    }

    public Builder setOk(String ok) {
        this.ok = ok;
        return this;
    }

    public Builder setCancel(String cancel) {
        this.cancel = cancel;
        return this;
    }

    public Builder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public Builder setIsShowSuccessView(boolean showSuccessView) {
        this.showSuccessView = showSuccessView;
        return this;
    }

    public Builder setIsSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public Builder setAutoDissmiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public Builder setOKListener(CommonDialog.OnOkClickListener okListener) {
        this.okListener = okListener;
        return this;
    }

    public Builder setCancelListener(CommonDialog.OnCancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public CommonDialog preBuilder() {
        return new CommonDialog(this);
    }
}
