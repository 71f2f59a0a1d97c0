package com.obvalin.innervation;

public final class R {

    public static final class anim {
        public static final int alpha=0x7f040000;
        public static final int jobsearch_popin=0x7f040001;
        public static final int jobsearch_popout=0x7f040002;
        public static final int push_bottom_in=0x7f040003;
        public static final int push_bottom_out=0x7f040004;
        public static final int push_left_in=0x7f040005;
        public static final int push_right_in=0x7f040006;
        public static final int slide_from_right_slow=0x7f040007;
        public static final int slide_to_left_slow=0x7f040008;
    }

    public static final class attr {
        public static final int flingable=0x7f010009;
        public static final int horizontalSpacing=0x7f010000;
        public static final int layout_breakLine=0x7f010002;
        public static final int layout_horizontalSpacing=0x7f010003;
        public static final int numberPickerDownButtonStyle=0x7f010006;
        public static final int numberPickerInputTextStyle=0x7f010007;
        public static final int numberPickerStyle=0x7f010004;
        public static final int numberPickerUpButtonStyle=0x7f010005;
        public static final int selectionDivider=0x7f01000a;
        public static final int selectionDividerHeight=0x7f01000b;
        public static final int selectionDividersDistance=0x7f01000c;
        public static final int solidColor=0x7f010008;
        public static final int verticalSpacing=0x7f010001;
    }

    public static final class color {
        public static final int bg=0x7f060011;
        public static final int black=0x7f060000;
        public static final int black_bg=0x7f06000d;
        public static final int black_tv=0x7f06000e;
        public static final int blue=0x7f06001e;
        public static final int city_title_bg=0x7f06002a;
        public static final int clear=0x7f060026;
        public static final int common_bg_color=0x7f060038;
        public static final int dark_grey_bg_color=0x7f060043;
        public static final int dark_orange=0x7f060023;
        public static final int darkbg=0x7f060012;
        public static final int darkblack=0x7f06000f;
        public static final int darkgrey=0x7f060013;
        public static final int descText=0x7f060007;
        public static final int dialogcolor=0x7f060015;
        public static final int divide_line=0x7f06003b;
        public static final int divide_line2=0x7f06003c;
        public static final int find_line=0x7f06003a;
        public static final int forget_text_color_bg=0x7f06002c;
        public static final int forum_area_bg_nor=0x7f060030;
        public static final int forum_area_bg_press=0x7f06002f;
        public static final int gray=0x7f060017;
        public static final int gray1=0x7f060019;
        public static final int gray2=0x7f06001a;
        public static final int gray3=0x7f06001b;
        public static final int gray4=0x7f06001c;
        public static final int gray_background=0x7f060018;
        public static final int gray_ivbg=0x7f060028;
        public static final int green=0x7f060009;
        public static final int green1=0x7f06001d;
        public static final int greyline=0x7f060016;
        public static final int home_page_tabbg_on=0x7f060034;
        public static final int hot_job_listitem_on=0x7f060033;
        public static final int job_search_condition_listitme1_on=0x7f060035;
        public static final int jobsearch_listitem_spaceline=0x7f060050;
        public static final int keyconnect_clear_story=0x7f06004f;
        public static final int keyconnect_hot_key_bg=0x7f06004e;
        public static final int keyconnect_item_cont=0x7f06004d;
        public static final int light_blue=0x7f060020;
        public static final int light_orange=0x7f060024;
        public static final int light_red=0x7f060021;
        public static final int lightblack=0x7f06000c;
        public static final int lightgrey=0x7f060014;
        public static final int linkText=0x7f060004;
        public static final int listItem=0x7f06000b;
        public static final int listItemSelected=0x7f06000a;
        public static final int list_item_select_bg=0x7f060029;
        public static final int list_on=0x7f06002d;
        public static final int logon_color_bg=0x7f06002b;
        public static final int orange=0x7f060022;
        public static final int pink_more=0x7f060036;
        public static final int red=0x7f060008;
        public static final int red_iv=0x7f060037;
        public static final int setting_list_on=0x7f06002e;
        public static final int text=0x7f060006;
        public static final int theme01_button04=0x7f060051;
        public static final int theme01_color=0x7f060045;
        public static final int theme01_home_tab=0x7f060052;
        public static final int theme01_tipson_text_color=0x7f06003d;
        public static final int theme01_title_bg=0x7f060049;
        public static final int theme02_color=0x7f060046;
        public static final int theme02_home_tab=0x7f060053;
        public static final int theme02_tipson_text_color=0x7f06003e;
        public static final int theme02_title_bg=0x7f06004a;
        public static final int theme03_button04=0x7f060054;
        public static final int theme03_color=0x7f060047;
        public static final int theme03_home_tab=0x7f060055;
        public static final int theme03_tipson_text_color=0x7f06003f;
        public static final int theme03_title_bg=0x7f06004b;
        public static final int theme04_color=0x7f060048;
        public static final int theme04_home_tab=0x7f060056;
        public static final int theme04_tipson_text_color=0x7f060040;
        public static final int theme04_title_bg=0x7f06004c;
        public static final int time_color=0x7f06001f;
        public static final int tipsoff_text_color=0x7f060041;
        public static final int title=0x7f060027;
        public static final int titleText=0x7f060005;
        public static final int title_bg_color=0x7f060032;
        public static final int title_text=0x7f060031;
        public static final int translucent=0x7f060003;
        public static final int transparent=0x7f060002;
        public static final int transparent_black=0x7f060010;
        public static final int user_name_color=0x7f060039;
        public static final int violet=0x7f060044;
        public static final int white=0x7f060001;
        public static final int white_button_text_color=0x7f060042;
        public static final int yellow=0x7f060025;
    }

    public static final class dimen {
        public static final int activities_bottom_spacing=0x7f07007b;
        public static final int activities_left_spacing=0x7f07007c;
        public static final int activities_right_spacing=0x7f07007d;
        public static final int activities_top_spacing=0x7f07007a;
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        public static final int ad_view_high=0x7f07004e;
        public static final int button_corners=0x7f070061;
        public static final int button_height01=0x7f070065;
        public static final int button_height02=0x7f070066;
        public static final int button_height03=0x7f070067;
        public static final int button_padding=0x7f070063;
        public static final int button_stroke=0x7f070062;
        public static final int campusjob_bottom_spacing=0x7f070074;
        public static final int campusjob_left_spacing=0x7f070077;
        public static final int campusjob_right_spacing=0x7f070078;
        public static final int campusjob_textsize01=0x7f070079;
        public static final int campusjob_titlebottom_spacing=0x7f070076;
        public static final int campusjob_titletop_spacing=0x7f070075;
        public static final int campusjob_top_spacing=0x7f070073;
        public static final int career_talk_bottom_spacing=0x7f070092;
        public static final int career_talk_left_spacing=0x7f070093;
        public static final int career_talk_right_spacing=0x7f070094;
        public static final int career_talk_top_spacing=0x7f070091;
        public static final int deliverlist_bottom_spacing=0x7f070086;
        public static final int deliverlist_left_spacing=0x7f070087;
        public static final int deliverlist_right_spacing=0x7f070088;
        public static final int deliverlist_top_spacing=0x7f070085;
        public static final int dp4=0x7f070032;
        public static final int dp5=0x7f070031;
        public static final int editbasicinfo_bottom_spacing=0x7f07006f;
        public static final int editbasicinfo_textsize01=0x7f070070;
        public static final int editbasicinfo_top_spacing=0x7f07006e;
        public static final int findicon=0x7f07003f;
        public static final int forum_title_size=0x7f07004a;
        public static final int forum_view_high=0x7f07004d;
        public static final int func_title_size=0x7f07004b;
        public static final int func_view_high=0x7f07004f;
        public static final int guideMarginTop=0x7f070041;
        public static final int height_dingyue=0x7f07003d;
        public static final int height_home=0x7f07003e;
        public static final int height_navigationitem=0x7f070030;
        public static final int homefragment_small_textsize=0x7f07005f;
        public static final int homefragment_textsize01=0x7f07005a;
        public static final int homefragment_textsize02=0x7f07005b;
        public static final int homefragment_textsize03_left=0x7f07005c;
        public static final int homefragment_textsize03_right=0x7f07005d;
        public static final int homefragment_textsize04=0x7f07005e;
        public static final int huoquyanzhengma=0x7f07003b;
        public static final int image_navigationitem=0x7f07002f;
        public static final int input_box_height=0x7f070060;
        public static final int invite_friends_adv_height=0x7f070090;
        public static final int invite_record_size=0x7f070050;
        public static final int invite_record_size1=0x7f070051;
        public static final int invite_record_size2=0x7f070052;
        public static final int invite_record_size3=0x7f070053;
        public static final int inviterecord_bottom_spacing=0x7f07008a;
        public static final int inviterecord_left_spacing=0x7f07008b;
        public static final int inviterecord_right_spacing=0x7f07008c;
        public static final int inviterecord_top_spacing=0x7f070089;
        public static final int jobexamtopic_bottom_spacing=0x7f07007f;
        public static final int jobexamtopic_left_spacing=0x7f070080;
        public static final int jobexamtopic_right_spacing=0x7f070081;
        public static final int jobexamtopic_textsize01=0x7f070082;
        public static final int jobexamtopic_textsize02=0x7f070083;
        public static final int jobexamtopic_textsize03=0x7f070084;
        public static final int jobexamtopic_top_spacing=0x7f07007e;
        public static final int line_space=0x7f070048;
        public static final int list_left_right_spacing=0x7f070068;
        public static final int list_left_spacing=0x7f070069;
        public static final int list_right_spacing=0x7f07006a;
        public static final int list_top_bottom_spacing=0x7f07006b;
        public static final int mainactivity_button_spacing=0x7f070059;
        public static final int mainactivity_textsize01=0x7f070056;
        public static final int mainactivity_textsize02=0x7f070057;
        public static final int mainactivity_top_spacing=0x7f070058;
        public static final int minus15=0x7f070035;
        public static final int minus4=0x7f070033;
        public static final int minus5=0x7f070034;
        public static final int minus60=0x7f070036;
        public static final int mycurriculumactivity_bottom_spacing=0x7f07006d;
        public static final int mycurriculumactivity_top_spacing=0x7f07006c;
        public static final int newspaper_textsize01=0x7f070071;
        public static final int newspaper_textsize02=0x7f070072;
        public static final int partjob_popuwindow_height=0x7f07003a;
        public static final int photo_copemate=0x7f070038;
        public static final int photo_copemate_img=0x7f070039;
        public static final int photo_usercenter=0x7f070037;
        public static final int preview_item_height=0x7f070055;
        public static final int px1=0x7f070002;
        public static final int px10=0x7f070008;
        public static final int px100=0x7f07001e;
        public static final int px110=0x7f07001f;
        public static final int px118=0x7f070020;
        public static final int px12=0x7f070009;
        public static final int px120=0x7f070021;
        public static final int px124=0x7f070022;
        public static final int px136=0x7f070023;
        public static final int px14=0x7f07000a;
        public static final int px15=0x7f07000b;
        public static final int px16=0x7f07000c;
        public static final int px160=0x7f070024;
        public static final int px166=0x7f070025;
        public static final int px178=0x7f070026;
        public static final int px18=0x7f07000d;
        public static final int px188=0x7f070027;
        public static final int px20=0x7f07000e;
        public static final int px200=0x7f070028;
        public static final int px206=0x7f070029;
        public static final int px22=0x7f07000f;
        public static final int px24=0x7f070010;
        public static final int px254=0x7f07002a;
        public static final int px26=0x7f070011;
        public static final int px270=0x7f07002b;
        public static final int px28=0x7f070012;
        public static final int px290=0x7f07002c;
        public static final int px3=0x7f070003;
        public static final int px30=0x7f070013;
        public static final int px318=0x7f07002d;
        public static final int px32=0x7f070014;
        public static final int px4=0x7f070004;
        public static final int px408=0x7f07002e;
        public static final int px42=0x7f070015;
        public static final int px51=0x7f070016;
        public static final int px56=0x7f070017;
        public static final int px6=0x7f070005;
        public static final int px60=0x7f070018;
        public static final int px66=0x7f070019;
        public static final int px67=0x7f07008d;
        public static final int px75=0x7f07001a;
        public static final int px8=0x7f070006;
        public static final int px80=0x7f07001b;
        public static final int px86=0x7f07001c;
        public static final int px9=0x7f070007;
        public static final int px90=0x7f07001d;
        public static final int satisfaction=0x7f070040;
        public static final int search_view_high=0x7f07004c;
        public static final int text_size_huge=0x7f07008e;
        public static final int text_size_large=0x7f070044;
        public static final int text_size_large1=0x7f07008f;
        public static final int text_size_largelarge=0x7f070043;
        public static final int text_size_largelargemore=0x7f070042;
        public static final int text_size_medium=0x7f070046;
        public static final int text_size_mediumx=0x7f070045;
        public static final int text_size_small=0x7f070047;
        public static final int text_size_smalls=0x7f070049;
        public static final int title_bar_height=0x7f070064;
        public static final int user_center_item_height=0x7f070054;
        public static final int width_dingyue=0x7f07003c;
    }

