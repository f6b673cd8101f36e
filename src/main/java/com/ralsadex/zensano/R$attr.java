/*
 * Holds attribute resource ids as non-final static ints whose values rise with the names' order
 * and share the 0x7f04 high half. R$styleable copies these same values, written in decimal, into
 * its attribute arrays, so an id changed here without the matching change there splits the two.
 */
package com.ralsadex.zensano;

public final class R$attr {
  /**
   * circulatory (0x7f0400ff) and orientation (0x7f040427) fill the two slots of
   * R$styleable.YViewPager.
   */
  public static int circulatory = 0x7f0400ff;

  public static int comm_tabBackground = 0x7f040159;

  public static int comm_tabContentStart = 0x7f04015a;

  public static int comm_tabGravity0 = 0x7f04015b;

  public static int comm_tabIndicatorColor = 0x7f04015c;

  public static int comm_tabIndicatorHeight = 0x7f04015d;

  public static int comm_tabIndicatorOffset = 0x7f04015e;

  /**
   * tab属性
   */
  public static int comm_tabIndicatorWidth = 0x7f04015f;

  public static int comm_tabMaxWidth = 0x7f040160;

  public static int comm_tabMinWidth = 0x7f040161;

  public static int comm_tabMode0 = 0x7f040162;

  public static int comm_tabPadding = 0x7f040163;

  public static int comm_tabPaddingBottom = 0x7f040164;

  public static int comm_tabPaddingEnd = 0x7f040165;

  public static int comm_tabPaddingStart = 0x7f040166;

  public static int comm_tabPaddingTop = 0x7f040167;

  public static int comm_tabSelectedTextColor = 0x7f040168;

  public static int comm_tabTextAppearance = 0x7f040169;

  public static int comm_tabTextColor = 0x7f04016a;

  public static int config_itemContent = 0x7f040170;

  public static int config_leftSrc = 0x7f040171;

  public static int config_rightSrc = 0x7f040172;

  public static int config_showLine = 0x7f040175;

  public static int config_showRedPoint = 0x7f040176;

  public static int config_smallTitle = 0x7f040177;

  public static int config_title = 0x7f040178;

  /**
   * indicator_color 0x7f0402a3 is 2130969251, slot 0 of R$styleable.VerticalTabLayout; the four
   * indicator_ ids and the three tab_ ids below make up that seven-slot array.
   */
  public static int indicator_color = 0x7f0402a3;

  public static int indicator_corners = 0x7f0402a4;

  public static int indicator_gravity = 0x7f0402a5;

  public static int indicator_width = 0x7f0402a6;

  public static int orientation = 0x7f040427;

  public static int tab_height = 0x7f0405b0;

  public static int tab_margin = 0x7f0405b1;

  public static int tab_mode = 0x7f0405b2;

  private R$attr() {}
}
