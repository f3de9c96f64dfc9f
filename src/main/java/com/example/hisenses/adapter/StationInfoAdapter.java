package com.example.hisenses.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.info.StationRealTimeInfo;

import java.util.List;

/**
 * 车站的线路列表：线路名和最近一辆车的实时数据。
 */
public class StationInfoAdapter extends BaseAdapter {

	private Context context;
	private List<StationRealTimeInfo> list;

	public StationInfoAdapter(Context context, List<StationRealTimeInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					android.R.layout.simple_list_item_2, parent, false);
		}
		StationRealTimeInfo info = list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(info.getRouteName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(info.getBusID() == null
				? "暂无车辆" : info.getBusID() + " 还有" + info.getStationCount() + "站");
		return convertView;
	}
}