    public static final class drawable {
        public static final int act_job_choice_selector=0x7f020000;
        public static final int activity_past=0x7f020001;
        public static final int ad=0x7f020002;
        public static final int addchannel=0x7f020003;
        public static final int addimg=0x7f020004;
        public static final int app_default_icon=0x7f020005;
        public static final int app_hot_icon=0x7f020006;
        public static final int app_list_bg=0x7f020007;
        public static final int app_list_footer=0x7f020008;
        public static final int app_list_header=0x7f020009;
        public static final int app_list_item_bg=0x7f02000a;
        public static final int arrow_down=0x7f02000b;
        public static final int arrow_down_black=0x7f02000c;
        public static final int arrow_down_selector=0x7f02000d;
        public static final int arrow_downslcgrey=0x7f02000e;
        public static final int arrow_downslcline=0x7f02000f;
        public static final int arrow_downslcviolet=0x7f020010;
        public static final int arrow_downslcviolet01=0x7f020011;
        public static final int arrow_downslcviolet02=0x7f020012;
        public static final int arrow_downslcviolet03=0x7f020013;
        public static final int arrow_downslcviolet04=0x7f020014;
        public static final int arrow_leftwhite=0x7f020015;
        public static final int arrow_rightgrey=0x7f020016;
        public static final int arrowdown=0x7f020017;
        public static final int article_collection_bg=0x7f020018;
        public static final int article_info_bg=0x7f020019;
        public static final int article_list_default=0x7f02001a;
        public static final int article_share_mune=0x7f02001b;
        public static final int articleshare_dialog=0x7f02001c;
        public static final int bad_comment=0x7f02001d;
        public static final int batch_delivery_no_selecte=0x7f02001e;
        public static final int batch_delivery_selected=0x7f02001f;
        public static final int batch_laber=0x7f020020;
        public static final int batch_listitem_noselector=0x7f020021;
        public static final int bg_contact_search_edittext=0x7f020022;
        public static final int bgline_line=0x7f020023;
        public static final int bgline_violet=0x7f020024;
        public static final int bgline_violet_1=0x7f020025;
        public static final int bgline_whitegrey=0x7f020026;
        public static final int binding_update=0x7f020027;
        public static final int border_gray_long=0x7f020028;
        public static final int bottom_shadow=0x7f020029;
        public static final int box_deashline=0x7f02002a;
        public static final int btn_del_search_normal=0x7f02002b;
        public static final int btn_exam_tips_close=0x7f02002c;
        public static final int btn_exam_tips_nor=0x7f02002d;
        public static final int btn_exam_tips_press=0x7f02002e;
        public static final int btn_fav=0x7f02002f;
        public static final int btn_favon=0x7f020030;
        public static final int btn_hidebar=0x7f020031;
        public static final int btn_lecture_selector=0x7f020032;
        public static final int btn_redbg=0x7f020033;
        public static final int btn_slc_bg=0x7f020034;
        public static final int btn_slc_systemsg=0x7f020035;
        public static final int btn_slc_systemsgon=0x7f020036;
        public static final int btn_sort_down=0x7f020037;
        public static final int btn_sort_down_disable=0x7f020038;
        public static final int btn_sort_down_nor=0x7f020039;
        public static final int btn_sort_down_press=0x7f02003a;
        public static final int btn_sort_up=0x7f02003b;
        public static final int btn_sort_up_disable=0x7f02003c;
        public static final int btn_sort_up_nor=0x7f02003d;
        public static final int btn_sort_up_press=0x7f02003e;
        public static final int btn_whitebg_articleshare=0x7f02003f;
        public static final int btn_whitebgon_articleshare=0x7f020040;
        public static final int btnbg_sytle02on=0x7f020041;
        public static final int btnbg_sytle03=0x7f020042;
        public static final int btnbg_sytle03_selector=0x7f020043;
        public static final int btnbg_sytle03on=0x7f020044;
        public static final int btnbg_sytle04=0x7f020045;
        public static final int btnbg_sytle04_selector=0x7f020046;
        public static final int btnbg_sytle04bg=0x7f020047;
        public static final int btnbg_sytle04on=0x7f020048;
        public static final int btnbg_sytle_no_selector=0x7f020049;
        public static final int btnsearch=0x7f02004a;
        public static final int cancel_bg_off=0x7f02004b;
        public static final int cancel_bg_on=0x7f02004c;
        public static final int career_talk_icon=0x7f02004d;
        public static final int check_member_type_radio=0x7f02004e;
        public static final int chuguo_bg=0x7f02004f;
        public static final int circle_bg=0x7f020050;
        public static final int circle_delete=0x7f020051;
        public static final int circle_icon=0x7f020052;
        public static final int circle_yes_1=0x7f020053;
        public static final int circle_yes_2=0x7f020054;
        public static final int circle_yes_3=0x7f020055;
        public static final int circle_yes_4=0x7f020056;
        public static final int clear_curriculum=0x7f020057;
        public static final int clear_text=0x7f020058;
        public static final int clearrecord=0x7f020059;
        public static final int click_customized_btn=0x7f02005a;
        public static final int clock_blue=0x7f02005b;
        public static final int close=0x7f02005c;
        public static final int close_career_adv_selector=0x7f02005d;
        public static final int close_logindialog=0x7f02005e;
        public static final int close_p=0x7f02005f;
        public static final int closedialog_bg=0x7f020060;
        public static final int cnt_adress=0x7f020061;
        public static final int comment_bg_off=0x7f020062;
        public static final int comment_bg_on=0x7f020063;
        public static final int comment_selector=0x7f020064;
        public static final int community_navi_bg_selected=0x7f020065;
        public static final int company_comment_bg=0x7f020066;
        public static final int company_foreign=0x7f020067;
        public static final int company_good_commen_icon=0x7f020068;
        public static final int company_other=0x7f020069;
        public static final int company_private=0x7f02006a;
        public static final int company_public=0x7f02006b;
        public static final int cry=0x7f02006c;
        public static final int customized_school_left=0x7f02006d;
        public static final int declare_bg=0x7f02006e;
        public static final int declare_off=0x7f02006f;
        public static final int declare_on=0x7f020070;
        public static final int declare_selector=0x7f020071;
        public static final int del01=0x7f020072;
        public static final int del02=0x7f020073;
        public static final int delete_btn_selector=0x7f020074;
        public static final int delete_suggest=0x7f020075;
        public static final int delete_suggestion_bg=0x7f020076;
        public static final int delivery_success=0x7f020077;
        public static final int delivery_success_glod=0x7f020078;
        public static final int delivery_success_textbg=0x7f020079;
        public static final int delivery_tracking=0x7f02007a;
        public static final int delivery_who_seen_me=0x7f02007b;
        public static final int describe_selector=0x7f02007c;
        public static final int dg=0x7f02007d;
        public static final int dialog_set_time_divider=0x7f02007e;
        public static final int donggan_logo_01=0x7f02007f;
        public static final int dottedline=0x7f020080;
        public static final int down_more=0x7f020081;
        public static final int drawable=0x7f020082;
        public static final int drawable_bind=0x7f020083;
        public static final int edit_basic_off=0x7f020084;
        public static final int edit_basic_on=0x7f020085;
        public static final int editbasic_selector=0x7f020086;
        public static final int editrecord=0x7f020087;
        public static final int edittext=0x7f020088;
        public static final int edittext_bg=0x7f020089;
        public static final int edittext_bgcar=0x7f02008a;
        public static final int edtixt_bg=0x7f0202d0;
        public static final int empty_jobfair=0x7f02008b;
        public static final int enable=0x7f02008c;
        public static final int ent_salary_comment_image_bg=0x7f02008d;
        public static final int ent_salary_comment_image_bg_on=0x7f02008e;
        public static final int ent_salary_progress_drawable=0x7f02008f;
        public static final int enterpic_group_bg=0x7f020090;
        public static final int enterprise_img_shape=0x7f020091;
        public static final int exam_attribution=0x7f020092;
        public static final int exam_create=0x7f020093;
        public static final int exam_eq=0x7f020094;
        public static final int exam_interest=0x7f020095;
        public static final int exam_mental=0x7f020096;
        public static final int exam_num_bg=0x7f020097;
        public static final int exam_skill=0x7f020098;
        public static final int exchange_available=0x7f020099;
        public static final int exchange_unavailable=0x7f02009a;
        public static final int exit_on=0x7f02009b;
        public static final int expand_off=0x7f02009c;
        public static final int expand_on=0x7f02009d;
        public static final int extend_btn=0x7f02009e;
        public static final int familay_selector=0x7f02009f;
        public static final int family_education=0x7f0200a0;
        public static final int filter=0x7f0200a1;
        public static final int fingfragment_item_selector=0x7f0200a2;
        public static final int flag_record=0x7f0200a3;
        public static final int fulljob_left=0x7f0200a4;
        public static final int gold_members=0x7f0200a5;
        public static final int gold_members_icon=0x7f0200a6;
        public static final int gold_members_sign=0x7f0200a7;
        public static final int good_comment=0x7f0200a8;
        public static final int green_button_bg=0x7f0200a9;
        public static final int grid_border=0x7f0200aa;
        public static final int grid_item_background=0x7f0200ab;
        public static final int guide1=0x7f0200ac;
        public static final int guide2=0x7f0200ad;
        public static final int hand_wihte=0x7f0200ae;
        public static final int hgx_ts=0x7f0200af;
        public static final int hgx_ts2=0x7f0200b0;
        public static final int high_salary_left=0x7f0200b1;
        public static final int high_salary_left_pressed=0x7f0200b2;
        public static final int high_salary_right=0x7f0200b3;
        public static final int high_salary_right_pressed=0x7f0200b4;
        public static final int home_off=0x7f0200b5;
        public static final int home_on=0x7f0200b6;
        public static final int home_search_bg=0x7f0200b7;
        public static final int home_selector=0x7f0200b8;
        public static final int hook=0x7f0200b9;
        public static final int hot = 0x7f0200ba;
        public static final int hot_job_list_divider = 0x7f0200bb;
        public static final int hot_job_listitem_noselector = 0x7f0200bc;
        public static final int hot_job_listitem_selector = 0x7f0200bd;
        public static final int hot_keysearchs_bg = 0x7f0200be;
        public static final int i_img_contacts_permission_denied = 0x7f0200bf;
        public static final int i_tabbar_account_applying_normal = 0x7f0200c0;
        public static final int i_tabbar_account_applying_pressed = 0x7f0200c1;
        public static final int i_tabbar_account_applying_three_normal = 0x7f0200c2;
        public static final int i_tabbar_account_repayed_three_normal = 0x7f0200c3;
        public static final int i_tabbar_account_repyed_money_normal = 0x7f0200c4;
        public static final int i_tabbar_account_repyed_money_pressed = 0x7f0200c5;
        public static final int i_tabbar_account_should_repy_money_normal = 0x7f0200c6;
        public static final int i_tabbar_account_should_repy_money_pressed = 0x7f0200c7;
        public static final int i_tabbar_account_should_repy_money_three = 0x7f0200c8;
        public static final int ic_hi_search = 0x7f0200c9;
        public static final int ic_launcher = 0x7f0200ca;
        public static final int ico_resumedel_118 = 0x7f0200cb;
        public static final int ico_resumedel_118on = 0x7f0200cc;
        public static final int icon_bg_numberbg = 0x7f0200cd;
        public static final int icon_company = 0x7f0200ce;
        public static final int icon_compnyatlas = 0x7f0200cf;
        public static final int icon_compnyintro = 0x7f0200d0;
        public static final int icon_compnyrecruit = 0x7f0200d1;
        public static final int icon_compnystyle = 0x7f0200d2;
        public static final int icon_compyinfo = 0x7f0200d3;
        public static final int icon_compyinfo_trans = 0x7f0200d4;
        public static final int icon_creativity = 0x7f0200d5;
        public static final int icon_eq = 0x7f0200d6;
        public static final int icon_family = 0x7f0200d7;
        public static final int icon_findtutor = 0x7f0200d8;
        public static final int icon_highjob = 0x7f0200d9;
        public static final int icon_interest = 0x7f0200da;
        public static final int icon_jobsub = 0x7f0200db;
        public static final int icon_locationserver = 0x7f0200dc;
        public static final int icon_network = 0x7f0200dd;
        public static final int icon_notice = 0x7f0200de;
        public static final int icon_noxjg = 0x7f0200df;
        public static final int icon_optimistic = 0x7f0200e0;
        public static final int icon_psychology = 0x7f0200e1;
        public static final int icon_recharge = 0x7f0200e2;
        public static final int icon_recycle = 0x7f0200e3;
        public static final int icon_s_aboutus = 0x7f0200e4;
        public static final int icon_s_activities = 0x7f0200e5;
        public static final int icon_s_ame = 0x7f0200e6;
        public static final int icon_s_classroom = 0x7f0200e7;
        public static final int icon_s_collection = 0x7f0200e8;
        public static final int icon_s_enterprises = 0x7f0200e9;
        public static final int icon_s_evaluation = 0x7f0200ea;
        public static final int icon_s_exit = 0x7f0200eb;
        public static final int icon_s_goodmoneyday = 0x7f0200ec;
        public static final int icon_s_invite = 0x7f0200ed;
        public static final int icon_s_map = 0x7f0200ee;
        public static final int icon_s_messages = 0x7f0200ef;
        public static final int icon_s_moreapp = 0x7f0200f0;
        public static final int icon_s_payphonebill = 0x7f0200f1;
        public static final int icon_s_pettyloan = 0x7f0200f2;
        public static final int icon_s_recommenwork = 0x7f0200f3;
        public static final int icon_s_recruitment = 0x7f0200f4;
        public static final int icon_s_resume = 0x7f0200f5;
        public static final int icon_s_safe = 0x7f0200f6;
        public static final int icon_s_set = 0x7f0200f7;
        public static final int icon_s_share = 0x7f0200f8;
        public static final int icon_s_suggestion = 0x7f0200f9;
        public static final int icon_s_systemsg = 0x7f0200fa;
        public static final int icon_s_update = 0x7f0200fb;
        public static final int icon_s_update_reddot = 0x7f0200fc;
        public static final int icon_s_video = 0x7f0200fd;
        public static final int icon_s_vip_level = 0x7f0200fe;
        public static final int icon_seepictures = 0x7f0200ff;
        public static final int icon_skill = 0x7f020100;
        public static final int icon_subscribeon = 0x7f020101;
        public static final int icon_systemnote = 0x7f020102;
        public static final int icon_systemnote_reddot = 0x7f020103;
        public static final int icon_tsjl = 0x7f020104;
        public static final int icon_weather = 0x7f020105;
        public static final int icon_workinfo = 0x7f020106;
        public static final int icon_workinfo_trans = 0x7f020107;
        public static final int icon_xs_attention = 0x7f020108;
        public static final int icon_xs_mbcontact = 0x7f020109;
        public static final int icon_xs_praisered = 0x7f02010a;
        public static final int icon_xs_praisered_big = 0x7f02010b;
        public static final int icon_xs_review = 0x7f02010c;
        public static final int icon_xs_sendresume = 0x7f02010d;
        public static final int iconxtbd80 = 0x7f02010e;
        public static final int innervation_job_dialog_bg = 0x7f02010f;
        public static final int input_btn_icongood = 0x7f020110;
        public static final int input_btn_icongoodoff = 0x7f020111;
        public static final int input_btn_iconresume = 0x7f020112;
        public static final int input_btn_icontel = 0x7f020113;
        public static final int input_pingjia_bg = 0x7f020114;
        public static final int inputbg_radio_no = 0x7f020115;
        public static final int inputbg_radio_yes = 0x7f020116;
        public static final int inputbg_searchbg = 0x7f020117;
        public static final int inputbg_searchicon = 0x7f020118;
        public static final int invite_content_bg = 0x7f020119;
        public static final int invite_friends_top = 0x7f02011a;
        public static final int invite_title_bg = 0x7f02011b;
        public static final int jiuye_bg = 0x7f02011c;
        public static final int job_detail_btn_bg = 0x7f02011d;
        public static final int job_detail_btn_bg_gray = 0x7f02011e;
        public static final int job_exam = 0x7f02011f;
        public static final int job_flag = 0x7f020120;
        public static final int job_search_clear_story = 0x7f020121;
        public static final int job_search_condition_listitme1_selector = 0x7f020122;
        public static final int job_search_hcolor = 0x7f020123;
        public static final int job_search_hcolor_on = 0x7f020124;
        public static final int job_search_hcolor_selector = 0x7f020125;
        public static final int job_share = 0x7f020126;
        public static final int joblecture_hotjob_item_selector = 0x7f020127;
        public static final int joblecture_item_off = 0x7f020128;
        public static final int joblecture_item_on = 0x7f020129;
        public static final int joblecture_item_selector = 0x7f02012a;
        public static final int jordataile_selector = 0x7f02012b;
        public static final int laber1 = 0x7f02012c;
        public static final int laber2 = 0x7f02012d;
        public static final int laber3 = 0x7f02012e;
        public static final int laber4 = 0x7f02012f;
        public static final int laber5 = 0x7f020130;
        public static final int line = 0x7f020131;
        public static final int line_color = 0x7f020132;
        public static final int list_divider_20dp = 0x7f020133;
        public static final int list_nobg_selector = 0x7f020134;
        public static final int list_selector = 0x7f020135;
        public static final int load_progressbar = 0x7f020136;
        public static final int login_btn = 0x7f020137;
        public static final int logout_bg_off = 0x7f020138;
        public static final int logout_bg_on = 0x7f020139;
        public static final int logout_selector = 0x7f02013a;
        public static final int maybe_companyjob_selector = 0x7f02013b;
        public static final int members_yes = 0x7f02013c;
        public static final int mention_normal = 0x7f02013d;
        public static final int mention_pressed = 0x7f02013e;
        public static final int menu_tab_account_applying = 0x7f02013f;
        public static final int menu_tab_account_repyed_money = 0x7f020140;
        public static final int menu_tab_account_should_repy_money = 0x7f020141;
        public static final int menuicon_s_preach = 0x7f020142;
        public static final int menuicon_s_recruit = 0x7f020143;
        public static final int menuicon_s_system = 0x7f020144;
        public static final int moneyphone_input_other = 0x7f020145;
        public static final int more_mention_bg = 0x7f020146;
        public static final int msg_num_bg = 0x7f020147;
        public static final int msg_push_off = 0x7f020148;
        public static final int msg_push_on = 0x7f020149;
        public static final int my_speak_bg = 0x7f02014a;
        public static final int navicon_careertalk = 0x7f02014b;
        public static final int navicon_comment = 0x7f02014c;
        public static final int navicon_daily = 0x7f02014d;
        public static final int navicon_job = 0x7f02014e;
        public static final int navicon_jobfair = 0x7f02014f;
        public static final int navicon_member = 0x7f020150;
        public static final int navicon_near = 0x7f020151;
        public static final int navicon_salary = 0x7f020152;
        public static final int newsdetails_bg_off = 0x7f020153;
        public static final int newsdetails_bg_on = 0x7f020154;
        public static final int newsdetails_selector = 0x7f020155;
        public static final int no_apply = 0x7f020156;
        public static final int no_career = 0x7f020157;
        public static final int no_customized_school = 0x7f020158;
        public static final int no_skill = 0x7f020159;
        public static final int not_exist_jod = 0x7f02015a;
        public static final int notice_icon = 0x7f02015b;
        public static final int notification_icon = 0x7f02015c;
        public static final int notify_details = 0x7f02015d;
        public static final int np_numberpicker_down_btn_holo_dark = 0x7f02015e;
        public static final int np_numberpicker_down_btn_holo_light = 0x7f02015f;
        public static final int np_numberpicker_down_disabled_focused_holo_dark = 0x7f020160;
        public static final int np_numberpicker_down_disabled_focused_holo_light = 0x7f020161;
        public static final int np_numberpicker_down_disabled_holo_dark = 0x7f020162;
        public static final int np_numberpicker_down_disabled_holo_light = 0x7f020163;
        public static final int np_numberpicker_down_focused_holo_dark = 0x7f020164;
        public static final int np_numberpicker_down_focused_holo_light = 0x7f020165;
        public static final int np_numberpicker_down_longpressed_holo_dark = 0x7f020166;
        public static final int np_numberpicker_down_longpressed_holo_light = 0x7f020167;
        public static final int np_numberpicker_down_normal_holo_dark = 0x7f020168;
        public static final int np_numberpicker_down_normal_holo_light = 0x7f020169;
        public static final int np_numberpicker_down_pressed_holo_dark = 0x7f02016a;
        public static final int np_numberpicker_down_pressed_holo_light = 0x7f02016b;
        public static final int np_numberpicker_up_btn_holo_dark = 0x7f02016c;
        public static final int np_numberpicker_up_btn_holo_light = 0x7f02016d;
        public static final int np_numberpicker_up_disabled_focused_holo_dark = 0x7f02016e;
        public static final int np_numberpicker_up_disabled_focused_holo_light = 0x7f02016f;
        public static final int np_numberpicker_up_disabled_holo_dark = 0x7f020170;
        public static final int np_numberpicker_up_disabled_holo_light = 0x7f020171;
        public static final int np_numberpicker_up_focused_holo_dark = 0x7f020172;
        public static final int np_numberpicker_up_focused_holo_light = 0x7f020173;
        public static final int np_numberpicker_up_longpressed_holo_dark = 0x7f020174;
        public static final int np_numberpicker_up_longpressed_holo_light = 0x7f020175;
        public static final int np_numberpicker_up_normal_holo_dark = 0x7f020176;
        public static final int np_numberpicker_up_normal_holo_light = 0x7f020177;
        public static final int np_numberpicker_up_pressed_holo_dark = 0x7f020178;
        public static final int np_numberpicker_up_pressed_holo_light = 0x7f020179;
        public static final int num = 0x7f02017a;
        public static final int pack_up = 0x7f02017b;
        public static final int partjob_flag = 0x7f02017c;
        public static final int partjob_left = 0x7f02017d;
        public static final int partjob_search_off = 0x7f02017e;
        public static final int partjob_search_on = 0x7f02017f;
        public static final int partjob_selector = 0x7f020180;
        public static final int pingjia_bg_off = 0x7f020181;
        public static final int pingjia_bg_on = 0x7f020182;
        public static final int point_normal = 0x7f020183;
        public static final int point_selected = 0x7f020184;
        public static final int point_selector = 0x7f020185;
        public static final int prize_10 = 0x7f020186;
        public static final int prize_30 = 0x7f020187;
        public static final int prize_5 = 0x7f020188;
        public static final int publish_bg = 0x7f020189;
        public static final int publish_normal = 0x7f02018a;
        public static final int publish_pressed = 0x7f02018b;
        public static final int publish_selector = 0x7f02018c;
        public static final int pyq = 0x7f02018d;
        public static final int qq_icon = 0x7f02018e;
        public static final int qqxd_btn_add_attachment_normal = 0x7f02018f;
        public static final int qqxd_btn_submit_big_normal = 0x7f020190;
        public static final int qqxd_btn_topbar_return = 0x7f020191;
        public static final int qqxd_example_photo = 0x7f020192;
        public static final int qqxd_hi_search = 0x7f020193;
        public static final int qqxd_img_add_take_accessory = 0x7f020194;
        public static final int qqxd_img_apply_background = 0x7f020195;
        public static final int qqxd_img_apply_logo = 0x7f020196;
        public static final int qqxd_img_arrow_right = 0x7f020197;
        public static final int qqxd_img_ask = 0x7f020198;
        public static final int qqxd_img_attachment_list_background = 0x7f020199;
        public static final int qqxd_img_attachment_list_item_background_tanss = 0x7f02019a;
        public static final int qqxd_img_borrowing_record_background = 0x7f02019b;
        public static final int qqxd_img_borrowing_record_logo = 0x7f02019c;
        public static final int qqxd_img_contacts_permission_denied = 0x7f02019d;
        public static final int qqxd_img_family_job_background_one = 0x7f02019e;
        public static final int qqxd_img_family_job_background_two = 0x7f02019f;
        public static final int qqxd_img_follow_up_background = 0x7f0201a0;
        public static final int qqxd_img_follow_up_logo = 0x7f0201a1;
        public static final int qqxd_img_id_authen_background = 0x7f0201a2;
        public static final int qqxd_img_index_logo = 0x7f0201a3;
        public static final int qqxd_img_input_edit_choose_background = 0x7f0201a4;
        public static final int qqxd_img_input_edit_fill_background = 0x7f0201a5;
        public static final int qqxd_img_input_edit_no_choose_background = 0x7f0201a6;
        public static final int qqxd_img_input_edit_no_choose_rmb_background = 0x7f0201a7;
        public static final int qqxd_img_input_memo = 0x7f0201a8;
        public static final int qqxd_img_login_background = 0x7f0201a9;
        public static final int qqxd_img_logo = 0x7f0201aa;
        public static final int qqxd_img_myinfo_background = 0x7f0201ab;
        public static final int qqxd_img_myinfo_logo = 0x7f0201ac;
        public static final int qqxd_img_notice = 0x7f0201ad;
        public static final int qqxd_img_right = 0x7f0201ae;
        public static final int qqxd_img_take_photo_default_pic = 0x7f0201af;
        public static final int qqxd_img_title_notice = 0x7f0201b0;
        public static final int qywz = 0x7f0201b1;
        public static final int radio_def = 0x7f0201b2;
        public static final int radio_member_typedn = 0x7f0201b3;
        public static final int radio_member_typeup = 0x7f0201b4;
        public static final int radio_on = 0x7f0201b5;
        public static final int radio_style_one = 0x7f0201b6;
        public static final int radiobtn = 0x7f0201b7;
        public static final int radiobtn_on = 0x7f0201b8;
        public static final int radiobtn_selector = 0x7f0201b9;
        public static final int record_bg = 0x7f0201ba;
        public static final int record_subject = 0x7f0201bb;
        public static final int record_time = 0x7f0201bc;
        public static final int resume_delivery = 0x7f0201bd;
        public static final int resume_edit_del_selector = 0x7f0201be;
        public static final int search_bg = 0x7f0201bf;
        public static final int search_bg02 = 0x7f0201c0;
        public static final int searchjob_off = 0x7f0201c1;
        public static final int searchjob_on = 0x7f0201c2;
        public static final int searchjob_selector = 0x7f0201c3;
        public static final int selected_icon = 0x7f0201c4;
        public static final int selector_job_lecture = 0x7f0201c5;
        public static final int server_head = 0x7f0201c6;
        public static final int server_speak_bg = 0x7f0201c7;
        public static final int setp_numberbg = 0x7f0201c8;
        public static final int setp_numberbgon = 0x7f0201c9;
        public static final int setts = 0x7f0201ca;
        public static final int sex_boy = 0x7f0201cb;
        public static final int sex_girl = 0x7f0201cc;
        public static final int shape_recommendjob_bg = 0x7f0201cd;
        public static final int share_activ = 0x7f0201ce;
        public static final int sharepr = 0x7f0201cf;
        public static final int shengxue_bg = 0x7f0201d0;
        public static final int shixi_left = 0x7f0201d1;
        public static final int smile_bg_01 = 0x7f0201d2;
        public static final int spinner_bg = 0x7f0201d3;
        public static final int splash = 0x7f0201d4;
        public static final int square = 0x7f0201d5;
        public static final int star_gray = 0x7f0201d6;
        public static final int star_graybg = 0x7f0201d7;
        public static final int star_off = 0x7f0201d8;
        public static final int star_on = 0x7f0201d9;
        public static final int star_selector = 0x7f0201da;
        public static final int startadress = 0x7f0201db;
        public static final int startcity = 0x7f0201dc;
        public static final int startcn = 0x7f0201dd;
        public static final int startshcool = 0x7f0201de;
        public static final int starttime = 0x7f0201df;
        public static final int step_num_selector = 0x7f0201e0;
        public static final int submit_icon = 0x7f0201e1;
        public static final int sx_double = 0x7f0201e2;
        public static final int sys_notify_off = 0x7f0201e3;
        public static final int sys_notify_on = 0x7f0201e4;
        public static final int systemupdate_bg_off = 0x7f0201e5;
        public static final int systemupdate_bg_on = 0x7f0201e6;
        public static final int tab_item_selected = 0x7f0201e7;
        public static final int tagbg_ogl_grey = 0x7f0201e8;
        public static final int tagbg_ogl_org = 0x7f0201e9;
        public static final int theme01 = 0x7f0201ea;
        public static final int theme01_button01 = 0x7f0201eb;
        public static final int theme01_button01_bg_selector = 0x7f0201ec;
        public static final int theme01_button01_pressed = 0x7f0201ed;
        public static final int theme01_button02 = 0x7f0201ee;
        public static final int theme01_button02_bg_selector = 0x7f0201ef;
        public static final int theme01_button02_pressed = 0x7f0201f0;
        public static final int theme01_button03 = 0x7f0201f1;
        public static final int theme01_button03_bg_selector = 0x7f0201f2;
        public static final int theme01_button03_pressed = 0x7f0201f3;
        public static final int theme01_button04 = 0x7f0201f4;
        public static final int theme01_button04_bg_selector = 0x7f0201f5;
        public static final int theme01_button04_pressed = 0x7f0201f6;
        public static final int theme01_button05 = 0x7f0201f7;
        public static final int theme01_button05_bg_selector = 0x7f0201f8;
        public static final int theme01_button05_pressed = 0x7f0201f9;
        public static final int theme01_button06 = 0x7f0201fa;
        public static final int theme01_button06_bg_selector = 0x7f0201fb;
        public static final int theme01_button06_pressed = 0x7f0201fc;
        public static final int theme01_chat_icon_item = 0x7f0201fd;
        public static final int theme01_checkbox = 0x7f0201fe;
        public static final int theme01_checkbox_on = 0x7f0201ff;
        public static final int theme01_checkbox_selector = 0x7f020200;
        public static final int theme01_close_customized_school_item = 0x7f020201;
        public static final int theme01_dobulebtn_left = 0x7f020202;
        public static final int theme01_dobulebtn_right = 0x7f020203;
        public static final int theme01_foot01 = 0x7f020204;
        public static final int theme01_foot01on = 0x7f020205;
        public static final int theme01_foot02 = 0x7f020206;
        public static final int theme01_foot02on = 0x7f020207;
        public static final int theme01_foot03 = 0x7f020208;
        public static final int theme01_foot03on = 0x7f020209;
        public static final int theme01_foot04 = 0x7f02020a;
        public static final int theme01_foot04on = 0x7f02020b;
        public static final int theme01_home_tab01_selector = 0x7f02020c;
        public static final int theme01_home_tab02_selector = 0x7f02020d;
        public static final int theme01_home_tab03_selector = 0x7f02020e;
        public static final int theme01_home_tab04_selector = 0x7f02020f;
        public static final int theme01_icon_subscribe = 0x7f020210;
        public static final int theme01_job_search_edit_bg = 0x7f020211;
        public static final int theme01_ordering_customized_success = 0x7f020212;
        public static final int theme01_praise_icon_item = 0x7f020213;
        public static final int theme01_rating_off = 0x7f020214;
        public static final int theme01_rating_on = 0x7f020215;
        public static final int theme01_rating_selector = 0x7f020216;
        public static final int theme01_report_error_delimg = 0x7f020217;
        public static final int theme01_search_btnclear = 0x7f020218;
        public static final int theme01_search_icon = 0x7f020219;
        public static final int theme01_shareicon = 0x7f02021a;
        public static final int theme01_tips_on = 0x7f02021b;
        public static final int theme02 = 0x7f02021c;
        public static final int theme02_button01 = 0x7f02021d;
        public static final int theme02_button01_bg_selector = 0x7f02021e;
        public static final int theme02_button01_pressed = 0x7f02021f;
        public static final int theme02_button02 = 0x7f020220;
        public static final int theme02_button02_bg_selector = 0x7f020221;
        public static final int theme02_button02_pressed = 0x7f020222;
        public static final int theme02_button03 = 0x7f020223;
        public static final int theme02_button03_bg_selector = 0x7f020224;
        public static final int theme02_button03_pressed = 0x7f020225;
        public static final int theme02_button04 = 0x7f020226;
        public static final int theme02_button04_bg_selector = 0x7f020227;
        public static final int theme02_button04_pressed = 0x7f020228;
        public static final int theme02_button05 = 0x7f020229;
        public static final int theme02_button05_bg_selector = 0x7f02022a;
        public static final int theme02_button05_pressed = 0x7f02022b;
        public static final int theme02_button06 = 0x7f02022c;
        public static final int theme02_button06_bg_selector = 0x7f02022d;
        public static final int theme02_button06_pressed = 0x7f02022e;
        public static final int theme02_chat_icon_item = 0x7f02022f;
        public static final int theme02_checkbox_on = 0x7f020230;
        public static final int theme02_checkbox_selector = 0x7f020231;
        public static final int theme02_close_customized_school_item = 0x7f020232;
        public static final int theme02_dobulebtn_left = 0x7f020233;
        public static final int theme02_dobulebtn_right = 0x7f020234;
        public static final int theme02_foot01on = 0x7f020235;
        public static final int theme02_foot02on = 0x7f020236;
        public static final int theme02_foot03on = 0x7f020237;
        public static final int theme02_foot04on = 0x7f020238;
        public static final int theme02_home_tab01_selector = 0x7f020239;
        public static final int theme02_home_tab02_selector = 0x7f02023a;
        public static final int theme02_home_tab03_selector = 0x7f02023b;
        public static final int theme02_home_tab04_selector = 0x7f02023c;
        public static final int theme02_icon_subscribe = 0x7f02023d;
        public static final int theme02_job_search_edit_bg = 0x7f02023e;
        public static final int theme02_ordering_customized_success = 0x7f02023f;
        public static final int theme02_praise_icon_item = 0x7f020240;
        public static final int theme02_rating_off = 0x7f020241;
        public static final int theme02_rating_on = 0x7f020242;
        public static final int theme02_rating_selector = 0x7f020243;
        public static final int theme02_report_error_delimg = 0x7f020244;
        public static final int theme02_search_btnclear = 0x7f020245;
        public static final int theme02_search_icon = 0x7f020246;
        public static final int theme02_shareicon = 0x7f020247;
        public static final int theme02_tips_on = 0x7f020248;
        public static final int theme03 = 0x7f020249;
        public static final int theme03_arrow_leftwhite = 0x7f02024a;
        public static final int theme03_button01 = 0x7f02024b;
        public static final int theme03_button01_bg_selector = 0x7f02024c;
        public static final int theme03_button01_pressed = 0x7f02024d;
        public static final int theme03_button02 = 0x7f02024e;
        public static final int theme03_button02_bg_selector = 0x7f02024f;
        public static final int theme03_button02_pressed = 0x7f020250;
        public static final int theme03_button03 = 0x7f020251;
        public static final int theme03_button03_bg_selector = 0x7f020252;
        public static final int theme03_button03_pressed = 0x7f020253;
        public static final int theme03_button04 = 0x7f020254;
        public static final int theme03_button04_bg_selector = 0x7f020255;
        public static final int theme03_button04_pressed = 0x7f020256;
        public static final int theme03_button05 = 0x7f020257;
        public static final int theme03_button05_bg_selector = 0x7f020258;
        public static final int theme03_button05_pressed = 0x7f020259;
        public static final int theme03_button06 = 0x7f02025a;
        public static final int theme03_button06_bg_selector = 0x7f02025b;
        public static final int theme03_button06_pressed = 0x7f02025c;
        public static final int theme03_chat_icon_item = 0x7f02025d;
        public static final int theme03_checkbox_on = 0x7f02025e;
        public static final int theme03_checkbox_selector = 0x7f02025f;
        public static final int theme03_close_customized_school_item = 0x7f020260;
        public static final int theme03_dobulebtn_left = 0x7f020261;
        public static final int theme03_dobulebtn_right = 0x7f020262;
        public static final int theme03_foot01on = 0x7f020263;
        public static final int theme03_foot02on = 0x7f020264;
        public static final int theme03_foot03on = 0x7f020265;
        public static final int theme03_foot04on = 0x7f020266;
        public static final int theme03_home_tab01_selector = 0x7f020267;
        public static final int theme03_home_tab02_selector = 0x7f020268;
        public static final int theme03_home_tab03_selector = 0x7f020269;
        public static final int theme03_home_tab04_selector = 0x7f02026a;
        public static final int theme03_icon_subscribe = 0x7f02026b;
        public static final int theme03_job_search_edit_bg = 0x7f02026c;
        public static final int theme03_ordering_customized_success = 0x7f02026d;
        public static final int theme03_praise_icon_item = 0x7f02026e;
        public static final int theme03_rating_off = 0x7f02026f;
        public static final int theme03_rating_on = 0x7f020270;
        public static final int theme03_rating_selector = 0x7f020271;
        public static final int theme03_report_error_delimg = 0x7f020272;
        public static final int theme03_search_btnclear = 0x7f020273;
        public static final int theme03_search_icon = 0x7f020274;
        public static final int theme03_shareicon = 0x7f020275;
        public static final int theme03_tips_on = 0x7f020276;
        public static final int theme04 = 0x7f020277;
        public static final int theme04_button01 = 0x7f020278;
        public static final int theme04_button01_bg_selector = 0x7f020279;
        public static final int theme04_button01_pressed = 0x7f02027a;
        public static final int theme04_button02 = 0x7f02027b;
        public static final int theme04_button02_bg_selector = 0x7f02027c;
        public static final int theme04_button02_pressed = 0x7f02027d;
        public static final int theme04_button03 = 0x7f02027e;
        public static final int theme04_button03_bg_selector = 0x7f02027f;
        public static final int theme04_button03_pressed = 0x7f020280;
        public static final int theme04_button04 = 0x7f020281;
        public static final int theme04_button04_bg_selector = 0x7f020282;
        public static final int theme04_button04_pressed = 0x7f020283;
        public static final int theme04_button05 = 0x7f020284;
        public static final int theme04_button05_bg_selector = 0x7f020285;
        public static final int theme04_button05_pressed = 0x7f020286;
        public static final int theme04_button06 = 0x7f020287;
        public static final int theme04_button06_bg_selector = 0x7f020288;
        public static final int theme04_button06_pressed = 0x7f020289;
        public static final int theme04_chat_icon_item = 0x7f02028a;
        public static final int theme04_checkbox_on = 0x7f02028b;
        public static final int theme04_checkbox_selector = 0x7f02028c;
        public static final int theme04_close_customized_school_item = 0x7f02028d;
        public static final int theme04_dobulebtn_left = 0x7f02028e;
        public static final int theme04_dobulebtn_right = 0x7f02028f;
        public static final int theme04_foot01on = 0x7f020290;
        public static final int theme04_foot02on = 0x7f020291;
        public static final int theme04_foot03on = 0x7f020292;
        public static final int theme04_foot04on = 0x7f020293;
        public static final int theme04_home_tab01_selector = 0x7f020294;
        public static final int theme04_home_tab02_selector = 0x7f020295;
        public static final int theme04_home_tab03_selector = 0x7f020296;
        public static final int theme04_home_tab04_selector = 0x7f020297;
        public static final int theme04_icon_subscribe = 0x7f020298;
        public static final int theme04_job_search_edit_bg = 0x7f020299;
        public static final int theme04_ordering_customized_success = 0x7f02029a;
        public static final int theme04_praise_icon_item = 0x7f02029b;
        public static final int theme04_rating_off = 0x7f02029c;
        public static final int theme04_rating_on = 0x7f02029d;
        public static final int theme04_rating_selector = 0x7f02029e;
        public static final int theme04_report_error_delimg = 0x7f02029f;
        public static final int theme04_search_btnclear = 0x7f0202a0;
        public static final int theme04_search_icon = 0x7f0202a1;
        public static final int theme04_shareicon = 0x7f0202a2;
        public static final int theme04_tips_on = 0x7f0202a3;
        public static final int theme_button01_disabled = 0x7f0202a4;
        public static final int theme_slccolor = 0x7f0202a5;
        public static final int tips = 0x7f0202a6;
        public static final int tips_err = 0x7f0202a7;
        public static final int tipss = 0x7f0202a8;
        public static final int top_job_recommend = 0x7f0202a9;
        public static final int transparent_black_button = 0x7f0202aa;
        public static final int tuoyuanbiankuang = 0x7f0202ab;
        public static final int tv_cusomized_result_item = 0x7f0202ac;
        public static final int tv_customized_result_item = 0x7f0202ad;
        public static final int up_members_success = 0x7f0202ae;
        public static final int upgrade_custom = 0x7f0202af;
        public static final int useful_long_selector = 0x7f0202b0;
        public static final int user_bg_01 = 0x7f0202b1;
        public static final int user_bg_02 = 0x7f0202b2;
        public static final int user_bg_03 = 0x7f0202b3;
        public static final int user_bg_04 = 0x7f0202b4;
        public static final int user_bg_05 = 0x7f0202b5;
        public static final int user_bg_06 = 0x7f0202b6;
        public static final int user_bg_07 = 0x7f0202b7;
        public static final int user_bg_08 = 0x7f0202b8;
        public static final int user_bg_09 = 0x7f0202b9;
        public static final int user_bg_10 = 0x7f0202ba;
        public static final int user_bg_11 = 0x7f0202bb;
        public static final int user_bg_12 = 0x7f0202bc;
        public static final int user_binded_phone = 0x7f0202bd;
        public static final int user_head_def = 0x7f0202be;
        public static final int watch_my_resume = 0x7f0202bf;
        public static final int welcome_bg1 = 0x7f0202c0;
        public static final int welcome_bg2 = 0x7f0202c1;
        public static final int welcome_bg3 = 0x7f0202c2;
        public static final int welcome_btn = 0x7f0202c3;
        public static final int welcome_off = 0x7f0202c4;
        public static final int welcome_on = 0x7f0202c5;
        public static final int welcome_selector = 0x7f0202c6;
        public static final int white_button_bg = 0x7f0202c7;
        public static final int white_member_icon = 0x7f0202c8;
        public static final int white_members = 0x7f0202c9;
        public static final int xjh = 0x7f0202ca;
        public static final int xlistview_arrow = 0x7f0202cb;
        public static final int xuanjianghui = 0x7f0202cc;
        public static final int zhaopinghui = 0x7f0202cd;
        public static final int zph = 0x7f0202ce;
        public static final int zt_51 = 0x7f0202cf;
    }

