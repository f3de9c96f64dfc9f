/*
 * Builds ad query URLs on the current server base. For example, getIndexImages("1", "5") gives the
 * base followed by Query_AD/?Type=index&PageIndex=1&PageSize=5; getHomePage asks for type start,
 * page 1, one item.
 */
package com.example.tools;

/**
 * 广告接口地址，分页获取。
 */
public class AD {

	public static String getHomePage() {
		return getAD("start", "1", "1");
	}

	public static String getIndexImages(String pageIndex, String pageSize) {
		return getAD("index", pageIndex, pageSize);
	}

	private static String getAD(String type, String pageIndex, String pageSize) {
		return LocalUrl.server() + "Query_AD/?Type=" + type + "&PageIndex=" + pageIndex
				+ "&PageSize=" + pageSize;
	}
}
