/*
 * Groups attribute IDs into one array per styleable, alongside index fields that give each
 * attribute's position in its array. Each array holds values from R$attr in the listed order. For
 * example, TProgressbar_value = 17 selects TProgressbar[17] = 2130970228, which equals
 * R$attr.value. Reordering an array without updating its index fields would make lookups return
 * the wrong attribute.
 */
package com.raltavel;

public final class R$styleable {
  /**
   * CommToolbar indexes 0 to 7 follow the order of the CommToolbar array; for example, index 7
   * picks 2130970172, R$attr.toolbar_title.
   */
  public static int CommToolbar_toolbar_background = 0;
  
  public static int CommToolbar_toolbar_left_img = 1;
  
  public static int CommToolbar_toolbar_left_img2 = 2;
  
  public static int CommToolbar_toolbar_left_txt = 3;
  
  public static int CommToolbar_toolbar_right_img = 4;
  
  public static int CommToolbar_toolbar_right_txt = 5;
  
  public static int CommToolbar_toolbar_text_color = 6;
  
  public static int CommToolbar_toolbar_title = 7;
  
  /**
   * Index 0 is the only slot, matching the one-entry FilterItemView array that holds
   * R$attr.filter_title.
   */
  public static int FilterItemView_filter_title = 0;
  
  public static int RulerView_pointHeight = 0;
  
  public static int RulerView_timeLineHeight = 1;
  
  /**
   * TProgressbar indexes run from 0 to 20 over 21 entries. The array is ascending by value, which
   * is why unit (2130970218) sits at index 14, after sweepAngle.
   */
  public static int TProgressbar_animTime = 0;
  
  public static int TProgressbar_digit = 1;
  
  public static int TProgressbar_gradient = 2;
  
  public static int TProgressbar_isGradient = 3;
  
  public static int TProgressbar_mBgCirColor = 4;
  
  public static int TProgressbar_mBgCirWidth = 5;
  
  public static int TProgressbar_mCirColor = 6;
  
  public static int TProgressbar_mCirWidth = 7;
  
  public static int TProgressbar_maxvalue = 8;
  
  public static int TProgressbar_shadowColor = 9;
  
  public static int TProgressbar_shadowShow = 10;
  
  public static int TProgressbar_shadowSize = 11;
  
  public static int TProgressbar_startAngle = 12;
  
  public static int TProgressbar_sweepAngle = 13;
  
  public static int TProgressbar_unit = 14;
  
  public static int TProgressbar_unitColor = 15;
  
  public static int TProgressbar_unitSize = 16;
  
  public static int TProgressbar_value = 17;
  
  public static int TProgressbar_valueBold = 18;
  
  public static int TProgressbar_valueColor = 19;
  
  public static int TProgressbar_valueSize = 20;
  
  public static int TclRefreshHeader_header_paddingBottom = 0;
  
  public static int TclRefreshHeader_header_paddingTop = 1;
  
  public static int TclRefreshHeader_header_theme = 2;
  
  /**
   * Eight ascending entries, equal to R$attr toolbar_background through toolbar_title.
   */
  public static int[] CommToolbar = new int[] { 
      2130970165, 2130970166, 2130970167, 2130970168, 2130970169, 2130970170, 2130970171, 2130970172 };
  
  public static int[] FilterItemView = new int[] { 2130969142 };
  
  public static int[] RulerView = new int[] { 2130969680, 2130970142 };
  
  public static int[] TProgressbar = new int[] { 
      2130968644, 2130969039, 2130969196, 2130969260, 2130969497, 2130969498, 2130969499, 2130969500, 2130969555, 2130969829, 
      2130969830, 2130969831, 2130969941, 2130969996, 2130970218, 2130970219, 2130970220, 2130970228, 2130970229, 2130970230, 
      2130970231 };
  
  /**
   * Index 2, TclRefreshHeader_header_theme, picks 2130969205, R$attr.header_theme.
   */
  public static int[] TclRefreshHeader = new int[] { 2130969203, 2130969204, 2130969205 };

  private R$styleable() {}
}
