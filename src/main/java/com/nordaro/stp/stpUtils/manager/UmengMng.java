/*
 * Singleton wrapper over the Umeng analytics and share SDK. Lifecycle and page methods forward
 * directly to MobclickAgent session and page tracking. Errors and phone info both go to
 * reportError, and signin and cleanUserToken track the user profile; STPUserMng calls signin when
 * a user is set and cleanUserToken when the session ends. shareWeb builds a web link card and
 * opens the share panel.
 */
package com.nordaro.stp.stpUtils.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.nordaro.stp.R;

public class UmengMng {
    private String TAG = UmengMng.class.getSimpleName();
    private static volatile UmengMng mInstance = null;


    private UmengMng() {

    }


    public static UmengMng getInstance() {
        if (mInstance == null) {
            synchronized (UmengMng.class) {
                if (mInstance == null) {
                    mInstance = new UmengMng();
                }
            }

        }
        return mInstance;
    }


    /**
     * onPause and onResume forward to MobclickAgent session tracking and should be called in
     * matching pairs from each screen's lifecycle.
     */
    public void onPause(final Context context) {
        MobclickAgent.onPause(context);
    }

    public void onResume(final Context context) {
        MobclickAgent.onResume(context);
    }

    public void reportError(Context context, String error) {
        MobclickAgent.reportError(context, error);
    }

    /**
     * Phone info is sent through reportError, the same channel as errors, after a debug log.
     */
    public void reportPhoneInfo(Context context,String phoneInfo) {
        Log.d(TAG, "reportPhoneInfo: "+phoneInfo);
        MobclickAgent.reportError(context,phoneInfo);
    }
    
    public void cleanUserToken() {
        MobclickAgent.onProfileSignOff();
    }

    public void signin(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }
    
    /**
     * 页面统计
     */
    public void onResumeStatisticsPage(String pageName) {
        // onPageEnd in onPauseStatisticsPage must get the same pageName for MobclickAgent to match
        // the start and end of a page.
        MobclickAgent.onPageStart(pageName); //统计页面(pageName为页面名称)
    }

    public void onPauseStatisticsPage(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }


    /**
     * 友盟分享网页到微信朋友圈或微信
     */
    public void shareWeb(final Activity context, String url, String title, String content, String musicPath) {
        //调用umeng 分享
        UMWeb web = new UMWeb(url);//网页
        web.setTitle(title);
        // The thumbnail image is loaded from musicPath, and the launcher icon is set as its own
        // thumb; both are size-compressed with SCALE.
        UMImage thumb = new UMImage(context, musicPath);//加载url里的图片作为缩略图
        UMImage thumbUMImage = new UMImage(context, R.mipmap.ic_launcher);
        thumbUMImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        thumb.setThumb(thumbUMImage);//缩略图使用本地默认的图片
        thumb.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        web.setThumb(thumb);//缩略图
        web.setDescription(content);
        // Opens the share panel limited to the WEIXIN_CIRCLE and WEIXIN targets, showing the web
        // card built above.
        ShareAction shareAction = new ShareAction(context);
        shareAction
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                .open();
    }
}
