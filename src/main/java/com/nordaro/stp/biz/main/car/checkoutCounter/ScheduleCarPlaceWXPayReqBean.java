/*
 * Builds a booked-place pay request through setters only, with amounts as strings. It matches
 * DefaultOrderReq except for its attachment, which carries the booked hours instead of an order
 * number.
 */
package com.nordaro.stp.biz.main.car.checkoutCounter;

/**
 * Body of /FCSP/Pay/GetwxPayParam for a booked place; attach is the JSON text of an AttachBean.
 */
public class ScheduleCarPlaceWXPayReqBean {
    private String trade_no;
    private String total_fee;
    private String subject;
    private String attach;

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    /**
     * hour is a string like the fees, so a value such as 2 is set as "2".
     */
    public static class AttachBean {
        private String hour;
        private String serviceFee;
        private String fee;

        public void setHour(String hour) {
            this.hour = hour;
        }

        public void setServiceFee(String serviceFee) {
            this.serviceFee = serviceFee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }
    }
}
