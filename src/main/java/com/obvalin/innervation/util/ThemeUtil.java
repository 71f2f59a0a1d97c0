/*
 * Builds the set of colours and drawable ids for one of four UI themes, chosen by the theme number
 * stored in PreferenceStore. createTheme maps the number to a ThemeColors subclass whose
 * constructor fills every field for that theme. Some fields hold resolved colour values and the
 * rest hold drawable resource ids, so callers must use each kind in the right way.
 */
package com.obvalin.innervation.util;

import android.content.Context;
import android.graphics.Color;

import com.obvalin.innervation.R;

public final class ThemeUtil {
	
	/**
	 * titleBgColor, tipsOnTextColor, hintColor, tipsTextColor and themeColor are colour ints;
	 * every other field is a drawable resource id.
	 */
	public class ThemeColors {
		public int titleBgColor;
		public int backIcon;
		public int subscribeIcon;
		public int closeSchoolItemIcon;
		public int orderSuccessIcon;
		public int tipsOnIcon;
		public int tipsOnTextColor;
		public int shareIcon;
		public int doubleBtnLeftBg;
		public int doubleBtnRightBg;
		public int searchClearIcon;
		public int searchIcon;
		public int jobSearchBg;
		public int hintColor;
		public int checkboxSelector;
		public int ratingSelector;
		public int tipsTextColor;
		public int reportErrorIcon;
		public int themeColor;
		public int praiseIcon;
		public int chatIcon;
		public int circleYesIcon;
	}
	
	public static ThemeColors createTheme(Context context) {
		int themeId = new PreferenceStore(context).getTheme();
		ThemeUtil themeUtil = new ThemeUtil();
		// Theme numbers 2, 3 and 4 select their own styles; 1, 0 or any other number falls through
		// to the default theme.
		switch (themeId) {
		case 2:
			// The styles are inner classes, so they are created through the ThemeUtil instance
			// made just above.
			return themeUtil.new Theme02Style(context);
		case 3:
			return themeUtil.new Theme03Style(context);
		case 4:
			return themeUtil.new Theme04Style(context);
		default:
			return themeUtil.new DefaultThemeStyle(context);
		}
	}
	
	public final class DefaultThemeStyle extends ThemeColors {
		
		public DefaultThemeStyle(Context context) {
			// getColor resolves the resource to an ARGB value when the theme is built, unlike the
			// drawable fields, which keep ids.
			titleBgColor = context.getResources().getColor(R.color.theme01_title_bg);
			// The default theme, theme 2 and theme 4 share this back arrow; only theme 3 has its
			// own.
			backIcon = R.drawable.arrow_leftwhite;
			subscribeIcon = R.drawable.theme01_icon_subscribe;
			closeSchoolItemIcon = R.drawable.theme01_close_customized_school_item;
			orderSuccessIcon = R.drawable.theme01_ordering_customized_success;
			tipsOnIcon = R.drawable.theme01_tips_on;
			tipsOnTextColor = context.getResources().getColor(
					R.color.theme01_tipson_text_color);
			shareIcon = R.drawable.theme01_shareicon;
			doubleBtnLeftBg = R.drawable.theme01_dobulebtn_left;
			doubleBtnRightBg = R.drawable.theme01_dobulebtn_right;
			
			searchClearIcon = R.drawable.theme01_search_btnclear;
			searchIcon = R.drawable.theme01_search_icon;
			jobSearchBg = R.drawable.theme01_job_search_edit_bg;
			
			// The hint colour is the same grey in the default theme and theme 3, and white in
			// themes 2 and 4.
			hintColor = Color.parseColor("#999999");
			checkboxSelector = R.drawable.theme01_checkbox_selector;
			ratingSelector = R.drawable.theme01_rating_selector;
			// Copies tipsOnTextColor, so it must stay after that field is set; in every theme the
			// two colours end up equal.
			tipsTextColor = tipsOnTextColor;
			reportErrorIcon = R.drawable.theme01_report_error_delimg;
			
			themeColor = context.getResources().getColor(R.color.theme01_color);
			
			praiseIcon = R.drawable.theme01_praise_icon_item;
			chatIcon = R.drawable.theme01_chat_icon_item;
			
			// Each theme uses a circle_yes drawable with its own number, from 1 to 4.
			circleYesIcon = R.drawable.circle_yes_1;
		}
	}
	
	public final class Theme02Style extends ThemeColors {
		
