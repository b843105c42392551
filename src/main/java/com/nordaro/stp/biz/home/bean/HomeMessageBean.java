package com.nordaro.stp.biz.home.bean;

import java.util.List;

/**
 * Answer of /User/HomeManage/GetMsgList (one page of the user's messages).
 */
public class HomeMessageBean {
    private boolean success;
    private Object errors;
    private String message;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public Object getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A message: type and title name it, state is its text, msg its detail. isEmpty marks the
     * placeholder row that Home shows when there is no message.
     */
    public static class DataBean {
        public boolean isEmpty;
        private String type;
        private String title;
        private String time;
        private String state;
        private String msg;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getState() {
            return state;
        }

        public String getMsg() {
            return msg;
        }
    }
}
