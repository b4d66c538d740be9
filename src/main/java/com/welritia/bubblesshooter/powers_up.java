/*
 * Shows a full-screen overlay for one power-up, chosen by the "Power" int extra, and credits 3000
 * coins to the stored total when it first opens. onCreate reads the extra, looks up the layout
 * container, creates the scaler and sound manager, then calls buildLayout once. buildLayout stacks
 * the image and text views onto the container in a fixed order and wires the play button, which
 * closes the screen. The restored flag, set in onCreate just before buildLayout, decides whether
 * the coin credit runs. The analytics tracker is started in onStart and stopped in onStop.
 */
package com.welritia.bubblesshooter;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.me.libgdx.Preference_Manager;

public class powers_up extends Activity {

	// define intent refernce
	int powerIndex, powerIndexOffset;
	/**
	 * True when onCreate received a saved-state Bundle; buildLayout reads it to skip the coin
	 * credit.
	 */
	boolean restored;

	/*
	 * for scalling all components
	 */
	ScreenScaler scaler;
	/*
	 * ------------------Power Screen Components and its references------------
	 * -----
	 */
	// declare background
	ImageView transparency;
	// declare background
	ImageView levelBackground;
	// declare Power up title here
	ImageView powerUpsTitle;
	// declare boxplaybutton here
	ImageView powerBox;
	ImageView playButton;
	ImageView powerIcon;
	ImageView powerImage;
	// declare PowerCoin title here
	ImageView coinEarnImage;
	// declare temp coins here
	TextView coinAmount;
	TextView coinLabel;
	ImageView textUp;
	RelativeLayout container;
	RelativeLayout.LayoutParams params;

	// used for tracking click events
	homeScreen homeRef;

	/*
	 * Hooks for helpers and their callbacks; currently empty
	 */
	void initHelpers() {
	}

	void initCallbacks() {
	}

	/* Building Layout here */
	int[] powerTextIds = { R.drawable.x2_text_up, R.drawable.bomb_text_up,
			R.drawable.thunde_text_up, R.drawable.clear_text_up,
			R.drawable.fire_text_up, R.drawable.clear_all_text_up,
			R.drawable.x3_text_up, R.drawable.random_text_up,
			R.drawable.four_text_up, R.drawable.fill_text_up,
			R.drawable.raw_text_up, R.drawable.magic_text_up };
	/**
	 * Both drawable arrays hold 12 entries in matching order, so one powerIndex selects the text
	 * and picture of the same power; powerIndex must lie in 0–11.
	 */
	int[] powerImageIds = { R.drawable.doublex_up, R.drawable.bomb_up,
			R.drawable.thunder_up, R.drawable.colorbomb_up,
			R.drawable.fireball_up, R.drawable.clear_all_up,
			R.drawable.tripple_x_up, R.drawable.randombubble_up,R.drawable.four_blast_up,R.drawable.colorfill_up,R.drawable.horizontal_blast_up,R.drawable.magic_fire_up };

