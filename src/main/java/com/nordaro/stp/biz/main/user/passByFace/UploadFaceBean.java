package com.nordaro.stp.biz.main.user.passByFace;

/**
 * Answer of the AddFaceUrlAsync / AddNewUserUrl paths: the face url bound, status "ERROR" with msg
 * when the picture was refused.
 */
public class UploadFaceBean {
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
        private String faceurl;
        private String status;
        private String msg;

        public String getFaceurl() {
            return faceurl;
        }

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }
    }
}
