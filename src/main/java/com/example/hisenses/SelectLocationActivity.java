/*
 * Lets the user pick a start or end place and returns it to the calling screen through setResult.
 * Typing in the keyword box sends a request to the Baidu suggestion search. Its callback fills
 * poilist, which the POI list's adapter shares, and then swaps the history panel for the POI
 * panel. Past choices are read from the local database into historylist at creation, and up to ten
 * of them are shown. Picking a suggestion stores it in the database before returning, while
 * picking my location or a history entry returns without storing. The gettype extra chooses which
 * result code is sent back.
 */
package com.example.hisenses;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.view.titlebar.AbTitleBar;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.example.hisenses.adapter.HistorySearchPlaceAdapter;
import com.example.hisenses.adapter.PoiSearchAdapter;
import com.example.info.SearchPlace;
import com.example.tools.CleanableEditText;
import com.example.tools.SearchDao;
import com.hisense.hdbus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择位置界面
 */
public class SelectLocationActivity extends AbActivity {

	/**
	 * Released in onDestroy together with the suggestion search.
	 */
	private PoiSearch mPoiSearch = null;
	private SuggestionSearch mSuggestionSearch = null;

	private ImageButton back_btn; //返回按钮

	private CleanableEditText edt_keywords = null; // 编辑框

	/**
	 * The same list object is handed to poiadapter, so later results are copied into it in place
	 * rather than replacing it.
	 */
	private List<SuggestionResult.SuggestionInfo> poilist = null; // POI索引列表

	private PoiSearchAdapter poiadapter = null; // POI数据适配器

	private ListView lv_poi, lv_history; // POI列表

	private LinearLayout ly_poi, ly_history, ly_myloc; // 列表容器
	
	/**
	 * Every stored place, read once in onCreate; only its first ten entries reach the screen,
	 * through historyshowlist.
	 */
	private List<SearchPlace> historylist; // 搜索历史记录

	/**
	 * Read from the "gettype" extra; only the value "1" selects result codes 11 and 13, and any
	 * other value gives 12 and 14.
	 */
	private String gettype = null; // 接收类型 1:起点，2:终点

	private SearchDao mSearchDao = null; // 数据存取
	
	private HistorySearchPlaceAdapter historyadpter = null;
	
	/**
	 * The list behind historyadpter and lv_history, so list positions index into it and not into
	 * historylist.
	 */
	private List<SearchPlace> historyshowlist = null;
	
