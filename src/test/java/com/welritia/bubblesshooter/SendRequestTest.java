/*
 * Tests the invite screen, whose friend rows come from the Facebook friends injected through
 * GraphRequest.setFriendsForTest. Ticked friends are joined into GameSettings.separator. The
 * Select-all path splits everyone into batches held in GameSettings.labels and shown through
 * GameRequestDialog. The @After hook empties the injected friends so no test inherits them.
 */
package com.welritia.bubblesshooter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import com.facebook.GraphRequest;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.welritia.bubblesshooter.host.Host;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendRequestTest {
    final Host host = new Host();

    @After
    public void forgetFriends() {
        GraphRequest.setFriendsForTest(new String[0], new String[0]);
    }

    Activity openInvite() {
        return host.tap(Social.openSendCoin(host).findViewById(R.id.invite));
    }

    @Test
    public void listsFacebookFriendsAndInvitesTheTickedOrAll() {
        GraphRequest.setFriendsForTest(new String[] {"1", "2", "3"}, new String[] {"Ann", "Bob", "Cy"});
        Activity screen = openInvite();
        assertTrue(screen instanceof sendrequest);
        assertEquals(List.of("Select all", "Ann", "Bob", "Cy"), host.texts().stream().filter(t -> !t.isEmpty()).toList());

        ListView list = screen.findViewById(R.id.listView1);
        // Four clicks on Bob's list item leave him out of the invite, as the separator below
        // shows; Ann and Cy are ticked by their own checkboxes.
        for (int k = 0; k < 4; k++) list.performItemClick(list.getChildAt(1), 1, 1);
        host.tap(list.getChildAt(0).findViewById(R.id.send));
        host.tap(list.getChildAt(2).findViewById(R.id.send));
        host.tap(screen.findViewById(R.id.invite));
        // Ticked ids are joined by commas with a comma at each end.
        assertEquals(",1,3,", GameSettings.separator);

        // The chkIos box selects everyone: every row shows ticked, and a single batch ",1,2,3,"
        // goes out.
        host.tap(screen.findViewById(R.id.chkIos));
        host.run(100);
        for (int i = 0; i < 3; i++) assertTrue(((CheckBox) list.getChildAt(i).findViewById(R.id.send)).isChecked());
        host.tap(screen.findViewById(R.id.invite));
        assertArrayEquals(new String[] {",1,2,3,"}, GameSettings.labels);
    }

    @Test
    public void allGoInBatchesOfThirtyAndTicksStopAtFortyFive() {
        String[] ids = new String[65];
        for (int i = 0; i < ids.length; i++) ids[i] = "f" + i;
        GraphRequest.setFriendsForTest(ids, ids);
        Activity screen = openInvite();
        ListView list = screen.findViewById(R.id.listView1);
        ListAdapter rows = list.getAdapter();
        // Ticks all 65 rows through the adapter's views, since only the first rows are laid out on
        // screen.
        for (int i = 0; i < ids.length; i++) rows.getView(i, null, list).findViewById(R.id.send).performClick();

        host.tap(screen.findViewById(R.id.invite));
        // Individual ticks stop at 45, so only f0 to f44 are sent.
        assertEquals(batch(ids, 0, 45), GameSettings.separator);
        host.tap(screen.findViewById(R.id.chkIos));
        // Clears the earlier dialogs so only the select-all requests are compared.
        GameRequestDialog.shown.clear();
        host.tap(screen.findViewById(R.id.invite));
        // Select all sends in batches of 30, so 65 friends give 30, 30 and 5, each shown as its
        // own request.
        String[] batches = {batch(ids, 0, 30), batch(ids, 30, 60), batch(ids, 60, 65)};
        assertArrayEquals(batches, GameSettings.labels);
        assertArrayEquals(batches, GameRequestDialog.shown.stream().map(GameRequestContent::getTo).toArray());
    }

    /**
     * For example, ids f0 and f1 give ",f0,f1,".
     */
    static String batch(String[] ids, int from, int to) {
        return "," + String.join(",", Arrays.copyOfRange(ids, from, to)) + ",";
    }
}
