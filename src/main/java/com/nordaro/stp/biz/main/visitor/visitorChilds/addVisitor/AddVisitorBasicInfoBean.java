package com.nordaro.stp.biz.main.visitor.visitorChilds.addVisitor;

/**
 * Answer of /Visitor/VsitorManage/AddVisitor and EditVisitor: data is the visitor's id.
 */
public class AddVisitorBasicInfoBean {
    private boolean success;
    private String errors;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }

    public String getData() {
        return data;
    }
}
