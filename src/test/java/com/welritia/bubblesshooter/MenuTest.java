/*
 * Robolectric tests that drive the home menu and its dialogs the way a player does, through
 * Screens.home and Screens.tap, which wait out the one-second tap lockout, touch each view at its
 * centre and return whatever activity then sits on top. Each test writes the coin, jewel and level
 * counts into Preference_Manager before launch so the home HUD picks them up. The tests check what
 * the menus show and where each tap leads, including the quit flow and relaunch. They also send
 * raw messages to homeScreen's static handler to raise the free-jewel reward and the HUD rebuild.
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

import android.content.Intent;
import android.os.Message;
import android.view.View;
import com.me.libgdx.Preference_Manager;
import com.welritia.bubblesshooter.host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Test
    public void homeShowsTheSavedCountsAndOpensEachScreen() {
        // Set before Screens.home so the HUD built on launch reads them: 1500 coins show as
        // "00001500", padded to eight digits, while the level shows unpadded as "12".
        Preference_Manager.setGrandCoins(1500);
        Preference_Manager.setGrandJewels(75);
        Preference_Manager.setLevel(12);
        Host host = Screens.home();
        homeScreen home = (homeScreen) host.top();
        ScreenScaler hud = home.scaler;
        assertEquals("00001500", text(hud.coinCountText));
        assertEquals("00000075", text(hud.jewelCountText));
        assertEquals("12", text(hud.levelText));

        assertTrue(SoundManager.music.isPlaying());
        // Each tap flips both the selector drawable and the music, so two taps bring back the
        // starting state.
        tap(host, hud.soundButton);
        assertEquals(R.drawable.sound_off_selector, image(hud.soundButton));
        assertFalse(SoundManager.music.isPlaying());
        tap(host, hud.soundButton);
        assertEquals(R.drawable.sound_on_selector, image(hud.soundButton));
        assertTrue(SoundManager.music.isPlaying());

        // Parallel arrays: tapping buttons[i] must open screens[i], so the coin count text opens
        // the coin store like the plus button, and the jewel text and bar background open the
        // jewel store.
        View[] buttons = { hud.helpButton, hud.plusCoinButton, hud.coinCountText, hud.plusJewelButton,
                hud.jewelCountText, hud.jewelBarBg, hud.comboOfferButton };
        Class<?>[] screens = { help.class, coin_purchase.class, coin_purchase.class, jewel_purchase.class,
                jewel_purchase.class, jewel_purchase.class, combo_offer.class };
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(screens[i], tap(host, buttons[i]).getClass());
            // Closing the opened screen must settle back on the same home instance, because every
            // later tap in the loop targets that home's views.
            host.top().finish();
            assertEquals(home, host.settle());
        }
        // Play goes last because it leaves home for the power screen and would break the loop's
        // return-to-home check.
        assertTrue(tap(host, home.playButton) instanceof powerScreen);
    }

    @Test
    public void helpStepsItsSixPagesAndPlayLeaves() {
        Host host = Screens.home();
        help help = (help) tap(host, ((homeScreen) host.top()).scaler.helpButton);
        assertEquals(1, help.currentPage());
        // Pages count from 1, so five Next taps reach page 6, and the two Prev taps below go from
        // 6 down to 4.
        for (int page = 2; page <= 6; page++) {
            tap(host, help.nextButton);
            assertEquals(page, help.currentPage());
        }
        tap(host, help.prevButton);
        tap(host, help.prevButton);
        assertEquals(4, help.currentPage());
        // Play on the help screen leads back to homeScreen, not to the power screen.
        assertTrue(tap(host, help.playButton) instanceof homeScreen);
    }

    @Test
    public void backAsksToQuitAndOnlyQuitClosesTheApp() {
        Host host = Screens.home();
        homeScreen home = (homeScreen) host.top();
        // Sound is turned off before quitting so the relaunch below can show it comes back on.
        tap(host, home.scaler.soundButton);
        // Back does not close home; it opens the quit dialog, which settle returns.
        home.onBackPressed();
        quit quit = (quit) host.settle();
        // Continue only dismisses the dialog and leaves the same home on top.
        assertEquals(home, tap(host, quit.continueButton));
        home.onBackPressed();
        quit = (quit) host.settle();
        tap(host, quit.quitButton);
        assertTrue(home.isFinishing());
        // After Quit, home is finishing and the host has no activity left on top.
        assertNull(host.top());

        // Started again in the same process: sound on, and the music plays.
        host.launch();
        // 5100 ms is long enough to get past the splash, which StartTest shows still up at 4900
        // ms.
        home = (homeScreen) host.run(5100);
        assertEquals(R.drawable.sound_on_selector, image(home.scaler.soundButton));
        assertTrue(SoundManager.music.isPlaying());
    }

    @Test
    public void freeJewelsAreShownAndCreditedAndQuitPlayingEndsTheRound() {
        Preference_Manager.setGrandJewels(10);
        Host host = Screens.home();
        homeScreen home = (homeScreen) host.top();
        // The pending count is read when message 5 arrives and cleared once the dialog is up,
        // because the static field outlives this activity.
        homeScreen.pendingJewelCount = 2;
        homeScreen.messageHandler.sendMessage(Message.obtain(null, 5));
        EarnFreeJewel earn = (EarnFreeJewel) host.settle();
        homeScreen.pendingJewelCount = 0;
        assertEquals("You earned 100 free jewels!", text(earn.rewardText));
        // With 2 pending, the dialog reports 100 jewels and the saved count goes from 10 to 110,
        // which the home HUD shows as "00000110".
        assertEquals(110, Preference_Manager.getGrandJewels());
        assertEquals("00000110", text(home.scaler.jewelCountText));
        assertEquals(home, tap(host, earn.closeButton));
        // The HUD is rebuilt on message 3, with no loading dialog open.
        Preference_Manager.setGrandCoins(40);
        homeScreen.messageHandler.sendMessage(Message.obtain(null, 3));
        host.settle();
        assertEquals("00000040", text(home.scaler.coinCountText));

        // quitPlaying is started straight from home, without a round in progress.
        home.startActivity(new Intent(home, quitPlaying.class));
        quitPlaying dialog = (quitPlaying) host.settle();
        assertEquals(home, tap(host, dialog.continueButton));
        home.startActivity(new Intent(home, quitPlaying.class));
        dialog = (quitPlaying) host.settle();
        // The wait is needed because performClick skips Screens.tap, which would otherwise wait
        // out the one-second lockout.
        host.run(1000);
        dialog.quitButton.performClick();
        Intent exit = shadowOf(dialog).getNextStartedActivity();
        assertEquals(playingScreen.class.getName(), exit.getComponent().getClassName());
        assertTrue(exit.getBooleanExtra("EXIT", false));
        // The flags are compared exactly, so FLAG_ACTIVITY_CLEAR_TOP must be the only flag set on
        // the exit intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, exit.getFlags());
        assertTrue(dialog.isFinishing());
    }
}