	private int historypage = 1; // 历史列表页

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectloc);
		mSearchDao = new SearchDao(getApplicationContext());
		initTitleBar();
		// History is loaded before initView, which builds the history list from historylist.
		// initSearch runs last, and mSuggestionSearch is first used only when the keyword text
		// changes.
		loadHistorySearch();
		gettype = getIntent().getStringExtra("gettype");
		initView();
		initSearch();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The searches keep their listeners, and with them this screen, until destroyed.
		mPoiSearch.destroy();
		mSuggestionSearch.destroy();
	}

	private void initSearch() {
		mPoiSearch = PoiSearch.newInstance();

		/**
		 * poi搜索成功之后的回调
		 */
		OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {

			@Override
			public void onGetPoiResult(PoiResult result) {

			}

			@Override
			public void onGetPoiDetailResult(PoiDetailResult result) {

			}
		};
		mPoiSearch.setOnGetPoiSearchResultListener(listener);

		/**
		 * 联想搜索监听器，请求回调
		 */
		mSuggestionSearch = SuggestionSearch.newInstance();
		mSuggestionSearch
				.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {

					@Override
					public void onGetSuggestionResult(SuggestionResult result) {
						// A reply without suggestions leaves the current list and the visible
						// panel as they are.
						if (result.getAllSuggestions() != null) {
							if (poilist == null) // 如果没有数据进去，则先初始化
							{
								poilist = result.getAllSuggestions();
							} else // 有则先清空，再更新数据
							{
								// Clearing and refilling keeps the adapter's list reference valid;
								// assigning a new list here would leave the adapter holding the
								// old one.
								poilist.clear();
								poilist.addAll(result.getAllSuggestions());
							}

							if (poiadapter == null) // 如果适配器没有初始化，则先初始化
							{
								poiadapter = new PoiSearchAdapter(
										SelectLocationActivity.this, poilist);
								lv_poi.setAdapter(poiadapter);
							} else
								// 列表视图更新数据显示
								poiadapter.notifyDataSetChanged();

							// Any reply with a non-null suggestion list switches to the POI panel,
							// even one with zero entries.
							showpoi();
						}
					}
				});
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		AbTitleBar mAbTitleBar = this.getTitleBar();
		mAbTitleBar.setTitleText("选择位置");
		mAbTitleBar.setLogo(R.drawable.arrow_back);
		mAbTitleBar.setTitleBarBackground(R.color.black);
		mAbTitleBar.setTitleTextMargin(10, 0, 0, 0);
	}

	private void initView() {
		back_btn = (ImageButton) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		edt_keywords = (CleanableEditText) findViewById(R.id.edt_keywords);
		lv_poi = (ListView) findViewById(R.id.lv_poi);
		lv_history = (ListView) findViewById(R.id.lv_history);
		ly_myloc = (LinearLayout) findViewById(R.id.ly_myloc);
		ly_poi = (LinearLayout) findViewById(R.id.ly_poi);
		ly_history = (LinearLayout) findViewById(R.id.ly_history);
		ly_poi.setVisibility(View.GONE);
		ly_history.setVisibility(View.VISIBLE);
		// With no history, or an empty one, no adapter is set and the history panel stays empty.
		if (historylist!=null&&historylist.size()>0)
		{
			historyshowlist = new ArrayList<SearchPlace>();
			int initcount = 0;
			// Caps the shown history at ten: for 25 stored places initcount is 10, and for 4 it is
			// 4.
			if (historylist.size()<10)
			{
				initcount = historylist.size();
			}
			else
			{
				initcount = 10;
			}
			for (int i=0;i<initcount;i++)
			{
				historyshowlist.add(historylist.get(i));
			}
			historyadpter = new HistorySearchPlaceAdapter(getApplicationContext(), historyshowlist);
			lv_history.setAdapter(historyadpter);
		}
		
		// 我的位置
		ly_myloc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returns only the fixed key "我的位置", with no lat or lon extras.
				Intent myintent = new Intent();
				myintent.putExtra("type", gettype);
				myintent.putExtra("key", "我的位置");
				if (gettype.equals("1")) {
					setResult(11, myintent);
				} else {
					setResult(12, myintent);
				}
				finish();
			}
		});

		edt_keywords.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int arg1,
					int arg2, int arg3) {

			}

			/**
			 * 搜索编辑监听器
			 */
			@Override
			public void afterTextChanged(Editable s) {
				// Each non-empty edit, including every typed character, sends a new suggestion
				// request limited to the fixed city; results arrive in the listener set in
				// initSearch.
				if (!s.toString().equals("")) {
					mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(s.toString()).city("青岛"));
				} else {
					// poilist and poiadapter are both set in the same suggestion callback, so a
					// non-null list means the adapter exists. The visible panel is not switched
					// here.
					if (poilist != null) {
						poilist.clear();
						poiadapter.notifyDataSetChanged();
					}
				}
			}
		});

		edt_keywords
				.setOnTextClearListener(new CleanableEditText.OnTextClearListener() {

					@Override
					public void onTextClear(CleanableEditText editText) {
						// Empties the suggestions and goes back to the history panel; the POI
						// adapter is not notified here.
						if (poilist != null){
							poilist.clear();							
						}
						showhistory();
					}
					
				});

		// POI列表点击事件
		lv_poi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			/**
			 * 返回几种参数： 起点 或 终点 选择位置关键字 关键字对象的经纬度
			 */
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Rows without a coordinate are ignored, so the tap does nothing and the screen
				// stays open.
				if (poilist != null && poilist.get(position).pt != null) {
					
					// 存储在本地SQLite中
					if (!saveSearchPlace(poilist.get(position)))
					{
						Toast.makeText(getApplicationContext(), "写入手机缓存失败，请检查软件权限！", Toast.LENGTH_LONG).show();
					}
					
					Intent myintent = new Intent();
					myintent.putExtra("type", gettype); // 1:起点 2 :
														// 终点
					myintent.putExtra("key", poilist.get(position).key); // 选择位置的关键字
					myintent.putExtra("lat", poilist.get(position).pt.latitude); // 关键字纬度
					myintent.putExtra("lon", poilist.get(position).pt.longitude); // 关键字经度

					// Result code 13 for the start point and 14 otherwise, the same codes the
					// history list uses.
					if (gettype.equals("1")) {
						setResult(13, myintent);
					} else {
						setResult(14, myintent);
					}
					finish();
				}
			}
		});

		// 历史搜索列表点击事件
		lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				Intent myintent = new Intent();
				myintent.putExtra("type", gettype); // 1:起点 2:终点
				// position indexes historyshowlist, which holds the first ten stored places in the
				// order the query returned them.
				myintent.putExtra("key", historyshowlist.get(position).getKey()); // 选择位置的关键字
				myintent.putExtra("lat", historyshowlist.get(position).getLatitude()); // 关键字纬度
				myintent.putExtra("lon", historyshowlist.get(position).getLongitude()); // 关键字经度

				if (gettype.equals("1")) {
					setResult(13, myintent);
				} else {
					setResult(14, myintent);
				}
				finish();
			}
		});
	}
	
	/**
	 * 存储搜索关键字
	 * 
	 * @param place 需要存储的关键字对象
	 * @return 是否存储成功标示
	 */
	private boolean saveSearchPlace(SuggestionResult.SuggestionInfo place)
	{
		// Copies only the keyword and the coordinates. The only caller checks that pt is non-null
		// first, because this line dereferences it.
		SearchPlace searchplace = new SearchPlace(place.key, place.pt.latitude, place.pt.longitude);
		mSearchDao.startWritableDatabase(false);
		long result = mSearchDao.insert(searchplace);
		mSearchDao.closeDatabase(true);
		// An insert result of -1 is taken as failure, and any other value counts as success.
		return (result!=-1);
	}
	
	/**
	 * 加载搜索记录
	 */
	private void loadHistorySearch()
	{
		// Opens the database only long enough to read every stored place, then closes it; onCreate
		// runs this before initView needs the list.
		mSearchDao.startReadableDatabase(true);
		historylist = mSearchDao.queryList();
		mSearchDao.closeDatabase(true);
	}

	/**
	 * 更新POI列表显示
	 */
	private void showpoi() {
		// The two panels are always set to opposite states so that one is visible; showhistory
		// does the reverse.
		ly_history.setVisibility(View.GONE);
		ly_poi.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 显示搜索历史记录
	 */
	private void showhistory()
	{
		ly_history.setVisibility(View.VISIBLE);
		ly_poi.setVisibility(View.GONE);
	}

}
