/*
 * The reg ID is made locally from the app ID and package name, not issued by the push server, and
 * account and category are ignored.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Xiaomi push SDK's client (a host service): each command succeeds and its result
 * is sent to the app's push receiver.
 */
public abstract class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ACCOUNT = "set-account";
    public static final String COMMAND_UNSET_ACCOUNT = "unset-account";
    private static String regId;

    public static void registerPush(Context context, String appId, String appKey) {
        regId = appId + "-" + context.getPackageName();
        sendResult(context, COMMAND_REGISTER);
    }

    /**
     * Null until registered.
     */
    public static String getRegId(Context context) {
        return regId;
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
        sendResult(context, COMMAND_SET_ACCOUNT);
    }

    public static void unsetUserAccount(Context context, String userAccount, String category) {
        sendResult(context, COMMAND_UNSET_ACCOUNT);
    }

    private static void sendResult(Context context, String command) {
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, new MiPushCommandMessage(command, 0, null)));
    }
}
