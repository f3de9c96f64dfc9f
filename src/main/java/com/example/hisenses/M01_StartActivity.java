/*
 * Splash screen that starts five background downloads (button names, splash ad, index images, bus
 * type list, default bus pictures) and then moves on to the legal notice page or the index page.
 * Worker threads write their results into fields, the application object or list singletons, and
 * report to the main-thread handler with message 1 (splash ad parsed), 2 (a load failed) or 3
 * (index images ready). A delayed message 1000 leaves after 3 s whatever has arrived, and
 * loadNextActivity lets only the first caller leave. When the intent's "show" extra is true,
 * messages 1 and 2 stay put and a tap on the ad overlay closes the screen.
 */
package com.example.hisenses;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ab.bitmap.AbImageDownloader;
import com.baidu.mobstat.StatService;
import com.example.info.ADDateInfo;
import com.example.info.ADInfo;
import com.example.info.BusServicePic;
import com.example.tools.AD;
import com.example.tools.AdPics;
import com.example.tools.BusPicList;
import com.example.tools.BusTypeList;
import com.example.tools.HttpHelper;
import com.example.tools.L;
import com.example.tools.LocalUrl;
import com.example.tools.RWDBtool;
import com.example.tools.TimeJiSuan;
import com.example.tools.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hisense.hdbus.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class M01_StartActivity extends Activity {
	
	/**
	 * Created in initCallBack on the main thread, so messages posted by the worker threads are
	 * handled there.
	 */
	private Handler handler = null;
	/**
	 * Copied from the intent's "show" extra in init; when true, messages 1 and 2 keep the screen
	 * open.
	 */
	private boolean isShow = false;

	/**
	 * Written by the loadAD worker just before it sends message 1, which reads it.
	 */
	private ADInfo adInfo;
	private String jStr;
	
	private boolean isShowNews = true;
	// 保存声明页显示状态的SharedPreferences。
	SharedPreferences sharedPreferences_LegalNotices;
	// 保存新闻页显示状态的SharedPreferences。
	SharedPreferences  sharedPreferences_News;
	SharedPreferences.Editor editor1;
	private static final String oldAPK = "com.linkthink.hisensestz";
	private static final int UNINSTALL_APK = 100;
	private ImageView show_ad;
	private ImageView imAd;
	private ADDateInfo dateInfo;
	private String adUrl;
	/**
	 * Index images from loadIndexImage, read again by message 3.
	 */
	private List<ADDateInfo> listAd = null;
	private AbImageDownloader mAbImageDownloader = null;
	private M00_BMapApiDemoApp application;
	private String btn_jStr = "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		   // requestWindowFeature has to run before setContentView, which is why it comes here.
		   this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_start);
		application = (M00_BMapApiDemoApp) this.getApplicationContext();
		init();
		// handler is created here, before any loader thread below can post to it.
		initCallBack();
		
		getButtonName();
		loadAD();
		loadIndexImage();
		loadBusTypeList();
		loadBusPicList();

		 // Upper bound: after 3 s message 1000 leaves the splash even if isShow is true or no load
		 // has answered.
		 handler.sendEmptyMessageDelayed(1000,3000);
		 
	}
	
	private void getButtonName() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					
					btn_jStr = HttpHelper
							.getServerGetResult(LocalUrl.Query_ButtonName());
					System.out.println("得到的是"+btn_jStr);
					// A failed or empty reply clears both application flags.
					if (btn_jStr.equals("error") || btn_jStr.equals("")) {
                        application.dongtai_btn = "";
                        application.chenei_picture = false;
					} else {
						
						// Quotes are stripped so a JSON string reply such as "车内图像" compares as
						// the plain name.
						if (btn_jStr.contains("\"")) {
							btn_jStr = btn_jStr.replaceAll("\"", "");
						}
						
						// A body with a trailing comma and nothing after it splits into one
						// element, so result[1] throws and the catch resets both flags. Each name
						// sets its own flag, and a flag whose name is missing is left unchanged.
						if (btn_jStr.contains(",")) {
							// Only the first two names are checked; with 啤酒城bus,车内图像 both flags
							// are set.
							String[] result = btn_jStr.split(",");
							if (result[0].equals("啤酒城bus")
									|| result[1].equals("啤酒城bus")) {
								application.dongtai_btn = "啤酒城bus";
							}
							if (result[0].equals("车内图像")
									|| result[1].equals("车内图像")) {
								application.chenei_picture = true;
							}
						} else {
							// A single known name sets only its own flag and leaves the other as
							// it was; any other single value clears both.
							if (btn_jStr.equals("啤酒城bus")) {
								application.dongtai_btn = "啤酒城bus";
							}else if (btn_jStr.equals("车内图像")) {
								application.chenei_picture = true;
							}else{
								application.dongtai_btn = "";
								application.chenei_picture = false;
							}
						}
					}
				} catch (Exception e) {
					// Any exception, including result[1] out of range, clears both flags.
					application.dongtai_btn = "";
					application.chenei_picture = false;

				}
			}
		}).start();
	}

	private void loadBusTypeList() {
		
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					
					// The current time goes into the query, and the space between date and time
					// becomes %20 across the whole URL.
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String jStr = HttpHelper.getServerGetResult(LocalUrl.Query_GetContractBusType(df.format(new Date())).replaceAll(" ", "%20"));
					L.v("picList",jStr);
					Gson gson = new Gson();
					// An error or empty reply leaves BusTypeList as it was and sends no message,
					// so the splash is not hurried.
					if (jStr.equals("error") || jStr.equals("")) {
						
					} else {
						List<BusServicePic> picList = gson.fromJson(jStr,new TypeToken<List<BusServicePic>>() {}.getType());
						// An empty list also leaves the singleton untouched.
						if (picList != null && picList.size() > 0) {
							BusTypeList.initInstance(picList);
						}
					}

				} catch (Exception e) {
					// A network or parse exception sends message 2, which can forward the splash
					// before the other loads finish.
					handler.sendEmptyMessage(2);

				}
			}

		}).start();
		
		
	}
	
	private void loadBusPicList() {
		
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					// Same timestamped query as loadBusTypeList, for the default bus pictures kept
					// in BusPicList.
					String jStr = HttpHelper.getServerGetResult(LocalUrl.Query_GetDefaultPic(df.format(new Date())).replaceAll(" ", "%20"));
					L.v("picList",jStr);
					Gson gson = new Gson();
					if (jStr.equals("error") || jStr.equals("")) {
						
					} else {
						List<BusServicePic> picList = gson.fromJson(jStr,new TypeToken<List<BusServicePic>>() {}.getType());
						if (picList != null && picList.size() > 0) {
							BusPicList.initInstance(picList);
						}
					}

				} catch (Exception e) {
					handler.sendEmptyMessage(2);

				}
			}

		}).start();
		
		
	}

	private void loadIndexImage() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String jStr = HttpHelper.getServerGetResult(AD
							.getIndexImages("1", "10"));
					L.v("json", jStr);
					System.out.println("返回的广告:"+jStr);
					Gson gson = new Gson();
					// Unlike the bus lists, a failed reply here sends message 2 and so ends the
					// splash early when isShow is false.
					if (jStr.equals("error") || jStr.equals("")) {
						handler.sendEmptyMessage(2);
					} else {
						// A local, so the splash ad that loadAD keeps in the adInfo field for message 1
						// is not replaced by the index images.
						ADInfo indexInfo = gson.fromJson(jStr, ADInfo.class);
						// An empty data list sends nothing; a null data list throws and sends
						// message 2.
						if (indexInfo != null && indexInfo.getData().size() > 0) {
							listAd = indexInfo.getData();
							AdPics.initInstance(listAd,null);
							// Message 3 repeats AdPics.initInstance on the main thread with the
							// same list.
							handler.sendEmptyMessage(3);
						}
						
					}
				} catch (Exception e) {
					handler.sendEmptyMessage(2);

				}
			}

		}).start();
	}

	private void init() {
		Intent intent = this.getIntent();
		show_ad = (ImageView) findViewById(R.id.show_ad);
		// The overlay is only visible when isShow is true; tapping it closes the splash without
		// opening another screen.
		show_ad.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				M01_StartActivity.this.finish();
			}
		});
		
		imAd = (ImageView) findViewById(R.id.imAd);
		mAbImageDownloader = new AbImageDownloader(this);
		mAbImageDownloader.setType(2);
		// The URL saved on an earlier launch is shown at once; message 1 stores the new one for
		// the next launch and displays it only when nothing was cached.
		adUrl = RWDBtool.getAdURL(this);
		if(!"".equals(adUrl)){
			mAbImageDownloader.display(imAd, adUrl);
		}
		sharedPreferences_LegalNotices = getSharedPreferences("isAppear", 0);
		sharedPreferences_News = getSharedPreferences("news", 0);
		editor1 = sharedPreferences_LegalNotices.edit();
		// Defaults to true when the preference was never written; handed to the application in
		// loadNextActivity.
		isShowNews = sharedPreferences_News.getBoolean("news", true);
		
		//流量
		long[] l = TimeJiSuan.getLiuliang(getApplicationContext());
		// The first two entries are summed and the total is passed to both the daily and the
		// monthly counter.
		TimeJiSuan.getTodayLiuliang(getApplicationContext(), l[0]+l[1]);
		TimeJiSuan.getThisMouthLiuliang(getApplicationContext(), l[0]+l[1]);
        
		
		
		// 获取intent中的show属性。
		isShow = intent.getBooleanExtra("show", false);
		if (isShow) {
			show_ad.setVisibility(View.VISIBLE);
		} else {
			show_ad.setVisibility(View.GONE);
		}
	}

	private void initCallBack() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					// Only the first entry of the splash ad data is used.
					if (adInfo.isSuccess() && adInfo.getData().size() > 0) {
						dateInfo = adInfo.getData().get(0);
						RWDBtool.insertAdURL(M01_StartActivity.this, dateInfo.getImgurl());
						if("".equals(adUrl)){
							mAbImageDownloader.display(imAd, dateInfo.getImgurl());
						}
					}
					if (!isShow) {
						// Gives the ad 2 s before forwarding; message 1000 may still leave sooner.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								loadNextActivity();
							}
						}, 2000);
					}
					break;
				case 2:
					// A failure forwards at once unless the ad overlay is being shown.
					if (!isShow) {
						loadNextActivity();
					}
					break;
				case 3:
					if (listAd!=null&&listAd.size()>0) {
	                    AdPics.initInstance(listAd,null);
					}
					break;
				case 1000:
					loadNextActivity();
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
		// Message 0 matches no case and falls to default.
		if (!isShow) {
			handler.sendEmptyMessage(0);
		}
	}

	protected void loadAD() {
		new Thread(new Runnable() {
			public void run() {
				try {
					// The parsed reply goes into adInfo before message 1 is sent from this same
					// thread, so case 1 reads this reply's result.
					jStr = HttpHelper.getServerGetResult(AD.getHomePage());
					L.v("json", jStr);
					Gson gson = new Gson();
					if (jStr.equals("error") || jStr.equals("")) {
						handler.sendEmptyMessage(2);
					} else {
						adInfo = gson.fromJson(jStr, ADInfo.class);
						handler.sendEmptyMessage(1);
					}
				} catch (Exception e) {
					handler.sendEmptyMessage(2);

				}
			}
		}).start();

	}

	private void loadNextActivity() {
		// Messages 1, 2 and 1000 may each arrive; only the first one leaves.
		if (isFinishing()) {
			return;
		}
		Intent intent = new Intent();
		// 如果声明页已经显示过，直接进入首页，否则显示声明页。
		if (sharedPreferences_LegalNotices.getBoolean("isAppear", false)) {
            // Only the index path hands the news setting to the application; the notice path calls
            // setFirstInstall instead.
            application.setShowNews(isShowNews);
			intent.setClass(this, A00IndexPageActivity.class);
		} else {
            application.setFirstInstall();
			intent.setClass(this, M03_LegalNoticesActivity.class);
		}
		startActivity(intent);
		// overridePendingTransition follows startActivity and finish so the fade replaces the
		// default transition.
		finish();
		// 淡入淡出动画
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 屏蔽所有按键
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On the UNINSTALL_APK result this goes to the index page, like loadNextActivity.
		if (requestCode == UNINSTALL_APK) {
			// 进入程序主页
			Intent intent = new Intent();
			// 如果声明页已经显示过，直接进入主界面，否则显示声明页。
			if (sharedPreferences_LegalNotices.getBoolean("isAppear", false)) {
				// Unlike loadNextActivity, this path sets neither application flag and has no
				// isFinishing check.
				intent.setClass(this, A00IndexPageActivity.class);
			} else {
				intent.setClass(this, M03_LegalNoticesActivity.class);
			}
			startActivity(intent);
			finish();
			// 淡入淡出动画
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with StatService.onPause in onPause for page statistics.
		StatService.onResume(this);
		try {
			// Any registration error is swallowed so it cannot stop the splash.
			Utils.ClientRegister(this);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending messages and runnables would hold the closed splash for up to 3 s.
		handler.removeCallbacksAndMessages(null);
	}

}
