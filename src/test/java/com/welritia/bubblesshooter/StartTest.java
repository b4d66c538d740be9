/*
 * Launches the app from a fresh Host and checks that the splash stays up at 4900 ms and gives way
 * to home by 5100 ms. Home then shows the saved coins and jewels padded to eight digits, and after
 * this one launch the ad counter reads 1 and the launch count reads 2.
 */
package com.welritia.bubblesshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.me.libgdx.Preference_Manager;
import com.welritia.bubblesshooter.host.Host;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchCountsAndOpensHomeWithSavedCounts() {
        Preference_Manager.setGrandCoins(1234);
        Preference_Manager.setGrandJewels(56);
        Host host = new Host();

        assertTrue(host.launch() instanceof splash);
        assertTrue(host.run(4900) instanceof splash);
        assertTrue(host.run(200) instanceof homeScreen);

        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("00001234"));
        assertTrue(texts.toString(), texts.contains("00000056"));
        assertEquals(1, Preference_Manager.getAd());
        assertEquals(2, Preference_Manager.getLaunchCount());
    }
}
