/*
 * Shows a full-screen overlay selling a combo pack through in-app billing. onCreate builds the
 * views, starts IabHelper setup and disables the buy button; a successful setup triggers an
 * inventory query whose success re-enables it. A buy click launches the purchase flow with request
 * code 10001, onActivityResult hands the result back to the helper, and a successful combo
 * purchase is consumed and credits jewels and coins in Preference_Manager. Billing failures are
 * logged and shown in an alert dialog; the close button ends the activity.
 */
package com.welritia.bubblesshooter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.inapp.util.IabHelper;
import com.inapp.util.IabResult;
import com.inapp.util.Inventory;
import com.inapp.util.Purchase;
import com.me.libgdx.Preference_Manager;

public class combo_offer extends Activity {

	homeScreen screenTracker;
	RelativeLayout.LayoutParams layoutParams;
	ImageView overlayImage;
	ImageView comboBackground;
	ImageView buyButton;
	ImageView closeButton;
	ScreenScaler scaler;
	RelativeLayout rootLayout;
	SoundManager soundPlayer;
	boolean billingReady = false;

	// *********billing code********************

	IabHelper billingHelper;

	/**
	 * Runs after setup succeeds; only a successful query enables buying, so a failed query leaves
	 * the button disabled and shows an error.
	 */
	IabHelper.QueryInventoryFinishedListener queryInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			Log.d("TrivialDrive", "Query inventory finished.");
			if (result.isFailure()) {
				reportError("Failed to query inventory: " + result);
				return;
			}
			Log.d("TrivialDrive", "Query inventory was successful.");
			buyButton.setEnabled(true);

		}
	};


	/**
	 * A purchase of any other SKU is neither consumed nor rewarded. For the combo SKU the reward
	 * is credited right after consumption is requested, not from consumeListener, so it does not
	 * depend on the consume outcome.
	 */
	IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			Log.d("TrivialDrive", "Purchase finished: " + result + ", purchase: " + purchase);

			if (result.isFailure()) {
				reportError("Error purchasing: " + result);
				return;
			} else {
				Log.d("TrivialDrive", "Purchase successful.");
				String sku = purchase.getSku();

				if (sku.equals("bubblesshootercombooffer")) {
					Log.d("TrivialDrive", "Purchase is notshowing combooffer");
					billingHelper.consumeAsync(purchase, consumeListener);
					grantComboReward(12);

				}
			}
		}
	};


	/**
	 * Only logs and reports; no reward or state change happens here.
	 */
	IabHelper.OnConsumeFinishedListener consumeListener = new IabHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d("TrivialDrive", "Consumption finished. Purchase: " + purchase + ", result: " + result);


			if (result.isSuccess()) {
				Log.d("TrivialDrive", "Consumption successful. Provisioning.");
			} else {
				reportError("Error while consuming: " + result);
			}
			Log.d("TrivialDrive", "End consumption flow.");
		}
	};

	/**
	 * The helper reports setup through the listener below, which chains the inventory query only
	 * on success; a failure ends in an error dialog.
	 */
	private void setupBilling() {

		String base64 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAiYc0Xi/IpuQJOaZsOsP2AwZEquDo3rcaxfl1od93aPTrEvtu4DHbcRmKU+S/EgcDTKDP2kBH+covWeAZEgd0TKDPjrbLIwkfutMM3sKvkqsnnVIQXlkBYfVaigKbFq1WuefMCDQCfk7Erht9WCBQq8VPhehaozSRUdThfFt/yOJBnvktCLRILhrJFBNyNxi69z6SPWr9dc4luLsloTwNN/nxpFTY6qX/nFmsYLR6I/LDaqMMHFCyi4sJZNWDmFdOMmoU9gGG/VrZbVOVnO+xMmow6gTKLTbe8ZWqz5eY2xYhGr/+4F+IRR948mQy5IQfD78ZJ9yjUXImMNQWzd8dfQIDAQAB";

		Log.d("TrivialDrive", "Creating IAB helper.");
		billingHelper = new IabHelper(this, base64);

		billingHelper.enableDebugLogging(true);

		Log.d("TrivialDrive", "Starting setup.");
		billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

			@Override
			public void onIabSetupFinished(IabResult result) {

				Log.d("TrivialDrive", "Setup finished.");
				if (!result.isSuccess()) {

					// Oh noes, there was a problem.
					reportError("Problem setting up in-app billing: " + result);
					return;
				}

				// IAB is fully set up. Now, let's get an inventory of stuff we
				// own.
				Log.d("TrivialDrive", "Setup successful. Querying inventory.");
				billingHelper.queryInventoryAsync(queryInventoryListener);
				
			}
		});

	}

	public void setupViews() {
		overlayImage = new ImageView(getApplicationContext());
		overlayImage.setImageResource(R.drawable.transperency);
		overlayImage.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(scaler.scaleWidth(480), scaler.scaleHeight(800));
		rootLayout.addView(overlayImage, layoutParams);

		comboBackground = new ImageView(getApplicationContext());
		comboBackground.setImageResource(R.drawable.combo_bg);
		comboBackground.setScaleType(ImageView.ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(scaler.scaleWidth(480), scaler.scaleHeight(563));
		// Margins are integer fractions of the screen size, truncated: on a 480x800 screen this
		// gives 6 px left and right and 800*50/432 = 92 px top.
		layoutParams.leftMargin = scaler.screenWidth * 3 / 240;
		layoutParams.topMargin = scaler.screenHeight * 50 / 432;
		layoutParams.rightMargin = scaler.screenWidth * 3 / 240;
		rootLayout.addView(comboBackground, layoutParams);

		buyButton = new ImageView(getApplicationContext());
		buyButton.setImageResource(R.drawable.buybtn_selector);
		buyButton.setScaleType(ImageView.ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(scaler.scaleWidth(237), scaler.scaleHeight(53));
		layoutParams.leftMargin = scaler.screenWidth * 60 / 240;
		// On a 480x800 screen the buy button sits 480*60/240 = 120 px from the left and
		// 800*260/432 = 481 px from the top.
		layoutParams.topMargin = scaler.screenHeight * 260 / 432;
		rootLayout.addView(buyButton, layoutParams);

		buyButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Both buttons share lastClickTime, so any click within 1000 ms of the last
				// accepted one is ignored; a buy at 5000 ms makes a close at 5600 ms do nothing.
				if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
					lastClickTime = SystemClock.elapsedRealtime();
			
				screenTracker.trackEvent("ImageView", "Click", "ComboOfferScreen 'Buy $ 15' Click");
				SoundManager.playButton();
				
				// billingHelper is null after onDestroy, so this check skips the purchase flow
				// then.
				if (billingHelper != null) {

					// Request code 10001 is how the result comes back through onActivityResult to
					// handleActivityResult.
					billingHelper.launchPurchaseFlow(combo_offer.this, "bubblesshootercombooffer", 10001,
							purchaseListener);
				}
				
			}
			}
		});

		closeButton = new ImageView(getApplicationContext());
		closeButton.setImageResource(R.drawable.close_selector);
		closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(scaler.scaleWidth(100), scaler.scaleHeight(50));
		layoutParams.leftMargin = scaler.screenWidth * 94 / 240;
		layoutParams.topMargin = scaler.screenHeight * 315 / 432;
		rootLayout.addView(closeButton, layoutParams);

		closeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
					lastClickTime = SystemClock.elapsedRealtime();

				screenTracker.trackEvent("ImageView", "Click", "ComboOfferScreen Close Click");
				SoundManager.playButton();
				finish();

			}
			}
		});

	}

	/**
	 * Only the value 12 grants anything, 15000 jewels and 500000 coins; any other value changes
	 * nothing.
	 */
	void grantComboReward(int x) {
		if (x == 12) {
			addJewels(15000);
			addCoins(500000);

		}

	}

	/**
	 * Read-add-write on the stored total, so 2000 jewels become 17000 after the combo reward.
	 */
	void addJewels(long amount) {
		long totalJewels = Preference_Manager.getGrandJewels();
		Preference_Manager.setGrandJewels(totalJewels + amount);
	}

	/**
	 * Every billing failure path in this class ends here, both logging and showing the message.
	 */
	void reportError(String message) {
		Log.e("TrivialDrive", "**** TrivialDrive Error: " + message);
		showAlert("Error: " + message);
	}

	/**
	 * Same read-add-write as addJewels; 500000 added to 1200 coins stores 501200.
	 */
	void addCoins(long amount) {
		long totalCoins = Preference_Manager.getGrandCoins();
		Preference_Manager.setGrandCoins(totalCoins + amount);
	}

	void showAlert(String message) {

		android.app.AlertDialog.Builder bld = new android.app.AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d("TrivialDrive", "Showing alert dialog: " + message);
		bld.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to billingHelper first, or purchases launched with code 10001 would
		// never reach purchaseListener.
		Log.d("TrivialDrive", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

		// Pass on the activity result to the helper for handling
		if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d("TrivialDrive", "onActivityResult handled by IABUtil.");
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);

		// requestWindowFeature must run before setContentView, which is why the window is
		// configured before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.transperent);

		screenTracker = new homeScreen();
		soundPlayer = new SoundManager(getApplicationContext());
		rootLayout = (RelativeLayout) findViewById(R.id.tarnsperent);
		scaler = new ScreenScaler(getApplicationContext());
		// setupViews must run before setupBilling and the setEnabled call, because the billing
		// callbacks and the next line use buyButton.
		setupViews();
		setupBilling();
		buyButton.setEnabled(false);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("TrivialDrive", "Destroying helper.");
		// Disposing and nulling the helper stops later clicks from starting a purchase with a
		// released helper.
		if (billingHelper != null) {
			billingHelper.dispose();
		}
		billingHelper = null;
		System.gc();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * Time of the last accepted click on either button, from SystemClock.elapsedRealtime, starting
	 * at 0.
	 */
	private long lastClickTime = 0;

}
