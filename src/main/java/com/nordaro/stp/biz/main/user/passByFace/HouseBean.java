package com.nordaro.stp.biz.main.user.passByFace;

import java.util.List;

/**
 * Answer of /User/UserManage/GetHouseById: the houses or dormitories of a unit, bur the house
 * number.
 */
public class HouseBean {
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
        private String bur;

        public String getId() {
            return id;
        }

        public String getBur() {
            return bur;
        }
    }
}
