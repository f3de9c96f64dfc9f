/*
 * Adapter for the home grid. Each GridMenu item is bound to an icon and a title inside a row
 * inflated from the layout id passed to the constructor.
 */
package com.example.hisenses.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hisense.hdbus.R;
import com.zxing.view.GridMenu;

import java.util.List;

/**
 * 首页表格：每项显示图标和标题。
 */
public class IndexGridViewAdapter extends ArrayAdapter<GridMenu> {

	/**
	 * Must point to a layout that contains views with the ids item_icon and item_title, or getView
	 * fails.
	 */
	private int layoutId;

	public IndexGridViewAdapter(Context context, List<GridMenu> list, int layoutId) {
		super(context, layoutId, list);
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflate only when there is no recycled view. A recycled view already has the layout and
		// only gets new data.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
		}
		GridMenu item = getItem(position);
		((ImageView) convertView.findViewById(R.id.item_icon)).setImageResource(item.getIcon());
		((TextView) convertView.findViewById(R.id.item_title)).setText(item.getTitle());
		return convertView;
	}
}
