/*
 * Wraps a RenderScript script loaded from 32-bit and 64-bit bitcode slices that come from
 * PrefsUtil. It exposes two kernels. root reads a U8_4 allocation and passes no output allocation.
 * exportDirtyKernel maps a U32 allocation onto another U32 allocation of the same shape. Three
 * argument-free invokable functions run script code directly. Setters push three one-byte values
 * and an output allocation into script globals, keeping Java copies for the getters.
 */
package com.ixtafen.renderscript;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.ScriptC;
import android.renderscript.Type;

import prefs.PrefsUtil;

public class ScriptC_findBounds extends ScriptC {
    private static final String RESOURCE_NAME = "findbounds";

    public ScriptC_findBounds(RenderScript renderScript) {
        // Each source array from PrefsUtil must hold at least the given number of bytes, or the
        // copy throws before the script exists.
        super(renderScript, RESOURCE_NAME, copyBitCode(PrefsUtil.getBitCode32(), 2748), copyBitCode(PrefsUtil.getBitCode64(), 2864));
        this.u8Element = Element.U8(renderScript);
        this.allocationElement = Element.ALLOCATION(renderScript);
        this.u8x4Element = Element.U8_4(renderScript);
        this.u32Element = Element.U32(renderScript);
    }

    // Copies the first length bytes of the given bitcode into a new array.
    private static byte[] copyBitCode(byte[] source, int length) {
        byte[] bitCode = new byte[length];
        System.arraycopy(source, 0, bitCode, 0, length);
        // Returns a new array holding the first length bytes; source must be non-null and long
        // enough.
        return bitCode;
    }

    /**
     * Slot 1 follows the script's kernel order, not declaration order here; root is slot 0.
     */
    private static final int FOR_EACH_IDX_EXPORT_DIRTY_KERNEL = 1;

    public void forEach_exportDirtyKernel(Allocation ain, Allocation aout) {
        forEach_exportDirtyKernel(ain, aout, null);
    }

    public void forEach_exportDirtyKernel(Allocation ain, Allocation aout, Script.LaunchOptions options) {
        // check ain
        if (!ain.getType().getElement().isCompatible(u32Element)) {
            throw new RSRuntimeException("Type mismatch with U32!");
        }
        // check aout
        if (!aout.getType().getElement().isCompatible(u32Element)) {
            throw new RSRuntimeException("Type mismatch with U32!");
        }
        Type t0 = ain.getType();
        Type t1 = aout.getType();
        // Both allocations have to agree on every dimension, faces and mipmaps, not just the
        // element count. For example, 10x20 and 20x10 share a count of 200 but differ in X.
        if (t0.getCount() != t1.getCount() ||
                t0.getX() != t1.getX() ||
                t0.getY() != t1.getY() ||
                t0.getZ() != t1.getZ() ||
                t0.hasFaces()  != t1.hasFaces() ||
                t0.hasMipmaps() != t1.hasMipmaps()) {
            throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
        }
        // The caller's options pass through, and null covers the whole allocation.
        forEach(FOR_EACH_IDX_EXPORT_DIRTY_KERNEL, ain, aout, null, options);
    }

    private static final int FOR_EACH_IDX_ROOT = 0;

    public void forEach_root(Allocation ain) {
        forEach_root(ain, null);
    }

