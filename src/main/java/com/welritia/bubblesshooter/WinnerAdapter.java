/*
 * Shows a ranked list of players, one row per entry of the names array, drawn from three parallel
 * arrays of names, profile ids and scores. getView inflates a row and fills in the name, the score
 * text and a profile picture loaded from the matching id. The first three positions also get fixed
 * jewel and coin amounts and a gold, silver or bronze medal.
 */
package com.welritia.bubblesshooter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.login.widget.ProfilePictureView;

public class WinnerAdapter extends BaseAdapter {

	/**
	 * All three arrays are read with the same position, so scores and profileIds must be at least
	 * as long as names or getView throws.
	 */
	String[] names, scores, profileIds;
	int currentPosition;
	/**
	 * Static, so each new adapter replaces the handler that all instances share; its callback
	 * returns false for every message.
	 */
	public static Handler handler;
	LayoutInflater inflater;
	static Bitmap cachedBitmap = null;
	Activity activity;

	public WinnerAdapter(String[] nameList, String[] profileIdList,
			String[] scoreList, Activity activity, Context context) {

		names = new String[nameList.length];
		names = nameList;
		scores = new String[nameList.length];
		scores = scoreList;
		profileIds = new String[nameList.length];
		profileIds = profileIdList;
		this.activity = activity;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initHandler();
	}

	public void initHandler() {
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message message) {
				return false;
			}
		});
	}

	@Override
	public int getCount() {
		// Row count comes from names alone, e.g. 10 names give 10 rows, whatever the lengths of
		// the other two arrays.
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row view is inflated on every call, and convertView is never reused.
		currentPosition = position;
		View listViewItem = inflater.inflate(R.layout.weekllywinner, parent,
				false);

		TextView name = (TextView) listViewItem.findViewById(R.id.name);
		name.setText(names[position]);
		TextView score = (TextView) listViewItem.findViewById(R.id.score);
		score.setTextColor(Color.parseColor("#996633"));
		score.setText("Score: " + scores[position]);
		TextView jewel = (TextView) listViewItem.findViewById(R.id.jewelt);
		TextView coin = (TextView) listViewItem.findViewById(R.id.coint);
		ImageView medal = (ImageView) listViewItem.findViewById(R.id.medal);

		// the top three places get a medal and a reward
		if (position == 0) {
			jewel.setText("100");
			coin.setText("5000");
			medal.setImageResource(R.drawable.gold);
		} else if (position == 1) {
			jewel.setText("50");
			coin.setText("2500");
			medal.setImageResource(R.drawable.silver);
		} else if (position == 2) {
			jewel.setText("25");
			coin.setText("1250");
			medal.setImageResource(R.drawable.bronze);
		}

		// Positions 3 and up skip the branches above, so their jewel, coin and medal views stay as
		// the layout inflated them.
		ProfilePictureView profile = (ProfilePictureView) listViewItem
				.findViewById(R.id.friendProfilePicture);
		profile.setProfileId(profileIds[position]);

		return listViewItem;
	}

}
