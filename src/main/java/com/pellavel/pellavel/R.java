package com.pellavel.pellavel;

public final class R {
  private R() {}

  public static final class array {
    public static int com_google_android_gms_fonts_certs = 2130903042;

    public static int com_google_android_gms_fonts_certs_dev = 2130903043;

    public static int com_google_android_gms_fonts_certs_prod = 2130903044;

    public static int graph_days_array = 2130903045;

    public static int graph_months_array = 2130903046;

    public static int graph_weeks_array = 2130903047;

    public static int material_calendar_day_abbreviations_array = 2130903048;

    public static int material_calendar_months_array = 2130903049;

    public static int preloaded_fonts = 2130903050;

    private array() {}
  }

  public static final class attr {
    public static int abbreviationsBarColor = 2130968578;

    public static int abbreviationsLabelsColor = 2130968579;

    public static int abbreviationsLabelsSize = 2130968580;

    public static int anotherMonthsDaysLabelsColor = 2130968640;

    public static int bar_color = 2130968689;

    public static int bar_width = 2130968700;

    public static int daysLabelsColor = 2130969086;

    public static int disabledDaysLabelsColor = 2130969101;

    public static int eventsEnabled = 2130969170;

    public static int firstDayOfWeek = 2130969215;

    public static int forwardButtonSrc = 2130969268;

    public static int headerColor = 2130969279;

    public static int headerLabelColor = 2130969280;

    public static int highlightedDaysLabelsColor = 2130969294;

    public static int maximumDaysRange = 2130969558;

    public static int pagesColor = 2130969679;

    public static int previousButtonSrc = 2130969716;

    public static int progress = 2130969718;

    public static int progress_color = 2130969726;

    public static int progress_width = 2130969727;

    public static int selectionBetweenMonthsEnabled = 2130969771;

    public static int selectionColor = 2130969772;

    public static int selectionDisabled = 2130969773;

    public static int selectionLabelColor = 2130969774;

    public static int swipeEnabled = 2130969873;

    public static int text_color = 2130969975;

    public static int text_size = 2130969976;

    public static int todayTypeface = 2130970026;

    public static int type = 2130970064;

    public static int typeface = 2130970065;

    private attr() {}
  }

  public static final class color {
    public static int background_color = 2131099677;

    public static int black = 2131099682;

    public static int c000000BF = 2131099695;

    public static int c1A79747E = 2131099696;

    public static int c1C2C41 = 2131099697;

    public static int c1D1B20 = 2131099698;

    public static int c24135F = 2131099699;

    public static int c292F30 = 2131099700;

    public static int c3A4546 = 2131099701;

    public static int c49454F = 2131099702;

    public static int c4D292F30 = 2131099703;

    public static int c636D7D = 2131099704;

    public static int c79747E = 2131099705;

    public static int c8079747E = 2131099706;

    public static int c8080FF8829 = 2131099707;

    public static int c80FF8829 = 2131099708;

    public static int cC1AFFF = 2131099709;

    public static int cCECECE = 2131099710;

    public static int cD0D5DD = 2131099711;

    public static int cD6FFF0 = 2131099712;

    public static int cD8D0F0 = 2131099713;

    public static int cDEDEDE = 2131099714;

    public static int cE7E0FF = 2131099715;

    public static int cE7c0FF = 2131099716;

    public static int cEEEEEE = 2131099717;

    public static int cEFF1F8 = 2131099718;

    public static int cF33708 = 2131099719;

    public static int cF3F4F9 = 2131099720;

    public static int cF7F7F9 = 2131099721;

    public static int cF8F8FA = 2131099722;

    public static int cFFEADA = 2131099723;

    public static int color0 = 2131099751;

    public static int color1 = 2131099752;

    public static int color2 = 2131099753;

    public static int color3 = 2131099754;

    public static int colorAccent = 2131099755;

    public static int colorPrimary = 2131099756;

    public static int colorPrimaryDark = 2131099757;

    public static int colorTheme = 2131099758;

    public static int currentMonthDayColor = 2131099773;

    public static int daysLabelColor = 2131099774;

    public static int defaultColor = 2131099776;

    public static int default_indicator_light_off = 2131099778;

    public static int default_indicator_light_on = 2131099779;

    public static int default_indicator_off = 2131099780;

    public static int default_indicator_on = 2131099781;

    public static int disabledDialogButtonColor = 2131099826;

    public static int ic_launcher_background = 2131099834;

    public static int itemFocusedColor = 2131099835;

    public static int itemHighlightColor = 2131099836;

    public static int nextMonthDayColor = 2131100508;

    public static int progress_color = 2131100538;

    public static int purple_200 = 2131100539;

    public static int purple_500 = 2131100540;

    public static int purple_700 = 2131100541;

    public static int radio_button_text_color = 2131100885;

    public static int shader_color = 2131100893;

    public static int teal_200 = 2131100903;

    public static int teal_700 = 2131100904;

    public static int white = 2131100936;

    private color() {}
  }

  public static final class dimen {
    public static int abbreviation_text_size_max = 2131165184;

    public static int activity_horizontal_margin = 2131165266;

    public static int activity_vertical_margin = 2131165267;

    public static int day_label_focus_size_events_disabled = 2131165321;

    public static int day_label_focus_size_events_enabled = 2131165322;

    public static int day_label_size_events_disabled = 2131165323;

    public static int day_label_size_events_enabled = 2131165324;

    public static int default_background_stroke_width = 2131165326;

    public static int default_item_divider_width = 2131165327;

    public static int default_item_radius = 2131165328;

    public static int default_stroke_width = 2131165329;

    public static int row_height = 2131166079;

    private dimen() {}
  }

  public static final class drawable {
    public static int add_gif = 2131230841;

    public static int pellavel_logo = 2131230842;

    public static int allergen_success = 2131230843;

    public static int allergens_empty = 2131230844;

    public static int background_color_circle_selector = 2131230847;

    public static int background_transparent = 2131230848;

    public static int bg_add_allergen = 2131230849;

    public static int bg_add_allergen_desc = 2131230850;

    public static int bg_add_allergen_white = 2131230851;

    public static int bg_add_btn = 2131230852;

    public static int bg_add_family = 2131230853;

    public static int bg_add_white = 2131230854;

    public static int bg_allergen_lavender = 2131230855;

    public static int bg_allergen_list = 2131230856;

    public static int bg_allergen_orange = 2131230857;

    public static int bg_allergen_selected = 2131230858;

    public static int bg_allergen_white_tick = 2131230859;

    public static int bg_banner_allergen = 2131230860;

    public static int bg_calender = 2131230861;

    public static int bg_calender_green = 2131230862;

    public static int bg_calender_orange = 2131230863;

    public static int bg_calender_purple = 2131230864;

    public static int bg_calender_red = 2131230865;

    public static int bg_circle_calender_today = 2131230866;

    public static int bg_circle_camera = 2131230867;

    public static int bg_circle_edit_profile = 2131230868;

    public static int bg_circle_profile_add = 2131230869;

    public static int bg_circle_profile_view = 2131230870;

    public static int bg_common_button_gray = 2131230871;

    public static int bg_common_button_green = 2131230872;

    public static int bg_common_button_lavender = 2131230873;

    public static int bg_common_button_lavender1 = 2131230874;

    public static int bg_common_button_light_green = 2131230875;

    public static int bg_common_button_red = 2131230876;

    public static int bg_common_country_list = 2131230877;

    public static int bg_common_profile_gray = 2131230878;

    public static int bg_delete_account = 2131230879;

    public static int bg_diary_banner_lavender = 2131230880;

    public static int bg_diary_details_gray = 2131230881;

    public static int bg_diary_details_gray_with_stoke = 2131230882;

    public static int bg_diary_log_banner = 2131230883;

    public static int bg_diary_pollen = 2131230884;

    public static int bg_diary_status_gray = 2131230885;

    public static int bg_dosage_details = 2131230886;

    public static int bg_home_address_gray = 2131230887;

    public static int bg_home_allergen_history = 2131230888;

    public static int bg_home_allergy_score_banner = 2131230889;

    public static int bg_home_aqi = 2131230890;

    public static int bg_home_fire_alert = 2131230891;

    public static int bg_home_get_score = 2131230892;

    public static int bg_home_pollen = 2131230893;

    public static int bg_home_pollen_severity = 2131230894;

    public static int bg_home_pollen_type = 2131230895;

    public static int bg_home_score = 2131230896;

    public static int bg_home_weather_lavender = 2131230897;

    public static int bg_home_white = 2131230898;

    public static int bg_incrementer = 2131230899;

    public static int bg_lang_selection = 2131230900;

    public static int bg_location_list_selected = 2131230901;

    public static int bg_location_list_un_selected = 2131230902;

    public static int bg_location_list_unselected = 2131230903;

    public static int bg_location_log_lavender = 2131230904;

    public static int bg_log_date = 2131230905;

    public static int bg_log_diary = 2131230906;

    public static int bg_medication_type = 2131230907;

    public static int bg_mobile_number = 2131230908;

    public static int bg_onboarding_mobile = 2131230909;

    public static int bg_otp_box = 2131230910;

    public static int bg_otp_box_active = 2131230911;

    public static int bg_otp_box_hide = 2131230913;

    public static int bg_otp_box_inactive = 2131230914;

    public static int bg_score_details = 2131230917;

    public static int bg_season = 2131230918;

    public static int bg_severity_eight = 2131230919;

    public static int bg_severity_five = 2131230920;

    public static int bg_severity_four = 2131230921;

    public static int bg_severity_nine = 2131230922;

    public static int bg_severity_one = 2131230923;

    public static int bg_severity_seven = 2131230924;

    public static int bg_severity_six = 2131230925;

    public static int bg_severity_ten = 2131230926;

    public static int bg_severity_three = 2131230927;

    public static int bg_severity_two = 2131230928;

    public static int bg_toast_green = 2131230929;

    public static int bg_top_shadow = 2131230930;

    public static int bg_treatment_selected = 2131230931;

    public static int bg_treatment_un_selected = 2131230932;

    public static int bottom_bar_divider = 2131230933;

    public static int bottom_dialog_background_white = 2131230934;

    public static int bottom_logout_background = 2131230935;

    public static int bottom_sheet_background = 2131230936;

    public static int bottombar_diary = 2131230937;

    public static int bottombar_home = 2131230938;

    public static int bottombar_treatment = 2131230939;

    public static int bottombat_allergens = 2131230940;

    public static int bottomlogo = 2131230941;

    public static int building = 2131230951;

    public static int calendar_day_background = 2131230952;

    public static int camera_icon = 2131230953;

    public static int camera_outlined = 2131230954;

    public static int change_profile = 2131231012;

    public static int circle_check = 2131231013;

    public static int cursor_common = 2131231034;

    public static int custom_rating_bar = 2131231035;

    public static int custom_selector = 2131231036;

    public static int custom_switch = 2131231037;

    public static int dashboard_allergens = 2131231038;

    public static int dashboard_diary = 2131231039;

    public static int dashboard_home = 2131231040;

