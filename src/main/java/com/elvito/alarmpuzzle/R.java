package com.elvito.alarmpuzzle;

public final class R {

    public static final class anim {
        public static final int blink = 2130968576;
    }

    public static final class array {
        public static final int alaram_repeat_days_array = 2131230721;
        public static final int alaram_type_array = 2131230720;
    }

    public static final class attr {
        public static final int customFont = 2130771968;
    }

    public static final class bool {
        public static final int ga_autoActivityTracking = 2131099648;
        public static final int ga_reportUncaughtExceptions = 2131099649;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165184;
        public static final int activity_vertical_margin = 2131165185;
    }

    public static final class drawable {
        public static final int alaramoff = 2130837504;
        public static final int alaramon = 2130837505;
        public static final int app_progress = 2130837506;
        public static final int app_progress_fill = 2130837507;
        public static final int back = 2130837508;
        public static final int background = 2130837509;
        public static final int cancel = 2130837510;
        public static final int cancel_popup = 2130837511;
        public static final int check_off = 2130837512;
        public static final int check_on = 2130837513;
        public static final int complete = 2130837514;
        public static final int create = 2130837515;
        public static final int customdrawablecheckbox = 2130837516;
        public static final int customdrawableradiobutton = 2130837517;
        public static final int dailog_header = 2130837518;
        public static final int edit = 2130837519;
        public static final int go = 2130837520;
        public static final int header01 = 2130837521;
        public static final int help = 2130837522;
        public static final int ic_launcher = 2130837523;
        public static final int icon = 2130837524;
        public static final int imageborder = 2130837525;
        public static final int imageborderremove = 2130837526;
        public static final int info_mail = 2130837527;
        public static final int info_popular_apps = 2130837528;
        public static final int l_off_everyday = 2130837529;
        public static final int l_off_fri = 2130837530;
        public static final int l_off_mon = 2130837531;
        public static final int l_off_sat = 2130837532;
        public static final int l_off_sun = 2130837533;
        public static final int l_off_thu = 2130837534;
        public static final int l_off_tue = 2130837535;
        public static final int l_off_wed = 2130837536;
        public static final int l_on_everyday = 2130837537;
        public static final int l_on_fri = 2130837538;
        public static final int l_on_mon = 2130837539;
        public static final int l_on_sat = 2130837540;
        public static final int l_on_sun = 2130837541;
        public static final int l_on_thu = 2130837542;
        public static final int l_on_tue = 2130837543;
        public static final int l_on_wed = 2130837544;
        public static final int listviewbackgroundborder = 2130837545;
        public static final int listviewborder = 2130837546;
        public static final int nextbtn = 2130837547;
        public static final int off_fri = 2130837548;
        public static final int off_mon = 2130837549;
        public static final int off_sat = 2130837550;
        public static final int off_sun = 2130837551;
        public static final int off_thu = 2130837552;
        public static final int off_tue = 2130837553;
        public static final int off_wed = 2130837554;
        public static final int ok = 2130837555;
        public static final int on_fri = 2130837556;
        public static final int on_mon = 2130837557;
        public static final int on_sat = 2130837558;
        public static final int on_sun = 2130837559;
        public static final int on_thu = 2130837560;
        public static final int on_tue = 2130837561;
        public static final int on_wed = 2130837562;
        public static final int pazzle01 = 2130837563;
        public static final int pazzle02 = 2130837564;
        public static final int pazzle03 = 2130837565;
        public static final int pazzle04 = 2130837566;
        public static final int pazzle05 = 2130837567;
        public static final int pazzle_time = 2130837568;
        public static final int phone = 2130837569;
        public static final int phone_off = 2130837570;
        public static final int pop_up__background = 2130837571;
        public static final int popular_app_header = 2130837572;
        public static final int popular_back = 2130837573;
        public static final int popup_background = 2130837574;
        public static final int popup_big = 2130837575;
        public static final int popup_repeat = 2130837576;
        public static final int prevbtn = 2130837577;
        public static final int radio_check = 2130837578;
        public static final int radio_uncheck = 2130837579;
        public static final int remove = 2130837580;
        public static final int save = 2130837581;
        public static final int sd = 2130837582;
        public static final int sd_off = 2130837583;
        public static final int seekbar_background = 2130837584;
        public static final int slider_handle = 2130837585;
        public static final int snooze = 2130837586;
        public static final int snooze_off = 2130837587;
        public static final int snooze_off_2 = 2130837588;
        public static final int snooze_on = 2130837589;
        public static final int snooze_on_2 = 2130837590;
        public static final int sound_icon = 2130837591;
        public static final int soundoff = 2130837592;
        public static final int splash = 2130837593;
        public static final int splash2 = 2130837594;
        public static final int splash3 = 2130837595;
        public static final int stop = 2130837596;
        public static final int timepickerborder = 2130837597;
    }

