package com.example.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a long-duration toast with the given text; call it from the main thread.
 */
public class T {

	public static void showLong(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
