package com.nordaro.stp.biz.home.chargingPile.qrcode;

/**
 * Answer of chargingPile/getSiteIdByDeviceNumber: object is the id of the site the scanned or typed
 * pile belongs to. code "1" is success.
 */
public class SiteBean {
    private AnChBean anCh;

    public AnChBean getAnCh() {
        return anCh;
    }

    public static class AnChBean {
        private String code;
        private String message;
        private String object;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getObject() {
            return object;
        }
    }
}
