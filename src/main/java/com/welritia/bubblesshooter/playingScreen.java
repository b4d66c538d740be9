/*
 * Hosts a libGDX GameScreen inside an Android activity and lays native views over it: the home and
 * pause menu, ball changing, score and ball count, and the time and power-up purchase popups.
 * onCreate builds the game view first, then installs a static Handler whose callback reacts to
 * message codes 1 to 7 by showing, hiding or updating those views on the thread that created it.
 * State is shared through static GameConstants flags (touchLocked, countdownPaused, powerUsed,
 * ballChangesLeft and others), GameScreen.countdown and the coin balance in Preference_Manager.
 * Every overlay size and margin comes from the ScreenScaler, so it must exist before any of them
 * is laid out. Pausing the activity also finishes it.
 */
package com.welritia.bubblesshooter;

import java.lang.reflect.Method;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.analytics.tracking.android.EasyTracker;
import com.me.libgdx.GameConstants;
import com.me.libgdx.GameScreen;
import com.me.libgdx.PatternManager;
import com.me.libgdx.Preference_Manager;

public class playingScreen extends AndroidApplication {
	ScreenScaler scaler;
	GameScreen game;
	RelativeLayout rootLayout;
	/**
	 * Static, and reassigned by initHandler on each onCreate, so it routes to whichever
	 * playingScreen instance ran initHandler last. It is null until then. Handler(Callback) binds
	 * to the looper of the calling thread, here the main thread.
	 */
	public static Handler handler;
	SoundManager soundManager;
	ImageView overlay, quitBackground;
	ImageView quitButton, continueButton;
	public ImageView coinIcon, timeAddButton, powerPopup, ballImage;
	FrameLayout splashLayer;
	public TextView timeText;
	TextView coinCostText, powerCostText;
	/**
	 * Index into GameConstants.powerPrices. It starts at 0 and is set only by message 5. The
	 * powerPopup click charges the price at this index.
	 */
	int offeredPowerIndex;
	homeScreen homeTracker;
	Context context;
	// defining members
	public ImageView homeButton, changeBallButton;
	public TextView ballCountText, scoreText;
	public ImageView boxImage, xImage;
	public boolean isPaused = false;
	FrameLayout gameContainer;
	View gameView;
	RelativeLayout.LayoutParams params;
	/**
	 * Looks up Activity.overridePendingTransition by reflection and invokes it. Any exception is
	 * swallowed, so a failed lookup only skips the fade and never stops the caller.
	 */
	public static void overrideTransition(Activity activity, int in, int out) {
		try {
			Class<?> activityClass = Activity.class;
			Method method = activityClass.getMethod(
					"overridePendingTransition", Integer.TYPE, Integer.TYPE);
			method.invoke(activity, in, out);
		} catch (Exception e) {
		}
	}

	/**
	 * The order matters: initGame must create the GameScreen before initGameView passes it to
	 * initializeForView. The container lookup depends on setContentView having already run in
	 * onCreate.
	 */
	private void initLayout() {
		context = this;
		initGame();
		initGameView();
		gameContainer = (FrameLayout) findViewById(R.id.playing);
	}

	private void initGameView() {
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Wraps the game in an Android View rendered by libGDX with a default configuration.
		// onCreate later adds it to gameContainer.
		gameView = initializeForView(game, config);
	}

	private void initGame() {
		// Game
		game = new GameScreen();
	}

	private View getGameView() {
		return gameView;
	}

