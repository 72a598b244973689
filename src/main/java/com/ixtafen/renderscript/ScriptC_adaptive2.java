/*
 * Wraps the RenderScript script "adaptive2", which has the same five exported globals and the same
 * root kernel as adaptive, but takes 49 coefficients. The constructor assembles each bitcode
 * buffer from a fixed head plus a tail and hands both to ScriptC. Setters write a slot through
 * setVar and cache the value, and getters return only that cache. The usual order is to set
 * gWidth, gHeight, gIn, gCoeffs and gMean, then call forEach_root on a U8_4 output. The FieldID
 * and KernelID getters expose the same slots for script groups.
 */
package com.ixtafen.renderscript;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.ScriptC;

import com.moloco.sdk.internal.publisher.MergedHelpers;

public class ScriptC_adaptive2 extends ScriptC {
    private static final String __rs_resource_name = "adaptive2";
    /**
     * Copies length bytes of src from srcPos into dst at dstPos and returns dst itself. Returning
     * dst lets one call nest inside another to fill a single buffer piece by piece. A range
     * outside either array throws IndexOutOfBoundsException.
     */
    private static byte[] placeBytes(byte[] dst, byte[] src, int srcPos, int dstPos, int length){
        System.arraycopy(src, srcPos, dst, dstPos, length);
        return dst;
    }
    /**
     * Each buffer is built by two nested placeBytes calls on one fresh array: the inner call
     * writes the head at offset 0, and the outer call writes the tail after it. The finished
     * arrays go straight to ScriptC, together with the resource name.
     */
    public ScriptC_adaptive2(RenderScript rs) {
        // The 32-bit bitcode is 9548 bytes. The first 8192 come from adaptive2Bitcode32Head() and
        // the other 1356 from the inline array, placed at offset 8192 (8192 + 1356 = 9548). The
        // 64-bit bitcode is 10384 bytes: 8192 from adaptive2Bitcode64Head(), then 2192 from
        // adaptive2Bitcode64Tail() at offset 8192 (8192 + 2192 = 10384). Buffer sizes, offsets and lengths must change together, and each source must be
        // at least as long as the count taken from it.
        super(rs, __rs_resource_name,
                placeBytes(placeBytes(new byte[9548], MergedHelpers.adaptive2Bitcode32Head(), 0, 0, 8192), new byte[]{100
                        ,-41,-67,-95,6,12,12,-75,88,114,64,1,12,67,78,27,117,64,1,12,67,-66,27,50,-63
                        ,33,0,-53,98,-9,-75,45,19,28,2,-80,44,118,127,-37,52,-63,33,0,-53,98,-9,-68,53
                        ,6,16,-64,48,-20,-122,77,64,73,-49,2,76,-66,-12,44,-64,-124,52,18,17,77,55,93
                        ,-37,-89,-128,-63,80,75,77,-29,-26,45,64,73,-49,2,76,-66,-12,44,-64,-124,52,18,17
                        ,77,53,126,27,-8,0,37,61,11,48,-7,-46,-77,0,19,-46,72,68,52,-39,118,110,-29
                        ,4,-108,-12,44,-64,-28,75,-49,2,76,72,35,17,-47,116,-45,-68,125,7
                        ,20,-64,48,-24,-72,-87,10,24,12,-75,-44,117,109,-21,3,-108,-12,44,-64,-28,75,-49,2
                        ,76,72,35,17,-47,100,-33,-74,-91,11,80,-46,-77,0,-109,47,61,11,48,33,-115,68,68
                        ,83,-99,-45,-26,78,64,73,-49,2,76,-66,-12,44,-64,-124,52,18,17,77,119,-99
                        ,91,-83,-128,-63,80,75,93,-13,102,63,64,73,-49,2,76,-66,-12,44,-64,-124,52,18,17,77
                        ,-10,-35,27,-67,0,37,61,11,48,-7,-46,-77,0,19,-46,72,68,52,-43,-7,110,-22,1
                        ,5,48,12,123,109,-73,3,6,67,45,54,77,27,62,1,37,61,11,48,-7,-46,-77,0
                        ,19,-46,72,68,52,-35,118,109,-64,2,6,67,45,-75,-99,-37,-65,0,37,61,11,48,-7,-46
                        ,-77,0,19,-46,72,68,52,-43,58,110,-62,3,6,67,45,54,-67,-37,96,1,37,61
                        ,11,48,-7,-46,-77,0,19,-46,72,68,52,-35,54,111,-127,4,-108,-12,44,-64,-28,75,-49
                        ,2,76,72,35,17,-47,100,-29,-70,-3,7,20,-64,48,-16,-72,25,23,12,2,-13,-104
                        ,-78,-128,-63,80,75,125,-41,-90,56,64,73,-49,2,76,-66,-12,44,-64,-124,52,18,17,77
                        ,-11,94,91,-13,-128,-63,80,-117,93,-29,-26,88,64,73,-49,2,76,-66,-12,44,-64,-124
                        ,52,18,17,77,-9,-99,27,35,1,37,61,11,48,-7,-46,-77,0,19,-46,72,68,52
                        ,-39,-7,109,-43,2,6,67,45,-11,-51,-101,-94,64,1,12,67,95,27,-27,0,37,61,11,48
                        ,-7,-46,-77,0,19,-46,72,68,52,-43,-5,110,20,-125,67,77,86,41,80,0,-61,-48,-13
                        ,-122,61,96,48,-44,98,-37,-75,105,19,24,12,-75,-36,-12,109,-103,5,-108,-12,44,-64,-28,75
                        ,-49,2,76,72,35,17,-47,116,-29,-74,93,18,80,-46,-77,0,-109,47,61,11,48,33
                        ,-115,68,68,-109,-83,-45,6,46,96,48,-44,82,-29,-71,-119,18,80,-46,-77,0,-109,47,61
                        ,11,48,33,-115,68,68,-109,-83,-17,102,26,16,73,-49,2,76,-66,-12,44,-64,-124
                        ,52,18,17,77,-10,57,64,73,-49,2,76,-66,-12,44,-64,-124,52,18,17,77,53
                        ,-113,-101,-8,-128,-63,80,-117,109,-17,70,90,64,73,-49,2,76,-66,-12,44,-64,-124
                        ,52,18,17,77,55,-34,91,57,-127,-63,80,-53,93,-45,-74,46,96,48,-44,82
                        ,-25,-74,-87,14,80,-46,-77,0,-109,47,61,11,48,33,-115,68,68,83,-35,-41
                        ,-42,62,96,48,-44,98,-33,-72,-63,19,24,12,-75,-36,-11,110,-84,4,-108,-12,44,-64
                        ,-28,75,-49,2,76,72,35,17,-47,100,-17,-73,-67,22,80,-46,-77,0,-109,47,61,11
                        ,48,33,-115,68,68,-45,-99,-21,102,47,96,48,-44,82,-25,-67,-43,14,80,-46
                        ,-77,0,-109,47,61,11,48,33,-115,68,68,83,-35,-13,-10,25,112,-8,84,-13,0
                        ,-126,2,0,0,1,49,0,0,-111,0,0,0,91,-122,35,88,-125,45,67
                        ,21,-84,-63,-106,1,12,2,54,-40,50,-120,65,-16,6,91,6,53,8,-40
                        ,96,-53,-64,6,-63,27,108,25,-22,32,96,-125,45,-61,29,4,111,-80,101
                        ,0,-123,-128,13,-74,12,-94,16,-68,-63,-106,97,21,2,54,-40,50,-76,66,-16,6
                        ,91,6,91,8,-40,96,-53,-128,11,-63,27,108,25,-62,33,96,-125,45,-61,56
                        ,4,111,-80,101,96,-121,-128,13,-74,12,-18,16,-68,-63,-106,-63,30,2,54,-40,50
                        ,-32,67,-16,6,91,-122,-112,8,-40,96,-53,48,18,-63,27,108,25,88,34
                        ,96,-125,45,-125,75,4,111,-80,101,-72,-119,-128,13,-74,12,57,17,-68,-63,-106
                        ,65,44,2,54,-40,50,-112,69,-16,6,91,-122,-74,8,-40,96,-53,-16,22
                        ,-63,27,108,25,-16,34,96,-125,45,-125,94,4,111,-80,101,16,-115,-128,13,-74
                        ,12,-92,17,-68,-63,-106,-95,53,2,54,-40,50,-68,70,-16,6,91,6,-36,8
                        ,-40,96,-53,-96,27,-63,27,108,25,-58,35,96,-125,45,67,121,4,111,-80,101
                        ,112,-113,-128,13,-74,12,-16,17,-68,-63,-106,33,63,2,54,-40,50,-20,71,-16,6
                        ,91,6,18,9,-40,96,-53,96,34,-63,27,108,25,92,36,96,-125,45,3
                        ,-116,4,111,-80,101,-56,-111,-128,13,-74,12,59,18,-68,-63,-106,-127,76,2,54,-40
                        ,50,-104,73,-16,6,91,-122,55,9,-40,96,-53,16,39,-63,27,108,25,-12,36
                        ,96,-125,45,3,-97,4,111,-80,101,40,-107,-128,13,-74,12,-89,18,-68,-63,-106
                        ,1,86,2,54,-40,50,-56,74,-16,6,91,6,93,9,-40,96,-53,-64,43
                        ,-63,27,108,25,-54,37,96,-125,45,-61,-71,4,111,-80,101,-128,-105,-128,13,-74
                        ,12,-14,18,-68,-63,-106,97,95,2,54,-40,50,-12,75,-16,6,91,6,-109,9
                        ,-40,96,-53,-128,50,-63,27,108,25,98,38,96,-125,45,-61,-52,4,111,-80,101
                        ,-32,-103,-128,13,-74,12,62,19,-68,-63,-106,-63,108,2,54,-40,50,-96,77,-16,6
                        ,91,-122,-72,9,-40,96,-53,48,55,-63,27,108,25,-8,38,96,-125,45,-125
                        ,-33,4,111,-80,101,56,-99,-128,13,-74,12,-87,19,-68,-63,-106,65,118,2,54
                        ,-40,50,-48,78,-16,6,91,-122,-34,9,-40,96,-53,-16,59,-63,27,108,25
                        ,-48,39,96,-125,45,-125,-6,4,111,-80,101,-112,-97,-128,13,-74,12,-12,19,-68,-63
                        ,-106,-95,127,2,54,-40,50,-4,79,-16,6,91,6,20,10,-40,96,-53,-96
                        ,66,-63,27,108,25,102,40,96,-125,45,67,13,5,111,-80,101,-16,-95,-128,13
                        ,-74,12,96,20,-68,-63,-106,33,-115,2,54,-40,50,-84,81,-16,6,91,6,60,10
                        ,-40,96,-53,48,74,-63,26,108,25,76,41,96,3,0,0,0,0,0,0,97
                        ,32,0,0,3,0,0,0,19,4,-63,-120,1,113,4,-115,-128,0,0,0,0,0
                        ,0,0},0,8192,1356),
                placeBytes(placeBytes(new byte[10384], MergedHelpers.adaptive2Bitcode64Head(), 0, 0, 8192), MergedHelpers.adaptive2Bitcode64Tail(), 0, 8192, 2192));
        // These elements are created after super returns, because ScriptC must be set up on rs
        // first. forEach_root type-checks against __U8_4, and set_gCoeffs packs with __F32.
        __I32 = Element.I32(rs);
        __ALLOCATION = Element.ALLOCATION(rs);
        __F32 = Element.F32(rs);
        __U8_4 = Element.U8_4(rs);
    }

