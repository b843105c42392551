/*
 * Handles Xiaomi push SDK callbacks. Arriving notifications are parsed from JSON into
 * NotificationBean, and selected message codes are turned into CommonEventBean posts on the
 * default EventBus. Other screens can then react while the app runs. A tapped notification stores
 * its content and extras in XiaoMiCache's static fields and then launches MainActivity, which can
 * read them back once. Pass-through messages and command or registration results are only logged.
 */
package com.nordaro.stp.biz.broadcastReceiver;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.nordaro.stp.biz.commonbean.CommonEventBean;
import com.nordaro.stp.biz.commonbean.xiaomiPush.MessageCode;
import com.nordaro.stp.biz.commonbean.xiaomiPush.NotificationBean;
import com.nordaro.stp.biz.commonbean.xiaomiPush.XiaoMiCache;
import com.nordaro.stp.biz.main.MainActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class XiaoMiPushMessageReceiver extends PushMessageReceiver {
    private String TAG = "XiaoMiPushMessageReceiver";
    // 接收服务器推送的透传消息
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        System.out.println(TAG+"透传消息到达了");
        System.out.println(TAG+"透传消息是"+miPushMessage.toString());
    }
    // 接受服务器推送的通知消息
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        System.out.println(TAG+"通知消息到达了");
        System.out.println(TAG+"通知消息是"+miPushMessage.toString());
        String content = miPushMessage.getContent();
        // Gson returns null for null content, which the check below handles. Malformed JSON throws
        // JsonSyntaxException, which is not caught here.
        NotificationBean notificationBean = new Gson().fromJson(content, NotificationBean.class);
        if(notificationBean != null && notificationBean.getContent()!=null){
            System.out.println(TAG+"code is-> "+notificationBean.getContent().getMessageCode());
            int code =  notificationBean.getContent().getMessageCode();
            // Code 1011 or 1012 posts event 598, and code 1112 posts event 597. Any other code,
            // such as 1000, posts nothing.
            if(code == MessageCode.MESSAGE_HUMAN_CHECK_STATE || code == MessageCode.MESSAGE_HUMAN_FACE_CHECK_STATE){
                EventBus.getDefault().post(new CommonEventBean(598));
            }else if(code == MessageCode.MESSAGE_WEB_PRIVATE_LOCK_PAGE){
                EventBus.getDefault().post(new CommonEventBean(597));
            }
        }
    }
    // 接收服务器推送的通知消息，用户点击了通知
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        System.out.println(TAG+"用户点击了通知消息");
        System.out.println(TAG+"通知消息是"+miPushMessage.toString());
        System.out.println(TAG+"点击后,会进入应用");
        String content =  miPushMessage.getContent();
        Map<String,String> extra = miPushMessage.getExtra();
        // The cache is filled before MainActivity starts so the values are ready when it reads
        // them. A second tap before they are read overwrites both.
        XiaoMiCache.setContent(content);
        XiaoMiCache.extra(extra);
        Intent intent = new Intent(context,MainActivity.class);
        // The receiver's context is not an Activity, so startActivity needs FLAG_ACTIVITY_NEW_TASK
        // here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        System.out.println(command);
        if("register".equals(command)){
            // A result code of 0 is treated as a successful registration; any other value is
            // logged as a failure.
            if(miPushCommandMessage.getResultCode() == 0){
                System.out.println(TAG+"注册成功");
            }else {
                System.out.println(TAG+"注册失败");
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        System.out.println(command);
        if("register".equals(command)){
            if(miPushCommandMessage.getResultCode() == 0){
                System.out.println(TAG+"注册成功");
            }else {
                System.out.println(TAG+"注册失败");
            }
        }else {
            // Commands other than register only have their failure reason logged.
            System.out.println(TAG+"其他情况"+miPushCommandMessage.getReason());
        }
    }
}
