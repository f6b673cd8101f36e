/*
 * Pairs each attribute group with an int array of attribute ids and a set of index fields, so a
 * position in the array names one attribute. All values are set in the static initializer rather
 * than at declaration; Java runs that block the first time any field of the class is read, so
 * readers don't see the zero defaults or null arrays. Array entries are the R$attr ids written in
 * decimal, and each group's index fields count up from 0 in the same order as its array.
 */
package com.ralsadex.zensano;

public final class R$styleable {
  /**
   * Filled by the static block with 18 attribute ids; the CustomTabLayout_ index fields name its
   * slots 0 to 17, so reordering the array without the indexes breaks the pairing.
   */
  public static int[] CustomTabLayout;

  /**
   * tab属性
   */
  public static int CustomTabLayout_comm_tabBackground;

  public static int CustomTabLayout_comm_tabContentStart;

  public static int CustomTabLayout_comm_tabGravity0;

  public static int CustomTabLayout_comm_tabIndicatorColor;

  public static int CustomTabLayout_comm_tabIndicatorHeight;

  public static int CustomTabLayout_comm_tabIndicatorOffset;

  public static int CustomTabLayout_comm_tabIndicatorWidth;

  public static int CustomTabLayout_comm_tabMaxWidth;

  public static int CustomTabLayout_comm_tabMinWidth;

  public static int CustomTabLayout_comm_tabMode0;

  public static int CustomTabLayout_comm_tabPadding;

  public static int CustomTabLayout_comm_tabPaddingBottom;

  public static int CustomTabLayout_comm_tabPaddingEnd;

  public static int CustomTabLayout_comm_tabPaddingStart;

  public static int CustomTabLayout_comm_tabPaddingTop;

  public static int CustomTabLayout_comm_tabSelectedTextColor;

  public static int CustomTabLayout_comm_tabTextAppearance;

  public static int CustomTabLayout_comm_tabTextColor;

  public static int[] VerticalTabLayout;

  public static int VerticalTabLayout_indicator_color;

  public static int VerticalTabLayout_indicator_corners;

  public static int VerticalTabLayout_indicator_gravity;

  public static int VerticalTabLayout_indicator_width;

  public static int VerticalTabLayout_tab_height;

  public static int VerticalTabLayout_tab_margin;

  public static int VerticalTabLayout_tab_mode;

  public static int[] YViewPager;

  public static int YViewPager_circulatory;

  public static int YViewPager_orientation;

  public static int[] config_itemView;

  public static int config_itemView_config_itemContent;

  public static int config_itemView_config_leftSrc;

  public static int config_itemView_config_rightSrc;

  public static int config_itemView_config_showLine;

  public static int config_itemView_config_showRedPoint;

  public static int config_itemView_config_smallTitle;

  public static int config_itemView_config_title;

