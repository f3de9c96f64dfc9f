package com.example.tools;

import android.content.Context;
import android.provider.Settings;

/**
 * ClientRegister reads the device's ANDROID_ID on the calling thread, then requests the
 * ClientRegister URL with it on a new thread, keeping the network call off the main thread. The
 * response, including "error", is ignored.
 */
public class Utils {

	/**
	 * 在后台线程向服务器注册本机。
	 */
	public static void ClientRegister(Context context) {
		final String clientID = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpHelper.getServerGetResult(LocalUrl.ClientRegister(clientID));
			}
		}).start();
	}
}
