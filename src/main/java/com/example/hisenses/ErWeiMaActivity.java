/*
 * Shows the image at the "imageUrl" extra, loaded through the shared ImageLoader.
 * M00_BMapApiDemoApp initializes that loader in Application.onCreate, which runs before any
 * activity is created.
 */
package com.example.hisenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.hisense.hdbus.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 显示启动时给的地址（"imageUrl"）上的二维码图片。
 */
public class ErWeiMaActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_erweima);
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("imageUrl"),
				(ImageView) findViewById(R.id.iv_erweima));
	}
}
