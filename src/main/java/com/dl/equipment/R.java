package com.dl.equipment;

/** Application-specific resources. */
public final class R {
  private R() {}

  public static final class attr {
    /** 缺网的图片资源 */
    public static final int badNetResId = 0x7f04004e;
    /** 缺网的文本提示 */
    public static final int badNetText = 0x7f04004f;
    public static final int bar_leftBold = 0x7f040056;
    public static final int bar_leftColor = 0x7f040057;
    public static final int bar_leftHint = 0x7f040058;
    public static final int bar_leftIcon = 0x7f040059;
    public static final int bar_leftSize = 0x7f04005a;
    public static final int bar_leftText = 0x7f04005b;
    public static final int bar_lineColor = 0x7f04005c;
    public static final int bar_lineMargin = 0x7f04005d;
    public static final int bar_lineSize = 0x7f04005e;
    public static final int bar_lineVisible = 0x7f04005f;
    public static final int bar_rightBold = 0x7f040060;
    public static final int bar_rightColor = 0x7f040061;
    public static final int bar_rightHint = 0x7f040062;
    public static final int bar_rightIcon = 0x7f040063;
    public static final int bar_rightSize = 0x7f040064;
    public static final int bar_rightText = 0x7f040065;
    public static final int checked = 0x7f0400ad;
    /**
     * 图标的高度
     */
    public static final int drawableHeight = 0x7f040157;
    /**
     * 图标的宽度
     */
    public static final int drawableWidth = 0x7f04015f;
    /** 空布局的图片资源 */
    public static final int emptyImageResId = 0x7f04016b;
    /** 空布局的文本提示 */
    public static final int emptyText = 0x7f04016c;
    /** 错误的图片资源 */
    public static final int errorImageResId = 0x7f04017c;
    /** 错误的文本提示 */
    public static final int errorText = 0x7f04017d;
    /** 正则表达式 */
    public static final int inputRegex = 0x7f04021e;
    /** 文本规则类型 */
    public static final int regexType = 0x7f04038e;
    /** 重试按钮的文本 */
    public static final int retryButtonText = 0x7f040393;
    /** 重试按钮的可见性 */
    public static final int retryButtonVisibility = 0x7f040394;
    /** 主题色值 */
    public static final int themeColor = 0x7f0404e7;

    private attr() {}
  }

  public static final class color {
    public static final int black = 0x7f060028;
    public static final int black5 = 0x7f060029;
    public static final int colorPrimary = 0x7f060039;
    public static final int color_font_black = 0x7f06003b;
    public static final int color_font_gray = 0x7f06003c;
    public static final int color_font_light_black = 0x7f06003d;
    public static final int color_font_my = 0x7f06003e;
    public static final int color_gray = 0x7f06003f;
    public static final int color_green = 0x7f060040;
    public static final int color_line = 0x7f060041;
    public static final int color_line_blue = 0x7f060042;
    public static final int color_pressed = 0x7f060043;
    public static final int color_red = 0x7f060044;
    public static final int color_shadow = 0x7f060045;
    public static final int color_vip = 0x7f060046;
    public static final int common_accent_color = 0x7f060047;
    public static final int common_button_pressed_color = 0x7f060048;
    public static final int font_black = 0x7f060078;
    public static final int font_light_black = 0x7f060079;
    public static final int green = 0x7f06007c;
    public static final int transparent = 0x7f06012d;
    public static final int white = 0x7f060133;

    private color() {}
  }

  public static final class dimen {
    public static final int dp_1 = 0x7f070091;
    public static final int dp_10 = 0x7f070092;
    public static final int dp_12 = 0x7f070093;
    public static final int dp_13 = 0x7f070094;
    public static final int dp_14 = 0x7f070095;
    public static final int dp_15 = 0x7f070096;
    public static final int dp_16 = 0x7f070097;
    public static final int dp_18 = 0x7f070098;
    public static final int dp_2 = 0x7f070099;
    public static final int dp_20 = 0x7f07009a;
    public static final int dp_24 = 0x7f07009b;
    public static final int dp_25 = 0x7f07009c;
    public static final int dp_256 = 0x7f07009d;
    public static final int dp_28 = 0x7f07009e;
    public static final int dp_3 = 0x7f07009f;
    public static final int dp_32 = 0x7f0700a0;
    public static final int dp_35 = 0x7f0700a1;
    public static final int dp_38 = 0x7f0700a2;
    public static final int dp_4 = 0x7f0700a3;
    public static final int dp_40 = 0x7f0700a4;
    public static final int dp_400 = 0x7f0700a5;
    public static final int dp_42 = 0x7f0700a6;
    public static final int dp_45 = 0x7f0700a7;
    public static final int dp_48 = 0x7f0700a8;
    public static final int dp_5 = 0x7f0700a9;
    public static final int dp_50 = 0x7f0700aa;
    public static final int dp_56 = 0x7f0700ab;
    public static final int dp_58 = 0x7f0700ac;
    public static final int dp_6 = 0x7f0700ad;
    public static final int dp_60 = 0x7f0700ae;
    public static final int dp_62 = 0x7f0700af;
    public static final int dp_64 = 0x7f0700b0;
    public static final int dp_66 = 0x7f0700b1;
    public static final int dp_68 = 0x7f0700b2;
    public static final int dp_8 = 0x7f0700b3;
    public static final int dp_80 = 0x7f0700b4;
    public static final int side_letter_bar_letter_size = 0x7f0701bc;

    private dimen() {}
  }

