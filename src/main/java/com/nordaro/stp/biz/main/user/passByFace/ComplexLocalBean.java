/*
 * Holds a region's communities on two levels: data is a list of groups (DataBeanX), and each group
 * holds its own list of DataBean communities. To reach every community, iterate the groups, then
 * each group's data, checking both lists for null.
 */
package com.nordaro.stp.biz.main.user.passByFace;

import java.util.List;

/**
 * Answer of /User/UserManage/GetComplex: the communities of a region, in groups.
 */
public class ComplexLocalBean {
    private boolean success;
    private String errors;
    private List<DataBeanX> data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    /**
     * One group; its field is again named data, one level down.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String name;
            private String type;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }
        }
    }
}
