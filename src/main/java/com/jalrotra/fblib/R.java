package com.jalrotra.fblib;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f05000d;
        public static final int activity_vertical_margin=0x7f05000e;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020021;
    }
    public static final class id {
        public static final int action_settings=0x7f04003a;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int action_settings=0x7f07001a;
        public static final int app_name=0x7f070019;
        public static final int hello_world=0x7f07001b;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080002;
        public static final int AppTheme=0x7f080003;
    }
}
