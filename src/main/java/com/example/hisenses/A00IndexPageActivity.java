/*
 * Builds the app's home screen: a banner pager that moves on its own through four local images,
 * with a row of indicator dots, a grid of feature tiles that open other screens according to their
 * title, and a back-key exit prompt. onCreate wires these in a fixed order: first the static
 * handler, then the tile list, the views and the pager, and only then two worker threads. One
 * worker fetches version info and the other fetches two QR-code image addresses. Each worker
 * stores its parsed result in a field and posts a message code, which the main-thread handler
 * turns into a dialog, a toast or stored image URLs. A second handler drives the banner and
 * re-posts itself every three seconds between onResume and onStop.
 */
package com.example.hisenses;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ab.activity.AbActivity;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.example.hisenses.adapter.IndexGridViewAdapter;
import com.example.hisenses.adapter.IndexImgPagerAdapter;
import com.example.info.ErWeiMaModel;
import com.example.info.UpdateInfo;
import com.example.tools.AdPics;
import com.example.tools.HttpHelper;
import com.example.tools.LocalUrl;
import com.example.tools.T;
import com.example.tools.TimeJiSuan;
import com.google.gson.Gson;
import com.hisense.hdbus.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zxing.view.GridMenu;
import com.zxing.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @Description: 首页
 *
 */
public class A00IndexPageActivity extends AbActivity {

	private List<GridMenu> dataList; // 数据
	private MyGridView indexGridView; // 表格 .
	public ViewPager indexViewPager = null;
	/**
	 * One dot for each banner page. The disabled dot marks the page on screen, and currentIndex
	 * holds that dot's index.
	 */
	private ImageView[] points; // 轮播圆点
	private int currentIndex; //当前图片的索引号
	private LinearLayout point_layout;
	private IndexGridViewAdapter indexGridViewAdapter; //表格适配器
	private RelativeLayout adLayout;
	private Thread updateThread, newstThread;
	/**
	 * Raw version reply, written by the update thread and set back to null once it has been
	 * parsed.
	 */
	private String jStr ;
	private String versionName;
	/**
	 * Written on the update thread before it posts 3 or JSON_GET. Read on the main thread by the
	 * handler and by dialog().
	 */
	private UpdateInfo versioninfo;
	/**
	 * Set true by the handler whenever the server reports update text; nothing here resets it.
	 */
	public static boolean isHaveNewVersion = false;
	
	/**
	 * Number of banner pages and dots, and also the point where the auto-scroll counter wraps.
	 */
	private int adpicsLength=4;
	//二维码接口返回的数据
	private String jStr2="";
	private ErWeiMaModel erweima;
	
	/**
	 * Codes posted by getErWeiMa. Only HAVE_DATA has a case in the handler, so NO_DATA changes
	 * nothing.
	 */
	private static final int HAVE_DATA = 666;
	private static final int NO_DATA = 555;
	
	//图片来源
	private static final int[] adpics = { R.drawable.index01, R.drawable.index02, R.drawable.index03, R.drawable.index04		
													};

	/**
	 * Together with delayTime, drives the banner handler at one message every 3000 ms.
	 */
	private static final int msgWhat=1; 
	private static final int delayTime=3000;
	private static final int colum=10;
	
	/**
	 * Codes for the update flow. TUSI carries toast text in obj, and JSON_GET answers a manual
	 * check; the launch check posts the literal 3 instead.
	 */
	private static final int TUSI = 7;
	private static final int JSON_GET = 6;
	/**
	 * Created in setCallBack on the main thread. The worker threads post to it, so it must exist
	 * before they start.
	 */
	public static Handler handler = null;
	
	//社区Key
	public static final String KEY = "YOUR_COMMUNITY_KEY";
	private int selectIndex;
	//声明一个Application的引用，全局对象只映射Application
	private M00_BMapApiDemoApp appState;
	/**
	 * Device ID sent with the version request. It becomes an empty string when the telephony
	 * service returns null.
	 */
	private String szImei="";
	/**
	 * Download QR image URL, set when HAVE_DATA is handled.
	 */
	private String downimage;
	
