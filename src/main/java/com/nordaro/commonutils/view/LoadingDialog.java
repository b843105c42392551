/*
 * Builds a modal progress dialog entirely in code. The Builder collects the message and cancel
 * options, then create() puts a spinner above a text view in a padded vertical box and applies the
 * options. The dialog keeps that text view so updateMessage can change the text while it is
 * showing.
 */
package com.nordaro.commonutils.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordaro.commonutils.R;

/**
 * Small dark box with a spinner and a message, shown while a request runs.
 */
public class LoadingDialog extends Dialog {
    /**
     * Set only in Builder.create(); the constructor is private, so every dialog comes from there
     * and the updateMessage methods find this view set.
     */
    private TextView mMessageView;

    /**
     * Private, with the dialog theme fixed, so callers must go through Builder.
     */
    private LoadingDialog(Context context) {
        super(context, R.style.Theme_Dialog_Wait);
    }

    public void updateMessage(String message) {
        mMessageView.setText(message);
    }

    /**
     * Takes a string resource id rather than literal text.
     */
    public void updateMessage(int resId) {
        mMessageView.setText(resId);
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * Defaults: the back key cancels, a touch outside does not.
         */
        private boolean cancelable = true;
        private boolean cancelOutside;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            // 20 dp of padding all round; the message gets half of it (10 dp) above, which
            // separates it from the spinner.
            int padding = ScreenUtils.dp2px(context, 20);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(padding, padding, padding, padding);
            // At least 120 dp wide, so a short or empty message still gives a visible box.
            box.setMinimumWidth(ScreenUtils.dp2px(context, 120));
            GradientDrawable background = new GradientDrawable();
            // A semi-transparent black fill with 8 dp rounded corners serves as the box
            // background.
            background.setColor(0xCC000000);
            background.setCornerRadius(ScreenUtils.dp2px(context, 8));
            box.setBackground(background);
            box.addView(new ProgressBar(context));
            dialog.mMessageView = new TextView(context);
            dialog.mMessageView.setTextColor(Color.WHITE);
            dialog.mMessageView.setPadding(0, padding / 2, 0, 0);
            dialog.mMessageView.setText(message);
            box.addView(dialog.mMessageView);
            dialog.setContentView(box);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }
}