    public void forEach_root(Allocation ain, Script.LaunchOptions options) {
        // check ain
        if (!ain.getType().getElement().isCompatible(u8x4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        // The null output means root writes no output allocation through this launch.
        forEach(FOR_EACH_IDX_ROOT, ain, null, null, options);
    }

    private static final int FUNC_IDX_EXPORT_DIRTY_RECT = 0;
    public Script.InvokeID getInvokeID_exportDirtyRect() {
        return createInvokeID(FUNC_IDX_EXPORT_DIRTY_RECT);
    }

    public void invoke_exportDirtyRect() {
        // No FieldPacker is passed because this function takes no arguments.
        invoke(FUNC_IDX_EXPORT_DIRTY_RECT);
    }

    private static final int FUNC_IDX_EXPORT_DIRTY_RECT_SEND = 1;
    public Script.InvokeID getInvokeID_exportDirtyRectSend() {
        return createInvokeID(FUNC_IDX_EXPORT_DIRTY_RECT_SEND);
    }

    public void invoke_exportDirtyRectSend() {
        invoke(FUNC_IDX_EXPORT_DIRTY_RECT_SEND);
    }

    private static final int FUNC_IDX_RESET_DIRTY_RECT = 2;
    public Script.InvokeID getInvokeID_resetDirtyRect() {
        return createInvokeID(FUNC_IDX_RESET_DIRTY_RECT);
    }

    public void invoke_resetDirtyRect() {
        invoke(FUNC_IDX_RESET_DIRTY_RECT);
    }

    private static final int VAR_IDX_INDEX_RED = 0;
    private short indexRed;
    private FieldPacker u8Packer;
    private Element u8Element;
    public void set_indexRed(short v) {
        synchronized (this) {
            // All three byte setters share the one 1-byte packer. It is reset or created here
            // under synchronized(this), so their writes do not interleave.
            if (u8Packer != null) {
                u8Packer.reset();
            } else {
                u8Packer = new FieldPacker(1);
            }
            // FieldPacker throws for values outside 0..255. Because that happens before setVar,
            // the cached indexRed is left unchanged.
            u8Packer.addU8(v);
            setVar(VAR_IDX_INDEX_RED, u8Packer);
            indexRed = v;
        }
    }

    public short get_indexRed() {
        return indexRed;
    }

    public FieldID getFieldID_indexRed() {
        return createFieldID(VAR_IDX_INDEX_RED, null);
    }

    private static final int VAR_IDX_INDEX_GREEN = 1;
    private short indexGreen;
    public void set_indexGreen(short v) {
        synchronized (this) {
            if (u8Packer != null) {
                u8Packer.reset();
            } else {
                u8Packer = new FieldPacker(1);
            }
            u8Packer.addU8(v);
            setVar(VAR_IDX_INDEX_GREEN, u8Packer);
            indexGreen = v;
        }
    }

    public short get_indexGreen() {
        return indexGreen;
    }

    public FieldID getFieldID_indexGreen() {
        return createFieldID(VAR_IDX_INDEX_GREEN, null);
    }

    private static final int VAR_IDX_INDEX_BLUE = 2;
    private short indexBlue;

    public void set_indexBlue(short v) {
        synchronized (this) {
            if (u8Packer != null) {
                u8Packer.reset();
            } else {
                u8Packer = new FieldPacker(1);
            }
            u8Packer.addU8(v);
            setVar(VAR_IDX_INDEX_BLUE, u8Packer);
            indexBlue = v;
        }
    }

    public short get_indexBlue() {
        return indexBlue;
    }

    public FieldID getFieldID_indexBlue() {
        return createFieldID(VAR_IDX_INDEX_BLUE, null);
    }

    private static final int VAR_IDX_DIRTY_RECT_OUT = 3;
    private Allocation dirtyRectOut;
    private Element allocationElement;
    public void set_dirtyRectOut(Allocation v) {
        synchronized (this) {
            // Binds the allocation to the script global at slot 3. The reference is also kept so
            // get_dirtyRectOut can return it.
            setVar(VAR_IDX_DIRTY_RECT_OUT, v);
            dirtyRectOut = v;
        }
    }

    public Allocation get_dirtyRectOut() {
        return dirtyRectOut;
    }

    public FieldID getFieldID_dirtyRectOut() {
        return createFieldID(VAR_IDX_DIRTY_RECT_OUT, null);
    }

    private static final int ENTRY_IDX_EXPORT_DIRTY_KERNEL = 1;
    public KernelID getKernelID_exportDirtyKernel() {
        // Handle for exportDirtyKernel at slot 1, for APIs that take a KernelID instead of calling
        // forEach_exportDirtyKernel.
        return createKernelID(ENTRY_IDX_EXPORT_DIRTY_KERNEL, 59, null, null);
    }

    private static final int ENTRY_IDX_ROOT = 0;
    public KernelID getKernelID_root() {
        // Handle for the root kernel at slot 0.
        return createKernelID(ENTRY_IDX_ROOT, 25, null, null);
    }

    /**
     * U32 is the element type both exportDirtyKernel allocations must match.
     */
    private Element u32Element;
    private Element u8x4Element;
    private FieldPacker allocationPacker;
}
