package com.example.hisenses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class SplashTest extends AppTest {

	@Test
	public void firstLaunchReachesTheLegalNotice() throws Exception {
		M01_StartActivity splash = start(M01_StartActivity.class, intent(M01_StartActivity.class));
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(M03_LegalNoticesActivity.class.getName(), next.getComponent().getClassName());
	}
}
