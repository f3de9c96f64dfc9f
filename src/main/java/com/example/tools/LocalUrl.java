/*
 * Builds server request URLs by appending a path and query to server(). server() reads the
 * hdbus.server system property on every call, so setting the property before a request takes
 * effect immediately.
 */
package com.example.tools;

/**
 * 服务器接口地址。基地址取自系统属性 hdbus.server，没有设置时为应用发布时的服务器地址。
 */
public class LocalUrl {

	public static String server() {
		// The base must end with "/", since paths are appended to it directly.
		return System.getProperty("hdbus.server", "http://203.0.113.10:1001/BusService/");
	}

	public static String Query_ButtonName() {
		return server() + "Query_ButtonName";
	}

	public static String Query_GetContractBusType(String time) {
		return server() + "Query_GetContractBusType/?Time=" + time;
	}

	public static String Query_GetDefaultPic(String time) {
		return server() + "Query_GetDefaultPic/?Time=" + time;
	}

	public static String getErWeiMa() {
		return server() + "Query_TwoDimensionCode";
	}

	public static String getUpdateAndroidUrl(String versionName, int cityCode, String imei) {
		return server() + "Query_UpdateAndroid/?Version=" + versionName + "&CityCode=" + cityCode
				+ "&IMEI=" + imei;
	}

	/**
	 * For example, ("5", "1", "12", "88") gives the base followed by
	 * Query_BusPicture/?RouteID=5&SegmentID=1&StationID=12&BusID=88.
	 */
	public static String getBusPicture(String routeID, String segmentID, String stationID, String busId) {
		return server() + "Query_BusPicture/?RouteID=" + routeID + "&SegmentID=" + segmentID
				+ "&StationID=" + stationID + "&BusID=" + busId;
	}

	public static String ClientRegister(String clientID) {
		return server() + "ClientRegister/?ClientID=" + clientID + "&Type=android";
	}
}
