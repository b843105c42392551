/*
 * Only success and errors come back; nothing identifies the new member.
 */
package com.nordaro.stp.biz.main.pedestrian.addFamilyMember.bean;

/**
 * Answer of /Pedestrian/Family/AddMemberFamily.
 */
public class AddFamilyMemberResponceBean {
    private boolean success;
    private String errors;

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }
}
