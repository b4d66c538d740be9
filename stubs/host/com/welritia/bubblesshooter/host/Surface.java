// Stand-in for the device's GL surface and GL thread: does the surface's part for a libGDX view (created, changed, a frame per step).
package com.welritia.bubblesshooter.host;

import android.opengl.GLES20;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL10;

public final class Surface {
    /**
     * Answers false, 0 or null to every call but glGetString, where a real GL10 does the work.
     */
    static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? GLES20.glGetString((Integer) args[0])
                    : method.getReturnType() == boolean.class ? Boolean.FALSE
                    : method.getReturnType() == int.class ? Integer.valueOf(0) : null);

    private Surface() {
    }

    public static void create(AndroidGraphics graphics, int width, int height) {
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, width, height);
    }

    public static void frame(AndroidGraphics graphics) {
        graphics.onDrawFrame(GL);
    }

    /** Runs a lifecycle call that waits for the GL thread (pause, destroy) while a GL thread draws the frame it waits for. */
    public static void answer(AndroidGraphics graphics, Runnable call) {
        Thread gl = new Thread(() -> {
            while (!Thread.interrupted()) {
                if (asked(graphics, "pause") || asked(graphics, "destroy")) frame(graphics);
                Thread.onSpinWait();
            }
        }, "GLThread host");
        gl.start();
        try {
            call.run();
        } finally {
            gl.interrupt();
        }
    }

    private static boolean asked(AndroidGraphics graphics, String flag) {
        try {
            Field field = AndroidGraphics.class.getDeclaredField(flag);
            field.setAccessible(true);
            return field.getBoolean(graphics);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
