/*
 * Tests the sendCoin screen, which shows a loading dialog until a friends list arrives as message
 * 0 on its static messageHandler. The list comes as a JSON array of friends followed by a
 * rem_seconds entry. The tests check the friend rows and the whole-days countdown, and the
 * navigation to the invite and weekly-winner screens. They also check the send and accept buttons,
 * whose server payloads are caught from System.out by Social.printed while grand coins and button
 * states change.
 */
package com.welritia.bubblesshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.me.libgdx.Preference_Manager;
import com.welritia.bubblesshooter.host.Host;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SendCoinTest {
    final Host host = new Host();

    /** What the game server answers: the friends, then the time left in the week. */
    static JSONArray friends(String remSeconds) throws JSONException {
        // org.json accepts these unquoted keys and single quotes; the last element carries only
        // rem_seconds and is not a friend row, and Ann's is_send is yes while Bob's is no.
        return new JSONArray("[{full_name:'Ann',score:'1200',level:'5',fb_id:'11',is_send:'yes'},"
                + "{full_name:'Bob',score:'800',level:'3',fb_id:'22',is_send:'no'},{rem_seconds:'" + remSeconds + "'}]");
    }

    @Test
    public void showsFriendsAndDaysLeftThenOpensInviteAndWinners() throws Exception {
        sendCoin screen = Social.openSendCoin(host);
        // The loading dialog stays up until the friends message is handled.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        sendCoin.messageHandler.obtainMessage(0, friends("200000")).sendToTarget();
        host.run(100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The days line comes first, then each friend's name, level and score; empty texts are
        // filtered out.
        assertEquals(List.of("2 Days remaining", "Ann", "Level:5", "Score:1200", "Bob", "Level:3", "Score:800"),
                host.texts().stream().filter(t -> !t.isEmpty()).toList());

        assertTrue(host.tap(screen.findViewById(R.id.invite)) instanceof sendrequest);
        // Close on the invite screen returns to the same sendCoin instance, while close on
        // sendCoin opens the weekly winners.
        assertSame(screen, host.tap(host.top().findViewById(R.id.close)));
        assertTrue(host.tap(screen.findViewById(R.id.close)) instanceof weeklywinner);
    }

    @Test
    public void daysLeftAreWholeDaysAndOnlyMoreThanOneIsPlural() throws Exception {
        TextView days = Social.openSendCoin(host).findViewById(R.id.seconds);
        // Seconds become whole days by truncation, so 86399 is 0 and 172799 is 1; only 2 and above
        // take the plural "Days".
        String[][] cases = {{"86399", "0 Day remaining"}, {"172799", "1 Day remaining"}, {"172800", "2 Days remaining"}};
        for (String[] c : cases) {
            sendCoin.messageHandler.obtainMessage(0, friends(c[0])).sendToTarget();
            host.settle();
            assertEquals(c[1], days.getText().toString());
        }
    }

    @Test
    public void sendAndAcceptChangeFlagsAndCoinsAndHandTheirPayloadOn() throws Exception {
        // The App_Id stored here becomes fb_sender_id in every payload, and it is written before
        // the screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("myGamePreferences", 0).edit().putString("App_Id", "99").commit();
        sendCoin screen = Social.openSendCoin(host);
        sendCoin.messageHandler.obtainMessage(0, friends("0")).sendToTarget();
        host.run(100);
        ListView list = screen.findViewById(R.id.listView1);
        // Bob's is_send of no starts his send button disabled, while Ann's row is enabled until
        // she is sent coins.
        assertFalse(list.getChildAt(1).findViewById(R.id.send).isEnabled());
        // printed waits up to 2 seconds for the request thread to print "before sending" along
        // with the payload.
        String sent = Social.printed(() -> host.tap(list.getChildAt(0).findViewById(R.id.send)));
        assertTrue(sent, sent.contains("{\"action\":\"send_coin\",\"fb_sender_id\":\"99\",\"fb_receiver_id\":\"11\"}"));
        host.run(100);
        assertFalse(list.getChildAt(0).findViewById(R.id.send).isEnabled());

        Preference_Manager.setGrandCoins(1000);
        // Built directly with one-element parallel arrays for name, id, coin amount and flag, so
        // its rows can be checked without a server reply.
        CoinRequestAdapter requests = new CoinRequestAdapter(new String[] {"Cy"}, new String[] {"33"},
                new String[] {"250"}, new String[] {"yes"}, screen, screen);
        assertEquals(List.of("Cy", "Sent you 250 coins."), Social.rowTexts(requests, list));
        View row = requests.getView(0, null, list);
        // Accepting adds the offered 250 to grand coins, taking 1000 to 1250, and posts
        // accept_coin from 33 to 99.
        String accepted = Social.printed(() -> row.findViewById(R.id.accept).performClick());
        assertEquals(1250, Preference_Manager.getGrandCoins());
        assertTrue(accepted, accepted.contains("{\"action\":\"accept_coin\",\"fb_sender_id\":\"33\",\"fb_receiver_id\":\"99\"}"));
        // Freshly built views reflect the saved state: accept is off once used, and send is off
        // after sending back.
        View again = requests.getView(0, null, list);
        assertFalse(again.findViewById(R.id.accept).isEnabled());
        String sentBack = Social.printed(() -> again.findViewById(R.id.send).performClick());
        assertTrue(sentBack, sentBack.contains("{\"action\":\"send_coin\",\"fb_sender_id\":\"99\",\"fb_receiver_id\":\"33\"}"));
        assertFalse(requests.getView(0, null, list).findViewById(R.id.send).isEnabled());
    }
}
