package com.zallerio.recyclerlibrary;

public final class R {

    public static final class attr {
        public static final int layoutManager = 2130968786;
        public static final int pv_divideHorizontalPadding = 2130968915;
        public static final int pv_divideVerticalPadding = 2130968916;
        public static final int pv_listDivide = 2130968917;
        public static final int pv_listDivideHeight = 2130968918;
        public static final int pv_refreshMode = 2130968919;
        public static final int reverseLayout = 2130968927;
        public static final int spanCount = 2130968968;
        public static final int stackFromEnd = 2130968974;
        public static final int wev_contourMode = 2130969060;
        public static final int wev_innerContourColor = 2130969061;
        public static final int wev_innerContourSize = 2130969062;
        public static final int wev_innerPaddingMode = 2130969063;
        public static final int wev_outContourColor = 2130969064;
        public static final int wev_outContourWidth = 2130969065;
        public static final int wev_outerBoundsColor = 2130969066;
        public static final int wev_text = 2130969067;
        public static final int wev_textColor = 2130969068;
        public static final int wev_textMode = 2130969069;
        public static final int wev_textSize = 2130969070;
        public static final int wev_wheelMode = 2130969071;

        private attr() {
        }
    }

    public static final class color {
        public static final int app_bg = 2131099675;
        public static final int black = 2131099695;
        public static final int blue = 2131099697;
        public static final int brown = 2131099704;
        public static final int dark_gray = 2131099787;
        public static final int dark_red = 2131099790;
        public static final int divide = 2131099815;
        public static final int gray = 2131099828;
        public static final int green = 2131099829;
        public static final int light_black = 2131099836;
        public static final int light_green = 2131099837;
        public static final int light_yellow = 2131099840;
        public static final int lt_gray = 2131099845;
        public static final int orange = 2131099878;
        public static final int red = 2131099913;
        public static final int transparent = 2131099961;
        public static final int white = 2131099974;
        public static final int yellow = 2131099980;

        private color() {
        }
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165361;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165362;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165363;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int btn_try_selector = 2131230886;

        private drawable() {
        }
    }

    public static final class id {
        public static final int all_contour = 2131296318;
        public static final int auto_progress = 2131296339;
        public static final int both = 2131296365;
        public static final int bottom = 2131296367;
        public static final int contour_padding = 2131296474;
        public static final int contour_width = 2131296475;
        public static final int custom_text = 2131296488;
        public static final int empty_text = 2131296535;
        public static final int footer_error_layout = 2131296565;
        public static final int footer_error_text = 2131296566;
        public static final int footer_hint_textview = 2131296567;
        public static final int footer_load_layout = 2131296568;
        public static final int footer_progressbar = 2131296569;
        public static final int header = 2131296596;
        public static final int inner_contour = 2131296676;
        public static final int item_touch_helper_previous_elevation = 2131296695;
        public static final int matrix_progress = 2131296817;
        public static final int none = 2131296911;
        public static final int out_contour = 2131296940;
        public static final int progress_text = 2131296979;
        public static final int pull_to_refresh_progress = 2131296984;
        public static final int refresh_status_textview = 2131297020;
        public static final int rl_list_footer = 2131297049;
        public static final int rvs_contour = 2131297057;
        public static final int set_progress = 2131297100;
        public static final int tv_error_try = 2131297305;
        public static final int tv_load_complete = 2131297330;

        private id() {
        }
    }

    public static final class layout {
        public static final int listview_horizontal_footer = 2131427553;
        public static final int listview_horizontal_header = 2131427554;
        public static final int listview_vertical_footer = 2131427555;
        public static final int listview_vertical_header = 2131427556;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689532;
        public static final int check_net_info = 2131689564;
        public static final int listview_header_hint_normal = 2131689609;
        public static final int listview_header_hint_release = 2131689610;
        public static final int listview_header_last_time = 2131689611;
        public static final int listview_loading = 2131689612;
        public static final int load_complete = 2131689617;
        public static final int loading = 2131689619;
        public static final int look = 2131689620;
        public static final int nomore_loading = 2131689677;
        public static final int re_try = 2131689735;
        public static final int refresh_done = 2131689737;
        public static final int refreshing = 2131689738;

        private string() {
        }
    }

    public static final class styleable {
        public static final int PullToRefreshRecyclerView_pv_divideHorizontalPadding = 0;
        public static final int PullToRefreshRecyclerView_pv_divideVerticalPadding = 1;
        public static final int PullToRefreshRecyclerView_pv_listDivide = 2;
        public static final int PullToRefreshRecyclerView_pv_listDivideHeight = 3;
        public static final int PullToRefreshRecyclerView_pv_refreshMode = 4;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 4;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int WheelView_wev_contourMode = 0;
        public static final int WheelView_wev_innerContourColor = 1;
        public static final int WheelView_wev_innerContourSize = 2;
        public static final int WheelView_wev_innerPaddingMode = 3;
        public static final int WheelView_wev_outContourColor = 4;
        public static final int WheelView_wev_outContourWidth = 5;
        public static final int WheelView_wev_outerBoundsColor = 6;
        public static final int WheelView_wev_text = 7;
        public static final int WheelView_wev_textColor = 8;
        public static final int WheelView_wev_textMode = 9;
        public static final int WheelView_wev_textSize = 10;
        public static final int WheelView_wev_wheelMode = 11;
        public static final int[] PullToRefreshRecyclerView = new int[]{com.zallerio.recyclerlibrary.R.attr.pv_divideHorizontalPadding, com.zallerio.recyclerlibrary.R.attr.pv_divideVerticalPadding, com.zallerio.recyclerlibrary.R.attr.pv_listDivide, com.zallerio.recyclerlibrary.R.attr.pv_listDivideHeight, com.zallerio.recyclerlibrary.R.attr.pv_refreshMode};
        public static final int[] RecyclerView = new int[]{16842948, 16842993, com.zallerio.recyclerlibrary.R.attr.layoutManager, com.zallerio.recyclerlibrary.R.attr.reverseLayout, com.zallerio.recyclerlibrary.R.attr.spanCount, com.zallerio.recyclerlibrary.R.attr.stackFromEnd};
        public static final int[] WheelView = new int[]{com.zallerio.recyclerlibrary.R.attr.wev_contourMode, com.zallerio.recyclerlibrary.R.attr.wev_innerContourColor, com.zallerio.recyclerlibrary.R.attr.wev_innerContourSize, com.zallerio.recyclerlibrary.R.attr.wev_innerPaddingMode, com.zallerio.recyclerlibrary.R.attr.wev_outContourColor, com.zallerio.recyclerlibrary.R.attr.wev_outContourWidth, com.zallerio.recyclerlibrary.R.attr.wev_outerBoundsColor, com.zallerio.recyclerlibrary.R.attr.wev_text, com.zallerio.recyclerlibrary.R.attr.wev_textColor, com.zallerio.recyclerlibrary.R.attr.wev_textMode, com.zallerio.recyclerlibrary.R.attr.wev_textSize, com.zallerio.recyclerlibrary.R.attr.wev_wheelMode};

        private styleable() {
        }
    }

    private R() {
    }
}
