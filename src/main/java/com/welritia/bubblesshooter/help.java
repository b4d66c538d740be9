/*
 * Shows a six-page help screen in which only one page is visible at a time. onCreate builds every
 * page up front, each into its own frame as a stacked dimming overlay, an instruction background
 * and one help image, and adds next, previous and play buttons on top. Moving between pages only
 * toggles frame visibility: currentPage reads which frame is shown and showPage switches to
 * another. Clicks are ignored for a second after an accepted one, play closes the screen, and on
 * creation an interstitial ad is loaded three times in four.
 */
package com.welritia.bubblesshooter;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Random;

public class help extends Activity implements View.OnClickListener {

	RelativeLayout helpScreenLayout, frame1, frame2,frame3,frame4,frame5,frame6;
	ScreenScaler scaler;
	ImageView nextButton, prevButton, playButton, helpImage, overlay,
			instructionBackground;
	RelativeLayout.LayoutParams layoutParams;

	/**
	 * Entry i is drawn into frame i+1 by the loadFrame methods, so the order here is the page
	 * order.
	 */
	int[] helpImages = { R.drawable.help_one, R.drawable.help_two,
			R.drawable.help_three ,R.drawable.help_four,R.drawable.help_five,R.drawable.help_six};

	/**
	 * Made with new rather than started by the system, and used here only to call trackEvent.
	 */
	homeScreen tracker;
	/**
	 * elapsedRealtime of the last click that got through the debounce in onClick, in milliseconds.
	 */
	private long lastClickTime = 0;
	private com.google.android.gms.ads.InterstitialAd interstitialAd;
	String adUnitId = "ca-app-pub-0000000000000000/0000000000";

	private void hideFrames() {
		frame1.setVisibility(View.INVISIBLE);
		frame2.setVisibility(View.INVISIBLE);
		frame3.setVisibility(View.INVISIBLE);
		frame4.setVisibility(View.INVISIBLE);
		frame5.setVisibility(View.INVISIBLE);
		frame6.setVisibility(View.INVISIBLE);
	}

	private void loadFrame6() {
		buildFrame(5, frame6);
	}

	private void loadFrame5() {
		buildFrame(4, frame5);
	}

	private void loadFrame3() {
		buildFrame(2, frame3);
	}

	private void loadFrame4() {
		buildFrame(3, frame4);
	}

	private void loadFrame2() {
		buildFrame(1, frame2);
	}

	private void loadFrame1() {
		buildFrame(0, frame1);
	}

	// 1-based index of the visible help frame, 0 if none is visible
	int currentPage() {
		// Frames are tested in order, so if more than one were visible the lowest page number
		// would be returned.
		return frame1.getVisibility() == View.VISIBLE ? 1 : frame2
				.getVisibility() == View.VISIBLE ? 2 : frame3.getVisibility() == View.VISIBLE ?3 : frame4
						.getVisibility() == View.VISIBLE ?4:frame5.getVisibility()==View.VISIBLE?5:frame6.getVisibility()==View.VISIBLE?6:0;
	}