    public static final class id {
        public static final int action_settings = 2131427441;
        public static final int addView = 2131427331;
        public static final int alaramName = 2131427400;
        public static final int alaramNameLayout = 2131427380;
        public static final int alaramPuzzleLayout = 2131427341;
        public static final int alaramSnoozeLayout = 2131427367;
        public static final int alaramSnoozeLayout1 = 2131427366;
        public static final int alaramSnoozeLayoutnew = 2131427371;
        public static final int alaramSoundLayout = 2131427375;
        public static final int alaramTime = 2131427399;
        public static final int alaramTimePicker = 2131427339;
        public static final int alaramTimeText = 2131427437;
        public static final int alaramToneLayout = 2131427362;
        public static final int alaramTypeLayout = 2131427358;
        public static final int alramOnOff = 2131427402;
        public static final int appCompanyName = 2131427389;
        public static final int appPowerBy = 2131427387;
        public static final int appPowerByText = 2131427388;
        public static final int bottomAd = 2131427392;
        public static final int btn = 2131427428;
        public static final int btnImg = 2131427427;
        public static final int btnOk = 2131427409;
        public static final int buttonPhone = 2131427415;
        public static final int buttonSdCard = 2131427416;
        public static final int daysrepeatMainLayout = 2131427418;
        public static final int deleteListAlaram = 2131427330;
        public static final int dialogAlaramType = 2131427407;
        public static final int dialogButtonCancel = 2131427414;
        public static final int dialogButtonYes = 2131427413;
        public static final int dialogMainLayout = 2131427410;
        public static final int dialogText = 2131427411;
        public static final int digitalClock = 2131427412;
        public static final int edittextName = 2131427382;
        public static final int footer = 2131427332;
        public static final int footerLayout = 2131427436;
        public static final int goTone = 2131427364;
        public static final int goType = 2131427360;
        public static final int header = 2131427328;
        public static final int headerBackground = 2131427424;
        public static final int headerText = 2131427426;
        public static final int iconAd = 2131427336;
        public static final int imageView1 = 2131427396;
        public static final int imagesLayout = 2131427435;
        public static final int info = 2131427425;
        public static final int infomailer = 2131427390;
        public static final int item1 = 2131427430;
        public static final int item2 = 2131427431;
        public static final int item3 = 2131427432;
        public static final int item4 = 2131427433;
        public static final int layout = 2131427434;
        public static final int layoutBack = 2131427393;
        public static final int linearLayout1 = 2131427376;
        public static final int linearLayoutEdit = 2131427381;
        public static final int listAlaram = 2131427335;
        public static final int listDeleteRowLayout = 2131427398;
        public static final int listMusic = 2131427384;
        public static final int listviewDeletebackground = 2131427329;
        public static final int listviewbackground = 2131427334;
        public static final int mainLayout = 2131427338;
        public static final int mainLayout2 = 2131427340;
        public static final int nameLayoutClick = 2131427383;
        public static final int nextBTnn = 2131427401;
        public static final int popularAdBack = 2131427394;
        public static final int popularApp = 2131427391;
        public static final int popularAppAdWebView = 2131427395;
        public static final int puzzleLayoutClick2 = 2131427342;
        public static final int puzzleOff = 2131427345;
        public static final int puzzleOn = 2131427344;
        public static final int radio0 = 2131427404;
        public static final int radio1 = 2131427405;
        public static final int radio2 = 2131427406;
        public static final int radio3 = 2131427420;
        public static final int radio4 = 2131427421;
        public static final int radio5 = 2131427422;
        public static final int radio6 = 2131427423;
        public static final int radioGroupSnozDuration = 2131427439;
        public static final int radioGroupTone = 2131427403;
        public static final int radioGroupType = 2131427408;
        public static final int radioMusic = 2131427417;
        public static final int remove = 2131427429;
        public static final int removeCheck = 2131427397;
        public static final int repeatGo = 2131427356;
        public static final int repeatLayout = 2131427347;
        public static final int repeatOnOff = 2131427348;
        public static final int repeatRadioLayout = 2131427419;
        public static final int scrollViewMain = 2131427337;
        public static final int snozLayoutClick = 2131427373;
        public static final int snozLayoutClick2 = 2131427368;
        public static final int snozMainLayout = 2131427438;
        public static final int snozOff = 2131427370;
        public static final int snozOn = 2131427369;
        public static final int soundBar = 2131427378;
        public static final int soundIcon = 2131427377;
        public static final int textFri = 2131427354;
        public static final int textLine1 = 2131427346;
        public static final int textLine2 = 2131427357;
        public static final int textLine3 = 2131427361;
        public static final int textLine4 = 2131427365;
        public static final int textLine5 = 2131427374;
        public static final int textLine6 = 2131427379;
        public static final int textMon = 2131427350;
        public static final int textSat = 2131427355;
        public static final int textSnoz = 2131427372;
        public static final int textSun = 2131427349;
        public static final int textThurs = 2131427353;
        public static final int textTone = 2131427363;
        public static final int textTue = 2131427351;
        public static final int textType = 2131427359;
        public static final int textView1 = 2131427343;
        public static final int textViewPlus1 = 2131427385;
        public static final int textViewVer = 2131427386;
        public static final int textWed = 2131427352;
        public static final int topAd = 2131427333;
        public static final int topAdWebView = 2131427440;
    }

