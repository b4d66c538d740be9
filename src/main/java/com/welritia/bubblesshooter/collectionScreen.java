/*
 * Shows a summary panel with the cleared-bubble count, the earned XP as digit images, and the
 * stored coin and jewel totals, then animates trails of small icons from the panel toward the top
 * of the screen. onCreate fixes the order of work: window setup, the Facebook callback manager,
 * ScreenScaler, the trail coordinates, buildHud, buildLayout and the click listeners, then at most
 * one trail and a coin-flip interstitial ad. Trails run one after another, because the coin trail
 * can hand off to the jewel trail and either can hand off to the star trail. The star trail reuses
 * the jewelIcon fields, and every widget reuses the layoutParams field. Sharing runs through an
 * online check, a Facebook login, a profile request and a share dialog, with results arriving
 * through onActivityResult.
 */
package com.welritia.bubblesshooter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.analytics.tracking.android.EasyTracker;
import com.me.libgdx.GameConstants;
import com.me.libgdx.Preference_Manager;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Random;

import org.json.JSONObject;

/**
 * The activity is itself the click listener for the HUD buttons that onCreate registers with
 * onClick. The share and play buttons get their own anonymous listeners in buildLayout.
 */
public class collectionScreen extends Activity implements OnClickListener {

	/**
	 * animateCoinsToCounter fills coinIcon0 to coinIcon18, one per frame in index order, and
	 * removes them in the same order. Each run points these fields at fresh views.
	 */
	ImageView coinIcon0, coinIcon1, coinIcon2, coinIcon3, coinIcon4,
			coinIcon5, coinIcon6, coinIcon7;
	ImageView coinIcon8, coinIcon9, coinIcon10, coinIcon11, coinIcon12,
			coinIcon13, coinIcon14, coinIcon15;
	ImageView coinIcon16, coinIcon17, coinIcon18, coinIcon19, coinIcon20,
			coinIcon21, coinIcon22, coinIcon23, coinIcon24;
	/**
	 * These fields have two users. animateJewelsToCounter fills jewelIcon0 to jewelIcon18 with
	 * jewel images, and animateStarsToCounter refills jewelIcon0 to jewelIcon16 with star images.
	 * The star trail is only started from the last removal step of a coin or jewel trail, so the
	 * two never hold these fields at the same time.
	 */
	ImageView jewelIcon0, jewelIcon1, jewelIcon2, jewelIcon3, jewelIcon4,
			jewelIcon5, jewelIcon6, jewelIcon7;
	ImageView jewelIcon8, jewelIcon9, jewelIcon10, jewelIcon11, jewelIcon12,
			jewelIcon13, jewelIcon14, jewelIcon15, jewelIcon16, jewelIcon17,
			jewelIcon18, jewelIcon19, jewelIcon20, jewelIcon21;

	ImageView coinImage, jewelImage, logoImage, xpImage, starImage;
	ImageView sceneBackground, playButton, shareButton, bubbleClearImage,
			bubbleClearText, earnImage;
	/**
	 * buildLayout lays these out right to left. The hundreds image is created only for values of
	 * three or more digits.
	 */
	ImageView xpOnesDigitImage, xpTensDigitImage, xpHundredsDigitImage;
	/**
	 * This is the RelativeLayout from the collectionscreen layout. Every panel view and trail icon
	 * is added to it and removed from it.
	 */
	RelativeLayout rootLayout;
	/**
	 * This is a scratch field that is reassigned before each addView. A new object is built every
	 * time because addView keeps the object it receives as that view's own layout params, so
	 * reusing one object would tie the positions of several views together.
	 */
	RelativeLayout.LayoutParams layoutParams;
	int counter = 0;

	TextView coinCountText, jewelCountText, bubbleClearCountText;
	/**
	 * This is the current top-left of the moving coin icon, in pixels. It starts at coinImage's
	 * grid position and each trail frame advances it in place.
	 */
	float coinX, coinY;
	float jewelX, jewelY;
	/**
	 * This is the end position the coin trail converges on. Together with coinX it fixes
	 * coinStepX.
	 */
	float coinTargetX, coinTargetY;
	float jewelTargetX, jewelTargetY;
	/**
	 * It supplies the scaled sizes, the screen width and height used for grid positions, and the
	 * HUD buttons whose ids onClick compares.
	 */
	ScreenScaler screenScaler;
	/**
	 * These per-frame offsets are one nineteenth of the start-to-target distance and are
	 * subtracted from coinX and coinY on each frame.
	 */
	float coinStepX, coinStepY;
	float jewelStepX, jewelStepY;
	/**
	 * These are copies of the path's start and end, taken in onCreate before coinX and coinY begin
	 * to move.
	 */
	float coinPathStartX, coinPathStartY, coinPathEndX, coinPathEndY;
	float jewelPathStartX, jewelPathStartY, jewelPathEndX, jewelPathEndY;
	float coinDeltaX, coinDeltaY, jewelDeltaX, jewelDeltaY;
	/**
	 * This is the star trail state. It is stepped in seventeenths rather than nineteenths.
	 */
	float starX, starY, starTargetX, starTargetY, starStepX, starStepY;
	Animation fadeInAnimation, fadeOutAnimation;
	/**
	 * It slides the three HUD texts in from 30 px to the right over 2.5 s and is started once, in
	 * onCreate.
	 */
	TranslateAnimation slideInAnimation;
	/**
	 * The table is indexed by a single decimal digit, so valid indices are 0 to 9, with xp0 at
	 * index 0.
	 */
	int[] xpDigitDrawables = { R.drawable.xp0, R.drawable.xp1, R.drawable.xp2,
			R.drawable.xp3, R.drawable.xp4, R.drawable.xp5, R.drawable.xp6,
			R.drawable.xp7, R.drawable.xp8, R.drawable.xp9 };
	/**
	 * onPause uses it to tell whether sound has been set up. The music calls themselves are static
	 * methods on SoundManager.
	 */
	SoundManager soundController;
	/**
	 * onCreate creates it before maybeShowAd draws from it.
	 */
	Random random;
	/**
	 * shareAppOnFacebook replaces this field, so onActivityResult always forwards to the most
	 * recently created manager: first the one from onCreate, later the share one.
	 */
	com.facebook.CallbackManager callbackManager;
	com.facebook.login.LoginManager loginManager;
	String facebookAppId = "YOUR_FACEBOOK_APP_ID";
	/**
	 * onCreate creates this homeScreen with new, and it is used here only to call trackEvent for
	 * click tracking.
	 */
	homeScreen home;
	/**
	 * The share, play and HUD click handlers all share this value. A click on any of them within
	 * 1000 ms of the last accepted click is ignored, whichever button that click was on.
	 */
	private long lastClickTime = 0;
	/**
	 * loadInterstitialAd rebuilds it on every call, and the ad listener reads this field when the
	 * ad arrives.
	 */
	private com.google.android.gms.ads.InterstitialAd interstitialAd;
	/**
	 * This ad unit id is given to each interstitial that loadInterstitialAd creates.
	 */
	String adUnitId = "YOUR_ADMOB_AD_UNIT_ID"; // for admob