    public static final class id {
        public static final int FlTheme01Area_forum_spinner = 0x7f0b02a8;
        public static final int FlTheme02Area_forum_spinner = 0x7f0b02aa;
        public static final int FlTheme03Area_forum_spinner = 0x7f0b02ac;
        public static final int FlTheme04Area_forum_spinner = 0x7f0b02ae;
        public static final int RL = 0x7f0b0239;
        public static final int account_bar = 0x7f0b040a;
        public static final int actUniversity_choicemarjob = 0x7f0b0154;
        public static final int add_btn = 0x7f0b024a;
        public static final int all_option_bottom = 0x7f0b017a;
        public static final int all_option_label = 0x7f0b0179;
        public static final int all_tabs = 0x7f0b024f;
        public static final int andvideoroom_web_show = 0x7f0b02cd;
        public static final int answer_list = 0x7f0b001e;
        public static final int answer_sort = 0x7f0b0023;
        public static final int arrow = 0x7f0b0485;
        public static final int articleshare_cancel = 0x7f0b00d0;
        public static final int batch_delivery_commit = 0x7f0b00da;
        public static final int batch_delivery_resume_listview = 0x7f0b00d9;
        public static final int batch_delivery_resume_title = 0x7f0b00d8;
        public static final int bg_grid = 0x7f0b00d5;
        public static final int bg_item = 0x7f0b00d6;
        public static final int big_pic = 0x7f0b00dd;
        public static final int bind_label = 0x7f0b00de;
        public static final int bind_now = 0x7f0b00e0;
        public static final int blank = 0x7f0b02a6;
        public static final int borrowing_record = 0x7f0b0517;
        public static final int bottom_area = 0x7f0b0007;
        public static final int bottom_line = 0x7f0b00aa;
        public static final int bottom_line_out = 0x7f0b02bd;
        public static final int btnAcademy_choicemarjob = 0x7f0b0151;
        public static final int btnApply_familyjob = 0x7f0b026f;
        public static final int btnApply_jobdetails = 0x7f0b038a;
        public static final int btnBottom_choicemarjob = 0x7f0b0157;
        public static final int btnCancel_declare = 0x7f0b01dd;
        public static final int btnClear_basicinfo = 0x7f0b0200;
        public static final int btnClear_edit_career_talk = 0x7f0b01f6;
        public static final int btnClose_del_my_career_talk_dialog = 0x7f0b01de;
        public static final int btnCompany_jobdetails = 0x7f0b036c;
        public static final int btnCreate_curriculum = 0x7f0b042e;
        public static final int btnCreate_recommednjob = 0x7f0b01b8;
        public static final int btnDelAll_del_my_career_talk_dialog = 0x7f0b01e0;
        public static final int btnDelOne_del_my_career_talk_dialog = 0x7f0b01df;
        public static final int btnDeleteCode_forgetpassword = 0x7f0b029f;
        public static final int btnDeletePassword_forgetpassword = 0x7f0b02a2;
        public static final int btnDeletePhone_inputphone = 0x7f0b02ff;
        public static final int btnDelete_suggestjob = 0x7f0b01c0;
        public static final int btnEditExperience_curriculum = 0x7f0b0446;
        public static final int btnEditPractice_curriculum = 0x7f0b0441;
        public static final int btnEditResumeRecommendJob = 0x7f0b01bc;
        public static final int btnEdit_curriculumitem = 0x7f0b01af;
        public static final int btnEdit_recorditem = 0x7f0b0564;
        public static final int btnEnter_declare = 0x7f0b01dc;
        public static final int btnExit_editrecord = 0x7f0b021c;
        public static final int btnExit_skilldialog = 0x7f0b0587;
        public static final int btnFindFamily_familyjob = 0x7f0b026d;
        public static final int btnFinishPlan_addrecord = 0x7f0b00af;
        public static final int btnFinishPlan_editrecord = 0x7f0b0221;
        public static final int btnFinishTime_addrecord = 0x7f0b00ae;
        public static final int btnGetAuthCode_forgetpassword = 0x7f0b02a0;
        public static final int btnGetAuthcode_registerpage = 0x7f0b0574;
        public static final int btnGetCheckCode_changephone = 0x7f0b014e;
        public static final int btnGoAbord_jobstatistics = 0x7f0b03d5;
        public static final int btnGraduate_jobstatistics = 0x7f0b03d3;
        public static final int btnLeft_titlelayout = 0x7f0b00e3;
        public static final int btnLogin_autoregister = 0x7f0b00d4;
        public static final int btnLogon_forgetpassword = 0x7f0b02a5;
        public static final int btnLogon_logincommon = 0x7f0b0406;
        public static final int btnMarjob_choicemarjob = 0x7f0b0155;
        public static final int btnNext_inputphone = 0x7f0b0300;
        public static final int btnProjectExperience_curriculum = 0x7f0b044a;
        public static final int btnPublish = 0x7f0b041d;
        public static final int btnReDownLoad = 0x7f0b05b7;
        public static final int btnRefresh_membership_describe = 0x7f0b005a;
        public static final int btnRefresh_webview = 0x7f0b00c1;
        public static final int btnRestart_downloadapp = 0x7f0b01f3;
        public static final int btnRight_titlelayout = 0x7f0b00e5;
        public static final int btnSearch_job_search = 0x7f0b034d;
        public static final int btnSearch_skillpage = 0x7f0b058e;
        public static final int btnSetTarget_skillpage = 0x7f0b058c;
        public static final int btnSubmit_changephone = 0x7f0b0150;
        public static final int btnSubmit_satisfation = 0x7f0b0580;
        public static final int btnSubmit_suggestion = 0x7f0b0597;
        public static final int btnSubscribe_newspaperdetails = 0x7f0b0468;
        public static final int btnTryRead_newspaper = 0x7f0b0466;
        public static final int btnUndergraduate_choicemarjob = 0x7f0b0152;
        public static final int btn_add_attachment = 0x7f0b0497;
        public static final int btn_check_detail = 0x7f0b0008;
        public static final int btn_clean_search = 0x7f0b049f;
        public static final int btn_close_tips = 0x7f0b0021;
        public static final int btn_down = 0x7f0b03ef;
        public static final int btn_exchange = 0x7f0b000b;
        public static final int btn_invite_friends = 0x7f0b0012;
        public static final int btn_login = 0x7f0b051f;
        public static final int btn_start_exam = 0x7f0b0027;
        public static final int btn_subscribe = 0x7f0b023c;
        public static final int btn_take_attachment = 0x7f0b0532;
        public static final int btn_take_photo_way = 0x7f0b04e9;
        public static final int btn_up = 0x7f0b03f0;
        public static final int btnall_listview = 0x7f0b0178;
        public static final int btnautoregister_registercommon = 0x7f0b056f;
        public static final int btnback_jobdetails = 0x7f0b0360;
        public static final int btncancel_commondialog = 0x7f0b018c;
        public static final int btncancel_datedialog = 0x7f0b01d8;
        public static final int btnchangePwd_autoregister = 0x7f0b00d3;
        public static final int btnclose_commondialog = 0x7f0b0185;
        public static final int btncommit_popupwindow = 0x7f0b0182;
        public static final int btnconfirm_commondialog = 0x7f0b018b;
        public static final int btnconfirm_datedialog = 0x7f0b01da;
        public static final int btndate_listview = 0x7f0b017b;
        public static final int btndeletenewpassword_modificationpassword = 0x7f0b0425;
        public static final int btndeleteoldpassword_modificationpassword = 0x7f0b0422;
        public static final int btndeletepassword_logincommon = 0x7f0b0402;
        public static final int btndeletephone_logincommon = 0x7f0b03ff;
        public static final int btndeletesurepassword_modificationpassword = 0x7f0b0427;
        public static final int btndownload_recommendapp = 0x7f0b0551;
        public static final int btnhandregister_registercommon = 0x7f0b0570;
        public static final int btnmodification_modificationpassword = 0x7f0b0429;
        public static final int btnorder_newspaperitem = 0x7f0b0467;
        public static final int btnoutside_popupwindow = 0x7f0b0184;
        public static final int btnsave_educationlist = 0x7f0b0223;
        public static final int btnsave_topupfee = 0x7f0b05b1;
        public static final int button_go_setting = 0x7f0b04a5;
        public static final int campusjobdetail_lin_tvOrganizeDetails = 0x7f0b00f4;
        public static final int cancel = 0x7f0b0490;
        public static final int career_arrow = 0x7f0b0145;
        public static final int career_customized_cancel = 0x7f0b0109;
        public static final int career_customized_sn = 0x7f0b0108;
        public static final int career_source_arrow = 0x7f0b0141;
        public static final int career_talk_customized_hint = 0x7f0b01c8;
        public static final int career_talk_edit_search = 0x7f0b0114;
        public static final int career_talk_image_clearsearchs = 0x7f0b0115;
        public static final int career_talk_image_closeadv = 0x7f0b0112;
        public static final int career_talk_image_diquicon = 0x7f0b0119;
        public static final int career_talk_image_diquline = 0x7f0b011b;
        public static final int career_talk_image_schoolicon = 0x7f0b011f;
        public static final int career_talk_image_schoolline = 0x7f0b0121;
        public static final int career_talk_image_search = 0x7f0b0113;
        public static final int career_talk_image_timeicon = 0x7f0b0125;
        public static final int career_talk_image_timeline = 0x7f0b0127;
        public static final int career_talk_lin_shaixuan = 0x7f0b0116;
        public static final int career_talk_publish_title = 0x7f0b012a;
        public static final int career_talk_rela_adv = 0x7f0b0111;
        public static final int career_talk_rela_diqu = 0x7f0b0117;
        public static final int career_talk_rela_school = 0x7f0b011d;
        public static final int career_talk_rela_time = 0x7f0b0123;
        public static final int career_talk_right_label = 0x7f0b0147;
        public static final int career_talk_right_publish = 0x7f0b0148;
        public static final int career_talk_text_diqu = 0x7f0b011a;
        public static final int career_talk_text_diqutitle = 0x7f0b0118;
        public static final int career_talk_text_school = 0x7f0b0120;
        public static final int career_talk_text_schooltitle = 0x7f0b011e;
        public static final int career_talk_text_time = 0x7f0b0126;
        public static final int career_talk_text_timetitle = 0x7f0b0124;
        public static final int career_talk_view = 0x7f0b0129;
        public static final int career_talk_view_diquline = 0x7f0b011c;
        public static final int career_talk_view_schoolline = 0x7f0b0122;
        public static final int career_talk_view_timeline = 0x7f0b0128;
        public static final int cbRemenber_logincommon = 0x7f0b0404;
        public static final int cb_dialog_item = 0x7f0b015a;
        public static final int cbagree_registercommon = 0x7f0b0568;
        public static final int cbselecte_recommendjob_item = 0x7f0b0559;
        public static final int cbshowpassword_logincommon = 0x7f0b0403;
        public static final int cbshowpassword_modificationpassword = 0x7f0b0428;
        public static final int cbvalue1_ratingbar_item = 0x7f0b053f;
        public static final int cbvalue2_ratingbar_item = 0x7f0b0540;
        public static final int cbvalue3_ratingbar_item = 0x7f0b0541;
        public static final int cbvalue4_ratingbar_item = 0x7f0b0542;
        public static final int cbvalue5_ratingbar_item = 0x7f0b0543;
        public static final int chkBox_jion_double_member_dialog = 0x7f0b0329;
        public static final int choose_customized_result_school = 0x7f0b01ca;
        public static final int cityschool_lin_bgshow = 0x7f0b015d;
        public static final int cityschool_listview_show = 0x7f0b015c;
        public static final int clear_curriculumitem = 0x7f0b01b3;
        public static final int clickCustomizedTipLayout = 0x7f0b015e;
        public static final int click_customizedSuccess = 0x7f0b047f;
        public static final int click_customizedSucees_cha = 0x7f0b0483;
        public static final int click_customizedTip_layout = 0x7f0b0167;
        public static final int click_customizedTv = 0x7f0b016b;
        public static final int click_customized_school = 0x7f0b01cf;
        public static final int click_customized_school_layout = 0x7f0b01ce;
        public static final int click_membersShip_upgrade_sure = 0x7f0b0413;
        public static final int collect = 0x7f0b016c;
        public static final int collect_icon = 0x7f0b016d;
        public static final int collect_label = 0x7f0b016e;
        public static final int collect_list = 0x7f0b017e;
        public static final int collect_num = 0x7f0b016f;
        public static final int companyCity = 0x7f0b04c3;
        public static final int companyName = 0x7f0b04c0;
        public static final int companyPhone = 0x7f0b04c8;
        public static final int companyStreet = 0x7f0b04c6;
        public static final int company_comment_logo_bar = 0x7f0b0193;
        public static final int company_comment_more = 0x7f0b0192;
        public static final int company_salary_logo_bar = 0x7f0b0197;
        public static final int company_salary_more = 0x7f0b0196;
        public static final int confirm_password = 0x7f0b02a3;
        public static final int contact_person = 0x7f0b0375;
        public static final int content_detail_rel = 0x7f0b01a1;
        public static final int custom_activity_view = 0x7f0b01c1;
        public static final int custom_results_listview = 0x7f0b01cd;
        public static final int customizedResult = 0x7f0b01c6;
        public static final int customized_data_longclick = 0x7f0b01d0;
        public static final int customized_school_checkBox_item = 0x7f0b01d3;
        public static final int customized_schoollayout = 0x7f0b01c9;
        public static final int date_day = 0x7f0b01d6;
        public static final int date_month = 0x7f0b01d5;
        public static final int date_option_bottom = 0x7f0b017d;
        public static final int date_option_label = 0x7f0b017c;
        public static final int date_year = 0x7f0b01d4;
        public static final int decrement = 0x7f0b047e;
        public static final int delete_confirmpassword = 0x7f0b02a4;
        public static final int delete_slide_view_merge = 0x7f0b0591;
        public static final int deliver_list = 0x7f0b01e1;
        public static final int deliver_num = 0x7f0b05c4;
        public static final int deliver_status_num = 0x7f0b05c5;
        public static final int delivery_dialog_ikonw = 0x7f0b01ea;
        public static final int delivery_dialog_state = 0x7f0b01e7;
        public static final int delivery_dialog_tip = 0x7f0b01e2;
        public static final int delivery_dialog_tips = 0x7f0b01e3;
        public static final int delivery_dialog_upgrade = 0x7f0b01e5;
        public static final int delivery_dialog_watch = 0x7f0b01e9;
        public static final int display_customized_school_item = 0x7f0b01d2;
        public static final int display_customized_school_layout = 0x7f0b01d1;
        public static final int divider_campusjobfragment_childitem = 0x7f0b0105;
        public static final int divider_line = 0x7f0b017f;
        public static final int divider_line_view = 0x7f0b0486;
        public static final int divider_top_job_listitem = 0x7f0b05a1;
        public static final int dottedline_curriculumitem = 0x7f0b01b4;
        public static final int dpfrom_datedialog = 0x7f0b01d7;
        public static final int dpto_datedialog = 0x7f0b01d9;
        public static final int duty = 0x7f0b04bd;
        public static final int edit_base_profile = 0x7f0b0430;
        public static final int edit_career_talk = 0x7f0b01f5;
        public static final int edit_career_talk_title = 0x7f0b01f4;
        public static final int edit_enterpriseTv = 0x7f0b012d;
        public static final int edit_firstId_bank_card_city = 0x7f0b04e3;
        public static final int edit_firstId_bank_card_num = 0x7f0b04dd;
        public static final int edit_firstId_bank_type = 0x7f0b04e0;
        public static final int edit_firstId_companyCity = 0x7f0b04c5;
        public static final int edit_firstId_companyName = 0x7f0b04c2;
        public static final int edit_firstId_companyPhone = 0x7f0b04ca;
        public static final int edit_firstId_companyStreet = 0x7f0b04c7;
        public static final int edit_firstId_contact_name_one = 0x7f0b04f2;
        public static final int edit_firstId_contact_name_three = 0x7f0b050a;
        public static final int edit_firstId_contact_name_two = 0x7f0b04fe;
        public static final int edit_firstId_contact_number_one = 0x7f0b04ef;
        public static final int edit_firstId_contact_number_three = 0x7f0b0507;
        public static final int edit_firstId_contact_number_two = 0x7f0b04fb;
        public static final int edit_firstId_contant_relation_one = 0x7f0b04f5;
        public static final int edit_firstId_contant_relation_three = 0x7f0b050d;
        public static final int edit_firstId_contant_relation_two = 0x7f0b0501;
        public static final int edit_firstId_duty = 0x7f0b04bf;
        public static final int edit_firstId_familyChild = 0x7f0b04ae;
        public static final int edit_firstId_familyMarrry = 0x7f0b04ab;
        public static final int edit_firstId_id_card = 0x7f0b04d7;
        public static final int edit_firstId_income = 0x7f0b04ba;
		public static final int layout = 2131428831;
		public static final int layout_button = 2131428514;
		public static final int layout_click_membersShip_upgrade_sure = 2131428368;
		public static final int layout_login = 2131428636;
		public static final int layout_result = 2131427353;
		public static final int layout_search_bar = 2131428509;
		public static final int layout_topic = 2131427351;
		public static final int layout_topic_result = 2131427350;
		public static final int life_radius = 2131428527;
		public static final int linLayAdvFive = 2131427391;
		public static final int linLayAdvTen = 2131427393;
		public static final int linLayAdvThirty = 2131427395;
		public static final int linLayCompany = 2131428237;
		public static final int linLayCompanyTitle = 2131428187;
		public static final int linLayDataCompanyStory = 2131427388;
		public static final int linLayDataXlv = 2131428049;
		public static final int linLayHighSalary = 2131428048;
		
