/*
 * Declares the presenter, view and model interfaces of a home screen, with no behavior of its own.
 * Most Model methods return void, so data they load cannot come back as a return value. The
 * Presenter instead declares methods that take result lists, flags or error codes, and the View
 * repeats many of those signatures. Only genericKey and getTime hand back data directly.
 */
package com.nordaro.stp.biz.home;

import android.content.Context;

import com.nordaro.stp.biz.home.bean.DeviceManageResonseBean;
import com.nordaro.stp.biz.home.bean.HomeMessageBean;
import com.nordaro.stp.biz.home.bean.SwitchCommunityBean;
import com.nordaro.yiyunble.library.search.SearchResult;

import java.util.List;
import java.util.UUID;

/**
 * Package-private, so these contracts are visible only inside com.nordaro.stp.biz.home; nested
 * interfaces are implicitly static and need no HomeContract instance.
 */
class HomeContract {
    /**
     * Mixes request methods, which take no argument or a single one, with methods that take result
     * data. Ten of its signatures appear unchanged on View.
     */
    interface Presenter {
        void ShowBanner(List<String> imgUrls);

        void requestPermission(Context context);

        void onPermissionOk(boolean isOk);

        void startSearchLocal();

        void showDevices(List<SearchResult> searchResults);

        void openLock(String deviceName);

        void openResult(int resultCode, String resultMsg);

        void showUserInfo();

        void pauseSearch();

        void loadUserMessage();

        void userMessage(List<HomeMessageBean.DataBean> dataBeans);

        void onLoadCommunity(List<SwitchCommunityBean.DataBean> dataBeans);

        void switchCommunity(SwitchCommunityBean.DataBean dataBean);

        void switchCommunityResult(boolean isSuccess);

        void clearDevice();

        void loadAllMyCommunity();

        void loadUserInfo();
        void loadBanner();

        void loadDevicesFromLocalCache();

        void onLoadDevicesFromLocalCache(List<DeviceManageResonseBean.DataBean> results);

        void loadDevicesFromServer();

        void loadDeviceFromServerResult(boolean isSuccess, String errMsg, int errCode);

        void loadLocation();
        /**
         * The wifi and ble counts are passed as separate ints beside the list rather than being
         * derived from it.
         */
        void compareDeviceFinish(List<DeviceManageResonseBean.DataBean> dataBeans,int wifiCount, int bleCount,boolean isPrivate);
        void updateDeviceList(List<DeviceManageResonseBean.DataBean> dataBeans);

        String getTime();
    }

    /**
     * Every method returns void. permissionOk and showUserMessage have the same parameter types as
     * Presenter's onPermissionOk and userMessage but different names.
     */
    interface View {
        void ShowBanner(List<String> imgUrls);
        void permissionOk(boolean isOk);
        void showDevices(List<SearchResult> searchResults);
        void openResult(int resultCode, String resultMsg);
        void showUserInfo();
        void showUserMessage(List<HomeMessageBean.DataBean> userMessage);
        void onLoadCommunity(List<SwitchCommunityBean.DataBean> results);
        void switchCommunityResult(boolean isSuccess);
        void onLoadDevicesFromLocalCache(List<DeviceManageResonseBean.DataBean> results);
        void loadDeviceFromServerResult(boolean isSuccess, String errMsg, int errCode);
        void compareDeviceFinish(List<DeviceManageResonseBean.DataBean> dataBeans,int wifiCount, int bleCount,boolean isPrivate);
        void updateDeviceList(List<DeviceManageResonseBean.DataBean> dataBeans);
    }


    /**
     * Declares no result callbacks of its own.
     */
    interface Model {

        void requestPermission(Context context);

        void searchLocalDevices();

        void connDevice(String deviceName);

        /**
         * Besides getTime, this is the only Model method that returns data, as raw bytes.
         * isPrivate is the same flag that compareDeviceFinish carries.
         */
        byte[] genericKey(String deviceName, boolean isPrivate);

        /**
         * Needs service and characteristic UUIDs and a door id, while Presenter.openLock takes
         * only the device name.
         */
        void  openLock(String devicesName, UUID nOtyServiceUUID,UUID nOtyCharacteristicUUID,long doorId);

        void pauseSearch();

        void loadUserMessage();

        void loadAllMyCommunity();

        void switchCommunity(SwitchCommunityBean.DataBean dataBean);

        void clearDevice();

        void loadUserInfo();
        void loadBanner();

        void loadDevicesFromLocalCache();

        void queryDevicesOnServer();

        void loadLocation();
        void compareDevices();

        String getTime();
    }

}
