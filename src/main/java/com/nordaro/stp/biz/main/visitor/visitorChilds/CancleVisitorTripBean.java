/*
 * Server reply to a cancel request: a success flag and an errors string, exposed only through
 * getters.
 */
package com.nordaro.stp.biz.main.visitor.visitorChilds;

/**
 * Answer of /Visitor/v2/VsitorRecord/CancelVisitorRecord.
 */
public class CancleVisitorTripBean {
    private boolean success;
    private String errors;

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }
}