    public static int dashboard_treatment = 2131231041;

    public static int day_item_background_state_color = 2131231042;

    public static int day_picker_item_background = 2131231043;

    public static int delete_icon = 2131231044;

    public static int down_arrow = 2131231050;

    public static int edit_icon = 2131231051;

    public static int email_icon = 2131231052;

    public static int ent = 2131231053;

    public static int external_link = 2131231054;

    public static int family_icon = 2131231055;

    public static int fb = 2131231058;

    public static int feedback = 2131231059;

    public static int feedback_mail = 2131231060;

    public static int flag_afghanistan = 2131231061;

    public static int flag_aland = 2131231062;

    public static int flag_albania = 2131231063;

    public static int flag_algeria = 2131231064;

    public static int flag_american_samoa = 2131231065;

    public static int flag_andorra = 2131231066;

    public static int flag_angola = 2131231067;

    public static int flag_anguilla = 2131231068;

    public static int flag_antarctica = 2131231069;

    public static int flag_antigua_and_barbuda = 2131231070;

    public static int flag_argentina = 2131231071;

    public static int flag_armenia = 2131231072;

    public static int flag_aruba = 2131231073;

    public static int flag_australia = 2131231074;

    public static int flag_austria = 2131231075;

    public static int flag_azerbaijan = 2131231076;

    public static int flag_bahamas = 2131231077;

    public static int flag_bahrain = 2131231078;

    public static int flag_bangladesh = 2131231079;

    public static int flag_barbados = 2131231080;

    public static int flag_belarus = 2131231081;

    public static int flag_belgium = 2131231082;

    public static int flag_belize = 2131231083;

    public static int flag_benin = 2131231084;

    public static int flag_bermuda = 2131231085;

    public static int flag_bhutan = 2131231086;

    public static int flag_bolivia = 2131231087;

    public static int flag_bosnia = 2131231088;

    public static int flag_botswana = 2131231089;

    public static int flag_brazil = 2131231090;

    public static int flag_british_indian_ocean_territory = 2131231091;

    public static int flag_british_virgin_islands = 2131231092;

    public static int flag_brunei = 2131231093;

    public static int flag_bulgaria = 2131231094;

    public static int flag_burkina_faso = 2131231095;

    public static int flag_burundi = 2131231096;

    public static int flag_cambodia = 2131231097;

    public static int flag_cameroon = 2131231098;

    public static int flag_canada = 2131231099;

    public static int flag_cape_verde = 2131231100;

    public static int flag_cayman_islands = 2131231101;

    public static int flag_central_african_republic = 2131231102;

    public static int flag_chad = 2131231103;

    public static int flag_chile = 2131231104;

    public static int flag_china = 2131231105;

    public static int flag_christmas_island = 2131231106;

    public static int flag_cocos = 2131231107;

    public static int flag_colombia = 2131231108;

    public static int flag_comoros = 2131231109;

    public static int flag_cook_islands = 2131231110;

    public static int flag_costa_rica = 2131231111;

    public static int flag_cote_divoire = 2131231112;

    public static int flag_croatia = 2131231113;

    public static int flag_cuba = 2131231114;

    public static int flag_curacao = 2131231115;

    public static int flag_cyprus = 2131231116;

    public static int flag_czech_republic = 2131231117;

    public static int flag_democratic_republic_of_the_congo = 2131231118;

    public static int flag_denmark = 2131231119;

    public static int flag_djibouti = 2131231120;

    public static int flag_dominica = 2131231121;

    public static int flag_dominican_republic = 2131231122;

    public static int flag_ecuador = 2131231123;

    public static int flag_egypt = 2131231124;

    public static int flag_el_salvador = 2131231125;

    public static int flag_equatorial_guinea = 2131231126;

    public static int flag_eritrea = 2131231127;

    public static int flag_estonia = 2131231128;

    public static int flag_ethiopia = 2131231129;

    public static int flag_falkland_islands = 2131231130;

    public static int flag_faroe_islands = 2131231131;

    public static int flag_fiji = 2131231132;

    public static int flag_finland = 2131231133;

    public static int flag_france = 2131231134;

    public static int flag_french_polynesia = 2131231135;

    public static int flag_gabon = 2131231136;

    public static int flag_gambia = 2131231137;

    public static int flag_georgia = 2131231138;

    public static int flag_germany = 2131231139;

    public static int flag_ghana = 2131231140;

    public static int flag_gibraltar = 2131231141;

    public static int flag_greece = 2131231142;

    public static int flag_greenland = 2131231143;

    public static int flag_grenada = 2131231144;

    public static int flag_guadeloupe = 2131231145;

    public static int flag_guam = 2131231146;

    public static int flag_guatemala = 2131231147;

    public static int flag_guernsey = 2131231148;

    public static int flag_guinea = 2131231149;

    public static int flag_guinea_bissau = 2131231150;

    public static int flag_guyana = 2131231151;

    public static int flag_guyane = 2131231152;

    public static int flag_haiti = 2131231153;

    public static int flag_honduras = 2131231154;

    public static int flag_hong_kong = 2131231155;

    public static int flag_hungary = 2131231156;

    public static int flag_iceland = 2131231157;

    public static int flag_india = 2131231158;

    public static int flag_indonesia = 2131231159;

    public static int flag_iran = 2131231160;

    public static int flag_iraq = 2131231161;

    public static int flag_iraq_new = 2131231162;

    public static int flag_ireland = 2131231163;

    public static int flag_isleof_man = 2131231164;

    public static int flag_israel = 2131231165;

    public static int flag_italy = 2131231166;

    public static int flag_jamaica = 2131231167;

    public static int flag_japan = 2131231168;

    public static int flag_jersey = 2131231169;

    public static int flag_jordan = 2131231170;

    public static int flag_kazakhstan = 2131231171;

    public static int flag_kenya = 2131231172;

    public static int flag_kiribati = 2131231173;

    public static int flag_kosovo = 2131231174;

    public static int flag_kuwait = 2131231175;

    public static int flag_kyrgyzstan = 2131231176;

    public static int flag_laos = 2131231177;

    public static int flag_latvia = 2131231178;

    public static int flag_lebanon = 2131231179;

    public static int flag_lesotho = 2131231180;

    public static int flag_liberia = 2131231181;

    public static int flag_libya = 2131231182;

    public static int flag_liechtenstein = 2131231183;

    public static int flag_lithuania = 2131231184;

    public static int flag_luxembourg = 2131231185;

    public static int flag_macao = 2131231186;

    public static int flag_macedonia = 2131231187;

    public static int flag_madagascar = 2131231188;

    public static int flag_malawi = 2131231189;

    public static int flag_malaysia = 2131231190;

    public static int flag_maldives = 2131231191;

    public static int flag_mali = 2131231192;

    public static int flag_malta = 2131231193;

    public static int flag_marshall_islands = 2131231194;

    public static int flag_martinique = 2131231195;

    public static int flag_mauritania = 2131231196;

    public static int flag_mauritius = 2131231197;

    public static int flag_mexico = 2131231198;

    public static int flag_micronesia = 2131231199;

    public static int flag_moldova = 2131231200;

    public static int flag_monaco = 2131231201;

    public static int flag_mongolia = 2131231202;

    public static int flag_montserrat = 2131231203;

    public static int flag_morocco = 2131231204;

    public static int flag_mozambique = 2131231205;

    public static int flag_myanmar = 2131231206;

    public static int flag_namibia = 2131231207;

    public static int flag_nauru = 2131231208;

    public static int flag_nepal = 2131231209;

    public static int flag_netherlands = 2131231210;

    public static int flag_netherlands_antilles = 2131231211;

    public static int flag_new_caledonia = 2131231212;

    public static int flag_new_zealand = 2131231213;

    public static int flag_nicaragua = 2131231214;

    public static int flag_niger = 2131231215;

    public static int flag_nigeria = 2131231216;

    public static int flag_niue = 2131231217;

    public static int flag_norfolk_island = 2131231218;

    public static int flag_north_korea = 2131231219;

    public static int flag_northern_mariana_islands = 2131231220;

    public static int flag_norway = 2131231221;

    public static int flag_of_montenegro = 2131231222;

    public static int flag_oman = 2131231223;

    public static int flag_pakistan = 2131231224;

    public static int flag_palau = 2131231225;

    public static int flag_palestine = 2131231226;

    public static int flag_panama = 2131231227;

    public static int flag_papua_new_guinea = 2131231228;

    public static int flag_paraguay = 2131231229;

    public static int flag_peru = 2131231230;

    public static int flag_philippines = 2131231231;

    public static int flag_pitcairn_islands = 2131231232;

    public static int flag_poland = 2131231233;

    public static int flag_portugal = 2131231234;

    public static int flag_puerto_rico = 2131231235;

    public static int flag_qatar = 2131231236;

    public static int flag_republic_of_the_congo = 2131231237;

    public static int flag_romania = 2131231238;

    public static int flag_russian_federation = 2131231239;

    public static int flag_rwanda = 2131231240;

    public static int flag_saint_barthelemy = 2131231241;

    public static int flag_saint_helena = 2131231242;

    public static int flag_saint_kitts_and_nevis = 2131231243;

    public static int flag_saint_lucia = 2131231244;

    public static int flag_saint_martin = 2131231245;

    public static int flag_saint_pierre = 2131231246;

    public static int flag_saint_vicent_and_the_grenadines = 2131231247;

    public static int flag_samoa = 2131231248;

    public static int flag_san_marino = 2131231249;

    public static int flag_sao_tome_and_principe = 2131231250;

    public static int flag_saudi_arabia = 2131231251;

    public static int flag_senegal = 2131231252;

    public static int flag_serbia = 2131231253;

    public static int flag_serbia_and_montenegro = 2131231254;

    public static int flag_seychelles = 2131231255;

    public static int flag_sierra_leone = 2131231256;

    public static int flag_singapore = 2131231257;

    public static int flag_sint_maarten = 2131231258;

    public static int flag_slovakia = 2131231259;

    public static int flag_slovenia = 2131231260;

    public static int flag_soloman_islands = 2131231261;

    public static int flag_somalia = 2131231262;

    public static int flag_south_africa = 2131231263;

    public static int flag_south_georgia = 2131231264;

    public static int flag_south_korea = 2131231265;

    public static int flag_south_sudan = 2131231266;

    public static int flag_soviet_union = 2131231267;

    public static int flag_spain = 2131231268;

    public static int flag_sri_lanka = 2131231269;

    public static int flag_sudan = 2131231270;

    public static int flag_suriname = 2131231271;

    public static int flag_swaziland = 2131231272;

    public static int flag_sweden = 2131231273;

    public static int flag_switzerland = 2131231274;

    public static int flag_syria = 2131231275;

    public static int flag_taiwan = 2131231276;

    public static int flag_tajikistan = 2131231277;

    public static int flag_tanzania = 2131231278;

    public static int flag_thailand = 2131231279;

    public static int flag_tibet = 2131231280;

    public static int flag_timor_leste = 2131231281;

    public static int flag_togo = 2131231282;

