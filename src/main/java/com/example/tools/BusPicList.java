/*
 * Static holder for the default bus picture list. getInstance returns null until initInstance
 * runs, and each initInstance call replaces the held instance and its list.
 */
package com.example.tools;

import com.example.info.BusServicePic;

import java.util.List;

/**
 * 默认车辆图片列表，启动页加载完成后才有实例。
 */
public class BusPicList {

	private static BusPicList instance = null;
	private final List<BusServicePic> list;

	private BusPicList(List<BusServicePic> list) {
		this.list = list;
	}

	public static void initInstance(List<BusServicePic> list) {
		instance = new BusPicList(list);
	}

	public static BusPicList getInstance() {
		return instance;
	}

	public List<BusServicePic> getList() {
		return list;
	}
}
