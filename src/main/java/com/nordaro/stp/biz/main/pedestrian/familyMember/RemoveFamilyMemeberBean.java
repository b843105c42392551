package com.nordaro.stp.biz.main.pedestrian.familyMember;

/**
 * Answer of /Pedestrian/v2/Family/RemoveMemberFamily: data is the number of members removed.
 */
public class RemoveFamilyMemeberBean {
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