	/**
	 * Looks up Activity.overridePendingTransition(int, int) by reflection and invokes it on the
	 * given activity. Integer.TYPE is int.class, so the lookup matches the primitive signature,
	 * and invoke autoboxes the two ids. Any exception, from the lookup or from the call, is
	 * swallowed, so on failure the system's default transition stays in effect.
	 */
	public static void overridePendingTransitionSafe(Activity activity,
			int enterAnim, int exitAnim) {
		try {
			Method overridePendingTransition = Activity.class.getMethod(
					"overridePendingTransition", new Class[] { Integer.TYPE,
							Integer.TYPE });

			overridePendingTransition.invoke(activity, enterAnim, exitAnim);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns true when either the mobile or the wifi network is in the CONNECTED state. A null
	 * context gives false without touching the system service. No other network type is examined,
	 * so a device that is online only through some other type gets false.
	 */
	private boolean isOnline(Context context) {
		boolean status = false;
		if (context == null) {
			return status;
		} else {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// network type 0 is mobile, 1 is wifi
			if (cm.getNetworkInfo(0) != null) {
				status = cm.getNetworkInfo(0).getState() == State.CONNECTED;
			}
			// Wifi is checked only when mobile was not connected, and either one is enough.
			if (!status) {
				if (cm.getNetworkInfo(1) != null) {
					status = cm.getNetworkInfo(1).getState() == State.CONNECTED;
				}
			}

			return status;
		}
	}

	/**
	 * Starts a Facebook login that asks for the profile and email permissions, then registers the
	 * result callback on the current callbackManager. The login result comes back later through
	 * onActivityResult, so registering after the login call still catches it. A successful login
	 * continues into shareAppOnFacebook. A cancel or an error ends the flow with no message and no
	 * share.
	 */
	private void loginWithFacebook() {
		loginManager = com.facebook.login.LoginManager.getInstance();
		loginManager.logInWithReadPermissions(this,
				Arrays.asList(new String[] { "public_profile", "email" }));

		loginManager.registerCallback(callbackManager,
				new com.facebook.FacebookCallback<com.facebook.login.LoginResult>() {

					@Override
					public void onCancel() {

					}

					@Override
					public void onSuccess(com.facebook.login.LoginResult result) {
						// The token string is stored first, so it is saved even if the profile
						// request below fails.
						Preference_Manager.setAccessToken(result.getAccessToken()
								.getToken());

						// The /me request is only a step before sharing. onCompleted ignores the
						// returned object and response and calls shareAppOnFacebook whatever they
						// hold.
						GraphRequest request = GraphRequest
								.newMeRequest(AccessToken.getCurrentAccessToken(),
										new GraphRequest.GraphJSONObjectCallback() {

											@Override
											public void onCompleted(JSONObject object,
													com.facebook.GraphResponse response) {

												try {

													shareAppOnFacebook();

												} catch (Exception e1) {
													e1.printStackTrace();
													runOnUiThread(new Runnable() {

														@Override
														public void run() {

															Toast.makeText(
																	getApplicationContext(),
																	"There is error with your facebook account",
																	Toast.LENGTH_SHORT)
																	.show();

														}
													});

												}
											}
										});
						// This limits the profile fields the request asks for. The request runs
						// asynchronously, and onCompleted above fires when it returns.
						Bundle parameters = new Bundle();
						parameters.putString("fields",
								"id,name,email,gender,birthday");
						request.setParameters(parameters);
						request.executeAsync();

					}

					@Override
					public void onError(FacebookException error) {
					}
				});

	}

	void clearPendingState() {

	}

	/**
	 * Creates a fresh CallbackManager and stores it in the shared field before showing the dialog.
	 * The dialog's result comes back through onActivityResult, so it reaches the share callbacks
	 * registered here rather than the login ones. Cancel and error are only printed to standard
	 * output, while success shows a toast on the UI thread.
	 */
	private void shareAppOnFacebook() {

		callbackManager = com.facebook.CallbackManager.Factory
				.create();

		ShareDialog shareDialog = new ShareDialog(collectionScreen.this);

		shareDialog.registerCallback(callbackManager,
				new com.facebook.FacebookCallback<com.facebook.share.Sharer.Result>() {

					@Override
					public void onCancel() {
						System.out.println("WWWWWW onCancel");

					}

					@Override
					public void onError(FacebookException error) {
						System.out.println("WWWWWW onError");

					}

					@Override
					public void onSuccess(com.facebook.share.Sharer.Result result) {
						System.out.println("WWWWWW onSuccess");

						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								
								Toast.makeText(getApplicationContext(), "Published Successfully", Toast.LENGTH_SHORT).show();
							}
						});
					}
				});