    public static int flag_tokelau = 2131231283;

    public static int flag_tonga = 2131231284;

    public static int flag_transparent = 2131231285;

    public static int flag_trinidad_and_tobago = 2131231286;

    public static int flag_tunisia = 2131231287;

    public static int flag_turkey = 2131231288;

    public static int flag_turkmenistan = 2131231289;

    public static int flag_turks_and_caicos_islands = 2131231290;

    public static int flag_tuvalu = 2131231291;

    public static int flag_uae = 2131231292;

    public static int flag_uganda = 2131231293;

    public static int flag_ukraine = 2131231294;

    public static int flag_united_kingdom = 2131231295;

    public static int flag_united_states_of_america = 2131231296;

    public static int flag_uruguay = 2131231297;

    public static int flag_us_virgin_islands = 2131231298;

    public static int flag_uzbekistan = 2131231299;

    public static int flag_vanuatu = 2131231300;

    public static int flag_vatican_city = 2131231301;

    public static int flag_venezuela = 2131231302;

    public static int flag_vietnam = 2131231303;

    public static int flag_wallis_and_futuna = 2131231304;

    public static int flag_yemen = 2131231305;

    public static int flag_zambia = 2131231306;

    public static int flag_zimbabwe = 2131231307;

    public static int google_icon = 2131231308;

    public static int ic_add_family = 2131231312;

    public static int ic_add_profile_plus = 2131231313;

    public static int ic_allergen_added = 2131231314;

    public static int ic_allergen_history = 2131231315;

    public static int ic_allergen_plus = 2131231316;

    public static int ic_allergy_indoor = 2131231317;

    public static int ic_app_notify = 2131231318;

    public static int ic_arrow_back = 2131231319;

    public static int ic_calendar_today = 2131231324;

    public static int ic_calender_next = 2131231325;

    public static int ic_calender_previous = 2131231326;

    public static int ic_chat_bubble = 2131231333;

    public static int ic_circle_selected = 2131231335;

    public static int ic_circle_un_selected = 2131231336;

    public static int ic_clock = 2131231339;

    public static int ic_close_allergen_history = 2131231341;

    public static int ic_decrement = 2131231342;

    public static int ic_diary_calender = 2131231345;

    public static int ic_diary_log_location = 2131231346;

    public static int ic_dot_points_circle = 2131231347;

    public static int ic_drop_down = 2131231348;

    public static int ic_dropdown_down = 2131231349;

    public static int ic_dropdown_green_down = 2131231350;

    public static int ic_dropdown_green_up = 2131231351;

    public static int ic_dropdown_up = 2131231352;

    public static int ic_empty_allergen = 2131231353;

    public static int ic_get_started_logo = 2131231354;

    public static int ic_google = 2131231355;

    public static int ic_home = 2131231388;

    public static int ic_home_close_white = 2131231389;

    public static int ic_home_fire_alert = 2131231390;

    public static int ic_home_notification = 2131231391;

    public static int ic_increment = 2131231392;

    public static int ic_info_bulp = 2131231393;

    public static int ic_info_circle = 2131231394;

    public static int ic_language = 2131231396;

    public static int ic_launcher_background = 2131231397;

    public static int ic_launcher_foreground = 2131231398;

    public static int ic_location_recommended = 2131231399;

    public static int ic_location_search = 2131231400;

    public static int ic_logo = 2131231401;

    public static int ic_medication_added = 2131231411;

    public static int ic_nasal_guard = 2131231547;

    public static int ic_next = 2131231548;

    public static int ic_notification_read = 2131231549;

    public static int ic_onboarding_1 = 2131231550;

    public static int ic_onboarding_2 = 2131231551;

    public static int ic_onboarding_3 = 2131231552;

    public static int ic_pollen_levels = 2131231558;

    public static int ic_pollen_logs = 2131231559;

    public static int ic_profile_close = 2131231560;

    public static int ic_profile_delete = 2131231561;

    public static int ic_profile_delete_account = 2131231562;

    public static int ic_profile_delete_user = 2131231563;

    public static int ic_profile_details_feedback = 2131231564;

    public static int ic_profile_details_share = 2131231565;

    public static int ic_profile_dropdown = 2131231566;

    public static int ic_profile_edit = 2131231567;

    public static int ic_profile_edit_white = 2131231568;

    public static int ic_profile_email = 2131231569;

    public static int ic_profile_feedback = 2131231570;

    public static int ic_profile_image = 2131231571;

    public static int ic_profile_logout = 2131231572;

    public static int ic_profile_phone = 2131231573;

    public static int ic_profile_right_arrow = 2131231574;

    public static int ic_profile_search = 2131231575;

    public static int ic_profile_settings_notification = 2131231576;

    public static int ic_profile_settings_wind = 2131231577;

    public static int ic_profile_switch = 2131231578;

    public static int ic_refresh_score = 2131231579;

    public static int ic_refresh_without_animation = 2131231580;

    public static int ic_search = 2131231581;

    public static int ic_security_information = 2131231583;

    public static int ic_sign_in_email = 2131231584;

    public static int ic_sign_in_gmail = 2131231585;

    public static int ic_sign_in_phone = 2131231586;

    public static int ic_splash_1 = 2131231587;

    public static int ic_splash_2 = 2131231588;

    public static int ic_star_selected = 2131231589;

    public static int ic_star_unselected = 2131231590;

    public static int ic_switch_off = 2131231591;

    public static int ic_switch_on = 2131231592;

    public static int ic_tick = 2131231593;

    public static int ic_toolbar_arrow_back = 2131231594;

    public static int ic_treatment_check_selected = 2131231595;

    public static int ic_treatment_check_un_selected = 2131231596;

    public static int ic_treatment_details_days = 2131231597;

    public static int ic_treatment_dosage = 2131231598;

    public static int ic_treatment_duration = 2131231599;

    public static int ic_treatment_empty = 2131231600;

    public static int ic_treatment_monthly_selected = 2131231601;

    public static int ic_treatment_monthly_un_select = 2131231602;

    public static int ic_treatment_otc = 2131231603;

    public static int ic_treatment_otc_unselected = 2131231604;

    public static int ic_treatment_other = 2131231605;

    public static int ic_treatment_other_unselected = 2131231606;

    public static int ic_treatment_rx = 2131231607;

    public static int ic_treatment_rx_unselected = 2131231608;

    public static int ic_treatment_share = 2131231609;

    public static int ic_treatment_weekly_selected = 2131231610;

    public static int ic_treatment_weekly_un_select = 2131231611;

    public static int ic_user = 2131231613;

    public static int ic_weather_forcast = 2131231622;

    public static int ic_weather_humidity = 2131231623;

    public static int ic_weather_mist = 2131231624;

    public static int ic_weather_pressure = 2131231625;

    public static int ic_weather_rain = 2131231626;

    public static int ic_weather_uv_index = 2131231627;

    public static int ic_weather_wind = 2131231628;

    public static int indoor_icon = 2131231631;

    public static int info_circle = 2131231632;

    public static int location = 2131231633;

    public static int location_icon = 2131231634;

    public static int logout = 2131231635;

    public static int nasal_guard = 2131231724;

    public static int notification = 2131231726;

    public static int onboarding_1 = 2131231740;

    public static int onboarding_2 = 2131231741;

    public static int onboarding_3 = 2131231742;

    public static int phone_icon = 2131231743;

    public static int plus_icon = 2131231747;

    public static int radio_button_custom_drawable_otc = 2131231793;

    public static int radio_button_custom_drawable_other = 2131231794;

    public static int radio_button_custom_drawable_rx = 2131231795;

    public static int refresh_gif = 2131231796;

    public static int right_back = 2131231797;

    public static int small_logo = 2131231799;

    public static int splash_icon = 2131231800;

    public static int star_filled = 2131231801;

    public static int star_outlined = 2131231802;

    public static int swipe_indicator = 2131231803;

    public static int swipe_left = 2131231804;

    public static int swipe_left_new = 2131231805;

    public static int temperature = 2131231806;

    public static int tick_icon = 2131231808;

    public static int user_placeholder = 2131231830;

    public static int view_shadow = 2131231831;

    public static int virus = 2131231832;

    private drawable() {}
  }

  public static final class font {
    public static int roboto = 2131296256;

    public static int roboto_bold = 2131296257;

    public static int roboto_medium = 2131296258;

    private font() {}
  }

  public static final class id {
    public static int abbreviationsBar = 2131361880;

    public static int action_allergen_to_home = 2131361919;

    public static int action_diary_to_home = 2131361929;

    public static int action_home_to_allergen = 2131361931;

    public static int action_home_to_diary = 2131361932;

    public static int action_home_to_treatment = 2131361933;

    public static int action_treatment_to_home = 2131361941;

    public static int arc_progressbar = 2131361966;

    public static int banner_image = 2131361978;

    public static int bottomAppBar = 2131361990;

    public static int bottomNavigationView = 2131361991;

    public static int btCancel = 2131362001;

    public static int btChooseFromGallery = 2131362002;

    public static int btConfirmDelete = 2131362003;

    public static int btDelete = 2131362004;

    public static int btNext = 2131362005;

    public static int btOkay = 2131362006;

    public static int btSave = 2131362007;

    public static int btSubmit = 2131362008;

    public static int btTakePhoto = 2131362009;

    public static int btnNationalGuardSave = 2131362010;

    public static int btn_add = 2131362011;

    public static int btn_save = 2131362012;

    public static int cSeverityScale = 2131362021;

    public static int calendarGridView = 2131362023;

    public static int calendarView = 2131362024;

    public static int calendarViewPager = 2131362025;

    public static int cbSelectAdd = 2131362047;

    public static int cbStatus = 2131362048;

    public static int classic = 2131362062;

    public static int combinedChart = 2131362074;

    public static int cp_bg_view = 2131362094;

    public static int cp_cardview = 2131362095;

    public static int cp_pbar = 2131362096;

    public static int cp_title = 2131362097;

    public static int cp_view = 2131362098;

    public static int cpiPellaVelScore = 2131362099;

    public static int currentDateLabel = 2131362101;

    public static int dayLabel = 2131362110;

    public static int divider = 2131362130;

    public static int etEmailAddress = 2131362158;

    public static int etFeedBack = 2131362159;

    public static int etMobileNumber = 2131362160;

    public static int etNickName = 2131362161;

    public static int etNotes = 2131362162;

    public static int etSearchAllergen = 2131362163;

    public static int etSearchCountry = 2131362164;

    public static int etSearchNotifications = 2131362165;

    public static int etSearchSymptoms = 2131362166;

    public static int etUserName = 2131362167;

    public static int fab = 2131362172;

    public static int forecastChart = 2131362189;

    public static int forwardButton = 2131362191;

    public static int friday = 2131362193;

    public static int fridayLabel = 2131362194;

    public static int gifImageView = 2131362199;

    public static int icMedicationType = 2131362217;

    public static int imageView = 2131362226;

    public static int imageView2 = 2131362227;

    public static int ivAQILevel = 2131362250;

    public static int ivAllergen = 2131362251;

