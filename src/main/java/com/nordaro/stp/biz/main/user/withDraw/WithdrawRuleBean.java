package com.nordaro.stp.biz.main.user.withDraw;

/**
 * Answer of /ewallet/queryWDCost: the withdrawal rule. wddate is the weekday withdrawals are
 * allowed on, weekDay today's weekday, limitWDFee the least amount.
 */
public class WithdrawRuleBean {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String tips;
        private String s_fee;
        private String limitWDFee;
        private String wddate;
        private String weekDay;

        public String getTips() {
            return tips;
        }

        public String getS_fee() {
            return s_fee;
        }

        public String getLimitWDFee() {
            return limitWDFee;
        }

        public String getWddate() {
            return wddate;
        }

        public String getWeekDay() {
            return weekDay;
        }
    }
}
