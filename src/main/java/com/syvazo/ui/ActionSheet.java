/*
 * Builds a bottom-aligned dialog with a vertical column of buttons. The Builder fills the sheet's
 * fields, and show() adds the sheet under the tag "actionSheet". onCreateDialog then makes one
 * button per other title, indexed from 0, and a cancel button last. Every button dismisses the
 * sheet, but only an other button first sets isCancel to false and reports its index. onDismiss
 * therefore tells the listener whether the sheet closed by a choice or any other way.
 */
package com.syvazo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Sheet of choices at the bottom of the screen: one button per option and a cancel button. It is
 * built with any context (callers pass the application one) and shows itself through the fragment
 * manager, so its buttons are made with the manager's activity.
 */
public class ActionSheet extends DialogFragment {

    private String cancelButtonTitle;
    /**
     * Starts as an empty array, so a sheet given no other titles still shows the cancel button. It
     * must not be set to null, since onCreateDialog reads its length.
     */
    private String[] otherButtonTitles = new String[0];
    private boolean cancelableOnTouchOutside;
    private ActionSheetListener listener;
    /**
     * Stays true unless an other button is tapped, so an outside touch or the back key reports a
     * cancel.
     */
    private boolean isCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout panel = new LinearLayout(getActivity());
        panel.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < otherButtonTitles.length; i++) {
            panel.addView(createButton(otherButtonTitles[i], i));
        }
        // Added after the loop, so the cancel button sits at the bottom; index -1 leaves isCancel
        // true.
        panel.addView(createButton(cancelButtonTitle, -1));
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(panel);
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        // Pins the dialog window to the bottom edge of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    /**
     * index -1 is the cancel button.
     */
    private Button createButton(String title, final int index) {
        Button button = new Button(getActivity());
        button.setText(title);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With titles {"Edit", "Delete"}, tapping Delete reports index 1 and onDismiss
                // then gets false. Tapping cancel reports only onDismiss, with true.
                if (index >= 0) {
                    isCancel = false;
                    if (listener != null) {
                        listener.onOtherButtonClick(ActionSheet.this, index);
                    }
                }
                // dismiss closes the dialog, which leads to onDismiss below and the listener's
                // final report.
                dismiss();
            }
        });
        return button;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base call runs first so the fragment's own dismiss handling is done before the
        // listener hears of it.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(this, isCancel);
        }
    }

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private final ActionSheet sheet = new ActionSheet();

        Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        /**
         * The sheet has no title row; callers pass false.
         */
        public Builder setTitle(boolean showTitle) {
            return this;
        }

        public Builder setCancelButtonTitle(String title) {
            sheet.cancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            // The caller's array is kept as is, so changes to it before onCreateDialog runs show
            // in the buttons.
            sheet.otherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            sheet.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            sheet.listener = listener;
            return this;
        }

        public ActionSheet show() {
            // DialogFragment.show commits a fragment transaction, so the dialog appears after that
            // transaction runs, not when this returns.
            sheet.show(fragmentManager, "actionSheet");
            return sheet;
        }
    }
}
