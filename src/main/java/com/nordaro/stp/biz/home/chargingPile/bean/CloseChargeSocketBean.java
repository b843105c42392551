/*
 * Gson fills this from the close-socket answer. Its code and message are nested inside anCh, not
 * at the top level.
 */
package com.nordaro.stp.biz.home.chargingPile.bean;

/**
 * Answer of chargingPile/closeDevice; code "1" once the socket is off.
 */
public class CloseChargeSocketBean {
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
