package com.me.libgdx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Rectangle;
import com.welritia.bubblesshooter.host.Surface;
import com.welritia.bubblesshooter.playingScreen;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The rules of the board, on a round that playingScreen runs (320 x 470, balls 20 wide, launcher at x 152). */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    private AndroidGraphics graphics;
    private GameScreen game;
    private PatternManager board;

    /**
     * Builds the round on a 320 x 470 surface and steps frames until the intro is done.
     */
    private void startRound() {
        playingScreen play = Robolectric.buildActivity(playingScreen.class).setup().get();
        graphics = (AndroidGraphics) play.getGraphics();
        Surface.create(graphics, 320, 470);
        game = (GameScreen) play.getApplicationListener();
        board = game.touchController.gameLogic;
        while (!board.introDone) frames(1);
    }

    private void frames(int n) {
        for (int i = 0; i < n; i++) {
            // Draws one frame, then runs the main-thread work that frame posted.
            Surface.frame(graphics);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Fires where a release at world (x, y) fires, and waits until the ball has landed. */
    private void fire(float x, float y) {
        // A touch fires at once, so the ball must be in flight right after it.
        game.touchController.touchDown(x, y);
        assertTrue(board.ballFlying);
        while (board.ballFlying) frames(1);
    }

    /** What the power screen, the end of the round and the results screen clear for the next round. */
    @After
    public void clearRound() {
        // These statics outlive a test, so each test clears them to keep the next one independent.
        GameConstants.thunderSelected = false;
        GameConstants.poppedBubbles = 0;
        GameConstants.roundScore = 0;
        GameConstants.jewelsEarned = 0;
    }

    @Test
    public void ballSnapsBelowTheBallItHitsPopsThreeAndBouncesOffTheWall() {
        startRound();
        // other is always a colour different from shot, both in 0..2.
        short shot = (short) board.patternBank.currentBallSlot, other = (short) ((shot + 1) % 3);
        // Rows 1 and 2 become other and keep their empty cells, so only the two balls set next
        // match the shot.
        for (int row = 1; row <= 2; row++) {
            for (int col = 0; col < board.rowLength[row]; col++) {
                if (board.tileGrid[row][col] != -1) board.tileGrid[row][col] = other;
            }
        }
        board.tileGrid[1][7] = board.tileGrid[1][8] = shot;
        long score = GameConstants.roundScore;
        int popped = GameConstants.poppedBubbles;
        // Deep copy to show later that the round's play wrote nothing into AppFlags.patterns.
        short[][][] patterns = new short[31][][];
        for (int p = 0; p < 31; p++) {
            patterns[p] = new short[AppFlags.patterns[p].length][];
            for (int r = 0; r < patterns[p].length; r++) patterns[p][r] = AppFlags.patterns[p][r].clone();
        }

        fire(159, 370);     // straight up under balls 7 and 8 of the bottom row: the free cell below both is [0][7]
        assertEquals(shot + 100, board.tileGrid[0][7]);
        assertEquals(shot + 100, board.tileGrid[1][7]);
        assertEquals(shot + 100, board.tileGrid[1][8]);
        assertEquals(other, board.tileGrid[1][6]);
        // The three popped balls score 390.
        assertEquals(390, board.totalScore);
        assertEquals(score + 390, GameConstants.roundScore);
        assertEquals(popped + 3, GameConstants.poppedBubbles);
        // After 48 frames the popped cells are empty.
        frames(48);
        assertEquals(-1, board.tileGrid[0][7]);
        assertEquals(-1, board.tileGrid[1][7]);
        // The board's rows are its own: the patterns of later rounds stay as they were.
        assertTrue(Arrays.deepEquals(patterns, AppFlags.patterns));

        // Aimed low to the left, the ball meets the left wall first, comes back and lands under the bottom row
        // beside one ball of its colour; two do not pop, and the board moves up a row to take the new bottom row.
        shot = (short) board.patternBank.currentBallSlot;
        other = (short) ((shot + 1) % 3);
        // Row 1 is 16 wide here: a single ball of the shot's colour at column 0, every other cell
        // other.
        for (int col = 0; col < 16; col++) board.tileGrid[1][col] = col == 0 ? shot : other;
        for (int col = 0; col < board.rowLength[2]; col++) if (board.tileGrid[2][col] != -1) board.tileGrid[2][col] = other;
        short[] bottom = board.tileGrid[1].clone();
        // A touch low on the left sends the ball left first, toward the wall.
        game.touchController.touchDown(5, 200);
        assertTrue(board.ballVelX < 0);
        while (board.ballFlying && board.ballVelX < 0) frames(1);
        assertTrue(board.ballVelX > 0);
        while (board.ballFlying) frames(1);
        // One more frame lets the board move up a row.
        frames(1);
        assertArrayEquals(bottom, board.tileGrid[2]);
        assertEquals(shot, board.tileGrid[1][0]);
        for (int col = 1; col < 15; col++) assertEquals(-1, board.tileGrid[1][col]);
        // Two balls of a colour do not pop, so the score stays at 390.
        assertEquals(390, board.totalScore);
    }

    @Test
    public void ballsNoLongerHangingFromTheTopDropAndTheirJewelsCount() {
        startRound();
        // Rows 1 and 2 hang only through row 3; clearing it makes them drop, and their jewels are
        // counted first.
        board.tileGrid[1][0] = GameConstants.typeSpecial;
        board.tileGrid[1][1] = 0;
        int jewels = 0;
        for (int row = 1; row <= 2; row++) {
            for (int col = 0; col < board.rowLength[row]; col++) if (board.tileGrid[row][col] == GameConstants.typeSpecial) jewels++;
        }
        for (int col = 0; col < board.tileGrid[3].length; col++) board.tileGrid[3][col] = -1;
        short[] anchored = board.tileGrid[4].clone();
        int earned = GameConstants.jewelsEarned, popped = GameConstants.poppedBubbles;

        frames(1);
        assertEquals(GameConstants.eventShare, board.tileGrid[1][1]);
        assertEquals(board.fallingTile, board.tileGrid[1][0]);
        // 60 frames let the drop finish.
        frames(60);
        assertEquals(earned + jewels, GameConstants.jewelsEarned);
        // Dropped balls are not counted as popped and score nothing.
        assertEquals(popped, GameConstants.poppedBubbles);
        assertEquals(0, board.totalScore);
        // The rows still hanging come down to the bottom; row 0 keeps the stagger.
        assertArrayEquals(anchored, board.tileGrid[1]);
        assertNotEquals(board.rowLength[1], board.rowLength[0]);
    }

    @Test
    public void aFullRowBufferKeepsCountAndTheBestSlotTouchesTheBall() {
        PatternBuffer buffer = new PatternBuffer();
        while (buffer.count < 200) buffer.pushRow(new short[16]);
        buffer.pushRow(new short[16]);
        assertEquals(200, buffer.count);
        buffer.popRow();
        assertEquals(199, buffer.count);

        // Set before the slot list measures against it.
        GameConstants.spriteMargin = 20;
        SlotList slots = new SlotList();
        slots.probe = new Rectangle(0, 0, 20, 20);
        slots.add(new Rectangle(18, 0, 20, 20), 1, 1);     // touches the ball's right edge
        slots.add(new Rectangle(30, 30, 20, 20), 2, 2);    // diagonally apart, touching nothing
        // Slot 0 overlaps the probe's right edge; slot 1 touches nothing, so index 0 wins.
        assertEquals(0, slots.bestSlot(0));
    }

    @Test
    public void aPickedPowerComesOnTheBoardAndWorksWhenItFalls() {
        // Must be set before the round starts, or no thunder tile is placed.
        GameConstants.thunderSelected = true;
        startRound();
        frames(1);
        int row = 0, col = 0;
        // If no thunder tile is placed, the scan runs past the grid and the test fails with an
        // index error.
        while (board.tileGrid[row][col] != GameConstants.thunderPower) {
            if (++col == board.tileGrid[row].length) {
                col = 0;
                row++;
            }
        }
        // The thunder pick is tile 32, drawn with the thunder icon.
        assertSame(board.patternBank.thunderSprites[0].getTexture(), board.tileSprites[row][col].getTexture());
        // Emptying the row above cuts the power's row loose so it falls.
        for (int c = 0; c < board.tileGrid[row + 1].length; c++) board.tileGrid[row + 1][c] = -1;
        frames(1);
        assertEquals(PatternManager.thunderTile, board.tileGrid[row][col]);
        // A streak of five ends as the thunder strikes: the streak overlay plays beside it.
        for (int i = 0; i < 60 && !board.pendingBlast; i++) frames(1);
        board.showingChainBreak = true;
        for (int i = 0; i < 60 && board.pendingBlast; i++) frames(1);
        assertFalse(board.pendingBlast);
        // Thunder clears the middle columns from the top row down; it is no colour bomb.
        assertEquals(-1, board.tileGrid[16][7]);
        assertNotEquals(-1, board.tileGrid[16][0]);
        assertFalse(GameConstants.colorBombActive);
    }
}
