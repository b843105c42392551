package com.nordaro.stp.biz.main.user.qrcode;

/**
 * Answer of /CitizenCard/QrCode/GetHQState: data is the code colour, "00" black, "01" green, "02"
 * yellow, "04" red.
 */
public class QRStateBean {
    private boolean success;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