		// The dialog is shown only when ShareDialog.canShow accepts link content. Otherwise the
		// method returns with nothing shown and no message to the user.
		if (ShareDialog.canShow(ShareLinkContent.class)) {
			// The shared content is the game's store page link with a fixed description.
			shareDialog.show(new ShareLinkContent.Builder()
					.setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.welritia.bubblesshooter"))
					.setContentDescription("Enjoying world's one of the greatest game Bubbles Shooter with amazing multiple modes, outstanding powers and wonderful animations.")
					.build());

		}

	}

	/**
	 * Plays a trail of coin icons from coinImage to the coin target. After 1500 ms, a runnable
	 * posted on a Handler of the calling thread adds one icon per run, 19 in all. Once nine have
	 * been added, it also removes the oldest icon on each run, so at most eight are visible at a
	 * time. Removals then continue alone until run 27. The Handler is created here, so the caller
	 * needs a Looper thread, which onCreate and the trail runnables both are.
	 */
	void animateCoinsToCounter() {
		// Each step covers one nineteenth of the path, because icons 0..18 make 19 frames. The
		// icon moves from coinX back toward coinTargetX. For example, with coinX = 300 and
		// coinTargetX = 15, the step is 15 px. After 19 subtractions coinX reaches 15.
		coinStepX = (coinX - coinTargetX) / 19;
		coinStepY = (coinY - coinTargetY) / 19;

		coinDeltaX = (float) (coinPathStartX - coinPathEndX) / 19;
		coinDeltaY = (float) (coinPathStartY - coinPathEndY) / 19;
		Handler handler2 = new Handler();
		// The trail starts after 1500 ms. Each run adds at most one icon and removes at most one
		// icon, then reposts itself with zero delay until the last icon has been removed.
		handler2.postDelayed(new Runnable() {
			// The counters live in the runnable, so each call gets its own pair starting at zero.
			// addIndex counts icons added, and removeIndex counts icons removed.
			int addIndex = 0, removeIndex = 0;

			@Override
			public void run() {
				// Adding continues while addIndex is 0 to 18, giving 19 icons. The last one, at
				// index 18, is drawn at 60 x 60 instead of 30 x 30, with its top-left on the
				// target.
				if (addIndex <= 18) {
					if (addIndex != 18) {
						layoutParams = new RelativeLayout.LayoutParams(
								screenScaler.scaleWidth(30),
								screenScaler.scaleHeight(30));
					} else {
						layoutParams = new RelativeLayout.LayoutParams(
								screenScaler.scaleWidth(60),
								screenScaler.scaleHeight(60));

					}
					// The position is advanced before the icon is placed, so the first icon
					// already sits one step away from coinImage and the 19th lands on the target.
					// On a 240-wide screen, ignoring the added scaled pixel, the step is (80 - 13)
					// / 19 ≈ 3.53, so coinX goes 80, 76.47, 72.95 and so on down to 13.
					coinX -= coinStepX;
					coinY -= coinStepY;
					// The margins are truncated to int, but coinX itself keeps its fraction, so
					// rounding does not pile up over the 19 steps.
					layoutParams.leftMargin = (int) coinX;
					layoutParams.topMargin = (int) coinY;
					// Each branch builds a new ImageView with the coin drawable, stretched by
					// FIT_XY to the layout size. It stores the view in the matching field so the
					// removal step can find it later.
					if (addIndex == 0) {
						coinIcon0 = new ImageView(getApplicationContext());
						coinIcon0.setImageResource(R.drawable.coin_icon);
						coinIcon0.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(coinIcon0, layoutParams);
					}
					if (addIndex == 1) {
						coinIcon1 = new ImageView(getApplicationContext());
						coinIcon1.setImageResource(R.drawable.coin_icon);
						coinIcon1.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon1, layoutParams);
					}
					if (addIndex == 2) {
						coinIcon2 = new ImageView(getApplicationContext());
						coinIcon2.setImageResource(R.drawable.coin_icon);
						coinIcon2.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon2, layoutParams);
					}
					if (addIndex == 3) {
						coinIcon3 = new ImageView(getApplicationContext());
						coinIcon3.setImageResource(R.drawable.coin_icon);
						coinIcon3.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon3, layoutParams);
					}
					if (addIndex == 4) {
						coinIcon4 = new ImageView(getApplicationContext());
						coinIcon4.setImageResource(R.drawable.coin_icon);
						coinIcon4.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon4, layoutParams);
					}
					if (addIndex == 5) {
						coinIcon5 = new ImageView(getApplicationContext());
						coinIcon5.setImageResource(R.drawable.coin_icon);
						coinIcon5.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon5, layoutParams);
					}
					if (addIndex == 6) {
						coinIcon6 = new ImageView(getApplicationContext());
						coinIcon6.setImageResource(R.drawable.coin_icon);
						coinIcon6.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon6, layoutParams);
					}
					if (addIndex == 7) {
						coinIcon7 = new ImageView(getApplicationContext());
						coinIcon7.setImageResource(R.drawable.coin_icon);
						coinIcon7.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon7, layoutParams);
					}
					if (addIndex == 8) {
						coinIcon8 = new ImageView(getApplicationContext());
						coinIcon8.setImageResource(R.drawable.coin_icon);
						coinIcon8.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon8, layoutParams);
					}
					if (addIndex == 9) {
						coinIcon9 = new ImageView(getApplicationContext());
						coinIcon9.setImageResource(R.drawable.coin_icon);
						coinIcon9.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon9, layoutParams);
					}

					if (addIndex == 10) {
						coinIcon10 = new ImageView(getApplicationContext());
						coinIcon10.setImageResource(R.drawable.coin_icon);
						coinIcon10.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon10, layoutParams);
					}
					if (addIndex == 11) {
						coinIcon11 = new ImageView(getApplicationContext());
						coinIcon11.setImageResource(R.drawable.coin_icon);
						coinIcon11.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon11, layoutParams);
					}
					if (addIndex == 12) {
						coinIcon12 = new ImageView(getApplicationContext());
						coinIcon12.setImageResource(R.drawable.coin_icon);
						coinIcon12.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon12, layoutParams);
					}
					if (addIndex == 13) {
						coinIcon13 = new ImageView(getApplicationContext());
						coinIcon13.setImageResource(R.drawable.coin_icon);
						coinIcon13.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon13, layoutParams);
					}

					if (addIndex == 14) {
						coinIcon14 = new ImageView(getApplicationContext());
						coinIcon14.setImageResource(R.drawable.coin_icon);
						coinIcon14.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon14, layoutParams);
					}
					if (addIndex == 15) {
						coinIcon15 = new ImageView(getApplicationContext());
						coinIcon15.setImageResource(R.drawable.coin_icon);
						coinIcon15.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon15, layoutParams);
					}
					if (addIndex == 16) {
						coinIcon16 = new ImageView(getApplicationContext());
						coinIcon16.setImageResource(R.drawable.coin_icon);
						coinIcon16.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon16, layoutParams);
					}
					if (addIndex == 17) {
						coinIcon17 = new ImageView(getApplicationContext());
						coinIcon17.setImageResource(R.drawable.coin_icon);
						coinIcon17.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(coinIcon17, layoutParams);
					}
					if (addIndex == 18) {
						coinIcon18 = new ImageView(getApplicationContext());
						coinIcon18.setImageResource(R.drawable.coin_icon);
						coinIcon18.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon18, layoutParams);
					}
					if (addIndex == 19) {
						coinIcon19 = new ImageView(getApplicationContext());
						coinIcon19.setImageResource(R.drawable.coin_icon);
						coinIcon19.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon19, layoutParams);
					}
					if (addIndex == 20) {
						coinIcon20 = new ImageView(getApplicationContext());
						coinIcon20.setImageResource(R.drawable.coin_icon);
						coinIcon20.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon20, layoutParams);
					}

					if (addIndex == 21) {
						coinIcon21 = new ImageView(getApplicationContext());
						coinIcon21.setImageResource(R.drawable.coin_icon);
						coinIcon21.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon21, layoutParams);
					}
					if (addIndex == 22) {
						coinIcon22 = new ImageView(getApplicationContext());
						coinIcon22.setImageResource(R.drawable.coin_icon);
						coinIcon22.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon22, layoutParams);
					}
					if (addIndex == 23) {
						coinIcon23 = new ImageView(getApplicationContext());
						coinIcon23.setImageResource(R.drawable.coin_icon);
						coinIcon23.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon23, layoutParams);
					}
					if (addIndex == 24) {
						coinIcon24 = new ImageView(getApplicationContext());
						coinIcon24.setImageResource(R.drawable.coin_icon);
						coinIcon24.setScaleType(ScaleType.FIT_XY);

						rootLayout.addView(coinIcon24, layoutParams);
					}
					addIndex++;
				}
				// Removal starts on the ninth run, in the same pass that adds icon 8. It then
				// removes one icon per run, keeping the same order as adding, and continues after
				// adding stops until removeIndex reaches 19.
				if (addIndex >= 9) {
					if (removeIndex < 19) {
						if (removeIndex <= 18) {
							if (removeIndex == 0) {
								// Icons leave in the order they came, oldest first, which makes
								// the trail appear to shrink from its tail.
								rootLayout.removeView(coinIcon0);
							}
							if (removeIndex == 1) {
								rootLayout.removeView(coinIcon1);
							}
							if (removeIndex == 2) {
								rootLayout.removeView(coinIcon2);
							}
							if (removeIndex == 3) {
								rootLayout.removeView(coinIcon3);
							}
							if (removeIndex == 4) {
								rootLayout.removeView(coinIcon4);
							}
							if (removeIndex == 5) {
								rootLayout.removeView(coinIcon5);
							}
							if (removeIndex == 6) {
								rootLayout.removeView(coinIcon6);
							}

							if (removeIndex == 7) {
								rootLayout.removeView(coinIcon7);
							}
							if (removeIndex == 8) {
								rootLayout.removeView(coinIcon8);
							}
							if (removeIndex == 9) {
								rootLayout.removeView(coinIcon9);
							}
							if (removeIndex == 10) {
								rootLayout.removeView(coinIcon10);
							}
							if (removeIndex == 11) {
								rootLayout.removeView(coinIcon11);
							}
							if (removeIndex == 12) {
								rootLayout.removeView(coinIcon12);
							}
							if (removeIndex == 13) {
								rootLayout.removeView(coinIcon13);
							}

							if (removeIndex == 14) {
								rootLayout.removeView(coinIcon14);
							}
							if (removeIndex == 15) {
								rootLayout.removeView(coinIcon15);
							}
							if (removeIndex == 16) {
								rootLayout.removeView(coinIcon16);
							}
							if (removeIndex == 17) {
								rootLayout.removeView(coinIcon17);
							}
							// Only the last removal chains the next trail. The jewel trail follows
							// if the grand jewel total exceeds its previous value. Otherwise the
							// star trail follows if the level percent exceeds its previous value.
							// Because of the else-if, when jewels grew, any star trail is started
							// by the jewel trail instead of here.
							if (removeIndex == 18) {
								rootLayout.removeView(coinIcon18);
								if (Preference_Manager.getGrandJewels() > Preference_Manager
										.getGrandJewelsPre()) {
									animateJewelsToCounter();
								} else if (Preference_Manager.getLevelPer() > Preference_Manager
										.getLevelPerPre()) {
									animateStarsToCounter();
								}
							}
							if (removeIndex == 19) {
								rootLayout.removeView(coinIcon19);
							}
							if (removeIndex == 20) {
								rootLayout.removeView(coinIcon20);
							}

							if (removeIndex == 21) {
								rootLayout.removeView(coinIcon21);
							}
							if (removeIndex == 22) {
								rootLayout.removeView(coinIcon22);
							}
							if (removeIndex == 23) {
								rootLayout.removeView(coinIcon23);
							}
							if (removeIndex == 24) {
								rootLayout.removeView(coinIcon24);
							}

							removeIndex++;
						}
					}
				}
				// The frame pace therefore depends on how fast the main message queue drains, not
				// on a timer. Stopping when removeIndex hits 19 is what ends the chain.
				if (removeIndex < 19)
					handler2.postDelayed(this, 0);
			}
		}, 1500);

	}

	/**
	 * Uses the same mechanics as the coin trail, with the jewelIcon fields and the jewel drawable.
	 * It starts from jewelImage's grid position (150, 198) and heads toward (131, 7): 19 icons,
	 * the last one at 60 x 60, removal from the ninth run on, and 27 runs after a 1500 ms delay.
	 * On a 480 x 432 screen the step is (300 - 262) / 19 = 2 px in x and 191 / 19 ≈ 10.05 px in y.
	 */
	void animateJewelsToCounter() {
		// This uses the same 19-frame scheme as the coins: the step is (jewelX - jewelTargetX) /
		// 19, taken off jewelX on each frame.
		jewelStepX = (jewelX - jewelTargetX) / 19;
		jewelStepY = (jewelY - jewelTargetY) / 19;

		jewelDeltaX = (float) (jewelPathStartX - jewelPathEndX) / 19;
		jewelDeltaY = (float) (jewelPathStartY - jewelPathEndY) / 19;
		Handler handler2 = new Handler();
		handler2.postDelayed(new Runnable() {
			// These are fresh counters for each call, as in the coin trail.
			int addIndex = 0, removeIndex = 0;

			@Override
			public void run() {
				// Icon index 18, the 19th, is the enlarged one, as with the coins.
				if (addIndex <= 18) {
					if (addIndex != 18) {
						layoutParams = new RelativeLayout.LayoutParams(
								screenScaler.scaleWidth(30),
								screenScaler.scaleHeight(30));
					} else {
						layoutParams = new RelativeLayout.LayoutParams(
								screenScaler.scaleWidth(60),
								screenScaler.scaleHeight(60));

					}
					// The position is advanced first and the icon placed after. After the 19th
					// step, jewelX and jewelY equal the targets up to float error.
					jewelX -= jewelStepX;
					jewelY -= jewelStepY;
					layoutParams.leftMargin = (int) jewelX;
					layoutParams.topMargin = (int) jewelY;
					if (addIndex == 0) {
						jewelIcon0 = new ImageView(getApplicationContext());
						jewelIcon0.setImageResource(R.drawable.jewell_icon);
						jewelIcon0.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon0, layoutParams);
					}
					if (addIndex == 1) {
						jewelIcon1 = new ImageView(getApplicationContext());
						jewelIcon1.setImageResource(R.drawable.jewell_icon);
						jewelIcon1.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon1, layoutParams);
					}
					if (addIndex == 2) {
						jewelIcon2 = new ImageView(getApplicationContext());
						jewelIcon2.setImageResource(R.drawable.jewell_icon);
						jewelIcon2.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon2, layoutParams);
					}
					if (addIndex == 3) {
						jewelIcon3 = new ImageView(getApplicationContext());
						jewelIcon3.setImageResource(R.drawable.jewell_icon);
						jewelIcon3.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon3, layoutParams);
					}
					if (addIndex == 4) {
						jewelIcon4 = new ImageView(getApplicationContext());
						jewelIcon4.setImageResource(R.drawable.jewell_icon);
						jewelIcon4.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon4, layoutParams);
					}
					if (addIndex == 5) {
						jewelIcon5 = new ImageView(getApplicationContext());
						jewelIcon5.setImageResource(R.drawable.jewell_icon);
						jewelIcon5.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon5, layoutParams);
					}
					if (addIndex == 6) {
						jewelIcon6 = new ImageView(getApplicationContext());
						jewelIcon6.setImageResource(R.drawable.jewell_icon);
						jewelIcon6.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon6, layoutParams);
					}
					if (addIndex == 7) {
						jewelIcon7 = new ImageView(getApplicationContext());
						jewelIcon7.setImageResource(R.drawable.jewell_icon);
						jewelIcon7.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon7, layoutParams);
					}
					if (addIndex == 8) {
						jewelIcon8 = new ImageView(getApplicationContext());
						jewelIcon8.setImageResource(R.drawable.jewell_icon);
						jewelIcon8.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon8, layoutParams);
					}
					if (addIndex == 9) {
						jewelIcon9 = new ImageView(getApplicationContext());
						jewelIcon9.setImageResource(R.drawable.jewell_icon);
						jewelIcon9.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon9, layoutParams);
					}

					if (addIndex == 10) {
						jewelIcon10 = new ImageView(getApplicationContext());
						jewelIcon10.setImageResource(R.drawable.jewell_icon);
						jewelIcon10.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon10, layoutParams);
					}
					if (addIndex == 11) {
						jewelIcon11 = new ImageView(getApplicationContext());
						jewelIcon11.setImageResource(R.drawable.jewell_icon);
						jewelIcon11.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon11, layoutParams);
					}
					if (addIndex == 12) {
						jewelIcon12 = new ImageView(getApplicationContext());
						jewelIcon12.setImageResource(R.drawable.jewell_icon);
						jewelIcon12.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon12, layoutParams);
					}
					if (addIndex == 13) {
						jewelIcon13 = new ImageView(getApplicationContext());
						jewelIcon13.setImageResource(R.drawable.jewell_icon);
						jewelIcon13.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon13, layoutParams);
					}

					if (addIndex == 14) {
						jewelIcon14 = new ImageView(getApplicationContext());
						jewelIcon14.setImageResource(R.drawable.jewell_icon);
						jewelIcon14.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon14, layoutParams);
					}
					if (addIndex == 15) {
						jewelIcon15 = new ImageView(getApplicationContext());
						jewelIcon15.setImageResource(R.drawable.jewell_icon);
						jewelIcon15.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon15, layoutParams);
					}
					if (addIndex == 16) {
						jewelIcon16 = new ImageView(getApplicationContext());
						jewelIcon16.setImageResource(R.drawable.jewell_icon);
						jewelIcon16.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon16, layoutParams);
					}
					if (addIndex == 17) {
						jewelIcon17 = new ImageView(getApplicationContext());
						jewelIcon17.setImageResource(R.drawable.jewell_icon);
						jewelIcon17.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon17, layoutParams);
					}
					if (addIndex == 18) {
						jewelIcon18 = new ImageView(getApplicationContext());
						jewelIcon18.setImageResource(R.drawable.jewell_icon);
						jewelIcon18.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon18, layoutParams);
					}
					if (addIndex == 19) {
						jewelIcon19 = new ImageView(getApplicationContext());
						jewelIcon19.setImageResource(R.drawable.jewell_icon);
						jewelIcon19.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon19, layoutParams);
					}
					if (addIndex == 20) {
						jewelIcon20 = new ImageView(getApplicationContext());
						jewelIcon20.setImageResource(R.drawable.jewell_icon);
						jewelIcon20.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon20, layoutParams);
					}

					if (addIndex == 21) {
						jewelIcon21 = new ImageView(getApplicationContext());
						jewelIcon21.setImageResource(R.drawable.jewell_icon);
						jewelIcon21.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon21, layoutParams);
					}

					addIndex++;
				}

				// Removal begins on the ninth run and ends when removeIndex reaches 19, after
				// jewelIcon18 is gone.
				if (addIndex >= 9) {
					if (removeIndex < 19) {
						if (removeIndex < 19) {
							if (removeIndex == 0) {
								rootLayout.removeView(jewelIcon0);
							}
							if (removeIndex == 1) {
								rootLayout.removeView(jewelIcon1);
							}
							if (removeIndex == 2) {
								rootLayout.removeView(jewelIcon2);
							}
							if (removeIndex == 3) {
								rootLayout.removeView(jewelIcon3);
							}
							if (removeIndex == 4) {
								rootLayout.removeView(jewelIcon4);
							}
							if (removeIndex == 5) {
								rootLayout.removeView(jewelIcon5);
							}
							if (removeIndex == 6) {
								rootLayout.removeView(jewelIcon6);
							}

							if (removeIndex == 7) {
								rootLayout.removeView(jewelIcon7);
							}
							if (removeIndex == 8) {
								rootLayout.removeView(jewelIcon8);
							}
							if (removeIndex == 9) {
								rootLayout.removeView(jewelIcon9);
							}
							if (removeIndex == 10) {
								rootLayout.removeView(jewelIcon10);
							}
							if (removeIndex == 11) {
								rootLayout.removeView(jewelIcon11);
							}
							if (removeIndex == 12) {
								rootLayout.removeView(jewelIcon12);
							}
							if (removeIndex == 13) {
								rootLayout.removeView(jewelIcon13);
							}

							if (removeIndex == 14) {
								rootLayout.removeView(jewelIcon14);
							}
							if (removeIndex == 15) {
								rootLayout.removeView(jewelIcon15);
							}
							if (removeIndex == 16) {
								rootLayout.removeView(jewelIcon16);
							}
							if (removeIndex == 17) {
								rootLayout.removeView(jewelIcon17);
							}
							if (removeIndex == 18) {
								rootLayout.removeView(jewelIcon18);
								// By this point jewelIcon0 to jewelIcon18 are all off the layout,
								// so the star trail may refill those fields. Its own 1500 ms delay
								// adds a pause between the two trails.
								if (Preference_Manager.getLevelPer() > Preference_Manager
										.getLevelPerPre()) {
									animateStarsToCounter();
								}
							}
							if (removeIndex == 19) {
								rootLayout.removeView(jewelIcon19);
							}
							if (removeIndex == 20) {
								rootLayout.removeView(jewelIcon20);
							}

							if (removeIndex == 21) {
								rootLayout.removeView(jewelIcon21);
							}

							removeIndex++;
						}
					}
				}
				// This is the same zero-delay repost as the coin trail, and it continues until the
				// 19th removal.
				if (removeIndex < 19)
					handler2.postDelayed(this, 0);
			}
		}, 1500);

	}

	/**
	 * Runs a 17-icon star trail from starImage's grid position (125, 115) toward (57, 30), reusing
	 * the jewelIcon fields with the star drawable. On a 240 x 432 screen the step is (125 - 57) /
	 * 17 = 4 px in x and (115 - 30) / 17 = 5 px in y. It takes 24 runs after a 1500 ms delay, and
	 * when the last star is removed nothing further is started.
	 */
	void animateStarsToCounter() {
		starStepX = (starX - starTargetX) / 17;
		starStepY = (starY - starTargetY) / 17;

		Handler handler2 = new Handler();
		handler2.postDelayed(new Runnable() {
			int addIndex = 0, removeIndex = 0;

			@Override
			public void run() {
				// Adding runs for addIndex 0 to 16. Index 16, the 17th icon, is the 60 x 60 one.
				if (addIndex <= 16) {
					if (addIndex != 16) {
						layoutParams = new RelativeLayout.LayoutParams(
								screenScaler.scaleWidth(30),
								screenScaler.scaleHeight(30));
					} else {
						layoutParams = new RelativeLayout.LayoutParams(
								screenScaler.scaleWidth(60),
								screenScaler.scaleHeight(60));

					}
					// After 17 steps, starX and starY reach the target up to float error.
					starX -= starStepX;
					starY -= starStepY;
					layoutParams.leftMargin = (int) starX;
					layoutParams.topMargin = (int) starY;
					if (addIndex == 0) {
						jewelIcon0 = new ImageView(getApplicationContext());
						jewelIcon0.setImageResource(R.drawable.star);
						jewelIcon0.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon0, layoutParams);
					}
					if (addIndex == 1) {
						jewelIcon1 = new ImageView(getApplicationContext());
						jewelIcon1.setImageResource(R.drawable.star);
						jewelIcon1.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon1, layoutParams);
					}
					if (addIndex == 2) {
						jewelIcon2 = new ImageView(getApplicationContext());
						jewelIcon2.setImageResource(R.drawable.star);
						jewelIcon2.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon2, layoutParams);
					}
					if (addIndex == 3) {
						jewelIcon3 = new ImageView(getApplicationContext());
						jewelIcon3.setImageResource(R.drawable.star);
						jewelIcon3.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon3, layoutParams);
					}
					if (addIndex == 4) {
						jewelIcon4 = new ImageView(getApplicationContext());
						jewelIcon4.setImageResource(R.drawable.star);
						jewelIcon4.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon4, layoutParams);
					}
					if (addIndex == 5) {
						jewelIcon5 = new ImageView(getApplicationContext());
						jewelIcon5.setImageResource(R.drawable.star);
						jewelIcon5.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon5, layoutParams);
					}
					if (addIndex == 6) {
						jewelIcon6 = new ImageView(getApplicationContext());
						jewelIcon6.setImageResource(R.drawable.star);
						jewelIcon6.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon6, layoutParams);
					}
					if (addIndex == 7) {
						jewelIcon7 = new ImageView(getApplicationContext());
						jewelIcon7.setImageResource(R.drawable.star);
						jewelIcon7.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon7, layoutParams);
					}
					if (addIndex == 8) {
						jewelIcon8 = new ImageView(getApplicationContext());
						jewelIcon8.setImageResource(R.drawable.star);
						jewelIcon8.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon8, layoutParams);
					}
					if (addIndex == 9) {
						jewelIcon9 = new ImageView(getApplicationContext());
						jewelIcon9.setImageResource(R.drawable.star);
						jewelIcon9.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon9, layoutParams);
					}

					if (addIndex == 10) {
						jewelIcon10 = new ImageView(getApplicationContext());
						jewelIcon10.setImageResource(R.drawable.star);
						jewelIcon10.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon10, layoutParams);
					}
					if (addIndex == 11) {
						jewelIcon11 = new ImageView(getApplicationContext());
						jewelIcon11.setImageResource(R.drawable.star);
						jewelIcon11.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon11, layoutParams);
					}
					if (addIndex == 12) {
						jewelIcon12 = new ImageView(getApplicationContext());
						jewelIcon12.setImageResource(R.drawable.star);
						jewelIcon12.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon12, layoutParams);
					}
					if (addIndex == 13) {
						jewelIcon13 = new ImageView(getApplicationContext());
						jewelIcon13.setImageResource(R.drawable.star);
						jewelIcon13.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon13, layoutParams);
					}

					if (addIndex == 14) {
						jewelIcon14 = new ImageView(getApplicationContext());
						jewelIcon14.setImageResource(R.drawable.star);
						jewelIcon14.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon14, layoutParams);
					}
					if (addIndex == 15) {
						jewelIcon15 = new ImageView(getApplicationContext());
						jewelIcon15.setImageResource(R.drawable.star);
						jewelIcon15.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon15, layoutParams);
					}
					if (addIndex == 16) {
						jewelIcon16 = new ImageView(getApplicationContext());
						jewelIcon16.setImageResource(R.drawable.star);
						jewelIcon16.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon16, layoutParams);
					}
					if (addIndex == 17) {
						jewelIcon17 = new ImageView(getApplicationContext());
						jewelIcon17.setImageResource(R.drawable.star);
						jewelIcon17.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon17, layoutParams);
					}
					if (addIndex == 18) {
						jewelIcon18 = new ImageView(getApplicationContext());
						jewelIcon18.setImageResource(R.drawable.star);
						jewelIcon18.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon18, layoutParams);
					}
					if (addIndex == 19) {
						jewelIcon19 = new ImageView(getApplicationContext());
						jewelIcon19.setImageResource(R.drawable.star);
						jewelIcon19.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon19, layoutParams);
					}
					if (addIndex == 20) {
						jewelIcon20 = new ImageView(getApplicationContext());
						jewelIcon20.setImageResource(R.drawable.star);
						jewelIcon20.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon20, layoutParams);
					}

					if (addIndex == 21) {
						jewelIcon21 = new ImageView(getApplicationContext());
						jewelIcon21.setImageResource(R.drawable.star);
						jewelIcon21.setScaleType(ScaleType.FIT_XY);
						rootLayout.addView(jewelIcon21, layoutParams);
					}

					addIndex++;
				}

				// Removal starts at the eighth run rather than the ninth, so at most seven stars
				// are visible, one fewer than in the coin and jewel trails.
				if (addIndex >= 8) {
					if (removeIndex < 17) {
						if (removeIndex < 22) {
							if (removeIndex == 0) {
								rootLayout.removeView(jewelIcon0);
							}
							if (removeIndex == 1) {
								rootLayout.removeView(jewelIcon1);
							}
							if (removeIndex == 2) {
								rootLayout.removeView(jewelIcon2);
							}
							if (removeIndex == 3) {
								rootLayout.removeView(jewelIcon3);
							}
							if (removeIndex == 4) {
								rootLayout.removeView(jewelIcon4);
							}
							if (removeIndex == 5) {
								rootLayout.removeView(jewelIcon5);
							}
							if (removeIndex == 6) {
								rootLayout.removeView(jewelIcon6);
							}

							if (removeIndex == 7) {
								rootLayout.removeView(jewelIcon7);
							}
							if (removeIndex == 8) {
								rootLayout.removeView(jewelIcon8);
							}
							if (removeIndex == 9) {
								rootLayout.removeView(jewelIcon9);
							}
							if (removeIndex == 10) {
								rootLayout.removeView(jewelIcon10);
							}
							if (removeIndex == 11) {
								rootLayout.removeView(jewelIcon11);
							}
							if (removeIndex == 12) {
								rootLayout.removeView(jewelIcon12);
							}
							if (removeIndex == 13) {
								rootLayout.removeView(jewelIcon13);
							}

							if (removeIndex == 14) {
								rootLayout.removeView(jewelIcon14);
							}
							if (removeIndex == 15) {
								rootLayout.removeView(jewelIcon15);
							}
							if (removeIndex == 16) {
								rootLayout.removeView(jewelIcon16);
							}
							if (removeIndex == 17) {
								rootLayout.removeView(jewelIcon17);
							}
							if (removeIndex == 18) {
								rootLayout.removeView(jewelIcon18);
							}
							if (removeIndex == 19) {
								rootLayout.removeView(jewelIcon19);
							}
							if (removeIndex == 20) {
								rootLayout.removeView(jewelIcon20);
							}

							if (removeIndex == 21) {
								rootLayout.removeView(jewelIcon21);
							}
							removeIndex++;
						}
					}
				}
				// The runnable reposts with zero delay until the trail has finished.
				if (removeIndex < 17)
					handler2.postDelayed(this, 0);
			}
		}, 1500);

	}

	/**
	 * Creates the panel's views and adds them to rootLayout in drawing order, background first and
	 * logo last, because RelativeLayout children without rules draw in the order they were added.
	 * Each view's size comes from screenScaler.scaleWidth and scaleHeight. Each position is
	 * screenWidth * x / 240 and screenHeight * y / 432, in integer arithmetic on a 240 x 432 grid.
	 * On a 720 x 1296 screen, coinImage at (80, 198) lands at (240, 594).
	 */
	void buildLayout() {
		sceneBackground = new ImageView(getApplicationContext());
		sceneBackground.setImageResource(R.drawable.sbg);
		sceneBackground.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				screenScaler.scaleWidth(440), screenScaler.scaleHeight(400));
		// Multiplying before dividing keeps precision in int math. On a 1080-wide screen, 1080 *
		// 10 / 240 gives 45, while dividing 10 / 240 first would give 0.
		layoutParams.leftMargin = (screenScaler.screenWidth * 10 / 240);
		layoutParams.topMargin = (screenScaler.screenHeight * 65 / 432);
		rootLayout.addView(sceneBackground, layoutParams);

		bubbleClearImage = new ImageView(getApplicationContext());
		bubbleClearImage.setImageResource(R.drawable.bubble_clear);
		bubbleClearImage.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				screenScaler.scaleWidth(74), screenScaler.scaleHeight(71));
		layoutParams.leftMargin = (screenScaler.screenWidth * 40 / 240);
		layoutParams.topMargin = (screenScaler.screenHeight * 140 / 432);
		rootLayout.addView(bubbleClearImage, layoutParams);

		earnImage = new ImageView(getApplicationContext());
		earnImage.setImageResource(R.drawable.earn);
		earnImage.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				screenScaler.scaleWidth(48), screenScaler.scaleHeight(15));
		layoutParams.leftMargin = (screenScaler.screenWidth * 54 / 240);
		layoutParams.topMargin = (screenScaler.screenHeight * 203 / 432);
		rootLayout.addView(earnImage, layoutParams);

		bubbleClearText = new ImageView(getApplicationContext());
		bubbleClearText.setImageResource(R.drawable.bubble_clear_txt);
		bubbleClearText.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				screenScaler.scaleWidth(122), screenScaler.scaleHeight(15));
		layoutParams.leftMargin = (screenScaler.screenWidth * 35 / 240);
		layoutParams.topMargin = (screenScaler.screenHeight * 122 / 432);
		rootLayout.addView(bubbleClearText, layoutParams);

		starImage = new ImageView(getApplicationContext());
		starImage.setImageResource(R.drawable.star0);
		starImage.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				screenScaler.scaleWidth(110), screenScaler.scaleHeight(106));
		layoutParams.leftMargin = (screenScaler.screenWidth * 125 / 240);
		layoutParams.topMargin = (screenScaler.screenHeight * 115 / 432);
		rootLayout.addView(starImage, layoutParams);

		shareButton = new ImageView(getApplicationContext());
		shareButton.setImageResource(R.drawable.share_selector);
		shareButton.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				screenScaler.scaleWidth(100), screenScaler.scaleHeight(30));
		layoutParams.leftMargin = (screenScaler.screenWidth * 128 / 240);
		layoutParams.topMargin = (screenScaler.screenHeight * 175 / 432);
		rootLayout.addView(shareButton, layoutParams);
		// The handler is debounced through the shared lastClickTime, then logs the click and plays
		// the button sound. It goes on to the online check and then the Facebook login. When
		// offline, it shows a long toast and makes no login attempt.
		shareButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				// elapsedRealtime is monotonic, so changing the wall clock can neither skip nor
				// stretch the one-second lockout.
				if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
					return;
				}
				lastClickTime = SystemClock.elapsedRealtime();
				home.trackEvent("ImageView", "Click",
						"CollectionScreen Share Click");

				SoundManager.playButton();
				if (isOnline(getApplicationContext())) {
					loginWithFacebook();

				} else {
					Toast.makeText(
							getApplicationContext(),
							"Please make sure your device is connected to the internet.",
							Toast.LENGTH_LONG).show();
				}

			}
		});

		xpImage = new ImageView(getApplicationContext());
		xpImage.setImageResource(R.drawable.xp);
		xpImage.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				screenScaler.scaleWidth(57), screenScaler.scaleHeight(40));
		layoutParams.leftMargin = (screenScaler.screenWidth * 152 / 240);
		layoutParams.topMargin = (screenScaler.screenHeight * 140 / 432);
		rootLayout.addView(xpImage, layoutParams);

		// The digit count decides the split. With more than two digits, tens is xp / 10 % 10 and
		// hundreds is xp / 100. Otherwise tens is xp / 10 and no hundreds image is made. For
		// example, 257 gives 2, 5 and 7, 42 gives 4 and 2, and 7 gives a tens digit of 0, shown as
		// 07. hundredsDigit indexes the ten-entry table directly, so it stays in range only for
		// values below 1000.
		int digits = String.valueOf(GameConstants.xpEarned).length();
		int onesDigit = (GameConstants.xpEarned) % 10;
		int tensDigit;
		int hundredsDigit;
		if (digits > 2) {
			tensDigit = GameConstants.xpEarned / 10 % 10;
			hundredsDigit = GameConstants.xpEarned / 100;
		} else {
			tensDigit = GameConstants.xpEarned / 10;
			hundredsDigit = 0;
		}

		xpOnesDigitImage = new ImageView(getApplicationContext());
		xpOnesDigitImage.setImageResource(xpDigitDrawables[onesDigit]);
		xpOnesDigitImage.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				screenScaler.scaleWidth(31), screenScaler.scaleHeight(35));
		// The digit images step 12 grid units to the left for each place: ones at 140, tens at 128
		// and hundreds at 116.
		layoutParams.leftMargin = (screenScaler.screenWidth * 140 / 240);
		layoutParams.topMargin = (screenScaler.screenHeight * 140 / 432);
		rootLayout.addView(xpOnesDigitImage, layoutParams);

		xpTensDigitImage = new ImageView(getApplicationContext());
		xpTensDigitImage.setImageResource(xpDigitDrawables[tensDigit]);
		xpTensDigitImage.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				screenScaler.scaleWidth(31), screenScaler.scaleHeight(35));
		layoutParams.leftMargin = (screenScaler.screenWidth * 128 / 240);
		layoutParams.topMargin = (screenScaler.screenHeight * 140 / 432);
		rootLayout.addView(xpTensDigitImage, layoutParams);

		// For one- and two-digit values this image is not created, and xpHundredsDigitImage is
		// left untouched.
		if (digits > 2) {
			xpHundredsDigitImage = new ImageView(getApplicationContext());
			xpHundredsDigitImage.setImageResource(xpDigitDrawables[hundredsDigit]);
			xpHundredsDigitImage.setScaleType(ScaleType.FIT_XY);
			layoutParams = new RelativeLayout.LayoutParams(
					screenScaler.scaleWidth(31), screenScaler.scaleHeight(35));
			layoutParams.leftMargin = (screenScaler.screenWidth * 116 / 240);
			layoutParams.topMargin = (screenScaler.screenHeight * 140 / 432);
			rootLayout.addView(xpHundredsDigitImage, layoutParams);
		}

		// coinImage and jewelImage mark where the coin and jewel trails start. onCreate uses the
		// same grid points, (80, 198) and (150, 198).
		coinImage = new ImageView(getApplicationContext());
		coinImage.setImageResource(R.drawable.coin_icon);
		coinImage.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				screenScaler.scaleWidth(30), screenScaler.scaleHeight(30));
		layoutParams.leftMargin = (screenScaler.screenWidth * 80 / 240);
		layoutParams.topMargin = (screenScaler.screenHeight * 198 / 432);
		rootLayout.addView(coinImage, layoutParams);

		jewelImage = new ImageView(getApplicationContext());
		jewelImage.setImageResource(R.drawable.jewell_icon);
		jewelImage.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				screenScaler.scaleWidth(30), screenScaler.scaleHeight(30));
		layoutParams.leftMargin = (screenScaler.screenWidth * 150 / 240);
		layoutParams.topMargin = (screenScaler.screenHeight * 198 / 432);
		rootLayout.addView(jewelImage, layoutParams);

		coinCountText = new TextView(getApplicationContext());
		String coins = String.valueOf(Preference_Manager.getCoins());
		int zeros = 7;

		// The substring takes 7 - length - 1 zeros out of six, so the result is always six
		// characters: 1234 becomes "00" + "1234" = "001234", and 0 becomes "00000" + "0". A count
		// of seven or more digits makes the end index negative, and substring throws.
		String coinPadding = "000000".substring(0, zeros - coins.length()
				- 1);
		coins = coinPadding + coins;
		System.out.println("coin is" + coins);
		coinCountText.setText("" + coins);
		// The text size is 24 sp only when the scaler reports a width of exactly 1200 px. Every
		// other width, larger or smaller, gets 12 sp.
		if (screenScaler.screenWidth == 1200) {
			coinCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		} else {
			coinCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		}
		coinCountText.setTextColor(Color.parseColor("#660000"));
		coinCountText.setGravity(Gravity.CENTER);
		coinCountText.setTypeface(null, Typeface.BOLD);
		layoutParams = new RelativeLayout.LayoutParams(
				screenScaler.scaleWidth(120), screenScaler.scaleHeight(30));
		layoutParams.leftMargin = (screenScaler.screenWidth * 85 / 240);
		layoutParams.topMargin = (screenScaler.screenHeight * 198 / 432);
		rootLayout.addView(coinCountText, layoutParams);

		jewelCountText = new TextView(getApplicationContext());
		String jewels = String.valueOf(Preference_Manager.getJewels());

		// This uses the same six-character zero padding as the coin text, sharing the zeros
		// constant.
		String jewelPadding = "000000".substring(0, zeros - jewels.length()
				- 1);

		jewels = jewelPadding + jewels;
		System.out.println("jewel is " + jewels);

		jewelCountText.setText("" + jewels);
		// Earned jewels and popped bubbles are cleared once they have been read for display.
		GameConstants.jewelsEarned = 0;
		GameConstants.xpEarned = 0;
		if (screenScaler.screenWidth == 1200) {
			jewelCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		} else {
			jewelCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		}
		jewelCountText.setTextColor(Color.parseColor("#660000"));
		jewelCountText.setGravity(Gravity.CENTER);
		jewelCountText.setTypeface(null, Typeface.BOLD);
		layoutParams = new RelativeLayout.LayoutParams(
				screenScaler.scaleWidth(120), screenScaler.scaleHeight(30));
		layoutParams.leftMargin = (screenScaler.screenWidth * 155 / 240);
		layoutParams.topMargin = (screenScaler.screenHeight * 198 / 432);
		rootLayout.addView(jewelCountText, layoutParams);

		bubbleClearCountText = new TextView(getApplicationContext());
		System.out.println("bubbles clear is1" + Preference_Manager.getBubbles()
				+ "");
		String bubblesClear = Integer.toString(Preference_Manager.getBubbles());
		System.out.println("bubbles clear is" + bubblesClear);
		int zeros1 = 7;
		// This is the same padding again with its own zeros1 constant, so changing one counter's
		// width does not change the others.
		String bubblePadding = "000000".substring(0, zeros1 - bubblesClear.length()
				- 1);

		bubblesClear = bubblePadding + bubblesClear;
		bubbleClearCountText.setText("" + bubblesClear);
		if (screenScaler.screenWidth == 1200) {
			bubbleClearCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		} else {
			bubbleClearCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		}
		bubbleClearCountText.setTextColor(Color.parseColor("#660000"));
		bubbleClearCountText.setGravity(Gravity.CENTER);
		bubbleClearCountText.setTypeface(null, Typeface.BOLD);
		layoutParams = new RelativeLayout.LayoutParams(
				screenScaler.scaleWidth(120), screenScaler.scaleHeight(30));
		layoutParams.leftMargin = (screenScaler.screenWidth * 70 / 240);
		layoutParams.topMargin = (screenScaler.screenHeight * 150 / 432);
		rootLayout.addView(bubbleClearCountText, layoutParams);

		playButton = new ImageView(getApplicationContext());
		playButton.setImageResource(R.drawable.play_power_selector);
		playButton.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				screenScaler.scaleWidth(100), screenScaler.scaleHeight(38));
		layoutParams.leftMargin = (screenScaler.screenWidth * 85 / 240);
		layoutParams.topMargin = (screenScaler.screenHeight * 247 / 432);
		rootLayout.addView(playButton, layoutParams);
		// The handler is debounced like the other buttons. It opens powerScreen with a fade
		// transition and then finishes this activity, so pressing back from powerScreen does not
		// return here.
		playButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
					return;
				}
				lastClickTime = SystemClock.elapsedRealtime();
				home.trackEvent("ImageView", "Click",
						"CollectionScreen Play Click");

				SoundManager.playButton();

				Intent intent = new Intent(collectionScreen.this,
						powerScreen.class);
				// The transition is set right after startActivity, for it to apply.
				startActivity(intent);
				overridePendingTransitionSafe(collectionScreen.this,
						R.anim.fade_in, R.anim.fade_out);
				finish();

			}
		});

		// The logo is added last, so it draws above every earlier view it overlaps.
		logoImage = new ImageView(getApplicationContext());
		logoImage.setImageResource(R.drawable.logo);
		logoImage.setScaleType(ScaleType.FIT_XY);
		layoutParams = new RelativeLayout.LayoutParams(
				screenScaler.scaleWidth(461), screenScaler.scaleHeight(170));
		layoutParams.leftMargin = (screenScaler.screenWidth * 5 / 240);
		layoutParams.topMargin = (screenScaler.screenHeight * 300 / 432);
		rootLayout.addView(logoImage, layoutParams);

	}

	/**
	 * nextInt(2) gives 0 or 1 with equal chance, so an interstitial load is attempted on about
	 * half of the screen's creations. random must already be set, which onCreate does before
	 * calling this.
	 */
	void maybeShowAd() {

		int random1 = this.random.nextInt(2);

		if (random1 == 1) {
			loadInterstitialAd();
		}
	}

	/**
	 * Builds a new InterstitialAd on each call, starts an asynchronous load, and attaches a
	 * listener that shows the ad as soon as it has loaded. The ad can therefore appear at any
	 * moment while this screen is open. A failed load only passes the error code to
	 * AdStatusListener and shows nothing.
	 */
	void loadInterstitialAd() {

		interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		interstitialAd.setAdUnitId(adUnitId);
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		interstitialAd.setAdListener(new AdStatusListener(this) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// isLoaded is checked once more just before show().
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

	/**
	 * Every result is forwarded to whichever callbackManager is current, including results from
	 * the purchase screens started with request codes 201, 301 and 401. No request code is acted
	 * on here, and any exception from the forwarding is printed and dropped.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			callbackManager.onActivityResult(requestCode,
					resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Handles the HUD buttons registered in onCreate, matching the clicked view by id, behind the
	 * same one-second debounce. The coin button opens coin purchase with request code 201. The
	 * other buttons form one if/else-if chain: jewel purchase (301), combo offer (401), help,
	 * which is started without a result, and the sound toggle.
	 */
	@Override
	public void onClick(View src) {

		if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		if (src.getId() == screenScaler.plusCoinButton.getId()) {
			home.trackEvent("ImageView", "Click", "CollectionScreen CoinPlus Click");
			SoundManager.playButton();
			Intent intent = new Intent(getApplicationContext(),
					coin_purchase.class);
			startActivityForResult(intent, 201);
		}
		// This is a separate if rather than an else-if, so after the coin check the rest of the
		// chain is still evaluated.
		if (src.getId() == screenScaler.plusJewelButton.getId()) {
			home.trackEvent("ImageView", "Click", "CollectionScreen JewelPlus Click");
			SoundManager.playButton();
			Intent intent = new Intent(getApplicationContext(),
					jewel_purchase.class);
			startActivityForResult(intent, 301);
		} else if (src.getId() == screenScaler.comboOfferButton.getId()) {
			home.trackEvent("ImageView", "Click",
					"CollectionScreen ComboOffer Click");

			SoundManager.playButton();
			Intent intent = new Intent(getApplicationContext(),
					combo_offer.class);
			startActivityForResult(intent, 401);
		} else if (src.getId() == screenScaler.helpButton.getId()) {
			home.trackEvent("ImageView", "Click", "CollectionScreen Help Click");
			SoundManager.playButton();
			Intent intent = new Intent(getApplicationContext(), help.class);
			startActivity(intent);
		} else if (src.getId() == screenScaler.soundButton.getId()) {
			home.trackEvent("ImageView", "Click",
					"CollectionScreen Sound Click");
			SoundManager.playButton();
			// The settings flag, SoundManager.muted and the button image change together in each
			// branch. Muting also stops the music, and unmuting restarts it after the flag and
			// image are updated.
			if (GameSettings.musicEnabled) {
				GameSettings.musicEnabled = false;
				SoundManager.muted = true;
				SoundManager.stopMusic();
				screenScaler.soundButton
						.setImageResource(R.drawable.sound_off_selector);
			} else if (!GameSettings.musicEnabled) {
				GameSettings.musicEnabled = true;
				SoundManager.muted = false;
				screenScaler.soundButton
						.setImageResource(R.drawable.sound_on_selector);
				SoundManager.startMusic();
			}

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to run before setContentView adds content to the window.
		// Android throws if it is called afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.collectionscreen);
		System.out.println("Cretae Collection");

		// This is created before any share so onActivityResult has a manager to forward to from
		// the start. shareAppOnFacebook later replaces it.
		callbackManager = com.facebook.CallbackManager.Factory
				.create();
		home = new homeScreen();
		soundController = new SoundManager(getApplicationContext());
		SoundManager.startMusic();

		clearPendingState();

		// Both counters rise each time this screen is created.
		Preference_Manager.setGiveRate(Preference_Manager.getGiveRate() + 1);
		Preference_Manager.setVisitCount(Preference_Manager.getVisitCount() + 1);

		random = new Random();

		// The rating screen opens only when giveRate is exactly 7 and the never flag is false. The
		// counter is then reset to 0, so the screen comes back seven creations later. With the
		// never flag set, the counter is not reset and climbs past 7, so the check never matches
		// again.
		if (Preference_Manager.getGiveRate() == 7) {

			if (Preference_Manager.getNever()) {
			} else {
				Preference_Manager.setGiveRate(0);
				startActivity(new Intent(getApplicationContext(),
						giveRate.class));
			}
		}

		fadeInAnimation = new AlphaAnimation(1.0f, 1.0f);
		fadeInAnimation.setDuration(300);

		fadeOutAnimation = new AlphaAnimation(1.0f, 1.0f);
		fadeOutAnimation.setDuration(300);
		slideInAnimation = new TranslateAnimation(30, 0, 0, 0);
		slideInAnimation.setDuration(2500);
		slideInAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		rootLayout = (RelativeLayout) findViewById(R.id.collect);
		// It is created before the trail coordinates because coinTargetX uses scaleWidth(1) from
		// it.
		screenScaler = new ScreenScaler(getApplicationContext());

		// Path endpoints are derived on the same 240 x 432 grid, with GameConstants.screenWidth and
		// screenHeight as the divisors' scale. The coin path runs from (80, 198), which is where
		// coinImage sits in buildLayout, to (13, 9) on the grid.
		coinX = (float) 80 * GameConstants.screenWidth / 240;
		// The start is copied before any trail moves coinX. The trail lines up exactly with
		// coinImage only when GameConstants' screen size equals the screenScaler values used by
		// buildLayout, which also truncates to int.
		coinPathStartX = coinX;
		coinY = (float) 198 * GameConstants.screenHeight / 432;
		coinPathStartY = coinY;
		// One scaled pixel is added to the coin target x.
		coinTargetX = (float) 13 * GameConstants.screenWidth / 240 + screenScaler.scaleWidth(1);
		coinPathEndX = coinTargetX;
		coinTargetY = (float) 9 * GameConstants.screenHeight / 432;
		coinPathEndY = coinTargetY;
		// The jewel path runs from jewelImage's grid position (150, 198) to (131, 7). Unlike the
		// coin target, no extra pixel is added.
		jewelX = (float) 150 * GameConstants.screenWidth / 240;
		jewelPathStartX = jewelX;
		jewelY = jewelPathStartY = (float) 198 * GameConstants.screenHeight / 432;
		jewelTargetX = (float) 131 * GameConstants.screenWidth / 240;
		jewelPathEndX = jewelTargetX;
		jewelTargetY = (float) 7 * GameConstants.screenHeight / 432;
		jewelPathEndY = jewelTargetY;
		// The star trail begins at starImage's grid position (125, 115), the same point
		// buildLayout uses.
		starX = (float) 125 * GameConstants.screenWidth / 240;
		starY = (float) 115 * GameConstants.screenHeight / 432;
		starTargetX = (float) 57 * GameConstants.screenWidth / 240;
		starTargetY = (float) 30 * GameConstants.screenHeight / 432;
		System.out.println("X2c1 is" + coinPathStartX);
		System.out.println("y2c1 is" + coinPathStartY);
		System.out.println("X1c1 is" + coinPathEndX);
		System.out.println("y1c1 is" + coinPathEndY);
		// The HUD is built before buildLayout and before its buttons get this activity as their
		// click listener.
		screenScaler.buildHud(getApplicationContext(), rootLayout,
				Boolean.valueOf(true));
		buildLayout();
		screenScaler.plusCoinButton.setOnClickListener(this);
		screenScaler.plusJewelButton.setOnClickListener(this);

		screenScaler.comboOfferButton.setOnClickListener(this);
		screenScaler.helpButton.setOnClickListener(this);
		screenScaler.soundButton.setOnClickListener(this);

		// One animation object is started on all three HUD texts, so they slide in together on the
		// same timing.
		screenScaler.coinCountText.startAnimation(slideInAnimation);
		screenScaler.jewelCountText.startAnimation(slideInAnimation);
		screenScaler.percentText.startAnimation(slideInAnimation);

		// The flag is cleared before the level-up screen starts, so that screen is shown once per
		// pending level-up even if this activity is created again.
		if (GameConstants.levelUpPending) {
			GameConstants.levelUpPending = false;
			startActivity(new Intent(this, levels_up.class));
		}

		// At most one trail is started here: coins when the grand coin total rose, otherwise
		// jewels when the grand jewel total rose. The star trail only follows one of those, so a
		// level-percent rise with no coin or jewel rise plays no trail.
		if (Preference_Manager.getGrandCoins() > Preference_Manager.getGrandCoinsPre()) {
			animateCoinsToCounter();

		} else if (Preference_Manager.getGrandJewels() > Preference_Manager.getGrandJewelsPre()) {
			System.out.println("pre jwele is" + Preference_Manager.getGrandJewelsPre() + "");
			System.out.println("curr jwele is" + Preference_Manager.getGrandJewels() + "");

			animateJewelsToCounter();

		}
		// The ad decision is made each time the screen is created, after the layout and any trail
		// have been scheduled.
		maybeShowAd();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This only requests a garbage collection after teardown, and the runtime is free to
		// ignore it.
		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Music stops whenever the screen leaves the foreground, once soundController has been
		// created in onCreate.
		if (soundController != null) {
			SoundManager.stopMusic();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the HUD each time the screen comes to the foreground. On first launch this
		// follows onCreate's own buildHud call, so the HUD is built twice before the screen shows.
		screenScaler.buildHud(getApplicationContext(), rootLayout,
				Boolean.valueOf(true));
	}

	/**
	 * activityStart here pairs with activityStop in onStop, so each visible period is reported as
	 * one start and one stop.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// Start the analytics tracking
		EasyTracker.getInstance(this).activityStart(this);

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stop the analytics tracking
		EasyTracker.getInstance(this).activityStop(this);

	}

}
