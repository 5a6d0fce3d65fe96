/*
 * Checks Util's helpers backed by SharedPreferences: the saved user id, the app-open counter and
 * rate prompt, the ad switch, the YouTube key fallback and typeface loading. Robolectric gives
 * each test a fresh application, so every test starts with empty preferences.
 */
package com.telvomex.santalivideo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Opens the same preferences file that Util uses, so tests can set its keys directly.
	 */
	private final SharedPreferences prefs = context.getSharedPreferences(Util.SHARED_PREFS, Context.MODE_PRIVATE);

	@Test
	public void userIdIsEmptyUntilSaved() {
		assertEquals("", Util.getUserId(context));
		Util.saveUserId(context, "42");
		assertEquals("42", Util.getUserId(context));
	}

	@Test
	public void rateDialogOnEveryThirdOpenUntilRated() {
		// Before any open is recorded, the count already reads 1; six updates leave it at 6.
		assertEquals(1, Util.getAppOpenCount(context));
		StringBuilder shown = new StringBuilder();
		for (int open = 1; open <= 6; open++) {
			Util.updateAppOpenCount(context);
			shown.append(Util.shouldShowRateDialog(context) ? 'y' : 'n');
		}
		// The prompt shows on the third and sixth opens, so every third open.
		assertEquals("nnynny", shown.toString());
		assertEquals(6, Util.getAppOpenCount(context));
		Util.saveAppRatedToTrue(context);
		for (int open = 7; open <= 9; open++) {
			Util.updateAppOpenCount(context);
			// Once the app is rated, no open shows the prompt, not even the ninth, which is a
			// multiple of three.
			assertFalse(Util.shouldShowRateDialog(context));
		}
	}

	@Test
	public void adsShowUntilBothShareCountersAreZeroOrTurnedOff() {
		assertTrue(Util.shouldShowAds(context));
		// apply() updates the in-memory values at once, so the next read sees them. While both
		// counters are unset ads show; zeroing only one counter isn't enough, both must be zero.
		prefs.edit().putInt(Util.VIDEO_SHARE_COUNT, 0).apply();
		assertTrue(Util.shouldShowAds(context));
		prefs.edit().putInt(Util.VIDEO_FB_SHARE_COUNT, 0).apply();
		assertFalse(Util.shouldShowAds(context));
		// Clearing removes both counters, yet setting ADS_VISIBILITY to false on its own still
		// hides ads.
		prefs.edit().clear().putBoolean(Util.ADS_VISIBILITY, false).apply();
		assertFalse(Util.shouldShowAds(context));
	}

	@Test
	public void youtubeKeyFallsBackToDevnameUntilSaved() {
		// Until a key is saved, the devname string resource is returned instead.
		assertEquals(context.getString(com.telvomex.santalivideo.R.string.devname), Util.getYoutubeApiKey(context));
		Util.saveYoutubeApiKey(context, "server-key");
		assertEquals("server-key", Util.getYoutubeApiKey(context));
	}

	@Test
	public void typefacesLoadFromAssets() {
		for (String font : new String[] {Util.MUKTAVANI_SEMIBOLD, Util.MUKTAVANI_BOLD, Util.MUKTAVANI_MEDIUM}) {
			// The font name is used as the failure message, so a failure shows which asset didn't
			// load.
			assertNotNull(font, Util.getTypeface(context, font));
		}
	}
}