		public static final int edittext_accessoryPic_content = 2131428651;
		public static final int imageView_takeAccessory_Pic = 2131428652;
		public static final int imageView_pic_isAuthentication = 2131428654;
		public static final int imageView_arrow = 2131428662;
		public static final int imageView_status = 2131428663;
		public static final int frame_member_imageTv = 2131428037;
		public static final int frame_member_image_code = 2131428039;
		public static final int frame_member_image_codeEdt = 2131428038;
		public static final int frame_member_Get_imageCode = 2131428040;
		public static final int frame_member_clickTv = 2131428041;
		public static final int frame_member_cancelTv = 2131428042;
		public static final int frame_member_msgTv = 2131428034;
		public static final int frame_member_phoneNumTv = 2131428032;
		public static final int frame_member_phoneEdt = 2131428033;
		public static final int frame_member_msgEdt = 2131428035;
		public static final int frame_member_msgBtn = 2131428036;
		public static final int gold_members_introduction = 2131427412;
		public static final int gold_members_yes = 2131427411;
		public static final int gold_member_icon = 2131427410;
		public static final int follow_up = 2131428630;
		public static final int imageview_take_photo = 2131428584;
		
		public static final int joblecture_hotjob_desc_tv = 2131428273;
		public static final int joblecture_hotjob_lin_praise_tv = 2131428274;
		public static final int joblecture_hotjob_praise_tv = 2131428275;
		public static final int joblecture_hotjob_lin_comment_tv = 2131428277;
		public static final int joblecture_hotjob_comment_tv = 2131428278;
		public static final int joblecture_hotjob_comment_img = 2131428279;
		public static final int joblecture_hotjob_praise_img = 2131428276;
		public static final int joblecture_radiogroup = 2131428283;
		public static final int joblecture_hotjob_text_work = 2131428284;
		public static final int joblecture_hotjob_view_line = 2131428285;
		public static final int joblecture_hotjob_view_linebg = 2131428286;
		public static final int joblecture_item1_btn = 2131428287;
		public static final int joblecture_item2_btn = 2131428288;
		public static final int joblecture_item3_btn = 2131428289;
		
