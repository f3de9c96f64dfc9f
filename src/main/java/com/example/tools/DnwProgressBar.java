/*
 * ProgressBar subclass with only the two-argument constructor, so it can be inflated from layout
 * XML.
 */
package com.example.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中的进度圈。
 */
public class DnwProgressBar extends ProgressBar {

	public DnwProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
