/*
 * Holds one int constant per name, in a final class with no methods and no other state. Values
 * start at 2131296256, and each value is one more than the value of the field above it. The fields
 * run in ascending order of their names' character codes, compared left to right, with a name that
 * is a prefix of a longer one placed first. The initializers are constant expressions, so javac
 * copies each number into any class that reads it, and that class sees a changed number only after
 * it is recompiled. Because the values are pairwise distinct, any of them can share one switch as
 * case labels.
 */
package app.binding;

// Resource ids of the views used by the layouts and menus.
public final class ViewIds {
  /**
   * Base of the sequence, at offset zero. For any field, its value minus 2131296256 gives its
   * zero-based place in the list, and adding the place back to 2131296256 restores the value. For
   * example, abl is eleventh in the list, so its value is 2131296256 + 10 = 2131296266.
   */
  public static final int ALT = 2131296256;

  /**
   * BOTTOM_END precedes BOTTOM_START because E (code 69) is below S (code 83). TOP_END and
   * TOP_START further down follow the same rule, so each _END name is exactly one below its _START
   * partner: 2131296257 against 2131296258 here, and 2131296264 against 2131296265 for the TOP
   * pair.
   */
  public static final int BOTTOM_END = 2131296257;

  public static final int BOTTOM_START = 2131296258;

  /**
   * CTRL, FUNCTION, META, SHIFT and SYM follow the order of their first letters (C, F, M, S, S).
   * SHIFT comes ahead of SYM because H (72) is below Y (89). Their values, 2131296259 to
   * 2131296263, are consecutive.
   */
  public static final int CTRL = 2131296259;

  public static final int FUNCTION = 2131296260;

  public static final int META = 2131296261;

  public static final int SHIFT = 2131296262;

  public static final int SYM = 2131296263;

  public static final int TOP_END = 2131296264;

  /**
   * Last of the ten upper-case names, at offset 9. Upper-case letters have codes 65 to 90, below
   * the lower-case codes 97 to 122, so these ten fill offsets 0 to 9 ahead of any lower-case name.
   */
  public static final int TOP_START = 2131296265;

  /**
   * First lower-case name, at offset 10 with value 2131296266. From here to the end each name
   * starts with a lower-case letter, so order is decided by lower-case letters, digits (48 to 57),
   * capitals inside camel-case names and the underscore (95).
   */
  public static final int abl = 2131296266;

  /**
   * accessibility_action_clickable_span comes before the accessibility_custom_action_ run because,
   * after the shared accessibility_ prefix, a (97) is below c (99). It takes offset 11, value
   * 2131296267.
   */
  public static final int accessibility_action_clickable_span = 2131296267;

  /**
   * The thirty-two custom-action constants, with suffixes 0 to 31, are ordered as text, not as
   * numbers. A suffix therefore cannot be turned into a value by adding it to this field:
   * 2131296268 + 5 = 2131296273 is accessibility_custom_action_13, not _5. Code that needs action
   * n has to name that field directly.
   */
  public static final int accessibility_custom_action_0 = 2131296268;

  public static final int accessibility_custom_action_1 = 2131296269;

  /**
   * After _0 (2131296268) and _1 (2131296269), text order puts _10 through _19 next, at 2131296270
   * to 2131296279. The suffix 1 is a prefix of 10, so it sorts first, and every suffix starting
   * with 1 precedes 2 because the digit 1 is below 2.
   */
  public static final int accessibility_custom_action_10 = 2131296270;

  public static final int accessibility_custom_action_11 = 2131296271;

  public static final int accessibility_custom_action_12 = 2131296272;

  public static final int accessibility_custom_action_13 = 2131296273;

  public static final int accessibility_custom_action_14 = 2131296274;

  public static final int accessibility_custom_action_15 = 2131296275;

  public static final int accessibility_custom_action_16 = 2131296276;

  public static final int accessibility_custom_action_17 = 2131296277;

  public static final int accessibility_custom_action_18 = 2131296278;

  public static final int accessibility_custom_action_19 = 2131296279;

  /**
   * _2 arrives only at offset 24, value 2131296280, twelve above _0 and after all ten _1x
   * suffixes. _20 to _29 follow at 2131296281 to 2131296290.
   */
  public static final int accessibility_custom_action_2 = 2131296280;

  public static final int accessibility_custom_action_20 = 2131296281;

  public static final int accessibility_custom_action_21 = 2131296282;

  public static final int accessibility_custom_action_22 = 2131296283;

  public static final int accessibility_custom_action_23 = 2131296284;

  public static final int accessibility_custom_action_24 = 2131296285;

  public static final int accessibility_custom_action_25 = 2131296286;

  public static final int accessibility_custom_action_26 = 2131296287;

  public static final int accessibility_custom_action_27 = 2131296288;

  public static final int accessibility_custom_action_28 = 2131296289;

  public static final int accessibility_custom_action_29 = 2131296290;

  /**
   * _3 takes 2131296291, then _30 and _31 take 2131296292 and 2131296293. No _32 or higher exists,
   * so _4 through _9 follow directly at 2131296294 to 2131296299, one each.
   */
  public static final int accessibility_custom_action_3 = 2131296291;

  public static final int accessibility_custom_action_30 = 2131296292;

  public static final int accessibility_custom_action_31 = 2131296293;

  public static final int accessibility_custom_action_4 = 2131296294;

  public static final int accessibility_custom_action_5 = 2131296295;

  public static final int accessibility_custom_action_6 = 2131296296;

  public static final int accessibility_custom_action_7 = 2131296297;

  public static final int accessibility_custom_action_8 = 2131296298;

  public static final int accessibility_custom_action_9 = 2131296299;

  /**
   * action0 is placed before action_bar because the digit 0 (code 48) is below the underscore
   * (code 95). It sits at offset 44, value 2131296300, right after accessibility_custom_action_9.
   */
  public static final int action0 = 2131296300;

  public static final int action_bar = 2131296301;

  public static final int action_bar_activity_content = 2131296302;

  public static final int action_bar_container = 2131296303;

  public static final int action_bar_root = 2131296304;

  public static final int action_bar_spinner = 2131296305;

  public static final int action_bar_subtitle = 2131296306;

  public static final int action_bar_title = 2131296307;

  public static final int action_container = 2131296308;

  public static final int action_context_bar = 2131296309;

  public static final int action_divider = 2131296310;

  public static final int action_image = 2131296311;

  public static final int action_menu_divider = 2131296312;

  public static final int action_menu_presenter = 2131296313;

  public static final int action_mode_bar = 2131296314;

  public static final int action_mode_bar_stub = 2131296315;

  public static final int action_mode_close_button = 2131296316;

  public static final int action_notification = 2131296317;

  public static final int action_search = 2131296318;

  public static final int action_settings = 2131296319;

  public static final int action_text = 2131296320;

  /**
   * actions comes after action_text and the other action_ names because the underscore (95) is
   * below s (115). By the same rule, any action_ name sorts ahead of actions.
   */
  public static final int actions = 2131296321;

  public static final int activity_chooser_view_content = 2131296322;

  public static final int activity_notice_webView = 2131296323;

  public static final int add = 2131296324;

  public static final int adf_cost = 2131296325;

  public static final int adf_date = 2131296326;

  public static final int adf_detail = 2131296327;

  public static final int adjust_height = 2131296328;

  public static final int adjust_width = 2131296329;

  /**
   * The eleven aetf_ fields form one unbroken run, 2131296330 to 2131296340, because names sharing
   * a prefix are adjacent in this order. Under the one-step rule, adding a twelfth aetf_ field in
   * its sorted place would raise the value of every field below it by one, all the way down to
   * wrap_content.
   */
  public static final int aetf_add_detail = 2131296330;

  public static final int aetf_add_itinerary = 2131296331;

  public static final int aetf_detail = 2131296332;

  public static final int aetf_entry_date = 2131296333;

  public static final int aetf_list_detail = 2131296334;

  public static final int aetf_list_itinerary = 2131296335;

  public static final int aetf_project = 2131296336;

  public static final int aetf_purpose_of_trip = 2131296337;

  public static final int aetf_travel_funding = 2131296338;

  public static final int aetf_travel_save = 2131296339;

  public static final int aetf_travel_type = 2131296340;

  public static final int aitif_activity = 2131296341;

  public static final int aitif_cost = 2131296342;

  public static final int aitif_date = 2131296343;

  public static final int alertTitle = 2131296344;

  public static final int alf_messaage = 2131296345;

  public static final int alf_recycler_view = 2131296346;