  public static final class drawable {
    public static final int bg_ai_selector_normal_8dp = 0x7f08005b;
    public static final int bg_blue_4dp = 0x7f08005c;
    public static final int bg_blue_8dp = 0x7f08005d;
    public static final int bg_circle_f6f6f6 = 0x7f08005e;
    public static final int bg_circle_pressed = 0x7f08005f;
    public static final int bg_edittext = 0x7f080060;
    public static final int bg_green_4dp = 0x7f080061;
    public static final int bg_my_main_vip = 0x7f080062;
    public static final int bg_my_top = 0x7f080063;
    public static final int bg_permission_desc = 0x7f080064;
    public static final int bg_pressed_4dp = 0x7f080065;
    public static final int bg_pressed_8dp = 0x7f080066;
    public static final int bg_renc_gray_4dp = 0x7f080067;
    public static final int bg_stroke_circle_white = 0x7f080068;
    public static final int bg_stroke_dash_blue = 0x7f080069;
    public static final int bg_stroke_gray_4dp = 0x7f08006a;
    public static final int bg_stroke_input = 0x7f08006b;
    public static final int bg_stroke_vip = 0x7f08006c;
    public static final int bg_user_admin = 0x7f08006d;
    public static final int bg_user_blue_admin = 0x7f08006e;
    public static final int bg_vip_open = 0x7f08006f;
    public static final int bg_white_fillet_4dp = 0x7f080070;
    public static final int bg_white_renc_bottom_24dp = 0x7f080071;
    public static final int bg_white_renc_top_24dp = 0x7f080072;
    public static final int checkbox_checked_ic = 0x7f08007b;
    public static final int checkbox_normal_ic = 0x7f08007c;
    public static final int checkbox_selector = 0x7f08007d;
    public static final int dialog_a_background = 0x7f080083;
    public static final int ic_launcher = 0x7f080086;
    public static final int ic_slpash = 0x7f08008b;
    public static final int progress_gradient_bg = 0x7f0800ad;
    public static final int radiobutton_checked_ic = 0x7f0800ec;
    public static final int radiobutton_normal_ic = 0x7f0800ed;
    public static final int radiobutton_selector = 0x7f0800ee;
    public static final int red_4dp = 0x7f0800ef;
    public static final int selector_ai_schedule_date = 0x7f0800f1;
    public static final int selector_btn_blue = 0x7f0800f2;
    public static final int selector_btn_green = 0x7f0800f3;
    public static final int selector_btn_red = 0x7f0800f4;
    public static final int selector_btn_trans = 0x7f0800f5;
    public static final int selector_btn_white = 0x7f0800f6;
    public static final int selector_radio_p = 0x7f0800f7;
    public static final int selector_send_code_text = 0x7f0800f8;
    public static final int selector_stroke_circle_bind = 0x7f0800f9;
    public static final int selector_stroke_dash_blue = 0x7f0800fa;
    public static final int selector_stroke_gray = 0x7f0800fb;
    public static final int shape_cart_item_add_cut_border = 0x7f0800fc;
    public static final int shape_divider_1_v = 0x7f0800fd;
    public static final int status_empty_ic = 0x7f080100;
    public static final int status_error_ic = 0x7f080101;
    public static final int status_nerwork_ic = 0x7f080102;
    public static final int status_order_ic = 0x7f080103;
    public static final int stroke_input = 0x7f080104;

    private drawable() {}
  }

