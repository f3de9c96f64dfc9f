/*
 * One ad from the ad response; IndexImgPagerAdapter loads the image at its address.
 */
package com.example.info;

/**
 * 一条广告。
 */
public class ADDateInfo {

	private String imgurl;

	public String getImgurl() {
		return imgurl;
	}
}
