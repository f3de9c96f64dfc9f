/*
 * Base for the titled screens. It sets the AbActivity title bar text from the intent, a back-arrow
 * logo, a black background and a left text margin of 10. Subclasses call super.onCreate first and
 * then set their own content.
 */
package com.example.hisenses;

import android.os.Bundle;

import com.ab.activity.AbActivity;
import com.ab.view.titlebar.AbTitleBar;
import com.hisense.hdbus.R;

/**
 * 标题栏显示启动时给的标题（"title"，没有时取"title2"），返回箭头关闭页面。
 */
public class TitledActivity extends AbActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("title");
		AbTitleBar mAbTitleBar = this.getTitleBar();
		// A missing "title" falls back to "title2"; if both are absent, the title text is null.
		mAbTitleBar.setTitleText(title != null ? title : getIntent().getStringExtra("title2"));
		mAbTitleBar.setLogo(R.drawable.arrow_back);
		mAbTitleBar.setTitleBarBackground(R.color.black);
		mAbTitleBar.setTitleTextMargin(10, 0, 0, 0);
	}
}
