/*
 * Read-only record for one route at a station, filled by analysisJson, where Gson matches JSON
 * names to these fields.
 */
package com.example.info;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 经过车站的一条线路及其实时数据：最近一辆车的车号和距本站的站数，没有车时busID为null。
 */
public class StationRealTimeInfo {

	private int routeID;
	private String routeName;
	private String stationID;
	private String busID;
	private int stationCount;

	/**
	 * The TypeToken keeps the generic List<StationRealTimeInfo> type, which a plain class literal
	 * would lose. Fields missing from the JSON keep their defaults, so busID stays null and
	 * stationCount stays 0.
	 */
	public static List<StationRealTimeInfo> analysisJson(String json) {
		return new Gson().fromJson(json, new TypeToken<List<StationRealTimeInfo>>() {}.getType());
	}

	public int getRouteID() {
		return routeID;
	}

	public String getRouteName() {
		return routeName;
	}

	public String getStationID() {
		return stationID;
	}

	public String getBusID() {
		return busID;
	}

	public int getStationCount() {
		return stationCount;
	}
}
