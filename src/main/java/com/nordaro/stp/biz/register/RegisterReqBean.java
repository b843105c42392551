/*
 * Registration request filled through four setters, one per field; the class has no getters, so
 * nothing here reads the values back.
 */
package com.nordaro.stp.biz.register;

/**
 * Request body of /User/UserManage/UserRegister.
 */
public class RegisterReqBean {
    private String code;
    private String password;
    private String phoneNumber;
    private String uuid;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
