/*
 * Connects the home screen's HomeModel and HomeFragment through one contract object with two kinds
 * of methods. Request methods (searching, loading devices, banners, user info, messages,
 * communities, location, opening a lock) go straight to the model's contract. Result methods go to
 * the view's contract, but only while getView() returns a view. The model reference comes from the
 * base class and is reached as this.model, and setOkGoTag hands the network tag down to it.
 */
package com.nordaro.stp.biz.home;

import android.content.Context;

import com.nordaro.stp.base.BasePresenter;
import com.nordaro.stp.biz.home.bean.DeviceManageResonseBean;
import com.nordaro.stp.biz.home.bean.HomeMessageBean;
import com.nordaro.stp.biz.home.bean.SwitchCommunityBean;
import com.nordaro.yiyunble.library.search.SearchResult;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeModel, HomeFragment, HomeContract.Presenter> {

    @Override
    public HomeModel getModel() {
        // Passes this presenter to the model being built; each call creates a new HomeModel rather
        // than returning a stored one.
        return new HomeModel(this);
    }

    @Override
    public HomeContract.Presenter getContract() {
        // Each call returns a new anonymous contract. Methods that return void and reach
        // HomePresenter.this.model only forward requests, while the guarded ones deliver outcomes
        // to the fragment.
        return new HomeContract.Presenter() {
            @Override
            public void startSearchLocal() {
                // The contract name differs from the model's: a local search becomes
                // searchLocalDevices.
                HomePresenter.this.model.getContract().searchLocalDevices();
            }

            @Override
            public void loadDevicesFromServer() {
                HomePresenter.this.model.getContract().queryDevicesOnServer();
            }

            @Override
            public void loadBanner() {
                HomePresenter.this.model.getContract().loadBanner();
            }

            @Override
            public void loadUserInfo() {
                HomePresenter.this.model.getContract().loadUserInfo();
            }

            @Override
            public void compareDeviceFinish(List<DeviceManageResonseBean.DataBean> deviceList, int result, int msg, boolean isServer) {
                // When the view is gone, getView() is null and the comparison result is dropped
                // with no error; every view-bound callback below uses the same guard.
                if(HomePresenter.this.getView() != null) HomePresenter.this.getView().getContract().compareDeviceFinish(deviceList, result, msg, isServer);
            }

            @Override
            public void showUserInfo() {
                if(HomePresenter.this.getView() != null) HomePresenter.this.getView().getContract().showUserInfo();
            }

            @Override
            public void ShowBanner(List<String> bannerList) {
                if(HomePresenter.this.getView() != null) HomePresenter.this.getView().getContract().ShowBanner(bannerList);
            }

            @Override
            public void openLock(String deviceSn) {
                // Opening a lock is expressed to the model as a connection request for the device
                // serial; the outcome arrives separately through openResult.
                HomePresenter.this.model.getContract().connDevice(deviceSn);
            }

            @Override
            public void requestPermission(Context context) {
                // The context is passed through unchanged; the permission outcome arrives
                // separately through onPermissionOk, which the view receives as permissionOk.
                HomePresenter.this.model.getContract().requestPermission(context);
            }

            @Override
            public void onPermissionOk(boolean initSuccess) {
                if(HomePresenter.this.getView() != null) HomePresenter.this.getView().getContract().permissionOk(initSuccess);
            }

            @Override
            public void loadDeviceFromServerResult(boolean result, String msg, int msgNo) {
                if(HomePresenter.this.getView() != null) HomePresenter.this.getView().getContract().loadDeviceFromServerResult(result, msg, msgNo);
            }

            @Override
            public String getTime() {
                // The only synchronous method: it returns the model's time string directly instead
                // of answering through a callback.
                return HomePresenter.this.model.getContract().getTime();
            }

            @Override
            public void openResult(int result, String msgNo) {
                if(HomePresenter.this.getView() != null) HomePresenter.this.getView().getContract().openResult(result, msgNo);
            }

            @Override
            public void loadUserMessage() {
                HomePresenter.this.model.getContract().loadUserMessage();
            }

            @Override
            public void userMessage(List<HomeMessageBean.DataBean> messages) {
                // The view side names this showUserMessage, so the names on the two sides do not
                // match.
                if(HomePresenter.this.getView() != null) HomePresenter.this.getView().getContract().showUserMessage(messages);
            }

            @Override
            public void pauseSearch() {
                HomePresenter.this.model.getContract().pauseSearch();
            }

            @Override
            public void loadLocation() {
                HomePresenter.this.model.getContract().loadLocation();
            }

            @Override
            public void clearDevice() {
                HomePresenter.this.model.getContract().clearDevice();
            }

            @Override
            public void updateDeviceList(List<DeviceManageResonseBean.DataBean> deviceList) {
                if(HomePresenter.this.getView() != null) HomePresenter.this.getView().getContract().updateDeviceList(deviceList);
            }

            @Override
            public void loadDevicesFromLocalCache() {
                HomePresenter.this.model.getContract().loadDevicesFromLocalCache();
            }

            @Override
            public void onLoadDevicesFromLocalCache(List<DeviceManageResonseBean.DataBean> deviceList) {
                if(HomePresenter.this.getView() != null) HomePresenter.this.getView().getContract().onLoadDevicesFromLocalCache(deviceList);
            }

            @Override
            public void loadAllMyCommunity() {
                HomePresenter.this.model.getContract().loadAllMyCommunity();
            }

            @Override
            public void onLoadCommunity(List<SwitchCommunityBean.DataBean> communityList) {
                if(HomePresenter.this.getView() != null) HomePresenter.this.getView().getContract().onLoadCommunity(communityList);
            }

            @Override
            public void switchCommunity(SwitchCommunityBean.DataBean dataBean) {
                HomePresenter.this.model.getContract().switchCommunity(dataBean);
            }

            @Override
            public void switchCommunityResult(boolean isSuccess) {
                if(HomePresenter.this.getView() != null) HomePresenter.this.getView().getContract().switchCommunityResult(isSuccess);
            }

            @Override
            public void showDevices(List<SearchResult> devices) {
                if(HomePresenter.this.getView() != null) HomePresenter.this.getView().getContract().showDevices(devices);
            }
        };
    }

    @Override
    public void setOkGoTag(String okGoTag) {
        // Forwards the tag so the model's network requests can be labelled with it.
        this.model.setOkGoTag(okGoTag);
    }
}
