package com.nordaro.stp.visitor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nordaro.stp.PlatformTestCase;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** The resident signed in with the seeded visitors and trips; helpers for the Visitor tab's screens. */
@Config(qualifiers = "w360dp-h1280dp")
public abstract class VisitorTestCase extends PlatformTestCase {
    /** The main screen openVisitorTab started. */
    protected ActivityController<MainActivity> main;

    @Before
    public void signInResident() {
        signIn();
        setUser();
    }

    /** The app's current user as the server now has it, as HomeModel sets it. */
    protected static void setUser() {
        STPUserMng.getInstance().setCurrentUser(new Gson().fromJson(server.find("accounts", "phoneNum", PHONE),
                UserInfoBean.UserInfo.class));
    }

    protected static JsonObject item(String section, String id) {
        return server.find(section, "id", id);
    }

    /** Main screen → Visitor tab → the tab (0 trips, 1 address book), once its list holds count rows. */
    protected ListView openVisitorTab(int tab, int count) throws Exception {
        main = started(Robolectric.buildActivity(MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        click(main.get().findViewById(R.id.ll_main_visitor));
        ((TabLayout) main.get().findViewById(R.id.visitor_tab)).getTabAt(tab).select();
        ListView list = main.get().findViewById(tab == 0 ? R.id.list_visitor_recycler : R.id.sdlv_vivitor);
        idleUntilCount(list, count);
        return list;
    }

    protected static void idleUntilCount(final ListView list, final int count) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() == count && list.getChildCount() == count;
            }
        });
    }

    protected static void idleUntilShown(final String toast) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(toast);
            }
        });
    }

    /** Idles until the latest dialog is a Dialogs.showDialog1 (or the screen is finished), returns its text. */
    protected static String idleUntilDialog1(final Activity activity) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.dialog1_btn) != null;
            }
        });
        return text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog1_content));
    }

    /** Idles until the latest dialog (the loading one) has closed. */
    protected static void idleUntilLoaded() throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    protected static String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    /** Clicks the view and idles, so ButterKnife takes the next click. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a button of the latest dialog (e.g. Dialogs.showDialog2's dialog2_btn_right). */
    protected static void clickInDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** The row content the app's adapter made for the position. */
    protected static View row(ListView list, int position) {
        return ((ViewGroup) list.getChildAt(position - list.getFirstVisiblePosition())).getChildAt(1);
    }

    /** Swipes the row to the left and taps the delete button that shows. */
    protected static void swipeDelete(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 600, y, 0));
        list.onTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        row = list.getChildAt(position - list.getFirstVisiblePosition());
        ((ViewGroup) ((ViewGroup) row).getChildAt(2)).getChildAt(0).performClick();
    }

    /** Taps 相册 in the photo menu and answers the system picker with a new picture. */
    protected static void pickPicture(Activity activity) throws Exception {
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(1);
        File picture = new File(activity.getCacheDir(), "face.png");
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFC8A080);
        FileOutputStream out = new FileOutputStream(picture);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
