// Stand-in for the Crashlytics kit: no crash service here, so its work records nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.h;

public class Crashlytics extends h<Void> {

	@Override
	public String a() {
		return "0";
	}

	@Override
	public String b() {
		return "com.crashlytics.sdk.android.crashlytics";
	}

	@Override
	protected Void e() {
		return null;
	}
}
