/*
 * Holds the classes of a department as id/name pairs beside success and errors. Its DataBean has
 * only getters, unlike ClassBean's for the same path, so a row cannot be changed once filled.
 */
package com.nordaro.stp.biz.main.user.passByFace;

import java.util.List;

/**
 * Answer of /User/UserManage/GetClassById: the classes of a department.
 */
public class ClassesBean {
    private boolean success;
    private String errors;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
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

        public String getName() {
            return name;
        }
    }
}