  public static final class id {
    public static final int album_album = 0x7f090057;
    public static final int album_camera = 0x7f090058;
    public static final int album_cancel = 0x7f090059;
    public static final int btn_agree = 0x7f090080;
    public static final int btn_cancel = 0x7f090081;
    public static final int btn_check = 0x7f090082;
    public static final int btn_choose_orgnization = 0x7f090083;
    public static final int btn_commit = 0x7f090084;
    public static final int btn_complete = 0x7f090085;
    public static final int btn_confirm = 0x7f090086;
    public static final int btn_confrim = 0x7f090087;
    public static final int btn_create = 0x7f090088;
    public static final int btn_create_org = 0x7f090089;
    public static final int btn_delete = 0x7f09008a;
    public static final int btn_disagree = 0x7f09008b;
    public static final int btn_dispatch = 0x7f09008c;
    public static final int btn_edit = 0x7f09008d;
    public static final int btn_go_to_pay = 0x7f09008e;
    public static final int btn_login = 0x7f09008f;
    public static final int btn_open_vip = 0x7f090090;
    public static final int btn_option1 = 0x7f090091;
    public static final int btn_option2 = 0x7f090092;
    public static final int btn_pay = 0x7f090093;
    public static final int btn_rate = 0x7f090094;
    public static final int btn_receive = 0x7f090095;
    public static final int btn_redispatch = 0x7f090096;
    public static final int btn_register = 0x7f090097;
    public static final int btn_reset = 0x7f090098;
    public static final int btn_reset_password = 0x7f090099;
    public static final int btn_save = 0x7f09009a;
    public static final int btn_save_recreate = 0x7f09009b;
    public static final int btn_search = 0x7f09009c;
    public static final int btn_search_org = 0x7f09009d;
    public static final int btn_send_code = 0x7f09009e;
    public static final int bv_location = 0x7f0900a1;
    public static final int cb_agree = 0x7f0900a7;
    public static final int cb_select = 0x7f0900a9;
    public static final int chinese = 0x7f0900b4;
    public static final int cl_login = 0x7f0900bd;
    public static final int cl_vip = 0x7f0900be;
    public static final int commom_webview = 0x7f0900c6;
    public static final int constraintLayout = 0x7f0900cb;
    public static final int container_root = 0x7f0900cd;
    public static final int count = 0x7f0900d4;
    public static final int cv_confirm = 0x7f0900da;
    public static final int draw_goods = 0x7f0900fc;
    public static final int ed_account = 0x7f090104;
    public static final int ed_code = 0x7f090105;
    public static final int ed_email = 0x7f090106;
    public static final int ed_orgnization = 0x7f090107;
    public static final int ed_orgnization_choose = 0x7f090108;
    public static final int ed_password = 0x7f090109;
    public static final int ed_password_confirm = 0x7f09010a;
    public static final int ed_phone = 0x7f09010b;
    public static final int eg_remark = 0x7f09010d;
    public static final int english = 0x7f090113;
    public static final int et_address = 0x7f090116;
    public static final int et_apply_user_phone = 0x7f090117;
    public static final int et_claim_apply_user = 0x7f090118;
    public static final int et_claim_biz_no = 0x7f090119;
    public static final int et_claim_company = 0x7f09011a;
    public static final int et_claim_no = 0x7f09011b;
    public static final int et_claim_remark = 0x7f09011c;
    public static final int et_contacts = 0x7f09011d;
    public static final int et_content = 0x7f09011e;
    public static final int et_counts = 0x7f09011f;
    public static final int et_customer_dues = 0x7f090120;
    public static final int et_customer_easy_name = 0x7f090121;
    public static final int et_customer_first_dues = 0x7f090122;
    public static final int et_customer_name = 0x7f090123;
    public static final int et_customer_phone = 0x7f090124;
    public static final int et_customer_remark = 0x7f090125;
    public static final int et_dianjian_content = 0x7f090126;
    public static final int et_email = 0x7f090127;
    public static final int et_fault_description = 0x7f090128;
    public static final int et_input = 0x7f090129;
    public static final int et_input_create = 0x7f09012a;
    public static final int et_landline = 0x7f09012b;
    public static final int et_material_count = 0x7f09012c;
    public static final int et_material_manufacturer = 0x7f09012d;
    public static final int et_material_max_inventory = 0x7f09012e;
    public static final int et_material_min_inventory = 0x7f09012f;
    public static final int et_material_name = 0x7f090130;
    public static final int et_material_purchase_price = 0x7f090131;
    public static final int et_material_replacement_cycle = 0x7f090132;
    public static final int et_material_spec = 0x7f090133;
    public static final int et_material_tips = 0x7f090134;
    public static final int et_material_vendor_name = 0x7f090135;
    public static final int et_out_in_company = 0x7f090136;
    public static final int et_out_in_department = 0x7f090137;
    public static final int et_out_in_no = 0x7f090138;
    public static final int et_out_in_operator_user = 0x7f090139;
    public static final int et_out_in_remark = 0x7f09013a;
    public static final int et_password = 0x7f09013b;
    public static final int et_position = 0x7f09013c;
    public static final int et_price = 0x7f09013d;
    public static final int et_search = 0x7f09013e;
    public static final int et_source_no = 0x7f09013f;
    public static final int et_sub_title = 0x7f090140;
    public static final int et_supplier_dues = 0x7f090141;
    public static final int et_supplier_easy_name = 0x7f090142;
    public static final int et_supplier_first_dues = 0x7f090143;
    public static final int et_supplier_name = 0x7f090144;
    public static final int et_supplier_phone = 0x7f090145;
    public static final int et_supplier_remark = 0x7f090146;
    public static final int et_task_name = 0x7f090147;
    public static final int et_title = 0x7f090148;
    public static final int experience_login = 0x7f09014c;
    public static final int fl_bottom_dialog = 0x7f09015b;
    public static final int fl_content = 0x7f09015c;
    public static final int frameLayout = 0x7f090163;
    public static final int hl_browser_hint = 0x7f090175;
    public static final int ic_close = 0x7f090180;
    public static final int icon_admin = 0x7f090182;
    public static final int imageView = 0x7f090188;
    public static final int item = 0x7f090193;
    public static final int ivFlashlight = 0x7f09019a;
    public static final int iv_add_choose_item = 0x7f09019e;
    public static final int iv_add_product = 0x7f09019f;
    public static final int iv_alipay = 0x7f0901a0;
    public static final int iv_app_icon = 0x7f0901a1;
    public static final int iv_arrow = 0x7f0901a2;
    public static final int iv_change = 0x7f0901a3;
    public static final int iv_close = 0x7f0901a4;
    public static final int iv_delete = 0x7f0901a5;
    public static final int iv_enter = 0x7f0901a6;
    public static final int iv_icon = 0x7f0901a7;
    public static final int iv_image = 0x7f0901a8;
    public static final int iv_logo = 0x7f0901a9;
    public static final int iv_org_portrait = 0x7f0901aa;
    public static final int iv_scan = 0x7f0901ae;
    public static final int iv_select = 0x7f0901af;
    public static final int iv_selected = 0x7f0901b0;
    public static final int iv_status_icon = 0x7f0901b1;
    public static final int iv_status_retry = 0x7f0901b2;
    public static final int iv_status_text = 0x7f0901b3;
    public static final int iv_user_portrait = 0x7f0901b4;
    public static final int iv_vip = 0x7f0901b5;
    public static final int iv_vip_logo = 0x7f0901b6;
    public static final int iv_wechat = 0x7f0901b7;
    public static final int layout_permission_desc = 0x7f0901bc;
    public static final int linearLayout2 = 0x7f0901c5;
    public static final int linearLayout4 = 0x7f0901c6;
    public static final int ll_add_equipment_type = 0x7f0901c9;
    public static final int ll_alipay = 0x7f0901ca;
    public static final int ll_baoyang = 0x7f0901cb;
    public static final int ll_change_tenant = 0x7f0901cc;
    public static final int ll_content = 0x7f0901cd;
    public static final int ll_create_orgnization = 0x7f0901ce;
    public static final int ll_dianjian = 0x7f0901cf;
    public static final int ll_end_date = 0x7f0901d0;
    public static final int ll_equ_extra_info = 0x7f0901d1;
    public static final int ll_equ_location = 0x7f0901d2;
    public static final int ll_equ_manage = 0x7f0901d3;
    public static final int ll_equ_status = 0x7f0901d4;
    public static final int ll_equ_tag = 0x7f0901d5;
    public static final int ll_join_orgnization = 0x7f0901d6;
    public static final int ll_lack = 0x7f0901d7;
    public static final int ll_member_manage = 0x7f0901d8;
    public static final int ll_mian = 0x7f0901d9;
    public static final int ll_open = 0x7f0901da;
    public static final int ll_option = 0x7f0901db;
    public static final int ll_over = 0x7f0901dc;
    public static final int ll_result = 0x7f0901de;
    public static final int ll_start_date = 0x7f0901df;
    public static final int ll_target_type = 0x7f0901e0;
    public static final int ll_wechat_pay = 0x7f0901e1;
    public static final int ll_wiexiu = 0x7f0901e2;
    public static final int ll_xunjian = 0x7f0901e3;
    public static final int mobile = 0x7f090204;
    public static final int name = 0x7f090227;
    public static final int nonnull = 0x7f090234;
    public static final int ns_home = 0x7f09023a;
    public static final int number = 0x7f09023b;
    public static final int pb_browser_progress = 0x7f090250;
    public static final int previewView = 0x7f09025b;
    public static final int radio_group_type = 0x7f090273;
    public static final int rb_create_orgnization = 0x7f090275;
    public static final int rb_join_orgnization = 0x7f090276;
    public static final int rb_multiple = 0x7f090277;
    public static final int rb_no = 0x7f090278;
    public static final int rb_ok = 0x7f090279;
    public static final int rb_p1 = 0x7f09027a;
    public static final int rb_p2 = 0x7f09027b;
    public static final int rb_p3 = 0x7f09027c;
    public static final int rb_p4 = 0x7f09027d;
    public static final int rb_single = 0x7f09027e;
    public static final int recyclerView = 0x7f090282;
    public static final int rg_choose_type = 0x7f090287;
    public static final int rg_pg = 0x7f090288;
    public static final int riv_image = 0x7f090290;
    public static final int riv_material_image = 0x7f090291;
    public static final int riv_portrait = 0x7f090292;
    public static final int riv_product_image = 0x7f090293;
    public static final int riv_user = 0x7f090294;
    public static final int rv_business_join = 0x7f09029b;
    public static final int rv_business_list = 0x7f09029c;
    public static final int rv_business_manage = 0x7f09029d;
    public static final int rv_choose_item = 0x7f09029e;
    public static final int rv_config_action = 0x7f09029f;
    public static final int rv_content = 0x7f0902a0;
    public static final int rv_customer = 0x7f0902a1;
    public static final int rv_dianjian_content = 0x7f0902a2;
    public static final int rv_equ_status = 0x7f0902a3;
    public static final int rv_equipment_list = 0x7f0902a4;
    public static final int rv_equipment_type = 0x7f0902a5;
    public static final int rv_in_repertory_list = 0x7f0902a6;
    public static final int rv_list = 0x7f0902a7;
    public static final int rv_location = 0x7f0902a8;
    public static final int rv_location_list = 0x7f0902a9;
    public static final int rv_main_menu = 0x7f0902aa;
    public static final int rv_material = 0x7f0902ab;
    public static final int rv_material_classify = 0x7f0902ac;
    public static final int rv_material_image = 0x7f0902ad;
    public static final int rv_material_list = 0x7f0902ae;
    public static final int rv_material_unit = 0x7f0902af;
    public static final int rv_my_task = 0x7f0902b0;
    public static final int rv_org_list = 0x7f0902b1;
    public static final int rv_other = 0x7f0902b2;
    public static final int rv_sale_products = 0x7f0902b3;
    public static final int rv_supplier = 0x7f0902b4;
    public static final int rv_template = 0x7f0902b5;
    public static final int rv_vip_package = 0x7f0902b6;
    public static final int rv_warehouse = 0x7f0902b7;
    public static final int sb_about = 0x7f0902bb;
    public static final int sb_admin_manager = 0x7f0902bc;
    public static final int sb_apply_user = 0x7f0902bd;
    public static final int sb_change_portrait = 0x7f0902be;
    public static final int sb_claim_apply_user = 0x7f0902bf;
    public static final int sb_claim_back_time = 0x7f0902c0;
    public static final int sb_claim_biz_no = 0x7f0902c1;
    public static final int sb_claim_company = 0x7f0902c2;
    public static final int sb_claim_give_back = 0x7f0902c3;
    public static final int sb_claim_no = 0x7f0902c4;
    public static final int sb_claim_remark = 0x7f0902c5;
    public static final int sb_claim_time = 0x7f0902c6;
    public static final int sb_claim_type = 0x7f0902c7;
    public static final int sb_claim_warehouse = 0x7f0902c8;
    public static final int sb_collect_no = 0x7f0902c9;
    public static final int sb_contact = 0x7f0902ca;
    public static final int sb_dispatch_mode = 0x7f0902cb;
    public static final int sb_equ_location = 0x7f0902cc;
    public static final int sb_equ_matnr = 0x7f0902cd;
    public static final int sb_equ_model = 0x7f0902ce;
    public static final int sb_equ_name = 0x7f0902cf;
    public static final int sb_equ_no = 0x7f0902d0;
    public static final int sb_equ_type = 0x7f0902d1;
    public static final int sb_fault_id = 0x7f0902d2;
    public static final int sb_guide = 0x7f0902d3;
    public static final int sb_in_repertory_warehouse = 0x7f0902d4;
    public static final int sb_login_out = 0x7f0902d5;
    public static final int sb_logoff = 0x7f0902d6;
    public static final int sb_material_classify = 0x7f0902d7;
    public static final int sb_material_manufacturer = 0x7f0902d8;
    public static final int sb_material_name = 0x7f0902d9;
    public static final int sb_material_no = 0x7f0902da;
    public static final int sb_material_purchase_price = 0x7f0902db;
    public static final int sb_material_replacement_cycle = 0x7f0902dc;
    public static final int sb_material_spec = 0x7f0902dd;
    public static final int sb_material_unit = 0x7f0902de;
    public static final int sb_material_vendor_name = 0x7f0902df;
    public static final int sb_org_location = 0x7f0902e0;
    public static final int sb_org_logoff = 0x7f0902e1;
    public static final int sb_org_name = 0x7f0902e2;
    public static final int sb_org_phone = 0x7f0902e3;
    public static final int sb_org_scale = 0x7f0902e4;
    public static final int sb_org_user = 0x7f0902e5;
    public static final int sb_other = 0x7f0902e6;
    public static final int sb_out_in_company = 0x7f0902e7;
    public static final int sb_out_in_department = 0x7f0902e8;
    public static final int sb_out_in_no = 0x7f0902e9;
    public static final int sb_out_in_operator_user = 0x7f0902ea;
    public static final int sb_out_in_remark = 0x7f0902eb;
    public static final int sb_out_in_time = 0x7f0902ec;
    public static final int sb_out_in_type = 0x7f0902ed;
    public static final int sb_out_in_warehouse = 0x7f0902ee;
    public static final int sb_owner_team_id = 0x7f0902ef;
    public static final int sb_owner_user_id = 0x7f0902f0;
    public static final int sb_plan_date_time = 0x7f0902f1;
    public static final int sb_privacy = 0x7f0902f2;
    public static final int sb_safe_counts = 0x7f0902f3;
    public static final int sb_score = 0x7f0902f4;
    public static final int sb_share = 0x7f0902f5;
    public static final int sb_suggest = 0x7f0902f6;
    public static final int sb_target_equ_id = 0x7f0902f7;
    public static final int sb_target_location_id = 0x7f0902f8;
    public static final int sb_target_type_id = 0x7f0902f9;
    public static final int sb_task_biz_type = 0x7f0902fa;
    public static final int sb_template = 0x7f0902fb;
    public static final int sb_update = 0x7f0902fc;
    public static final int sb_user_agreement = 0x7f0902fd;
    public static final int sb_user_email = 0x7f0902fe;
    public static final int sb_user_name = 0x7f0902ff;
    public static final int sb_user_no = 0x7f090300;
    public static final int sb_user_phone = 0x7f090301;
    public static final int sb_user_reg_date = 0x7f090302;
    public static final int sb_user_type = 0x7f090303;
    public static final int sb_version = 0x7f090304;
    public static final int sb_warehouse = 0x7f090305;
    public static final int sl__material_unit = 0x7f090325;
    public static final int sl_browser_refresh = 0x7f090326;
    public static final int sl_business = 0x7f090327;
    public static final int sl_category = 0x7f090328;
    public static final int sl_content = 0x7f090329;
    public static final int sl_customer = 0x7f09032a;
    public static final int sl_equ_status = 0x7f09032b;
    public static final int sl_equipment_list = 0x7f09032c;
    public static final int sl_location = 0x7f09032d;
    public static final int sl_material = 0x7f09032e;
    public static final int sl_material_list = 0x7f09032f;
    public static final int sl_org_list = 0x7f090330;
    public static final int sl_search = 0x7f090331;
    public static final int sl_supplier_list = 0x7f090332;
    public static final int sl_task = 0x7f090333;
    public static final int sl_template = 0x7f090334;
    public static final int sl_type = 0x7f090335;
    public static final int sl_unit = 0x7f090336;
    public static final int sl_warehouse_list = 0x7f090337;
    public static final int srf_business = 0x7f09034a;
    public static final int srf_category = 0x7f09034b;
    public static final int srf_config = 0x7f09034c;
    public static final int srf_customer = 0x7f09034d;
    public static final int srf_equ_status = 0x7f09034e;
    public static final int srf_spare = 0x7f09034f;
    public static final int srf_task = 0x7f090350;
    public static final int srf_template = 0x7f090351;
    public static final int srl_business_list = 0x7f090352;
    public static final int srl_main = 0x7f090353;
    public static final int srl_material_list = 0x7f090354;
    public static final int srl_supplier_list = 0x7f090355;
    public static final int srl_unit = 0x7f090357;
    public static final int srl_warehouse_list = 0x7f090358;
    public static final int step_task = 0x7f090361;
    public static final int sw_material_enable = 0x7f090368;
    public static final int sw_safe_inventory = 0x7f090369;
    public static final int tb_base = 0x7f09037c;
    public static final int tb_login = 0x7f09037d;
    public static final int tb_main = 0x7f09037e;
    public static final int textView = 0x7f09038a;
    public static final int textView4 = 0x7f09038b;
    public static final int textView5 = 0x7f09038c;
    public static final int textView6 = 0x7f09038d;
    public static final int textView7 = 0x7f09038e;
    public static final int textView8 = 0x7f09038f;
    public static final int top_view = 0x7f0903a5;
    public static final int tv_add = 0x7f0903b3;
    public static final int tv_add_choose = 0x7f0903b4;
    public static final int tv_add_drop = 0x7f0903b5;
    public static final int tv_add_edit = 0x7f0903b6;
    public static final int tv_add_equipment = 0x7f0903b7;
    public static final int tv_add_photo = 0x7f0903b8;
    public static final int tv_apply_user_name = 0x7f0903b9;
    public static final int tv_badge = 0x7f0903bb;
    public static final int tv_baoyang_count = 0x7f0903bc;
    public static final int tv_bill_date = 0x7f0903bd;
    public static final int tv_bind = 0x7f0903be;
    public static final int tv_cancel = 0x7f0903bf;
    public static final int tv_change = 0x7f0903c0;
    public static final int tv_claim_add = 0x7f0903c1;
    public static final int tv_confirm = 0x7f0903c2;
    public static final int tv_contact = 0x7f0903c3;
    public static final int tv_content = 0x7f0903c4;
    public static final int tv_counts_title = 0x7f0903c5;
    public static final int tv_create_time = 0x7f0903c6;
    public static final int tv_date = 0x7f0903ca;
    public static final int tv_date_tips = 0x7f0903cb;
    public static final int tv_desc = 0x7f0903cc;
    public static final int tv_desc_info = 0x7f0903cd;
    public static final int tv_desc_titile = 0x7f0903ce;
    public static final int tv_dianjian_count = 0x7f0903cf;
    public static final int tv_dianjian_result = 0x7f0903d0;
    public static final int tv_dianjian_title = 0x7f0903d1;
    public static final int tv_email_register = 0x7f0903d3;
    public static final int tv_end_date = 0x7f0903d4;
    public static final int tv_equ_name = 0x7f0903d5;
    public static final int tv_equ_status_name = 0x7f0903d6;
    public static final int tv_equ_type_name = 0x7f0903d7;
    public static final int tv_equipment_type = 0x7f0903d8;
    public static final int tv_forgot = 0x7f0903da;
    public static final int tv_forgot_password = 0x7f0903db;
    public static final int tv_group_name = 0x7f0903dc;
    public static final int tv_in_warehouse_add = 0x7f0903dd;
    public static final int tv_in_warehouse_record = 0x7f0903de;
    public static final int tv_join = 0x7f0903df;
    public static final int tv_location_name = 0x7f0903e1;
    public static final int tv_manage = 0x7f0903e2;
    public static final int tv_material_code = 0x7f0903e3;
    public static final int tv_material_code_title = 0x7f0903e4;
    public static final int tv_material_count = 0x7f0903e5;
    public static final int tv_material_image_title = 0x7f0903e6;
    public static final int tv_material_name = 0x7f0903e7;
    public static final int tv_material_no = 0x7f0903e8;
    public static final int tv_material_no_scan = 0x7f0903e9;
    public static final int tv_material_type = 0x7f0903ea;
    public static final int tv_material_type_title = 0x7f0903eb;
    public static final int tv_message = 0x7f0903ed;
    public static final int tv_name = 0x7f0903ee;
    public static final int tv_no = 0x7f0903ef;
    public static final int tv_num = 0x7f0903f0;
    public static final int tv_open = 0x7f0903f1;
    public static final int tv_org = 0x7f0903f2;
    public static final int tv_out_warehouse_add = 0x7f0903f3;
    public static final int tv_out_warehouse_record = 0x7f0903f4;
    public static final int tv_password_tips = 0x7f0903f6;
    public static final int tv_phone_register = 0x7f0903f7;
    public static final int tv_price = 0x7f0903f8;
    public static final int tv_privacy = 0x7f0903f9;
    public static final int tv_product_wms_in_price = 0x7f0903fa;
    public static final int tv_purchase_amount = 0x7f0903fb;
    public static final int tv_reduce = 0x7f0903fc;
    public static final int tv_reserve = 0x7f0903fd;
    public static final int tv_sale_amount = 0x7f0903fe;
    public static final int tv_sale_amount_title = 0x7f0903ff;
    public static final int tv_sale_no = 0x7f090400;
    public static final int tv_sale_time = 0x7f090401;
    public static final int tv_screen = 0x7f090403;
    public static final int tv_spare_add = 0x7f090405;
    public static final int tv_spare_claim = 0x7f090406;
    public static final int tv_spare_info = 0x7f090407;
    public static final int tv_spare_list = 0x7f090408;
    public static final int tv_start_date = 0x7f090409;
    public static final int tv_status = 0x7f09040a;
    public static final int tv_status_desc = 0x7f09040b;
    public static final int tv_subtitle = 0x7f09040c;
    public static final int tv_target_type_equ = 0x7f09040d;
    public static final int tv_target_type_local = 0x7f09040e;
    public static final int tv_task_name = 0x7f09040f;
    public static final int tv_task_no = 0x7f090410;
    public static final int tv_task_time = 0x7f090411;
    public static final int tv_template_name = 0x7f090412;
    public static final int tv_tips = 0x7f090414;
    public static final int tv_tips_2 = 0x7f090415;
    public static final int tv_title = 0x7f090416;
    public static final int tv_total_price = 0x7f090418;
    public static final int tv_type = 0x7f090419;
    public static final int tv_user_agreement = 0x7f09041a;
    public static final int tv_user_is_admin = 0x7f09041b;
    public static final int tv_user_name = 0x7f09041c;
    public static final int tv_user_no = 0x7f09041d;
    public static final int tv_version = 0x7f09041e;
    public static final int tv_vip = 0x7f09041f;
    public static final int tv_vip_date = 0x7f090420;
    public static final int tv_vip_desc = 0x7f090421;
    public static final int tv_vip_name = 0x7f090422;
    public static final int tv_vip_package_name = 0x7f090423;
    public static final int tv_vip_package_price = 0x7f090424;
    public static final int tv_vip_package_price_old = 0x7f090425;
    public static final int tv_vip_time = 0x7f090426;
    public static final int tv_vip_txt = 0x7f090427;
    public static final int tv_warehouse_lack = 0x7f090428;
    public static final int tv_warehouse_name = 0x7f090429;
    public static final int tv_warehouse_over = 0x7f09042a;
    public static final int tv_wechat_login = 0x7f09042b;
    public static final int tv_weixiu_count = 0x7f09042c;
    public static final int tv_wms_in_count = 0x7f09042d;
    public static final int tv_wms_in_material_unit = 0x7f09042e;
    public static final int tv_wms_in_product_no = 0x7f09042f;
    public static final int tv_wms_in_product_title = 0x7f090430;
    public static final int tv_wms_type = 0x7f090431;
    public static final int tv_xunjian_count = 0x7f090432;
    public static final int tv_youke_login = 0x7f090433;
    public static final int v_select = 0x7f09043f;
    public static final int view = 0x7f090443;
    public static final int view_number = 0x7f090445;
    public static final int viewfinderView = 0x7f09044b;
    public static final int wb_contact = 0x7f09044f;
    public static final int wb_main = 0x7f090450;
    public static final int wl_date = 0x7f09046e;
    public static final int wv_browser_view = 0x7f090472;

