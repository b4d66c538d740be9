/*
 * Loads a digit strip and a point image, then builds ten digit sprites scaled from a 720x1184
 * reference and three point sprites that share one region.
 */
package com.me.libgdx;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Hud {
	
	/**
	 * It is static but assigned in the constructor, so each new Hud replaces the texture all
	 * instances refer to.
	 */
	static Texture timeTexture;
	TextureRegion digitRegions[]=new TextureRegion[10];
	
	TextureRegion pointRegion;
	
	Sprite digitSprites[]=new Sprite[10];
	
	Sprite pointSpriteA;
	Sprite pointSpriteB;
	Sprite pointSpriteC;
	
	static Texture pointTexture;
	
	 Hud()
	 {
		//Prepare text sprites		
		 timeTexture = new Texture("data/time.png");
		 timeTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	 	 
		 for (int j=0;j<10;++j)
	      {
		 // Index j covers x from j*22, so the strip needs 220 pixels of width.
		 digitRegions[j]=new TextureRegion(timeTexture,j*22,0,22,31);	//Each digit is 22*31 in size
		 digitSprites[j]=new Sprite(digitRegions[j]);
		 // Worked: with screenWidth 720 and screenHeight 1184, this passes 20 and 26.
		 digitSprites[j].setSize((float)20 * GameConstants.screenWidth / (float)720, (float)26 * GameConstants.screenHeight / (float)1184);
		 digitSprites[j].setOrigin(digitSprites[j].getWidth() / 2,digitSprites[j].getHeight() / 2);	 									
	      }
		 
		pointTexture = new Texture("data/point.png");
		pointTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The three sprites share this region but each keeps its own position, so they can be
		// drawn in different places.
		pointRegion=new TextureRegion(pointTexture,0,0,150,33);
		pointSpriteA=new Sprite(pointRegion);
		pointSpriteA.setSize(150,33);
		pointSpriteB=new Sprite(pointRegion);
		pointSpriteB.setSize(150,33);
		pointSpriteC=new Sprite(pointRegion);
		pointSpriteC.setSize(150,33);	
	}

}
