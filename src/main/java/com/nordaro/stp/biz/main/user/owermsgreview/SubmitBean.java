/*
 * Holds the review-submit answer: a success flag plus message and errors texts, either of which
 * may be null.
 */
package com.nordaro.stp.biz.main.user.owermsgreview;

/**
 * Answer of /Permit/v2/Permit/CheckPermitNew.
 */
public class SubmitBean {
    private boolean success;
    private String message;
    private String errors;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getErrors() {
        return errors;
    }
}
