/*
 * Splash activity that keeps the screen on, prints a hash of each signing certificate and adds one
 * to a stored counter. It then hands over to homeScreen after a delay. onPause cancels the pending
 * hand-over and finishes the activity, so leaving the splash, including for homeScreen, ends it.
 */
package com.welritia.bubblesshooter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.me.libgdx.Preference_Manager;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class splash extends Activity
{
	// Opens the home screen 5 s after the start.
	Handler delayHandler;

	/**
	 * Calls Activity.overridePendingTransition through reflection; any failure to find or invoke
	 * it is swallowed, and the transition is then skipped.
	 */
	public static void overridePendingTransitionCompat(Activity act, int in, int out) {

	    final Activity activity = act;

	    final Method mOverridePendingTransition;
	    try {
	        Class[] parameterTypes;
	        parameterTypes = new Class[]{int.class, int.class};
	        mOverridePendingTransition = Activity.class.getMethod("overridePendingTransition", parameterTypes);

	        mOverridePendingTransition.invoke(activity, in, out);

	    } catch (Exception e) {
	        // Ignore
	    }

	  }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);	
		
		Fabric.with(this, new Crashlytics());
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.splashscreen);

		try 
		{
			PackageInfo info = getPackageManager().getPackageInfo(
					getPackageName(), 
					PackageManager.GET_SIGNATURES);
			
			// For each signing certificate, prints the Base64 of its SHA digest; any exception is
			// only printed and start-up carries on.
			for (Signature signature : info.signatures) 
			{
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				System.out.println("KEYYYYYYYYYY>>>>>>>>"+Base64.encodeToString(md.digest(), Base64.DEFAULT));
				
			}
		} 
		catch (NameNotFoundException e) 
		{
			e.printStackTrace();
		} 
		catch (NoSuchAlgorithmException e) 
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Adds one to the stored counter each time this activity is created.
		Preference_Manager.setAd(Preference_Manager.getAd()+1);
		
		delayHandler = new Handler();
		delayHandler.postDelayed(new Runnable() 
		{
			public void run()
			{	
				Intent intent = new Intent(splash.this,homeScreen.class);
				startActivity(intent);
				// The fade animations apply to the switch to homeScreen started just above.
				overridePendingTransitionCompat(splash.this, R.anim.fade_in, R.anim.fade_out);
			}
		}, 5000);
	}	
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Leaving during the splash also cancels the home screen that is still due.
		delayHandler.removeCallbacksAndMessages(null);
		finish();
	}	
}