    public static final class layout {
        public static final int activity_alaram_delete = 2130903040;
        public static final int activity_alaram_list = 2130903041;
        public static final int activity_alaram_set = 2130903042;
        public static final int activity_choose_music = 2130903043;
        public static final int activity_info = 2130903044;
        public static final int activity_main = 2130903045;
        public static final int activity_popular_apps = 2130903046;
        public static final int activity_splash_screen = 2130903047;
        public static final int alaram_delete_list_row = 2130903048;
        public static final int alaram_list_row = 2130903049;
        public static final int alaram_tone_dialog = 2130903050;
        public static final int alaram_type_dialog = 2130903051;
        public static final int alarm_snoz_stop_dialog = 2130903052;
        public static final int choose_music_header = 2130903053;
        public static final int choose_music_list_row = 2130903054;
        public static final int days_repeat_set_dialog = 2130903055;
        public static final int delete_conform_dialog = 2130903056;
        public static final int footer = 2130903057;
        public static final int google_admob = 2130903058;
        public static final int header = 2130903059;
        public static final int info_ad_icon_item = 2130903060;
        public static final int show_alaram = 2130903061;
        public static final int snooz_repeat_duration_dialog = 2130903062;
        public static final int top_icon_bar_ad = 2130903063;
    }

    public static final class menu {
        public static final int main = 2131361792;
    }

    public static final class string {
        public static final int action_settings = 2131034114;
        public static final int alaram_conform_dialog_text = 2131034140;
        public static final int alaram_delete_header_text = 2131034120;
        public static final int alaram_setting_alaram_name_level_default_text = 2131034132;
        public static final int alaram_setting_alaram_name_level_text = 2131034131;
        public static final int alaram_setting_alaram_snooz_level_text = 2131034127;
        public static final int alaram_setting_alaram_snooz_repeat_interval_text = 2131034129;
        public static final int alaram_setting_alaram_snooz_time_interval_text = 2131034128;
        public static final int alaram_setting_alaram_sound_level_text = 2131034130;
        public static final int alaram_setting_alaram_tone_level_text = 2131034126;
        public static final int alaram_setting_alaram_type_level_text = 2131034125;
        public static final int alaram_setting_header_text = 2131034119;
        public static final int alaram_setting_puzzle_on_off_level_text = 2131034123;
        public static final int alaram_setting_repeat_on_off_level_text = 2131034124;
        public static final int alaram_snoz_dialog_duration_text = 2131034135;
        public static final int alaram_snoz_dialog_minute_text = 2131034136;
        public static final int alaram_snoz_dialog_repeat_text = 2131034137;
        public static final int alaram_type_pop_up_text = 2131034133;
        public static final int app_name = 2131034113;
        public static final int exit_dialog_sdk_key = 2131034117;
        public static final int ga_trackingId = 2131034112;
        public static final int hello_world = 2131034115;
        public static final int info_app_name_text = 2131034138;
        public static final int info_header_text = 2131034121;
        public static final int info_poweredby_text = 2131034139;
        public static final int language = 2131034116;
        public static final int repeat_dialog_header_text = 2131034134;
        public static final int show_alaram_header_text = 2131034122;
        public static final int top_page_header_text = 2131034118;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
    }

    public static final class styleable {
        public static final int TextViewPlus_customFont = 0;
        public static final int[] TextViewPlus = {R.attr.customFont};
    }
}
