// Stand-in for SlideAndDragListView's Menu: the buttons a row shows when it is swiped open.
package com.yydcdut.sdlv;

import java.util.ArrayList;
import java.util.List;

public class Menu {
    public static final int ITEM_NOTHING = 0;
    public static final int ITEM_DELETE_FROM_BOTTOM_TO_TOP = 2;
    final List<MenuItem> items = new ArrayList<>();

    /** wannaOver and menuViewType choose how the real menu slides and which rows get it; every row here. */
    public Menu(boolean wannaOver, int menuViewType) {
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }
}