	/**
	 * Shows only the given page and sets the arrows for it. Page 1 hides prev and page 6 hides
	 * next; pages 2 to 5 show both. Any other value leaves every frame hidden.
	 */
	void showPage(int page) {
		// Hiding all six first guarantees that at most one frame is visible after the call.
		hideFrames();
		if (page == 1) {
			frame1.setVisibility(View.VISIBLE);
			// Next is left as it is here: it is visible by default at start, and page 2, the only
			// page that leads back to page 1, makes it visible.
			prevButton.setVisibility(View.INVISIBLE);
		} else if (page == 2) {
			frame2.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			prevButton.setVisibility(View.VISIBLE);
		}

		else if (page == 3) {
			frame3.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			prevButton.setVisibility(View.VISIBLE);
		}

		else if (page == 4) {
			frame4.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			prevButton.setVisibility(View.VISIBLE);
		}
		else if (page == 5) {
			frame5.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			prevButton.setVisibility(View.VISIBLE);
		}
		else if (page == 6) {
			frame6.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
			prevButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Adds three views to the frame, and later views draw over earlier ones, so the help image
	 * ends up on top of the background and the overlay. Sizes go through the scaler from fixed
	 * design values, while margins take a fraction of the real screen size on a 240 by 432 grid.
	 */
	void buildFrame(int imageIndex, RelativeLayout frame) {
		overlay = new ImageView(getApplicationContext());
		overlay.setImageResource(R.drawable.transperency);
		overlay.setScaleType(ImageView.ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				scaler.scaleWidth(480),
				scaler.scaleHeight(800));
		frame.addView(overlay, layoutParams);

		instructionBackground = new ImageView(getApplicationContext());
		instructionBackground.setImageResource(R.drawable.instruction_bg);
		instructionBackground.setScaleType(ImageView.ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				scaler.scaleWidth(480),
				scaler.scaleHeight(500));
		// Multiplying before dividing keeps precision under integer division: a 720 px wide screen
		// gives 720*3/240 = 9 px, and a 1280 px high one gives 1280*50/432 = 148 px from 148.1.
		layoutParams.leftMargin = ((scaler.screenWidth * 3)/240);
		layoutParams.topMargin = ((scaler.screenHeight * 50)/432);
		layoutParams.rightMargin = ((scaler.screenWidth * 3)/240);
		frame.addView(instructionBackground, layoutParams);

		helpImage = new ImageView(getApplicationContext());
		helpImage.setImageResource(helpImages[imageIndex]);
		helpImage.setScaleType(ImageView.ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				scaler.scaleWidth(438),
				scaler.scaleHeight(358));
		layoutParams.leftMargin =  ((scaler.screenWidth * 12)/240);
		layoutParams.topMargin = ((scaler.screenHeight * 92)/432);
		frame.addView(helpImage, layoutParams);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android only accepts window features requested before setContentView, so this call has
		// to stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.help);

		tracker = new homeScreen();
		helpScreenLayout = (RelativeLayout) findViewById(R.id.helpscreen);
		frame1 = (RelativeLayout) findViewById(R.id.frame1);
		frame2 = (RelativeLayout) findViewById(R.id.frame2);
		frame3 = (RelativeLayout) findViewById(R.id.frame3);
		frame4 = (RelativeLayout) findViewById(R.id.frame4);
	    frame5 = (RelativeLayout) findViewById(R.id.frame5);
		frame6 = (RelativeLayout) findViewById(R.id.frame6);
		// Created before any view is sized, because every layout size and margin below reads it.
		scaler = new ScreenScaler(getApplicationContext());

		nextButton = new ImageView(getApplicationContext());
		nextButton.setImageResource(R.drawable.help_next_selector);
		nextButton.setScaleType(ImageView.ScaleType.FIT_XY);
		// The ids 1, 2 and 10 are how onClick tells the three buttons apart, so they must stay
		// distinct.
		nextButton.setId(1);
		layoutParams = new RelativeLayout.LayoutParams(scaler.scaleWidth(59),
				scaler.scaleHeight(49));
		layoutParams.leftMargin = ((scaler.screenWidth * 200)/240);
		layoutParams.topMargin = ((scaler.screenHeight * 65)/432);
		helpScreenLayout.addView(nextButton, layoutParams);

		prevButton = new ImageView(getApplicationContext());
		prevButton.setImageResource(R.drawable.help_prev_selector);
		prevButton.setScaleType(ImageView.ScaleType.FIT_XY);
		prevButton.setId(2);
		layoutParams = new RelativeLayout.LayoutParams(scaler.scaleWidth(59),
				scaler.scaleHeight(49));
		layoutParams.leftMargin = ((scaler.screenWidth * 12)/240);
		layoutParams.topMargin = ((scaler.screenHeight * 65)/432);
		helpScreenLayout.addView(prevButton, layoutParams);

		playButton = new ImageView(getApplicationContext());
		playButton.setImageResource(R.drawable.play_game_selector);
		playButton.setScaleType(ImageView.ScaleType.FIT_XY);
		playButton.setId(10);
		layoutParams = new RelativeLayout.LayoutParams(scaler.scaleWidth(150),
				scaler.scaleHeight(40));
		layoutParams.leftMargin = ((scaler.screenWidth * 80)/240);
		layoutParams.topMargin = ((scaler.screenHeight * 291)/432);
		helpScreenLayout.addView(playButton, layoutParams);

		// All six frames are filled here once; later page changes never rebuild them.
		loadFrame1();
		loadFrame2();
		loadFrame3();
		loadFrame4();
		loadFrame5();
		loadFrame6();
		// Starting on page 1 also hides the previous button.
		showPage(1);

		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		maybeShowAd();

	}

	void maybeShowAd() {
		Random rand = new Random();
		// nextInt(4) yields 0 to 3 and only 2 skips the ad, so an ad is requested with odds of 3
		// in 4.
		int randomValue = rand.nextInt(4);
		if (randomValue != 2) {
			loadAd();
		}
	}

	void loadAd() {

		interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		interstitialAd.setAdUnitId(adUnitId);
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest);
		// Shows the ad as soon as it finishes loading, over whatever page is open; if loading
		// fails nothing else happens here.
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
	public void onClick(View v) {

		// ignore clicks within one second of the previous one
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
			return;
		}
		// The time is stored only for accepted clicks, so a stream of rapid taps gets through at
		// most one per second.
		lastClickTime = SystemClock.elapsedRealtime();

		if (v.getId() == nextButton.getId()) {
			tracker.trackEvent("ImageView","Click","HelpScreen Next Click");
			System.out.println("Next called");
			// Pages 1 to 5 each move forward one page; page 6 has no branch because showPage hides
			// next there.
			if (currentPage() == 1)
				showPage(2);
			else if (currentPage() == 2)
				showPage(3);
			else if(currentPage()==3)
				showPage(4);
			else if(currentPage()==4)
				showPage(5);
			else if(currentPage()==5)
				showPage(6);
		} else if (v.getId() == prevButton.getId()) {
			tracker.trackEvent("ImageView","Click","HelpScreen Previous Click");
			System.out.println("Next called");
			// Each page from 2 to 6 moves back one; page 1 has no branch because its previous
			// button is hidden.
			if (currentPage() == 2)
				showPage(1);
			else if (currentPage() == 3)
				showPage(2);
			else if(currentPage()==4)
				showPage(3);
			else if(currentPage()==5)
				showPage(4);
			else if(currentPage()==6)
				showPage(5);


		} else if (v.getId() == playButton.getId()) {

			tracker.trackEvent("ImageView","Click","HelpScreen PlayGame Click");
			// Closing the activity returns to whichever screen opened help.
			finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so analytics sees when this screen is shown.
		EasyTracker.getInstance(this).activityStart(this);
	}


	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
