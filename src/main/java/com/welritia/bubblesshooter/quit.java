/*
 * Shows a modal quit prompt with a quit button and a continue button over a translucent backdrop.
 * onCreate sets up the full-screen window, the container, the sound manager and the scaler, then
 * calls buildLayout. Both buttons route taps to the activity's own onClick, which tells them apart
 * by view id. Quit finishes with result -1 (RESULT_OK) and hands back the launching intent.
 * Continue finishes without setting a result, and the back key does nothing.
 */
package com.welritia.bubblesshooter;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.EasyTracker;

public class quit extends Activity implements OnClickListener {

	RelativeLayout root;
	RelativeLayout.LayoutParams params;
	/*
	 * for scaling all components
	 */
	ScreenScaler scaler;
	/*
	 * --------------Quit Components---------------
	 */
	/*
	 * create background instance
	 */
	// calling background
	ImageView background, quitBackground;
	// calling quit button
	ImageView quitButton;
	// calling continue button
	ImageView continueButton;
	// calling cutom sound player
	SoundManager soundManager;
	/*
	 * used for tracking click events
	 */
	homeScreen homeRef;
	/*
	 * create Quit builder layout
	 */
	public void buildLayout() {
		// instantiate background
		background = new ImageView(this.getApplicationContext());
		background.setImageResource(R.drawable.transperency);
		background.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaler.scaleWidth(480),
				scaler.scaleHeight(800));
		params.leftMargin = 0;
		params.topMargin = 0;
		root.addView(background, params);

		quitBackground = new ImageView(getApplicationContext());
		quitBackground.setImageResource(R.drawable.quit_bg);
		quitBackground.setScaleType(ScaleType.FIT_XY);
		// Fixed ids let onClick tell the buttons apart by comparing getId() values; the buttons'
		// ids, 72 and 73, must stay distinct.
		quitBackground.setId(71);
		params = new RelativeLayout.LayoutParams(scaler.scaleWidth(322),
				scaler.scaleHeight(276));
		// Margins use a 240x432 reference grid while sizes go through the scaler. At 480 px wide,
		// the left margin is 40*480/240 = 80.
		params.leftMargin = (scaler.screenWidth * 40) / 240;
		params.topMargin = (scaler.screenHeight * 120) / 432;
		root.addView(quitBackground, params);

		quitButton = new ImageView(this.getApplicationContext());
		quitButton.setImageResource(R.drawable.quit_selector);
		quitButton.setScaleType(ScaleType.FIT_XY);
		quitButton.setId(72);
		quitButton.setOnClickListener(this);
		params = new RelativeLayout.LayoutParams(scaler.scaleWidth(277),
				scaler.scaleHeight(78));
		params.leftMargin = (scaler.screenWidth * 50) / 240;
		params.topMargin = (scaler.screenHeight * 210) / 432;
		root.addView(quitButton, params);

		continueButton = new ImageView(this.getApplicationContext());
		continueButton.setImageResource(R.drawable.conti_selector);
		continueButton.setScaleType(ScaleType.FIT_XY);
		continueButton.setId(73);
		continueButton.setOnClickListener(this);
		params = new RelativeLayout.LayoutParams(scaler.scaleWidth(277),
				scaler.scaleHeight(77));
		params.leftMargin = (scaler.screenWidth * 50) / 240;
		params.topMargin = (scaler.screenHeight * 170) / 432;
		// Continue sits at 170/432 of the height, above quit at 210/432, so continue is the upper
		// button.
		root.addView(continueButton, params);
	}

	/**
	 * Left empty so the back key neither closes the prompt nor passes through; the user must pick
	 * a button.
	 */
	@Override
	public void onBackPressed() {

	}

	/*
	 * Clicks on All Buttons on this quit screen
	 */
	private long LastClickTime = 0;

	@Override
	public void onClick(View v) {

		// Ignores taps arriving less than a second after the last accepted tap. The check runs
		// before the button test, so it also covers a fast tap on the other button.
		if ((SystemClock.elapsedRealtime() - LastClickTime) < 1000){
			return;
		}
	LastClickTime = SystemClock.elapsedRealtime();
	
		if (v.getId() == quitButton.getId()) {
			homeRef.trackEvent("ImageView", "Click", "QuitScreen Quit Click");
			SoundManager.playButton();
			// -1 is Activity.RESULT_OK; the caller receives it with the original intent as data,
			// which marks a confirmed quit.
			setResult(-1, getIntent());
			quit.this.finish();

		}
		else if(v.getId()==continueButton.getId())
		{
			homeRef.trackEvent("ImageView", "Click", "QuitScreen Continue Click");
			SoundManager.playButton();
			// No setResult call here, so the caller receives RESULT_CANCELED, the default.
			quit.this.finish();

		}
	}

	/*
	 * Override Methods
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Must run before setContentView, since window features cannot be requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.transperent);

		homeRef = new homeScreen();

		root = (RelativeLayout) findViewById(R.id.tarnsperent);

		/*
		 * intialize global reference for playing buttons sound
		 */
		soundManager = new SoundManager(getApplicationContext());

		// initializing power screen builder
		scaler = new ScreenScaler(this.getApplicationContext());
		// calling generate layout
		buildLayout();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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
}
