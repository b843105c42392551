// Stand-in for kongzue dialog v2's BottomMenu: a dialog at the bottom of the screen listing the choices,
// with a cancel button; a tap on a choice closes it and calls the listener.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import com.kongzue.dialog.listener.OnMenuItemClickListener;

public class BottomMenu {
    private final Context context;
    private final String[] items;
    private final OnMenuItemClickListener listener;

    private BottomMenu(Context context, String[] items, OnMenuItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public static BottomMenu build(Context context, String[] items, OnMenuItemClickListener listener) {
        return new BottomMenu(context, items, listener);
    }

    /** Picks the look of the real menu; this one always looks the same. */
    public BottomMenu setDialogStyle(int style) {
        return this;
    }

    public void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick(items[which], which);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
