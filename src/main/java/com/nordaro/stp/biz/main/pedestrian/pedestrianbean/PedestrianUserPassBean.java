package com.nordaro.stp.biz.main.pedestrian.pedestrianbean;

import java.util.List;

/**
 * Answer of /Pedestrian/DeviceManage/GetMyPermit: the user's passes. objType 0 device, 1 identity,
 * 2 area; endTime is "yyyy-MM-dd HH:mm:ss".
 */
public class PedestrianUserPassBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Row kind in MyPassAdapter: 0 a group title (viewTitle), otherwise a pass.
         */
        public int viewType = 1;
        public String viewTitle;
        private String name;
        private String nickComplexName;
        private String typeName;
        private String endTime;
        private int objType;

        public String getName() {
            return name;
        }

        public String getNickComplexName() {
            return nickComplexName;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getObjType() {
            return objType;
        }
    }
}
