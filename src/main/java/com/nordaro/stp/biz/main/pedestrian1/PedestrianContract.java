/*
 * Declares the MVP contracts for the pedestrian screen. The Presenter asks the Model to load data,
 * and the Model hands results back through the Presenter's show methods. The Presenter then passes
 * those results on to the View.
 */
package com.nordaro.stp.biz.main.pedestrian1;

import com.nordaro.stp.biz.main.pedestrian.familyMember.FamilyMemberBean;
import com.nordaro.stp.biz.main.pedestrian.pedestrianbean.PedestrianUserPassBean;

import java.util.List;

public interface PedestrianContract {

    /**
     * Implemented by the screen; a list argument may be null when loading failed.
     */
    interface View {
        void showFamilyMember(List<FamilyMemberBean.DataBean> users);

        void showPass(List<PedestrianUserPassBean.DataBean> users);

        void showBuildingCall();

        void showPassRecorder();

        /**
         * 显示考勤是否开启
         *
         * @param isOpen 考勤是否开启
         */
        void showOpenAttendance(boolean isOpen);
    }

    /**
     * Load calls start asynchronous requests, and results come back later through the Presenter's
     * show methods rather than as return values.
     */
    interface Model {
        void loadFamilyMember();

        void loadPass();

        void loadOpenAttendance();
    }

    /**
     * Mirrors the View's show methods and the Model's load methods so it can sit between the two.
     */
    interface Presenter {
        void showFamilyMember(List<FamilyMemberBean.DataBean> users);

        void showPass(List<PedestrianUserPassBean.DataBean> users);

        void showBuildingCall();

        void showPassRecorder();

        void loadFamilyMember();

        void loadPass();

        /**
         * 请求考勤信息
         */
        void loadOpenAttendance();

        /**
         * 展示是否打开考勤
         *
         * @param isOpen true打开 false关闭
         */
        void showOpenAttendance(boolean isOpen);
    }
}
