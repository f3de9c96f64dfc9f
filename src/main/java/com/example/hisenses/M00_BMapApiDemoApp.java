/*
 * Application object created before any activity. It stores itself as the static instance and
 * initializes the ImageLoader singleton with default settings, which ErWeiMaActivity and
 * IndexImgPagerAdapter rely on. It also carries flags and a list of activities shared across
 * screens.
 */
package com.example.hisenses;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局对象：保存各页面共用的状态，并初始化图片加载器。
 */
public class M00_BMapApiDemoApp extends Application {

	private static M00_BMapApiDemoApp instance;

	// 服务器下发的动态按钮名称，""表示没有
	public String dongtai_btn = "";
	// 服务器是否开放车内图像
	public boolean chenei_picture = false;

	private boolean allRoute_GOT = false;
	private boolean showNews = true;
	private boolean firstInstall = false;
	/**
	 * Holds each activity passed to addActivity, in call order.
	 */
	private List<Activity> activityList = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line has run.
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static M00_BMapApiDemoApp getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void setAllRoute_GOT(boolean allRoute_GOT) {
		this.allRoute_GOT = allRoute_GOT;
	}

	public void setShowNews(boolean showNews) {
		this.showNews = showNews;
	}

	public void setFirstInstall() {
		this.firstInstall = true;
	}
}
