/*
 * Holds game state and options as public static fields, shared by all code in the process and
 * reset to these initial values only when the class loads.
 */
package com.welritia.bubblesshooter;

public class GameSettings  {

	public static int coins=0;
		

	public static int score = 0;

	public static int currentLevel=1;

	public static boolean paused=false;

	public static int maxBubbles=100;

	public static boolean musicEnabled=true;
	
	/**
	 * These arrays start null until something assigns them.
	 */
	public static String[] labels;
	public static boolean[] flags;
	public static String[] names;
	public static String[] id;

	public static boolean debugMode = false;
	public static boolean gameOver = false;
	public static boolean tutorialActive=false;
	public static boolean isPaused=false;

	public static String separator=",";

	public static boolean isRated=false;
	public static boolean soundEnabled=true;

}
