/*
 * Feeds friends' names to an Android list, one row per name. Each row also reads the picture id
 * and the checkbox state at the same position in GameSettings.id and GameSettings.flags, so both
 * arrays must be at least as long as the name array. Ticking or clearing a box writes straight
 * back to GameSettings.flags.
 */
package com.welritia.bubblesshooter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.facebook.login.widget.ProfilePictureView;

/**
 * Invite list of sendrequest: a friend's name and picture with a checkbox bound to
 * GameSettings.flags; every box shows checked while select-all (GameSettings.isRated) is on.
 */
public class FriendListAdapter extends BaseAdapter {

	String[] names;
	LayoutInflater inflater;

	public FriendListAdapter(String[] nameList, Context context) {
		names = nameList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	public View getView(final int position, View arg1, ViewGroup arg2) {
		// A fresh row is inflated on every call and the recycled view is ignored, so a row never
		// keeps another position's listener.
		View view = inflater.inflate(R.layout.simple_list_item_1, arg2, false);

		TextView nameText = (TextView) view.findViewById(R.id.playername);
		nameText.setTextColor(Color.parseColor("#996633"));
		nameText.setText(names[position]);
		view.findViewById(R.id.level).setVisibility(View.GONE);
		view.findViewById(R.id.score).setVisibility(View.GONE);

		ProfilePictureView profilePictureView = (ProfilePictureView) view.findViewById(R.id.friendProfilePicture);
		profilePictureView.setProfileId(GameSettings.id[position]);

		CheckBox sendCheckBox = (CheckBox) view.findViewById(R.id.send);
		// The state is set before the listener is attached, so this first value is not written
		// into flags. With select-all on, a box shows checked even while its flag may still be
		// false.
		sendCheckBox.setChecked(GameSettings.isRated || GameSettings.flags[position]);
		sendCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				GameSettings.flags[position] = isChecked;
			}
		});

		return view;
	}

}
