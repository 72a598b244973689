/*
 * Binds a RenderScript script named threshold for use from Java. The constructor hands the runtime
 * fixed-length copies of 32-bit and 64-bit bitcode taken from BitmapUtils, then creates the
 * Element types that the kernel launchers compare against. Setters push the exported globals
 * threshold, keepGray and blackCountOut into the script and keep a Java copy that the getters
 * return, so a getter reports the last value set here rather than reading the script. The invoke_*
 * methods call exported functions by index, and the two forEach methods launch kernels after
 * checking the element type and shape of their allocations.
 */
package com.ixtafen.renderscript;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;
import android.renderscript.Type;

import bitmap.BitmapUtils;

public class ScriptC_threshold extends ScriptC {
    /**
     * Resource name handed to the ScriptC constructor together with the bitcode.
     */
    private static final String __rs_resource_name = "threshold";

    /**
     * Positions in the script's exported function list; each invoke_* and getInvokeID_* method
     * passes one of them through.
     */
    private static final int mExportFuncIdx_c = 0;
    private static final int mExportFuncIdx_prepare = 1;
    private static final int mExportFuncIdx_exportBlackCount = 2;
    private static final int mExportFuncIdx_exportBlackCountSend = 3;

    public ScriptC_threshold(RenderScript __rs) {

        // Only the first 2716 bytes of the 32-bit array and the first 2844 bytes of the 64-bit
        // array are passed on; a source shorter than that makes the copy throw before the script
        // is created.
        super(__rs, __rs_resource_name, copyBitCode(BitmapUtils.getThresholdBitCode32(), 2716),
                copyBitCode(BitmapUtils.getThresholdBitCode64(), 2844));
        __F32 = Element.F32(__rs);
        __BOOLEAN = Element.BOOLEAN(__rs);
        __ALLOCATION = Element.ALLOCATION(__rs);
        // Only __U8_4 and __U32 are read by the kernel launchers below, which compare allocation
        // elements against them.
        __U8_4 = Element.U8_4(__rs);
        __U32 = Element.U32(__rs);
    }

    // Copies the first length bytes of the bitcode into a new array
    private static byte[] copyBitCode(byte[] source, int length) {
        // For example, a 3000-byte source with length 2716 yields a 2716-byte array; a 2000-byte
        // source makes System.arraycopy throw IndexOutOfBoundsException, and a null source throws
        // NullPointerException.
        byte[] bitCode = new byte[length];
        System.arraycopy(source, 0, bitCode, 0, length);
        return bitCode;
    }

    private Element __U8_4;
    private Element __F32;
    private Element __ALLOCATION;
    private Element __U32;
    private Element __BOOLEAN;
    private FieldPacker __rs_fp_F32;
    private FieldPacker __rs_fp_ALLOCATION;
    /**
     * Created on the first set_keepGray call and reset for reuse on later calls.
     */
    private FieldPacker __rs_fp_BOOLEAN;

    private static final int mExportVarIdx_threshold = 0;
    /**
     * Java copy returned by get_threshold; it is 0.0f until set_threshold runs.
     */
    private float mExportVar_threshold;

    public FieldID getFieldID_threshold() {
        return createFieldID(mExportVarIdx_threshold, null);
    }

    /**
     * Synchronized per instance, so the script update and the Java copy change together relative
     * to other setters; a float goes to setVar directly, without a packer.
     */
    public synchronized void set_threshold(float v) {
        setVar(mExportVarIdx_threshold, v);
        mExportVar_threshold = v;
    }

    public float get_threshold() {
        return mExportVar_threshold;
    }

    private static final int mExportVarIdx_keepGray = 1;
    private boolean mExportVar_keepGray;

    public FieldID getFieldID_keepGray() {
        return createFieldID(mExportVarIdx_keepGray, null);
    }

    /**
     * A boolean is sent packed into a one-byte FieldPacker, created once and reset before each
     * later use.
     */
    public synchronized void set_keepGray(boolean v) {
        if (__rs_fp_BOOLEAN != null) {
            __rs_fp_BOOLEAN.reset();
        } else {
            __rs_fp_BOOLEAN = new FieldPacker(1);
        }
        __rs_fp_BOOLEAN.addBoolean(v);
        setVar(mExportVarIdx_keepGray, __rs_fp_BOOLEAN);
        mExportVar_keepGray = v;
    }

