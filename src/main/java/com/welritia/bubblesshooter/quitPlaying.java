/*
 * Shows the quit prompt used during play: the same translucent layout and buttons as the plain
 * quit prompt, with a different quit action. Taps go to the activity's onClick, which tells the
 * buttons apart by id. Quit closes the prompt and relaunches playingScreen with
 * FLAG_ACTIVITY_CLEAR_TOP and an "EXIT" extra set to true. Continue only closes the prompt, and
 * the back key is ignored.
 */
package com.welritia.bubblesshooter;

import android.app.Activity;
import android.content.Intent;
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

public class quitPlaying extends Activity implements OnClickListener {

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
		quitBackground.setId(71);
		params = new RelativeLayout.LayoutParams(scaler.scaleWidth(322),
				scaler.scaleHeight(276));
		// Margins use a 240x432 reference grid; on an 800 px tall screen the panel's top margin is
		// 120*800/432 = 222.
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
		// Continue is placed at 170/432 of the height and quit at 210/432, so continue is the
		// upper button.
		params.topMargin = (scaler.screenHeight * 170) / 432;
		root.addView(continueButton, params);
	}

	/**
	 * Empty override: the back key does nothing, so the prompt closes only through one of its
	 * buttons.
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

		// Treats taps within 1000 ms of the last accepted tap as duplicates and returns before any
		// button test.
		if ((SystemClock.elapsedRealtime() - LastClickTime) < 1000){
			return;
		}
	LastClickTime = SystemClock.elapsedRealtime();
	
		if (v.getId() == quitButton.getId()) {
			homeRef.trackEvent("ImageView", "Click", "QuitPlaying Quit Click");
			SoundManager.playButton();
			// finish() only marks this activity to close; the startActivity call below still runs
			// in this click.
			quitPlaying.this.finish();
			Intent i = new Intent(this, playingScreen.class);
			// CLEAR_TOP clears any activities above playingScreen in the task, this prompt
			// included, and delivers the EXIT extra to playingScreen.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("EXIT", true);
			startActivity(i);

		}
		else if(v.getId()==continueButton.getId())
		{
			homeRef.trackEvent("ImageView", "Click", "QuitPlaying Continue Click");
			SoundManager.playButton();
			// Only this prompt closes; no result or extra is sent, so the play screen below
			// resumes as it was.
			quitPlaying.this.finish();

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

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Window features are requested before setContentView, because the request is rejected
		// once content has been set.
		setContentView(R.layout.transperent);

		homeRef = new homeScreen();

		root = (RelativeLayout) findViewById(R.id.tarnsperent);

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
