/*
 * Holds the area-list answer: success, errors, message and a list of id/name pairs. Unlike most of
 * these answers, DataBean has setters, so entries can also be built or changed in code after the
 * answer is read.
 */
package com.nordaro.stp.biz.main.user.passByFace;

import java.util.List;

/**
 * Answer of /User/UserManage/GetAllowAreaById: the units (buildings) or departments of a
 * community or school.
 */
public class AllowAreaBean {
    private boolean success;
    private String errors;
    private String message;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
