package com.example.hisenses;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import busservice.BusServer;

import com.example.tools.AdPics;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the server stand-in for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected BusServer server;

	@Before
	public void startServer() throws Exception {
		server = new BusServer();
		System.setProperty("hdbus.server", server.url());
		// Static state outlives a test in Robolectric's sandbox.
		Field pics = AdPics.class.getDeclaredField("instance");
		pics.setAccessible(true);
		pics.set(null, null);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper, and its clock, until the condition holds or 15 s have passed. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static Intent intent(Class<?> type) {
		return new Intent(RuntimeEnvironment.getApplication(), type);
	}

	protected static M00_BMapApiDemoApp app() {
		return (M00_BMapApiDemoApp) RuntimeEnvironment.getApplication();
	}

	/** The screen the activity opened, or null when it opened none. */
	protected static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Whether a live thread is running code of the given class. */
	protected static boolean running(Class<?> type) {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().startsWith(type.getName())) {
					return true;
				}
			}
		}
		return false;
	}

	protected static String name(Intent intent) {
		return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}
}