    private id() {}
  }

  public static final class layout {
    public static final int activity_about = 0x7f0c0030;
    public static final int activity_base = 0x7f0c0031;
    public static final int activity_browser = 0x7f0c0032;
    public static final int activity_business_change = 0x7f0c0033;
    public static final int activity_business_guide = 0x7f0c0034;
    public static final int activity_business_info = 0x7f0c0035;
    public static final int activity_business_list = 0x7f0c0036;
    public static final int activity_business_search = 0x7f0c0037;
    public static final int activity_bussiness_search_for_register = 0x7f0c0038;
    public static final int activity_check_task_details = 0x7f0c0039;
    public static final int activity_check_task_status = 0x7f0c003a;
    public static final int activity_claim_create = 0x7f0c003b;
    public static final int activity_common_webview = 0x7f0c003c;
    public static final int activity_config_main = 0x7f0c003d;
    public static final int activity_create_check_task = 0x7f0c003e;
    public static final int activity_create_repair_task = 0x7f0c003f;
    public static final int activity_customer_add = 0x7f0c0040;
    public static final int activity_customer_edit = 0x7f0c0041;
    public static final int activity_customer_list = 0x7f0c0042;
    public static final int activity_customer_select = 0x7f0c0043;
    public static final int activity_details_repair_task = 0x7f0c0044;
    public static final int activity_dispatch_task = 0x7f0c0045;
    public static final int activity_email_register = 0x7f0c0046;
    public static final int activity_equipment_list = 0x7f0c0047;
    public static final int activity_equipment_list_select = 0x7f0c0048;
    public static final int activity_equipment_manage = 0x7f0c0049;
    public static final int activity_equipment_status = 0x7f0c004a;
    public static final int activity_forgot_password = 0x7f0c004b;
    public static final int activity_inrepertory_create = 0x7f0c004c;
    public static final int activity_inrepertory_list = 0x7f0c004d;
    public static final int activity_login_by_email = 0x7f0c004e;
    public static final int activity_login_v2 = 0x7f0c004f;
    public static final int activity_logoff = 0x7f0c0050;
    public static final int activity_main = 0x7f0c0051;
    public static final int activity_material_add = 0x7f0c0052;
    public static final int activity_material_classify = 0x7f0c0053;
    public static final int activity_material_edit = 0x7f0c0054;
    public static final int activity_material_init_quantity = 0x7f0c0055;
    public static final int activity_material_list = 0x7f0c0056;
    public static final int activity_material_select = 0x7f0c0057;
    public static final int activity_material_unit = 0x7f0c0058;
    public static final int activity_my_task = 0x7f0c0059;
    public static final int activity_new_dianjian = 0x7f0c005a;
    public static final int activity_new_dianjian_item = 0x7f0c005b;
    public static final int activity_other = 0x7f0c005c;
    public static final int activity_pwd_reset = 0x7f0c005d;
    public static final int activity_qr_code = 0x7f0c005e;
    public static final int activity_qr_code_equ_result = 0x7f0c005f;
    public static final int activity_register_by_phone = 0x7f0c0060;
    public static final int activity_spare_part = 0x7f0c0061;
    public static final int activity_splash = 0x7f0c0062;
    public static final int activity_supplier_add = 0x7f0c0063;
    public static final int activity_supplier_edit = 0x7f0c0064;
    public static final int activity_supplier_list = 0x7f0c0065;
    public static final int activity_supplier_select = 0x7f0c0066;
    public static final int activity_template_details = 0x7f0c0067;
    public static final int activity_template_list_select = 0x7f0c0068;
    public static final int activity_user_center = 0x7f0c0069;
    public static final int activity_vip = 0x7f0c006a;
    public static final int activity_warehouser_list = 0x7f0c006b;
    public static final int activity_warehouser_select = 0x7f0c006c;
    public static final int activity_webview = 0x7f0c006d;
    public static final int album = 0x7f0c006e;
    public static final int dialog_confirm = 0x7f0c007f;
    public static final int dialog_dianjian_choose_item = 0x7f0c0080;
    public static final int dialog_input = 0x7f0c0088;
    public static final int dialog_location_select = 0x7f0c0089;
    public static final int dialog_logoff_confirm = 0x7f0c008a;
    public static final int dialog_message = 0x7f0c008b;
    public static final int dialog_org_logoff_confirm = 0x7f0c008c;
    public static final int dialog_pay_channel = 0x7f0c008d;
    public static final int dialog_privacy = 0x7f0c008e;
    public static final int dialog_shift_custom_date = 0x7f0c008f;
    public static final int dialog_warehouse_create = 0x7f0c0090;
    public static final int dialog_wms_material_item_edit = 0x7f0c0091;
    public static final int fragment_main = 0x7f0c0092;
    public static final int fragment_my = 0x7f0c0093;
    public static final int fragment_new_main = 0x7f0c0094;
    public static final int item_action = 0x7f0c0095;
    public static final int item_business_change = 0x7f0c0096;
    public static final int item_business_list = 0x7f0c0097;
    public static final int item_business_search = 0x7f0c0098;
    public static final int item_business_search_for_register = 0x7f0c0099;
    public static final int item_customer_list = 0x7f0c009a;
    public static final int item_customer_select = 0x7f0c009b;
    public static final int item_dianjian_choose_item = 0x7f0c009c;
    public static final int item_equ_status = 0x7f0c009d;
    public static final int item_equipment_list = 0x7f0c009e;
    public static final int item_equipment_list_select = 0x7f0c009f;
    public static final int item_equipment_type = 0x7f0c00a0;
    public static final int item_grid_image = 0x7f0c00a1;
    public static final int item_in_repertory_list = 0x7f0c00a2;
    public static final int item_location = 0x7f0c00a3;
    public static final int item_main_menu = 0x7f0c00a4;
    public static final int item_material_classify = 0x7f0c00a5;
    public static final int item_material_list = 0x7f0c00a6;
    public static final int item_material_select_child = 0x7f0c00a7;
    public static final int item_material_select_group = 0x7f0c00a8;
    public static final int item_material_unit = 0x7f0c00a9;
    public static final int item_other_app = 0x7f0c00aa;
    public static final int item_supplier_list = 0x7f0c00ab;
    public static final int item_supplier_select = 0x7f0c00ac;
    public static final int item_task_equ_local = 0x7f0c00ae;
    public static final int item_task_list = 0x7f0c00af;
    public static final int item_template_data_camera = 0x7f0c00b0;
    public static final int item_template_data_date = 0x7f0c00b1;
    public static final int item_template_data_radio = 0x7f0c00b2;
    public static final int item_template_data_text = 0x7f0c00b3;
    public static final int item_template_list_select = 0x7f0c00b4;
    public static final int item_template_radio_option = 0x7f0c00b5;
    public static final int item_vip_package = 0x7f0c00b6;
    public static final int item_warehouse_list = 0x7f0c00b7;
    public static final int item_wms_in_material_list = 0x7f0c00b8;
    public static final int layout_breadcrumbs_container = 0x7f0c00b9;
    public static final int layout_breadcrumbs_tab = 0x7f0c00ba;
    public static final int view_permission_desc = 0x7f0c011f;
    public static final int widget_status_layout = 0x7f0c0126;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_add_blue = 0x7f0e0001;
    public static final int ic_add_circle_blue = 0x7f0e0002;
    public static final int ic_add_white = 0x7f0e0003;
    public static final int ic_alipay = 0x7f0e0004;
    public static final int ic_arrow_down_black = 0x7f0e0005;
    public static final int ic_arrow_drop_down = 0x7f0e0006;
    public static final int ic_arrow_pull_up = 0x7f0e0007;
    public static final int ic_arrow_right = 0x7f0e0008;
    public static final int ic_arrow_right_black = 0x7f0e0009;
    public static final int ic_arrow_right_blue = 0x7f0e000a;
    public static final int ic_arrow_right_gray = 0x7f0e000b;
    public static final int ic_back_black = 0x7f0e000c;
    public static final int ic_back_white = 0x7f0e000d;
    public static final int ic_baoxiu = 0x7f0e000e;
    public static final int ic_beijian = 0x7f0e000f;
    public static final int ic_change = 0x7f0e0010;
    public static final int ic_check_sing_blue = 0x7f0e0011;
    public static final int ic_choose_add = 0x7f0e0012;
    public static final int ic_choose_reduce = 0x7f0e0013;
    public static final int ic_circle_selected = 0x7f0e0014;
    public static final int ic_circle_unselected = 0x7f0e0015;
    public static final int ic_close = 0x7f0e0016;
    public static final int ic_close_red = 0x7f0e0017;
    public static final int ic_customer_setting = 0x7f0e0018;
    public static final int ic_daipai = 0x7f0e0019;
    public static final int ic_daiqueren = 0x7f0e001a;
    public static final int ic_daishouli = 0x7f0e001b;
    public static final int ic_daiweihu = 0x7f0e001c;
    public static final int ic_delete_white = 0x7f0e001d;
    public static final int ic_dianjian = 0x7f0e001e;
    public static final int ic_drop_down = 0x7f0e001f;
    public static final int ic_email_login = 0x7f0e0020;
    public static final int ic_equipment_scan = 0x7f0e0021;
    public static final int ic_equipment_select = 0x7f0e0022;
    public static final int ic_flashlight = 0x7f0e0023;
    public static final int ic_gengzong = 0x7f0e0024;
    public static final int ic_gongdan = 0x7f0e0025;
    public static final int ic_gongys_blue = 0x7f0e0026;
    public static final int ic_gou = 0x7f0e0027;
    public static final int ic_guzhang = 0x7f0e0028;
    public static final int ic_home = 0x7f0e0029;
    public static final int ic_home_function = 0x7f0e002a;
    public static final int ic_home_shouye = 0x7f0e002b;
    public static final int ic_home_wode = 0x7f0e002c;
    public static final int ic_hone_scan = 0x7f0e002d;
    public static final int ic_hone_selected = 0x7f0e002e;
    public static final int ic_image_add = 0x7f0e002f;
    public static final int ic_image_error = 0x7f0e0030;
    public static final int ic_input_clear = 0x7f0e0031;
    public static final int ic_inspection_item = 0x7f0e0032;
    public static final int ic_inspection_plan = 0x7f0e0033;
    public static final int ic_inspection_project = 0x7f0e0034;
    public static final int ic_item_add = 0x7f0e0035;
    public static final int ic_jiancha = 0x7f0e0036;
    public static final int ic_linshi = 0x7f0e0037;
    public static final int ic_lishi = 0x7f0e0038;
    public static final int ic_location = 0x7f0e0039;
    public static final int ic_main_scan = 0x7f0e003a;
    public static final int ic_maintain = 0x7f0e003b;
    public static final int ic_menu_baoxiu = 0x7f0e003c;
    public static final int ic_menu_baoyang = 0x7f0e003d;
    public static final int ic_menu_beijian = 0x7f0e003e;
    public static final int ic_menu_qiangdanchi = 0x7f0e003f;
    public static final int ic_menu_qrcode = 0x7f0e0040;
    public static final int ic_menu_saoyisao = 0x7f0e0041;
    public static final int ic_menu_shebeiguanli = 0x7f0e0042;
    public static final int ic_menu_xunjian = 0x7f0e0043;
    public static final int ic_my = 0x7f0e0044;
    public static final int ic_my_about = 0x7f0e0045;
    public static final int ic_my_change_org = 0x7f0e0046;
    public static final int ic_my_contact = 0x7f0e0047;
    public static final int ic_my_guide = 0x7f0e0048;
    public static final int ic_my_score = 0x7f0e0049;
    public static final int ic_my_selected = 0x7f0e004a;
    public static final int ic_my_share = 0x7f0e004b;
    public static final int ic_my_star = 0x7f0e004c;
    public static final int ic_my_suggest = 0x7f0e004d;
    public static final int ic_my_user_center = 0x7f0e004e;
    public static final int ic_options = 0x7f0e004f;
    public static final int ic_org_change = 0x7f0e0050;
    public static final int ic_org_default = 0x7f0e0051;
    public static final int ic_phone = 0x7f0e0052;
    public static final int ic_photo_logo = 0x7f0e0053;
    public static final int ic_pingjia = 0x7f0e0054;
    public static final int ic_plan_drop = 0x7f0e0055;
    public static final int ic_portrait_default = 0x7f0e0056;
    public static final int ic_portrait_default_blue = 0x7f0e0057;
    public static final int ic_qiangdan = 0x7f0e0058;
    public static final int ic_qr_code = 0x7f0e0059;
    public static final int ic_report = 0x7f0e005a;
    public static final int ic_saoyisao = 0x7f0e005b;
    public static final int ic_scan = 0x7f0e005c;
    public static final int ic_scan_close = 0x7f0e005d;
    public static final int ic_schedule_logo = 0x7f0e005e;
    public static final int ic_screen = 0x7f0e005f;
    public static final int ic_search_blue = 0x7f0e0060;
    public static final int ic_select_from_img = 0x7f0e0061;
    public static final int ic_selected = 0x7f0e0062;
    public static final int ic_shebeiguanli = 0x7f0e0063;
    public static final int ic_shebeileixing = 0x7f0e0064;
    public static final int ic_shebeizhuangtai = 0x7f0e0065;
    public static final int ic_spare_manage = 0x7f0e0066;
    public static final int ic_spotcheck = 0x7f0e0067;
    public static final int ic_template_image_add = 0x7f0e0068;
    public static final int ic_tongzhi = 0x7f0e0069;
    public static final int ic_user_audit = 0x7f0e006a;
    public static final int ic_user_contact = 0x7f0e006b;
    public static final int ic_user_phone = 0x7f0e006c;
    public static final int ic_user_vip = 0x7f0e006d;
    public static final int ic_vip_right = 0x7f0e006e;
    public static final int ic_vip_small = 0x7f0e006f;
    public static final int ic_vip_v2 = 0x7f0e0070;
    public static final int ic_voice_logo = 0x7f0e0071;
    public static final int ic_warehouse = 0x7f0e0072;
    public static final int ic_wechat = 0x7f0e0073;
    public static final int ic_wechat_login = 0x7f0e0074;
    public static final int ic_wechat_pay = 0x7f0e0075;
    public static final int ic_weizhi = 0x7f0e0076;
    public static final int ic_wode_gongdan = 0x7f0e0077;
    public static final int ic_xunjian = 0x7f0e0078;
    public static final int ic_yanzheng = 0x7f0e0079;
    public static final int ic_youke_login = 0x7f0e007a;
    public static final int ic_zaitu = 0x7f0e007b;
    public static final int ic_zuzhi = 0x7f0e007c;
    public static final int icon_orgnization = 0x7f0e007d;
    public static final int icon_password = 0x7f0e007e;