    /**
     * Declared below the constructor but given no initializers, so the values assigned in the
     * constructor stay in place.
     */
    private Element __I32;
    private Element __ALLOCATION;
    private Element __F32;
    private Element __U8_4;
    private FieldPacker __rs_fp_ALLOCATION;
    private FieldPacker __rs_fp_I32;
    private FieldPacker __rs_fp_F32;
    /**
     * Slot 0 holds gWidth, and the setter, the FieldID and setVar all address it through this
     * constant.
     */
    private final static int mExportVarIdx_gWidth = 0;
    private int mExportVar_gWidth;
    /**
     * Writes to the script first and then caches the value, both under the instance lock, so the
     * cache holds the last value sent.
     */
    public synchronized void set_gWidth(int v) {
        setVar(mExportVarIdx_gWidth, v);
        mExportVar_gWidth = v;
    }

    /**
     * Never reads back from the script; it returns 0 until set_gWidth has been called.
     */
    public int get_gWidth() {
        return mExportVar_gWidth;
    }

    /**
     * A null element is passed, as for every field ID in this class.
     */
    public FieldID getFieldID_gWidth() {
        return createFieldID(mExportVarIdx_gWidth, null);
    }

    private final static int mExportVarIdx_gHeight = 1;
    private int mExportVar_gHeight;
    /**
     * Same pattern as gWidth, on slot 1.
     */
    public synchronized void set_gHeight(int v) {
        setVar(mExportVarIdx_gHeight, v);
        mExportVar_gHeight = v;
    }

