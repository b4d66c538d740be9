/*
 * Acts as the game's main menu. onCreate starts music, builds the coin and jewel bar and other
 * buttons through ScreenScaler, then adds a logo and a play button that opens powerScreen. onClick
 * sends the bar's views to the coin, jewel, combo and help screens or toggles music, and clicks
 * are debounced through a shared timestamp. A static handler lets other code ask this screen to
 * redraw the bar, grant pending jewel rewards or clear its overlays. Back opens a quit screen, and
 * any child that returns RESULT_OK closes this one.
 */
package com.welritia.bubblesshooter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.me.libgdx.Preference_Manager;

import java.lang.reflect.Method;
import java.util.Random;

public class homeScreen extends Activity implements View.OnClickListener {

	ImageView playButton, logo, overlayTop, overlayBottom;
	ScreenScaler scaler;
	RelativeLayout homeLayout;
	RelativeLayout.LayoutParams layoutParams;
	/**
	 * Static, so code outside this activity can post to it; each onCreate replaces it, so it
	 * always points at the most recently created instance.
	 */
	public static Handler messageHandler;

	SoundManager soundManager;
	ProgressDialog progressDialog;
	ListView listView;
	String[] facebookIds;
	String[] playerNames = new String[50];
	/**
	 * Static count read when message 5 arrives; a value of 0 or less grants nothing.
	 */
	public static int pendingJewelCount = 0;
	private long lastClickTime = 0;
	String facebookAppId = "YOUR_FACEBOOK_APP_ID";
	private com.google.android.gms.ads.InterstitialAd interstitialAd;
	String adUnitId = "ca-app-pub-0000000000000000/0000000000";

	/**
	 * Looks up overridePendingTransition by reflection; any exception is swallowed, so a failure
	 * only means the default transition plays.
	 */
	public static void fadeTransition(Activity activity, int id1, int id2) {
		try {
			Method overridePendingTransition = Activity.class.getMethod(
					"overridePendingTransition", int.class, int.class);

			overridePendingTransition.invoke(activity, id1, id2);
		} catch (Exception e) {
			// ignore
		}
	}

	/**
	 * Tags the event with this class name as the screen name before sending it, with no event
	 * value.
	 */
	public void trackEvent(String category, String action, String label) {
		EasyTracker easyTracker = EasyTracker.getInstance(this);
		easyTracker.set("&cd", homeScreen.class.getName());
		easyTracker.send(MapBuilder.createEvent(category, action,
				label, null).build());
	}

	public void prepareEarnJewel() {
	}

	/**
	 * Message codes: 3 closes the progress dialog and redraws the bar; 5 does the same and also
	 * grants pending jewels; 1 hides both overlays and turns sound on. Returning false lets the
	 * Handler's own handleMessage run after the callback.
	 */
	public void initHandler() {
		messageHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 3) {
					// Dismissed only if a dialog has been assigned to the field; otherwise the
					// step is skipped.
					if (progressDialog != null) {
						progressDialog.dismiss();
					}

					scaler.buildHud(getApplicationContext(), homeLayout,
							true);
				}

				if (msg.what == 5) {
					System.out.println("in side handler for add jewel");
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					// With 3 pending, EarnFreeJewel is started and the stored jewel total grows by
					// 150.
					if (pendingJewelCount > 0) {

						prepareEarnJewel();

						Intent earnJewel = new Intent(getApplicationContext(),
								EarnFreeJewel.class);
						startActivity(earnJewel);

						System.out
								.println("you r inside addjewel handler>0 and add jewell is"
										+ pendingJewelCount);
						// each pending reward is worth 50 jewels
						Preference_Manager
								.setGrandJewels(Preference_Manager.getGrandJewels()
										+ (pendingJewelCount * 50));
						System.out.println("grand jewel is"
								+ Preference_Manager.getGrandJewels());

						// Redrawn after the stored total changes so the jewel count on screen
						// shows the new value.
						scaler.buildHud(getApplicationContext(), homeLayout,
								true);

					}

				}