  static {
    // Each VerticalTabLayout_ index equals the slot of its attribute: tab_height is 4, and slot 4
    // below holds 2130970032, which is 0x7f0405b0, the value of R$attr.tab_height.
    VerticalTabLayout_indicator_color = 0;
    VerticalTabLayout_indicator_corners = 1;
    VerticalTabLayout_indicator_gravity = 2;
    VerticalTabLayout_indicator_width = 3;
    VerticalTabLayout_tab_height = 4;
    VerticalTabLayout_tab_margin = 5;
    VerticalTabLayout_tab_mode = 6;
    int[] verticalTabLayoutAttrs = new int[7];
    // 2130969251 equals 0x7f0402a3 (2130706432 + 262144 + 675), which is R$attr.indicator_color;
    // the seven slots hold ascending ids.
    verticalTabLayoutAttrs[0] = 2130969251;
    verticalTabLayoutAttrs[1] = 2130969252;
    verticalTabLayoutAttrs[2] = 2130969253;
    verticalTabLayoutAttrs[3] = 2130969254;
    verticalTabLayoutAttrs[4] = 2130970032;
    verticalTabLayoutAttrs[5] = 2130970033;
    verticalTabLayoutAttrs[6] = 2130970034;
    VerticalTabLayout = verticalTabLayoutAttrs;
    YViewPager_circulatory = 0;
    YViewPager_orientation = 1;
    int[] yViewPagerAttrs = new int[2];
    // Slot 0 is 0x7f0400ff, R$attr.circulatory, and slot 1 is 0x7f040427, R$attr.orientation,
    // matching the two indexes set just above.
    yViewPagerAttrs[0] = 2130968831;
    yViewPagerAttrs[1] = 2130969639;
    YViewPager = yViewPagerAttrs;
    config_itemView_config_itemContent = 0;
    config_itemView_config_leftSrc = 1;
    config_itemView_config_rightSrc = 2;
    config_itemView_config_showLine = 3;
    config_itemView_config_showRedPoint = 4;
    config_itemView_config_smallTitle = 5;
    config_itemView_config_title = 6;
    int[] itemViewAttrs = new int[7];
    // The run from 2130968944 to 2130968952 jumps after slot 2 (from ...946 to ...949), the same
    // gap R$attr shows between config_rightSrc 0x7f040172 and config_showLine 0x7f040175.
    itemViewAttrs[0] = 2130968944;
    itemViewAttrs[1] = 2130968945;
    itemViewAttrs[2] = 2130968946;
    itemViewAttrs[3] = 2130968949;
    itemViewAttrs[4] = 2130968950;
    itemViewAttrs[5] = 2130968951;
    itemViewAttrs[6] = 2130968952;
    config_itemView = itemViewAttrs;
    CustomTabLayout_comm_tabBackground = 0;
    CustomTabLayout_comm_tabContentStart = 1;
    CustomTabLayout_comm_tabGravity0 = 2;
    CustomTabLayout_comm_tabIndicatorColor = 3;
    CustomTabLayout_comm_tabIndicatorHeight = 4;
    CustomTabLayout_comm_tabIndicatorOffset = 5;
    CustomTabLayout_comm_tabIndicatorWidth = 6;
    CustomTabLayout_comm_tabMaxWidth = 7;
    CustomTabLayout_comm_tabMinWidth = 8;
    CustomTabLayout_comm_tabMode0 = 9;
    CustomTabLayout_comm_tabPadding = 10;
    CustomTabLayout_comm_tabPaddingBottom = 11;
    CustomTabLayout_comm_tabPaddingEnd = 12;
    CustomTabLayout_comm_tabPaddingStart = 13;
    CustomTabLayout_comm_tabPaddingTop = 14;
    CustomTabLayout_comm_tabSelectedTextColor = 15;
    CustomTabLayout_comm_tabTextAppearance = 16;
    CustomTabLayout_comm_tabTextColor = 17;
    int[] customTabLayoutAttrs = new int[18];
    // Slots hold consecutive ids from 2130968921 (0x7f040159, comm_tabBackground) to 2130968938
    // (0x7f04016a, comm_tabTextColor), the last of which CustomTabLayout_comm_tabTextColor = 17
    // selects.
    customTabLayoutAttrs[0] = 2130968921;
    customTabLayoutAttrs[1] = 2130968922;
    customTabLayoutAttrs[2] = 2130968923;
    customTabLayoutAttrs[3] = 2130968924;
    customTabLayoutAttrs[4] = 2130968925;
    customTabLayoutAttrs[5] = 2130968926;
    customTabLayoutAttrs[6] = 2130968927;
    customTabLayoutAttrs[7] = 2130968928;
    customTabLayoutAttrs[8] = 2130968929;
    customTabLayoutAttrs[9] = 2130968930;
    customTabLayoutAttrs[10] = 2130968931;
    customTabLayoutAttrs[11] = 2130968932;
    customTabLayoutAttrs[12] = 2130968933;
    customTabLayoutAttrs[13] = 2130968934;
    customTabLayoutAttrs[14] = 2130968935;
    customTabLayoutAttrs[15] = 2130968936;
    customTabLayoutAttrs[16] = 2130968937;
    customTabLayoutAttrs[17] = 2130968938;
    CustomTabLayout = customTabLayoutAttrs;
  }

  private R$styleable() {}
}
