/*
 * Callbacks the presenter uses to close the screen or open login.
 */
package com.nordaro.stp.biz.main.webView;

public interface iWebView {
    void finishActivity();
    void gotoLoginPage();
}
