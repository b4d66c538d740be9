/*
 * Checks the weekly winner screen, which is opened by closing the send-coin screen and fed its
 * answer through the static resultHandler with what winners builds. A shown answer lists each
 * winner's name and score, plus a reward for the first three places. A player found among the
 * first three is credited that reward, and an answer with a false flag leads to powerScreen.
 */
package com.welritia.bubblesshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.me.libgdx.Preference_Manager;
import com.welritia.bubblesshooter.host.Host;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WeeklyWinnerTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own Host and screen
     * stack.
     */
    final Host host = new Host();

    /** What the game server answers: a flag, then the winners under "0", "1", ... */
    static JSONObject winners(String... ids) throws JSONException {
        // Place i gets the name P plus i and the score 900 - 100*i as a string: 900, 800, 700 and
        // 600 for four ids.
        JSONObject answer = new JSONObject().put("flag", true);
        for (int i = 0; i < ids.length; i++) {
            answer.put(String.valueOf(i), new JSONObject().put("full_name", "P" + i)
                    .put("last_week_score", String.valueOf(900 - 100 * i)).put("fb_id", ids[i]));
        }
        return answer;
    }

    weeklywinner open() {
        return (weeklywinner) host.tap(Social.openSendCoin(host).findViewById(R.id.close));
    }

    @Test
    public void showsWinnersWithRewardsAndPlayOpensPowers() throws Exception {
        weeklywinner screen = open();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The message has what 0 and the answer as obj, and it is sent as the server's result
        // would be; settle then runs it on the main looper.
        weeklywinner.resultHandler.obtainMessage(0, winners("11", "22", "33", "44")).sendToTarget();
        host.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, screen.playButton.getVisibility());
        // Rewards halve with each place (100 and 5000, then 50 and 2500, then 25 and 1250), and
        // the fourth row shows only a name and a score.
        assertEquals(List.of("P0", "Score: 900", "100", "5000", "P1", "Score: 800", "50", "2500",
                "P2", "Score: 700", "25", "1250", "P3", "Score: 600"),
                Social.rowTexts(screen.winnerList.getAdapter(), screen.winnerList));
        assertTrue(host.tap(screen.playButton) instanceof powerScreen);
    }

    @Test
    public void topThreeFinishCreditsThePlayerAndNoWinnersGoesToPowers() throws Exception {
        // Stores App_Id "me", so the id "me" that is put at each place in turn is the player's
        // own.
        RuntimeEnvironment.getApplication().getSharedPreferences("myGamePreferences", 0).edit().putString("App_Id", "me").commit();
        open();
        long[][] credit = {{5000, 100}, {2500, 50}, {1250, 25}, {0, 0}};
        for (int place = 0; place < credit.length; place++) {
            String[] ids = {"a", "b", "c", "d"};
            ids[place] = "me";
            // Balances carry over from one place to the next, so only the change is compared.
            long coins = Preference_Manager.getGrandCoins(), jewels = Preference_Manager.getGrandJewels();
            weeklywinner.resultHandler.obtainMessage(0, winners(ids)).sendToTarget();
            host.settle();
            assertEquals(credit[place][0], Preference_Manager.getGrandCoins() - coins);
            assertEquals(credit[place][1], Preference_Manager.getGrandJewels() - jewels);
        }
        weeklywinner.resultHandler.obtainMessage(0, new JSONObject().put("flag", false)).sendToTarget();
        assertTrue(host.settle() instanceof powerScreen);
    }
}
