package com.nordaro.stp.biz.main;

/**
 * 功能：主页视图层
 */

public interface MainView {

}
