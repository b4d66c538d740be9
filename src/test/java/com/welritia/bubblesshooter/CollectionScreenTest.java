/*
 * Drives the round-results screen, and the screens it leads to, under Robolectric from a host
 * started at the home screen. A test first saves a round's values through Preference_Manager or
 * sets GameConstants, then opens the results screen as the end of a round does. It then checks
 * what the screen shows, what it pays and where each button leads. host.settle() hands back the
 * activity left on top, and host.run is called before any check on something that takes time on
 * screen.
 */
package com.welritia.bubblesshooter;

import static com.welritia.bubblesshooter.Screens.image;
import static com.welritia.bubblesshooter.Screens.tap;
import static com.welritia.bubblesshooter.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.me.libgdx.GameConstants;
import com.me.libgdx.Preference_Manager;
import com.welritia.bubblesshooter.host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Saved preferences and static flags carry over from screen to screen, so a test sets the values
 * it checks before the results screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionScreenTest {
    /** The round's end: playingScreen starts the results screen with a plain intent. */
    private static Activity roundEnds(Host host) {
        // Starts the results screen from whatever activity is on top and returns the screen that
        // settles on top, which can be a rating or level-up screen instead.
        Activity top = host.top();
        top.startActivity(new Intent(top, collectionScreen.class));
        return host.settle();
    }

    /** The values GameScreen.pause() keeps: previous totals, new totals and the round's own counts. */
    private static void saveRound(long coins, int roundCoins, long jewels, int roundJewels, int levelPer, int gain) {
        // The Pre values hold the totals before the round and the plain ones hold the totals after
        // it, so the screen can count from one to the other.
        Preference_Manager.setGrandCoinsPre(coins);
        Preference_Manager.setGrandCoins(coins + roundCoins);
        Preference_Manager.setCoins(roundCoins);
        Preference_Manager.setGrandJewelsPre(jewels);
        Preference_Manager.setGrandJewels(jewels + roundJewels);
        Preference_Manager.setJewels(roundJewels);
        Preference_Manager.setLevelPerPre(levelPer);
        Preference_Manager.setLevelPer(levelPer + gain);
    }

    @Test
    public void resultsCountUpToTheSavedValuesAndItsButtonsWork() {
        Host host = Screens.home();
        // Round coins 40 and round jewels 3 show as six digits, "000040" and "000003". The totals
        // 1000+40 and 20+3 show as eight digits, and the level percent 30+4 reads "34%".
        saveRound(1000, 40, 20, 3, 30, 4);
        collectionScreen results = (collectionScreen) roundEnds(host);
        ScreenScaler hud = results.screenScaler;
        assertEquals("000040", text(results.coinCountText));
        assertEquals("000003", text(results.jewelCountText));
        assertEquals("00001040", text(hud.coinCountText));
        assertEquals("00000023", text(hud.jewelCountText));
        assertEquals("34%", text(hud.percentText));
        // After 6000 ms the count-up has ended and the flying icons have been taken out of the
        // layout.
        host.run(6000);
        assertNull(results.coinIcon18.getParent());
        assertEquals(R.drawable.jewell_icon, image(results.jewelIcon18));
        assertNull(results.jewelIcon18.getParent());
        assertEquals(R.drawable.star, image(results.jewelIcon16));
        assertNull(results.jewelIcon16.getParent());

        // The first tap switches the music off and pauses it; the second tap restarts it.
        tap(host, hud.soundButton);
        assertEquals(R.drawable.sound_off_selector, image(hud.soundButton));
        assertFalse(SoundManager.music.isPlaying());
        tap(host, hud.soundButton);
        assertTrue(SoundManager.music.isPlaying());
        Class<?>[] screens = { coin_purchase.class, jewel_purchase.class, combo_offer.class, help.class };
        int i = 0;
        // Each HUD button must open its own screen, and closing that screen must leave the results
        // screen on top again.
        for (android.view.View button : new android.view.View[] { hud.plusCoinButton, hud.plusJewelButton,
                hud.comboOfferButton, hud.helpButton }) {
            assertEquals(screens[i++], tap(host, button).getClass());
            host.top().finish();
            assertEquals(results, host.settle());
        }
        // Play opens the power screen and closes the results screen behind it.
        assertTrue(tap(host, results.playButton) instanceof powerScreen);
        assertTrue(results.isFinishing());
    }

    @Test
    public void nothingGainedMovesNothing() {
        Host host = Screens.home();
        saveRound(1000, 0, 20, 0, 30, 0);
        collectionScreen results = (collectionScreen) roundEnds(host);
        host.run(6000);
        // When nothing is gained, the flying icons are never even created.
        assertNull(results.coinIcon0);
        assertNull(results.jewelIcon0);
    }

    @Test
    public void everySeventhVisitAsksForARatingUntilNever() {
        Host host = Screens.home();
        for (int visit = 1; visit <= 14; visit++) {
            Activity top = roundEnds(host);
            // Only visits 7 and 14 show the rating screen in place of the results.
            if (visit % 7 != 0) {
                assertTrue(top instanceof collectionScreen);
                top.finish();
                host.settle();
                continue;
            }
            giveRate rate = (giveRate) top;
            assertEquals(0, Preference_Manager.getGiveRate());
            host.run(1000);
            // Rating on visit 7 opens the store page and leaves the never flag false, so visit 14
            // asks again. Choosing never on visit 14 stops the asking, which the seven visits
            // after it check.
            if (visit == 7) {
                rate.rateButton.performClick();
                Intent store = shadowOf(rate).getNextStartedActivityForResult().intent;
                assertEquals(Intent.ACTION_VIEW, store.getAction());
                assertEquals("https://play.google.com/store/apps/details?id=com.welritia.bubblesshooter",
                        store.getDataString());
                assertFalse(Preference_Manager.getNever());
            } else {
                rate.neverButton.performClick();
                assertTrue(Preference_Manager.getNever());
            }
            assertTrue(rate.isFinishing());
            // Closes the screen that settles on top once the rating screen has finished.
            host.settle().finish();
            host.settle();
        }
        for (int visit = 1; visit <= 7; visit++) {
            Activity top = roundEnds(host);
            assertTrue(top instanceof collectionScreen);
            top.finish();
            host.settle();
        }
    }

    @Test
    public void aLevelUpShowsTheLevelThenThePowerItUnlocks() {
        Preference_Manager.setGrandCoins(0);
        Preference_Manager.setLevel(3);
        GameConstants.levelUpPending = true;
        Host host = Screens.home();
        levels_up levelUp = (levels_up) roundEnds(host);
        assertFalse(GameConstants.levelUpPending);
        // Reaching level 3 pays 220 coins on the level-up screen. The power screen it leads to
        // sets the first lock and pays 3000 more, 3220 in all.
        assertEquals(220, Preference_Manager.getGrandCoins());
        powers_up power = (powers_up) tap(host, levelUp.playButton);
        assertTrue(Preference_Manager.getLock1());
        assertEquals(R.drawable.x2_text_up, image(power.powerIcon));
        assertEquals(3220, Preference_Manager.getGrandCoins());
        assertTrue(tap(host, power.playButton) instanceof collectionScreen);

        Preference_Manager.setLevel(7);
        GameConstants.levelUpPending = true;
        levelUp = (levels_up) roundEnds(host);
        // At level 7, play goes straight back to the results with no power screen, and it pays 220
        // again for a total of 3440.
        assertTrue(tap(host, levelUp.playButton) instanceof collectionScreen);
        assertEquals(3440, Preference_Manager.getGrandCoins());
        // A power screen recreated from its saved state, as when the device turns, pays nothing again.
        Robolectric.buildActivity(powers_up.class).setup(new Bundle());
        assertEquals(3440, Preference_Manager.getGrandCoins());
    }

    @Test
    public void shareSignsInAndPublishesThroughFacebook() {
        Host host = Screens.home();
        collectionScreen results = (collectionScreen) roundEnds(host);
        tap(host, results.shareButton);
        // Sharing leaves a stored access token and ends with the success toast.
        assertFalse(Preference_Manager.getAccessToken().isEmpty());
        assertEquals("Published Successfully", ShadowToast.getTextOfLatestToast());
    }
}
