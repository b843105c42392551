// Stand-in for SlideAndDragListView's MenuItem: one button of a row's menu and the side it is on.
package com.yydcdut.sdlv;

import android.graphics.drawable.Drawable;

public class MenuItem {
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;
    int width;
    Drawable background;
    Drawable icon;
    int direction = DIRECTION_LEFT;

    public static class Builder {
        private final MenuItem item = new MenuItem();

        public Builder setWidth(int width) {
            item.width = width;
            return this;
        }

        public Builder setBackground(Drawable background) {
            item.background = background;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            item.icon = icon;
            return this;
        }

        public Builder setDirection(int direction) {
            item.direction = direction;
            return this;
        }

        public MenuItem build() {
            return item;
        }
    }
}
