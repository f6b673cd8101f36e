/*
 * Groups attribute IDs into one int array per custom view. Each array is followed by int constants
 * giving the position of every attribute within it. A view passes its array to
 * obtainStyledAttributes, then reads each value from the returned TypedArray at the matching
 * constant; for example, getColor(R$styleable.CountdownView_timeTextColor, fallback) reads slot
 * 39. Every array is in ascending value order, and its constants count up from 0 in that same
 * order, so adding an attribute means inserting its value in order and renumbering every later
 * constant.
 */
package com.alvirio;

/**
 * The arrays are public, static, non-final and mutable. A write into an element would change what
 * every later obtainStyledAttributes call with that array reads, so callers must treat them as
 * read-only.
 */
public final class R$styleable {
    /**
     * Worked check: ClipImageView[5] is 0x7f040105, the value of R$attr.civTipText, and
     * ClipImageView_civTipText is 5, so TypedArray slot 5 holds the tip text.
     */
    public static int[] ClipImageView = {0x7f040100, 0x7f040101, 0x7f040102, 0x7f040103, 0x7f040104, 0x7f040105, 0x7f040106, 0x7f040107};
    public static int ClipImageView_civClipCircle = 0;
    public static int ClipImageView_civClipPadding = 1;
    public static int ClipImageView_civClipRoundCorner = 2;
    public static int ClipImageView_civHeight = 3;
    public static int ClipImageView_civMaskColor = 4;
    public static int ClipImageView_civTipText = 5;
    public static int ClipImageView_civTipTextSize = 6;
    public static int ClipImageView_civWidth = 7;

    /**
     * Its eight values are the unbroken R$attr toolbar_ run from 0x7f040635 to 0x7f04063c.
     * toolbar_title has the highest value, so it is at index 7.
     */
    public static int[] CommToolbar = {0x7f040635, 0x7f040636, 0x7f040637, 0x7f040638, 0x7f040639, 0x7f04063a, 0x7f04063b, 0x7f04063c};
    public static int CommToolbar_toolbar_background = 0;
    public static int CommToolbar_toolbar_left_img = 1;
    public static int CommToolbar_toolbar_left_img2 = 2;
    public static int CommToolbar_toolbar_left_txt = 3;
    public static int CommToolbar_toolbar_right_img = 4;
    public static int CommToolbar_toolbar_right_txt = 5;
    public static int CommToolbar_toolbar_text_color = 6;
    public static int CommToolbar_toolbar_title = 7;

