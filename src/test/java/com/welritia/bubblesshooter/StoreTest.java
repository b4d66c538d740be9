/*
 * Drives the store screens reached from the home and power screens through a Host, with the
 * billing answer switched by IabHelper.answerPaidForTest. An unpaid buy must leave the balances
 * and the open store as they were, and a closed store returns to home. A paid buy must add its
 * grant to the saved coins and jewels and finish the screens beneath it.
 */
package com.welritia.bubblesshooter;

import static com.welritia.bubblesshooter.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import com.inapp.util.IabHelper;
import com.me.libgdx.Preference_Manager;
import com.welritia.bubblesshooter.host.Host;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @After
    public void unpaidAgain() {
        // The paid answer is set through a static call, so it is reset after each test; otherwise
        // a later test would start with purchases already paid.
        IabHelper.answerPaidForTest(false);
    }

    private static View buy(Activity store, int pack) {
        // A combo_offer has a single buy button, so pack is ignored there; any other screen is
        // cast to coin_purchase, whose buttons are indexed by pack.
        return store instanceof combo_offer ? ((combo_offer) store).buyButton : ((coin_purchase) store).buyButtons[pack];
    }

    @Test
    public void anUnpaidPurchaseCreditsNothingAndReturnsNoOk() {
        Preference_Manager.setGrandCoins(100);
        Preference_Manager.setGrandJewels(10);
        Host host = Screens.home();
        homeScreen home = (homeScreen) host.top();
        for (View button : new View[] { home.scaler.plusCoinButton, home.scaler.plusJewelButton,
                home.scaler.comboOfferButton }) {
            Activity store = tap(host, button);
            assertTrue(buy(store, 0).isEnabled());
            assertEquals(store, tap(host, buy(store, 0)));
            assertEquals(100, Preference_Manager.getGrandCoins());
            assertEquals(10, Preference_Manager.getGrandJewels());
            assertFalse(store.isFinishing());
            store.finish();
            // The store finishes without setting a result, so the caller gets Android's default
            // RESULT_CANCELED.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(store).getResultCode());
            assertEquals(home, host.settle());
        }
    }

    @Test
    public void aPaidPurchaseSavesWhatItGrants() {
        Preference_Manager.setGrandCoins(100);
        Preference_Manager.setGrandJewels(10);
        IabHelper.answerPaidForTest(true);
        Host host = Screens.home();
        homeScreen home = (homeScreen) host.top();
        combo_offer combo = (combo_offer) tap(host, home.scaler.comboOfferButton);
        tap(host, combo.buyButton);
        // The combo adds 500000 coins and 15000 jewels to the starting 100 and 10.
        assertEquals(500100, Preference_Manager.getGrandCoins());
        assertEquals(15010, Preference_Manager.getGrandJewels());
        combo.finish();
        host.settle();

        powerScreen power = (powerScreen) tap(host, home.playButton);
        Activity jewels = tap(host, power.layoutHelper.plusJewelButton);
        // Pack 1 adds 2500 jewels (15010 to 17510), and the store ends with RESULT_OK. The power
        // screen finishes as well, which leaves home on top.
        assertEquals(home, tap(host, buy(jewels, 1)));
        assertEquals(17510, Preference_Manager.getGrandJewels());
        assertEquals(Activity.RESULT_OK, shadowOf(jewels).getResultCode());
        assertTrue(power.isFinishing());

        Activity coins = tap(host, home.scaler.plusCoinButton);
        // Pack 2 adds 150000 coins (500100 to 650100), and home finishes too, so no screen is left
        // on top.
        assertNull(tap(host, buy(coins, 2)));
        assertEquals(650100, Preference_Manager.getGrandCoins());
        assertTrue(home.isFinishing());
    }
}
