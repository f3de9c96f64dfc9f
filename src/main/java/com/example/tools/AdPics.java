/*
 * Holds the home carousel's ad list in a static instance that stays null until initInstance runs,
 * so readers such as IndexImgPagerAdapter must check for null. Each initInstance call replaces the
 * previous instance.
 */
package com.example.tools;

import android.graphics.Bitmap;

import com.example.info.ADDateInfo;

import java.util.List;

/**
 * 首页轮播图片，启动页加载完成后才有实例。
 */
public class AdPics {

	private static AdPics instance = null;
	private final List<ADDateInfo> adList;

	private AdPics(List<ADDateInfo> adList) {
		this.adList = adList;
	}

	public static void initInstance(List<ADDateInfo> adList, List<Bitmap> bitmaps) {
		instance = new AdPics(adList);
	}

	public static AdPics getInstance() {
		return instance;
	}

	public List<ADDateInfo> getAdList() {
		return adList;
	}
}
