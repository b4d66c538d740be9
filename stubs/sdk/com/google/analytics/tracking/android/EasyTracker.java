// Stand-in for Google Analytics v3's EasyTracker: no analytics service here, nothing is recorded.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class EasyTracker {

	private static final EasyTracker instance = new EasyTracker();

	private EasyTracker() {
	}

	/** The context is not touched: callers may pass an Activity that is not attached yet. */
	public static EasyTracker getInstance(Context context) {
		return instance;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}

	public void set(String key, String value) {
	}

	public void send(Map<String, String> params) {
	}
}
