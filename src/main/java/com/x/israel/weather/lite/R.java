package com.x.israel.weather.lite;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class array {
		public static final int chart_images_names=0x7f0b0003;
		public static final int cities_ids=0x7f0b0000;
		public static final int cities_names=0x7f0b0008;
		public static final int clouds_images_names=0x7f0b0002;
		public static final int clouds_url=0x7f0b0007;
		public static final int images_names=0x7f0b0005;
		public static final int observation_images_names=0x7f0b0004;
		public static final int pollution_images_names=0x7f0b0006;
		public static final int sat_images_names=0x7f0b0001;
		public static final int sat_url=0x7f0b0009;
	}
	public static final class attr {
        public static final int centered=0x7f010002;
        public static final int circlePageIndicatorStyle=0x7f010000;
        public static final int titlePageIndicatorStyle=0x7f010001;
        public static final int clipPadding=0x7f010008;
        public static final int fillColor=0x7f010003;
        public static final int footerColor=0x7f010009;
        public static final int footerIndicatorHeight=0x7f01000c;
        public static final int footerIndicatorStyle=0x7f01000b;
        public static final int footerIndicatorUnderlinePadding=0x7f01000d;
        public static final int footerLineHeight=0x7f01000a;
        public static final int footerPadding=0x7f01000e;
        public static final int radius=0x7f010004;
        public static final int selectedBold=0x7f010010;
        public static final int selectedColor=0x7f01000f;
        public static final int snap=0x7f010005;
        public static final int strokeColor=0x7f010006;
        public static final int strokeWidth=0x7f010007;
        public static final int textColor=0x7f010011;
        public static final int textSize=0x7f010012;
        public static final int titlePadding=0x7f010013;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered=0x7f050000;
        public static final int default_circle_indicator_snap=0x7f050001;
        public static final int default_title_indicator_selected_bold=0x7f050002;
    }
    public static final class color {
        public static final int LightSkyBlue=0x7f060007;
        public static final int black=0x7f060006;
        public static final int default_circle_indicator_fill_color=0x7f060000;
        public static final int default_circle_indicator_stroke_color=0x7f060001;
        public static final int default_title_indicator_footer_color=0x7f060002;
        public static final int default_title_indicator_selected_color=0x7f060003;
        public static final int default_title_indicator_text_color=0x7f060004;
        public static final int white=0x7f060005;
    }
    public static final class dimen {
        public static final int default_circle_indicator_radius=0x7f070000;
        public static final int default_circle_indicator_stroke_width=0x7f070001;
        public static final int default_title_indicator_clip_padding=0x7f070002;
        public static final int default_title_indicator_footer_indicator_height=0x7f070004;
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f070005;
        public static final int default_title_indicator_footer_line_height=0x7f070003;
        public static final int default_title_indicator_footer_padding=0x7f070006;
        public static final int default_title_indicator_text_size=0x7f070007;
        public static final int default_title_indicator_title_padding=0x7f070008;
    }
    public static final class drawable {
        public static final int android_israel_weather_lite=0x7f020000;
        public static final int chart_default=0x7f020001;
        public static final int clouds_icon=0x7f020002;
        public static final int current_icon=0x7f020003;
        public static final int default_chart=0x7f020004;
        public static final int default_clouds=0x7f020005;
        public static final int default_map=0x7f020006;
        public static final int default_sat=0x7f020007;
        public static final int forecast_icon=0x7f020008;
        public static final int heat_stress_icon=0x7f020009;
        public static final int humidity_icon=0x7f02000a;
        public static final int ic_menu_exit=0x7f02000b;
        public static final int icon=0x7f02000c;
        public static final int lightning_icon=0x7f02000d;
        public static final int map_basic=0x7f02000e;
        public static final int pollution_icon=0x7f02000f;
        public static final int rain_icon=0x7f020010;
        public static final int sat2_icon=0x7f020011;
        public static final int satellite=0x7f020012;
        public static final int tab_bg_selected=0x7f020013;
        public static final int tab_bg_selector=0x7f020014;
        public static final int tab_bg_unselected=0x7f020015;
        public static final int tab_divider=0x7f020016;
        public static final int tab_text_selector=0x7f020017;
        public static final int temp_icon=0x7f020018;
        public static final int today_forecast_icon=0x7f020019;
        public static final int weather=0x7f02001a;
        public static final int wind_icon=0x7f02001b;
    }
    public static final class id {
        public static final int FrameLayoutContent=0x7f040029;
        public static final int Heat=0x7f04003c;
        public static final int HorizontalScrollView1=0x7f040028;
        public static final int HorizontalScrollViewMaibTabs=0x7f040030;
        public static final int Humidity=0x7f04000d;
        public static final int Lightning1=0x7f04002d;
        public static final int Lightning2=0x7f04002e;
        public static final int Rain=0x7f04003d;
        public static final int RelativeLayoutPollution=0x7f04003f;
        public static final int Temp=0x7f04000f;
        public static final int Wind=0x7f04000e;
        public static final int adView=0x7f040012;
        public static final int buttonNext=0x7f04002c;
        public static final int buttonPrevious=0x7f04002b;
        public static final int button_add=0x7f040024;
        public static final int button_call=0x7f040025;
        public static final int button_camera=0x7f040026;
        public static final int button_heat=0x7f04003a;
        public static final int button_humidity=0x7f040038;
        public static final int button_one=0x7f040020;
        public static final int button_rain=0x7f04003b;
        public static final int button_temp=0x7f040037;
        public static final int button_three=0x7f040022;
        public static final int button_two=0x7f040021;
        public static final int button_wind=0x7f040039;
        public static final int contentView=0x7f040041;
        public static final int day1=0x7f040015;
        public static final int day2=0x7f040016;
        public static final int day3=0x7f040017;
        public static final int day4=0x7f040018;
        public static final int frameLayoutGoogleWeather=0x7f040005;
        public static final int imageView1=0x7f040027;
        public static final int imageViewBasicMap=0x7f040040;
        public static final int imageViewContent=0x7f04002a;
        public static final int imageViewCurrentWeather=0x7f040019;
        public static final int imageViewWeatherIcon=0x7f04000a;
        public static final int indicator=0x7f040010;
        public static final int linearLayout1=0x7f04001a;
        public static final int menu_exit_app=0x7f040046;
        public static final int none=0x7f040000;
        public static final int relativeLayout1=0x7f040006;
        public static final int relativeLayout2=0x7f040009;
        public static final int relativeLayoutCities=0x7f040003;
        public static final int relativeLayoutCurrentWeather=0x7f040014;
        public static final int relativeLayoutMainTab=0x7f04002f;
        public static final int relativeLayoutNextDaysForecast=0x7f040031;
        public static final int scrollView1=0x7f04003e;
        public static final int segment_img=0x7f040023;
        public static final int segment_text=0x7f04001f;
        public static final int spinnerCitiesNames=0x7f040004;
        public static final int tab1=0x7f040033;
        public static final int tab2=0x7f040034;
        public static final int tab3=0x7f040035;
        public static final int tab4=0x7f040036;
        public static final int tabIcon=0x7f040043;
        public static final int tableLayout1=0x7f040013;
        public static final int tabsLayout=0x7f040042;
        public static final int tabsText=0x7f040044;
        public static final int textViewCurrentConditionData=0x7f04001b;
        public static final int textViewCurrentHumidity=0x7f04001d;
        public static final int textViewCurrentTemp=0x7f04001c;
        public static final int textViewCurrentWind=0x7f04001e;
        public static final int textViewDate=0x7f040008;
        public static final int textViewDay=0x7f040007;
        public static final int textViewTempRange=0x7f04000c;
        public static final int textViewWeatherCondition=0x7f04000b;
        public static final int triangle=0x7f040001;
        public static final int underline=0x7f040002;
        public static final int viewpager=0x7f040011;
        public static final int webView1=0x7f040045;
        public static final int webViewCityForecast=0x7f040032;
    }
    public static final class integer {
        public static final int default_title_indicator_footer_indicator_style=0x7f080000;
    }
    public static final class layout {
        public static final int cities_new=0x7f030000;
        public static final int cities_table_row=0x7f030001;
        public static final int forcast=0x7f030002;
        public static final int forecast_new=0x7f030003;
        public static final int google_ads=0x7f030004;
        public static final int google_weather=0x7f030005;
        public static final int google_weather_error_view=0x7f030006;
        public static final int history=0x7f030007;
        public static final int image_switcher=0x7f030008;
        public static final int image_view=0x7f030009;
        public static final int image_view_switcher=0x7f03000a;
        public static final int image_view_visibile_gone=0x7f03000b;
        public static final int lightning=0x7f03000c;
        public static final int main=0x7f03000d;
        public static final int next_days_forecast=0x7f03000e;
        public static final int observation=0x7f03000f;
        public static final int observation_new=0x7f030010;
        public static final int pollution=0x7f030011;
        public static final int satellite=0x7f030012;
        public static final int splash=0x7f030013;
        public static final int sroll_tabs=0x7f030014;
        public static final int tab=0x7f030015;
        public static final int webview=0x7f030016;
        public static final int webview_layout=0x7f030017;
    }
    public static final class menu {
        public static final int exit_menu=0x7f0c0000;
    }
    public static final class string {
        public static final int AfulaId=0x7f0a000b;
        public static final int AshdodId=0x7f0a0001;
        public static final int BeerShevaId=0x7f0a0002;
        public static final int BetShanId=0x7f0a0003;
        public static final int EilatId=0x7f0a0000;
        public static final int GOOGLE_TEMP_UNIT_SI=0x7f0a0051;
        public static final int GOOGLE_TEMP_UNIT_US=0x7f0a0052;
        public static final int GOOGLE_WEATHER_APU_URL=0x7f0a0050;
        public static final int GoogleAnalyticsAccount=0x7f0a003e;
        public static final int HaifaId=0x7f0a0004;
        public static final int JerusalemId=0x7f0a0006;
        public static final int KatzrinId=0x7f0a000d;
        public static final int LodId=0x7f0a0007;
        public static final int MY_AD_UNIT_ID=0x7f0a003d;
        public static final int MitzpeRamonId=0x7f0a0008;
        public static final int NazarethId=0x7f0a0009;
        public static final int SafedId=0x7f0a000c;
        public static final int SodomId=0x7f0a000a;
        public static final int TelAvivId=0x7f0a000e;
        public static final int TiberiasId=0x7f0a0005;
        public static final int app_name=0x7f0a0027;
        public static final int chart=0x7f0a001d;
        public static final int chart2=0x7f0a001e;
        public static final int chart2_url=0x7f0a002e;
        public static final int chart_url=0x7f0a002d;
        public static final int cities_forecast_day=0x7f0a0054;
        public static final int cities_forecast_label=0x7f0a0053;
        public static final int clouds_1=0x7f0a0012;
        public static final int clouds_10=0x7f0a001b;
        public static final int clouds_2=0x7f0a0013;
        public static final int clouds_3=0x7f0a0014;
        public static final int clouds_4=0x7f0a0015;
        public static final int clouds_5=0x7f0a0016;
        public static final int clouds_6=0x7f0a0017;
        public static final int clouds_7=0x7f0a0018;
        public static final int clouds_8=0x7f0a0019;
        public static final int clouds_9=0x7f0a001a;
        public static final int exit=0x7f0a004f;
        public static final int exit_app_message=0x7f0a004c;
        public static final int exit_app_no=0x7f0a004e;
        public static final int exit_app_yes=0x7f0a004d;
        public static final int forecast_humidity=0x7f0a0011;
        public static final int forecast_humidity_url=0x7f0a002a;
        public static final int forecast_temp=0x7f0a000f;
        public static final int forecast_temp_url=0x7f0a002c;
        public static final int forecast_wind=0x7f0a0010;
        public static final int forecast_wind_url=0x7f0a002b;
        public static final int google_weather_error=0x7f0a0056;
        public static final int google_weather_icons_folder_name=0x7f0a0055;
        public static final int heat_stress_label=0x7f0a0042;
        public static final int hello=0x7f0a0026;
        public static final int humidity_label=0x7f0a003f;
        public static final int lightning_1=0x7f0a0025;
        public static final int lightning_tab_1=0x7f0a003b;
        public static final int lightning_tab_2=0x7f0a003c;
        public static final int lightning_url1=0x7f0a0037;
        public static final int lightning_url2=0x7f0a0038;
        public static final int loading_message=0x7f0a0044;
        public static final int main_tab_chart=0x7f0a004a;
        public static final int main_tab_cities=0x7f0a0046;
        public static final int main_tab_clouds=0x7f0a0048;
        public static final int main_tab_current=0x7f0a0047;
        public static final int main_tab_pollution=0x7f0a004b;
        public static final int main_tab_sat=0x7f0a0049;
        public static final int main_tab_today=0x7f0a0045;
        public static final int nextPage=0x7f0a0028;
        public static final int next_days_forecast_url=0x7f0a0036;
        public static final int observation_heatstress=0x7f0a0024;
        public static final int observation_heatstress_url=0x7f0a0031;
        public static final int observation_humidity=0x7f0a0023;
        public static final int observation_humidity_url=0x7f0a0034;
        public static final int observation_rain=0x7f0a0022;
        public static final int observation_rain_url=0x7f0a0032;
        public static final int observation_temp=0x7f0a0020;
        public static final int observation_temp_url=0x7f0a0035;
        public static final int observation_wind=0x7f0a0021;
        public static final int observation_wind_url=0x7f0a0033;
        public static final int pollution=0x7f0a001f;
        public static final int pollution_url=0x7f0a0030;
        public static final int previousPage=0x7f0a0029;
        public static final int rain_label=0x7f0a0043;
        public static final int sat=0x7f0a001c;
        public static final int sat_url=0x7f0a002f;
        public static final int satellite_tab_ir=0x7f0a003a;
        public static final int satellite_tab_visible=0x7f0a0039;
        public static final int temperature_label=0x7f0a0040;
        public static final int wind_label=0x7f0a0041;
    }
    public static final class style {
        public static final int Theme_PageIndicatorDefaults=0x7f090000;
        public static final int WeatherText=0x7f090003;
        public static final int WeatherTextCurrent=0x7f090004;
        public static final int Widget_CirclePageIndicator=0x7f090001;
        public static final int Widget_MyTitlepageIndicator=0x7f090005;
        public static final int Widget_TitlePageIndicator=0x7f090002;
    }
    public static final class styleable {
        public static final int[] CirclePageIndicator={
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
            0x7f010006, 0x7f010007
        };
        public static final int CirclePageIndicator_centered=0;
        public static final int CirclePageIndicator_fillColor=1;
        public static final int CirclePageIndicator_radius=2;
        public static final int CirclePageIndicator_snap=3;
        public static final int CirclePageIndicator_strokeColor=4;
        public static final int CirclePageIndicator_strokeWidth=5;
        public static final int[] TitlePageIndicator={
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013
        };
        public static final int TitlePageIndicator_clipPadding=0;
        public static final int TitlePageIndicator_footerColor=1;
        public static final int TitlePageIndicator_footerIndicatorHeight=4;
        public static final int TitlePageIndicator_footerIndicatorStyle=3;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding=5;
        public static final int TitlePageIndicator_footerLineHeight=2;
        public static final int TitlePageIndicator_footerPadding=6;
        public static final int TitlePageIndicator_selectedBold=8;
        public static final int TitlePageIndicator_selectedColor=7;
        public static final int TitlePageIndicator_textColor=9;
        public static final int TitlePageIndicator_textSize=10;
        public static final int TitlePageIndicator_titlePadding=11;
        public static final int[] ViewPagerIndicator={
            0x7f010000, 0x7f010001
        };
        public static final int ViewPagerIndicator_circlePageIndicatorStyle=0;
        public static final int ViewPagerIndicator_titlePageIndicatorStyle=1;
    }
}
