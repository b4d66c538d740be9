/*
 * Shows a full-screen level-up overlay. It builds image and text views by hand and places each one
 * by scaling a 480x800 design grid to the real screen. It shows the reached level as three digit
 * images and adds a fixed coin reward to the stored total. The play button accepts at most one
 * press per second; a press logs an analytics event, plays a click sound, opens the power-up
 * screen for the reached level range if that range's flag is still unset, and closes this screen.
 * onCreate must set the container, scaler and `restored` before setupViews runs, because the
 * layout and the coin credit read them.
 */
package com.welritia.bubblesshooter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.me.libgdx.Preference_Manager;

public class levels_up extends Activity {
	
	ScreenScaler scaler;
	RelativeLayout.LayoutParams layoutParams;
	ImageView background;
	RelativeLayout container;
	ImageView levelBackground;
	ImageView levelsUpImage;
	ImageView powerBox,coinImage;
	ImageView digitImage, playButton;
	/**
	 * Drawables indexed by the digit they show, so digitDrawables[d] draws digit d for d from 0 to
	 * 9.
	 */
	int digitDrawables[] = {R.drawable.zero, R.drawable.one, R.drawable.two, 
							R.drawable.three, R.drawable.four, R.drawable.five,
							R.drawable.six, R.drawable.seven, R.drawable.eight,
							R.drawable.nine};
	TextView coinValue,coinLabel;
	SoundManager soundManager;
	homeScreen homeScreenRef;
	
	/**
	 * Time of the last accepted play press, taken from SystemClock.elapsedRealtime; it starts at
	 * 0, so the first press passes once the device has been up for more than a second.
	 */
	private long lastClickTime = 0;
	/**
	 * True when this activity was recreated from a saved instance state; setupViews reads it to
	 * decide whether to add the coin reward.
	 */
	boolean restored;
	
	/**
	 * Adds every view to container in drawing order, so later views draw over earlier ones.
	 * Positions use integer math of the form screen * design / 480 or 800, which truncates: on a
	 * 720-wide screen the power box left margin is 720*155/480 = 232.
	 */
	public void setupViews() {

		background = new ImageView(getApplicationContext());
		background.setImageResource(R.drawable.transperency);
		background.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(scaler.scaleWidth(480), scaler.scaleHeight(800));
		container.addView(background, layoutParams);
		
		levelBackground = new ImageView(getApplicationContext());
		levelBackground.setImageResource(R.drawable.levelbg);
		levelBackground.setScaleType(ScaleType.FIT_XY);
		// The width works out to the full screen width, while the height is 463/800 of the screen
		// height.
		layoutParams = new RelativeLayout.LayoutParams(
				(scaler.screenWidth * 480)/480, (scaler.screenHeight * 463)/800);
		layoutParams.leftMargin = (scaler.screenWidth * 5) / 480;
		layoutParams.topMargin = (scaler.screenHeight * 57) / 800;
		container.addView(levelBackground, layoutParams);
		
		levelsUpImage = new ImageView(getApplicationContext());
		levelsUpImage.setImageResource(R.drawable.levels_up);
		levelsUpImage.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				(scaler.screenWidth * 477)/480, (scaler.screenHeight * 147)/800);
		layoutParams.leftMargin = (scaler.screenWidth * 5) / 480;
		layoutParams.topMargin = (scaler.screenHeight * 70) / 800;
		container.addView(levelsUpImage, layoutParams);
		
