package com.nordaro.stp.biz.home.chargingPile.bean;

import java.util.List;

/**
 * Answer of chargingPile/queryOrderByUser: the user's charging orders. orderState -1 failed, 0
 * started, 1 done, 2 charging; remarkCode -1001 ended within 3 minutes, -1002 the pile did not
 * start; money in fen, duration in minutes. info is the state's text, set by the list.
 */
public class UsrChargeOrderBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String siteName;
        private String portId;
        private int orderState;
        private int remarkCode;
        private int money;
        private String createTime;
        private String endTime;
        private int duration;
        private String info;

        public String getSiteName() {
            return siteName;
        }

        public String getPortId() {
            return portId;
        }

        public int getOrderState() {
            return orderState;
        }

        public int getRemarkCode() {
            return remarkCode;
        }

        public int getMoney() {
            return money;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getDuration() {
            return duration;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
