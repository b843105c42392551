/*
 * Holds the family-member answer as plain data: a success flag and a list of DataBean rows, each
 * carrying one member's identity, contact and photo fields. Only getters are shown, so fields are
 * filled reflectively or keep their defaults (false, null).
 */
package com.nordaro.stp.biz.main.pedestrian.familyMember;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /Pedestrian/Family/GetMemberFamily: the user's family members. headimg is the avatar,
 * faceImg the face-pass photo.
 */
public class FamilyMemberBean {
    private boolean success;
    /**
     * Null when the answer lacks data; check it before handing it to
     * FamilyMemberManagerSimpleAdapter, whose getCount calls size() on it.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, and every field is a String, so a member can be written whole through Java
     * serialization, for example as an Intent extra.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String relation;
        private String phoneNum;
        private String headimg;
        private String faceImg;
        private String idCard;
        private String handCode;
        private String blueCode;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRelation() {
            return relation;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getFaceImg() {
            return faceImg;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getHandCode() {
            return handCode;
        }

        public String getBlueCode() {
            return blueCode;
        }
    }
}
