package com.galvifen.convertvideotomp;

public final class R {
    public static final class anim {
        public static final int proganim=0x7f040000;
        public static final int rotate_my=0x7f040001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int bgColor=0x7f050012;
        public static final int black=0x7f050000;
        public static final int blue=0x7f050002;
        public static final int blue2=0x7f050010;
        public static final int blue_light=0x7f05000f;
        public static final int bt_text=0x7f050008;
        public static final int colorc=0x7f050014;
        public static final int colorf=0x7f05000e;
        public static final int default_screen_bg=0x7f050009;
        public static final int gray=0x7f050005;
        public static final int green=0x7f05000d;
        public static final int light_gray_header_color=0x7f05000c;
        public static final int list_bg_dark=0x7f050006;
        public static final int list_bg_light=0x7f050007;
        public static final int navy_blue=0x7f050003;
        public static final int red=0x7f050004;
        public static final int rounded_container_bg=0x7f05000a;
        public static final int rounded_container_border=0x7f05000b;
        public static final int unpressBg=0x7f050013;
        public static final int viewBg=0x7f050011;
        public static final int white=0x7f050001;
    }
    public static final class dimen {
        public static final int default_margin=0x7f060000;
        public static final int first_layout_height=0x7f060002;
        public static final int hmarge=0x7f060006;
        public static final int hstart=0x7f060007;
        public static final int second_layout_height=0x7f060003;
        public static final int third_margin=0x7f060004;
        public static final int wbt=0x7f060005;
        public static final int wstart=0x7f060001;
    }
    public static final class drawable {
        public static final int base_1=0x7f020000;
        public static final int base_2=0x7f020001;
        public static final int bg_background=0x7f020002;
        public static final int big_play_presed=0x7f020003;
        public static final int big_play_unpresed=0x7f020004;
        public static final int btn_selector=0x7f020005;
        public static final int circle_btn=0x7f020006;
        public static final int cut_base=0x7f020007;
        public static final int cutting_video=0x7f020008;
        public static final int dark_bg=0x7f020009;
        public static final int deleting=0x7f02000a;
        public static final int elipse_base_red=0x7f02000b;
        public static final int get_more_selector=0x7f02000c;
        public static final int happy_birthday_video_maker_greenzoo=0x7f02000d;
        public static final int header_bg=0x7f02000e;
        public static final int how_to_use=0x7f02000f;
        public static final int icon=0x7f020010;
        public static final int image_slideshow_maker_with_music_greenzoo=0x7f020011;
        public static final int image_to_video_maker_greenzoo=0x7f020012;
        public static final int light_bg=0x7f020013;
        public static final int list_bg=0x7f020014;
        public static final int loading=0x7f020015;
        public static final int love_movie_maker_greenzoo=0x7f020016;
        public static final int merged_videos_presed=0x7f020017;
        public static final int merged_videos_unpresed=0x7f020018;
        public static final int merger_video_bg=0x7f020019;
        public static final int more_press=0x7f02001a;
        public static final int more_unpress=0x7f02001b;
        public static final int movie_and_video_maker_greenzoo=0x7f02001c;
        public static final int mp3_icon_border=0x7f02001d;
        public static final int mp3_main_bg=0x7f02001e;
        public static final int pause=0x7f02001f;
        public static final int pause4=0x7f020020;
        public static final int photo_slide_show_with_music_greenzoo=0x7f020021;
        public static final int photo_to_video_maker_video_editor_greenzoo=0x7f020022;
        public static final int play=0x7f020023;
        public static final int play4=0x7f020024;
        public static final int playpushbig=0x7f020025;
        public static final int prog_main_bg=0x7f020026;
        public static final int progressbar=0x7f020027;
        public static final int seekbar_bg=0x7f020028;
        public static final int start_btn=0x7f020029;
        public static final int start_presed=0x7f02002a;
        public static final int start_unpresed=0x7f02002b;
        public static final int thumblerseek1=0x7f02002c;
        public static final int trans=0x7f02002d;
        public static final int trans_720_385=0x7f02002e;
        public static final int u1=0x7f02002f;
        public static final int u10=0x7f020030;
        public static final int u11=0x7f020031;
        public static final int u12=0x7f020032;
        public static final int u13=0x7f020033;
        public static final int u14=0x7f020034;
        public static final int u15=0x7f020035;
        public static final int u2=0x7f020036;
        public static final int u3=0x7f020037;
        public static final int u4=0x7f020038;
        public static final int u5=0x7f020039;
        public static final int u6=0x7f02003a;
        public static final int u7=0x7f02003b;
        public static final int u8=0x7f02003c;
        public static final int u9=0x7f02003d;
        public static final int unnamed=0x7f02003e;
        public static final int video_border=0x7f02003f;
        public static final int video_control_bg=0x7f020040;
        public static final int video_frame=0x7f020041;
        public static final int video_name_bg=0x7f020042;
        public static final int video_view_border=0x7f020043;
        public static final int videolist_name_bg=0x7f020044;
    }
    public static final class id {
        public static final int VideogridView=0x7f09002f;
        public static final int aaa=0x7f090032;
        public static final int aaaa=0x7f090034;
        public static final int btnDeleteVideo=0x7f09002c;
        public static final int btnList=0x7f09001d;
        public static final int btnShareVideo=0x7f09002d;
        public static final int btnStart=0x7f09001b;
        public static final int button2=0x7f090028;
        public static final int buttonply=0x7f090007;
        public static final int duration=0x7f090035;
        public static final int elhedarTitle=0x7f090001;
        public static final int file_name=0x7f090033;
        public static final int flVideoView=0x7f090026;
        public static final int image=0x7f090000;
        public static final int image_preview=0x7f090031;
        public static final int imgApp1=0x7f090010;
        public static final int imgApp2=0x7f090011;
        public static final int imgApp3=0x7f090012;
        public static final int imgApp4=0x7f090014;
        public static final int imgApp5=0x7f090015;
        public static final int imgApp6=0x7f090016;
        public static final int imgApp7=0x7f090018;
        public static final int imgApp8=0x7f090019;
        public static final int imgApp9=0x7f09001a;
        public static final int imgGetMore=0x7f090002;
        public static final int ivGetMore=0x7f09001c;
        public static final int ivScreen=0x7f090027;
        public static final int left_pointer=0x7f090008;
        public static final int llAdView=0x7f09000f;
        public static final int llAdView1=0x7f090013;
        public static final int llAdView2=0x7f090017;
        public static final int llBottom=0x7f090024;
        public static final int llBtnlayout=0x7f090004;
        public static final int llHedarTitle=0x7f090022;
        public static final int llMiddle=0x7f09000e;
        public static final int lvVideoList=0x7f090021;
        public static final int r222=0x7f09000a;
        public static final int right_pointer=0x7f090009;
        public static final int sbVideo=0x7f09002a;
        public static final int seek_bar=0x7f09000b;
        public static final int shape_id=0x7f090036;
        public static final int textView1=0x7f090003;
        public static final int textView22=0x7f090023;
        public static final int textfilename=0x7f090005;
        public static final int trimbut=0x7f09000c;
        public static final int tvEndVideo=0x7f09002b;
        public static final int tvHeaderTitle=0x7f09000d;
        public static final int tvMoreApp=0x7f09001f;
        public static final int tvPolicy=0x7f09001e;
        public static final int tvStartVideo=0x7f090029;
        public static final int tvVideoName=0x7f090025;
        public static final int tvVideolistname=0x7f090030;
        public static final int tvVideolistname2=0x7f09002e;
        public static final int tvt=0x7f090020;
        public static final int videoView1=0x7f090006;
    }
    public static final class layout {
        public static final int custom_dialog=0x7f030000;
        public static final int cut_view_layout=0x7f030001;
        public static final int getmore=0x7f030002;
        public static final int home_activity=0x7f030003;
        public static final int lay_video_list=0x7f030004;
        public static final int layout_video_view=0x7f030005;
        public static final int main=0x7f030006;
        public static final int new_layout=0x7f030007;
        public static final int video_preview=0x7f030008;
    }
    public static final class string {
        public static final int __=0x7f07000a;
        public static final int _u_privacy_policy_u_=0x7f07000c;
        public static final int app1=0x7f07000d;
        public static final int app10=0x7f070016;
        public static final int app11=0x7f070017;
        public static final int app12=0x7f070018;
        public static final int app2=0x7f07000e;
        public static final int app3=0x7f07000f;
        public static final int app4=0x7f070010;
        public static final int app5=0x7f070011;
        public static final int app6=0x7f070012;
        public static final int app7=0x7f070013;
        public static final int app8=0x7f070014;
        public static final int app9=0x7f070015;
        public static final int app_name=0x7f070000;
        public static final int convert_to_mp3=0x7f070009;
        public static final int delete=0x7f070005;
        public static final int duration=0x7f070002;
        public static final int mp3=0x7f070004;
        public static final int my_mp3=0x7f070007;
        public static final int name=0x7f070001;
        public static final int scale_video=0x7f070003;
        public static final int share=0x7f070006;
        public static final int start=0x7f07000b;
        public static final int video_to_mp3=0x7f070008;
    }
    public static final class style {
        public static final int textViewHeaderStyle=0x7f080000;
        public static final int textViewMessageStyle=0x7f080001;
        public static final int textViewMessageStyleBlack=0x7f080002;
    }
}
