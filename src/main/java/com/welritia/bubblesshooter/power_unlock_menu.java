/*
 * Shows a pop-up over the current screen that offers the power matching GameSettings.currentLevel
 * for a fixed jewel price, and unlocks it when the player can pay. onCreate sets up the window,
 * the shared handler, the scaler and the power icon, then calls buildLayout, which places every
 * view and wires the unlock and close buttons. An unlock tap maps the level (1 to 12) to a price
 * and a power id (11 to 22) and passes them to unlockPower. unlockPower either sends the player to
 * jewel_purchase, or returns RESULT_OK, reports the unlock to the server on two background
 * threads, sets the matching lock flag, opens powers_up and deducts the jewels. The price table
 * appears twice, as click arguments and as hard-coded price labels, and both copies must change
 * together.
 */
package com.welritia.bubblesshooter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as its own Activity over a transparent content layout, so the screen that started it stays
 * visible behind the dimmed overlay.
 */
public class power_unlock_menu extends Activity
{
	
	
	/**
	 * Copied from scaler in onCreate before buildLayout runs, because every margin is computed
	 * from them on a 240 by 432 reference grid.
	 */
	int screenWidth, screenHeight;
	/**
	 * Supplies the screen size and the scaleWidth/scaleHeight values used for every view size, and
	 * builds the power name label.
	 */
	ScreenScaler scaler;
	/**
	 * powerIcon is created in onCreate, but the other image views are created in buildLayout; all
	 * of them live for the life of this screen.
	 */
	ImageView transparentBackground, background, unlockButton, closeButton,
			  jewelIcon, powerIcon;
	
	/**
	 * Filled with level-specific strings in buildLayout; powerNameText is assigned only when
	 * currentLevel is between 1 and 12.
	 */
	TextView priceText, descriptionText, unlockLevelText, orText, powerNameText;
	
	RelativeLayout layout;
	RelativeLayout.LayoutParams layoutParams;
	
	/**
	 * Shared by the unlock and close listeners, so a tap on either button within 1000 ms of an
	 * accepted tap on either one is ignored. Starting at 0 lets the first tap through once the
	 * device has been up for more than a second.
	 */
	private long lastClickTime = 0;
	int counter = 0;
	
	/**
	 * Static, so it points at the handler of the most recently created instance of this screen,
	 * and other classes can reach it without a reference to the activity.
	 */
	public static Handler messageHandler;
	
	SoundManager soundManager;

	
	/**
	 * Set from the argument of unlockPower before it is passed to onPriceChecked and
	 * onPowerUnlocked.
	 */
	int powerId = 0;
	/**
	 * Assigned in unlockPower and then passed to both JsonSendThread instances as the target
	 * address.
	 */
	String serverUrl = null;

	
	
