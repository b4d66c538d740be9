// Stand-in for the device's GLES 2 driver: answers what libGDX asks before it draws; every draw call does nothing.
package com.welritia.bubblesshooter.host;

import android.opengl.GLES20;
import java.nio.IntBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Unlike a driver, shaders and programs share one rising handle counter, both iv queries write 1
 * for any pname, and info logs are empty.
 */
@Implements(GLES20.class)
public class ShadowGLES20 {
    private static int handles;

    @Implementation
    protected static int glCreateShader(int type) {
        return ++handles;
    }

    @Implementation
    protected static int glCreateProgram() {
        return ++handles;
    }

    @Implementation
    protected static String glGetString(int name) {
        return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : name == GLES20.GL_EXTENSIONS ? "" : "host";
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(0, 1);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(0, 1);
    }

    @Implementation
    protected static String glGetShaderInfoLog(int shader) {
        return "";
    }

    @Implementation
    protected static String glGetProgramInfoLog(int program) {
        return "";
    }
}
