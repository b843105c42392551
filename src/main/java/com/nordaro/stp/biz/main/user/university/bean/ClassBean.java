package com.nordaro.stp.biz.main.user.university.bean;

import java.util.List;

/**
 * Answer of /User/UserManage/GetClassById as the campus lists read it: the classes of a college.
 */
public class ClassBean {
    private List<DataBean> data;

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