	/**
	 * Buys one power. The check uses strict less-than, so a balance equal to the price succeeds:
	 * 250 jewels with price 250 passes and leaves 0. The price is subtracted only at the very end,
	 * after the network threads and powers_up have been started.
	 */
	void unlockPower(int price, int powerId) {
		
		// Not enough jewels: the player goes to the jewel purchase screen, this pop-up closes, and
		// nothing is unlocked, sent or deducted.
		if (Preference_Manager.getGrandJewels() < price) {
			Intent intent = new Intent(power_unlock_menu.this, jewel_purchase.class);
			startActivity(intent);
			finish();
			return;
		}
		// The result has to be set before finish() takes effect for the caller to receive
		// RESULT_OK; the original launch intent is returned unchanged as the result data.
		Intent returnIntent = getIntent();
		setResult(RESULT_OK, returnIntent);
		 // finish() only asks the system to close this activity. Execution continues through the
		 // rest of the method, so every step below still runs.
		 finish();
		
		// Posts a message with what = 2 to powerScreen's static uiHandler. That field must already
		// hold a handler, or sendMessage fails on a null reference.
		Message message = new Message();
		message.what = 2;
		powerScreen.uiHandler.sendMessage(message);
		
		// send data to server about unlocked powers
		GameSettings.debugMode = true;
		// Read here only for the console print; each JSON payload below reads the id again from
		// Preference_Manager.
		String facebookId = Preference_Manager.getFacebookId();
		System.out.println("fb id in service calling is" + facebookId);
		// The endpoint is stored in the field, so both send threads below use the same address.
		serverUrl = "http://www.gamestudio.example/facebook/bubbles_shooter/bubbles_shooter.php?";
		
		// The field is updated before the two hook calls, so both see the same id as the argument.
		this.powerId = powerId;
		onPriceChecked(this.powerId);

		onPowerUnlocked(this.powerId);
		
		// The first payload records the unlock, with action save_unlock_power plus the player's id
		// and the numeric power id (11 to 22).
		JSONObject json_power_unlock_data = new JSONObject();
		try {
			json_power_unlock_data.put("action", "save_unlock_power");
			json_power_unlock_data.put("fb_id", Preference_Manager.getFacebookId());
			json_power_unlock_data.put("power_id", powerId);

		} catch (JSONException e) {
			// If a put fails, the exception is printed and the thread below still starts with
			// whatever keys were added before the failure.
			e.printStackTrace();
		}

		// The thread is started and not joined, so the request runs in the background while this
		// method goes on to the flags, navigation and deduction.
		JsonSendThread powerUnlockThread = new JsonSendThread(
				serverUrl, json_power_unlock_data);
		powerUnlockThread.start();
		
		
		
		// The second payload carries the same fb_id and power_id but a different action, and it is
		// sent on its own thread to the same server address.
		JSONObject jobPost = new JSONObject();
		try
		{   
			jobPost.put("action", "power_unlock_post");
			jobPost.put("fb_id", Preference_Manager.getFacebookId());
			jobPost.put("power_id", powerId);
			
		}
	    catch (JSONException e)
	       	{
	    	e.printStackTrace();
	       	}
		// Like the first sender, it is started and left to run. The two requests have no set order
		// relative to each other or to the rest of this method.
		JsonSendThread sendPowerUnlockPostData = new JsonSendThread(serverUrl, jobPost);
		sendPowerUnlockPostData.start();
		

		
		
		// Maps the power id to its lock flag by subtracting 10: id 11 sets setLock1, id 17 sets
		// setLock7, and id 22 sets setLock12. Any id outside 11 to 22 sets no flag.
		if (powerId == 11)
			Preference_Manager.setLock1(true);
		else if (powerId == 12)
			Preference_Manager.setLock2(true);
		else if (powerId == 13)
			Preference_Manager.setLock3(true);
		else if (powerId == 14)
			Preference_Manager.setLock4(true);
		else if (powerId == 15)
			Preference_Manager.setLock5(true);
		else if (powerId == 16)
			Preference_Manager.setLock6(true);
		else if (powerId == 17)
			Preference_Manager.setLock7(true);
		else if (powerId == 18)
			Preference_Manager.setLock8(true);
		else if (powerId == 19)
			Preference_Manager.setLock9(true);
		else if (powerId == 20)
			Preference_Manager.setLock10(true);
		else if (powerId == 21)
			Preference_Manager.setLock11(true);
		else if (powerId == 22)
			Preference_Manager.setLock12(true);

		
		// Opens the power screen with a zero-based index in the Power extra. For level 3 the id is
		// 13, so the extra is 2. The id range 11 to 22 gives indexes 0 to 11.
		Intent powersUpIntent = new Intent(power_unlock_menu.this, powers_up.class);
		powersUpIntent.putExtra("Power", powerId - 11);
		startActivity(powersUpIntent);
		
		
		 // The balance is read again at this moment rather than reused from the earlier check, and
		 // the deduction is written last. With 900 jewels and price 800, the stored value becomes
		 // 100.
		 Preference_Manager.setGrandJewels(Preference_Manager.getGrandJewels() - price);
		
		
	}
	/**
	 * Click handlers send their analytics events through this instance; onCreate creates it.
	 */
	homeScreen tracker;
	
