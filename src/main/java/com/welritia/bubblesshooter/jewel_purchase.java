package com.welritia.bubblesshooter;

import com.me.libgdx.Preference_Manager;

/**
 * Jewel store: the coin store with jewel packs, credited to the grand jewels.
 */
public class jewel_purchase extends coin_purchase {

	{
		// This initializer runs after coin_purchase's field initializers and before onCreate, so
		// the views and purchase lookups see the jewel packs.
		skus = new String[] { "bubblesshooterjewels500", "bubblesshooterjewels2500", "bubblesshooterjewels7500" };
		amounts = new long[] { 500, 2500, 7500 };
		packIcon = R.drawable.jewell_icon;
		unit = " Jewels";
		screenName = "JewelPurchaseScreen";
	}

	@Override
	void credit(long amount) {
		Preference_Manager.setGrandJewels(Preference_Manager.getGrandJewels() + amount);
	}

}
