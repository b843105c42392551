/*
 * Drives the main screen through its bottom tabs, the update check and download, the notification
 * reminder and push-message routing. Most tests begin from the signed-in resident that home()
 * opens, and all of them share a fake server through server.find, state and list. The tests make
 * server edits before the start, push or reload that reads them. Permissions decide whether the
 * update check runs: without grantMainPermissions() only the permission request appears. Pushes
 * arrive either through the receiver via push() or by setting XiaoMiCache before MainActivity
 * starts or resumes, and the messageCode picks the screen that opens.
 */
package com.nordaro.stp.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.broadcastReceiver.XiaoMiPushMessageReceiver;
import com.nordaro.stp.biz.commonbean.xiaomiPush.XiaoMiCache;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.biz.main.car.CarFragment;
import com.nordaro.stp.biz.main.pedestrian1.PedestrianFragment;
import com.nordaro.stp.biz.main.user.UserFragment;
import com.nordaro.stp.biz.main.user.owermsgreview.OwnerInfoReviewActivity;
import com.nordaro.stp.biz.main.user.passByFace.PassByHumanFaceActivity;
import com.nordaro.stp.biz.main.user.userInfo.UserInfoActivity;
import com.nordaro.stp.biz.main.visitor.FragmentVisitor;
import com.nordaro.stp.biz.main.webView.WebActivity;
import com.nordaro.stp.stpUtils.manager.STPAppMng;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MainShellTest extends HomeTestCase {

    @Test
    public void bottomTabsSwitchTheScreens() throws Exception {
        MainActivity main = home();
        // The three arrays are parallel: clicking tabs[i] must show screens[i] and turn only
        // labels[i] blue. Ending on the home tab checks that the screen switches back to where it
        // started.
        int[] tabs = {R.id.ll_main_car, R.id.ll_main_pedestrian, R.id.ll_main_visitor, R.id.ll_main_mine, R.id.ll_main_home};
        Class<?>[] screens = {CarFragment.class, PedestrianFragment.class, FragmentVisitor.class, UserFragment.class,
                com.nordaro.stp.biz.home.HomeFragment.class};
        int[] labels = {R.id.tv_main_car, R.id.tv_main_pedestrian, R.id.tv_main_visitor, R.id.tv_main_mine, R.id.tv_main_home};
        int blue = ContextCompat.getColor(main, R.color.blue_theme);
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            android.support.v4.app.Fragment shown = null;
            // The screen taken as visible is the last unhidden fragment in fl_main. If none
            // matches, shown stays null and the class check throws a NullPointerException rather
            // than failing an assertion.
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.getId() == R.id.fl_main && !f.isHidden()) shown = f;
            }
            assertEquals(screens[i], shown.getClass());
            for (int label : labels) {
                // Blue must hold exactly when the label belongs to the clicked tab. For example,
                // after the car tab is clicked only tv_main_car is blue and the other four are
                // not.
                assertEquals(label == labels[i], ((TextView) main.findViewById(label)).getCurrentTextColor() == blue);
            }
        }
    }

    @Test
    public void updateIsDownloadedAndHandedToTheInstaller() throws Exception {
        grantMainPermissions();
        MainActivity main = home();
        // With permissions granted, the update check runs on its own after home(). The dialog is
        // found by its progress button, and its tip list has two entries.
        Dialog dialog = idleUntilDialog(R.id.dialog_loading_progress);
        ListView tips = dialog.findViewById(R.id.listview);
        assertEquals(2, tips.getAdapter().getCount());
        final TextView button = dialog.findViewById(R.id.dialog_loading_progress);
        click(button);
        // The button changes to its install text only after the download finishes. The file is
        // then expected under the app's external downloads directory, with a length of 22 bytes.
        idleUntilText(button, "安装");
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "download/com.nordaro.stp.apk");
        assertEquals(22, apk.length());

        // The first install tap has no right to install packages, so it opens the unknown-sources
        // settings. Granting that right and returning RESULT_OK lets the activity go on to the
        // installer intent.
        click(button);
        Intent allow = nextStarted(main);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.getAction());
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(allow, Activity.RESULT_OK, null);
        Intent install = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI from the app's file provider, not a file path.
        assertEquals("content://com.nordaro.stp.fileProvider/download/com.nordaro.stp.apk", install.getData().toString());
    }

    @Test
    public void closedNotificationsAreNagged() throws Exception {
        grantMainPermissions();
        // Stores 40 as the newest version, the value a declined update leaves in the later test.
        // With notifications off, the dialog awaited here is the notification reminder.
        STPAppMng.getInstance().setAppNewestVersionCode(40);
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        MainActivity main = home();
        Dialog dialog = idleUntilDialog(R.id.dialog2_content2);
        assertEquals("通知已关闭,请立即开启", text(dialog.getWindow().getDecorView(), R.id.dialog2_content2));
        click(dialog.findViewById(R.id.dialog2_btn_right));
        // The reminder's right button opens the app's details page in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted(main).getAction());
    }

    /** Delivers a push as the push service does. */
    private static void push(String action, int messageCode) {
        // The content nests messageCode under content, the same shape later written to
        // XiaoMiCache. A fresh receiver is called directly with the application context.
        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"content\":{\"messageCode\":" + messageCode + "}}");
        new XiaoMiPushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(action).putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
    }

    @Test
    public void pushRefreshesHomeAndItsTapOpensTheScreen() throws Exception {
        MainActivity main = home();
        // The nickname changes on the server only after Home has loaded. Seeing it on screen shows
        // that code 1011 caused Home to reload.
        server.find("accounts", "phoneNum", PHONE).addProperty("nikename", "张先生");
        push(PushMessageReceiver.ACTION_MESSAGE_ARRIVED, 1011);
        idleUntilText(main.findViewById(R.id.tv_home_username), "张先生");

        // The receive action starts MainActivity instead of refreshing. Starting the activity from
        // that intent then forwards to WebActivity with the device manager page for code 1112.
        push(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, 1112);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        MainActivity opened = start(MainActivity.class, open);
        Intent web = nextStarted(opened);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.vendor.example/#/people/devicemanager", web.getStringExtra("url"));
    }

    @Test
    public void updateCheckWaitsForPermissionsAndHonoursTheAnswer() throws Exception {
        MainActivity main = home();
        // Without grants, the first permission requested is storage read, and no dialog exists yet
        // because the update check waits for the grant.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(null, ShadowDialog.getLatestDialog());

        grantMainPermissions();
        // A fresh activity with permissions granted shows the optional update dialog. Declining it
        // closes the dialog and leaves 40 stored as the newest version.
        start(MainActivity.class);
        Dialog dialog = idleUntilDialog(R.id.tv_no_update);
        click(dialog.findViewById(R.id.tv_no_update));
        assertFalse(dialog.isShowing());
        assertEquals(40, STPAppMng.getInstance().getAppNewestVersionCode());

        // Raising the server's version to 41 with forceupdate 1 makes the next start show the
        // dialog with tv_no_update GONE, so the update can't be declined.
        JsonObject update = server.state().getAsJsonObject("androidUpdate").getAsJsonObject("data");
        update.addProperty("versioncode", 41);
        update.addProperty("forceupdate", 1);
        start(MainActivity.class);
        assertEquals(View.GONE, idleUntilDialog(R.id.tv_no_update).findViewById(R.id.tv_no_update).getVisibility());
    }

    @Test
    public void aDeclinedUpdateLetsTheNextResumeOpenThePush() throws Exception {
        grantMainPermissions();
        signInResident();
        // A controller is used instead of start() so the test can pause and resume this same
        // instance later.
        ActivityController<MainActivity> main = started(Robolectric.buildActivity(MainActivity.class, new Intent()));
        click(idleUntilDialog(R.id.tv_no_update).findViewById(R.id.tv_no_update));
        // The cached push is written only after the update is declined. The pause and resume then
        // act on it, and code 1011 opens UserInfoActivity.
        XiaoMiCache.setContent("{\"content\":{\"messageCode\":1011}}");
        main.pause().resume();
        assertEquals(UserInfoActivity.class.getName(), nextStarted(main.get()).getComponent().getClassName());
    }

    @Test
    public void pushTapOpensTheScreenOfItsCode() throws Exception {
        signInResident();
        int[] codes = {1011, 1012, 1113};
        Class<?>[] screens = {UserInfoActivity.class, PassByHumanFaceActivity.class, OwnerInfoReviewActivity.class};
        // Each code is cached before a fresh MainActivity starts, and that activity opens
        // screens[i]: 1011 opens user info, 1012 the face pass and 1113 the owner review.
        for (int i = 0; i < codes.length; i++) {
            XiaoMiCache.setContent("{\"content\":{\"messageCode\":" + codes[i] + "}}");
            MainActivity main = start(MainActivity.class);
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
        // With burauditState 0 and the user reloaded, code 1113 no longer opens the review screen
        // directly. It shows a dialog whose right button leads to UserInfoActivity.
        server.find("accounts", "phoneNum", PHONE).addProperty("burauditState", 0);
        reloadUser();
        XiaoMiCache.setContent("{\"content\":{\"messageCode\":1113}}");
        MainActivity main = start(MainActivity.class);
        Dialog dialog = idleUntilDialog(R.id.dialog2_btn_right);
        click(dialog.findViewById(R.id.dialog2_btn_right));
        assertEquals(UserInfoActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