  public static final int alf_rg = 2131296347;

  public static final int alf_rg_device = 2131296348;

  public static final int alf_rg_parent = 2131296349;

  public static final int alf_rg_server = 2131296350;

  /**
   * all precedes all_time because a name that is a prefix of another sorts first. all_time
   * precedes always because the underscore (95) is below w (119). The three take 2131296351,
   * 2131296352 and 2131296353.
   */
  public static final int all = 2131296351;

  public static final int all_time = 2131296352;

  public static final int always = 2131296353;

  public static final int and_app_bar = 2131296354;

  public static final int and_image = 2131296355;

  public static final int and_image_card = 2131296356;

  /**
   * The twenty-two app_att_log_ fields run from 2131296357 to 2131296378. Within them, the
   * more_details_ names (2131296361 to 2131296372) fall between in_time and name, because m sorts
   * between i and n. As a result, the plain and more_details_ forms of one item are not
   * neighbours: in_time is 2131296360 and more_details_in_time is 2131296365.
   */
  public static final int app_att_log_designation = 2131296357;

  public static final int app_att_log_headquarter = 2131296358;

  public static final int app_att_log_in_location = 2131296359;

  public static final int app_att_log_in_time = 2131296360;

  public static final int app_att_log_more_details_in_details_title = 2131296361;

  public static final int app_att_log_more_details_in_details_title_divider = 2131296362;

  public static final int app_att_log_more_details_in_location = 2131296363;

  public static final int app_att_log_more_details_in_remarks = 2131296364;

  public static final int app_att_log_more_details_in_time = 2131296365;

  public static final int app_att_log_more_details_item_highlighter = 2131296366;

  public static final int app_att_log_more_details_out_details_title = 2131296367;

  public static final int app_att_log_more_details_out_location = 2131296368;

  public static final int app_att_log_more_details_out_remarks = 2131296369;

  public static final int app_att_log_more_details_out_time = 2131296370;

  public static final int app_att_log_more_details_serial_number = 2131296371;

  public static final int app_att_log_more_details_view = 2131296372;

  public static final int app_att_log_name = 2131296373;

  public static final int app_att_log_out_details_title_divider = 2131296374;

  public static final int app_att_log_out_location = 2131296375;

  public static final int app_att_log_out_time = 2131296376;

  public static final int app_att_log_remarks = 2131296377;

  public static final int app_att_log_serial_no = 2131296378;

  public static final int async = 2131296379;

  public static final int auto = 2131296380;

  public static final int balance = 2131296381;

  public static final int barrier = 2131296382;

  public static final int beginning = 2131296383;

  /**
   * The fifteen bio_att_log_ fields cover 2131296384 to 2131296398 and have no location or remarks
   * entries. The distance to the matching app_att_log_ field is not fixed: the two designation
   * fields are 28 apart, while the two in_time fields are 26 apart. Each field must therefore be
   * named, not reached by offsetting from the other run.
   */
  public static final int bio_att_log_branch = 2131296384;

  public static final int bio_att_log_designation = 2131296385;

  public static final int bio_att_log_in_time = 2131296386;

  public static final int bio_att_log_more_details_in_details_title = 2131296387;

  public static final int bio_att_log_more_details_in_details_title_divider = 2131296388;

  public static final int bio_att_log_more_details_in_time = 2131296389;

  public static final int bio_att_log_more_details_item_highlighter = 2131296390;

  public static final int bio_att_log_more_details_out_details_title = 2131296391;

  public static final int bio_att_log_more_details_out_time = 2131296392;

  public static final int bio_att_log_more_details_serial_number = 2131296393;

  public static final int bio_att_log_more_details_view = 2131296394;

  public static final int bio_att_log_name = 2131296395;

  public static final int bio_att_log_out_details_title_divider = 2131296396;

  public static final int bio_att_log_out_time = 2131296397;

  public static final int bio_att_log_serial_number = 2131296398;

  /**
   * bio_attendance_rv follows the whole bio_att_log_ run because, after bio_att, the underscore
   * (95) is below e (101). Its value is 2131296399, the next one after bio_att_log_serial_number.
   */
  public static final int bio_attendance_rv = 2131296399;

  public static final int blocking = 2131296400;

  public static final int bottom = 2131296401;

  public static final int bottom_sheet_salesman_option = 2131296402;

  public static final int browser_actions_header_text = 2131296403;

  public static final int browser_actions_menu_item_icon = 2131296404;

  public static final int browser_actions_menu_item_text = 2131296405;

  public static final int browser_actions_menu_items = 2131296406;

  public static final int browser_actions_menu_view = 2131296407;

  /**
   * Camel-case names sort ahead of underscore names with the same stem, because each capital
   * letter (65 to 90) is below the underscore (95). So btnFinalSubmit, btnFinish, btnNext and
   * btnSubmit take 2131296408 to 2131296411, before btn_add_file at 2131296412. The same rule puts
   * editAmount ahead of edit_query further down.
   */
  public static final int btnFinalSubmit = 2131296408;

  public static final int btnFinish = 2131296409;

  public static final int btnNext = 2131296410;

  public static final int btnSubmit = 2131296411;

  public static final int btn_add_file = 2131296412;

  public static final int btn_approve_appeal_pending_attendance_appeal = 2131296413;

  public static final int btn_approve_request = 2131296414;

  public static final int btn_download_attachment_attendance_appeal_approval = 2131296415;

  public static final int btn_finish_payment_done = 2131296416;

  public static final int btn_leave_approval_download_attachment = 2131296417;

  public static final int btn_leave_approval_open_attachment = 2131296418;

  public static final int btn_load_requests = 2131296419;

  public static final int btn_open_attachment_attendance_appeal_approval = 2131296420;

  public static final int btn_remove = 2131296421;

  public static final int btn_save_monthly_expenses = 2131296422;

  public static final int btn_select_date = 2131296423;

  public static final int btn_select_date_attendance_appeal = 2131296424;

  public static final int btn_select_document = 2131296425;

  public static final int btn_select_time_attendance_appeal = 2131296426;

  public static final int btn_show_appeals = 2131296427;

  public static final int btn_show_attendance_appeals = 2131296428;

  public static final int btn_show_details_attendance_appeal_approval = 2131296429;

  public static final int btn_show_details_pending_attendance_appeal = 2131296430;

  public static final int btn_submit_attendance_appeal = 2131296431;

  /**
   * The button suffixes skip 5 and 7, but the values do not. button through button8 take the six
   * consecutive numbers 2131296432 to 2131296437, so here too a suffix does not predict a value.
   */
  public static final int button = 2131296432;

  public static final int button2 = 2131296433;

  public static final int button3 = 2131296434;

  public static final int button4 = 2131296435;

  public static final int button6 = 2131296436;

  public static final int button8 = 2131296437;

  public static final int buttonPanel = 2131296438;

  public static final int cancel_action = 2131296439;

  public static final int cancel_button = 2131296440;

  /**
   * cardView at 2131296441 is followed directly by cardView2 at 2131296442, by the prefix rule.
   * center (2131296443) comes after both, because the a in card (97) is below the e in cent (101).
   */
  public static final int cardView = 2131296441;

  public static final int cardView2 = 2131296442;

  public static final int center = 2131296443;

  public static final int center_horizontal = 2131296444;

  public static final int center_vertical = 2131296445;

  public static final int chains = 2131296446;

  public static final int change_base_url = 2131296447;

  public static final int checkbox = 2131296448;

  public static final int checked = 2131296449;

  public static final int chip = 2131296450;

  public static final int chip_group = 2131296451;

  public static final int chronometer = 2131296452;

  public static final int cl_expandable = 2131296453;

  public static final int cl_expandable_attendance_appeal_approval = 2131296454;

  public static final int cl_expandable_pending_attendance_appeal = 2131296455;

  public static final int cl_leave_request_approval_root = 2131296456;

  public static final int cl_notification_log_content = 2131296457;

  public static final int clear_text = 2131296458;

  public static final int clip_horizontal = 2131296459;

  public static final int clip_vertical = 2131296460;

  public static final int collapseActionView = 2131296461;

  public static final int confirm_button = 2131296462;

  public static final int contact_number = 2131296463;

  public static final int container = 2131296464;

  public static final int content = 2131296465;

  public static final int contentPanel = 2131296466;

  public static final int content_main = 2131296467;

  public static final int coordinator = 2131296468;

  /**
   * After the shared cpf prefix, the capital letters and the letters after them decide the order.
   * Cancel comes before ChangePassword because a is below h, and both come before the Password
   * names. PasswordCurrent, PasswordOne and PasswordTwo then follow as C, O, T. The five values
   * are 2131296469 to 2131296473.
   */
  public static final int cpfCancel = 2131296469;

