// Stand-in for JsBridge's BridgeHandler: answers one kind of message from the page.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
