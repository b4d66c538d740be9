/*
 * Runs one round of a hex-grid bubble shooter: a 17-row grid of short tile codes (tileGrid) with
 * per-cell sprites and pixel positions, a shot ball, cluster popping, dropping of unattached
 * balls, row scrolling and ten power-up effects. drawHud is the per-frame entry. It draws the
 * labels, then steps the ball, whose collision snaps it into the grid and calls matchAndScore,
 * then draws the board, drops and scrolls rows, seeds powers and animates one pending effect. Most
 * state is shared through GameConstants static flags, and java.util.Timer threads write
 * powerActive and popupBlocked. aimAt starts a shot and resetShooter ends it.
 */
package com.me.libgdx;

import android.os.Message;

import com.welritia.bubblesshooter.SoundManager;
import com.welritia.bubblesshooter.playingScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;

import java.util.Arrays;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Tile codes drive the whole class. Plain colours lie in typeEmpty..typeYellow. matchAndScore adds
 * 100 to matched cells, and drawBoard animates codes in eventStart..eventWin, taking 100 off to
 * pick a colour set. eventShare marks a cut-loose ball sliding down, and each power has a board
 * code plus a falling code from 41 to 50. drawBoard both draws and advances these codes, so a code
 * changes state only while drawHud keeps being called.
 */
public class PatternManager {

	/**
	 * Static, so every instance sees the same flag. matchAndScore sets it on every tenth chain,
	 * and drawHud clears it after the time-bonus banner's 23 frames.
	 */
	public static boolean showingBanner = false;

	public int rowCount = 0;
	public int frameCounter;

	/**
	 * Number of powers that are unlocked in the shop flags but not selected for the round. The
	 * popup timer does nothing while it is 0, and it sizes popupPowers.
	 */
	public int popupPowerCount = 0;
	public byte[][] visitMarks = new byte[100][100];
	public byte[][] cellMarks = new byte[17][16];
	/**
	 * Left x pixel of every cell, with rowY giving the y of every row. layoutBoard fills both, and
	 * every sprite placement reads them.
	 */
	public int[][] cellX = new int[17][16];
	public int[] rowY = new int[17];
	/**
	 * Count of consecutive shots that popped a cluster. Bomb, colour bomb and random clear also
	 * add one per effect run, and a shot with no match resets it to 0.
	 */
	public int chainCount = 0;

	public int pendingDrops = 0;
	public int bombCounter = 0;
	float scoreLabelX, scoreLabelY;
	float chainLabelX, chainLabelY;
	public int swapCount = 0;
	public int jewelsCollected = 0;
	/**
	 * Bonus units from the last match, comboScore / 600. For example, 5 tiles at 130 give 650, so
	 * 1, which is added to GameConstants.bonusCount.
	 */
	public int matchBonus = 0;
	public int animFrame = 0;
	/**
	 * Points from the current match only; matchAndScore zeroes it right after computing
	 * matchBonus.
	 */
	public int comboScore = 0;
	/**
	 * Frame shared by all special tiles on the board, 0 to 14. drawBoard advances it once every 8
	 * increments of frameTick.
	 */
	public int jewelFrame = 0;
	/**
	 * Code a special tile takes after being cut loose. drawBoard enlarges it for some frames, then
	 * removes it and counts a collected jewel.
	 */
	public int fallingTile = 202;
	public int bannerFrame = 0;
	/**
	 * Shared by the jewel animation and the time-bonus banner, and each resets it when its own
	 * cycle ends. When both run at once, each one's increments also speed up the other's frames.
	 */
	public int frameTick = 0;
	/**
	 * Growth in pixels of a falling jewel, as powerFallOffset is for a falling power tile. One
	 * value serves every cell of that kind, so two falling at once each push it forward, and the
	 * one that sees it past the limit resets it to 0.
	 */
	public int fallOffset = 0;
	public int powerFallOffset = 0;
	// Possible Powers
	public int powerCount = 0;
	public static short targetColor;
	public int totalScore = 0;
	/**
	 * Counts effect runs of the current power. Most effects switch their GameConstants flag off
	 * only when it reaches 2 and then reset it to 0, so a caught power lasts two shots.
	 */
	public int spareCounter = 0;
	/**
	 * Frame shared by every power icon on the board. It steps once per 8 increments of animTick
	 * and wraps at 5, or at 3 for the clear-all icon.
	 */
	public int bombAnimIndex = 0;
	public int animTick = 0;
	public int sparkFrame = 0;
	public int jewelsCollectedTotal = 0;
	/**
	 * Frames spent on the thunder beam. isBoardSettled stays false while it is non-zero, which
	 * holds rows still until the beam ends.
	 */
	public int thunderTicks = 0;
	/**
	 * Pixel position and cell of the last hit. checkBallCollision writes them, and the bomb,
	 * horizontal and magic fire effects in drawHud read them.
	 */
	int blastX, blastY, blastCol, blastRow;
	boolean showingChainBreak = false;
	// The streak overlay's own frame, apart from the lastCombo that the power effects step.
	int streakFrame = 0;
	/**
	 * Keeps the jewel spawn on a tenth chain to a single spawn. It is set back to true when a
	 * jewel finishes falling or when most powers end.
	 */
	boolean canSpawnJewel = true;
	// Stopped while the round is paused.
	Timer popupTimer;
	/**
	 * While false, the popup timer may offer a power once countdown is above 10. It starts true
	 * and becomes false only when a power effect ends, and the timer sets it back to true before
	 * offering.
	 */
	boolean popupBlocked = true;
	/**
	 * True when at least one power was selected before the round. While powerActive is false, this
	 * makes drawHud place one of them on the board.
	 */
	public boolean hasSelectedPower = false;
	/**
	 * Set when a power is placed. scheduleResetTimer's thread clears it after the power ends,
	 * which lets drawHud place the next one.
	 */
	public boolean powerActive = false;
	/**
	 * Set by checkBallCollision and consumed by drawHud. drawHud's else-if chain animates only the
	 * first pending effect in its order each frame.
	 */
	boolean pendingBomb, pendingThunder, pendingColorBomb, pendingFourBlast;
	boolean pendingMagicFireBlast, magicFireCaught, pendingClearAll,
			pendingRandomClear, pendingHorizontal, pendingFillColor,
			fireballHit;
	public boolean fallingActive = false;
	/**
	 * Distance the two horizontal blast sprites have moved apart, 16 px per frame.
	 */
	int explodeOffset = 0;
	int blinkCount = 0;
	float animTime = 0;

	float touchX;
	/**
	 * Boxed Booleans. The constructor assigns each one before use, since reading a null in
	 * drawHud's comparisons would throw on unboxing.
	 */
	public Boolean ballFlying, chainPending, boardReady, introDone;
	Boolean pendingBlast;

	/**
	 * ballVelX and ballVelY form a unit direction that is scaled by ballSpeed each frame. ballY is
	 * decreased by ballVelY, so a negative ballVelY moves the ball up the screen and a positive
	 * one moves it down.
	 */
	float ballVelX, ballVelY, touchY, ballSpeed, ballX, ballY;
	/**
	 * Row 0 is the bottom buffer row and row 16 the top, because layoutBoard places higher indexes
	 * higher on screen. Only the first rowLength[row] entries of a row are in play.
	 */
	public short[][] tileGrid = new short[17][16];
	/**
	 * Pop animation frame per cell, raised by 0.5 each draw. The cell is emptied when it reaches
	 * 24, so a pop lasts 48 frames.
	 */
	public float[][] tileAnimFrame = new float[17][16];
	public com.badlogic.gdx.graphics.g2d.Sprite[][] tileSprites = new com.badlogic.gdx.graphics.g2d.Sprite[17][16];
	/**
	 * 15 or 16 per row. Neighbouring rows alternate, so the 15-ball rows sit half a ball to the
	 * right.
	 */
	public int[] rowLength = new int[17];
	/**
	 * Rows and columns of the four centres of the four-blast power. Index 0 is the hit cell and
	 * the rest are random.
	 */
	public short[] sparkCols = new short[4];
	public short[] sparkRows = new short[4];
	com.badlogic.gdx.graphics.g2d.BitmapFont fontAtlas;
	/**
	 * Three ball sprites indexed by a plain colour code. layoutBoard and the fill effect copy them
	 * into tileSprites.
	 */
	public com.badlogic.gdx.graphics.g2d.Sprite[] colorSprites = new com.badlogic.gdx.graphics.g2d.Sprite[3];
	BallSprites sprites;
	AnimationAssets spriteCache;
	PatternBuffer rowBuffer;
	public BallManager patternBank;
	Random random;
	SlotList collisionTracker;
	float launchX, launchY;
	public com.badlogic.gdx.graphics.g2d.Sprite shooter;
	TextLabel scoreLabel, chainLabel;
	int popupIndex;
	/**
	 * powerTypes holds the icon codes of the selected powers and popupPowers those of the unlocked
	 * but unselected ones, both in powerIconIds order.
	 */
	int[] powerTypes, popupPowers;
	/**
	 * Codes a power tile switches to when it is cut loose. drawBoard enlarges such a tile and then
	 * sets the matching GameConstants flag for the next shot.
	 */
	public static short bombTile = 41, thunderTile = 42, colorBombTile = 43,
			fireballTile = 44, clearAllTile = 45, randomClearTile = 46,
			fourBlastTile = 47, fillColorTile = 48, horizontalTile = 49,
			magicFireTile = 50;

