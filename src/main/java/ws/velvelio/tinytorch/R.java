package ws.velvelio.tinytorch;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int bg=0x7f050000;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int background_blue=0x7f020001;
        public static final int background_green=0x7f020002;
        public static final int background_red=0x7f020003;
        public static final int icon=0x7f020004;
    }
    public static final class id {
        public static final int about_content=0x7f080000;
        public static final int about_copyright=0x7f080001;
        public static final int about_menu=0x7f080015;
        public static final int blue_label=0x7f080009;
        public static final int brightness_label=0x7f080002;
        public static final int brightness_menu=0x7f080017;
        public static final int brightnessbar=0x7f080011;
        public static final int color_menu=0x7f080016;
        public static final int gradient_blue=0x7f080012;
        public static final int gradient_green=0x7f080013;
        public static final int gradient_red=0x7f080014;
        public static final int green_label=0x7f080008;
        public static final int main_layer=0x7f080005;
        public static final int red_label=0x7f080007;
        public static final int sample_color_box=0x7f080006;
        public static final int seekbar=0x7f080010;
        public static final int seekbar_blue=0x7f08000f;
        public static final int seekbar_blue_layer=0x7f08000e;
        public static final int seekbar_brightness=0x7f080004;
        public static final int seekbar_brightness_layer=0x7f080003;
        public static final int seekbar_green=0x7f08000d;
        public static final int seekbar_green_layer=0x7f08000c;
        public static final int seekbar_red=0x7f08000b;
        public static final int seekbar_red_layer=0x7f08000a;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int brightness_dialog=0x7f030001;
        public static final int main=0x7f030002;
        public static final int rgb_dialog=0x7f030003;
    }
    public static final class menu {
        public static final int menu=0x7f070000;
    }
    public static final class string {
        public static final int about_menu_label=0x7f060001;
        public static final int about_menu_shortcut=0x7f060002;
        public static final int about_text=0x7f060008;
        public static final int about_title=0x7f060007;
        public static final int app_name=0x7f060000;
        public static final int brightness_menu_label=0x7f060005;
        public static final int brightness_menu_shortcut=0x7f060006;
        public static final int brightness_title=0x7f06000b;
        public static final int brightness_value_label=0x7f06000c;
        public static final int color_menu_label=0x7f060003;
        public static final int color_menu_shortcut=0x7f060004;
        public static final int copyright_text=0x7f060009;
        public static final int rgb_title=0x7f06000a;
    }
    public static final class xml {
        public static final int settings=0x7f040000;
    }
}
