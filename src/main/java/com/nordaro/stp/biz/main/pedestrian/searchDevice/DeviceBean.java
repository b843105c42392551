/*
 * Holds BLE search results split into devices the user has permission for and those without.
 */
package com.nordaro.stp.biz.main.pedestrian.searchDevice;

import com.nordaro.yiyunble.library.search.SearchResult;

import java.util.List;

public class DeviceBean {
    public List<SearchResult> alreadyHavePermissionDevices;
    public List<SearchResult> noPermissionDevices;
}
