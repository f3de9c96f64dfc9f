/*
 * Robolectric tests of station and place screens: a station query and its route list that
 * refreshes as buses move, the place picker with its suggestions, history and clear button, the
 * route planner taking the picker's results, the bus picture screen, and the traffic shown in
 * settings. Screens hand results on by started intents and result codes that the tests read from
 * Robolectric's shadows; server-fed views are awaited with waitFor, and one test changes the
 * server's bus data to see a refresh arrive.
 */
package com.example.hisenses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.info.SearchPlace;
import com.example.tools.SearchDao;
import com.example.tools.TimeJiSuan;
import com.google.gson.JsonObject;
import com.hisense.hdbus.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StationTest extends AppTest {

	/**
	 * Builds row i afresh through the adapter, with no view to reuse, and joins its two text lines
	 * with a space, for example "1路 B1011 还有2站".
	 */
	private static String row(ListView list, int i) {
		View view = list.getAdapter().getView(i, null, list);
		return ((TextView) view.findViewById(android.R.id.text1)).getText() + " "
				+ ((TextView) view.findViewById(android.R.id.text2)).getText();
	}

	@Test
	public void stationShowsItsRoutesAndRefreshes() throws Exception {
		A09_TransitStationActivity query = start(A09_TransitStationActivity.class, intent(A09_TransitStationActivity.class));
		((EditText) query.findViewById(R.id.edt_station)).setText("1003");
		query.findViewById(R.id.btn_query).performClick();
		Intent started = next(query);
		// The query screen passes the typed station on as "stationid".
		assertEquals("1003", started.getStringExtra("stationid"));

		// Started with the very intent the query made, and through a controller so the test can
		// destroy it at the end.
		ActivityController<StationInfoActivity> controller = Robolectric.buildActivity(StationInfoActivity.class, started).setup();
		StationInfoActivity station = controller.get();
		ListView list = (ListView) station.findViewById(R.id.lv_routelist);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("1路 B1011 还有2站", row(list, 0));
		// A route with no bus before the station shows 暂无车辆 in place of a bus and count.
		assertEquals("301路 暂无车辆", row(list, 2));

		JsonObject bus = server.data.getAsJsonArray("buses").get(0).getAsJsonObject();
		// Moving the first bus to station 1 changes the server's answer, and the open list must
		// pick it up by itself as 还有1站.
		bus.addProperty("station", 1);
		waitFor(() -> row(list, 0).equals("1路 B1011 还有1站"));

		// running must report the screen while it is open and stop doing so after it is destroyed.
		assertTrue(running(StationInfoActivity.class));
		station.finish();
		controller.pause().stop().destroy();
		waitFor(() -> !running(StationInfoActivity.class));
	}

	/**
	 * gettype tells the picker which point it chooses; the tests pass "1" and "2".
	 */
	private SelectLocationActivity select(String gettype) {
		return start(SelectLocationActivity.class, intent(SelectLocationActivity.class).putExtra("gettype", gettype));
	}

	@Test
	public void selectLocationSavesAndReturnsThePlace() throws Exception {
		SelectLocationActivity select = select("2");
		EditText keywords = (EditText) select.findViewById(R.id.edt_keywords);
		keywords.setText("五四");
		ListView poi = (ListView) select.findViewById(R.id.lv_poi);
		// The keyword search answers later, so the test waits for the result list.
		waitFor(() -> poi.getAdapter() != null);
		assertEquals(View.VISIBLE, select.findViewById(R.id.ly_poi).getVisibility());
		poi.performItemClick(null, 0, 0);
		// Picking a search result for gettype "2" returns code 14 with the place's name and
		// coordinates.
		assertEquals(14, shadowOf(select).getResultCode());
		Intent result = shadowOf(select).getResultIntent();
		assertEquals("五四广场", result.getStringExtra("key"));
		assertEquals(36.0622, result.getDoubleExtra("lat", 0), 1e-6);
		assertEquals(120.3847, result.getDoubleExtra("lon", 0), 1e-6);

		select = select("1");
		select.findViewById(R.id.ly_myloc).performClick();
		// Choosing my location returns code 11.
		assertEquals(11, shadowOf(select).getResultCode());

		SearchDao dao = new SearchDao(app());
		dao.startWritableDatabase(true);
		// Eleven places, 地点0 to 地点10, are stored in order.
		for (int i = 0; i < 11; i++) {
			dao.insert(new SearchPlace("地点" + i, 36, 120));
		}
		dao.closeDatabase(true);
		select = select("1");
		ListView history = (ListView) select.findViewById(R.id.lv_history);
		// History holds ten places, newest first: 地点10 at position 0 down to 地点1 at 9, so the
		// oldest, 地点0, is not listed.
		assertEquals(10, history.getAdapter().getCount());
		assertEquals("地点10", ((SearchPlace) history.getAdapter().getItem(0)).getKey());
		history.performItemClick(null, 9, 9);
		// Picking from history returns code 13.
		assertEquals(13, shadowOf(select).getResultCode());
		assertEquals("地点1", shadowOf(select).getResultIntent().getStringExtra("key"));
	}

	@Test
	public void clearButtonGoesBackToHistory() throws Exception {
		SelectLocationActivity select = select("1");
		EditText keywords = (EditText) select.findViewById(R.id.edt_keywords);
		keywords.setText("青岛");
		waitFor(() -> select.findViewById(R.id.ly_poi).getVisibility() == View.VISIBLE);
		// Gives the box a known width so that x 399 falls at its right end.
		keywords.layout(0, 0, 400, 60);
		long now = SystemClock.uptimeMillis();
		// Only an ACTION_UP at the right end is sent; it must empty the box and bring the history
		// back in place of the results.
		keywords.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 399, 30, 0));
		assertEquals("", keywords.getText().toString());
		assertEquals(View.VISIBLE, select.findViewById(R.id.ly_history).getVisibility());
		assertEquals(View.GONE, select.findViewById(R.id.ly_poi).getVisibility());
	}

	@Test
	public void daoChengShowsTheChosenPlaces() {
		DaoChengActivity daocheng = start(DaoChengActivity.class, intent(DaoChengActivity.class));
		daocheng.findViewById(R.id.tv_end).performClick();
		Intent started = next(daocheng);
		// Tapping the end field opens the picker with gettype "2".
		assertEquals("2", started.getStringExtra("gettype"));
		// The picker's result is fed back by hand; code 14 with a key fills the end field.
		shadowOf(daocheng).receiveResult(started, 14, new Intent().putExtra("type", "2").putExtra("key", "栈桥"));
		assertEquals("栈桥", ((TextView) daocheng.findViewById(R.id.tv_end)).getText().toString());
		daocheng.findViewById(R.id.tv_start).performClick();
		// Code 11 fills the start field with the key it carries.
		shadowOf(daocheng).receiveResult(next(daocheng), 11, new Intent().putExtra("type", "1").putExtra("key", "我的位置"));
		assertEquals("我的位置", ((TextView) daocheng.findViewById(R.id.tv_start)).getText().toString());
	}

	@Test
	public void busPictureIsAskedForAndShown() throws Exception {
		ShowBusPictureActivity picture = start(ShowBusPictureActivity.class, intent(ShowBusPictureActivity.class)
				.putExtra("routeID", "1").putExtra("segmentID", "0").putExtra("stationID", "1003").putExtra("busId", "B1011"));
		// The screen asks the server for the bus's picture, then loads the address it got back.
		waitFor(() -> server.requests.contains("images/bus_b1011.png"));
		assertTrue(server.requests.contains("Query_BusPicture/?RouteID=1&SegmentID=0&StationID=1003&BusID=B1011"));
		assertEquals(View.VISIBLE, picture.findViewById(R.id.imageloder).getVisibility());
		// The screen must end by itself once shown.
		waitFor(() -> !running(ShowBusPictureActivity.class));
	}

	@Test
	public void settingsShowTheRecordedTraffic() {
		// Each counter is given a first reading of 1000 and a later one.
		TimeJiSuan.getTodayLiuliang(app(), 1000);
		TimeJiSuan.getThisMouthLiuliang(app(), 1000);
		TimeJiSuan.getTodayLiuliang(app(), 3000);
		TimeJiSuan.getThisMouthLiuliang(app(), 5000);
		D06_SettingActivity setting = start(D06_SettingActivity.class, intent(D06_SettingActivity.class));
		// Today shows 3000 − 1000 = 2000 and the month 5000 − 1000 = 4000, each formatted as
		// Android formats file sizes.
		assertEquals("今日流量：" + Formatter.formatFileSize(app(), 2000),
				((TextView) setting.findViewById(R.id.tv_today)).getText().toString());
		assertEquals("本月流量：" + Formatter.formatFileSize(app(), 4000),
				((TextView) setting.findViewById(R.id.tv_month)).getText().toString());
	}
}
