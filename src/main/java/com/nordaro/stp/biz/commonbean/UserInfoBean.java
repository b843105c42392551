/*
 * Gson fills this from the user-info answer: a success flag, an error text and a list of UserInfo
 * records whose fields hold the JSON values as sent. UserInfo is read-only apart from four setters
 * (real name, ID number, face picture and face-state message), which change only that object in
 * memory.
 */
package com.nordaro.stp.biz.commonbean;

import java.util.List;

/**
 * Answer of /User/UserManage/GetUserInfo. Its first UserInfo is the signed-in user, which
 * STPUserMng keeps as Gson JSON in the preferences.
 */
public class UserInfoBean {
    private boolean success;
    private String errors;
    /**
     * The list Gson built. The getter hands back this same list, not a copy, so changes made
     * through it show in this bean.
     */
    private List<UserInfo> data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }

    public List<UserInfo> getData() {
        return data;
    }

    /**
     * type: "0" residential community, "1" school; utype (school): "2" student, "3" teacher, "4"
     * admin. burauditState: 0 under review, -1 failed, 1/2/3 passed (system, property, admin).
     * complex/allowarea/house (and bur, the room) is the address, each with its id; wxA is
     * "已认证" once WeChat is bound; isregidcard "1" when visitors must give an ID number.
     */
    public static class UserInfo {
        /**
         * String fields that are absent from the JSON stay null, so callers must check them before
         * use.
         */
        private String id;
        private String name;
        private String nikename;
        private String realName;
        private String phoneNum;
        private String headUrl;
        private String idCard;
        private String type;
        private String utype;
        private String complex;
        private String complexId;
        private String allowarea;
        private String allowareaId;
        private String house;
        private String houseId;
        private String bur;
        /**
         * An int, so an answer that leaves this field out gives 0, which is the "under review"
         * state described above, not a missing value.
         */
        private int burauditState;
        private String classid;
        private String classname;
        private String num;
        private String faceImg;
        private String faceState;
        private String faceStateMsg;
        private String isregidcard;
        private String wxA;
        private String appOpenId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNikename() {
            return nikename;
        }

        public String getRealName() {
            return realName;
        }

        /**
         * One of the four setters in UserInfo; the others are idCard, faceImg and faceStateMsg.
         * Each changes only this object, not the server's record.
         */
        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getType() {
            return type;
        }

        public String getUtype() {
            return utype;
        }

        public String getComplex() {
            return complex;
        }

        public String getComplexId() {
            return complexId;
        }

        public String getAllowarea() {
            return allowarea;
        }

        public String getAllowareaId() {
            return allowareaId;
        }

        public String getHouse() {
            return house;
        }

        public String getHouseId() {
            return houseId;
        }

        public String getBur() {
            return bur;
        }

        public int getBurauditState() {
            return burauditState;
        }

        public String getClassid() {
            return classid;
        }

        public String getClassname() {
            return classname;
        }

        public String getNum() {
            return num;
        }

        public String getFaceImg() {
            return faceImg;
        }

        public void setFaceImg(String faceImg) {
            this.faceImg = faceImg;
        }

        public String getFaceState() {
            return faceState;
        }

        public String getFaceStateMsg() {
            return faceStateMsg;
        }

        public void setFaceStateMsg(String faceStateMsg) {
            this.faceStateMsg = faceStateMsg;
        }

        public String getIsregidcard() {
            return isregidcard;
        }

        public String getWxA() {
            return wxA;
        }

        public String getAppOpenId() {
            return appOpenId;
        }
    }
}
