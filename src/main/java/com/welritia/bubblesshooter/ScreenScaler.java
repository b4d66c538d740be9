/*
 * Builds the Android views for a header bar that shows coins, jewels, level and progress, and for
 * a power-up unlock screen of three pages with four item slots each. Every view goes into a
 * RelativeLayout by absolute margins scaled from the display's pixel size, which the constructor
 * reads once. Sizes come from a 480x800 design through scaleWidth and scaleHeight, while margins
 * are computed inline from a 240x432 grid, so the two scale by different ratios. initItemIcons
 * must run before buildFirstSlots, buildSecondSlots or buildThirdSlots, because those attach the
 * twelve icon fields it creates and a Preference_Manager lock flag picks each slot's lock image
 * and price. buildHud with isGame true also registers this object as the touch listener for its
 * buttons, and onTouch swaps their images on press and release.
 */
package com.welritia.bubblesshooter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.me.libgdx.Preference_Manager;

/**
 * Implements OnTouchListener so that buildHud can register this one object on its header and
 * footer buttons. Each build method creates new views and assigns them to the shared fields, so
 * after several calls those fields point at the views from the latest call.
 */
public final class ScreenScaler implements OnTouchListener{
	
	/**
	 * Pixel size of the display, read once in the constructor. Every scaled size and margin is a
	 * fraction of these two values, and nothing reassigns them later.
	 */
	int screenWidth, screenHeight;
	
	/**
	 * Replaced by each slot-page build method, so it holds the background from the most recent
	 * page.
	 */
	public ImageView background;    
    ImageView coinBarBg, jewelBarBg, barBlank, barFill;      
    ImageView frameTop,coinIcon, jewelIcon, plusCoinButton, plusJewelButton, starIcon;
    ImageView soundButton, helpButton, comboOfferButton;
    ImageView doubleScoreIcon, bombIcon, thunderIcon, clearSameIcon, fireBallIcon, clearAllIcon, tripleScoreIcon, randomClearIcon,fourBlastIcon, fillColorIcon, rowClearIcon, shotBombIcon;
    /**
     * The lock fields hold one image per slot across the three pages. The four price icons are
     * reused: each page reassigns them, so they refer to that page's slots.
     */
    ImageView lockIcon1, lockIcon2, lockIcon3, lockIcon4, lockIcon5, lockIcon6, lockIcon7, lockIcon8, lockIcon9, lockIcon10, lockIcon11, lockIcon12, priceIcon1, priceIcon2, priceIcon3, priceIcon4;
    
    TextView levelText, percentText, coinCountText, jewelCountText;
    /**
     * Like the price icons, the label and price text fields are reassigned on every page build and
     * hold only the latest page's views.
     */
    TextView labelText1, labelText2, labelText3, labelText4;
    TextView priceText1, priceText2, priceText3, priceText4;
    RelativeLayout rootLayout;

    /**
     * Scratch reference reassigned to a fresh LayoutParams object before every addView, so views
     * added earlier keep their own params and are not affected when this field moves on.
     */
    RelativeLayout.LayoutParams params;
    DisplayMetrics displayMetrics;
    Context context;

    
    public ScreenScaler(Context context)
    {
    	
    	this.context = context;	
    	
    	// Pixel counts come from the context's resource display metrics, not from any layout size.
    	displayMetrics = context.getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		System.out.println("height:::"+screenHeight);
		System.out.println("width:::"+screenWidth);
				
    	rootLayout = new RelativeLayout(this.context);
    }
    
    /**
     * Maps a width from the 480-wide design to pixels. It multiplies before dividing so that only
     * the final result is truncated. For example, 179 on a 720-pixel screen gives 720*179/480 =
     * 268 (268.5 truncated), and 480 gives the full screen width.
     */
    int scaleWidth(int designWidth)
    {   	
		designWidth = (screenWidth * designWidth) / 480 ;
		System.out.println("swidth"+screenWidth);
		return designWidth;
    }
    
    /**
     * Same mapping for heights on the 800-high design. For example, 163 on a 1280-pixel screen
     * gives 1280*163/800 = 260 (260.8 truncated), and 672 gives 84 percent of the height.
     */
    int scaleHeight(int designHeight)
    {   	
		designHeight = (screenHeight * designHeight) / 800 ;
		System.out.println("sheight"+screenHeight);
		return designHeight;
    }
    
    /**
     * Adds a lock or check image sized on the 480x800 design. Margins use a different 240x432
     * design grid, so sizes and offsets scale by different ratios. A true isUnlocked shows
     * uncheck_button and a false one shows lock_button.
     */
    public ImageView addLockImage(ImageView lockImage, int designWidth, int designHeight, int gridLeft, int gridTop, RelativeLayout parentLayout, Boolean isUnlocked)
    {
    	System.out.println("inside lock manage"+isUnlocked);
    	// isUnlocked is unboxed here, so the caller must pass a non-null Boolean or a
    	// NullPointerException is thrown.
    	if(isUnlocked)
    			lockImage.setImageResource(R.drawable.uncheck_button);
    	else    				
    		lockImage.setImageResource(R.drawable.lock_button);
    		
    	// FIT_XY stretches the drawable to fill the box exactly. Width and height scale by
    	// different ratios, so the aspect ratio follows the screen rather than the image.
    	lockImage.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaleWidth(designWidth), scaleHeight(designHeight));
		// Margins on the 240x432 grid. For example, gridLeft 54 on a 720-pixel width gives
		// 720*54/240 = 162 px, and gridTop 99 on a 1280-pixel height gives 1280*99/432 = 293 px
		// (293.3 truncated).
		params.leftMargin = (screenWidth*gridLeft)/240;
		params.topMargin = (screenHeight*gridTop)/432;
		parentLayout.addView(lockImage, params);
		
