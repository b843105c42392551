package com.nordaro.stp.pedestrian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nordaro.stp.PlatformTestCase;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The resident signed in with the user info loaded (as the Mine tab leaves it), and the picker and views the screens use. */
public abstract class PedestrianTestCase extends PlatformTestCase {

    protected static void signInResident() throws Exception {
        String token = signIn();
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/User/UserManage/GetUserInfo").openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("TwiAuth", token);
        UserInfoBean info = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), UserInfoBean.class);
        STPUserMng.getInstance().setCurrentUser(info.getData().get(0));
    }

    /** A photo the user has on the phone, as a JPEG file. */
    protected static File photo(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 160, 120));
        File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /** Answers the system picker the screen has just started with the file. */
    protected static void pick(Activity activity, File file) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Idles until the screen's loading dialog has closed. */
    protected static void idleUntilLoaded() throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    /** Clicks and idles, as ButterKnife takes one click per pass of the main looper. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
