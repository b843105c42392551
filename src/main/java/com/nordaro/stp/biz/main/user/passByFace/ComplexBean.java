/*
 * Holds the community search answer: success, errors and DataBean rows of cid, cname and type.
 * type stays a String, so compare it with "0", "1" or "2", not with ints.
 */
package com.nordaro.stp.biz.main.user.passByFace;

import java.util.List;

/**
 * Answer of /User/UserManage/GetComplexByName: communities whose name matches. type "0" community,
 * "1" school, "2" factory.
 */
public class ComplexBean {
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
        private String cid;
        private String cname;
        private String type;

        /**
         * With this as the only constructor, an entry built in code must supply cid, cname and
         * type together.
         */
        public DataBean(String cid, String cname, String type) {
            this.cid = cid;
            this.cname = cname;
            this.type = type;
        }

        public String getCid() {
            return cid;
        }

        public String getCname() {
            return cname;
        }

        public String getType() {
            return type;
        }
    }
}
