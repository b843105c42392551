/*
 * Models an app-update result as an int status plus a nested DataBean. DataBean holds the version
 * code and name, a forced-update value, the app name, a channel, tip text and a download URL.
 * Every field is a plain property filled through its setter. The outer toString prints the nested
 * DataBean's own toString, so one call logs the whole result.
 */
package com.nordaro.stp.biz.main;

public class UpdateAppBean {

    /**
     * This stays null until setData is called; toString then prints "data=null", and callers of
     * getData must check for null.
     */
    private DataBean data;
    /**
     * This defaults to 0 until set; the class gives no meaning to any particular value.
     */
    private int status;

    @Override
    public String toString() {
        // String concatenation calls DataBean's toString implicitly, and that call also copes with
        // a null data field.
        return "UpdateAppBean{" +
                "data=" + data +
                ", status=" + status +
                '}';
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The class is static, so a DataBean can be created and filled without an enclosing
     * UpdateAppBean.
     */
    public static class DataBean {

        private int versioncode;
        private String versionname;
        /**
         * It is kept as an int rather than a boolean, and nothing in this class interprets it.
         */
        private int forceupdate;
        private String appname;
        private int channel;
        private String updatetip;
        private String apkurl;

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and ints are not, so a result reads like
            // versioncode=3, versionname='1.2', and a null name prints as 'null'.
            return "DataBean{" +
                    "versioncode=" + versioncode +
                    ", versionname='" + versionname + '\'' +
                    ", forceupdate=" + forceupdate +
                    ", appname='" + appname + '\'' +
                    ", channel=" + channel +
                    ", updatetip='" + updatetip + '\'' +
                    ", apkurl='" + apkurl + '\'' +
                    '}';
        }

        public int getVersioncode() {
            return versioncode;
        }

        public void setVersioncode(int versioncode) {
            this.versioncode = versioncode;
        }

        public String getVersionname() {
            return versionname;
        }

        public void setVersionname(String versionname) {
            this.versionname = versionname;
        }

        public int getForceupdate() {
            return forceupdate;
        }

        public void setForceupdate(int forceupdate) {
            this.forceupdate = forceupdate;
        }

        public String getAppname() {
            return appname;
        }

        public void setAppname(String appname) {
            this.appname = appname;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public String getUpdatetip() {
            return updatetip;
        }

        public void setUpdatetip(String updatetip) {
            this.updatetip = updatetip;
        }

        public String getApkurl() {
            return apkurl;
        }

        public void setApkurl(String apkurl) {
            this.apkurl = apkurl;
        }
    }
}