		public static final int empty_view = 2131427712;
		public static final int ivSkill_planlistitem = 2131428491;
		public static final int end_icon = 2131428028;
		public static final int income_info = 2131428536;
		public static final int gender_label = 2131427843;
		
		public static final int exit_tvTitle_forumlistitem = 2131428019;
		public static final int icon = 2131428022;
		
		public static final int expired_tips_jobdetails = 2131428203;
		
		public static final int high_salary_rss_notice = 2131428051;
		public static final int high_salary_rss_notice_close = 2131428052;
		public static final int high_salary_notice = 2131428054;
		
		public static final int enterprises_tv = 2131428346;
		
		public static final int edit_firstId_mobile_num = 2131428561;
		public static final int edit_firstId_name = 2131428564;

    	public static final int invite_num = 2131427703;
    	public static final int invite_label = 2131427702;
    	public static final int invite_icon = 2131427701;
    	public static final int invite = 2131427700;
		
		public static final int findfragment_chonghuafei_imgbt2 = 2131427979;
		public static final int findfragment_gengduojingcai_imgbt2 = 2131427991;
		public static final int findfragment_huodongzhuanqu_imgbt2 = 2131427960;
		public static final int findfragment_zhiweijiangtang_imgbt = 2131427966;
		public static final int findfragment_zhiweijiangtang_imgbt2 = 2131427968;
		public static final int findfragment_goldenblueanswer_imgbt2 = 2131427987;
		public static final int findfragment_xiaoedaikuan_imgbt2 = 2131427983;
		public static final int findfragment_zhiyeceping_imgbt2 = 2131427972;
		public static final int findfragment_zhiyeceping_rela = 2131427969;
		public static final int findfragment_zhiyeceping_imgbt = 2131427970;
		public static final int findfragment_chonghuafei_imgbt = 2131427977;
		public static final int findfragment_chonghuafei_rela = 2131427976;
		public static final int findfragment_huodongzhuanqu_imgbt = 2131427958;
		public static final int findfragment_huodongzhuanqu_rela = 2131427957;
		public static final int findfragment_goldenblueanswer_imgbt = 2131427985;
		public static final int findfragment_goldenblueanswer_rela = 2131427984;
		public static final int findfragment_chonghuafei_textview = 2131427978;
		public static final int findfragment_gengduojingcai_textview = 2131427990;
		public static final int findfragment_gengduojingcai_rela = 2131427988;
		public static final int findfragment_gengduojingcai_imgbt = 2131427989;
		public static final int func_education = 2131427992;
		
		public static final int findfragment_xiaoedaikuan_imgbt = 2131427981;
		public static final int findfragment_wxyj_imgbt = 2131427974;
		public static final int findfragment_wxyj = 2131427973;
		public static final int findfragment_huodongzhuanqu_textview = 2131427959;
		public static final int findfragment_zhiyeceping_textview = 2131427971;
		public static final int findfragment_goldenblueanswer_textview = 2131427986;
		public static final int findfragment_xiaoedaikuan_rela = 2131427980;
		public static final int findfragment_zhiweijiangtang_rela = 2131427965;
		public static final int findfragment_zhiweijiangtang_textview = 2131427967;
		public static final int func_workeasy = 2131427995;
		public static final int func_campus = 2131427994;
		public static final int func_calls = 2131427996;
		public static final int exit_icon = 2131428020;
		public static final int invitedialog_edit_invite = 2131428102;
		public static final int invitedialog_img_clear = 2131428103;
		public static final int job_search_jobsearchfragment = 2131428166;
		public static final int job_search_lin_pltd = 2131428164;
		public static final int job_search_button_pltd = 2131428165;
		public static final int imgRight = 2131428243;
		public static final int job_delete = 2131428190;
		public static final int job_fair_view = 2131428140;
		public static final int job_search_title_bar = 2131428142;
		public static final int job_search_linearlayout = 2131428141;
		public static final int job_nameTv = 2131428240;
		public static final int empty_listview = 2131427427;
		public static final int framelayout_campusjob = 2131427558;
		public static final int img_campusjobfragment_childitem = 2131427584;
		public static final int etpost_addstudentunion = 2131427508;
		public static final int edtTitle_addrecord = 2131427499;
		public static final int edtContent_addrecord = 2131427500;
		public static final int empty_webview = 2131427520;
		public static final int edtContent_suggestion = 2131428757;
		public static final int gvrating_suggestion = 2131428756;
		public static final int flSuggestion_campusjob = 2131427582;
		
		public static final int ivChannel_jobmarketitem = 2131428738;
		
		public static final int edit_profile = 2131428799;
		
		public static final int edtUserName_basicinfo = 2131427839;
		public static final int ivHeadImage_editbasicinfo = 2131427832;
		public static final int enterprise_listview = 2131427917;
		public static final int enterprise_logo = 2131428432;
		public static final int empty_notice = 2131428430;
		public static final int empty_company = 2131428241;
		
		public static final int islistnull = 2131427788;
    	
    	public static final int flContent_upgrade_dialog = 2131428092;
    	
		public static final int et_dialog_item = 2131427673;

		public static final int edit_firstId_life_radius = 2131428529;
		public static final int edit_firstId_source_of_income = 2131428532;
		public static final int edit_firstId_spending = 2131428535;
		public static final int edtAuthCode_forgetpassword = 2131427998;
		public static final int edtCheckCode_changephone = 2131427663;
		public static final int edtExperience_editrecord = 2131427870;
		public static final int edtFinishTime_editrecord = 2131427872;
		public static final int edtPassword_forgetpassword = 2131428001;
		public static final int edtPhone_changephone = 2131427661;
		public static final int edtPhone_inputphone = 2131428094;
		public static final int edtSubject_editrecord = 2131427869;
		public static final int edtachieve_addclasss = 2131427466;
		public static final int edtachieve_addexperience = 2131427484;
		public static final int edtachieve_addmass = 2131427492;
		public static final int edtachieve_addstudentunion = 2131427514;
		public static final int elistView_my_career_talk = 2131428396;
		public static final int elistView_remind_record = 2131428727;
		public static final int elvSkill_skillpage = 2131428751;
		public static final int elvTarget_record = 2131428704;
		public static final int empty_jobdetails = 2131428189;
		public static final int empty_membership_describe = 2131427417;
		public static final int etAuthCode_registerpage = 2131428723;
		public static final int etContent_satisfation = 2131428734;
		public static final int etIDCard_jion_double_member_dialog = 2131428135;
		public static final int etInputMsg = 2131428380;
		public static final int etPassword_autoregister = 2131427538;
		public static final int etPassword_logincommon = 2131428353;
		public static final int etPhone_autoregister = 2131427537;
		public static final int etPhone_registerpage = 2131428722;
		public static final int etSearch_job_search = 2131428174;
		public static final int etcomment_newsdetails = 2131428445;
		public static final int etcontent_popupwindow = 2131427715;
		public static final int etfee_topupfee = 2131428783;
		public static final int etmassname_addexperience = 2131427476;
		public static final int etmassname_addmass = 2131427487;
		public static final int etnewpassword_modificationpassword = 2131428388;
		public static final int etoldpassword_modificationpassword = 2131428385;
		public static final int etorgname_addstudentunion = 2131427505;
		public static final int etphone_topupfee = 2131428771;
		public static final int etpost_addaward = 2131427450;
		public static final int etpost_addcertificate = 2131427456;
		public static final int etpost_addclasss = 2131427462;
		public static final int etpost_addexperience = 2131427478;
		public static final int etpost_addmass = 2131427489;
		public static final int etsurepassword_modificationpassword = 2131428390;
		public static final int extend_layout = 2131427918;
		public static final int family_child = 2131428524;
		public static final int family_marrry = 2131428521;
		public static final int findfragment_xiaoedaikuan_textview = 2131427982;
		public static final int flContent_innervation_job_dialog = 2131428086;
		public static final int flImage_xviewpager = 2131428881;
		public static final int flag = 2131428701;
		public static final int follow_grid_extra = 2131428066;
		public static final int fragment = 2131427355;
		public static final int functions_listview_deletelv = 2131427398;
		public static final int functions_listview_lv = 2131427397;
		public static final int gender_bar = 2131427842;
		public static final int getIdent_click_customizedTv = 2131427686;
		public static final int goldtest = 2131428044;
		public static final int gvMyFollow_homefragment = 2131428065;
		public static final int gv_articlesharefriends = 2131427535;
		public static final int gv_sharefriends = 2131428740;
		public static final int horDivider_ent_comment_detail_layoutitem = 2131427880;
		public static final int host_cityLy_career_publish = 2131427630;
		public static final int host_cityTv = 2131427631;
		public static final int host_cityTv_content = 2131427632;
		public static final int host_dataLy_career_publish = 2131427639;
		public static final int host_dateTv = 2131427641;
		public static final int host_date_career_talk = 2131427642;
		public static final int host_enterpriseLy_career_publish = 2131427627;
		public static final int host_enterpriseTv = 2131427628;
		public static final int host_placeLy_career_publish = 2131427633;
		public static final int host_placeTv = 2131427634;
		public static final int host_place_contentTv = 2131427635;
		public static final int host_schoolLy_career_publish = 2131427636;
		public static final int host_schoolTv = 2131427637;
		public static final int host_schoolTv_content = 2131427638;
		public static final int host_timeLy_career_publish = 2131427643;
		public static final int host_timeTv = 2131427644;
		public static final int host_timeTv_content = 2131427645;
		public static final int icon_more_video = 2131427964;
		public static final int icon_s_exit = 2131428018;
		public static final int identEd_click_customizedTv = 2131427685;
		public static final int identTv_click_customizedTv = 2131427684;
		public static final int im_contacts_permission_denied = 2131428515;
		public static final int imageview_index_logo = 2131428632;
		public static final int img = 2131427824;
		public static final int img2 = 2131428816;
		public static final int img6 = 2131427858;
		public static final int img7 = 2131427862;
		public static final int img8 = 2131427851;
		public static final int imgHead_listitem = 2131427751;
		public static final int imgThumbnail_enterprise_pic_listitem = 2131427907;
		public static final int increment = 2131428476;
		public static final int is_rss = 2131428437;
		public static final int item_batch_delivery_icon = 2131428104;
		public static final int item_batch_delivery_tvJobName = 2131428105;
		public static final int item_bathc_delivery_tvAddress = 2131428107;
		public static final int item_bathc_delivery_tvEnterpriseName = 2131428106;
		public static final int ivAdvIcon = 2131427399;
		public static final int ivArrowIcon = 2131428109;
		public static final int ivArrowRight = 2131428110;
		public static final int ivBigPic_enterprise_pic_listitem = 2131427912;
		public static final int ivBindUser_bind_phone = 2131428798;
		public static final int ivClear_job_search = 2131428175;
		public static final int ivClose_aeraChooseDailog = 2131427780;
		public static final int ivClose_job_searchcondition_view01 = 2131428183;
		public static final int ivCompanyFlag_jobdetails = 2131428198;
		public static final int ivExpand_record = 2131428703;
		public static final int ivHand_familyjob = 2131427953;
		public static final int ivHead_other = 2131427594;
		public static final int ivHead_usercenter = 2131428794;
		public static final int ivIcon_activity_act_listitem = 2131427378;
		public static final int ivImage_activity_act_listitem = 2131427376;
		public static final int ivImage_curriculumitem = 2131427758;
		public static final int ivImg_ent_salary_comment_image_layoutitem = 2131427882;
		public static final int ivJobFlag_familyjob = 2131427950;
		public static final int ivJobFlag_jobdetails = 2131428196;
		public static final int ivLeft_newspaperitem = 2131428448;
		public static final int ivPic_article_listitem = 2131427531;
		public static final int ivPic_enterprise_home = 2131427886;
		public static final int ivRead_myResume_company_icon = 2131428728;
		public static final int ivRight = 2131428475;
		public static final int ivRight_copemate = 2131427753;
		public static final int ivSex_career = 2131427595;
		public static final int ivSex_copemate = 2131427752;
		public static final int ivTheme01_forum_spinner = 2131428009;
		public static final int ivTheme02_forum_spinner = 2131428011;
		public static final int ivTheme03_forum_spinner = 2131428013;
		public static final int ivTheme04_forum_spinner = 2131428015;
		public static final int iv_app_icon = 2131427522;
		public static final int iv_arrow = 2131428121;
		public static final int iv_dialog_item = 2131427821;
		public static final int iv_exam_icon = 2131428330;
		public static final int iv_hot_icon = 2131427526;
		public static final int iv_icon = 2131427993;
		public static final int iv_item_icon = 2131428120;
		public static final int iv_like_icon = 2131427528;
		public static final int iv_like_layout = 2131427527;
		public static final int iv_partjob_empty = 2131427554;
		public static final int iv_selected = 2131427726;
		public static final int iv_treasure_hunt_box = 2131427956;
		public static final int ivachieve_addaward = 2131427455;
		public static final int ivachieve_addcertificate = 2131427461;
		public static final int ivdelete_recommendjob_item = 2131428696;
		public static final int ivdeletemass_addexperience = 2131427477;
		public static final int ivdeletemass_addmass = 2131427488;
		public static final int ivdeleteorg_addstudentuniom = 2131427506;
		public static final int ivdeletepost_addaward = 2131427451;
		public static final int ivdeletepost_addcertificate = 2131427457;
		public static final int ivdeletepost_addclasss = 2131427463;
		public static final int ivdeletepost_addexperience = 2131427479;
		public static final int ivdeletepost_addmass = 2131427490;
		public static final int ivdeletepost_addstudentunion = 2131427509;
		public static final int ivdivider_readcomment_item = 2131428688;
		public static final int ivdivider_recommendjob_item = 2131428699;
		public static final int ivfee_topupfee = 2131428784;
		public static final int ivheadpic_commentitem = 2131428683;
		public static final int ivhint_commondialog = 2131427719;
		public static final int ivhot_forumlistitem = 2131428026;
		public static final int ivicon_logonpage = 2131428360;
		public static final int ivnomarl_recommendjob_item = 2131428695;
		public static final int ivphone_topupfee = 2131428772;
		public static final int jobSerch_SuggestionLL = 2131427770;
		public static final int job_name = 2131428497;
		public static final int job_null = 2131428191;
		public static final int job_number = 2131428484;
		public static final int job_salary = 2131428499;
		public static final int job_search_frag_flowgroup = 2131428294;
		public static final int job_search_frag_lin_hotkey = 2131428293;
		public static final int job_search_frag_lin_topjob = 2131428292;
		public static final int job_search_frag_nottouch = 2131428295;
		public static final int job_search_frag_sv = 2131428291;
		public static final int job_search_frag_title_bar = 2131428290;
		public static final int job_summary = 2131428498;
		public static final int joblecture_comment_content_tv = 2131428252;
		public static final int joblecture_comment_num_tv = 2131428254;
		public static final int joblecture_detail_comment_item_divider = 2131428269;
		public static final int joblecture_detail_comment_item_img = 2131428266;
		public static final int joblecture_detail_comment_item_time = 2131428268;
		public static final int joblecture_detail_comment_item_tv = 2131428267;
		public static final int joblecture_detail_listview = 2131428256;
		public static final int joblecture_good_comment_img = 2131428259;
		public static final int joblecture_good_praise_img = 2131428263;
		public static final int joblecture_hotjob_name_tv = 2131428272;
		public static final int joblecture_listview = 2131428250;
		public static final int joblecture_recommend = 2131428280;
		public static final int joblecture_recommend_ll = 2131428282;
		public static final int joblecture_recommend_title_tv = 2131428281;
		public static final int joblecturedetail_bottom_ll = 2131428257;
		public static final int joblecturedetail_comment_rl = 2131428258;
		public static final int joblecturedetail_comment_title_tv = 2131428271;
		public static final int joblecturedetail_commentnum_tv = 2131428261;
		public static final int joblecturedetail_content_tv = 2131428270;
		public static final int joblecturedetail_praise_rl = 2131428262;
		public static final int joblecturedetail_praisenum_tv = 2131428265;
		public static final int jobsearchfunction_listview_lv = 2131428298;
		public static final int jobsearchfunction_text_eidt = 2131428297;
		public static final int jobsearchfunction_text_ok = 2131428299;
		public static final int jobsearchfunction_text_tips = 2131428296;
		public static final int jobsearchfunctionitem_img_show = 2131428301;
		public static final int jobsearchfunctionitem_img_yes = 2131428302;
		public static final int jobsearchfunctionitem_text_name = 2131428300;
		public static final int jubancity_img_xjh = 2131428868;
		public static final int jubancity_img_zph = 2131427565;
		public static final int jubancity_rela_xjh = 2131428867;
		public static final int jubancity_rela_zph = 2131427564;
		public static final int jubancity_text_xjh = 2131428869;
		public static final int jubancity_text_zph = 2131427566;
		public static final int jubandidian_img_xjh = 2131428875;
		public static final int jubandidian_img_zph = 2131427569;
		public static final int jubandidian_rela_xjh = 2131428874;
		public static final int jubandidian_rela_zph = 2131427568;
		public static final int jubandidian_text_xjh = 2131428876;
		public static final int jubandidian_text_zph = 2131427570;
		public static final int jubanqiye_img_xjh = 2131428864;
		public static final int jubanqiye_rela_xjh = 2131428863;
		public static final int jubanqiye_text_xjh = 2131428865;
		public static final int jubanschool_img_xjh = 2131428871;
		public static final int jubanschool_rela_xjh = 2131428870;
		public static final int jubanschool_text_xjh = 2131428872;
		public static final int jubanshijian_img_xjh = 2131428861;
		public static final int jubanshijian_img_zph = 2131427561;
		public static final int jubanshijian_rela_xjh = 2131428860;
		public static final int jubanshijian_rela_zph = 2131427560;
		public static final int jubanshijian_text_xjh = 2131428862;
		public static final int jubanshijian_text_zph = 2131427562;
		public static final int keyconnect_bg_click = 2131428316;
		public static final int keyconnect_flowgroup = 2131428323;
		public static final int keyconnect_lin_hotkey = 2131428322;
		public static final int keyconnect_list_line = 2131428319;
		public static final int keyconnect_listview_show = 2131428318;
		public static final int keyconnect_rl_clearstory = 2131428320;
		public static final int keyconnect_sv = 2131428317;
		public static final int keyconnect_text_nodata = 2131428315;
		public static final int keyconnect_tv_clearstory = 2131428321;
		public static final int keyconnectitem_rela_parent = 2131428324;
		public static final int keyconnectitem_text_counts = 2131428326;
		public static final int keyconnectitem_text_name = 2131428325;
		public static final int keyconnectstoryitem_rela_parent = 2131428327;
		public static final int keyconnectstoryitem_text_name = 2131428328;

