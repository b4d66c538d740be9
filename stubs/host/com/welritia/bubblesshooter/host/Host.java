// Stand-in for the device and its launcher: starts the Activities that the app asks for, runs the clock, takes screenshots.
package com.welritia.bubblesshooter.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

public final class Host {
    private static final long STEP = 100;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();

    /** Taps the app's icon: starts the launcher Activity that the manifest names. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the clock for the given time, starting and closing the Activities the app asks for. */
    public Activity run(long millis) {
        for (long t = 0; t < millis; t += STEP) {
            ShadowLooper.idleMainLooper(STEP, TimeUnit.MILLISECONDS);
            settle();
        }
        return top();
    }

    /** Runs what is due now, then starts and closes the Activities the app asked for. */
    public Activity settle() {
        for (boolean moved = true; moved; ) {
            ShadowLooper.idleMainLooper();
            moved = false;
            Activity top = top();
            IntentForResult next = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                shadowOf(top).clearNextStartedActivities();
                start(next.intent, next.requestCode);
                moved = true;
            } else if (top != null && top.isFinishing()) {
                close();
                moved = true;
            }
        }
        return top();
    }

    private Activity start(Intent intent, int requestCode) {
        ActivityController<? extends Activity> caller = stack.peek();
        if (caller != null) caller.pause();
        ActivityController<? extends Activity> next;
        try {
            next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        stack.push(next);
        requestCodes.push(requestCode);
        next.setup();
        System.out.println("screen: " + next.get().getClass().getSimpleName());
        if (caller != null) {
            if (caller.get().isFinishing()) {
                caller.stop().destroy();
                stack.remove(caller);
            } else {
                caller.stop();
            }
        }
        return next.get();
    }

    private void close() {
        ActivityController<? extends Activity> done = stack.pop();
        int requestCode = requestCodes.pop();
        done.pause();
        ActivityController<? extends Activity> back = stack.peek();
        if (back != null) {
            if (requestCode >= 0) {
                shadowOf(back.get()).callOnActivityResult(requestCode, shadowOf(done.get()).getResultCode(),
                        shadowOf(done.get()).getResultIntent());
            }
            back.restart().resume();
            System.out.println("screen: " + back.get().getClass().getSimpleName());
        }
        done.stop().destroy();
    }

    /** Every view of the top screen, parents before children. */
    public List<View> views() {
        List<View> views = new ArrayList<>();
        views.add(top().getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup group) {
                for (int c = 0; c < group.getChildCount(); c++) views.add(group.getChildAt(c));
            }
        }
        return views;
    }

    /** The texts that the top screen shows. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View view : views()) {
            if (view instanceof TextView text && view.isShown()) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** A finger's tap on the view (down, then up, at its centre), then what the app asks for. */
    public Activity tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return settle();
    }

    /** Writes a PNG of what the top screen shows. */
    public void snapshot(File file) throws IOException {
        View view = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
