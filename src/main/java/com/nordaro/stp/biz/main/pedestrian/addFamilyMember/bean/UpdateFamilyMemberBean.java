package com.nordaro.stp.biz.main.pedestrian.addFamilyMember.bean;

/**
 * Answer of /Pedestrian/Family/UpdateMemberFamily: data is the number of members changed.
 */
public class UpdateFamilyMemberBean {
    private boolean success;
    private String errors;
    private int data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }

    public int getData() {
        return data;
    }
}