	/**
	 * Builds the round in a fixed order: fonts and label positions, the ball sprites and the grid
	 * from patternBank and rowBuffer, then layoutBoard and the launcher. The power lists come
	 * next, and the popup timer starts last, since its task reads those lists from another thread.
	 */
	public PatternManager() {
		frameCounter = 0;
		boardReady = false;
		ballX = 0;
		ballY = 0;
		chainPending = false;
		pendingBlast = false;
		introDone = false;
		ballFlying = false;
		ballVelX = 0;
		ballVelY = 0;
		touchY = 0;
		// Pixels moved per frame: 3% of the screen height in integer arithmetic, so a height of
		// 1184 gives 35.
		ballSpeed = (Gdx.graphics.getHeight() * 3) / 100;
		System.out.println("Called pattern manager........................intro power");

		patternBank = new BallManager();

		scoreLabelX = (GameConstants.screenWidth * 280) / 720;
		scoreLabelY = (GameConstants.screenHeight * 47) / 1184;
		chainLabelX = (GameConstants.screenWidth * 600) / 720;
		chainLabelY = (GameConstants.screenHeight * 210) / 1184;

		// The font is chosen by screen width. Only the small-screen branch changes the label
		// positions, moving scoreLabelY to 50/1184 and chainLabelX to 580/720.
		if (GameConstants.screenWidth <= 480) {
			System.out.println("font hdpi");
			fontAtlas = new com.badlogic.gdx.graphics.g2d.BitmapFont(
					Gdx.files.internal("data/hdpi.fnt"),
					Gdx.files.internal("data/hdpi_0.png"), false);

			scoreLabelX = (GameConstants.screenWidth * 280) / 720;
			scoreLabelY = (GameConstants.screenHeight * 50) / 1184;
			chainLabelX = (GameConstants.screenWidth * 580) / 720;
			chainLabelY = (GameConstants.screenHeight * 210) / 1184;
		} else if (GameConstants.screenWidth > 1280) {
			System.out.println("font xlarge");
			fontAtlas = new com.badlogic.gdx.graphics.g2d.BitmapFont(
					Gdx.files.internal("data/xlarge.fnt"),
					Gdx.files.internal("data/xlarge_0.png"), false);

			scoreLabelX = (GameConstants.screenWidth * 280) / 720;
			scoreLabelY = (GameConstants.screenHeight * 47) / 1184;
			chainLabelX = (GameConstants.screenWidth * 600) / 720;
			chainLabelY = (GameConstants.screenHeight * 210) / 1184;
		} else {
			System.out.println("font xhdpi..." + GameConstants.screenWidth);
			fontAtlas = new com.badlogic.gdx.graphics.g2d.BitmapFont(
					Gdx.files.internal("data/bold.fnt"),
					Gdx.files.internal("data/bold_0.png"), false);

			scoreLabelX = (GameConstants.screenWidth * 280) / 720;
			scoreLabelY = (GameConstants.screenHeight * 47) / 1184;
			chainLabelX = (GameConstants.screenWidth * 600) / 720;
			chainLabelY = (GameConstants.screenHeight * 210) / 1184;
		}

		// colorSprites must be set before layoutBoard, which copies from it by colour code.
		colorSprites = patternBank.pickNextBalls();
		sprites = new BallSprites();
		spriteCache = new AnimationAssets();
		rowBuffer = new PatternBuffer();
		random = new Random();
		collisionTracker = new SlotList();
		// Rows 1 .. ballCount-1 come from the rowBuffer. Row 0 is left empty as a buffer row, so
		// it is cleared separately below.
		for (int i = 1; i < GameConstants.ballCount; i++) {
			rowLength[i] = rowBuffer.currentLength();
			tileGrid[i] = rowBuffer.popRow();
		}
		// Only tileGrid row 0 is blanked, once for every outer pass; the outer loop over all rows
		// is what resets tileAnimFrame.
		for (int row = 0; row < GameConstants.ballCount; row++) {
			for (int col = 0; col < 16; col++) {
				tileGrid[0][col] = GameConstants.typeNone;
				tileAnimFrame[row][col] = 0;
			}
		}
		// Row 0 takes the other length from row 1, keeping the 15/16 alternation that the
		// neighbour tests rely on.
		if (rowLength[1] == 16) {
			rowLength[0] = 15;
		} else {
			rowLength[0] = 16;
		}
		// Needs rowLength for every row first, since rows of 15 start at pivotOffset.
		layoutBoard();

		// Launch point: horizontally, the screen centre less margin / 3.5 and 2 px; vertically,
		// one and a half margins plus the wide fire sprite's height / 2.75.
		launchX = (float) (GameConstants.screenWidth / 2.0f - GameConstants.spriteMargin / 3.5) - 2;
		launchY = (float) (GameConstants.spriteMargin * 1.5 + sprites.fireWideSprite
				.getHeight() / 2.75);

		// While waiting, the ball is drawn at two thirds of a cell; updateAndDrawBall enlarges it
		// to a full cell in flight.
		shooter = patternBank.createCurrentSprite();
		shooter.setSize(GameConstants.spriteMargin * 2 / 3,
				GameConstants.spriteMargin * 2 / 3);
		shooter.setPosition(launchX, launchY);

		ballX = launchX;
		ballY = launchY;
		boardReady = true;
		// Each selected power adds one to powerCount, which sizes powerTypes below.
		if (GameConstants.bombSelected) {
			powerCount++;
			hasSelectedPower = true;
			System.out.println("Bombpower is marked....................");
		}
		if (GameConstants.thunderSelected) {
			powerCount++;
			hasSelectedPower = true;
			System.out.println("thunder is marked");
		}
		if (GameConstants.colorBombSelected) {
			powerCount++;
			hasSelectedPower = true;
			System.out.println("colorbomb is marked");
		}
		if (GameConstants.fireballSelected) {
			powerCount++;
			hasSelectedPower = true;
			System.out.println("fireball is marked");
		}
		if (GameConstants.clearAllSelected) {
			powerCount++;
			hasSelectedPower = true;
			System.out.println("clearall is marked");
		}
		if (GameConstants.randomClearSelected) {
			powerCount++;
			hasSelectedPower = true;
			System.out.println("randomclear is marked");
		}
		if (GameConstants.fourBlastSelected) {
			powerCount++;
			hasSelectedPower = true;
			System.out.println("fourblast is marked");
		}
		if (GameConstants.fillColorSelected) {
			powerCount++;
			hasSelectedPower = true;
			System.out.println("fillcolor is marked");
		}
		if (GameConstants.horizontalSelected) {
			powerCount++;
			hasSelectedPower = true;
			System.out.println("horizontal is marked");
		}
		if (GameConstants.magicFireSelected) {
			powerCount++;
			hasSelectedPower = true;
			System.out.println("magicfire is marked");
		}
		// Index i of both arrays refers to powerIconIds[i], which keeps the two lists built below
		// aligned with it.
		boolean[] boolValues = new boolean[10];
		boolValues[0] = GameConstants.bombSelected;
		boolValues[1] = GameConstants.thunderSelected;
		boolValues[2] = GameConstants.colorBombSelected;
		boolValues[3] = GameConstants.fireballSelected;
		boolValues[4] = GameConstants.clearAllSelected;
		boolValues[5] = GameConstants.randomClearSelected;
		boolValues[6] = GameConstants.fourBlastSelected;
		boolValues[7] = GameConstants.fillColorSelected;
		boolValues[8] = GameConstants.horizontalSelected;
		boolValues[9] = GameConstants.magicFireSelected;
		boolean[] boolshopValues = new boolean[10];
		boolshopValues[0] = Preference_Manager.getLock2();
		boolshopValues[1] = Preference_Manager.getLock3();
		boolshopValues[2] = Preference_Manager.getLock4();
		boolshopValues[3] = Preference_Manager.getLock5();
		boolshopValues[4] = Preference_Manager.getLock6();
		boolshopValues[5] = Preference_Manager.getLock8();
		boolshopValues[6] = Preference_Manager.getLock9();
		boolshopValues[7] = Preference_Manager.getLock10();
		boolshopValues[8] = Preference_Manager.getLock11();
		boolshopValues[9] = Preference_Manager.getLock12();
		System.out.println("In c file bomb power" + boolValues[0]);
		powerActive = false;

		// With no power selected this is an empty array. The draw in drawHud is guarded by
		// hasSelectedPower, which stays false in that case.
		powerTypes = new int[powerCount];
		// A power that is unlocked but not selected becomes a popup candidate. For example, 3
		// unlocked with 1 of them selected gives 2.
		for (int i = 0; i < 10; i++) {
			if ((boolshopValues[i] == true && boolValues[i] == false)) {
				popupPowerCount++;
			}
		}
		// popupPowers stays null when the count is 0. The timer tests popupPowerCount first, so it
		// never reads the array in that case.
		if (popupPowerCount > 0)
			popupPowers = new int[popupPowerCount];

		int index = 0;
		int popupSlot = 0;
		// The two lists are filled in the same order as powerIconIds, so index and popupSlot end at
		// powerCount and popupPowerCount.
		for (int i = 0; i < 10; ++i) {
			if (boolValues[i] == true) {
				powerTypes[index] = GameConstants.powerIconIds[i];
				System.out.println("power in list is" + boolValues[i]);
				index++;
			}
			if (boolshopValues[i] == true && boolValues[i] == false
					&& popupPowerCount > 0) {
				popupPowers[popupSlot] = GameConstants.powerIconIds[i];
				System.out.println("power in pop up is " + popupPowers[popupSlot]);
				popupSlot++;
			}
		}
		// Started only after popupPowers is filled, because the timer task reads it.
		startPopupTimer();
	}

	/**
	 * Any code but typeNone counts, including popping, falling and power codes, so
	 * dropFloatingBalls treats them all as links.
	 */
	private boolean isNotEmptyTile(short tile) {
		return tile != GameConstants.typeNone;
	}

