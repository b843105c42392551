/*
 * Reads the outcome as success and errors, plus a nested data object. memberid is a string, so the
 * new id is handed on as received, with no number parsing.
 */
package com.nordaro.stp.biz.main.pedestrian.addFamilyMember.bean;

/**
 * Answer of /Pedestrian/v2/Family/AddMemberFaceUrlAsync: data.memberid is the new member's id.
 */
public class AddFamilyMemberAndFaceBean {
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
        private String memberid;

        public String getMemberid() {
            return memberid;
        }
    }
}
