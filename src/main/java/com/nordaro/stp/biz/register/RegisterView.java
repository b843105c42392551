/*
 * Screen operations called to report validation errors, picture codes, send results and countdown
 * ticks during registration.
 */
package com.nordaro.stp.biz.register;

import android.graphics.Bitmap;

public interface RegisterView {
    void showInputErr(String msg);

    void showInputErr(int strRes);

    void showPicCode(Bitmap bitmap);

    void showSendVerifyCodeSuccess();

    void showErr(String msg);

    void showRegisterSuccess();

    void updateTiming(int value);

    void onStartSendCode();
}
