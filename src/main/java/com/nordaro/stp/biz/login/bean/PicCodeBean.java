package com.nordaro.stp.biz.login.bean;

/**
 * Answer of /User/UserManage/GetVerificationCode; data is the picture code as a Base64 image.
 */
public class PicCodeBean {
    private String data;

    public String getData() {
        return data;
    }
}
