package com.nordaro.stp.biz.commonbean.xiaomiPush;

/**
 * Content of a Xiaomi push notification, a JSON text {"content":{"messageCode":...}}; the code is
 * one of MessageCode.
 */
public class NotificationBean {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private int messageCode;

        public int getMessageCode() {
            return messageCode;
        }
    }
}
