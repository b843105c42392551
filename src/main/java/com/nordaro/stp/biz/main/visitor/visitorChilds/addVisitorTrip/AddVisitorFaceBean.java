/*
 * Server reply to a face upload: a success flag, an errors string and a nested object that carries
 * one url.
 */
package com.nordaro.stp.biz.main.visitor.visitorChilds.addVisitorTrip;

/**
 * Answer of /Visitor/v2/VsitorRecord/AddVisitorFaceUrlAsync: the face url now bound to the trip.
 */
public class AddVisitorFaceBean {
    private boolean success;
    private String errors;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Wraps the single faceurl field, so callers reach it as getData().getFaceurl().
     */
    public static class DataBean {
        private String faceurl;

        public String getFaceurl() {
            return faceurl;
        }
    }
}