  public static final int cpfChangePassword = 2131296470;

  public static final int cpfPasswordCurrent = 2131296471;

  public static final int cpfPasswordOne = 2131296472;

  public static final int cpfPasswordTwo = 2131296473;

  public static final int custom = 2131296474;

  public static final int customPanel = 2131296475;

  public static final int cut = 2131296476;

  public static final int cv_leave_request_approval_root = 2131296477;

  public static final int dark = 2131296478;

  public static final int dataBinding = 2131296479;

  public static final int date_picker_actions = 2131296480;

  public static final int decor_content_parent = 2131296481;

  public static final int default_activity_button = 2131296482;

  public static final int department = 2131296483;

  public static final int design_bottom_sheet = 2131296484;

  public static final int design_menu_item_action_area = 2131296485;

  public static final int design_menu_item_action_area_stub = 2131296486;

  public static final int design_menu_item_text = 2131296487;

  public static final int design_navigation_view = 2131296488;

  public static final int dialog_button = 2131296489;

  public static final int dimensions = 2131296490;

  public static final int direct = 2131296491;

  public static final int disableHome = 2131296492;

  public static final int divider = 2131296493;

  public static final int divider2 = 2131296494;

  public static final int download_percent = 2131296495;

  public static final int download_percent2 = 2131296496;

  public static final int download_progress = 2131296497;

  public static final int download_text = 2131296498;

  public static final int download_text2 = 2131296499;

  public static final int drawer_layout = 2131296500;

  public static final int dropdown_menu = 2131296501;

  public static final int duRoot = 2131296502;

  public static final int durationPeriod = 2131296503;

  public static final int editAmount = 2131296504;

  public static final int editMobile = 2131296505;

  public static final int editPin = 2131296506;

  public static final int edit_query = 2131296507;

  public static final int edit_text = 2131296508;

  public static final int employee_name = 2131296509;

  public static final int empty_layout = 2131296510;

  public static final int empty_state_leave_request_list = 2131296511;

  public static final int end = 2131296512;

  public static final int end_padder = 2131296513;

  public static final int english_date = 2131296514;

  public static final int enterAlways = 2131296515;

  public static final int enterAlwaysCollapsed = 2131296516;

  public static final int error_message = 2131296517;

  public static final int error_msg = 2131296518;

  public static final int etNightStay = 2131296519;

  public static final int etRemarks = 2131296520;

  public static final int et_approval_remarks_pending_attendance_appeal = 2131296521;

  public static final int et_attendance_appeal_reason = 2131296522;

  public static final int et_finish_payment_otp = 2131296523;

  public static final int et_finish_payment_pin = 2131296524;

  public static final int et_grand_total = 2131296525;

  public static final int exitUntilCollapsed = 2131296526;

  public static final int expand_activities_button = 2131296527;

  public static final int expanded_menu = 2131296528;

  public static final int expenseAdd = 2131296529;

  public static final int expenseCategory = 2131296530;

  public static final int fa_attendance = 2131296531;

  public static final int fa_date = 2131296532;

  public static final int fa_location_name = 2131296533;

  public static final int fa_show_attendance_log = 2131296534;

  public static final int fa_time = 2131296535;

  public static final int fa_user_name = 2131296536;

  public static final int fade = 2131296537;

  public static final int fild_title = 2131296538;

  public static final int fill = 2131296539;

  public static final int fill_horizontal = 2131296540;

  public static final int fill_vertical = 2131296541;

  public static final int filled = 2131296542;

  public static final int filter_chip = 2131296543;

  public static final int fitToContents = 2131296544;

  public static final int fixed = 2131296545;

  public static final int forever = 2131296546;

  /**
   * The thirteen fp_ fields take 2131296547 to 2131296559. fp_employeeCod and fp_imgProfile come
   * first because e and i are below t, and the eleven fp_txt names follow in the order of the
   * capital after txt. fragment_container_view_tag comes next at 2131296560, because p (112) is
   * below r (114).
   */
  public static final int fp_employeeCod = 2131296547;

  public static final int fp_imgProfile = 2131296548;

  public static final int fp_txtAddress = 2131296549;

  public static final int fp_txtBranch = 2131296550;

  public static final int fp_txtDepartment = 2131296551;

  public static final int fp_txtDesignation = 2131296552;

  public static final int fp_txtEmailid = 2131296553;

  public static final int fp_txtEmployeeNumber = 2131296554;

  public static final int fp_txtEnrollNumber = 2131296555;

  public static final int fp_txtHeadQuarter = 2131296556;

  public static final int fp_txtName = 2131296557;

  public static final int fp_txtOfficeContactNumber = 2131296558;

  public static final int fp_txtPersonalContactNumber = 2131296559;

  public static final int fragment_container_view_tag = 2131296560;

  public static final int ghost_view = 2131296561;

  public static final int ghost_view_holder = 2131296562;

  public static final int give_us_a_review_landmine_button = 2131296563;

  public static final int give_us_a_review_landmine_main_layout = 2131296564;

  public static final int give_us_a_review_landmine_text_1 = 2131296565;

  public static final int give_us_a_review_landmine_text_2 = 2131296566;

  public static final int gone = 2131296567;

  /**
   * The ten gpf fields span 2131296568 to 2131296577. gpfMonth sorts before gpfMonthExt by the
   * prefix rule. gpfNextMonth precedes gpfNextYear, and gpfPrevMonth precedes gpfPrevYear, because
   * M (77) is below Y (89).
   */
  public static final int gpfCancel = 2131296568;

  public static final int gpfConfirm = 2131296569;

  public static final int gpfMonth = 2131296570;

  public static final int gpfMonthExt = 2131296571;

  public static final int gpfNextMonth = 2131296572;

  public static final int gpfNextYear = 2131296573;

  public static final int gpfPrevMonth = 2131296574;

  public static final int gpfPrevYear = 2131296575;

  public static final int gpfRoot = 2131296576;

  public static final int gpfYear = 2131296577;

  public static final int gps_log = 2131296578;

  public static final int gps_log_date = 2131296579;

  public static final int gps_log_location = 2131296580;

  public static final int gps_log_sn = 2131296581;

  public static final int gps_recycler = 2131296582;

  public static final int group_divider = 2131296583;

  public static final int groups = 2131296584;

  public static final int grp_assets = 2131296585;

  public static final int grp_attendance_log = 2131296586;

  public static final int grp_grievance = 2131296587;

  public static final int grp_leave = 2131296588;

  public static final int grp_payroll = 2131296589;

  public static final int grp_settings = 2131296590;

  public static final int header_subtitle = 2131296591;

  public static final int header_title = 2131296592;

  public static final int hideable = 2131296593;

  public static final int home = 2131296594;

  public static final int homeAsUp = 2131296595;

  public static final int horizontalScrollView = 2131296596;

  public static final int hsv_details = 2131296597;

  public static final int hybrid = 2131296598;

  /**
   * The six ia_ fields (2131296599 to 2131296604) come before the iadi_ and iai_ fields because,
   * after ia, the underscore (95) is below both d and i. iadi_ precedes iai_ because d (100) is
   * below i (105).
   */
  public static final int ia_add_remarks = 2131296599;

  public static final int ia_attendance_status = 2131296600;

  public static final int ia_image = 2131296601;

  public static final int ia_location = 2131296602;

  public static final int ia_remarks = 2131296603;

  public static final int ia_timestamp = 2131296604;

  public static final int iadi_product_name = 2131296605;

  public static final int iadi_product_qty = 2131296606;

  public static final int iadi_product_remarks = 2131296607;

  public static final int iadi_spinner = 2131296608;

  public static final int iai_approved_by = 2131296609;

  public static final int iai_approved_remarks = 2131296610;

  public static final int iai_product = 2131296611;

  public static final int iai_remarks = 2131296612;

  public static final int iai_requested_date = 2131296613;

  public static final int iai_status = 2131296614;

  public static final int iai_status_image = 2131296615;

  public static final int icon = 2131296616;

  public static final int icon_frame = 2131296617;

  public static final int icon_group = 2131296618;

  public static final int icon_only = 2131296619;

  public static final int idcRoot = 2131296620;

  public static final int ifRoom = 2131296621;

  public static final int ilh_location = 2131296622;

  public static final int ilh_time = 2131296623;

  public static final int ilr_employee_message = 2131296624;

  public static final int ilrs_approve_remarks = 2131296625;

