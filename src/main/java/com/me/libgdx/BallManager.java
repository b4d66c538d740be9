/*
 * Loads a ball sheet and ten power-up icon sheets, cuts each into fixed-size regions and builds
 * centred sprites from them at construction, then hands sprites to the game. pickNextBalls fills
 * the shared nextBalls array with distinct colours. createCurrentSprite copies either the first
 * frame of the first active power-up or one of those next balls. pickNextBalls must therefore run
 * before the first plain ball is created, otherwise nextBalls still holds null entries.
 */
package com.me.libgdx;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class BallManager
{
    //Texture assets

    Texture ballTexture;
    Texture bombTexture;
    Texture thunderTexture;
    Texture colorBombTexture;
    Texture fireTexture;
    Texture fbTexture;
    Texture fillTexture;
    Texture clearAllTexture;
    Texture randomTexture;
    Texture rawTexture;
    Texture magiTexture;

    //Holds Texture regions for ball and power-up sprites
    TextureRegion[] bombRegions = new TextureRegion[GameConstants.iconCount];
    TextureRegion[] thunderRegions = new TextureRegion[GameConstants.iconCount];
    TextureRegion[] colorBombRegions = new TextureRegion[GameConstants.iconCount];
    TextureRegion[] fbRegions = new TextureRegion[GameConstants.iconCount];
    TextureRegion[] fillRegions = new TextureRegion[GameConstants.iconCount];
    TextureRegion[] clearAllRegions = new TextureRegion[GameConstants.iconCount - 1];
    TextureRegion[] randomRegions = new TextureRegion[GameConstants.iconCount];
    TextureRegion[] rawRegions = new TextureRegion[GameConstants.iconCount];
    TextureRegion[] fireRegions = new TextureRegion[GameConstants.iconCount];
    TextureRegion[] magiRegions = new TextureRegion[GameConstants.iconCount];
    TextureRegion[] ballRegions = new TextureRegion[GameConstants.ballTypeCount];

    //Ball and power-up sprites

    Sprite[] ballSprites = new Sprite[GameConstants.ballTypeCount];
    Sprite[] bombSprites = new Sprite[GameConstants.iconCount];
    Sprite[] thunderSprites = new Sprite[GameConstants.iconCount];
    Sprite[] colorBombSprites = new Sprite[GameConstants.iconCount];
    Sprite[] fireSprites = new Sprite[GameConstants.iconCount];
    Sprite[] fbSprites = new Sprite[GameConstants.iconCount];
    Sprite[] fillSprites = new Sprite[GameConstants.iconCount];
    Sprite[] clearAllSprites = new Sprite[GameConstants.iconCount - 1];
    Sprite[] randomSprites = new Sprite[GameConstants.iconCount];
    Sprite[] rawSprites = new Sprite[GameConstants.iconCount];
    Sprite[] magiSprites = new Sprite[GameConstants.iconCount];

    /**
     * Half of spriteMargin by integer division, used as the origin of every sprite
     * createCurrentSprite returns. For example, spriteMargin 60 gives 30, the centre of a 60 x 60
     * sprite, and 61 also gives 30.
     */
    float pivotOffset;

    //For Item randomize

    Random random;
    /**
     * Refilled in place by pickNextBalls. Its entries are references to ballSprites, not copies,
     * which is why createCurrentSprite copies an entry before resizing it.
     */
    Sprite[] nextBalls = new Sprite[GameConstants.nextBallCount];

    /**
     * -1 until createCurrentSprite first picks a ball slot. After that it holds the nextBalls
     * index of the latest plain ball, and it is left unchanged when a power-up sprite is returned.
     */
    int currentBallSlot = -1;

    boolean flag = false;

    BallManager(){
        ballTexture = new Texture("data/balls.png");
        ballTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        magiTexture = new Texture("data/magi_icon.png");
        magiTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);


        // Computed once from spriteMargin at construction, so spriteMargin must already hold its
        // final value when this manager is built.
        pivotOffset = (GameConstants.spriteMargin / 2);
        bombTexture = new Texture("data/bomb_icon.png");
        bombTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        thunderTexture = new Texture("data/thunder_icon.png");
        thunderTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        colorBombTexture = new Texture("data/colorbomb.png");
        colorBombTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        fbTexture = new Texture("data/fb1_icon.png");
        fbTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        fillTexture = new Texture("data/fill_icon.png");
        fillTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        clearAllTexture = new Texture("data/clearall_icon.png");
        clearAllTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        randomTexture = new Texture("data/ran_icon.png");
        randomTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        rawTexture = new Texture("data/raw_icon.png");
        rawTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        fireTexture = new Texture("data/fire_icon.png");
        fireTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        // balls.png is one 48-pixel-wide column, with colour i at y = i * 48; for example, index 3
        // starts at (0, 144). The bound 5 matches ballTypeCount.
        for(int i = 0; i < 5; i++) ballRegions[i] = new TextureRegion(ballTexture, 0, (i * 48), 48, 48);

        // Each pass builds ball sprite j and frame j of every icon strip. Each strip is a row of
        // 30 x 30 frames, so frame j starts at x = j * 30; for example, frame 2 starts at (60, 0).
        // Every sprite is sized spriteMargin square with its origin at its centre.
        for(int j = 0; j < 5; j ++)
        {
            ballSprites[j] = new Sprite(ballRegions[j]); ballSprites[j].setSize(GameConstants.spriteMargin, GameConstants.spriteMargin);
            ballSprites[j].setOrigin(ballSprites[j].getWidth() / 2.0f, ballSprites[j].getHeight() / 2.0f);

            bombRegions[j] = new TextureRegion(bombTexture, (j * 30), 0, 30, 30);
            bombSprites[j] = new Sprite(bombRegions[j]); bombSprites[j].setSize(GameConstants.spriteMargin, GameConstants.spriteMargin);
            bombSprites[j].setOrigin(bombSprites[j].getWidth() / 2.0f, bombSprites[j].getHeight() / 2.0f);

            thunderRegions[j] = new TextureRegion(thunderTexture, (j * 30), 0, 30, 30);
            thunderSprites[j] = new Sprite(thunderRegions[j]); thunderSprites[j].setSize(GameConstants.spriteMargin, GameConstants.spriteMargin);
            thunderSprites[j].setOrigin(thunderSprites[j].getWidth() / 2.0f, thunderSprites[j].getHeight() / 2.0f);

            colorBombRegions[j] = new TextureRegion(colorBombTexture, (j * 30), 0, 30, 30);
            colorBombSprites[j] = new Sprite(colorBombRegions[j]); colorBombSprites[j].setSize(GameConstants.spriteMargin, GameConstants.spriteMargin);
            colorBombSprites[j].setOrigin(colorBombSprites[j].getWidth() / 2.0f, colorBombSprites[j].getHeight() / 2.0f);

            fbRegions[j] = new TextureRegion(fbTexture, (j * 30), 0, 30, 30);
            fbSprites[j] = new Sprite(fbRegions[j]); fbSprites[j].setSize(GameConstants.spriteMargin, GameConstants.spriteMargin);
            fbSprites[j].setOrigin(fbSprites[j].getWidth() / 2.0f, fbSprites[j].getHeight() / 2.0f);

            fillRegions[j] = new TextureRegion(fillTexture, (j * 30), 0, 30, 30);
            fillSprites[j] = new Sprite(fillRegions[j]); fillSprites[j].setSize(GameConstants.spriteMargin, GameConstants.spriteMargin);
            fillSprites[j].setOrigin(fillSprites[j].getWidth() / 2.0f, fillSprites[j].getHeight() / 2.0f);

            randomRegions[j] = new TextureRegion(randomTexture, (j * 30), 0, 30, 30);
            randomSprites[j] = new Sprite(randomRegions[j]); randomSprites[j].setSize(GameConstants.spriteMargin, GameConstants.spriteMargin);
            randomSprites[j].setOrigin(randomSprites[j].getWidth() / 2.0f, randomSprites[j].getHeight() / 2.0f);

            rawRegions[j] = new TextureRegion(rawTexture, (j * 30), 0, 30, 30);
            rawSprites[j] = new Sprite(rawRegions[j]); rawSprites[j].setSize(GameConstants.spriteMargin, GameConstants.spriteMargin);
            rawSprites[j].setOrigin(rawSprites[j].getWidth() / 2.0f, rawSprites[j].getHeight() / 2.0f);

            fireRegions[j] = new TextureRegion(fireTexture, (j * 30), 0, 30, 30);
            fireSprites[j] = new Sprite(fireRegions[j]); fireSprites[j].setSize(GameConstants.spriteMargin, GameConstants.spriteMargin);
            fireSprites[j].setOrigin(fireSprites[j].getWidth() / 2.0f, fireSprites[j].getHeight() / 2.0f);

            magiRegions[j] = new TextureRegion(magiTexture, (j * 30), 0, 30, 30);
            magiSprites[j] = new Sprite(magiRegions[j]); magiSprites[j].setSize(GameConstants.spriteMargin, GameConstants.spriteMargin);
            magiSprites[j].setOrigin(magiSprites[j].getWidth() / 2.0f, magiSprites[j].getHeight() / 2.0f);

            // the clear-all sheet has only four frames
            if(j < 4)
            {
                // The j < 4 guard keeps index 4 out of clearAllRegions and clearAllSprites, which
                // hold only iconCount - 1 = 4 entries.
                clearAllRegions[j] = new TextureRegion(clearAllTexture, (j * 30), 0, 30, 30);
                clearAllSprites[j] = new Sprite(clearAllRegions[j]); clearAllSprites[j].setSize(GameConstants.spriteMargin, GameConstants.spriteMargin);
                clearAllSprites[j].setOrigin(clearAllSprites[j].getWidth() / 2.0f, clearAllSprites[j].getHeight() / 2.0f);
            }

        }

        random = new Random();

    }

    /**
     * Colour index for each slot of nextBalls, written alongside it by pickNextBalls, so
     * nextColours[k] names the ballSprites entry shown in slot k. Its size of 3 matches
     * nextBallCount.
     */
    int[] nextColours = new int[3];

    /**
     * Draws nextBallCount distinct colours by rejection: a colour already marked in taken is
     * redrawn until a free one comes up. With 3 slots and 5 colours, the third draw still has 3 of
     * 5 colours free, so the loop ends. For example, draws 2, 2, 4, 0 give slots [2, 4, 0]. The
     * method returns the nextBalls field itself, which each call overwrites.
     */
    public Sprite[] pickNextBalls()
    {

        // Created fresh on every call, so colours are distinct only within one pick and may repeat
        // those of the previous pick.
        boolean[] taken = new boolean[GameConstants.ballTypeCount];

        for(int i = 0; i < GameConstants.ballTypeCount; i++)

            taken[i] = false;

        for(int i = 0; i < GameConstants.nextBallCount; i++)
        {

            int index = random.nextInt(GameConstants.ballTypeCount);

            while(taken[index] == true)
            {
                index = random.nextInt(5);
            }

            taken[index] = true;
            nextBalls[i] = ballSprites[index];
            nextColours[i] = index;
        }

        return nextBalls;
    }

    /**
     * Slot chosen by the previous plain-ball pick. Because it starts at 0, the very first ball is
     * drawn from slots 1 and 2 only.
     */
    Byte lastPickedSlot = 0;

    /**
     * Returns a new sprite for the next shot. Power-up flags are checked in a fixed order, bomb
     * first and fire last, and the first one set wins. So with bombActive and fireActive both
     * true, a bomb icon is returned, and this method clears none of the flags. Each branch copies
     * frame 0 of a shared sprite, so resizing the copy leaves the shared one untouched.
     */
    public Sprite createCurrentSprite(){



        Sprite item;

        if(GameConstants.bombActive)
        {

            item = new Sprite(bombSprites[0]); item.setSize(GameConstants.spriteMargin, GameConstants.spriteMargin);
            item.setOrigin(pivotOffset, pivotOffset);
        }
        else if(GameConstants.colorBombActive)

        {

            item = new Sprite(colorBombSprites[0]); item.setSize(GameConstants.spriteMargin, GameConstants.spriteMargin);
            item.setOrigin(pivotOffset, pivotOffset);
        }
        else if(GameConstants.thunderActive)
        {

            item = new Sprite(thunderSprites[0]); item.setSize(GameConstants.spriteMargin, GameConstants.spriteMargin);
            item.setOrigin(pivotOffset, pivotOffset);
        }
        else if(GameConstants.fbActive)
        {

            item = new Sprite(fbSprites[0]); item.setSize(GameConstants.spriteMargin, GameConstants.spriteMargin);
            item.setOrigin(pivotOffset, pivotOffset);
        }
        else  if(GameConstants.clearAllActive)
        {

            item = new Sprite(clearAllSprites[0]); item.setSize(GameConstants.spriteMargin, GameConstants.spriteMargin);
            item.setOrigin(pivotOffset, pivotOffset);
        }
        else  if(GameConstants.randomActive)
        {

            item = new Sprite(randomSprites[0]); item.setSize(GameConstants.spriteMargin, GameConstants.spriteMargin);
            item.setOrigin(pivotOffset, pivotOffset);
        }
        else  if(GameConstants.horizontalActive)
        {

            item = new Sprite(rawSprites[0]); item.setSize(GameConstants.spriteMargin, GameConstants.spriteMargin);
            item.setOrigin(pivotOffset, pivotOffset);
        }
        else  if(GameConstants.fillActive)
        {
            item = new Sprite(fillSprites[0]); item.setSize(GameConstants.spriteMargin, GameConstants.spriteMargin);
            item.setOrigin(pivotOffset, pivotOffset);
        }
        else if(GameConstants.fireActive)
        {
            item = new Sprite(fireSprites[0]); item.setSize(GameConstants.spriteMargin, GameConstants.spriteMargin);
            item.setOrigin(pivotOffset, pivotOffset);
        }
        else
        {

            System.out.println("ballmanager reset sprite");

            // pick one of the next balls, never the same slot twice in a row
            Byte index = (byte) random.nextInt(GameConstants.nextBallCount);

            // Both sides are boxed Byte. Boxing a byte goes through the Byte.valueOf cache, which
            // covers all 256 values, so == compares by value here. The loop can end only while
            // nextBallCount is at least 2.
            while(index == lastPickedSlot)
            {
                index = (byte) random.nextInt(GameConstants.nextBallCount);
            }

            lastPickedSlot = index;
            // After this, nextColours[currentBallSlot] gives the colour index of the ball being
            // returned.
            currentBallSlot = index;

            item = new Sprite(nextBalls[index]);
            item.setSize(GameConstants.spriteMargin, GameConstants.spriteMargin);
            item.setOrigin(pivotOffset, pivotOffset);

        }

        return item;
    }
}
