/*
 * Legal notice screen. Tapping agree stores isAppear = true in the "isAppear" preferences, then
 * opens M04_FunctionMemoActivity and finishes this screen.
 */
package com.example.hisenses;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hisense.hdbus.R;

/**
 * 声明页：同意后记住已显示过，进入功能引导页。
 */
public class M03_LegalNoticesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_legal_notices);
		findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mode 0 is MODE_PRIVATE. commit writes synchronously, so the flag is saved before
				// the next screen starts.
				getSharedPreferences("isAppear", 0).edit().putBoolean("isAppear", true).commit();
				startActivity(new Intent(M03_LegalNoticesActivity.this, M04_FunctionMemoActivity.class));
				// Finishing removes this screen from the back stack, so pressing back on the next
				// screen does not return here.
				finish();
			}
		});
	}
}
