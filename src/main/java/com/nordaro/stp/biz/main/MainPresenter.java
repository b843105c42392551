package com.nordaro.stp.biz.main;

/**
 * 功能：主页逻辑层
 */

public class MainPresenter {

}
