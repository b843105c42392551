/*
 * Every fix reports error code 0 and "success", unlike the SDK, whose fix carries the code and
 * text of a failed location.
 */
package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK's fix: an Android Location with the address parts and an
 * error code (0 = located).
 */
public class AMapLocation extends Location {
    private final String province;
    private final String city;
    private final String district;
    private final String address;

    AMapLocation(String province, String city, String district, String address, double latitude, double longitude) {
        super("lbs");
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        setLatitude(latitude);
        setLongitude(longitude);
    }

    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
