// Stand-in for AndBase's AbActivity (not served by any registry here): an Activity with a title
// bar above the content that setAbContentView gives; a plain setContentView replaces both.
package com.ab.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.ab.view.titlebar.AbTitleBar;

public class AbActivity extends Activity {

	private AbTitleBar titleBar;
	private LinearLayout root;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar = new AbTitleBar(this);
		root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(titleBar);
		super.setContentView(root);
	}

	public AbTitleBar getTitleBar() {
		return titleBar;
	}

	public void setAbContentView(int layoutResID) {
		getLayoutInflater().inflate(layoutResID, root);
	}
}