  public static final int ilrs_approve_type = 2131296626;

  public static final int ilrs_approved_by = 2131296627;

  public static final int ilrs_date_from = 2131296628;

  public static final int ilrs_date_to = 2131296629;

  public static final int ilrs_leave_type = 2131296630;

  public static final int ilrs_remarks = 2131296631;

  /**
   * image, imageButton and imageView take 2131296632 to 2131296634. The numbered imageView names
   * follow in text order, so imageView10 (2131296635) and imageView11 (2131296636) come before
   * imageView2 (2131296637), and imageView9 ends the run at 2131296644.
   */
  public static final int image = 2131296632;

  public static final int imageButton = 2131296633;

  public static final int imageView = 2131296634;

  public static final int imageView10 = 2131296635;

  public static final int imageView11 = 2131296636;

  public static final int imageView2 = 2131296637;

  public static final int imageView3 = 2131296638;

  public static final int imageView4 = 2131296639;

  public static final int imageView5 = 2131296640;

  public static final int imageView6 = 2131296641;

  public static final int imageView7 = 2131296642;

  public static final int imageView8 = 2131296643;

  public static final int imageView9 = 2131296644;

  /**
   * img_ names come after the image names because, at the second character, a (97) is below g
   * (103). The three photo fields take 2131296645 to 2131296647, and in_date follows at
   * 2131296648.
   */
  public static final int img_app_att_log_more_details_in_photo = 2131296645;

  public static final int img_app_att_log_more_details_out_photo = 2131296646;

  public static final int img_app_att_log_more_details_photo = 2131296647;

  public static final int in_date = 2131296648;

  public static final int in_headline = 2131296649;

  public static final int in_image = 2131296650;

  public static final int in_notifi = 2131296651;

  public static final int in_preamble = 2131296652;

  public static final int ind_root = 2131296653;

  public static final int info = 2131296654;

  public static final int inr_date = 2131296655;

  public static final int inr_detail_card = 2131296656;

  public static final int inr_heading = 2131296657;

  public static final int inr_show_more = 2131296658;

  public static final int invisible = 2131296659;

  public static final int ir_text = 2131296660;

  public static final int irec_remarks = 2131296661;

  public static final int irl_date_from = 2131296662;

  public static final int irl_date_to = 2131296663;

  public static final int irl_document_submitted = 2131296664;

  public static final int irl_remarks = 2131296665;

  public static final int isa_day = 2131296666;

  public static final int isa_in = 2131296667;

  public static final int isa_month = 2131296668;

  public static final int isa_out = 2131296669;

  public static final int isa_status = 2131296670;

  public static final int italic = 2131296671;

  public static final int item_touch_helper_previous_elevation = 2131296672;

  public static final int itinerary_activity = 2131296673;

  public static final int itinerary_cost = 2131296674;

  public static final int itinerary_date = 2131296675;

  public static final int itv_title = 2131296676;

  public static final int itv_value = 2131296677;

  public static final int labeled = 2131296678;

  public static final int largeLabel = 2131296679;

  public static final int leavePeriod = 2131296680;

  public static final int leave_approval_progress_group = 2131296681;

  /**
   * The eight leave_balance_ fields occupy 2131296682 to 2131296689. leave_approval_progress_group
   * lies just before them at 2131296681, because a sorts before b. leavePeriod precedes both at
   * 2131296680, because P (80) is below the underscore.
   */
  public static final int leave_balance_export = 2131296682;

  public static final int leave_balance_leave_code = 2131296683;

  public static final int leave_balance_leave_qty = 2131296684;

  public static final int leave_balance_name = 2131296685;

  public static final int leave_balance_opening_qty = 2131296686;

  public static final int leave_balance_quota_qty = 2131296687;

  public static final int leave_balance_recycler = 2131296688;

  public static final int leave_balance_sn = 2131296689;

  public static final int left = 2131296690;

  public static final int lf_login = 2131296691;

  public static final int lf_pass = 2131296692;

  public static final int lf_remember_login = 2131296693;

  public static final int lf_user = 2131296694;

  public static final int lhf_recycler_view = 2131296695;

  public static final int light = 2131296696;

  public static final int line1 = 2131296697;

  public static final int line3 = 2131296698;

  public static final int linear_total_row = 2131296699;

  public static final int list = 2131296700;

  public static final int listMode = 2131296701;

  public static final int list_details_cost = 2131296702;

  public static final int list_details_date = 2131296703;

  public static final int list_details_detail = 2131296704;

  public static final int list_item = 2131296705;

  public static final int ll_details_content_container = 2131296706;

  public static final int ll_details_header_row = 2131296707;

  public static final int ll_details_sub_header_row = 2131296708;

  public static final int ll_root = 2131296709;

  public static final int loc_open_setting = 2131296710;

  public static final int mae_add_new = 2131296711;

  public static final int mark_all_read = 2131296712;

  public static final int masked = 2131296713;

  public static final int materialCardView = 2131296714;

  public static final int materialCardView2 = 2131296715;

  public static final int me_close_dialog = 2131296716;

  public static final int me_delete = 2131296717;

  public static final int me_file_name = 2131296718;

  public static final int media_actions = 2131296719;

  /**
   * The eleven menu_ fields run from 2131296720 to 2131296730. Their values differ pairwise, so a
   * switch over a selected id can list, for example, menu_download (2131296722) and
   * menu_sync_attendance (2131296729) as separate case labels. Both are constant variables, which
   * Java requires of a case label.
   */
  public static final int menu_add_complete = 2131296720;

  public static final int menu_add_new = 2131296721;

  public static final int menu_download = 2131296722;

  public static final int menu_gps_calendar = 2131296723;

  public static final int menu_monthly_attendance = 2131296724;

  public static final int menu_monthly_attendance_refresh = 2131296725;

  public static final int menu_monthly_expenses_calendar = 2131296726;

  public static final int menu_rm_refresh_data = 2131296727;

  public static final int menu_show_leave_request = 2131296728;

  public static final int menu_sync_attendance = 2131296729;

  public static final int menu_sync_leave_request = 2131296730;

  /**
   * message (2131296731) falls between the menu_ and mi_ runs: men sorts below mes, and mes sorts
   * below mi because e (101) is below i (105). The seven mi_ fields then take 2131296732 to
   * 2131296738.
   */
  public static final int message = 2131296731;

  public static final int mi_app_att_log_calendar = 2131296732;

  public static final int mi_app_att_log_export_to_csv = 2131296733;

  public static final int mi_app_att_log_search = 2131296734;

  public static final int mi_bio_att_log_calendar = 2131296735;

  public static final int mi_bio_att_log_export_to_csv = 2131296736;

  public static final int mi_bio_att_log_search = 2131296737;

  public static final int mi_leave_balance = 2131296738;

  public static final int middle = 2131296739;

  public static final int mini = 2131296740;

  public static final int month_grid = 2131296741;

  public static final int month_navigation_bar = 2131296742;

  public static final int month_navigation_fragment_toggle = 2131296743;

  public static final int month_navigation_next = 2131296744;

  public static final int month_navigation_previous = 2131296745;

  public static final int month_title = 2131296746;

  public static final int monthly_attendance = 2131296747;

  /**
   * The twenty mtrl_ fields cover 2131296748 to 2131296767 without interruption. The
   * mtrl_calendar_ names come before mtrl_card_ because, after mtrl_ca, l (108) is below r (114).
   */
  public static final int mtrl_calendar_day_selector_frame = 2131296748;

  public static final int mtrl_calendar_days_of_week = 2131296749;

  public static final int mtrl_calendar_frame = 2131296750;

  public static final int mtrl_calendar_main_pane = 2131296751;

  public static final int mtrl_calendar_months = 2131296752;

  public static final int mtrl_calendar_selection_frame = 2131296753;

  public static final int mtrl_calendar_text_input_frame = 2131296754;

  public static final int mtrl_calendar_year_selector_frame = 2131296755;

  public static final int mtrl_card_checked_layer_id = 2131296756;

  public static final int mtrl_child_content_container = 2131296757;

  public static final int mtrl_internal_children_alpha_tag = 2131296758;

  public static final int mtrl_picker_fullscreen = 2131296759;

  public static final int mtrl_picker_header = 2131296760;

  public static final int mtrl_picker_header_selection_text = 2131296761;

  public static final int mtrl_picker_header_title_and_selection = 2131296762;

  public static final int mtrl_picker_header_toggle = 2131296763;

  public static final int mtrl_picker_text_input_date = 2131296764;

  public static final int mtrl_picker_text_input_range_end = 2131296765;

