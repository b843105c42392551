/*
 * Server reply to adding a trip: a success flag and an errors string, exposed only through
 * getters.
 */
package com.nordaro.stp.biz.main.visitor.visitorChilds.addVisitorTrip;

/**
 * Answer of /Visitor/VsitorRecord/AddVisitorRecord.
 */
public class AddVisitorTripBean {
    private boolean success;
    private String errors;

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }
}