        public static final int tv_no_record_tips=2131427342;
        public static final int tv_official_wap=2131427331;
        public static final int tv_point=2131427338;
        public static final int tv_point_tips=2131427337;
        public static final int tv_time=2131428101;
        public static final int tv_tips=2131427357;
        public static final int tv_tips2=2131427360;
        public static final int tv_title_desc=2131428334;
        public static final int tv_topic_num=2131427370;
        public static final int tv_topic_title=2131427371;
        public static final int tv_topic_title_bottom=2131428339;
        public static final int tv_topic_title_left=2131428337;
        public static final int tv_version=2131427332;
        public static final int tv_version_about=2131427333;
        public static final int tv_waptitle=2131427330;
        public static final int tv_webtitle=2131427329;
        public static final int tvapplaystate_usercenter=2131428833;
        public static final int tvcity_basicinfo=2131427855;
        public static final int tvcity_campusjobfragment_childitem=2131427587;
        public static final int tvcity_usercenteritem=2131428834;
        public static final int tvclick_membersShip_upgrade_success=2131428377;
        public static final int tvcomment_commentitem=2131428685;
        public static final int tvcomment_readcomment=2131428679;
        public static final int tvcommenttype_commentitem=2131428681;
        public static final int tvcontactname_jobdetails=2131428214;
        public static final int tvcontactphone_jobdetails=2131428216;
        public static final int tvcontent_clickCustomizedTip=2131427689;
        public static final int tvcontent_clickSuccess=2131428482;
        public static final int tvcontent_commondialog=2131427721;
        public static final int tvcontent_newspaperitem=2131428452;
        public static final int tvcontent_stipulation=2131428755;
        public static final int tvcontent_usercenteritem=2131428830;
        public static final int tvdetails_readcomment=2131428680;
        public static final int tveducation_addeducation=2131427473;
        public static final int tvedutime_addeducation=2131427475;
        public static final int tvempty_educationlist=2131427874;
        public static final int tvemptyinfo_recommendjob=2131427767;
        public static final int tventname_recommendjob_item=2131428693;
        public static final int tvfindpassword_modificationpassword=2131428387;
        public static final int tvhint_commondialog=2131427720;
        public static final int tvhit_clickCustomizedTip=2131427688;
        public static final int tvhit_clickSuccess=2131428481;
        public static final int tvhit_membersShip_upgrade_gold=2131428376;
        public static final int tvhit_membersShip_upgrade_success=2131428375;
        public static final int tvhit_query_upgrade_members=2131428369;
        public static final int tvhit_query_upgrade_momeny=2131428370;
        public static final int tvindustry_addexperience=2131427483;
        public static final int tvinstruction_planlistitem=2131428493;
        public static final int tvitem_addpractice=2131427497;
        public static final int tvjobname_recommendjob_item=2131428691;
        public static final int tvkey_ratingbar_item=2131428676;
        public static final int tvlocation_recommendjob_item=2131428694;
        public static final int tvmajor_addeducation=2131427471;
        public static final int tvnewstitle_newsdetail=2131428442;
        public static final int tvnoaccount=2131428363;
        public static final int tvorgname_addstudentunion=2131427504;
        public static final int tvpercent_recommendjob_item=2131428692;
        public static final int tvpost_addstudentunion=2131427507;
        public static final int tvposttime_addaward=2131427452;
        public static final int tvposttime_addcertificate=2131427459;
        public static final int tvposttime_addclasss=2131427465;
        public static final int tvposttime_addexperience=2131427481;
        public static final int tvposttime_addmass=2131427491;
        public static final int tvposttime_addstudentunion=2131427512;
        public static final int tvpraise_commentitem=2131428687;
        public static final int tvpushtime_recommendjob_item=2131428698;
        public static final int tvpushtime_usercenteritem=2131428832;
        public static final int tvreadcomment_newsdetails=2131428446;
        public static final int tvreleasetime_commentitem=2131428686;
        public static final int tvreleasetime_newsdetail=2131428443;
        public static final int tvstipulation_registercommon=2131428713;
        public static final int tvstoretime_usercenteritem=2131428835;
        public static final int tvtime_campusjobfragment_childitem=2131427586;
        public static final int tvtime_campusjobfragment_parentitem=2131427590;
        public static final int tvtitle_campusjobfragment_childitem=2131427585;
        public static final int tvtitle_commondialog=2131427718;
        public static final int tvtitle_newspaperitem=2131428449;
        public static final int tvtitle_ratingbar_item=2131428669;
        public static final int tvtitle_usercenteritem=2131428828;
        public static final int tvtype_usercenteritem=2131428829;
        public static final int tvuniversity_addeducation=2131427469;
        public static final int tvuniversity_campusjobfragment_childitem=2131427588;
        public static final int tvup_gold_members=2131427413;
        public static final int tvup_white_members=2131427409;
        public static final int tvusername_commentitem=2131428684;
        public static final int tx_permission_denied=2131428516;
        public static final int update_notify=2131428025;
        public static final int upgrade_layout=2131427812;
        public static final int upgrade_topImage=2131428091;
        public static final int user_area=2131428793;
        public static final int user_bg=2131428792;
        public static final int user_phone=2131428797;
        public static final int userid_logincommon=2131428350;
        public static final int username=2131428637;
        public static final int users_type=2131428796;
        public static final int vGap_innervation_job_dialog=2131428089;
        public static final int vLine_enterprise_pic_listitem=2131427913;
        public static final int v_line=2131427384;
        public static final int video_frame=2131428836;
        public static final int video_speech=2131427961;
        public static final int video_speech_icon=2131427962;
        public static final int video_speech_label=2131427963;
        public static final int viewBottom_partjob_popu=2131428488;
        public static final int viewPager_enterprise_pic_adv=2131427903;
        public static final int viewPager_homefragment_pic_adv=2131428069;
        public static final int viewPager_xviewpager=2131428882;
        public static final int view_content=2131428752;
        public static final int vip_level_arrow=2131428813;
        public static final int vip_level_bar=2131428808;
        public static final int vip_level_icon=2131428809;
        public static final int vip_level_label=2131428810;
        public static final int vip_upgrade=2131428812;
        public static final int visible_permission=2131427453;
        public static final int vpContent_welcome=2131428839;
        public static final int vpGuide_splash=2131428046;
        public static final int watch_layout=2131427816;
        public static final int webll_adwebview=2131427517;
        public static final int webview=2131428837;
        public static final int webview_content_detail=2131427746;
        public static final int webview_membership_describe=2131427416;
        public static final int wenxingtishi_text_xuanjianghui=2131428877;
        public static final int white_member_icon=2131427406;
        public static final int white_members_introduction=2131427408;
        public static final int white_members_yes=2131427407;
        public static final int wondbtnRefresh_webview=2131427449;
        public static final int wondempty_webview=2131427448;
        public static final int wondful_webview=2131427446;
        public static final int wondllError_webview=2131427447;
        public static final int wondwebll_adwebview=2131427445;
        public static final int work_address_bar=2131428217;
        public static final int wu_yan=2131427975;
        public static final int wvContent_newspaperdetails=2131428460;
        public static final int wvDetails_newsdetails=2131428444;
        public static final int wvEventInfo=2131427400;
        public static final int wvRewardsIntroduce=2131427390;
        public static final int wvUniversity_schoollife=2131427518;
        public static final int wv_campusjobdetail=2131427577;
        public static final int wv_topupfee=2131428786;
        public static final int xListview_activity_act=2131427372;
        public static final int xListview_article_list=2131428395;
        public static final int xListview_enterprise_pic=2131427901;
        public static final int xListview_hot_job=2131428079;
        public static final int xListview_job_search=2131428163;
        public static final int xListview_near_work=2131428440;
        public static final int xlistview_footer_content=2131428846;
        public static final int xlistview_footer_hint_textview=2131428848;
        public static final int xlistview_footer_progressbar=2131428847;
        public static final int xlistview_header_arrow=2131428853;
        public static final int xlistview_header_content=2131428849;
        public static final int xlistview_header_hint_textview=2131428851;
        public static final int xlistview_header_progressbar=2131428854;
        public static final int xlistview_header_text=2131428850;
        public static final int xlistview_header_time=2131428852;
        public static final int xlvContent_systemnotification=2131428383;
        public static final int xlvDetailMentionMe=2131428379;
        public static final int xlvHighSalary=2131428050;
        public static final int xlvcontent_recommendjob=2131427774;

    }

    public static final class integer {
        public static final int np_config_longAnimTime=2131361792;

    }

