/*
 * Persists the game's progress and settings in one private SharedPreferences file and exposes each
 * value through static getters and setters. Android runs onCreate when the application process
 * starts; it opens the file, creates the one shared editor and bumps a launch counter. prefs and
 * editor stay null until then, so any accessor called earlier throws NullPointerException. Every
 * setter commits at once, and getters fall back to 0, false or an empty string when a key is
 * missing.
 */
package com.me.libgdx;

import android.app.Application;
import android.content.SharedPreferences;

public class Preference_Manager extends Application {

	static Boolean spareFlag = false;

	/**
	 * Shared by every static accessor. Because a single editor is reused, puts from different
	 * setters gather in it until the next commit.
	 */
	static SharedPreferences prefs;
	static SharedPreferences.Editor editor;

	/**
	 * Key names as stored in the file. Changing one makes values saved under the old name
	 * unreachable through these accessors.
	 */
	private static final String score = "Score", bubbles = "Bubbles",
			coins = "Coins", jewels = "Jewels", level = "Level",
			levelper = "LevelPer", levelper_pre = "LevelPer_Pre",
			lock1 = "Lock1", lock2 = "Lock2", lock3 = "Lock3", lock4 = "Lock4",
			lock5 = "Lock5", lock6 = "Lock6", lock7 = "Lock7", lock8 = "Lock8",
			lock9 = "Lock9", lock10 = "Lock10", lock11 = "Lock11",
			lock12 = "Lock12",
			grandcoins = "GrandCoins", grandcoins_pre = "GrandCoins_pre",
			grandjewels = "GrandJewels", grandjewels_pre = "GrandJewels_pre",
			Never = "Never", fbLogin = "FbLogin", accessToken = "AccessToken",
			facebookId = "App_Id", AdCount = "ad", GiveRate = "GiveRate",
			visitCount = "VisitCount";

	static int launchCount;

	static int spareCount = 0;

	public static boolean getNever() {
		return prefs.getBoolean(Never, false);
	}

	public static int getFbLogin() {
		return prefs.getInt(fbLogin, 0);
	}

	public static int getAd() {
		return prefs.getInt(AdCount, 0);
	}

	public static long getScore() {
		return prefs.getLong(score, 0);
	}

	public static void setBubbles(int bubble) {
		editor.putInt(bubbles, bubble);
		// commit writes to storage synchronously on the calling thread, and its boolean result is
		// ignored. Every setter here follows the same put-then-commit pattern.
		editor.commit();
	}

	public static void setScore(long score1) {
		editor.putLong(score, score1);
		editor.commit();
	}

	/**
	 * The parameter is a boxed Boolean, so passing null throws NullPointerException when it is
	 * unboxed for putBoolean. The same holds for every Boolean setter in this class.
	 */
	public static void setLock1(Boolean isLock1) {
		editor.putBoolean(lock1, isLock1);
		editor.commit();
	}

	public static void setAccessToken(String token) {
		editor.putString(accessToken, token);
		editor.commit();
	}

	public static int getBubbles() {
		return prefs.getInt(bubbles, 0);
	}

	public static void setCoins(int coin) {
		editor.putInt(coins, coin);
		editor.commit();
	}

	public static void setGrandCoins(long grandCoins) {
		editor.putLong(grandcoins, grandCoins);
		editor.commit();
	}

	public static void setLock2(Boolean isLock2) {
		editor.putBoolean(lock2, isLock2);
		editor.commit();
	}

	public static int getCoins() {
		return prefs.getInt(coins, 0);
	}

	public static void setJewels(int jewel) {
		editor.putInt(jewels, jewel);
		editor.commit();
	}

	public static void setGrandJewels(long grandJewels) {
		editor.putLong(grandjewels, grandJewels);
		editor.commit();
	}

	public static void setLock3(Boolean isLock3) {
		editor.putBoolean(lock3, isLock3);
		editor.commit();
	}

	public static int getJewels() {
		return prefs.getInt(jewels, 0);
	}

	public static void setLevel(int levels) {
		editor.putInt(level, levels);
		editor.commit();
	}

	public static void setGrandCoinsPre(long grandCoinsPre) {
		editor.putLong(grandcoins_pre, grandCoinsPre);
		editor.commit();
	}

	public static void setLock4(Boolean isLock4) {
		editor.putBoolean(lock4, isLock4);
		editor.commit();
	}

	public static long getGrandCoins() {
		return prefs.getLong(grandcoins, 0L);
	}

	public static void setLevelPer(int levelPer) {
		editor.putInt(levelper, levelPer);
		editor.commit();
	}

