/*
 * Sells coin packs through an in-app billing helper and adds the amount bought to the saved coin
 * total. onCreate lays out the views first, with every buy button disabled, and then starts
 * billing setup. A successful setup queries the inventory, and only a successful query enables the
 * buttons. A buy tap launches the purchase flow, whose result goes through onActivityResult to the
 * helper and then to purchaseListener, which consumes the purchase, credits the matching pack and
 * finishes. The pack arrays and credit are the points a subclass changes, as the jewel store does.
 */
package com.welritia.bubblesshooter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.inapp.util.IabHelper;
import com.inapp.util.IabResult;
import com.inapp.util.Inventory;
import com.inapp.util.Purchase;
import com.me.libgdx.Preference_Manager;

/**
 * Coin store: one row per pack, bought through the billing helper. Only a paid purchase credits
 * the pack and returns RESULT_OK; closing or a failed purchase credits nothing.
 */
public class coin_purchase extends Activity {

	// pack data; jewel_purchase replaces it
	String[] skus = { "bubblesshootercoins10000", "bubblesshootercoins50000", "bubblesshootercoins150000" };
	/**
	 * amounts[i] is the pack sold under skus[i]. Both arrays must keep the same length and order,
	 * because the buttons and the purchase lookup index them together.
	 */
	long[] amounts = { 10000, 50000, 150000 };
	int packIcon = R.drawable.coin_icon;
	String unit = " Coins";
	String screenName = "CoinPurchaseScreen";

	homeScreen tracker;
	RelativeLayout.LayoutParams layoutParams;
	ImageView[] buyButtons;
	ScreenScaler scaler;
	RelativeLayout rootLayout;
	SoundManager soundPlayer;
	IabHelper billingHelper;
	/**
	 * Shared by every buy button and the close button, so one accepted tap blocks all of them for
	 * the next 1000 ms.
	 */
	private long lastClickTime = 0;

