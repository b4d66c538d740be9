package com.welritia.bubblesshooter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;
import com.welritia.bubblesshooter.host.Host;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/** Opens the social screens as the app does and reads what they show and send. */
final class Social {
    /** sendCoin, started on its own as the manifest declares it (nothing in the app starts it). */
    static sendCoin openSendCoin(Host host) {
        // The app is launched first, so sendCoin starts from a running app.
        Activity launcher = host.launch();
        launcher.startActivity(new Intent(launcher, sendCoin.class));
        return (sendCoin) host.settle();
    }

    /** The texts of a list's rows, the way the list would show them scrolled. */
    static List<String> rowTexts(ListAdapter adapter, ViewGroup list) {
        List<String> texts = new ArrayList<>();
        // A null view for every position builds each row fresh, rows past the screen included.
        for (int i = 0; i < adapter.getCount(); i++) collect(adapter.getView(i, null, list), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Only shown, non-empty texts count, in depth-first order.
        if (view instanceof TextView text && text.getVisibility() == View.VISIBLE && text.length() > 0) {
            texts.add(text.getText().toString());
        }
        if (view instanceof ViewGroup group) {
            for (int c = 0; c < group.getChildCount(); c++) collect(group.getChildAt(c), texts);
        }
    }

    /** What the action prints, waiting for the one ServerRequestThread it starts to print its payload. */
    static String printed(Runnable action) throws InterruptedException {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer at once.
        System.setOut(new PrintStream(buffer, true));
        try {
            action.run();
            // Waits up to 100 × 20 ms, two seconds, for the payload line.
            for (int i = 0; i < 100 && !buffer.toString().contains("before sending"); i++) Thread.sleep(20);
        } finally {
            // System.out is put back even if the action throws.
            System.setOut(out);
        }
        return buffer.toString();
    }
}
