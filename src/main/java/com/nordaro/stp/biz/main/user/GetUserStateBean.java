package com.nordaro.stp.biz.main.user;

import java.util.List;

/**
 * Answer of /Permit/Permit/GetUserState: the user's roles. isadmin 0 not an admin, 1 admin of the
 * own community, other values a manager who picks the community; issecurity 0 not a guard.
 */
public class GetUserStateBean {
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
        private int isadmin;
        private int issecurity;

        public int getIsadmin() {
            return isadmin;
        }

        public int getIssecurity() {
            return issecurity;
        }
    }
}