  public static final int mtrl_picker_text_input_range_start = 2131296766;

  public static final int mtrl_picker_title_text = 2131296767;

  public static final int multiply = 2131296768;

  /**
   * The thirty nav_ fields span 2131296769 (nav_account_statement) to 2131296798 (nav_traveling),
   * and nav_view follows at 2131296799 because v is above t. navigation_header_container comes
   * after nav_view rather than among the nav_ names, because after nav the underscore (95) is
   * below i (105).
   */
  public static final int nav_account_statement = 2131296769;

  public static final int nav_add_grievance = 2131296770;

  public static final int nav_app_attendance_log = 2131296771;

  public static final int nav_attendance_appeal = 2131296772;

  public static final int nav_attendance_appeal_approval = 2131296773;

  public static final int nav_attendance_appeals = 2131296774;

  public static final int nav_bio_attendance_log = 2131296775;

  public static final int nav_change_pwd = 2131296776;

  public static final int nav_downloads = 2131296777;

  public static final int nav_employee_advance = 2131296778;

  public static final int nav_exp_claim = 2131296779;

  public static final int nav_home = 2131296780;

  public static final int nav_leave_approval = 2131296781;

  public static final int nav_leave_balance = 2131296782;

  public static final int nav_leave_request = 2131296783;

  public static final int nav_loan_details = 2131296784;

  public static final int nav_lr_list = 2131296785;

  public static final int nav_monthly_attendance = 2131296786;

  public static final int nav_monthly_exp_claim = 2131296787;

  public static final int nav_my_employees = 2131296788;

  public static final int nav_my_location_history = 2131296789;

  public static final int nav_notice = 2131296790;

  public static final int nav_pay_slip = 2131296791;

  public static final int nav_payment_gateway = 2131296792;

  public static final int nav_profile = 2131296793;

  public static final int nav_request_asset = 2131296794;

  public static final int nav_request_asset_list = 2131296795;

  public static final int nav_send = 2131296796;

  public static final int nav_settings = 2131296797;

  public static final int nav_traveling = 2131296798;

  public static final int nav_view = 2131296799;

  public static final int navigation_header_container = 2131296800;

  public static final int nepaliDateList = 2131296801;

  public static final int never = 2131296802;

  public static final int nf_no_notification = 2131296803;

  public static final int nf_progress = 2131296804;

  public static final int nf_recycler_view = 2131296805;

  public static final int ngf_details = 2131296806;

  public static final int ngf_employee = 2131296807;

  public static final int ngf_initial_solution = 2131296808;

  public static final int ngf_priority = 2131296809;

  public static final int ngf_send = 2131296810;

  public static final int ngf_subject = 2131296811;

  public static final int ngf_type = 2131296812;

  /**
   * noDataTv and noScroll come before no_data, no_data_gateway and no_data_leave_balance because D
   * (68) and S (83) are below the underscore. noDataTv is 2131296813 and no_data is 2131296815,
   * two apart.
   */
  public static final int noDataTv = 2131296813;

  public static final int noScroll = 2131296814;

  public static final int no_data = 2131296815;

  public static final int no_data_gateway = 2131296816;

  public static final int no_data_leave_balance = 2131296817;

  public static final int no_new_notifications = 2131296818;

  public static final int none = 2131296819;

  public static final int normal = 2131296820;

  public static final int notice_fragment_host = 2131296821;

  public static final int notification_background = 2131296822;

  public static final int notification_badge = 2131296823;

  public static final int notification_main_column = 2131296824;

  public static final int notification_main_column_container = 2131296825;

  public static final int off = 2131296826;

  public static final int on = 2131296827;

  public static final int onAttachStateChangeListener = 2131296828;

  public static final int onDateChanged = 2131296829;

  public static final int open_pdf = 2131296830;

  /**
   * The five os_bgimage_notif_ fields hold 2131296831 to 2131296835. bgimage, bgimage_align_layout
   * and bgimage_right_aligned come first, because bgimage is a prefix of the other two and a is
   * below r.
   */
  public static final int os_bgimage_notif_bgimage = 2131296831;

  public static final int os_bgimage_notif_bgimage_align_layout = 2131296832;

  public static final int os_bgimage_notif_bgimage_right_aligned = 2131296833;

  public static final int os_bgimage_notif_body = 2131296834;

  public static final int os_bgimage_notif_title = 2131296835;

  public static final int outline = 2131296836;

  public static final int packed = 2131296837;

  public static final int parallax = 2131296838;

  public static final int parent = 2131296839;

  public static final int parentPanel = 2131296840;

  public static final int parent_matrix = 2131296841;

  public static final int password_toggle = 2131296842;

  /**
   * The eleven pb_ fields run from 2131296843 to 2131296853. Each is a separate id even where the
   * names look alike: pb_app_att_log_progress_bar is 2131296843 and pb_bio_att_log_progress_bar is
   * 2131296846.
   */
  public static final int pb_app_att_log_progress_bar = 2131296843;

  public static final int pb_attendance_appeal = 2131296844;

  public static final int pb_attendance_appeal_approval = 2131296845;

  public static final int pb_bio_att_log_progress_bar = 2131296846;

  public static final int pb_gateway = 2131296847;

  public static final int pb_gps_log_progress_bar = 2131296848;

  public static final int pb_leave_approval_downloading_progress = 2131296849;

  public static final int pb_leave_approval_progress_bar = 2131296850;

  public static final int pb_monthly_att_log_progress_bar = 2131296851;

  public static final int pb_monthly_expense = 2131296852;

  public static final int pb_my_employees_progress_bar = 2131296853;

  public static final int peekHeight = 2131296854;

  public static final int percent = 2131296855;

  public static final int pin = 2131296856;

  /**
   * progressBar, progressBar2, progressBar3, progressBar4 and progressBar_leave_balance take
   * 2131296857 to 2131296861, because the digit 4 (52) is below the underscore. The whole
   * camel-case run comes before progress_bar at 2131296862, because B (66) is below the underscore
   * as well.
   */
  public static final int progressBar = 2131296857;

  public static final int progressBar2 = 2131296858;

  public static final int progressBar3 = 2131296859;

  public static final int progressBar4 = 2131296860;

  public static final int progressBar_leave_balance = 2131296861;

  public static final int progress_bar = 2131296862;

  public static final int progress_bar_leave_request_list = 2131296863;

  public static final int progress_circular = 2131296864;

  public static final int progress_group = 2131296865;

  public static final int progress_horizontal = 2131296866;

  public static final int progress_text = 2131296867;

  public static final int radio = 2131296868;

  public static final int radioGroup = 2131296869;

  public static final int radioGroup2 = 2131296870;

  public static final int radioGroupExpense = 2131296871;

  public static final int radio_admin = 2131296872;

  public static final int radio_salesman = 2131296873;

  public static final int raf_remarks = 2131296874;

  /**
   * recyclerView (2131296875) and recycler_view (2131296876) are distinct ids whose names differ
   * only in case and an underscore. A comparison against one never matches the other's value, so
   * the exact spelling matters.
   */
  public static final int recyclerView = 2131296875;

  public static final int recycler_view = 2131296876;

  public static final int relative_layout = 2131296877;

  public static final int rg_device = 2131296878;

  public static final int rg_leave_request_list_data_source = 2131296879;

  public static final int rg_server = 2131296880;

  public static final int rif_edt_remarks = 2131296881;

  public static final int rif_remarks = 2131296882;

  public static final int right = 2131296883;

  public static final int right_icon = 2131296884;

  public static final int right_side = 2131296885;

  /**
   * The eleven rlf_ fields take 2131296886 to 2131296896. The msg_to_employee and remarks names
   * each have a _layout partner that sorts right after them by the prefix rule, so rlf_remarks is
   * 2131296893 and rlf_remarks_layout is 2131296894.
   */
  public static final int rlf_date_from = 2131296886;

  public static final int rlf_date_to = 2131296887;

  public static final int rlf_document_name = 2131296888;

  public static final int rlf_document_type = 2131296889;

  public static final int rlf_leave_type = 2131296890;

  public static final int rlf_msg_to_employee = 2131296891;

  public static final int rlf_msg_to_employee_layout = 2131296892;

  public static final int rlf_remarks = 2131296893;

  public static final int rlf_remarks_layout = 2131296894;

  public static final int rlf_select_document = 2131296895;

  public static final int rlf_send = 2131296896;

  public static final int rounded = 2131296897;

  public static final int row_grand_total = 2131296898;

