/*
 * Holds integer view ID constants as static fields; the private constructor keeps the class from
 * being instantiated, so the values are only read statically.
 */
package com.ralsadex.calendar;

public final class R$id {
  public static int day = 0x7f0a0141;

  public static int hour = 0x7f0a01fc;

  public static int ll_week = 0x7f0a033b;

  public static int min = 0x7f0a0387;

  public static int month = 0x7f0a038d;

  public static int rrl_time_picker = 0x7f0a0447;

  public static int second = 0x7f0a048a;

  public static int timepicker = 0x7f0a0538;

  public static int year = 0x7f0a06fb;

  private R$id() {}
}
