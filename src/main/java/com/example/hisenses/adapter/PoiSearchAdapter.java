/*
 * Adapter for map suggestion results. Each row is a one-line row showing the SuggestionInfo's key
 * field.
 */
package com.example.hisenses.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

/**
 * 联想搜索结果列表，显示关键字；列表内容变化后通知即可刷新。
 */
public class PoiSearchAdapter extends ArrayAdapter<SuggestionResult.SuggestionInfo> {

	public PoiSearchAdapter(Context context, List<SuggestionResult.SuggestionInfo> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The root of simple_list_item_1 is a TextView; the text set by the superclass is replaced
		// with the key.
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText(getItem(position).key);
		return view;
	}
}