	public static void setGrandJewelsPre(long grandJewelsPre) {
		editor.putLong(grandjewels_pre, grandJewelsPre);
		editor.commit();
	}

	public static void setLock5(Boolean isLock5) {
		editor.putBoolean(lock5, isLock5);
		editor.commit();
	}

	public static long getGrandJewels() {
		return prefs.getLong(grandjewels, 0L);
	}

	public static void setLevelPerPre(int levelPerPre) {
		editor.putInt(levelper_pre, levelPerPre);
		editor.commit();
	}

	public static void setLock6(Boolean isLock6) {
		editor.putBoolean(lock6, isLock6);
		editor.commit();
	}

	public static int getLevel() {
		return prefs.getInt(level, 0);
	}

	public static void setGiveRate(int cCount) {
		editor.putInt(GiveRate, cCount);
		editor.commit();
	}

	public static void setLock7(Boolean isLock7) {
		editor.putBoolean(lock7, isLock7);
		editor.commit();
	}

	public static int getLevelPer() {
		return prefs.getInt(levelper, 0);
	}

	public static void setFbLogin(int fbLog) {
		editor.putInt(fbLogin, fbLog);
		editor.commit();
	}

	public static void setLock8(Boolean isLock8) {
		editor.putBoolean(lock8, isLock8);
		editor.commit();
	}

	public static int getLevelPerPre() {
		return prefs.getInt(levelper_pre, 0);
	}

	public static void setAd(int cCount) {
		editor.putInt(AdCount, cCount);
		editor.commit();
	}

	public static void setLock9(Boolean isLock9) {
		editor.putBoolean(lock9, isLock9);
		editor.commit();
	}

	public static long getGrandCoinsPre() {
		return prefs.getLong(grandcoins_pre, 0L);
	}

	public static void setLock10(Boolean isLock10) {
		editor.putBoolean(lock10, isLock10);
		editor.commit();
	}

	public static long getGrandJewelsPre() {
		return prefs.getLong(grandjewels_pre, 0L);
	}

	public static void setLock11(Boolean isLock11) {
		editor.putBoolean(lock11, isLock11);
		editor.commit();
	}

	public static String getAccessToken() {
		// A missing token reads as an empty string, not null.
		return prefs.getString(accessToken, "");
	}

	public static void setLock12(Boolean isLock12) {
		editor.putBoolean(lock12, isLock12);
		editor.commit();
	}

	/**
	 * Reads the "App_Id" entry; no setter in this class writes that key.
	 */
	public static String getFacebookId() {
		return prefs.getString(facebookId, "");
	}

	public static void setNever(Boolean isNever) {
		editor.putBoolean(Never, isNever);
		editor.commit();
	}

	public static boolean getLock1() {
		return prefs.getBoolean(lock1, false);
	}

	public static boolean getLock2() {
		return prefs.getBoolean(lock2, false);
	}

	public static boolean getLock3() {
		return prefs.getBoolean(lock3, false);
	}

	public static boolean getLock4() {
		return prefs.getBoolean(lock4, false);
	}

	public static boolean getLock5() {
		return prefs.getBoolean(lock5, false);
	}

	public static boolean getLock6() {
		return prefs.getBoolean(lock6, false);
	}

	public static boolean getLock7() {
		return prefs.getBoolean(lock7, false);
	}

	public static boolean getLock8() {
		return prefs.getBoolean(lock8, false);
	}

	public static boolean getLock9() {
		return prefs.getBoolean(lock9, false);
	}

	public static boolean getLock10() {
		return prefs.getBoolean(lock10, false);
	}

	public static boolean getLock11() {
		return prefs.getBoolean(lock11, false);
	}

	public static boolean getLock12() {
		return prefs.getBoolean(lock12, false);
	}

	public static int getGiveRate() {
		return prefs.getInt(GiveRate, 0);
	}

	public static int getLaunchCount() {
		// Returns the value onCreate last stored under "Counter", or 0 if none has ever been
		// committed.
		return prefs.getInt("Counter", 0);
	}

	public static int getVisitCount() {
		return prefs.getInt(visitCount, 0);
	}

	public static void setVisitCount(int count) {
		editor.putInt(visitCount, count);
		editor.commit();
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// MODE_PRIVATE limits the file to this app. Any other code reading these values must use
		// the same file name.
		prefs = getSharedPreferences("myGamePreferences", MODE_PRIVATE);

		editor = prefs.edit();

		// Default 1 plus the increment means the first launch stores 2 and each later launch adds
		// one. After three launches, getLaunchCount returns 4.
		launchCount = prefs.getInt("Counter", 1);
		launchCount++;
		editor.putInt("Counter", launchCount);
		editor.commit();
	}

}
