/*
 * Tests the power-up screen reached from home's Play button. They cover paging between its frames
 * and spending grand coins on picks. They also check refunds when a pick is unticked, and the coin
 * or jewel store opening whenever the balance is below the shown price. Jewel unlocks go through
 * power_unlock_menu and powers_up. Results are read from the static Preference_Manager balances
 * and lock flags, and from the GameConstants selection flags that the round later uses.
 */
package com.welritia.bubblesshooter;

import static com.welritia.bubblesshooter.Screens.image;
import static com.welritia.bubblesshooter.Screens.tap;
import static com.welritia.bubblesshooter.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.me.libgdx.GameConstants;
import com.me.libgdx.Preference_Manager;
import com.welritia.bubblesshooter.host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PowerScreenTest {
    /**
     * Expects home to be on top, since it taps home's play button.
     */
    private static powerScreen open(Host host) {
        return (powerScreen) tap(host, ((homeScreen) host.top()).playButton);
    }

    @Test
    public void picksSpendTheHudCoinsAndReachTheRound() {
        Preference_Manager.setGrandCoins(2500);
        Preference_Manager.setCoins(0);
        // These lock flags are set true before launch, and a flag set true marks a power as
        // unlocked, as the unlock test below shows for lock 1.
        Preference_Manager.setLock1(true);
        Preference_Manager.setLock2(true);
        Preference_Manager.setLock6(true);
        Preference_Manager.setLock7(true);
        Host host = Screens.home();
        powerScreen power = open(host);
        ScreenScaler slots = power.layoutHelper;
        // Frames start at 1: two Next taps reach 3 and one Previous tap returns to 2.
        assertEquals(1, power.currentFrame());
        tap(host, power.nextButton);
        tap(host, power.nextButton);
        assertEquals(3, power.currentFrame());
        tap(host, power.previousButton);
        assertEquals(2, power.currentFrame());
        // The random clear power is still locked and opens the unlock menu, while clear all opens
        // the coin store instead of being picked.
        assertTrue(tap(host, slots.randomClearIcon) instanceof power_unlock_menu);
        host.top().finish();
        assertTrue(tap(host, slots.clearAllIcon) instanceof coin_purchase);
        host.top().finish();
        assertEquals(power, host.settle());

        // Picks are paid on the tap: triple score takes 2500 down to 1000, then double score takes
        // 1000 down to 0.
        tap(host, slots.tripleScoreIcon);
        assertTrue(GameConstants.tripleScoreSelected);
        assertEquals(1000, Preference_Manager.getGrandCoins());
        tap(host, power.previousButton);
        tap(host, slots.doubleScoreIcon);
        assertEquals(0, Preference_Manager.getGrandCoins());
        assertEquals("00000000", text(slots.coinCountText));
        assertEquals(R.drawable.check_button, image(slots.lockIcon1));
        // Unticking the checked double score pick refunds its 1000 coins, and the bomb pick then
        // spends them again.
        tap(host, slots.lockIcon1);
        assertEquals(1000, Preference_Manager.getGrandCoins());
        assertEquals(R.drawable.uncheck_button, image(slots.lockIcon1));
        tap(host, slots.bombIcon);
        assertEquals(0, Preference_Manager.getGrandCoins());
        // Back from the store, the paid picks still stand.
        assertTrue(tap(host, slots.doubleScoreIcon) instanceof coin_purchase);
        // With 0 coins, the tap on double score opens the store and nothing already paid is
        // undone.
        host.top().finish();
        assertEquals(power, host.settle());

        // Waits out the tap lockout, because performClick skips Screens.tap.
        host.run(1000);
        power.playButton.performClick();
        assertEquals(playingScreen.class.getName(),
                shadowOf(power).getNextStartedActivity().getComponent().getClassName());
        // Double score was unticked and so is not carried into the round, while the bomb and
        // triple score picks are.
        assertFalse(GameConstants.doubleScoreSelected);
        assertTrue(GameConstants.bombSelected);
        assertTrue(GameConstants.tripleScoreSelected);
    }

    @Test
    public void jewelsUnlockALockedPower() {
        // With 300 jewels, the bomb unlock at 500 cannot be afforded, but the double score unlock
        // at 250 can.
        Preference_Manager.setGrandJewels(300);
        Preference_Manager.setGrandCoins(0);
        Host host = Screens.home();
        powerScreen power = open(host);
        power_unlock_menu unlock = (power_unlock_menu) tap(host, power.layoutHelper.bombIcon);
        assertEquals("500", text(unlock.priceText));
        assertTrue(tap(host, unlock.unlockButton) instanceof jewel_purchase);
        // A failed unlock takes no jewels and leaves lock 2 false.
        assertEquals(300, Preference_Manager.getGrandJewels());
        assertFalse(Preference_Manager.getLock2());
        host.top().finish();
        assertEquals(power, host.settle());

        unlock = (power_unlock_menu) tap(host, power.layoutHelper.doubleScoreIcon);
        assertEquals("250", text(unlock.priceText));
        powers_up shown = (powers_up) tap(host, unlock.unlockButton);
        assertTrue(Preference_Manager.getLock1());
        // 300 minus the price of 250 leaves 50 jewels; the grand coins go from 0 to 3000 on this
        // unlock.
        assertEquals(50, Preference_Manager.getGrandJewels());
        assertEquals(R.drawable.x2_text_up, image(shown.powerIcon));
        assertEquals(3000, Preference_Manager.getGrandCoins());
        assertEquals("00000050", text(power.layoutHelper.jewelCountText));
        // The unlock also updates the power screen's HUD jewel count and finishes the power
        // screen.
        assertTrue(power.isFinishing());
    }

    @Test
    public void aPickOrUnlockCostsTheWholePriceItShows() {
        // Lock 11 is set before launch, and the row clear icon on frame 3 is then paid for in
        // coins rather than opening the unlock menu.
        Preference_Manager.setLock11(true);
        Host host = Screens.home();
        powerScreen power = open(host);
        tap(host, power.nextButton);
        tap(host, power.nextButton);
        // Prices are read from the screen, so the test checks the boundary whatever the price is:
        // one coin short opens the store, and the exact price is taken in full.
        int price = Integer.parseInt(text(power.layoutHelper.priceText3));
        Preference_Manager.setGrandCoins(price - 1);
        assertTrue(tap(host, power.layoutHelper.rowClearIcon) instanceof coin_purchase);
        assertEquals(price - 1, Preference_Manager.getGrandCoins());
        host.top().finish();
        Preference_Manager.setGrandCoins(price);
        assertEquals(power, tap(host, power.layoutHelper.rowClearIcon));
        assertEquals(0, Preference_Manager.getGrandCoins());
        assertTrue(GameConstants.horizontalSelected);

        // The same boundary applies to jewels: at price - 1 the jewel store opens and lock 9 stays
        // false, and at the exact price the power unlocks and the balance ends at 0.
        power_unlock_menu unlock = (power_unlock_menu) tap(host, power.layoutHelper.fourBlastIcon);
        price = Integer.parseInt(text(unlock.priceText));
        Preference_Manager.setGrandJewels(price - 1);
        assertTrue(tap(host, unlock.unlockButton) instanceof jewel_purchase);
        assertFalse(Preference_Manager.getLock9());
        host.top().finish();
        // The unlock menu is opened again before the jewels are set to the exact price.
        unlock = (power_unlock_menu) tap(host, power.layoutHelper.fourBlastIcon);
        Preference_Manager.setGrandJewels(price);
        assertTrue(tap(host, unlock.unlockButton) instanceof powers_up);
        assertTrue(Preference_Manager.getLock9());
        assertEquals(0, Preference_Manager.getGrandJewels());
    }
}
