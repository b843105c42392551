/*
 * Holds only the success flag of the add-account-info answer; it reads false when the answer lacks
 * one.
 */
package com.nordaro.stp.biz.main.user.myAccount.bean;

/**
 * Answer of /ewallet/addAccountInfo.
 */
public class AddUsrInfoBean {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
