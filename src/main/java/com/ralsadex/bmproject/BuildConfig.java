package com.ralsadex.bmproject;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ralsadex.bmproject";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "domestic";
  public static final boolean ENABLE_PUSH_SERVICES = true;
}
