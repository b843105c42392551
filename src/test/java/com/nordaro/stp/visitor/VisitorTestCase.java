package com.nordaro.stp.visitor;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.nordaro.stp.PlatformTestCase;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The resident signed in with the seeded visitors and trips; helpers for the Visitor tab's screens. */
@Config(qualifiers = "w360dp-h1280dp")
public abstract class VisitorTestCase extends PlatformTestCase {
    /** The main screen openVisitorTab started. */
    protected ActivityController<MainActivity> main;

    @Before
    public void residentSignedIn() throws Exception {
        signInResident();
    }

    protected static JsonObject item(String section, String id) {
        return server.find(section, "id", id);
    }

    /**
     * Main screen → Visitor tab → the tab (0 trips, 1 address book), once its list holds count rows
     * and every load has been answered: the page loads twice (resumed, then shown), and a load
     * answered late would put back a row deleted meanwhile.
     */
    protected ListView openVisitorTab(int tab, int count) throws Exception {
        main = started(Robolectric.buildActivity(MainActivity.class));
        idleMainLooper();
        click(main.get().findViewById(R.id.ll_main_visitor));
        ((TabLayout) main.get().findViewById(R.id.visitor_tab)).getTabAt(tab).select();
        ListView list = main.get().findViewById(tab == 0 ? R.id.list_visitor_recycler : R.id.sdlv_vivitor);
        idleUntilCount(list, count);
        idleUntilAnswered();
        return list;
    }

    protected static void idleUntilCount(final ListView list, final int count) throws Exception {
        idleUntil(() -> list.getCount() == count && list.getChildCount() == count);
    }

    /** Idles until a toast has shown the text. */
    protected static void idleUntilShown(final String toast) throws Exception {
        idleUntil(() -> ShadowToast.showedToast(toast));
    }

    /** The row content the app's adapter made for the position. */
    protected static View row(ListView list, int position) {
        return ((ViewGroup) list.getChildAt(position - list.getFirstVisiblePosition())).getChildAt(1);
    }
}