		powerBox = new ImageView(getApplicationContext());
		powerBox.setImageResource(R.drawable.power_box);
		powerBox.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				(scaler.screenWidth * 165) / 480, (scaler.screenHeight * 134) / 800);
		layoutParams.leftMargin = (scaler.screenWidth * 155) / 480;
		layoutParams.topMargin = (scaler.screenHeight * 230) / 800;
		container.addView(powerBox, layoutParams);
		
		// The level is drawn as three digit images at left offsets 168, 210 and 250. The first
		// image is picked by the branches below, and the other two come from tens and units.
		int tens = 0;
		int units = 0;
		
		digitImage = new ImageView(getApplicationContext());
		// Levels below 100 show a leading zero image; for example, level 47 gives images 0, 4, 7.
		if(Preference_Manager.getLevel()<10){
			digitImage.setImageResource(digitDrawables[0]);
			digitImage.setScaleType(ScaleType.FIT_XY);
			layoutParams = new RelativeLayout.LayoutParams(
					(scaler.screenWidth * 44) / 480, (scaler.screenHeight * 71) / 800);
			layoutParams.leftMargin = (scaler.screenWidth * 168) / 480;
			layoutParams.topMargin = (scaler.screenHeight * 260) / 800;
			container.addView(digitImage, layoutParams);
			
			units = Preference_Manager.getLevel();
			
		}else if(Preference_Manager.getLevel()<100){
			digitImage.setImageResource(digitDrawables[0]);
			digitImage.setScaleType(ScaleType.FIT_XY);
			layoutParams = new RelativeLayout.LayoutParams(
					(scaler.screenWidth * 44) / 480, (scaler.screenHeight * 71) / 800);
			layoutParams.leftMargin = (scaler.screenWidth * 168) / 480;
			layoutParams.topMargin = (scaler.screenHeight * 260) / 800;
			container.addView(digitImage, layoutParams);
			
			tens = Preference_Manager.getLevel()/10;
			units = Preference_Manager.getLevel()%10;
			
		}else if(Preference_Manager.getLevel()>99){
			digitImage = new ImageView(getApplicationContext());
			digitImage.setImageResource(digitDrawables[1]);
			digitImage.setScaleType(ScaleType.FIT_XY);
			layoutParams = new RelativeLayout.LayoutParams(
					(scaler.screenWidth * 44) / 480, (scaler.screenHeight * 71) / 800);
			layoutParams.leftMargin = (scaler.screenWidth * 168) / 480;
			layoutParams.topMargin = (scaler.screenHeight * 260) / 800;
			container.addView(digitImage, layoutParams);
			
			tens = (Preference_Manager.getLevel()/10) % 10;
			units = Preference_Manager.getLevel()%10;
		}
		
		digitImage = new ImageView(getApplicationContext());
		digitImage.setImageResource(digitDrawables[tens]);
		digitImage.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				(scaler.screenWidth * 44) / 480, (scaler.screenHeight * 71) / 800);
		layoutParams.leftMargin = (scaler.screenWidth * 210) / 480;
		layoutParams.topMargin = (scaler.screenHeight * 260) / 800;
		container.addView(digitImage, layoutParams);
		
		digitImage = new ImageView(getApplicationContext());
		digitImage.setImageResource(digitDrawables[units]);
		digitImage.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				(scaler.screenWidth * 44) / 480, (scaler.screenHeight * 71) / 800);
		layoutParams.leftMargin = (scaler.screenWidth * 250) / 480;
		layoutParams.topMargin = (scaler.screenHeight * 260) / 800;
		container.addView(digitImage, layoutParams);
		
		//coin value
		coinImage = new ImageView(getApplicationContext());
		coinImage.setImageResource(R.drawable.coin_earn);
		coinImage.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				(scaler.screenWidth * 174) / 480, (scaler.screenHeight * 56) / 800);
		// Centres the coin image horizontally; on a 480-wide screen this is 240 - 174/2 = 153.
		layoutParams.leftMargin = ((scaler.screenWidth/2)-(((scaler.screenWidth * 174) / 480)/2)) ;
		layoutParams.topMargin = (scaler.screenHeight * 390) / 800;
		container.addView(coinImage, layoutParams);
		
		coinLabel = new TextView(getApplicationContext());
		coinLabel.setText("Coin:");
		// 24sp is used only when the screen is exactly 1200 pixels wide; every other width gets
		// 12sp.
		if (scaler.screenWidth == 1200)
		coinLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
		else
		coinLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
		coinLabel.setTypeface(null,Typeface.BOLD);
		layoutParams = new RelativeLayout.LayoutParams(
				scaler.scaleWidth(100), scaler.scaleHeight(40));
		layoutParams.leftMargin = (scaler.screenWidth * 175) / 480;
		layoutParams.topMargin = (scaler.screenHeight * 402) / 800;
		container.addView(coinLabel, layoutParams);
		
		coinValue = new TextView(getApplicationContext());
		coinValue.setText("220");
		if (scaler.screenWidth == 1200)
			coinValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
		else
			coinValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
		coinValue.setTypeface(null,Typeface.BOLD);
		layoutParams = new RelativeLayout.LayoutParams(
				scaler.scaleWidth(100), scaler.scaleHeight(40));
		layoutParams.leftMargin = (scaler.screenWidth * 275) / 480;
		layoutParams.topMargin = (scaler.screenHeight * 402) / 800;
		container.addView(coinValue, layoutParams);
		
	 	// Coins are credited when the screen first opens, not again when it is recreated from its
	 	// saved state; the 220 shown in coinValue is this same amount.
	 	long value = Preference_Manager.getGrandCoins() + 220;
	 	if (!restored)
	 		Preference_Manager.setGrandCoins(value);
		
        playButton = new ImageView(getApplicationContext());
        playButton.setImageResource(R.drawable.play_game_selector);
        playButton.setScaleType(ScaleType.FIT_XY);
        layoutParams = new RelativeLayout.LayoutParams(
                (scaler.screenWidth * 181) / 480, (scaler.screenHeight * 60) / 800);
        layoutParams.leftMargin = (scaler.screenWidth * 157) / 480;
        layoutParams.topMargin = (scaler.screenHeight * 450) / 800;
        container.addView(playButton, layoutParams);
        playButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Presses less than 1000 ms after the last accepted one are ignored, so a double
				// tap cannot run the unlock and finish logic twice.
				if(SystemClock.elapsedRealtime() - lastClickTime < 1000){
			        return;
			    }
			    lastClickTime = SystemClock.elapsedRealtime(); 
		        homeScreenRef.trackEvent("ImageView", "Click", "LevelUp Play Click");
		        SoundManager.playButton();
				
		        // show the power belonging to the reached level range once
		        if(Preference_Manager.getLevel() >= 3 && Preference_Manager.getLevel() < 8){
		        	if(!Preference_Manager.getLock1()){
		        		Preference_Manager.setLock1(true);
		        		openPowerUp(0);
		        	}
		        }
		        else if(Preference_Manager.getLevel() >= 8 && Preference_Manager.getLevel() < 15){
		        	if(!Preference_Manager.getLock2()){
		        		Preference_Manager.setLock2(true);
		        		openPowerUp(1);
		        	}
		        }
		        else if(Preference_Manager.getLevel() >= 15 && Preference_Manager.getLevel() < 22){
		        	if(!Preference_Manager.getLock3()){
		        		Preference_Manager.setLock3(true);
		        		openPowerUp(2);
		        	}
		        }
		        else if(Preference_Manager.getLevel() >= 22 && Preference_Manager.getLevel() < 32){
		        	if(!Preference_Manager.getLock4()){
		        		Preference_Manager.setLock4(true);
		        		openPowerUp(3);
		        	}
		        }
		        else if(Preference_Manager.getLevel() >= 32 && Preference_Manager.getLevel() < 45){
		        	if(!Preference_Manager.getLock5()){
		        		Preference_Manager.setLock5(true);
		        		openPowerUp(4);
		        	}
		        }
		        else if(Preference_Manager.getLevel() >= 45 && Preference_Manager.getLevel() < 55){
		        	if(!Preference_Manager.getLock6()){
		        		Preference_Manager.setLock6(true);
		        		openPowerUp(5);
		        	}
		        }
		        else if(Preference_Manager.getLevel() >= 55 && Preference_Manager.getLevel() < 65){
		        	if(!Preference_Manager.getLock7()){
		        		Preference_Manager.setLock7(true);
		        		openPowerUp(6);
		        	}
		        }
		        else if(Preference_Manager.getLevel() >= 65 && Preference_Manager.getLevel() < 75){
		        	if(!Preference_Manager.getLock8()){
		        		Preference_Manager.setLock8(true);
		        		openPowerUp(7);
		        	}
		        }
		        else if(Preference_Manager.getLevel() >= 75 && Preference_Manager.getLevel() < 90){
		        	if(!Preference_Manager.getLock9()){
		        		Preference_Manager.setLock9(true);
		        		openPowerUp(8);
		        	}
		        }
		        else if(Preference_Manager.getLevel() >= 90 && Preference_Manager.getLevel() < 105){
		        	if(!Preference_Manager.getLock10()){
		        		Preference_Manager.setLock10(true);
		        		openPowerUp(9);
		        	}
		        }
		        else if(Preference_Manager.getLevel() >= 105 && Preference_Manager.getLevel() < 120){
		        	if(!Preference_Manager.getLock11()){
		        		Preference_Manager.setLock11(true);
		        		openPowerUp(10);
		        	}
		        }
		        else if(Preference_Manager.getLevel() >= 120){
		        	if(!Preference_Manager.getLock12()){
		        		Preference_Manager.setLock12(true);
		        		openPowerUp(11);
		        	}
		        }
		        

				// Runs on every accepted press, whether or not a power-up screen was started;
				// startActivity returns at once, so the new screen opens while this one closes.
				finish();
			}
		});
    }
	 
	 /**
	  * Starts the power-up screen and passes the power index (0 to 11 from the play handler) as
	  * the "Power" extra.
	  */
	 void openPowerUp(int i){
   	 Intent in= new Intent(this,powers_up.class);
	        in.putExtra("Power",i);
   	 	startActivity(in);
   }
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	 	// The window feature must be requested before setContentView; Android throws if features
	 	// are requested after content is added.
	 	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
	 	this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
	 	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.transperent);
		// This instance is used only for its trackEvent call in the play handler.
		homeScreenRef = new homeScreen();
		soundManager = new SoundManager(getApplicationContext());
		container = (RelativeLayout) findViewById(R.id.tarnsperent);
		scaler = new ScreenScaler(getApplicationContext());
		// Must be set before setupViews, which uses it to avoid adding the coin reward a second
		// time after recreation.
		restored = savedInstanceState != null;
		setupViews();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		System.gc();
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		  // Reports the start of this activity to the analytics tracker; it is paired with
		  // activityStop in onStop.
		  EasyTracker.getInstance((Context) this).activityStart(this);
	}
	 
	@Override
	protected void onStop(){
		super.onStop();
		  EasyTracker.getInstance((Context) this).activityStop(this);
	}

}
