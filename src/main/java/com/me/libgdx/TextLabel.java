/*
 * Holds a fixed string and position and draws them with a BitmapFont the caller supplies.
 */
package com.me.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class TextLabel {

	private String text;

	float x;
	float y;
	private int textWidth;
	private int textHeight;
	
	
	public TextLabel(String text, float x, float y) {
		this.text = text;
		this.x = x;	
		this.y = y;
	
	}


	public void draw(SpriteBatch batch, BitmapFont font) { 
		
	     // Both sizes are measured before the scale is set to 0.7, so they reflect the font's
	     // scale on entry; the scale and color changes stay on the shared font.
	     textWidth =(int) new GlyphLayout(font, text).width;
		 textHeight =(int) new GlyphLayout(font, text).height;
		
		 font.getData().setScale(0.7f);
		 font.setColor(Color.valueOf("6A3427")); 
		 
		 font.draw(batch, text, x, y);
		 
		
	}

}
