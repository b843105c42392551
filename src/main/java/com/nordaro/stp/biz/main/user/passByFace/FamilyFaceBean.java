/*
 * Holds one family member's face answer: success, errors and a single DataBean, not a list. The
 * review state comes as ready text in faceStateMsg, so no code table is needed to show it.
 */
package com.nordaro.stp.biz.main.user.passByFace;

/**
 * Answer of /Pedestrian/Family/GetMemberFaceState: a family member's face picture and its review
 * state.
 */
public class FamilyFaceBean {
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

    public static class DataBean {
        private String faceImg;
        private String faceStateMsg;

        public String getFaceImg() {
            return faceImg;
        }

        public String getFaceStateMsg() {
            return faceStateMsg;
        }
    }
}