    public int get_gHeight() {
        return mExportVar_gHeight;
    }

    public FieldID getFieldID_gHeight() {
        return createFieldID(mExportVarIdx_gHeight, null);
    }

    private final static int mExportVarIdx_gIn = 2;
    private Allocation mExportVar_gIn;
    /**
     * Binds the allocation to slot 2 and keeps the same reference, so get_gIn returns the caller's
     * object and not a copy.
     */
    public synchronized void set_gIn(Allocation v) {
        setVar(mExportVarIdx_gIn, v);
        mExportVar_gIn = v;
    }

    public Allocation get_gIn() {
        return mExportVar_gIn;
    }

    public FieldID getFieldID_gIn() {
        return createFieldID(mExportVarIdx_gIn, null);
    }

    /**
     * Slot 3 holds the coefficient array, the only exported global sent as packed bytes.
     */
    private final static int mExportVarIdx_gCoeffs = 3;
    private float[] mExportVar_gCoeffs;
    public synchronized void set_gCoeffs(float[] v) {
        // Keeps the caller's array itself, so later edits to it change what get_gCoeffs returns
        // but not what the script holds.
        mExportVar_gCoeffs = v;
        // 49 floats at 4 bytes each make 196 bytes, which is exactly what the loop writes.
        FieldPacker fp = new FieldPacker(49*4);
        // A shorter array throws ArrayIndexOutOfBoundsException partway through, and entries past
        // index 48 are ignored.
        for (int i = 0; i < 49; i++) fp.addF32(v[i]);
        // The dims array {49} tells setVar the slot is a 49-element F32 array.
        setVar(mExportVarIdx_gCoeffs, fp, __F32, new int[] {49});
    }

