/*
 * Settings screen that shows this app's traffic for today and for this month. It sums the received
 * and sent byte counters and passes that sum to TimeJiSuan, which adds the growth since its last
 * stored reading to each period.
 */
package com.example.hisenses;

import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import com.example.tools.TimeJiSuan;
import com.hisense.hdbus.R;

/**
 * 设置：显示今日和本月的流量。
 */
public class D06_SettingActivity extends TitledActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, so it replaces whatever title TitledActivity took from the
		// intent.
		getTitleBar().setTitleText("设置");
		setAbContentView(R.layout.activity_setting);
		long[] l = TimeJiSuan.getLiuliang(this);
		// Day and month keep separate stored baselines, so both calls can take the same sum.
		long today = TimeJiSuan.getTodayLiuliang(this, l[0] + l[1]);
		long month = TimeJiSuan.getThisMouthLiuliang(this, l[0] + l[1]);
		((TextView) findViewById(R.id.tv_today)).setText("今日流量：" + Formatter.formatFileSize(this, today));
		((TextView) findViewById(R.id.tv_month)).setText("本月流量：" + Formatter.formatFileSize(this, month));
	}
}
