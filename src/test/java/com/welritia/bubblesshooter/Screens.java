package com.welritia.bubblesshooter;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.welritia.bubblesshooter.host.Host;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Drives the menus as a player does: taps land where a view shows, a second apart. */
final class Screens {
    private Screens() {
    }

    /** Taps the app's icon and waits out the splash; the music track plays as a device plays it. */
    static Host home() {
        // The shadow player needs media info for its source to play. This gives a 60-second track
        // that is ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Host host = new Host();
        host.launch();
        host.run(5100);
        return host;
    }

    /** A finger's tap on the screen where the view shows, after the screens' one-second tap lockout. */
    static Activity tap(Host host, View view) {
        // Waiting first keeps taps a second apart, past the lockout.
        host.run(1000);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre of the view in window pixels: a 100×40 view at (10, 20) is tapped at (60,
        // 40).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Touches go to the top screen's window, so a dialog covering the view gets them.
        View window = host.top().getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at one point make a click.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return host.settle();
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    static int image(ImageView view) {
        // The resource id the shown drawable was built from.
        return Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