    public static int ivAllergenHistory = 2131362252;

    public static int ivAllergenIcon = 2131362253;

    public static int ivAllergy = 2131362254;

    public static int ivBannerImage = 2131362255;

    public static int ivClearAll = 2131362256;

    public static int ivCloseAllergenHistory = 2131362257;

    public static int ivCloseDialog = 2131362258;

    public static int ivCloseScoreSuggestion = 2131362259;

    public static int ivCountryFlag = 2131362260;

    public static int ivDeleteAllergen = 2131362261;

    public static int ivDeleteDiaryLog = 2131362262;

    public static int ivDeleteLocation = 2131362263;

    public static int ivDeleteMedication = 2131362264;

    public static int ivDosageCompleted = 2131362265;

    public static int ivDosageReminder = 2131362266;

    public static int ivDosageType = 2131362267;

    public static int ivEditAllergen = 2131362268;

    public static int ivEditLocation = 2131362269;

    public static int ivEditLog = 2131362270;

    public static int ivEditMedication = 2131362271;

    public static int ivEditSelected = 2131362272;

    public static int ivForecastStatus = 2131362273;

    public static int ivFrequentSymptoms = 2131362274;

    public static int ivGetPersonalizedInfo = 2131362275;

    public static int ivGetStartedImage = 2131362276;

    public static int ivGoogleSignIn = 2131362277;

    public static int ivHome = 2131362278;

    public static int ivInfoButton = 2131362279;

    public static int ivInfoCustomName = 2131362280;

    public static int ivInfoLocation = 2131362281;

    public static int ivLinksIcon = 2131362282;

    public static int ivLogInThisLocation = 2131362283;

    public static int ivLogLevel = 2131362284;

    public static int ivLogStatus = 2131362285;

    public static int ivLogo = 2131362286;

    public static int ivMonthly = 2131362287;

    public static int ivNotification = 2131362288;

    public static int ivNotifications = 2131362289;

    public static int ivOutDoor = 2131362290;

    public static int ivOutDoorSelected = 2131362291;

    public static int ivPollenImage = 2131362292;

    public static int ivPollenLevels = 2131362293;

    public static int ivProfileImage = 2131362294;

    public static int ivProfileList = 2131362295;

    public static int ivRemoveDosage = 2131362296;

    public static int ivSeasonSelected = 2131362297;

    public static int ivSeverityInfo = 2131362298;

    public static int ivSeverityLevel = 2131362299;

    public static int ivSignInMethod = 2131362300;

    public static int ivSwipeLeft = 2131362301;

    public static int ivTemperature = 2131362302;

    public static int ivTick = 2131362303;

    public static int ivUpdateUser = 2131362304;

    public static int ivViewMore = 2131362305;

    public static int ivWeatherLevel = 2131362306;

    public static int ivWeekly = 2131362307;

    public static int iv_home = 2131362308;

    public static int iv_switch_profile = 2131362309;

    public static int ivaAddDosage = 2131362310;

    public static int languageSelectionTitle = 2131362314;

    public static int line1 = 2131362323;

    public static int line2 = 2131362324;

    public static int llAddInDoorAllergen = 2131362334;

    public static int llAddOutDoorAllergen = 2131362335;

    public static int llAddProfile = 2131362336;

    public static int llAddSymptoms = 2131362337;

    public static int llAllAllergens = 2131362338;

    public static int llAllergenHistory = 2131362339;

    public static int llAllergenParent = 2131362340;

    public static int llAllergenSeason = 2131362341;

    public static int llAqiHomeParent = 2131362342;

    public static int llCheckBoxParent = 2131362343;

    public static int llCountryCodeSelection = 2131362344;

    public static int llCountryParent = 2131362345;

    public static int llDateSelector = 2131362346;

    public static int llDefaultProfile = 2131362347;

    public static int llDeleteAccount = 2131362348;

    public static int llDescView = 2131362349;

    public static int llDiaryLogParent = 2131362350;

    public static int llDiaryMonthly = 2131362351;

    public static int llDisableMedicationReminder = 2131362352;

    public static int llDosageParent = 2131362353;

    public static int llEditProfile = 2131362354;

    public static int llEmailFields = 2131362355;

    public static int llEmptyAllergen = 2131362356;

    public static int llEmptyDiary = 2131362357;

    public static int llEmptyNotifications = 2131362358;

    public static int llEmptySearchNotifications = 2131362359;

    public static int llFeedBack = 2131362360;

    public static int llForestFireAlert = 2131362361;

    public static int llFrequentSymptoms = 2131362362;

    public static int llGetScoreMessage = 2131362363;

    public static int llImageUpload = 2131362364;

    public static int llIndoor = 2131362365;

    public static int llLanguageSelection = 2131362366;

    public static int llLinksParent = 2131362367;

    public static int llLocationParent = 2131362368;

    public static int llLogInThisLocation = 2131362369;

    public static int llLogStatusParent = 2131362370;

    public static int llLogout = 2131362371;

    public static int llMedicationParent = 2131362372;

    public static int llMobileNumberFields = 2131362373;

    public static int llNasalGuardBanner = 2131362374;

    public static int llNotificationParent = 2131362375;

    public static int llOtpVerified = 2131362376;

    public static int llOutDoorParent = 2131362377;

    public static int llOutDoorSelected = 2131362378;

    public static int llParent = 2131362379;

    public static int llPollenParent = 2131362380;

    public static int llPollenSeverityParent = 2131362381;

    public static int llProfileDetails = 2131362382;

    public static int llProfileParent = 2131362383;

    public static int llResendAttempts = 2131362384;

    public static int llSearchParent = 2131362385;

    public static int llSeasonParent = 2131362386;

    public static int llSelectedAllergen = 2131362387;

    public static int llSignUp = 2131362388;

    public static int llSymptomsParent = 2131362389;

    public static int llTemperatureParent = 2131362390;

    public static int llTimerAlert = 2131362391;

    public static int llTimerParent = 2131362392;

    public static int llTreatmentMonthly = 2131362393;

    public static int llTreatmentSubmit = 2131362394;

    public static int llTreatmentWeekly = 2131362395;

    public static int llViewMore = 2131362396;

    public static int llWeatherParent = 2131362397;

    public static int llYearSelected = 2131362398;

    public static int lpiIndoorProgress = 2131362401;

    public static int lpiOutdoorProgress = 2131362402;

    public static int lpiSeasonProgress = 2131362403;

    public static int lpiSymptomsProgress = 2131362404;

    public static int main = 2131362409;

    public static int many_days_picker = 2131362410;

    public static int mobile_navigation = 2131362445;

    public static int monday = 2131362448;

    public static int mondayLabel = 2131362449;

    public static int nav_host_fragment_activity_dashboard = 2131362543;

    public static int navigation_allergen = 2131362545;

    public static int navigation_diary = 2131362552;

    public static int navigation_empty = 2131362553;

    public static int navigation_home = 2131362555;

    public static int navigation_treatment = 2131362556;

    public static int nsvDiaryLog = 2131362570;

    public static int nsvParent = 2131362571;

    public static int one_day_picker = 2131362577;

    public static int otp_view = 2131362592;

    public static int previousButton = 2131362631;

    public static int range_picker = 2131362638;

    public static int rbCelsius = 2131362640;

    public static int rbFahrenheit = 2131362641;

    public static int rbFeedback = 2131362642;

    public static int rbOtc = 2131362643;

    public static int rbOther = 2131362644;

    public static int rbRx = 2131362645;

    public static int rb_arabic = 2131362646;

    public static int rb_eng = 2131362647;

    public static int rb_french = 2131362648;

    public static int rb_german = 2131362649;

    public static int rb_group = 2131362650;

    public static int rb_italian = 2131362651;

    public static int rb_japanese = 2131362652;

    public static int rb_korean = 2131362653;

    public static int rb_portuguese = 2131362654;

    public static int rb_spanish = 2131362655;

    public static int rgMedicationType = 2131362660;

    public static int rlAllergenBanner = 2131362665;

    public static int rlAllergenHistory = 2131362666;

    public static int rlButtonParent = 2131362667;

    public static int rlEnableNasalGuard = 2131362669;

    public static int rlGetStartedParent = 2131362670;

    public static int rlHeader = 2131362671;

    public static int rlIndoorAllergen = 2131362672;

    public static int rlLogBanner = 2131362673;

    public static int rlOutDoorBackground = 2131362674;

    public static int rlProfileDetails = 2131362675;

    public static int rlSeasonBackground = 2131362676;

    public static int rlSplashParent = 2131362677;

    public static int rl_1 = 2131362678;

    public static int rl_2 = 2131362679;

    public static int rl_3 = 2131362680;

    public static int root_view = 2131362683;

    public static int rvAllergenDetails = 2131362692;

    public static int rvAllergenList = 2131362693;

    public static int rvApplicationTiming = 2131362694;

    public static int rvAqiComponent = 2131362695;

    public static int rvBannerList = 2131362696;

    public static int rvCountryList = 2131362697;

    public static int rvDeleteReason = 2131362698;

    public static int rvDiaryDayList = 2131362699;

    public static int rvDiaryLogList = 2131362700;

    public static int rvDiarySymptomsList = 2131362701;

    public static int rvDosageList = 2131362702;

    public static int rvDosageReminder = 2131362703;

    public static int rvDosageTiming = 2131362704;

    public static int rvForecastList = 2131362705;

    public static int rvFrequentSymptomsList = 2131362706;

    public static int rvIndoorAllergenList = 2131362707;

    public static int rvLinksList = 2131362708;

    public static int rvLocationList = 2131362709;

    public static int rvLogThisLocation = 2131362710;

    public static int rvNickNameList = 2131362711;

    public static int rvNotificationList = 2131362712;

    public static int rvOutdoorAllergenList = 2131362713;

    public static int rvPollenLevel = 2131362714;

    public static int rvPollenTypes = 2131362715;

    public static int rvProfileAllergen = 2131362716;

    public static int rvProfileList = 2131362717;

    public static int rvSeasonList = 2131362718;

    public static int rvSelectedIndoorList = 2131362719;

    public static int rvSelectedOutdoorList = 2131362720;

    public static int rvSelectedSeasonList = 2131362721;

    public static int rvSeverityScale = 2131362722;

    public static int rvSymptomsList = 2131362723;

    public static int rvTipsList = 2131362724;

    public static int rvTreatmentDayList = 2131362725;

    public static int saturday = 2131362727;

    public static int saturdayLabel = 2131362728;

    public static int scAllAlertsStatus = 2131362732;

    public static int scMedicationAlerts = 2131362733;

    public static int scNotificationStatus = 2131362734;

    public static int scrollView2 = 2131362742;

    public static int splash_1 = 2131362783;

    public static int splash_2 = 2131362784;

    public static int sunday = 2131362813;

    public static int sundayLabel = 2131362814;

    public static int teAllergenName = 2131362832;

    public static int teMedicationName = 2131362833;

    public static int teProfileEmail = 2131362834;

    public static int teProfileName = 2131362835;

