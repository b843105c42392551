package com.nordaro.stp.biz.main.user.qrcode;

/**
 * Answer of /CitizenCard/QrCode/GenerateYyUserQrCode: data is the text the pass QR code encodes.
 */
public class QRcodeBean {
    private boolean success;
    private String message;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
