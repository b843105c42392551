// Stand-in for SlideAndDragListView: a ListView whose rows carry the menu's buttons (right-side ones after
// the row, left-side ones before it). A horizontal swipe on a row opens the menu of that side; a tap on
// a button calls the OnMenuItemClickListener and closes the menu. Dragging rows is not supported.
package com.yydcdut.sdlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SlideAndDragListView extends ListView {
    private Menu mMenu;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private int mOpenPosition = INVALID_POSITION;
    private int mOpenDirection;
    private float mDownX;
    private float mDownY;
    private MenuAdapter mMenuAdapter;

    public SlideAndDragListView(Context context) {
        super(context);
    }

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenu(Menu menu) {
        mMenu = menu;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mMenuAdapter = adapter == null ? null : new MenuAdapter(adapter);
        super.setAdapter(mMenuAdapter);
    }

    private void openMenu(int position, int direction) {
        mOpenPosition = position;
        mOpenDirection = direction;
        if (mMenuAdapter != null) mMenuAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - mDownX;
            // The menu opens only when the finger lifts, after a mostly horizontal move longer
            // than three touch slops, and it appears at once instead of sliding with the finger as
            // in the real list.
            if (Math.abs(dx) > 3 * ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                int position = pointToPosition((int) mDownX, (int) mDownY);
                // a swipe to the left opens the right-side menu, one to the right the left-side menu
                int direction = dx < 0 ? MenuItem.DIRECTION_RIGHT : MenuItem.DIRECTION_LEFT;
                openMenu(position == mOpenPosition && direction != mOpenDirection ? INVALID_POSITION : position, direction);
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(ev);
    }

    /** Wraps each row of the app's adapter with the menu buttons. */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            View content = adapter.getView(position, row == null || row.getChildCount() != 3 ? null : row.getChildAt(1), parent);
            row = new LinearLayout(parent.getContext());
            LinearLayout before = new LinearLayout(parent.getContext());
            LinearLayout after = new LinearLayout(parent.getContext());
            row.addView(before, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (content.getParent() != null) ((ViewGroup) content.getParent()).removeView(content);
            row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(after, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mMenu == null) return row;
            int[] buttonPositions = new int[2];
            for (final MenuItem item : mMenu.items) {
                final int buttonPosition = buttonPositions[item.direction == MenuItem.DIRECTION_LEFT ? 0 : 1]++;
                ImageView button = new ImageView(parent.getContext());
                if (item.background != null) button.setBackground(item.background.getConstantState().newDrawable());
                if (item.icon != null) button.setImageDrawable(item.icon.getConstantState().newDrawable());
                button.setScaleType(ImageView.ScaleType.CENTER);
                button.setVisibility(position == mOpenPosition && item.direction == mOpenDirection ? VISIBLE : GONE);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOpenPosition = INVALID_POSITION;
                        // The listener's answer is ignored: the menu always closes and no row is
                        // deleted or animated, while the real list acts on the returned Menu
                        // constant.
                        if (mOnMenuItemClickListener != null)
                            mOnMenuItemClickListener.onMenuItemClick(v, position, buttonPosition, item.direction);
                        notifyDataSetChanged();
                    }
                });
                (item.direction == MenuItem.DIRECTION_LEFT ? before : after).addView(button,
                        new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return row;
        }
    }

    public interface OnMenuItemClickListener {
        /** Returns Menu.ITEM_NOTHING or Menu.ITEM_DELETE_FROM_BOTTOM_TO_TOP. */
        int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction);
    }
}