    public static int thursday = 2131362864;

    public static int thursdayLabel = 2131362865;

    public static int tilAllergenName = 2131362866;

    public static int tilMedicationName = 2131362867;

    public static int tilProfileEmail = 2131362868;

    public static int tilProfileName = 2131362869;

    public static int toolbar_top = 2131362878;

    public static int tuesday = 2131362895;

    public static int tuesdayLabel = 2131362896;

    public static int tvAddAllergen = 2131362897;

    public static int tvAddEditProfile = 2131362898;

    public static int tvAddLocation = 2131362899;

    public static int tvAddressName = 2131362900;

    public static int tvPellaVelScore = 2131362901;

    public static int tvAllergenDescText = 2131362902;

    public static int tvAllergenName = 2131362903;

    public static int tvAllergenTitle = 2131362904;

    public static int tvAllergenTitle1 = 2131362905;

    public static int tvAllergenType = 2131362906;

    public static int tvAllergenUpdate = 2131362907;

    public static int tvAqi = 2131362908;

    public static int tvAqiDescription = 2131362909;

    public static int tvAqiStatus = 2131362910;

    public static int tvAqiTitle = 2131362911;

    public static int tvBannerAction = 2131362912;

    public static int tvBannerContent = 2131362913;

    public static int tvBannerDescription = 2131362914;

    public static int tvBannerTitle = 2131362915;

    public static int tvCancel = 2131362916;

    public static int tvClearSelected = 2131362917;

    public static int tvCloseFireAlert = 2131362918;

    public static int tvCo = 2131362919;

    public static int tvConfirmOtp = 2131362920;

    public static int tvContinue = 2131362921;

    public static int tvContinueEmail = 2131362922;

    public static int tvCountDownTimer = 2131362923;

    public static int tvCountry = 2131362924;

    public static int tvCountryCode = 2131362925;

    public static int tvCreateAccount = 2131362926;

    public static int tvDate = 2131362927;

    public static int tvDateHeader = 2131362928;

    public static int tvDay = 2131362929;

    public static int tvDaysInWeek = 2131362930;

    public static int tvDeleteProfile = 2131362931;

    public static int tvDesc = 2131362932;

    public static int tvDiaryAddedToastMsg = 2131362933;

    public static int tvDiaryDate = 2131362934;

    public static int tvDiaryLogName = 2131362935;

    public static int tvDiaryLogStatus = 2131362936;

    public static int tvDosageName = 2131362937;

    public static int tvDosagePosition = 2131362938;

    public static int tvDosageReminderTime = 2131362939;

    public static int tvDosageTime = 2131362940;

    public static int tvDosageType = 2131362941;

    public static int tvDoseCount = 2131362942;

    public static int tvEditLocation = 2131362943;

    public static int tvForecastCount = 2131362944;

    public static int tvForecastStatus = 2131362945;

    public static int tvFri = 2131362946;

    public static int tvGetScore = 2131362947;

    public static int tvGetStartedContent = 2131362948;

    public static int tvGetStartedMessage = 2131362949;

    public static int tvGetStartedMessage1 = 2131362950;

    public static int tvGetStartedMessage2 = 2131362951;

    public static int tvGetStartedMessage3 = 2131362952;

    public static int tvGetStartedMessage4 = 2131362953;

    public static int tvGetStartedMessage5 = 2131362954;

    public static int tvGrasses = 2131362955;

    public static int tvIUnderstand = 2131362956;

    public static int tvInDoorNext = 2131362957;

    public static int tvInDoorPrevious = 2131362958;

    public static int tvInfo = 2131362959;

    public static int tvIntakeAccuracy = 2131362960;

    public static int tvLinkTitle = 2131362961;

    public static int tvLocationFullAddress = 2131362962;

    public static int tvLocationName = 2131362963;

    public static int tvLogAddress = 2131362964;

    public static int tvLogDate = 2131362965;

    public static int tvLogDateTime = 2131362966;

    public static int tvMedicationCount = 2131362967;

    public static int tvMedicationName = 2131362968;

    public static int tvMedicationType = 2131362969;

    public static int tvMedicationUpdate = 2131362970;

    public static int tvMessage = 2131362971;

    public static int tvMon = 2131362972;

    public static int tvMonth = 2131362973;

    public static int tvNasalGuardBanner = 2131362974;

    public static int tvNickName = 2131362975;

    public static int tvNo = 2131362976;

    public static int tvNoAllergen = 2131362977;

    public static int tvNoIndoor = 2131362978;

    public static int tvNoNotes = 2131362979;

    public static int tvNoOutdoor = 2131362980;

    public static int tvNoResultFound = 2131362981;

    public static int tvNotes = 2131362982;

    public static int tvNotificationDesc = 2131362983;

    public static int tvNotificationTime = 2131362984;

    public static int tvNotificationTitle = 2131362985;

    public static int tvNotificationType = 2131362986;

    public static int tvOk = 2131362987;

    public static int tvOkay = 2131362988;

    public static int tvOtpSentTo = 2131362989;

    public static int tvOtpVerified = 2131362990;

    public static int tvOutDoorName = 2131362991;

    public static int tvOutDoorNext = 2131362992;

    public static int tvOutDoorPrevious = 2131362993;

    public static int tvPm1 = 2131362994;

    public static int tvPm2 = 2131362995;

    public static int tvPollenLevel = 2131362996;

    public static int tvPollenMonth = 2131362997;

    public static int tvPollenName = 2131362998;

    public static int tvPollenSeverity = 2131362999;

    public static int tvPollenStatus = 2131363000;

    public static int tvPollenType = 2131363001;

    public static int tvPollenTypeName = 2131363002;

    public static int tvPredominantPollen = 2131363003;

    public static int tvProceed = 2131363004;

    public static int tvProfileFullName = 2131363005;

    public static int tvProfileName = 2131363006;

    public static int tvRefresh = 2131363007;

    public static int tvResendCode = 2131363008;

    public static int tvSat = 2131363009;

    public static int tvSaveAllergen = 2131363010;

    public static int tvSaveLocation = 2131363011;

    public static int tvSaveSymptom = 2131363012;

    public static int tvScoreMessage = 2131363013;

    public static int tvSeasonName = 2131363014;

    public static int tvSeasonNext = 2131363015;

    public static int tvSeasons = 2131363016;

    public static int tvSelectOne = 2131363017;

    public static int tvSelectedAllergenName = 2131363018;

    public static int tvSelectedTiming = 2131363019;

    public static int tvSeverityCounter = 2131363020;

    public static int tvSeverityInfoDesc = 2131363021;

    public static int tvSeverityInfoTitle = 2131363022;

    public static int tvSeverityNext = 2131363023;

    public static int tvSeverityPrevious = 2131363024;

    public static int tvSeverityStatus = 2131363025;

    public static int tvSeverityStep = 2131363026;

    public static int tvSignIn = 2131363027;

    public static int tvSignInMessage = 2131363028;

    public static int tvSignUpMessage = 2131363029;

    public static int tvSkipAndProceed = 2131363030;

    public static int tvSo2 = 2131363031;

    public static int tvStep = 2131363032;

    public static int tvSun = 2131363033;

    public static int tvSymptomName = 2131363034;

    public static int tvSymptomStep = 2131363035;

    public static int tvSymptoms = 2131363036;

    public static int tvSymptomsNext = 2131363037;

    public static int tvTemperature = 2131363038;

    public static int tvThu = 2131363039;

    public static int tvTimerAlert = 2131363040;

    public static int tvTips = 2131363041;

    public static int tvTitle = 2131363042;

    public static int tvTrees = 2131363043;

    public static int tvTue = 2131363044;

    public static int tvUserName = 2131363045;

    public static int tvVerifyOtp = 2131363046;

    public static int tvViewMore = 2131363047;

    public static int tvWeather = 2131363048;

    public static int tvWeatherDate = 2131363049;

    public static int tvWeatherHigh = 2131363050;

    public static int tvWeatherHumidity = 2131363051;

    public static int tvWeatherIndex = 2131363052;

    public static int tvWeatherLow = 2131363053;

    public static int tvWeatherPressure = 2131363054;

    public static int tvWeatherRain = 2131363055;

    public static int tvWeatherStatus = 2131363056;

    public static int tvWeatherUnit = 2131363057;

    public static int tvWeatherVisibilty = 2131363058;

    public static int tvWeatherWind = 2131363059;

    public static int tvWed = 2131363060;

    public static int tvWeed = 2131363061;

    public static int tvWeek = 2131363062;

    public static int tvYear = 2131363063;

    public static int tvYes = 2131363064;

    public static int view = 2131363075;

    public static int view1 = 2131363076;

    public static int viewPager = 2131363077;

    public static int viewPagerIndicator = 2131363078;

    public static int vwDivider = 2131363089;

    public static int wednesday = 2131363090;

    public static int wednesdayLabel = 2131363091;

    private id() {}
  }

  public static final class layout {
    public static int activity_allergens_details = 2131558428;

    public static int activity_aqidetails = 2131558429;

    public static int activity_dashboard = 2131558430;

    public static int activity_diary_log_details = 2131558431;

    public static int activity_get_started_activity = 2131558432;

    public static int activity_language_selection = 2131558433;

    public static int activity_location = 2131558434;

    public static int activity_notifications = 2131558435;

    public static int activity_on_boarding = 2131558436;

    public static int activity_on_boarding_allergen_details = 2131558437;

    public static int activity_pollen_details = 2131558438;

    public static int activity_profile_details = 2131558439;

    public static int activity_sign_in = 2131558440;

    public static int activity_sign_up = 2131558441;

    public static int activity_splash = 2131558442;

    public static int activity_treatment_details = 2131558443;

    public static int activity_verify_otp = 2131558444;

    public static int activity_weather_details = 2131558445;

    public static int bottom_sheet_add_allergen = 2131558447;

    public static int bottom_sheet_add_location = 2131558448;

    public static int bottom_sheet_add_medication = 2131558449;

    public static int bottom_sheet_add_profile = 2131558450;

    public static int bottom_sheet_add_symptoms = 2131558451;

    public static int bottom_sheet_add_treatment = 2131558452;

    public static int bottom_sheet_aller_aid_score_info = 2131558453;

    public static int bottom_sheet_allergen_season = 2131558454;

    public static int bottom_sheet_allergen_season_profile = 2131558455;

    public static int bottom_sheet_allergens_added = 2131558456;

    public static int bottom_sheet_aqi_levels = 2131558457;

    public static int bottom_sheet_calender_guide = 2131558458;

    public static int bottom_sheet_country_ist = 2131558459;

    public static int bottom_sheet_delete_account = 2131558460;

    public static int bottom_sheet_delete_profile = 2131558461;

    public static int bottom_sheet_diary_calender_guide = 2131558462;

    public static int bottom_sheet_edit_user_profile = 2131558463;

    public static int bottom_sheet_feedback = 2131558464;

    public static int bottom_sheet_image_selector = 2131558465;

    public static int bottom_sheet_indoor_allergen = 2131558466;

    public static int bottom_sheet_indoor_allergen_profile = 2131558467;

