/*
 * Mutable home grid item: icon is a drawable resource id and title is its label, both read by
 * IndexGridViewAdapter. key can be set but has no getter here.
 */
package com.zxing.view;

/**
 * 首页表格的一项：图标、标题和键。
 */
public class GridMenu {

	private int icon;
	private String title;
	private String key;

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
