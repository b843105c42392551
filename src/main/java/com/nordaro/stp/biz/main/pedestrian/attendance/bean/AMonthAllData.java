/*
 * Holds a result envelope made of success and right flags, error fields, a message and a total
 * count, plus a list of nested DataBean records, each a flat set of day, time and card-type
 * values. Every accessor only reads or writes its field, with no checks or conversion, so nulls
 * and any values pass through unchanged. Nothing in the class links the fields to one another:
 * totalCount, data and list are set and read independently.
 */
package com.nordaro.stp.biz.main.pedestrian.attendance.bean;

import java.util.List;

public class AMonthAllData {

    /**
     * Typed as Object, so any value or null is returned exactly as assigned and callers must cast
     * it themselves; the same holds for code, rightName and errors.
     */
    private Object id;
    private Object code;
    private boolean success;
    private boolean hasRight;
    private Object rightName;
    /**
     * An int, not a boolean, reading 0 until set.
     */
    private int knowError;
    private Object errors;
    private String message;
    /**
     * Not derived from data, so it can differ from data.size().
     */
    private int totalCount;
    /**
     * Backs two accessor pairs: isNeedCheckRight/setNeedCheckRight and
     * isIsNeedCheckRight/setIsNeedCheckRight.
     */
    private boolean isNeedCheckRight;
    /**
     * Starts null; setData stores the given list reference and getData returns that same
     * reference, so changes made through either side are shared.
     */
    private List<DataBean> data;
    /**
     * Wildcard element type, so elements can only be read as Object.
     */
    private List<?> list;
    /**
     * Defaults to false and changes only through setmAlreadyProcessed; no logic in this class sets
     * or reads it.
     */
    private boolean mAlreadyProcessed;

    /**
     * Reads the same field as isIsNeedCheckRight, so a value written through either setter shows
     * up through both getters.
     */
    public boolean isNeedCheckRight() {
        return isNeedCheckRight;
    }

    public void setNeedCheckRight(boolean needCheckRight) {
        isNeedCheckRight = needCheckRight;
    }

    public boolean ismAlreadyProcessed() {
        return mAlreadyProcessed;
    }

    public void setmAlreadyProcessed(boolean mAlreadyProcessed) {
        this.mAlreadyProcessed = mAlreadyProcessed;
    }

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

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Duplicate of isNeedCheckRight over the same field.
     */
    public boolean isIsNeedCheckRight() {
        return isNeedCheckRight;
    }

    public void setIsNeedCheckRight(boolean isNeedCheckRight) {
        this.isNeedCheckRight = isNeedCheckRight;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<?> getList() {
        return list;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    /**
     * Static nested class, so instances exist without any enclosing AMonthAllData.
     */
    public static class DataBean {

        private int cardcount;
        /**
         * Day and time values stay raw strings; nothing here parses them or checks their format.
         */
        private String currentday;
        private String worktimes;
        private String latertimes;
        private String enrlytimes;
        private String onworkdate;
        private String offworkdate;
        /**
         * Like the other int fields here except cardtype, this reads 0 until set.
         */
        private int isworkday;
        private String workontime;
        private String workofftime;
        private String cardtypename;
        private int ismiddlecard;
        private String middleworkdate;
        private String workmiddletime;
        private int oncardtype;
        private String oncardtypename;
        private int middlecardtype;
        private String middlecardtypename;
        private int offcardtype;
        private String offcardtypename;
        /**
         * Starts at -1 rather than 0, so an unset card type can be told apart from an explicitly
         * set 0.
         */
        private int cardtype = -1;
        private boolean isAdd;

        /**
         * Accessors for isAdd drop the field's "is" prefix: isAdd() and setAdd().
         */
        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }

        public int getCardcount() {
            return cardcount;
        }

        public void setCardcount(int cardcount) {
            this.cardcount = cardcount;
        }

        public String getCurrentday() {
            return currentday;
        }

        public void setCurrentday(String currentday) {
            this.currentday = currentday;
        }

        public String getWorktimes() {
            return worktimes;
        }

        public void setWorktimes(String worktimes) {
            this.worktimes = worktimes;
        }

        public String getLatertimes() {
            return latertimes;
        }

        public void setLatertimes(String latertimes) {
            this.latertimes = latertimes;
        }

        public String getEnrlytimes() {
            return enrlytimes;
        }

        public void setEnrlytimes(String enrlytimes) {
            this.enrlytimes = enrlytimes;
        }

        public String getOnworkdate() {
            return onworkdate;
        }

        public void setOnworkdate(String onworkdate) {
            this.onworkdate = onworkdate;
        }

        public String getOffworkdate() {
            return offworkdate;
        }

        public void setOffworkdate(String offworkdate) {
            this.offworkdate = offworkdate;
        }

        public int getCardtype() {
            return cardtype;
        }

        public void setCardtype(int cardtype) {
            this.cardtype = cardtype;
        }

        public int getIsworkday() {
            return isworkday;
        }

        public void setIsworkday(int isworkday) {
            this.isworkday = isworkday;
        }

        public String getWorkontime() {
            return workontime;
        }

        public void setWorkontime(String workontime) {
            this.workontime = workontime;
        }

        public String getWorkofftime() {
            return workofftime;
        }

        public void setWorkofftime(String workofftime) {
            this.workofftime = workofftime;
        }

        public String getCardtypename() {
            return cardtypename;
        }

        public void setCardtypename(String cardtypename) {
            this.cardtypename = cardtypename;
        }

        public int getIsmiddlecard() {
            return ismiddlecard;
        }

        public void setIsmiddlecard(int ismiddlecard) {
            this.ismiddlecard = ismiddlecard;
        }

        public String getMiddleworkdate() {
            return middleworkdate;
        }

        public void setMiddleworkdate(String middleworkdate) {
            this.middleworkdate = middleworkdate;
        }

        public String getWorkmiddletime() {
            return workmiddletime;
        }

        public void setWorkmiddletime(String workmiddletime) {
            this.workmiddletime = workmiddletime;
        }

        public int getOncardtype() {
            return oncardtype;
        }

        public void setOncardtype(int oncardtype) {
            this.oncardtype = oncardtype;
        }

        public String getOncardtypename() {
            return oncardtypename;
        }

        public void setOncardtypename(String oncardtypename) {
            this.oncardtypename = oncardtypename;
        }

        public int getMiddlecardtype() {
            return middlecardtype;
        }

        public void setMiddlecardtype(int middlecardtype) {
            this.middlecardtype = middlecardtype;
        }

        public String getMiddlecardtypename() {
            return middlecardtypename;
        }

        public void setMiddlecardtypename(String middlecardtypename) {
            this.middlecardtypename = middlecardtypename;
        }

        public int getOffcardtype() {
            return offcardtype;
        }

        public void setOffcardtype(int offcardtype) {
            this.offcardtype = offcardtype;
        }

        public String getOffcardtypename() {
            return offcardtypename;
        }

        public void setOffcardtypename(String offcardtypename) {
            this.offcardtypename = offcardtypename;
        }
    }
}
