/*
 * Grid that reports the full height of all its rows, so an enclosing scroll view scrolls the page
 * instead of the grid scrolling itself.
 */
package com.zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 在页面中展开全部行、自身不滚动的表格。
 */
public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps its mode in the top two bits, so the size is shifted right by 2 to
		// fit. AT_MOST with that size lets the grid measure every row.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