    /**
     * Returns null until set_gCoeffs has been called.
     */
    public float[] get_gCoeffs() {
        return mExportVar_gCoeffs;
    }

    public FieldID getFieldID_gCoeffs() {
        return createFieldID(mExportVarIdx_gCoeffs, null);
    }

    private final static int mExportVarIdx_gMean = 4;
    private int mExportVar_gMean;
    /**
     * Same pattern as the other int globals, on slot 4.
     */
    public synchronized void set_gMean(int v) {
        setVar(mExportVarIdx_gMean, v);
        mExportVar_gMean = v;
    }

    public int get_gMean() {
        return mExportVar_gMean;
    }

    public FieldID getFieldID_gMean() {
        return createFieldID(mExportVarIdx_gMean, null);
    }

    /**
     * Kernel slot 0; both getKernelID_root and forEach_root use it.
     */
    private final static int mExportForEachIdx_root = 0;
    public KernelID getKernelID_root() {
        // The null input and output elements match those passed for the field IDs.
        return createKernelID(mExportForEachIdx_root, 26, null, null);
    }

    public void forEach_root(Allocation aout) {
        // Null launch options let the kernel cover the whole output allocation.
        forEach_root(aout, null);
    }

    public void forEach_root(Allocation aout, LaunchOptions sc) {
        // Only an output whose element is compatible with four unsigned bytes is accepted; any
        // other element type throws before launch.
        if (!aout.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        // The input allocation and packed arguments are null, so the launch binds only aout and
        // reads everything else from the globals set beforehand.
        forEach(mExportForEachIdx_root, (Allocation) null, aout, (FieldPacker) null, sc);
    }

}
