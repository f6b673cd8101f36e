/*
 * Pairs each custom view's int array of attribute ids with index constants into that array, the
 * form Android's obtainStyledAttributes expects. A view passes the array, gets a TypedArray back,
 * and reads each value by its index, for instance getColor(BubbleLayout_bl_bubbleColor, fallback).
 * The array entries are the same numbers as the R$attr fields, and an index constant stays correct
 * only while its slot in the array holds that attribute. Both the arrays and the index fields are
 * public and not final.
 */
package com.dallatec;

public final class R$styleable {
    /**
     * Whether written in hex, as 0x00000005, or in decimal, as 5, each index is a plain int.
     * BubbleLayout_bl_cornersRadius = 5 picks BubbleLayout[5], which is 2130968724 and equals
     * R$attr.bl_cornersRadius.
     */
    public static int BubbleLayout_bl_arrowDirection = 0x00000000;
    public static int BubbleLayout_bl_arrowHeight = 0x00000001;
    public static int BubbleLayout_bl_arrowPosition = 0x00000002;
    public static int BubbleLayout_bl_arrowWidth = 0x00000003;
    public static int BubbleLayout_bl_bubbleColor = 0x00000004;
    public static int BubbleLayout_bl_cornersRadius = 0x00000005;
    public static int BubbleLayout_bl_strokeColor = 0x00000006;
    public static int BubbleLayout_bl_strokeWidth = 0x00000007;
    /**
     * CustomShadowChildLayout indexes 0 to 3 cover its four-entry array, whose last slot,
     * 2130969619, is R$attr.needShadow.
     */
    public static int CustomShadowChildLayout_cusShadowColor = 0;
    public static int CustomShadowChildLayout_cusShadowRadius = 1;
    public static int CustomShadowChildLayout_cusShadowSize = 2;
    public static int CustomShadowChildLayout_needShadow = 3;
    public static int KeyValueAttrsLayout_kv_bottomLineVisibility = 0;
    public static int KeyValueAttrsLayout_kv_keyIcon = 1;
    public static int KeyValueAttrsLayout_kv_keyIconVisibility = 2;
    public static int KeyValueAttrsLayout_kv_keyText = 3;
    public static int KeyValueAttrsLayout_kv_keyTextColor = 4;
    public static int KeyValueAttrsLayout_kv_keyTextSize = 5;
    public static int KeyValueAttrsLayout_kv_valueIcon = 6;
    public static int KeyValueAttrsLayout_kv_valueIconVisibility = 7;
    public static int KeyValueAttrsLayout_kv_valueText = 8;
    public static int KeyValueAttrsLayout_kv_valueTextColor = 9;
    public static int KeyValueAttrsLayout_kv_valueTextGravity = 10;
    public static int KeyValueAttrsLayout_kv_valueTextMarginEnd = 11;
    public static int KeyValueAttrsLayout_kv_valueTextMarginStart = 12;
    public static int KeyValueAttrsLayout_kv_valueTextSize = 13;
    public static int RoundLayout_left_bottom_radius = 0x00000000;
    public static int RoundLayout_left_top_radius = 0x00000001;
    public static int RoundLayout_right_bottom_radius = 0x00000002;
    public static int RoundLayout_right_top_radius = 0x00000003;
    public static int RoundRelativeLayout_radius = 0x00000000;
    /**
     * Indexes 1, 2 and 5 land on 2130969257, 2130969447 and 2130969997, the R$attr ids of ios,
     * leftSwipe and swipeEnable. Slots 0, 3 and 4 hold 2130968976, 2130969448 and 2130969775.
     */
    public static int SwipeMenuLayout_contentViewId = 0x00000000;
    public static int SwipeMenuLayout_ios = 0x00000001;
    public static int SwipeMenuLayout_leftSwipe = 0x00000002;
    public static int SwipeMenuLayout_leftViewId = 0x00000003;
    public static int SwipeMenuLayout_rightViewId = 0x00000004;
    public static int SwipeMenuLayout_swipeEnable = 0x00000005;
    /**
     * For example, kswThumbMargin at index 13 reads SwitchButton[13], which is 2130969326, the
     * R$attr.kswThumbMargin id.
     */
    public static int SwitchButton_kswAnimationDuration = 0;
    public static int SwitchButton_kswBackColor = 1;
    public static int SwitchButton_kswBackDrawable = 2;
    public static int SwitchButton_kswBackRadius = 3;
    public static int SwitchButton_kswFadeBack = 4;
    public static int SwitchButton_kswTextAdjust = 5;
    public static int SwitchButton_kswTextExtra = 6;
    public static int SwitchButton_kswTextOff = 7;
    public static int SwitchButton_kswTextOn = 8;
    public static int SwitchButton_kswTextThumbInset = 9;
    public static int SwitchButton_kswThumbColor = 10;
    public static int SwitchButton_kswThumbDrawable = 11;
    public static int SwitchButton_kswThumbHeight = 12;
    public static int SwitchButton_kswThumbMargin = 13;
    public static int SwitchButton_kswThumbMarginBottom = 14;
    public static int SwitchButton_kswThumbMarginLeft = 15;
    public static int SwitchButton_kswThumbMarginRight = 16;
    public static int SwitchButton_kswThumbMarginTop = 17;
    public static int SwitchButton_kswThumbRadius = 18;
    public static int SwitchButton_kswThumbRangeRatio = 19;
    public static int SwitchButton_kswThumbWidth = 20;
    public static int SwitchButton_kswTintColor = 21;
    public static int TabShadowView_isVertical = 0x00000000;
    public static int TabShadowView_tabShadowEndColor = 0x00000001;
    public static int TabShadowView_tabShadowStartColor = 0x00000002;
    /**
     * WheelView_gravity = 0 maps to 2130969198, the R$attr.gravity id.
     */
    public static int WheelView_gravity = 0x00000000;
    public static int WheelView_wheelview_dividerColor = 0x00000001;
    public static int WheelView_wheelview_lineSpacingMultiplier = 0x00000002;
    public static int WheelView_wheelview_textColorCenter = 0x00000003;
    public static int WheelView_wheelview_textColorOut = 0x00000004;
    public static int WheelView_wheelview_textSize = 0x00000005;
    /**
     * The config_shadowLayout indexes run 0 to 4 with no gaps, although the ids they map to jump
     * from 2130968943 to 2130968947; an index counts array slots, not distance between ids.
     */
    public static int config_shadowLayout_config_cornerRadius = 0;
    public static int config_shadowLayout_config_dx = 1;
    public static int config_shadowLayout_config_dy = 2;
    public static int config_shadowLayout_config_shadowColor = 3;
    public static int config_shadowLayout_config_shadowRadius = 4;
    /**
     * Each array below lists its ids in ascending order, and each index constant above equals the
     * position of its matching id, so inserting an attribute into an array shifts every later
     * index for that view.
     */
    public static int[] BubbleLayout = {
            2130968719, 2130968720, 2130968721, 2130968722,
            2130968723, 2130968724, 2130968725, 2130968726
    };
    public static int[] CustomShadowChildLayout = {
            2130969005, 2130969006, 2130969007, 2130969619
    };
    public static int[] KeyValueAttrsLayout = {
            2130969335, 2130969336, 2130969337, 2130969338,
            2130969339, 2130969340, 2130969341, 2130969342,
            2130969343, 2130969344, 2130969345, 2130969346,
            2130969347, 2130969348
    };
    public static int[] RoundLayout = {
            2130969449, 2130969450, 2130969776, 2130969778
    };
    /**
     * This array has a single entry, so RoundRelativeLayout_radius = 0 is its only valid index.
     */
    public static int[] RoundRelativeLayout = {
            2130969757
    };
    public static int[] SwipeMenuLayout = {
            2130968976, 2130969257, 2130969447, 2130969448,
            2130969775, 2130969997
    };
    public static int[] SwitchButton = {
            2130969313, 2130969314, 2130969315, 2130969316,
            2130969317, 2130969318, 2130969319, 2130969320,
            2130969321, 2130969322, 2130969323, 2130969324,
            2130969325, 2130969326, 2130969327, 2130969328,
            2130969329, 2130969330, 2130969331, 2130969332,
            2130969333, 2130969334
    };
    public static int[] TabShadowView = {
            2130969276, 2130970026, 2130970027
    };
    public static int[] WheelView = {
            2130969198, 2130970262, 2130970266, 2130970267,
            2130970268, 2130970269
    };
    public static int[] config_shadowLayout = {
            2130968941, 2130968942, 2130968943, 2130968947,
            2130968948
    };

    /**
     * Private, so the class only holds static ids and arrays and is never instantiated.
     */
    private R$styleable() {
    }
}
