/*
 * Shows and hides one shared loading dialog whose ImageView plays a frame animation. Callers get a
 * lazily created singleton from getInstance. showDialogFrameAnimation builds the dialog on first
 * use, reshows it if hidden and makes sure the animation runs. dismissDialogFrameAnimation stops
 * the animation, cancels the dialog and forgets it. The dialog and drawable are static, so every
 * caller shares them, and FORGET_CANCELLED clears the reference when the dialog is cancelled.
 */
package com.nordaro.commonutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class DialogWaitUtils {

    /**
     * Set whenever a dialog is built, and read by both show methods via isRunning. It must
     * therefore be non-null while mLoadingDialog is.
     */
    private static AnimationDrawable anim;
    private static Dialog mLoadingDialog;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile DialogWaitUtils mInstance;
    /** A dialog cancelled with back is forgotten, so the next show builds one for the Activity passed then. */
    private static final DialogInterface.OnCancelListener FORGET_CANCELLED = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            // The identity check stops a late cancel of an older dialog from clearing a newer one.
            if (mLoadingDialog == dialog) {
                mLoadingDialog = null;
            }
        }
    };

    public static DialogWaitUtils getInstance () {
        if ( null == mInstance ) {
            synchronized ( DialogWaitUtils.class ) {
                if (null == mInstance) {
                    mInstance = new DialogWaitUtils();
                }
            }
        }
        return mInstance;
    }

    private DialogWaitUtils () {}

    @Deprecated
    public void showDialogFrameAnimation_(Activity activity, int animID) {
        if (mLoadingDialog == null) {
            AlertDialog.Builder wait_Dialog_builder = new AlertDialog.Builder(activity);
            wait_Dialog_builder = new AlertDialog.Builder(activity, R.style.Theme_Dialog_Wait);
            View v = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_loading, null);
            ImageView imageView = (ImageView) v.findViewById(R.id.iv_loading);
            anim = (AnimationDrawable) activity.getResources().getDrawable(animID, activity.getTheme());
            imageView.setImageDrawable(anim);
            // Builder.show() creates and displays the dialog in one step, so the window attributes
            // below are changed on an already visible dialog.
            mLoadingDialog = wait_Dialog_builder.setView(v).setOnCancelListener(FORGET_CANCELLED).show();
            Window dialogWindow = mLoadingDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.alpha = 1.0f; // 透明度
            dialogWindow.setAttributes(lp);
            anim.start();
        }
        // A dialog that still exists but is hidden is shown again rather than rebuilt.
        if (null != mLoadingDialog && (!mLoadingDialog.isShowing())) {
            mLoadingDialog.show();
        }
        if (!anim.isRunning()) {
            anim.start();
        }
    }

    public void showDialogFrameAnimation(Activity activity, int animID){
        if (mLoadingDialog == null) {
            // The dialog is static and bound to the Activity passed when it is first built; later
            // calls reuse it until dismissDialogFrameAnimation clears it or back cancels it.
            mLoadingDialog = new Dialog(activity, R.style.Theme_Dialog_Wait);
            mLoadingDialog.setOnCancelListener(FORGET_CANCELLED);
            //去掉Dialog的标题栏
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Set after requestWindowFeature, which Android requires before any content is added.
            mLoadingDialog.setContentView(R.layout.layout_dialog_loading);
            ImageView imageView = (ImageView) mLoadingDialog.findViewById(R.id.iv_loading);
            anim = (AnimationDrawable) activity.getResources().getDrawable(animID, activity.getTheme());
            imageView.setImageDrawable(anim);
            anim.start();
            mLoadingDialog.getWindow().setWindowAnimations(R.style.dialog_fullscreen);
        }
        if (null != mLoadingDialog && (!mLoadingDialog.isShowing())) {
            mLoadingDialog.show();
        }
        // Restarts an animation left stopped while the dialog stayed referenced.
        if (!anim.isRunning()) {
            anim.start();
        }
    }

    public void dismissDialogFrameAnimation(){
        if (null != mLoadingDialog) {
            // A dialog that exists but is not showing is kept and reused by the next show call.
            if (mLoadingDialog.isShowing()) {
                // anim is cleared only if it was running. Otherwise the next build replaces it.
                if (anim.isRunning()) {
                    anim.stop();
                    anim = null;
                }
                // cancel, not dismiss, also triggers FORGET_CANCELLED. Its identity check keeps it
                // from clearing a dialog built after this one.
                mLoadingDialog.cancel();
                mLoadingDialog = null;
            }
        }
    }

}
