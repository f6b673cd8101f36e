package com.ralsadex.wheelview;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static int tcl_pickerview_center_label_textsize = 2131165965;

        public static int tcl_pickerview_label_to_content_margin = 2131165966;

        public static int tcl_pickerview_textsize = 2131165967;

        public static int tcl_pickerview_topbar_btn_textsize = 2131165968;

        public static int tcl_pickerview_topbar_height = 2131165969;

        public static int tcl_pickerview_topbar_padding = 2131165970;

        public static int tcl_pickerview_topbar_title_textsize = 2131165971;

        private dimen() {
        }
    }

    public static final class color {
        public static int tcl_pickerview_wheelview_textcolor_center = 2131100652;

        public static int tcl_pickerview_wheelview_textcolor_out = 2131100654;

        public static int tcl_pickerview_bgColor_default = 2131100646;

        public static int tcl_pickerview_bgColor_overlay = 2131100647;

        public static int tcl_pickerview_bg_topbar = 2131100648;

        public static int tcl_pickerview_timebtn_nor = 2131100649;

        public static int tcl_pickerview_topbar_title = 2131100651;

        public static int tcl_pickerview_timebtn_pre = 2131100650;

        public static int tcl_pickerview_wheelview_textcolor_divider = 2131100653;

        private color() {
        }
    }

    public static final class styleable {
        public static int[] Tcl_PickerView = {
                2130970261, 2130970262, 2130970263, 2130970264,
                2130970265, 2130970266, 2130970267, 2130970268,
                2130970269
        };

        public static int Tcl_PickerView_wheelview_centerLabelTextSize;

        public static int Tcl_PickerView_wheelview_dividerColor = 1;

        public static int Tcl_PickerView_wheelview_dividerWidth = 2;

        public static int Tcl_PickerView_wheelview_gravity = 3;

        public static int Tcl_PickerView_wheelview_labelToContentMargin = 4;

        public static int Tcl_PickerView_wheelview_lineSpacingMultiplier = 5;

        public static int Tcl_PickerView_wheelview_textColorCenter = 6;

        public static int Tcl_PickerView_wheelview_textColorOut = 7;

        public static int Tcl_PickerView_wheelview_textSize = 8;

        private styleable() {
        }
    }

    public static final class attr {
        public static int wheelview_centerLabelTextSize = 2130970261;

        public static int wheelview_dividerColor = 2130970262;

        public static int wheelview_dividerWidth = 2130970263;

        public static int wheelview_gravity = 2130970264;

        public static int wheelview_labelToContentMargin = 2130970265;

        public static int wheelview_lineSpacingMultiplier = 2130970266;

        public static int wheelview_textColorCenter = 2130970267;

        public static int wheelview_textColorOut = 2130970268;

        public static int wheelview_textSize = 2130970269;

        private attr() {
        }
    }

    public static final class Ids {
        public static int center = 2131362010;

        public static int left = 2131362577;

        public static int right = 2131362843;

        private Ids() {
        }
    }
}
