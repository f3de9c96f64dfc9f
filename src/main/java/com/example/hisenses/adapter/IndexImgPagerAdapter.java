/*
 * Carousel adapter over a fixed list of prepared image views. Each page is attached when the pager
 * asks for it. If AdPics has loaded an ad at that index, the server image is loaded into the view,
 * with the matching local drawable shown on failure.
 */
package com.example.hisenses.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.info.ADDateInfo;
import com.example.tools.AdPics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页轮播：每页先显示本地图片，首页图片加载后显示服务器的图片。
 */
public class IndexImgPagerAdapter extends PagerAdapter {

	/**
	 * Each entry must be an ImageView once ads are present, because instantiateItem casts it.
	 */
	private List<View> list;
	/**
	 * Needs an entry at every index that has an ad.
	 */
	private int[] adpics;

	public IndexImgPagerAdapter(List<View> list, Context context, int[] adpics) {
		this.list = list;
		this.adpics = adpics;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are the views themselves, which instantiateItem returns as its key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = list.get(position);
		container.addView(view);
		AdPics pics = AdPics.getInstance();
		// Before AdPics exists, or past the end of its list, the page keeps the image its view
		// already has. For example, with 3 views and 2 ads, page 2 stays local.
		if (pics != null && position < pics.getAdList().size()) {
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnFail(adpics[position]).cacheInMemory(true).build();
			ADDateInfo ad = pics.getAdList().get(position);
			ImageLoader.getInstance().displayImage(ad.getImgurl(), (ImageView) view, options);
		}
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
