/*
 * Shows a title-less, translucent waiting dialog whose single text view can take a string or a
 * string resource before showing, and dismiss hides it again.
 */
package com.nordaro.stp.stpUtils.viewUtils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.nordaro.stp.R;

/**
 * 加载等待使用的Dialog，无标题，内容为等待布局
 */

@Deprecated
public class DialogWaitting
{
    private Dialog mDialog=null;
    private TextView mTextView=null;

    /**
     * The dialog and its text view are built once here, so every show call reuses them, and a
     * plain show() keeps whatever message was set earlier.
     */
    public DialogWaitting(Context context)
    {
        mDialog=new Dialog(context,R.style.dialog_translucent_waite);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.layout_dialog_waiting);
        mTextView=(TextView) mDialog.findViewById(R.id.waittingText);
        mDialog.getWindow().setWindowAnimations(R.style.dialog_fullscreen);
    }
    public void show(){
        mDialog.show();
    }
    public void show(String message){
        mTextView.setText(message);
        mDialog.show();
    }
    public void show(int textId){
        mTextView.setText(textId);
        mDialog.show();
    }
    public void dismiss()
    {
       mDialog.dismiss();
    }
}
