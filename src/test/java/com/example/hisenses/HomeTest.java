/*
 * Robolectric tests of the home page, A00IndexPageActivity: grid taps and the screens and extras
 * they start, the banner's dots and timed scroll, the version check, the QR code choice, and the
 * back key's exit dialogs. Each test gets the page from home() and presses grid items through
 * tap(), which finds them by their visible title. Replies come from the shared test server, whose
 * data a test may change; dialogs are read back through Robolectric's record of the latest alert,
 * which is reset whenever a later check must not see an earlier dialog.
 */
package com.example.hisenses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.example.info.ADDateInfo;
import com.example.tools.AdPics;
import com.hisense.hdbus.R;
import com.zxing.view.GridMenu;

import java.lang.ref.Reference;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

	/**
	 * Each call starts a new home page from a plain intent; starting it is what sends the version
	 * check that versionCheckAnswers waits on.
	 */
	private A00IndexPageActivity home() {
		return start(A00IndexPageActivity.class, intent(A00IndexPageActivity.class));
	}

	/**
	 * Clicks every item whose GridMenu title equals the given one, so a title that is missing
	 * clicks nothing and a repeated title clicks each copy; the item's position is passed as both
	 * position and id, with no view.
	 */
	private static void tap(A00IndexPageActivity home, String title) {
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		for (int i = 0; i < grid.getCount(); i++) {
			if (((GridMenu) grid.getItemAtPosition(i)).getTitle().equals(title)) {
				grid.performItemClick(null, i, i);
			}
		}
	}

	/**
	 * Null when no alert has been shown since the last ShadowAlertDialog.reset().
	 */
	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void gridTapsOpenTheirScreensWithTheirExtras() {
		// Set before the page starts because the grid is built then; this title becomes the last
		// item, index 13.
		app().dongtai_btn = "啤酒城bus";
		A00IndexPageActivity home = home();
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		// 14 items are the 11 rows of the table below, plus 包车服务 (opens nothing), 版本更新
		// (versionCheckAnswers) and 二维码 (qrCodeChoiceShowsTheServersImages).
		assertEquals(14, grid.getCount());
		assertEquals("啤酒城bus", ((GridMenu) grid.getItemAtPosition(13)).getTitle());
		// Each row is the grid title, the simple name of the activity it must start, an extra's
		// key and that extra's expected value written as text.
		String[][] taps = { { "线路查询", "A01_TransitActivity", "title", "线路查询" },
				{ "站点查询", "A09_TransitStationActivity", "title", "站点查询" },
				{ "车辆查询", "A11BusStationActivity", "title", "车辆查询" },
				{ "导乘", "DaoChengActivity", "title", "导乘" }, { "周边", "C01_StartMapActivity", "title", "周边" },
				{ "资讯消息", "D03_PushActivity", "zixun", "putong" },
				{ "我的收藏", "D04_FavoritesActivity", "title", "我的收藏" },
				{ "失物招领", "D02_LostActivity", "title", "失物招领" },
				{ "意见反馈", "D09_SuggestActivity", "title2", "意见反馈" }, { "设置", "D06_SettingActivity", "bj", "10" },
				{ "啤酒城bus", "D03_PushActivity", "zixun", "pijiu" } };
		for (String[] t : taps) {
			tap(home, t[0]);
			Intent started = next(home);
			assertEquals(t[1], name(started));
			// String.valueOf lets non-string extras such as the setting's "bj" be compared as
			// "10"; the tapped title is the failure message, so a failing row names itself.
			assertEquals(t[0], t[3], String.valueOf(started.getExtras().get(t[2])));
		}
		tap(home, "包车服务");
		// This item starts no activity at all.
		assertNull(next(home));

		// The suggestion screen must show its title whether it comes as "title" or as "title2", as
		// the grid's 意见反馈 tap sends.
		for (String extra : new String[] { "title", "title2" }) {
			AbActivity plain = start(D09_SuggestActivity.class, intent(D09_SuggestActivity.class).putExtra(extra, "意见反馈"));
			// Child 1 of the title bar is the title text and child 0 the logo, whose click is
			// expected to finish the screen.
			assertEquals("意见反馈", ((TextView) plain.getTitleBar().getChildAt(1)).getText().toString());
			plain.getTitleBar().getChildAt(0).performClick();
			assertTrue(plain.isFinishing());
		}
	}

	@Test
	public void bannerFollowsDotsAndScrollsOnceTheIndexImagesAreLoaded() {
		A00IndexPageActivity home = home();
		LinearLayout dots = (LinearLayout) home.findViewById(R.id.point_layout);
		dots.getChildAt(2).performClick();
		// The page stays on item 0 until the ad pictures exist.
		assertEquals(0, home.indexViewPager.getCurrentItem());

		// An empty ad list is enough to make AdPics exist, which is what lets the dots drive the
		// pager.
		AdPics.initInstance(new ArrayList<ADDateInfo>(), null);
		dots.getChildAt(2).performClick();
		assertEquals(2, home.indexViewPager.getCurrentItem());
		// The dot of the current page is disabled and the others stay enabled.
		assertFalse(dots.getChildAt(2).isEnabled());
		assertTrue(dots.getChildAt(0).isEnabled());
		// Moving the main looper's clock six seconds lets the timed scroll run once, leaving item
		// 1 current.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(1, home.indexViewPager.getCurrentItem());
	}

	@Test
	public void versionCheckAnswers() throws Exception {
		home();
		waitFor(() -> dialog() != null);
		// The first start shows the server's version description, which it only sends while its
		// version is newer than the one asked about.
		assertTrue(shadowOf(dialog()).getMessage().toString().contains(server.data.get("versionExp").getAsString()));

		// The startup dialog comes at most once a day.
		ShadowAlertDialog.reset();
		// Cleared so that the wait below can see the second start's check finish.
		A00IndexPageActivity.isHaveNewVersion = false;
		A00IndexPageActivity home = home();
		waitFor(() -> A00IndexPageActivity.isHaveNewVersion);
		// The check has ended, yet no dialog may appear on this second start the same day.
		assertNull(dialog());

		tap(home, "版本更新");
		waitFor(() -> dialog() != null);
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the click posted, so the download intent has been started before next() reads
		// it.
		shadowOf(Looper.getMainLooper()).idle();
		// The download address is the server's image folder plus its apk name.
		assertEquals(server.url() + "images/hdbus.apk", next(home).getDataString());

		ShadowAlertDialog.reset();
		// With the server's version at 1.0, it no longer reports a newer one, so the tap must say
		// the app is up to date.
		server.data.addProperty("version", "1.0");
		tap(home, "版本更新");
		waitFor(() -> dialog() != null);
		assertTrue(shadowOf(dialog()).getMessage().toString().contains("已是最新版本"));

		// Stopped last, since every later request in this test would fail; the failed request must
		// end in the toast below.
		server.stop();
		tap(home, "版本更新");
		waitFor(() -> "版本信息获取失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void qrCodeChoiceShowsTheServersImages() throws Exception {
		A00IndexPageActivity home = home();
		String[] images = { "qr_download.png", "qr_wechat.png" };
		for (int i = 0; i < 2; i++) {
			// A copy of i, because the lambda can only capture effectively final locals; the
			// one-element array lets it hand the started intent out.
			int item = i;
			Intent[] started = new Intent[1];
			// The addresses arrive from the server a moment after the home page opens.
			waitFor(() -> {
				tap(home, "二维码");
				shadowOf(dialog()).clickOnItem(item);
				started[0] = next(home);
				return started[0].getStringExtra("imageUrl") != null && !started[0].getStringExtra("imageUrl").isEmpty();
			});
			// Item 0 is the download code and item 1 the WeChat code, each opening its own screen
			// with the server's image address.
			assertEquals(i == 0 ? "ErWeiMaActivity" : "GongZhongHaoActivity", name(started[0]));
			assertEquals(server.url() + "images/" + images[i], started[0].getStringExtra("imageUrl"));
		}
		ErWeiMaActivity code = start(ErWeiMaActivity.class, intent(ErWeiMaActivity.class).putExtra("imageUrl", server.url() + "images/qr_download.png"));
		// Opening the code screen with an address must make it fetch that image from the server.
		waitFor(() -> server.requests.contains("images/qr_download.png"));
		// Image Loader holds the view weakly: the screen must outlive the loading.
		Reference.reachabilityFence(code);
	}

	@Test
	public void backShowsTheExitDialog() {
		A00IndexPageActivity home = home();
		// The back key is sent straight to onKeyDown, as a real key press would reach it.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("系统提示", shadowOf(dialog()).getTitle().toString());
		// Reset so that, if the guide shows no dialog, dialog() gives null instead of the home
		// page's dialog.
		ShadowAlertDialog.reset();
		M04_FunctionMemoActivity guide = start(M04_FunctionMemoActivity.class, intent(M04_FunctionMemoActivity.class));
		guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定要退出吗", shadowOf(dialog()).getMessage().toString());
	}
}
