package com.welritia.bubblesshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.me.libgdx.GameConstants;
import com.me.libgdx.GameScreen;
import com.me.libgdx.PatternManager;
import com.me.libgdx.Preference_Manager;
import com.welritia.bubblesshooter.host.Host;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {
    /**
     * Each test gets its own host.
     */
    private final Host host = new Host();

    /** From the icon to the power screen, where the X2 power is picked, then Play. */
    private playingScreen play() {
        // lock1 unlocks X2, and 5000 coins cover its price. 5100 ms waits out the splash.
        Preference_Manager.setLock1(true);
        Preference_Manager.setGrandCoins(5000);
        host.launch();
        powerScreen power = (powerScreen) host.tap(((homeScreen) host.run(5100)).playButton);
        host.tap(power.layoutHelper.doubleScoreIcon);
        // A second passes before Play, for the screens' tap lockout.
        host.run(1000);
        return (playingScreen) host.tap(power.playButton);
    }

    @Test
    public void aRoundFromThePowerScreenToTheResults() throws InterruptedException {
        playingScreen play = play();
        long grandCoins = Preference_Manager.getGrandCoins(), grandJewels = Preference_Manager.getGrandJewels();

        // The intro must be done before the board is read or touched.
        host.run(4000);     // the launcher slides in
        PatternManager board = play.game.touchController.gameLogic;
        assertTrue(board.introDone);
        // Rows 1 to 16 each match their stated length, and no row has the same length as the one
        // above it. Every tile is -1, 21 or 0 to 2.
        for (int row = 1; row < 17; row++) {
            assertEquals(board.rowLength[row], board.tileGrid[row].length);
            assertNotEquals(board.rowLength[row - 1], board.rowLength[row]);
            for (short tile : board.tileGrid[row]) assertTrue(tile == -1 || tile == 21 || tile >= 0 && tile <= 2);
        }
        // The round starts with 5 ball changes, and one change brings it to 4.
        assertTrue(host.texts().contains("5"));

        float ball = board.shooter.getRegionY();
        host.tap(play.changeBallButton);
        host.run(200);
        // A delta of 0 means any change of region passes.
        assertNotEquals(ball, board.shooter.getRegionY(), 0);
        assertTrue(host.texts().contains("4"));

        // A bottom row of the ball's colour, straight above the launcher; drag to aim there, release.
        int shot = 0;
        while (board.colorSprites[shot].getRegionY() != board.shooter.getRegionY()) shot++;
        Arrays.fill(board.tileGrid[1], (short) shot);
        host.drag(play.gameView, 200, 200, 159, 100);
        host.run(3000);
        int popped = GameConstants.poppedBubbles;
        assertTrue(popped >= 15);
        // Each popped bubble is worth 260: 15 popped make 3900.
        assertEquals(260 * popped, GameConstants.roundScore);

        host.tap(play.homeButton);      // the pause menu, back pressed while it shows, and back to the round
        play.onBackPressed();
        host.tap(play.continueButton);
        // Continue removes the pause overlay, including view 71.
        assertNull(play.continueButton.getParent());
        assertNull(play.findViewById(71));

        // The changes run out and five more are bought; the round still ends once the coins have fallen.
        for (int i = 0; i < 5; i++) host.tap(play.changeBallButton);
        assertEquals(View.VISIBLE, play.coinIcon.getVisibility());
        host.tap(play.coinIcon);
        grandCoins -= 500;
        assertEquals(grandCoins, Preference_Manager.getGrandCoins());

        boolean addTimeOffered = false;
        // The countdown runs on wall time, so each step sleeps a real second as well as advancing
        // the looper.
        while (GameScreen.countdown >= 0) {
            host.run(1000);
            addTimeOffered |= play.timeAddButton.getVisibility() == View.VISIBLE;
            Thread.sleep(1000);
        }
        assertTrue(addTimeOffered);
        // This allows up to 1000 × 100 ms for the coins to fall before the results show.
        for (int i = 0; i < 1000 && !(host.top() instanceof collectionScreen); i++) host.run(100);   // the coins fall

        assertTrue(host.top() instanceof collectionScreen);
        assertEquals(260 * popped, Preference_Manager.getScore());
        assertEquals(popped, Preference_Manager.getCoins());
        assertEquals(popped, Preference_Manager.getBubbles());
        // Pre is the coin total at the start of the round, after X2 was paid for. The round then
        // adds one coin per popped bubble.
        assertEquals(grandCoins, Preference_Manager.getGrandCoinsPre());
        assertEquals(grandCoins + popped, Preference_Manager.getGrandCoins());
        assertEquals(grandJewels + Preference_Manager.getJewels(), Preference_Manager.getGrandJewels());
        assertEquals(0, Preference_Manager.getLevelPer());
        // The results show the popped count padded to six digits: 15 shows as "000015".
        assertTrue(host.texts().toString(), host.texts().contains(String.format("%06d", popped)));
        collectionScreen results = (collectionScreen) host.top();
        assertNotEquals(R.drawable.xp0, Screens.image(results.xpOnesDigitImage));

        // Play again, and quit with no match: no XP and no level progress carry over.
        host.run(1000);
        powerScreen power = (powerScreen) host.tap(results.playButton);
        host.run(1000);
        play = (playingScreen) host.tap(power.playButton);
        host.run(4000);
        host.tap(play.homeButton);
        results = (collectionScreen) host.tap(play.quitButton);
        // A round quit with no match shows zero XP.
        assertEquals(R.drawable.xp0, Screens.image(results.xpOnesDigitImage));
        assertEquals(0, Preference_Manager.getLevelPer());
    }

    @Test
    public void aRoundPausedTwiceCountsItsGainsOnceAndItsClockGoesOn() throws InterruptedException {
        Preference_Manager.setLevelPer(95);
        playingScreen play = play();
        host.run(4000);
        // A drag that starts and ends on the same point acts as a touch.
        host.drag(play.gameView, 160, 460, 160, 460);     // a touch on the HUD strip starts the countdown
        host.run(200);
        long jewels = Preference_Manager.getGrandJewels();
        // The board has counted 2 jewels and 100 bubbles when the app goes to the background and back.
        GameConstants.jewelsEarned = 2;
        GameConstants.xpEarned = 100;
        play.game.pause();
        play.game.resume();
        // The clock must keep falling after resume. 1.5 real seconds later it has to be lower.
        int left = GameScreen.countdown;
        Thread.sleep(1500);
        assertTrue(GameScreen.countdown < left);

        host.tap(play.homeButton);      // later the round is quit
        host.tap(play.quitButton);
        // Pausing and resuming must not count the 2 jewels twice: the total gains 2, not 4.
        assertEquals(jewels + 2, Preference_Manager.getGrandJewels());
        // 95% and 100 bubbles / 10 make one level up, with 5% over
        assertEquals(1, Preference_Manager.getLevel());
        assertEquals(5, Preference_Manager.getLevelPer());
    }

    @Test
    public void thePauseMenuQuitsTheRoundToTheResults() {
        playingScreen play = play();
        long grandCoins = Preference_Manager.getGrandCoins();
        // A score left from before must be cleared when the round is quit.
        Preference_Manager.setScore(1);
        host.run(4000);
        host.tap(play.homeButton);
        assertTrue(host.tap(play.quitButton) instanceof collectionScreen);
        // Pre keeps the coins held when the round began, after X2 was paid for.
        assertEquals(grandCoins, Preference_Manager.getGrandCoinsPre());
        assertEquals(0, Preference_Manager.getScore());
    }
}
