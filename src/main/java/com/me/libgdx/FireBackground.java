/*
 * Draws a full-screen background: the top-left 720 by 1280 area of one texture, stretched to the
 * screen size held in GameConstants.
 */
package com.me.libgdx;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class FireBackground {
	Sprite sprite;
	TextureRegion region;
	Texture texture;
	
	FireBackground(){
		texture = new Texture("data/fireback.png");
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		region = new TextureRegion(texture,0,0,720,1280);
		
		sprite = new Sprite(region);
		// The size is read once here, so the GameConstants screen sizes must be set before
		// construction.
		sprite.setSize(GameConstants.screenWidth, GameConstants.screenHeight);
	}
	
    public void render(SpriteBatch batch){
    	sprite.draw(batch);
	}
}
