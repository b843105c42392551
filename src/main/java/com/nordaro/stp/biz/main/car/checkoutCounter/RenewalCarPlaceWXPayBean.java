/*
 * Request body for a WeChat payment of a parking renewal, built by payRenewal and serialised with
 * Gson, which by default uses the field names as JSON keys.
 */
package com.nordaro.stp.biz.main.car.checkoutCounter;

public class RenewalCarPlaceWXPayBean {

   /**
    * attach : {"xzHour":"2","fee":"18"}
    * subject : string
    * total_fee : string
    * trade_no : string
    */

   private String total_fee;
   private String subject;
   /**
    * Holds AttachBean already converted to JSON text, so it appears in the request as a string
    * rather than a nested object.
    */
   private String attach;
   /**
    * payRenewal fills this with "XZ" followed by the fetched transaction number.
    */
   private String trade_no;


   public String getTotal_fee() {
      return total_fee;
   }

   public void setTotal_fee(String total_fee) {
      this.total_fee = total_fee;
   }

   public String getSubject() {
      return subject;
   }

   public void setSubject(String subject) {
      this.subject = subject;
   }

   public String getAttach() {
      return attach;
   }

   public void setAttach(String attach) {
      this.attach = attach;
   }

   public String getTrade_no() {
      return trade_no;
   }

   public void setTrade_no(String trade_no) {
      this.trade_no = trade_no;
   }

   /**
    * Extra renewal details; Gson writes field names, so the hours go out under xzHour even though
    * the accessors are named for hour.
    */
   static class AttachBean {
      /**
       * xzHour : 2
       * fee : 18
       */
      /**
       * 车位服务费
       */
      private String serviceFee;

      /**
       * 停车时间
       */
      private String xzHour;
      /**
       * 费用
       */
      private String fee;
      /**
       * Order number of the booking being renewed.
       */
      private String orderNo;

      public String getServiceFee() {
         return serviceFee;
      }

      public void setServiceFee(String serviceFee) {
         this.serviceFee = serviceFee;
      }

      public String getFee() {
         return fee;
      }

      public void setFee(String fee) {
         this.fee = fee;
      }

      public String getHour() {
         return xzHour;
      }

      public String getOrderNo() {
         return orderNo;
      }

      public void setOrderNo(String orderNo) {
         this.orderNo = orderNo;
      }

      public void setHour(String hour) {
         this.xzHour = hour;
      }
   }
}