		// Returns the same view it was given, already attached to parentLayout, so callers can
		// assign the result straight back to their field.
		return lockImage;
    }
    
    /**
     * Adds a centred text view. A true isWhite gives white text and a false one gives black. A
     * true isBold applies bold. Size and margins use the same two grids as
     * addLockImage.
     */
    public TextView addTextView(TextView mTextView, int designWidth, int designHeight, int gridLeft, int gridTop, RelativeLayout parentLayout, String contents, int fontSize, Boolean isWhite, Boolean isBold)
    {
    	mTextView.setText(contents);
    	       
        // Only a screen exactly 1200 pixels wide gets the larger font, with 12sp added to
        // fontSize. fontSize 12 therefore becomes 24sp there but stays 12sp on every other width,
        // including wider screens.
        if(screenWidth == 1200)
        	mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12+fontSize);
        else
        	mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		
        // isWhite and isBold are unboxed, so both must be non-null.
        if(isWhite)
        {
        	mTextView.setTextColor(Color.WHITE);
		}
        else
        {
		 	mTextView.setTextColor(Color.BLACK);
		}
        
        // A false isBold sets no typeface at all, so the view keeps its default.
        if(isBold)
        mTextView.setTypeface(null,Typeface.BOLD);
		
        // Centres the text both ways inside the scaled box, so the box position, not the text
        // length, fixes where the text appears.
        mTextView.setGravity(Gravity.CENTER);
		params = new RelativeLayout.LayoutParams(scaleWidth(designWidth), scaleHeight(designHeight));
		params.leftMargin = (screenWidth*gridLeft)/240;
		params.topMargin = (screenHeight*gridTop)/432;
		
		parentLayout.addView(mTextView, params);
		return mTextView;
    }
    
    public void initItemIcons()
    {
        // Creates the twelve power-up icons with ids 1 through 12. The build methods only place
        // these views, so this must run first or they would pass null icons to addView. Each id
        // equals the id the build methods give to the lock image of the same slot. An Android view
        // can have only one parent, so an icon already attached to a layout must be detached or
        // recreated here before a build method adds it again.
        doubleScoreIcon =  new ImageView(context);
        doubleScoreIcon.setImageResource(R.drawable.doublescore);
        doubleScoreIcon.setScaleType(ScaleType.FIT_XY);
        doubleScoreIcon.setId(1);
        
        bombIcon =  new ImageView(context);
        bombIcon.setImageResource(R.drawable.bomb);
        bombIcon.setScaleType(ScaleType.FIT_XY);
        bombIcon.setId(2);
        
        thunderIcon =  new ImageView(context);
        thunderIcon.setImageResource(R.drawable.thunder);
        thunderIcon.setScaleType(ScaleType.FIT_XY);
        thunderIcon.setId(3);
        
        clearSameIcon =  new ImageView(context);
        clearSameIcon.setImageResource(R.drawable.clear_same);
        clearSameIcon.setScaleType(ScaleType.FIT_XY);
        clearSameIcon.setId(4);
        
        fireBallIcon =  new ImageView(context);
        fireBallIcon.setImageResource(R.drawable.firebll);
        fireBallIcon.setScaleType(ScaleType.FIT_XY);
        fireBallIcon.setId(5);
                
        clearAllIcon =  new ImageView(context);
        clearAllIcon.setImageResource(R.drawable.clearall);
        clearAllIcon.setScaleType(ScaleType.FIT_XY);
        clearAllIcon.setId(6);
       
        tripleScoreIcon =  new ImageView(context);
        tripleScoreIcon.setImageResource(R.drawable.triplescore);
        tripleScoreIcon.setScaleType(ScaleType.FIT_XY);
        tripleScoreIcon.setId(7);
        
        randomClearIcon =  new ImageView(context);
        randomClearIcon.setImageResource(R.drawable.random_clear);
        randomClearIcon.setScaleType(ScaleType.FIT_XY);
        randomClearIcon.setId(8);
        
        fourBlastIcon =  new ImageView(context);
        fourBlastIcon.setImageResource(R.drawable.fourblast);
        fourBlastIcon.setScaleType(ScaleType.FIT_XY);
        fourBlastIcon.setId(9);
        
        fillColorIcon =  new ImageView(context);
        fillColorIcon.setImageResource(R.drawable.fillcolor);
        fillColorIcon.setScaleType(ScaleType.FIT_XY);
        fillColorIcon.setId(10);
        
        rowClearIcon =  new ImageView(context);
        rowClearIcon.setImageResource(R.drawable.rowclear);
        rowClearIcon.setScaleType(ScaleType.FIT_XY);
        rowClearIcon.setId(11);
        
        shotBombIcon =  new ImageView(context);
        shotBombIcon.setImageResource(R.drawable.shotbomb);
        shotBombIcon.setScaleType(ScaleType.FIT_XY);
        shotBombIcon.setId(12);
    }
    
    public void buildFirstSlots(Context context, RelativeLayout layout)
    {    
    	// The background uses the constructor's context, while the other views in this method use
    	// the context parameter.
    	background = new ImageView(this.context);
	    background.setImageResource(R.drawable.power_unlock_bg);
	    background.setScaleType(ScaleType.FIT_XY);
		// The background spans the full width and 672/800 of the height, starting 60/432 of the
		// height from the top. It is added first, so every later child draws over it.
		params = new RelativeLayout.LayoutParams(scaleWidth(480), scaleHeight(672));
		params.leftMargin = 0;
		params.topMargin = (screenHeight*60)/432;
		params.rightMargin = 0;
		layout.addView(background, params);		
		
		// Slot grid shared by all three pages: the left column sits at 23/240 and the right at
		// 127/240 of the width, the top row at 106/432 and the bottom at 236/432 of the height.
		// Each icon box is 179x163 design units.
		params = new RelativeLayout.LayoutParams(scaleWidth(179), scaleHeight(163));
    	params.leftMargin = (screenWidth*23)/240;
		params.topMargin = (screenHeight*106)/432;
		layout.addView(doubleScoreIcon, params);		
        
		// The lock id 1 matches doubleScoreIcon's id from initItemIcons. addLockImage then picks
		// the image from the same lock flag that chooses the price below.
		lockIcon1 = new ImageView(context);
		lockIcon1.setId(1);
		lockIcon1 = addLockImage(lockIcon1, 58, 58, 54, 99, layout, Preference_Manager.getLock1());
		
				
		// The lock flag also picks the price. False (locked, lock_button) shows a jewel icon with
		// 250, and true (uncheck_button) shows a coin icon with 1000. The price icon sits at
		// 45/240 by 172/432, and its centred text box at 27/240 by 168/432, so the text runs over
		// the icon.
		if(Preference_Manager.getLock1() == false)
		{
			priceIcon1 =  new ImageView(context);
			priceIcon1.setImageResource(R.drawable.jewell);
			priceIcon1.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*45)/240;
			params.topMargin = (screenHeight*172)/432;
			layout.addView(priceIcon1, params);
			
			priceText1 = new TextView(context);
			priceText1 = addTextView(priceText1, 179, 40, 27, 168, layout, "250", 12, true, true);
		}
		else
		{
			priceIcon1 =  new ImageView(context);
			priceIcon1.setImageResource(R.drawable.coin);
			priceIcon1.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*45)/240;
			params.topMargin = (screenHeight*172)/432;
			layout.addView(priceIcon1, params);			
						
			priceText1 = new TextView(context);
			priceText1 = addTextView(priceText1, 179, 40, 27, 168, layout, "1000", 12, true, true);
		}
			
		// Top-right slot. Its price and lock positions are the left-column values shifted by 104
		// grid units (45 to 149, 27 to 131, 54 to 158).
		params = new RelativeLayout.LayoutParams(scaleWidth(179), scaleHeight(163));
    	params.leftMargin = (screenWidth*127)/240;
		params.topMargin = (screenHeight*106)/432;
		layout.addView(bombIcon, params);
				
		// Slot 2 prices: jewels 500 while locked, coins 1000 once the flag is true.
		if(Preference_Manager.getLock2() == false)
		{
			System.out.println("inside false");
			priceIcon2 =  new ImageView(context);
			priceIcon2.setImageResource(R.drawable.jewell);
			priceIcon2.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*149)/240;
			params.topMargin = (screenHeight*172)/432;
			layout.addView(priceIcon2, params);	
			
			priceText2 = new TextView(context);
			priceText2 = addTextView(priceText2, 179, 40, 131, 168, layout, "500", 12, true, true);
		}
		else 
		{
			System.out.println("inside true");
			priceIcon2 =  new ImageView(context);
			priceIcon2.setImageResource(R.drawable.coin);
			priceIcon2.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*149)/240;
			params.topMargin = (screenHeight*172)/432;
			layout.addView(priceIcon2, params);	
			
			priceText2 = new TextView(context);
			priceText2 = addTextView(priceText2, 179, 40, 131, 168, layout, "1000", 12, true, true);
		}
			
		// Children draw in the order they were added, so this lock draws above the bomb icon added
		// before it.
		lockIcon2 = new ImageView(context);
		lockIcon2.setId(2);
		lockIcon2 = addLockImage(lockIcon2, 58, 58, 158, 99, layout, Preference_Manager.getLock2());
		
		params = new RelativeLayout.LayoutParams(scaleWidth(179), scaleHeight(163));
		params.leftMargin = (screenWidth*23)/240;
		params.topMargin = (screenHeight*236)/432;
		layout.addView(thunderIcon, params);
		
		// Bottom-left slot. Its price rows move down 130 grid units from the top row (172 to 302,
		// 168 to 298). Prices are jewels 800 when locked and coins 1500 when unlocked.
		if(Preference_Manager.getLock3() == false)
		{
			priceIcon3 =  new ImageView(context);
			priceIcon3.setImageResource(R.drawable.jewell);
			priceIcon3.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*45)/240;
			params.topMargin = (screenHeight*302)/432;
			layout.addView(priceIcon3, params);		
			
			priceText3 = new TextView(context);
			priceText3 = addTextView(priceText3, 179, 40, 27, 298, layout, "800", 12, true, true);
		}
		else
		{	
			priceIcon3 =  new ImageView(context);
			priceIcon3.setImageResource(R.drawable.coin);
			priceIcon3.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*45)/240;
			params.topMargin = (screenHeight*302)/432;
			layout.addView(priceIcon3, params);	
			
			priceText3 = new TextView(context);
			priceText3 = addTextView(priceText3, 179, 40, 27, 298, layout, "1500", 12, true, true);
		}
			
		lockIcon3 = new ImageView(context);
		lockIcon3.setId(3);
		lockIcon3 = addLockImage(lockIcon3, 58, 58, 54, 228, layout, Preference_Manager.getLock3());
				
		params = new RelativeLayout.LayoutParams(scaleWidth(179), scaleHeight(163));
    	params.leftMargin = (screenWidth*127)/240;
		params.topMargin = (screenHeight*236)/432;
		layout.addView(clearSameIcon, params);
		
		// Bottom-right slot. Prices are jewels 1200 when lock 4 is false and coins 2000 when it is
		// true.
		if(Preference_Manager.getLock4() == false)
		{
			priceIcon4 =  new ImageView(context);
			priceIcon4.setImageResource(R.drawable.jewell);
			priceIcon4.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*149)/240;
			params.topMargin = (screenHeight*302)/432;
			layout.addView(priceIcon4, params);	
			
			priceText4 = new TextView(context);
			priceText4 = addTextView(priceText4, 179, 40, 131, 298, layout, "1200", 12, true, true);
		}
		else
		{
			priceIcon4 =  new ImageView(context);
			priceIcon4.setImageResource(R.drawable.coin);
			priceIcon4.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*149)/240;
			params.topMargin = (screenHeight*302)/432;
			layout.addView(priceIcon4, params);
			
			priceText4 = new TextView(context);
			priceText4 = addTextView(priceText4, 179, 40, 131, 298, layout, "2000", 12, true, true);
		}
			
		lockIcon4 = new ImageView(context);
		lockIcon4.setId(4);
		lockIcon4 = addLockImage(lockIcon4, 58, 58, 158, 228, layout, Preference_Manager.getLock4());
			
		// The labels are black (isWhite false) and bold, centred under each slot at 195/432 for
		// the top row and 323/432 for the bottom row.
		labelText1 = new TextView(context);
		labelText1 = addTextView(labelText1, 179, 40, 27, 195, layout, "X2 Multiplier", 12, false, true);
		
		labelText2 = new TextView(context);
		labelText2 = addTextView(labelText2, 179, 40, 131, 195, layout, "Bomb", 12, false, true);
		
		labelText3 = new TextView(context);
		labelText3 = addTextView(labelText3, 179, 40, 27, 323, layout, "Thunder", 12, false, true);
		
		labelText4 = new TextView(context);
		labelText4 = addTextView(labelText4, 179, 40, 131, 323, layout, "Color Bomb", 12, false, true);
	}
    
    /**
     * Second page, using the same grid and price rules as buildFirstSlots with lock flags 5 to 8.
     * Each lock image is built inline by the same rules as addLockImage. All four icons are added
     * before any lock, so every lock draws above them.
     */
    public void buildSecondSlots(Context context, RelativeLayout layout)
	{	   
	    background = new ImageView(this.context);
	    background.setImageResource(R.drawable.power_unlock_bg);
	    background.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaleWidth(480), scaleHeight(672));
		params.leftMargin = 0;
		params.topMargin = (screenHeight*60)/432;
		params.rightMargin = 0;
		layout.addView(background, params);	
	    
	    params = new RelativeLayout.LayoutParams(scaleWidth(179), scaleHeight(163));
	    params.leftMargin = (screenWidth*23)/240;
		params.topMargin = (screenHeight*106)/432;
		layout.addView(fireBallIcon, params);
    	
    	params = new RelativeLayout.LayoutParams(scaleWidth(179), scaleHeight(163));
    	params.leftMargin = (screenWidth*127)/240;
		params.topMargin = (screenHeight*106)/432;
		layout.addView(clearAllIcon, params);
		
		params = new RelativeLayout.LayoutParams(scaleWidth(179), scaleHeight(163));
    	params.leftMargin = (screenWidth*23)/240;
		params.topMargin = (screenHeight*236)/432;
		layout.addView(tripleScoreIcon, params);
		
		params = new RelativeLayout.LayoutParams(scaleWidth(179), scaleHeight(163));
    	params.leftMargin = (screenWidth*127)/240;
		params.topMargin = (screenHeight*236)/432;
		layout.addView(randomClearIcon, params);
		
		lockIcon5 = new ImageView(context);				
		lockIcon5.setId(5);
		// True shows uncheck_button and false shows lock_button, the same as in addLockImage.
		// getLock5 is read again below to choose the price, so both reads must agree for the lock
		// image and the price to match.
		if(Preference_Manager.getLock5())
			lockIcon5.setImageResource(R.drawable.uncheck_button);
		else    				
			lockIcon5.setImageResource(R.drawable.lock_button);
		
		lockIcon5.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaleWidth(58), scaleHeight(58));
		params.leftMargin = (screenWidth*54)/240;
		params.topMargin = (screenHeight*99)/432;
		layout.addView(lockIcon5, params);
		
		// Reassigns priceIcon1 and priceText1 away from the first page's views. Prices are jewels
		// 1600 when locked and coins 2500 when unlocked.
		if(Preference_Manager.getLock5() == false)
		{
			priceIcon1 =  new ImageView(context);
			priceIcon1.setImageResource(R.drawable.jewell);
			priceIcon1.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*45)/240;
			params.topMargin = (screenHeight*172)/432;
			layout.addView(priceIcon1, params);
			
			priceText1 = new TextView(context);		
			priceText1 = addTextView(priceText1, 179, 40, 27, 168, layout, "1600", 12, true, true);
		}
		else
		{	
			priceIcon1 =  new ImageView(context);
			priceIcon1.setImageResource(R.drawable.coin);
			priceIcon1.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*45)/240;
			params.topMargin = (screenHeight*172)/432;
			layout.addView(priceIcon1, params);
			
			priceText1 = new TextView(context);	
			priceText1 = addTextView(priceText1, 179, 40, 27, 168, layout, "2500", 12, true, true);
		}
			
		lockIcon6 = new ImageView(context);
		lockIcon6.setId(6);
		if(Preference_Manager.getLock6())
			lockIcon6.setImageResource(R.drawable.uncheck_button);
		else    				
			lockIcon6.setImageResource(R.drawable.lock_button);
		
		lockIcon6.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaleWidth(58), scaleHeight(58));
		params.leftMargin = (screenWidth*158)/240;
		params.topMargin = (screenHeight*99)/432;
		layout.addView(lockIcon6, params);
		
		// Slot 6 prices: jewels 2000 when locked and coins 3000 when unlocked.
		if(Preference_Manager.getLock6() == false)
		{
			priceIcon2 =  new ImageView(context);
			priceIcon2.setImageResource(R.drawable.jewell);
			priceIcon2.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*149)/240;
			params.topMargin = (screenHeight*172)/432;
			layout.addView(priceIcon2, params);	
			
			priceText2 = new TextView(context);
			priceText2 = addTextView(priceText2, 179, 40, 131, 168, layout, "2000", 12, true, true);
		}	
		else
		{
			priceIcon2 =  new ImageView(context);
			priceIcon2.setImageResource(R.drawable.coin);
			priceIcon2.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*149)/240;
			params.topMargin = (screenHeight*172)/432;
			layout.addView(priceIcon2, params);
				
			priceText2 = new TextView(context);
			priceText2 = addTextView(priceText2, 179, 40, 131, 168, layout, "3000", 12, true, true);
		}
			
		lockIcon7 = new ImageView(context);
		lockIcon7.setId(7);
		if(Preference_Manager.getLock7())
			lockIcon7.setImageResource(R.drawable.uncheck_button);
		else    				
			lockIcon7.setImageResource(R.drawable.lock_button);
		
		lockIcon7.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaleWidth(58), scaleHeight(58));
		params.leftMargin = (screenWidth*54)/240;
		params.topMargin = (screenHeight*228)/432;
		layout.addView(lockIcon7, params);
		
		// Slot 7 prices: jewels 400 when locked and coins 1500 when unlocked.
		if(Preference_Manager.getLock7() == false)
		{
			priceIcon3 =  new ImageView(context);
			priceIcon3.setImageResource(R.drawable.jewell);
			priceIcon3.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*45)/240;
			params.topMargin = (screenHeight*302)/432;
			layout.addView(priceIcon3, params);
			
			priceText3 = new TextView(context);
			priceText3 = addTextView(priceText3, 179, 40, 27, 298, layout, "400", 12, true, true);
		}
		else
		{
			priceIcon3 =  new ImageView(context);
			priceIcon3.setImageResource(R.drawable.coin);
			priceIcon3.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*45)/240;
			params.topMargin = (screenHeight*302)/432;
			layout.addView(priceIcon3, params);
			
			priceText3 = new TextView(context);
			priceText3 = addTextView(priceText3, 179, 40, 27, 298, layout, "1500", 12, true, true);
		}
		
		lockIcon8 = new ImageView(context);
		lockIcon8.setId(8);
		if(Preference_Manager.getLock8())
			lockIcon8.setImageResource(R.drawable.uncheck_button);
		else    				
			lockIcon8.setImageResource(R.drawable.lock_button);
		
		lockIcon8.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaleWidth(58), scaleHeight(58));
		params.leftMargin = (screenWidth*158)/240;
		params.topMargin = (screenHeight*228)/432;
		layout.addView(lockIcon8, params);
				
		// Slot 8 prices: jewels 650 when locked and coins 1500 when unlocked.
		if(Preference_Manager.getLock8() == false)
		{
			priceIcon4 =  new ImageView(context);
			priceIcon4.setImageResource(R.drawable.jewell);
			priceIcon4.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*149)/240;
			params.topMargin = (screenHeight*302)/432;
			layout.addView(priceIcon4, params);	
			
			priceText4 = new TextView(context);
			priceText4 = addTextView(priceText4, 179, 40, 131, 298, layout, "650", 12, true, true);
		}
		else
		{
			priceIcon4 =  new ImageView(context);
			priceIcon4.setImageResource(R.drawable.coin);
			priceIcon4.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*149)/240;
			params.topMargin = (screenHeight*302)/432;
			layout.addView(priceIcon4, params);
			
			priceText4 = new TextView(context);
			priceText4 = addTextView(priceText4, 179, 40, 131, 298, layout, "1500", 12, true, true);
		}
			
		// The same label positions as the first page, with this page's names.
		labelText1 = new TextView(context);
		labelText1 = addTextView(labelText1, 179, 40, 27, 195, layout, "Fire Ball", 12, false, true);
		
		labelText2 = new TextView(context);
		labelText2 = addTextView(labelText2, 179, 40, 131, 195, layout, "Clear All", 12, false, true);
		
		labelText3 = new TextView(context);
		labelText3 = addTextView(labelText3, 179, 40, 27, 323, layout, "X3 Multiplier", 12, false, true);
		
		labelText4 = new TextView(context);
		labelText4 = addTextView(labelText4, 179, 40, 131, 323, layout, "Random Bubbles", 12, false, true);
	}
    
    /**
     * Third page, with the four remaining icons and lock flags 9 to 12, built the same way as
     * buildSecondSlots.
     */
    public void buildThirdSlots(Context context, RelativeLayout layout)
    {

	    background = new ImageView(this.context);
	    background.setImageResource(R.drawable.power_unlock_bg);
	    background.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaleWidth(480), scaleHeight(672));
		params.leftMargin = 0;
		params.topMargin = (screenHeight*60)/432;
		params.rightMargin = 0;
		layout.addView(background, params);	
	    
	    params = new RelativeLayout.LayoutParams(scaleWidth(179), scaleHeight(163));
	    params.leftMargin = (screenWidth*23)/240;
		params.topMargin = (screenHeight*106)/432;
		layout.addView(fourBlastIcon, params);
    	
    	params = new RelativeLayout.LayoutParams(scaleWidth(179), scaleHeight(163));
    	params.leftMargin = (screenWidth*127)/240;
		params.topMargin = (screenHeight*106)/432;
		layout.addView(fillColorIcon, params);
		
		params = new RelativeLayout.LayoutParams(scaleWidth(179), scaleHeight(163));
    	params.leftMargin = (screenWidth*23)/240;
		params.topMargin = (screenHeight*236)/432;
		layout.addView(rowClearIcon, params);
		
		params = new RelativeLayout.LayoutParams(scaleWidth(179), scaleHeight(163));
    	params.leftMargin = (screenWidth*127)/240;
		params.topMargin = (screenHeight*236)/432;
		layout.addView(shotBombIcon, params);
		
		lockIcon9 = new ImageView(context);
		lockIcon9.setId(9);
		if(Preference_Manager.getLock9())
			lockIcon9.setImageResource(R.drawable.uncheck_button);
		else    				
			lockIcon9.setImageResource(R.drawable.lock_button);
		
		lockIcon9.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaleWidth(58), scaleHeight(58));
		params.leftMargin = (screenWidth*54)/240;
		params.topMargin = (screenHeight*99)/432;
		layout.addView(lockIcon9, params);
		
		// Slot 9 prices: jewels 1000 when locked and coins 1700 when unlocked.
		if(Preference_Manager.getLock9() == false)
		{
			priceIcon1 =  new ImageView(context);
			priceIcon1.setImageResource(R.drawable.jewell);
			priceIcon1.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*45)/240;
			params.topMargin = (screenHeight*172)/432;
			layout.addView(priceIcon1, params);
			
			priceText1 = new TextView(context);		
			priceText1 = addTextView(priceText1, 179, 40, 27, 168, layout, "1000", 12, true, true);
		}
		else
		{	
			priceIcon1 =  new ImageView(context);
			priceIcon1.setImageResource(R.drawable.coin);
			priceIcon1.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*45)/240;
			params.topMargin = (screenHeight*172)/432;
			layout.addView(priceIcon1, params);
			priceText1 = new TextView(context);
			priceText1 = addTextView(priceText1, 179, 40, 27, 168, layout, "1700", 12, true, true);
		}
			
		lockIcon10 = new ImageView(context);
		lockIcon10.setId(10);
		if(Preference_Manager.getLock10())
			lockIcon10.setImageResource(R.drawable.uncheck_button);
		else    				
			lockIcon10.setImageResource(R.drawable.lock_button);
		
		lockIcon10.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaleWidth(58), scaleHeight(58));
		params.leftMargin = (screenWidth*158)/240;
		params.topMargin = (screenHeight*99)/432;
		layout.addView(lockIcon10, params);
		
		// Slot 10 prices: jewels 1400 when locked and coins 2200 when unlocked.
		if(Preference_Manager.getLock10() == false)
		{
			priceIcon2 =  new ImageView(context);
			priceIcon2.setImageResource(R.drawable.jewell);
			priceIcon2.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*149)/240;
			params.topMargin = (screenHeight*172)/432;
			layout.addView(priceIcon2, params);	
			
			priceText2 = new TextView(context);
			priceText2 = addTextView(priceText2, 179, 40, 131, 168, layout, "1400", 12, true, true);
		}	
		else
		{
			priceIcon2 =  new ImageView(context);
			priceIcon2.setImageResource(R.drawable.coin);
			priceIcon2.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*149)/240;
			params.topMargin = (screenHeight*172)/432;
			layout.addView(priceIcon2, params);
				
			priceText2 = new TextView(context);
			priceText2 = addTextView(priceText2, 179, 40, 131, 168, layout, "2200", 12, true, true);
		}
			
		lockIcon11 = new ImageView(context);
		lockIcon11.setId(11);
		if(Preference_Manager.getLock11())
			lockIcon11.setImageResource(R.drawable.uncheck_button);
		else    				
			lockIcon11.setImageResource(R.drawable.lock_button);
		
		lockIcon11.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaleWidth(58), scaleHeight(58));
		params.leftMargin = (screenWidth*54)/240;
		params.topMargin = (screenHeight*228)/432;
		layout.addView(lockIcon11, params);
		
		// Slot 11 prices: jewels 1800 when locked and coins 2800 when unlocked.
		if(Preference_Manager.getLock11() == false)
		{
			priceIcon3 =  new ImageView(context);
			priceIcon3.setImageResource(R.drawable.jewell);
			priceIcon3.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*45)/240;
			params.topMargin = (screenHeight*302)/432;
			layout.addView(priceIcon3, params);
			
			priceText3 = new TextView(context);
			priceText3 = addTextView(priceText3, 179, 40, 27, 298, layout, "1800", 12, true, true);
		}
		else
		{
			priceIcon3 =  new ImageView(context);
			priceIcon3.setImageResource(R.drawable.coin);
			priceIcon3.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*45)/240;
			params.topMargin = (screenHeight*302)/432;
			layout.addView(priceIcon3, params);
			
			priceText3 = new TextView(context);
			priceText3 = addTextView(priceText3, 179, 40, 27, 298, layout, "2800", 12, true, true);
		}
		
		lockIcon12 = new ImageView(context);
		lockIcon12.setId(12);
		if(Preference_Manager.getLock12())
			lockIcon12.setImageResource(R.drawable.uncheck_button);
		else    				
			lockIcon12.setImageResource(R.drawable.lock_button);
		
		lockIcon12.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaleWidth(58), scaleHeight(58));
		params.leftMargin = (screenWidth*158)/240;
		params.topMargin = (screenHeight*228)/432;
		layout.addView(lockIcon12, params);
				
		// Slot 12 prices: jewels 2200 when locked and coins 3500 when unlocked.
		if(Preference_Manager.getLock12() == false)
		{
			priceIcon4 =  new ImageView(context);
			priceIcon4.setImageResource(R.drawable.jewell);
			priceIcon4.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*149)/240;
			params.topMargin = (screenHeight*302)/432;
			layout.addView(priceIcon4, params);	
			
			priceText4 = new TextView(context);
			priceText4 = addTextView(priceText4, 179, 40, 131, 298, layout, "2200", 12, true, true);
		}
		else
		{
			priceIcon4 =  new ImageView(context);
			priceIcon4.setImageResource(R.drawable.coin);
			priceIcon4.setScaleType(ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(scaleWidth(29), scaleHeight(29));
			params.leftMargin = (screenWidth*149)/240;
			params.topMargin = (screenHeight*302)/432;
			layout.addView(priceIcon4, params);
			
			priceText4 = new TextView(context);
			priceText4 = addTextView(priceText4, 179, 40, 131, 298, layout, "3500", 12, true, true);

		}
			
		// These labels overwrite the label fields a third time, so after this method they refer to
		// this page's texts.
		labelText1 = new TextView(context);
		labelText1 = addTextView(labelText1, 179, 40, 27, 195, layout, "Four Blast", 12, false, true);
		
		labelText2 = new TextView(context);
		labelText2 = addTextView(labelText2, 179, 40, 131, 195, layout, "Color Fill", 12, false, true);
		
		labelText3 = new TextView(context);
		labelText3 = addTextView(labelText3, 179, 40, 27, 323, layout, "Horizontal Blast", 12, false, true);
		
		labelText4 = new TextView(context);
		labelText4 = addTextView(labelText4, 179, 40, 131, 323, layout, "Magic Fire", 12, false, true);
	}
    
    /**
     * isGame is unboxed, so it must be non-null. The header is always built, and a true value also
     * adds the three footer buttons and their touch listeners.
     */
    public void buildHud(Context context, RelativeLayout layout, Boolean isGame)
    {   
        // The frame has no top margin, so it sits at the top edge. Its 5/240 side margins leave a
        // small gap on each side.
        frameTop = new ImageView(context); 
    	frameTop.setImageResource(R.drawable.frame_top);
    	frameTop.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaleWidth(476), scaleHeight(131));
		params.leftMargin = (screenWidth*5)/240;
		params.rightMargin = (screenWidth*5)/240;
		layout.addView(frameTop, params);
		
		coinBarBg = new ImageView(context); 
		coinBarBg.setImageResource(R.drawable.coin_jewel_bg);
		coinBarBg.setScaleType(ScaleType.FIT_XY);
		coinBarBg.setId(2);
		params = new RelativeLayout.LayoutParams(scaleWidth(159), scaleHeight(31));
		params.leftMargin = (screenWidth*21)/240;
		params.topMargin = (screenHeight*12)/432;
		layout.addView(coinBarBg, params);

		coinIcon = new ImageView(context); 
		coinIcon.setImageResource(R.drawable.coin_icon);
		coinIcon.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaleWidth(39), scaleHeight(39));
		params.leftMargin = (screenWidth*13)/240; 
		params.topMargin = (screenHeight*9)/432;
		layout.addView(coinIcon, params);

		// Left-pads the count with zeros to eight characters.
		String coinCount =  String.valueOf(Preference_Manager.getGrandCoins());
		int maxLetters = 9;
		int count = coinCount.length();
		
		// For example, 1234 coins has count 4, so padSize = 9-4-1 = 4 and the text becomes "0000"
		// + "1234" = "00001234". A count of eight digits gets padSize 0 and no padding.
		int padSize = maxLetters - count - 1;
		String padString = "000000000".substring(0, padSize);
		String numberString = padString;
		String finalCoinValue = numberString + coinCount;
		
		coinCountText = new TextView(context);
		coinCountText.setText(""+finalCoinValue);
		// Id 1 here is separate from the touch handling. onTouch compares only the ids of the
		// buttons it registers.
		coinCountText.setId(1);
		// The same exact-width rule as addTextView: 24sp only when the screen is exactly 1200
		// pixels wide, and 12sp otherwise.
		if(screenWidth == 1200)
        	coinCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		else
			coinCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		coinCountText.setTextColor(Color.parseColor("#FDD017"));
		coinCountText.setGravity(Gravity.CENTER);
		coinCountText.setTypeface(null,Typeface.BOLD);
		params = new RelativeLayout.LayoutParams(scaleWidth(120), scaleHeight(30));
		params.leftMargin = (screenWidth*25)/240;
		params.topMargin = (screenHeight*12)/432;
		layout.addView(coinCountText, params);

		plusCoinButton = new ImageView(context); 
		// The plus buttons get ids 13 and 14. onTouch tells the registered buttons apart only by
		// id, so those ids must differ from one another.
		plusCoinButton.setId(13);
		plusCoinButton.setImageResource(R.drawable.plus_selector);
		plusCoinButton.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaleWidth(44), scaleHeight(44));
		params.leftMargin = (screenWidth*95)/240;
		params.topMargin = (screenHeight*9)/432;
		layout.addView(plusCoinButton, params);

		jewelBarBg = new ImageView(context); 
		jewelBarBg.setImageResource(R.drawable.coin_jewel_bg);
		jewelBarBg.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaleWidth(159), scaleHeight(31));
		params.leftMargin = (screenWidth*136)/240;
		params.topMargin = (screenHeight*12)/432;
		layout.addView(jewelBarBg, params);

		// The jewel count uses the same eight-character zero padding as coins, with maxLetters
		// reused from above.
		String jewelCount =  String.valueOf(Preference_Manager.getGrandJewels());
		int count1 = jewelCount.length();
		
		int padSize1 = maxLetters - count1 - 1;
		String padString1 = "000000000".substring(0, padSize1);
		String numberString1 = padString1;
		String finalJewelValue = numberString1 + jewelCount;
		
		jewelCountText = new TextView(context);
		jewelCountText.setText(""+finalJewelValue);
		jewelCountText.setId(15);
		if(screenWidth == 1200)
        	jewelCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		else
			jewelCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		jewelCountText.setTextColor(Color.parseColor("#FDD017"));
		jewelCountText.setGravity(Gravity.CENTER);
		jewelCountText.setTypeface(null,Typeface.BOLD);
		
		params = new RelativeLayout.LayoutParams(scaleWidth(120), scaleHeight(30));
		params.leftMargin = (screenWidth*150)/240;
		params.topMargin = (screenHeight*12)/432;
		layout.addView(jewelCountText, params);

		jewelIcon = new ImageView(context); 
		jewelIcon.setImageResource(R.drawable.jewell_icon);
		jewelIcon.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaleWidth(47), scaleHeight(47));
		params.leftMargin = (screenWidth*131)/240;
		params.topMargin = (screenHeight*7)/432;
		layout.addView(jewelIcon, params);

		plusJewelButton = new ImageView(context); 
		plusJewelButton.setId(14);
		plusJewelButton.setImageResource(R.drawable.plus_selector);
		plusJewelButton.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaleWidth(44), scaleHeight(44));
		params.leftMargin = (screenWidth*205)/240;
		params.topMargin = (screenHeight*9)/432;
		layout.addView(plusJewelButton, params);
		
	    barBlank = new ImageView(context); 
		barBlank.setImageResource(R.drawable.bar_blank);
		barBlank.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaleWidth(204), scaleHeight(20));
		params.leftMargin = (screenWidth*76)/240;
		params.topMargin = (screenHeight*39)/432;
		layout.addView(barBlank, params);
		
	    // The fill width is 2 design units per percent. A value of 50 gives 100 units (150 px on a
	    // 720-wide screen), and 100 gives 200 units against the blank bar's 204. It shares the
	    // blank bar's margins, so it grows from the same left edge and draws over it.
	    barFill = new ImageView(context); 
		barFill.setImageResource(R.drawable.bar_fill);
		barFill.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaleWidth((int)(2.0F*Preference_Manager.getLevelPer())), scaleHeight(20));
		params.leftMargin = (screenWidth*76)/240;
		params.topMargin = (screenHeight*39)/432;
		layout.addView(barFill, params);

		// The star is added after both bars, so it draws over their left end (57/240 plus 51/480
		// of the width reaches past the bar's start at 76/240).
		starIcon = new ImageView(context); 
		starIcon.setImageResource(R.drawable.star);
		starIcon.setScaleType(ScaleType.FIT_XY);
		params = new RelativeLayout.LayoutParams(scaleWidth(51), scaleHeight(48));
		params.leftMargin = (screenWidth*57)/240;
		params.topMargin = (screenHeight*30)/432;
		layout.addView(starIcon, params);
		
		levelText = new TextView(context);
		levelText.setTextColor(Color.parseColor("#660000"));
		levelText.setText((Preference_Manager.getLevel()) + "");
		if(screenWidth==1200)
        	levelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		else
			levelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		
		levelText.setGravity(Gravity.CENTER);
		// The 204-unit-wide centred box holds the level number over the star.
		params = new RelativeLayout.LayoutParams(scaleWidth(204), scaleHeight(30));    	
		
			
		// The left margin shifts one grid unit left as the number widens: 19 below 10, 18 from 10
		// to 99, and 17 for everything else.
		if(Preference_Manager.getLevel() < 10)
		{
			params.leftMargin = (screenWidth*19)/240;
			params.topMargin = (screenHeight*36)/432;
		}
		else if(Preference_Manager.getLevel()>=10 && Preference_Manager.getLevel()<= 99)
        {
        	params.leftMargin = (screenWidth*18)/240;
        	params.topMargin = (screenHeight*36)/432;
        }
		else
		{
			params.leftMargin = (screenWidth*17)/240;
			params.topMargin = (screenHeight*36)/432;
		}
				
        layout.addView(levelText ,params);	
       

		percentText = new TextView(context);
		// Shows the raw level percentage followed by "%". It is centred over the bar at nearly the
		// same margins, so it draws on top of the fill.
		percentText.setText(Preference_Manager.getLevelPer()+"%");
		if(screenWidth == 1200)
        	percentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		else
			percentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		
		percentText.setTextColor(Color.parseColor("#FDD017"));
		percentText.setGravity(Gravity.CENTER);
		params = new RelativeLayout.LayoutParams(scaleWidth(204), scaleHeight(30));
		params.leftMargin = (screenWidth*76)/240;
		params.topMargin = (screenHeight*37)/432;
		layout.addView(percentText, params);
		
		// Footer buttons sit at 405/432 of the screen height and are built only for the in-game
		// header.
		if(isGame)
		{
			soundButton = new ImageView(context);
			// The image is chosen once from GameSettings.musicEnabled when the button is built.
			// onTouch never changes it.
			if(GameSettings.musicEnabled)
				soundButton.setImageResource(R.drawable.sound_on_selector);
			else
				soundButton.setImageResource(R.drawable.sound_off_selector);
			soundButton.setScaleType(ScaleType.FIT_XY);
			// Id 120 matches none of onTouch's branches, so touches on this button return false
			// without swapping images.
			soundButton.setId(120);
			
			params = new RelativeLayout.LayoutParams(scaleWidth(60), scaleHeight(48));
			params.leftMargin = (screenWidth*4)/240;
			params.topMargin = (screenHeight*405)/432;
			layout.addView(soundButton, params);
			
			helpButton = new ImageView(context); 
			helpButton.setImageResource(R.drawable.help_selector);
			helpButton.setScaleType(ScaleType.FIT_XY);
			helpButton.setId(100);
			params = new RelativeLayout.LayoutParams(scaleWidth(60), scaleHeight(48));
			params.leftMargin = (screenWidth*205)/240;
			params.rightMargin = (screenWidth*2)/240;
			params.topMargin = (screenHeight*405)/432;
			layout.addView(helpButton, params);	

			
			comboOfferButton = new ImageView(context); 
			comboOfferButton.setImageResource(R.drawable.combooffer_selector);
			comboOfferButton.setScaleType(ScaleType.FIT_XY);  
			comboOfferButton.setId(101);
			params = new RelativeLayout.LayoutParams(scaleWidth(136), scaleHeight(49));
			params.leftMargin = (screenWidth*85)/240;
			params.topMargin = (screenHeight*405)/432;
			layout.addView(comboOfferButton, params);
			
			// Listeners are set only here, so onTouch runs only after buildHud is called with
			// isGame true. By then every field it compares against has been created.
			plusCoinButton.setOnTouchListener(this);
			plusJewelButton.setOnTouchListener(this);
			soundButton.setOnTouchListener(this);
			helpButton.setOnTouchListener(this);
			comboOfferButton.setOnTouchListener(this);
			
		}
	}
    
	/**
	 * Identifies the touched view by comparing ids with each button in turn. ACTION_DOWN shows the
	 * pressed image and ACTION_UP the normal one. Other actions, such as ACTION_MOVE or
	 * ACTION_CANCEL, leave the current image in place.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		if(v.getId() == plusCoinButton.getId())
		{
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				plusCoinButton.setImageResource(R.drawable.plus_icon_effect);
			}
			else if(event.getAction() == MotionEvent.ACTION_UP)
			{
				plusCoinButton.setImageResource(R.drawable.plus_icon);
			}
		}
		else if(v.getId() == plusJewelButton.getId())
		{
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				plusJewelButton.setImageResource(R.drawable.plus_icon_effect);
			}
			else if(event.getAction() == MotionEvent.ACTION_UP)
			{
				plusJewelButton.setImageResource(R.drawable.plus_icon);
			}
		}
		else if(v.getId() == comboOfferButton.getId())
		{
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				comboOfferButton.setImageResource(R.drawable.combo_offer__eff);
			}
			else if(event.getAction() == MotionEvent.ACTION_UP)
			{
				comboOfferButton.setImageResource(R.drawable.combo_offer__btn);
			}
		}
		else if(v.getId() == helpButton.getId())
		{
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				helpButton.setImageResource(R.drawable.help_btn_eff);
			}
			else if(event.getAction() == MotionEvent.ACTION_UP)
			{
				helpButton.setImageResource(R.drawable.help_btn);
			}
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling, including
		// any click listener, still runs after the image swap.
		return false;
	}
	
	
	
}
