/*
 * Binds a RenderScript script named whitetest, built from fixed-length copies of 32-bit and 64-bit
 * bitcode returned by PrefsUtil. It exposes the exported variables count, a U32 kept on the Java
 * side as a long, and whiteCountOut, an allocation, each with a setter that updates the script and
 * a Java copy that its getter returns. forEach_root runs a kernel over a single U8_4 input with no
 * output allocation, while forEach_exportCountKernel maps a U32 input to a U32 output of the same
 * shape. The two invoke_* methods call exported functions by index.
 */
package com.ixtafen.renderscript;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;
import android.renderscript.Type;

import prefs.PrefsUtil;

public class ScriptC_whiteTest extends ScriptC {
    private static final String __rs_resource_name = "whitetest";

    private static final int mExportFuncIdx_exportCount = 0;
    private static final int mExportFuncIdx_exportCountSend = 1;

    public ScriptC_whiteTest(RenderScript __rs) {
        // Copies the first 2000 and 2092 bytes; a shorter source array throws from
        // System.arraycopy before the script exists.
        super(__rs, __rs_resource_name, copyBitCode(PrefsUtil.getWhiteTestBitCode32(), 2000),
                copyBitCode(PrefsUtil.getWhiteTestBitCode64(), 2092));
        __U32 = Element.U32(__rs);
        __ALLOCATION = Element.ALLOCATION(__rs);
        __U8_4 = Element.U8_4(__rs);
    }

    // Copies the first length bytes of the bitcode into a new array
    private static byte[] copyBitCode(byte[] source, int length) {
        byte[] bitCode = new byte[length];
        System.arraycopy(source, 0, bitCode, 0, length);
        return bitCode;
    }

    private Element __U8_4;
    private Element __U32;
    private Element __ALLOCATION;
    /**
     * Created on the first set_count call and reset for each later one.
     */
    private FieldPacker __rs_fp_U32;
    private FieldPacker __rs_fp_ALLOCATION;

    private static final int mExportVarIdx_count = 0;
    private long mExportVar_count;

    public FieldID getFieldID_count() {
        return createFieldID(mExportVarIdx_count, null);
    }

    /**
     * FieldPacker.addU32 accepts only 0 through 4294967295: 4294967295 is stored, while -1 or
     * 4294967296 throws IllegalArgumentException before setVar, leaving both the script variable
     * and the Java copy unchanged.
     */
    public synchronized void set_count(long v) {
        if (__rs_fp_U32 != null) {
            __rs_fp_U32.reset();
        } else {
            __rs_fp_U32 = new FieldPacker(4);
        }
        __rs_fp_U32.addU32(v);
        setVar(mExportVarIdx_count, __rs_fp_U32);
        mExportVar_count = v;
    }

    public long get_count() {
        return mExportVar_count;
    }

    private static final int mExportVarIdx_whiteCountOut = 1;
    private Allocation mExportVar_whiteCountOut;

    public FieldID getFieldID_whiteCountOut() {
        return createFieldID(mExportVarIdx_whiteCountOut, null);
    }

    /**
     * Binds the allocation to the script variable and keeps the same reference for
     * get_whiteCountOut.
     */
    public synchronized void set_whiteCountOut(Allocation v) {
        setVar(mExportVarIdx_whiteCountOut, v);
        mExportVar_whiteCountOut = v;
    }

    public Allocation get_whiteCountOut() {
        return mExportVar_whiteCountOut;
    }

    public InvokeID getInvokeID_exportCount() {
        return createInvokeID(mExportFuncIdx_exportCount);
    }

    public void invoke_exportCount() {
        invoke(mExportFuncIdx_exportCount);
    }

    public InvokeID getInvokeID_exportCountSend() {
        return createInvokeID(mExportFuncIdx_exportCountSend);
    }

    public void invoke_exportCountSend() {
        invoke(mExportFuncIdx_exportCountSend);
    }

    private final static int mExportForEachIdx_root = 0;
    public KernelID getKernelID_root() {
        return createKernelID(mExportForEachIdx_root, 1, null, null);
    }

    public void forEach_root(Allocation ain) {
        forEach_root(ain, null);
    }

    /**
     * Only the input element type is checked, since this kernel has no output allocation to
     * compare shapes against.
     */
    public void forEach_root(Allocation ain, LaunchOptions sc) {
        // check ain
        if (!ain.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }

        forEach(mExportForEachIdx_root, ain, null, null, sc);
    }

    private final static int mExportForEachIdx_exportCountKernel = 1;
    public KernelID getKernelID_exportCountKernel() {
        return createKernelID(mExportForEachIdx_exportCountKernel, 35, null, null);
    }

    public void forEach_exportCountKernel(Allocation ain, Allocation aout) {
        forEach_exportCountKernel(ain, aout, null);
    }

    public void forEach_exportCountKernel(Allocation ain, Allocation aout, LaunchOptions sc) {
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
        // Input and output must agree in count, every dimension, faces and mipmaps; for example
        // 100x1 against 1x100 fails despite equal counts.
        if ((t0.getCount() != t1.getCount()) ||
                (t0.getX() != t1.getX()) ||
                (t0.getY() != t1.getY()) ||
                (t0.getZ() != t1.getZ()) ||
                (t0.hasFaces()  != t1.hasFaces()) ||
                (t0.hasMipmaps() != t1.hasMipmaps())) {
            throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
        }

        forEach(mExportForEachIdx_exportCountKernel, ain, aout, null, sc);
    }

}
