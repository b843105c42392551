// Stand-in for JsBridge's DefaultHandler: answers messages that name no registered handler with nothing.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) function.onCallBack(null);
    }
}
