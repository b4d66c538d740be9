/*
 * Runs the power-up selection screen shown before a round. It builds three pages of power-up slots
 * and a coin and jewel HUD through ScreenScaler, then routes every click through onClick. A slot
 * click stores the clicked view's id in GameSettings.currentLevel. launchUnlockIfLocked then opens
 * the unlock menu for a locked slot, or toggleSelectedItem buys or refunds an unlocked one through
 * toggleItem, which moves coins in Preference_Manager and sets the matching GameConstants flag.
 * The play button zeroes the round score and starts playingScreen, and any child screen that
 * returns RESULT_OK closes this one.
 */
package com.welritia.bubblesshooter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.me.libgdx.GameConstants;
import com.me.libgdx.GameState;
import com.me.libgdx.Preference_Manager;

import java.lang.reflect.Method;
import java.util.Random;

/**
 * Acts as the click listener for every slot icon, both arrow buttons, both purchase buttons and
 * the play button, telling them apart only by view id.
 */
public class powerScreen extends Activity implements View.OnClickListener {
	/**
	 * frame1 to frame3 are the three slot pages; after showFrame at most one of them is visible,
	 * and currentFrame reads which one.
	 */
	RelativeLayout rootLayout, frame1, frame2, frame3;
	/**
	 * Builds and holds the HUD, the slot icons and the lock icons, and supplies the screen size
	 * and the scaling helpers used to position the extra buttons.
	 */
	ScreenScaler layoutHelper;
	ImageView playButton;
	ImageView nextButton, previousButton;
	RelativeLayout.LayoutParams layoutParams;
	SoundManager soundController;

	/**
	 * Calls Activity.overridePendingTransition through reflection; any exception, including the
	 * method not being found, is caught and ignored, so the transition is simply skipped and the
	 * caller carries on.
	 */
	public static void overridePendingTransitionCompat(Activity act, int in, int out) {
		try {
		    Method method = Activity.class.getMethod("overridePendingTransition", int.class, int.class);
		    method.invoke(act, in, out);
		} 
		catch (Exception ex) {
		}
	}
	

	/**
	 * Static so other code can post to it; it is set in initHandler, so it stays null until an
	 * instance of this screen has been created.
	 */
	public static Handler uiHandler;
	
	//hides all frames
	private void hideAllFrames() {
		frame1.setVisibility(View.INVISIBLE);
		frame2.setVisibility(View.INVISIBLE);
		frame3.setVisibility(View.INVISIBLE);
		
	}
	
