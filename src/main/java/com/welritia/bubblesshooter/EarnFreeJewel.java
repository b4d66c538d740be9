/*
 * Builds a full-screen overlay in code that tells how many free jewels the home screen granted,
 * and closes when its close button is tapped. onCreate sets up the window, finds the root layout
 * and makes the scaler before buildLayout runs, because buildLayout needs both. Sizes are given in
 * 480 x 800 design units through the scaler, while margins are fractions of the real screen on a
 * 240 x 432 grid.
 */
package com.welritia.bubblesshooter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows the free jewels the home screen is granting (50 for each pending reward). The home screen
 * credits them itself when it opens this screen, so this screen only tells the amount and closes.
 */
public class EarnFreeJewel extends Activity implements OnClickListener {

	RelativeLayout root;
	RelativeLayout.LayoutParams params;
	ScreenScaler scaler;
	ImageView background, panel, jewelIcon, closeButton;
	TextView rewardText;

	/**
	 * Adds the views in drawing order: the dimming background, the panel, the jewel icon, the
	 * reward text and then the close button, so each later view sits on top of the earlier ones.
	 */
	public void buildLayout() {
		background = new ImageView(getApplicationContext());
		background.setImageResource(R.drawable.transperency);
		background.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaler.scaleWidth(480),
				scaler.scaleHeight(800));
		root.addView(background, params);

		panel = new ImageView(getApplicationContext());
		panel.setImageResource(R.drawable.levelbg);
		panel.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaler.scaleWidth(480),
				scaler.scaleHeight(400));
		// Margins scale with the real screen: on a screen 480 wide and 800 tall this is 480*3/240
		// = 6 px from the left and 800*110/432 = 203 px down, after integer division.
		params.leftMargin = (scaler.screenWidth * 3) / 240;
		params.topMargin = (scaler.screenHeight * 110) / 432;
		root.addView(panel, params);

		jewelIcon = new ImageView(getApplicationContext());
		jewelIcon.setImageResource(R.drawable.jewell);
		jewelIcon.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaler.scaleWidth(80),
				scaler.scaleHeight(80));
		params.leftMargin = (scaler.screenWidth * 100) / 240;
		params.topMargin = (scaler.screenHeight * 150) / 432;
		root.addView(jewelIcon, params);

		rewardText = new TextView(getApplicationContext());
		// The amount is read from homeScreen.pendingJewelCount when the view is built, so a count
		// of 2 shows "You earned 100 free jewels!".
		rewardText = scaler.addTextView(rewardText, 400, 80, 20, 200, root,
				"You earned " + (homeScreen.pendingJewelCount * 50)
						+ " free jewels!", 16, false, true);

		closeButton = new ImageView(getApplicationContext());
		closeButton.setImageResource(R.drawable.close_selector);
		closeButton.setScaleType(ScaleType.FIT_XY);
		closeButton.setOnClickListener(this);
		params = new RelativeLayout.LayoutParams(scaler.scaleWidth(100),
				scaler.scaleHeight(50));
		params.leftMargin = (scaler.screenWidth * 95) / 240;
		params.topMargin = (scaler.screenHeight * 260) / 432;
		root.addView(closeButton, params);
	}

	@Override
	public void onClick(View v) {
		// The close button is the only view that registers this listener.
		if (v == closeButton) {
			SoundManager.playButton();
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to come before setContentView, because Android rejects it once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.transperent);

		root = (RelativeLayout) findViewById(R.id.tarnsperent);
		scaler = new ScreenScaler(getApplicationContext());
		buildLayout();
	}
}
