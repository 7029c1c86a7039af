package com.m3839.sdk.anti;

public final class R {

    public static final class attr {
        public static final int hykb_max_height = 2130771982;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int hkyb_keyboard_delete = 2130968598;
        public static final int hykb_bg_anti_float_pop = 2130968599;
        public static final int hykb_bg_default_dialog = 2130968600;
        public static final int hykb_bg_default_dialog_left_btn = 2130968601;
        public static final int hykb_bg_default_dialog_right_btn = 2130968602;
        public static final int hykb_bg_default_dialog_single_btn = 2130968603;
        public static final int hykb_bg_disable_button = 2130968604;
        public static final int hykb_bg_edit = 2130968605;
        public static final int hykb_bg_enable_button = 2130968606;
        public static final int hykb_bg_network_bad = 2130968607;
        public static final int hykb_icon_anti_close_grey = 2130968609;
        public static final int hykb_icon_anti_switch_account = 2130968610;
        public static final int hykb_keyboard_delete = 2130968611;
        public static final int hykb_keyboard_delete_normal = 2130968612;
        public static final int hykb_keyboard_delete_pressed = 2130968613;
        public static final int hykb_switch_account = 2130968616;
        public static final int hykb_switch_account_bg = 2130968617;
        public static final int hykb_warm_tip_bg = 2130968620;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bettermovementmethod_highlight_background_span = 2131034154;
        public static final int bottom_layout = 2131034156;
        public static final int btn_paste = 2131034157;
        public static final int btn_send = 2131034158;
        public static final int cancel_txt = 2131034159;
        public static final int common_dialog_web_webView = 2131034161;
        public static final int confirm_txt = 2131034162;
        public static final int content_txt = 2131034163;
        public static final int dialog_all_layout = 2131034165;
        public static final int dialog_bottom_layout = 2131034166;
        public static final int dialog_content_layout = 2131034168;
        public static final int divider_view = 2131034169;
        public static final int edit_input = 2131034170;
        public static final int iv_close = 2131034184;
        public static final int ll_container = 2131034190;
        public static final int ll_input = 2131034191;
        public static final int ll_switch_account = 2131034192;
        public static final int tip_txt = 2131034212;
        public static final int title_txt = 2131034214;
        public static final int tv_detail = 2131034216;
        public static final int tv_public_policy = 2131034217;
        public static final int tv_public_policy_tip = 2131034218;
        public static final int tv_switch_account = 2131034219;
        public static final int tv_tip = 2131034220;
        public static final int tv_warm_tip = 2131034222;
        public static final int webView = 2131034228;

        private id() {
        }
    }

    public static final class layout {
        public static final int hykb_anti_dialog_anti = 2131165188;
        public static final int hykb_anti_dialog_real_name = 2131165189;
        public static final int hykb_anti_float_pop = 2131165190;
        public static final int hykb_common_dialog_abstract_body = 2131165191;
        public static final int hykb_common_dialog_abstract_bottom = 2131165192;
        public static final int hykb_common_dialog_abstract_web = 2131165193;
        public static final int hykb_common_dialog_network_bad = 2131165194;
        public static final int hykb_common_dialog_tip = 2131165195;
        public static final int hykb_digit_keyboard = 2131165196;
        public static final int hykb_widget_float_pop = 2131165198;

        private layout() {
        }
    }

    public static final class string {
        public static final int hykb_common_anti_dialog_close = 2131361817;
        public static final int hykb_common_anti_major = 2131361818;
        public static final int hykb_common_exit = 2131361819;
        public static final int hykb_common_login_exit_game = 2131361820;
        public static final int hykb_common_login_reset = 2131361821;
        public static final int hykb_common_login_switch = 2131361822;
        public static final int hykb_common_network_bad = 2131361823;
        public static final int hykb_common_network_bad_content = 2131361824;
        public static final int hykb_common_network_bad_tips = 2131361825;
        public static final int hykb_common_not_init = 2131361826;
        public static final int hykb_common_not_login = 2131361827;
        public static final int hykb_common_param_error = 2131361828;
        public static final int hykb_common_pay_dialog_close = 2131361829;
        public static final int hykb_common_pay_good = 2131361830;
        public static final int hykb_common_pay_good_long = 2131361831;
        public static final int hykb_common_pay_limit_dialog_close = 2131361832;
        public static final int hykb_common_pay_maintenance_close = 2131361833;
        public static final int hykb_common_pay_money = 2131361834;
        public static final int hykb_common_pay_money_long = 2131361835;
        public static final int hykb_common_pay_order_id = 2131361836;
        public static final int hykb_common_pay_order_id_long = 2131361837;
        public static final int hykb_common_pay_retry_dialog_close = 2131361838;
        public static final int hykb_common_server_exception = 2131361839;
        public static final int hykb_common_sever_error_content = 2131361840;

        private string() {
        }
    }

    public static final class style {
        public static final int CommonDlgBottomTheme = 2131427329;
        public static final int CommonDlgTheme = 2131427330;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] HykbMaxHeightView = {2130771982};
        public static final int HykbMaxHeightView_hykb_max_height = 0;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2131558401;

        private xml() {
        }
    }

    private R() {
    }
}
