/*
 * Immutable place record. SearchDao.insert writes its key, latitude and longitude to table columns
 * in that order, and queryList rebuilds the record from them.
 */
package com.example.info;

/**
 * 搜索过的位置：关键字与经纬度。
 */
public class SearchPlace {

	private String key;
	private double latitude;
	private double longitude;

	public SearchPlace(String key, double latitude, double longitude) {
		this.key = key;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getKey() {
		return key;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
