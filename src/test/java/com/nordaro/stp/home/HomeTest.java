/*
 * Checks the Home tab of MainActivity against the shared server state: the user header, banner and
 * latest messages with their refresh, switching the community, the shortcut buttons and what they
 * open, gating by review state, the debug URL box and an empty message list. Most tests start from
 * home() and read what a tap launched through nextStarted, the intent the main screen started
 * next. Only the message-list test goes on to start the launched screen.
 */
package com.nordaro.stp.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.home.chargingPile.ChargingPileMapActivity;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.biz.main.car.activityScheduleParking.ScheduleParkingActivity;
import com.nordaro.stp.biz.main.car.rentalRecorder.RentalRecorderActivity;
import com.nordaro.stp.biz.main.pedestrian.deviceManager.DeviceManagerActivity;
import com.nordaro.stp.biz.main.pedestrian.familyMember.FamilyMemberActivity;
import com.nordaro.stp.biz.main.pedestrian.myPassport.MyPassportActivity;
import com.nordaro.stp.biz.main.user.message.MessageActivity;
import com.nordaro.stp.biz.main.user.passByFace.PassByHumanFaceActivity;
import com.nordaro.stp.biz.main.user.qrcode.QRcodePassActivity;
import com.nordaro.stp.biz.main.user.userInfo.UserInfoActivity;
import com.nordaro.stp.biz.main.visitor.visitorChilds.addVisitor.addVisitorActivity;
import com.nordaro.stp.biz.main.visitor.visitorChilds.addVisitorTrip.AddVisitorTripActivity;
import com.nordaro.stp.biz.main.webView.WebActivity;
import com.nordaro.stp.stpUtils.common.PreferenceUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTest extends HomeTestCase {

    @Test
    public void dashboardShowsUserBannerLatestMessagesAndRefreshes() throws Exception {
        // Signs in and starts MainActivity itself, so the header can be watched while the user's
        // data arrives.
        signIn();
        MainActivity main = start(MainActivity.class);
        idleUntilText(main.findViewById(R.id.tv_home_username), "小张");
        // The phone number is shown with its middle four digits masked.
        assertEquals("138****0001", text(main, R.id.tv_home_user_phone));
        idleUntilText(main.findViewById(R.id.tv_home_community_name), "翠苑小区");
        assertEquals("1幢1单元101", text(main, R.id.building_num));
        // The date line is checked with contains so the test does not depend on today's date.
        assertTrue(text(main, R.id.tv_home_time).contains("星期"));
        // Pending answers are let through before the banner and the stored city are read; locating
        // the phone stores 杭州市 under location_city.
        idleUntilAnswered();
        // The banner's pager is the first child of the vp_home container and holds two pages.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.vp_home)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals("杭州市", PreferenceUtils.getInstance().getStringValue("location_city"));

        final XRecyclerView list = main.findViewById(R.id.rv);
        // Rows 0 and 1 come before the messages, so messages start at row 2, as the blank row at
        // index 2 in the empty case also shows.
        idleUntilRows(list, 5);
        // Row 1 must span the list's full width.
        assertEquals(list.getWidth(), row(list, 1).getWidth());
        assertEquals("停水通知", text(row(list, 2), R.id.tv_home_message_type));
        assertEquals("本周六上午停水检修", text(row(list, 2), R.id.tv_home_message_detail));
        assertEquals("2024-03-05 08:00:00", text(row(list, 4), R.id.tv_home_message_time));

        // A copy of the first message with a newer time is added; after the refresh its title
        // shows at row 2, ahead of the older messages.
        JsonObject message = server.list("messages").get(0).getAsJsonObject().deepCopy();
        message.addProperty("title", "缴费提醒");
        message.addProperty("time", "2024-03-07 09:00:00");
        server.list("messages").add(message);
        list.refresh();
        idleUntil(() -> text(row(list, 2), R.id.tv_home_message_type).equals("缴费提醒"));
    }

    @Test
    public void switchingTheCommunityChangesTheHome() throws Exception {
        MainActivity main = home();
        final View switchButton = main.findViewById(R.id.tv_switch_community);
        idleUntilVisible(switchButton);
        click(switchButton);
        // Waits for a dialog holding the confirm button; its list offers the resident's houses.
        Dialog dialog = idleUntilDialog(R.id.tv_sure);
        RecyclerView choices = dialog.findViewById(R.id.lv);
        // Row 0 is the current house, marked 当前小区; the second choice is then taken.
        assertEquals("翠苑小区(当前小区) - 1幢 - 1单元101", text(row(choices, 0), R.id.tv_choice));
        click(choices.findViewHolderForAdapterPosition(1).itemView);
        click(dialog.findViewById(R.id.tv_sure));
        idleUntilToast("切换成功");
        idleUntilText(main.findViewById(R.id.tv_home_community_name), "锦绣花园");
        assertEquals("A座1801", text(main, R.id.building_num));
        // The switch reaches the server: the account's houseId becomes h4.
        assertEquals("h4", server.find("accounts", "phoneNum", PHONE).get("houseId").getAsString());
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        // Location is granted up front, as the charging map is among the screens opened.
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = home();
        // ids and screens are parallel arrays: each button must start the class at the same index.
        int[] ids = {R.id.tv_qrcode_pass, R.id.tv_pass_by_face, R.id.tv_pass, R.id.tv_add_visitor, R.id.tv_add_visitor_trip,
                R.id.tv_home_family_member, R.id.tv_user_info, R.id.tv_charging_pile, R.id.tv_home_scheduled_parking,
                R.id.tv_home_rental_recorder, R.id.tv_home_device_manager, R.id.tv_home_message_list};
        Class<?>[] screens = {QRcodePassActivity.class, PassByHumanFaceActivity.class, MyPassportActivity.class,
                addVisitorActivity.class, AddVisitorTripActivity.class, FamilyMemberActivity.class, UserInfoActivity.class,
                ChargingPileMapActivity.class, ScheduleParkingActivity.class, RentalRecorderActivity.class,
                DeviceManagerActivity.class, MessageActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main.findViewById(ids[i]));
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
        // These four buttons open WebActivity, passing the URL at the same index as the url extra.
        int[] pages = {R.id.tv_my_car, R.id.tv_my_car_place, R.id.tv_home_pass, R.id.tv_health_code};
        String[] urls = {"https://h5.example/#/car/mycar", "https://h5.example/#/car/parkingspace",
                "https://h5.example/#/people/mypass", "https://h5.example/#/healthcode"};
        for (int i = 0; i < pages.length; i++) {
            click(main.findViewById(pages[i]));
            Intent web = nextStarted(main);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(urls[i], web.getStringExtra("url"));
        }
    }

    @Test
    public void reviewStateGatesTheShortcuts() throws Exception {
        MainActivity main = home();
        int[] gated = {R.id.tv_qrcode_pass, R.id.tv_add_visitor_trip, R.id.tv_my_car};
        // Each review state value is paired with the tip at the same index.
        int[] states = {0, -1};
        String[] tips = {"您的个人信息正在审核中,是否查看?", "您的个人信息审核未通过,请重新完善"};
        for (int s = 0; s < states.length; s++) {
            // The account's state is changed on the server, and reloadUser has the app read it
            // again before the taps.
            server.find("accounts", "phoneNum", PHONE).addProperty("burauditState", states[s]);
            reloadUser();
            for (int id : gated) {
                click(main.findViewById(id));
                Dialog dialog = idleUntilDialog(R.id.dialog2_content2);
                assertEquals(tips[s], text(dialog.getWindow().getDecorView(), R.id.dialog2_content2));
                // The right button of each dialog leads to UserInfoActivity.
                click(dialog.findViewById(R.id.dialog2_btn_right));
                assertEquals(UserInfoActivity.class.getName(), nextStarted(main).getComponent().getClassName());
            }
        }
    }

    @Test
    public void debugBoxOpensTheTypedPageAndKeepsIt() throws Exception {
        MainActivity main = home();
        type(main, R.id.url, "https://h5.example/#/debug");
        click(main.findViewById(R.id.go));
        assertEquals("https://h5.example/#/debug", nextStarted(main).getStringExtra("url"));
        // A fresh MainActivity shows the typed URL in the box again, so it is kept between
        // screens.
        MainActivity again = start(MainActivity.class);
        assertEquals("https://h5.example/#/debug", text(again, R.id.url));
    }

    @Test
    public void messageListFromHomeShowsTheMessages() throws Exception {
        MainActivity main = home();
        click(main.findViewById(R.id.tv_home_message_list));
        // The intent the shortcut started is used to actually launch MessageActivity.
        MessageActivity messages = start(MessageActivity.class, nextStarted(main));
        XRecyclerView list = messages.findViewById(R.id.rv);
        // The full list shows six rows, against five on Home.
        idleUntilRows(list, 6);
        assertEquals("物业通知", text(row(list, 1), R.id.tv_user_message_type));
        assertEquals("访客李四于18:20离开小区", text(row(list, 4), R.id.tv_home_message_detail));
    }

    @Test
    public void homeWithoutMessagesShowsTheBlankRow() throws Exception {
        // Messages are emptied before Home opens; the list then holds three items, the last a
        // blank row whose first child reads 暂无消息.
        server.state().add("messages", new JsonArray());
        MainActivity main = home();
        XRecyclerView list = main.findViewById(R.id.rv);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("暂无消息", text(((ViewGroup) row(list, 2)).getChildAt(0)));
    }
}
