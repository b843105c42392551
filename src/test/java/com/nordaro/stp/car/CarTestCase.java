package com.nordaro.stp.car;

import android.support.v7.widget.RecyclerView;

import com.nordaro.stp.PlatformTestCase;
import com.nordaro.stp.server.PlatformServer;

/** The Car tab's tests: the steps its screens share. */
public abstract class CarTestCase extends PlatformTestCase {

    /** Idles until the row's view shows the text. */
    protected static void idleUntilRow(final RecyclerView list, final int row, final int id, final String text) throws Exception {
        idleUntil(() -> text.equals(text(row(list, row), id)));
    }

    /** A field of the stand-in's item whose key field has the value. */
    protected static String stored(String section, String key, String value, String field) {
        return PlatformServer.text(server.find(section, key, value), field);
    }
}
