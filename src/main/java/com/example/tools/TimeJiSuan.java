/*
 * Date checks and per-period traffic totals kept in the "liuliang" preferences. For the day key
 * and the month key, record stores the current period, the last counter reading and the amount
 * used so far.
 */
package com.example.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.Process;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期判断与流量统计。
 */
public class TimeJiSuan {

	/**
	 * 当天第一次调用时返回true。
	 */
	public static boolean isNewDay(Context context) {
		SharedPreferences sp = context.getSharedPreferences("liuliang", 0);
		String today = format("yyyy-MM-dd");
		// The stored date is compared, then replaced with today's, so a second call on the same
		// day returns false.
		if (today.equals(sp.getString("newDay", ""))) {
			return false;
		}
		sp.edit().putString("newDay", today).commit();
		return true;
	}

	/**
	 * 本应用开机以来接收和发送的字节数。
	 */
	public static long[] getLiuliang(Context context) {
		int uid = Process.myUid();
		// TrafficStats returns -1 when unsupported; max clamps that to 0.
		return new long[] { Math.max(0, TrafficStats.getUidRxBytes(uid)),
				Math.max(0, TrafficStats.getUidTxBytes(uid)) };
	}

	public static long getTodayLiuliang(Context context, long total) {
		return record(context, "day", format("yyyy-MM-dd"), total);
	}

	public static long getThisMouthLiuliang(Context context, long total) {
		return record(context, "month", format("yyyy-MM"), total);
	}

	/**
	 * 把上次记录以来的流量累加到本期，返回本期流量。
	 */
	private static long record(Context context, String key, String period, long total) {
		SharedPreferences sp = context.getSharedPreferences("liuliang", 0);
		// The very first call stores this reading as the baseline and adds nothing.
		long last = sp.getLong(key + "Last", total);
		// A new day or month restarts from 0. For example, last 1000, used 500 and total 1300 give
		// 800. After a reboot, a total of 200 is below last, so the whole 200 is added.
		long used = period.equals(sp.getString(key, "")) ? sp.getLong(key + "Used", 0) : 0;
		// 手机重启后累计值从0重新开始
		used += total >= last ? total - last : total;
		sp.edit().putString(key, period).putLong(key + "Last", total).putLong(key + "Used", used).commit();
		return used;
	}

	private static String format(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
