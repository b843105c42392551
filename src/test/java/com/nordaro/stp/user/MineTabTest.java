/*
 * Checks the Mine tab of the main screen and the screens its entries open: the user header and
 * role boxes, logout, web entries, the review gate, settings, sharing, version, messages and
 * devices. mineTab is the shared way in: it starts the main screen, switches to the tab, idles,
 * and then clears the record of started activities. After that, checks of the next started
 * activity see only what the test's own clicks start. Server records are edited in place between
 * steps, and the screen is made to reload by lifecycle calls or reloadUser before the next
 * assertion.
 */
package com.nordaro.stp.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordaro.stp.R;
import com.nordaro.stp.biz.login.LoginActivity;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.biz.main.pedestrian.deviceManager.DeviceManagerActivity;
import com.nordaro.stp.biz.main.user.currentversion.CurrentVersionActivity;
import com.nordaro.stp.biz.main.user.message.MessageActivity;
import com.nordaro.stp.biz.main.user.passByFace.PassByHumanFaceActivity;
import com.nordaro.stp.biz.main.user.setting.SettingActivity;
import com.nordaro.stp.biz.main.user.softshare.SoftwareShareActivity;
import com.nordaro.stp.biz.main.user.userInfo.UserInfoActivity;
import com.nordaro.stp.biz.main.webView.WebActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTabTest extends MineTestCase {

    /** The Mine tab once its loads are in. */
    static MainActivity mineTab() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_main_mine);
        idleUntilAnswered();
        // Without this, an activity started while the tab loaded would be the first one a later
        // check of started activities finds.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    @Test
    public void tabShowsTheUserAndTheBoxesOfTheRoles() throws Exception {
        // The saved token is dropped before signing in again, so this test starts from a fresh
        // sign-in.
        STPUserMng.getInstance().cleanUserToken();
        signIn();
        // A controller is kept, unlike in mineTab, so the test can later pause and resume this
        // same activity.
        ActivityController<MainActivity> controller = started(Robolectric.buildActivity(MainActivity.class));
        final MainActivity main = controller.get();
        click(main, R.id.ll_main_mine);
        // The manager box appears only once the roles have loaded, so waiting on it also waits for
        // the header data.
        idleUntilVisible(main.findViewById(R.id.ll_manager_item_box));
        assertEquals("小张", text(main, R.id.tv_user_name));
        // The header masks the middle four digits of the phone number.
        assertEquals("138****0001", text(main, R.id.tv_user_phone_num));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_guard_item_box).getVisibility());

        // a plain resident sees neither box once the tab reloads the roles
        server.find("userStates", "userid", "u1").addProperty("isadmin", 0);
        server.find("userStates", "userid", "u1").addProperty("issecurity", 0);
        // Pausing and resuming makes the tab fetch the roles again; with both flags now 0, both
        // boxes hide.
        controller.pause().resume();
        idleUntil(() -> main.findViewById(R.id.ll_manager_item_box).getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.ll_guard_item_box).getVisibility());
    }

    @Test
    public void logOutSignsOffAndOpensLogin() throws Exception {
        // The token is read before logout, because logout clears it locally and the final server
        // check needs it.
        String token = STPUserMng.getInstance().getUserToken();
        MainActivity main = mineTab();
        click(main, R.id.btn_logout);
        assertEquals("确定退出登录吗?", dialogText(R.id.dialog2_content1));
        confirm();
        next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        // The local token and user are cleared at once, while the server's removal of the token is
        // only waited for.
        assertEquals("", STPUserMng.getInstance().getUserToken());
        assertNull(STPUserMng.getInstance().getCurrentUser());
        idleUntil(() -> server.account(token) == null);
    }

    @Test
    public void webPagesOpenFromTheTab() throws Exception {
        MainActivity main = mineTab();
        // entries and pages are parallel arrays: the entry at index i must open the web page whose
        // path is at index i, appended to the shared base address.
        int[] entries = {R.id.user_my_devices, R.id.open_health_code, R.id.tv_manager_person_access, R.id.user_visitor_registration};
        String[] pages = {"#/people/devicemanager", "#/healthcode", "#/personnelmanagement", "#/admin/visitorrecord"};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            assertEquals("https://h5.stp-app.example/" + pages[i], next(main, WebActivity.class).getStringExtra("url"));
        }
    }

    @Test
    public void reviewGateSendsUsersUnderReviewToTheirInfo() throws Exception {
        MainActivity main = mineTab();
        // A user whose info has passed review goes straight to the face pass screen.
        click(main, R.id.user_pass_face);
        next(main, PassByHumanFaceActivity.class);

        // Each review state is paired with the tip at the same index: 0 gets the under-review tip
        // and -1 the rejected one.
        int[] states = {0, -1};
        String[] tips = {"您的个人信息正在审核中,是否查看?", "您的个人信息审核未通过,请重新完善"};
        for (int i = 0; i < states.length; i++) {
            server.find("accounts", "id", "u1").addProperty("burauditState", states[i]);
            // The client's copy of the user is refreshed so the gate sees the edited state.
            reloadUser();
            click(main, R.id.manager_face_reissue);
            assertEquals(tips[i], dialogText(R.id.dialog2_content2));
            // While the tip is up nothing has been started; only confirming opens the user info
            // screen.
            assertNull(shadowOf(main).getNextStartedActivity());
            confirm();
            next(main, UserInfoActivity.class);
        }
    }

    @Test
    public void settingsCancelTheAccount() throws Exception {
        SettingActivity setting = fromMineTab(R.id.software_setting, SettingActivity.class);
        click(setting, R.id.tv_download_apk);
        // The update check answers that the installed version is already the latest.
        idleUntilToast("当前已是最新版本");

        click(setting, R.id.tv_unregister);
        assertEquals("是否确定永久注销您的账户,相关数据可能无法找回", dialogText(R.id.dialog2_content2));
        confirm();
        idleUntilToast("注销账号成功");
        next(setting, LoginActivity.class);
        // Cancelling deletes the account record, so no account with the resident's phone number
        // remains.
        assertNull(server.find("accounts", "phoneNum", PHONE));
    }

    @Test
    public void shareOffersWeChat() throws Exception {
        SoftwareShareActivity share = fromMineTab(R.id.user_software_share, SoftwareShareActivity.class);
        click(share, R.id.btn_share);
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The share board is a list dialog; its title and first two items are checked.
        assertEquals("易出入", board.getTitle().toString());
        assertEquals("微信朋友圈", board.getItems()[0].toString());
        assertEquals("微信", board.getItems()[1].toString());
    }

    @Test
    public void versionAndLegalPages() throws Exception {
        MainActivity main = mineTab();
        // The same version string appears on the tab and, with a prefix, on the version screen.
        assertEquals("1.1.29", text(main, R.id.tv_app_version));
        click(main, R.id.rl_container_current_version);
        CurrentVersionActivity version = start(CurrentVersionActivity.class, next(main, CurrentVersionActivity.class));
        assertEquals("版本:1.1.29", text(version, R.id.tv_app_version_name));
        click(version, R.id.tv_user_protocol);
        // Each legal link opens the web screen on a page bundled in the app's assets.
        assertEquals("file:///android_asset/user_protocol.html", next(version, WebActivity.class).getStringExtra("url"));
        click(version, R.id.tv_privacy_policy);
        assertEquals("file:///android_asset/privacy_policy.html", next(version, WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void messagesListTheUsersMessages() throws Exception {
        final MessageActivity messages = fromMineTab(R.id.user_message, MessageActivity.class);
        // Six rows must be in before the blank image is checked as hidden.
        RecyclerView list = idleUntilRows((RecyclerView) messages.findViewById(R.id.rv), 6);
        assertEquals(View.GONE, messages.findViewById(R.id.iv_blank).getVisibility());
        assertEquals("3月9日8:00-12:00小区停水检修,请提前储水", text(row(list, 1), R.id.tv_home_message_detail));

        // Every message of the resident is removed from the server list, so a new message screen
        // loads none and shows its blank image.
        for (com.google.gson.JsonElement message : server.filter("messages", "userId", "u1")) {
            server.list("messages").remove(message);
        }
        final MessageActivity none = start(MessageActivity.class);
        idleUntilVisible(none.findViewById(R.id.iv_blank));
    }

    @Test
    public void deviceListShowsTheGates() throws Exception {
        DeviceManagerActivity devices = start(DeviceManagerActivity.class);
        RecyclerView list = idleUntilRows((RecyclerView) devices.findViewById(R.id.rv_device_manager), 2);
        // Both gate names are joined with a space so one assertion checks the two rows and their
        // order.
        assertEquals("1幢单元门 小区东门", text(row(list, 0), R.id.tv_device_manager_gate_name) + " "
                + text(row(list, 1), R.id.tv_device_manager_gate_name));
    }
}
