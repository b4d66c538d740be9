/*
 * Holds the game's shared, mutable global state as static fields. It covers counts and grid sizes,
 * cell type and event codes, power-up IDs with their active and selected flags, prices and
 * drawables, and per-round values such as shot positions, scores and combo counts. Any class reads
 * and writes these fields directly; for example, BallManager reads the active flags in a fixed
 * priority to pick the next sprite.
 */
package com.me.libgdx;

import com.welritia.bubblesshooter.R;

public class GameConstants
{
    /**
     * Boxed Byte counts, unboxed wherever they size arrays or bound loops. tileCount 24 equals the
     * 6 x 4 frame grid cut by AnimationAssets.
     */
    public static Byte nextBallCount = 3, tileCount = 24, ballTypeCount = 5, iconCount = 5;
    /**
     * spriteMargin starts at 0, and BallManager and AnimationAssets read it in their constructors
     * for sprite sizes and pivots. It must be set before either class is built, or every sprite
     * ends up with size 0.
     */
    public static int gridWidth = 15, gridHeight = 16, emptyCell = -1, spriteMargin = 0;
    public static float screenWidth, screenHeight; public static int bonusCount;

    public static short typeNone = -1, typeEmpty = 0, typeRed = 1, typeBlue = 2,
            typeGreen = 3, typeYellow = 4, typeSpecial = 21, typeOrange = 5, eventStart = 100, eventPause = 101,
            eventResume = 102, eventOver = 103, eventWin = 104, eventShare = 201, ballCount = 17;

    public static short bombPower = 31, thunderPower = 32, colorBombPower = 33,
    fireballPower = 34, clearAllPower = 35, randomClearPower = 36, fourBlastPower = 37, fillColorPower = 38, horizontalPower = 39,
            magicFirePower = 40; public static boolean bombActive = false, thunderActive = false, colorBombActive = false, fireActive = false;
    public static boolean clearAllActive = false, randomActive = false, fbActive = false, fillActive = false, horizontalActive = false;
    public static boolean magicFireActive = false, doubleScoreSelected = false, soundOn = false, musicOn = false;
    public static boolean tutorialShown = false, hintShown = false, levelComplete = false, tripleScoreSelected = false;
    public static boolean boosterUsed = false, adShown = false, rated = false, purchased = false, isLoaded = false;
    public static boolean levelUpPending = false;
    public static boolean bombSelected = false, thunderSelected = false, colorBombSelected = false, fireballSelected = false, clearAllSelected = false, randomClearSelected = false, fourBlastSelected = false, fillColorSelected = false, horizontalSelected = false, magicFireSelected = false;


    /**
     * powerIconIds, powerUsed, powerPrices and bubbleDrawables are parallel arrays of ten entries
     * each, in the same power order. Index 0 is bomb power 31 priced "100", and index 9 is magic
     * fire power 40 priced "350". The short IDs widen to int, and the prices are kept as strings.
     */
    public static int[] powerIconIds = { GameConstants.bombPower, GameConstants.thunderPower, GameConstants.colorBombPower,
            GameConstants.fireballPower, GameConstants.clearAllPower, GameConstants.randomClearPower, GameConstants.fourBlastPower,
            GameConstants.fillColorPower, GameConstants.horizontalPower, GameConstants.magicFirePower

    };

    public static boolean[] powerUsed = { false, false, false, false, false, false, false, false, false, false
    };

    public static String[] powerPrices = { "100", "150", "200", "250", "300", "150", "170", "220", "280", "350" };
    public static int[] bubbleDrawables = {R.drawable.bomppup, R.drawable.vp1, R.drawable.sc1,
            R.drawable.ffb1, R.drawable.ca1, R.drawable.rc1, R.drawable.fbi1, R.drawable.oc1,
            R.drawable.hv1, R.drawable.sb1 };

    public static boolean changeBallRequested=false;
    public static boolean popupPowerRequested=false;
    public static int ballChangesLeft=5;
    public static boolean countdownPaused=false;
    public static boolean touchLocked=false;
    public static boolean isGameStarted=false;
    public static boolean popupPowerBought=false;
    public static boolean vibrationEnabled=false;
    public static int popupPowerId=0;
    public static int comboCount=0;
    public static short boardWidth=13;
    public static short boardRows=12;
    public static short shotLimit=20;
    public static short dropRows=12;
    public static short blinkFrames=8;
    public static short maxColumns = 15;
    public static int coinsEarned=0;
    public static int jewelsEarned=0;
    public static int xpEarned=0;
    public static short lastCombo=0;
    public static boolean isPaused=false;
    public static boolean isSoundMuted=false;
    public static float shotX=0.0f;
    public static float shotY=0.0f;
    public static float dragX=0.0f;
    public static float dragY=0.0f;
    public static long roundScore=0;
    public static int frameTick=0;
    public static int poppedBubbles=0;
}
