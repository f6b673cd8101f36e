package com.ralsadex.bmnetwork;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.ralsadex.bmnetwork";
  public static final String BUILD_TYPE = "release";
  public static final String IOT_SDK_VERSION_NAME = "5.4.0";
  public static final String VERSION_NAME = "1.3.1.0";
}