	/**
	 * Adds to the saved coin total read from Preference_Manager; jewel_purchase overrides this
	 * method to credit jewels instead.
	 */
	void credit(long amount) {
		Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() + amount);
	}

	IabHelper.QueryInventoryFinishedListener queryInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			// A failed query leaves every buy button disabled, so nothing can be bought during
			// this visit.
			if (result.isFailure()) {
				reportError("Failed to query inventory: " + result);
				return;
			}
			for (ImageView buyButton : buyButtons) {
				buyButton.setEnabled(true);
			}
		}
	};

	IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (result.isFailure()) {
				reportError("Error purchasing: " + result);
				return;
			}
			// Matches the returned SKU to its pack index. An unknown SKU credits nothing and
			// leaves the screen open.
			for (int i = 0; i < skus.length; i++) {
				if (skus[i].equals(purchase.getSku())) {
					// Consuming the purchase lets the same pack be bought again. The credit below
					// does not wait for the consume result.
					billingHelper.consumeAsync(purchase, consumeListener);
					credit(amounts[i]);
					setResult(RESULT_OK);
					finish();
				}
			}
		}
	};

	IabHelper.OnConsumeFinishedListener consumeListener = new IabHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			// A failed consume is only logged, because the pack has already been credited.
			if (!result.isSuccess()) {
				Log.e("TrivialDrive", "Error while consuming: " + result);
			}
		}
	};

	private void setupBilling() {
		String base64 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAiYc0Xi/IpuQJOaZsOsP2AwZEquDo3rcaxfl1od93aPTrEvtu4DHbcRmKU+S/EgcDTKDP2kBH+covWeAZEgd0TKDPjrbLIwkfutMM3sKvkqsnnVIQXlkBYfVaigKbFq1WuefMCDQCfk7Erht9WCBQq8VPhehaozSRUdThfFt/yOJBnvktCLRILhrJFBNyNxi69z6SPWr9dc4luLsloTwNN/nxpFTY6qX/nFmsYLR6I/LDaqMMHFCyi4sJZNWDmFdOMmoU9gGG/VrZbVOVnO+xMmow6gTKLTbe8ZWqz5eY2xYhGr/+4F+IRR948mQy5IQfD78ZJ9yjUXImMNQWzd8dfQIDAQAB";
		billingHelper = new IabHelper(this, base64);
		billingHelper.enableDebugLogging(true);
		// Setup runs asynchronously, and the inventory query starts only from its callback once
		// setup has succeeded.
		billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

			@Override
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					reportError("Problem setting up in-app billing: " + result);
					return;
				}
				billingHelper.queryInventoryAsync(queryInventoryListener);
			}
		});
	}

	public void setupViews() {
		ImageView overlayImage = new ImageView(getApplicationContext());
		overlayImage.setImageResource(R.drawable.transperency);
		overlayImage.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(scaler.scaleWidth(480), scaler.scaleHeight(800));
		rootLayout.addView(overlayImage, layoutParams);

		ImageView background = new ImageView(getApplicationContext());
		background.setImageResource(R.drawable.unlock_bg);
		background.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(scaler.scaleWidth(480), scaler.scaleHeight(563));
		layoutParams.leftMargin = scaler.screenWidth * 3 / 240;
		layoutParams.topMargin = scaler.screenHeight * 50 / 432;
		rootLayout.addView(background, layoutParams);

		buyButtons = new ImageView[skus.length];
		for (int i = 0; i < skus.length; i++) {
			final int pack = i;
			// Rows sit 60 grid units apart starting at 110, so packs 0, 1 and 2 start at 110, 170
			// and 230 out of 432. On an 800-tall screen pack 1 is 800*170/432 = 314 px down.
			int top = 110 + i * 60;

			ImageView icon = new ImageView(getApplicationContext());
			icon.setImageResource(packIcon);
			icon.setScaleType(ScaleType.FIT_XY);
			layoutParams = new RelativeLayout.LayoutParams(scaler.scaleWidth(50), scaler.scaleHeight(50));
			layoutParams.leftMargin = scaler.screenWidth * 25 / 240;
			layoutParams.topMargin = scaler.screenHeight * top / 432;
			rootLayout.addView(icon, layoutParams);

			TextView amountText = new TextView(getApplicationContext());
			amountText.setText(amounts[i] + unit);
			// The text is 24 sp only when the screen is exactly 1200 px wide, and 12 sp for every
			// other width.
			amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaler.screenWidth == 1200 ? 24 : 12);
			amountText.setTextColor(Color.parseColor("#660000"));
			amountText.setGravity(Gravity.CENTER_VERTICAL);
			amountText.setTypeface(null, Typeface.BOLD);
			layoutParams = new RelativeLayout.LayoutParams(scaler.scaleWidth(160), scaler.scaleHeight(50));
			layoutParams.leftMargin = scaler.screenWidth * 55 / 240;
			layoutParams.topMargin = scaler.screenHeight * top / 432;
			rootLayout.addView(amountText, layoutParams);

			buyButtons[i] = new ImageView(getApplicationContext());
			buyButtons[i].setImageResource(R.drawable.buybtn_selector);
			buyButtons[i].setScaleType(ScaleType.FIT_XY);
			// The button stays disabled until the inventory query succeeds.
			buyButtons[i].setEnabled(false);
			layoutParams = new RelativeLayout.LayoutParams(scaler.scaleWidth(150), scaler.scaleHeight(45));
			layoutParams.leftMargin = scaler.screenWidth * 140 / 240;
			layoutParams.topMargin = scaler.screenHeight * top / 432;
			rootLayout.addView(buyButtons[i], layoutParams);
			buyButtons[i].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Taps less than 1000 ms after the last accepted tap are ignored, which keeps
					// a double tap from launching two purchase flows.
					if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
						lastClickTime = SystemClock.elapsedRealtime();
						tracker.trackEvent("ImageView", "Click", screenName + " Buy " + amounts[pack] + " Click");
						SoundManager.playButton();
						// The helper is null once onDestroy has disposed of it.
						if (billingHelper != null) {
							// 10001 is the request code the flow returns to onActivityResult with.
							billingHelper.launchPurchaseFlow(coin_purchase.this, skus[pack], 10001, purchaseListener);
						}
					}
				}
			});
		}

		ImageView closeButton = new ImageView(getApplicationContext());
		closeButton.setImageResource(R.drawable.close_selector);
		closeButton.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(scaler.scaleWidth(100), scaler.scaleHeight(50));
		layoutParams.leftMargin = scaler.screenWidth * 94 / 240;
		layoutParams.topMargin = scaler.screenHeight * 315 / 432;
		rootLayout.addView(closeButton, layoutParams);
		closeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
					lastClickTime = SystemClock.elapsedRealtime();
					tracker.trackEvent("ImageView", "Click", screenName + " Close Click");
					SoundManager.playButton();
					finish();
				}
			}
		});
	}

	/**
	 * Logs the message and shows it in a dialog whose OK button only dismisses it; the screen
	 * stays open.
	 */
	void reportError(String message) {
		Log.e("TrivialDrive", "**** TrivialDrive Error: " + message);
		android.app.AlertDialog.Builder bld = new android.app.AlertDialog.Builder(this);
		bld.setMessage("Error: " + message);
		bld.setNeutralButton("OK", null);
		bld.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper takes the results of its own purchase flow, and anything it does not handle
		// gets the default handling.
		if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.transperent);

		tracker = new homeScreen();
		soundPlayer = new SoundManager(getApplicationContext());
		rootLayout = (RelativeLayout) findViewById(R.id.tarnsperent);
		scaler = new ScreenScaler(getApplicationContext());
		// The views are built before billing starts, so buyButtons already exists when the
		// inventory callback enables it.
		setupViews();
		setupBilling();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The helper is disposed of and the field cleared, so a later tap finds it null and
		// launches nothing.
		if (billingHelper != null) {
			billingHelper.dispose();
		}
		billingHelper = null;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reports this screen's start and stop to the analytics tracker.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
