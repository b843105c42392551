/*
 * Holds the visitor address book: success, errors and a list of DataBean visitors. Each visitor
 * has only getters except check, which the app sets itself, so check reads false after parsing
 * unless the answer carries it.
 */
package com.nordaro.stp.biz.main.visitor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /Visitor/VsitorManage/GetVisitorList: the user's visitor address book.
 */
public class VisitorBean {
    private boolean success;
    private String errors;
    /**
     * Null when the answer omits data; check it before iterating.
     */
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

    /**
     * A visitor; faceImg is the url of the face photo. check only marks the row picked on the
     * add-trip screen.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String sex;
        private String phoneNum;
        private String idCard;
        private String carNo;
        private String faceImg;
        /**
         * A plain boolean, so it starts false. Setting it changes only this object, and because it
         * is serialized with the rest, a visitor passed on keeps its mark.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getFaceImg() {
            return faceImg;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
