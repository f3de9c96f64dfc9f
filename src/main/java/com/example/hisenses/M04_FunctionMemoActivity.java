/*
 * Four page layouts are inflated once, kept in _pagerlist and handed out by GuidePageAdapter,
 * while GuidePageChangeListener moves the highlight among the dots on each page change. The close
 * button on the last page records in the "yang" preferences that the guide was seen before opening
 * the index page. The back key asks for confirmation and, on yes, sets an application flag and
 * ends the process.
 */
package com.example.hisenses;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.example.tools.Utils;
import com.hisense.hdbus.R;

import java.util.ArrayList;

/**
 * Four-page feature guide with one indicator dot per page. Its last page leads on to the index
 * page, A00IndexPageActivity.
 */
public class M04_FunctionMemoActivity extends Activity {
	private ArrayList<View> _pagerlist;
	private ImageView image;
	private ViewGroup _group;
	private ViewGroup _viewPoints;
	private ViewPager _viewpager;
	private ImageView[] _imageViews;

	@Override
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);

		// This content view is replaced further down by _group, a second inflation of the same
		// layout, whose pager and dot container are the ones wired up.
		setContentView(R.layout.activity_function_memo);
		LayoutInflater inflater = getLayoutInflater();
		_pagerlist = new ArrayList<View>();
		_pagerlist.add(inflater.inflate(R.layout.viewpager_page1, null));
		_pagerlist.add(inflater.inflate(R.layout.viewpager_page2, null));
		_pagerlist.add(inflater.inflate(R.layout.viewpager_page3, null));
		_pagerlist.add(inflater.inflate(R.layout.viewpager_page4, null));
		// 每一页对应一个指示点
		_imageViews = new ImageView[_pagerlist.size()];
		_group = (ViewGroup) inflater.inflate(R.layout.activity_function_memo,
				null);
		_viewPoints = (ViewGroup) _group.findViewById(R.id.icon_circle);
		_viewpager = (ViewPager) _group.findViewById(R.id.guidePages);
		for (int i = 0; i < _imageViews.length; i++) {
			image = new ImageView(this);
			image.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			image.setPadding(20, 0, 20, 0);
			_imageViews[i] = image;
			// Dot 0 starts highlighted because the pager opens on page 0.
			if (i == 0) {
				_imageViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				_imageViews[i].setBackgroundResource(R.drawable.page_indicator);
			}
			_viewPoints.addView(_imageViews[i]);
			
		}
		setContentView(_group);
		_viewpager.setAdapter(new GuidePageAdapter());
		_viewpager.setOnPageChangeListener(new GuidePageChangeListener());


	}

	class GuidePageAdapter extends PagerAdapter {
		@Override
		public int getCount() {

			return _pagerlist.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// instantiateItem returns the page view itself, so identity is the match test.
			return (view == obj);
		}

		@Override
		public Object instantiateItem(View container, int position) {

			((ViewPager) container).addView(_pagerlist.get(position));
			// Position 3 is the last page; the button is looked up through the pager, where that
			// page has just been added.
			if(position == 3){
				Button bt = (Button) container.findViewById(R.id.bt_close);
				bt.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The preference is committed before the index page starts.
						setGuided();
						
						
						Intent intent = new Intent();
						intent.setClass(M04_FunctionMemoActivity.this,
								A00IndexPageActivity.class);
						M04_FunctionMemoActivity.this.startActivity(intent);
						M04_FunctionMemoActivity.this.finish();
						
					}
				});
				
			}
			
			return _pagerlist.get(position);
		}

		@Override
		public void finishUpdate(View container) {
			
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			 super.restoreState(state, loader);
		}

		@Override
		public Parcelable saveState() {
			 return super.saveState();
		}

		@Override
		public void startUpdate(View container) {
			 
		}

		/**
		 * Removes the same cached view so a later instantiateItem can add it back, since a View
		 * cannot have two parents.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {

			((ViewPager) container).removeView(_pagerlist.get(position));
		}

		@Override
		public int getItemPosition(Object object){
			return super.getItemPosition(object);
		}
	}
	
	  class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {

			for (int i = 0; i < _imageViews.length; i++) {
				// Each pass re-highlights the selected dot and clears any other; position 2 leaves
				// dots 0, 1 and 3 plain.
				_imageViews[position].setBackgroundResource(R.drawable.page_indicator_focused);
				if (position != i) {
					_imageViews[i].setBackgroundResource(R.drawable.page_indicator);	
				}
			}

		}

	}
	
    void setGuided(){

		SharedPreferences shared = getSharedPreferences("yang", 0);
  		SharedPreferences.Editor editor = shared.edit();
  		
  		// Stores the string "false", not a boolean, under "Open", so it must be read with
  		// getString; commit writes it synchronously.
  		editor.putString("Open", "false");
  		editor.commit();
    }
    
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		@Override
   		public void onClick(DialogInterface dialog, int which) {
   			switch (which) {
   			// Only the confirm button acts; cancel falls to default and the dialog just closes.
   			case AlertDialog.BUTTON_POSITIVE:// "确认"按钮退出程序
   			    ((M00_BMapApiDemoApp) getApplicationContext()).setAllRoute_GOT(true);
   				// Ends the whole process, not only this activity.
   				System.exit(0);
   				break;
   			default:
   				break;
   			}
   		}
   	};
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

	    // Only the back key shows the exit dialog; both of its buttons share listener.
	    if(keyCode==KeyEvent.KEYCODE_BACK){
	    	
	    	AlertDialog  isExit=new AlertDialog.Builder(M04_FunctionMemoActivity.this).create();
			isExit.setTitle("系统提示");
			isExit.setMessage("确定要退出吗");
			isExit.setButton("确定",listener);
			isExit.setButton2("取消", listener);
			isExit.show();
			
	    }
	    return false;
	}
    
	@Override
	public void onResume() {
		super.onResume();
		// Called without a try here, so an exception from it propagates out of onResume.
		Utils.ClientRegister(this);
	}
}
