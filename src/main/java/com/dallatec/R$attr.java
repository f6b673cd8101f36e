/*
 * Holds integer ids for custom XML attributes, one public static field per attribute, grouped by
 * name prefix for several custom views. R$styleable repeats these same numbers inside its per-view
 * arrays, so a value here and its entry there must stay equal, or a view reading that array picks
 * up a different attribute. The ids ascend down the list. The fields are not final, so they are
 * not constant expressions and cannot serve as switch case labels.
 */
package com.dallatec;

public final class R$attr {
    /**
     * The eight bl_ ids run from 2130968719 through 2130968726 without gaps, in the same order as
     * R$styleable.BubbleLayout, so BubbleLayout_bl_arrowHeight = 1 lands on 2130968720.
     */
    public static int bl_arrowDirection = 2130968719;
    public static int bl_arrowHeight = 2130968720;
    public static int bl_arrowPosition = 2130968721;
    public static int bl_arrowWidth = 2130968722;
    public static int bl_bubbleColor = 2130968723;
    public static int bl_cornersRadius = 2130968724;
    public static int bl_strokeColor = 2130968725;
    public static int bl_strokeWidth = 2130968726;
    public static int config_cornerRadius = 2130968941;
    public static int config_dx = 2130968942;
    public static int config_dy = 2130968943;
    public static int config_shadowColor = 2130968947;
    public static int config_shadowRadius = 2130968948;
    public static int cusShadowColor = 2130969005;
    public static int cusShadowRadius = 2130969006;
    public static int cusShadowSize = 2130969007;
    public static int gravity = 2130969198;
    public static int ios = 2130969257;
    public static int isVertical = 2130969276;
    /**
     * The ksw ids are 22 values in a row, from 2130969313 to 2130969334, matching the SwitchButton
     * indexes 0 to 21; for example, index 21 of R$styleable.SwitchButton holds 2130969334, the
     * kswTintColor id.
     */
    public static int kswAnimationDuration = 2130969313;
    public static int kswBackColor = 2130969314;
    public static int kswBackDrawable = 2130969315;
    public static int kswBackRadius = 2130969316;
    public static int kswFadeBack = 2130969317;
    public static int kswTextAdjust = 2130969318;
    public static int kswTextExtra = 2130969319;
    public static int kswTextOff = 2130969320;
    public static int kswTextOn = 2130969321;
    public static int kswTextThumbInset = 2130969322;
    public static int kswThumbColor = 2130969323;
    public static int kswThumbDrawable = 2130969324;
    public static int kswThumbHeight = 2130969325;
    public static int kswThumbMargin = 2130969326;
    public static int kswThumbMarginBottom = 2130969327;
    public static int kswThumbMarginLeft = 2130969328;
    public static int kswThumbMarginRight = 2130969329;
    public static int kswThumbMarginTop = 2130969330;
    public static int kswThumbRadius = 2130969331;
    public static int kswThumbRangeRatio = 2130969332;
    public static int kswThumbWidth = 2130969333;
    public static int kswTintColor = 2130969334;
    /**
     * The kv ids continue straight on from the ksw run, from 2130969335 to 2130969348, and fill
     * R$styleable.KeyValueAttrsLayout in this order; kv_valueText, 2130969343, sits at index 8
     * there.
     */
    public static int kv_bottomLineVisibility = 2130969335;
    public static int kv_keyIcon = 2130969336;
    public static int kv_keyIconVisibility = 2130969337;
    public static int kv_keyText = 2130969338;
    public static int kv_keyTextColor = 2130969339;
    public static int kv_keyTextSize = 2130969340;
    public static int kv_valueIcon = 2130969341;
    public static int kv_valueIconVisibility = 2130969342;
    public static int kv_valueText = 2130969343;
    public static int kv_valueTextColor = 2130969344;
    public static int kv_valueTextGravity = 2130969345;
    public static int kv_valueTextMarginEnd = 2130969346;
    public static int kv_valueTextMarginStart = 2130969347;
    public static int kv_valueTextSize = 2130969348;
    public static int leftSwipe = 2130969447;
    public static int left_bottom_radius = 2130969449;
    public static int left_top_radius = 2130969450;
    public static int needShadow = 2130969619;
    public static int radius = 2130969757;
    public static int right_bottom_radius = 2130969776;
    public static int right_top_radius = 2130969778;
    public static int swipeEnable = 2130969997;
    public static int tabShadowEndColor = 2130970026;
    public static int tabShadowStartColor = 2130970027;
    public static int wheelview_dividerColor = 2130970262;
    public static int wheelview_lineSpacingMultiplier = 2130970266;
    public static int wheelview_textColorCenter = 2130970267;
    public static int wheelview_textColorOut = 2130970268;
    public static int wheelview_textSize = 2130970269;

    /**
     * Private, so the class only holds static ids and is never instantiated.
     */
    private R$attr() {
    }
}