    private mipmap() {}
  }

  public static final class raw {
    public static final int loading = 0x7f100000;

    private raw() {}
  }

  public static final class string {
    public static final int app_name = 0x7f110023;
    public static final int common_network_hint = 0x7f11002d;
    public static final int common_no_more_data = 0x7f11002e;
    public static final int common_web_call_phone_allow = 0x7f11002f;
    public static final int common_web_call_phone_reject = 0x7f110030;
    public static final int common_web_call_phone_title = 0x7f110031;
    public static final int common_web_location_permission_allow = 0x7f110032;
    public static final int common_web_location_permission_reject = 0x7f110033;
    public static final int common_web_location_permission_title = 0x7f110034;
    public static final int common_web_ssl_error_allow = 0x7f110035;
    public static final int common_web_ssl_error_reject = 0x7f110036;
    public static final int common_web_ssl_error_title = 0x7f110037;
    public static final int guide_subtitle = 0x7f11003d;
    public static final int http_data_explain_error = 0x7f11003f;
    public static final int http_loading = 0x7f110040;
    public static final int http_network_error = 0x7f110041;
    public static final int http_request_cancel = 0x7f110042;
    public static final int http_response_error = 0x7f110043;
    public static final int http_server_error = 0x7f110044;
    public static final int http_server_out_time = 0x7f110045;
    public static final int http_token_error = 0x7f110046;
    public static final int http_unknown_error = 0x7f110047;
    public static final int permission_desc = 0x7f11008f;
    public static final int permission_desc_cc = 0x7f110090;
    public static final int permission_desc_cc_xiufu = 0x7f110091;
    public static final int permission_desc_xc = 0x7f110092;
    public static final int permission_desc_xc_scan = 0x7f110093;
    public static final int permission_desc_xc_xiufu = 0x7f110094;
    public static final int permission_desc_xctitle = 0x7f110095;
    public static final int status_layout_error_network = 0x7f1100e6;
    public static final int status_layout_error_request = 0x7f1100e7;
    public static final int status_layout_no_data = 0x7f1100e8;
    public static final int status_layout_retry = 0x7f1100e9;

