/*
 * Holds the integer IDs of the custom XML attributes under com.alvirio, with one public static int
 * per attribute name. Views seldom use these fields alone: R$styleable repeats the same values in
 * per-view arrays, and a view reads its attributes by passing that array to obtainStyledAttributes
 * and indexing the result. Every value begins with 0x7f04, and the values rise in the same order
 * as the field names.
 */
package com.alvirio;

/**
 * None of these fields is final, so none is a compile-time constant: they cannot be used as switch
 * case labels or annotation values. A write to any of them changes it for every reader in the
 * process.
 */
public final class R$attr {
    /**
     * The eight civ values run from 0x7f040100 to 0x7f040107 with no gap.
     * R$styleable.ClipImageView lists them in this same order, so civClipCircle is at index 0 and
     * civWidth is at index 7.
     */
    public static int civClipCircle = 0x7f040100;

    public static int civClipPadding = 0x7f040101;

    public static int civClipRoundCorner = 0x7f040102;

    public static int civHeight = 0x7f040103;

    public static int civMaskColor = 0x7f040104;

    public static int civTipText = 0x7f040105;

    public static int civTipTextSize = 0x7f040106;

    public static int civWidth = 0x7f040107;

    /**
     * The nine comm_ values from 0x7f040150 to 0x7f040158, plus comm_title, make up
     * R$styleable.ItemView. comm_title (0x7f04016b) comes last there because its value is the
     * largest of the ten.
     */
    public static int comm_itemContent = 0x7f040150;

    public static int comm_itemContentColor = 0x7f040151;

    public static int comm_leftSrc = 0x7f040152;

    public static int comm_left_itemContentColor = 0x7f040153;

    public static int comm_rightSrc = 0x7f040154;

    public static int comm_showLine = 0x7f040155;

    public static int comm_showRedPoint = 0x7f040156;

    public static int comm_show_black_right_icon = 0x7f040157;

    public static int comm_smallTitle = 0x7f040158;

    public static int comm_title = 0x7f04016b;

    public static int contentViewId = 0x7f040190;

    public static int edit_title = 0x7f0401f9;

    public static int endColor = 0x7f040202;

    public static int header_paddingBottom = 0x7f040273;

    public static int header_paddingTop = 0x7f040274;

    public static int header_theme = 0x7f040275;

    /**
     * The is*, suffix* and timeBg/timeText fields together form the 41-entry
     * R$styleable.CountdownView. isVertical, it_image and it_title sit in the same 0x7f0402 range
     * but belong to TabShadowView and ImageTextView instead.
     */
    public static int isConvertDaysToHours = 0x7f0402ab;

    public static int isHideTimeBackground = 0x7f0402ad;

    public static int isShowDay = 0x7f0402b2;

    public static int isShowDayZero = 0x7f0402b3;

    public static int isShowHour = 0x7f0402b4;

    public static int isShowMillisecond = 0x7f0402b5;

    public static int isShowMinute = 0x7f0402b6;

    public static int isShowSecond = 0x7f0402b7;

    public static int isShowTimeBgBorder = 0x7f0402b8;

    public static int isShowTimeBgDivisionLine = 0x7f0402b9;

    public static int isSuffixTextBold = 0x7f0402ba;

    public static int isTimeTextBold = 0x7f0402bb;

    public static int isVertical = 0x7f0402bc;

    public static int it_image = 0x7f0402bd;

    public static int it_title = 0x7f0402be;

    public static int leftViewId = 0x7f040368;

    /**
     * max is entry 0 of R$styleable.RoundProgressBar, ahead of every round field, because
     * 0x7f0403c3 is lower than all of their values.
     */
    public static int max = 0x7f0403c3;

    public static int rightViewId = 0x7f0404af;

    public static int right_title = 0x7f0404b1;

    public static int roundColor = 0x7f0404bb;

    public static int roundProgressColor = 0x7f0404bd;

    public static int roundProgressWidth = 0x7f0404be;

    public static int roundWidth = 0x7f0404c3;

    public static int select_model_single = 0x7f0404dc;

    public static int show_divide_line = 0x7f0404f9;

    public static int show_item_height = 0x7f0404fa;

    public static int show_un_select_btn = 0x7f0404fb;

    public static int sl_shadow_color = 0x7f040501;

    public static int sl_shadow_is_cycle = 0x7f040502;

    public static int sl_shadow_radius = 0x7f040503;

    public static int sl_shadow_size = 0x7f040504;

    public static int startColor = 0x7f040556;

    public static int suffix = 0x7f040574;

    public static int suffixDay = 0x7f040575;

    public static int suffixDayLeftMargin = 0x7f040576;

    public static int suffixDayRightMargin = 0x7f040577;

    public static int suffixGravity = 0x7f040578;

    public static int suffixHour = 0x7f040579;

    public static int suffixHourLeftMargin = 0x7f04057a;

    public static int suffixHourRightMargin = 0x7f04057b;

    public static int suffixLRMargin = 0x7f04057c;

    public static int suffixMillisecond = 0x7f04057d;

    public static int suffixMillisecondLeftMargin = 0x7f04057e;

    public static int suffixMinute = 0x7f04057f;

    public static int suffixMinuteLeftMargin = 0x7f040580;

    public static int suffixMinuteRightMargin = 0x7f040581;

    public static int suffixSecond = 0x7f040582;

    public static int suffixSecondLeftMargin = 0x7f040583;

    public static int suffixSecondRightMargin = 0x7f040584;

    public static int suffixTextColor = 0x7f040587;

    public static int suffixTextSize = 0x7f040588;

    public static int tabShadowEndColor = 0x7f0405aa;

    public static int tabShadowStartColor = 0x7f0405ab;

    public static int tclNumEndColor = 0x7f0405b5;

    public static int tclNumStartColor = 0x7f0405b6;

    public static int tclNumTextSize = 0x7f0405b7;

    public static int textEndColor = 0x7f0405e8;

    public static int textStartColor = 0x7f0405f8;

    public static int timeBgBorderColor = 0x7f040616;

    public static int timeBgBorderRadius = 0x7f040617;

    public static int timeBgBorderSize = 0x7f040618;

    public static int timeBgColor = 0x7f040619;

    public static int timeBgDivisionLineColor = 0x7f04061a;

    public static int timeBgDivisionLineSize = 0x7f04061b;

    public static int timeBgRadius = 0x7f04061c;

    public static int timeBgSize = 0x7f04061d;

    public static int timeTextColor = 0x7f04061f;

    public static int timeTextSize = 0x7f040620;

    public static int toolbar_background = 0x7f040635;

    public static int toolbar_left_img = 0x7f040636;

    public static int toolbar_left_img2 = 0x7f040637;

    public static int toolbar_left_txt = 0x7f040638;

    public static int toolbar_right_img = 0x7f040639;

    public static int toolbar_right_txt = 0x7f04063a;

    public static int toolbar_text_color = 0x7f04063b;

    public static int toolbar_title = 0x7f04063c;

    /**
     * The three uvv values are split between two arrays: uvv_scalable alone forms
     * R$styleable.TclMediaController, while uvv_autoRotation and uvv_fitXY form TclVideoView.
     */
    public static int uvv_autoRotation = 0x7f040671;

    public static int uvv_fitXY = 0x7f040672;

    public static int uvv_scalable = 0x7f040673;

    /**
     * The private constructor stops other classes from creating an instance; the class only
     * carries static IDs.
     */
    private R$attr() {
    }
}
