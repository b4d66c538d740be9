/*
 * Extends the ad SDK's AdListener to receive an ad's load, failure, open, leave-application and
 * close events; every override returns without acting, whatever error code arrives.
 */
package com.welritia.bubblesshooter;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class AdStatusListener extends AdListener {
	private Context context;

	public AdStatusListener(Context mContext)
	{
		context = mContext;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		switch(errorCode) 
		{
		default:
			return;
		}	
	}
	@Override
	public void onAdLoaded() {

	}
	@Override
	public void onAdOpened() {

	}
	@Override
	public void onAdLeftApplication() {

	}
	@Override
	public void onAdClosed() {

	}
}
