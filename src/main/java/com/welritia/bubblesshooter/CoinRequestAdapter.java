/*
 * Backs a list of friends who sent coins, one row per sender with name, amount, profile picture,
 * an accept button and a send button. Accepting adds the row's amount to the stored coin total and
 * starts a ServerRequestThread with an accept_coin JSON payload; sending starts one with
 * send_coin. Both clicks first change per-row state in accepted or sendStatus, then post message 1
 * to the static updateHandler, whose callback calls notifyDataSetChanged so getView redraws the
 * row with that button disabled.
 */
package com.welritia.bubblesshooter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.login.widget.ProfilePictureView;
import com.me.libgdx.Preference_Manager;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinRequestAdapter extends BaseAdapter {

	String[] names;
	String[] coinCounts;
	String[] sendStatus;
	String[] senderIds;
	boolean[] accepted;
	LayoutInflater inflater;
	static Bitmap cachedBitmap = null;
	Activity activity;
	int currentPosition;
	/**
	 * Static, so each new adapter's initHandler replaces it, and a click in any adapter's row then
	 * refreshes only the most recently built adapter.
	 */
	public static Handler updateHandler;

	/**
	 * The adapter ends up holding the caller's name, id, coin and status arrays themselves, so a
	 * send click writing "no" lands in the caller's array too; accepted starts all false and
	 * exists only here. Every array must be at least as long as nameList, since getCount uses its
	 * length, and construction must happen on a Looper thread because initHandler creates a
	 * Handler.
	 */
	public CoinRequestAdapter(String[] nameList, String[] senderIdList, String[] coinList, String[] statusList, Activity activity,
			Context context) {

		names = new String[nameList.length];
		names = nameList;
		this.coinCounts = new String[nameList.length];
		this.coinCounts = coinList;
		this.sendStatus = new String[nameList.length];
		this.sendStatus = statusList;
		this.accepted = new boolean[nameList.length];
		this.senderIds = new String[nameList.length];
		this.senderIds = senderIdList;

		this.activity = activity;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initHandler();
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int arg0) {
		return names[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position2, View arg1, ViewGroup arg2) {

		final int position = position2;
		currentPosition = position;
		View view = inflater.inflate(R.layout.send_receive_coin, arg2, false);
		TextView t = (TextView) view.findViewById(R.id.name);
		t.setTextColor(Color.parseColor("#996633"));

		t.setText(names[position]);

		TextView u = (TextView) view.findViewById(R.id.getcoin);
		u.setTextColor(Color.parseColor("#009966"));

		u.setText("Sent you " + coinCounts[position] + " coins.");
		ImageView acceptImage = (ImageView) view.findViewById(R.id.accept);
		// An accepted row is redrawn disabled with the dimmed image, so further clicks on its
		// accept button are not delivered.
		if (accepted[position]) {
			acceptImage.setEnabled(false);
			acceptImage.setImageResource(R.drawable.accept_low);
		}

		acceptImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				accepted[position] = true;
				Message message = new Message();
				message.what = 1;
				updateHandler.sendMessage(message);

				long totalCoins = Preference_Manager.getGrandCoins();
				// The row's amount must be a decimal integer string or parseInt throws; for
				// example, a stored total of 1200 plus a row of "50" stores 1250.
				long coins = Integer.parseInt(coinCounts[position]) + totalCoins;
				Preference_Manager.setGrandCoins(coins);
				JSONObject json = new JSONObject();

				try {
					json.put("action", "accept_coin");
					json.put("fb_sender_id", senderIds[position]);
					json.put("fb_receiver_id", Preference_Manager.getFacebookId());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ServerRequestThread serverRequestThread = new ServerRequestThread("http://www.game-server.example/facebook/bubbles_shooter/bubbles_shooter.php?", json);
				serverRequestThread.start();
				notifyDataSetChanged();
			}
		});


		ImageView sendButton=(ImageView)view.findViewById(R.id.send);
		
		// Only the exact string "no" disables the button; any other value leaves it clickable, and
		// a null entry throws here.
		if(sendStatus[position].equals("no")){
			
			System.out.println("disablin imageview");
			sendButton.setEnabled(false);
            sendButton.setImageResource(R.drawable.send_btn_low);
		}
		sendButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Marking the row before posting message 1 makes the redraw take the "no" branch
				// above and grey out the button.
				sendStatus[position]="no";
				Message message=new Message();
				message.what=1;
				updateHandler.sendMessage(message);
				JSONObject json=new JSONObject();
		    	try {
					json.put("action","send_coin");
					json.put("fb_sender_id",Preference_Manager.getFacebookId());
					json.put("fb_receiver_id", senderIds[position]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ServerRequestThread serverRequestThread=new ServerRequestThread("http://www.game-server.example/facebook/bubbles_shooter/bubbles_shooter.php?", json);
				serverRequestThread.start();
			}
		});
		ProfilePictureView profilePictureView;

		profilePictureView = (ProfilePictureView) view.findViewById(R.id.friendProfilePicture);
		profilePictureView.setProfileId(senderIds[position]);

		return view;

	}

	public void initHandler() {

		// The callback reacts only to what == 1 and returns false, so the Handler still passes the
		// message on to its own handleMessage.
		updateHandler = new Handler(new Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				if (msg.what == 1) {

					notifyDataSetChanged();

				}
				return false;
			}
		});
	}
}
