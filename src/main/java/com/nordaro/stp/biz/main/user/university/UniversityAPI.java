/*
 * Holds a server base address and the home-data query address built from it.
 */
package com.nordaro.stp.biz.main.user.university;

public final class UniversityAPI {
    public static final String BASE = "http://192.168.5.147:10015/";

    public static final String home_data = UniversityAPI.BASE + "query/queryCombineCount";
}