	/**
	 * Expects container, scaler and powerIndex to be set first, as onCreate does. Calling it again
	 * would add a second copy of every view and credit the coins again.
	 */
	public void buildLayout() {
		initHelpers();
		initCallbacks();

		// instantiate background
		transparency = new ImageView(getApplicationContext());
		transparency.setImageResource(R.drawable.transperency);
		transparency.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(
				scaler.scaleWidth(480),
				scaler.scaleHeight(800));
		container.addView(transparency, params);

		// instantiate background
		levelBackground = new ImageView(getApplicationContext());
		levelBackground.setImageResource(R.drawable.levelbg);
		levelBackground.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(
				scaler.screenWidth * 480/ 480,
				scaler.screenHeight * 463 / 800);
		params.leftMargin = scaler.screenWidth * 5 / 480;
		params.topMargin = scaler.screenHeight * 57 / 800;
		container.addView(levelBackground, params);

		powerBox = new ImageView(getApplicationContext());
		powerBox.setImageResource(R.drawable.power_box);
		powerBox.setScaleType(ScaleType.FIT_XY);
		// Sizes and margins map a 480x800 reference layout onto the real screen. For example, at
		// 720 px wide this width is 165*720/480 = 247, since integer division drops the .5.
		params = new RelativeLayout.LayoutParams(
				scaler.screenWidth * 165 / 480,
				scaler.screenHeight * 134 / 800);
		params.leftMargin = scaler.screenWidth * 155 / 480;
		params.topMargin = scaler.screenHeight * 210 / 800;
		container.addView(powerBox, params);

		// instantiate PowerCoinEarn
		coinEarnImage = new ImageView(getApplicationContext());
		coinEarnImage.setImageResource(R.drawable.coin_earn);
		coinEarnImage.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(
				scaler.screenWidth * 174 / 480,
				scaler.screenHeight * 56 / 800);
		// Centres the image horizontally: half the screen minus half the image width. At 720 px
		// wide: 360 - 261/2 = 360 - 130 = 230.
		params.leftMargin = ((scaler.screenWidth / 2) - (scaler.screenWidth * 174/ 480 / 2));
		params.topMargin = (scaler.screenHeight * 355 / 800);
		container.addView(coinEarnImage, params);

		// instantiate play button
		playButton = new ImageView(getApplicationContext());
		playButton.setImageResource(R.drawable.play_game_selector);
		playButton.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(
				scaler.screenWidth * 181 / 480,
				scaler.screenHeight * 60 / 800);
		params.leftMargin = scaler.screenWidth * 157 / 480;
		params.topMargin = scaler.screenHeight * 450 / 800;
		container.addView(playButton, params);
		playButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Drops any tap within 1000 ms of the last accepted one. With an accepted tap at
				// 5000 ms, a tap at 5600 is ignored and one at 6000 passes.
				if ((SystemClock.elapsedRealtime() - LastClickTime) < 1000){
					return;
				}
			LastClickTime = SystemClock.elapsedRealtime();
				homeRef.trackEvent("ImageView", "Click", "PowerUp Play Click");
				SoundManager.playButton();
				// Closes only this overlay; the screen beneath it is shown again.
				powers_up.this.finish();

			}
		});

		// instantiate Power up Title
		powerUpsTitle = new ImageView(getApplicationContext());
		powerUpsTitle.setImageResource(R.drawable.power_ups);
		powerUpsTitle.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(
				scaler.screenWidth * 477 / 480,
				scaler.screenHeight * 147 / 800);
		params.leftMargin = scaler.screenWidth * 5 / 480;
		params.topMargin = scaler.screenHeight * 70 / 800;
		container.addView(powerUpsTitle, params);

		// instantiate powerIcon
		powerIcon = new ImageView(getApplicationContext());
		// Placed over the power box at a nearly identical spot; because it is added later, it is
		// drawn on top of the box.
		powerIcon.setImageResource(powerTextIds[powerIndex]);
		powerIcon.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(
				scaler.screenWidth * 157 / 480,
				scaler.screenHeight * 111 / 800);
		params.leftMargin = scaler.screenWidth * 160 / 480;
		params.topMargin = scaler.screenHeight * 210 / 800;
		container.addView(powerIcon, params);

		powerImage = new ImageView(getApplicationContext());
		powerImage.setImageResource(powerImageIds[powerIndex]);
		powerImage.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(
				scaler.screenWidth * 170 / 480,
				scaler.screenHeight * 50 / 800);
		params.leftMargin = scaler.screenWidth * 154 / 480;
		params.topMargin = scaler.screenHeight * 300 / 800;
		container.addView(powerImage, params);

		// instantiate coin label
		coinLabel = new TextView(getApplicationContext());
		coinLabel.setText("Coin:");
		// Only a screen exactly 1200 px wide gets 24 sp text; every other width, including wider
		// ones, gets 12 sp.
		if(scaler.screenWidth == 1200)
			coinLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		else
			coinLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		coinLabel.setTypeface(null, Typeface.BOLD);
		params = new RelativeLayout.LayoutParams(
				scaler.scaleWidth(100), scaler.scaleHeight(40));
		params.leftMargin = scaler.screenWidth * 170 / 480;
		params.topMargin = scaler.screenHeight * 368 / 800;
		container.addView(coinLabel, params);

		// instantiate coin amount
		coinAmount = new TextView(getApplicationContext());
		coinAmount.setText("3000");
		if(scaler.screenWidth == 1200)
			coinAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		else
			coinAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		coinAmount.setTypeface(null, Typeface.BOLD);
		params = new RelativeLayout.LayoutParams(
				scaler.scaleWidth(100), scaler.scaleHeight(40));
		params.leftMargin = scaler.screenWidth * 270 / 480;
		params.topMargin = scaler.screenHeight * 368 / 800;
		container.addView(coinAmount, params);

		// Adds 3000 to the stored coin total when the screen first opens; a screen recreated from
		// its saved state (rotation, process restore) has added them already.
		if (!restored)
			Preference_Manager.setGrandCoins((Preference_Manager.getGrandCoins() + (3000L)));

		// adding hud to main layout
		scaler.buildHud(getApplicationContext(), container, false);

		// instantiate text up
		textUp = new ImageView(getApplicationContext());
		// Added after the hud, so this strip is drawn above anything the hud placed in the same
		// area.
		textUp.setImageResource(R.drawable.text_up);
		textUp.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(
				scaler.screenWidth * 368 / 480,
				scaler.screenHeight * 50 / 800);
		params.leftMargin = scaler.screenWidth * 55 / 480;
		params.topMargin = scaler.screenHeight * 400 / 800;
		container.addView(textUp, params);

	}

	// Override Methods
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// A window feature has to be requested before setContentView, otherwise Android throws, so
		// this call must stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.transperent);

		homeRef = new homeScreen();

		// collecting index for corresponding power up
		powerIndex = getIntent().getIntExtra("Power", 0);
		powerIndexOffset = powerIndex + 11;

		// calling views
		container = (RelativeLayout) findViewById(R.id.tarnsperent);

		// initializing power screen builder
		scaler = new ScreenScaler(this.getApplicationContext());

		/*
		 * intialize global reference for playing buttons sound
		 */
		soundManager = new SoundManager(getApplicationContext());

		// calling generate layout
		restored = savedInstanceState != null;
		// restored is assigned first because buildLayout reads it to decide whether to credit the
		// coins.
		buildLayout();
	}

	// calling cutom sound player
	SoundManager soundManager;

	private long LastClickTime = 0;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starts and stops analytics along with the visible lifetime, so each onStart is matched
		// by an onStop.
		EasyTracker.getInstance(this).activityStart(this);
		
	}

	@Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
