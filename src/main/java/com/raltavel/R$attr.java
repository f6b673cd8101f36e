/*
 * Maps 35 custom attribute names to int IDs. R$styleable's arrays repeat these same values, so
 * attribute lookups through those arrays depend on them staying in step with the values here.
 */
package com.raltavel;

public final class R$attr {
  public static int animTime = 2130968644;
  
  public static int digit = 2130969039;
  
  public static int filter_title = 2130969142;
  
  public static int gradient = 2130969196;
  
  /**
   * header_paddingBottom, header_paddingTop and header_theme (2130969203 to 2130969205) are the
   * three entries of R$styleable.TclRefreshHeader, in that order.
   */
  public static int header_paddingBottom = 2130969203;
  
  public static int header_paddingTop = 2130969204;
  
  public static int header_theme = 2130969205;
  
  public static int isGradient = 2130969260;
  
  public static int mBgCirColor = 2130969497;
  
  public static int mBgCirWidth = 2130969498;
  
  public static int mCirColor = 2130969499;
  
  public static int mCirWidth = 2130969500;
  
  public static int maxvalue = 2130969555;
  
  public static int pointHeight = 2130969680;
  
  public static int shadowColor = 2130969829;
  
  public static int shadowShow = 2130969830;
  
  public static int shadowSize = 2130969831;
  
  public static int startAngle = 2130969941;
  
  public static int sweepAngle = 2130969996;
  
  public static int timeLineHeight = 2130970142;
  
  /**
   * toolbar_background through toolbar_title hold the consecutive values 2130970165 to 2130970172,
   * the same eight that fill R$styleable.CommToolbar in this order.
   */
  public static int toolbar_background = 2130970165;
  
  public static int toolbar_left_img = 2130970166;
  
  public static int toolbar_left_img2 = 2130970167;
  
  public static int toolbar_left_txt = 2130970168;
  
  public static int toolbar_right_img = 2130970169;
  
  public static int toolbar_right_txt = 2130970170;
  
  public static int toolbar_text_color = 2130970171;
  
  public static int toolbar_title = 2130970172;
  
  public static int unit = 2130970218;
  
  public static int unitColor = 2130970219;
  
  public static int unitSize = 2130970220;
  
  public static int value = 2130970228;
  
  public static int valueBold = 2130970229;
  
  public static int valueColor = 2130970230;
  
  public static int valueSize = 2130970231;

  private R$attr() {}
}