    /**
     * This array has 41 values at indices 0 to 40. The values are not contiguous (0x7f0402ab at
     * index 0, then 0x7f0402ad at index 1), so an index cannot be computed from a value by
     * subtraction; use the named constant. For example, index 29 holds 0x7f040587, the value of
     * R$attr.suffixTextColor.
     */
    public static int[] CountdownView = {0x7f0402ab, 0x7f0402ad, 0x7f0402b2, 0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 0x7f040574, 0x7f040575, 0x7f040576, 0x7f040577, 0x7f040578, 0x7f040579, 0x7f04057a, 0x7f04057b, 0x7f04057c, 0x7f04057d, 0x7f04057e, 0x7f04057f, 0x7f040580, 0x7f040581, 0x7f040582, 0x7f040583, 0x7f040584, 0x7f040587, 0x7f040588, 0x7f040616, 0x7f040617, 0x7f040618, 0x7f040619, 0x7f04061a, 0x7f04061b, 0x7f04061c, 0x7f04061d, 0x7f04061f, 0x7f040620};
    public static int CountdownView_isConvertDaysToHours = 0;
    public static int CountdownView_isHideTimeBackground = 1;
    public static int CountdownView_isShowDay = 2;
    public static int CountdownView_isShowDayZero = 3;
    public static int CountdownView_isShowHour = 4;
    public static int CountdownView_isShowMillisecond = 5;
    public static int CountdownView_isShowMinute = 6;
    public static int CountdownView_isShowSecond = 7;
    public static int CountdownView_isShowTimeBgBorder = 8;
    public static int CountdownView_isShowTimeBgDivisionLine = 9;
    public static int CountdownView_isSuffixTextBold = 10;
    public static int CountdownView_isTimeTextBold = 11;
    public static int CountdownView_suffix = 12;
    public static int CountdownView_suffixDay = 13;
    public static int CountdownView_suffixDayLeftMargin = 14;
    public static int CountdownView_suffixDayRightMargin = 15;
    public static int CountdownView_suffixGravity = 16;
    public static int CountdownView_suffixHour = 17;
    public static int CountdownView_suffixHourLeftMargin = 18;
    public static int CountdownView_suffixHourRightMargin = 19;
    public static int CountdownView_suffixLRMargin = 20;
    public static int CountdownView_suffixMillisecond = 21;
    public static int CountdownView_suffixMillisecondLeftMargin = 22;
    public static int CountdownView_suffixMinute = 23;
    public static int CountdownView_suffixMinuteLeftMargin = 24;
    public static int CountdownView_suffixMinuteRightMargin = 25;
    public static int CountdownView_suffixSecond = 26;
    public static int CountdownView_suffixSecondLeftMargin = 27;
    public static int CountdownView_suffixSecondRightMargin = 28;
    public static int CountdownView_suffixTextColor = 29;
    public static int CountdownView_suffixTextSize = 30;
    public static int CountdownView_timeBgBorderColor = 31;
    public static int CountdownView_timeBgBorderRadius = 32;
    public static int CountdownView_timeBgBorderSize = 33;
    public static int CountdownView_timeBgColor = 34;
    public static int CountdownView_timeBgDivisionLineColor = 35;
    public static int CountdownView_timeBgDivisionLineSize = 36;
    public static int CountdownView_timeBgRadius = 37;
    public static int CountdownView_timeBgSize = 38;
    public static int CountdownView_timeTextColor = 39;
    public static int CountdownView_timeTextSize = 40;

    /**
     * There are two entries: edit_title (0x7f0401f9) at index 0 and right_title (0x7f0404b1) at
     * index 1.
     */
    public static int[] EditComTitleView = {0x7f0401f9, 0x7f0404b1};
    public static int EditComTitleView_edit_title = 0;
    public static int EditComTitleView_right_title = 1;

    /**
     * The end color is at index 0 and the start color at index 1 because 0x7f0405b5 is less than
     * 0x7f0405b6. Swapping these two constants would swap the colors a view reads.
     */
    public static int[] GradientColorTclNum = {0x7f0405b5, 0x7f0405b6, 0x7f0405b7};
    public static int GradientColorTclNum_tclNumEndColor = 0;
    public static int GradientColorTclNum_tclNumStartColor = 1;
    public static int GradientColorTclNum_tclNumTextSize = 2;

    /**
     * As with the array above, the end color comes first (0x7f0405e8 before 0x7f0405f8), so
     * textEndColor is 0 and textStartColor is 1.
     */
    public static int[] GradientColorTextView = {0x7f0405e8, 0x7f0405f8};
    public static int GradientColorTextView_textEndColor = 0;
    public static int GradientColorTextView_textStartColor = 1;

    /**
     * endColor (0x7f040202) is at index 0 and startColor (0x7f040556) at index 1, following value
     * order.
     */
    public static int[] GradientTextView = {0x7f040202, 0x7f040556};
    public static int GradientTextView_endColor = 0;
    public static int GradientTextView_startColor = 1;

    public static int[] ImageTextView = {0x7f0402bd, 0x7f0402be};
    public static int ImageTextView_it_image = 0;
    public static int ImageTextView_it_title = 1;

    /**
     * comm_title is last at index 9. The nine entries before it are the unbroken run from
     * 0x7f040150 to 0x7f040158, comm_itemContent through comm_smallTitle.
     */
    public static int[] ItemView = {0x7f040150, 0x7f040151, 0x7f040152, 0x7f040153, 0x7f040154, 0x7f040155, 0x7f040156, 0x7f040157, 0x7f040158, 0x7f04016b};
    public static int ItemView_comm_itemContent = 0;
    public static int ItemView_comm_itemContentColor = 1;
    public static int ItemView_comm_leftSrc = 2;
    public static int ItemView_comm_left_itemContentColor = 3;
    public static int ItemView_comm_rightSrc = 4;
    public static int ItemView_comm_showLine = 5;
    public static int ItemView_comm_showRedPoint = 6;
    public static int ItemView_comm_show_black_right_icon = 7;
    public static int ItemView_comm_smallTitle = 8;
    public static int ItemView_comm_title = 9;