	/**
	 * Adds four new views on each call and stores them in the fields, replacing the previous
	 * references. Continue removes them through those fields, and callers guard against a second
	 * call while paused (isPaused check, disabled homeButton). Needs scaler, so it can run only
	 * after onCreate has created it.
	 */
	public void showPauseMenu() {
		GameConstants.touchLocked = true;
		changeBallButton.setEnabled(false);
		overlay = new ImageView(getApplicationContext());
		overlay.setImageResource(R.drawable.transperency);
		overlay.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(
				scaler.scaleWidth(480), scaler.scaleHeight(800));
		params.leftMargin = 0;
		params.topMargin = 0;
		rootLayout.addView(overlay, params);
		
		quitBackground = new ImageView(getApplicationContext());
		quitBackground.setImageResource(R.drawable.quit_bg);
		quitBackground.setScaleType(ScaleType.FIT_XY);
		quitBackground.setId(71);
		params = new RelativeLayout.LayoutParams(
				scaler.scaleWidth(322), scaler.scaleHeight(276));

		// Margins are fractions of a 240x432 grid. For a 480x800 screen: left 480*40/240 = 80, top
		// 800*120/432 = 222 after integer division.
		params.leftMargin =  scaler.screenWidth*40/240;
		params.topMargin =  scaler.screenHeight*120/432;
		rootLayout.addView(quitBackground, params);
		
		quitButton = new ImageView(getApplicationContext());
		quitButton.setImageResource(R.drawable.quit_selector);
		quitButton.setScaleType(ScaleType.FIT_XY);
		quitButton.setId(72);

		params = new RelativeLayout.LayoutParams(scaler.scaleWidth(277), scaler.scaleHeight(78));
		params.leftMargin =  scaler.screenWidth*50/240;
		params.topMargin =  scaler.screenHeight*210/432;
		rootLayout.addView(quitButton, params);
				
		continueButton = new ImageView(getApplicationContext());
		continueButton.setImageResource(R.drawable.conti_selector);
		continueButton.setScaleType(ScaleType.FIT_XY);
		continueButton.setId(73);

		params = new RelativeLayout.LayoutParams(scaler.scaleWidth(277), scaler.scaleHeight(77));
		params.leftMargin =  scaler.screenWidth*50/240;
		params.topMargin =  scaler.screenHeight*170/432;
		rootLayout.addView(continueButton, params);
	}