  /**
   * rvTravelListDetail and rvTravelListItinerary (2131296899 and 2131296900) come before the rv_
   * names because T (84) is below the underscore. rv_app_attendance_log follows at 2131296901.
   */
  public static final int rvTravelListDetail = 2131296899;

  public static final int rvTravelListItinerary = 2131296900;

  public static final int rv_app_attendance_log = 2131296901;

  public static final int rv_attendance_appeals = 2131296902;

  public static final int rv_completed_attendance_appeal = 2131296903;

  public static final int rv_details = 2131296904;

  public static final int rv_index = 2131296905;

  public static final int rv_leave_requests = 2131296906;

  public static final int rv_monthly_expenses = 2131296907;

  public static final int rv_more_details = 2131296908;

  public static final int rv_pending_attendance_appeal = 2131296909;

  public static final int rv_pending_requests = 2131296910;

  public static final int satellite = 2131296911;

  public static final int save_non_transition_alpha = 2131296912;

  public static final int save_overlay_view = 2131296913;

  public static final int scale = 2131296914;

  public static final int screen = 2131296915;

  public static final int scroll = 2131296916;

  public static final int scrollIndicatorDown = 2131296917;

  public static final int scrollIndicatorUp = 2131296918;

  public static final int scrollView = 2131296919;

  public static final int scrollable = 2131296920;

  /**
   * The ten search_ fields span 2131296921 to 2131296930. After the prefix they follow their next
   * letters: b, b, b, c, e, g, m, p, s, v.
   */
  public static final int search_badge = 2131296921;

  public static final int search_bar = 2131296922;

  public static final int search_button = 2131296923;

  public static final int search_close_btn = 2131296924;

  public static final int search_edit_frame = 2131296925;

  public static final int search_go_btn = 2131296926;

  public static final int search_mag_icon = 2131296927;

  public static final int search_plate = 2131296928;

  public static final int search_src_text = 2131296929;

  public static final int search_voice_btn = 2131296930;

  public static final int seekbar = 2131296931;

  public static final int seekbar_value = 2131296932;

  public static final int select_dialog_listview = 2131296933;

  public static final int selected = 2131296934;

  public static final int settings = 2131296935;

  public static final int shortcut = 2131296936;

  public static final int showCustom = 2131296937;

  public static final int showHome = 2131296938;

  public static final int showTitle = 2131296939;

  public static final int skipCollapsed = 2131296940;

  public static final int slide = 2131296941;

  public static final int smallLabel = 2131296942;

  public static final int snackbar_action = 2131296943;

  public static final int snackbar_text = 2131296944;

  public static final int snap = 2131296945;

  public static final int snapMargins = 2131296946;

  /**
   * The four sp_ fields (2131296947 to 2131296950) come before spacer and the spinner names,
   * because after sp the underscore (95) is below a and i.
   */
  public static final int sp_approval_types = 2131296947;

  public static final int sp_approval_types_pending_attendance_appeal = 2131296948;

  public static final int sp_attendance_appeal_approval_types = 2131296949;

  public static final int sp_in_out_modes = 2131296950;

  public static final int spacer = 2131296951;

  /**
   * spinner through spinner7 take 2131296952 to 2131296958 with no gaps in suffix or value. Here,
   * unlike the button and textView names, the value of spinnerN for N from 2 to 7 equals
   * 2131296951 + N. For example, spinner2 is 2131296953.
   */
  public static final int spinner = 2131296952;

  public static final int spinner2 = 2131296953;

  public static final int spinner3 = 2131296954;

  public static final int spinner4 = 2131296955;

  public static final int spinner5 = 2131296956;

  public static final int spinner6 = 2131296957;

  public static final int spinner7 = 2131296958;

  public static final int split_action_bar = 2131296959;

  public static final int spread = 2131296960;

  public static final int spread_inside = 2131296961;

  public static final int src_atop = 2131296962;

  public static final int src_in = 2131296963;

  public static final int src_over = 2131296964;

  public static final int standard = 2131296965;

  public static final int start = 2131296966;

  public static final int status_bar_latest_event_content = 2131296967;

  public static final int stretch = 2131296968;

  public static final int submenuarrow = 2131296969;

  public static final int submit_area = 2131296970;

  public static final int swipe_refresh = 2131296971;

  public static final int switchWidget = 2131296972;

  public static final int tabMode = 2131296973;

  /**
   * The eight tag_ fields hold 2131296974 to 2131296981. The tag_accessibility_ names come first
   * because a is the lowest letter. tag_unhandled_key_event_manager precedes
   * tag_unhandled_key_listeners because e (101) is below l (108).
   */
  public static final int tag_accessibility_actions = 2131296974;

  public static final int tag_accessibility_clickable_spans = 2131296975;

  public static final int tag_accessibility_heading = 2131296976;

  public static final int tag_accessibility_pane_title = 2131296977;

  public static final int tag_screen_reader_focusable = 2131296978;

  public static final int tag_transition_group = 2131296979;

  public static final int tag_unhandled_key_event_manager = 2131296980;

  public static final int tag_unhandled_key_listeners = 2131296981;

  public static final int terrain = 2131296982;

  public static final int tesss = 2131296983;

  public static final int test_checkbox_android_button_tint = 2131296984;

  public static final int test_checkbox_app_button_tint = 2131296985;

  public static final int text = 2131296986;

  public static final int text2 = 2131296987;

  public static final int textEnd = 2131296988;

  /**
   * textInputLayout10 (2131296990) sits between textInputLayout (2131296989) and textInputLayout2
   * (2131296991). The ten names end with textInputLayout9 at 2131296998, nine above the first.
   */
  public static final int textInputLayout = 2131296989;

  public static final int textInputLayout10 = 2131296990;

  public static final int textInputLayout2 = 2131296991;

  public static final int textInputLayout3 = 2131296992;

  public static final int textInputLayout4 = 2131296993;

  public static final int textInputLayout5 = 2131296994;

  public static final int textInputLayout6 = 2131296995;

  public static final int textInputLayout7 = 2131296996;

  public static final int textInputLayout8 = 2131296997;

  public static final int textInputLayout9 = 2131296998;

  public static final int textSpacerNoButtons = 2131296999;

  public static final int textSpacerNoTitle = 2131297000;

  public static final int textStart = 2131297001;

  /**
   * The textView run is 132 fields long, from 2131297002 to 2131297133. Text order puts textView10
   * (2131297003) and textView100 (2131297004) right after textView, while textView11 comes only at
   * 2131297014, so the suffix is no guide to the value.
   */
  public static final int textView = 2131297002;

  public static final int textView10 = 2131297003;

  public static final int textView100 = 2131297004;

  public static final int textView101 = 2131297005;

  public static final int textView102 = 2131297006;

  public static final int textView103 = 2131297007;

  public static final int textView104 = 2131297008;

  public static final int textView105 = 2131297009;

  public static final int textView106 = 2131297010;

  public static final int textView107 = 2131297011;

  public static final int textView108 = 2131297012;

  public static final int textView109 = 2131297013;

  public static final int textView11 = 2131297014;

  public static final int textView110 = 2131297015;

  public static final int textView111 = 2131297016;

  public static final int textView112 = 2131297017;

  public static final int textView113 = 2131297018;

  public static final int textView114 = 2131297019;

  public static final int textView115 = 2131297020;

  public static final int textView12 = 2131297021;

  /**
   * The suffixes jump from 12 to 124, later from 126 to 132 and from 145 to 15, while the values
   * stay consecutive. For example, textView12 is 2131297021 and textView124 is 2131297022.
   */
  public static final int textView124 = 2131297022;

  public static final int textView125 = 2131297023;

  public static final int textView126 = 2131297024;

  public static final int textView13 = 2131297025;

  public static final int textView132 = 2131297026;

  public static final int textView133 = 2131297027;

  public static final int textView134 = 2131297028;

  public static final int textView135 = 2131297029;

  public static final int textView136 = 2131297030;

  public static final int textView137 = 2131297031;

  public static final int textView138 = 2131297032;

  public static final int textView139 = 2131297033;

  public static final int textView14 = 2131297034;

  public static final int textView140 = 2131297035;

  public static final int textView141 = 2131297036;

  public static final int textView142 = 2131297037;

  public static final int textView143 = 2131297038;

  public static final int textView144 = 2131297039;

  public static final int textView145 = 2131297040;

  public static final int textView15 = 2131297041;

  public static final int textView16 = 2131297042;

  public static final int textView17 = 2131297043;

  public static final int textView18 = 2131297044;

  public static final int textView19 = 2131297045;

  public static final int textView2 = 2131297046;

