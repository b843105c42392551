package com.nordaro.stp.car;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nordaro.stp.PlatformTestCase;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.server.PlatformServer;
import com.nordaro.stp.stpUtils.manager.STPUserMng;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** The Car tab's tests: the resident signed in with his complex, and the steps the screens share. */
public abstract class CarTestCase extends PlatformTestCase {

    /** Signs the resident in with his user info loaded, as the app has it after login. */
    protected static void signInResident() {
        signInResident(2);
    }

    /** The same, with the review state of his info (0 under review, -1 failed, 2 passed) here and on the platform. */
    protected static void signInResident(int auditState) {
        signIn();
        server.find("accounts", "id", "u1").addProperty("burauditState", auditState);
        STPUserMng.getInstance().setCurrentUser(new Gson().fromJson("{id:'u1',name:'13800000001',complexId:'c1',complex:'翠苑小区',"
                + "burauditState:" + auditState + "}", UserInfoBean.UserInfo.class));
    }

    /** The activity that the screen started last, created and shown. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(classOf(intent), intent);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles until the list holds the count of rows, then lays it out so its rows are views. */
    protected static RecyclerView rows(final RecyclerView list, final int count) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
        return layout(list);
    }

    /** Lays the list out, binding its rows as they are now. */
    protected static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** Idles until the row's view shows the text. */
    protected static void idleUntilRow(final RecyclerView list, final int row, final int id, final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(layout(list).getChildAt(row), id));
            }
        });
    }

    /** A field of the stand-in's item whose key field has the value. */
    protected static String stored(String section, String key, String value, String field) {
        return PlatformServer.text(server.find(section, key, value), field);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Clicks the view and idles, as ButterKnife drops a click that follows another before that. */
    protected static void click(View view, int id) {
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the button of the dialog shown last. */
    protected static void clickDialog(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
    }
}
