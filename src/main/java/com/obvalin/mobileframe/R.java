package com.obvalin.mobileframe;

public final class R {

    public static final class color {
        public static final int black = 2131099648;
        public static final int white = 2131099649;
        public static final int transparent = 2131099650;
        public static final int translucent = 2131099651;
        public static final int linkText = 2131099652;
        public static final int titleText = 2131099653;
        public static final int text = 2131099654;
        public static final int descText = 2131099655;
        public static final int red = 2131099656;
        public static final int green = 2131099657;
        public static final int listItemSelected = 2131099658;
        public static final int listItem = 2131099659;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165184;
        public static final int activity_vertical_margin = 2131165185;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837706;
        public static final int xlistview_arrow = 2130838219;
        public static final int point_normal = 2130837891;
        public static final int point_selector = 2130837893;
        public static final int point_selected = 2130837892;
    }

    public static final class id {
        public static final int vpGuide_splash = 2131428046;
        public static final int rgPoint_splash = 2131428047;
        public static final int listview = 2131427414;
        public static final int tvImageTitle_xviewpager = 2131428883;
        public static final int rgSelectPoint_xviewpager = 2131428884;
        public static final int viewPager_xviewpager = 2131428882;
        public static final int flImage_xviewpager = 2131428881;
        public static final int xlistview_header_text = 2131428850;
        public static final int xlistview_header_content = 2131428849;
        public static final int xlistview_header_time = 2131428852;
        public static final int xlistview_header_arrow = 2131428853;
        public static final int xlistview_header_hint_textview = 2131428851;
        public static final int xlistview_header_progressbar = 2131428854;
        public static final int xlistview_footer_content = 2131428846;
        public static final int xlistview_footer_progressbar = 2131428847;
        public static final int xlistview_footer_hint_textview = 2131428848;
    }

    public static final class layout {
        public static final int activity_main = 2130903058;
        public static final int guideview = 2130903163;
        public static final int xviewpager = 2130903301;
        public static final int xlistview_footer = 2130903298;
        public static final int xlistview_header = 2130903299;
    }

    public static final class string {
        public static final int app_name = 2131230720;
        public static final int xlistview_header_hint_normal = 2131230721;
        public static final int xlistview_header_hint_ready = 2131230722;
        public static final int xlistview_header_hint_loading = 2131230723;
        public static final int xlistview_header_last_time = 2131230724;
        public static final int xlistview_footer_hint_normal = 2131230725;
        public static final int xlistview_footer_hint_ready = 2131230726;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
    }
}
