/*
 * Turns a tap on the right-hand arrow into a popup list anchored under the field, and writes the
 * picked row back as text. The listener hears about the arrow tap, the pick, and an empty list.
 */
package com.nordaro.stp.stpUtils.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Text field with a drop-down arrow: the arrow opens a list under the field, and picking a row
 * puts it into the field.
 */
public class DropEditText extends AppCompatEditText {

    /**
     * This nested type shadows View.OnClickListener inside the class, so setOnClickListener below
     * is an overload and leaves ordinary click handling untouched.
     */
    public interface OnClickListener {
        void onListItemClick(String listItem, int position);

        void onArrowDownClick(String edittextTxt);

        void onNotifyMessage(String s);
    }

    private ListAdapter mAdapter;
    private OnClickListener mListener;
    private ListPopupWindow mPopup;

    public DropEditText(Context context) {
        this(context, null);
    }

    public DropEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public DropEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
    }

    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right-hand drawable set in the constructor.
        Drawable arrow = getCompoundDrawables()[2];
        // The hit strip is the arrow width plus the right padding; on a 400 px field with 16 px
        // padding and a 24 px arrow, x from 360 counts.
        if (event.getAction() == MotionEvent.ACTION_UP && arrow != null
                && event.getX() >= getWidth() - getPaddingRight() - arrow.getIntrinsicWidth()) {
            if (mListener != null) {
                mListener.onArrowDownClick(getText().toString());
            }
            showList();
            // Consuming the up event keeps the field's own handling from treating the arrow tap as
            // a cursor move.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void showList() {
        if (mAdapter == null || mAdapter.isEmpty()) {
            if (mListener != null) {
                mListener.onNotifyMessage("暂无可选项");
            }
            return;
        }
        // The popup is built once and reused; its click handler reads mAdapter at click time.
        if (mPopup == null) {
            mPopup = new ListPopupWindow(getContext());
            mPopup.setAnchorView(this);
            mPopup.setModal(true);
            mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rows become text through String.valueOf, so a null item shows as "null".
                    String item = String.valueOf(mAdapter.getItem(position));
                    setText(item);
                    setSelection(item.length());
                    mPopup.dismiss();
                    if (mListener != null) {
                        mListener.onListItemClick(item, position);
                    }
                }
            });
        }
        // Set on every show, so an adapter replaced after the first show is used.
        mPopup.setAdapter(mAdapter);
        mPopup.show();
    }
}
