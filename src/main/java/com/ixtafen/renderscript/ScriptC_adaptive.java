/*
 * Wraps the RenderScript script "adaptive" so Java code can drive it. The constructor loads 32-
 * and 64-bit bitcode cut to fixed lengths. Each setter pushes a value into an exported script slot
 * and also caches it on the Java side, and the getters return only that cache. Callers set the
 * globals first and then call forEach_root, which checks the output allocation's element type and
 * launches kernel slot 0. Field and kernel IDs from the getFieldID_ and getKernelID_ methods let
 * the script join a script group.
 */
package com.ixtafen.renderscript;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.ScriptC;

import firebase.timestamp.BitmapUtils;

public class ScriptC_adaptive extends ScriptC {
    private static final String __rs_resource_name = "adaptive";
    private FieldPacker __rs_fp_ALLOCATION;
    private FieldPacker __rs_fp_F32;
    private FieldPacker __rs_fp_I32;
    private float[] mExportVar_gCoeffs;
    private int mExportVar_gHeight;
    private Allocation mExportVar_gIn;
    private int mExportVar_gMean;
    private int mExportVar_gWidth;
    private Element __I32;
    private Element __ALLOCATION;
    private Element __F32;
    private Element __U8_4;
    /**
     * Slot numbers of the exported globals and the root kernel; the methods below pass the same
     * numbers as literals, so a change here must be made there too.
     */
    private static final int mExportVarIdx_gCoeffs = 3;
    private static final int mExportVarIdx_gHeight = 1;
    private static final int mExportVarIdx_gIn = 2;
    private static final int mExportVarIdx_gMean = 4;
    private static final int mExportVarIdx_gWidth = 0;
    private static final int mExportForEachIdx_root = 0;

    // Copies the first length bytes of src into a new array of that length
    private static byte[] copyBytes(byte[] src, int length) {
        // If src is shorter than length, arraycopy throws IndexOutOfBoundsException and the script
        // is never built; a longer src has its tail dropped.
        byte[] dst = new byte[length];
        System.arraycopy(src, 0, dst, 0, length);
        return dst;
    }

    public ScriptC_adaptive(RenderScript rs) {
        // The bitcode lengths 5844 and 6308 are fixed here, so each source array must hold at
        // least that many bytes.
        super(rs,"adaptive",copyBytes(BitmapUtils.adaptiveBitcode32(),5844), copyBytes(BitmapUtils.adaptiveBitcode64(),6308));

        // Built once per instance because forEach_root compares against __U8_4 and set_gCoeffs
        // packs with __F32.
        this.__I32 = Element.I32(rs);
        this.__ALLOCATION = Element.ALLOCATION(rs);
        this.__F32 = Element.F32(rs);
        this.__U8_4 = Element.U8_4(rs);
    }

    public void forEach_root(Allocation allocation) {
        this.forEach_root(allocation, (Script.LaunchOptions)null);
    }

    public void forEach_root(Allocation allocation, Script.LaunchOptions options) {
        // Refuses any output whose element is not four unsigned bytes and throws before anything
        // is sent to the script.
        if (!allocation.getType().getElement().isCompatible(this.__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        // Passes a null input allocation and null packed arguments, so only the output is bound; a
        // null options object runs over the whole output.
        this.forEach(0, (Allocation)null, allocation, (FieldPacker)null, options);
    }

    public Script.FieldID getFieldID_gCoeffs() {
        return this.createFieldID(3, (Element)null);
    }

    public Script.FieldID getFieldID_gHeight() {
        return this.createFieldID(1, (Element)null);
    }

    public Script.FieldID getFieldID_gIn() {
        return this.createFieldID(2, (Element)null);
    }

    public Script.FieldID getFieldID_gMean() {
        return this.createFieldID(4, (Element)null);
    }

    public Script.FieldID getFieldID_gWidth() {
        return this.createFieldID(0, (Element)null);
    }

    public Script.KernelID getKernelID_root() {
        // Uses the same slot 0 as forEach_root, and null input and output elements.
        return this.createKernelID(0, 26, (Element)null, (Element)null);
    }

    /**
     * Returns the very array last given to set_gCoeffs; changes made to it after that call show
     * here but never reach the script.
     */
    public float[] get_gCoeffs() {
        return this.mExportVar_gCoeffs;
    }

    /**
     * Like the other getters, reads only the Java-side cache, so it is 0 (or null for arrays and
     * allocations) until the matching setter has run.
     */
    public int get_gHeight() {
        return this.mExportVar_gHeight;
    }

    public Allocation get_gIn() {
        return this.mExportVar_gIn;
    }

    public int get_gMean() {
        return this.mExportVar_gMean;
    }

    public int get_gWidth() {
        return this.mExportVar_gWidth;
    }

    public synchronized void set_gCoeffs(float[] coeffs) {
        this.mExportVar_gCoeffs = coeffs;
        // 25 floats at 4 bytes each make the 100-byte buffer. An array shorter than 25 throws in
        // the loop, and entries past index 24 are ignored.
        FieldPacker packer = new FieldPacker(100);

        for(int i = 0; i < 25; ++i) {
            packer.addF32(coeffs[i]);
        }

        int[] dims = new int[1];
        dims[0] = 25;
        // Sends the packed bytes as a 25-element F32 array into slot 3.
        this.setVar(3, packer, this.__F32, dims);
    }

    public synchronized void set_gHeight(int height) {
        // Done under the instance lock together with the cache update, so concurrent setters
        // cannot leave the cache disagreeing with the last value sent.
        this.setVar(1, height);
        this.mExportVar_gHeight = height;
    }

    public synchronized void set_gIn(Allocation input) {
        this.setVar(2, input);
        this.mExportVar_gIn = input;
    }

    public synchronized void set_gMean(int mean) {
        this.setVar(4, mean);
        this.mExportVar_gMean = mean;
    }

    public synchronized void set_gWidth(int width) {
        this.setVar(0, width);
        this.mExportVar_gWidth = width;
    }
}
