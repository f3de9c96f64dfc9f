/*
 * Four string fields with no accessors; BusPicList and BusTypeList hold lists of this type.
 */
package com.example.info;

/**
 * 包车类型或默认车辆图片，在有效期内有效。
 */
public class BusServicePic {

	private String busType;
	private String picUrl;
	private String startTime;
	private String endTime;
}
