package com.valvodor.milebex;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.valvodor.milebex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mainlandPrd";
  public static final String FLAVOR_channel = "mainland";
  public static final String FLAVOR_env = "prd";
  public static final int VERSION_CODE = 30000051;
  public static final String VERSION_NAME = "1.0";
  public static final String BUILD_HASH = "1d16f4b";
  public static final Integer BUILD_NUMBER = 19;
  public static final String FASTCONNECT_SDK = "FastConnect_V1.6.3.231113.1";
  public static final String IS_RNLOCAL = "false";
  public static final String QHSFAT_SDK = "android_sweeper_sdk_v0.6.8";
  public static final String versionNameToHttp = "7.44.0.13";
}
