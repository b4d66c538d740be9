// Stand-in for the device and its launcher: starts the Activities that the app asks for, runs the clock, draws the GL surface, takes screenshots.
package com.welritia.bubblesshooter.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

public final class Host {
    private static final long STEP = 100;
    private static final long FRAME = 17;
    private static final int TASKS = 1000;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    /** What the app asked the system to open outside it (a store link, say). */
    public final List<Intent> outside = new ArrayList<>();
    private final Set<Activity> shown = new HashSet<>();

    /** Taps the app's icon: starts the launcher Activity that the manifest names. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // An installed app is signed.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[] {new Signature(new byte[] {1})};
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the clock for the given time, starting and closing the Activities the app asks for; a libGDX screen draws a frame each step. */
    public Activity run(long millis) {
        // A libGDX screen draws one frame per 100 ms step here, while a device's GL thread keeps
        // drawing without waiting for such steps.
        for (long t = 0; t < millis; t += STEP) {
            drain(SystemClock.uptimeMillis() + STEP);
            if (settle() instanceof AndroidApplication app) Surface.frame((AndroidGraphics) app.getGraphics());
        }
        return top();
    }

    /** Runs what is due now, then starts and closes the Activities the app asked for. */
    public Activity settle() {
        for (boolean moved = true; moved; ) {
            drain(SystemClock.uptimeMillis());
            moved = false;
            Activity top = top();
            IntentForResult next = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                shadowOf(top).clearNextStartedActivities();
                // An intent without a component is only recorded, where Android would look for an
                // app that handles it and open that.
                if (next.intent.getComponent() == null) {
                    outside.add(next.intent);
                    System.out.println("outside the app: " + next.intent);
                } else {
                    start(next.intent, next.requestCode);
                }
                moved = true;
            } else {
                for (ActivityController<? extends Activity> screen : stack) {
                    if (screen.get().isFinishing()) {
                        close(screen);
                        moved = true;
                        break;
                    }
                }
            }
        }
        return top();
    }

    /**
     * Runs the main thread's tasks due by the given time, then moves the clock there. A task that posts itself
     * again at once would keep the looper busy for ever; the main thread only gets to so many tasks in a step.
     */
    private static void drain(long until) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int n = 0; n < TASKS; n++) {
            Duration next = looper.getNextScheduledTaskTime();
            if (looper.isIdle() && (next.isZero() || next.toMillis() > until)) break;
            looper.runOneTask();
        }
        if (SystemClock.uptimeMillis() < until) {
            ShadowSystemClock.advanceBy(until - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
            for (int n = 0; n < TASKS && !looper.isIdle(); n++) looper.runOneTask();
        }
    }

    private Activity start(Intent intent, int requestCode) {
        ActivityController<? extends Activity> caller = stack.peek();
        boolean callerShown = caller != null && pause(caller);
        ActivityController<? extends Activity> next;
        try {
            next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        stack.push(next);
        requestCodes.put(next.get(), requestCode);
        next.create();
        // An Activity that finishes in onCreate goes straight to its destruction, as on a device.
        if (!next.get().isFinishing()) show(next.start().postCreate(null).resume().visible());
        System.out.println("screen: " + next.get().getClass().getSimpleName());
        if (caller != null) {
            if (caller.get().isFinishing()) {
                (callerShown ? caller.stop() : caller).destroy();
                close(caller);
            } else {
                caller.stop();
            }
        }
        return next.get();
    }

    /** Takes a finishing screen off the stack and hands its result to the screen below, as the system does. */
    private void close(ActivityController<? extends Activity> done) {
        boolean wasTop = done == stack.peek();
        List<ActivityController<? extends Activity>> screens = new ArrayList<>(stack);
        int at = screens.indexOf(done);
        ActivityController<? extends Activity> back = at + 1 < screens.size() ? screens.get(at + 1) : null;
        stack.remove(done);
        int requestCode = requestCodes.remove(done.get());
        if (back != null && requestCode >= 0) {
            shadowOf(back.get()).callOnActivityResult(requestCode, shadowOf(done.get()).getResultCode(),
                    shadowOf(done.get()).getResultIntent());
        }
        if (!wasTop) {
            if (!done.get().isDestroyed()) done.destroy();
            return;
        }
        pause(done);
        if (back != null) {
            show(back.restart().resume());
            System.out.println("screen: " + back.get().getClass().getSimpleName());
        }
        done.stop().destroy();
    }

    /** A shown screen; a libGDX one gets its GL surface, the size of the screen. */
    private void show(ActivityController<? extends Activity> controller) {
        shown.add(controller.get());
        drain(SystemClock.uptimeMillis() + FRAME);
        if (controller.get() instanceof AndroidApplication app) {
            DisplayMetrics screen = app.getResources().getDisplayMetrics();
            Surface.create((AndroidGraphics) app.getGraphics(), screen.widthPixels, screen.heightPixels);
        }
    }

    /** Pauses a shown screen (a libGDX one waits for its GL thread); false if it was never shown. */
    private boolean pause(ActivityController<? extends Activity> controller) {
        if (!shown.remove(controller.get())) return false;
        if (controller.get() instanceof AndroidApplication app) {
            Surface.answer((AndroidGraphics) app.getGraphics(), controller::pause);
        } else {
            controller.pause();
        }
        return true;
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

    /** A finger's tap on the view (down, then up, at its centre), the screen's next frame, then what the app asks for. */
    public Activity tap(View view) {
        long now = SystemClock.uptimeMillis();
        // The events go straight to this view at its own centre, skipping the window's hit test,
        // so a covered or hidden view still gets the tap.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        drain(SystemClock.uptimeMillis() + FRAME);
        return settle();
    }

    /** A finger pressed on the view at (fromX, fromY), moved to (toX, toY) and lifted there. */
    public void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, toY, 0));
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
