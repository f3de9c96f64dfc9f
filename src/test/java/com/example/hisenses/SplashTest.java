/*
 * Robolectric tests of the launch path: the splash screen sends a first launch through the legal
 * notice and the guide and later launches straight home, stops its timer when closed, shows the
 * cached ad while fetching new data, and sets the application's button flags from the server's
 * button names. Progress between screens is read from each activity's next started intent and from
 * the shared preferences the screens write; background work is awaited with waitFor until the
 * server's request log or the application's singletons show it has ended.
 */
package com.example.hisenses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.example.tools.AdPics;
import com.example.tools.BusPicList;
import com.example.tools.BusTypeList;
import com.example.tools.RWDBtool;
import com.hisense.hdbus.R;

import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends AppTest {

	@Test
	public void firstLaunchGoesThroughTheNoticeAndTheGuideToTheHomePage() throws Exception {
		M01_StartActivity splash = start(M01_StartActivity.class, intent(M01_StartActivity.class));
		// The splash starts its next screen later than its own start, so the test waits for it.
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals("M03_LegalNoticesActivity", name(next(splash)));

		M03_LegalNoticesActivity notice = start(M03_LegalNoticesActivity.class, intent(M03_LegalNoticesActivity.class));
		notice.findViewById(R.id.btn_agree).performClick();
		// Agreeing stores isAppear = true, the flag that laterLaunchGoesHome sets beforehand to
		// skip the notice.
		assertTrue(notice.getSharedPreferences("isAppear", 0).getBoolean("isAppear", false));
		assertEquals("M04_FunctionMemoActivity", name(next(notice)));

		M04_FunctionMemoActivity guide = start(M04_FunctionMemoActivity.class, intent(M04_FunctionMemoActivity.class));
		((ViewPager) guide.findViewById(R.id.guidePages)).setCurrentItem(3);
		// Lets the pager's page change settle before the close button is pressed.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		guide.findViewById(R.id.bt_close).performClick();
		// Closing the guide stores Open = "false" in the "yang" preferences.
		assertEquals("false", guide.getSharedPreferences("yang", 0).getString("Open", null));
		assertEquals("A00IndexPageActivity", name(next(guide)));
	}

	@Test
	public void laterLaunchGoesHome() throws Exception {
		// Written with commit so the value is stored before the splash reads it.
		app().getSharedPreferences("isAppear", 0).edit().putBoolean("isAppear", true).commit();
		M01_StartActivity splash = start(M01_StartActivity.class, intent(M01_StartActivity.class));
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals("A00IndexPageActivity", name(next(splash)));
	}

	@Test
	public void closingTheShownSplashOpensNothing() throws Exception {
		// Built through a controller, not start(), so the test can pause, stop and destroy the
		// screen itself.
		ActivityController<M01_StartActivity> controller = Robolectric.buildActivity(M01_StartActivity.class,
				intent(M01_StartActivity.class).putExtra("show", true)).setup();
		M01_StartActivity splash = controller.get();
		splash.findViewById(R.id.show_ad).performClick();
		controller.pause().stop().destroy();
		// The handler is private, so it is read by reflection.
		Field handler = M01_StartActivity.class.getDeclaredField("handler");
		handler.setAccessible(true);
		// After destroy no message 1000 may wait in the handler; one left there would start a
		// screen later.
		assertFalse(((Handler) handler.get(splash)).hasMessages(1000));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Three more seconds of looper time still start nothing.
		assertNull(next(splash));
	}

	@Test
	public void splashShowsTheCachedAdAndLoadsWhatTheAppNeeds() throws Exception {
		Context context = app();
		// A stored ad address is what the splash shows first.
		RWDBtool.insertAdURL(context, server.url() + "images/cached.png");
		M01_StartActivity splash = start(M01_StartActivity.class, intent(M01_StartActivity.class));
		waitFor(() -> server.requests.contains("images/cached.png"));
		waitFor(() -> RWDBtool.getAdURL(context).equals(server.url() + "images/ad_start1.png"));
		// The new address from the server replaces the stored one for a later launch, but this
		// launch does not download the new image.
		assertFalse(server.requests.contains("images/ad_start1.png"));
		// Waits until the ads, bus types and bus pictures are loaded and the app has registered
		// itself with the server.
		waitFor(() -> AdPics.getInstance() != null && BusTypeList.getInstance() != null
				&& BusPicList.getInstance() != null && !server.clients.isEmpty());
		// The counts follow the server's data: four start ads and one bus type valid at the time
		// asked.
		assertEquals(4, AdPics.getInstance().getAdList().size());
		assertEquals(1, BusTypeList.getInstance().getList().size());
		SharedPreferences traffic = context.getSharedPreferences("liuliang", 0);
		assertTrue(traffic.contains("day") && traffic.contains("month"));
		// Image Loader holds the views weakly: the splash must outlive the loading.
		Reference.reachabilityFence(splash);
	}

	@Test
	public void buttonNamesFollowTheirRules() throws Exception {
		M00_BMapApiDemoApp app = app();
		// Both names give the in-bus picture flag and the dynamic button its title.
		server.data.addProperty("buttons", "车内图像,啤酒城bus");
		start(M01_StartActivity.class, intent(M01_StartActivity.class));
		waitFor(() -> app.dongtai_btn.equals("啤酒城bus") && app.chenei_picture);

		server.data.addProperty("buttons", "车内图像");
		start(M01_StartActivity.class, intent(M01_StartActivity.class));
		waitFor(() -> app.chenei_picture);

		// A trailing comma turns both off, as the wait below demands.
		server.data.addProperty("buttons", "车内图像,");
		start(M01_StartActivity.class, intent(M01_StartActivity.class));
		waitFor(() -> !app.chenei_picture && app.dongtai_btn.isEmpty());

		// Set first so the wait below proves that the missing names reset them and is not met by
		// the state left above.
		app.dongtai_btn = "啤酒城bus";
		app.chenei_picture = true;
		// Without "buttons" in its data the server cannot answer this query, and the app must fall
		// back to both off.
		server.data.remove("buttons");
		start(M01_StartActivity.class, intent(M01_StartActivity.class));
		waitFor(() -> !app.chenei_picture && app.dongtai_btn.isEmpty());
	}
}
