package com.nordaro.stp.biz.home.chargingPile;

/**
 * Answer of chargingPile/openDevice (start a paid order's socket); code "1" once started.
 */
public class OpenDevBean {
    private AnChBean anCh;

    public AnChBean getAnCh() {
        return anCh;
    }

    public static class AnChBean {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
