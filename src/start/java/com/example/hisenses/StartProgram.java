/*
 * Runs the app under Robolectric against a local BusServer. It points hdbus.server at that server,
 * starts M01_StartActivity, and for each screen waits for it to open another, printing the visible
 * texts, images, list rows and any open alert dialog. The chain follows only screens opened
 * without input and stops at the first screen that opens none within about 6 seconds.
 */
package com.example.hisenses;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import busservice.BusServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the program: the server stand-in on 127.0.0.1, then M01_StartActivity under
 * Robolectric, following each screen the app opens by itself and printing what it shows, until a
 * screen waits for the user. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

	@Test
	public void start() throws Exception {
		BusServer server = new BusServer();
		// Must be set before any activity starts, since LocalUrl reads the property on each
		// request.
		System.setProperty("hdbus.server", server.url());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), M01_StartActivity.class);
		while (intent != null) {
			// The class named in the intent is loaded by name, and setup runs create, start and
			// resume, as for a real launch.
			Activity screen = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			intent = null;
			// Each round sleeps so that background network threads progress in real time, and
			// advances the paused main looper clock so posted and delayed messages run. 60 rounds
			// of 100 ms give about 6 seconds.
			for (int i = 0; i < 60 && intent == null; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				intent = shadowOf(screen).getNextStartedActivity();
			}
			// Printed after waiting, so views filled in from loaded data appear.
			System.out.println("== " + screen.getClass().getSimpleName());
			print(screen.getWindow().getDecorView(), "  ");
			// Only the latest dialog is checked, and only while it is showing.
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
			}
		}
		System.out.println("(the screen waits for the user)");
		// Stops the server after the last screen.
		server.stop();
	}

	private static void print(View view, String indent) {
		// GONE and INVISIBLE views are skipped together with their whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and edit texts are TextViews, so they land here. An empty TextView falls through
		// to the ViewGroup check, which a plain TextView fails, so it prints nothing.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			String text = ((TextView) view).getText().toString().replace("\n", " ");
			System.out.println(indent + (view instanceof Button ? "[" + text + "]" : text));
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			System.out.println(indent + "(image)");
		} else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				print(list.getAdapter().getView(i, null, list), indent + "- ");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