    public boolean get_keepGray() {
        return mExportVar_keepGray;
    }

    private static final int mExportVarIdx_blackCountOut = 2;
    private Allocation mExportVar_blackCountOut;

    public FieldID getFieldID_blackCountOut() {
        return createFieldID(mExportVarIdx_blackCountOut, null);
    }

    /**
     * Binds the allocation to the script variable and keeps the same reference for
     * get_blackCountOut.
     */
    public synchronized void set_blackCountOut(Allocation v) {
        setVar(mExportVarIdx_blackCountOut, v);
        mExportVar_blackCountOut = v;
    }

    public Allocation get_blackCountOut() {
        return mExportVar_blackCountOut;
    }

    public InvokeID getInvokeID_c() {
        return createInvokeID(mExportFuncIdx_c);
    }

    public void invoke_c() {
        invoke(mExportFuncIdx_c);
    }

    public InvokeID getInvokeID_prepare() {
        return createInvokeID(mExportFuncIdx_prepare);
    }

    public void invoke_prepare() {
        invoke(mExportFuncIdx_prepare);
    }

    public InvokeID getInvokeID_exportBlackCount() {
        return createInvokeID(mExportFuncIdx_exportBlackCount);
    }

    public void invoke_exportBlackCount() {
        invoke(mExportFuncIdx_exportBlackCount);
    }

    public InvokeID getInvokeID_exportBlackCountSend() {
        return createInvokeID(mExportFuncIdx_exportBlackCountSend);
    }

    public void invoke_exportBlackCountSend() {
        invoke(mExportFuncIdx_exportBlackCountSend);
    }

    private final static int mExportForEachIdx_root = 0;
    public KernelID getKernelID_root() {
        return createKernelID(mExportForEachIdx_root, 3, null, null);
    }

    public void forEach_root(Allocation ain, Allocation aout) {
        // A null LaunchOptions runs the kernel over the whole allocations.
        forEach_root(ain, aout, null);
    }

    public void forEach_root(Allocation ain, Allocation aout, LaunchOptions sc) {
        // check ain
        if (!ain.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        // check aout
        if (!aout.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }

        Type t0, t1;  // Verify dimensions
        t0 = ain.getType();
        t1 = aout.getType();
        // Shapes must match exactly, not just in cell count: a 640x480 input with a 480x640 output
        // has 307200 cells in both yet fails on the X check.
        if ((t0.getCount() != t1.getCount()) ||
                (t0.getX() != t1.getX()) ||
                (t0.getY() != t1.getY()) ||
                (t0.getZ() != t1.getZ()) ||
                (t0.hasFaces()  != t1.hasFaces()) ||
                (t0.hasMipmaps() != t1.hasMipmaps())) {
            throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
        }

        // No user data is passed; sc, when non-null, limits the launch range.
        forEach(mExportForEachIdx_root, ain, aout, null, sc);
    }

    private final static int mExportForEachIdx_exportBlackCountKernel = 1;
    public KernelID getKernelID_exportBlackCountKernel() {
        return createKernelID(mExportForEachIdx_exportBlackCountKernel, 35, null, null);
    }

    public void forEach_exportBlackCountKernel(Allocation ain, Allocation aout) {
        forEach_exportBlackCountKernel(ain, aout, null);
    }

    public void forEach_exportBlackCountKernel(Allocation ain, Allocation aout, LaunchOptions sc) {
        // check ain
        if (!ain.getType().getElement().isCompatible(__U32)) {
            throw new RSRuntimeException("Type mismatch with U32!");
        }
        // check aout
        if (!aout.getType().getElement().isCompatible(__U32)) {
            throw new RSRuntimeException("Type mismatch with U32!");
        }

        Type t0, t1;  // Verify dimensions
        t0 = ain.getType();
        t1 = aout.getType();
        // Same exact shape check as forEach_root, applied to the U32 pair.
        if ((t0.getCount() != t1.getCount()) ||
                (t0.getX() != t1.getX()) ||
                (t0.getY() != t1.getY()) ||
                (t0.getZ() != t1.getZ()) ||
                (t0.hasFaces()  != t1.hasFaces()) ||
                (t0.hasMipmaps() != t1.hasMipmaps())) {
            throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
        }

        forEach(mExportForEachIdx_exportBlackCountKernel, ain, aout, null, sc);
    }

}
