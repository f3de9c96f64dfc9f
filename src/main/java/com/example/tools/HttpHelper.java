package com.example.tools;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking GET helper with connect and read timeouts of 10 seconds; the body is read fully and
 * decoded as UTF-8. Any non-200 status or exception yields the string "error", which callers must
 * check for. The network call must run off the main thread, as Utils.ClientRegister does.
 */
public class HttpHelper {

	/**
	 * GET 请求，返回服务器的应答；请求失败时返回"error"。
	 */
	public static String getServerGetResult(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != 200) {
				return "error";
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			return "error";
		}
	}
}