    public static int bottom_sheet_language_selection = 2131558468;

    public static int bottom_sheet_location_access_recommended = 2131558469;

    public static int bottom_sheet_location_list = 2131558470;

    public static int bottom_sheet_medication_added = 2131558471;

    public static int bottom_sheet_national_guard = 2131558472;

    public static int bottom_sheet_notification = 2131558473;

    public static int bottom_sheet_outdoor_allergen = 2131558474;

    public static int bottom_sheet_outdoor_allergen_profile = 2131558475;

    public static int bottom_sheet_pollen_levels = 2131558476;

    public static int bottom_sheet_pollen_severity_scale = 2131558477;

    public static int bottom_sheet_profile_list = 2131558478;

    public static int bottom_sheet_secure_personal_data = 2131558479;

    public static int bottom_sheet_severity = 2131558480;

    public static int bottom_sheet_severity_info = 2131558481;

    public static int bottom_sheet_symptoms = 2131558482;

    public static int bottom_sheet_temperature = 2131558483;

    public static int bottom_sheet_thanks_feedback = 2131558484;

    public static int calendar_view = 2131558487;

    public static int calendar_view_day = 2131558488;

    public static int calendar_view_grid = 2131558489;

    public static int calendar_view_picker_day = 2131558490;

    public static int custom_loader = 2131558501;

    public static int custom_prefix_view = 2131558502;

    public static int dialog_date_picker = 2131558519;

    public static int dialog_delete_allergen = 2131558520;

    public static int dialog_delete_log = 2131558521;

    public static int dialog_delete_medication = 2131558522;

    public static int dialog_delete_treatment = 2131558523;

    public static int dialog_profile_logout = 2131558524;

    public static int dialog_profile_notification = 2131558525;

    public static int diary_add_toast = 2131558526;

    public static int fragment_allergen = 2131558528;

    public static int fragment_diary = 2131558529;

    public static int fragment_home = 2131558530;

    public static int fragment_treatment = 2131558531;

    public static int item_edit_list_profile = 2131558535;

    public static int item_profile = 2131558536;

    public static int item_slide_mode = 2131558537;

    public static int list_item_allergen = 2131558542;

    public static int list_item_allergen_banner = 2131558543;

    public static int list_item_aqi_components = 2131558544;

    public static int list_item_aqi_forecast = 2131558545;

    public static int list_item_country = 2131558546;

    public static int list_item_date_header = 2131558547;

    public static int list_item_delete_account = 2131558548;

    public static int list_item_diary_allergen = 2131558549;

    public static int list_item_diary_allergen_details = 2131558550;

    public static int list_item_diary_banner = 2131558551;

    public static int list_item_diary_date = 2131558552;

    public static int list_item_diary_logs = 2131558553;

    public static int list_item_diary_symptoms = 2131558554;

    public static int list_item_dosage = 2131558555;

    public static int list_item_dosage_reminder = 2131558556;

    public static int list_item_get_started = 2131558557;

    public static int list_item_home_banner = 2131558558;

    public static int list_item_home_reminder = 2131558559;

    public static int list_item_home_weather_forecast = 2131558560;

    public static int list_item_links = 2131558561;

    public static int list_item_location = 2131558562;

    public static int list_item_location_logs = 2131558563;

    public static int list_item_medication = 2131558564;

    public static int list_item_nick_name_list = 2131558565;

    public static int list_item_notification = 2131558566;

    public static int list_item_notification_list_item = 2131558567;

    public static int list_item_outdoor_allergen = 2131558568;

    public static int list_item_pollen_severity = 2131558569;

    public static int list_item_pollen_type = 2131558570;

    public static int list_item_profile_allergen = 2131558571;

    public static int list_item_season = 2131558572;

    public static int list_item_seasons = 2131558573;

    public static int list_item_selected_allergen = 2131558574;

    public static int list_item_tips_banner = 2131558575;

    public static int list_item_tips_item = 2131558576;

    public static int list_item_treatment_weekly = 2131558577;

    public static int row_log_allergen_pollen = 2131558669;

    public static int toolbar_back_arrow = 2131558674;

    private layout() {}
  }

  public static final class menu {
    public static int bottom_nav_menu = 2131689472;

    private menu() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131755008;

    public static int ic_launcher_round = 2131755009;

    private mipmap() {}
  }

  public static final class navigation {
    public static int mobile_navigation = 2131820544;

    private navigation() {}
  }

  public static final class string {
    public static int Allergens = 2132017152;

    public static int Diary = 2132017153;

    public static int Treatment = 2132017154;

    public static int _1 = 2132017155;

    public static int _1_low = 2132017156;

    public static int _2_mild = 2132017157;

    public static int _3_moderate = 2132017158;

    public static int _4_poor = 2132017159;

    public static int _5_critical = 2132017160;

    public static int add = 2132017189;

    public static int add_new_location = 2132017190;

    public static int air_quality = 2132017191;

    public static int aller_aid_score_message = 2132017192;

    public static int aller_aid_score_message1 = 2132017193;

    public static int aller_aid_score_message2 = 2132017194;

    public static int aller_aid_score_message3 = 2132017195;

    public static int aller_aid_score_message4 = 2132017196;

    public static int aller_aid_score_message5 = 2132017197;

    public static int aller_aid_score_message6 = 2132017198;

    public static int allergen_airborne_pollutants = 2132017199;

    public static int allergen_candles_incense = 2132017200;

    public static int allergen_cigarette_smoke = 2132017201;

    public static int allergen_cleaning_products = 2132017202;

    public static int allergen_cockroach_dander = 2132017203;

    public static int allergen_confined_spaces = 2132017204;

    public static int allergen_dust = 2132017205;

    public static int allergen_dust_mite = 2132017206;

    public static int allergen_fragment_add_aller_medication = 2132017207;

    public static int allergen_fragment_add_allergen = 2132017208;

    public static int allergen_fragment_add_log = 2132017209;

    public static int allergen_fragment_add_your_allergen = 2132017210;

    public static int allergen_fragment_allergen_record_updated = 2132017211;

    public static int allergen_fragment_allergen_type_indoor = 2132017212;

    public static int allergen_fragment_allergen_type_outdoor = 2132017213;

    public static int allergen_fragment_application_details = 2132017214;

    public static int allergen_fragment_clear_all = 2132017215;

    public static int allergen_fragment_delete_allergen = 2132017216;

    public static int allergen_fragment_delete_allergen_message = 2132017217;

    public static int allergen_fragment_enable_nasal_guard = 2132017218;

    public static int allergen_fragment_enter_name = 2132017219;

    public static int allergen_fragment_go_to_allergen_tab = 2132017220;

    public static int allergen_fragment_in_door_allergen = 2132017221;

    public static int allergen_fragment_info_added_successfully = 2132017222;

    public static int allergen_fragment_missing_name = 2132017223;

    public static int allergen_fragment_nasal_guard = 2132017224;

    public static int allergen_fragment_new_allergens_appear_in_amber = 2132017225;

    public static int allergen_fragment_no_allergen_added = 2132017226;

    public static int allergen_fragment_no_allergen_message = 2132017227;

    public static int allergen_fragment_out_door_allergen = 2132017228;

    public static int allergen_fragment_save_medications = 2132017229;

    public static int allergen_fragment_season = 2132017230;

    public static int allergen_fragment_season_next = 2132017231;

    public static int allergen_fragment_season_previous = 2132017232;

    public static int allergen_fragment_select_at_least = 2132017233;

    public static int allergen_fragment_step12 = 2132017234;

    public static int allergen_fragment_step_ = 2132017235;

    public static int allergen_fragment_step_2 = 2132017236;

    public static int allergen_fragment_step_22 = 2132017237;

    public static int allergen_fragment_step_3 = 2132017238;

    public static int allergen_fragment_un_select_year_around = 2132017239;

    public static int allergen_fragment_weed_pollen = 2132017240;

    public static int allergen_grass_pollen = 2132017241;

    public static int allergen_heating_ac = 2132017242;

    public static int allergen_history = 2132017243;

    public static int allergen_history_add_message = 2132017244;

    public static int allergen_indoor_disabling = 2132017245;

    public static int allergen_indoor_save = 2132017246;

    public static int allergen_industrial_exhausts = 2132017247;

    public static int allergen_mice_rats = 2132017248;

    public static int allergen_mildew_spores = 2132017249;

    public static int allergen_mold = 2132017250;

    public static int allergen_perfume = 2132017251;

    public static int allergen_pet_dander = 2132017252;

    public static int allergen_rodents = 2132017253;

    public static int allergen_tree_pollen = 2132017254;

    public static int allergen_vehicle_emissions = 2132017255;

    public static int allergen_weed_pollen = 2132017256;

    public static int allergies = 2132017257;

    public static int allergy_details_allergy_details = 2132017258;

    public static int allergy_details_allergy_info_for_the_profile = 2132017259;

    public static int allergy_details_info = 2132017260;

    public static int allergy_details_proceed = 2132017261;

    public static int allergy_details_skip_proceed = 2132017262;

    public static int api_key = 2132017266;

    public static int app_name = 2132017267;

    public static int application = 2132017269;

    public static int arabic = 2132017270;

    public static int are_you_sure_you_want_to_delete_this_location = 2132017271;

    public static int bottom_sheet_medication_added_successfully = 2132017277;

    public static int bottom_sheet_medication_updated_successfully = 2132017278;

    public static int bottom_sheet_personal_information = 2132017279;

    public static int bottom_sheet_personal_information_i_understand = 2132017280;

    public static int bottom_sheet_personal_information_stored_for_customized_alerts = 2132017281;

    public static int client_id = 2132017345;

    public static int close = 2132017346;

    public static int critical = 2132017368;

    public static int default_notification_channel_id = 2132017401;

    public static int default_web_client_id = 2132017403;

    public static int delete_location_data = 2132017404;

    public static int diary_detail_season_fall = 2132017407;

    public static int diary_detail_season_spring = 2132017408;

    public static int diary_detail_season_summer = 2132017409;

    public static int diary_detail_season_winter = 2132017410;

    public static int diary_detail_season_yround = 2132017411;

    public static int diary_detail_symptom_congestion = 2132017412;

    public static int diary_detail_symptom_cough = 2132017413;

    public static int diary_detail_symptom_fatigue = 2132017414;

    public static int diary_detail_symptom_fever = 2132017415;

    public static int diary_detail_symptom_headache = 2132017416;

    public static int diary_detail_symptom_itchy_nose = 2132017417;

    public static int diary_detail_symptom_mucus = 2132017418;

    public static int diary_detail_symptom_novisible = 2132017419;

    public static int diary_detail_symptom_postnasal_drip = 2132017420;

    public static int diary_detail_symptom_runny_nose = 2132017421;

    public static int diary_detail_symptom_short_of_breath = 2132017422;

    public static int diary_detail_symptom_skin_allergy = 2132017423;

    public static int diary_detail_symptom_skin_rash = 2132017424;

    public static int diary_detail_symptom_sneezing = 2132017425;

