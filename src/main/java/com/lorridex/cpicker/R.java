package com.lorridex.cpicker;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int dimen_100dp=0x7f040008;
        public static final int dimen_10dp=0x7f040002;
        public static final int dimen_120dp=0x7f040009;
        public static final int dimen_15dp=0x7f040003;
        public static final int dimen_170dp=0x7f04000a;
        public static final int dimen_200dp=0x7f04000b;
        public static final int dimen_2dp=0x7f040000;
        public static final int dimen_30dp=0x7f040004;
        public static final int dimen_40dp=0x7f040005;
        public static final int dimen_50dp=0x7f040006;
        public static final int dimen_5dp=0x7f040001;
        public static final int dimen_80dp=0x7f040007;
        public static final int text_12sp=0x7f04000c;
        public static final int text_14sp=0x7f04000d;
        public static final int text_16sp=0x7f04000e;
        public static final int text_18sp=0x7f04000f;
        public static final int text_20sp=0x7f040010;
        public static final int text_26sp=0x7f040011;
    }
    public static final class drawable {
        public static final int alert_dialog_icon=0x7f020000;
        public static final int colorpicker=0x7f020001;
        public static final int cp_text=0x7f020002;
        public static final int gradient=0x7f020003;
        public static final int ic_action_search=0x7f020004;
        public static final int icon=0x7f020005;
        public static final int love=0x7f020006;
        public static final int pattern=0x7f020007;
        public static final int splash=0x7f020008;
    }
    public static final class id {
        public static final int SplashImage=0x7f070006;
        public static final int about=0x7f07000a;
        public static final int about_root=0x7f070000;
        public static final int about_text1=0x7f070001;
        public static final int adView=0x7f070005;
        public static final int btn_pickcamera=0x7f070002;
        public static final int btn_pickgallery=0x7f070003;
        public static final int btn_saved_color=0x7f070004;
        public static final int colordesc=0x7f070008;
        public static final int deleteall=0x7f07000f;
        public static final int exit=0x7f07000b;
        public static final int p_img=0x7f070009;
        public static final int pickershare=0x7f07000e;
        public static final int save=0x7f07000c;
        public static final int text1=0x7f070007;
        public static final int viewsaved=0x7f07000d;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int color_picker=0x7f030001;
        public static final int color_splash=0x7f030002;
        public static final int colorsaved=0x7f030003;
        public static final int list_row=0x7f030004;
        public static final int picker=0x7f030005;
    }
    public static final class menu {
        public static final int menu=0x7f060000;
        public static final int picker_menu=0x7f060001;
        public static final int saved_color_menu=0x7f060002;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050002;
        public static final int menu_settings=0x7f050003;
        public static final int share=0x7f050001;
        public static final int title_activity_test=0x7f050004;
    }
}
