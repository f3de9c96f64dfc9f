// Stand-in for the Baidu map SDK's suggestion search: it matches the keyword against the small
// list of places below, in the city asked for, and answers on the main thread unless destroyed.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

	/** city|name|latitude|longitude */
	private static final String[] PLACES = {
			"青岛|青岛火车站|36.0649|120.3128",
			"青岛|青岛北站|36.1716|120.3756",
			"青岛|五四广场|36.0622|120.3847",
			"青岛|栈桥|36.0597|120.3196",
			"青岛|台东步行街|36.0877|120.3542",
			"青岛|崂山风景区|36.1961|120.6242",
			"青岛|青岛流亭国际机场|36.2661|120.3744",
			"北京|北京火车站|39.9029|116.4272" };

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGetSuggestionResultListener listener;

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		listener = null;
	}

	/**
	 * Matches only the eight fixed PLACES entries and always returns true, while Baidu's SDK sends
	 * the request to its online service.
	 */
	public boolean requestSuggestion(SuggestionSearchOption option) {
		final List<SuggestionResult.SuggestionInfo> found = new ArrayList<SuggestionResult.SuggestionInfo>();
		for (String place : PLACES) {
			String[] fields = place.split("\\|");
			if (fields[0].equals(option.city) && fields[1].contains(option.keyword)) {
				SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
				info.key = fields[1];
				info.pt = new LatLng(Double.parseDouble(fields[2]), Double.parseDouble(fields[3]));
				found.add(info);
			}
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetSuggestionResult(new SuggestionResult(found.isEmpty() ? null : found));
				}
			}
		});
		return true;
	}
}
