/*
 * Holds one parking order reply: a status envelope around a single DataBean. The order DataBean
 * carries times, fees, plate and status, and nests a BillingRulesBean with the pricing settings.
 * Every member is a plain field with a getter and setter, and no logic. The two nested classes are
 * Serializable, so an order can be placed in a Bundle or Intent extra.
 */
package com.nordaro.stp.biz.main.car.parkingPay.bean;

import java.io.Serializable;
import java.util.List;

public class CarOrderInfoBean {

    /**
     * id and rightName are typed Object, so they take whatever value type the reply holds. Callers
     * must check and cast them before use.
     */
    private Object id;
    private String code;
    /**
     * success is the envelope flag that callers of the sibling reply beans check before reading
     * data.
     */
    private boolean success;
    private boolean hasRight;
    private Object rightName;
    /**
     * knowError is an int, not a boolean. Nothing here gives meaning to its values.
     */
    private int knowError;
    private String errors;
    private String message;
    /**
     * Data is a single order object, not a list. The separate list field is an untyped List<?>.
     */
    private DataBean data;
    private int totalCount;
    private boolean isNeedCheckRight;
    private List<?> list;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isHasRight() {
        return hasRight;
    }

    public void setHasRight(boolean hasRight) {
        this.hasRight = hasRight;
    }

    public Object getRightName() {
        return rightName;
    }

    public void setRightName(Object rightName) {
        this.rightName = rightName;
    }

    public int getKnowError() {
        return knowError;
    }

    public void setKnowError(int knowError) {
        this.knowError = knowError;
    }

    public String getErrors() {
        return errors;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * The doubled "Is" in this getter's name comes from pairing the "is" prefix with the field
     * name isNeedCheckRight.
     */
    public boolean isIsNeedCheckRight() {
        return isNeedCheckRight;
    }

    public void setIsNeedCheckRight(boolean isNeedCheckRight) {
        this.isNeedCheckRight = isNeedCheckRight;
    }

    public List<?> getList() {
        return list;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    /**
     * This class implements Serializable so it can be passed whole between screens. Every field it
     * references is therefore a String, a primitive, an Object or the Serializable
     * BillingRulesBean.
     */
    public static class DataBean implements Serializable {

        private String currentDate;//当前系统时间
        /**
         * countDownTime and payTime are typed Object, so a caller must check the actual type
         * before doing arithmetic or formatting with them.
         */
        private Object countDownTime;//最早订单离场支付倒计时时间
        private String carCode;//车牌号
        private int carType;//车牌类型
        private String beginDate;//开始时间
        private Object payTime;//支付时间
        private String orderNo;//订单号
        /**
         * fee, hourFee and hours are doubles, so sums of amounts can carry binary rounding. Format
         * them before display.
         */
        private double fee;//订单金额
        private double hourFee;//小时费用
        /**
         * hours is the numeric duration, and stopTime below is a preformatted text version. Both
         * carry the same parking-duration comment.
         */
        private double hours;//停车时长
        private Object inImagePath;//入口图片
        /**
         * isError and orderStatus are plain ints with no constants defined here. Compare them
         * against the server's codes.
         */
        private int isError;//是否异常
        private String endDate;//结束时间
        private int orderStatus;//订单状态
        /**
         * billingRules may be absent from a reply, leaving this null, so check it before reading
         * the rules.
         */
        private BillingRulesBean billingRules;//计费规则
        private String tradeNo;//离场交易号
        private String stopTime;//停车时长
        private String parkName;//停车场名称

        public String getStopTime() {
            return stopTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public Object getCountDownTime() {
            return countDownTime;
        }

        public void setCountDownTime(Object countDownTime) {
            this.countDownTime = countDownTime;
        }

        public BillingRulesBean getBillingRules() {
            return billingRules;
        }

        public void setBillingRules(BillingRulesBean billingRules) {
            this.billingRules = billingRules;
        }

        public String getCurrentDate() {

            return currentDate;
        }

        public void setCurrentDate(String currentDate) {
            this.currentDate = currentDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getCarCode() {
            return carCode;
        }

        public void setCarCode(String carCode) {
            this.carCode = carCode;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public int getCarType() {
            return carType;
        }

        public void setCarType(int carType) {
            this.carType = carType;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public Object getPayTime() {
            return payTime;
        }

        public void setPayTime(Object payTime) {
            this.payTime = payTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public double getHourFee() {
            return hourFee;
        }

        public void setHourFee(double hourFee) {
            this.hourFee = hourFee;
        }

        public double getHours() {
            return hours;
        }

        public void setHours(double hours) {
            this.hours = hours;
        }

        public Object getInImagePath() {
            return inImagePath;
        }

        public void setInImagePath(Object inImagePath) {
            this.inImagePath = inImagePath;
        }

        public int getIsError() {
            return isError;
        }

        public void setIsError(int isError) {
            this.isError = isError;
        }

        /**
         * This is Serializable for the same reason as its enclosing order, since it travels inside
         * it. It differs from the NoPayBillBean version: leaveTime here is an int, and it has a
         * msg text field.
         */
        public static class BillingRulesBean implements Serializable {

            /**
             * leaveTime and freeTime are whole minutes as ints, while the fee fields are doubles.
             */
            private int leaveTime;//离场计费分钟
            private int freeTime;//免费分钟
            /**
             * isLimit is an int flag, not a boolean. limitFee is a separate amount that sits
             * beside it.
             */
            private int isLimit;//是否封顶
            private double limitFee;//封顶费用
            private double hoursFee;//小时费用
            private String msg;//计费描述

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public int getFreeTime() {
                return freeTime;
            }

            public void setFreeTime(int freeTime) {
                this.freeTime = freeTime;
            }

            public int getIsLimit() {
                return isLimit;
            }

            public void setIsLimit(int isLimit) {
                this.isLimit = isLimit;
            }

            public double getLimitFee() {
                return limitFee;
            }

            public void setLimitFee(double limitFee) {
                this.limitFee = limitFee;
            }

            public double getHoursFee() {
                return hoursFee;
            }

            public void setHoursFee(double hoursFee) {
                this.hoursFee = hoursFee;
            }

            /**
             * This returns the int minutes as stored. Code moving between this class and
             * NoPayBillBean's rules must convert from that class's double.
             */
            public int getLeaveTime() {
                return leaveTime;
            }

            public void setLeaveTime(int leaveTime) {
                this.leaveTime = leaveTime;
            }
        }
    }
}
