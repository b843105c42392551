package com.nordaro.stp.biz.main.pedestrian.addFamilyMember.bean;

/**
 * Request body of /Pedestrian/Family/AddMemberFamily: the member's name, phone, relation and
 * avatar url.
 */
public class AddFamilyMemberBean {
    private String name;
    private String phone;
    private String relation;
    private String url;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