    private string() {}
  }

  public static final class style {
    public static final int ButtonStyle = 0x7f1200e6;
    public static final int EditTextStyle = 0x7f1200f0;
    public static final int SplashActivityTheme = 0x7f120138;
    public static final int Theme_AppCompat_Light_NoActionBar = 0x7f1201b2;

    private style() {}
  }

  public static final class styleable {
    public static final int[] DrawableTextView = { 0x7f040157, 0x7f04015f };

    public static final int DrawableTextView_drawableHeight = 0;

    public static final int DrawableTextView_drawableWidth = 1;

    public static final int[] HolderView = { 0x7f04004e, 0x7f04004f, 0x7f04016b, 0x7f04016c, 0x7f04017c, 0x7f04017d,
        0x7f040393, 0x7f040394, 0x7f0404e7 };

    public static final int HolderView_badNetResId = 0;

    public static final int HolderView_badNetText = 1;

    public static final int HolderView_emptyImageResId = 2;

    public static final int HolderView_emptyText = 3;

    public static final int HolderView_errorImageResId = 4;

    public static final int HolderView_errorText = 5;

    public static final int HolderView_retryButtonText = 6;

    public static final int HolderView_retryButtonVisibility = 7;

    public static final int HolderView_themeColor = 8;

    public static final int[] RegexEditText = { 0x7f04021e, 0x7f04038e };

