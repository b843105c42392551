/*
 * Carries an order number, fee and order status as strings with no validation or conversion.
 */
package com.nordaro.stp.biz.main.car.monthlyRentalSpace;

public class GenerateMonthlyOrderInfo {
	/**
	 * Package-private, so same-package code can bypass the setters.
	 */
	String OrderNo;
	String Fee;
	String OrderStatus;// 订单状态

	public String getOrderNo() {
		return OrderNo;
	}

	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}

	public String getFee() {
		return Fee;
	}

	public void setFee(String fee) {
		Fee = fee;
	}

	public String getOrderStatus() {
		return OrderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		OrderStatus = orderStatus;
	}

}
