/*
 * Adapter for the routes at one station, built from StationRealTimeInfo entries. In each two-line
 * row, the first line shows the route name and the second shows the nearest bus or a no-bus
 * notice.
 */
package com.example.hisenses.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.info.StationRealTimeInfo;

import java.util.List;

/**
 * 车站的线路列表：线路名和最近一辆车的实时数据。
 */
public class StationInfoAdapter extends ArrayAdapter<StationRealTimeInfo> {

	public StationInfoAdapter(Context context, List<StationRealTimeInfo> list) {
		super(context, android.R.layout.simple_list_item_2, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The layout is inflated here rather than through super.getView, since this row has two
		// text views to fill.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					android.R.layout.simple_list_item_2, parent, false);
		}
		StationRealTimeInfo info = getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(info.getRouteName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(info.getBusID() == null
				? "暂无车辆" : info.getBusID() + " 还有" + info.getStationCount() + "站");
		return convertView;
	}
}