    public static final class layout {
        public static final int about=2130903040;
        public static final int act_applist=2130903041;
        public static final int act_invite_record=2130903042;
        public static final int act_job_exam=2130903043;
        public static final int act_job_exam_compression=2130903044;
        public static final int act_job_exam_create=2130903045;
        public static final int act_job_exam_eq=2130903046;
        public static final int act_job_exam_interest=2130903047;
        public static final int act_job_exam_intro=2130903048;
        public static final int act_job_exam_optimism=2130903049;
        public static final int act_job_exam_skill=2130903050;
        public static final int activity_act=2130903051;
        public static final int activity_act_list_item=2130903052;
        public static final int activity_evaluate_result=2130903053;
        public static final int activity_exchange_rewards=2130903054;
        public static final int activity_function=2130903055;
        public static final int activity_invite_friends=2130903056;
        public static final int activity_look_members_by_web=2130903057;
        public static final int activity_main=2130903058;
        public static final int activity_membership_describe=2130903059;
        public static final int activity_my_resume=2130903060;
        public static final int activity_read_my_resume=2130903061;
        public static final int activity_report_error_msg=2130903062;
        public static final int activity_wonderful=2130903063;
        public static final int addaward=2130903064;
        public static final int addcertificate=2130903065;
        public static final int addclasss=2130903066;
        public static final int addeducation=2130903067;
        public static final int addexperience=2130903068;
        public static final int addmass=2130903069;
        public static final int addpractice=2130903070;
        public static final int addpractice_item=2130903071;
        public static final int addrecord=2130903072;
        public static final int addstudentunion=2130903073;
        public static final int adwebview=2130903074;
        public static final int app_list_item=2130903075;
        public static final int article_listitem=2130903076;
        public static final int articleshare=2130903077;
        public static final int autoregister=2130903078;
        public static final int background_list_activity=2130903079;
        public static final int background_list_adapter=2130903080;
        public static final int batch_delivery_resume_activity=2130903081;
        public static final int batch_delivery_tip_dialog=2130903082;
        public static final int big_pic_activity=2130903083;
        public static final int bind_confirm_activity=2130903084;
        public static final int campusempty=2130903085;
        public static final int campusjob=2130903086;
        public static final int campusjobdetail=2130903087;
        public static final int campusjobfragment=2130903088;
        public static final int campusjobfragment_childitem=2130903089;
        public static final int campusjobfragment_parentitem=2130903090;
        public static final int career_customized_item=2130903091;
        public static final int career_otheruser=2130903092;
        public static final int career_talk_activity=2130903093;
        public static final int career_talk_publish_activity=2130903094;
        public static final int career_talk_title_right_view=2130903095;
        public static final int careerlistitem=2130903096;
        public static final int changephone=2130903097;
        public static final int choicemarjob=2130903098;
        public static final int citydialogutil_item=2130903099;
        public static final int cityschool=2130903100;
        public static final int click_customizedtv_layout=2130903101;
        public static final int collect_and_record_activity=2130903102;
        public static final int collect_list_activity=2130903103;
        public static final int commentpopupwindow=2130903104;
        public static final int commondialog=2130903105;
        public static final int community_tab=2130903106;
        public static final int community_tab_item=2130903107;
        public static final int company=2130903108;
        public static final int company_comment_view=2130903109;
        public static final int company_salary_view=2130903110;
        public static final int companydetails=2130903111;
        public static final int content_detail=2130903112;
        public static final int convertprizedialog=2130903113;
        public static final int copematelistitem=2130903114;
        public static final int curriculum_item=2130903115;
        public static final int custom_job_activity=2130903116;
        public static final int customized_activity=2130903117;
        public static final int customized_career_aera_choosedialog=2130903118;
        public static final int customized_city_item=2130903119;
        public static final int customized_results_fragment=2130903120;
        public static final int customized_school_item=2130903121;
        public static final int date_picker=2130903122;
        public static final int datedialog=2130903123;
        public static final int declare=2130903124;
        public static final int del_my_career_talk_dialog=2130903125;
        public static final int deliver_list_activity=2130903126;
        public static final int delivery_success_dialog=2130903127;
        public static final int dialogutil=2130903128;
        public static final int dialogutil_item=2130903129;
        public static final int directionitem=2130903130;
        public static final int downloadapp=2130903131;
        public static final int edit_career_talk_activity=2130903132;
        public static final int editbasicinfo=2130903133;
        public static final int editrecord=2130903134;
        public static final int educationlist=2130903135;
        public static final int ent_comment_detail_layoutitem=2130903136;
        public static final int ent_salary_comment_image_layoutitem=2130903137;
        public static final int ent_salary_detail_layoutitem=2130903138;
        public static final int enterprise_home=2130903139;
        public static final int enterprise_listitem=2130903140;
        public static final int enterprise_pic=2130903141;
        public static final int enterprise_pic_adv=2130903142;
        public static final int enterprise_pic_group_listitem=2130903143;
        public static final int enterprise_pic_listitem=2130903144;
        public static final int enterpriselist=2130903145;
        public static final int exchange_record_item=2130903146;
        public static final int familyjob=2130903147;
        public static final int findfragment=2130903148;
        public static final int flow_layout=2130903149;
        public static final int forgetpassword=2130903150;
        public static final int forum_spinner=2130903151;
        public static final int forumlistitem=2130903152;
        public static final int frag_intro_compression=2130903153;
        public static final int frag_intro_create=2130903154;
        public static final int frag_intro_eq=2130903155;
        public static final int frag_intro_interest=2130903156;
        public static final int frag_intro_optimism=2130903157;
        public static final int frag_intro_skill=2130903158;
        public static final int frag_job_exam_result=2130903159;
        public static final int frag_job_exam_topic=2130903160;
        public static final int frame_member=2130903161;
        public static final int goldenblueanswer=2130903162;
        public static final int guideview=2130903163;
        public static final int high_salary_activity=2130903164;
        public static final int home_page=2130903165;
        public static final int homefragment=2130903166;
        public static final int homefragment_griditem=2130903167;
        public static final int horizontal_divider_view=2130903168;
        public static final int hot_job=2130903169;
        public static final int hot_job_listitem=2130903170;
        public static final int innervation_job_dialog=2130903171;
        public static final int innervation_job_upgrade_dialog=2130903172;
        public static final int inputphone=2130903173;
        public static final int invite_record_item=2130903174;
        public static final int invitedialog=2130903175;
        public static final int item_batch_delivery=2130903176;
        public static final int item_campus_job_detail=2130903177;
        public static final int item_high_salary=2130903178;
        public static final int item_job_exam_result=2130903179;
        public static final int item_mentionme_detail=2130903180;
        public static final int item_near_xuanjianhui=2130903181;
        public static final int jion_double_member_dialog=2130903182;
        public static final int job_fair_activity=2130903183;
        public static final int job_search=2130903184;
        public static final int job_search_condition_layout=2130903185;
        public static final int job_search_condition_listitem1=2130903186;
        public static final int job_search_title_bar_view=2130903187;
        public static final int job_searchcondition_view01=2130903188;
        public static final int jobdetails=2130903189;
        public static final int jobitem=2130903190;
        public static final int joblecture=2130903191;
        public static final int joblecture_comment=2130903192;
        public static final int joblecture_detail=2130903193;
        public static final int joblecture_detail_comment_item=2130903194;
        public static final int joblecture_detail_header=2130903195;
        public static final int joblecture_header=2130903196;
        public static final int joblecture_header_radiobutton=2130903197;
        public static final int joblecture_item=2130903198;
        public static final int jobsearch_fragment=2130903199;
        public static final int jobsearchfunction=2130903200;
        public static final int jobsearchfunctionitem=2130903201;
        public static final int jobstatistics=2130903202;
        public static final int jobsub_suggest=2130903203;
        public static final int keyconnect=2130903204;
        public static final int keyconnectitem=2130903205;
        public static final int keyconnectstoryitem=2130903206;
        public static final int layout_exam_topic_item=2130903207;
        public static final int layout_quest_sort=2130903208;
        public static final int layout_question=2130903209;
        public static final int layout_question_item=2130903210;
        public static final int like_listitem=2130903211;
        public static final int list_foot=2130903212;
        public static final int logincommon=2130903213;
        public static final int logonpage=2130903214;
        public static final int maybe_job_activity=2130903215;
        public static final int membership_sure_fragment_layout=2130903216;
        public static final int membership_upgrade_activity=2130903217;
        public static final int membership_upgrade_successfully_fragment=2130903218;
        public static final int mention_me_details=2130903219;
        public static final int mention_me_notifycation=2130903220;
        public static final int modificationpassword=2130903221;
        public static final int more_article=2130903222;
        public static final int my_career_talk=2130903223;
        public static final int mycurriculum=2130903224;
        public static final int myrss_activity=2130903225;
        public static final int myrss_adapter=2130903226;
        public static final int near_work=2130903227;
        public static final int newsdetails=2130903228;
        public static final int newspaper=2130903229;
        public static final int newspaper_item=2130903230;
        public static final int newspaperdetails=2130903231;
        public static final int notification_update_version=2130903232;
        public static final int notificationdetails=2130903233;
        public static final int notificationitem=2130903234;
        public static final int number_picker=2130903235;
        public static final int ordering_success_layout=2130903236;
        public static final int other_maybe_job=2130903237;
        public static final int partjob_popu=2130903238;
        public static final int planexpanditem=2130903239;
        public static final int planlistitem=2130903240;
        public static final int popup_window_dialog=2130903241;
        public static final int posttimedialog=2130903242;
        public static final int preview_list_adapter=2130903243;
        public static final int previewphoto=2130903244;
        public static final int qqxd_activity_attachment_list=2130903245;
        public static final int qqxd_activity_contacts_mobile=2130903246;
        public static final int qqxd_activity_familyjobinfo=2130903247;
        public static final int qqxd_activity_id_authen=2130903248;
        public static final int qqxd_activity_index=2130903249;
        public static final int qqxd_activity_login=2130903250;
        public static final int qqxd_activity_myinfo_tabhost=2130903251;
        public static final int qqxd_activity_take_attachment=2130903252;
        public static final int qqxd_list_item_attachment=2130903253;
        public static final int qqxd_load_webview=2130903254;
        public static final int ratingbar_item=2130903255;
        public static final int readcomment=2130903256;
        public static final int readcomment_item=2130903257;
        public static final int recommendapp=2130903258;
        public static final int recommendjob_item=2130903259;
        public static final int record=2130903260;
        public static final int recorditem=2130903261;
        public static final int registercommon=2130903262;
        public static final int registerpage=2130903263;
        public static final int release_job=2130903264;
        public static final int remind_record=2130903265;
        public static final int resume_edit_listitem=2130903266;
        public static final int satisfaction=2130903267;
        public static final int sharefriend_item=2130903268;
        public static final int sharefriends=2130903269;
        public static final int skilldetails=2130903270;
        public static final int skilldialog=2130903271;
        public static final int skillpage=2130903272;
        public static final int slide_view_merge=2130903273;
        public static final int splashpage=2130903274;
        public static final int step_num_layout=2130903275;
        public static final int stipulation=2130903276;
        public static final int subscribedialogfragment=2130903277;
        public static final int suggest_job=2130903278;
        public static final int suggestion=2130903279;
        public static final int systemnotification=2130903280;
        public static final int target_item=2130903281;
        public static final int time_picker=2130903282;
        public static final int title_bar_view=2130903283;
        public static final int top_job_listitem=2130903284;
        public static final int topupfee=2130903285;
        public static final int trade=2130903286;
        public static final int tradeitem=2130903287;
        public static final int updateactivity=2130903288;
        public static final int usercenter=2130903289;
        public static final int usercenteritem=2130903290;
        public static final int vertical_divider_view=2130903291;
        public static final int video_speech_activity=2130903292;
        public static final int webview=2130903293;
        public static final int webview_empty=2130903294;
        public static final int welcome=2130903295;
        public static final int welcomeitem=2130903296;
        public static final int wisdom=2130903297;
        public static final int xlistview_footer=2130903298;
        public static final int xlistview_header=2130903299;
        public static final int xuanjianghui=2130903300;
        public static final int xviewpager=2130903301;

    }

    public static final class raw {
        public static final int innervation_new = 2131034112;
    }