	public void initHandler() {
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				// Restarts this activity with CLEAR_TOP and the EXIT extra. onCreate reads that
				// extra, opens collectionScreen and finishes.
				case 1: {
					Intent i = new Intent(playingScreen.this,
							playingScreen.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("EXIT", true);
					playingScreen.this.startActivity(i);
					break;
				}
				case 2:
					// Expects the score in msg.obj and the remaining ball count in arg1. A null
					// obj would throw here.
					scoreText.setText("" + msg.obj.toString());
					ballCountText.setText("" + msg.arg1);
					System.out.println("remaining is..........."+msg.arg1);
					break;
				case 3:
					// Codes 3 and 4 show and hide the time-purchase button together with its price
					// text.
					timeAddButton.setVisibility(View.VISIBLE);
					timeText.setVisibility(View.VISIBLE);
					System.out.println("hello case 3 called");
					break;
				case 4:
					timeAddButton.setVisibility(View.GONE);
					timeText.setVisibility(View.GONE);
					System.out.println("hello case 4 called");
					break;
				case 5:
					// Every flagged slot is handled and cleared, so if several are flagged, the
					// highest index wins offeredPowerIndex, popupPowerId and the image. With none
					// flagged, offeredPowerIndex keeps its previous value.
					for(int i=0; i<10; i++)
					{
						if(GameConstants.powerUsed[i]){
							offeredPowerIndex = i;
							GameConstants.powerUsed[i] = false;
							GameConstants.popupPowerId = 31+i;
							ballImage.setImageResource(GameConstants.bubbleDrawables[i]);
							powerCostText.setText(GameConstants.powerPrices[i]);
						}
					}
					// The price string is parsed with Integer.valueOf, so it must be numeric. The
					// balance must be strictly greater than the price: with a price of 200, a
					// balance of 200 keeps the popup hidden and 201 shows it. The image and price
					// text are updated even when the popup stays hidden.
					if(Preference_Manager.getGrandCoins()>Integer.valueOf(GameConstants.powerPrices[offeredPowerIndex]))
					{
						ballImage.setVisibility(View.VISIBLE);
						powerPopup.setVisibility(View.VISIBLE);
						powerCostText.setVisibility(View.VISIBLE);
					}
					break;
				case 6:
					powerPopup.setVisibility(View.GONE);
					ballImage.setVisibility(View.GONE);
					powerCostText.setVisibility(View.GONE);
					break;
				case 7:
					// Code 7 hides the splash layer that covers the game at startup.
					splashLayer.setVisibility(View.GONE);
					break;
				}
				// Returning false lets the Handler's own handleMessage run after this callback.
				return false;
			}
		});
	}

	@Override
	public void onBackPressed() {
		// A back press while the pause menu is open is ignored. Otherwise it opens the same menu
		// as the home button.
		if (isPaused) {

		} else {
			homeTracker.trackEvent("ImageView", "Click",
	                "PlayingScreen Home Click");
			isPaused = true;
			homeButton.setEnabled(false);
			showPauseMenu();

			// Listeners are attached after showPauseMenu because that call creates fresh
			// continueButton and quitButton instances, which have no listeners yet.
			continueButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					SoundManager.playButton();
					homeTracker.trackEvent("ImageView", "Click",
			                "PlayingScreen Continue Click");
					homeButton.setEnabled(true);
					GameConstants.touchLocked = false;
					game.touchController.gameLogic.ballFlying = false;
					// Removes exactly the four views that showPauseMenu added, which restores the
					// play screen.
					rootLayout.removeView(overlay);
					rootLayout.removeView(continueButton);
					rootLayout.removeView(quitButton);
					rootLayout.removeView(quitBackground);
					GameConstants.countdownPaused = false;
					changeBallButton.setEnabled(true);
					isPaused = false;
				}
			});
			quitButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					SoundManager.playButton();
					homeTracker.trackEvent("ImageView", "Click",
			                "PlayingScreen Quit Click");
					homeButton.setEnabled(true);
					GameConstants.touchLocked = false;
					Intent i = new Intent(playingScreen.this,
							collectionScreen.class);
					playingScreen.this.startActivity(i);
					overrideTransition(playingScreen.this,
							R.anim.fade_in, R.anim.fade_out);
					// Finishing after starting collectionScreen keeps this game activity off the
					// back stack.
					playingScreen.this.finish();
				}
			});

		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The keep-screen-on flag is set on the window before super.onCreate and setContentView.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playingscreen);
		homeTracker = new homeScreen();
		GameConstants.vibrationEnabled = true;
		splashLayer = (FrameLayout) findViewById(R.id.splash);
		GameConstants.touchLocked = false;
		 soundManager = new SoundManager(getApplicationContext());
		SoundManager.startMusic();
		// The EXIT extra comes from handler message 1. finish() does not return from onCreate, so
		// the setup below still runs for this instance.
		boolean exitRequested = getIntent().getBooleanExtra("EXIT", false);
		if (exitRequested) {
			Intent i = new Intent(this, collectionScreen.class);
			startActivity(i);
			overrideTransition(this, R.anim.fade_in, R.anim.fade_out);
			this.finish();
		}
		GameSettings.paused = true;
		// initLayout must run after setContentView, because it looks up R.id.playing. scaler is
		// created next and is needed by every layout step below and by showPauseMenu.
		initLayout();
		initHandler();

		scaler = new ScreenScaler(getApplicationContext());

		rootLayout = (RelativeLayout) findViewById(R.id.playing_rel);
		// Adding at getChildCount() puts the game view last, so it draws above any children
		// already in the container.
		gameContainer.addView(getGameView(), gameContainer.getChildCount());

		//grand pack_______________________________

		homeButton = new ImageView(getApplicationContext());
		homeButton.setImageResource(R.drawable.home_selector);
		homeButton.setScaleType(ScaleType.FIT_XY);
		homeButton.setId(544);
				
		// The size comes from scaler, and the margins are fractions of a 240x432 grid. For
		// 720x1280: left 720*30/240 = 90, top 1280*403/432 = 1194.
		params = new RelativeLayout.LayoutParams(scaler.scaleWidth(60), scaler.scaleHeight(50));
		System.out.println("width is::::::"+scaler.screenWidth);
		params.leftMargin =  scaler.screenWidth*30/240;
		params.topMargin =  scaler.screenHeight*403/432;
		System.out.println("Left="+params.leftMargin+"  Top="+ params.topMargin);
		rootLayout.addView(homeButton, params);
		
		changeBallButton = new ImageView(getApplicationContext());
		changeBallButton.setImageResource(R.drawable.change_ball);
		changeBallButton.setScaleType(ScaleType.FIT_XY);
		// Several overlay views share id 544, so findViewById(544) would return only the first one
		// it finds.
		changeBallButton.setId(544);
		
		params = new RelativeLayout.LayoutParams(scaler.scaleWidth(60), scaler.scaleHeight(50));
		// homeButton has not been measured during onCreate, so getWidth() returns 0 here and the
		// margin is just the grid fraction.
		params.leftMargin =  scaler.screenWidth*58/240+ homeButton.getWidth();
		params.topMargin =  scaler.screenHeight*403/432;
		rootLayout.addView(changeBallButton, params);
		changeBallButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				homeTracker.trackEvent("ImageView", "Click",
		                "PlayingScreen ChangeBall Click");
				SoundManager.playButton();
				// With changes left and time remaining, a tap requests a change and uses one up.
				// With none left, the 500-coin offer appears only if the balance is strictly above
				// 500. When the countdown has reached 0, nothing happens.
				if(GameConstants.ballChangesLeft>0)
				{
					if(GameScreen.countdown>0)
					{
						GameConstants.changeBallRequested = true;
						GameConstants.ballChangesLeft--;
					}
				}
				else
				{
					if(GameScreen.countdown>0)
					{
						if(Preference_Manager.getGrandCoins()>500)
						{
							coinIcon.setVisibility(View.VISIBLE);
							coinCostText.setVisibility(View.VISIBLE);
						}
					}
				}
					
			}
		});
		
		ballCountText = new TextView(getApplicationContext());
		// Only a screen exactly 1200 pixels wide gets the larger 24sp text. Every other width gets
		// 12sp.
		if (scaler.screenWidth == 1200) {
			ballCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		} else {
			ballCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		}
		ballCountText.setId(544);
		ballCountText.setTextColor(Color.parseColor("#400000"));
		ballCountText.setTypeface(null, Typeface.BOLD);
		ballCountText.setText("5");
		params = new RelativeLayout.LayoutParams(scaler.scaleWidth(179), scaler.scaleHeight(40));
		
		params.leftMargin =  scaler.screenWidth*70/240+ homeButton.getWidth();
		params.topMargin =  scaler.screenHeight*416/432;
		rootLayout.addView(ballCountText, params);
		
		coinIcon = new ImageView(getApplicationContext());
		coinIcon.setImageResource(R.drawable.coin_icon);
		coinIcon.setScaleType(ScaleType.FIT_XY);
		coinIcon.setId(544);
		params = new RelativeLayout.LayoutParams(scaler.scaleWidth(50), scaler.scaleHeight(51));
		params.leftMargin =  scaler.screenWidth*61/240+ homeButton.getWidth();
		params.topMargin =  scaler.screenHeight*403/432;
		rootLayout.addView(coinIcon, params);
		// The coin offer starts hidden. The changeBallButton listener shows it once the free
		// changes are used up.
		coinIcon.setVisibility(View.INVISIBLE);
		coinIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				homeTracker.trackEvent("ImageView", "Click",
		                "PlayingScreen Coin Click");
				// The balance is checked again at tap time because it may have changed since the
				// icon was shown. A purchase costs 500 and resets ballChangesLeft to 10.
				if(Preference_Manager.getGrandCoins()>500){
					Preference_Manager.setGrandCoins(Preference_Manager
							.getGrandCoins() - 500);
					GameConstants.ballChangesLeft = 10;
					coinIcon.setVisibility(View.INVISIBLE);
					coinCostText.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		coinCostText = new TextView(getApplicationContext());
		if (scaler.screenWidth == 1200) {
			coinCostText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		} else {
			coinCostText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		}
		coinCostText.setId(544);
		coinCostText.setTextColor(Color.parseColor("#400000"));
		coinCostText.setTypeface(null, Typeface.BOLD);
		coinCostText.setText("500");
		params = new RelativeLayout.LayoutParams(scaler.scaleWidth(179), scaler.scaleHeight(40));
		
		params.leftMargin =  scaler.screenWidth*66/240+ homeButton.getWidth();
		params.topMargin =  scaler.screenHeight*410/432;
		rootLayout.addView(coinCostText, params);
		coinCostText.setVisibility(View.INVISIBLE);
		
		homeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				homeTracker.trackEvent("ImageView", "Click",
		                "PlayingScreen Home Click");
				SoundManager.playButton();
				GameConstants.countdownPaused = true;
				isPaused = true;
				homeButton.setEnabled(false);
				showPauseMenu();

				continueButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						homeTracker.trackEvent("ImageView", "Click",
				                "PlayingScreen Continue Click");
						GameConstants.touchLocked = false;
						SoundManager.playButton();
						homeButton.setEnabled(true);
						game.touchController.gameLogic.ballFlying = false;
						rootLayout.removeView(overlay);
						rootLayout.removeView(continueButton);
						rootLayout.removeView(quitButton);
						rootLayout.removeView(quitBackground);
						GameConstants.countdownPaused = false;
						changeBallButton.setEnabled(true);
						isPaused = false;
					}
				});
				quitButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						homeTracker.trackEvent("ImageView", "Click",
				                "PlayingScreen Quit Click");
						SoundManager.playButton();
						homeButton.setEnabled(true);
						GameConstants.touchLocked = false;
						Intent i = new Intent(playingScreen.this,
								collectionScreen.class);
						playingScreen.this.startActivity(i);
						overrideTransition(playingScreen.this,
								R.anim.fade_in, R.anim.fade_out);
						playingScreen.this.finish();
					}
				});
			}
		});
		
		xImage = new ImageView(getApplicationContext());
		// tripleScoreSelected takes precedence over doubleScoreSelected when both are set.
		if(GameConstants.tripleScoreSelected)
			xImage.setImageResource(R.drawable.xthree);
		else if(GameConstants.doubleScoreSelected)
			xImage.setImageResource(R.drawable.xtwo);
		else
			xImage.setImageResource(R.drawable.xone);
		xImage.setScaleType(ScaleType.FIT_XY);
		xImage.setId(544);
		params = new RelativeLayout.LayoutParams(scaler.scaleWidth(45), scaler.scaleHeight(35));
		params.leftMargin =  scaler.screenWidth*217/240;
		params.topMargin =  scaler.screenHeight*408/432;
		rootLayout.addView(xImage, params);
		
		boxImage = new ImageView(getApplicationContext());
		boxImage.setImageResource(R.drawable.box);
		boxImage.setScaleType(ScaleType.FIT_XY);
		boxImage.setId(544);
		params = new RelativeLayout.LayoutParams(scaler.scaleWidth(60), scaler.scaleHeight(50));
		params.leftMargin =  scaler.screenWidth*187/240;
		params.topMargin =  scaler.screenHeight*403/432;
		rootLayout.addView(boxImage, params);

		scoreText = new TextView(getApplicationContext());
		if (scaler.screenWidth == 1200) {
			scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		} else {
			scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		}
		scoreText.setId(544);
		scoreText.setTypeface(null, Typeface.BOLD);
		scoreText.setTextColor(Color.parseColor("#400000"));
		scoreText.setText("0");
		params = new RelativeLayout.LayoutParams(scaler.scaleWidth(179), scaler.scaleHeight(40));
		
		params.leftMargin =  scaler.screenWidth*200/240;
		params.topMargin =  scaler.screenHeight*416/432;
		rootLayout.addView(scoreText, params);

		timeAddButton = new ImageView(getApplicationContext());
		timeAddButton.setImageResource(R.drawable.time_add);
		timeAddButton.setScaleType(ScaleType.FIT_XY);
		// The size uses a 480x800 grid and the left margin a 720 grid. The top margin is measured
		// up from the bottom edge: an 800-pixel-high screen gives 800 - 280 = 520.
		params = new RelativeLayout.LayoutParams(scaler.screenWidth*181/480,
				scaler.screenHeight*200/800);
		params.leftMargin = scaler.screenWidth*10/720;
		params.topMargin = scaler.screenHeight
				- scaler.screenHeight*280/800;
		rootLayout.addView(timeAddButton, params);
		timeAddButton.setVisibility(View.GONE);

		// for time add with text
		timeText = new TextView(getApplicationContext());
		if (scaler.screenWidth == 1200) {
			timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		} else {
			timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		}
		timeText.setText("1000");
		timeText.setTextColor(Color.parseColor("#660000"));
		timeText.setGravity(Gravity.CENTER);
		timeText.setTypeface(null, Typeface.BOLD);
		params = new RelativeLayout.LayoutParams(
				scaler.screenWidth*65/480,
				scaler.screenHeight*58/800);
		params.leftMargin = scaler.screenWidth*110/720;
		// This evaluates left to right as (screenHeight*490/800)/2. For a height of 800: 490/2 =
		// 245, so the top margin is 555.
		params.topMargin = scaler.screenHeight
				- scaler.screenHeight*490/800/2;
		rootLayout.addView(timeText, params);
		timeText.setVisibility(View.GONE);
		timeAddButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				homeTracker.trackEvent("ImageView", "Click",
		                "PlayingScreen AddTime Click");
				// Deducts 1000 coins from the stored balance, adds 50 to the countdown and hides
				// the offer, so each showing allows a single purchase.
				Preference_Manager
						.setGrandCoins(Preference_Manager.getGrandCoins() - 1000);
				GameScreen.countdown = GameScreen.countdown + 50;
				PatternManager.showingBanner = true;
				timeAddButton.setVisibility(View.GONE);
				timeText.setVisibility(View.GONE);
			}

		});
		// power-up purchase popup
		powerPopup = new ImageView(getApplicationContext());
		powerPopup.setImageResource(R.drawable.power_popup);
		powerPopup.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaler.screenWidth*162/480,
				scaler.screenHeight*180/800);
		params.leftMargin = scaler.screenWidth*50/720;
		params.topMargin = scaler.screenHeight
				- scaler.screenHeight*230/800;
		rootLayout.addView(powerPopup, params);
		powerPopup.setVisibility(View.GONE);
		powerPopup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				homeTracker.trackEvent("ImageView", "Click",
		                "PlayingScreen AddPower Click");
				// Sets both popupPowerBought and popupPowerRequested for the game side, then hides
				// the popup's three views.
				GameConstants.popupPowerBought = true;
				powerPopup.setVisibility(View.GONE);
				ballImage.setVisibility(View.GONE);
				powerCostText.setVisibility(View.GONE);
				GameConstants.popupPowerRequested = true;
				// The price is read from offeredPowerIndex as last set by message 5, so a popup tap
				// charges for that slot.
				Preference_Manager
				.setGrandCoins(Preference_Manager.getGrandCoins() - Integer.valueOf(GameConstants.powerPrices[offeredPowerIndex]));
				
			}

		});
		
		// Created after the powerPopup listener that uses it. This is fine because that listener
		// only runs on a tap, after onCreate has finished.
		ballImage = new ImageView(getApplicationContext());
		ballImage.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaler.screenWidth*30/480,
				scaler.screenHeight*30/800);
		params.leftMargin = scaler.screenWidth*150/720;
		params.topMargin = scaler.screenHeight
				- scaler.screenHeight*145/800;
		rootLayout.addView(ballImage, params);
		ballImage.setVisibility(View.GONE);

		powerCostText = new TextView(getApplicationContext());
		if (scaler.screenWidth == 1200) {
			powerCostText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		} else {
			powerCostText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		}
		powerCostText.setTextColor(Color.parseColor("#660000"));
		powerCostText.setGravity(Gravity.CENTER);
		powerCostText.setTypeface(null, Typeface.BOLD);
		params = new RelativeLayout.LayoutParams(
				scaler.screenWidth*65/480,
				scaler.screenHeight*58/800);
		params.leftMargin = scaler.screenWidth*130/720;
		params.topMargin = scaler.screenHeight
				- scaler.screenHeight*380/800/2;
		rootLayout.addView(powerCostText, params);
		powerCostText.setVisibility(View.GONE);
		
		//grand pack_______________________________
		
		GameConstants.shotX = 402.0F * GameConstants.screenWidth / 720.0F;
		GameConstants.shotY = 772.0F * GameConstants.screenHeight / 1184.0F;
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// System.gc() only asks the VM to collect and gives no guarantee that it does.
		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// SoundManager.stopMusic is static; the null check only confirms that onCreate got far enough
		// to construct the controller.
		if(soundManager!=null)
			SoundManager.stopMusic();
		System.out.println("Called in onpause.............");
		// Finishing on every pause means leaving the screen ends the game, and resuming is not
		// possible.
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the countdown pause that the home-button menu sets.
		GameConstants.countdownPaused = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Pairs with activityStop in onStop, so analytics sessions follow the visible lifetime of
		// the activity.
		EasyTracker.getInstance(this).activityStart(this);
	}

	/**
	 * Stop the analytics tracking
	 */
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