	/**
	 * Adds views to layout in a fixed order. Views added later draw on top of earlier ones, so the
	 * dimmed overlay goes first and the level-specific content goes last. Requires layout, scaler,
	 * screenWidth, screenHeight and powerIcon to be set first, which onCreate does. Each view can
	 * be added only once, so this must not run twice on the same views.
	 */
	public void buildLayout(Context context)
	{
		// Full-size overlay, with size 480 by 800 passed through the scaler and top-left margins
		// of 0. It sits under everything else.
		transparentBackground = new ImageView(context);
		transparentBackground.setImageResource(R.drawable.transperency);
		transparentBackground.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				scaler.scaleWidth(480),
				scaler.scaleHeight(800));
		layoutParams.leftMargin =  0;
		layoutParams.topMargin = 0;
		layout.addView(transparentBackground, layoutParams);
	    
		
		background = new ImageView(context);
		background.setImageResource(R.drawable.unlock_bg);
		background.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				scaler.scaleWidth(480),
				scaler.scaleHeight(403));
		layoutParams.leftMargin =  0;
		// On a 480 by 800 screen, the top margin is 800 * 110 / 432 = 203 after integer division.
		// Multiplying before dividing keeps that precision; dividing first would give 0.
		layoutParams.topMargin = screenHeight * 110 / 432;
		layout.addView(background, layoutParams);
		
		
		unlockButton = new ImageView(context);
		unlockButton.setImageResource(R.drawable.unlock_btn_selector);
		unlockButton.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				scaler.scaleWidth(192),
				scaler.scaleHeight(58));
		// On a 480-wide screen the left margin is 480 * 120 / 240 = 240, half the width. The top
		// margin at height 800 is 800 * 235 / 432 = 435.
		layoutParams.leftMargin =  screenWidth * 120 / 240;
		layoutParams.topMargin = screenHeight * 235 / 432;
		layout.addView(unlockButton, layoutParams);
		// The listener reads GameSettings.currentLevel at tap time, not at build time. If the
		// level changes while the pop-up is open, the charged power can differ from the one shown.
		unlockButton.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                //Set a timeout to ensure that no double clicks go through
	                if(SystemClock.elapsedRealtime() - lastClickTime < 1000){
	                    // Drops a tap that comes within 1000 ms of the last accepted tap on either
	                    // button. This keeps a double tap from calling unlockPower twice and
	                    // charging twice.
	                    return;
	                }
	                lastClickTime = SystemClock.elapsedRealtime();
	                SoundManager.playButton();
	                tracker.trackEvent("ImageView", "Click", "PowerUnlockMenu Unlock Click");
	                // Level n maps to power id 10 + n. The prices rise in two series: levels 1 to
	                // 6 cost 250, 500, 800, 1200, 1600 and 2000, and levels 7 to 12 cost 400, 650,
	                // 1000, 1400, 1800 and 2200. These must match the priceText strings set
	                // further down. A level outside 1 to 12 makes the tap do nothing except play
	                // the sound and log the event.
	                if(GameSettings.currentLevel == 1)
	                {
	                	unlockPower(250, 11);
	                }
	                else if(GameSettings.currentLevel == 2)
	                {
	                	unlockPower(500, 12);
	                }
					else if(GameSettings.currentLevel == 3)
	                {
	                	unlockPower(800, 13);
	                }
					else if(GameSettings.currentLevel == 4)
	                {
	                	unlockPower(1200, 14);
	                }
					else if(GameSettings.currentLevel == 5)
	                {
	                	unlockPower(1600, 15);
	                }
					else if(GameSettings.currentLevel == 6)
	                {
	                	unlockPower(2000, 16);
	                }
					else if(GameSettings.currentLevel == 7)
	                {
	                	unlockPower(400, 17);
	                }
					else if(GameSettings.currentLevel == 8)
	                {
	                	unlockPower(650, 18);
	                }
					else if(GameSettings.currentLevel == 9)
	                {
	                	unlockPower(1000, 19);
	                }
					else if(GameSettings.currentLevel == 10)
	                {
	                	unlockPower(1400, 20);
	                }
					else if(GameSettings.currentLevel == 11)
	                {
	                	unlockPower(1800, 21);
	                }
					else if(GameSettings.currentLevel == 12)
	                {
	                	unlockPower(2200, 22);
	                }
	                
	               
	            }
	    });
		
		
		// Created here but added to layout only inside the level branches below, so it never
		// appears when the level is outside 1 to 12.
		jewelIcon = new ImageView(context);
		jewelIcon.setImageResource(R.drawable.jewell);
		jewelIcon.setScaleType(ScaleType.FIT_XY);
		
		
		priceText = new TextView(context);
		// The larger text size applies only when the width is exactly 1200 pixels. Every other
		// width, such as 1080 or 1440, gets the smaller size set in the else branch.
		if(scaler.screenWidth == 1200) {
			priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		}
		else
		priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		priceText.setTextColor(Color.WHITE);
		priceText.setGravity(Gravity.CENTER);
		
		descriptionText = new TextView(context);

		if(scaler.screenWidth == 1200) {
			descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		}
		else
		descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		descriptionText.setTextColor(Color.BLACK);
		
		unlockLevelText = new TextView(context);
		
		// Uses the default typeface in bold; the text size follows the same exact-1200 rule as the
		// other labels.
		unlockLevelText.setTypeface(null, Typeface.BOLD);
		if(scaler.screenWidth == 1200) {
			unlockLevelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		}
		else
		unlockLevelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		unlockLevelText.setTextColor(Color.BLACK);

		orText = new TextView(context);
		orText.setTypeface(null, Typeface.BOLD);
		
		if(scaler.screenWidth == 1200) {
			orText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		}
		else
		orText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		orText.setTextColor(Color.BLACK);
		
		closeButton = new ImageView(context);
		closeButton.setImageResource(R.drawable.close_selector);
		closeButton.setScaleType(ScaleType.FIT_XY);
		// Sizes go through the scaler, while margins use the reference grid. On a 480 by 800
		// screen the margins are 480 * 95 / 240 = 190 and 800 * 288 / 432 = 533.
		layoutParams = new RelativeLayout.LayoutParams(
				scaler.scaleWidth(100),
				scaler.scaleHeight(50));
		layoutParams.leftMargin =  screenWidth * 95 / 240;
		layoutParams.topMargin = screenHeight * 288 / 432;
		layout.addView(closeButton, layoutParams);
		// Closes without calling setResult, so a caller that started this screen for a result
		// receives RESULT_CANCELED, the platform default.
		closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //Set a timeout to ensure that no double clicks go through
                if(SystemClock.elapsedRealtime() - lastClickTime < 1000){
                    return;
                }
                // Updates the same timestamp the unlock button checks, so the close and unlock
                // buttons debounce each other.
                lastClickTime = SystemClock.elapsedRealtime();
                tracker.trackEvent("ImageView", "Click", "PowerUnlockMenu Close Click");
                SoundManager.playButton();
                finish();
            }
        });
		
		
		// Each of the twelve branches places the same set of views at the same positions: power
		// icon, jewel icon, price, description, unlock-level line, "OR" and power name. Only the
		// drawable and the strings differ. The unlock-level text is only displayed; nothing in
		// this class compares it with the player's progress.
		if(GameSettings.currentLevel == 1)  {
			
			// powerIcon must already exist here, because this method sets its image without
			// creating it. onCreate creates it before calling buildLayout.
			powerIcon.setImageResource(R.drawable.doublescore);
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
					scaler.scaleHeight(163));
			layoutParams.leftMargin =  screenWidth * 15 / 240;
			layoutParams.topMargin = screenHeight * 145 / 432;
			layout.addView(powerIcon, layoutParams);
			
			
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(29),
						scaler.scaleHeight(29));
			layoutParams.leftMargin =  screenWidth * 40 / 240;
			layoutParams.topMargin = screenHeight * 212 / 432;
			// The jewel icon (left 40/240, top 212/432) overlaps the price label (left 20/240, top
			// 207/432). Here the icon is added first, so the price text draws over it.
			layout.addView(jewelIcon, layoutParams);
		
			
			// Must match the 250 passed to unlockPower for level 1 in the unlock listener.
			priceText.setText("250");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
						scaler.scaleHeight(40));
			layoutParams.leftMargin =  screenWidth * 20 / 240;
			layoutParams.topMargin = screenHeight * 207 / 432;
			layout.addView(priceText, layoutParams);
		
			
			descriptionText.setText("Gives you double score than normal.");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
						scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 107 / 240;
			layoutParams.topMargin = screenHeight * 149 / 432;
			layout.addView(descriptionText, layoutParams);
		
			
			unlockLevelText.setText("Will be unlock at level 03");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
						scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 110 / 240;
			layoutParams.topMargin = screenHeight * 201 / 432;
			layout.addView(unlockLevelText, layoutParams);
		
			
			orText.setText("OR");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
						scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 160 / 240;
			layoutParams.topMargin = screenHeight * 218 / 432;
			layout.addView(orText, layoutParams);
			
			powerNameText = new TextView(context);
			// Each branch passes the same size and position numbers; only the label string
			// changes. The TextView created on the line before is passed in, and the returned view
			// replaces it in the field.
			powerNameText = scaler.addTextView(powerNameText, 179, 40, 17, 
			233, layout, "X2 Multiplier", 14, false, true);
			
			
		} else if(GameSettings.currentLevel == 2) {
			
			powerIcon.setImageResource(R.drawable.bomb);
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
					scaler.scaleHeight(163));
			layoutParams.leftMargin =  screenWidth * 15 / 240;
			layoutParams.topMargin = screenHeight * 145 / 432;
			layout.addView(powerIcon, layoutParams);
			
			
			// Must match the 500 charged for level 2 in the unlock listener.
			priceText.setText("500");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
							scaler.scaleHeight(40));
			layoutParams.leftMargin =  screenWidth * 20 / 240;
			layoutParams.topMargin = screenHeight * 207 / 432;
			layout.addView(priceText, layoutParams);
		
			
			// In this branch the price label is added before the jewel icon, so the icon draws on
			// top of the overlapping price text, unlike level 1.
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(29),
							scaler.scaleHeight(29));
			layoutParams.leftMargin =  screenWidth * 40 / 240;
			layoutParams.topMargin = screenHeight * 212 / 432;
			layout.addView(jewelIcon, layoutParams);
			
			
			descriptionText.setText("Blast like bomb and clear  many surrounded bubbles");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 107 / 240;
			layoutParams.topMargin = screenHeight * 149 / 432;
			layout.addView(descriptionText, layoutParams);
			

			
			unlockLevelText.setText("Will be unlock at level 08");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 110 / 240;
			layoutParams.topMargin = screenHeight * 201 / 432;
			layout.addView(unlockLevelText, layoutParams);
		
			
			orText.setText("OR");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 160 / 240;
			layoutParams.topMargin = screenHeight * 218 / 432;
			layout.addView(orText, layoutParams);
			
			powerNameText = new TextView(context);
			powerNameText = scaler.addTextView(powerNameText, 179, 40, 17, 
			233, layout, "Bomb", 14, false, true);
			
		} else if(GameSettings.currentLevel == 3) {
			
			powerIcon.setImageResource(R.drawable.thunder);
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
					scaler.scaleHeight(163));
			layoutParams.leftMargin =  screenWidth * 15 / 240;
			layoutParams.topMargin = screenHeight * 145 / 432;
			layout.addView(powerIcon, layoutParams);
			
			

			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(29),
							scaler.scaleHeight(29));
			layoutParams.leftMargin =  screenWidth * 40 / 240;
			layoutParams.topMargin = screenHeight * 212 / 432;
			layout.addView(jewelIcon, layoutParams);
		
			
			// Must match the 800 charged for level 3 in the unlock listener.
			priceText.setText("800");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
							scaler.scaleHeight(40));
			layoutParams.leftMargin =  screenWidth * 20 / 240;
			layoutParams.topMargin = screenHeight * 207 / 432;
			layout.addView(priceText, layoutParams);
		

			
			descriptionText.setText("Animation plays like thubder and clears many bubbles");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 107 / 240;
			layoutParams.topMargin = screenHeight * 149 / 432;
			layout.addView(descriptionText, layoutParams);
		
			
			unlockLevelText.setText("Will be unlock at level 15");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 110 / 240;
			layoutParams.topMargin = screenHeight * 201 / 432;
			layout.addView(unlockLevelText, layoutParams);
		
			
			orText.setText("OR");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 160 / 240;
			layoutParams.topMargin = screenHeight * 218 / 432;
			layout.addView(orText, layoutParams);
			
			powerNameText = new TextView(context);
			powerNameText = scaler.addTextView(powerNameText, 179, 40, 17, 
			233, layout, "Thunder", 14, false, true);
			
		} else if(GameSettings.currentLevel == 4) {
			
			powerIcon.setImageResource(R.drawable.clear_same);
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
					scaler.scaleHeight(163));
			layoutParams.leftMargin =  screenWidth * 15 / 240;
			layoutParams.topMargin = screenHeight * 145 / 432;
			layout.addView(powerIcon, layoutParams);
			
			

			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(29),
							scaler.scaleHeight(29));
			layoutParams.leftMargin =  screenWidth * 40 / 240;
			layoutParams.topMargin = screenHeight * 212 / 432;
			layout.addView(jewelIcon, layoutParams);
		
			
			// Must match the 1200 charged for level 4 in the unlock listener.
			priceText.setText("1200");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
							scaler.scaleHeight(40));
			layoutParams.leftMargin =  screenWidth * 20 / 240;
			layoutParams.topMargin = screenHeight * 207 / 432;
			layout.addView(priceText, layoutParams);
		

			
			descriptionText.setText("Clears all the bubbles having same color.");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 107 / 240;
			layoutParams.topMargin = screenHeight * 149 / 432;
			layout.addView(descriptionText, layoutParams);
		
			
			unlockLevelText.setText("Will be unlock at level 22");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 110 / 240;
			layoutParams.topMargin = screenHeight * 201 / 432;
			layout.addView(unlockLevelText, layoutParams);
		
			
			orText.setText("OR");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 160 / 240;
			layoutParams.topMargin = screenHeight * 218 / 432;
			layout.addView(orText, layoutParams);
			
			powerNameText = new TextView(context);
			powerNameText = scaler.addTextView(powerNameText, 179, 40, 17, 
			233, layout, "Color Bomb", 14, false, true);
			
		} else if(GameSettings.currentLevel == 5) {
			
			powerIcon.setImageResource(R.drawable.firebll);
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
							scaler.scaleHeight(163));
			layoutParams.leftMargin =  screenWidth * 15 / 240;
			layoutParams.topMargin = screenHeight * 145 / 432;
			layout.addView(powerIcon, layoutParams);
			
			
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(29),
							scaler.scaleHeight(29));
			layoutParams.leftMargin =  screenWidth * 40 / 240;
			layoutParams.topMargin = screenHeight * 212 / 432;
			layout.addView(jewelIcon, layoutParams);
		
			
			// Must match the 1600 charged for level 5 in the unlock listener.
			priceText.setText("1600");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
							scaler.scaleHeight(40));
			layoutParams.leftMargin =  screenWidth * 20 / 240;
			layoutParams.topMargin = screenHeight * 207 / 432;
			layout.addView(priceText, layoutParams);
		

			
			descriptionText.setText("It will not stop untill reaches at the bottom");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 107 / 240;
			layoutParams.topMargin = screenHeight * 149 / 432;
			layout.addView(descriptionText, layoutParams);
		
			
			unlockLevelText.setText("Will be unlock at level 32");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 110 / 240;
			layoutParams.topMargin = screenHeight * 201 / 432;
			layout.addView(unlockLevelText, layoutParams);
		
			
			orText.setText("OR");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 160 / 240;
			layoutParams.topMargin = screenHeight * 218 / 432;
			layout.addView(orText, layoutParams);
			
			powerNameText = new TextView(context);
			powerNameText = scaler.addTextView(powerNameText, 179, 40, 17, 
			233, layout, "Fire Ball", 14, false, true);
			
		} else if(GameSettings.currentLevel == 6) {
			
			powerIcon.setImageResource(R.drawable.clearall);
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
							scaler.scaleHeight(163));
			layoutParams.leftMargin =  screenWidth * 15 / 240;
			layoutParams.topMargin = screenHeight * 145 / 432;
			layout.addView(powerIcon, layoutParams);
			
			

			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(29),
							scaler.scaleHeight(29));
			layoutParams.leftMargin =  screenWidth * 40 / 240;
			layoutParams.topMargin = screenHeight * 212 / 432;
			layout.addView(jewelIcon, layoutParams);
		
			
			// Must match the 2000 charged for level 6 in the unlock listener.
			priceText.setText("2000");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
							scaler.scaleHeight(40));
			layoutParams.leftMargin =  screenWidth * 20 / 240;
			layoutParams.topMargin = screenHeight * 207 / 432;
			layout.addView(priceText, layoutParams);
		

			
			descriptionText.setText("Clears all the bubbles of board.");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 107 / 240;
			layoutParams.topMargin = screenHeight * 149 / 432;
			layout.addView(descriptionText, layoutParams);
		
			
			unlockLevelText.setText("Will be unlock at level 45");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 110 / 240;
			layoutParams.topMargin = screenHeight * 201 / 432;
			layout.addView(unlockLevelText, layoutParams);
		
			
			orText.setText("OR");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 160 / 240;
			layoutParams.topMargin = screenHeight * 218 / 432;
			layout.addView(orText, layoutParams);
			
			powerNameText = new TextView(context);
			powerNameText = scaler.addTextView(powerNameText, 179, 40, 17, 
			233, layout, "Clear All", 14, false, true);
			
			
		} else if(GameSettings.currentLevel == 7) {
			
			powerIcon.setImageResource(R.drawable.triplescore);
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
							scaler.scaleHeight(163));
			layoutParams.leftMargin =  screenWidth * 15 / 240;
			layoutParams.topMargin = screenHeight * 145 / 432;
			layout.addView(powerIcon, layoutParams);
			
			
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(29),
							scaler.scaleHeight(29));
			layoutParams.leftMargin =  screenWidth * 40 / 240;
			layoutParams.topMargin = screenHeight * 212 / 432;
			layout.addView(jewelIcon, layoutParams);
		
			
			// Level 7 starts the second price series, so it costs less than level 6. It must match
			// the 400 charged in the unlock listener.
			priceText.setText("400");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
							scaler.scaleHeight(40));
			layoutParams.leftMargin =  screenWidth * 20 / 240;
			layoutParams.topMargin = screenHeight * 207 / 432;
			layout.addView(priceText, layoutParams);
		

			
			descriptionText.setText("Gives you 3 time score than normal");
			layoutParams = new RelativeLayout.LayoutParams(
							scaler.scaleWidth(250),
										scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 107 / 240;
			layoutParams.topMargin = screenHeight * 149 / 432;
			layout.addView(descriptionText, layoutParams);
		
			
			unlockLevelText.setText("Will be unlock at level 55");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 110 / 240;
			layoutParams.topMargin = screenHeight * 201 / 432;
			layout.addView(unlockLevelText, layoutParams);
		
			
			orText.setText("OR");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 160 / 240;
			layoutParams.topMargin = screenHeight * 218 / 432;
			layout.addView(orText, layoutParams);
			
			powerNameText = new TextView(context);
			powerNameText = scaler.addTextView(powerNameText, 179, 40, 17, 
			233, layout, "X3 Multiplier", 14, false, true);
			
			
		} else if(GameSettings.currentLevel == 8) {
			
			powerIcon.setImageResource(R.drawable.random_clear);
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
							scaler.scaleHeight(163));
			layoutParams.leftMargin =  screenWidth * 15 / 240;
			layoutParams.topMargin = screenHeight * 145 / 432;
			layout.addView(powerIcon, layoutParams);
			
			
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(29),
							scaler.scaleHeight(29));
			layoutParams.leftMargin =  screenWidth * 40 / 240;
			layoutParams.topMargin = screenHeight * 212 / 432;
			layout.addView(jewelIcon, layoutParams);
		
			
			// Must match the 650 charged for level 8 in the unlock listener.
			priceText.setText("650");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
							scaler.scaleHeight(40));
			layoutParams.leftMargin =  screenWidth * 20 / 240;
			layoutParams.topMargin = screenHeight * 207 / 432;
			layout.addView(priceText, layoutParams);
		

			
			descriptionText.setText("Randomly clears 1/2 bubbles from board");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 107 / 240;
			layoutParams.topMargin = screenHeight * 149 / 432;
			layout.addView(descriptionText, layoutParams);
		
			
			unlockLevelText.setText("Will be unlock at level 65");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 110 / 240;
			layoutParams.topMargin = screenHeight * 201 / 432;
			layout.addView(unlockLevelText, layoutParams);
		
			
			orText.setText("OR");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 160 / 240;
			layoutParams.topMargin = screenHeight * 218 / 432;
			layout.addView(orText, layoutParams);
			
			powerNameText = new TextView(context);
			powerNameText = scaler.addTextView(powerNameText, 179, 40, 17, 
			233, layout, "Random Bubbles", 14, false, true);
			
			
		} else if(GameSettings.currentLevel == 9) {
			
			powerIcon.setImageResource(R.drawable.fourblast);
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
							scaler.scaleHeight(163));
			layoutParams.leftMargin =  screenWidth * 15 / 240;
			layoutParams.topMargin = screenHeight * 145 / 432;
			layout.addView(powerIcon, layoutParams);
			
			
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(29),
							scaler.scaleHeight(29));
			layoutParams.leftMargin =  screenWidth * 40 / 240;
			layoutParams.topMargin = screenHeight * 212 / 432;
			layout.addView(jewelIcon, layoutParams);
			
			
			// Must match the 1000 charged for level 9 in the unlock listener.
			priceText.setText("1000");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
							scaler.scaleHeight(40));
			layoutParams.leftMargin =  screenWidth * 20 / 240;
			layoutParams.topMargin = screenHeight * 207 / 432;
			layout.addView(priceText, layoutParams);
		

			
			descriptionText.setText("Randomly makes 4 blast in board");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 107 / 240;
			layoutParams.topMargin = screenHeight * 149 / 432;
			layout.addView(descriptionText, layoutParams);
		
			
			unlockLevelText.setText("Will be unlock at level 75");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 110 / 240;
			layoutParams.topMargin = screenHeight * 201 / 432;
			layout.addView(unlockLevelText, layoutParams);
		
			
			orText.setText("OR");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 160 / 240;
			layoutParams.topMargin = screenHeight * 218 / 432;
			layout.addView(orText, layoutParams);
			
			powerNameText = new TextView(context);
			powerNameText = scaler.addTextView(powerNameText, 179, 40, 17, 
			233, layout, "Four Blast", 14, false, true);
			
			
		} else if(GameSettings.currentLevel == 10) {

			
			powerIcon.setImageResource(R.drawable.fillcolor);
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
							scaler.scaleHeight(163));
			layoutParams.leftMargin =  screenWidth * 15 / 240;
			layoutParams.topMargin = screenHeight * 145 / 432;
			layout.addView(powerIcon, layoutParams);
			
			
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(29),
							scaler.scaleHeight(29));
			layoutParams.leftMargin =  screenWidth * 40 / 240;
			layoutParams.topMargin = screenHeight * 212 / 432;
			layout.addView(jewelIcon, layoutParams);
		
			
			// Must match the 1400 charged for level 10 in the unlock listener.
			priceText.setText("1400");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
							scaler.scaleHeight(40));
			layoutParams.leftMargin =  screenWidth * 20 / 240;
			layoutParams.topMargin = screenHeight * 207 / 432;
			layout.addView(priceText, layoutParams);
		

			
			descriptionText.setText("Change the all bubbles color to any one color");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 107 / 240;
			layoutParams.topMargin = screenHeight * 149 / 432;
			layout.addView(descriptionText, layoutParams);
		
			
			unlockLevelText.setText("Will be unlock at level 90");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 110 / 240;
			layoutParams.topMargin = screenHeight * 201 / 432;
			layout.addView(unlockLevelText, layoutParams);
		
			
			orText.setText("OR");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 160 / 240;
			layoutParams.topMargin = screenHeight * 218 / 432;
			layout.addView(orText, layoutParams);
			
			powerNameText = new TextView(context);
			powerNameText = scaler.addTextView(powerNameText, 179, 40, 17, 
			233, layout, "Color Fill", 14, false, true);
			
		} else if(GameSettings.currentLevel == 11) {

			powerIcon.setImageResource(R.drawable.rowclear);
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
							scaler.scaleHeight(163));
			layoutParams.leftMargin =  screenWidth * 15 / 240;
			layoutParams.topMargin = screenHeight * 145 / 432;
			layout.addView(powerIcon, layoutParams);
			
			
			
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(29),
							scaler.scaleHeight(29));
			layoutParams.leftMargin =  screenWidth * 40 / 240;
			layoutParams.topMargin = screenHeight * 212 / 432;
			layout.addView(jewelIcon, layoutParams);
		
			
			// Must match the 1800 charged for level 11 in the unlock listener.
			priceText.setText("1800");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
							scaler.scaleHeight(40));
			layoutParams.leftMargin =  screenWidth * 20 / 240;
			layoutParams.topMargin = screenHeight * 207 / 432;
			layout.addView(priceText, layoutParams);
		

			
			descriptionText.setText("Clear whole raw of bubbles, where you fired.");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 107 / 240;
			layoutParams.topMargin = screenHeight * 149 / 432;
			layout.addView(descriptionText, layoutParams);
		
			
			unlockLevelText.setText("Will be unlock at level 105");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 110 / 240;
			layoutParams.topMargin = screenHeight * 201 / 432;
			layout.addView(unlockLevelText, layoutParams);
		
			
			orText.setText("OR");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 160 / 240;
			layoutParams.topMargin = screenHeight * 218 / 432;
			layout.addView(orText, layoutParams);
			
			powerNameText = new TextView(context);
			powerNameText = scaler.addTextView(powerNameText, 179, 40, 17, 
			233, layout, "Horizontal Blast", 14, false, true);
			
		} else if(GameSettings.currentLevel == 12) {

			powerIcon.setImageResource(R.drawable.shotbomb);
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
							scaler.scaleHeight(163));
			layoutParams.leftMargin =  screenWidth * 15 / 240;
			layoutParams.topMargin = screenHeight * 145 / 432;
			layout.addView(powerIcon, layoutParams);
			
			
			
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(29),
							scaler.scaleHeight(29));
			layoutParams.leftMargin =  screenWidth * 40 / 240;
			layoutParams.topMargin = screenHeight * 212 / 432;
			layout.addView(jewelIcon, layoutParams);
		
			
			// Must match the 2200 charged for level 12, the highest price in either series.
			priceText.setText("2200");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(179),
							scaler.scaleHeight(40));
			layoutParams.leftMargin =  screenWidth * 20 / 240;
			layoutParams.topMargin = screenHeight * 207 / 432;
			layout.addView(priceText, layoutParams);
		

			
			descriptionText.setText("Every shot becomes bomb.");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 107 / 240;
			layoutParams.topMargin = screenHeight * 149 / 432;
			layout.addView(descriptionText, layoutParams);
		
			
			unlockLevelText.setText("Will be unlock at level 120");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 110 / 240;
			layoutParams.topMargin = screenHeight * 201 / 432;
			layout.addView(unlockLevelText, layoutParams);
		
			
			orText.setText("OR");
			layoutParams = new RelativeLayout.LayoutParams(
					scaler.scaleWidth(250),
							scaler.scaleHeight(100));
			layoutParams.leftMargin =  screenWidth * 160 / 240;
			layoutParams.topMargin = screenHeight * 218 / 432;
			layout.addView(orText, layoutParams);
			
			powerNameText = new TextView(context);
			powerNameText = scaler.addTextView(powerNameText, 179, 40, 17, 
			233, layout, "Magic Fire", 14, false, true);
			
			
		}
	
	}
	/**
	 * Replaces the static messageHandler each time it is called. onCreate calls it on the main
	 * thread, so the handler is bound to the main looper and its callback runs there.
	 */
	public void initHandler() {
		messageHandler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
			
				// A message with what = 1 sets the shared GameSettings.gameOver flag to true.
				if (msg.what == 1) {
					GameSettings.gameOver = true;
				}
				if (msg.what == 2) {
					
				}
				// Returning false lets Handler also run its own handleMessage after this callback;
				// the base Handler version of that method does nothing.
				return false;
			}
		});
	}
	 /**
	  * Passes every result straight to the superclass; the result from jewel_purchase or powers_up
	  * is not examined here.
	  */
	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	    /**
	     * Order matters. The window flags and title feature are set before setContentView, the
	     * layout lookup comes after it, and the scaler, screen size and powerIcon are all ready
	     * before buildLayout places any view.
	     */
	    @Override
	    protected void onCreate(Bundle savedInstanceState)
	    { 
	    	super.onCreate(savedInstanceState);
	    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    	        WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    	// Must come before setContentView, or the platform rejects the feature request with an
	    	// exception.
	    	requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    	setContentView(R.layout.transperent);
	    	
	    	tracker = new homeScreen();
	    	
	    	soundManager = new SoundManager(getApplicationContext());
	    	
	    	// The handler is set up before the views, so messageHandler already points at this
	    	// instance's handler while the screen is shown.
	    	initHandler();
	    	
	    	// Only valid after setContentView has inflated R.layout.transperent; earlier,
	    	// findViewById would return null and buildLayout would fail on addView.
	    	layout = (RelativeLayout)findViewById(R.id.tarnsperent);

	    	scaler = new ScreenScaler(getApplicationContext());
	    	
	    	// buildLayout computes margins from these copies, so they must be set before it runs.
	    	screenWidth = scaler.screenWidth;
			screenHeight = scaler.screenHeight;
			
			// buildLayout only sets this view's image and adds it, so it has to exist first.
			powerIcon = new ImageView(getApplicationContext()); 
			powerIcon.setScaleType(ScaleType.FIT_XY);
			
			buildLayout(getApplicationContext());
	    	

	    }
	    
	    @Override
	    protected void onStart() {
	        super.onStart();
	        // Paired with activityStop in onStop, so EasyTracker counts the time this pop-up is
	        // visible as one screen session.
	        EasyTracker.getInstance(this).activityStart(this);
	        
	    }

	    @Override
	    protected void onStop() {
	        super.onStop();
	        EasyTracker.getInstance(this).activityStop(this);
	    }

		void onPriceChecked(int powerId) {

		}

		void onPowerUnlocked(int powerId) {
			
			
		}
	
}