    public static final class string {
        public static final int __ = 2131230988;
        public static final int about = 2131230825;
        public static final int about_us = 2131230830;
        public static final int about_us_version = 2131230824;
        public static final int about_version = 2131230823;
        public static final int academy = 2131230904;
        public static final int achieve_hint = 2131230803;
        public static final int add_photo = 2131230808;
        /** Added uintent details (place). */
        public static final int addeduintent_detailseplace = 2131231011;
        /** Added uintent details (link man). */
        public static final int addeduintent_linkman = 2131231013;
        /** Added uintent details (uintent phone). */
        public static final int addeduintent_phone = 2131231014;
        public static final int addrecord = 2131230815;
        //年龄
        public static final int age = 2131230914;
        public static final int agree = 2131230762;
        public static final int all = 2131230736;
        public static final int all_option = 2131230848;
        public static final int app_name = 2131230720;
        public static final int apply_usercenter = 2131230859;
        public static final int apply_vocation = 2131230965;
        public static final int article = 2131230785;
        public static final int authcode = 2131230778;
        public static final int authcode_empty_warnning = 2131230886;
        public static final int award_name = 2131230806;
        public static final int base_profile = 2131230852;
        public static final int baseinfo_search = 2131230893;
        public static final int bind = 2131230766;
        public static final int binding = 2131230872;
        public static final int binding_notice = 2131230896;
        public static final int btn_nextTime = 2131230743;
        public static final int btn_sure = 2131230788;
        public static final int btn_thisTime = 2131230742;
        public static final int campusjob = 2131230937;
        public static final int campusjob_holdtime = 2131230944;
        public static final int campusjob_home = 2131230938;
        public static final int campusjob_jobfair = 2131230940;
        public static final int campusjob_jobfair_searchhint = 2131230943;
        public static final int campusjob_search = 2131230941;
        //校园搜索的hint
        public static final int campusjob_searchhint = 2131230942;
        public static final int campusjob_teachin = 2131230939;
        /** Cancel (cancel). */
        public static final int cancel = 2131230732;
        public static final int cancel_customized_school = 2131231031;
        public static final int career_loading = 2131230748;
        public static final int career_talk_customized_hint_false = 2131231028;
        public static final int career_talk_customized_hint_true = 2131231029;
        public static final int certificate_hint = 2131230805;
        public static final int certificate_name = 2131230804;
        public static final int change_user_background = 2131230831;
        public static final int check_article_detail = 2131230874;
        public static final int check_details = 2131231010;
        public static final int checkbind_sendmsg = 2131230894;
        public static final int checkbind_sendnobind = 2131230895;
        public static final int choiceYear = 2131230814;
        /** Choice education (choice_education). */
        public static final int choice_education = 2131230901;
        public static final int choose = 2131230789;
        public static final int choose_customized_school = 2131231034;
        /** City (city_searchjob). */
        public static final int city_searchjob = 2131230951;
        public static final int click_customized_school = 2131231035;
        /** Collected record (collect_record). */
        public static final int collect_record = 2131230857;
        /** User centers' collect record (collect_usercenter). */
        public static final int collect_usercenter = 2131230858;
        public static final int collect_vocation = 2131230964;
        /** Hint (comment_hint). */
        public static final int comment_hint = 2131230783;
        public static final int comment_success = 2131230883;
        public static final int commentinfo_empty = 2131230784;
        public static final int commom_no_data = 2131230963;
        /** Company comment (company_comment). */
        public static final int company_comment = 2131230810;
        public static final int company_hint = 2131230812;
        /** Company name (company_name). */
        public static final int company_name = 2131230811;
        /** Company property (company_property). */
        public static final int company_property = 2131230813;
        public static final int company_salary = 2131230809;
        /** Company scale (company_scale_searchjob). */
        public static final int company_scale_searchjob = 2131230954;
        public static final int company_searchjob = 2131230953;
        public static final int complete = 2131230787;
        public static final int confirm_password = 2131230776;
        /** Companion (copemate). */
        public static final int copemate = 2131230865;
        public static final int create_curriculum = 2131230927;
        public static final int curriculum_vitae = 2131231018;
        public static final int customized_career = 2131231032;
        public static final int customized_school = 2131231033;
        public static final int customized_tip_content = 2131231037;
        public static final int date_option = 2131230849;
        public static final int deadline = 2131231022;
        public static final int deleteTip_customized_school = 2131231041;
        public static final int description = 2131231027;
        public static final int download_click = 2131230755;
        public static final int download_file = 2131230745;
        /** Edit base infomation (edit_basicinfo). */
        public static final int edit_basicinfo = 2131230850;
        /** Edit profile (edit_profile). */
        public static final int edit_profile = 2131230851;
        /** Education (education). */
        public static final int education = 2131230916;
        /** Education curriculum (education_curriculum). */
        public static final int education_curriculum = 2131230923;
        /** Education time (education_time). */
        public static final int education_time = 2131230917;
        /** E-mail (email). */
        public static final int email = 2131230919;
        /** Hint( email empty warnning). */
        public static final int email_empty_warnning = 2131230880;
        /** Hint (empty_baseinfo). */
        public static final int empty_baseinfo = 2131230929;
        /** Hint (empty comment). */
        public static final int empty_comment = 2131230884;
        /** Hint (curriculum empty). */
        public static final int empty_curriculum = 2131230928;
        /** None target (emptytarget). */
        public static final int emptytarget = 2131230868;
        /** Enterprise name (enterprise_name). */
        public static final int enterprise_name = 2131231023;
        /** Exchange no point (exchange_no_point). */
        public static final int exchange_no_point = 2131230897;
        /** Exchange no record (exchange_no_record). */
        public static final int exchange_no_record = 2131230892;
        public static final int experience = 2131230925;
        /** Family usercenter (family_usercenter). */
        public static final int family_usercenter = 2131230864;
        /** Address (familyedudetail_address). */
        public static final int familyedudetail_address = 2131230909;
        /** Describe (familyedudetail_describe). */
        public static final int familyedudetail_describe = 2131230910;
        /** Salary (familyedudetail_salary). */
        public static final int familyedudetail_salary = 2131230907;
        /** Subject (familyedudetail_subject). */
        public static final int familyedudetail_subject = 2131230908;
        /** Target (familyedudetail_target). */
        public static final int familyedudetail_target = 2131230906;
        /** Title (familyedudetail_title). */
        public static final int familyedudetail_title = 2131230905;
        public static final int familyjob_detailrequire = 2131231015;
        public static final int familyjob_experience = 2131231012;
        public static final int findfragment_andvideojiangtang_textview = 2131231004;
        public static final int findfragment_charge_textview = 2131231008;
        /** Tel-recharge (findfragment_chonghuafei_textview). */
        public static final int findfragment_chonghuafei_textview = 2131230995;
        /** Find tutor (findfragment_findtutor_textview). */
        public static final int findfragment_findtutor_textview = 2131231005;
        public static final int findfragment_gaoxinmingqi_textview = 2131230998;
        public static final int findfragment_genduojingcai_textview = 2131231000;
        /** Activity (findfragment_huodongzhuanqu_textview). */
        public static final int findfragment_huodongzhuanqu_textview = 2131230992;
        public static final int findfragment_jingcaidingyue_textview = 2131231001;
        public static final int findfragment_jingciayingyong_textview = 2131230997;
        /** Employment special (findfragment_jobspecial_textview). */
        public static final int findfragment_jobspecial_textview = 2131230994;
        public static final int findfragment_meirigaoxin_text = 2131230991;
        /** More (findfragment_more_textview). */
        public static final int findfragment_more_textview = 2131230996;
        /** See pictures (findfragment_seepicture_textview). */
        public static final int findfragment_seepicture_textview = 2131231007;
        public static final int findfragment_weather_textview = 2131231006;
        public static final int findfragment_xiaoedaikuan_textview = 2131230993;
        public static final int findfragment_xuanjianghui_text = 2131230989;
        public static final int findfragment_zhiweijiangtang_textview = 2131231002;
        /** Recommended position title (findfragment_zhiweituijian_text). */
        public static final int findfragment_zhiweituijian_text = 2131230990;
        public static final int findfragment_zhiyeceping_textview = 2131230999;
        public static final int flow_direction = 2131230932;
        public static final int forget_password = 2131230772;
        public static final int forgetpass_reset = 2131230891;
        /** Send message success (forgetpass_ sendsuccess). */
        public static final int forgetpass_sendsuccess = 2131230890;
        public static final int forgetpass_success = 2131230889;
        /** Fragment like (fragment_like).*/
        public static final int fragment_like = 2131230986;
        public static final int get_authcode = 2131230779;
        public static final int get_again = 2131230749;
        public static final int get_info = 2131230898;
        public static final int graduate_direction = 2131230935;
        /** International study (goAbroad). */
        public static final int goAbroad = 2131230936;
        public static final int graduate = 2131230934;
        public static final int had_account = 2131230769;
        public static final int have_concern = 2131230835;
        public static final int homepage = 2131230948;
        public static final int industry = 2131230821;
        public static final int input_hint_authcode = 2131230750;
        /** Hint (input new password). */
        public static final int input_hint_new_password = 2131230777;
        public static final int input_new_password = 2131230775;
        public static final int input_newphone = 2131230870;
        /** Input realIze (input_realize). */
        public static final int input_realize = 2131230844;
        public static final int inputphone_input_phone = 2131230877;
        public static final int inputphone_sendauthcode = 2131230887;
        /** Send message success (inputphone_ sendsuccess). */
        public static final int inputphone_sendsuccess = 2131230888;
        /** Invite friends (invite). */
        public static final int invite = 2131230856;
        public static final int invitedetail = 2131230836;
        public static final int invitedetail_convert = 2131230838;
        /** Couldn't convert (invitedetail_noconvert). */
        public static final int invitedetail_noconvert = 2131230839;
        /** Invitation succeeded (invitedetail_invitesuccess). */
        public static final int invitedetail_invitesuccess = 2131230840;
        /** Invitation details (invitedetail_getdetail). */
        public static final int invitedetail_getdetail = 2131230841;
        /** Notice (invitedetail_notice). */
        public static final int invitedetail_notice = 2131230842;
        public static final int invitedetail_ingotnum = 2131230837;
        public static final int isused = 2131230734;
        public static final int job_intent = 2131230921;
        public static final int job_nature = 2131230922;
        public static final int join_time = 2131230795;
        public static final int keywords = 2131230958;
        /** Data loading (load_data). */
        public static final int load_data = 2131230739;
        public static final int loginning = 2131230761;
        public static final int logon = 2131230764;
        public static final int logon_us = 2131230833;
        /** Login success! (logon_success). */
        public static final int logon_success = 2131230885;
        public static final int logonpage_pasword = 2131230968;
        public static final int logonpage_phone = 2131230967;
        /** Mass achieve hint (mass_ achieve_hint). */
        public static final int mass_achieve_hint = 2131230796;
        public static final int mass_hint = 2131230794;
        public static final int mass_name = 2131230793;
        /** Major (major). */
        public static final int major = 2131230918;
        public static final int major_type = 2131230900;
        /** More(more). */
        public static final int more = 2131230735;
        public static final int morejob = 2131231009;
        /** My_feedback (my_feedback). */
        public static final int my_feedback = 2131230867;
        /** My RSS (my_rss). */
        public static final int my_rss = 2131230862;
        /** Mycurriculum (curriculum). */
        public static final int mycurriculum = 2131230853;
        /** My target (mytarget). */
        public static final int mytarget = 2131230843;
        /** Name (name). */
        public static final int name = 2131230912;
        public static final int nearwork_location_faile = 2131231019;
        public static final int network_error = 2131230747;
        public static final int newVersion = 2131230741;
        public static final int newphone = 2131230869;
        public static final int next_step = 2131230780;
        public static final int no_account = 2131230768;
        /** No record (no_record). */
        public static final int no_record = 2131230962;
        public static final int nocheckcode_hint = 2131230871;
        public static final int nocollect = 2131230847;
        /** No copemate (copemate). */
        public static final int nocopemate = 2131230845;
        public static final int nocurriculum_record = 2131230926;
        public static final int nofulljob = 2131230966;
        /** No record(no_record). */
        public static final int norecord = 2131230846;
        public static final int not_cmcc_phonenum_warnning = 2131230882;
        /** No search record (not_search_record). */
        public static final int not_search_record = 2131230902;
        /** No update (not_update_warnning). */
        public static final int not_update_warnning = 2131230827;
        public static final int notify_setting = 2131230756;
        public static final int np_number_picker_decrement_button = 2131230730;
        public static final int np_number_picker_increment_button = 2131230729;
        public static final int np_number_picker_increment_scroll_action = 2131230728;
        public static final int np_number_picker_increment_scroll_mode = 2131230727;
        public static final int obtain = 2131230933;
        public static final int order = 2131230876;
        public static final int ordering_success = 2131231030;
        /** Organization name (orgname). */
        public static final int orgname = 2131230797;
        public static final int orgname_hint = 2131230798;
        /** Original (original). */
        public static final int original = 2131230786;
        /** Filter (partjob_filter). */
        public static final int partjob_filter = 2131231016;
        /** Part time job name (partjob_name) . */
        public static final int partjob_name = 2131231017;
        public static final int password = 2131230765;
        public static final int password_empty_warnning = 2131230881;
        public static final int pay_attention = 2131230834;
        public static final int phone = 2131230920;
        public static final int phone_apply = 2131230733;
        public static final int phone_empty_warnning = 2131230879;
        public static final int phone_num = 2131230759;
        public static final int phoneemail_num = 2131230760;
        public static final int post = 2131230800;
        public static final int post_hint = 2131230802;
        public static final int post_name = 2131230817;
        public static final int post_time = 2131230801;
        public static final int postname_hint = 2131230818;
        public static final int practice = 2131230924;
        public static final int profession = 2131231024;
        public static final int prompt = 2131230826;
        public static final int publish_time = 2131231021;
        public static final int pull_loading_new_geng = 2131230947;
        public static final int pull_loading_old_geng = 2131230946;
        public static final int pull_loading_old_geng_ganggang = 2131230945;
        public static final int qq_bind = 2131230767;
        public static final int quit_us = 2131230832;
        public static final int rating_title = 2131230737;
        public static final int recommend_job = 2131230855;
        /** Recommend app (recommendapp). */
        public static final int recommendapp = 2131230754;
        public static final int record = 2131230961;
        public static final int record_usercenter = 2131230861;
        public static final int redownload = 2131230746;
        /** Register (reg). */
        public static final int register = 2131230763;
        public static final int register_smart = 2131230770;
        public static final int release = 2131230970;
        //发布时间
        public static final int release_time = 2131230969;
        public static final int reset_password = 2131230771;
        public static final int remenberme = 2131230773;
        public static final int remind_record = 2131230863;
        public static final int research = 2131230960;
        public static final int rss_usercenter = 2131230860;
        public static final int safe_private = 2131230757;
        public static final int salary = 2131231026;
        public static final int satifaction1 = 2131230972;
        public static final int satifaction2 = 2131230973;
        public static final int satifaction3 = 2131230974;
        public static final int satifaction4 = 2131230975;
        public static final int satifaction5 = 2131230976;
        public static final int satifaction6 = 2131230977;
        public static final int satifaction_hint = 2131230979;
        public static final int satifaction_more = 2131230978;
        public static final int satifaction_submit = 2131230980;
        public static final int satifaction_title = 2131230971;
        /** Save (save). */
        public static final int save = 2131230753;
        /** Job search (searchjob). */
        public static final int search_job = 2131230949;
        public static final int search = 2131230959;
        public static final int selected = 2131230911;
        /** Setting (setting). */
        public static final int setting = 2131230752;
        /** Sex (sex). */
        public static final int sex = 2131230913;
        public static final int share_friend = 2131230781;
        public static final int show_password = 2131230774;
        public static final int skill_add = 2131230983;
        public static final int skill_info = 2131230985;
        public static final int skill_recommend = 2131230982;
        public static final int skill_search = 2131230984;
        /** Submit (submit). */
        public static final int soft_comit = 2131230751;
        public static final int soft_declare = 2131230744;
        public static final int soft_declare_details = 2131230740;
        public static final int soft_exit = 2131230758;
        public static final int str_exam_skill_sort_desc = 2131230981;
        public static final int student_union = 2131230799;
        public static final int suggestion = 2131230866;
        public static final int suggestion_feedback_message = 2131230782;
        /** Hint ( suggestion hint). */
        public static final int suggestion_hint = 2131230738;
        /** Sure (sure). */
        public static final int sure_customized_school = 2131231036;
        public static final int sys_notify = 2131230829;
        public static final int taken_time = 2131230807;
        public static final int tishi_xuanjianghui = 2131231038;
        public static final int tishiauthleft_xuanjianghui = 2131231039;
        public static final int tishiauthright_xuanjianghui = 2131231040;
        public static final int title_activity_wonderful = 2131231020;
        /** Title ( back title). */
        public static final int title_back = 2131230731;
        /** Industry classification(industry classfy).*/
        public static final int trade_searchjob = 2131230952;
        public static final int try_read = 2131230875;
        /** Undergraduate (undergraduate). */
        public static final int undergraduate = 2131230903;
        public static final int university = 2131230915;
        public static final int university_type = 2131230899;
        /** Unlimited (unlimited). */
        public static final int unlimit = 2131230956;
        /** Unlimited city (unlimit_city). */
        public static final int unlimit_city = 2131230957;
        public static final int update_setting = 2131230828;
        public static final int update_soft = 2131230822;
        //更新时间
        public static final int updatetime_searchjob = 2131230955;
        public static final int userid_empty_warnning = 2131230878;
        public static final int video_speech = 2131231003;
        /** Vip level (vip_level). */
        public static final int vip_level = 2131230854;
        public static final int visible_all = 2131230792;
        public static final int visible_firm = 2131230791;
        public static final int visible_permission = 2131230790;
        public static final int vocation = 2131230816;
        public static final int vocation_searchjob = 2131230950;
        public static final int weather = 2131230931;
        public static final int weather_address = 2131230930;
        public static final int weixin_circle = 2131230873;
        public static final int work_achieve_hint = 2131230820;
        public static final int work_place = 2131231025;
        public static final int work_time = 2131230819;
        public static final int xlistview_footer_hint_auto_normal = 2131230987;
        /** Footter hint normal (footer hint normal). */
        public static final int xlistview_footer_hint_normal = 2131230725;
        public static final int xlistview_footer_hint_ready = 2131230726;
        /** Header hint loading (header hint loading). */
        public static final int xlistview_header_hint_loading = 2131230723;
        /** Header hint normal (norml hint normal). */
        public static final int xlistview_header_hint_normal = 2131230721;
        /** Header hint ready (header hint ready). */
        public static final int xlistview_header_hint_ready = 2131230722;
        /** Last refresh (last refresh). */
        public static final int xlistview_header_last_time = 2131230724;
    }

    public static final class style {
        public static final int AiTheme = 2131296289;
        public static final int AiTheme_Light = 2131296290;
        public static final int AiWidget = 2131296258;
        public static final int AiWidget_EditText = 2131296265;
        public static final int AiWidget_EditText_NumberPickerInputText = 2131296264;
        public static final int AiWidget_EditText_NumberPickerInputText_Light = 2131296261;
        public static final int AiWidget_ImageButton = 2131296268;
        public static final int AiWidget_ImageButton_NumberPickerDownButton = 2131296267;
        public static final int AiWidget_ImageButton_NumberPickerDownButton_Light = 2131296263;
        public static final int AiWidget_ImageButton_NumberPickerUpButton = 2131296266;
        public static final int AiWidget_ImageButton_NumberPickerUpButton_Light = 2131296262;
        public static final int AiWidget_Light_NumberPicker = 2131296260;
        public static final int AiWidget_NumberPicker = 2131296259;
        public static final int AnimBottom = 2131296280;
        public static final int AppBaseTheme = 2131296256;
        /**
         * Application theme.
         */
        public static final int AppTheme = 2131296257;
        public static final int DeclareDialog = 2131296269;
        public static final int JobSearchAnimationPreview = 2131296273;
        public static final int MyDialog = 2131296277;
        /**
         * A smaller progress bar.
         */
        public static final int ProgressBar_Mini = 2131296278;
        public static final int account_tab_bottom = 2131296279;
        public static final int activityStyle = 2131296272;
        public static final int dialog = 2131296271;
        public static final int dialog_leftanim = 2131296275;
        public static final int dialog_rightanim = 2131296276;
        public static final int home_page_tab = 2131296270;
        public static final int shadowFont = 2131296274;
        public static final int text_black_shadow = 2131296288;
        public static final int theme01_button01 = 2131296282;
        public static final int theme01_button02 = 2131296283;
        public static final int theme01_button03 = 2131296284;
        public static final int theme01_button04 = 2131296285;
        public static final int theme01_button05 = 2131296286;
        public static final int theme01_button06 = 2131296287;
        /**
         * base button background.
         */
        public static final int theme_button_base = 2131296281;
    }

    public static final class styleable {
        /**
         * <p> Includes the following attributes:</p>
         * 
         * @attr ref R.styleable#FlowLayout_horizontalSpacing
         * @attr ref R.styleable#FlowLayout_verticalSpacing
         */
        public static final int[] FlowLayout =
        {
        	0x7f010000, 0x7f010001
        };
        /**
         * Per-child layout information associated with FlowLayout.
         *  <p>Includes the following attributes:</p>
         * 
         * @attr ref R.styleable#FlowLayout_LayoutParams_layout_breakLine
         * @attr ref R.styleable#FlowLayout_LayoutParams_layout_horizontalSpacing
         */
        public static final int[] FlowLayout_LayoutParams =
        {
        	0x7f010002, 0x7f010003
        };
        public static final int FlowLayout_horizontalSpacing = 0;
        public static final int FlowLayout_verticalSpacing = 1;
        /**
         * <p>This symbol is the offset where the {@link com.obvalin.innervation.R.attr#layout_breakLine}
         * attribute's value can be found in the {@link #FlowLayout_LayoutParams} array.
         */
        public static final int FlowLayout_LayoutParams_layout_breakLine = 0;
        /**
         * <p>This symbol is the offset where the {@link com.obvalin.innervation.R.attr#layout_horizontalSpacing}
         * attribute's value can be found in the {@link #FlowLayout_LayoutParams} array.
         */
        public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
        /**
         * Attributes that can be used with a NumberPicker.
         *  <p>Includes the following attributes:</p>
         * 
         * @attr ref R.styleable#NumberPicker_android_orientation
         * @attr ref R.styleable#NumberPicker_android_fadingEdgeLength
         * @attr ref R.styleable#NumberPicker_android_maxWidth
         * @attr ref R.styleable#NumberPicker_android_maxHeight
         * @attr ref R.styleable#NumberPicker_android_minWidth
         * @attr ref R.styleable#NumberPicker_android_minHeight
         * @attr ref R.styleable#NumberPicker_solidColor
         * @attr ref R.styleable#NumberPicker_flingable
         * @attr ref R.styleable#NumberPicker_selectionDivider
         * @attr ref R.styleable#NumberPicker_selectionDividerHeight
         * @attr ref R.styleable#NumberPicker_selectionDividersDistance
         */
        public static final int[] NumberPicker =
        {
        	0x010100c4, 0x010100e0, 0x0101011f, 0x01010120, 0x0101013f,
        	0x01010140, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c
        };
        /**
         * This symbol is the offset where the {@link android.R.attr#orientation}
         * attribute's value can be found in the {@link #NumberPicker} array.
         * 
         * @attr name android:orientation
         */
        public static final int NumberPicker_android_orientation = 0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#fadingEdgeLength}
         * attribute's value can be found in the {@link #NumberPicker} array.
         * 
         * @attr name android:fadingEdgeLength
         */
        public static final int NumberPicker_android_fadingEdgeLength = 1;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#maxWidth}
         * attribute's value can be found in the {@link #NumberPicker} array.
         * 
         * @attr name android:maxWidth
         */
        public static final int NumberPicker_android_maxWidth = 2;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#maxHeight}
         * attribute's value can be found in the {@link #NumberPicker} array.
         * 
         * @attr name android:maxHeight
         */
        public static final int NumberPicker_android_maxHeight = 3;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#minWidth}
         * attribute's value can be found in the {@link #NumberPicker} array.
         * 
         * @attr name android:minWidth
         */
        public static final int NumberPicker_android_minWidth = 4;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#minHeight}
         * attribute's value can be found in the {@link #NumberPicker} array.
         * 
         * @attr name android:minHeight
         */
        public static final int NumberPicker_android_minHeight = 5;
        /**
         * <p>This symbol is the offset where the {@link com.obvalin.innervation.R.attr#solidColor}
         * attribute's value can be found in the {@link #NumberPicker} array.
         * 
         * @attr name com.obvalin.innervation:solidColor
         */
        public static final int NumberPicker_solidColor = 6;
        /**
         * <p>This symbol is the offset where the {@link com.obvalin.innervation.R.attr#flingable}
         * attribute's value can be found in the {@link #NumberPicker} array.
         * 
         * @attr name com.obvalin.innervation:flingable
         */
        public static final int NumberPicker_flingable = 7;
        /**
         * <p>This symbol is the offset where the {@link com.obvalin.innervation.R.attr#selectionDivider}
         * attribute's value can be found in the {@link #NumberPicker} array.
         * 
         * @attr name com.obvalin.innervation:selectionDivider
         */
        public static final int NumberPicker_selectionDivider = 8;
        /**
         * <p>This symbol is the offset where the {@link com.obvalin.innervation.R.attr#selectionDividerHeight}
         * attribute's value can be found in the {@link #NumberPicker} array.
         * 
         * @attr name com.obvalin.innervation:selectionDividerHeight
         */
        public static final int NumberPicker_selectionDividerHeight = 9;
        /**
         * <p>This symbol is the offset where the {@link com.obvalin.innervation.R.attr#selectionDividersDistance}
         * attribute's value can be found in the {@link #NumberPicker} array.
         * 
         * @attr name com.obvalin.innervation:selectionDividersDistance
         */
        public static final int NumberPicker_selectionDividersDistance = 10;
    }
}
