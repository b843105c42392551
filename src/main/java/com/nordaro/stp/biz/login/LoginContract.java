package com.nordaro.stp.biz.login;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Groups the login screen's View, Presenter and Model interfaces. Most Presenter methods mirror
 * Model ones.
 */
public interface LoginContract {

    /**
     * Besides the user actions, Presenter has showPicCode, showErr and loginByWXResult, which pair
     * with View methods of similar names.
     */
    interface Presenter{

        /**
         * 发送验证码
         * @param phone
         * @param type
         */
        void sendVerifyCode(String phone, String type);

        /**
         * 验证码登录
         * @param phone
         * @param vcode
         * @param uuid
         */
        void loginByVerifyCode(String phone, String vcode, String uuid);

        /**
         * 密码登录
         * @param phone
         * @param password
         * @param uuid
         */
        void loginByPassword(String phone, String password, String uuid);

        /**
         * 微信登录
         */
        void loginByWX();

        /**
         * 根据code加载微信openid
         * @param code
         */
        void loadWxOpenIdFromServer(String code);

        /**
         * 显示图形验证码
         * @param bitmap
         */
        void showPicCode(Bitmap bitmap);

        /**
         * 获取图形验证码
         */
        void getPicCode();

        /**
         * 权限申请
         */
        void getPermission();

        /**
         * 显示错误信息
         * @param callbackCode
         * @param errByServer
         */
        void showErr(int callbackCode, int errByServer);

        /**
         * 显示错误信息
         * @param callbackCode
         * @param message
         */
        void showErr(int callbackCode, String message);

        /**
         * 显示结果
         * @param callbackCode
         * @param result
         */
        void loginByWXResult(int callbackCode, String... result);

    }
   /**
    * showErr comes in two forms: a ready message, or a string resource id.
    */
   interface View {

       /**
        * 显示图形验证码
        * @param bitmap
        */
       void showPicCode(Bitmap bitmap);

       /**
        * 显示错误信息
        * @param callbackCode
        * @param errMessage
        */
       void showErr(int callbackCode, String errMessage);

       /**
        * 显示错误信息
        * @param callbackCode
        * @param errResId
        */
       void showErr(int callbackCode, int errResId);

       /**
        * 微信登录结果
        * @param status
        * @param result
        */
       void showLoginByWXResult(int status,String...result);

   }

   /**
    * Model.getPermission takes the Activity that requests permissions, while the Presenter version
    * takes none.
    */
   interface Model{

        /**
         * 发送验证码
         * @param phone
         * @param type
         */
        void sendVerifyCode(String phone, String type);

        /**
         * 验证码登录
         * @param phone
         * @param vcode
         * @param uuid
         */
        void loginByVerifyCode(String phone, String vcode, String uuid) ;

        /**
         * 密码登录
         * @param phone
         * @param password
         * @param uuid
         */
        void loginByPassword(String phone, String password,String uuid) ;

        /**
         * 微信登录
         */
        void LoginByWX();

        /**
         * 根据code查询微信openid
         * @param code
         */
        void loadWxOpenIdFromServer(String code);

        /**
         * 获取图形验证码
         */
       void getPicCode();

        /**
         * 权限申请
         */
        void getPermission(Activity activity);
   }
}
