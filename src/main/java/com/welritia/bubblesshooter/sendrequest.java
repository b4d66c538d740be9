/*
 * Lets the player pick people from their friend list and send them game request dialogs. onCreate
 * fetches the friends, then fills names and the shared GameSettings.id and GameSettings.flags
 * arrays, all indexed like the list rows, and hands names to the list adapter. On Invite, one path
 * sends every friend in groups of 30 with one dialog per group. The other sends only the friends
 * whose GameSettings.flags entry is true, at most 45, in a single dialog. The select-all checkbox
 * only sets selectAll and GameSettings.isRated, so its state decides which path the next Invite
 * takes.
 */
package com.welritia.bubblesshooter;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.google.analytics.tracking.android.EasyTracker;
import com.me.libgdx.Preference_Manager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class sendrequest extends Activity
 {
     Activity activity;

    /**
     * selectedIndex is the next free slot of selectedIds; friendCount comes from the number of
     * friends in the reply and bounds every loop over GameSettings.id and GameSettings.flags.
     */
    int selectedIndex=0,selectedCount=0,friendCount=0,offset=0;
    int batchCount=0;
    
    String names[],selectedIds[];
    
    public boolean pendingSend=false;
    /**
     * Set by the select-all checkbox and cleared once Invite has sent every friend, so the next
     * Invite falls back to the per-friend flags.
     */
    public boolean selectAll=false;
    boolean selectionMode=false;
    ListView listView;
    FriendListAdapter adapter; 
    
    ImageView inviteButton,closeButton;
    homeScreen tracker; 
    
    CheckBox selectAllBox;
    
    FrameLayout.LayoutParams closeParams,inviteParams;
	ScreenScaler scaler;
    
    @Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
    
    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
        	super.onCreate(savedInstanceState);
            setContentView(R.layout.sendrequest);
           
            // Created with new rather than started as an activity; in this class it is only used
            // for its trackEvent calls.
            tracker=new homeScreen();
            
            GameSettings.isRated=false;
            
            activity=this;
            
           
            scaler=new ScreenScaler(getApplicationContext());
            

	        closeButton=(ImageView)findViewById(R.id.close);
	        
            inviteButton=(ImageView)findViewById(R.id.invite);
            
            selectAllBox=(CheckBox)findViewById(R.id.chkIos);
            
            inviteParams=(FrameLayout.LayoutParams)inviteButton.getLayoutParams();
	        
	        closeParams=(FrameLayout.LayoutParams)closeButton.getLayoutParams();
	        
	        DisplayMetrics metrics = getResources().getDisplayMetrics();
		    
			int density = metrics.densityDpi;		    
		    
			// Moves Invite and Close away from the screen edges by fixed pixel amounts per density
			// bucket. Medium gets twice the high values, extra-high only lifts Close by 5, and any
			// other density keeps the margins from the layout.
			switch(density)
			{
				case DisplayMetrics.DENSITY_HIGH:
				{
					 inviteParams.bottomMargin+=10;
				     closeParams.bottomMargin+=15;
				     inviteParams.leftMargin+=8;
				     closeParams.rightMargin+=8;
				     break;
				}		        
		        case DisplayMetrics.DENSITY_MEDIUM:
		        {
		        	inviteParams.bottomMargin+=20;
				    closeParams.bottomMargin+=30;
				    inviteParams.leftMargin+=16;
				    closeParams.rightMargin+=16;
					break;
		        }
		        case DisplayMetrics.DENSITY_XHIGH:
		        {
		        	closeParams.bottomMargin+=5;
		        	break;
		        }
			
			}
			
            
	        selectAllBox.setOnCheckedChangeListener(new OnCheckedChangeListener()
	        {	
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked)
				{
					tracker.trackEvent("CheckBox", "Click", "SendRequest SelectAll Click");
					
					// The box also mirrors its state into GameSettings.isRated;
					// notifyDataSetChanged asks the list to redraw its rows after selectAll
					// changes.
					if(isChecked)
					{
						GameSettings.isRated=true;
						selectAll=true;
						adapter.notifyDataSetChanged();
					}
					else
					{
						GameSettings.isRated=false;
						selectAll=false;
						adapter.notifyDataSetChanged();
					}
				}
			});   
	        
	        
	        closeButton.setOnClickListener(new OnClickListener()
	        {	
				@Override
				public void onClick(View v)
				{
					tracker.trackEvent("ImageView", "Click", "SendRequest Close Click");
					
					finish();
				}
			});
            
	       listView = (ListView) findViewById(R.id.listView1);

	      
          inviteButton.setOnClickListener(new OnClickListener() 
	      {
				@Override
				public void onClick(View v)
				{
						int i;
						
					tracker.trackEvent("ImageView", "Click", "SendRequest Invite Click");
					
					// Select-all path: sends every friend id, whatever the flags say, and clears
					// selectAll so it runs once per check.
					if(selectAll)
					{
						
						selectAll=false;
					    offset=0;
					    
					    // split every friend id into comma-separated batches of 30
					    batchCount=friendCount/30;
					    
					   // extra is what is left past the full groups: with 65 friends batchCount is
					   // 2 and extra is 5.
					   int extra = friendCount - (batchCount*30);						
						
						// One label per full group plus one for the remainder; each starts as ","
						// and gains "id," per friend, so every label has a comma at both ends.
						GameSettings.labels= new String[batchCount+1];								
						
					    int offsets[] = new int[batchCount+1];
					    int offset = 0;							
							
						// offsets[j] is the first friend index of group j, that is 0, 30, 60 and
						// so on.
						for (int j=0; j < batchCount+1; j++) 
						{
							GameSettings.labels[j] = ",";
							offsets[j] = offset;
							offset += 30;
						}

					    int n=0;
					    for ( int m=0; m<batchCount; m++)
					    {
						   	 n = offsets[m];				
						   	 
							 for (i =0; i < 30; i++) 
							 {
								GameSettings.labels[m] +=  GameSettings.id[n] + ",";
								n++;
							 }
					    }
					    
					    // The remainder label takes indices from batchCount*30 to friendCount-1:
					    // with 65 friends that is 60 to 64, while with 60 friends the loop doesn't
					    // run and labels[2] stays ",".
					    n = batchCount * 30;
					    
					    
					    while (n <= friendCount -1)
					    {
					    	GameSettings.labels[batchCount] +=  GameSettings.id[n] + ",";					    	 
							n++;
					    }					
					    
					    
						// every batch goes out; the last one only when ids are left past the full ones
						for (int j = 0; j < (extra > 0 ? batchCount + 1 : batchCount); j++)
							sendSelectedIds(GameSettings.labels[j]);
					}
					else 
					{						
					
						// Flag path: rebuilds GameSettings.separator from "", overwriting the
						// value set in onResume, and collects the ids whose flag is true.
						GameSettings.isRated=false;
						selectedCount=0;
						batchCount=0;

						
						System.out.println("lenth is" + GameSettings.flags.length);
						
						GameSettings.separator = ",";
						
						for(i=0;i<friendCount;i++)
					    {
							if(GameSettings.flags[i]==true)
							{
								// Only the first 45 flagged friends in list order are added; any
								// later ones are skipped.
								if(selectedCount<45) 
								{
									selectedCount++;
									
									GameSettings.separator += GameSettings.id[i] + ",";
									
								}
						    }		
					   }			
					
					   System.out.println("from else"+GameSettings.separator);
					
						System.out.println("inside else");
						
						// One dialog is shown even when no friend is flagged, and then the string
						// is just ",".
						sendSelectedIds(GameSettings.separator);
							
						System.out.println("selected item is" + GameSettings.separator);
					
				}
				}
				
		});  
          
          scaler = new ScreenScaler(getApplicationContext());
  			
         
          listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
          {
				
          	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
	
					System.out.println("total number of friends is" + friendCount);
					System.out.println("your selected item is :" + position);
					System.out.println("fb id of....." + position +  "is" + GameSettings.id[position]);
					System.out.println("Friend name of" + position + "is" + names[position]);
				
				
					// Each tap stores the tapped friend's id in the next free slot, repeat taps on
					// the same row included; once selectedIds is full, further taps store nothing.
					if(selectedIndex<selectedIds.length)
						selectedIds[selectedIndex++] = GameSettings.id[position];
						
					// Prints the stored ids up to the first empty slot.
					for(int i=0;i<selectedIds.length;i++)
					{
						if(selectedIds[i]==null)
						{
						  break;
						}
						System.out.println("selected friends" +i+"is"+selectedIds[i]);
					
					}				
				
				}
          });
          
          Bundle params = new Bundle();
          String accessToken=Preference_Manager.getAccessToken();
        

          params.putString("format", "json");
          params.putString("access_token", accessToken);

          
          // executeAndWait returns only after the reply arrives, so onCreate waits for the friend
          // list before building the rows.
          GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "me/friends");
          request.setParameters(params);
          JSONObject jsonObject = request.executeAndWait().getJSONObject();
          
          JSONArray  data = jsonObject.optJSONArray("data");

          // All four arrays are sized from the reply, so array indices match list positions; flags
          // starts with every entry false.
          names = new String[data.length()];
          
          GameSettings.id=new String[data.length()];
                 selectedIds=new String[data.length()];
                  GameSettings.flags=new boolean[data.length()];
          	  
            friendCount=data.length();
            
            if (data != null)
            {
                for (int i = 0; i < data.length(); i++)
                {
               	 // An entry missing name or id leaves that slot null, and the loop goes on with
               	 // the next friend.
               	 try
               	 {
                  		names[i]=data.getJSONObject(i).getString("name");
                  		GameSettings.id[i]=data.getJSONObject(i).getString("id");
                  		
                  		System.out.println("name && fbid of "+i+" is"+names[i]+"&&"+data.getJSONObject(i).getString("id"));
               	 } 
               	 catch (JSONException e) 
               	 {
                  		
                  		e.printStackTrace();
               	 }
                }
            }
          
            
           adapter=new FriendListAdapter(names, getApplicationContext()); 
            
           listView.setAdapter(adapter);
         
  			
	 }
     
    /**
     * Opens one game request dialog addressed to the comma-separated ids in selectedItem, with the
     * app name as its message.
     */
    public void sendSelectedIds(String selectedItem)
    {
    	new GameRequestDialog(activity).show(new GameRequestContent.Builder().setMessage(getString(R.string.app_name)).setTo(selectedItem).build());
    }

	@Override
	protected void onResume() {
			super.onResume();
			// Each resume resets separator to the player's own id followed by a comma.
			GameSettings.separator=Preference_Manager.getFacebookId()+",";
	}

	  @Override
         protected void onStart()
	  {
			super.onStart();
			// Analytics start and stop are paired with the activity's visible lifetime.
			EasyTracker.getInstance(this).activityStart(this);
	  }
	  
	  @Override
       protected void onStop()
	  {
			super.onStop();
			EasyTracker.getInstance(this).activityStop(this);
	  }
	 
	 
}
