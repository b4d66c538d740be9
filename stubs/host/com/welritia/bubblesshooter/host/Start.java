// The start: runs the app on the host stand-in as a tap on its icon would, prints each screen reached
// and writes a PNG of the last one (run with: mvn -q test -Dtest=Start).
package com.welritia.bubblesshooter.host;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Host host = new Host();
        host.launch();
        host.run(Long.getLong("millis", 6000));
        File png = new File("target/start.png");
        host.snapshot(png);
        System.out.println("picture: " + png.getAbsolutePath());
    }
}