	public void initHandler() {
		// The no-argument Handler binds to the looper of the calling thread, which is the main
		// thread because onCreate calls this, so the callback may touch views.
		uiHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				// Only message code 2 is handled; other codes fall through and change nothing.
				switch (msg.what) {
				case 2:
			        String jewelText = String.valueOf(Preference_Manager.getGrandJewels());
					
					// Left-pads the jewel count with zeros to eight characters: for 42 the text is
					// "42", substring(0, 9 - 2 - 1) takes six zeros, and the result is "00000042".
					jewelText = "000000000".substring(0, 9-jewelText.length()-1)+jewelText;
					layoutHelper.jewelCountText.setText(""+jewelText);
					break;
				}
				// Returning false lets the Handler's own handleMessage run after this callback.
				return false;
			}
		});
		
	}
	
	//shows any frame
	void showFrame(int frameIndex){
		// Because every page is hidden first, an index other than 1, 2 or 3 leaves no page
		// visible, and currentFrame then returns 0.
		hideAllFrames();

		if (frameIndex == 1) {
			frame1.setVisibility(View.VISIBLE);
			// Page 1 only hides the previous arrow and page 3 only hides the next arrow; the other
			// arrow keeps its state. Page 2 makes both visible again, so stepping 1 to 2 to 3 and
			// back shows the right arrows.
			previousButton.setVisibility(View.INVISIBLE);
		}else if(frameIndex == 2){
			frame2.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			previousButton.setVisibility(View.VISIBLE);
		} else if(frameIndex == 3){
			frame3.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
		}
	}
	
	// this block will enable or disable the power-up of the selected slot
	void toggleItem(int slot, Boolean isitemActive) {

		// Every slot follows the same pattern with its own price: 1000 coins for slots 1 and 2,
		// 1500 for 3, 7 and 8, 2000 for 4, 2500 for 5, 3000 for 6, 1700 for 9, 2200 for 10, 2800
		// for 11 and 3500 for 12.
		if (slot == 1) {
			// An item that is already selected can always be deselected, but selecting needs at
			// least the price in coins. For slot 1 with 800 coins and the item off, neither inner
			// branch runs and the coin purchase screen opens instead.
			if (isitemActive || Preference_Manager.getGrandCoins() >= 1000) {
				if (isitemActive) {
					// Deselecting refunds exactly the price charged on selection, so turning an
					// item on and off leaves the balance unchanged. buildHud is rerun in both
					// branches so the HUD shows the new coin total.
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() + 1000);
					layoutHelper.lockIcon1.setImageResource(R.drawable.uncheck_button);
					GameConstants.doubleScoreSelected = false;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);
				} else {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() - 1000);
					layoutHelper.lockIcon1.setImageResource(R.drawable.check_button);
					GameConstants.doubleScoreSelected = true;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);

				}
			} else {
				// Request code 201 marks the coin purchase; onActivityResult does not look at the
				// code, so a RESULT_OK from this screen closes the power screen.
				startActivityForResult(new Intent(getApplicationContext(),coin_purchase.class), 201);

			}
		}

		if (slot == 2) {
			if (isitemActive || Preference_Manager.getGrandCoins() >= 1000) {
				if (isitemActive) {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() + 1000);
					layoutHelper.lockIcon2.setImageResource(R.drawable.uncheck_button);
					GameConstants.bombSelected = false;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);
				} else {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() - 1000);
					layoutHelper.lockIcon2.setImageResource(R.drawable.check_button);
					GameConstants.bombSelected = true;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);

				}
			} else {
				startActivityForResult(new Intent(getApplicationContext(),coin_purchase.class), 201);

			}
		}

		if (slot == 3) {
			if (isitemActive || Preference_Manager.getGrandCoins() >= 1500) {
				if (isitemActive) {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() + 1500);
					layoutHelper.lockIcon3.setImageResource(R.drawable.uncheck_button);
					GameConstants.thunderSelected = false;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);
				} else {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() - 1500);
					layoutHelper.lockIcon3.setImageResource(R.drawable.check_button);
					GameConstants.thunderSelected = true;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);

				}
			} else {
				startActivityForResult(new Intent(getApplicationContext(),coin_purchase.class), 201);

			}
		}
		if (slot == 4) {
			if (isitemActive || Preference_Manager.getGrandCoins() >= 2000) {
				if (isitemActive) {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() + 2000);
					layoutHelper.lockIcon4.setImageResource(R.drawable.uncheck_button);
					GameConstants.colorBombSelected = false;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);
				} else {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() - 2000);
					layoutHelper.lockIcon4.setImageResource(R.drawable.check_button);
					GameConstants.colorBombSelected = true;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);

				}
			} else {
				startActivityForResult(new Intent(getApplicationContext(),coin_purchase.class), 201);

			}
		}

		if (slot == 5) {
			if (isitemActive || Preference_Manager.getGrandCoins() >= 2500) {
				if (isitemActive) {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() + 2500);
					layoutHelper.lockIcon5.setImageResource(R.drawable.uncheck_button);
					GameConstants.fireballSelected = false;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);
				} else {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() - 2500);
					layoutHelper.lockIcon5.setImageResource(R.drawable.check_button);
					GameConstants.fireballSelected = true;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);

				}
			} else {
				startActivityForResult(new Intent(getApplicationContext(),coin_purchase.class), 201);

			}
		}

		if (slot == 6) {
			if (isitemActive || Preference_Manager.getGrandCoins() >= 3000) {
				if (isitemActive) {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() + 3000);
					layoutHelper.lockIcon6.setImageResource(R.drawable.uncheck_button);
					GameConstants.clearAllSelected = false;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);
				} else {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() - 3000);
					layoutHelper.lockIcon6.setImageResource(R.drawable.check_button);
					GameConstants.clearAllSelected = true;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);

				}
			} else {
				startActivityForResult(new Intent(getApplicationContext(),coin_purchase.class), 201);

			}
		}

		if (slot == 7) {
			if (isitemActive || Preference_Manager.getGrandCoins() >= 1500) {
				if (isitemActive) {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() + 1500);
					layoutHelper.lockIcon7.setImageResource(R.drawable.uncheck_button);
					GameConstants.tripleScoreSelected = false;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);
				} else {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() - 1500);
					layoutHelper.lockIcon7.setImageResource(R.drawable.check_button);
					GameConstants.tripleScoreSelected = true;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);

				}
			} else {
				startActivityForResult(new Intent(getApplicationContext(),coin_purchase.class), 201);

			}
		}

		if (slot == 8) {
			if (isitemActive || Preference_Manager.getGrandCoins() >= 1500) {
				if (isitemActive) {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() + 1500);
					layoutHelper.lockIcon8.setImageResource(R.drawable.uncheck_button);
					GameConstants.randomClearSelected = false;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);
				} else {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() - 1500);
					layoutHelper.lockIcon8.setImageResource(R.drawable.check_button);
					GameConstants.randomClearSelected = true;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);

				}
			} else {
				startActivityForResult(new Intent(getApplicationContext(),coin_purchase.class), 201);

			}
		}

		if (slot == 9) {
			if (isitemActive || Preference_Manager.getGrandCoins() >= 1700) {
				if (isitemActive) {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() + 1700);
					layoutHelper.lockIcon9.setImageResource(R.drawable.uncheck_button);
					GameConstants.fourBlastSelected = false;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);
				} else {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() - 1700);
					layoutHelper.lockIcon9.setImageResource(R.drawable.check_button);
					GameConstants.fourBlastSelected = true;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);

				}
			} else {
				startActivityForResult(new Intent(getApplicationContext(),coin_purchase.class), 201);

			}
		}
		if (slot == 10) {
			if (isitemActive || Preference_Manager.getGrandCoins() >= 2200) {
				if (isitemActive) {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() + 2200);
					layoutHelper.lockIcon10.setImageResource(R.drawable.uncheck_button);
					GameConstants.fillColorSelected = false;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);
				} else {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() - 2200);
					layoutHelper.lockIcon10.setImageResource(R.drawable.check_button);
					GameConstants.fillColorSelected = true;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);

				}
			} else {
				startActivityForResult(new Intent(getApplicationContext(),coin_purchase.class), 201);

			}
		}

		if (slot == 11) {
			if (isitemActive || Preference_Manager.getGrandCoins() >= 2800) {
				if (isitemActive) {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() + 2800);
					layoutHelper.lockIcon11.setImageResource(R.drawable.uncheck_button);
					GameConstants.horizontalSelected = false;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);
				} else {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() - 2800);
					layoutHelper.lockIcon11.setImageResource(R.drawable.check_button);
					GameConstants.horizontalSelected = true;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);

				}
			} else {
				startActivityForResult(new Intent(getApplicationContext(),coin_purchase.class), 201);

			}
		}
		if (slot == 12) {
			if (isitemActive || Preference_Manager.getGrandCoins() >= 3500) {
				if (isitemActive) {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() + 3500);
					layoutHelper.lockIcon12.setImageResource(R.drawable.uncheck_button);
					GameConstants.magicFireSelected = false;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);
				} else {
					Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins() - 3500);
					layoutHelper.lockIcon12.setImageResource(R.drawable.check_button);
					GameConstants.magicFireSelected = true;
					layoutHelper.buildHud(getApplicationContext(), rootLayout, false);

				}
			} else {
				startActivityForResult(new Intent(getApplicationContext(),coin_purchase.class), 201);

			}
		}

	}
	
	// assign click listeners
	public void bindClickListeners() {
		// Uses the twelve lock icons, the twelve item icons and both arrows, so it must run after
		// ScreenScaler's slot builders and the arrow setup in onCreate.
		layoutHelper.lockIcon1.setOnClickListener(this);
		layoutHelper.lockIcon2.setOnClickListener(this);
		layoutHelper.lockIcon3.setOnClickListener(this);
		layoutHelper.lockIcon4.setOnClickListener(this);
		layoutHelper.lockIcon5.setOnClickListener(this);
		layoutHelper.lockIcon6.setOnClickListener(this);
		layoutHelper.lockIcon7.setOnClickListener(this);
		layoutHelper.lockIcon8.setOnClickListener(this);
		layoutHelper.lockIcon9.setOnClickListener(this);
		layoutHelper.lockIcon10.setOnClickListener(this);
		layoutHelper.lockIcon11.setOnClickListener(this);
		layoutHelper.lockIcon12.setOnClickListener(this);

		layoutHelper.doubleScoreIcon.setOnClickListener(this);
		layoutHelper.bombIcon.setOnClickListener(this);
		layoutHelper.thunderIcon.setOnClickListener(this);
		layoutHelper.clearSameIcon.setOnClickListener(this);
		layoutHelper.fireBallIcon.setOnClickListener(this);
		layoutHelper.clearAllIcon.setOnClickListener(this);
		layoutHelper.tripleScoreIcon.setOnClickListener(this);
		layoutHelper.randomClearIcon.setOnClickListener(this);
		layoutHelper.fourBlastIcon.setOnClickListener(this);
		layoutHelper.fillColorIcon.setOnClickListener(this);
		layoutHelper.rowClearIcon.setOnClickListener(this);
		layoutHelper.shotBombIcon.setOnClickListener(this);
		layoutHelper.plusCoinButton.setOnClickListener(this);
		layoutHelper.plusJewelButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);


	}

	//returns index of current visible frame
	int currentFrame(){
		// Returns 0 when no page is visible; pages are checked in order, so if more than one were
		// visible the lowest index would win.
		int currFrame =0;

		if (frame1.getVisibility()==View.VISIBLE) {
			currFrame=1;
		}else if(frame2.getVisibility()==View.VISIBLE){
			currFrame=2;
		}else if(frame3.getVisibility()==View.VISIBLE){
			currFrame=3;
		}
		
		return currFrame;
	}
	/**
	 * Request code 101; like every child screen started here, a RESULT_OK return finishes this
	 * screen.
	 */
	void openUnlockMenu(){
		startActivityForResult(new Intent(getApplicationContext(), power_unlock_menu.class), 101);
	}
	/**
	 * Opens the unlock menu when the slot numbered by GameSettings.currentLevel has its lock flag
	 * false; a true getLockN value means that slot is open. Values outside 1 to 12 match no line
	 * and do nothing.
	 */
	void launchUnlockIfLocked(){
		//if slot is locked show unlock menu
		if(GameSettings.currentLevel == 1 && !Preference_Manager.getLock1())openUnlockMenu();
		if(GameSettings.currentLevel == 2 && !Preference_Manager.getLock2())openUnlockMenu();
		if(GameSettings.currentLevel == 3 && !Preference_Manager.getLock3())openUnlockMenu();
		if(GameSettings.currentLevel == 4 && !Preference_Manager.getLock4())openUnlockMenu();
		if(GameSettings.currentLevel == 5 && !Preference_Manager.getLock5())openUnlockMenu();
		if(GameSettings.currentLevel == 6 && !Preference_Manager.getLock6())openUnlockMenu();
		if(GameSettings.currentLevel == 7 && !Preference_Manager.getLock7())openUnlockMenu();
		if(GameSettings.currentLevel == 8 && !Preference_Manager.getLock8())openUnlockMenu();
		if(GameSettings.currentLevel == 9 && !Preference_Manager.getLock9())openUnlockMenu();
		if(GameSettings.currentLevel == 10 && !Preference_Manager.getLock10())openUnlockMenu();
		if(GameSettings.currentLevel == 11 && !Preference_Manager.getLock11())openUnlockMenu();
		if(GameSettings.currentLevel == 12 && !Preference_Manager.getLock12())openUnlockMenu();

	}

	/**
	 * Runs right after launchUnlockIfLocked and uses the opposite lock test, so for a given slot
	 * at most one of the two acts: a locked slot opens the unlock menu and an unlocked one is
	 * toggled. The slot's current GameConstants flag is passed so toggleItem knows whether to
	 * refund or to charge.
	 */
	void toggleSelectedItem(){
		//if slot is unlocked toggle it
		if (GameSettings.currentLevel == 1 && Preference_Manager.getLock1())toggleItem(1, GameConstants.doubleScoreSelected);
		if (GameSettings.currentLevel == 2 && Preference_Manager.getLock2())toggleItem(2, GameConstants.bombSelected);
		if (GameSettings.currentLevel == 3 && Preference_Manager.getLock3())toggleItem(3, GameConstants.thunderSelected);
		if (GameSettings.currentLevel == 4 && Preference_Manager.getLock4())toggleItem(4, GameConstants.colorBombSelected);
		if (GameSettings.currentLevel == 5 && Preference_Manager.getLock5())toggleItem(5, GameConstants.fireballSelected);
		if (GameSettings.currentLevel == 6 && Preference_Manager.getLock6())toggleItem(6, GameConstants.clearAllSelected);
		if (GameSettings.currentLevel == 7 && Preference_Manager.getLock7())toggleItem(7, GameConstants.tripleScoreSelected);
		if (GameSettings.currentLevel == 8 && Preference_Manager.getLock8())toggleItem(8, GameConstants.randomClearSelected);
		if (GameSettings.currentLevel == 9 && Preference_Manager.getLock9())toggleItem(9, GameConstants.fourBlastSelected);
		if (GameSettings.currentLevel == 10 && Preference_Manager.getLock10())toggleItem(10, GameConstants.fillColorSelected);
		if (GameSettings.currentLevel == 11 && Preference_Manager.getLock11())toggleItem(11, GameConstants.horizontalSelected);
		if (GameSettings.currentLevel == 12 && Preference_Manager.getLock12())toggleItem(12, GameConstants.magicFireSelected);		

	}
	/**
	 * Replaced with a new instance on every showInterstitial call.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * Holds the SystemClock.elapsedRealtime time of the last accepted click; onClick drops any
	 * click that comes within one second of it.
	 */
	private
	long lastClickTime = 0l;
	String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	/**
	 * Called once from onCreate, so at most one ad is requested each time this screen is created.
	 */
	void loadAdIfDue(){
		//count for amount of times game played
		int timesGamePlayed = Preference_Manager.getLaunchCount();		
		System.out.println("adcount:"+timesGamePlayed);
		//pick any random number between 0 to 2
		//current will get 2/3 chance to get displayed
		int randomNumber = new Random().nextInt(3);		
		// The launch count must be above 5. For example, count 6 with random value 1 shows an ad,
		// count 6 with random value 2 does not, and count 5 never does.
		if(timesGamePlayed>5){
			if (randomNumber!=2) {
				showInterstitial();
			}			
		}
		
	}
	
	void showInterstitial(){
		// Each call creates a new InterstitialAd bound to this activity.
		interstitialAd = new InterstitialAd(powerScreen.this);
		interstitialAd.setAdUnitId(adUnitId);
		interstitialAd.loadAd(new AdRequest.Builder().build());		
		// The ad is shown as soon as it loads, without waiting for any user action; on a load
		// failure only the base listener's handling runs and nothing is shown.
		interstitialAd.setAdListener(new AdStatusListener(this) {

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Checks isLoaded once more so that show is only called on an ad that reports
				// itself ready.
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
		if (resultCode == RESULT_OK) {
			System.out.println("Resullt ok");
		    finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		// A click within 1000 ms of the last accepted one is dropped without updating
		// lastClickTime. If a click is accepted at 5000, one at 5600 is ignored and one at 6100
		// passes, because 6100 - 5000 = 1100.
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		// Lock icons and item icons lead to the same handling, so the slot number comes from the
		// view id alone.
		if (v.getId() == layoutHelper.lockIcon2.getId() || v.getId() == layoutHelper.lockIcon1.getId() ||v.getId() == layoutHelper.lockIcon3.getId()||
			v.getId() == layoutHelper.lockIcon4.getId() ||v.getId() == layoutHelper.lockIcon5.getId() ||v.getId() == layoutHelper.lockIcon6.getId()||
			v.getId() == layoutHelper.lockIcon7.getId() ||v.getId() == layoutHelper.lockIcon8.getId() ||v.getId() == layoutHelper.lockIcon9.getId()||
			v.getId() == layoutHelper.lockIcon10.getId() ||v.getId() == layoutHelper.lockIcon11.getId() ||v.getId() == layoutHelper.lockIcon12.getId()||
			v.getId() == layoutHelper.doubleScoreIcon.getId() ||v.getId() == layoutHelper.bombIcon.getId() ||v.getId() == layoutHelper.thunderIcon.getId()||
			v.getId() == layoutHelper.clearSameIcon.getId() ||v.getId() == layoutHelper.fireBallIcon.getId() ||v.getId() == layoutHelper.clearAllIcon.getId()||
			v.getId() == layoutHelper.tripleScoreIcon.getId() ||v.getId() == layoutHelper.randomClearIcon.getId() ||v.getId() == layoutHelper.fourBlastIcon.getId()||
			v.getId() == layoutHelper.fillColorIcon.getId() ||v.getId() == layoutHelper.rowClearIcon.getId() ||v.getId() == layoutHelper.shotBombIcon.getId()
				){
			homeScreenRef.trackEvent("ImageView", "Click", "PowerScreen Power Click");
			// The view id is used as the slot number, so the unlock and toggle checks only match
			// ids 1 to 12. The arrow and play buttons use ids 544, 125 and 75, which lie outside
			// that range.
			GameSettings.currentLevel = v.getId();
			SoundManager.playButton();
			launchUnlockIfLocked();
			toggleSelectedItem();
		}

		else if (v.getId() == nextButton.getId()) {
			homeScreenRef.trackEvent("ImageView", "Click", "PowerScreen Next Click");

			SoundManager.playButton();
			System.out.println("Next called");
			// Next only moves forward from pages 1 and 2; on page 3 the button is hidden, and a
			// click there changes nothing.
			if(currentFrame()==1){
				System.out.print("currunt 1 next 2");
				showFrame(2);
			}else if(currentFrame()==2){
				System.out.print("currunt 2 next 3");
				showFrame(3);
			}
			
		}
		else if (v.getId() == previousButton.getId()) {
			homeScreenRef.trackEvent("ImageView", "Click", "PowerScreen Previous Click");
			
			SoundManager.playButton();
			System.out.println("Next called");
			// These are two separate ifs, so their order matters. From page 2 the first moves to
			// page 1, and the second then sees page 1 and does nothing; from page 3 only the
			// second fires. In the reverse order, a click on page 3 would go to page 2 and then
			// straight on to page 1.
			if(currentFrame()==2){
				showFrame(1);
			}
			if(currentFrame()==3){
				showFrame(2);
			}
			
		}
		else if (v.getId() == layoutHelper.plusCoinButton.getId()) {
			homeScreenRef.trackEvent("ImageView", "Click", "PowerScreen CoinPlus Click");

			SoundManager.playButton();

			startActivityForResult(new Intent(getApplicationContext(),coin_purchase.class), 201);

			

		} else if (v.getId() == layoutHelper.plusJewelButton.getId()) {
			homeScreenRef.trackEvent("ImageView", "Click", "PowerScreen JewelPlus Click");

			SoundManager.playButton();
			// Request code 301; like the other child screens, a RESULT_OK return closes this
			// screen.
			startActivityForResult(new Intent(getApplicationContext(),jewel_purchase.class), 301);

		}

		else if (v.getId() == playButton.getId()) {
			homeScreenRef.trackEvent("ImageView", "Click", "PowerScreen Play Click");

			SoundManager.playButton();
			// Clears the round score before the round starts; the GameConstants selection flags
			// are not touched here, so they are still set when playingScreen starts.
			GameConstants.roundScore = 0l;
			startActivity(new Intent(getApplicationContext(), playingScreen.class));
			overridePendingTransitionCompat(this, R.anim.fade_in, R.anim.fade_out);
			// finish removes this screen from the back stack, so going back from playingScreen
			// does not land here.
			finish();
		}

		
		
	}
	/**
	 * Used in this class only to send analytics events through trackEvent.
	 */
	homeScreen homeScreenRef;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display on while this screen is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.powerscreen);
		homeScreenRef = new homeScreen(); 
		soundController = new SoundManager(
				this.getApplicationContext());
		SoundManager.startMusic();
		
		
		
		rootLayout = (RelativeLayout) findViewById(R.id.powerscreen);
		frame1 = (RelativeLayout) findViewById(R.id.frame1);
		frame2 = (RelativeLayout) findViewById(R.id.frame2);
		frame3 = (RelativeLayout) findViewById(R.id.frame3);		
		
		// The HUD is built before the three slot builders, which each fill one page;
		// bindClickListeners later relies on the icons they create.
		layoutHelper = new ScreenScaler(getApplicationContext());

		// creates all icon and sets them up
		layoutHelper.buildHud(getApplicationContext(), rootLayout, false);
		layoutHelper.initItemIcons();
		layoutHelper.buildFirstSlots(getApplicationContext(), frame1);
		layoutHelper.buildSecondSlots(getApplicationContext(), frame2);
		layoutHelper.buildThirdSlots(getApplicationContext(), frame3);
				
		//setup next button
		nextButton = new ImageView(getApplicationContext());
		nextButton.setImageResource(R.drawable.next_btn_selector);
		nextButton.setScaleType(ScaleType.FIT_XY);
		// The id is 544; onClick finds this button only by id, so it must differ from the slot ids
		// 1 to 12 and from the other buttons' ids.
		nextButton.setId(90 + 454);
		layoutParams = new RelativeLayout.LayoutParams(
				layoutHelper.scaleWidth(41), layoutHelper.scaleHeight(55));
		// Positions are given on a 240 by 432 reference layout scaled to the real screen. On a 720
		// by 1296 screen, the next button sits at left 660 and top 600.
		layoutParams.leftMargin = layoutHelper.screenWidth * 220 / 240;
		layoutParams.topMargin = layoutHelper.screenHeight * 200 / 432;		
		rootLayout.addView(nextButton, layoutParams);
		
		//setup previous button
		previousButton = new ImageView(getApplicationContext());
		previousButton.setImageResource(R.drawable.previous_btn_selector);
		previousButton.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				layoutHelper.scaleWidth(41), layoutHelper.scaleHeight(55));
		layoutParams.leftMargin = 0;
		layoutParams.topMargin = layoutHelper.screenHeight * 200 / 432;
		// The id is 125, apart from the slot ids and the other buttons' ids for the same reason as
		// the next button.
		previousButton.setId(90 + 35);
		rootLayout.addView(previousButton, layoutParams);
		
		// Starts on page 1, which also hides the previous arrow; the next arrow stays visible as
		// it was created.
		showFrame(1);

		// Needs the slot icons and both arrows to exist, so it must follow their creation;
		// playButton is created below and gets its listener directly.
		bindClickListeners();
		// Runs after layoutHelper exists, because the handler's callback writes to its jewel count
		// text.
		initHandler();

		
		//setup play button 
		playButton = new ImageView(getApplicationContext());
		playButton.setImageResource(R.drawable.play_power_selector);
		playButton.setScaleType(ScaleType.FIT_XY);
		playButton.setId(75);
		playButton.setOnClickListener(this);
		layoutHelper.params = new RelativeLayout.LayoutParams(
				layoutHelper.scaleWidth(100), layoutHelper.scaleHeight(38));
		// On the 240 by 432 reference the play button sits at x 87 and y 388; on a 480 by 864
		// screen that becomes left 174 and top 776.
		layoutHelper.params.leftMargin = layoutHelper.screenWidth * 87 / 240;
		layoutHelper.params.topMargin = layoutHelper.screenHeight * 388 / 432;
		rootLayout.addView(playButton, layoutHelper.params);
		// The ad loads asynchronously and is shown over this screen once it is ready.
		loadAdIfDue();

		// all power items start deselected
		GameConstants.doubleScoreSelected = false;
		// toggleItem decides between refund and charge from these flags, so clearing them here
		// means each slot starts unselected and the first tap on an unlocked slot charges its
		// price.
		GameConstants.bombSelected = false;
		GameConstants.thunderSelected = false;
		GameConstants.colorBombSelected = false;
		GameConstants.fireballSelected = false;
		GameConstants.clearAllSelected = false;
		GameConstants.tripleScoreSelected = false;
		GameConstants.randomClearSelected = false;
		GameConstants.fourBlastSelected = false;
		GameConstants.fillColorSelected = false;
		GameConstants.horizontalSelected = false;
		GameConstants.magicFireSelected = false;
		
		// reset the per-game flags
		GameState.gameFlag1 = false;
		GameState.gameFlag2 = false;
		GameState.gameFlag3 = false;
		GameState.gameFlag4 = false;
		GameState.gameFlag5 = false;
		GameState.gameFlag6 = false;
		GameState.gameFlag7 = false;
		GameState.gameFlag8 = false;
		GameState.gameFlag9 = false;
		GameState.gameFlag10 = false;

	}

	@Override
	protected void onDestroy() {		
		super.onDestroy();
		// Asks the runtime to run garbage collection once the screen is destroyed; the call is
		// only a request.
		System.gc();

	}
	@Override
	protected void onPause() {
		super.onPause();
		// soundController is set in onCreate, while stopMusic is called statically on
		// SoundManager, so the null check only ties stopping the music to onCreate having run.
		if (soundController != null) 
			SoundManager.stopMusic();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the HUD each time the screen returns to the foreground, so coin and jewel
		// totals changed on other screens show up here.
		layoutHelper.buildHud(getApplicationContext(), rootLayout, false);
	}
	
    @Override
    protected void onStart() {
        super.onStart();
        // Paired with activityStop in onStop, so the analytics tracker records when this screen is
        // visible.
        EasyTracker.getInstance((Context) this).activityStart(this);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance((Context) this).activityStop(this);
    }
}
