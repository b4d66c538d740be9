/*
 * Loads every image this game board draws from the data/ folder when the object is built, with
 * linear filtering on each texture. It cuts the images into fixed-size cells and wraps each cell
 * in a Sprite, most of them centre-origined and sized either in fixed pixels or scaled from a
 * 720x1184 reference. The wide fire sprite gets a fixed position in the constructor. The small and
 * tall flames are re-placed against it each time they are drawn, and their rotation setters
 * rebuild them first. Because it creates Textures, it must be built where libGDX has a graphics
 * context.
 */
package com.me.libgdx;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BallSprites {
	
	/**
	 * Each array's length is the same constant that bounds the loop filling it below, so changing
	 * a constant resizes both at once; the source image must still hold that many cells.
	 */
	TextureRegion bombRegions[]=new TextureRegion[GameConstants.boardWidth];				
	TextureRegion thunderRegions[]=new TextureRegion[GameConstants.boardRows];
	TextureRegion fourBlastRegions[]=new TextureRegion[GameConstants.shotLimit];
	TextureRegion spareRegionsA[]=new TextureRegion[GameConstants.dropRows];
	TextureRegion spareRegionsB[]=new TextureRegion[GameConstants.dropRows];
	TextureRegion chainBreakRegions[]=new TextureRegion[GameConstants.blinkFrames];
	TextureRegion jewelRegions[]=new TextureRegion[GameConstants.maxColumns];
	/**
	 * The literal 23 here must stay equal to the array size and loop bound used for the time-bonus
	 * sprites.
	 */
	TextureRegion timeBonusRegions[]=new TextureRegion[23];
				
	Sprite bombSprites[]=new Sprite[GameConstants.boardWidth];				
	Sprite thunderSprites[]=new Sprite[GameConstants.boardRows];
	Sprite fourBlastSprites[]=new Sprite[GameConstants.shotLimit];		
	Sprite chainBreakSprites[]=new Sprite[GameConstants.blinkFrames];	
	Sprite jewelSprites[]=new Sprite[GameConstants.maxColumns];
	Sprite timeBonusSprites[]=new Sprite[23];	
	
	/**
	 * This initializer runs before the constructor body, so the setFilter call at the top of the
	 * constructor finds the texture already loaded.
	 */
	Texture jewelTexture = new Texture("data/jewel.png");
	Texture timeBonusTexture;
	Texture chainBreakTexture;
	Texture bombBlastTexture;
	Texture thunderTexture;
	Texture fourBlastTexture;
	Texture hblastTexture;
    TextureRegion hblastLeftRegion;
    Sprite hblastLeftSprite;
    TextureRegion hblastRightRegion;
    Sprite hblastRightSprite;	
    
    Texture transTexture;
    TextureRegion transRegion;
    Sprite transSprite;
    
    Texture fireBackTexture;
    TextureRegion fireSmallRegion;
    TextureRegion fireTallRegion;
    TextureRegion fireWideRegion;
    Sprite fireSmallSprite;
    Sprite fireTallSprite;
    Sprite fireWideSprite;
    
    
    
	BallSprites()
	{
		jewelTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		timeBonusTexture = new Texture("data/timebonus.png");
		timeBonusTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		chainBreakTexture = new Texture("data/chainbreak.png");
		chainBreakTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bombBlastTexture = new Texture("data/bomb_blast.png");
		bombBlastTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		thunderTexture = new Texture("data/thunder.png");
		thunderTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fourBlastTexture = new Texture("data/fourBlast.png");
		fourBlastTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		hblastTexture = new Texture("data/hblast.png");
		hblastTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The image holds two 184x47 cells side by side, left at x 0 and right at x 184, so it
		// must be at least 368 pixels wide.
		hblastLeftRegion=new TextureRegion(hblastTexture,0,0,184,47);
		hblastLeftSprite=new Sprite(hblastLeftRegion);
		hblastLeftSprite.setSize(184,47);
		// A centred origin makes later rotation or scaling pivot about the middle of the sprite.
		hblastLeftSprite.setOrigin(hblastLeftSprite.getWidth() / 2,hblastLeftSprite.getHeight() / 2);

		hblastRightRegion=new TextureRegion(hblastTexture,184,0,184,47);
		hblastRightSprite=new Sprite(hblastRightRegion);
		hblastRightSprite.setSize(184,47);
		hblastRightSprite.setOrigin(hblastRightSprite.getWidth() / 2,hblastRightSprite.getHeight() / 2);							
		
		for (int j=0;j<23;++j) 
	     {
			 // Frame j starts at x = j*80, so frame 22 starts at 1760 and the strip needs 1840
			 // pixels of width.
			 timeBonusRegions[j]=new TextureRegion(timeBonusTexture,j*80,0,80,80);				
			 timeBonusSprites[j]=new Sprite(timeBonusRegions[j]);
			 // Worked: with screenWidth 720 and screenHeight 1184, both arguments come out at 232.
			 timeBonusSprites[j].setSize((float)232 * GameConstants.screenWidth / (float)720, (float)232 * GameConstants.screenHeight / (float)1184);
			 timeBonusSprites[j].setOrigin(timeBonusSprites[j].getWidth() / 2,timeBonusSprites[j].getHeight() / 2);	 									
		 } 

		 for (int frame=0;frame<GameConstants.maxColumns;++frame) 
	     {
			 // Each frame index gets one 30-pixel cell, so maxColumns cells need maxColumns*30
			 // pixels of width.
			 jewelRegions[frame]=new TextureRegion(jewelTexture,frame*30,0,30,30);				
			 jewelSprites[frame]=new Sprite(jewelRegions[frame]);
			 // The 30-pixel cell is drawn as a square of side spriteMargin, whatever that
			 // constant's value.
			 jewelSprites[frame].setSize(GameConstants.spriteMargin, GameConstants.spriteMargin);
			 jewelSprites[frame].setOrigin(jewelSprites[frame].getWidth() / 2,jewelSprites[frame].getHeight() / 2);	 									
		 } 				 									 												 				
		 
		 for (int frame=0;frame<GameConstants.boardWidth;++frame) 
	     {
			 // Bomb frames are stacked vertically in one 128-wide column: frame n starts at y =
			 // n*127.
			 bombRegions[frame]=new TextureRegion(bombBlastTexture,0,frame*127,128,127);				
			 bombSprites[frame]=new Sprite(bombRegions[frame]);
			 bombSprites[frame].setSize(128,127);
			 bombSprites[frame].setOrigin(bombSprites[frame].getWidth() / 2,bombSprites[frame].getHeight() / 2);	 									
		 } 						 
		 
		 for (int frame=0;frame<GameConstants.boardRows;++frame) 
	     {
			 // Each 50x440 cell is drawn at 100x880, twice its source size in each direction.
			 thunderRegions[frame]=new TextureRegion(thunderTexture,frame*50,0,50,440);				
			 thunderSprites[frame]=new Sprite(thunderRegions[frame]);
			 thunderSprites[frame].setSize(100,880);
			 thunderSprites[frame].setOrigin(thunderSprites[frame].getWidth() / 2,thunderSprites[frame].getHeight() / 2);	 									
		 } 						
		 
		 for (int j=0;j<GameConstants.shotLimit;++j) 
	     {
			 // Each 102-pixel cell is stretched to 280x280 on screen.
			 fourBlastRegions[j]=new TextureRegion(fourBlastTexture,j*102,0,102,102);				
			 fourBlastSprites[j]=new Sprite(fourBlastRegions[j]);
			 fourBlastSprites[j].setSize(280,280);
			 fourBlastSprites[j].setOrigin(fourBlastSprites[j].getWidth() / 2,fourBlastSprites[j].getHeight() / 2);	 									
		 } 						
		 
		 for (int j=0;j<GameConstants.blinkFrames;++j )
	     {
			 // Chain-break frames are drawn at their source size of 64x99.
			 chainBreakRegions[j]=new TextureRegion(chainBreakTexture,j*64,0,64,99);				
			 chainBreakSprites[j]=new Sprite(chainBreakRegions[j]);
			 chainBreakSprites[j].setSize(64,99);
			 chainBreakSprites[j].setOrigin(chainBreakSprites[j].getWidth() / 2,chainBreakSprites[j].getHeight() / 2);
		 } 								
		 
		 transTexture = new Texture("data/trans.png");
		 transTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 // No setSize follows, so the sprite keeps the region's size of screenWidth by
		 // screenHeight.
		 transRegion=new TextureRegion(transTexture,0,0,GameConstants.screenWidth,GameConstants.screenHeight);
		 transSprite=new Sprite(transRegion);
		 transSprite.setOrigin(transSprite.getWidth() / 2,transSprite.getHeight() / 2);								
		 
		 fireBackTexture = new Texture("data/fireback.png");
		 fireBackTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 // All three fire cells come from fixed offsets in one sheet: wide at x 722 (98 wide),
		 // tall at x 818 (51 wide), small at x 869 (44 wide).
		 fireSmallRegion=new TextureRegion(fireBackTexture,869,0,44,64);
		 fireTallRegion=new TextureRegion(fireBackTexture,818,0,51,324);
		 fireWideRegion=new TextureRegion(fireBackTexture,722,0,98,62);
		 fireSmallSprite=new Sprite(fireSmallRegion);
		 fireTallSprite=new Sprite(fireTallRegion);
		 fireWideSprite=new Sprite(fireWideRegion);		 
		 // Worked: with screenWidth 720 and screenHeight 1184, this passes 64.8 and 82.88; the tall one
		 // gets 414.4 and the wide one 133.2.
		 fireSmallSprite.setSize((float)GameConstants.screenWidth * 9 / 100, (float)GameConstants.screenHeight * 7 / 100);
		 // A bottom-centre origin makes setRotation swing the flame about its base, not its
		 // middle.
		 fireSmallSprite.setOrigin(fireSmallSprite.getWidth() / 2,0);
		 fireTallSprite.setSize((float)GameConstants.screenWidth * 9 / 100,(float) GameConstants.screenHeight * 35 / 100);
		 fireTallSprite.setOrigin(fireTallSprite.getWidth() / 2,0);
		 fireWideSprite.setSize((float)(GameConstants.screenWidth * 18.5 / 100),(float)GameConstants.screenHeight * 7 / 100);
		 // This is the only fire sprite given a fixed position; the other two are placed relative
		 // to it in their draw methods.
		 fireWideSprite.setPosition(0,(float)(GameConstants.spriteMargin * 1.5));																		
	 }
	
	/**
	 * Builds a fresh Sprite on every call, so earlier rotation and position are dropped; size and
	 * origin are repeated to match the constructor. Its position is set only in drawSmallFire.
	 */
	public void setSmallFireRotation(float rotation) {
		fireSmallSprite = new Sprite(fireSmallRegion);
		fireSmallSprite.setSize((float) GameConstants.screenWidth * 9 / 100, (float) GameConstants.screenHeight * 7 / 100);
		fireSmallSprite.setOrigin(fireSmallSprite.getWidth() / 2,0);
		fireSmallSprite.setRotation(rotation);
	}
    
    /**
     * Draws at the position fixed in the constructor.
     */
    public void drawWideFire(com.badlogic.gdx.graphics.g2d.SpriteBatch sb) {
    	fireWideSprite.draw(sb);
    }
	
	public void setTallFireRotation(float rotation) {
		fireTallSprite = new Sprite(fireTallRegion);
		fireTallSprite.setSize((float) GameConstants.screenWidth * 9 / 100, (float) GameConstants.screenHeight * 35 / 100);
		fireTallSprite.setOrigin(fireTallSprite.getWidth() / 2,0);
		fireTallSprite.setRotation(rotation);
	}
	
	public void drawSmallFire(com.badlogic.gdx.graphics.g2d.SpriteBatch sb) {
		// Worked with screenWidth 720 and screenHeight 1184: wide width 133.2 and small width 64.8
		// give x = 0 + 66.6 - 32.4 = 34.2, and y = 1.5*spriteMargin + 82.88/1.5, which is about
		// 55.25 above it.
		fireSmallSprite.setPosition(fireWideSprite.getX() + fireWideSprite.getWidth() / 2 - (fireSmallSprite.getWidth() / 2),fireWideSprite.getY() + fireWideSprite.getHeight() / 1.5f);   //Place the sprite above the wide fire sprite
		fireSmallSprite.draw(sb);
	}
	
	public void drawTallFire(com.badlogic.gdx.graphics.g2d.SpriteBatch sb) {
		// This uses the same formula as the small flame, so both flames' bottom-left corners sit
		// at the same offsets from the wide sprite.
		fireTallSprite.setPosition(fireWideSprite.getX() + fireWideSprite.getWidth() / 2 - (fireTallSprite.getWidth() / 2),fireWideSprite.getY() + fireWideSprite.getHeight() / 1.5f);
		fireTallSprite.draw(sb);
	}


}