  public static final int textView20 = 2131297047;

  public static final int textView21 = 2131297048;

  public static final int textView22 = 2131297049;

  public static final int textView23 = 2131297050;

  public static final int textView24 = 2131297051;

  public static final int textView25 = 2131297052;

  public static final int textView26 = 2131297053;

  public static final int textView27 = 2131297054;

  public static final int textView28 = 2131297055;

  public static final int textView29 = 2131297056;

  public static final int textView3 = 2131297057;

  public static final int textView30 = 2131297058;

  public static final int textView31 = 2131297059;

  public static final int textView32 = 2131297060;

  public static final int textView33 = 2131297061;

  public static final int textView34 = 2131297062;

  public static final int textView35 = 2131297063;

  public static final int textView36 = 2131297064;

  public static final int textView37 = 2131297065;

  public static final int textView38 = 2131297066;

  public static final int textView39 = 2131297067;

  public static final int textView4 = 2131297068;

  public static final int textView40 = 2131297069;

  public static final int textView41 = 2131297070;

  public static final int textView42 = 2131297071;

  public static final int textView43 = 2131297072;

  public static final int textView44 = 2131297073;

  public static final int textView45 = 2131297074;

  public static final int textView46 = 2131297075;

  public static final int textView47 = 2131297076;

  public static final int textView48 = 2131297077;

  public static final int textView49 = 2131297078;

  public static final int textView5 = 2131297079;

  public static final int textView50 = 2131297080;

  public static final int textView51 = 2131297081;

  public static final int textView52 = 2131297082;

  public static final int textView53 = 2131297083;

  public static final int textView54 = 2131297084;

  public static final int textView55 = 2131297085;

  public static final int textView56 = 2131297086;

  public static final int textView57 = 2131297087;

  public static final int textView58 = 2131297088;

  public static final int textView59 = 2131297089;

  public static final int textView6 = 2131297090;

  public static final int textView60 = 2131297091;

  public static final int textView61 = 2131297092;

  public static final int textView62 = 2131297093;

  public static final int textView63 = 2131297094;

  public static final int textView64 = 2131297095;

  public static final int textView65 = 2131297096;

  public static final int textView66 = 2131297097;

  public static final int textView67 = 2131297098;

  public static final int textView68 = 2131297099;

  public static final int textView69 = 2131297100;

  public static final int textView7 = 2131297101;

  public static final int textView70 = 2131297102;

  public static final int textView71 = 2131297103;

  public static final int textView72 = 2131297104;

  public static final int textView73 = 2131297105;

  public static final int textView74 = 2131297106;

  public static final int textView75 = 2131297107;

  public static final int textView76 = 2131297108;

  public static final int textView77 = 2131297109;

  public static final int textView78 = 2131297110;

  public static final int textView79 = 2131297111;

  public static final int textView8 = 2131297112;

  public static final int textView80 = 2131297113;

  public static final int textView81 = 2131297114;

  public static final int textView82 = 2131297115;

  public static final int textView83 = 2131297116;

  public static final int textView84 = 2131297117;

  public static final int textView85 = 2131297118;

  public static final int textView86 = 2131297119;

  public static final int textView87 = 2131297120;

  public static final int textView88 = 2131297121;

  public static final int textView89 = 2131297122;

  /**
   * textView9 arrives at 2131297123, 120 above textView10 at 2131297003. Only textView90 to
   * textView99 (2131297124 to 2131297133) follow it, ending the textView names.
   */
  public static final int textView9 = 2131297123;

  public static final int textView90 = 2131297124;

  public static final int textView91 = 2131297125;

  public static final int textView92 = 2131297126;

  public static final int textView93 = 2131297127;

  public static final int textView94 = 2131297128;

  public static final int textView95 = 2131297129;

  public static final int textView96 = 2131297130;

  public static final int textView97 = 2131297131;

  public static final int textView98 = 2131297132;

  public static final int textView99 = 2131297133;

  /**
   * textWatcher follows the textView names because, after text, W (87) is above V (86). Its value
   * is 2131297134. text_input_end_icon comes next at 2131297135, because the underscore (95) is
   * above both capitals.
   */
  public static final int textWatcher = 2131297134;

  public static final int text_input_end_icon = 2131297135;

  public static final int text_input_start_icon = 2131297136;

  /**
   * textinput_counter, textinput_error and textinput_helper_text come after the text_ names,
   * because lower-case i (105) is above the underscore. They take 2131297137 to 2131297139.
   */
  public static final int textinput_counter = 2131297137;

  public static final int textinput_error = 2131297138;

  public static final int textinput_helper_text = 2131297139;

  /**
   * The four til_ fields take 2131297140 to 2131297143. til_attendance_appeal_reason comes after
   * til_approval_remarks_pending_attendance_appeal because, after the a, p (112) is below t (116).
   */
  public static final int til_approval_remarks_pending_attendance_appeal = 2131297140;

  public static final int til_attendance_appeal_reason = 2131297141;

  public static final int til_finish_fragment_pin = 2131297142;

  public static final int til_finish_payment_otp = 2131297143;

  public static final int time = 2131297144;

  public static final int title = 2131297145;

  public static final int titleDividerNoCustom = 2131297146;

  public static final int title_template = 2131297147;

  public static final int today = 2131297148;

  public static final int toolbar = 2131297149;

  public static final int top = 2131297150;

  public static final int topPanel = 2131297151;

  public static final int touch_outside = 2131297152;

  public static final int transition_current_scene = 2131297153;

  public static final int transition_layout_save = 2131297154;

  public static final int transition_position = 2131297155;

  public static final int transition_scene_layoutid_cache = 2131297156;

  public static final int transition_transform = 2131297157;

  public static final int travel_detail_delete = 2131297158;

  public static final int travel_itinerary_delete = 2131297159;

  public static final int turnGpsOn = 2131297160;

  public static final int turn_on_gps = 2131297161;

  /**
   * tvAttachment through tvTransId are ten camel-case names at 2131297162 to 2131297171. They
   * precede the tv_ names, which begin at 2131297172 with tv_app_att_log_empty_state_text.
   */
  public static final int tvAttachment = 2131297162;

  public static final int tvBalance = 2131297163;

  public static final int tvInLocation = 2131297164;

  public static final int tvLeave = 2131297165;

  public static final int tvOpening = 2131297166;

  public static final int tvOutLocation = 2131297167;

  public static final int tvPaymentListName = 2131297168;

  public static final int tvQuota = 2131297169;

  public static final int tvRemarks = 2131297170;

  public static final int tvTransId = 2131297171;

  public static final int tv_app_att_log_empty_state_text = 2131297172;

  public static final int tv_appeal_reason = 2131297173;

  public static final int tv_appeal_reason_title = 2131297174;

  public static final int tv_approval_status = 2131297175;

  public static final int tv_approval_status_attendance_appeal_approval = 2131297176;

  public static final int tv_approval_status_title = 2131297177;

  public static final int tv_approval_status_title_attendance_appeal_approval = 2131297178;

  public static final int tv_approved_by = 2131297179;

  public static final int tv_approved_by_attendance_appeal_approval = 2131297180;

  public static final int tv_approved_by_title = 2131297181;

  public static final int tv_approved_by_title_attendance_appeal_approval = 2131297182;

  public static final int tv_approved_date_time = 2131297183;

  public static final int tv_approved_date_time_attendance_appeal_approval = 2131297184;

  public static final int tv_approved_date_time_title = 2131297185;

  public static final int tv_approved_date_time_title_attendance_appeal_approval = 2131297186;

  public static final int tv_approved_remarks = 2131297187;

  public static final int tv_approved_remarks_attendance_appeal_approval = 2131297188;

  public static final int tv_approved_remarks_title = 2131297189;

  public static final int tv_approved_remarks_title_attendance_appeal_approval = 2131297190;

  public static final int tv_bio_att_log_empty_state = 2131297191;

  /**
   * The tv_branch_ names come in four pairs, each a name and its _title partner, for the
   * attendance_appeal_approval, completed_leave_approval, pending_attendance_appeal and
   * pending_leave_approval variants. Within the eight values 2131297192 to 2131297199, a name and
   * its title are four apart, as 2131297192 and 2131297196 show.
   */
  public static final int tv_branch_attendance_appeal_approval = 2131297192;

  public static final int tv_branch_completed_leave_approval = 2131297193;

  public static final int tv_branch_pending_attendance_appeal = 2131297194;

  public static final int tv_branch_pending_leave_approval = 2131297195;

  public static final int tv_branch_title_attendance_appeal_approval = 2131297196;

