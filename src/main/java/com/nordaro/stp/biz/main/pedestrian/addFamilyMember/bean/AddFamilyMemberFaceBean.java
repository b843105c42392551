package com.nordaro.stp.biz.main.pedestrian.addFamilyMember.bean;

/**
 * Answer of /Pedestrian/Family/AddMemberFaceAsync: data.status "ok" when the member and the face
 * were saved.
 */
public class AddFamilyMemberFaceBean {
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
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
