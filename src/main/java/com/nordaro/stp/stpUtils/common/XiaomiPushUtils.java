/*
 * Binds and unbinds the push account using the current user's id, and wraps two notification
 * helpers. Both account calls do nothing when no user is signed in or the user has no id.
 */
package com.nordaro.stp.stpUtils.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.nordaro.commonutils.os.UriIntentUtils;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Ties Xiaomi push to the signed-in user (the push account is the user id) and checks whether
 * the app may show notifications.
 */
public class XiaomiPushUtils {
    private static volatile XiaomiPushUtils mInstance;

    /**
     * Double-checked locking on the volatile field creates one shared instance even when it is
     * called from several threads.
     */
    public static XiaomiPushUtils getInstance() {
        if (mInstance == null) {
            synchronized (XiaomiPushUtils.class) {
                if (mInstance == null) {
                    mInstance = new XiaomiPushUtils();
                }
            }
        }
        return mInstance;
    }

    public void bindAccount(Application application) {
        UserInfoBean.UserInfo user = STPUserMng.getInstance().getCurrentUser();
        if (user != null && user.getId() != null) {
            MiPushClient.setUserAccount(application, user.getId(), null);
        }
    }

    /**
     * Reads the current user again, so it must run while getCurrentUser still returns the bound
     * account; once that returns null, nothing is unset.
     */
    public void unbindAccout(Application application) {
        UserInfoBean.UserInfo user = STPUserMng.getInstance().getCurrentUser();
        if (user != null && user.getId() != null) {
            MiPushClient.unsetUserAccount(application, user.getId(), null);
        }
    }

    /**
     * True when notifications for this app are not blocked at the system level.
     */
    public static boolean isOpenNotification(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void jumpAppSettingView(Activity activity) {
        UriIntentUtils.jumpAppSettingView(activity);
    }
}
