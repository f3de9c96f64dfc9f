/*
 * Station lookup screen. Each tap on the query button reads the station id typed at that moment,
 * trimmed. It then opens StationInfoActivity with that id as both the stationid and stationname
 * extras.
 */
package com.example.hisenses;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hisense.hdbus.R;

/**
 * 站点查询：输入站点编号，查看车站详情。
 */
public class A09_TransitStationActivity extends TitledActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_transit_station);
		final EditText edt_station = (EditText) findViewById(R.id.edt_station);
		findViewById(R.id.btn_query).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is read on each click, not when the screen is created, so edits made
				// after the screen opened are used. An empty field still opens the info screen,
				// with an empty id.
				String stationid = edt_station.getText().toString().trim();
				Intent intent = new Intent(A09_TransitStationActivity.this, StationInfoActivity.class);
				intent.putExtra("stationid", stationid);
				intent.putExtra("stationname", stationid);
				startActivity(intent);
			}
		});
	}
}