  public static final int tv_branch_title_completed_leave_approval = 2131297197;

  public static final int tv_branch_title_pending_attendance_appeal = 2131297198;

  public static final int tv_branch_title_pending_leave_approval = 2131297199;

  public static final int tv_date = 2131297200;

  public static final int tv_date_from = 2131297201;

  public static final int tv_date_to = 2131297202;

  public static final int tv_day = 2131297203;

  public static final int tv_department_attendance_appeal_approval = 2131297204;

  public static final int tv_department_completed_leave_approval = 2131297205;

  public static final int tv_department_pending_attendance_appeal = 2131297206;

  public static final int tv_department_pending_leave_approval = 2131297207;

  public static final int tv_department_title_attendance_appeal_approval = 2131297208;

  public static final int tv_department_title_completed_leave_approval = 2131297209;

  public static final int tv_department_title_pending_attendance_appeal = 2131297210;

  public static final int tv_department_title_pending_leave_approval = 2131297211;

  public static final int tv_downloading_attachment = 2131297212;

  public static final int tv_empty_state = 2131297213;

  public static final int tv_empty_state_attendance_appeal_approval = 2131297214;

  public static final int tv_from_date = 2131297215;

  public static final int tv_from_date_attendance_appeal_approval = 2131297216;

  public static final int tv_from_date_title = 2131297217;

  public static final int tv_from_date_title_attendance_appeal_approval = 2131297218;

  public static final int tv_grade = 2131297219;

  public static final int tv_grade_title = 2131297220;

  public static final int tv_grade_title2 = 2131297221;

  public static final int tv_grade_title3 = 2131297222;

  public static final int tv_grade_title4 = 2131297223;

  public static final int tv_hod = 2131297224;

  public static final int tv_hod_title = 2131297225;

  public static final int tv_in_out_mode = 2131297226;

  public static final int tv_in_out_mode_attendance_appeal_approval = 2131297227;

  public static final int tv_in_out_mode_pending_attendance_appeal = 2131297228;

  public static final int tv_leave_duration_completed_leave_approval = 2131297229;

  public static final int tv_leave_duration_pending_leave_approval = 2131297230;

  public static final int tv_leave_duration_title_completed_leave_approval = 2131297231;

  public static final int tv_leave_duration_title_pending_leave_approval = 2131297232;

  public static final int tv_leave_hours_completed_leave_approval = 2131297233;

  public static final int tv_leave_hours_pending_leave_approval = 2131297234;

  public static final int tv_leave_hours_title_completed_leave_approval = 2131297235;

  public static final int tv_leave_hours_title_pending_leave_approval = 2131297236;

  public static final int tv_leave_period_completed_leave_approval = 2131297237;

  public static final int tv_leave_period_pending_leave_approval = 2131297238;

  public static final int tv_leave_period_title_completed_leave_approval = 2131297239;

  public static final int tv_leave_period_title_pending_leave_approval = 2131297240;

  public static final int tv_leave_remarks_completed_leave_approval = 2131297241;

  public static final int tv_leave_request_approval_status = 2131297242;

  public static final int tv_leave_request_approval_status_title = 2131297243;

  public static final int tv_leave_request_approved_by = 2131297244;

  public static final int tv_leave_request_approved_by_title = 2131297245;

  public static final int tv_leave_request_approved_date_time = 2131297246;

  public static final int tv_leave_request_approved_date_time_title = 2131297247;

  public static final int tv_leave_request_approved_remarks = 2131297248;

  public static final int tv_leave_request_approved_remarks_title = 2131297249;

  public static final int tv_leave_requested_date_time_pending_leave_approval = 2131297250;

  public static final int tv_leave_requested_date_time_title_pending_leave_approval = 2131297251;

  public static final int tv_leave_requested_remarks_pending_leave_approval = 2131297252;

  public static final int tv_leave_requested_remarks_title_pending_leave_approval = 2131297253;

  public static final int tv_name_attendance_appeal_approval = 2131297254;

  public static final int tv_name_pending_attendance_appeal = 2131297255;

  /**
   * tv_punch_date_time (2131297256) is followed by its _attendance_appeal_approval and
   * _pending_attendance_appeal forms. tv_punch_date_time_title comes only at 2131297259, because a
   * and p are below t.
   */
  public static final int tv_punch_date_time = 2131297256;

  public static final int tv_punch_date_time_attendance_appeal_approval = 2131297257;

  public static final int tv_punch_date_time_pending_attendance_appeal = 2131297258;

  public static final int tv_punch_date_time_title = 2131297259;

  public static final int tv_punch_date_time_title_attendance_appeal_approval = 2131297260;

  public static final int tv_punch_date_time_title_pending_attendance_appeal = 2131297261;

  public static final int tv_reason_attendance_appeal_approval = 2131297262;

  public static final int tv_reason_pending_attendance_appeal = 2131297263;

  public static final int tv_reason_title_attendance_appeal_approval = 2131297264;

  public static final int tv_reason_title_pending_attendance_appeal = 2131297265;

  public static final int tv_remarks_title_completed_leave_approval = 2131297266;

  public static final int tv_request_date_time_completed_leave_approval = 2131297267;

  public static final int tv_request_date_time_title_completed_leave_approval = 2131297268;

  public static final int tv_select_date = 2131297269;

  public static final int tv_select_in_out_mode = 2131297270;

  public static final int tv_selected_date_attendance_appeal = 2131297271;

  public static final int tv_selected_time_attendance_appeal = 2131297272;

  public static final int tv_sup2 = 2131297273;

  public static final int tv_sup3 = 2131297274;

  public static final int tv_sup_1 = 2131297275;

  public static final int tv_title = 2131297276;

  public static final int tv_to_date = 2131297277;

  public static final int tv_to_date_attendance_appeal_approval = 2131297278;

  public static final int tv_to_date_title = 2131297279;

  public static final int tv_to_date_title_attendance_appeal_approval = 2131297280;

  /**
   * txtAmount, txtMobileNo and txtPin (2131297281 to 2131297283) follow the whole tv range because
   * x (120) is above v (118).
   */
  public static final int txtAmount = 2131297281;

  public static final int txtMobileNo = 2131297282;

  public static final int txtPin = 2131297283;

  public static final int un_synced = 2131297284;

  public static final int unchecked = 2131297285;

  public static final int uniform = 2131297286;

  public static final int unlabeled = 2131297287;

  public static final int up = 2131297288;

  public static final int useLogo = 2131297289;

  /**
   * The view names repeat the text ordering seen for textView. view is 2131297290 and view10 to
   * view19 follow at 2131297291 to 2131297300. view2 comes only at 2131297301, view3 at 2131297311
   * and view9 at 2131297317.
   */
  public static final int view = 2131297290;

  public static final int view10 = 2131297291;

  public static final int view11 = 2131297292;

  public static final int view12 = 2131297293;

  public static final int view13 = 2131297294;

  public static final int view14 = 2131297295;

  public static final int view15 = 2131297296;

  public static final int view16 = 2131297297;

  public static final int view17 = 2131297298;

  public static final int view18 = 2131297299;

  public static final int view19 = 2131297300;

  public static final int view2 = 2131297301;

  public static final int view20 = 2131297302;

  public static final int view21 = 2131297303;

  public static final int view22 = 2131297304;

  public static final int view23 = 2131297305;

  public static final int view24 = 2131297306;

  public static final int view25 = 2131297307;

  public static final int view26 = 2131297308;

  public static final int view27 = 2131297309;

  public static final int view28 = 2131297310;

  public static final int view3 = 2131297311;

  public static final int view4 = 2131297312;

  public static final int view5 = 2131297313;

  public static final int view6 = 2131297314;

  public static final int view7 = 2131297315;

  public static final int view8 = 2131297316;

  public static final int view9 = 2131297317;

  /**
   * view_offset_helper comes after view9 because the underscore (95) is above each digit (48 to
   * 57). Its value is 2131297318.
   */
  public static final int view_offset_helper = 2131297318;

  public static final int visible = 2131297319;

  public static final int visible_removing_fragment_view_tag = 2131297320;

  public static final int wide = 2131297321;

  public static final int withText = 2131297322;

  public static final int wrap = 2131297323;

  /**
   * Last field, at offset 1068 with value 2131297324, one above wrap by the prefix rule. It stays
   * 16186323 below Integer.MAX_VALUE (2147483647), so each value here, and the span 2131297324 -
   * 2131296256 = 1068, fits a signed int without overflow.
   */
  public static final int wrap_content = 2131297324;
}
