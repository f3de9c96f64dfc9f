/*
 * List adapter for saved SearchPlace entries, such as those returned by SearchDao.queryList. Each
 * row shows only the entry's key, in a one-line row.
 */
package com.example.hisenses.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.info.SearchPlace;

import java.util.List;

/**
 * 搜索历史列表，显示关键字。
 */
public class HistorySearchPlaceAdapter extends ArrayAdapter<SearchPlace> {

	public HistorySearchPlaceAdapter(Context context, List<SearchPlace> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The root of simple_list_item_1 is a TextView, so the cast holds. The superclass handles
		// view recycling, and the text it sets is replaced with the key.
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText(getItem(position).getKey());
		return view;
	}
}
