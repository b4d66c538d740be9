/*
 * Full-screen overlay that shows last week's winners once a result message arrives. onCreate shows
 * a loading dialog, installs the static resultHandler and adds a hidden background, a hidden Play
 * button and an empty list. The handler dismisses the dialog, then either fills the list or leaves
 * for powerScreen. For each listed winner it starts a server request with their position, and if
 * the player's own id is among the first three, it adds coins and jewels.
 */
package com.welritia.bubblesshooter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.me.libgdx.Preference_Manager;

import org.json.JSONException;
import org.json.JSONObject;

public class weeklywinner extends Activity 
{
	RelativeLayout container;
	RelativeLayout.LayoutParams layoutParams;
	
	ScreenScaler scaler;
	
	ImageView winnerBackground,playButton;
	
	ListView winnerList;
	
	Activity activity;
	
	/**
	 * Static and replaced on each onCreate; whatever posts to it must put a JSONObject in msg.obj.
	 */
	public static Handler resultHandler;
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
	
	ProgressDialog loadingDialog;
	
	homeScreen tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.transperent);
		tracker=new homeScreen();
		
		// Stays up until the first result message is handled.
		loadingDialog = ProgressDialog.show(this,"","Loading...",true);
		
		createResultHandler();
		
		container=(RelativeLayout)findViewById(R.id.tarnsperent);
		scaler = new ScreenScaler(getApplicationContext());
		
	    winnerBackground=new ImageView(getApplicationContext());
		winnerBackground.setImageResource(R.drawable.week_win_bg);
		winnerBackground.setScaleType(ScaleType.FIT_XY);
		winnerBackground.setId(1);
		layoutParams=new RelativeLayout.LayoutParams(scaler.scaleWidth(359), scaler.scaleHeight(396));
		// Margins are fractions of the screen size with integer division: a 480 px wide screen
		// gives a left margin of 480*30/240 = 60 px.
		layoutParams.leftMargin=(scaler.screenWidth * 30)/240;
		layoutParams.topMargin=(scaler.screenHeight* 110)/432;
		container.addView(winnerBackground,layoutParams);
		// Kept invisible until the handler gets a reply with flag true or one it can't read.
		winnerBackground.setVisibility(View.INVISIBLE);
		
		playButton=new ImageView(getApplicationContext());
		playButton.setImageResource(R.drawable.selector_play_straight);
		playButton.setScaleType(ScaleType.FIT_XY);
		playButton.setId(2);
		layoutParams=new RelativeLayout.LayoutParams(scaler.scaleWidth(85), scaler.scaleHeight(31));
		layoutParams.leftMargin=(scaler.screenWidth * 98)/240;
		layoutParams.topMargin=(scaler.screenHeight* 298)/432;
		playButton.setVisibility(View.INVISIBLE);
		
		container.addView(playButton,layoutParams);
		
		
		playButton.setOnClickListener(new OnClickListener()
		{	
			@Override
			public void onClick(View v)
			{
				tracker.trackEvent("ImageView", "Click", "WeeklyWinner Close Click");
				
				finish();
				
				// Play closes this screen and opens powerScreen, where a reply with flag false
				// also leads.
				Intent intent=new Intent(weeklywinner.this,powerScreen.class);
				startActivity(intent);
			}
		});
		
		winnerList=new ListView(getApplicationContext());
		layoutParams=new RelativeLayout.LayoutParams(scaler.scaleWidth(359), scaler.scaleHeight(396));
		winnerList.setSmoothScrollbarEnabled(true);
		winnerList.setDividerHeight(3);
		winnerList.setVerticalScrollBarEnabled(false);
		// setDivider(null) drops the divider drawable, so the final setDividerHeight(13) leaves a
		// 13 px empty gap between rows.
		winnerList.setDivider(null);
		winnerList.setDividerHeight(13);
		layoutParams.leftMargin=(scaler.screenWidth * 38)/240;
		layoutParams.rightMargin=(scaler.screenWidth * 40)/240;
		// Top and bottom margins are derived from the screen width, not its height.
		layoutParams.topMargin=(scaler.screenWidth* 147)/240;
		layoutParams.bottomMargin=(scaler.screenWidth* 156)/240;
		winnerList.setCacheColorHint(Color.parseColor("#00000000"));
		container.addView(winnerList,layoutParams);
		
	}
	public void createResultHandler() 
	{
		  // The Handler is made on the thread running onCreate, so handleMessage runs there and
		  // can change views directly.
		  resultHandler = new Handler(new Callback() 
		  {			
				@Override
				public boolean handleMessage(Message msg)
				{
					loadingDialog.dismiss();
					
					System.out.println("in handle");
					
					String[] name = null;
					String[] score = null;
					String[] fb_id = null;
													
					JSONObject jsonobject=(JSONObject)msg.obj;
					
					// The reply holds a "flag" key plus one entry per winner keyed "0", "1" and so
					// on; subtracting one for the flag gives the winner count, so a reply with
					// flag and keys "0" to "2" yields three winners.
					name=new String[jsonobject.length()-1];
					score=new String[jsonobject.length()-1];
					fb_id = new String[jsonobject.length()-1];
					
					try 
					{
						
						System.out.println("hello it is" + jsonobject.getBoolean("flag"));
						
						if(jsonobject.getBoolean("flag"))
						{	
							winnerBackground.setVisibility(View.VISIBLE);
							playButton.setVisibility(View.VISIBLE);
							
							for(int i=0;i<jsonobject.length()-1;i++)
							{
								
								String key = String.valueOf(i);
								name[i]=jsonobject.getJSONObject(key).getString("full_name");
								
								System.out.println("hii"+name[i]);
								
								score[i]=jsonobject.getJSONObject(key).getString("last_week_score");
								 
								System.out.println("hii"+score[i]);
								
								fb_id[i] = jsonobject.getJSONObject(key).getString("fb_id");
								
								System.out.println("hii"+fb_id[i]);
																
							}
							
							// Starts one background request per winner with its id and its list
							// index as win_position.
							for(int i=0;i<fb_id.length;i++)
							{
								JSONObject jsonObject=new JSONObject();
								
								try
								{
									jsonObject.put("action","update_lastweek_flag");
									jsonObject.put("fb_id",fb_id[i]);	
									jsonObject.put("win_position", String.valueOf(i));									
								} 
								catch (JSONException e)
								{
									e.printStackTrace();
								}
								
								ServerRequestThread serverRequest = new ServerRequestThread("http://www.game-server.example/facebook/bubbles_shooter/bubbles_shooter.php?",jsonObject);
								serverRequest.start();
							}
							
							WinnerAdapter adapter=new WinnerAdapter(name,fb_id, score,activity,getApplicationContext());
							
							winnerList.setAdapter(adapter);
								
						}
						else 
						{		
							finish();	
							Intent intent=new Intent(weeklywinner.this,powerScreen.class);
							startActivity(intent);
						}	
					} 
					catch (JSONException e)
					{
						e.printStackTrace();
						// A reply the list can't be read from still leaves the board and its Play.
						winnerBackground.setVisibility(View.VISIBLE);
						playButton.setVisibility(View.VISIBLE);
					}
					
					// The reward depends on where the player's own id sits: index 0 adds 5000
					// coins and 100 jewels, index 1 adds 2500 and 50, index 2 adds 1250 and 25,
					// and later positions add nothing. This loop sits after the try, so it also
					// runs when flag is false, when every slot is still null.
					for(int i = 0 ; i < fb_id.length ; i++)
					{
						if(TextUtils.equals(fb_id[i], Preference_Manager.getFacebookId()))
						{
							if(i == 0)
							{
								Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins()+5000);
								Preference_Manager.setGrandJewels(Preference_Manager.getGrandJewels()+100);
							}
							else if(i == 1)
							{
								Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins()+2500);
								Preference_Manager.setGrandJewels(Preference_Manager.getGrandJewels()+50);
							}
							else if(i == 2)
							{
								Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins()+1250);
								Preference_Manager.setGrandJewels(Preference_Manager.getGrandJewels()+25);
							}	
						}
					}	
				
					// Returning false lets the Handler go on to its own handleMessage, which does
					// nothing here.
					return false;
				}
		  });		
	}	
}
