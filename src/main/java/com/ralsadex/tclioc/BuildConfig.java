package com.ralsadex.tclioc;

/**
 * Build constants of the app module.
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.ralsadex.tclioc";
  public static final String MARKET_TYPE = "domestic";
}