    /**
     * max (0x7f0403c3) is at index 0, followed by the four round values in ascending order, with
     * roundWidth (0x7f0404c3) last at index 4.
     */
    public static int[] RoundProgressBar = {0x7f0403c3, 0x7f0404bb, 0x7f0404bd, 0x7f0404be, 0x7f0404c3};
    public static int RoundProgressBar_max = 0;
    public static int RoundProgressBar_roundColor = 1;
    public static int RoundProgressBar_roundProgressColor = 2;
    public static int RoundProgressBar_roundProgressWidth = 3;
    public static int RoundProgressBar_roundWidth = 4;

    /**
     * The four sl_shadow values are contiguous, 0x7f040501 to 0x7f040504, at indices 0 to 3.
     */
    public static int[] ShadowLayout = {0x7f040501, 0x7f040502, 0x7f040503, 0x7f040504};
    public static int ShadowLayout_sl_shadow_color = 0;
    public static int ShadowLayout_sl_shadow_is_cycle = 1;
    public static int ShadowLayout_sl_shadow_radius = 2;
    public static int ShadowLayout_sl_shadow_size = 3;

    public static int[] SimpleSelectRecyclerView = {0x7f0404dc, 0x7f0404f9, 0x7f0404fa, 0x7f0404fb};
    public static int SimpleSelectRecyclerView_select_model_single = 0;
    public static int SimpleSelectRecyclerView_show_divide_line = 1;
    public static int SimpleSelectRecyclerView_show_item_height = 2;
    public static int SimpleSelectRecyclerView_show_un_select_btn = 3;

    /**
     * The six entries are in value order: contentViewId (0x7f040190) is 0, and leftViewId and
     * rightViewId are 3 and 4, with ios and leftSwipe between them and swipeEnable last at 5.
     */
    public static int[] SwipeMenuLayout = {0x7f040190, 0x7f0402a9, 0x7f040367, 0x7f040368, 0x7f0404af, 0x7f04058d};
    public static int SwipeMenuLayout_contentViewId = 0;
    public static int SwipeMenuLayout_ios = 1;
    public static int SwipeMenuLayout_leftSwipe = 2;
    public static int SwipeMenuLayout_leftViewId = 3;
    public static int SwipeMenuLayout_rightViewId = 4;
    public static int SwipeMenuLayout_swipeEnable = 5;

    /**
     * isVertical (0x7f0402bc) has the lowest value, so it is at index 0, ahead of the two shadow
     * colors.
     */
    public static int[] TabShadowView = {0x7f0402bc, 0x7f0405aa, 0x7f0405ab};
    public static int TabShadowView_isVertical = 0;
    public static int TabShadowView_tabShadowEndColor = 1;
    public static int TabShadowView_tabShadowStartColor = 2;

    /**
     * This is a single-entry array, so obtainStyledAttributes with it yields a TypedArray of
     * length 1 whose only slot, index 0, is uvv_scalable.
     */
    public static int[] TclMediaController = {0x7f040673};
    public static int TclMediaController_uvv_scalable = 0;

    /**
     * header_paddingBottom comes before header_paddingTop (index 0 versus 1) because 0x7f040273 is
     * less than 0x7f040274.
     */
    public static int[] TclRefreshHeader = {0x7f040273, 0x7f040274, 0x7f040275};
    public static int TclRefreshHeader_header_paddingBottom = 0;
    public static int TclRefreshHeader_header_paddingTop = 1;
    public static int TclRefreshHeader_header_theme = 2;

    /**
     * uvv_autoRotation and uvv_fitXY are at 0 and 1, while uvv_scalable is read through
     * TclMediaController instead.
     */
    public static int[] TclVideoView = {0x7f040671, 0x7f040672};
    public static int TclVideoView_uvv_autoRotation = 0;
    public static int TclVideoView_uvv_fitXY = 1;

    /**
     * The private constructor means no other class can create an instance; the class exists only
     * for its static arrays and indices.
     */
    private R$styleable() {
    }
}
