// Stand-in for the AppFlood ad SDK (the ad service is not rebuilt): each request is logged and nothing is shown.
package com.appflood;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AppFlood {
	private static final String TAG = "AppFlood";

	private AppFlood() {
	}

	/**
	 * The keys are ignored here; the real SDK registers the app with them.
	 */
	public static void initialize(final Context pContext, final String pAppKey, final String pSecretKey,
			final int pAdType) {
		Log.i(TAG, "initialize requested (ad type " + pAdType + ")");
	}

	public static void showInterstitial(final Activity pActivity) {
		Log.i(TAG, "showInterstitial requested");
	}

	public static void showFullScreen(final Activity pActivity) {
		Log.i(TAG, "showFullScreen requested");
	}
}
