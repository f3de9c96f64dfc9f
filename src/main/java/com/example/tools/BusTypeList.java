/*
 * Static holder for the charter bus type list. getInstance returns null until initInstance runs,
 * and each initInstance call replaces the held instance and its list.
 */
package com.example.tools;

import com.example.info.BusServicePic;

import java.util.List;

/**
 * 包车类型列表，启动页加载完成后才有实例。
 */
public class BusTypeList {

	private static BusTypeList instance = null;
	private final List<BusServicePic> list;

	private BusTypeList(List<BusServicePic> list) {
		this.list = list;
	}

	public static void initInstance(List<BusServicePic> list) {
		instance = new BusTypeList(list);
	}

	public static BusTypeList getInstance() {
		return instance;
	}

	public List<BusServicePic> getList() {
		return list;
	}
}
