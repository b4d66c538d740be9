/*
 * Lists friends with their level and score, plus a days-remaining label, and offers invite and
 * close buttons. onCreate shows a loading dialog, adjusts button margins by screen density, and
 * installs the static messageHandler. Data arrives as a Message: what 1 only dismisses the dialog,
 * and any other what must carry a JSONArray whose last element holds "rem_seconds" and whose other
 * elements are friend records. From those records the handler fills parallel arrays, resizes
 * GameSettings.flags and feeds a FriendsScoreAdapter; friendFbIds is kept so item clicks can look
 * up the tapped friend.
 */
package com.welritia.bubblesshooter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

public class sendCoin extends Activity {
	homeScreen tracker;
	// declare listview reference
	ListView friendList;
	// progressbar reference
	ProgressDialog loadingDialog;
	// declare screen builder
	ScreenScaler scaler;
	// message handler for sending handler back to ui thread
	public static Handler messageHandler;
	// remaining days reference
	public static TextView remainingText;

	// invite button reference
	ImageView inviteButton;
	// close button reference
	ImageView closeButton;
	// parms
	FrameLayout.LayoutParams inviteParams, closeParams;
	// current Activity reference
	Activity activity;
	// fb ids reference
	String[] friendFbIds;

	/**
	 * The Handler takes the looper of the thread that creates it, here the main thread in
	 * onCreate, so handleMessage can touch views directly. The static field points at the newest
	 * instance.
	 */
	public void setupMessageHandler() {
		messageHandler = new Handler(new Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				// A what of 1 means no list to show, so the dialog is only closed.
				if (msg.what == 1) {
					if (loadingDialog != null)
						loadingDialog.dismiss();
				} else {
					loadingDialog.dismiss();
					// the last entry of the array holds the remaining time
					JSONArray jArray = (JSONArray) msg.obj;
					// Each array gets one slot per friend, leaving out the trailing remaining-time
					// entry: a 6-element array gives 5 friends.
					String[] friendsname = new String[jArray.length() - 1];
					String[] levels = new String[jArray.length() - 1];
					String[] scores = new String[jArray.length() - 1];
					String[] friendsimage = new String[jArray.length() - 1];
					String[] sendStatus = new String[jArray.length() - 1];
					GameSettings.flags = new boolean[jArray.length()-1];
					friendFbIds = new String[jArray.length() - 1];
					for (int i = 0; i < jArray.length() - 1; i++) {
						try {
							friendsname[i] = jArray.getJSONObject(i).getString(
									"full_name");
							System.out.println(friendsname[i]);
							scores[i] = jArray.getJSONObject(i)
									.getString("score");
							System.out.println(scores[i]);
							levels[i] = jArray.getJSONObject(i).getString(
									"level");
							System.out.println(levels[i]);

							// Picture URL built from the friend's fb_id; the adapter receives it
							// along with the other per-friend fields.
							String image_path = "http://graph.facebook.com/"
									+ jArray.getJSONObject(i)
											.getString("fb_id") + "/picture";
							friendFbIds[i] = jArray.getJSONObject(i)
							.getString("fb_id");
							sendStatus[i]=jArray.getJSONObject(i)
							.getString("is_send");
							friendsimage[i] = image_path;
						} catch (JSONException e) {
							// A missing key leaves that field and the later fields of the same
							// record null, while the loop goes on to the next friend.
							e.printStackTrace();
						}

					}
					// for remaining seconds
					try {
						int seconds = Integer.parseInt(jArray.getJSONObject(
								jArray.length() - 1).getString("rem_seconds"));
						System.out.println("seconds is" + seconds);
						// Integer division turns seconds into whole days: 200000 gives 2 and "2
						// Days remaining", 100000 gives 1 and "1 Day remaining", and 50000 gives 0
						// and "0 Day remaining".
						seconds = seconds / 86400;
						if (seconds > 1)
							remainingText.setText(String.valueOf(seconds)
									+ " Days remaining");
						else
							remainingText.setText(String.valueOf(seconds)
									+ " Day remaining");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					FriendsScoreAdapter adapter = new FriendsScoreAdapter(
							friendsname, levels, scores, friendsimage,friendFbIds,
							sendStatus,activity,getApplicationContext());
					friendList.setAdapter(adapter);

				}
				// Returning false lets the Handler's own handleMessage run as well.
				return false;
			}
		});

	}

	/*
	 * Handle Back Events
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.sendcoin);
		tracker = new homeScreen();
		activity = this;
		// home screen builder initializing
		scaler = new ScreenScaler(this.getApplicationContext());

		// show progress dialog here
		loadingDialog = ProgressDialog.show(sendCoin.this, "", "Loading...",
				true);

		closeButton = (ImageView) findViewById(R.id.close);
		inviteButton = (ImageView) findViewById(R.id.invite);

		remainingText = (TextView) findViewById(R.id.seconds);

		// get a reference to the views
		inviteParams = (FrameLayout.LayoutParams) inviteButton
				.getLayoutParams();
		closeParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();

		// set postion for these buttons for different screen densities
		switch (getResources().getDisplayMetrics().densityDpi) {
		// Adds pixel offsets on top of the XML margins: medium density gets the largest shifts,
		// high density gets half of them, xhigh moves only the close button, and other densities
		// keep the XML values.
		case DisplayMetrics.DENSITY_MEDIUM:
			inviteParams.bottomMargin += 20;
			closeParams.bottomMargin += 30;
			inviteParams.leftMargin += 16;
			closeParams.rightMargin += 16;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			inviteParams.bottomMargin += 10;
			closeParams.bottomMargin += 15;
			inviteParams.leftMargin += 8;
			closeParams.rightMargin += 8;
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			closeParams.bottomMargin += 5;
			break;
		}
		closeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tracker.trackEvent("ImageView", "Click", "SendCoin Close Click");
				// Starts the weekly winner screen while this one stays on the back stack.
				Intent i = new Intent(sendCoin.this, weeklywinner.class);
				startActivity(i);
			}
		});
		inviteButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tracker.trackEvent("ImageView", "Click", "SendCoin Invite Click");
				// for invite friend
				Intent inotherActivity = new Intent(sendCoin.this,
						sendrequest.class);
				startActivity(inotherActivity);
			}
		});

		friendList = (ListView) findViewById(R.id.listView1);
		setupMessageHandler();
		scaler = new ScreenScaler(getApplicationContext());
		friendList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
					final View view, int position, long id) {
				System.out.println("your selected item is" + position);
				// position indexes friendFbIds directly because the adapter was built from arrays
				// in the same order.
				System.out.println("fb id of" + position + "is" + friendFbIds[position]);
			}

		});

	}
}
