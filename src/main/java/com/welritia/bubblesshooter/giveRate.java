/*
 * Shows a full-screen prompt asking the player to rate the app. onCreate sets up the window and
 * layout, then setupViews stacks an overlay, a banner, two icons and two buttons in the root
 * layout, each sized through ScreenScaler and placed by screen fractions. The activity itself
 * handles both button clicks: it debounces, then tells the buttons apart by the ids 1 and 2 set in
 * setupViews. "Never" saves a preference and closes; "Rate" opens the store page and closes.
 */
package com.welritia.bubblesshooter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.me.libgdx.Preference_Manager;

public class giveRate extends Activity implements OnClickListener{
	
	RelativeLayout rootLayout;
	RelativeLayout.LayoutParams layoutParams;
	ScreenScaler scaler;
	ImageView rateBanner;
	ImageView appIcon;
	ImageView rateButton;
	ImageView neverButton;
	ImageView overlayImage;
	ImageView rateIcon;
	homeScreen screenTracker;
	
	/**
	 * Views are added in drawing order, so the overlay lies underneath and the buttons on top.
	 */
	void setupViews(){
		overlayImage=new ImageView(getApplicationContext());
		overlayImage.setImageResource(R.drawable.transperency);
		overlayImage.setScaleType(ImageView.ScaleType.FIT_XY);
		layoutParams=new RelativeLayout.LayoutParams(scaler.scaleWidth(480),scaler.scaleHeight(800));
		rootLayout.addView(overlayImage,layoutParams);
		
		rateBanner=new ImageView(getApplicationContext());
		rateBanner.setImageResource(R.drawable.rate_apps2);
		rateBanner.setScaleType(ImageView.ScaleType.FIT_XY);
		layoutParams=new RelativeLayout.LayoutParams(scaler.scaleWidth(451),scaler.scaleHeight(400));
		// On a 480x800 screen the banner starts 480*13/480 = 13 px from the left and 800*150/800 =
		// 150 px down.
		layoutParams.leftMargin=scaler.screenWidth*13/480;
		layoutParams.topMargin=scaler.screenHeight*150/800;
		rootLayout.addView(rateBanner,layoutParams);
		
		rateIcon=new ImageView(getApplicationContext());
		rateIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		rateIcon.setImageResource(R.drawable.rate_icon);
		layoutParams=new RelativeLayout.LayoutParams(scaler.scaleWidth(154),scaler.scaleHeight(154));
		layoutParams.leftMargin=scaler.screenWidth*15/240;
		layoutParams.topMargin=scaler.screenHeight*145/432;
		rootLayout.addView(rateIcon,layoutParams);
		
		appIcon=new ImageView(getApplicationContext());
		appIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		appIcon.setImageResource(R.drawable.ic_launcher);
		layoutParams=new RelativeLayout.LayoutParams(scaler.scaleWidth(100),scaler.scaleHeight(100));
		layoutParams.leftMargin=scaler.screenWidth*28/240;
		layoutParams.topMargin=scaler.screenHeight*159/432;
		rootLayout.addView(appIcon,layoutParams);
		
		neverButton=new ImageView(getApplicationContext());
		neverButton.setScaleType(ImageView.ScaleType.FIT_XY);
		// The ids 1 and 2 are what onClick compares against, so they must stay distinct.
		neverButton.setId(1);
		neverButton.setImageResource(R.drawable.never_selector);
		layoutParams=new RelativeLayout.LayoutParams(scaler.scaleWidth(110),scaler.scaleHeight(39));
		// Both buttons share the top margin 800*268/432 = 496 px on an 800-pixel-high screen; left
		// margins of 98 and 266 px on a 480-pixel-wide one put them side by side.
		layoutParams.leftMargin=scaler.screenWidth*49/240;
		layoutParams.topMargin=scaler.screenHeight*268/432;
		rootLayout.addView(neverButton,layoutParams);
		
		rateButton=new ImageView(getApplicationContext());
		rateButton.setScaleType(ImageView.ScaleType.FIT_XY);
		rateButton.setId(2);
		rateButton.setImageResource(R.drawable.rate_selector);
		layoutParams=new RelativeLayout.LayoutParams(scaler.scaleWidth(110),scaler.scaleHeight(39));
		layoutParams.leftMargin=scaler.screenWidth*133/240;
		layoutParams.topMargin=scaler.screenHeight*268/432;
		rootLayout.addView(rateButton,layoutParams);
		rateButton.setOnClickListener(this);
		neverButton.setOnClickListener(this);
		
		
	}

	@Override
	public void onClick(View v) {
		  // Clicks within 1000 ms of the last accepted one return early, so a double tap cannot
		  // fire both branches or open the store twice.
		  if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
		         return;
		     }
		     lastClickTime = SystemClock.elapsedRealtime();		
		if(v.getId()==neverButton.getId())
		{
			screenTracker.trackEvent("ImageView","Click","GiveRate Never Click");
			// Saves the choice through Preference_Manager before closing.
			Preference_Manager.setNever(true);
			finish();
		}
		else if(v.getId()==rateButton.getId())
		{
			screenTracker.trackEvent("ImageView","Click","GiveRate Rate Click");
			Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.welritia.bubblesshooter"));
			// Opens the store page as a view intent and finishes this prompt so back does not
			// return to it.
			startActivity(intent);
			finish();
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		
        // The title feature is requested before setContentView, where Android requires it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.transperent);
        
        screenTracker= new homeScreen();
        
        rootLayout=(RelativeLayout)findViewById(R.id.tarnsperent);
        scaler=new ScreenScaler(getApplicationContext());
        // setupViews needs rootLayout and scaler, so it must run after both are assigned.
        setupViews();
		

	}
	@Override
	protected void onDestroy() 
	{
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

	 /**
	  * Time of the last accepted click from SystemClock.elapsedRealtime, shared by both buttons.
	  */
	 private long lastClickTime = 0;
}
