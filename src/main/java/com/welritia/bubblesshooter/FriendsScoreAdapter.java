/*
 * Backs a friends leaderboard list, one row per friend with name, level, score, profile picture
 * and a send checkbox. Clicking the checkbox sets that row's sendStatus to "no", posts message 1
 * to the static updateHandler and starts a ServerRequestThread with a send_coin JSON payload
 * naming the local player as sender and the friend as receiver. The handler's notifyDataSetChanged
 * makes getView rebuild the row, which then sees "no" and disables the checkbox.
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
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.login.widget.ProfilePictureView;
import com.me.libgdx.Preference_Manager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendsScoreAdapter extends BaseAdapter {
	String []names;
	String [] levels;
	String [] scores;
	String [] pictureUrls;
	String []facebookIds;
	String []sendStatus;
	/**
	 * Reassigned to each row's checkbox as getView runs, so it points at the last row built; click
	 * handling uses the captured position, not this field.
	 */
	CheckBox sendCheckBox;
	LayoutInflater inflater;
	Context context;
	static Bitmap cachedBitmap = null;
	Activity activity;
	int currentPosition;
	/**
	 * Static and replaced by every new adapter's initHandler, so messages from any instance
	 * refresh the newest adapter.
	 */
	public static Handler updateHandler;
	
	
	/**
	 * Levels, scores, pictures, ids and statuses are cloned, so sendStatus updates stay inside
	 * this adapter, while names is the caller's array itself. getCount follows names, so every
	 * other array must be at least that long; build it on a Looper thread because initHandler
	 * creates a Handler.
	 */
	public  FriendsScoreAdapter(String []nameList,String []levelList,String []scoreList,String []pictureList,String []idList,String[] status,Activity activity,Context context){
		
		names=new String[nameList.length];
		levels=new String[levelList.length];
		scores=new String[scoreList.length];
		pictureUrls=new String[pictureList.length];
		facebookIds=new String[idList.length];
		sendStatus=new String[status.length];
		
		
		names=nameList;
		levels=levelList.clone();
		scores=scoreList.clone();
		facebookIds=idList.clone();
		sendStatus=status.clone();
		pictureUrls=pictureList.clone();
		
		this.context=context;
		this.activity=activity;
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
		
		final int position=position2;
		currentPosition=position;
		View view = inflater.inflate(R.layout.simple_list_item_1, arg2, false);
		
		TextView t = (TextView) view.findViewById(R.id.playername);
		t.setTextColor(Color.parseColor("#996633"));
		t.setText(names[position]);
		
		TextView u = (TextView) view.findViewById(R.id.level);
		u.setTextColor(Color.parseColor("#009966"));
		u.setText("Level:"+levels[position]);
		
		TextView s = (TextView) view.findViewById(R.id.score);
		s.setText("Score:"+scores[position]);
		s.setTextColor(Color.parseColor("#993300"));
		
		// Only opens the connection object; the picture is shown by the profile view below.
		try {
			// A missing or malformed picture url only prints a stack trace; the row is still built
			// and the picture comes from the Facebook id.
			URL url =new  URL(pictureUrls[position]);
			
			HttpURLConnection connection = (HttpURLConnection)url.openConnection();
			connection.setConnectTimeout(7000);
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
		ProfilePictureView profilePictureView;

		profilePictureView = (ProfilePictureView) view.findViewById(R.id.friendProfilePicture);
		profilePictureView.setProfileId(facebookIds[position]);
		
		sendCheckBox=(CheckBox)view.findViewById(R.id.send);
		// Only the exact string "no" disables the checkbox and swaps its drawable; a null entry
		// throws.
		if(sendStatus[position].equals("no")){
			
			System.out.println("disablin imageview");
			sendCheckBox.setEnabled(false);
			sendCheckBox.setButtonDrawable(R.drawable.send_btn_low);
			
		}
		sendCheckBox.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// position is final and captured per row, so each listener updates and reports its
				// own row whatever sendCheckBox points at.
				sendStatus[position]="no";
				Message message=new Message();
				message.what=1;
				updateHandler.sendMessage(message);
				System.out.println("button click is"+position);
				JSONObject json=new JSONObject();
		    	try {
					json.put("action","send_coin");
					json.put("fb_sender_id",Preference_Manager.getFacebookId());
					json.put("fb_receiver_id",facebookIds[position]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ServerRequestThread serverRequestThread=new ServerRequestThread("http://www.game-server.example/facebook/bubbles_shooter/bubbles_shooter.php?", json);
				serverRequestThread.start();
				
			}
			
			
		});
	
		
			return view ;
		
	}
	
	public void initHandler(){
		
		updateHandler=new Handler(new Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				
				// Returning false leaves the message for the Handler's own handleMessage after
				// this callback refreshes the list.
				if(msg.what==1)
				{
					
					notifyDataSetChanged();
					
					
				}
				return false;
			}
		});
	}
	
	

}