    public static int diary_detail_symptom_throat = 2132017426;

    public static int diary_detail_symptom_watery_itchy_eye = 2132017427;

    public static int diary_detail_title_banner = 2132017428;

    public static int diary_fragment_add_symptoms = 2132017429;

    public static int diary_fragment_add_symptoms_hint_symptom_name = 2132017430;

    public static int diary_fragment_add_symptoms_message = 2132017431;

    public static int diary_fragment_add_symptoms_missing_name = 2132017432;

    public static int diary_fragment_allergen_delete_allergen_data = 2132017433;

    public static int diary_fragment_allergen_delete_allergen_data_message = 2132017434;

    public static int diary_fragment_allergen_details = 2132017435;

    public static int diary_fragment_allergen_log_in_this_location = 2132017436;

    public static int diary_fragment_allergen_month = 2132017437;

    public static int diary_fragment_allergen_week = 2132017438;

    public static int diary_fragment_allergen_year = 2132017439;

    public static int diary_fragment_allergen_your_frequent_symptoms = 2132017440;

    public static int diary_fragment_date = 2132017441;

    public static int diary_fragment_diary_created = 2132017442;

    public static int diary_fragment_diary_log = 2132017443;

    public static int diary_fragment_enter_notes_here = 2132017444;

    public static int diary_fragment_enter_your_specific_symptoms_here = 2132017445;

    public static int diary_fragment_location_name = 2132017446;

    public static int diary_fragment_manor_allergen_today = 2132017447;

    public static int diary_fragment_manor_nasal_guard = 2132017448;

    public static int diary_fragment_no_allergen_available = 2132017449;

    public static int diary_fragment_no_log_added = 2132017450;

    public static int diary_fragment_no_log_message = 2132017451;

    public static int diary_fragment_no_notes_available = 2132017452;

    public static int diary_fragment_notes = 2132017453;

    public static int diary_fragment_ok = 2132017454;

    public static int diary_fragment_orange = 2132017455;

    public static int diary_fragment_select_at_least_one_symptom = 2132017456;

    public static int diary_fragment_symptoms = 2132017457;

    public static int diary_fragment_symptoms_now = 2132017458;

    public static int diary_severity_info_text = 2132017459;

    public static int dose = 2132017461;

    public static int english = 2132017463;

    public static int enter_your_specific_allergens_here = 2132017464;

    public static int french_fran_ais = 2132017478;

    public static int gcm_defaultSenderId = 2132017479;

    public static int german_deutsch = 2132017480;

    public static int google_api_key = 2132017481;

    public static int google_app_id = 2132017482;

    public static int google_crash_reporting_api_key = 2132017483;

    public static int google_storage_bucket = 2132017484;

    public static int high = 2132017486;

    public static int home = 2132017487;

    public static int home_fragment_AQI = 2132017488;

    public static int home_fragment_air_quality_index = 2132017489;

    public static int home_fragment_allergens = 2132017490;

    public static int home_fragment_aqi_components = 2132017491;

    public static int home_fragment_co = 2132017492;

    public static int home_fragment_fire_alert = 2132017493;

    public static int home_fragment_fire_alert_message = 2132017494;

    public static int home_fragment_forecast = 2132017495;

    public static int home_fragment_hello = 2132017496;

    public static int home_fragment_pm_1_0 = 2132017497;

    public static int home_fragment_pm_2_5 = 2132017498;

    public static int home_fragment_pollen = 2132017499;

    public static int home_fragment_so2 = 2132017500;

    public static int home_fragment_today = 2132017501;

    public static int home_fragment_weather = 2132017502;

    public static int italian_italiano = 2132017508;

    public static int item_detail = 2132017509;

    public static int item_lookup_failed_error = 2132017510;

    public static int japanese = 2132017512;

    public static int korean = 2132017513;

    public static int languages = 2132017514;

    public static int location_access_add_location = 2132017515;

    public static int location_access_add_new_location = 2132017516;

    public static int location_access_enter_other_location_here = 2132017517;

    public static int location_access_location = 2132017518;

    public static int location_access_nick_name = 2132017519;

    public static int location_access_nickname = 2132017520;

    public static int location_access_recommended = 2132017521;

    public static int location_access_recommended_message = 2132017522;

    public static int location_access_set_location = 2132017523;

    public static int location_access_update_location_permission = 2132017524;

    public static int location_access_view_less = 2132017525;

    public static int location_access_view_more = 2132017526;

    public static int location_name_already_exists = 2132017527;

    public static int low = 2132017528;

    public static int manage = 2132017546;

    public static int master = 2132017547;

    public static int material_calendar_friday = 2132017548;

    public static int material_calendar_monday = 2132017549;

    public static int material_calendar_saturday = 2132017550;

    public static int material_calendar_sunday = 2132017551;

    public static int material_calendar_thursday = 2132017552;

    public static int material_calendar_tuesday = 2132017553;

    public static int material_calendar_wednesday = 2132017554;

    public static int medication_type_otc = 2132017578;

    public static int medication_type_other = 2132017579;

    public static int medication_type_rx = 2132017580;

    public static int mild = 2132017581;

    public static int minimum_5_characters = 2132017582;

    public static int moderate = 2132017585;

    public static int monitor = 2132017586;

    public static int name = 2132017683;

    public static int nasalguard_airborne_particle_blocker_apb = 2132017684;

    public static int nasalguard_apb = 2132017685;

    public static int nickname_airplane = 2132017689;

    public static int nickname_basement = 2132017690;

    public static int nickname_city = 2132017691;

    public static int nickname_gym = 2132017692;

    public static int nickname_home = 2132017693;

    public static int nickname_hospital = 2132017694;

    public static int nickname_hotel = 2132017695;

    public static int nickname_mall = 2132017696;

    public static int nickname_park = 2132017697;

    public static int nickname_pets_area = 2132017698;

    public static int nickname_school = 2132017699;

    public static int nickname_work = 2132017700;

    public static int no_notifications_received = 2132017701;

    public static int no_results_found = 2132017703;

    public static int none = 2132017704;

    public static int notifications_title = 2132017706;

    public static int onboarding_add_up_to_2_family_members = 2132017709;

    public static int onboarding_content1 = 2132017710;

    public static int onboarding_content2 = 2132017711;

    public static int onboarding_content3 = 2132017712;

    public static int onboarding_continue = 2132017713;

    public static int onboarding_create_account = 2132017714;

    public static int onboarding_create_new_account = 2132017715;

    public static int onboarding_dont_have_account = 2132017716;

    public static int onboarding_enter_mobile_number = 2132017717;

    public static int onboarding_enter_your_email_id = 2132017718;

    public static int onboarding_include_your_family = 2132017719;

    public static int onboarding_include_your_family_message = 2132017720;

    public static int onboarding_message1 = 2132017721;

    public static int onboarding_message2 = 2132017722;

    public static int onboarding_message3 = 2132017723;

    public static int onboarding_or = 2132017724;

    public static int onboarding_profiles = 2132017725;

    public static int onboarding_sign_in = 2132017726;

    public static int onboarding_sign_in_email_message = 2132017727;

    public static int onboarding_sign_in_message = 2132017728;

    public static int once_you_receive_you_will_see_the_notifications_here = 2132017729;

    public static int please_select_dosage_timing = 2132017744;

    public static int pollen_details_pollen_name_alder = 2132017745;

    public static int pollen_details_pollen_name_ash = 2132017746;

    public static int pollen_details_pollen_name_birch = 2132017747;

    public static int pollen_details_pollen_name_cypress = 2132017748;

    public static int pollen_details_pollen_name_cypress_juniper = 2132017749;

    public static int pollen_details_pollen_name_elm = 2132017750;

    public static int pollen_details_pollen_name_grass_poaceaer = 2132017751;

    public static int pollen_details_pollen_name_hazel = 2132017752;

    public static int pollen_details_pollen_name_maple = 2132017753;

    public static int pollen_details_pollen_name_mulberry = 2132017754;

    public static int pollen_details_pollen_name_oak = 2132017755;

    public static int pollen_details_pollen_name_pine = 2132017756;

    public static int pollen_details_pollen_name_plane = 2132017757;

    public static int pollen_details_pollen_name_poplar = 2132017758;

    public static int pollen_levels = 2132017759;

    public static int pollen_logs = 2132017760;

    public static int pollution = 2132017761;

    public static int poor = 2132017762;

    public static int portuguese_portugu_s = 2132017763;

    public static int profile_details_add = 2132017764;

    public static int profile_details_add_profile = 2132017765;

    public static int profile_details_all_alerts = 2132017766;

    public static int profile_details_are_you_sure_want_to_logout = 2132017767;

    public static int profile_details_are_you_sure_want_to_turn = 2132017768;

    public static int profile_details_cancel = 2132017769;

    public static int profile_details_celcius = 2132017770;

    public static int profile_details_choose_from_gallery = 2132017771;

    public static int profile_details_confirm_delete = 2132017772;

    public static int profile_details_confirm_logout = 2132017773;

    public static int profile_details_customize_notification = 2132017774;

    public static int profile_details_delete = 2132017775;

    public static int profile_details_delete_account = 2132017776;

    public static int profile_details_delete_account_message = 2132017777;

    public static int profile_details_delete_account_message1 = 2132017778;

    public static int profile_details_delete_profiles = 2132017779;

    public static int profile_details_delete_profiles_confirmation = 2132017780;

    public static int profile_details_edit_profile = 2132017781;

    public static int profile_details_edit_profiles = 2132017782;

    public static int profile_details_email_id = 2132017783;

    public static int profile_details_fahrenheit_f = 2132017784;

    public static int profile_details_feedback = 2132017785;

    public static int profile_details_feedback_message = 2132017786;

    public static int profile_details_image_upload = 2132017787;

    public static int profile_details_language = 2132017788;

    public static int profile_details_links = 2132017789;

    public static int profile_details_log_out = 2132017790;

    public static int profile_details_missing_name = 2132017791;

    public static int profile_details_mobile_number = 2132017792;

    public static int profile_details_name = 2132017793;

    public static int profile_details_nickname = 2132017794;

    public static int profile_details_no = 2132017795;

    public static int profile_details_notification_off = 2132017796;

    public static int profile_details_notifications = 2132017797;

    public static int profile_details_okay = 2132017798;

    public static int profile_details_profile = 2132017799;

    public static int profile_details_save = 2132017800;

    public static int profile_details_search = 2132017801;

    public static int profile_details_select_a_country = 2132017802;

    public static int profile_details_settings_and_feedback = 2132017803;

    public static int profile_details_submit = 2132017804;

    public static int profile_details_switch_profile = 2132017805;

    public static int profile_details_take_photo = 2132017806;

    public static int profile_details_tell_us_more = 2132017807;

    public static int profile_details_temperature = 2132017808;

    public static int profile_details_temperature_unit = 2132017809;

    public static int profile_details_thanks_for_the_feedback = 2132017810;

    public static int profile_details_thanks_for_the_feedback1 = 2132017811;

    public static int profile_details_type_your_feedback = 2132017812;

