/*
 * Stores the start-page ad address under "adurl" in the "ad" preferences. getAdURL returns an
 * empty string until insertAdURL has saved one, and commit writes synchronously.
 */
package com.example.tools;

import android.content.Context;

/**
 * 保存启动页广告地址，供下次启动时显示。
 */
public class RWDBtool {

	public static String getAdURL(Context context) {
		return context.getSharedPreferences("ad", 0).getString("adurl", "");
	}

	public static void insertAdURL(Context context, String url) {
		context.getSharedPreferences("ad", 0).edit().putString("adurl", url).commit();
	}
}