	/**
	 * Per-frame ball step called from drawHud. The collision test runs on last frame's position
	 * before the ball moves, and the sprite is drawn whether or not the ball is flying.
	 */
	private void updateAndDrawBall(com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {

		if (ballFlying) {

			shooter.setSize(GameConstants.spriteMargin,
					GameConstants.spriteMargin);
			// A hit ends the shot through resetShooter, except while the fireball is active: that
			// ball keeps flying and removes each tile it hits.
			if (checkBallCollision() == true
					&& !GameConstants.fireActive)
				resetShooter();

			// Side walls reflect the horizontal direction without moving the ball back inside.
			if (ballX < 0 || ballX > GameConstants.screenWidth
					- GameConstants.spriteMargin)
				ballVelX = -ballVelX;
			// Top and bottom edges reflect the vertical direction. The exception is a fireball
			// that has hit something and leaves through the bottom, which ends its shot.
			if (ballY > GameConstants.screenHeight
					- GameConstants.spriteMargin || ballY < 0) {
				if (ballY < 0 && fireballHit == true) {
					fireballHit = false;
					spareCounter++;
					// The second fireball shot ends the power: the flag is cleared, 5000 points
					// are added, and the popup timer may offer again.
					if (spareCounter == 2) {
						canSpawnJewel = true;
						GameConstants.fireActive = false;
						if (!GameConstants.popupPowerBought) {
							scheduleResetTimer();
						}
						GameConstants.popupPowerBought = false;
						GameConstants.vibrationEnabled = true;
						popupBlocked = false;
						totalScore += 5000;
						GameConstants.roundScore += 5000;
						spareCounter = 0;
					}
					resetShooter();
				} else {
					ballVelY = -ballVelY;
				}
			}
			if (ballY > Gdx.graphics.getHeight()
					- GameConstants.spriteMargin) {
			}
			// For example, with ballVelX 0.6, ballVelY -0.8 and a speed of 35, the ball moves 21
			// px right and 28 px up.
			ballX += ballVelX * ballSpeed;
			ballY -= ballVelY * ballSpeed;
			shooter.setPosition(ballX, ballY);
		} else {
			// Idle: the ball sits on the launcher at two thirds size.
			shooter.setSize(GameConstants.spriteMargin * 2 / 3,
					GameConstants.spriteMargin * 2 / 3);
			shooter.setPosition(launchX, launchY);
		}
		shooter.draw(batch);
	}

	/**
	 * Given the tile the ball hit, collects empty neighbour cells whose rectangle overlaps the
	 * ball, lets SlotList choose one and places the ball there. It always returns true, so
	 * checkBallCollision reports a hit whenever it found a colliding row.
	 */
	private boolean snapBallToGrid(int row, int col) {
		SlotList slots = new SlotList();
		slots.probe = new Rectangle(shooter.getBoundingRectangle());
		// Neighbours depend on row parity. A 16-ball row sits half a ball left of its neighbours,
		// so its diagonals are col - 1 and col, while a 15-ball row uses col and col + 1.
		if (rowLength[row] == 16) {
			// Cells in row + 1 lie above the hit tile. They are candidates only while ballVelY is
			// positive, that is, after the ball has bounced and is coming down.
			if (row < GameConstants.ballCount - 1 && ballVelY > 0) {
				if (col > 0 && tileGrid[row + 1][col - 1] == GameConstants.typeNone) {
					Rectangle rectangle = new Rectangle(cellX[row + 1][col - 1],
							rowY[row + 1], cellX[row + 1][col - 1]
									+ GameConstants.spriteMargin, rowY[row + 1]
									+ GameConstants.spriteMargin);
					if (slots.probe.overlaps(rectangle))
						slots.add(rectangle, row + 1, col - 1);
				}
				if (col < rowLength[row + 1]
						&& tileGrid[row + 1][col] == GameConstants.typeNone) {
					Rectangle rectangle = new Rectangle(cellX[row + 1][col],
							rowY[row + 1], cellX[row + 1][col]
									+ GameConstants.spriteMargin, rowY[row + 1]
									+ GameConstants.spriteMargin);
					if (slots.probe.overlaps(rectangle))
						slots.add(rectangle, row + 1, col);
				}
			}
			if (col > 0 && tileGrid[row][col - 1] == GameConstants.typeNone) {
				Rectangle rectangle = new Rectangle(cellX[row][col - 1],
						rowY[row], cellX[row][col - 1]
								+ GameConstants.spriteMargin, rowY[row]
								+ GameConstants.spriteMargin);
				if (slots.probe.overlaps(rectangle))
					slots.add(rectangle, row, col - 1);
			}
			if (col < rowLength[row] - 1
					&& tileGrid[row][col + 1] == GameConstants.typeNone) {
				Rectangle rectangle = new Rectangle(cellX[row][col + 1],
						rowY[row], cellX[row][col + 1]
								+ GameConstants.spriteMargin, rowY[row]
								+ GameConstants.spriteMargin);
				if (slots.probe.overlaps(rectangle))
					slots.add(rectangle, row, col + 1);
			}

			if (row > 0) {
				if (col > 0 && tileGrid[row - 1][col - 1] == GameConstants.typeNone) {
					Rectangle rectangle = new Rectangle(cellX[row - 1][col - 1],
							rowY[row - 1], cellX[row - 1][col - 1]
									+ GameConstants.spriteMargin, rowY[row - 1]
									+ GameConstants.spriteMargin);
					if (slots.probe.overlaps(rectangle))
						slots.add(rectangle, row - 1, col - 1);
				}
				if (col < rowLength[row - 1]
						&& tileGrid[row - 1][col] == GameConstants.typeNone) {
					Rectangle rectangle = new Rectangle(cellX[row - 1][col],
							rowY[row - 1], cellX[row - 1][col]
									+ GameConstants.spriteMargin, rowY[row - 1]
									+ GameConstants.spriteMargin);
					if (slots.probe.overlaps(rectangle))
						slots.add(rectangle, row - 1, col);
				}
			}

		} else {
			if (col > 0 && tileGrid[row][col - 1] == GameConstants.typeNone) {
				Rectangle rectangle = new Rectangle(cellX[row][col - 1],
						rowY[row], cellX[row][col - 1]
								+ GameConstants.spriteMargin, rowY[row]
								+ GameConstants.spriteMargin);
				if (slots.probe.overlaps(rectangle))
					slots.add(rectangle, row, col - 1);
			}
			if (col < rowLength[row] - 1
					&& tileGrid[row][col + 1] == GameConstants.typeNone) {
				Rectangle rectangle = new Rectangle(cellX[row][col + 1],
						rowY[row], cellX[row][col + 1]
								+ GameConstants.spriteMargin, rowY[row]
								+ GameConstants.spriteMargin);
				if (slots.probe.overlaps(rectangle))
					slots.add(rectangle, row, col + 1);
			}
			if (row > 0 && col < rowLength[row - 1]) {
				if (tileGrid[row - 1][col] == GameConstants.typeNone) {
					Rectangle rectangle = new Rectangle(cellX[row - 1][col],
							rowY[row - 1], cellX[row - 1][col]
									+ GameConstants.spriteMargin, rowY[row - 1]
									+ GameConstants.spriteMargin);
					if (slots.probe.overlaps(rectangle))
						slots.add(rectangle, row - 1, col);
				}
				if (col < rowLength[row - 1] - 1
						&& tileGrid[row - 1][col + 1] == GameConstants.typeNone) {
					Rectangle rectangle = new Rectangle(
							cellX[row - 1][col + 1], rowY[row - 1],
							cellX[row - 1][col + 1]
									+ GameConstants.spriteMargin, rowY[row - 1]
									+ GameConstants.spriteMargin);
					if (slots.probe.overlaps(rectangle))
						slots.add(rectangle, row - 1, col + 1);
				}
			}
			// In a 15-ball row the upper cells are added without the overlap test, and again only
			// while the ball is coming down.
			if (row < GameConstants.ballCount - 1
					&& col < rowLength[row + 1] && ballVelY > 0) {
				if (tileGrid[row + 1][col] == GameConstants.typeNone) {
					slots.add(new Rectangle(cellX[row + 1][col], rowY[row + 1],
							cellX[row + 1][col] + GameConstants.spriteMargin,
							rowY[row + 1] + GameConstants.spriteMargin), row + 1,
							col);
				}
				if (col < rowLength[row + 1] - 1
						&& tileGrid[row + 1][col + 1] == GameConstants.typeNone) {
					slots.add(new Rectangle(cellX[row + 1][col + 1],
							rowY[row + 1], cellX[row + 1][col + 1]
									+ GameConstants.spriteMargin, rowY[row + 1]
									+ GameConstants.spriteMargin), row + 1, col + 1);
				}
			}
		}
		// bestSlot picks among the collected slots using the vertical direction. The chosen index
		// selects the row from xs and the column from ys.
		int best = slots.bestSlot(ballVelY);
		int bestRow = slots.xs[best];
		int bestCol = slots.ys[best];
		// During fire, bomb, random, colour bomb and four blast the ball is not placed, because
		// those powers act on the board instead.
		if (!GameConstants.fireActive && !GameConstants.bombActive
				&& !GameConstants.randomActive && !GameConstants.colorBombActive
				&& !GameConstants.fbActive)
			placeBall(bestRow, bestCol);
		slots.clear();
		return true;
	}

	/**
	 * Stores the current ball's code and copies the shooter sprite into the cell before scoring,
	 * so matchAndScore sees the new tile.
	 */
	private void placeBall(int row, int col) {
		tileGrid[row][col] = (short) patternBank.currentBallSlot;
		tileSprites[row][col] = new com.badlogic.gdx.graphics.g2d.Sprite(
				shooter);

		tileSprites[row][col].setPosition(cellX[row][col], rowY[row]);
		matchAndScore(row, col);
	}

	/**
	 * Draws every non-empty cell and also advances each code's state. That covers jewel and power
	 * icon frames, the growth and removal of falling jewels and powers, pop animations and sliding
	 * cut-loose balls. Removing a falling power here is what switches its GameConstants flag on.
	 */
	private void drawBoard(com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
		for (int row = 0; row < GameConstants.ballCount; row++) {
			for (int col = 0; col < tileGrid[row].length; col++) {
				if (tileGrid[row][col] != GameConstants.typeNone) {
					// Plain colours use the sprite stored by layoutBoard, placeBall or the fill
					// effect.
					if (tileGrid[row][col] >= GameConstants.typeEmpty
							&& tileGrid[row][col] <= GameConstants.typeYellow) {
						tileSprites[row][col].draw(batch);
					} else if (tileGrid[row][col] == GameConstants.typeSpecial) {
						// Every special tile shares jewelSprites[jewelFrame]. frameTick advances
						// once per special tile drawn, so more jewels on the board make the cycle
						// faster.
						tileSprites[row][col] = sprites.jewelSprites[jewelFrame];
						tileSprites[row][col]
								.setSize(GameConstants.spriteMargin,
										GameConstants.spriteMargin);
						tileSprites[row][col].setPosition(cellX[row][col], rowY[row]);
						tileSprites[row][col].draw(batch);
						frameTick++;
						if (frameTick % 8 == 0)
							jewelFrame++;
						if (jewelFrame >= 15) {
							frameTick = 0;
							jewelFrame = 0;
						}
					} else if (tileGrid[row][col] == fallingTile) {
						// Grows by margin / 10 per frame until it reaches three margins. With a
						// margin of 45 the step is 4, so the jewel grows for 23 frames to 92 px
						// and is removed on the 24th.
						if (GameConstants.spriteMargin + fallOffset < GameConstants.spriteMargin * 3) {
							SoundManager.playPowerGet();
							fallingActive = true;
							System.out.println("inside fall jewel");
							fallOffset += GameConstants.spriteMargin
									/ 10;
							if (tileSprites[row][col] != null) {
								tileSprites[row][col].setSize(
										GameConstants.spriteMargin + fallOffset,
										GameConstants.spriteMargin + fallOffset);
								tileSprites[row][col].draw(batch);
							}
						} else {
							fallingActive = false;
							fallOffset = 0;
							tileGrid[row][col] = GameConstants.typeNone;
							tileSprites[row][col] = null;
							// A collected jewel counts in both local counters and in
							// GameConstants.jewelsEarned, and allows the next jewel spawn.
							jewelsCollectedTotal++;
							jewelsCollected++;
							canSpawnJewel = true;
							GameConstants.jewelsEarned++;
						}
					} else if (tileGrid[row][col] == GameConstants.bombPower) {
						// Every power icon branch shares bombAnimIndex and animTick, so several
						// icons on the board step the frames faster.
						tileSprites[row][col] = patternBank.bombSprites[bombAnimIndex];
						animTick++;
						if (animTick % 8 == 0) {
							bombAnimIndex++;
							if (bombAnimIndex == 5) {
								bombAnimIndex = 0;
							}
						}
						tileSprites[row][col].setSize(GameConstants.spriteMargin,
								GameConstants.spriteMargin);
						tileSprites[row][col].setPosition(cellX[row][col], rowY[row]);
						tileSprites[row][col].draw(batch);
					} else if (tileGrid[row][col] == GameConstants.thunderPower) {
						tileSprites[row][col] = patternBank.thunderSprites[bombAnimIndex];
						animTick++;
						if (animTick % 8 == 0) {
							bombAnimIndex++;
							if (bombAnimIndex == 5) {
								bombAnimIndex = 0;
							}
						}
						tileSprites[row][col].setSize(GameConstants.spriteMargin,
								GameConstants.spriteMargin);
						tileSprites[row][col].setPosition(cellX[row][col], rowY[row]);
						tileSprites[row][col].draw(batch);
					} else if (tileGrid[row][col] == GameConstants.colorBombPower) {
						tileSprites[row][col] = patternBank.colorBombSprites[bombAnimIndex];
						animTick++;
						if (animTick % 8 == 0) {
							bombAnimIndex++;
							if (bombAnimIndex == 5) {
								bombAnimIndex = 0;
							}
						}
						tileSprites[row][col].setSize(GameConstants.spriteMargin,
								GameConstants.spriteMargin);
						tileSprites[row][col].setPosition(cellX[row][col], rowY[row]);
						tileSprites[row][col].draw(batch);
					} else if (tileGrid[row][col] == GameConstants.fireballPower) {
						tileSprites[row][col] = patternBank.fireSprites[bombAnimIndex];
						animTick++;
						if (animTick % 8 == 0) {
							bombAnimIndex++;
							if (bombAnimIndex == 5) {
								bombAnimIndex = 0;
							}
						}
						tileSprites[row][col].setSize(GameConstants.spriteMargin,
								GameConstants.spriteMargin);
						tileSprites[row][col].setPosition(cellX[row][col], rowY[row]);
						tileSprites[row][col].draw(batch);
					} else if (tileGrid[row][col] == GameConstants.clearAllPower) {
						if (bombAnimIndex > 3) {
							bombAnimIndex = 0;
						}
						tileSprites[row][col] = patternBank.clearAllSprites[bombAnimIndex];
						animTick++;
						if (animTick % 8 == 0) {
							bombAnimIndex++;
							if (bombAnimIndex == 3) {
								bombAnimIndex = 0;
							}
						}
						tileSprites[row][col].setSize(GameConstants.spriteMargin,
								GameConstants.spriteMargin);
						tileSprites[row][col].setPosition(cellX[row][col], rowY[row]);
						tileSprites[row][col].draw(batch);
					} else if (tileGrid[row][col] == GameConstants.randomClearPower) {
						tileSprites[row][col] = patternBank.randomSprites[bombAnimIndex];
						animTick++;
						if (animTick % 8 == 0) {
							bombAnimIndex++;
							if (bombAnimIndex == 5) {
								bombAnimIndex = 0;
							}
						}
						tileSprites[row][col].setSize(GameConstants.spriteMargin,
								GameConstants.spriteMargin);
						tileSprites[row][col].setPosition(cellX[row][col], rowY[row]);
						tileSprites[row][col].draw(batch);
					} else if (tileGrid[row][col] == GameConstants.fourBlastPower) {
						tileSprites[row][col] = patternBank.fbSprites[bombAnimIndex];
						animTick++;
						if (animTick % 8 == 0) {
							bombAnimIndex++;
							if (bombAnimIndex == 5) {
								bombAnimIndex = 0;
							}
						}
						tileSprites[row][col].setSize(GameConstants.spriteMargin,
								GameConstants.spriteMargin);
						tileSprites[row][col].setPosition(cellX[row][col], rowY[row]);
						tileSprites[row][col].draw(batch);
					} else if (tileGrid[row][col] == GameConstants.fillColorPower) {
						tileSprites[row][col] = patternBank.fillSprites[bombAnimIndex];
						animTick++;
						if (animTick % 8 == 0) {
							bombAnimIndex++;
							if (bombAnimIndex == 5) {
								bombAnimIndex = 0;
							}
						}
						tileSprites[row][col].setSize(GameConstants.spriteMargin,
								GameConstants.spriteMargin);
						tileSprites[row][col].setPosition(cellX[row][col], rowY[row]);
						tileSprites[row][col].draw(batch);
					} else if (tileGrid[row][col] == GameConstants.horizontalPower) {
						tileSprites[row][col] = patternBank.rawSprites[bombAnimIndex];
						animTick++;
						if (animTick % 8 == 0) {
							bombAnimIndex++;
							if (bombAnimIndex == 5) {
								bombAnimIndex = 0;
							}
						}
						tileSprites[row][col].setSize(GameConstants.spriteMargin,
								GameConstants.spriteMargin);
						tileSprites[row][col].setPosition(cellX[row][col], rowY[row]);
						tileSprites[row][col].draw(batch);
					} else if (tileGrid[row][col] == GameConstants.magicFirePower) {
						tileSprites[row][col] = patternBank.magiSprites[bombAnimIndex];
						animTick++;
						if (animTick % 8 == 0) {
							bombAnimIndex++;
							if (bombAnimIndex == 5) {
								bombAnimIndex = 0;
							}
						}
						tileSprites[row][col].setSize(GameConstants.spriteMargin,
								GameConstants.spriteMargin);
						tileSprites[row][col].setPosition(cellX[row][col], rowY[row]);
						tileSprites[row][col].draw(batch);
					} else if (tileGrid[row][col] == bombTile) {
						SoundManager.playPowerGet();
						if (GameConstants.spriteMargin + powerFallOffset < GameConstants.spriteMargin * 3) {
							fallingActive = true;
							powerFallOffset += GameConstants.spriteMargin
									/ 10;
							if (tileSprites[row][col] != null) {
								tileSprites[row][col].setSize(
										GameConstants.spriteMargin
												+ powerFallOffset,
										GameConstants.spriteMargin
												+ powerFallOffset);
								tileSprites[row][col].draw(batch);
							}
						} else {
							fallingActive = false;
							powerFallOffset = 0;
							tileGrid[row][col] = GameConstants.typeNone;
							tileSprites[row][col] = null;
							GameConstants.bombActive = true;
							resetShooter();
						}
					} else if (tileGrid[row][col] == thunderTile) {
						SoundManager.playPowerGet();
						if (GameConstants.spriteMargin + powerFallOffset < GameConstants.spriteMargin * 3) {
							powerFallOffset += GameConstants.spriteMargin
									/ 10;
							if (tileSprites[row][col] != null) {
								tileSprites[row][col].setSize(
										GameConstants.spriteMargin
												+ powerFallOffset,
										GameConstants.spriteMargin
												+ powerFallOffset);
								tileSprites[row][col].draw(batch);
							}
						} else {
							powerFallOffset = 0;
							tileGrid[row][col] = GameConstants.typeNone;
							tileSprites[row][col] = null;
							pendingBlast = true;
							GameConstants.thunderActive = false;
						}
					} else if (tileGrid[row][col] == colorBombTile) {
						SoundManager.playPowerGet();
						if (GameConstants.spriteMargin + powerFallOffset < GameConstants.spriteMargin * 3) {
							powerFallOffset += GameConstants.spriteMargin
									/ 10;
							if (tileSprites[row][col] != null) {
								tileSprites[row][col].setSize(
										GameConstants.spriteMargin
												+ powerFallOffset,
										GameConstants.spriteMargin
												+ powerFallOffset);
								tileSprites[row][col].draw(batch);
							}
						} else {
							powerFallOffset = 0;
							tileGrid[row][col] = GameConstants.typeNone;
							tileSprites[row][col] = null;
							GameConstants.colorBombActive = true;
							resetShooter();
						}
					} else if (tileGrid[row][col] == fireballTile) {
						SoundManager.playPowerGet();
						if (GameConstants.spriteMargin + powerFallOffset < GameConstants.spriteMargin * 3) {
							powerFallOffset += GameConstants.spriteMargin
									/ 10;
							if (tileSprites[row][col] != null) {
								tileSprites[row][col].setSize(
										GameConstants.spriteMargin
												+ powerFallOffset,
										GameConstants.spriteMargin
												+ powerFallOffset);
								tileSprites[row][col].draw(batch);
							}
						} else {
							powerFallOffset = 0;
							tileGrid[row][col] = GameConstants.typeNone;
							tileSprites[row][col] = null;
							GameConstants.fireActive = true;
							resetShooter();
						}
					} else if (tileGrid[row][col] == clearAllTile) {
						SoundManager.playPowerGet();
						if (GameConstants.spriteMargin + powerFallOffset < GameConstants.spriteMargin * 3) {
							powerFallOffset += GameConstants.spriteMargin
									/ 10;
							if (tileSprites[row][col] != null) {
								tileSprites[row][col].setSize(
										GameConstants.spriteMargin
												+ powerFallOffset,
										GameConstants.spriteMargin
												+ powerFallOffset);
								tileSprites[row][col].draw(batch);
							}
						} else {
							powerFallOffset = 0;
							tileGrid[row][col] = GameConstants.typeNone;
							tileSprites[row][col] = null;
							GameConstants.clearAllActive = true;
							resetShooter();
						}
					} else if (tileGrid[row][col] == randomClearTile) {
						SoundManager.playPowerGet();
						if (GameConstants.spriteMargin + powerFallOffset < GameConstants.spriteMargin * 3) {
							powerFallOffset += GameConstants.spriteMargin
									/ 10;
							if (tileSprites[row][col] != null) {
								tileSprites[row][col].setSize(
										GameConstants.spriteMargin
												+ powerFallOffset,
										GameConstants.spriteMargin
												+ powerFallOffset);
								tileSprites[row][col].draw(batch);
							}
						} else {
							powerFallOffset = 0;
							tileGrid[row][col] = GameConstants.typeNone;
							tileSprites[row][col] = null;
							GameConstants.randomActive = true;
							resetShooter();
						}
					} else if (tileGrid[row][col] == fourBlastTile) {
						SoundManager.playPowerGet();
						if (GameConstants.spriteMargin + powerFallOffset < GameConstants.spriteMargin * 3) {
							powerFallOffset += GameConstants.spriteMargin
									/ 10;
							if (tileSprites[row][col] != null) {
								tileSprites[row][col].setSize(
										GameConstants.spriteMargin
												+ powerFallOffset,
										GameConstants.spriteMargin
												+ powerFallOffset);
								tileSprites[row][col].draw(batch);
							}
						} else {
							powerFallOffset = 0;
							tileGrid[row][col] = GameConstants.typeNone;
							tileSprites[row][col] = null;
							GameConstants.fbActive = true;
							resetShooter();
						}
					} else if (tileGrid[row][col] == fillColorTile) {
						SoundManager.playPowerGet();
						if (GameConstants.spriteMargin + powerFallOffset < GameConstants.spriteMargin * 3) {
							powerFallOffset += GameConstants.spriteMargin
									/ 10;
							if (tileSprites[row][col] != null) {
								tileSprites[row][col].setSize(
										GameConstants.spriteMargin
												+ powerFallOffset,
										GameConstants.spriteMargin
												+ powerFallOffset);
								tileSprites[row][col].draw(batch);
							}
						} else {
							powerFallOffset = 0;
							tileGrid[row][col] = GameConstants.typeNone;
							tileSprites[row][col] = null;
							GameConstants.fillActive = true;
							resetShooter();
						}
					} else if (tileGrid[row][col] == horizontalTile) {
						SoundManager.playPowerGet();
						if (GameConstants.spriteMargin + powerFallOffset < GameConstants.spriteMargin * 3) {
							powerFallOffset += GameConstants.spriteMargin
									/ 10;
							if (tileSprites[row][col] != null) {
								tileSprites[row][col].setSize(
										GameConstants.spriteMargin
												+ powerFallOffset,
										GameConstants.spriteMargin
												+ powerFallOffset);
								tileSprites[row][col].draw(batch);
							}
						} else {
							powerFallOffset = 0;
							tileGrid[row][col] = GameConstants.typeNone;
							tileSprites[row][col] = null;
							GameConstants.horizontalActive = true;
							resetShooter();
						}
					} else if (tileGrid[row][col] == magicFireTile) {
						SoundManager.playPowerGet();
						if (GameConstants.spriteMargin + powerFallOffset < GameConstants.spriteMargin * 3) {
							powerFallOffset += GameConstants.spriteMargin
									/ 10;
							if (tileSprites[row][col] != null) {
								tileSprites[row][col].setSize(
										GameConstants.spriteMargin
												+ powerFallOffset,
										GameConstants.spriteMargin
												+ powerFallOffset);
								tileSprites[row][col].draw(batch);
							}
						} else {
							powerFallOffset = 0;
							tileGrid[row][col] = GameConstants.typeNone;
							tileSprites[row][col] = null;
							// Magic fire sets the magicFireActive flag. The next three-tile match then also
							// plays an explosion and adds 100.
							GameConstants.magicFireActive = true;
							magicFireCaught = true;
							resetShooter();
						}
					} else if (tileGrid[row][col] >= GameConstants.eventStart
							&& tileGrid[row][col] <= GameConstants.eventWin) {
						spriteCache.sprites[patternBank.nextColours[tileGrid[row][col] - 100]][(int) tileAnimFrame[row][col]]
								.setPosition(cellX[row][col] - GameConstants.spriteMargin
										* 2 / 3, rowY[row]
										- GameConstants.spriteMargin * 2 / 3);
						spriteCache.sprites[patternBank.nextColours[tileGrid[row][col] - 100]][(int) tileAnimFrame[row][col]]
								.draw(batch);
						// Half a frame per draw, so the sound at frame 5 plays on the 10th draw
						// and the cell empties on the 48th.
						tileAnimFrame[row][col] += 0.5;
						if (tileAnimFrame[row][col] == 5)
							SoundManager.playBubbleBlast();
						if (tileAnimFrame[row][col] >= 24) {
							tileAnimFrame[row][col] = 0;
							tileGrid[row][col] = GameConstants.typeNone;
						}
					} else if (tileGrid[row][col] == GameConstants.eventShare) {
						if (tileSprites[row][col] != null) {
							tileSprites[row][col].setPosition(
									tileSprites[row][col].getX(),
									tileSprites[row][col].getY()
											- GameConstants.spriteMargin / 2);
							tileSprites[row][col].draw(batch);
							if (tileSprites[row][col].getY() < GameConstants.spriteMargin) {
								tileGrid[row][col] = GameConstants.typeNone;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Finds the cluster of cells that share the placed tile's code and pops it when it has three
	 * or more. A pop scores and advances the chain; otherwise the chain ends and a caught magic
	 * fire is used up.
	 */
	private void matchAndScore(int row, int col) {

		PointSet points = new PointSet();
		points.add(row, col);
		// Codes are compared exactly, so a cell joins the cluster only when it has the same code.
		// The loop below walks up to points.last as the set grows, so newly added cells are
		// visited too.
		short tile = tileGrid[row][col];
		// Adjacent Jewels
		if (row < GameConstants.ballCount - 1 && col < rowLength[row + 1]
				&& tileGrid[row + 1][col] == tile)
			points.add(row + 1, col); // Lower Same
		if (col > 0 && tileGrid[row][col - 1] == tile)
			points.add(row, col - 1); // Left Same
		if (col < rowLength[row] - 1 && tileGrid[row][col + 1] == tile)
			points.add(row, col + 1); // Right Same
		if (row > 0 && col < rowLength[row - 1] && tileGrid[row - 1][col] == tile)
			points.add(row - 1, col); // Upper Same
		// Adjacent Diagonals
		if (rowLength[row] == 16) {
			if (row < GameConstants.ballCount - 1 && col > 0
					&& tileGrid[row + 1][col - 1] == tile)
				points.add(row + 1, col - 1);
			if (row > 0 && col > 0 && tileGrid[row - 1][col - 1] == tile)
				points.add(row - 1, col - 1);
		} else { // row has 15 jewels.
			if (row < GameConstants.ballCount - 1
					&& col < rowLength[row + 1] - 1
					&& tileGrid[row + 1][col + 1] == tile)
				// Lower Right
				points.add(row + 1, col + 1);
			if (row > 0 && col < rowLength[row - 1]
					&& tileGrid[row - 1][col + 1] == tile)
				// Upper Right
				points.add(row - 1, col + 1);
		}

		// Grow the set through the neighbours of every collected point
		for (int i = 1; i <= points.last; i++) {
			int nr = points.xs[i];
			int nc = points.ys[i];
			// Recursive Adjacent Jewels
			if (nr < GameConstants.ballCount - 1 && nc < rowLength[nr + 1]
					&& tileGrid[nr + 1][nc] == tile)
				points.add(nr + 1, nc); // Lower
			if (nc > 0 && tileGrid[nr][nc - 1] == tile)
				points.add(nr, nc - 1); // Left
			if (nc < rowLength[nr] - 1 && tileGrid[nr][nc + 1] == tile)
				points.add(nr, nc + 1); // Right
			if (nr > 0 && nc < rowLength[nr - 1] && tileGrid[nr - 1][nc] == tile)
				points.add(nr - 1, nc); // Upper
			// Recusive Diagonals
			if (rowLength[nr] == 16) {
				if (nr < GameConstants.ballCount - 1 && nc > 0
						&& tileGrid[nr + 1][nc - 1] == tile)
					points.add(nr + 1, nc - 1);
				if (nr > 0 && nc > 0 && tileGrid[nr - 1][nc - 1] == tile) {
					nr--;
					nc--;
					points.add(nr, nc);
				}
			} else { // Has 15
				if (nr < GameConstants.ballCount - 1
						&& nc < rowLength[nr + 1] - 1
						&& tileGrid[nr + 1][nc + 1] == tile) {
					points.add(nr + 1, nc + 1);
				}
				if (nr > 0 && nc < rowLength[nr - 1]
						&& tileGrid[nr - 1][nc + 1] == tile) {
					nr--;
					nc++;
					points.add(nr, nc);
				}
			}
		}
		// points.last is the index of the last entry, so a value of 2 means three cells.
		if (points.last >= 2) {
			for (int i = 0; i <= points.last; i++) {
				// Adding 100 hands each cell over to drawBoard's pop animation.
				tileGrid[points.xs[i]][points.ys[i]] += 100;
				if (GameConstants.tripleScoreSelected) {
					comboScore += 390;
					// Each tile is worth 390 or 260 if those flags are set, otherwise 130. The
					// same amount is also added to roundScore.
					totalScore += 390;
					GameConstants.roundScore += 390;
				} else if (GameConstants.doubleScoreSelected) {
					comboScore += 260;
					totalScore += 260;
					GameConstants.roundScore += 260;
				} else {
					comboScore += 130;
					totalScore += 130;
					GameConstants.roundScore += 130;
				}
				GameConstants.poppedBubbles++;
			}
			if (GameConstants.magicFireActive) {
				pendingMagicFireBlast = true;
				totalScore += 100;
				GameConstants.roundScore += 100;
			}
			// Every tenth consecutive match shows the time-bonus banner and adds 3 to
			// GameScreen.countdown; drawHud uses the same test to spawn a jewel.
			chainCount++;
			if (chainCount % 10 == 0 && chainCount > 0) {
				SoundManager.playPowerGet();
				showingBanner = true;
				GameScreen.countdown += 3;
			}
			// For example, 5 tiles at 130 give a comboScore of 650 and a matchBonus of 1. xpEarned
			// is recomputed from the running total, so 7600 points give 3.
			matchBonus = comboScore / 600;
			GameConstants.xpEarned = totalScore / 2500;
			GameConstants.bonusCount += matchBonus;
			comboScore = 0;
		} else {
			// A shot that makes no match ends the chain. A streak of five or more before that
			// starts the chain-break overlay in drawHud.
			if (chainCount >= 5)
				showingChainBreak = true;
			chainCount = 0;
			// Magic fire ends on the first shot that pops nothing. Its flag is cleared, jewels may
			// spawn again and the popup timer may offer a power.
			if (magicFireCaught) {
				GameConstants.magicFireActive = false;
				canSpawnJewel = true;
				if (!GameConstants.popupPowerBought) {
					scheduleResetTimer();

				}
				GameConstants.popupPowerBought = false;
				GameConstants.vibrationEnabled = true;
				popupBlocked = false;
				magicFireCaught = false;
			}
		}
	}

	/**
	 * Recomputes cellX and rowY for the whole grid and rebuilds sprites for plain and special
	 * tiles, while power icons keep their sprites. Rows are placed from the top row, 16, downward.
	 */
	private void layoutBoard() {
		int hexWidth = GameConstants.spriteMargin;
		int hexRise = 1;
		for (int row = 16; row >= 0; row--) {
			int x = 0;
			int offX = hexWidth;
			// rows of 15 are shifted by half a ball
			if (rowLength[row] == 15) {
				x = (int) (x + patternBank.pivotOffset);
			}
			// Each row steps down by margin - 4, so rows overlap by 4 px. With a height of 1184
			// and a margin of 48, row 16 sits at 1140, row 15 at 1096 and row 0 at 436.
			int y = (int) GameConstants.screenHeight
					- (int) (GameConstants.spriteMargin - 4) * hexRise;
			rowY[row] = y;
			hexRise++;
			if (rowLength[row] == 16) {
				for (int col = 0; col < 16; col++) {
					cellX[row][col] = x;
					x += offX;
					if (tileGrid[row][col] >= GameConstants.typeEmpty
							&& tileGrid[row][col] <= GameConstants.typeYellow) {
						tileSprites[row][col] = new com.badlogic.gdx.graphics.g2d.Sprite(
								colorSprites[tileGrid[row][col]]);
						tileSprites[row][col].setPosition(cellX[row][col], rowY[row]);
						tileSprites[row][col].setSize(GameConstants.spriteMargin,
								GameConstants.spriteMargin);
					}
					if (tileGrid[row][col] == GameConstants.typeSpecial) {
						tileSprites[row][col] = new com.badlogic.gdx.graphics.g2d.Sprite(
								sprites.jewelSprites[0]);
						tileSprites[row][col].setPosition(cellX[row][col], rowY[row]);
						tileSprites[row][col].setSize(GameConstants.spriteMargin,
								GameConstants.spriteMargin);
					}
				}
			} else {
				for (int col = 0; col < 15; col++) {
					cellX[row][col] = x;
					x += offX;
					if (tileGrid[row][col] >= GameConstants.typeEmpty
							&& tileGrid[row][col] <= GameConstants.typeYellow) {
						tileSprites[row][col] = new com.badlogic.gdx.graphics.g2d.Sprite(
								colorSprites[tileGrid[row][col]]);
						tileSprites[row][col].setPosition(cellX[row][col], rowY[row]);
					}
					if (tileGrid[row][col] == GameConstants.typeSpecial) {
						tileSprites[row][col] = new com.badlogic.gdx.graphics.g2d.Sprite(
								sprites.jewelSprites[0]);
						tileSprites[row][col].setPosition(cellX[row][col], rowY[row]);
						tileSprites[row][col].setSize(GameConstants.spriteMargin,
								GameConstants.spriteMargin);
					}
				}
			}
		}
	}

	/**
	 * Scrolls the grid. If the bottom buffer row 0 holds a plain ball, every row moves up one
	 * index and the top row goes back into the rowBuffer. If row 1 is empty, rows move down and a
	 * new top row is taken from the rowBuffer.
	 */
	private void advanceRows() {
		// The shift up runs first, and the check of row 1 then sees the shifted grid, so both
		// shifts can happen in one call.
		if (rowHasTiles(0)) {
			// The top row is pushed into rowBuffer before the copy loop overwrites it.
			rowBuffer.pushRow(tileGrid[GameConstants.ballCount-1]);
			for (int row = GameConstants.ballCount-1; row > 0; row--) {
				// Arrays.copyOf gives each row its own array. Assigning the reference would leave
				// two rows sharing one array, and clearing row 0 below would then also clear row
				// 1.
				tileGrid[row] = Arrays.copyOf(tileGrid[row - 1],
						tileGrid[row - 1].length);
				rowLength[row] = rowLength[row - 1];
			}
			// The lengths of rows 1 and 0 are set from row 2 to keep the alternation, since the
			// copy moved row 0's length into row 1.
			if (rowLength[2] == 16) {
				rowLength[1] = 15;
				rowLength[0] = 16;
			} else {
				rowLength[1] = 16;
				rowLength[0] = 15;
			}
			// The new bottom buffer row starts empty.
			for (int i = 0; i < 16; i++) {
				tileGrid[0][i] = GameConstants.typeNone;
			}
			layoutBoard();
		}

		// isRowCleared may also turn a cut-loose cell in row 1 that has no sprite into typeNone.
		if (isRowCleared(1) == true) {
			for (int row = 1; row < GameConstants.ballCount-1; row++) {
				tileGrid[row] = Arrays.copyOf(tileGrid[row + 1],
						tileGrid[row + 1].length);
				rowLength[row] = rowLength[row + 1];
			}
			// The new last row and its length both come from rowBuffer.
			rowLength[GameConstants.ballCount-1] = rowBuffer.currentLength();
			tileGrid[GameConstants.ballCount-1] = rowBuffer.popRow();
			// Row 0 takes the length opposite to the new row 1.
			rowLength[0] = rowLength[1] == 16 ? 15 : 16;
			layoutBoard();
		}
	}

	/**
	 * Marks every cell reachable from row ballCount - 1 through non-empty neighbours. Unreached
	 * cells in rows 0 to ballCount - 2 then get falling codes: a special tile becomes fallingTile,
	 * a power becomes its falling code, and any other non-empty code, a popping one included,
	 * becomes eventShare. drawHud calls it every frame while no ball flies.
	 */
	private void dropFloatingBalls() {
		PointSet points = new PointSet();
		// The seeds are every non-empty cell in row ballCount - 1, which counts as attached by
		// definition.
		for (int i = 0; i < rowLength[GameConstants.ballCount-1]; i++) {
			if (isNotEmptyTile(tileGrid[GameConstants.ballCount-1][i])) {
				points.add(GameConstants.ballCount-1, i);
			}
		}
		for (int i = 0; i <= points.last; i++) {
			// Find all the atached neighbours.
			int curRow = points.xs[i];
			int curCol = points.ys[i];
			if (curRow < GameConstants.ballCount-1 && curCol < rowLength[curRow + 1]
					&& isNotEmptyTile(tileGrid[curRow + 1][curCol]))
				points.add(curRow + 1, curCol); // Lower Same
			if (curCol > 0 && isNotEmptyTile(tileGrid[curRow][curCol - 1]))
				points.add(curRow, curCol - 1); // Left Same
			if (curCol < rowLength[curRow] - 1
					&& isNotEmptyTile(tileGrid[curRow][curCol + 1]))
				points.add(curRow, curCol + 1); // Right Same
			if (curRow > 0 && curCol < rowLength[curRow - 1]
					&& isNotEmptyTile(tileGrid[curRow - 1][curCol]))
				points.add(curRow - 1, curCol); // Upper Same
			if (rowLength[curRow] == 16) {
				if (curRow < GameConstants.ballCount-1 && curCol > 0
						&& isNotEmptyTile(tileGrid[curRow + 1][curCol - 1]))
					points.add(curRow + 1, curCol - 1);
				if (curRow > 0 && curCol > 0
						&& isNotEmptyTile(tileGrid[curRow - 1][curCol - 1])) {
					curRow--;
					curCol--;
					points.add(curRow, curCol);
				}
			} else {
				if (curRow < GameConstants.ballCount-1
						&& curCol < rowLength[curRow + 1] - 1
						&& isNotEmptyTile(tileGrid[curRow + 1][curCol + 1]))
					points.add(curRow + 1, curCol + 1);
				if (curRow > 0 && curCol < rowLength[curRow - 1] - 1
						&& isNotEmptyTile(tileGrid[curRow - 1][curCol + 1])) {
					curRow--;
					curCol++;
					points.add(curRow, curCol);
				}
			}
		}
		// Row ballCount - 1 is left out of this pass, since all of its cells were seeds.
		for (int row = 0; row < GameConstants.ballCount-1; row++) {
			for (int col = 0; col < rowLength[row]; col++) {
				// isNew here selects the cells the flood never reached.
				if (points.isNew(row, col)) {
					if (tileGrid[row][col] != GameConstants.typeNone
							&& tileGrid[row][col] != GameConstants.typeSpecial
							&& tileGrid[row][col] != fallingTile
							&& tileGrid[row][col] != GameConstants.bombPower
							&& tileGrid[row][col] != GameConstants.colorBombPower
							&& tileGrid[row][col] != GameConstants.thunderPower
							&& tileGrid[row][col] != GameConstants.fireballPower
							&& tileGrid[row][col] != GameConstants.clearAllPower
							&& tileGrid[row][col] != GameConstants.randomClearPower
							&& tileGrid[row][col] != GameConstants.fourBlastPower
							&& tileGrid[row][col] != GameConstants.fillColorPower
							&& tileGrid[row][col] != GameConstants.horizontalPower
							&& tileGrid[row][col] != GameConstants.magicFirePower
							&& tileGrid[row][col] != bombTile
							&& tileGrid[row][col] != thunderTile
							&& tileGrid[row][col] != colorBombTile
							&& tileGrid[row][col] != fireballTile
							&& tileGrid[row][col] != clearAllTile
							&& tileGrid[row][col] != randomClearTile
							&& tileGrid[row][col] != fourBlastTile
							&& tileGrid[row][col] != fillColorTile
							&& tileGrid[row][col] != horizontalTile
							&& tileGrid[row][col] != magicFireTile) {
						tileGrid[row][col] = GameConstants.eventShare;
					}
					// Special falls off...
					if (tileGrid[row][col] == GameConstants.typeSpecial) {
						tileGrid[row][col] = (short) fallingTile;
					}
					// Each power moves to its falling code, which drawBoard grows and then turns
					// into an active power.
					if (tileGrid[row][col] == GameConstants.bombPower) {
						tileGrid[row][col] = bombTile;
					} else if (tileGrid[row][col] == GameConstants.colorBombPower) {
						tileGrid[row][col] = colorBombTile;
					} else if (tileGrid[row][col] == GameConstants.thunderPower) {
						tileGrid[row][col] = thunderTile;
					} else if (tileGrid[row][col] == GameConstants.fireballPower) {
						tileGrid[row][col] = fireballTile;
					} else if (tileGrid[row][col] == GameConstants.clearAllPower) {
						tileGrid[row][col] = clearAllTile;
					} else if (tileGrid[row][col] == GameConstants.randomClearPower) {
						tileGrid[row][col] = randomClearTile;
					} else if (tileGrid[row][col] == GameConstants.fourBlastPower) {
						tileGrid[row][col] = fourBlastTile;
					} else if (tileGrid[row][col] == GameConstants.fillColorPower) {
						tileGrid[row][col] = fillColorTile;
					} else if (tileGrid[row][col] == GameConstants.horizontalPower) {
						tileGrid[row][col] = horizontalTile;
					} else if (tileGrid[row][col] == GameConstants.magicFirePower) {
						tileGrid[row][col] = magicFireTile;
					}
				}
			}
		}
	}

	/**
	 * Tests the ball against placed tiles, starting at row ballCount - 1 and moving down. The
	 * first row with any overlap decides the hit. SlotList picks one of that row's overlapping
	 * tiles, the ball is snapped next to it, and the active power, if any, records what it needs.
	 * Returns true when a hit was handled.
	 */
	private boolean checkBallCollision() {
		Rectangle shooterRect = new Rectangle(shooter.getBoundingRectangle());
		// The hitbox keeps the sprite's lower-left corner but shrinks to 40/50 of a margin, so a
		// 50 px margin gives a 40 px box.
		shooterRect.setWidth(40 * GameConstants.spriteMargin / 50);
		shooterRect.setHeight(40 * GameConstants.spriteMargin / 50);
		Rectangle hitbox = new Rectangle(shooterRect);
		int row = GameConstants.ballCount-1;
		boolean collide;
		while (row >= 0) {
			int col = rowLength[row] - 1;
			boolean rowCollide = false;
			for (; col >= 0; col--) {
				// Negative codes and cells without a sprite are skipped.
				if (tileGrid[row][col] >= 0 && tileSprites[row][col] != null) {
					Rectangle rectangle = new Rectangle(tileSprites[row][col].getBoundingRectangle());
					if (hitbox.overlaps(rectangle)) {
						collisionTracker.probe = new Rectangle(hitbox);
						collisionTracker.add(rectangle, row, col);
						rowCollide = true;
					}
				}
			}
			// Rows with no overlap are passed over. Only the first row with one reaches the code
			// below, which returns.
			if (!rowCollide) {
				row--;
				continue;
			}
			// bestSlot is given the horizontal direction here, while snapBallToGrid passes the
			// vertical one.
			int slot = collisionTracker.bestSlot(ballVelX);
			System.out.println("collision at raw ="
					+ collisionTracker.xs[slot] + " column ="
					+ collisionTracker.ys[slot] + "counter = "
					+ rowLength[collisionTracker.xs[slot]]);
			if (slot == -1) {
				System.out.println("some locha is there");
			}

			collide = snapBallToGrid(collisionTracker.xs[slot],
					collisionTracker.ys[slot]);
			// Special Powers;
			if (GameConstants.bombActive) {
				blastX = cellX[collisionTracker.xs[slot]][collisionTracker.ys[slot]];
				blastY = rowY[collisionTracker.xs[slot]];
				blastCol = collisionTracker.ys[slot];
				blastRow = collisionTracker.xs[slot];
				pendingBomb = true;
			} else if (GameConstants.colorBombActive) {
				// The hit tile's code is taken as the colour when it is below 3. Otherwise
				// neighbouring entries of collisionTracker are tried, and colour 1 is the last
				// fallback.
				if (tileGrid[collisionTracker.xs[slot]][collisionTracker.ys[slot]] < 3) {
					targetColor = tileGrid[collisionTracker.xs[slot]][collisionTracker.ys[slot]];
				} else if (((slot - 1) >= 0)
						&& (tileGrid[collisionTracker.xs[slot]][collisionTracker.ys[slot - 1]] < 3)) {
					targetColor = tileGrid[collisionTracker.xs[slot]][collisionTracker.ys[--slot]];

				} else if (((slot + 1) <= 14)
						&& (tileGrid[collisionTracker.xs[slot]][collisionTracker.ys[slot + 1]] < 3)) {

					targetColor = tileGrid[collisionTracker.xs[slot]][collisionTracker.ys[++slot]];
				} else {
					targetColor = 1;
				}
				System.out.println("color is" + targetColor);

				pendingColorBomb = true;

			} else if (GameConstants.fbActive) {
				// Four-blast centres: the hit cell plus three random cells in rows 0..15 and
				// columns 0..14.
				random = new Random();
				sparkRows[0] = (short) collisionTracker.xs[slot];
				sparkCols[0] = (short) collisionTracker.ys[slot];
				for (int i = 1; i < 4; ++i) {
					sparkRows[i] = (short) random.nextInt(16);
					sparkCols[i] = (short) random.nextInt(15);
				}
				pendingFourBlast = true;
			} else if (GameConstants.fillActive) {
				// Fill colour lasts one shot: its flag is cleared here, and the popup timer may
				// offer again.
				GameConstants.fillActive = false;
				if (!GameConstants.popupPowerBought) {
					scheduleResetTimer();

				}
				GameConstants.popupPowerBought = false;
				GameConstants.vibrationEnabled = true;
				popupBlocked = false;
				pendingFillColor = true;
			} else if (GameConstants.fireActive) {
				// The fireball removes the tile it hits and sets fireballHit. updateAndDrawBall
				// then ends the shot when the ball leaves through the bottom.
				blastCol = collisionTracker.ys[slot];
				blastRow = collisionTracker.xs[slot];
				tileGrid[blastRow][blastCol] = GameConstants.typeNone;
				fireballHit = true;
			} else if (GameConstants.clearAllActive) {
				pendingClearAll = true;
			} else if (GameConstants.randomActive) {
				pendingRandomClear = true;
			} else if (GameConstants.horizontalActive) {
				// The horizontal blast keeps the hit row for clearBlastRow and its y for the
				// sprites.
				blastY = rowY[collisionTracker.xs[slot]];
				blastCol = collisionTracker.ys[slot];
				blastRow = collisionTracker.xs[slot];
				pendingHorizontal = true;
			} else if (GameConstants.magicFireActive) {
				// Magic fire stores the hit position; the explosion plays there once the next
				// match sets pendingMagicFireBlast.
				blastX = cellX[collisionTracker.xs[slot]][collisionTracker.ys[slot]];
				blastY = rowY[collisionTracker.xs[slot]];
				blastCol = collisionTracker.ys[slot];
				blastRow = collisionTracker.xs[slot];
			}
			collisionTracker.clear();
			return collide;
		}
		// No row overlapped the ball.
		collide = false;
		return collide;
	}

	/**
	 * Runs on a java.util.Timer thread: first after 4 s, then every 10 s. It clears powerActive
	 * and cancels itself once popupPowerBought is false, which lets drawHud seed another power.
	 */
	public void scheduleResetTimer() {
		// Every call makes a new Timer thread. If popupPowerBought stays true, the task keeps
		// checking every 10 s.
		final Timer timer = new Timer("DigitalClock");
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				if (!GameConstants.popupPowerBought) {
					powerActive = false;

					System.out
							.println("hello...............---------------------------->"
									+ powerActive);

					timer.cancel();
				}
			}
		}, 4000, 10000);

	}

	/**
	 * Starts a shot toward the touch. The direction is a unit vector from the launch point, and
	 * the launcher sprites turn to match it.
	 */
	public void aimAt(float touchX, float touchY) {
		this.touchX = touchX;
		this.touchY = touchY;
		ballX = launchX;
		ballY = launchY;
		// Before the angle is taken, a touch on the left half moves half a margin left. touchY
		// then moves half a margin down if the touch is left of the ball, or half a margin up
		// otherwise.
		if (this.touchX < Gdx.graphics.getWidth() / 2) {
			this.touchX -= GameConstants.spriteMargin / 2;
		}

		if (this.touchX < ballX) {
			this.touchY -= GameConstants.spriteMargin / 2;
		} else {
			this.touchY += GameConstants.spriteMargin / 2;
		}

		float xLength = this.touchX - ballX;
		float yLength = this.touchY - ballY;
		// The angle uses |dy / dx|, so it lies in 0..90 degrees. A touch straight above gives dx
		// 0, an infinite ratio, and atan returns 90 degrees.
		float angle = (float) Math.toDegrees(Math.atan(Math.abs(Math.abs(yLength)
				/ xLength)));
		// Converts back to radians with 3.14 in place of pi, so 45 degrees gives 0.785.
		angle = (float) ((angle < 0 ? -angle : angle) * 3.14 / 180);
		ballVelY = (float) Math.sin(angle);
		ballVelX = (float) Math.cos(angle);

		// Negating makes ballVelY at most 0, so every shot starts upward. For an adjusted offset
		// of (100, 100) the velocity is (0.707, -0.707) before the sign of x is set.
		ballVelY = -ballVelY;
		if (this.touchX < ballX)
			ballVelX = -ballVelX;

		ballFlying = true;

		// A right-half touch turns the launcher to -90 plus the angle, a left-half touch to 90
		// minus it, and a centre touch resets it to 0.
		if (this.touchX > GameConstants.screenWidth / 2.0f) {
			float sliderAngle = (float) (-90 + Math.toDegrees(Math.atan(Math
					.abs(yLength / xLength))));
			sprites.setSmallFireRotation(sliderAngle);
			sprites.setTallFireRotation(sliderAngle);
		}
		if (this.touchX < GameConstants.screenWidth / 2.0f) {
			float sliderAngle = (float) (90 - Math.toDegrees(Math.atan(Math
					.abs(yLength / xLength))));
			sprites.setSmallFireRotation(sliderAngle);
			sprites.setTallFireRotation(sliderAngle);
		}
		if (this.touchX == GameConstants.screenWidth / 2.0f) {
			sprites.setSmallFireRotation(0);
			sprites.setTallFireRotation(0);
		}
	}

	/**
	 * Clears a block seven cells wide, col - 3 to col + 3, across five rows, row - 2 to row + 2;
	 * note that the column argument comes first. Only codes change, and drawBoard skips typeNone,
	 * so the old sprites are no longer drawn.
	 */
	public void clearAroundCell(int col, int row) {
		if (col > 0)
			tileGrid[row][col - 1] = GameConstants.typeNone;
		if (col > 1)
			tileGrid[row][col - 2] = GameConstants.typeNone;
		if (col > 2)
			tileGrid[row][col - 3] = GameConstants.typeNone;
		if (col < rowLength[row])
			tileGrid[row][col] = GameConstants.typeNone;
		if (col < rowLength[row] - 1)
			tileGrid[row][col + 1] = GameConstants.typeNone;
		if (col < rowLength[row] - 2)
			tileGrid[row][col + 2] = GameConstants.typeNone;
		if (col < rowLength[row] - 3)
			tileGrid[row][col + 3] = GameConstants.typeNone;
		// The guards row > 1 and row > 2 keep the row - 1 and row - 2 offsets off row 0.
		if (row > 1) {
			if (col > 0)
				tileGrid[row - 1][col - 1] = GameConstants.typeNone;
			if (col > 1)
				tileGrid[row - 1][col - 2] = GameConstants.typeNone;
			if (col > 2)
				tileGrid[row - 1][col - 3] = GameConstants.typeNone;
			if (col < rowLength[row - 1])
				tileGrid[row - 1][col] = GameConstants.typeNone;
			if (col < rowLength[row - 1] - 1)
				tileGrid[row - 1][col + 1] = GameConstants.typeNone;
			if (col < rowLength[row - 1] - 2)
				tileGrid[row - 1][col + 2] = GameConstants.typeNone;
			if (col < rowLength[row - 1] - 3)
				tileGrid[row - 1][col + 3] = GameConstants.typeNone;
		}
		if (row > 2) {
			if (col > 0)
				tileGrid[row - 2][col - 1] = GameConstants.typeNone;
			if (col > 1)
				tileGrid[row - 2][col - 2] = GameConstants.typeNone;
			if (col > 2)
				tileGrid[row - 2][col - 3] = GameConstants.typeNone;
			if (col < rowLength[row - 2])
				tileGrid[row - 2][col] = GameConstants.typeNone;
			if (col < rowLength[row - 2] - 1)
				tileGrid[row - 2][col + 1] = GameConstants.typeNone;
			if (col < rowLength[row - 2] - 2)
				tileGrid[row - 2][col + 2] = GameConstants.typeNone;
			if (col < rowLength[row - 2] - 3)
				tileGrid[row - 2][col + 3] = GameConstants.typeNone;
		}
		// These guards keep row + 1 and row + 2 inside the grid.
		if (row < GameConstants.ballCount-1) {
			if (col > 0)
				tileGrid[row + 1][col - 1] = GameConstants.typeNone;
			if (col > 1)
				tileGrid[row + 1][col - 2] = GameConstants.typeNone;
			if (col > 2)
				tileGrid[row + 1][col - 3] = GameConstants.typeNone;
			if (col < rowLength[row + 1])
				tileGrid[row + 1][col] = GameConstants.typeNone;
			if (col < rowLength[row + 1] - 1)
				tileGrid[row + 1][col + 1] = GameConstants.typeNone;
			if (col < rowLength[row + 1] - 2)
				tileGrid[row + 1][col + 2] = GameConstants.typeNone;
			if (col < rowLength[row + 1] - 3)
				tileGrid[row + 1][col + 3] = GameConstants.typeNone;
		}
		if (row < GameConstants.ballCount-2) {
			if (col > 0)
				tileGrid[row + 2][col - 1] = GameConstants.typeNone;
			if (col > 1)
				tileGrid[row + 2][col - 2] = GameConstants.typeNone;
			if (col > 2)
				tileGrid[row + 2][col - 3] = GameConstants.typeNone;
			if (col < rowLength[row + 2])
				tileGrid[row + 2][col] = GameConstants.typeNone;
			if (col < rowLength[row + 2] - 1)
				tileGrid[row + 2][col + 1] = GameConstants.typeNone;
			if (col < rowLength[row + 2] - 2)
				tileGrid[row + 2][col + 2] = GameConstants.typeNone;
			if (col < rowLength[row + 2] - 3)
				tileGrid[row + 2][col + 3] = GameConstants.typeNone;
		}
	}

	/**
	 * Per-frame entry for the round. It runs the labels, the intro slide, the ball, the board,
	 * drop and scroll, power seeding, one pending effect and the overlays in that order, so later
	 * steps see what earlier ones changed in the same frame.
	 */
	public void drawHud(com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {

		// The score is zero-padded to 8 digits, so 1500 shows as Score:00001500. The chain shows
		// two digits, so 7 shows as Chain:07.
		scoreLabel = new TextLabel("Score:"
				+ String.format("%8d", totalScore).replace(" ", "0"),
				scoreLabelX, scoreLabelY);
		scoreLabel.draw(batch, fontAtlas);

		chainLabel = new TextLabel("Chain:"
				+ String.format("%2d", chainCount).replace(" ", "0"),
				chainLabelX, chainLabelY);
		chainLabel.draw(batch, fontAtlas);

		int introSlideStep = 4;

		// During the intro only the wide fire sprite slides in, 4 px per frame, until its centre
		// reaches the screen centre. It is then snapped to the centre, and play starts on the next
		// frame.
		if (introDone == false) {
			if (sprites.fireWideSprite.getX() + (sprites.fireWideSprite.getWidth()) / 2.0f < GameConstants.screenWidth / 2.0f) {

				sprites.fireWideSprite.setPosition(sprites.fireWideSprite.getX() + introSlideStep,
						sprites.fireWideSprite.getY()

				);
				sprites.drawWideFire(batch);
			} else {
				introDone = true;
				sprites.fireWideSprite.setPosition((GameConstants.screenWidth / 2.0f) - sprites.fireWideSprite.getWidth()
						/ 2.0f, sprites.fireWideSprite.getY());
			}
		} else {
			// The ball moves and collides before the board is drawn, so a tile placed in this
			// frame is also drawn in it.
			sprites.drawSmallFire(batch);
			sprites.drawTallFire(batch);
			sprites.drawWideFire(batch);
			updateAndDrawBall(batch);
			// A ball change requested elsewhere takes effect when resetShooter fetches a fresh
			// sprite from patternBank.
			if (GameConstants.changeBallRequested) {

				GameConstants.changeBallRequested = false;
				resetShooter();
			}
			drawBoard(batch);
			// Drop and scroll run only between shots, and rows scroll only when nothing is still
			// falling, popping or under a thunder beam.
			if (chainPending == false && ballFlying == false && boardReady) {
				dropFloatingBalls();
				if (isBoardSettled()) {
					advanceRows();
				}
			}
			// On every tenth chain one random plain ball (rows and columns 0..14) becomes a
			// special tile. canSpawnJewel limits this to once until a power finishes.
			if (chainCount % 10 == 0 && chainCount > 0) {
				if (canSpawnJewel) {
					canSpawnJewel = false;
					int col = random.nextInt(15);
					int row = random.nextInt(15);
					SoundManager.playThunder();
					if (tileGrid[row][col] >= GameConstants.typeEmpty
							&& tileGrid[row][col] <= GameConstants.typeYellow)
						tileGrid[row][col] = GameConstants.typeSpecial;
					else {
						// Fallback cell row 16, column 5. If that cell is not a plain ball, the
						// special tile is written one row down and one column right without a
						// check.
						row = 16;
						col = 5;
						if (tileGrid[row][col] >= GameConstants.typeEmpty
								&& tileGrid[row][col] <= GameConstants.typeYellow)
							tileGrid[row][col] = GameConstants.typeSpecial;
						else
							tileGrid[row - 1][col + 1] = GameConstants.typeSpecial;
					}
					tileSprites[row][col] = sprites.jewelSprites[0];
					tileSprites[row][col].setPosition(cellX[row][col], rowY[row]);
				}
			}

			// Set elsewhere once a popup power is taken; the placement then runs on this thread,
			// not on the timer thread.
			if (GameConstants.popupPowerRequested) {
				GameConstants.popupPowerRequested = false;
				activatePopupPower();
			}
			// Places a random selected power when none is on the board. Message 6 goes to
			// playingScreen.handler, and powerActive blocks further placement until
			// scheduleResetTimer clears it after the power ends.
			if (hasSelectedPower && !powerActive) {
				popupBlocked = true;
				Message msg1 = new Message();
				msg1.what = 6;
				playingScreen.handler.sendMessage(msg1);
				powerActive = true;
				SoundManager.playThunder();
				// random.nextInt(powerCount) needs powerCount above 0. hasSelectedPower guarantees
				// that, since the constructor sets both for every selected power.
				int index = random.nextInt(powerCount);
				int col = random.nextInt(15);
				int row = random.nextInt(15);
				if (tileGrid[row][col] >= GameConstants.typeEmpty
						&& tileGrid[row][col] <= GameConstants.typeYellow)
					tileGrid[row][col] = (short) powerTypes[index];
				else {
					// The fallbacks are row 13, column 5, then row 12, column 6, which is written
					// without a check.
					row = 13;
					col = 5;
					if (tileGrid[13][5] >= GameConstants.typeEmpty
							&& tileGrid[13][5] <= GameConstants.typeYellow)
						tileGrid[13][5] = (short) powerTypes[index];
					else {
						row = 12;
						col = 6;
						tileGrid[12][6] = (short) powerTypes[index];
					}
				}

				// Only the icon's first frame is set here; drawBoard takes over the animation from
				// the next frame.
				if (powerTypes[index] == GameConstants.bombPower)
					tileSprites[row][col] = patternBank.bombSprites[0];
				if (powerTypes[index] == GameConstants.thunderPower)
					tileSprites[row][col] = patternBank.thunderSprites[0];
				if (powerTypes[index] == GameConstants.colorBombPower)
					tileSprites[row][col] = patternBank.colorBombSprites[0];
				if (powerTypes[index] == GameConstants.fireballPower)
					tileSprites[row][col] = patternBank.fireSprites[0];
				if (powerTypes[index] == GameConstants.clearAllPower)
					tileSprites[row][col] = patternBank.clearAllSprites[0];
				if (powerTypes[index] == GameConstants.randomClearPower)
					tileSprites[row][col] = patternBank.randomSprites[0];
				if (powerTypes[index] == GameConstants.fourBlastPower)
					tileSprites[row][col] = patternBank.fbSprites[0];
				if (powerTypes[index] == GameConstants.fillColorPower)
					tileSprites[row][col] = patternBank.fillSprites[0];
				if (powerTypes[index] == GameConstants.horizontalPower)
					tileSprites[row][col] = patternBank.rawSprites[0];
				if (powerTypes[index] == GameConstants.magicFirePower)
					tileSprites[row][col] = patternBank.magiSprites[0];

				tileSprites[row][col].setPosition(cellX[row][col], rowY[row]);
			}
			// Bomb: bombSprites[lastCombo] plays one frame per call. The sound plays at 3, the
			// block is cleared at 6 and the effect ends at 13.
			if (pendingBomb) {
				// Blow up balls around the hit cell
				sprites.bombSprites[GameConstants.lastCombo].setSize(251, 250);
				sprites.bombSprites[GameConstants.lastCombo].setPosition(blastX
						- sprites.bombSprites[GameConstants.lastCombo].getWidth()
						/ 2, blastY
						- sprites.bombSprites[GameConstants.lastCombo].getHeight()
						/ 2);
				sprites.bombSprites[GameConstants.lastCombo].draw(batch);
				GameConstants.lastCombo++;
				if (GameConstants.lastCombo == 3)
					SoundManager.playBomb();
				if (GameConstants.lastCombo == 6)
					clearAroundCell(blastCol, blastRow);
				if (GameConstants.lastCombo == 13) {
					spareCounter++;
					chainCount++;
					// The second bomb shot ends the power and adds 1500 points. After the first,
					// bombActive stays set, so the next shot is a bomb too.
					if (spareCounter == 2) {
						canSpawnJewel = true;
						spareCounter = 0;
						GameConstants.bombActive = false;
						if (!GameConstants.popupPowerBought) {
							scheduleResetTimer();
							
						}
						GameConstants.popupPowerBought = false;
						popupBlocked = false;
						GameConstants.vibrationEnabled = true;
						totalScore += 1500;
						GameConstants.roundScore += 1500;
						resetShooter();
					}
					for (int row = 0; row < GameConstants.ballCount; row++) {
						for (int col = 0; col < rowLength[row]; col++) {
						}
					}
					GameConstants.lastCombo = 0;
					pendingBomb = false;
				}
			} else if (pendingColorBomb) {
				// The colour bomb runs in a single frame. First every non-plain cell is emptied,
				// jewels and power icons included, then every cell of targetColor gets +100 so it
				// pops.
				for (int row = 0; row < GameConstants.ballCount; row++) {
					for (int col = 0; col < rowLength[row]; col++) {
						if (tileGrid[row][col] < GameConstants.typeEmpty
								|| tileGrid[row][col] > GameConstants.typeYellow) {
							tileGrid[row][col] = GameConstants.typeNone;
						}
					}
				}
				for (int row = 0; row < GameConstants.ballCount; row++) {
					for (int col = 0; col < rowLength[row]; col++) {
						if (tileGrid[row][col] == targetColor) {
							tileGrid[row][col] += 100;
						}
					}
				}
				for (int row = 0; row < GameConstants.ballCount; row++) {
					for (int col = 0; col < rowLength[row]; col++) {
						if ((tileGrid[row][col] < GameConstants.typeEmpty || tileGrid[row][col] > GameConstants.typeYellow)
								&& (tileGrid[row][col] < GameConstants.eventStart || tileGrid[row][col] > GameConstants.eventWin)) {
							tileGrid[row][col] = GameConstants.typeNone;
						}
					}
				}
				for (int row = 0; row < GameConstants.ballCount; row++) {
					for (int col = 0; col < rowLength[row]; col++) {
						System.out.println("pos[" + row + "][" + col + "]: is::: " + tileGrid[row][col]);
					}
				}
				spareCounter++;
				chainCount++;
				if (spareCounter == 2) {
					GameConstants.colorBombActive = false;
					spareCounter = 0;
					if (!GameConstants.popupPowerBought) {
						scheduleResetTimer();
						
					}
					GameConstants.popupPowerBought = false;
					GameConstants.vibrationEnabled = true;
					popupBlocked = false;
					totalScore += 1500;
					GameConstants.roundScore += 1500;
					resetShooter();
				}
				pendingColorBomb = false;
			} else if (pendingFourBlast) {
				// The four blast draws the same frame at all four centres. lastCombo steps once
				// per call, and the four blocks are cleared at 6.
				sprites.fourBlastSprites[GameConstants.lastCombo].setSize(280, 280);
				sprites.fourBlastSprites[GameConstants.lastCombo]
						.setPosition(cellX[sparkRows[0]][sparkCols[0]]
								- sprites.fourBlastSprites[GameConstants.lastCombo]
										.getWidth() / 2,
								rowY[sparkRows[0]]
										- sprites.fourBlastSprites[GameConstants.lastCombo]
												.getHeight() / 2);
				sprites.fourBlastSprites[GameConstants.lastCombo].draw(batch);

				sprites.fourBlastSprites[GameConstants.lastCombo]
						.setPosition(cellX[sparkRows[1]][sparkCols[1]]
								- sprites.fourBlastSprites[GameConstants.lastCombo]
										.getWidth() / 2,
								rowY[sparkRows[1]]
										- sprites.fourBlastSprites[GameConstants.lastCombo]
												.getHeight() / 2);
				sprites.fourBlastSprites[GameConstants.lastCombo].draw(batch);

				sprites.fourBlastSprites[GameConstants.lastCombo]
						.setPosition(cellX[sparkRows[2]][sparkCols[2]]
								- sprites.fourBlastSprites[GameConstants.lastCombo]
										.getWidth() / 2,
								rowY[sparkRows[2]]
										- sprites.fourBlastSprites[GameConstants.lastCombo]
												.getHeight() / 2);
				sprites.fourBlastSprites[GameConstants.lastCombo].draw(batch);

				sprites.fourBlastSprites[GameConstants.lastCombo]
						.setPosition(cellX[sparkRows[3]][sparkCols[3]]
								- sprites.fourBlastSprites[GameConstants.lastCombo]
										.getWidth() / 2,
								rowY[sparkRows[3]]
										- sprites.fourBlastSprites[GameConstants.lastCombo]
												.getHeight() / 2);
				sprites.fourBlastSprites[GameConstants.lastCombo].draw(batch);

				GameConstants.lastCombo++;
				if (GameConstants.lastCombo == 3)
					SoundManager.playBomb();
				if (GameConstants.lastCombo == 6) {
					clearAroundCell(sparkCols[0], sparkRows[0]);
					clearAroundCell(sparkCols[1], sparkRows[1]);
					clearAroundCell(sparkCols[2], sparkRows[2]);
					clearAroundCell(sparkCols[3], sparkRows[3]);
				}
				// The four blast runs 19 frames, one longer animation than the bomb, before clean-up.
				if (GameConstants.lastCombo == 19) {
					spareCounter++;

					if (spareCounter == 2) {
						canSpawnJewel = true;

						spareCounter = 0;
						GameConstants.fbActive = false;
						if (!GameConstants.popupPowerBought) {
							scheduleResetTimer();
							
						}
						GameConstants.popupPowerBought = false;
						GameConstants.vibrationEnabled = true;
						popupBlocked = false;
						totalScore += 3500;
						GameConstants.roundScore += 3500;

						resetShooter();
					}

					// Clean-up: cells holding 99 become typeNone, and sliding or popping cells
					// become -1, which stops their animations.
					for (int row = 0; row < GameConstants.ballCount; row++) {
						for (int col = 0; col < rowLength[row]; col++) {
							if (tileGrid[row][col] == 99) {
								tileGrid[row][col] = GameConstants.typeNone;
							}
							if (tileGrid[row][col] == GameConstants.eventShare) {
								tileGrid[row][col] = -1;
							}
							if (tileGrid[row][col] >= GameConstants.eventStart
									&& tileGrid[row][col] <= GameConstants.eventWin) {
								tileGrid[row][col] = -1;
							}
						}
					}
					GameConstants.lastCombo = 0;
					pendingFourBlast = false;
				}
			} else if (pendingFillColor) {
				// Fill colour, in one frame: every plain ball becomes one random colour from 0..2
				// and gets a new sprite. The clean-up below is the same as the four blast's.
				int fillColor = random.nextInt(3);
				for (int row = 0; row < GameConstants.ballCount; row++) {
					for (int col = 0; col < rowLength[row]; col++) {
						if (tileGrid[row][col] >= GameConstants.typeEmpty
								&& tileGrid[row][col] <= GameConstants.typeYellow) {
							tileGrid[row][col] = (short) fillColor;
							tileSprites[row][col] = new com.badlogic.gdx.graphics.g2d.Sprite(
									colorSprites[tileGrid[row][col]]);
							tileSprites[row][col].setPosition(cellX[row][col], rowY[row]);
						}
					}
				}
				for (int row = 0; row < GameConstants.ballCount; row++) {
					for (int col = 0; col < rowLength[row]; col++) {
						if (tileGrid[row][col] == 99) {
							tileGrid[row][col] = GameConstants.typeNone;
						}
						if (tileGrid[row][col] == GameConstants.eventShare) {
							tileGrid[row][col] = -1;
						}
						if (tileGrid[row][col] >= GameConstants.eventStart
								&& tileGrid[row][col] <= GameConstants.eventWin) {
							tileGrid[row][col] = -1;
						}
					}
				}
				pendingFillColor = false;
			} else if (pendingClearAll) {
				// Clear all: every plain ball pops and every other cell becomes -1. The second use
				// ends the power with 4000 points.
				pendingClearAll = false;
				for (int row = 0; row < GameConstants.ballCount; row++) {
					for (int col = 0; col < rowLength[row]; col++) {
						if (tileGrid[row][col] >= GameConstants.typeEmpty
								&& tileGrid[row][col] <= GameConstants.typeYellow) {
							tileGrid[row][col] += 100;
						} else
							tileGrid[row][col] = -1;
					}
				}
				spareCounter++;
				if (spareCounter == 2) {
					canSpawnJewel = true;
					GameConstants.clearAllActive = false;
					spareCounter = 0;
					if (!GameConstants.popupPowerBought) {
						scheduleResetTimer();
						
					}
					GameConstants.popupPowerBought = false;
					GameConstants.vibrationEnabled = true;
					popupBlocked = false;
					totalScore += 4000;
					GameConstants.roundScore += 4000;
					resetShooter();
				}
			} else if (pendingRandomClear) {
				// 150 random picks in rows and columns 0..14. A cell picked twice pops only once,
				// since after +100 it fails the colour test.
				for (int i = 0; i < 150; ++i) {
					int col = random.nextInt(15);
					int row = random.nextInt(15);
					if (tileGrid[row][col] >= GameConstants.typeEmpty
							&& tileGrid[row][col] <= GameConstants.typeYellow)
						tileGrid[row][col] = (short) (tileGrid[row][col] + 100);
				}
				// Then cells holding 99 become typeNone.
				for (int row = 0; row < GameConstants.ballCount; row++) {
					for (int col = 0; col < rowLength[row]; col++) {
						if (tileGrid[row][col] == 99) {
							tileGrid[row][col] = GameConstants.typeNone;
						}
					}
				}
				chainCount++;
				spareCounter++;
				if (spareCounter == 2) {
					GameConstants.randomActive = false;
					spareCounter = 0;
					if (!GameConstants.popupPowerBought) {
						scheduleResetTimer();
						
					}
					GameConstants.popupPowerBought = false;
					GameConstants.vibrationEnabled = true;
					popupBlocked = false;
					totalScore += 3000;
					GameConstants.roundScore += 3000;
					resetShooter();
				}
				pendingRandomClear = false;
			} else if (pendingHorizontal) {
				// Horizontal blast: the two halves start at the hit cell and move apart 16 px per
				// frame. The row is cleared on every frame once the offset passes a quarter of the
				// screen width, and the effect ends at the full width. At 720 px, clearing starts
				// on the 12th frame and the effect ends on the 45th.
				sprites.hblastLeftSprite.setSize(184, GameConstants.spriteMargin);
				sprites.hblastLeftSprite.setPosition(cellX[blastRow][blastCol] + explodeOffset,
						blastY);
				sprites.hblastLeftSprite.draw(batch);
				sprites.hblastRightSprite.setSize(184, GameConstants.spriteMargin);
				sprites.hblastRightSprite.setPosition(
						cellX[blastRow][blastCol] - sprites.hblastRightSprite.getWidth()
								- explodeOffset, blastY);
				sprites.hblastRightSprite.draw(batch);
				explodeOffset += 16;
				if (explodeOffset >= GameConstants.screenWidth / 4.0f) {
					clearBlastRow();
				}
				// When the blast ends, the second use ends the power with 3500 points, and the
				// same clean-up as the four blast's runs.
				if (explodeOffset >= GameConstants.screenWidth) {
					explodeOffset = 0;
					pendingHorizontal = false;
					spareCounter++;
					if (spareCounter == 2) {
						canSpawnJewel = true;
						spareCounter = 0;
						GameConstants.horizontalActive = false;
						if (!GameConstants.popupPowerBought) {
							scheduleResetTimer();
							
						}
						GameConstants.popupPowerBought = false;
						GameConstants.vibrationEnabled = true;
						popupBlocked = false;

						totalScore += 3500;
						GameConstants.roundScore += 3500;

						resetShooter();
					}

					for (int row = 0; row < GameConstants.ballCount; row++) {
						for (int col = 0; col < rowLength[row]; col++) {
							if (tileGrid[row][col] == 99) {
								tileGrid[row][col] = GameConstants.typeNone;
							}
							if (tileGrid[row][col] == GameConstants.eventShare) {
								tileGrid[row][col] = -1;
							}
							if (tileGrid[row][col] >= GameConstants.eventStart
									&& tileGrid[row][col] <= GameConstants.eventWin) {
								tileGrid[row][col] = -1;
							}
						}
					}
				}
			} else if (GameConstants.magicFireActive) {
				// Magic fire: while it is active, each match sets pendingMagicFireBlast, and a
				// bomb explosion plays at the stored hit position for 13 frames.
				if (pendingMagicFireBlast) {
					sprites.bombSprites[GameConstants.lastCombo].setSize(251, 250);
					sprites.bombSprites[GameConstants.lastCombo]
							.setPosition(blastX
									- sprites.bombSprites[GameConstants.lastCombo]
											.getWidth() / 2,
									blastY
											- sprites.bombSprites[GameConstants.lastCombo]
													.getHeight() / 2);
					sprites.bombSprites[GameConstants.lastCombo].draw(batch);
					GameConstants.lastCombo++;
					if (GameConstants.lastCombo == 6) {
						SoundManager.playBubbleBlast();
					}
					if (GameConstants.lastCombo == 13) {
						GameConstants.lastCombo = 0;
						pendingMagicFireBlast = false;
					}
				}
			} else if (pendingBlast) {
				// Thunder beam: a centred column 100/720 of the screen wide, reaching from the
				// wide fire sprite's height to the top. lastCombo advances every third frame; the
				// middle columns are cleared at 6, and the beam ends at 12, after 36 frames.
				sprites.thunderSprites[GameConstants.lastCombo].setSize(
						(100 * GameConstants.screenWidth) / 720, GameConstants.screenHeight

								- sprites.fireWideSprite.getHeight());
				sprites.thunderSprites[GameConstants.lastCombo]
						.setPosition(GameConstants.screenWidth / 2
								- sprites.thunderSprites[GameConstants.lastCombo]
										.getWidth() / 2, sprites.fireWideSprite.getHeight());
				sprites.thunderSprites[GameConstants.lastCombo].draw(batch);
				thunderTicks++;
				sprites.setSmallFireRotation(0);
				sprites.setTallFireRotation(0);
				if (GameConstants.lastCombo == 1)
					SoundManager.playIntroducePower();
				if (thunderTicks % 3 == 0) {
					GameConstants.lastCombo++;
					if (GameConstants.lastCombo == 6)
						clearMiddleColumns();
					if (GameConstants.lastCombo == 12) {
						GameConstants.lastCombo = 0;
						pendingBlast = false;
						if (!GameConstants.popupPowerBought) {
							scheduleResetTimer();
							
						}
						GameConstants.popupPowerBought = false;
						GameConstants.vibrationEnabled = true;
						popupBlocked = false;
						totalScore += 1500;
						GameConstants.roundScore += 1500;
						thunderTicks = 0;
					}
				}
			}
			// The chain-break overlay takes 15 calls. Calls 0..6 draw frames 0..6, call 7 draws
			// frame 7 and then frame 0, and calls 8..14 draw frames 1..7; streakFrame reaching 15
			// ends it.
			if (showingChainBreak) {
				if (streakFrame < 8) {
					sprites.transSprite.setSize(GameConstants.screenWidth, GameConstants.screenHeight);
					sprites.transSprite.setPosition(0, 0);
					sprites.transSprite.draw(batch);
					sprites.chainBreakSprites[streakFrame].setSize(
							(128 * GameConstants.screenWidth) / 720,
							(198 * GameConstants.screenHeight /1184));
					sprites.chainBreakSprites[streakFrame]
							.setPosition(GameConstants.screenWidth
									- sprites.chainBreakSprites[streakFrame]
											.getWidth(), (190 * GameConstants.screenHeight /1184));
					sprites.chainBreakSprites[streakFrame].draw(batch);
					sprites.transSprite.setSize(GameConstants.screenWidth, GameConstants.screenHeight);
					sprites.transSprite.setPosition(0, 0);
					sprites.transSprite.draw(batch);
				}
				streakFrame++;
				if (streakFrame >= 8 && streakFrame < 16) {
					sprites.transSprite.setSize(GameConstants.screenWidth, GameConstants.screenHeight);
					sprites.transSprite.setPosition(0, 0);
					sprites.transSprite.draw(batch);
					sprites.chainBreakSprites[streakFrame - 8].setSize(
							(128 * GameConstants.screenWidth) / 720,
							(198 * GameConstants.screenHeight /1184));
					sprites.chainBreakSprites[streakFrame - 8]
							.setPosition(GameConstants.screenWidth
									- sprites.chainBreakSprites[streakFrame - 8]
											.getWidth(), (190 * GameConstants.screenHeight /1184));
					sprites.chainBreakSprites[streakFrame - 8]
							.draw(batch);
					sprites.transSprite.setSize(GameConstants.screenWidth, GameConstants.screenHeight);
					sprites.transSprite.setPosition(0, 0);
					sprites.transSprite.draw(batch);
					// After this the overlay stops, and streakFrame starts again from 0 on the
					// next chain break.
					if (streakFrame >= 15) {
						streakFrame = 0;
						showingChainBreak = false;
					}
				}
			}
			// Time-bonus banner, drawn centred. bannerFrame steps every third frameTick, and the
			// banner ends at 23.
			if (showingBanner) {
				sprites.transSprite.setSize(GameConstants.screenWidth, GameConstants.screenHeight);
				sprites.transSprite.setPosition(0, 0);
				sprites.transSprite.draw(batch);
				sprites.timeBonusSprites[bannerFrame].setPosition(GameConstants.screenWidth
						/ 2
						- sprites.timeBonusSprites[bannerFrame].getWidth() / 2,
						GameConstants.screenHeight / 2
								- sprites.timeBonusSprites[bannerFrame].getHeight() / 2);
				sprites.timeBonusSprites[bannerFrame].draw(batch);
				frameTick++;
				if (frameTick % 3 == 0)
					bannerFrame++;
				if (bannerFrame >= 23) {
					frameTick = 0;
					bannerFrame = 0;
					showingBanner = false;
				}
			}
		}
	}

	/**
	 * True when the row holds any plain colour; jewels, powers and animations do not count.
	 * advanceRows uses it on the buffer row 0.
	 */
	boolean rowHasTiles(int row) {
		boolean hasJewel = false;
		for (int col = 0; col < rowLength[row]; col++) {
			if (tileGrid[row][col] >= GameConstants.typeEmpty
					&& tileGrid[row][col] <= GameConstants.typeYellow) {
				hasJewel = true;
				break;
			}
		}
		return hasJewel;
	}

	/**
	 * Popup checks run on a timer thread, first after 20 s and then every 500 ms. They only act
	 * while popupBlocked is false and the countdown is above 10.
	 */
	public void startPopupTimer() {
		// The task runs on the timer's own thread and shares popupBlocked, powerActive and random
		// with drawHud.
		popupTimer = new Timer("DigitalClock");

		popupTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {

				if (popupPowerCount > 0) {
					System.out.println("ispoweractive is from timer....."
							+ powerActive);

					if (popupBlocked == false && GameScreen.countdown > 10) {
						// popupBlocked is set before anything else, so the next 500 ms tick does
						// not offer a second popup before the first is answered.
						popupBlocked = true;
						GameConstants.vibrationEnabled = false;
						popupIndex = random.nextInt(popupPowerCount);

						// A popup code in 31..40 marks powerUsed[code - 31]; any other code marks
						// nothing.
						for (int i = 31; i <= 40; ++i) {
							if (popupPowers[popupIndex] == i) {
								GameConstants.powerUsed[i - 31] = true;
							}
						}

						// Message 5 goes to playingScreen.handler.
						Message msg1 = new Message();
						msg1.what = 5;
						playingScreen.handler.sendMessage(msg1);
					}
				}

			}
		}, 20000, 500);
	}

	/**
	 * Tilts the launcher toward the touch without firing. It only reacts when touchY is above 20% of
	 * screen height (about 237 px at 1184).
	 */
	public void aimPreview(float touchX, float touchY) {

		// Uses the same launcher math as aimAt, without setting a velocity or starting flight.
		this.touchX = touchX;
		this.touchY = touchY;
		ballX = launchX;
		ballY = launchY;

		if (touchY > (GameConstants.screenHeight * 20) / 100) {
			if (this.touchX < Gdx.graphics.getWidth() / 2) {
				this.touchX -= GameConstants.spriteMargin / 2;
			}

			if (this.touchX < ballX) {
				this.touchY -= GameConstants.spriteMargin / 2;
			} else {
				this.touchY += GameConstants.spriteMargin / 2;
			}

			float xLength = this.touchX - ballX;
			float yLength = this.touchY - ballY;

			if (this.touchX > GameConstants.screenWidth / 2.0f) {
				float sliderAngle = (float) (-90 + Math.toDegrees(Math
						.atan(Math.abs(yLength / xLength))));
				sprites.setSmallFireRotation(sliderAngle);
				sprites.setTallFireRotation(sliderAngle);
			}
			if (this.touchX < GameConstants.screenWidth / 2.0f) {
				float sliderAngle = (float) (90 - Math.toDegrees(Math
						.atan(Math.abs(yLength / xLength))));
				sprites.setSmallFireRotation(sliderAngle);
				sprites.setTallFireRotation(sliderAngle);
			}
			if (this.touchX == GameConstants.screenWidth / 2.0f) {
				sprites.setSmallFireRotation(0);
				sprites.setTallFireRotation(0);
			}
		}
	}

	/**
	 * True only if every cell in the row is typeNone. The first non-empty cell returns false at
	 * once. If that cell is a cut-loose ball with no sprite, it is also emptied, so a later call
	 * can succeed.
	 */
	boolean isRowCleared(int row) {
		boolean zeroed = false;
		for (int col = 0; col < rowLength[row]; col++) {
			if (tileGrid[row][col] != GameConstants.typeNone) {
				if (tileGrid[row][col] == GameConstants.eventShare
						&& tileSprites[row][col] == null) {
					tileGrid[row][col] = GameConstants.typeNone;
				}
				return zeroed;
			}
		}
		zeroed = true;
		return zeroed;
	}

	/**
	 * Places GameConstants.popupPowerId the way drawHud seeds a selected power. It tries a random
	 * cell in rows and columns 0..14 if that cell holds a plain ball, else row 13 column 5, else
	 * row 12 column 6 without a check.
	 */
	public void activatePopupPower() {

		System.out
				.println("from....getpower popup power activation ia" + powerActive);

		System.out
				.println("popuu nno is" + GameConstants.popupPowerId);

		// powerActive stops drawHud from placing a selected power while this one is on the board.
		powerActive = true;
		SoundManager.playThunder();
		int col = random.nextInt(15);
		int row = random.nextInt(15);
		if (tileGrid[row][col] >= GameConstants.typeEmpty
				&& tileGrid[row][col] <= GameConstants.typeYellow)
			tileGrid[row][col] = (short) GameConstants.popupPowerId;
		else {
			row = 13;
			col = 5;
			if (tileGrid[13][5] >= GameConstants.typeEmpty
					&& tileGrid[13][5] <= GameConstants.typeYellow)
				tileGrid[13][5] = (short) GameConstants.popupPowerId;
			else {
				row = 12;
				col = 6;
				tileGrid[12][6] = (short) GameConstants.popupPowerId;
			}
		}

		if (GameConstants.popupPowerId == GameConstants.bombPower)
			tileSprites[row][col] = patternBank.bombSprites[0];
		if (GameConstants.popupPowerId == GameConstants.thunderPower)
			tileSprites[row][col] = patternBank.thunderSprites[0];
		if (GameConstants.popupPowerId == GameConstants.colorBombPower)
			tileSprites[row][col] = patternBank.colorBombSprites[0];
		if (GameConstants.popupPowerId == GameConstants.fireballPower)
			tileSprites[row][col] = patternBank.fireSprites[0];
		if (GameConstants.popupPowerId == GameConstants.clearAllPower)
			tileSprites[row][col] = patternBank.clearAllSprites[0];
		if (GameConstants.popupPowerId == GameConstants.randomClearPower)
			tileSprites[row][col] = patternBank.randomSprites[0];
		if (GameConstants.popupPowerId == GameConstants.fourBlastPower)
			tileSprites[row][col] = patternBank.fbSprites[0];
		if (GameConstants.popupPowerId == GameConstants.fillColorPower)
			tileSprites[row][col] = patternBank.fillSprites[0];
		if (GameConstants.popupPowerId == GameConstants.horizontalPower)
			tileSprites[row][col] = patternBank.rawSprites[0];
		if (GameConstants.popupPowerId == GameConstants.magicFirePower)
			tileSprites[row][col] = patternBank.magiSprites[0];

		tileSprites[row][col].setPosition(cellX[row][col], rowY[row]);

	}

	/**
	 * Empties the whole blast row; drawHud calls it on every frame once the blast passes a quarter
	 * of the screen width.
	 */
	void clearBlastRow() {
		for (int col = 0; col < rowLength[blastRow]; col++) {
			tileGrid[blastRow][col] = GameConstants.typeNone;
		}
	}

	/**
	 * Thunder clears three middle columns in 15-ball rows and four in 16-ball rows, across every
	 * row, the buffer row included.
	 */
	public void clearMiddleColumns() {
		for (int row = GameConstants.ballCount-1; row >= 0; row--) {
			if (rowLength[row] == 15) {
				tileGrid[row][6] = GameConstants.typeNone;
				tileGrid[row][7] = GameConstants.typeNone;
				tileGrid[row][8] = GameConstants.typeNone;
			} else if (rowLength[row] == 16) {
				tileGrid[row][6] = GameConstants.typeNone;
				tileGrid[row][7] = GameConstants.typeNone;
				tileGrid[row][8] = GameConstants.typeNone;
				tileGrid[row][9] = GameConstants.typeNone;
			}
		}
	}

	/**
	 * Returns true when no cell is falling, exploding or sliding and
	 * thunderTicks is 0. The grid may still hold plain balls.
	 */
	boolean isBoardSettled() {
		// Cut-loose, popping, and falling jewel or power codes all count as motion.
		for (int row = 0; row < GameConstants.ballCount; row++) {
			for (int col = 0; col < rowLength[row]; col++) {
				if (tileGrid[row][col] == GameConstants.eventShare
						| (tileGrid[row][col] >= GameConstants.eventStart && tileGrid[row][col] <= GameConstants.eventWin)
						|| tileGrid[row][col] == fallingTile
						|| tileGrid[row][col] == bombTile
						|| tileGrid[row][col] == thunderTile
						|| tileGrid[row][col] == colorBombTile
						|| tileGrid[row][col] == fireballTile
						|| tileGrid[row][col] == clearAllTile
						|| tileGrid[row][col] == randomClearTile
						|| tileGrid[row][col] == fourBlastTile
						|| tileGrid[row][col] == fillColorTile
						|| tileGrid[row][col] == horizontalTile
						|| tileGrid[row][col] == magicFireTile || thunderTicks != 0) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Ends a shot: the ball returns to the launcher, and a fresh sprite for the next ball comes
	 * from patternBank. Setting ballFlying to false lets drawHud drop and scroll rows.
	 */
	public void resetShooter() {
		ballVelY = 0;
		ballVelX = 0;
		ballX = launchX;
		ballY = launchY;
		shooter = patternBank.createCurrentSprite();
		ballFlying = false;

	}
}
