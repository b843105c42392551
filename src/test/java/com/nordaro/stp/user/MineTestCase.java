package com.nordaro.stp.user;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordaro.stp.PlatformTestCase;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.biz.main.user.GetUserStateBean;
import com.nordaro.stp.biz.main.user.passByFace.SelectUnitOrHouseActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;

import org.junit.Before;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import static org.robolectric.Shadows.shadowOf;

/** Signs the seeded resident in with the user info and roles that the Mine tab loads. */
public abstract class MineTestCase extends PlatformTestCase {
    @Before
    public void signInResident() throws Exception {
        signIn();
        reloadUser();
    }

    /** Loads the user and the roles from the server into STPUserMng, as the Mine tab does. */
    protected static UserInfoBean.UserInfo reloadUser() throws Exception {
        Gson gson = new Gson();
        STPUserMng.getInstance().setCurrentUser(gson.fromJson(post("/User/UserManage/GetUserInfo", ""), UserInfoBean.class).getData().get(0));
        String state = post("/Permit/Permit/GetUserState", "{\"userid\":\"" + STPUserMng.getInstance().getCurrentUser().getId() + "\"}");
        STPUserMng.getInstance().setmCurrentUserState(gson.fromJson(state, GetUserStateBean.class).getData().get(0));
        return STPUserMng.getInstance().getCurrentUser();
    }

    private static String post(String path, String json) throws Exception {
        return new OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url() + path)
                .header("TwiAuth", STPUserMng.getInstance().getUserToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().body().string();
    }

    /** Clicks the view and idles, as ButterKnife drops a click that follows another too soon. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens the picker that the entry starts, taps the tag and hands the pick back to the caller. */
    protected static void choose(Activity caller, int entry, final String tag) throws Exception {
        click(caller, entry);
        android.content.Intent pick = shadowOf(caller).getNextStartedActivityForResult().intent;
        Activity picker = start(SelectUnitOrHouseActivity.class, pick);
        final ViewGroup tags = picker.findViewById(R.id.tag_cloud_view);
        idleUntil(() -> tags.getChildCount() > 0);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (((TextView) tags.getChildAt(i)).getText().toString().equals(tag)) {
                tags.getChildAt(i).performClick();
            }
        }
        org.junit.Assert.assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Opens the screen that the Mine tab's entry starts. */
    protected static <T extends Activity> T fromMineTab(int entry, Class<T> screen) throws Exception {
        MainActivity main = MineTabTest.mineTab();
        click(main, entry);
        return start(screen, next(main, screen));
    }

    /** The screen that the activity started last, checked and taken off the queue. */
    protected static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