    public static int profile_details_update = 2132017813;

    public static int profile_details_yes = 2132017814;

    public static int project_id = 2132017815;

    public static int refresh = 2132017818;

    public static int reminder = 2132017819;

    public static int save = 2132017820;

    public static int search_by_country_name_or_code = 2132017822;

    public static int search_for_allergens = 2132017823;

    public static int search_for_notifications = 2132017824;

    public static int select_date = 2132017831;

    public static int select_symptom_s_severity = 2132017832;

    public static int severity_allergic_shock = 2132017834;

    public static int severity_critical = 2132017835;

    public static int severity_desc_eight = 2132017836;

    public static int severity_desc_five = 2132017837;

    public static int severity_desc_four = 2132017838;

    public static int severity_desc_nine = 2132017839;

    public static int severity_desc_one = 2132017840;

    public static int severity_desc_seven = 2132017841;

    public static int severity_desc_six = 2132017842;

    public static int severity_desc_ten = 2132017843;

    public static int severity_desc_three = 2132017844;

    public static int severity_desc_two = 2132017845;

    public static int severity_emergency = 2132017846;

    public static int severity_extreme = 2132017847;

    public static int severity_mild = 2132017848;

    public static int severity_minimal = 2132017849;

    public static int severity_moderate = 2132017850;

    public static int severity_relaxed = 2132017851;

    public static int severity_severe = 2132017852;

    public static int severity_stressed = 2132017853;

    public static int severity_title = 2132017854;

    public static int severity_title_eight = 2132017855;

    public static int severity_title_five = 2132017856;

    public static int severity_title_four = 2132017857;

    public static int severity_title_nine = 2132017858;

    public static int severity_title_one = 2132017859;

    public static int severity_title_seven = 2132017860;

    public static int severity_title_six = 2132017861;

    public static int severity_title_ten = 2132017862;

    public static int severity_title_three = 2132017863;

    public static int severity_title_two = 2132017864;

    public static int sign_up_already_have_an_account = 2132017867;

    public static int sign_up_create_new_account = 2132017868;

    public static int sign_up_enter_name_email_id = 2132017869;

    public static int sign_up_enter_name_mobile_number = 2132017870;

    public static int sign_up_enter_your_name = 2132017871;

    public static int sign_up_name_login = 2132017872;

    public static int sign_up_name_name = 2132017873;

    public static int signup_and_signin_verification_message = 2132017874;

    public static int spanish_espa_ol = 2132017876;

    public static int title_activity_dashboard = 2132017894;

    public static int title_allergen = 2132017895;

    public static int title_diary = 2132017898;

    public static int title_home = 2132017900;

    public static int title_treatment = 2132017901;

    public static int to_help_build_an_accurate_history_update_your_symptoms_and_severity_at_every_location = 2132017902;

    public static int treatment_details_delete_medication = 2132017905;

    public static int treatment_details_delete_medication1 = 2132017906;

    public static int treatment_details_delete_medication_message = 2132017907;

    public static int treatment_details_delete_medication_message1 = 2132017908;

    public static int treatment_details_dosage_accuracy = 2132017909;

    public static int treatment_details_dosage_details = 2132017910;

    public static int treatment_details_medication_calender = 2132017911;

    public static int treatment_details_per_day = 2132017912;

    public static int treatment_fragment_add_treatment = 2132017913;

    public static int treatment_fragment_add_your_allergy = 2132017914;

    public static int treatment_fragment_all_dosage_missed = 2132017915;

    public static int treatment_fragment_all_dosage_taken_for_the_day = 2132017916;

    public static int treatment_fragment_application_per_day = 2132017917;

    public static int treatment_fragment_calender_guide = 2132017918;

    public static int treatment_fragment_current_day = 2132017919;

    public static int treatment_fragment_daily = 2132017920;

    public static int treatment_fragment_days_in_week = 2132017921;

    public static int treatment_fragment_dosage_per_day = 2132017922;

    public static int treatment_fragment_eg_cetrizine = 2132017923;

    public static int treatment_fragment_empty_medication_name = 2132017924;

    public static int treatment_fragment_empty_reminder_days = 2132017925;

    public static int treatment_fragment_fr = 2132017926;

    public static int treatment_fragment_green = 2132017927;

    public static int treatment_fragment_medication_alert = 2132017928;

    public static int treatment_fragment_medication_name = 2132017929;

    public static int treatment_fragment_medication_type = 2132017930;

    public static int treatment_fragment_mo = 2132017931;

    public static int treatment_fragment_no_allergen_added = 2132017932;

    public static int treatment_fragment_no_allergen_message = 2132017933;

    public static int treatment_fragment_one_or_more_dosage = 2132017934;

    public static int treatment_fragment_orange = 2132017935;

    public static int treatment_fragment_otc = 2132017936;

    public static int treatment_fragment_other = 2132017937;

    public static int treatment_fragment_purple = 2132017938;

    public static int treatment_fragment_red = 2132017939;

    public static int treatment_fragment_rx = 2132017940;

    public static int treatment_fragment_sa = 2132017941;

    public static int treatment_fragment_select_all = 2132017942;

    public static int treatment_fragment_su = 2132017943;

    public static int treatment_fragment_tag_the_medication_type_while_adding = 2132017944;

    public static int treatment_fragment_th = 2132017945;

    public static int treatment_fragment_treatment_Details = 2132017946;

    public static int treatment_fragment_tu = 2132017947;

    public static int treatment_fragment_we = 2132017948;

    public static int unable_to_find_market_app = 2132017957;

    public static int update = 2132017958;

    public static int update_available = 2132017959;

    public static int update_message1 = 2132017960;

    public static int update_message2 = 2132017961;

    public static int verify_otp_4_digit_code_send = 2132017962;

    public static int verify_otp_confirm = 2132017963;

    public static int verify_otp_did_receive_the_code = 2132017964;

    public static int verify_otp_mail_verified_successfully = 2132017965;

    public static int verify_otp_number_verified_successfully = 2132017966;

    public static int verify_otp_resend_attempts_message = 2132017967;

    public static int verify_otp_resend_code = 2132017968;

    public static int verify_otp_verify_your_mail_id = 2132017969;

    public static int verify_otp_verify_your_number = 2132017970;

    public static int verify_otp_you_may_request_a_new_code_in = 2132017971;

    public static int very_high = 2132017972;

    public static int weather_details_get_personalized_score = 2132017973;

    public static int weather_details_get_score = 2132017974;

    public static int weather_details_grass_types = 2132017975;

    public static int weather_details_grasses = 2132017976;

    public static int weather_details_humidity = 2132017977;

    public static int weather_details_if_your_score_seems_not_right = 2132017978;

    public static int weather_details_predominant_pollen = 2132017979;

    public static int weather_details_pressure = 2132017980;

    public static int weather_details_rain = 2132017981;

    public static int weather_details_refresh = 2132017982;

    public static int weather_details_severity_scale = 2132017983;

    public static int weather_details_tips = 2132017984;

    public static int weather_details_today_pollen = 2132017985;

    public static int weather_details_tree_types = 2132017986;

    public static int weather_details_trees = 2132017987;

    public static int weather_details_update_your_symptoms_message = 2132017988;

    public static int weather_details_uv_index = 2132017989;

    public static int weather_details_visibilty = 2132017990;

    public static int weather_details_weed_types = 2132017991;

    public static int weather_details_weeds = 2132017992;

    public static int weather_details_wind = 2132017993;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 2132082699;

    public static int BoldHintText = 2132082976;

    public static int BottomSheetDialog = 2132082977;

    public static int CustomProgressBarTheme = 2132082985;

    public static int CustomRatingBar = 2132082986;

    public static int DashboardTheme = 2132082987;

    public static int LinearProgressIndicator = 2132083006;

    public static int MyOutlinedBox = 2132083027;

    public static int MyTextInputLayout_Error = 2132083028;

    public static int MyTextInputLayout_Hint = 2132083029;

    public static int RattingBarTheme = 2132083049;

    public static int ShapeAppearanceOverlay_MyApp_TextInputLayout_Rounded = 2132083129;

    public static int SplashActivity = 2132083130;

    public static int SplashTheme = 2132083131;

    public static int Theme_PellaVel = 2132083272;

    public static int bottomSheetStyleWrapper = 2132083886;

    private style() {}
  }

  public static final class styleable {
    public static int CalendarView_abbreviationsBarColor = 0;

    public static int CalendarView_abbreviationsLabelsColor = 1;

    public static int CalendarView_abbreviationsLabelsSize = 2;

    public static int CalendarView_anotherMonthsDaysLabelsColor = 3;

    public static int CalendarView_daysLabelsColor = 4;

    public static int CalendarView_disabledDaysLabelsColor = 5;

    public static int CalendarView_eventsEnabled = 6;

    public static int CalendarView_firstDayOfWeek = 7;

    public static int CalendarView_forwardButtonSrc = 8;

    public static int CalendarView_headerColor = 9;

    public static int CalendarView_headerLabelColor = 10;

    public static int CalendarView_highlightedDaysLabelsColor = 11;

    public static int CalendarView_maximumDaysRange = 12;

    public static int CalendarView_pagesColor = 13;

    public static int CalendarView_previousButtonSrc = 14;

    public static int CalendarView_selectionBetweenMonthsEnabled = 15;

    public static int CalendarView_selectionColor = 16;

    public static int CalendarView_selectionDisabled = 17;

    public static int CalendarView_selectionLabelColor = 18;

    public static int CalendarView_swipeEnabled = 19;

    public static int CalendarView_todayTypeface = 20;

    public static int CalendarView_type = 21;

    public static int CalendarView_typeface = 22;

    public static int[] CalendarView = {
      0x7f040002, 0x7f040003, 0x7f040004, 0x7f040040,
      0x7f0401fe, 0x7f04020d, 0x7f040252, 0x7f04027f,
      0x7f0402b4, 0x7f0402bf, 0x7f0402c0, 0x7f0402ce,
      0x7f0403d6, 0x7f04044f, 0x7f040474, 0x7f0404ab,
      0x7f0404ac, 0x7f0404ad, 0x7f0404ae, 0x7f040511,
      0x7f0405aa, 0x7f0405d0, 0x7f0405d1
    };

    public static int CircleProgressBar_bar_color = 0;

    public static int CircleProgressBar_bar_width = 1;

    public static int CircleProgressBar_progress = 2;

    public static int CircleProgressBar_progress_color = 3;

    public static int CircleProgressBar_progress_width = 4;

    public static int CircleProgressBar_text_color = 5;

    public static int CircleProgressBar_text_size = 6;

    public static int[] CircleProgressBar = {
      0x7f040071, 0x7f04007c, 0x7f040476, 0x7f04047e,
      0x7f04047f, 0x7f040577, 0x7f040578
    };

    private styleable() {}
  }

  public static final class xml {
    public static int backup_rules = 2132213760;

    public static int data_extraction_rules = 2132213761;

    public static int locale_config = 2132213763;

    public static int network_security_config = 2132213764;

    private xml() {}
  }
}
