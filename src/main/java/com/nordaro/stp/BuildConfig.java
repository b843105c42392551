package com.nordaro.stp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nordaro.stp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qh360";
  public static final int VERSION_CODE = 39;
  public static final String VERSION_NAME = "com.nordaro.stp.v1.1.29";
}