    public static final int RegexEditText_inputRegex = 0;

    public static final int RegexEditText_regexType = 1;

    public static final int[] SettingBar = { 0x7f040056, 0x7f040057, 0x7f040058, 0x7f040059, 0x7f04005a, 0x7f04005b,
        0x7f04005c, 0x7f04005d, 0x7f04005e, 0x7f04005f, 0x7f040060, 0x7f040061, 0x7f040062, 0x7f040063, 0x7f040064,
        0x7f040065 };

    public static final int SettingBar_bar_leftBold = 0;

    public static final int SettingBar_bar_leftColor = 1;

    public static final int SettingBar_bar_leftHint = 2;

    public static final int SettingBar_bar_leftIcon = 3;

    public static final int SettingBar_bar_leftSize = 4;

    public static final int SettingBar_bar_leftText = 5;

    public static final int SettingBar_bar_lineColor = 6;

    public static final int SettingBar_bar_lineMargin = 7;

    public static final int SettingBar_bar_lineSize = 8;

    public static final int SettingBar_bar_lineVisible = 9;

    public static final int SettingBar_bar_rightBold = 10;

    public static final int SettingBar_bar_rightColor = 11;

    public static final int SettingBar_bar_rightHint = 12;

    public static final int SettingBar_bar_rightIcon = 13;

    public static final int SettingBar_bar_rightSize = 14;

    public static final int SettingBar_bar_rightText = 15;

    public static final int[] SwitchButton = { 0x0101000e, 0x7f0400ad };

    public static final int SwitchButton_android_enabled = 0;

    public static final int SwitchButton_checked = 1;

    private styleable() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f140000;
    public static final int data_extraction_rules = 0x7f140001;
    public static final int file_provider_paths = 0x7f140002;
    public static final int network_security_config = 0x7f140003;

    private xml() {}
  }
}
