/*
 * Shared GL helpers: toFloatBuffer copies a float array into a direct buffer in native byte order,
 * rewound to position 0 so readers start at the first value.
 */
package app.ui;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public abstract class GlUtil {

    static {
        Matrix.setIdentityM(new float[16], 0);
    }

    public static FloatBuffer toFloatBuffer(float[] values) {
        // Four bytes per float: 9 values give a 36-byte buffer.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(values.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
        floatBuffer.put(values);
        floatBuffer.position(0);
        return floatBuffer;
    }
}
