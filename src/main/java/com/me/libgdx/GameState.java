package com.me.libgdx;

/**
 * Per-game flags that the power screen clears before each round.
 */
public class GameState
{
    /**
     * Static, so these outlive every screen until the power screen clears them.
     */
    public static boolean gameFlag1 = false, gameFlag2 = false, gameFlag3 = false, gameFlag4 = false, gameFlag5 = false;
    public static boolean gameFlag6 = false, gameFlag7 = false, gameFlag8 = false, gameFlag9 = false, gameFlag10 = false;
}
