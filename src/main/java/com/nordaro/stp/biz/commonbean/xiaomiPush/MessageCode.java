/*
 * Integer codes for push notification types, compared with the message code inside
 * NotificationBean content. In the shown receiver, 1011, 1012 and 1112 cause EventBus posts.
 */
package com.nordaro.stp.biz.commonbean.xiaomiPush;

public class MessageCode {
    //APP通知消息
    public static final int MESSAGE_COMMON = 1000;

    //家政消息
    public static final int MESSAGE_HOME = 1001;

    //车位消息
    public static final int MESSAGE_CAR = 1002;

    //个人门锁消息
    public static final int MESSAGE_PERSON = 1003;

    //访客消息
    public static final int MESSAGE_VISITOR = 1004;

    //用户消息
    public static final int MESSAGE_USER = 1005;
    //审核用户通知
    public static final int MESSAGE_HUMAN_CHECK_STATE = 1011;
    //人脸识别审核信息通知
    public static final int MESSAGE_HUMAN_FACE_CHECK_STATE = 1012;

    //web通知消息
    public static final int MESSAGE_WEB = 1200;

    //订单通知
    public static final int MESSAGE_ORDER = 1300+20;

    //小区贵宾自动关锁失败
    public static final int MESSAGE_WEB_PRIVATE_LOCK_PAGE = 1112;
    //贵宾需要审核了
    public static final int MESSAGE_MANAGER_CHECK_PAGE = 1113;

}
