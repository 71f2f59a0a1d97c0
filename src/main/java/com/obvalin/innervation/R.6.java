package com.obvalin.innervation;

/** The class which lists out the mapping between names of resources and corresponding id. */
public final class R
{

    public static final class raw
    {
        public static final int innervation_new = 2131034112;
    }
    public static final class string
    {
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
        public static final int job_nature = 2131230920;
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
    public static final class style
    {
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
    public static final class styleable
    {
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
