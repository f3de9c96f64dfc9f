// Stand-in for AndBase's AbTitleBar: a logo, which is the back arrow and closes the activity,
// beside the title text.
package com.ab.view.titlebar;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AbTitleBar extends LinearLayout {

	private final ImageView logo;
	private final TextView title;

	public AbTitleBar(final Activity activity) {
		super(activity);
		logo = new ImageView(activity);
		logo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		title = new TextView(activity);
		title.setTextColor(0xFFFFFFFF);
		title.setTextSize(20);
		addView(logo);
		addView(title);
	}

	public void setTitleText(String text) {
		title.setText(text);
	}

	public void setLogo(int resId) {
		logo.setImageResource(resId);
	}

	public void setTitleBarBackground(int resId) {
		setBackgroundResource(resId);
	}

	public void setTitleTextMargin(int left, int top, int right, int bottom) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(left, top, right, bottom);
		title.setLayoutParams(params);
	}
}
