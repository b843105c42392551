/*
 * Models a server response envelope whose data part is a TimeBean of hour figures. The outer
 * fields carry the outcome: a success flag, message, errors, right-check flags, a total count and
 * a list. TimeBean holds end and left hour counts for today, tomorrow and a dat slot, plus a total
 * and a now value. Every member is a plain field with a getter and setter, and nothing is computed
 * here, so any relation between the hour values is left to the server and the caller.
 */
package com.nordaro.stp.biz.main.car.appointmentRecord;

import java.util.List;

public class RenewaMostStopTimeBean {

    /**
     * Fields typed Object accept whatever JSON shape arrives. Gson fills them with Double for
     * numbers, maps for objects and lists for arrays.
     */
    private Object id;
    private Object code;
    /**
     * A missing key leaves the primitive fields at their defaults, false for booleans and 0 for
     * ints. So an absent success reads as failure.
     */
    private boolean success;
    private boolean hasRight;
    private Object rightName;
    private int knowError;
    private Object errors;
    private String message;
    private TimeBean data;
    private int totalCount;
    /**
     * The field name is the JSON key. The getter and setter only add another Is prefix, which does
     * not affect Gson's field-based mapping.
     */
    private boolean isNeedCheckRight;
    /**
     * The list is a wildcard type, so its elements come back as generic values, not typed beans.
     */
    private List<?> list;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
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

    public Object getErrors() {
        return errors;
    }

    public void setErrors(Object errors) {
        this.errors = errors;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TimeBean getData() {
        return data;
    }

    public void setData(TimeBean data) {
        this.data = data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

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
     * TimeBean is a non-static inner class, so each instance is tied to an enclosing
     * RenewaMostStopTimeBean. Creating one by hand requires an outer instance.
     */
    public class TimeBean {

        /**
         * These are whole hours stored as ints. A non-integral number under these keys makes
         * Gson's parse fail rather than round.
         */
        private int todayEndHour;
        private int todayLeftHour;
        private int tommorrowEndHour;
        private int tommorrowLeftHour;
        private int datEndHour;
        private int datLeftHour;
        private int totalLeftHour;
        /**
         * now is the only double, so it can hold a fractional value or one beyond int range.
         */
        private double now;

        public int getTodayEndHour() {
            return todayEndHour;
        }

        public void setTodayEndHour(int todayEndHour) {
            this.todayEndHour = todayEndHour;
        }

        public int getTodayLeftHour() {
            return todayLeftHour;
        }

        public void setTodayLeftHour(int todayLeftHour) {
            this.todayLeftHour = todayLeftHour;
        }

        public int getTommorrowEndHour() {
            return tommorrowEndHour;
        }

        public void setTommorrowEndHour(int tommorrowEndHour) {
            this.tommorrowEndHour = tommorrowEndHour;
        }

        public int getTommorrowLeftHour() {
            return tommorrowLeftHour;
        }

        public void setTommorrowLeftHour(int tommorrowLeftHour) {
            this.tommorrowLeftHour = tommorrowLeftHour;
        }

        public int getDatEndHour() {
            return datEndHour;
        }

        public void setDatEndHour(int datEndHour) {
            this.datEndHour = datEndHour;
        }

        public int getDatLeftHour() {
            return datLeftHour;
        }

        public void setDatLeftHour(int datLeftHour) {
            this.datLeftHour = datLeftHour;
        }

        public int getTotalLeftHour() {
            return totalLeftHour;
        }

        public void setTotalLeftHour(int totalLeftHour) {
            this.totalLeftHour = totalLeftHour;
        }

        /**
         * Returned exactly as parsed, with no unit conversion here.
         */
        public double getNow() {
            return now;
        }

        public void setNow(double now) {
            this.now = now;
        }
    }
}
