/*
 * Builds animated ball sprites for each of the five colours: each colour's sheet is loaded with
 * linear filtering, cut into 24 frames of 150 x 150, and wrapped in a sprite twice spriteMargin
 * wide with its origin at its centre. The results sit in sprites[colour][frame], in the same
 * colour order as textures.
 */
package com.me.libgdx;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AnimationAssets
{
    Texture [] textures = new Texture[GameConstants.ballTypeCount];

    TextureRegion[][] regions = new TextureRegion[GameConstants.ballTypeCount][GameConstants.tileCount];
    Sprite[][] sprites = new Sprite[GameConstants.ballTypeCount][GameConstants.tileCount];

    public AnimationAssets()
    {

        textures[0] = new Texture("data/pinkanimation.png");
        textures[1] = new Texture("data/yellowanimation.png");
        textures[2] = new Texture("data/blueanimation.png");
        textures[3] = new Texture("data/greenanimation.png");
        textures[4] = new Texture("data/redanimation.png");

        for(int i = 0; i < GameConstants.ballTypeCount; i++){

            textures[i].setFilter(TextureFilter.Linear, TextureFilter.Linear);

        }

        // each sheet holds 6 x 4 frames of 150 x 150
        int index = 0;
        // The update clause resets index to 0 after each sheet. Frames are numbered row by row, as
        // frame = y * 6 + x, so frame 8 is x 2, y 1 at pixel (300, 150).
        for(int i = 0; i < GameConstants.ballTypeCount; i++, index = 0)

            for(int y = 0; y < 4; y++)

                for(int x = 0; x < 6; x++){ regions[i][index++] = new TextureRegion(textures[i], (x * 150), (y * 150), 150, 150); }


        for (int j = 0; j < GameConstants.ballTypeCount; j++){

            for(int i = 0; i < 24; i++)

            {
                sprites[j][i] = new Sprite(regions[j][i]); sprites[j][i].setSize(GameConstants.spriteMargin * 2, GameConstants.spriteMargin * 2);

                sprites[j][i].setOrigin(sprites[j][i].getWidth() / 2.0f, sprites[j][i].getHeight() / 2.0f);

            }
        }

    }

}