	private SharedPreferences sharedPreferences_default;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 在使用SDK各组件之前初始化context信息，传入ApplicationContext  
		// 注意该方法要再setContentView方法之前实现   
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_indexpage);
		appState = (M00_BMapApiDemoApp) getApplicationContext();
		M00_BMapApiDemoApp.getInstance().addActivity(this);	
		
		// setCallBack runs first so the handler exists before either worker posts. The tile list
		// comes before init because init hands dataList to the adapter. init comes before
		// initViewPager and checkVersion because it finds the pager views and reads the device ID
		// they use.
		setCallBack();
		getIndexGridItemList();
		init();
		initViewPager();
		//检查版本更新
		checkVersion("1");
		//获取二维码
		getErWeiMa();
	}
	
	//获取二维码图片
	private void getErWeiMa()
	{
		// Runs on a worker thread and only writes erweima; the main thread reads it when HAVE_DATA
		// arrives. Exceptions are printed and post no message.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					 jStr2 = HttpHelper.getServerGetResult(LocalUrl.getErWeiMa());
					System.out.println("得到的二维码地址" + LocalUrl.getErWeiMa());
					// Null, empty and "[]" replies post NO_DATA, and so does the literal "error".
					// Any other reply is parsed as a single ErWeiMaModel object.
					if (jStr2 != null && !jStr2.equals("")&& !jStr2.equals("[]"))
					{
						if(!jStr2.equals("error")&&!jStr2.equals(""))
						{
							Gson gson=new Gson();
							erweima=gson.fromJson(jStr2,ErWeiMaModel.class);
							handler.sendEmptyMessage(HAVE_DATA);
						}
						else
						{
							handler.sendEmptyMessage(NO_DATA);
						}
					}
					else
					{
						handler.sendEmptyMessage(NO_DATA);
					}	
				}	
					catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	private void init(){
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE); 
		szImei = telephonyManager.getDeviceId();			
		if(null==szImei)
		{
			szImei="";
		}
		
		
		adLayout=(RelativeLayout) findViewById(R.id.adLayout);
		
		int mWidth = getResources().getDisplayMetrics().widthPixels;
		System.out.println("手机屏幕宽度"+mWidth);
		RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams) adLayout.getLayoutParams(); 
		layoutParams.width =mWidth;
		// The banner is a third as tall as the screen is wide; for example, a 1080 px wide screen
		// gives a 360 px tall banner.
		layoutParams.height = layoutParams.width/3;
		adLayout.setLayoutParams(layoutParams);

		indexViewPager = (ViewPager) findViewById(R.id.index_viewpager);
		point_layout=(LinearLayout) findViewById(R.id.point_layout);
		
		indexGridView = (MyGridView)findViewById(R.id.gridview);
		
		indexGridViewAdapter = new IndexGridViewAdapter(this,dataList,R.layout.index_grid_view_item);
		indexGridView.setAdapter(indexGridViewAdapter);
		// Tiles are dispatched by their title text, which comes from the string array read in
		// getIndexGridItemList, so renaming a title there breaks its branch here. Each screen
		// opens with FLAG_ACTIVITY_CLEAR_TOP and receives its title under the "title" extra,
		// except feedback, which uses "title2", and settings, which gets "bj" = 10.
		indexGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				GridMenu item = (GridMenu) parent.getItemAtPosition(position);
				if(item.getTitle().equals("线路查询")){
					Intent intent = new Intent(A00IndexPageActivity.this,
							A01_TransitActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("title", "线路查询");
					startActivity(intent);
				}
				else if(item.getTitle().equals("站点查询")){
					Intent intent = new Intent(A00IndexPageActivity.this,
							A09_TransitStationActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("title", "站点查询");
					startActivity(intent);
				}
				else if(item.getTitle().equals("车辆查询")){
					Intent intent = new Intent(A00IndexPageActivity.this,
							A11BusStationActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("title", "车辆查询");
					startActivity(intent);
				}
				else if(item.getTitle().equals("导乘")){
					Intent intent = new Intent(A00IndexPageActivity.this,
							DaoChengActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("title", "导乘");
					startActivity(intent);
				}
				else if(item.getTitle().equals("周边")){
					Intent intent = new Intent(A00IndexPageActivity.this,
                            C01_StartMapActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("title", "周边");
					startActivity(intent);
				}
				else if(item.getTitle().equals("资讯消息")){
					Intent intent = new Intent(A00IndexPageActivity.this,
							D03_PushActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("title", "资讯消息");
					// The same push screen serves two tiles, told apart by the "zixun" extra:
					// "putong" here and "pijiu" for the 啤酒城bus tile.
					intent.putExtra("zixun", "putong");
					startActivity(intent);
				}
				else if(item.getTitle().equals("我的收藏")){
					Intent intent = new Intent(A00IndexPageActivity.this,
							D04_FavoritesActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("title", "我的收藏");
					startActivity(intent);
				}
				else if(item.getTitle().equals("失物招领")){
					Intent intent = new Intent(A00IndexPageActivity.this,
							D02_LostActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("title", "失物招领");
					startActivity(intent);
				}				
				else if(item.getTitle().equals("意见反馈")){
					Intent intent = new Intent(A00IndexPageActivity.this,
							D09_SuggestActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("title2", "意见反馈");
					startActivity(intent);
				}
				else if(item.getTitle().equals("包车服务")){ 
					
				}
				else if(item.getTitle().equals("设置")){
					Intent intent = new Intent(A00IndexPageActivity.this,
							D06_SettingActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("bj", 10);
					startActivity(intent);				
				}
				else if(item.getTitle().equals("啤酒城bus"))
				{
					Intent intent = new Intent(A00IndexPageActivity.this,
							D03_PushActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("title", "啤酒城bus");
					intent.putExtra("zixun", "pijiu");
					startActivity(intent);		
				}
				else if(item.getTitle().equals("版本更新"))
				{
					//检查版本更新
					checkVersion("2");
				}
				else if(item.getTitle().equals("二维码"))
				{
			    // downimage stays null and weixinimage stays "" until HAVE_DATA has been handled,
			    // so choosing early passes those values on.
			    new AlertDialog.Builder(A00IndexPageActivity.this).setTitle("选择类型").setItems(new String[]{"二维码下载", "真情巴士公众号"},new DialogInterface.OnClickListener()
			    {
				public void onClick(DialogInterface dialog, int which) {
					
					// which follows the order of the items: 0 is the download code and 1 is the
					// public-account code.
					switch (which) {
					case 0:
						// 显示下载二维码
						Intent intent = new Intent(A00IndexPageActivity.this,ErWeiMaActivity.class);
						intent.putExtra("imageUrl", downimage);
						startActivity(intent);
						break;
					case 1:
						// 发送微信公众号二维码地址
						Intent intent2 = new Intent(A00IndexPageActivity.this,GongZhongHaoActivity.class);
						intent2.putExtra("imageUrl", weixinimage);
						startActivity(intent2);
						break;
					default:
						break;
					}
					
					}
				}).show();
				}
			}
		});
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key only opens the exit prompt, and returning false leaves the event
		// unconsumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			loadExitsDialog();
		}
		return false;
	}

	/**
	 * setButton and setButton2 attach the positive and negative buttons, and listener handles
	 * both.
	 */
	private void loadExitsDialog() {
		AlertDialog isExit = new AlertDialog.Builder(this).create();
		isExit.setTitle("系统提示");
		isExit.setMessage("确定要退出吗");
		isExit.setButton("确定", listener);
		isExit.setButton2("取消", listener);
		isExit.show();
	}

	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case AlertDialog.BUTTON_POSITIVE:// "确认"按钮退出程序
				((M00_BMapApiDemoApp) A00IndexPageActivity.this.getApplicationContext()).setAllRoute_GOT(true);
				System.exit(0);
				break;
			case AlertDialog.BUTTON_NEGATIVE:// "取消"第二个按钮取消对话框
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Each array entry has the form drawable-name|title|key. The pipe is escaped because split
	 * takes a regex. Entries without exactly three parts are dropped, so "a|b" is skipped.
	 * getIdentifier yields 0 when no drawable has that name. This method reads appState, so
	 * onCreate must assign it first.
	 */
	public void getIndexGridItemList() {

		dataList = new ArrayList<GridMenu>();
		
		String itemsList[] = getResources().getStringArray(
				R.array.index_grid_item);
		
		for (int i = 0; i < itemsList.length; i++) {
			String[] values = itemsList[i].split("\\|");
			if (values.length == 3) {
				GridMenu item = new GridMenu();
				int iconId = getResources().getIdentifier(values[0],
						"drawable", getPackageName());
				item.setIcon(iconId);
				item.setTitle(values[1]); 
				item.setKey(values[2]);
				
				dataList.add(item);
			}
		}

		// Adds one extra tile when the application's dongtai_btn holds that title. Its icon is the
		// drawable named pijiu and its key is empty.
		if(appState.dongtai_btn.equals("啤酒城bus"))
		{
			GridMenu item = new GridMenu();
			int iconId = getResources().getIdentifier("pijiu",
					"drawable", getPackageName());
			item.setIcon(iconId);
			item.setTitle(appState.dongtai_btn); 
			item.setKey("");			
			dataList.add(item);
		}
	}

	// 初始化viewpager
	private void initViewPager() {

		@SuppressWarnings("deprecation")
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisk(true).build();
		
		List<View> list = new ArrayList<View>();
		ImageView iv = null;
		// adpicsLength must not exceed adpics.length (4), or adpics[i] throws.
		for (int i = 0; i < adpicsLength; i++) {
			iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageDrawable(getResources().getDrawable(adpics[i]));
			list.add(iv);
		}
		
		
		// The dots are created before the adapter and listener are set, so points already exists
		// when onPageSelected first runs.
		initPoint();
		
		
		indexViewPager.setAdapter(new IndexImgPagerAdapter(list,this,adpics));
		indexViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				// Swipes and taps both keep exactly one dot disabled: the old dot is re-enabled,
				// the new one disabled, and then currentIndex moves.
				points[currentIndex].setEnabled(true);
				points[position].setEnabled(false);
				currentIndex = position;
			}
		});
		
		
	}
	
	
	
    //初始化圆点
	private void initPoint(){
		// Builds adpicsLength dots, each tagged with its index and clickable to jump to that page.
		// Dot 0 starts disabled to match the first page.
		points=new ImageView[adpicsLength];
		for(int i=0;i<adpicsLength;i++){
			points[i]= new ImageView(this);
			LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(5, 0, 5, 0);
			points[i].setLayoutParams(layoutParams);
			points[i].setImageDrawable(getResources().getDrawable(R.drawable.point));
			points[i].setTag(i);
			points[i].setClickable(true);
			point_layout.addView(points[i]);
			initPointClick(i);	
		}
		currentIndex=0;
		points[currentIndex].setEnabled(false);
	}
	
	/**
	 * position is final, so each listener keeps its own page index.
	 */
	private void initPointClick(final int position){
		points[position].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setAdView(position);				
			}
		});
	}
	
	/**
	 * Moves the pager and the dot state together. It does nothing while AdPics.getInstance()
	 * returns null, but the auto-scroll timer keeps posting anyway.
	 */
	private void setAdView(int position) {
		if(AdPics.getInstance()!=null)
		{
			indexViewPager.setCurrentItem(position);
			points[currentIndex].setEnabled(true); // 把当前设为可用
			points[position].setEnabled(false); // 把点击的设为不可用
			currentIndex = position;
		}
	}
	
	 /**
	  * The counter i is the next page to show. With four pages, ticks show 0, 1, 2 and 3; after
	  * page 3, i reaches 4 and wraps to 0, so the cycle repeats every four ticks. i is not reset
	  * on resume, so scrolling continues from where it stopped.
	  */
	 private Handler adhandler = new Handler() {
	        int i=0;
	        public void handleMessage(android.os.Message msg) {
	            switch (msg.what) {
	            case msgWhat:
	            	setAdView(i);
	            	i++;
					sendEmptyMessageDelayed(msgWhat, delayTime); 
					if(i==adpicsLength)
					{
						i=0;
					}
	                break;
	            }
	        };			
	    };

	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		// Starts the auto-scroll chain, replacing one still pending after a pause without a stop;
		// onStop removes every pending message of this kind.
		adhandler.removeMessages(msgWhat);
		adhandler.sendEmptyMessageDelayed(msgWhat, delayTime); 
	}

	  @Override
	    protected void onPause() {
	        super.onPause();
	        StatService.onPause(this);
	    }
	  
	  @Override  
	   public void onStop(){
	   super.onStop();
	   // Removing the pending tick breaks the self-reposting chain until onResume starts it again.
	   adhandler.removeMessages(msgWhat);
	  }


	/**
	 * str "1" is the silent launch check: it posts 3 only when the reply carries update text. Any
	 * other value posts JSON_GET after a successful parse. Empty or "error" replies, and any
	 * exception, including one from a null reply, post TUSI with a failure text. If the package
	 * lookup fails, no thread starts and nothing is shown.
	 */
	private void checkVersion(final String str) {

		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			updateThread = new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						jStr = HttpHelper.getServerGetResult(LocalUrl.getUpdateAndroidUrl(
								versionName, 266000,szImei));
						System.out.println("版本更新地址:"+LocalUrl.getUpdateAndroidUrl(
								versionName, 266000,szImei));
						Log.v("json", jStr);
						
						if(!jStr.equals("error")&&!jStr.equals(""))
						{
						
							Gson gson=new Gson();
							versioninfo=gson.fromJson(jStr, UpdateInfo.class);
							jStr=null;
							
							if("1".equals(str))
							{
								if (versioninfo.getEditionExp()!=null) {
									
									 handler.sendEmptyMessage(3);
								}
							}
							else
							{
								handler.sendEmptyMessage(JSON_GET);
							}
						}
						else
						{
							Message msg = new Message();
							msg.what = TUSI;
							msg.obj = "版本信息获取失败";
							handler.sendMessage(msg);
						}
					}	
						catch (Exception e) {

						Message msg = new Message();
						msg.what = TUSI;
						msg.obj = "版本信息获取失败";
						handler.sendMessage(msg);
					}
				}
			});
			updateThread.start();

		} catch (PackageManager.NameNotFoundException e) {
		}
	}

	private void setCallBack() {
		// The handler runs on the main thread, so the dialogs and toasts triggered by the workers
		// are shown from here.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// 版本更新
				case 3:
					// On the launch check the flag is set every time, but the dialog appears only
					// when TimeJiSuan.isNewDay returns true.
					isHaveNewVersion = true;
					if (TimeJiSuan.isNewDay(getApplicationContext())) {
						dialog();
					}

					break;
				case JSON_GET:
					// Manual check: shows the update dialog when there is update text; otherwise
					// reports the current versionName as up to date.
					if (versioninfo.getEditionExp()!=null) {
						isHaveNewVersion = true;
						dialog();

					} else {
						new AlertDialog.Builder(A00IndexPageActivity.this)
								.setTitle("提示")
								.setMessage(
										"版本号：" + versionName
												+ "，已是最新版本，无需更新")
								.setPositiveButton("确定", null).show();
					}

					break;

				case TUSI:
					// msg.obj holds the failure text set by the update thread.
					T.showLong(getApplicationContext(), msg.obj.toString());

					break;
				case HAVE_DATA:
					// Copies both QR URLs out of the model for the QR tile's dialog.
					if(erweima!=null)
					{
						downimage=erweima.getDownloadTwoDimensionCode();
						weixinimage=erweima.getWeChatTwoDimensionCode();
					}
					break;
				}
			}
		};
	}

	/**
	 * Builds the update prompt from versioninfo, so it must only run after a successful parse.
	 * Accepting opens the reply's URL through ACTION_VIEW, which hands the download to whichever
	 * app handles that link.
	 */
	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("是否更新？\n" +versioninfo.getEditionExp());
		builder.setTitle("(当前版本号:" + versionName +"\n"
				+ "最新版本号:" + versioninfo.getEditionNum());
		builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Uri uri = Uri.parse(versioninfo.getUrlStr()); // 这里是网址
				Intent updateIntent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(updateIntent);
			}
		});
		
		builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		builder.create().show();

	}

	/**
	 * Public-account QR URL, filled when HAVE_DATA is handled and read by the QR tile's second
	 * choice.
	 */
	private String weixinimage="";
	
}
