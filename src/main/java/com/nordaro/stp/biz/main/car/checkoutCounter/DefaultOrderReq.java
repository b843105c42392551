/*
 * Builds the overtime-order pay request through setters alone; there are no getters, so its
 * content is only read when it is serialized. All amounts are strings, and the nested AttachBean
 * carries the order number with the fee and service fee split.
 */
package com.nordaro.stp.biz.main.car.checkoutCounter;

/**
 * Body of /FCSP/Pay/GetwxPayParam for an overtime (default) order; attach is the JSON text of an
 * AttachBean.
 */
public class DefaultOrderReq {
    private String trade_no;
    private String subject;
    private String total_fee;
    private String attach;

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    /**
     * Not nested into the request as an object, because attach takes text.
     */
    public static class AttachBean {
        private String orderNo;
        private String serviceFee;
        private String fee;

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setServiceFee(String serviceFee) {
            this.serviceFee = serviceFee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }
    }
}
