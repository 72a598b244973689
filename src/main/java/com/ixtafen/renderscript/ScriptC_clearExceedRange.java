/*
 * Wraps a RenderScript script so Java code can set its exported globals and launch its root
 * kernel. The constructor loads the script from 32-bit and 64-bit bitcode slices taken from
 * ActivityUtils. Callers then set the globals through the setters: three one-byte channel values,
 * an allocation, a width and height, and an x/y offset. After that, forEach_root runs the kernel
 * from one U8_4 allocation into another of the same shape. Each setter sends its value to the
 * script by slot index and keeps a Java-side copy, which is what the getter returns.
 */
package com.ixtafen.renderscript;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;
import android.renderscript.Type;

import activity.ActivityUtils;

public class ScriptC_clearExceedRange extends ScriptC {
    private static final String RESOURCE_NAME = "clearexceedrange";

    public ScriptC_clearExceedRange(RenderScript renderScript) {
        // Each bitcode array is a fixed-length prefix of the array ActivityUtils returns. If a
        // source array is shorter than its length, the copy throws before the script is created.
        super(renderScript, RESOURCE_NAME, copyBitCode(ActivityUtils.getBitCode32(), 2036), copyBitCode(ActivityUtils.getBitCode64(), 2120));
        // These Elements belong to this RenderScript context. u8x4Element is the type that
        // forEach_root checks both allocations against.
        this.u8Element = Element.U8(renderScript);
        this.indexGreen = 0;
        this.indexBlue = 0;
        this.allocationElement = Element.ALLOCATION(renderScript);
        this.i32Element = Element.I32(renderScript);
        this.u8x4Element = Element.U8_4(renderScript);
    }

    // Copies the first length bytes of the given bitcode into a new array.
    private static byte[] copyBitCode(byte[] source, int length) {
        byte[] bitCode = new byte[length];
        // arraycopy throws IndexOutOfBoundsException when source has fewer than length bytes, and
        // NullPointerException when source is null.
        System.arraycopy(source, 0, bitCode, 0, length);
        return bitCode;
    }

    /**
     * Slot number passed to forEach; it has to match the position of root among the script's
     * kernels.
     */
    private static final int FOR_EACH_IDX_ROOT = 0;

    public void forEach_root(Allocation ain, Allocation aout) {
        // A null LaunchOptions launches the kernel over the whole allocation rather than a
        // sub-range.
        forEach_root(ain, aout, null);
    }

    public void forEach_root(Allocation ain, Allocation aout, LaunchOptions options) {
        // check ain
        if (!ain.getType().getElement().isCompatible(u8x4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        // check aout
        if (!aout.getType().getElement().isCompatible(u8x4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        Type t0 = ain.getType();
        Type t1 = aout.getType();
        // Equal element counts alone are not enough. For example, a 640x480 input and a 480x640
        // output both hold 307200 cells, but their X values differ, so the launch is rejected.
        if (t0.getCount() != t1.getCount() ||
                t0.getX() != t1.getX() ||
                t0.getY() != t1.getY() ||
                t0.getZ() != t1.getZ() ||
                t0.hasFaces()  != t1.hasFaces() ||
                t0.hasMipmaps() != t1.hasMipmaps()) {
            throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
        }
        // The null argument means no extra user data is packed for the kernel.
        forEach(FOR_EACH_IDX_ROOT, ain, aout, null, options);
    }

    private static final int VAR_IDX_INDEX_RED = 0;
    private short indexRed;
    /**
     * One 1-byte packer is shared by all three byte setters. Each setter resets and refills it
     * inside synchronized(this), so two setters cannot mix their bytes.
     */
    private FieldPacker u8Packer;
    private Element u8Element;
    public void set_indexRed(short v) {
        synchronized (this) {
            if (u8Packer != null) {
                u8Packer.reset();
            } else {
                u8Packer = new FieldPacker(1);
            }
            // FieldPacker rejects values outside 0..255 by throwing. That happens before setVar
            // and before indexRed is assigned, so the cached value keeps its old state.
            u8Packer.addU8(v);
            setVar(VAR_IDX_INDEX_RED, u8Packer);
            indexRed = v;
        }
    }

    public short get_indexRed() {
        // Returns the Java-side copy from the last successful set_indexRed; nothing is read back
        // from the script.
        return indexRed;
    }

    public FieldID getFieldID_indexRed() {
        // Handle for this global by slot index, for APIs that take a FieldID instead of a setter
        // call.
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

    private static final int VAR_IDX_INDEX_ALLOC = 3;
    private Allocation indexAlloc;
    private Element allocationElement;
    public void set_indexAlloc(Allocation v) {
        synchronized (this) {
            // The allocation is bound to the script global, and the same reference is kept for
            // get_indexAlloc.
            setVar(VAR_IDX_INDEX_ALLOC, v);
            indexAlloc = v;
        }
    }

    public Allocation get_indexAlloc() {
        return indexAlloc;
    }

    public FieldID getFieldID_indexAlloc() {
        return createFieldID(VAR_IDX_INDEX_ALLOC, null);
    }

    private static final int VAR_IDX_INDEX_WIDTH = 4;
    private int indexWidth;
    private FieldPacker i32Packer;
    private Element i32Element;
    public void set_indexWidth(int v) {
        synchronized (this) {
            // An int goes straight to setVar, so no packer is needed here, unlike the byte
            // setters.
            setVar(VAR_IDX_INDEX_WIDTH, v);
            indexWidth = v;
        }
    }

    public int get_indexWidth() {
        return indexWidth;
    }

    public FieldID getFieldID_indexWidth() {
        return createFieldID(VAR_IDX_INDEX_WIDTH, null);
    }

    /**
     * Slot 5 must line up with the script's export order, just like the other VAR_IDX constants.
     */
    private static final int VAR_IDX_INDEX_HIGHT = 5;
    private int indexHight;

    public void set_indexHight(int v) {
        synchronized (this) {
            setVar(VAR_IDX_INDEX_HIGHT, v);
            indexHight = v;
        }
    }

    public int get_indexHight() {
        return indexHight;
    }

    public FieldID getFieldID_indexHight() {
        return createFieldID(VAR_IDX_INDEX_HIGHT, null);
    }

    private static final int VAR_IDX_OFFSET_X = 6;
    private int offsetX;

    public void set_offsetX(int v) {
        synchronized (this) {
            setVar(VAR_IDX_OFFSET_X, v);
            offsetX = v;
        }
    }

    public int get_offsetX() {
        return offsetX;
    }

    public FieldID getFieldID_offsetX() {
        return createFieldID(VAR_IDX_OFFSET_X, null);
    }

    private static final int VAR_IDX_OFFSET_Y = 7;
    private int offsetY;
    public void set_offsetY(int v) {
        synchronized (this) {
            setVar(VAR_IDX_OFFSET_Y, v);
            offsetY = v;
        }
    }

    public int get_offsetY() {
        return offsetY;
    }

    public FieldID getFieldID_offsetY() {
        return createFieldID(VAR_IDX_OFFSET_Y, null);
    }

    private static final int ENTRY_IDX_ROOT = 0;
    public KernelID getKernelID_root() {
        // Handle for the root kernel at slot 0, for APIs that take a KernelID instead of a direct
        // forEach_root call.
        return createKernelID(ENTRY_IDX_ROOT, 27, null, null);
    }

    private Element u8x4Element;
}
