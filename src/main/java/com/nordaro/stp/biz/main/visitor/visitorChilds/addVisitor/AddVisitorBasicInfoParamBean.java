/*
 * Carries the visitor form's fields (name, sex, phone, ID card, car number and an identifier) that
 * addVisitorActivity fills and Gson turns into the JSON request body. Gson reads the fields, not
 * the accessors, so the JSON keys are the field names.
 */
package com.nordaro.stp.biz.main.visitor.visitorChilds.addVisitor;

public class AddVisitorBasicInfoParamBean {

    /**
     * Set only through setId. Because Gson uses field names, the JSON key is fid, and for new
     * visitors it stays null, which default Gson omits.
     */
    String fid;

    public String getId() {
        return fid;
    }

    public void setId(String id) {
        this.fid = id;
    }

    String name;

    public AddVisitorBasicInfoParamBean() {
    }

    public AddVisitorBasicInfoParamBean(String name, String sex, String phone, String idcard, String carno) {
        this.name = name;
        this.sex = sex;
        this.phone = phone;
        this.idcard = idcard;
        this.carno = carno;
    }

    String sex;
    String phone;
    String idcard;
    String carno;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the sex String despite its is prefix; no boolean is involved.
     */
    public String isGender() {
        return sex;
    }

    public void setGender(String sex) {
        this.sex = sex;
    }

    public String getPhoneNumber() {
        return phone;
    }

    public void setPhoneNumber(String phone) {
        this.phone = phone;
    }

    public String getIdCardNumber() {
        return idcard;
    }

    public void setIdCardNumber(String idcard) {
        this.idcard = idcard;
    }

    public String getCarNumber() {
        return carno;
    }

    public void setCarNumber(String carno) {
        this.carno = carno;
    }

    @Override
    public String toString() {
        // Leaves out fid, so logged text never shows the identifier.
        return "AddVisitorBasicInfoParamBean{" +
                "name='" + name + '\'' +
                ", sex=" + sex +
                ", phone='" + phone + '\'' +
                ", idcard='" + idcard + '\'' +
                ", carno='" + carno + '\'' +
                '}';
    }
}
