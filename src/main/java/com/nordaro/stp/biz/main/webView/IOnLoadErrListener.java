/*
 * Callbacks that a web page loader uses to report a failure, a completion and the page URLs.
 */
package com.nordaro.stp.biz.main.webView;

public interface IOnLoadErrListener {
    void loadErr(String url);
    void loadFinish(String url);
    void handleWebPageUrl(String url);
}
