/*
 * Shows a photo of a bus. A worker thread asks the server for the picture's address, built from
 * the route, segment, station and bus ids passed in the intent, and cleans the reply in the shared
 * pictureUrl field. When it is done it posts message 101 to the handler, which runs on the main
 * thread, hides the progress bar, shows the image and caption, and hands pictureUrl to the image
 * loader.
 */
package com.example.hisenses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tools.DnwProgressBar;
import com.example.tools.HttpHelper;
import com.example.tools.LocalUrl;
import com.hisense.hdbus.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShowBusPictureActivity extends Activity {

	private ImageView img;
	private TextView txta1;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private String busId = "";
	private String routeID;
	private String segmentID;
	private String stationID;
	private String pictureUrl = "";
	private DnwProgressBar bar;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_imageloder);
		Intent i = getIntent();
		routeID = i.getStringExtra("routeID");
		segmentID = i.getStringExtra("segmentID");
		stationID = i.getStringExtra("stationID");
		busId = i.getStringExtra("busId");
		txta1 = (TextView) findViewById(R.id.txta1);
		img = (ImageView) findViewById(R.id.imageloder);
		// A failed load shows the nopic drawable, and images are cached on disk but not in memory.
		options = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.nopic).cacheInMemory(false)
				.cacheOnDisc(true).build();
		loading();
		new Thread(runnable).start();
	}

	private void loading() {
		bar = (DnwProgressBar) findViewById(R.id.progress_myfavour);
		bar.setVisibility(View.VISIBLE);
		bar.bringToFront();
	}

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 101:
				bar.setVisibility(View.GONE);
				try {
					// This half-second pause runs on the main thread before the image and caption
					// appear.
					Thread.sleep(500);
					img.setVisibility(View.VISIBLE);
					txta1.setVisibility(View.VISIBLE);
					imageLoader.displayImage(pictureUrl, img,
							options);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};

	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// This gives the worker thread its own message queue. It is quit before loop(), so
			// loop() returns and the thread ends.
			Looper.prepare();
			try {
				// Any exception, including one from a null reply, is caught below, so message 101
				// is still sent and the screen leaves its loading state with whatever pictureUrl
				// holds.
				pictureUrl = HttpHelper.getServerGetResult(LocalUrl.getBusPicture(
						routeID, segmentID, stationID, busId));
				System.out.println("图片地址:" + LocalUrl.getBusPicture(routeID, segmentID,
						stationID, busId));
				System.out.println("图片接口返回" + pictureUrl);
				// A reply made of a lone double quote is kept as it is.
				if (pictureUrl.equals("\"")) {
					System.out.println("返回双引号");
				} else {
					// Cleaning applies only to replies longer than five characters that are not
					// "error": backslashes are dropped first, then quotes, so \"a\/b.jpg\" becomes
					// a/b.jpg.
					if (pictureUrl != null && !pictureUrl.equals("")
							&& !pictureUrl.equals("error") && pictureUrl.length() > 5) {
						System.out.println("转化开始");
						pictureUrl = pictureUrl.replaceAll("\\\\", "");
						if (pictureUrl.contains("\"")) {
							pictureUrl = pictureUrl.replaceAll("\"", "");
						}
					}
				}
				System.out.println("转化后的str" + pictureUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
			handler.sendEmptyMessage(101);
			Looper.myLooper().quit();
			Looper.loop();
		}
	};

	/**
	 * Back finishes the screen, and false is returned for every key, back included.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

}
