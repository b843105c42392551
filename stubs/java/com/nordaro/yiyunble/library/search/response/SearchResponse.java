package com.nordaro.yiyunble.library.search.response;

import com.nordaro.yiyunble.library.search.SearchResult;

/**
 * Stand-in for the maker's Bluetooth LE library (yiyunble): scan callbacks, on the main thread.
 */
public interface SearchResponse {
    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    void onSearchStopped();

    void onSearchCanceled();
}
