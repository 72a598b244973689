/*
 * Static helpers for clamping, linear range mapping and power-of-two sample sizes. They also
 * convert between the bits of a float and an int through one shared 4-byte ByteBuffer.
 */
package com.ixtafen.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class MathUtils {
    /**
     * Each conversion rewinds the buffer, writes four bytes, rewinds again and reads them, so
     * calls that overlap across threads would mix their bytes.
     */
    private static final ByteBuffer BYTEBUFFER = ByteBuffer.allocate(Float.BYTES);

    private MathUtils() {
    }

    /**
     * If from is greater than to, the result is always to, because Math.min is applied last.
     */
    public static float clamp(float val, float from, float to) {
        return Math.min(to, Math.max(val, from));
    }

    public static int clamp(int val, int from, int to) {
        return Math.min(to, Math.max(val, from));
    }

    /**
     * Doubles i each time halving still leaves at least target: with size 1000 and target 200, 500
     * gives 2, 250 gives 4, and 125 stops, so the result is 4.
     */
    public static int findSuitableInSampleSize(float size, float target) {
        int i = 1;
        float frac = size ;
        while ((frac/=2) >= target) {
            i *= 2;
        }
        return i;
    }

    public static int float2Int(float f) {
        ((Buffer) BYTEBUFFER).rewind();
        BYTEBUFFER.putFloat(f);
        ((Buffer) BYTEBUFFER).rewind();
        return BYTEBUFFER.getInt();
    }

    /**
     * The shared buffer itself is returned, so the next conversion overwrites it; int2Bytes
     * likewise returns the same backing array each time.
     */
    public static ByteBuffer int2Buffer(int i) {
        ((Buffer) BYTEBUFFER).rewind();
        BYTEBUFFER.putInt(i);
        ((Buffer) BYTEBUFFER).rewind();
        return BYTEBUFFER;
    }
    public static byte[] int2Bytes(int i){
        return int2Buffer(i).array();
    }

    public static float int2Float(int i) {
        ((Buffer) BYTEBUFFER).rewind();
        BYTEBUFFER.putInt(i);
        ((Buffer) BYTEBUFFER).rewind();
        return BYTEBUFFER.getFloat();
    }
    /**
     * Linear interpolation without clamping: map(5, 0, 10, 100, 200) gives 150, and values outside
     * vStart..vEnd extrapolate; vStart equal to vEnd divides by zero.
     */
    public static double map(double val, double vStart, double vEnd, double tStart, double tEnd){
        double vRange=vEnd-vStart;
        double tRange=tEnd-tStart;
        double per=(val-vStart)/vRange;
        return tStart+per*tRange;
    }
    public static float map(float val, float vStart, float vEnd, float tStart, float tEnd){
        float vRange=vEnd-vStart;
        float tRange=tEnd-tStart;
        float per=(val-vStart)/vRange;
        return tStart+per*tRange;
    }
}
