// Stand-in for Google Mobile Ads' InterstitialAd: no ad service here, so every load fails with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	/** The error code the ad service gives when it has no ad to serve. */
	private static final int ERROR_CODE_NO_FILL = 3;

	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	/**
	 * Ignored; the SDK's loadAd throws if no id was set.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	/** The answer is posted, so a listener set right after this call still gets it. */
	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
