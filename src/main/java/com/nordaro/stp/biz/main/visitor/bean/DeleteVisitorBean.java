/*
 * Holds the remove-visitor answer: a success flag and an errors text, null when the answer gives
 * none.
 */
package com.nordaro.stp.biz.main.visitor.bean;

/**
 * Answer of /Visitor/v2/VsitorManage/RemoveVisitor.
 */
public class DeleteVisitorBean {
    private boolean success;
    private String errors;

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }
}
