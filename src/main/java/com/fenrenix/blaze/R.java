package com.fenrenix.blaze;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int slide_in_bottom=0x7f010024;
        public static final int slide_out_bottom=0x7f010025;

        private anim() {
        }
    }

    public static final class array {
        public static final int array_mine_list_icon=0x7f030000;
        public static final int array_mine_list_title=0x7f030001;

        private array() {
        }
    }

    public static final class attr {
        public static final int metaButtonBarButtonStyle=0x7f040212;
        public static final int metaButtonBarStyle=0x7f040213;
        public static final int pstsDividerColor=0x7f040247;
        public static final int pstsDividerPaddingTopBottom=0x7f040248;
        public static final int pstsIndicatorColor=0x7f040249;
        public static final int pstsIndicatorHeight=0x7f04024a;
        public static final int pstsIndicatorSpace=0x7f04024b;
        public static final int pstsIndicatorWrap=0x7f04024c;
        public static final int pstsScaleZoomMax=0x7f04024d;
        public static final int pstsScrollOffset=0x7f04024e;
        public static final int pstsShouldExpand=0x7f04024f;
        public static final int pstsSmoothScrollWhenClickTab=0x7f040250;
        public static final int pstsTabBackground=0x7f040251;
        public static final int pstsTabPaddingLeftRight=0x7f040252;
        public static final int pstsTextAllCaps=0x7f040253;
        public static final int pstsTextSelectedColor=0x7f040254;
        public static final int pstsUnderlineColor=0x7f040255;
        public static final int pstsUnderlineHeight=0x7f040256;

        private attr() {
        }
    }

    public static final class color {
        public static final int BGGary=0x7f060000;
        public static final int black=0x7f060029;
        public static final int blackOverlay=0x7f06002a;
        public static final int colorAccent=0x7f060038;
        public static final int colorBlack=0x7f060039;
        public static final int colorGray=0x7f06003a;
        public static final int colorGreen=0x7f06003b;
        public static final int colorMineList=0x7f06003c;
        public static final int colorPrimary=0x7f06003d;
        public static final int colorPrimaryDark=0x7f06003e;
        public static final int colorRed=0x7f06003f;
        public static final int colorWhite=0x7f060040;
        public static final int colorWhiteAlpha=0x7f060041;
        public static final int feeGreen=0x7f06006e;
        public static final int feeRed=0x7f06006f;
        public static final int fontBlack=0x7f060070;
        public static final int fontGray88=0x7f060071;
        public static final int fontGrayC6=0x7f060072;
        public static final int fontRed=0x7f060073;
        public static final int hintGary=0x7f060078;
        public static final int ic_launcher_background=0x7f060079;
        public static final int item_cloth_textcolor_selector=0x7f06007a;
        public static final int layGary=0x7f06007d;
        public static final int lineDivider=0x7f06007e;
        public static final int lineGary=0x7f06007f;
        public static final int mainBlack=0x7f060080;
        public static final int mainBlack5B=0x7f060081;
        public static final int mainBlue=0x7f060082;
        public static final int mainDark=0x7f060083;
        public static final int mainGray88=0x7f060084;
        public static final int mainGrayC6=0x7f060085;
        public static final int mainGrayF0=0x7f060086;
        public static final int mainGrayF8=0x7f060087;
        public static final int mainRed=0x7f060088;
        public static final int mainWhite=0x7f060089;
        public static final int navBottomRed=0x7f0600d9;
        public static final int navBottomTxtDark=0x7f0600da;
        public static final int navTopRed=0x7f0600db;
        public static final int text_color=0x7f060100;
        public static final int themeGray=0x7f060101;
        public static final int white=0x7f060104;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070052;
        public static final int activity_vertical_margin=0x7f070053;
        public static final int eight=0x7f070090;
        public static final int eighteen=0x7f070091;
        public static final int eleven=0x7f070092;
        public static final int fifteen=0x7f070096;
        public static final int fifty=0x7f070097;
        public static final int fifty_four=0x7f070098;
        public static final int five=0x7f070099;
        public static final int forty_eight=0x7f07009a;
        public static final int forty_five=0x7f07009b;
        public static final int forty_two=0x7f07009c;
        public static final int four=0x7f07009d;
        public static final int fourteen=0x7f07009e;
        public static final int h18dp=0x7f07009f;
        public static final int h20dp=0x7f0700a0;
        public static final int h24dp=0x7f0700a1;
        public static final int h44dp=0x7f0700a2;
        public static final int h50dp=0x7f0700a3;
        public static final int h60dp=0x7f0700a4;
        public static final int h68dp=0x7f0700a5;
        public static final int h72dp=0x7f0700a6;
        public static final int h80dp=0x7f0700a7;
        public static final int m100dp=0x7f0700b2;
        public static final int m10dp=0x7f0700b3;
        public static final int m16dp=0x7f0700b4;
        public static final int m20dp=0x7f0700b5;
        public static final int m2dp=0x7f0700b6;
        public static final int m36dp=0x7f0700b7;
        public static final int m5dp=0x7f0700b8;
        public static final int m8dp=0x7f0700b9;
        public static final int nine=0x7f070162;
        public static final int nineteen=0x7f070163;
        public static final int one=0x7f070173;
        public static final int one_point_five=0x7f070174;
        public static final int s10sp=0x7f070188;
        public static final int s12sp=0x7f070189;
        public static final int s14sp=0x7f07018a;
        public static final int s15sp=0x7f07018b;
        public static final int s16sp=0x7f07018c;
        public static final int s18sp=0x7f07018d;
        public static final int s20sp=0x7f07018e;
        public static final int s22sp=0x7f07018f;
        public static final int seven=0x7f070190;
        public static final int seventeen=0x7f070191;
        public static final int six=0x7f070192;
        public static final int sixteen=0x7f070193;
        public static final int sixty_three=0x7f070194;
        public static final int ten=0x7f070199;
        public static final int thirteen=0x7f07019c;
        public static final int thirty_eight=0x7f07019d;
        public static final int thirty_two=0x7f07019e;
        public static final int three=0x7f07019f;
        public static final int twelve=0x7f0701a8;
        public static final int twenty=0x7f0701a9;
        public static final int twenty_five=0x7f0701aa;
        public static final int twenty_one=0x7f0701ab;
        public static final int two=0x7f0701ac;
        public static final int zero=0x7f0701ad;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int address_checkbox_selector=0x7f080056;
        public static final int button_text_red=0x7f080061;
        public static final int button_text_white=0x7f080062;
        public static final int category_selected=0x7f080063;
        public static final int check_pay=0x7f080064;
        public static final int common_dialog_selection_selector_bottom=0x7f080065;
        public static final int common_dialog_selection_selector_center=0x7f080066;
        public static final int common_dialog_selection_selector_singleton=0x7f080067;
        public static final int common_dialog_selection_selector_top=0x7f080068;
        public static final int divider_bg=0x7f08006f;
        public static final int good_detail_checkbox_selector=0x7f080070;
        public static final int gray_border_dz=0x7f080071;
        public static final int gray_border_quickly=0x7f080072;
        public static final int home_selected=0x7f080073;
        public static final int icon_loading=0x7f08007a;
        public static final int layer_list=0x7f08007c;
        public static final int loading_anim=0x7f080089;
        public static final int mine_selected=0x7f080091;
        public static final int page_top_loading_img=0x7f0800a8;
        public static final int reg_checkbox_selector=0x7f0800ac;
        public static final int shape_gradient=0x7f0800ad;
        public static final int shop_checkbox_selector=0x7f0800ae;
        public static final int shoppingcart_selected=0x7f0800af;
        public static final int white_bg_circle=0x7f0800b3;
        public static final int white_bg_search=0x7f0800b4;
        public static final int white_border_circle=0x7f0800b5;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bottom_banner=0x7f09006e;
        public static final int btn1=0x7f09006f;
        public static final int btn2=0x7f090070;
        public static final int btn3=0x7f090071;
        public static final int btn4=0x7f090072;
        public static final int btnCancel=0x7f090073;
        public static final int btnConfirm=0x7f090074;
        public static final int btnHead=0x7f090075;
        public static final int btn_add=0x7f090076;
        public static final int btn_add_order=0x7f090077;
        public static final int btn_all=0x7f090078;
        public static final int btn_buy=0x7f090079;
        public static final int btn_cancel=0x7f09007a;
        public static final int btn_cancle=0x7f09007b;
        public static final int btn_code=0x7f09007c;
        public static final int btn_date=0x7f09007d;
        public static final int btn_default=0x7f09007e;
        public static final int btn_del=0x7f09007f;
        public static final int btn_edt=0x7f090080;
        public static final int btn_forgot=0x7f090081;
        public static final int btn_login=0x7f090082;
        public static final int btn_name=0x7f090083;
        public static final int btn_num=0x7f090084;
        public static final int btn_ok=0x7f090085;
        public static final int btn_price=0x7f090086;
        public static final int btn_reg=0x7f090087;
        public static final int btn_search=0x7f090088;
        public static final int btn_submit=0x7f090089;
        public static final int btn_update=0x7f09008a;
        public static final int btn_upload=0x7f09008b;
        public static final int btn_wl=0x7f09008c;
        public static final int buttonBarLayout=0x7f09008d;
        public static final int checkBox=0x7f090098;
        public static final int check_aliay=0x7f090099;
        public static final int check_all=0x7f09009a;
        public static final int check_default=0x7f09009b;
        public static final int check_group=0x7f09009c;
        public static final int check_price=0x7f09009d;
        public static final int check_shop=0x7f09009e;
        public static final int check_wx=0x7f0900a0;
        public static final int check_xy=0x7f0900a1;
        public static final int check_ye=0x7f0900a2;
        public static final int check_yj=0x7f0900a3;
        public static final int citypicker=0x7f0900ac;
        public static final int collapse=0x7f0900b0;
        public static final int content=0x7f0900b4;
        public static final int divider=0x7f0900c8;
        public static final int edt_address=0x7f0900cd;
        public static final int edt_color=0x7f0900ce;
        public static final int edt_content=0x7f0900cf;
        public static final int edt_email=0x7f0900d0;
        public static final int edt_fee=0x7f0900d1;
        public static final int edt_m=0x7f0900d2;
        public static final int edt_name=0x7f0900d3;
        public static final int edt_old_pwd=0x7f0900d4;
        public static final int edt_pay_pwd=0x7f0900d5;
        public static final int edt_phone=0x7f0900d6;
        public static final int edt_pwd=0x7f0900d7;
        public static final int edt_pwd2=0x7f0900d8;
        public static final int edt_search=0x7f0900d9;
        public static final int edt_sms=0x7f0900da;
        public static final int fl_activity=0x7f0900f3;
        public static final int gridview=0x7f0900fd;
        public static final int gv_good=0x7f090100;
        public static final int gv_menu=0x7f090101;
        public static final int gv_pic=0x7f090102;
        public static final int img=0x7f090112;
        public static final int ivHeader=0x7f09011b;
        public static final int iv_1=0x7f09011c;
        public static final int iv_address=0x7f09011d;
        public static final int iv_arrow=0x7f09011e;
        public static final int iv_back=0x7f09011f;
        public static final int iv_banner=0x7f090120;
        public static final int iv_close=0x7f090121;
        public static final int iv_email=0x7f090122;
        public static final int iv_header=0x7f090123;
        public static final int iv_logo=0x7f090125;
        public static final int iv_mark=0x7f090126;
        public static final int iv_menu=0x7f090127;
        public static final int iv_name=0x7f090128;
        public static final int iv_old_pwd=0x7f090129;
        public static final int iv_pay_pwd=0x7f09012a;
        public static final int iv_phone=0x7f09012b;
        public static final int iv_pic=0x7f09012c;
        public static final int iv_pwd=0x7f09012d;
        public static final int iv_pwd2=0x7f09012e;
        public static final int iv_refresh=0x7f09012f;
        public static final int iv_search=0x7f090130;
        public static final int iv_shop=0x7f090131;
        public static final int iv_sms=0x7f090132;
        public static final int lay_container=0x7f090137;
        public static final int ldl=0x7f090138;
        public static final int ldl_grid=0x7f090139;
        public static final int listView=0x7f09013e;
        public static final int listview=0x7f090140;
        public static final int ll=0x7f090147;
        public static final int ll_auto=0x7f090148;
        public static final int ll_bg=0x7f090149;
        public static final int ll_btn_bottom=0x7f09014a;
        public static final int ll_category=0x7f09014b;
        public static final int ll_gh=0x7f09014c;
        public static final int ll_home=0x7f09014d;
        public static final int ll_list=0x7f09014e;
        public static final int ll_m=0x7f09014f;
        public static final int ll_mine=0x7f090150;
        public static final int ll_shoppingcart=0x7f090151;
        public static final int ll_top=0x7f090152;
        public static final int lv_address=0x7f090155;
        public static final int lv_crock=0x7f090156;
        public static final int lv_mine=0x7f090157;
        public static final int lv_one=0x7f090158;
        public static final int lv_order=0x7f090159;
        public static final int magicIndicator=0x7f09015a;
        public static final int magic_indicator=0x7f09015b;
        public static final int magic_indicator_title=0x7f09015c;
        public static final int main=0x7f09015d;
        public static final int mobile_navigation=0x7f090166;
        public static final int navigation_category=0x7f090185;
        public static final int navigation_home=0x7f090187;
        public static final int navigation_mine=0x7f090188;
        public static final int navigation_shopping=0x7f090189;
        public static final int options1=0x7f090193;
        public static final int options2=0x7f090194;
        public static final int options3=0x7f090195;
        public static final int recycler=0x7f0901a6;
        public static final int recyclerView=0x7f0901a7;
        public static final int recycler_color=0x7f0901a8;
        public static final int recycler_size=0x7f0901a9;
        public static final int recycler_view=0x7f0901aa;
        public static final int refreshLayout=0x7f0901ab;
        public static final int refreshLayoutHome=0x7f0901ac;
        public static final int rl=0x7f0901b1;
        public static final int rl_bg=0x7f0901b2;
        public static final int rl_bottom=0x7f0901b3;
        public static final int rl_btn=0x7f0901b4;
        public static final int rl_del=0x7f0901b5;
        public static final int rl_email=0x7f0901b6;
        public static final int rl_listview=0x7f0901b7;
        public static final int rl_nolgoin=0x7f0901b8;
        public static final int rl_paypwd=0x7f0901b9;
        public static final int rl_phone=0x7f0901ba;
        public static final int rl_pwd=0x7f0901bb;
        public static final int rl_right=0x7f0901bc;
        public static final int rl_search=0x7f0901bd;
        public static final int rl_zc=0x7f0901be;
        public static final int rv_logo=0x7f0901c1;
        public static final int scrollView=0x7f0901c9;
        public static final int scrollViewHome=0x7f0901ca;
        public static final int sw_fp=0x7f0901f9;
        public static final int sw_sf=0x7f0901fa;
        public static final int title=0x7f09021d;
        public static final int toolbar=0x7f090221;
        public static final int toolbar_avatar=0x7f090222;
        public static final int toolbar_main=0x7f090223;
        public static final int toolbar_title=0x7f090224;
        public static final int toolbar_username=0x7f090225;
        public static final int top_banner=0x7f090228;
        public static final int tv=0x7f09022f;
        public static final int tv_0=0x7f090230;
        public static final int tv_1=0x7f090231;
        public static final int tv_10=0x7f090232;
        public static final int tv_11=0x7f090233;
        public static final int tv_12=0x7f090234;
        public static final int tv_13=0x7f090235;
        public static final int tv_14=0x7f090236;
        public static final int tv_15=0x7f090237;
        public static final int tv_16=0x7f090238;
        public static final int tv_2=0x7f090239;
        public static final int tv_3=0x7f09023a;
        public static final int tv_4=0x7f09023b;
        public static final int tv_5=0x7f09023c;
        public static final int tv_6=0x7f09023d;
        public static final int tv_7=0x7f09023e;
        public static final int tv_8=0x7f09023f;
        public static final int tv_9=0x7f090240;
        public static final int tv_address=0x7f090241;
        public static final int tv_area=0x7f090242;
        public static final int tv_auto_price=0x7f090243;
        public static final int tv_cart=0x7f090245;
        public static final int tv_color=0x7f090246;
        public static final int tv_content=0x7f090248;
        public static final int tv_count=0x7f090249;
        public static final int tv_count_price=0x7f09024a;
        public static final int tv_crock=0x7f09024b;
        public static final int tv_date=0x7f09024c;
        public static final int tv_del=0x7f09024d;
        public static final int tv_dz=0x7f09024e;
        public static final int tv_expree=0x7f09024f;
        public static final int tv_fee=0x7f090250;
        public static final int tv_forgot=0x7f090251;
        public static final int tv_kc=0x7f090252;
        public static final int tv_kd_id=0x7f090253;
        public static final int tv_level=0x7f090254;
        public static final int tv_login=0x7f090255;
        public static final int tv_m=0x7f090256;
        public static final int tv_name=0x7f090257;
        public static final int tv_no=0x7f090258;
        public static final int tv_num=0x7f090259;
        public static final int tv_ok=0x7f09025a;
        public static final int tv_order_id=0x7f09025b;
        public static final int tv_p1=0x7f09025c;
        public static final int tv_p2=0x7f09025d;
        public static final int tv_p_num2=0x7f09025e;
        public static final int tv_pay_state=0x7f090260;
        public static final int tv_phone=0x7f090261;
        public static final int tv_price=0x7f090262;
        public static final int tv_prompt=0x7f090263;
        public static final int tv_ptum=0x7f090264;
        public static final int tv_shop_count=0x7f090266;
        public static final int tv_size=0x7f090267;
        public static final int tv_state=0x7f090268;
        public static final int tv_store=0x7f090269;
        public static final int tv_sy=0x7f09026a;
        public static final int tv_t_num=0x7f09026b;
        public static final int tv_time=0x7f09026d;
        public static final int tv_title=0x7f09026e;
        public static final int tv_xy=0x7f09026f;
        public static final int tv_xybg=0x7f090270;
        public static final int tv_yd=0x7f090271;
        public static final int tv_yinsi=0x7f090272;
        public static final int v_top=0x7f090278;
        public static final int viewPager=0x7f09027a;
        public static final int viewPagerGood=0x7f09027b;
        public static final int view_pager=0x7f09027d;
        public static final int webview=0x7f090284;
        public static final int wheelView=0x7f090285;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_about=0x7f0c002e;
        public static final int activity_account_safe=0x7f0c002f;
        public static final int activity_add_address=0x7f0c0030;
        public static final int activity_address=0x7f0c0031;
        public static final int activity_all_pay=0x7f0c0032;
        public static final int activity_cloth_category=0x7f0c0033;
        public static final int activity_cloth_good_detail=0x7f0c0034;
        public static final int activity_cloth_order_detail=0x7f0c0035;
        public static final int activity_cloth_orders=0x7f0c0036;
        public static final int activity_cloth_store=0x7f0c0037;
        public static final int activity_create_cloth_order=0x7f0c0038;
        public static final int activity_create_fzhi_order=0x7f0c0039;
        public static final int activity_custom_made=0x7f0c003a;
        public static final int activity_edit_address=0x7f0c003b;
        public static final int activity_edit_email=0x7f0c003c;
        public static final int activity_edit_pay_pwd=0x7f0c003d;
        public static final int activity_edit_phone=0x7f0c003e;
        public static final int activity_edit_pwd=0x7f0c003f;
        public static final int activity_forgot_pwd=0x7f0c0040;
        public static final int activity_fzhi_cart=0x7f0c0041;
        public static final int activity_fzhi_good_detail=0x7f0c0042;
        public static final int activity_fzhi_order_detail=0x7f0c0043;
        public static final int activity_fzhi_orders=0x7f0c0044;
        public static final int activity_fzhi_store=0x7f0c0045;
        public static final int activity_goods_search=0x7f0c0046;
        public static final int activity_launch=0x7f0c0047;
        public static final int activity_login=0x7f0c0048;
        public static final int activity_main=0x7f0c0049;
        public static final int activity_pay_order=0x7f0c004a;
        public static final int activity_quickly_order=0x7f0c004b;
        public static final int activity_recharge_fee=0x7f0c004c;
        public static final int activity_register=0x7f0c004d;
        public static final int activity_seckill=0x7f0c004e;
        public static final int activity_shopping_cart=0x7f0c004f;
        public static final int activity_test=0x7f0c0050;
        public static final int activity_test_scroll=0x7f0c0051;
        public static final int activity_three_category=0x7f0c0052;
        public static final int activity_web=0x7f0c0053;
        public static final int activity_wf_pay=0x7f0c0054;
        public static final int agentweb_error_page=0x7f0c0055;
        public static final int dialog_bottom_menu=0x7f0c0069;
        public static final int dialog_xieyi_yinsi_style=0x7f0c006a;
        public static final int fragment_category=0x7f0c006b;
        public static final int fragment_cloth_cart=0x7f0c006c;
        public static final int fragment_cloth_orders_item=0x7f0c006d;
        public static final int fragment_fzhi_cart=0x7f0c006e;
        public static final int fragment_fzhi_orders_item=0x7f0c006f;
        public static final int fragment_home=0x7f0c0070;
        public static final int fragment_home_goods_data=0x7f0c0071;
        public static final int fragment_mine=0x7f0c0072;
        public static final int fragment_question=0x7f0c0073;
        public static final int fragment_shoppingcart=0x7f0c0074;
        public static final int item_address=0x7f0c0075;
        public static final int item_banner_image=0x7f0c0076;
        public static final int item_category_one=0x7f0c0077;
        public static final int item_category_two=0x7f0c0078;
        public static final int item_cloth_good_detail_size=0x7f0c0079;
        public static final int item_cloth_store=0x7f0c007a;
        public static final int item_create_order_bottom=0x7f0c007b;
        public static final int item_create_order_top=0x7f0c007c;
        public static final int item_custom_made=0x7f0c007d;
        public static final int item_fzhi_good_crock=0x7f0c007e;
        public static final int item_fzhi_good_order_crock=0x7f0c007f;
        public static final int item_goods_search=0x7f0c0080;
        public static final int item_home_goods_data=0x7f0c0081;
        public static final int item_home_menu=0x7f0c0082;
        public static final int item_home_pic=0x7f0c0083;
        public static final int item_mine=0x7f0c0084;
        public static final int item_mine_question=0x7f0c0085;
        public static final int item_order_bottom=0x7f0c0086;
        public static final int item_order_center=0x7f0c0087;
        public static final int item_order_top=0x7f0c0088;
        public static final int item_quickly_order=0x7f0c0089;
        public static final int item_shop_cart=0x7f0c008a;
        public static final int item_shop_group_cart=0x7f0c008b;
        public static final int item_space=0x7f0c008c;
        public static final int item_test=0x7f0c008d;
        public static final int item_wf_pay=0x7f0c008e;
        public static final int layout_empty=0x7f0c0090;
        public static final int layout_empty_cart=0x7f0c0091;
        public static final int layout_error=0x7f0c0092;
        public static final int layout_loading=0x7f0c0093;
        public static final int layout_navbar=0x7f0c0094;
        public static final int layout_no_lgoin=0x7f0c0095;
        public static final int list_header_mine=0x7f0c0096;
        public static final int list_header_wf_pay=0x7f0c0097;
        public static final int popup_denied_file=0x7f0c00c8;
        public static final int tab_bottom=0x7f0c00d0;
        public static final int view_address_picker=0x7f0c00df;
        public static final int view_pay=0x7f0c00e0;
        public static final int view_taskbook_picker=0x7f0c00e1;

        private layout() {
        }
    }

    public static final class menu {
        public static final int bottom_nav_menu=0x7f0d0000;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int bg_login_bottom=0x7f0e0000;
        public static final int bg_login_main=0x7f0e0001;
        public static final int bottom_category=0x7f0e0002;
        public static final int bottom_home=0x7f0e0003;
        public static final int bottom_mine=0x7f0e0004;
        public static final int bottom_shoppingcart=0x7f0e0005;
        public static final int default_avatar=0x7f0e0006;
        public static final int ic_launcher=0x7f0e0007;
        public static final int ic_launcher_foreground=0x7f0e0008;
        public static final int ic_launcher_round=0x7f0e0009;
        public static final int ic_loading=0x7f0e000a;
        public static final int icon_address_check=0x7f0e000b;
        public static final int icon_address_checked=0x7f0e000c;
        public static final int icon_address_del=0x7f0e000d;
        public static final int icon_address_edit=0x7f0e000e;
        public static final int icon_arrow_right=0x7f0e000f;
        public static final int icon_arrow_white_alleft=0x7f0e0010;
        public static final int icon_arrow_white_left=0x7f0e0011;
        public static final int icon_black_cart=0x7f0e0012;
        public static final int icon_check_mark=0x7f0e0013;
        public static final int icon_close=0x7f0e0014;
        public static final int icon_customer=0x7f0e0015;
        public static final int icon_data_error=0x7f0e0016;
        public static final int icon_defaultpic=0x7f0e0017;
        public static final int icon_delnum=0x7f0e0018;
        public static final int icon_down=0x7f0e0019;
        public static final int icon_good_check=0x7f0e001a;
        public static final int icon_good_checked=0x7f0e001b;
        public static final int icon_gray_close=0x7f0e001c;
        public static final int icon_gray_search=0x7f0e001d;
        public static final int icon_loading=0x7f0e001e;
        public static final int icon_logo=0x7f0e001f;
        public static final int icon_money=0x7f0e0020;
        public static final int icon_network_error=0x7f0e0021;
        public static final int icon_nine_pwd=0x7f0e0022;
        public static final int icon_no_data=0x7f0e0023;
        public static final int icon_no_order=0x7f0e0024;
        public static final int icon_noshop=0x7f0e0025;
        public static final int icon_oder_warning=0x7f0e0026;
        public static final int icon_order_add=0x7f0e0027;
        public static final int icon_order_address=0x7f0e0028;
        public static final int icon_order_detail_location=0x7f0e0029;
        public static final int icon_order_detail_menu=0x7f0e002a;
        public static final int icon_order_detailpay=0x7f0e002b;
        public static final int icon_order_detailshop=0x7f0e002c;
        public static final int icon_pay_aliay=0x7f0e002d;
        public static final int icon_pay_wx=0x7f0e002e;
        public static final int icon_promble_mark=0x7f0e002f;
        public static final int icon_red_check=0x7f0e0030;
        public static final int icon_red_checked=0x7f0e0031;
        public static final int icon_red_email=0x7f0e0032;
        public static final int icon_red_name=0x7f0e0033;
        public static final int icon_red_phone=0x7f0e0034;
        public static final int icon_red_pwd=0x7f0e0035;
        public static final int icon_red_smscode=0x7f0e0036;
        public static final int icon_refresh=0x7f0e0037;
        public static final int icon_scan=0x7f0e0038;
        public static final int icon_shop=0x7f0e0039;
        public static final int icon_shop_check=0x7f0e003a;
        public static final int icon_shop_checked=0x7f0e003b;
        public static final int icon_upload_picbg=0x7f0e003c;
        public static final int icon_wfpay_all=0x7f0e003d;
        public static final int icon_white_cart=0x7f0e003e;
        public static final int icon_white_name=0x7f0e003f;
        public static final int icon_white_pay_aliay=0x7f0e0040;
        public static final int icon_white_pay_wx=0x7f0e0041;
        public static final int icon_white_pwd=0x7f0e0042;
        public static final int icon_white_search=0x7f0e0043;
        public static final int mine_list_icon1=0x7f0e0044;
        public static final int mine_list_icon2=0x7f0e0045;
        public static final int mine_list_icon3=0x7f0e0046;
        public static final int mine_list_icon4=0x7f0e0047;
        public static final int mine_list_icon5=0x7f0e0048;
        public static final int mine_list_icon6=0x7f0e0049;
        public static final int mine_topbg=0x7f0e004a;
        public static final int order_completed=0x7f0e004b;
        public static final int order_no_received=0x7f0e004c;
        public static final int order_nopayment=0x7f0e004d;
        public static final int wanfu_pay=0x7f0e004e;
        public static final int yjtp=0x7f0e004f;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int mobile_navigation=0x7f0f0000;

        private navigation() {
        }
    }

    public static final class string {
        public static final int app_name=0x7f110034;
        public static final int app_right=0x7f110035;
        public static final int cancel=0x7f11003a;
        public static final int dummy_button=0x7f110049;
        public static final int dummy_content=0x7f11004a;
        public static final int failure=0x7f11004f;
        public static final int hello_blank_fragment=0x7f110050;
        public static final int message_error_save_failed=0x7f11005d;
        public static final int message_error_storage=0x7f11005e;
        public static final int message_error_storeage_inavailable=0x7f11005f;
        public static final int message_install_failed=0x7f110060;
        public static final int message_notification_listener_rationale=0x7f110061;
        public static final int message_notification_rationale=0x7f110062;
        public static final int message_overlay_failed=0x7f110063;
        public static final int message_permission_always_failed=0x7f110064;
        public static final int message_permission_rationale=0x7f110065;
        public static final int message_setting_comeback=0x7f110066;
        public static final int message_write_setting_failed=0x7f110067;
        public static final int ok=0x7f11008e;
        public static final int page_empty=0x7f11008f;
        public static final int page_error=0x7f110090;
        public static final int page_loading=0x7f110091;
        public static final int permission_activity_recognition=0x7f110097;
        public static final int permission_calendar=0x7f110098;
        public static final int permission_call_log=0x7f110099;
        public static final int permission_camera=0x7f11009a;
        public static final int permission_contact=0x7f11009b;
        public static final int permission_install=0x7f11009c;
        public static final int permission_location=0x7f11009d;
        public static final int permission_microphone=0x7f11009e;
        public static final int permission_notification=0x7f1100aa;
        public static final int permission_notification_listener=0x7f1100ab;
        public static final int permission_overlay=0x7f1100ac;
        public static final int permission_phone=0x7f1100ad;
        public static final int permission_sensors=0x7f1100af;
        public static final int permission_setting=0x7f1100b0;
        public static final int permission_sms=0x7f1100b1;
        public static final int permission_storage=0x7f1100b2;
        public static final int permission_write_setting=0x7f1100b3;
        public static final int resume=0x7f1100b6;
        public static final int setting=0x7f1100b8;
        public static final int successfully=0x7f1100cb;
        public static final int text_mine_completed=0x7f1100cc;
        public static final int text_mine_login=0x7f1100cd;
        public static final int text_mine_no_pay=0x7f1100ce;
        public static final int text_mine_no_receive=0x7f1100cf;
        public static final int text_mine_wanfu=0x7f1100d0;
        public static final int title_activity_launch=0x7f1100d1;
        public static final int title_category=0x7f1100d2;
        public static final int title_dialog=0x7f1100d3;
        public static final int title_home=0x7f1100d4;
        public static final int title_mine=0x7f1100d5;
        public static final int title_shopping=0x7f1100d6;
        public static final int toast_exit=0x7f1100d7;
        public static final int todo=0x7f1100d8;
        public static final int server_url=0x7f1100d9;

        private string() {
        }
    }

    public static final class style {
        public static final int ActivityTheme=0x7f120000;
        public static final int Animation_Bottom_Rising=0x7f120007;
        public static final int AppTheme=0x7f12000a;
        public static final int FullscreenActionBarStyle=0x7f1200e7;
        public static final int FullscreenTheme=0x7f1200e8;
        public static final int Theme_Light_NoTitle_Dialog=0x7f1201b3;
        public static final int Theme_Light_NoTitle_NoShadow_Dialog=0x7f1201b4;
        public static final int launcher_activity_style=0x7f1202cf;
        public static final int titlestyle=0x7f1202d0;
        public static final int toolBar=0x7f1202d1;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle=0;
        public static final int ButtonBarContainerTheme_metaButtonBarStyle=1;
        public static final int PagerSlidingTabStrip_pstsDividerColor=0;
        public static final int PagerSlidingTabStrip_pstsDividerPaddingTopBottom=1;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor=2;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight=3;
        public static final int PagerSlidingTabStrip_pstsIndicatorSpace=4;
        public static final int PagerSlidingTabStrip_pstsIndicatorWrap=5;
        public static final int PagerSlidingTabStrip_pstsScaleZoomMax=6;
        public static final int PagerSlidingTabStrip_pstsScrollOffset=7;
        public static final int PagerSlidingTabStrip_pstsShouldExpand=8;
        public static final int PagerSlidingTabStrip_pstsSmoothScrollWhenClickTab=9;
        public static final int PagerSlidingTabStrip_pstsTabBackground=10;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight=11;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps=12;
        public static final int PagerSlidingTabStrip_pstsTextSelectedColor=13;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor=14;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight=15;
        public static final int[] ButtonBarContainerTheme = {R.attr.metaButtonBarButtonStyle, R.attr.metaButtonBarStyle};
        public static final int[] PagerSlidingTabStrip = {R.attr.pstsDividerColor, R.attr.pstsDividerPaddingTopBottom, R.attr.pstsIndicatorColor, R.attr.pstsIndicatorHeight, R.attr.pstsIndicatorSpace, R.attr.pstsIndicatorWrap, R.attr.pstsScaleZoomMax, R.attr.pstsScrollOffset, R.attr.pstsShouldExpand, R.attr.pstsSmoothScrollWhenClickTab, R.attr.pstsTabBackground, R.attr.pstsTabPaddingLeftRight, R.attr.pstsTextAllCaps, R.attr.pstsTextSelectedColor, R.attr.pstsUnderlineColor, R.attr.pstsUnderlineHeight};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int file_paths=0x7f140001;

        private xml() {
        }
    }
}
