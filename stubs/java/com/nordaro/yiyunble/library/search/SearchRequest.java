package com.nordaro.yiyunble.library.search;

/**
 * Stand-in for the maker's Bluetooth LE library (yiyunble): a scan request of a given length,
 * repeated a number of times.
 */
public class SearchRequest {
    private final int duration;

    private SearchRequest(int duration) {
        this.duration = duration;
    }

    /**
     * Total scan time in milliseconds.
     */
    public int getDuration() {
        return duration;
    }

    public static class Builder {
        private int duration;

        public Builder searchBluetoothLeDevice(int duration, int times) {
            this.duration += duration * times;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(duration);
        }
    }
}
