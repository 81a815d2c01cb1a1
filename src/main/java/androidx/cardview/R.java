package androidx.cardview;

public final class R {
    public static final class styleable {
        public static final int[] CardView;
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;

        private styleable() {
        }

        static {
            int[] iArr = new int[13];
            iArr[0] = 16843071;
            iArr[1] = 16843072;
            iArr[2] = 2130903178;
            iArr[3] = 2130903179;
            iArr[4] = 2130903180;
            iArr[5] = 2130903181;
            iArr[6] = 2130903182;
            iArr[7] = 2130903183;
            iArr[8] = 2130903265;
            iArr[9] = 2130903266;
            iArr[10] = 2130903267;
            iArr[11] = 2130903268;
            iArr[12] = 2130903269;
            CardView = iArr;
        }
    }

    public static final class style {
        public static final int Base_CardView = 2131820558;
        public static final int CardView = 2131820742;
        public static final int CardView_Dark = 2131820743;
        public static final int CardView_Light = 2131820744;

        private style() {
        }
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131099756;
        public static final int cardview_default_elevation = 2131099757;
        public static final int cardview_default_radius = 2131099758;

        private dimen() {
        }
    }

    public static final class color {
        public static final int cardview_dark_background = 2131034234;
        public static final int cardview_light_background = 2131034235;
        public static final int cardview_shadow_end_color = 2131034236;
        public static final int cardview_shadow_start_color = 2131034237;

        private color() {
        }
    }

    public static final class attr {
        public static final int cardBackgroundColor = 2130903178;
        public static final int cardCornerRadius = 2130903179;
        public static final int cardElevation = 2130903180;
        public static final int cardMaxElevation = 2130903181;
        public static final int cardPreventCornerOverlap = 2130903182;
        public static final int cardUseCompatPadding = 2130903183;
        public static final int cardViewStyle = 2130903184;
        public static final int contentPadding = 2130903265;
        public static final int contentPaddingBottom = 2130903266;
        public static final int contentPaddingLeft = 2130903267;
        public static final int contentPaddingRight = 2130903268;
        public static final int contentPaddingTop = 2130903269;

        private attr() {
        }
    }

    private R() {
    }
}
