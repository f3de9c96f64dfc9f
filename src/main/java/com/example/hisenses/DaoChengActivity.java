/*
 * Trip planning screen. Tapping the start or end field opens SelectLocationActivity for a result,
 * and the returned "key" text is written into the start or end field.
 */
package com.example.hisenses;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hisense.hdbus.R;

/**
 * 导乘：选择起点和终点。选择位置页返回11/13为起点，12/14为终点。
 */
public class DaoChengActivity extends TitledActivity {

	private TextView tv_start, tv_end;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_daocheng);
		tv_start = (TextView) findViewById(R.id.tv_start);
		tv_end = (TextView) findViewById(R.id.tv_end);
		// "1" and "2" become both the gettype extra and, through parseInt, request codes 1 and 2.
		selectLocation(tv_start, "1");
		selectLocation(tv_end, "2");
	}

	private void selectLocation(View view, final String gettype) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DaoChengActivity.this, SelectLocationActivity.class);
				intent.putExtra("gettype", gettype);
				startActivityForResult(intent, Integer.parseInt(gettype));
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The field is chosen by the result code the picker sets, not by the request code. Codes
		// 11 or 13 fill the start field and 12 or 14 the end field; any other code, such as a
		// cancel, changes nothing.
		if (resultCode == 11 || resultCode == 13) {
			tv_start.setText(data.getStringExtra("key"));
		} else if (resultCode == 12 || resultCode == 14) {
			tv_end.setText(data.getStringExtra("key"));
		}
	}
}
