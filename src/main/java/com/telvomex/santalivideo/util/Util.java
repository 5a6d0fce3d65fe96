/*
 * Static helpers around one private SharedPreferences file, plus a font loader that reads from
 * assets. The file stores the user id, the app-open counter, a saved API key, two share counters
 * and flags for rating and ad visibility. shouldShowRateDialog reads the counter that
 * updateAppOpenCount increments, and shouldShowAds combines stored flags with a string resource.
 */
package com.telvomex.santalivideo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.telvomex.santalivideo.R;

public class Util {

	/**
	 * File names resolved under assets/fonts by getTypeface.
	 */
	public static final String MUKTAVANI_SEMIBOLD = "MuktaVaani-SemiBold.ttf";
	public static final String MUKTAVANI_BOLD = "MuktaVaani-Bold.ttf";
	public static final String MUKTAVANI_MEDIUM = "MuktaVaani-Medium.ttf";
	public static final String SHARED_PREFS = "sharedPrefs";
	public static final String USER_ID = "userid";
	public static final String APP_OPEN_COUNT = "appOpencount";
	public static final String YOUTUBE_API_KEY = "youtubeApi";
	public static final String VIDEO_SHARE_COUNT = "videoShare";
	public static final String VIDEO_FB_SHARE_COUNT = "videoFbShare";
	public static final String IS_APP_RATED = "isAppRated";
	public static final String ADS_VISIBILITY = "adsVisibility";
	/**
	 * Same value as ApiService.name but a separate literal.
	 */
	public static final String DB_NAME = "spt_santali_songs";

	public static final String BASE_URL = "https://videoapi.example/appapi/";

	public static final String BASE_URL_FOR_AD = "https://videoapi.example/adstack/";


	public static Typeface getTypeface(Context context, String fontname){
		// A new Typeface is built on every call with no caching, and Android throws a
		// RuntimeException if the asset path does not exist.
		return Typeface.createFromAsset(context.getAssets(), "fonts/"+fontname);
	}

	public static void saveUserId(Context context, String value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(USER_ID, value);
		editor.apply();
	}

	public static String getUserId(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
		// Yields an empty string until saveUserId has stored a value.
		return sharedPreferences.getString(USER_ID, "");
	}

	public static int getAppOpenCount(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
		// The default of 1 here differs from updateAppOpenCount's default of 0. On a fresh install
		// this reads 1, the first update stores 1, and it still reads 1.
		return sharedPreferences.getInt(APP_OPEN_COUNT, 1);
	}

	public static void updateAppOpenCount(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
		int count = sharedPreferences.getInt(APP_OPEN_COUNT, 0);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		count++;
		editor.putInt(APP_OPEN_COUNT, count);
		editor.apply();
	}

	public static String getYoutubeApiKey(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
		// Falls back to the devname string resource until saveYoutubeApiKey stores a value.
		return sharedPreferences.getString(YOUTUBE_API_KEY, context.getResources().getString(R.string.devname));
	}

	public static void saveYoutubeApiKey(Context context, String value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(YOUTUBE_API_KEY, value);
		editor.apply();
	}

	public static boolean shouldShowAds(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
		boolean shareCountsLeft = true;
		// The defaults of 10 and 1 are nonzero, so ads stay allowed until both counters have been
		// stored as exactly zero.
		int videoShareCount = sharedPreferences.getInt(VIDEO_SHARE_COUNT, 10);
		int videoFbShareCount = sharedPreferences.getInt(VIDEO_FB_SHARE_COUNT, 1);
		// ads are hidden only once both share counters have reached zero
		if(videoShareCount == 0 && videoFbShareCount == 0) {
			shareCountsLeft = false;
		}
		// All three conditions must hold, and the resource comparison is case-sensitive, so "yes"
		// disables ads.
		return sharedPreferences.getBoolean(ADS_VISIBILITY, true) && shareCountsLeft
				&& context.getString(R.string.ADS_VISIBILITY).equals("YES");
	}

	public static boolean shouldShowRateDialog(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
		boolean isAppRated = sharedPreferences.getBoolean(IS_APP_RATED, false);
		if(isAppRated) {
			return false;
		}
		// Example: stored counts of 3, 6 and 9 give true, while the default of 1 gives false.
		int count = sharedPreferences.getInt(APP_OPEN_COUNT, 1);
		return count % 3 == 0;
	}

	public static void saveAppRatedToTrue(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Once set, this makes shouldShowRateDialog return false on every later call.
		editor.putBoolean(IS_APP_RATED, true);
		editor.apply();
	}
}
