/*
 * Shows live arrival data for one station, named by the "stationid" and "stationname" intent
 * extras. initData fetches the station's records from the server and builds the adapter over the
 * parsed list. Only after that does it start a ThreadShow thread. Every ten seconds that thread
 * posts message 1 to the handler, whose refreshData repeats the same request and copies the new
 * records into the adapter's list. onDestroy interrupts the thread, and onResume and onPause
 * report the screen to the Baidu statistics service.
 */
package com.example.hisenses;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.view.titlebar.AbTitleBar;
import com.baidu.mobstat.StatService;
import com.example.hisenses.adapter.StationInfoAdapter;
import com.example.info.StationRealTimeInfo;
import com.example.tools.LocalUrl;
import com.hisense.hdbus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 车站详情
 */
public class StationInfoActivity extends AbActivity {

	private AbTitleBar mAbTitleBar; // 标题栏

	private M00_BMapApiDemoApp application = null; // 全局变量

	private AbHttpUtil mAbHttpUtil = null; // 网络请求器

	private ListView lv_routelist = null; // 车站详情列表视图

	private String stationid = ""; // 车站编号

	private List<StationRealTimeInfo> realtimelist = null; // 车站实时数据列表

	private StationInfoAdapter mAdapter = null; // 车站实时数据适配器

	/**
	 * threadShow holds the loop body, and mThread is the Thread that runs it.
	 */
	private ThreadShow threadShow = null; // 定时刷新线程

	private Thread mThread = null; // 刷新线程引用

	private String stationname = ""; // 车站名称

	/**
	 * Handler 处理线程中的消息，更新UI
	 */
	Handler handler = new Handler() {

		// The handler is created on the main thread with the activity, so refreshData and the list
		// updates it triggers run there even though the timer runs on another thread.
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1: // 定时刷新
				refreshData();
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.acitivity_station_routelist);
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		stationid = this.getIntent().getStringExtra("stationid");
		stationname = this.getIntent().getStringExtra("stationname");
		// The title uses stationname, so both extras are read first. initData needs lv_routelist,
		// so initView runs before it.
		initTitleBar();
		initView();
		initData();
	}

	@SuppressLint("NewApi")
	private void initTitleBar() {
		mAbTitleBar = this.getTitleBar();
		mAbTitleBar.setTitleText(stationname);
		mAbTitleBar.setLogo(R.drawable.arrow_back);
		mAbTitleBar.setTitleBarBackground(R.color.black);
		mAbTitleBar.setTitleTextMargin(10, 0, 0, 0);
		mAbTitleBar.setAlpha(0.8f);
	}

	/**
	 * Interrupting wakes the refresh thread from its sleep; mThread is still null if the first
	 * request never succeeded.
	 */
	public void onDestroy() {
		super.onDestroy();
		if (mThread != null) {
			mThread.interrupt();
		}
	}

	public void onResume() {
		super.onResume();
		// Paired with StatService.onPause below, so the statistics service sees when this screen
		// is shown and left.
		StatService.onResume(this);
	}

	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	private void initData() {
		// The same request that refreshData sends: RouteID is fixed at -1 and only the station id
		// varies.
		String myurl = LocalUrl.server() + "Query_ByStationID/?RouteID=-1&StationID="
				+ stationid;
		mAbHttpUtil.get(myurl, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				Log.e("success", "\ufffd\ufffd\ufffd\u0633\u0279\ufffd");
				Log.e("success", content);
				try {
					// The adapter is created only here, from the first reply, or over an empty
					// list for the refresh to fill when that reply does not parse.
					realtimelist = StationRealTimeInfo.analysisJson(content);
					mAdapter = new StationInfoAdapter(getApplicationContext(),
							realtimelist);
					lv_routelist.setAdapter(mAdapter);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), e.getMessage(),
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
					realtimelist = new ArrayList<StationRealTimeInfo>();
					mAdapter = new StationInfoAdapter(getApplicationContext(), realtimelist);
					lv_routelist.setAdapter(mAdapter);
				}
				// The timer is started only here, after the list and adapter exist, because
				// refreshData depends on both.
				threadShow = new ThreadShow();
				mThread = new Thread(threadShow);
				mThread.start();
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// If this first request fails, only this log runs: no adapter is set and the
				// refresh thread never starts.
				Log.e("failure", "\ufffd\ufffd\ufffd\u0634\ufffd\ufffd\ufffd");
			}

		});
	}

	/**
	 * 刷新页面数据
	 */
	private void refreshData() {
		String myurl = LocalUrl.server() + "Query_ByStationID/?RouteID=-1&StationID="
				+ stationid;
		mAbHttpUtil.get(myurl, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				Log.e("success", "\ufffd\ufffd\ufffd\u0633\u0279\ufffd");
				Log.e("success", content);
				try {
					// The adapter keeps the first list, so the new reply is copied into it.
					List<StationRealTimeInfo> newlist = StationRealTimeInfo.analysisJson(content);
					realtimelist.clear();
					realtimelist.addAll(newlist);
					mAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					// A reply that fails to parse leaves the previous rows on screen and only
					// shows the error text.
					Toast.makeText(getApplicationContext(), e.getMessage(),
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}

			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// A failed refresh is only logged; the timer keeps running and tries again ten
				// seconds later.
				Log.e("failure", "\ufffd\ufffd\ufffd\u0634\ufffd\ufffd\ufffd");
			}

		});
	}

	private void initView() {
		lv_routelist = (ListView) findViewById(R.id.lv_routelist);
		lv_routelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Reads the tapped row's route id as text, its route name and its station id into
				// locals; the local stationid hides the field of the same name.
				String routeID = realtimelist.get(position).getRouteID() + "";
				String routeName = realtimelist.get(position).getRouteName();
				String stationid = realtimelist.get(position).getStationID();
			}
		});
	}

	// 定时刷新线程类
	class ThreadShow implements Runnable {

		@Override
		public void run() {

			// The loop ends once the screen is finishing. onDestroy interrupts the sleep, so it
			// ends then without another refresh.
			while (!isFinishing()) {
				try {
					Thread.sleep(10000); // 10s刷新一次
					// A new Message is made for each tick, and what = 1 matches the handler's
					// refresh case.
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg); // 发刷新指令
				} catch (InterruptedException e) {
					// After an interrupt the loop checks isFinishing again, so an interrupt while
					// the screen is still open only skips that one refresh.
					e.printStackTrace();
				}
			}
		}

	}
}
