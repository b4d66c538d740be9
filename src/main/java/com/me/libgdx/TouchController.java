/*
 * Routes touch input to a PatternManager and draws a FireBackground followed by that
 * PatternManager's HUD. touchDown and touchDragged apply the same six-part guard, so the aim
 * preview and the shot are blocked in exactly the same states.
 */
package com.me.libgdx;

import com.welritia.bubblesshooter.SoundManager;

public class TouchController {

    public PatternManager gameLogic = new PatternManager();
    FireBackground background = new FireBackground();

    TouchController() {

    }

    public void touchDown(float mx, float my) {

        System.out.println("while can not touch ");

        // Fires only when no ball is in flight, no chain is pending, touch is unlocked, the board
        // reports settled, row 1 is not cleared and row 0 holds no tiles. The sound plays before
        // aimAt is called.
        if (!gameLogic.ballFlying
                && !gameLogic.chainPending
                && !GameConstants.touchLocked
                && gameLogic.isBoardSettled()
                && !gameLogic.isRowCleared(1)
                && !gameLogic.rowHasTiles(0))
        {
            SoundManager.playBubbleFire();
            gameLogic.aimAt(mx, my);

        }
    }

    public void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
        // The background is drawn first so the HUD lands on top of it.
        background.render(batch);
        gameLogic.drawHud(batch);
    }

    public void touchDragged(float mx, float my) {

        if (!gameLogic.ballFlying
                && !gameLogic.chainPending
                && !GameConstants.touchLocked
                && gameLogic.isBoardSettled()
                && !gameLogic.isRowCleared(1)
                && !gameLogic.rowHasTiles(0)) {

            gameLogic.aimPreview(mx, my);
        }
    }
}
