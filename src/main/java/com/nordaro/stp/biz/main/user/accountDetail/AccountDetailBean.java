/*
 * Carries one page of wallet records: a success flag, then data holding a list of ListBean
 * records. Every record value stays a String, codes and amounts included, so codes are compared as
 * text ("01", not 1) and changeMoney and sfee are parsed before any arithmetic.
 */
package com.nordaro.stp.biz.main.user.accountDetail;

import java.util.List;

/**
 * Answer of /ewallet/queryMoneyLogList: one page of wallet records. logCode 01 recharge, 02
 * consume, 03 collection, 04 withdraw, 05 refund; status 0 pending, 1 done, -1 failed.
 */
public class AccountDetailBean {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the answer omits list; check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String projectTypeCode;
            private String logCode;
            /**
             * Amount as text; parse it before adding or comparing.
             */
            private String changeMoney;
            private String status;
            private String sfee;
            private String opTime;

            public String getProjectTypeCode() {
                return projectTypeCode;
            }

            public String getLogCode() {
                return logCode;
            }

            public String getChangeMoney() {
                return changeMoney;
            }

            public String getStatus() {
                return status;
            }

            public String getSfee() {
                return sfee;
            }

            public String getOpTime() {
                return opTime;
            }
        }
    }
}
