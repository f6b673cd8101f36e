package com.ralsadex.libregion;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.ralsadex.libregion";
  public static final String BUILD_TYPE = "release";

  public static final int HOST_TYPE = Integer.parseInt("0");

  public static final boolean LOG_DEBUG = Boolean.parseBoolean("true");

  public static final String IOT_SDK_VERSION = "4.9.0";

  public static final String VERSION_NAME = "1.3.1.0";
}
