// Stand-in for kongzue dialog's OnMenuItemClickListener: the chosen text and its index.
package com.kongzue.dialog.listener;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