				if (msg.what == 1) {
					overlayTop.setVisibility(View.INVISIBLE);
					overlayBottom.setVisibility(View.INVISIBLE);
					GameSettings.soundEnabled = true;

				}

				return false;
			}

		});

	}

	void maybeShowAd() {
		// Stored ad counter from preferences; the ad can only show once it is above 5.
		int adCount = Preference_Manager.getAd();
		System.out.println("adcount:" + adCount);
		Random rand = new Random();
		// nextInt(3) yields 0 to 2 and 2 skips the ad, so with a counter of 6 or more an ad loads
		// two times in three.
		int randomValue = rand.nextInt(3);
		if (adCount > 5 && randomValue != 2) {
			loadAd();
		}
	}

	void loadAd() {

		interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		interstitialAd.setAdUnitId(adUnitId);
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest);
		// Same show-on-load listener as the help screen: the ad appears once loaded and failure is
		// only passed on.
		interstitialAd.setAdListener(new AdStatusListener(this) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();

				if (interstitialAd.isLoaded()) {
					interstitialAd.show();

				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
		});
	}

	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// This does not check requestCode, so RESULT_OK from the purchase screens (201, 301, 401)
		// closes this activity just as the quit screen (1) does.
		if (resultCode == RESULT_OK) {
			System.out.println("Resullt ok");
			finish();

		}

	}

	@Override
	public void onBackPressed() {

		// Set before opening the quit screen so the game state reads as paused while it is up.
		GameSettings.paused = true;
		Intent quitIntent = new Intent(getApplicationContext(), quit.class);
		startActivityForResult(quitIntent, 1);
	}

	@Override
	public void onClick(View v) {

		// ignore clicks within one second of the previous one
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		// Each purchase target responds to three views (bar background, count text and plus
		// button), so a tap anywhere on the bar opens the same screen.
		if (v.getId() == scaler.plusCoinButton.getId()
				|| v.getId() == scaler.coinCountText.getId()
				|| v.getId() == scaler.coinBarBg.getId()) {
			trackEvent("ImageView", "Click", "HomeScreen Coin Plus");
			soundManager.playButton();
			Intent coinPurchase = new Intent(getApplicationContext(),
					coin_purchase.class);

			startActivityForResult(coinPurchase, 201);
		} else if (v.getId() == scaler.plusJewelButton.getId()
				|| v.getId() == scaler.jewelBarBg.getId()
				|| v.getId() == scaler.jewelCountText.getId()) {
			trackEvent("ImageView", "Click", "HomeScreen Jewel Plus");
			soundManager.playButton();
			Intent jewelPurchase = new Intent(getApplicationContext(),
					jewel_purchase.class);
			startActivityForResult(jewelPurchase, 301);

		} else if (v.getId() == scaler.comboOfferButton.getId()) {
			trackEvent("ImageView", "Click", "HomeScreen Combo Offer");
			soundManager.playButton();
			Intent comboOffer = new Intent(getApplicationContext(),
					combo_offer.class);
			startActivityForResult(comboOffer, 401);

		}
		else if (v.getId() == scaler.helpButton.getId()) {
			trackEvent("ImageView", "Click", "HomeScreen Help");
			soundManager.playButton();
			Intent helpIntent = new Intent(getApplicationContext(), help.class);
			startActivity(helpIntent);
		} else if (v.getId() == scaler.soundButton.getId()) {
			trackEvent("ImageView", "Click", "HomeScreen Sound");
			soundManager.playButton();
			// Toggles between the two states; the music flag, the mute flag and the button image
			// are changed together.
			if (GameSettings.musicEnabled) {
				GameSettings.musicEnabled = false;
				// muted is static (onCreate sets it through the class), so this changes it for
				// every SoundManager.
				soundManager.muted = true;
				soundManager.stopMusic();
				scaler.soundButton.setImageResource(R.drawable.sound_off_selector);
			} else if (!GameSettings.musicEnabled) {
				GameSettings.musicEnabled = true;
				soundManager.muted = false;
				scaler.soundButton.setImageResource(R.drawable.sound_on_selector);
				soundManager.startMusic();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The keep-screen-on flag is added before super.onCreate and setContentView.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		// Every new home screen resets sound to on, whatever was chosen before.
		GameSettings.musicEnabled = true;
		SoundManager.muted = false;
		setContentView(R.layout.homesscreen);
		new ConnectionChecker();
     
		soundManager = new SoundManager(getApplicationContext());
		soundManager.startMusic();
		// The handler's callbacks run on this main thread, so none can run until onCreate returns,
		// and by then scaler and homeLayout are assigned.
		initHandler();
		listView = (ListView) findViewById(R.id.listView1);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				System.out.println("your selected item is" + position);
				System.out.println("fb id of" + position + "is"
						+ facebookIds[position]);
			}

		});

		homeLayout = (RelativeLayout) findViewById(R.id.homescreen);
		new Preference_Manager();
		scaler = new ScreenScaler(getApplicationContext());
		scaler.buildHud(getApplicationContext(), homeLayout, true);

		logo = new ImageView(getApplicationContext());
		logo.setImageResource(R.drawable.logo);
		logo.setScaleType(ImageView.ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(scaler.scaleWidth(461),
				scaler.scaleHeight(170));
		// On a 1080 px wide screen the logo sits 1080*5/240 = 22 px from the left.
		layoutParams.leftMargin = ((scaler.screenWidth * 5)/240);
		layoutParams.topMargin = ((scaler.screenHeight * 116)/432);
		homeLayout.addView(logo, layoutParams);

		playButton = new ImageView(getApplicationContext());
		playButton.setImageResource(R.drawable.play_home_selector);
		playButton.setScaleType(ImageView.ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(scaler.scaleWidth(400),
				scaler.scaleHeight(110));
		layoutParams.leftMargin = ((scaler.screenWidth * 20)/240);
		layoutParams.topMargin = ((scaler.screenHeight * 262)/432);
		homeLayout.addView(playButton, layoutParams);

		playButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Shares lastClickTime with onClick, so a tap on the bar also blocks play for one
				// second and the other way round.
				if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
					return;
				}
				lastClickTime = SystemClock.elapsedRealtime();
				trackEvent("ImageView", "Click", "HomeScreen Play Game");
				soundManager.playButton();
				Intent playNow = new Intent(homeScreen.this, powerScreen.class);
				startActivity(playNow);
				// overridePendingTransition only takes effect when called right after
				// startActivity, which is why it comes after it.
				fadeTransition(homeScreen.this, R.anim.fade_in,
						R.anim.fade_out);
			}
		});

		// The play button keeps its own listener; every bar view routes to this activity's
		// onClick.
		scaler.coinCountText.setOnClickListener(this);
		scaler.coinBarBg.setOnClickListener(this);
		scaler.plusCoinButton.setOnClickListener(this);
		scaler.jewelBarBg.setOnClickListener(this);
		scaler.jewelCountText.setOnClickListener(this);
		scaler.plusJewelButton.setOnClickListener(this);
		scaler.comboOfferButton.setOnClickListener(this);
		scaler.helpButton.setOnClickListener(this);
		scaler.soundButton.setOnClickListener(this);
		maybeShowAd();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();

	}

	@Override
	protected void onPause() {

		super.onPause();
		// Guards against a pause that happens before soundManager is assigned.
		if (soundManager != null) {
			soundManager.stopMusic();
			
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		if (soundManager != null) {
			soundManager.startMusic();

		}

		// Runs after every onCreate too, so the bar is built twice on start and rebuilt whenever a
		// purchase or quit screen returns.
		scaler.buildHud(getApplicationContext(), homeLayout, true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so analytics records when this screen is visible.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