		public Theme02Style(Context context) {
			// Fills the same fields as the default theme, but from theme02 resources.
			titleBgColor = context.getResources().getColor(R.color.theme02_title_bg);
			backIcon = R.drawable.arrow_leftwhite;
			subscribeIcon = R.drawable.theme02_icon_subscribe;
			closeSchoolItemIcon = R.drawable.theme02_close_customized_school_item;
			orderSuccessIcon = R.drawable.theme02_ordering_customized_success;
			tipsOnIcon = R.drawable.theme02_tips_on;
			tipsOnTextColor = context.getResources().getColor(
					R.color.theme02_tipson_text_color);
			shareIcon = R.drawable.theme02_shareicon;
			doubleBtnLeftBg = R.drawable.theme02_dobulebtn_left;
			doubleBtnRightBg = R.drawable.theme02_dobulebtn_right;
			
			searchClearIcon = R.drawable.theme02_search_btnclear;
			searchIcon = R.drawable.theme02_search_icon;
			jobSearchBg = R.drawable.theme02_job_search_edit_bg;
			
			// White hint text here, where the default theme uses grey.
			hintColor = Color.parseColor("#FFFFFF");
			checkboxSelector = R.drawable.theme02_checkbox_selector;
			ratingSelector = R.drawable.theme02_rating_selector;
			tipsTextColor = tipsOnTextColor;
			reportErrorIcon = R.drawable.theme02_report_error_delimg;
			
			themeColor = context.getResources().getColor(R.color.theme02_color);
			
			praiseIcon = R.drawable.theme02_praise_icon_item;
			chatIcon = R.drawable.theme02_chat_icon_item;
			
			circleYesIcon = R.drawable.circle_yes_2;
		}
	}
	
	public final class Theme03Style extends ThemeColors {
		
		public Theme03Style(Context context) {
			// Filled from theme03 resources throughout, including its own back arrow.
			titleBgColor = context.getResources().getColor(R.color.theme03_title_bg);
			backIcon = R.drawable.theme03_arrow_leftwhite;
			subscribeIcon = R.drawable.theme03_icon_subscribe;
			closeSchoolItemIcon = R.drawable.theme03_close_customized_school_item;
			orderSuccessIcon = R.drawable.theme03_ordering_customized_success;
			tipsOnIcon = R.drawable.theme03_tips_on;
			tipsOnTextColor = context.getResources().getColor(
					R.color.theme03_tipson_text_color);
			shareIcon = R.drawable.theme03_shareicon;
			doubleBtnLeftBg = R.drawable.theme03_dobulebtn_left;
			doubleBtnRightBg = R.drawable.theme03_dobulebtn_right;
			
			searchClearIcon = R.drawable.theme03_search_btnclear;
			searchIcon = R.drawable.theme03_search_icon;
			jobSearchBg = R.drawable.theme03_job_search_edit_bg;
			
			hintColor = Color.parseColor("#999999");
			checkboxSelector = R.drawable.theme03_checkbox_selector;
			ratingSelector = R.drawable.theme03_rating_selector;
			// tipsTextColor again follows tipsOnTextColor, so this order must be kept here too.
			tipsTextColor = tipsOnTextColor;
			reportErrorIcon = R.drawable.theme03_report_error_delimg;
			
			themeColor = context.getResources().getColor(R.color.theme03_color);
			
			praiseIcon = R.drawable.theme03_praise_icon_item;
			chatIcon = R.drawable.theme03_chat_icon_item;
			
			circleYesIcon = R.drawable.circle_yes_3;
		}
	}
	
	public final class Theme04Style extends ThemeColors {
		
		public Theme04Style(Context context) {
			// Filled from theme04 resources except the back arrow, which it shares with the
			// default theme.
			titleBgColor = context.getResources().getColor(R.color.theme04_title_bg);
			backIcon = R.drawable.arrow_leftwhite;
			subscribeIcon = R.drawable.theme04_icon_subscribe;
			closeSchoolItemIcon = R.drawable.theme04_close_customized_school_item;
			orderSuccessIcon = R.drawable.theme04_ordering_customized_success;
			tipsOnIcon = R.drawable.theme04_tips_on;
			tipsOnTextColor = context.getResources().getColor(
					R.color.theme04_tipson_text_color);
			shareIcon = R.drawable.theme04_shareicon;
			doubleBtnLeftBg = R.drawable.theme04_dobulebtn_left;
			doubleBtnRightBg = R.drawable.theme04_dobulebtn_right;
			
			searchClearIcon = R.drawable.theme04_search_btnclear;
			searchIcon = R.drawable.theme04_search_icon;
			jobSearchBg = R.drawable.theme04_job_search_edit_bg;
			
			hintColor = Color.parseColor("#FFFFFF");
			checkboxSelector = R.drawable.theme04_checkbox_selector;
			ratingSelector = R.drawable.theme04_rating_selector;
			tipsTextColor = tipsOnTextColor;
			reportErrorIcon = R.drawable.theme04_report_error_delimg;
			
			themeColor = context.getResources().getColor(R.color.theme04_color);
			
			praiseIcon = R.drawable.theme04_praise_icon_item;
			chatIcon = R.drawable.theme04_chat_icon_item;
			
			circleYesIcon = R.drawable.circle_yes_4;
		}
	}
}
