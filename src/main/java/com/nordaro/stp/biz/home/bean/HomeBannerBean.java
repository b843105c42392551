/*
 * Gson fills this from the banner answer: a success flag and a list of pictures, each given by its
 * URL.
 */
package com.nordaro.stp.biz.home.bean;

import java.util.List;

/**
 * Answer of /User/HomeManage/GetBannerPics; purl is a picture's URL.
 */
public class HomeBannerBean {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String purl;

        public String getPurl() {
            return purl;
        }
    }
}
