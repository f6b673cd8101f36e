package com.ralsadex.bmdevicesetting;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int devicesetting_anim_rotate = 2130772015;

        private anim() {
        }
    }

    public static final class attr {
        public static int animation_duration = 2130968648;
        public static int backgroud_color = 2130968665;
        public static int backgroud_second_color = 2130968666;
        public static int backgroud_strokeWidth = 2130968667;
        public static int drawBackgroundOutsideProgress = 2130969056;
        public static int iot_progress_radius = 2130969258;
        public static int line_count = 2130969456;
        public static int line_width = 2130969457;
        public static int opv_backgroundColor = 2130969634;
        public static int opv_progressColor = 2130969635;
        public static int opv_radius = 2130969636;
        public static int opv_textColor = 2130969637;
        public static int opv_textSize = 2130969638;
        public static int progress_background_color = 2130969704;
        public static int progress_blur_radius = 2130969705;
        public static int progress_blur_style = 2130969706;
        public static int progress_end_color = 2130969707;
        public static int progress_shader = 2130969708;
        public static int progress_start_color = 2130969709;
        public static int progress_start_degree = 2130969710;
        public static int progress_stroke_cap = 2130969711;
        public static int progress_stroke_width = 2130969712;
        public static int progress_style = 2130969713;
        public static int progress_text_color = 2130969714;
        public static int progress_text_size = 2130969715;
        public static int text_color = 2130970106;
        public static int text_covercolor = 2130970107;
        public static int text_downing = 2130970108;
        public static int text_finish = 2130970109;
        public static int text_normal = 2130970110;
        public static int text_pause = 2130970111;

        private attr() {
        }
    }

    public static final class drawable {
        public static int devicesetting_arrow_down = 2131231200;
        public static int devicesetting_bg_light_shadow = 2131231201;
        public static int devicesetting_bg_project_item = 2131231202;
        public static int devicesetting_ic_add = 2131231203;
        public static int devicesetting_ic_helper = 2131231204;
        public static int devicesetting_ic_iot_ota_history = 2131231205;
        public static int devicesetting_ic_ota_device_ready = 2131231206;
        public static int devicesetting_ic_ota_info_tag = 2131231207;
        public static int devicesetting_ic_project_selected = 2131231208;
        public static int devicesetting_ota_loading = 2131231209;
        public static int devicesetting_ota_lock_bg_left = 2131231210;
        public static int devicesetting_ota_lock_bg_right = 2131231211;
        public static int devicesetting_ota_round_bg_light = 2131231212;
        public static int devicesetting_parent_selected = 2131231213;
        public static int devicesetting_safe_close_icon = 2131231214;
        public static int devicesetting_safe_open_icon = 2131231215;
        public static int devicesetting_shape_item_device_list_offline = 2131231216;
        public static int devicesetting_shape_search_device_bg_light_shadow = 2131231217;
        public static int devicesetting_update_checkbox = 2131231218;
        public static int devicesettring_default_selector = 2131231219;
        public static int devicesettring_migrate_step_bg = 2131231220;

        private drawable() {
        }
    }

    public static final class id {
        public static int auto_upgrade_layout = 2131361906;
        public static int bottom_container = 2131361925;
        public static int bottom_line = 2131361929;
        public static int btn_add_group = 2131361942;
        public static int btn_all_upgrade = 2131361943;
        public static int btn_bottom = 2131361945;
        public static int btn_delete = 2131361954;
        public static int btn_diagnosis = 2131361955;
        public static int btn_migrate = 2131361968;
        public static int btn_refresh = 2131361979;
        public static int btn_upgrade = 2131361989;
        public static int butt = 2131361990;
        public static int button_left = 2131361992;
        public static int button_one = 2131361993;
        public static int button_right = 2131361994;
        public static int button_two_layout = 2131361995;
        public static int circle_progress_bar = 2131362032;
        public static int cl_content = 2131362033;
        public static int cl_delete = 2131362035;
        public static int cl_gateway_overview = 2131362039;
        public static int cl_loading_ota = 2131362042;
        public static int cl_title = 2131362050;
        public static int content_layout = 2131362094;
        public static int divider = 2131362155;
        public static int empty_layout = 2131362200;
        public static int error_layout = 2131362208;
        public static int group_view = 2131362287;
        public static int icon_lottie = 2131362305;
        public static int image_tag = 2131362322;
        public static int img_error = 2131362330;
        public static int include_device_ota = 2131362336;
        public static int include_iot_info_tips = 2131362337;
        public static int inner = 2131362348;
        public static int iot_device_ota_check = 2131362353;
        public static int iot_ota_arrow = 2131362358;
        public static int iot_ota_button = 2131362359;
        public static int iot_ota_dynamic_effects_view = 2131362360;
        public static int iot_ota_info_root = 2131362361;
        public static int item_view = 2131362378;
        public static int iv_add = 2131362386;
        public static int iv_checking = 2131362398;
        public static int iv_empty = 2131362407;
        public static int iv_expand = 2131362411;
        public static int iv_helper = 2131362420;
        public static int iv_ota_bg_left = 2131362446;
        public static int iv_ota_bg_right = 2131362447;
        public static int iv_select = 2131362461;
        public static int layout_empty = 2131362547;
        public static int layout_tab = 2131362569;
        public static int left_img = 2131362581;
        public static int left_text = 2131362585;
        public static int line = 2131362591;
        public static int line_view = 2131362595;
        public static int linear = 2131362596;
        public static int loading_view = 2131362642;
        public static int lottie_view = 2131362660;
        public static int lottie_view_small_ball = 2131362661;
        public static int normal = 2131362759;
        public static int ota_progress_view = 2131362778;
        public static int outer = 2131362779;
        public static int popup_recyclerView = 2131362807;
        public static int radial = 2131362823;
        public static int refresh_layout = 2131362837;
        public static int right_text = 2131362854;
        public static int rl_device_overview = 2131362862;
        public static int root_include_device_ota = 2131362877;
        public static int root_ota_button = 2131362878;
        public static int root_ota_user_confirm = 2131362879;
        public static int round = 2131362882;
        public static int rv_device = 2131362895;
        public static int rv_history = 2131362900;
        public static int rv_list = 2131362901;
        public static int rv_project = 2131362904;
        public static int rv_tab = 2131362914;
        public static int solid = 2131362983;
        public static int solid_line = 2131362984;
        public static int split_view = 2131363006;
        public static int square = 2131363010;
        public static int state_check = 2131363026;
        public static int state_loading = 2131363027;
        public static int state_newest = 2131363028;
        public static int state_ready = 2131363029;
        public static int sweep = 2131363045;
        public static int tagMainTitle = 2131363056;
        public static int text_check_state = 2131363088;
        public static int text_countdown = 2131363093;
        public static int text_date = 2131363095;
        public static int text_ota_big_tips = 2131363101;
        public static int text_ota_new_version = 2131363102;
        public static int text_ota_note = 2131363103;
        public static int text_ota_tips = 2131363104;
        public static int text_ota_version = 2131363105;
        public static int text_progress = 2131363106;
        public static int text_release_note = 2131363107;
        public static int text_reset = 2131363108;
        public static int text_tips = 2131363111;
        public static int text_unit = 2131363112;
        public static int text_version = 2131363113;
        public static int text_version_tips = 2131363114;
        public static int text_view_lock_tips = 2131363116;
        public static int title = 2131363131;
        public static int top_note = 2131363146;
        public static int tvMainDescription = 2131363174;
        public static int tv_add = 2131363179;
        public static int tv_cancel = 2131363196;
        public static int tv_close = 2131363201;
        public static int tv_confirm = 2131363206;
        public static int tv_count = 2131363213;
        public static int tv_count_tip = 2131363214;
        public static int tv_current_version_key = 2131363221;
        public static int tv_current_version_vaule = 2131363222;
        public static int tv_desc = 2131363226;
        public static int tv_device_name = 2131363237;
        public static int tv_device_num = 2131363238;
        public static int tv_empty_tips = 2131363243;
        public static int tv_error_message = 2131363247;
        public static int tv_gateway_id = 2131363263;
        public static int tv_gateway_id_tip = 2131363264;
        public static int tv_gateway_name = 2131363265;
        public static int tv_gateway_newest_version = 2131363266;
        public static int tv_gateway_upgrade_btn = 2131363267;
        public static int tv_id_key = 2131363283;
        public static int tv_id_value = 2131363284;
        public static int tv_item_title = 2131363285;
        public static int tv_loading_msg = 2131363291;
        public static int tv_main_title = 2131363295;
        public static int tv_migrate_step_1 = 2131363299;
        public static int tv_migrate_step_2 = 2131363300;
        public static int tv_migrate_step_3 = 2131363301;
        public static int tv_name = 2131363311;
        public static int tv_newest_version = 2131363314;
        public static int tv_project = 2131363327;
        public static int tv_project_name = 2131363328;
        public static int tv_prompt = 2131363331;
        public static int tv_prompt_1 = 2131363332;
        public static int tv_prompt_2 = 2131363333;
        public static int tv_prompt_3 = 2131363334;
        public static int tv_selected_count = 2131363373;
        public static int tv_split = 2131363378;
        public static int tv_step_1 = 2131363386;
        public static int tv_step_2 = 2131363387;
        public static int tv_step_3 = 2131363388;
        public static int tv_sub_device_count = 2131363390;
        public static int tv_tip_top = 2131363405;
        public static int tv_title = 2131363407;
        public static int tv_top_tips = 2131363414;
        public static int tv_total_newest_version = 2131363418;
        public static int tv_unbind = 2131363423;
        public static int tv_update_time_key = 2131363424;
        public static int tv_update_time_value = 2131363425;
        public static int tv_upgrade_btn = 2131363426;
        public static int tv_upgrade_tip = 2131363428;
        public static int tv_upgrade_version_key = 2131363429;
        public static int tv_upgrade_version_value = 2131363430;
        public static int tv_upgrading = 2131363431;
        public static int tv_warning = 2131363437;
        public static int v_group = 2131363478;
        public static int view_line = 2131363496;
        public static int view_step_1 = 2131363503;
        public static int view_step_2 = 2131363504;
        public static int view_step_3 = 2131363505;
        public static int view_stub_ota_user_confirm = 2131363514;

        private id() {
        }
    }

    public static final class layout {
        public static int devicesetting_activity_device_migrate = 2131558582;
        public static int devicesetting_activity_device_upgrade = 2131558583;
        public static int devicesetting_activity_firmware_upgrade = 2131558584;
        public static int devicesetting_activity_group_manager = 2131558585;
        public static int devicesetting_activity_ota_history = 2131558586;
        public static int devicesetting_activity_single_device_ota = 2131558587;
        public static int devicesetting_activity_unbind = 2131558588;
        public static int devicesetting_dialog_devoce_filter = 2131558589;
        public static int devicesetting_dialog_migrate_helper = 2131558590;
        public static int devicesetting_dialog_migrate_project = 2131558591;
        public static int devicesetting_dialog_unbind_confirm = 2131558592;
        public static int devicesetting_dialog_upgrade_sub_desc = 2131558593;
        public static int devicesetting_dialog_upgrade_sub_list = 2131558594;
        public static int devicesetting_item_category_device = 2131558595;
        public static int devicesetting_item_category_header = 2131558596;
        public static int devicesetting_item_migrate_device = 2131558597;
        public static int devicesetting_item_ota_tab = 2131558598;
        public static int devicesetting_item_select_project = 2131558599;
        public static int devicesetting_item_unbind = 2131558600;
        public static int devicesetting_item_unbind_device = 2131558601;
        public static int devicesetting_item_upgrade_device = 2131558602;
        public static int devicesetting_item_upgrade_empty = 2131558603;
        public static int devicesetting_item_upgrade_header = 2131558604;
        public static int devicesetting_item_upgrade_title = 2131558605;
        public static int devicesetting_layout_group_empty = 2131558606;
        public static int devicesetting_layout_migrate_empty = 2131558607;
        public static int devicesetting_layout_unbind_empty = 2131558608;
        public static int devicesetting_ota_device_state_view = 2131558609;
        public static int devicesetting_ota_device_user_confirm = 2131558610;
        public static int devicesetting_ota_dynamic_effects_layout = 2131558611;
        public static int devicesetting_ota_history_item = 2131558612;
        public static int devicesetting_ota_info_tips_layout = 2131558613;
        public static int devicesetting_ota_item_release_note = 2131558614;
        public static int devicesetting_ota_single_button_button = 2131558615;
        public static int devicesetting_ota_single_device_upgrade_layout = 2131558616;
        public static int devicesetting_view_filter_tab_item = 2131558617;
        public static int item_ota_device_group_first = 2131558695;
        public static int item_ota_device_group_second = 2131558696;

        private layout() {
        }
    }

    public static final class styleable {
        public static int CircleProgressBar_drawBackgroundOutsideProgress = 0;
        public static int CircleProgressBar_line_count = 1;
        public static int CircleProgressBar_line_width = 2;
        public static int CircleProgressBar_progress_background_color = 3;
        public static int CircleProgressBar_progress_blur_radius = 4;
        public static int CircleProgressBar_progress_blur_style = 5;
        public static int CircleProgressBar_progress_end_color = 6;
        public static int CircleProgressBar_progress_shader = 7;
        public static int CircleProgressBar_progress_start_color = 8;
        public static int CircleProgressBar_progress_start_degree = 9;
        public static int CircleProgressBar_progress_stroke_cap = 10;
        public static int CircleProgressBar_progress_stroke_width = 11;
        public static int CircleProgressBar_progress_style = 12;
        public static int CircleProgressBar_progress_text_color = 13;
        public static int CircleProgressBar_progress_text_size = 14;
        public static int DownloadProgressButton_animation_duration = 0;
        public static int DownloadProgressButton_backgroud_color = 1;
        public static int DownloadProgressButton_backgroud_second_color = 2;
        public static int DownloadProgressButton_backgroud_strokeWidth = 3;
        public static int DownloadProgressButton_iot_progress_radius = 4;
        public static int DownloadProgressButton_text_color = 5;
        public static int DownloadProgressButton_text_covercolor = 6;
        public static int DownloadProgressButton_text_downing = 7;
        public static int DownloadProgressButton_text_finish = 8;
        public static int DownloadProgressButton_text_normal = 9;
        public static int DownloadProgressButton_text_pause = 10;
        public static int OtaProgressView_opv_backgroundColor = 0;
        public static int OtaProgressView_opv_progressColor = 1;
        public static int OtaProgressView_opv_radius = 2;
        public static int OtaProgressView_opv_textColor = 3;
        public static int OtaProgressView_opv_textSize = 4;
        public static int[] CircleProgressBar = {2130969056, 2130969456, 2130969457, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715};
        public static int[] DownloadProgressButton = {2130968648, 2130968665, 2130968666, 2130968667, 2130969258, 2130970106, 2130970107, 2130970108, 2130970109, 2130970110, 2130970111};
        public static int[] OtaProgressView = {2130969634, 2130969635, 2130969636, 2130969637, 2130969638};

        private styleable() {
        }
    }
}
