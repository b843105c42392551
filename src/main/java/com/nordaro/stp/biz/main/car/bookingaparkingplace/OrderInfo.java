/*
 * Serializable bean for one order's number, fee, status and auto flag, set and read through plain
 * accessors.
 */
package com.nordaro.stp.biz.main.car.bookingaparkingplace;

import java.io.Serializable;

/**
 * 订单信息
 * 
 */
public class OrderInfo implements Serializable {
    private String OrderNo;
    /**
     * Fee is a binary double, so decimal amounts such as 0.1 are stored only approximately.
     */
    private double Fee;
    private int OrderStatus;
    private int IsAuto;//是否连续预约

    /**
     * Bean tools map these accessors to properties orderNo, fee, orderStatus and isAuto, not to
     * the capitalized field names.
     */
    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public double getFee() {
        return Fee;
    }

    public void setFee(double fee) {
        Fee = fee;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public int getIsAuto() {
        return IsAuto;
    }

    public void setIsAuto(int isAuto) {
        IsAuto = isAuto;
    }
}
