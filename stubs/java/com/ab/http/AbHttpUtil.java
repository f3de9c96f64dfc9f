// Stand-in for AndBase's AbHttpUtil: the GET runs on a worker thread and the listener is called
// on the main thread.
package com.ab.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AbHttpUtil {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static AbHttpUtil getInstance(Context context) {
		// The context is ignored and every call builds a new instance in this stub, while
		// AndBase's getInstance keeps one shared instance and returns it.
		return new AbHttpUtil();
	}

	public void get(final String url, final AbStringHttpResponseListener listener) {
		listener.onStart();
		new Thread(new Runnable() {
			@Override
			public void run() {
				int status = 0;
				String body = null;
				Throwable error = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					status = conn.getResponseCode();
					InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					if (in != null) {
						byte[] buffer = new byte[4096];
						for (int n; (n = in.read(buffer)) > 0;) {
							out.write(buffer, 0, n);
						}
						in.close();
					}
					body = out.toString("UTF-8");
				} catch (Exception e) {
					error = e;
				}
				final int statusCode = status;
				final String content = body;
				final Throwable failure = error;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (failure == null && statusCode == 200) {
							listener.onSuccess(statusCode, content);
						} else {
							listener.onFailure(statusCode, content, failure);
						}
						listener.onFinish();
					}
				});
			}
		}).start();
	}
}
