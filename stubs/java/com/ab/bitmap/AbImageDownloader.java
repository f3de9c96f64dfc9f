// Stand-in for AndBase's AbImageDownloader: hands the download and display on to Universal Image
// Loader, which the application initialises.
package com.ab.bitmap;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class AbImageDownloader {

	public AbImageDownloader(Context context) {
	}

	public void setType(int type) {
	}

	public void display(ImageView imageView, String url) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}
